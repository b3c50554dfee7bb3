package com.ibm.cim.notification;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 *  CimNotificationServer listens to a port for notification activity.
 *  Each accepted connection is handed to a CimNotificationReader, and the
 *  notification data read from it is distributed to all registered listeners.
 *
 *
 */
public class CimNotificationServer extends Thread
{
   /**
   * Starts a new server listening on the given port.
   *
   * @param port number of socket saught.
   *
   * @exception IOException if the server socket cannot be opened
   */
   public CimNotificationServer(int port) throws IOException
   {
      // CN is already set at its declaration, so this assignment only repeats that value.
      CN = this.getClass().getName();                                 // class name
      String MN = "constructor";                                    // method name

      CimTrace.entry(CN, MN);

      iPort = port;

      // Vector methods are synchronized, so reader threads and the accept loop can change these
      // lists at the same time.
      vListener = new Vector(1,1);
      vSocketReader = new Vector(1,1);

      try
      {
         // The port is bound here, so a port that is already in use reaches the caller as
         // IOException before the thread starts. Port 0 lets the system choose a port, which
         // getNotifyPort() then reports.
         sSocket = new ServerSocket(port);
      }
      catch (IOException ioe)
      {
         throw ioe;
      }

      CimTrace.exit(CN, MN);
   }

   /**
    * This method serves as the thread's entrance.  This thread opens up
    *  a socket for "accept()" and processes connections as they occur.
    */
   public void run() throws ThreadDeath
   {
      String MN = "run";

      CimTrace.entry(CN, MN);

      if (sSocket != null)
      {
         // Only shutdown() ends this loop. Any other accept or reader failure is traced, and the
         // loop accepts again.
         while (!finished)
         {
            try
            {
               // Blocks until a client connects. Closing sSocket from shutdown() makes this call
               // throw.
               Socket readSocket = sSocket.accept();

               CimNotificationReader SocketReader = new CimNotificationReader(this, readSocket);

               // The reader is recorded so shutdown() can close its socket. removeReader() takes
               // it out again.
               vSocketReader.addElement(SocketReader);

               SocketReader.start();
            }
            catch (Exception e)
            {
               // getMessage() may be null, and that null is what gets traced.
               xt_trace(MN, e.getMessage());
            }
         }
      }

      CimTrace.exit(CN, MN);
   }

   /**
    * Close the central listener socket
    */
   private void closeSocket()
   {
      String MN = "closeSocket";

      CimTrace.entry(CN, MN);

      if (sSocket != null)
      {
         try
         {
            sSocket.close();

            sSocket = null;
         }
         catch (Exception e)
         {
            xt_trace(MN, e.getMessage());
         }
      }

      CimTrace.exit(CN, MN);
   }

   /**
    * Shut down this server and close the sockets of all readers.
    */
   public void shutdown()
   {
      String MN = "shutdown";

      CimTrace.entry(CN, MN);

      // This is set before the socket is closed. The exception the close raises in the blocked
      // accept() then ends the loop instead of starting another accept.
      finished = true;

      closeSocket();

      // This only closes each reader's socket. It does not wait for the reader threads to finish.
      Object[] readers = vSocketReader.toArray();
      for (int i = 0; i < readers.length; i++)
      {
         ((CimNotificationReader)readers[i]).closeSocket();
      }

      CimTrace.exit(CN, MN);
   }

   /**
    *  Remove a CimNotificationReader instance from the Vector container
    */
   void removeReader(CimNotificationReader reader)
   {
        vSocketReader.removeElement(reader);
   }

   /**
    * Add a notification listener to this server.
    *
    * @param   listener   Any class that implements CimNotificationListener
    */
   public void addListener(CimNotificationListener listener)
   {
      String MN = "addListener";

      CimTrace.entry(CN, MN);

      // Duplicates, by equals(), are ignored, so a listener is called once per notification.
      if (!vListener.contains(listener))
      {
         vListener.addElement(listener);
      }

      CimTrace.exit(CN, MN);
   }

   /**
    * Remove a notification listener.
    *
    * @param   listener   Any class that implements CimNotificationListener
    */
   public void removeListener(CimNotificationListener listener)
   {
      String MN = "removeListener";

      CimTrace.entry(CN, MN);

      for (int i = 0; i < vListener.size(); i++)
      {
         // Matches by identity, while addListener() checks for duplicates with equals().
         if (listener == (CimNotificationListener)vListener.elementAt(i))
         {
            vListener.removeElementAt(i);
         }
      }

      CimTrace.exit(CN, MN);
   }

   /**
    * Remove all notification listeners.
    */
   public void removeListener()
   {
      String MN = "removeListener";

      CimTrace.entry(CN, MN);

      while (vListener.size() > 0)
      {
         vListener.removeElementAt(0);
      }

      CimTrace.exit(CN, MN);
   }

   /**
    * Distributes a CimNotificationData instance to all registered
    *  listeners by calling its sendToListener() method for each of them.
    *
    * @param notifyData This is the notification data taken from the socket
    */
   public void notifyListeners(CimNotificationData notifyData)
   {
      String MN = "notifyListeners";

      CimTrace.entry(CN, MN);

      // Listeners are called in registration order, on the thread that calls this method.
      for (int i = 0; i < vListener.size(); i++)
      {
         notifyData.sendToListener((CimNotificationListener)vListener.elementAt(i));
      }

      CimTrace.exit(CN, MN);
   }

   /**
    * Return the port this server instance listens on for notifications.
    *
    * @return a port number
    */
   public int getNotifyPort()
   {
      // Returns the port actually bound, which differs from iPort when 0 was given. Call it only
      // before shutdown(), because closeSocket() sets sSocket to null.
      return sSocket.getLocalPort();
   }

   /**
    * Return the port this server instance listens on for notifications.
    *
    * @return a String representation of the port number
    */
   public String getNotifyPortString()
   {
      return String.valueOf(getNotifyPort());
   }

   /**
    * The extended trace is created on first use. If creation fails, this call traces nothing, and
    * the next call tries again.
    */
   private void xt_trace(String callingMethod, String the_string)
   {
      if (ivExtendedTrace == null)
      {
         try
         {
            ivExtendedTrace = CimExtendedTrace.getInstance("", 3);
         }
         catch (CimException cx)
         {
         }
      }

      if (ivExtendedTrace != null)
      {
         CimExtendedTrace.trace(CN + "/" + callingMethod, the_string);
      }
   }

   private String CN = this.getClass().getName();            // class name
   private ServerSocket sSocket =   null;                              // socket information
   private int iPort = 0;                                              // port number for above
   private volatile boolean finished = false;                          // server has been shut down
   private Vector vListener = null;                                    // all notification listeners
   private Vector vSocketReader = null;                                // all CimNotificationReader instances
   private com.ibm.cim.util.CimExtendedTrace ivExtendedTrace = null;   /* Extended trace object */
   static final String cvCopyright =
      "\n" +
      "Licensed Materials - Property of Example Vendor\n" +
      "5694-A01\n" +
      "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
      "Vendor.\n";
}
