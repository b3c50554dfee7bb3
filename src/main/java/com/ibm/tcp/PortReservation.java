package com.ibm.tcp;

/**
 * Represents a reservation for a single port or a range of ports.
 */

public class PortReservation {

/** Constant to hold the copyright. */
   private static final String cvCopyRight = "\n" +
      "Licensed Materials - Property of Acme\n" +
      "5694-A01  (C) Copyright Acme Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Acme Corp.\n";


   private static final boolean DEBUG = false;
   /**
    * A single reservation uses num; a range uses min and max. The fields not in use keep whatever
    * was last set, starting at -1, and isIdenticalTo and samePortsAndJobname still compare them.
    */
   private boolean   single     = true;
   private int       num        = -1;
   private int       min        = -1;
   private int       max        = -1;
   /**
    * Protocol, jobname, bindIpAddr and safResName must stay non-null. compare, isValid, overlaps
    * and both string builders call methods on them, so a null passed to a setter makes those throw
    * NullPointerException. An empty bindIpAddr or safResName means the option is absent.
    */
   private String    protocol   = "TCP";
   private String    jobname    = "";
   private String    comment    = "";
   private String    owner      = "TCPIP-REFRESH";
   private boolean   noAutoLog  = false;
   private String    bindIpAddr = "";
   private String    safResName = "";
   private boolean   sharePort  = false;
   private boolean   noDelayAcks= false;
   private boolean   optMss     = false;

// Methods

   /**
    * Check if the object is a reservation for a single port
    * or a range of ports.
    *
    * @return True if single port; false if range.
    */
   public boolean isSingle() {
      return( single );
   }


   /**
    * Set the port configuration to be for a single port or range.
    *
    * @param single True if single port; false if range.
    */
   public void setSingle( boolean single ) {
      this.single = single;
      return;
   }


   /**
    * Get the single port number.
    * @return The single port number.
    */
   public int getNum() {
      return( num );
   }


   /**
    * Set the single port number.
    * @param num The single port number.
    */
   public void setNum( int num ) {
      this.num = num;
      return;
   }


   /**
    * Get the minimum number for the range of ports.
    * @return The minimum number in the range.
    */
   public int getMin() {
      return( min );
   }


   /**
    * Set the minimum number in the range of ports.
    * @param min The minimum number in the range.
    */
   public void setMin( int min ) {
      this.min = min;
      return;
   }


   /**
    * Returns the maximum number in the range of ports.
    * @return The maximum number in the range.
    */
   public int getMax() {
      return( max );
   }


   /**
    * Set the maximum port number.
    * @param max The maximum port number.
    */
   public void setMax( int max ) {
      this.max = max;
      return;
   }


   /**
    * Get the protocol for this port reservation.
    * @return The reservation protocol.
    */
   public String getProtocol() {
      return( protocol );
   }


   /**
    * Set the port protocol.
    * @param protocol The port protocol.
    */
   public void setProtocol( String protocol ) {
      this.protocol = protocol;
      return;
   }


   /**
    * Get the value of the jobname.
    * @return The jobname.
    */
   public String getJobname() {
      return( jobname );
   }


   /**
    * Set the value of this ports jobname.
    * @param jobname The jobname.
    */
   public void setJobname( String jobname ) {
      this.jobname = jobname;
      return;
   }


   /**
    * Get the port description or comment.
    * @return The comment.
    */
   public String getComment() {
      return( comment );
   }


   /**
    * Set the port comment.
    * @param comment The port comment.
    */
   public void setComment( String comment ) {
      this.comment = comment;
      return;
   }


   /**
    * Get the port owner.
    * @return The owner.
    */
   public String getOwner() {
      return( owner );
   }


   /**
    * Set the owner of the port.
    * @param owner The port owner.
    */
   public void setOwner( String owner ) {
      this.owner = owner;
      return;
   }

   /**
    * Get the value of the noautolog flag.
    * @return true if NOAUTOLOG is specified, false otherwise.
    */
   public boolean isNoautolog() {
      return(noAutoLog);
   }

   /**
    * Set the value of the noautolog flag.
    * @param autolog to be set true if NOAUTOLOG is specified,
    *                               false otherwise.
    */
   public void setNoautolog( boolean autolog ) {
      this.noAutoLog = autolog;
      return;
   }

   /**
    * Get the bind IP address.
    * @return The bind IP address.
    */
   public String getBindIpAddr() {
      return( bindIpAddr );
   }


   /**
    * Set the port bind IP address.
    * @param bindI The port bind address.
    */
   public void setBindIpAddr( String bindI ) {
      this.bindIpAddr = bindI;
      return;
   }

   /**
    * Get the value of the SAF name.
    * @return The safResName.
    */
   public String getSafResName() {
      return( safResName );
   }


   /**
    * Set the value of this ports safResName.
    * @param str The value to be set for the safResName.
    */
   public void setSafResName( String str ) {
      this.safResName = str;
      return;
   }


   /**
    * Get the value of the shareport flag.
    * @return true if SHAREPORT is specified, false otherwise.
    */
   public boolean isShareport() {
      return(sharePort);
   }

   /**
    * Set the value of the shareport flag.
    * @param shareport to be set true if SHAREPORT is specified,
    *                               false otherwise.
    */
   public void setShareport( boolean shareport ) {
      this.sharePort = shareport;
      return;
   }


   /**
    * Get the value of the nodelayacks flag.
    * @return true if NODELAYACKS is specified, false otherwise.
    */
   public boolean isNodelayacks() {
      return(noDelayAcks);
   }

   /**
    * Set the value of the nodelayacks flag.
    * @param delacks to be set true if NODELAYACKS is specified,
    *                               false otherwise.
    */
   public void setNodelayacks( boolean delacks ) {
      this.noDelayAcks = delacks;
      return;
   }

   /**
    * Get the value of the optmss flag.
    * @return true if OPTMSS is specified, false otherwise.
    */
   public boolean isOptmss() {
      return(optMss);
   }

   /**
    * Set the value of the optmss flag.
    * @param optmss to be set true if OPTMSS is specified,
    *                               false otherwise.
    */
   public void setOptmss( boolean optmss) {
      this.optMss = optmss;
      return;
   }

   /**
    * Builds a new instance through the setters instead of using Object.clone, copying every field.
    * The String fields end up shared, which does no harm because strings are immutable.
    */
   public Object clone() {
      PortReservation dup = new PortReservation();

      dup.setSingle(single);
      dup.setNum(num);
      dup.setMin(min);
      dup.setMax(max);
      dup.setProtocol(protocol);
      dup.setJobname(jobname);
      dup.setComment(comment);
      dup.setOwner(owner);
      dup.setNoautolog(noAutoLog);
      dup.setBindIpAddr(bindIpAddr);
      dup.setSafResName(safResName);
      dup.setShareport(sharePort);
      dup.setNodelayacks(noDelayAcks);
      dup.setOptmss(optMss);

      return(dup);
   }

   /**
    * Orders by first port, then last port, then single before range, then protocol and jobname
    * ignoring case. Comment, owner and the option flags are not looked at, so a result of 0 does
    * not mean isIdenticalTo holds. Example: range 80-90 sorts before single 85 because 80 < 85.
    */
   public static int compare(PortReservation le, PortReservation ri) {
      boolean    isSingleLe = le.isSingle();
      boolean    isSingleRi = ri.isSingle();
      String     protocolLe = le.getProtocol();
      String     protocolRi = ri.getProtocol();
      String     jobnameLe  = le.getJobname();
      String     jobnameRi  = ri.getJobname();
      int        portLe, portRi, portLe2,
                 portRi2, compareResult;

      // Start with the easy compare.
      portLe = isSingleLe ? le.getNum() : le.getMin() ;
      portRi = isSingleRi ? ri.getNum() : ri.getMin() ;
      if(portLe < portRi )
         return(-1);
      else if(portLe > portRi )
         return(1);

      portLe2 = isSingleLe ? le.getNum() : le.getMax() ;
      portRi2 = isSingleRi ? ri.getNum() : ri.getMax() ;
      if(portLe2 < portRi2 )
         return(-1);
      else if(portLe2 > portRi2 )
         return(1);

      // Reached only when both the start and end ports match, as with single 80 against range
      // 80-80, where the single one sorts first.
      if(isSingleLe && !isSingleRi)
         return(-1);
      else if( !isSingleLe &&  isSingleRi)
         return(1);

      compareResult = protocolLe.compareToIgnoreCase(protocolRi);
      if (compareResult < 0)
         return(-1);
      else if (compareResult > 0)
         return(1);

      // At this point we know that the ports and protocol are
      // equal, so look at the jobname.
      compareResult = jobnameLe.compareToIgnoreCase(jobnameRi);
      if(compareResult < 0)
         return(-1);
      else if( compareResult > 0)
         return(1);

      // If we get here then everything is equal.
      return(0);
   }

   /**
    * Compares every field except comment and owner, with strings compared ignoring case. num, min
    * and max are all compared, even where the single flag leaves some of them unused.
    */
   public boolean isIdenticalTo(PortReservation val) {
      if((isSingle()     == val.isSingle()    ) &&
         (getNum()       == val.getNum()      ) &&
         (getMin()       == val.getMin()      ) &&
         (getMax()       == val.getMax()      ) &&
         (getProtocol().equalsIgnoreCase( val.getProtocol())) &&
         (getJobname().equalsIgnoreCase(  val.getJobname() )) &&
         (isNoautolog()  == val.isNoautolog() ) &&
         (getBindIpAddr().equalsIgnoreCase(val.getBindIpAddr())) &&
         (getSafResName().equalsIgnoreCase(val.getSafResName())) &&
         (isShareport()   == val.isShareport() ) &&
         (isNodelayacks() == val.isNodelayacks() ) &&
         (isOptmss()       == val.isOptmss() ) ) {
         return(true);
      } else {
         return(false);
      }
   }

   /**
    * Returns false at the first rule that is broken. INTCLIEN and RESERVED are matched ignoring
    * case. A single port's number is not range-checked here.
    */
   public boolean isValid(){
      boolean  allVal = true;
      boolean  isTcp = protocol.equalsIgnoreCase("TCP");
      boolean  isIntclien = jobname.equalsIgnoreCase("INTCLIEN");
      boolean  isReserved = jobname.equalsIgnoreCase("RESERVED");

      // INTCLIEN is only for tcp.
      if (isIntclien && !isTcp) {
         return(false);
      }

      // There is a range.  Check that the min value is not greater
      // than the max value.
      if (   ( min > max         ) &&
           ( !single ) ) {
         return(false);
      }

      // A NOAUTOLOG with INTCLIEN or RESERVED does not make sense.
      if ( noAutoLog && ( isIntclien || isReserved ) ) {
         return false;
      }

      // BIND is only valid for a single port that is not RESERVED.
      if (  (!bindIpAddr.equals("" )) && (!single || isReserved ) ) {
         return false;
      }

      // SAF is not valid for INTCLIEN or RESERVED.
      if ( (!safResName.equals("")) && (isIntclien || isReserved)  ) {
         return false;
      }

      // SHAREPORT can only be used for a single TCP port that is not
      // INTCLIEN or RESERVED.
      if ( sharePort && ( !single || !isTcp || isIntclien || isReserved )) {
         return false;
      }

      // NODELAYACKS is only valid for TCP and not for RESERVED.
      if ( noDelayAcks && ( !isTcp  || isReserved)) {
         return false;
      }

      // OPTMSS is only valid for TCP and not for INTCLIEN or RESERVED.
      if ( optMss && ( !isTcp || isIntclien || isReserved)) {
         return false;
      }

      return(allVal);
   }


   /**
    * Reservations with different protocols never overlap, and jobname is not considered. Range
    * bounds are inclusive: 100-200 and 200-300 overlap on 200, while 100-199 and 200-300 do not.
    */
   public boolean overlaps(PortReservation val) {
      boolean   isSingSub = isSingle();
      boolean   isSingVal = val.isSingle();
      // Subject value is "this", and "val" is overlap value as
      // passed in argument.
      int       numSub = isSingSub ? getNum() : 0 ;
      // For a single the range bounds are set to 0, and for a range num is 0. The branches below
      // read only the values that match each side's kind.
      int       minSub = isSingSub ? 0 : getMin() ;
      int       maxSub = isSingSub ? 0 : getMax() ;
      int       numVal = isSingVal ? val.getNum() : 0 ;
      int       minVal = isSingVal ? 0 : val.getMin() ;
      int       maxVal = isSingVal ? 0 : val.getMax() ;
      String    protocolSub = getProtocol();
      String    protocolVal = val.getProtocol();

      // The protocols must match, ignoring case.
      if( !protocolSub.equalsIgnoreCase(protocolVal)) {
         return(false);
      }

      // The protocols match, so get down to cases.
      if ( isSingSub && isSingVal ) {
         // Only overlaps if the single ones are equal.
         if(numSub == numVal) {
            return(true);
         }
      } else if(isSingSub &&  !isSingVal )  {
         // Overlaps if the single is in between the min and max.
         if((numSub >= minVal) && (numSub <= maxVal)) {
            return(true);
         }
      } else if( !isSingSub &&  isSingVal )  {
         /*overlaps if the single is in between the min and max
         of the subject. */
         if((numVal >= minSub) && (numVal <= maxSub)) {
            return(true);
         }
      } else {
         // this is the ranged on ranged overlap.  The ranges are
         // disjoint if one starts after the other ends.
         if  ((minSub > maxVal) || (maxSub < minVal)) {
            return(false);
         } else {
            return(true);
         }
      }

      // If all else fails, return false.
      return( false );
   }
   /**
    * Check if the current port has the same ports, protocol and jobname
    * as the supplied port.  This is used to identify duplicates.
    * @param   val    Port to check for duplicates.
    * @return  true   If the ports are the same.
    *          false  If not the same.
    */
   public boolean samePortsAndJobname(PortReservation val) {
      // Unlike compare, unused port fields must match too. Two single 80 reservations with min 5
      // and min -1 are not the same here, though compare returns 0 for them.
      if((isSingle() == val.isSingle()        ) &&
         (getNum()   == val.getNum()          ) &&
         (getMin()   == val.getMin()          ) &&
         (getMax()   == val.getMax()          ) &&
         (getProtocol().equalsIgnoreCase( val.getProtocol() ) ) &&
          (getJobname().equalsIgnoreCase( val.getJobname()  ) )) {
         return(true );
      }

      return(false);
   }


   /**
    * Writes every set option under its full keyword, in the order NOAUTOLOG, NODELAYACKS, OPTMSS,
    * SHAREPORT, BIND, SAF, including combinations isValid rejects. Example: range 5000-5010 UDP
    * JOB1 with sharePort gives "5000-5010 UDP JOB1 SHAREPORT".
    */
   public String toInvalidString() {
      String  work = new String("");

      work += (single ?  ( num + " ") : ( min + "-" +  max + " " ) );
      work += protocol + " ";
      work += jobname ;
      work += (noAutoLog ? (" NOAUTOLOG") : "");
      work += (noDelayAcks ? (" NODELAYACKS") : "");
      work += (optMss ? (" OPTMSS") : "");
      work += (sharePort ? (" SHAREPORT") : "");
      if(!bindIpAddr.equals("")) {
         work += " BIND " + bindIpAddr;
      }

      if(!safResName.equals("")) {
         work += " SAF " + safResName;
      }

      if(!comment.equals("")) {
         work += " ; " + comment ;
      }

      return(work);
   }

   /**
    * Writes only the options the validity rules allow, using the short keywords NOAUTOL, NODELAYA
    * and SHAREP. Example: single 80 TCP JOB1 with optMss and sharePort gives "80 TCP JOB1 OPTMSS
    * SHAREP".
    */
   public String toString() {
      boolean         isTCP    = protocol.equalsIgnoreCase("TCP");
      boolean         isIntclien = jobname.equalsIgnoreCase("INTCLIEN");
      String          work = new String("");
      work += (single ?  ( num + " ") : ( min + "-" +  max + " " ) );
      work += protocol + " ";
      work += jobname ;

      // A RESERVED jobname, in any case, gets no options, only the comment.
      if( !jobname.equalsIgnoreCase("RESERVED") ) {
         // INTCLIEN drops NOAUTOL, OPTMSS, SHAREP and SAF but keeps NODELAYA and BIND.
         work += (isIntclien ? ( "" ) : ( noAutoLog ? (" NOAUTOL"): "" ) );

         if( isTCP ) {
            work += (noDelayAcks ? (" NODELAYA") : "");
            if (!isIntclien) {
               work += (optMss ? (" OPTMSS") : "");
               if(single) {
                  work += (sharePort ? (" SHAREP") : "");
               }
            }
         }

         if(single) {
            if(!bindIpAddr.equals("")) {
               work += " BIND " + bindIpAddr;
            }
         }

         if(!isIntclien) {
            if(!safResName.equals("")) {
               work += " SAF " + safResName;
            }
         }

      }

      // The comment is appended after " ; " for every kind of entry, RESERVED included.
      if(!comment.equals("")) {
         work += " ; " + comment ;
      }

      return(work);
   }


}
