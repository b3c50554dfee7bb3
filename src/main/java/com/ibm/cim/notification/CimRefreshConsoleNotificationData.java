package com.ibm.cim.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 *  CimRefreshConsoleNotificationData carries a console refresh request
 *  (refresh type, resource DN and image DN) to the registered listeners.
 *
 *
 */
public class CimRefreshConsoleNotificationData extends  CimNotificationData
{

   private int ivRefreshType = 0;
   private String ivResDN = null;
   private String ivImgDN = null;

   /**
    * These codes are sent as an int, and read() uses them to decide which strings follow. Sender
    * and receiver must agree on every value.
    */
   public static final int REFRESH_TREE = 1; // Refresh the tree; carries a resource DN
   public static final int REFRESH_ITEM = 2;  // Refresh a specific resource DN
   public static final int REFRESH_ALL = 3; // Refresh everything
   public static final int REFRESH_JOBS = 4; // Refresh job related data in the console
   public static final int REFRESH_TREE_IMG_SCOPE = 5; // Refresh the tree for a particular image; carries a resource DN and an image DN
   public static final int REFRESH_ITEM_IMG_SCOPE = 6; // Refresh a specific resource DN for a particular image
   public static final int REFRESH_PRODUCT_SETS = 7; //Refresh product sets

/**
 *  Create a new instance of CimRefreshConsoleNotificationData.
 */
   public CimRefreshConsoleNotificationData(int refreshType, String resDN, String imgDN)
   {
      super(7);
      ivRefreshType = refreshType;
      ivResDN = resDN;
      ivImgDN = imgDN;
   }

   public String getResDN()
   {
      return ivResDN;
   }

   public int getRefreshType()
   {
      return ivRefreshType;
   }




   public String getImgDN()
   {
      return ivImgDN;
   }



   /**
    * Write this notification as bytes to the supplied DataOutputStream
    *
    * @param out    DataOutputStream to receive this object
    *
    * @exception IOException if there was an error writing to the stream.
    */
   public void write(DataOutputStream out)throws IOException
   {
      String MN = "write";

      CimNotification.infoTrace(MN, "sending console refresh Notification to other wp");

      super.write(out);

      out.writeInt(ivRefreshType);
            // The resource DN goes on the wire only for the tree and item types, including the
            // image-scoped ones. This type list must match the one in read().
            if (ivRefreshType == REFRESH_TREE || ivRefreshType == REFRESH_TREE_IMG_SCOPE
               || ivRefreshType == REFRESH_ITEM || ivRefreshType == REFRESH_ITEM_IMG_SCOPE)
      {
         out.writeUTF(ivResDN != null ? ivResDN : "");
      }
      // The image DN follows the resource DN, and only for the two image-scoped types.
      if (ivRefreshType == REFRESH_TREE_IMG_SCOPE || ivRefreshType == REFRESH_ITEM_IMG_SCOPE)
      {
         out.writeUTF(ivImgDN != null ? ivImgDN : "");
      }

      // Flushed so the receiver gets the whole message without waiting for more output.
      out.flush();
   }

   /**
    * Returns a new CimNotificationData object from the supplied stream
    *
    * @param inDataStream   DataInputStream to read input from
    *
    * @return new CimNotificationData object read from the stream
    *
    * @exception IOException if there was a error reading from the stream.
    */
   public static CimNotificationData read(DataInputStream inDataStream) throws IOException
   {
      String MN = "read";
      int refreshType = 0;
      String resDN = null;
      String imgDN = null;

      try
      {

         // Fields are read in the order write() sends them: type, resource DN, image DN. For
         // example, REFRESH_ITEM_IMG_SCOPE is an int followed by two UTF strings, while
         // REFRESH_ALL is the int alone.
         refreshType = inDataStream.readInt();
         if (refreshType == REFRESH_TREE || refreshType == REFRESH_TREE_IMG_SCOPE
            || refreshType == REFRESH_ITEM || refreshType == REFRESH_ITEM_IMG_SCOPE
            )
         {
            resDN = inDataStream.readUTF();
         }
         if (refreshType == REFRESH_TREE_IMG_SCOPE || refreshType == REFRESH_ITEM_IMG_SCOPE)
         {
            imgDN = inDataStream.readUTF();
         }
      }
      catch (EOFException iox)
      {
         // A truncated message is traced and the EOFException rethrown, so no partial object is
         // built. Other IOExceptions propagate without tracing.
         CimNotification.diagnosticTrace(MN, "/ldapChangedNotification" + iox.getMessage());
         throw iox;
      }


      return new CimRefreshConsoleNotificationData(refreshType,resDN, imgDN);
   }

   /**
    * Sends this data to a CimNotificationListener using the most specific
    * method available
    *
    * @param listener   CimNotificationListener to receive this data
    */
   public void sendToListener(CimNotificationListener listener)
   {

      // Listeners that do not implement CimRefreshConsoleNotificationListener receive nothing.
      if (listener instanceof CimRefreshConsoleNotificationListener)
      {
         ((CimRefreshConsoleNotificationListener)listener).refreshConsoleNotification(ivRefreshType, ivResDN, ivImgDN);
      }
   }

   /**
    * String representation of this object.
    */
   public String toString()
   {
      return "Refresh Console Notification: Type: " + ivRefreshType + ", DN: " + ivResDN+ ", Image: " + ivImgDN;
   }

   static final String cvCopyRight =
   "\n" +
   "Licensed Materials - Property of Example Vendor\n" +
   "5694-A01\n" +
   "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
   "US Government Users Restricted Rights - Use, duplication, or\n" +
   "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
   "Vendor.\n";

}
