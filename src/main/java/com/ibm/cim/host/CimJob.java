package com.ibm.cim.host;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimTypeChecker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public final class CimJob implements CimHostDebug, CimDatasetDDConstants {
    private static final String ivCopyright =
    "\nLicensed Materials - Property of Example Corp\n5694-A01\n" +
    "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
    "Corp.\n";
    
    // These fields are for internal use only!!!
    String ivCaller = null; // name of the calling method

    // indicates the number of jobs that have been generated so far
    private static int cvCountJobs = 0;
    
    // Global Job Object used for creation of 
    // temporary dataset names on MVS which 
    // are only guaranteed to be unique within 
    // a Job
    private static CimJob cvGlobalJobObject = null;

    //Attributes for a CIM job
    private int                 errno = 0;

    private String              strerror = null; // error message

    private Vector              ivJobcards = null; // JCL cards

    private String              ivJobname = null;  // job name 
    
    private Vector              ivRCs = null; // integer vector of stop return codes

    private int                 ivTimeout = 0;  // time for job completion monitoring

    private String              ivUserid = null;  // user ID

    private String              ivPassword = null; // password

    private String              ivGroup = null; // group ID

    private boolean             ivJobAlreadyComplete_SubmitAsIs = false; 
                // when the jobcards are already complete, just 'submit as is'
                // without adding anything.
                
    private StringBuffer        ivJES = null;


    public static final int ok = 0;
    public static final int errorUnknown = -1; 
    public static final int error4 = 4;
    public static final int error8 = 8;
    public static final int error12 = 12;
    public static final int abend = -2; 
    public static final int timeout = 999;


    private static final String ok____Str = "OK           ";  // 13 chars

    private static final String error_S = "ERROR RC=";

    private static final String error_S04 = "ERROR RC=4   ";  // 13 chars

    private static final String error_S08 = "ERROR RC=8   ";  // 13 chars

    private static final String error_S12 = "ERROR RC=12  ";  // 13 chars

    private static final String error_Str = "ERROR COND   ";  // 13 chars

    private static final String abend_Str = "ERROR ABEND  ";  // 13 chars


    private static final String CARDPREFIX = "//";


    private static final String JOBPARM = "/*JOBPARM SYSAFF=";

    private static final String MAIN = "//*MAIN SYSTEM=";

    private static final String MAINCLASS = ",CLASS=";

    private static final String JOB = " JOB ";

    private static final String JOBCLASS = "CLASS=";

    private static final String MSGCLASS = "MSGCLASS=";

    private static final String MSGLEVEL = "MSGLEVEL=";

    private static final String GROUP = "GROUP=";

    private static final String USER = "USER=";

    private static final String PASSWORD = "PASSWORD=";

    private static final String LINES = "LINES=(500,WARNING)";

    private static final String CARDS = "CARDS=(500,WARNING)";


    private static final String EXEC = " EXEC ";

    private static final String PGM = " PGM=";
  
    private static final String PROC = " PROC=";


    private static final String DD = " DD ";

    private static final String COMMA = ",";

    private static final String QUOTE = "'";

    private static final String DSN = "DSN=";

    private static final String DISP = "DISP=";

    private static final String SHR = "SHR";

    private static final String EIGHTZEROES = "00000000";

    private static final String EIGHTBLANKS = "        ";

    private static final String CONTINUECARD = "//             ";

    private static final String NEWLINE = "\n";


    private boolean             submitted = false; 

    private int                 jclrc = 0;

    private String              ivTmpHFSfile = null;
    
    // information for tmp Unix file name creation 
    private String ivPW_name = null;
    private int ivPW_uid = 0;
    private int ivPW_gid = 0;
    private String ivPW_dir = null;
    private String ivPW_shell = null;
    
    private int                 ivCountTempNames = 0;

    public static final String DSSEPARATOR = ".";
    
    public static final String DSSUFFIX = "X";
    
    private static final String BLANK80 = 
        "                                                                                ";

    /**
     * Acts as a constructor for the class CimJob
     * Sets caller field for the class if tracing is set
     */    
    public CimJob()
    {
       // ivCaller is recorded only at trace level 1 or higher and is passed to every CIMS
       // exception raised by this job.
       if(CimHostUtilities.getTraceLevel() >= 1)
       {
           ivCaller = CimHostUtilities.getClassAndMethod(null, 1);
       }
       
       addCardsToInternalVector(null);
       init(null);
    }     // end of constructor


    
    public CimJob(String jobname) {
       if(CimHostUtilities.getTraceLevel() >= 1)
       {
           ivCaller = CimHostUtilities.getClassAndMethod(null, 1);
       }

       addCardsToInternalVector(null);
       init(jobname);
    }     // end of constructor


    
    public CimJob(String jobname, Vector cards) {
       if(CimHostUtilities.getTraceLevel() >= 1)
       {
           ivCaller = CimHostUtilities.getClassAndMethod(null, 1);
       }

       addCardsToInternalVector(cards);
       init(jobname);
    }     // end of constructor



    public CimJob(Vector cards) {
       if(CimHostUtilities.getTraceLevel() >= 1)
       {
           ivCaller = CimHostUtilities.getClassAndMethod(null, 1);
       }

       addCardsToInternalVector(cards);
       // Submit-as-is: the cards are written exactly as given, with no JOB card, banner or sync
       // steps. registerRC is ignored and waitForCompletion returns 0 at once.
       ivJobAlreadyComplete_SubmitAsIs = true;
       init(null);
    }     // end of constructor



    
    /**
     * Adds a JCL card to the job.
     * @param card The card to be added
     */
    public void addCard(String card) 
    {
       // Cards added after submit are silently dropped. Every card is blank-padded and cut to
       // exactly 80 characters.
       if (!this.submitted) 
       {
           // fill up line with blanks before adding to ivJobcards vector
           StringBuffer card80 = new StringBuffer(255);
           card80.append(card);
           card80.append(BLANK80);
           
           // get substring because lines cannot be longer than 80
           ivJobcards.addElement(card80.toString().substring(0,80));
       }
         
    }     // end of addCard()



    
    /**
     * Adds a JCL card to the beginning of the job.
     * @param card The card to be added
     */
    private void addCardAtBeginning(String card) {
       addCardAt(card, 0);
    }     // end of addCardAtBeginning()


    
    /**
     * Adds a JCL card to the job at a specific index.
     * @param card The card to be added
     * @param index The index where to add the card
     */
    private void addCardAt(String card, int index) 
    {
       // fill up line with blanks before adding to ivJobcards vector
       StringBuffer card80 = new StringBuffer(255);
       card80.append(card);
       card80.append(BLANK80);
       
       // get substring because lines cannot be longer than 80
       ivJobcards.insertElementAt(card80.toString().substring(0,80), index);
    }     // end of addCardAt()


    /**
     * Always starts a fresh vector, dropping any earlier cards. It must run before any addCard
     * call, which is why every constructor calls it first.
     */
    private void addCardsToInternalVector(Vector cards) {
       this.ivJobcards = new Vector(10, 10);

       if (cards != null) {
          for (int i = 0; i < cards.size(); i++) {
             addCard((String) cards.elementAt(i));
          }
          return;
       }
    }     // end of addCardsToInternalVector()


    
    /**
     * Adds a dataset definition to a job.
     * @param dd The dataset definition that is to be added to the job.
     */
    public void addDD(CimDatasetDD dd) 
    {
       // Room for the DD card plus at most one continuation card each for location, space, DCB and
       // SMS definitions.
       StringBuffer cards[] = new StringBuffer[5];

       int numOfCards = 0;

       String ddname = dd.getDDName();

       cards[numOfCards] = new StringBuffer(80);
       cards[numOfCards].append(CARDPREFIX);
       cards[numOfCards].append(ddname);
       // Pads the DD name to 8 columns. A name longer than 8 characters makes substring throw
       // StringIndexOutOfBoundsException.
       cards[numOfCards].append(EIGHTBLANKS.substring(0, 8 - ddname.length()));
       cards[numOfCards].append(DD);

       
       // DUMMY replaces both DISP and DSN.
       if (dd.isDummyDataset())
       {
           cards[numOfCards].append("DUMMY");
       }
       else
       {
           if (dd.getDisposition() == null) 
           {
              cards[numOfCards].append(DISP);
              cards[numOfCards].append(SHR);
           } 
           else 
           {
              cards[numOfCards].append(dd.getDisposition().toString());
           }
           
           cards[numOfCards].append(COMMA);
           cards[numOfCards].append(DSN);
           cards[numOfCards].append(dd.getDataset().toString());
       }

       CimDatasetDDLocation loc = dd.getLocation();

       if (loc != null) 
       {
          // Each optional part goes on its own continuation card. The previous card first gets a
          // comma so the statement continues, and the last card has none.
          numOfCards++;
          cards[numOfCards - 1].append(COMMA);
          cards[numOfCards] = new StringBuffer(80);
          cards[numOfCards].append(makeCONT(loc.toString(), false));
       }

       CimDatasetDDSpace space = dd.getSpace();

       if (space != null) 
       {
          numOfCards++;
          cards[numOfCards - 1].append(COMMA);
          
          cards[numOfCards] = new StringBuffer(80);
          cards[numOfCards].append(makeCONT(space.toString(), false));
       }

       CimDatasetDDDCB dcb = dd.getDCB();

       if (dcb != null) 
       {
          numOfCards++;
          cards[numOfCards - 1].append(COMMA);

          cards[numOfCards] = new StringBuffer(80);
          cards[numOfCards].append(makeCONT(dcb.toString(), false));
       }

       CimDatasetDDSMSDefs smsdefs = dd.getSMSDefs();

       if (smsdefs != null) 
       {
          numOfCards++;
          cards[numOfCards - 1].append(COMMA);
          cards[numOfCards] = new StringBuffer(80);
          cards[numOfCards].append(makeCONT(smsdefs.toString(), false));
       }

       for (int i = 0; i <= numOfCards; i++) 
       {
          if (cards[i] != null) 
          {
             addCard(cards[i].toString());
          }
       }
    }


           
    /**
      * Adds the JOBPARM card to a job.
      * <br>
      * The JOBPARM card contains the system affinity (SYSAFF) that 
      * determines where the job is processed.
      * @param jesname The system affinity name, converted to upper case
      */
   public void addJOBPARM(String jesname)
   {
       // Replaces any card from addMAIN; the last of the two calls wins. The card is ignored when
       // the JobCard property is set.
       StringBuffer card = new StringBuffer(80);
       card.append(JOBPARM);
       card.append(jesname.toUpperCase());
       ivJES = card;
   }   // end of addJOBPARM()       





    /**
     * Adds the MAIN card of a job.
     * The MAIN card of a JCL job enables execution of a 
     * job on a processor other than that on which it 
     * was created.
     * @param jesname 
     *            SYSTEM name
     * @param jobClass 
     *            The job class to be used for this job.
     */
    public void addMAIN(String jesname, String jobClass) {
       StringBuffer card = new StringBuffer(80);
       card.append(MAIN);
       card.append(jesname);

       if (jobClass != null) {
          card.append(MAINCLASS);
          card.append(jobClass);
       }

       ivJES = card;
    }     // end of addMAIN()

    /**
     * Adds the DDs of a sync step to a job, which are used to synchronize the job completion status.
     * @param syncstr The String, which is put into the sync file.
     */
    private void addSyncFileDDs(String syncstr) 
    {
       // SYSIN DD - dummy
       addCard("//SYSIN    DD DUMMY");
       // SYSPRINT DD sysout
       addCard("//SYSPRINT DD SYSOUT=*");
       // SYSUT2 DD - path
       addCard("//SYSUT2   DD PATH='" + ivTmpHFSfile + "',");
       // continuation cards
       addCard("//            PATHOPTS=(OCREAT,OTRUNC,OWRONLY),");
       addCard("//            PATHMODE=(SIRWXU),");
       addCard("//            RECFM=V,LRECL=132,BLKSIZE=4000");
       // SYSUT1 DD - in
       addCard("//SYSUT1   DD *");
       addCard("" + syncstr + "");
       addCard("/*");
    }     // end of addSyncFileDDs()



    
    /**
     * Prepares a job for submission.
     * This involves completing the job cards and writing them
     * to the given dataset definition.
     * @param dd The dataset definition the job is written to.
     */    
    private void prepareJob(CimDatasetDD dd) throws IOException 
    {
       Vector saveCards = (Vector) this.ivJobcards.clone();

       if (!this.ivJobAlreadyComplete_SubmitAsIs) 
       {
          // display all job cards in debug mode
          if(CimHostUtilities.getTraceLevel() >= 1)
          {
            if (CimHostUtilities.getTraceLevel() < 9)
            {
              for (int i = 0; i < this.ivJobcards.size(); i++) 
              {
                  CimHostUtilities.traceLine("\tJob " + ivJobname + ": '" + 
                                             (String) this.ivJobcards.elementAt(i) + "'", 1);
              }
            }
          }

          // Each call inserts at index 0, so these four banner lines end up in reverse order,
          // starting with the line of asterisks. They sit above the caller's cards. The JOB
          // statement and the system card built next are inserted above them.
          this.addCardAtBeginning(CARDPREFIX + "*");
          this.addCardAtBeginning(CARDPREFIX + "*                       B E G I N   O F   J O B                      ");
          this.addCardAtBeginning(CARDPREFIX + "*");
          this.addCardAtBeginning(CARDPREFIX + "*********************************************************************");

          
          // add system and job card
          buildJobCardAndSystemCard();

          // From here on the cards follow the caller's steps. Every sync step is an IEBGENER copy
          // of one in-stream line into the same HFS file opened with OTRUNC, so the file ends up
          // holding the line of the last sync step that ran, and waitForCompletion reads that
          // line.
          this.addCard(CARDPREFIX + "*");
          this.addCard(CARDPREFIX + "*                          E N D   O F   J O B                       ");
          this.addCard(CARDPREFIX + "*");
          this.addCard(CARDPREFIX + "*********************************************************************");
          this.addCard(CARDPREFIX + "* the following statements have been automatically added to the job *");
          this.addCard(CARDPREFIX + "*********************************************************************");

          // 1st step creates sync file with OK
          this.addCard
             (CARDPREFIX + "CIMSYNC0 EXEC PGM=IEBGENER,COND=(0,NE)                               ");
          // CIMSYNC0 has COND=(0,NE), so it is bypassed as soon as any earlier step ended with a
          // nonzero code. When it does run, the sync file says OK.
          addSyncFileDDs(ok____Str);
          
          // RC steps
          //ivRCs is an integer vector containing the RC for each cond step
          StringBuffer stepname[] = new StringBuffer[this.ivRCs.size()]; 


          // Each registered code gets a step that is only reached when CIMSYNC0 did not run. Its
          // COND=(rc,NE) test ties it to that code, and it writes "ERROR RC=" plus the code.
          // Registering the same code twice gives two steps with the same name.
          for (int i = 0; i < this.ivRCs.size(); i++) 
          {
              Integer rc = (Integer) this.ivRCs.elementAt(i);
              // Example: rc 12 gives step name CIMS000C.
              stepname[i] = buildStepName(rc);
              this.addCard
                 (CARDPREFIX + "   IF (CIMSYNC0.RUN=FALSE) THEN                                      ");

              StringBuffer card = new StringBuffer(80);
              card.append(CARDPREFIX);
              card.append(stepname[i].toString());
              card.append(EXEC);
              card.append("PGM=IEBGENER,COND=(");
              card.append(rc.toString());
              card.append(",NE)");

              for (int j = card.length(); j < 80; j++) 
              {
                 card.append(" ");
              }
              this.addCard(card.toString());
              addSyncFileDDs(error_S + rc.toString());
              this.addCard
                 (CARDPREFIX + "   ENDIF                                                             ");
          }

          // 2. step creates sync file with ERROR COND if sync file doesn't exist

          this.addCard
             (CARDPREFIX + "IFSY1    IF (CIMSYNC0.RUN=FALSE) THEN                                ");

          // Opens one IF per RC step, labelled IFSY2, IFSY3 and so on. Together with IFSY1 this
          // means CIMSYNCF runs only when neither CIMSYNC0 nor any RC step ran, and it writes
          // ERROR COND.
          for (int i = 0; i < this.ivRCs.size(); i++) 
          {
             this.addCard
                (CARDPREFIX + "IFSY" + (i + 2) + "    IF (" + stepname[i] 
                               + ".RUN=FALSE) THEN                                ");
          }

          this.addCard
             (CARDPREFIX + "CIMSYNCF EXEC PGM=IEBGENER                                           ");
          addSyncFileDDs(error_Str);

          // The IFs are closed in reverse order so that each ENDIFSYn matches its IFSYn.
          for (int i = this.ivRCs.size() - 1; i >= 0; i--) 
          {
             this.addCard
                (CARDPREFIX + "ENDIFSY" + (i + 2) + " ENDIF                                                       ");
          }

          this.addCard
             (CARDPREFIX + "ENDIFSY1 ENDIF                                                       ");

          this.addCard(CARDPREFIX + "*                                                                    ");
          // 3rd step creates sync file with ABEND

          this.addCard
             (CARDPREFIX + "CIMSYNCA EXEC PGM=IEBGENER,COND=ONLY                                 ");
          // CIMSYNCA carries COND=ONLY, so it runs only after an abend and overwrites the sync
          // file with ERROR ABEND.
          addSyncFileDDs(abend_Str);
          this.addCard(CARDPREFIX + "*********************************************************************");
          this.addCard(CARDPREFIX + "*********************************************************************");
          this.addCard(CARDPREFIX + "*********************************************************************");
          this.addCard("/*EOF");

       }

 
       // display all job cards in debug mode     
       if(CimHostUtilities.getTraceLevel() == 9)
       {
            // At level 9 the whole finished job is traced. Levels 1 to 8 trace only the caller's
            // cards, before anything is added.
            for (int i = 0; i < this.ivJobcards.size(); i++) 
            {
                String traceCard = (String) this.ivJobcards.elementAt(i);

                // keep the password out of the trace
                if (ivPassword != null && ivPassword.length() > 0)
                {
                    // Masks each occurrence of PASSWORD= directly followed by the password, as
                    // written on the generated job card.
                    traceCard = traceCard.replace(PASSWORD + ivPassword, PASSWORD + "********");
                }

                CimHostUtilities.traceLine("\tJob " + ivJobname + ": '" + 
                                           traceCard + "'", 1);
            }
       }

       int saveTraceLevel = CimHostUtilities.getTraceLevel();
         
       try
       {
           // Below level 9, tracing is off while the cards are written. The finally block restores
           // the level even if writing throws.
           if (saveTraceLevel < 9)
           {
             CimHostUtilities.setTraceLevel(0);
           }
             
           PrintWriter pw = new PrintWriter(new BufferedWriter(new CimDatasetWriter(dd)));
             
           for (int i = 0; i < this.ivJobcards.size(); i++) 
           {
              pw.println((String) this.ivJobcards.elementAt(i));
           }
             
           pw.close();  
           if (pw.checkError())
           {
              throw new IOException("Error writing job " + ivJobname);
           }
           pw = null;
        
        } 
       finally
       {
           CimHostUtilities.setTraceLevel(saveTraceLevel);
           this.ivJobcards = saveCards;
       }
         
    }     // end of prepareJob()
      
    
    /**
     * Builds the JOB statement bottom-up by inserting at the front. The final order is: JOB card
     * (with accounting), programmer, MSGLEVEL/REGION, CLASS/MSGCLASS, GROUP/USER/PASSWORD,
     * LINES/CARDS, system card, then the banner.
     */
    private void buildJobCardAndSystemCard()
    {
        // build job card started by checking if the user has provided it via
        // the properties file.  The job card may span multiple cards; 
        // they are packed into the property separated by '$' characters
        // and the addCardAt method is called for each of the cards.
        
        String jobCardString = 
            CimJava.getInputProperties().getProperty("JobCard");
        
        if (jobCardString != null)
        {
          // StringTokenizer treats each character of "$$$" as a delimiter. Any single '$'
          // therefore splits cards, no card can contain '$', and runs of '$' produce no empty
          // cards.
          StringTokenizer st = new StringTokenizer(jobCardString,"$$$");
          
          int i = 0;
          
          while (st.hasMoreTokens())
          {
            // Inserting at i keeps the property's card order. The return below skips every
            // generated card, including the system card and any user, group or password.
            addCardAt(st.nextToken(), i);
            i++;
          }
          return;
        }
        
        // JobCard is not set in the property file, so the job card is
        // built from the single settings.

        
        //  string to use for the system card
        String systemCardString = null;
        
        // A card set by addJOBPARM or addMAIN overrides the SystemCard property. If neither is
        // set, no system card is written.
        if (this.ivJES == null)
        {
          systemCardString = 
            CimJava.getInputProperties().getProperty("SystemCard");
        }
        else
        {
          systemCardString = this.ivJES.toString();
        }
        
        if (systemCardString != null)
        {
           // Inserted first, so every card added later lands above it. The system card therefore
           // follows the complete JOB statement.
           addCardAtBeginning(systemCardString);
        }

        

        // build the job card string - there may be a few elements that
        // must be set
        
        StringBuffer jobCardBuffer = new StringBuffer(1024);
        
        // CONTINUECARD is "//" plus 13 blanks, 15 characters, so parameters start in column 16.
        jobCardBuffer.append(CONTINUECARD);
        
        // add lines and cards before setting accounting information
        
        jobCardBuffer.append(LINES);
        jobCardBuffer.append(COMMA);
        jobCardBuffer.append(CARDS);
        
        // This card has no trailing comma, so it ends the JOB statement. Every card inserted above
        // it ends in a comma to continue the statement.
        addCardAtBeginning(jobCardBuffer.toString());
        

        // if descriptive information 
        // was provided by the caller, continuation cards
        // may be needed.
        
        jobCardBuffer.setLength(0);
        jobCardBuffer.append(CONTINUECARD);
        
        int firstIndex = 0;  // index to begin adding accounting information
        
        String accountingString =
            CimJava.getInputProperties().getProperty("JobAccounting");
        
        
        String programmerString =
            CimJava.getInputProperties().getProperty("JobProgrammer");
        
        String jobClassString = CimJava.getInputProperties().getProperty("JobClass");
        
        String msgClassString = CimJava.getInputProperties().getProperty("MsgClass");

        
        // add group, user, and password if they exist

        if (this.ivGroup != null)
        {
          jobCardBuffer.append(GROUP);
          jobCardBuffer.append(this.ivGroup);
          jobCardBuffer.append(COMMA);
        }

        if (this.ivUserid != null)
        {
          jobCardBuffer.append(USER);
          jobCardBuffer.append(this.ivUserid);
          jobCardBuffer.append(COMMA);
        }

        if (this.ivPassword != null)
        {
          jobCardBuffer.append(PASSWORD);
          jobCardBuffer.append(this.ivPassword);
          jobCardBuffer.append(COMMA);
        }

        // A card is only emitted when something was appended past the 15-character prefix.
        // Otherwise the prefix is reused for the next parameters.
        if (jobCardBuffer.length() > CONTINUECARD.length())
        {  
          addCardAtBeginning(jobCardBuffer.toString());
          jobCardBuffer.setLength(0);
          jobCardBuffer.append(CONTINUECARD);
        }
        

        if (jobClassString != null)
        {
          jobCardBuffer.append(JOBCLASS);
          jobCardBuffer.append(jobClassString);
          jobCardBuffer.append(COMMA);
        }

        if (msgClassString != null)
        {
          jobCardBuffer.append(MSGCLASS);
          jobCardBuffer.append(msgClassString);
          jobCardBuffer.append(COMMA);
        }
        
        if (jobCardBuffer.length() > CONTINUECARD.length())
        {  
          addCardAtBeginning(jobCardBuffer.toString());
          jobCardBuffer.setLength(0);
          jobCardBuffer.append(CONTINUECARD);
        }

        
        // add some default CIM setttings
        jobCardBuffer.append(MSGLEVEL);
        jobCardBuffer.append("(1,1)");
        jobCardBuffer.append(COMMA);
        
        // Example: a region size of 64 gives REGION=64M.
        jobCardBuffer.append("REGION=" + 
                             CimJavaConfiguration.JOB_REGION_SIZE + "M");
        jobCardBuffer.append(COMMA);
      
        addCardAtBeginning(jobCardBuffer.toString());
        jobCardBuffer.setLength(0);
        

        // the programmer name may be provided even though the accounting info
        // is not
      
        if (programmerString != null && programmerString.length() > 0)
        {
          jobCardBuffer.append(CONTINUECARD);
          jobCardBuffer.append(programmerString);
          jobCardBuffer.append(COMMA);
          addCardAtBeginning(jobCardBuffer.toString());
          jobCardBuffer.setLength(0);
        }

        
        // add the main part of the job card - the id and the job prefix

        jobCardBuffer.append(CARDPREFIX);
        
        // Blank-padded and cut to 8 so the name field is always 8 characters wide.
        String tempJobname = ivJobname;
        tempJobname = tempJobname + EIGHTBLANKS;
        tempJobname = tempJobname.substring(0,8);
        jobCardBuffer.append(tempJobname);
        jobCardBuffer.append(JOB);
        
        if (accountingString != null && accountingString.length() > 0)
       {
          // append a , and break up the accounting info on to cards 
          // of 56 characters each, marked as continued
          accountingString = accountingString + COMMA;

          while (accountingString.length() > 56)
          {
            jobCardBuffer.append(accountingString.substring(0, 56));
            jobCardBuffer.append(DSSUFFIX);
            addCardAt(jobCardBuffer.toString(), firstIndex);
            firstIndex++;
            accountingString = accountingString.substring(56);
            jobCardBuffer.setLength(0);
            jobCardBuffer.append(CONTINUECARD);
          }  
        }
        else
        {
          // accounting info was not provided.
          // It must be set to a null field per JCL manual.
          
          accountingString = COMMA;
        }
        
        // This is either the remainder of the accounting data with its comma or, when none was
        // given, a lone comma that leaves the accounting field empty.
        jobCardBuffer.append(accountingString);

        // Inserted after any accounting cards already placed, and above the programmer card.
        addCardAt(jobCardBuffer.toString(), firstIndex);
    }
    
    
    /**
     * The job name is at most 7 characters of the given name (or the JobName property, or the user
     * id), filled up to 8 with trailing digits, then upper-cased. Examples: "ab" with count 12
     * gives AB000012; "PAYROLLX" with count 3 gives PAYROLL3. An empty name gives eight digits of
     * the count.
     */
    private String buildJobName(String inputjobname)
    {
      String jobname = inputjobname;
      String numstr = Integer.toString(cvCountJobs);

       // 1st builds job name from user input
      if (jobname == null)
      {
        // name not passed directly.  Get job name from
        // Properties if it is available
        jobname = CimJava.getInputProperties().getProperty("JobName");
      }
      
       // 2nd builds job name from user id
       if (jobname == null) 
       {
          jobname = CimJava.getUserId();
          String objstr = super.toString();
          // For the user-id name, the digits come from this object's Object.toString() with its
          // last character replaced by the last digit of the job count. Only the trailing
          // characters needed to reach 8 are used.
          numstr = objstr.substring(0, objstr.length() - 1) + numstr.substring(numstr.length() - 1);
       }
       else
       {
           // Zero-padding guarantees at least 8 digits, so the substring below never runs out.
           numstr = EIGHTZEROES + numstr;
       }

       if (jobname.length() > 7) 
       {
          jobname = jobname.substring(0, 7);
       }

       int rest = 8 - jobname.length();
       jobname = jobname + numstr.substring(numstr.length() - rest);
       jobname = jobname.toUpperCase();
       
       return jobname;
    }

    /**
     * The code is written in upper-case hex, padded to 4 digits, after "CIMS". Example: rc 4 gives
     * CIMS0004, rc 255 gives CIMS00FF. Only codes 0 to 65535 keep the name at 8 characters.
     */
    private StringBuffer buildStepName(Integer rc)
    {
        StringBuffer stepname = new StringBuffer(8);
        String suffix = Integer.toHexString(rc).toUpperCase(); 
        stepname.append("CIMS");
        
        for (int i = suffix.length(); i < 4; i++) 
        {
            stepname.append("0");
        }
        
        stepname.append(suffix);
        return stepname;
    }
    
    /**
     * Creates a temporary dataset name.
     * The name created is unique within 
     * the current job.
     * 
     * @param  insert Text which can be used to 
     *                distinguish the temporary 
     *                dataset name for other similar
     *                names within the job.  This is
     *                optional - may be null.
     * 
     * @return The temporary dataset name
     * 
     */
    public static String createTempDSName(String insert) 
       throws CimException 
    {
    	String tempName = null;
    	
    	// Created lazily on first use. Its constructor counts as one job and fixes the job name
    	// that forms the second qualifier of every name returned here.
    	if (cvGlobalJobObject == null)
        {
            cvGlobalJobObject = new CimJob();
        }
    	
    	tempName = cvGlobalJobObject.getTempDSName(insert);
        return tempName; 
    }

    /**
    * Returns the cards.
    */
    public Vector getCards() {
       // Returns a copy of the cards, or null once the job is submitted.
       if (!this.submitted) {
          return (Vector) this.ivJobcards.clone();
       }

       return null;
    }     // end of getCards()

    /**
     * Returns the jobname.
     */
    public String getJobName()
    {
        return ivJobname;
    }     // end of getJobName()

    /**
     * Creates a temporary dataset name.
     * The name created is unique within 
     * the current job.
     * 
     * @param  insert Text which can be used to 
     *                distinguish the temporary 
     *                dataset name for other similar
     *                names within the job.  This is
     *                optional - may be null.
     * 
     * @return The temp dataset name
     * 
     */
    public String getTempDSName(String insert) 
       throws CimException 
    {
       String tempName = null;
       
       StringBuffer dsname = new StringBuffer(255);

       String tempHLQ = CimJava.getTempHLQ();
       dsname.append(tempHLQ);
       dsname.append(DSSEPARATOR);
      
       dsname.append(ivJobname);
       dsname.append(DSSEPARATOR);
       
       if (insert != null && insert.length() > 0)
       {
         dsname.append(insert);
         dsname.append(DSSEPARATOR);
       }
       
       dsname.append(DSSUFFIX);

       // The counter starts at 1, goes up to 255 (X1 to XFF) and then restarts at 0. After 256
       // names in one job, names repeat.
       if (this.ivCountTempNames > 255) 
       {
          this.ivCountTempNames = 0;
       }

       dsname.append(Integer.toHexString(this.ivCountTempNames));
       
       tempName = dsname.toString();

       // 17 (HLQ) + 1 + 8 (job name) + 1 + 13 (insert) + 1 + 3 ("X" plus at most two hex digits) =
       // 44, the maximum length of a data set name.
       boolean tempHLQlenOK = tempHLQ.length() <= 17;
       boolean insertlenOK = insert == null || insert.length() <= 13;
       
       // The counter only advances for a valid name. An invalid name is traced and raises CIMS0119
       // with the HLQ and the name.
       if (CimTypeChecker.dataSetName(tempName) == 0 && tempHLQlenOK && insertlenOK)
       {
          this.ivCountTempNames++;
       }
       else
       {
          CimHostUtilities.traceLine("ERROR: An invalid temporary data set name has been created: " + tempName);
          String[] fillIns= new String[2];
          fillIns[0] = tempHLQ;
          fillIns[1] = tempName;
          CimJava.throwCimException
                      (null, "CIMS0119", fillIns);
       }
       
       return tempName;
    }     // end of getTempDSName()

    /**
     * Sets some default values of a CimJob object.
     */
    private void init(String jobname) {

       // Default stop codes are 4, 8 and 12. registerRC appends further codes, each of which gets
       // its own sync step.
       this.ivRCs = new Vector();

       this.ivTimeout = CimJavaConfiguration.JOB_NORMAL_COMPLETION_TIME;
       this.ivRCs.addElement(new Integer(error4));
       this.ivRCs.addElement(new Integer(error8));
       this.ivRCs.addElement(new Integer(error12));

       // Incremented before buildJobName, so the first job uses count 1.
       cvCountJobs++;

       this.submitted = false;

       this.ivJobname = buildJobName(jobname);
       this.ivCountTempNames = 1;
       
       // set the filename for the file used to hold the HFS sync data
       this.ivTmpHFSfile = 
         CimJavaConfiguration.tmpHFSfilePath + ivJobname + ".sync";
    }     // end of init()



    /**
     * Builds a continuation card (JCL).
     * @param text Text of the continuation card
     * @param comma Comma or not
     */
    public String makeCONT(String text, boolean comma) {
       StringBuffer card = new StringBuffer(80);
       card.append(CONTINUECARD);

       // 15-character prefix + 65 characters = 80 columns. Any longer text is cut off.
       if (text.length() > 65) {
          text = text.substring(0, 65);
       }

       card.append(text);

       if (comma) {
          card.append(COMMA);
       }

       return card.toString();
    }     // end of makeCONT()




    /**
     * Builds a DD (JCL) card.
     * @param ddname Name of the DD dataset
     * @param dataset CimDatasetDDName object
     * @param disp CimDatasetDDDisposition object
     * @param comma Comma or no comma yes or no.
     */
    public String makeDD(String ddname, CimDatasetDDName dataset, 
                         CimDatasetDDDisposition disp, boolean comma) {
       StringBuffer card = new StringBuffer(80);
       card.append(CARDPREFIX);
       card.append(ddname);
       // Same 8-column padding rule as in addDD.
       card.append(EIGHTBLANKS.substring(0, 8 - ddname.length()));
       card.append(" DD ");

       if (disp == null) {
          card.append(DISP);
          card.append(SHR);
       } else {
          card.append(disp);
       }

       card.append(COMMA);
       card.append(DSN);
       card.append(dataset.toString());

       if (comma) {
          card.append(COMMA);
       }

       return card.toString();
    }     // end of makeDD()



    /**
     * Builds an EXEC PGM card (JCL).
     * @param ddname Name of the step
     * @param pgm The program to be run
     * @param comma Comma or no comma yes or no.
     */
    public String makeEXEC(String ddname, String pgm, boolean comma) 
    {
        return makeEXEC(ddname,pgm,comma,false);
    }     // end of makeEXEC()

    private String makeEXEC(String ddname, String pgm, boolean comma, boolean proc) {
       StringBuffer card = new StringBuffer(80);
       card.append(CARDPREFIX);
       card.append(ddname);
       // The step name is padded to 8 columns and must not exceed 8 characters.
       card.append(EIGHTBLANKS.substring(0, 8 - ddname.length()));
       card.append(EXEC);

       if(proc)
         card.append(PROC);
       else
         card.append(PGM);

       card.append(pgm);

       if (comma) {
          card.append(COMMA);
       }

       return card.toString();
    }     // end of makeEXEC()


    /**
     * creates an EXEC PGM step.
     */
    public String makeEXECPGM(String ddname, String pgm, boolean comma)
    {
      return makeEXEC(ddname,pgm,comma,false);
    }     // end of makeEXECPGM()

    /**
     * creates an EXEC PROC step.
     */
    public String makeEXECPROC(String ddname, String proc, boolean comma)
    {
      return makeEXEC(ddname,proc,comma,true);
    }     // end of makeEXECPROC()
    

    /**
     * Registers a return code to be checked for the generation
     * of a step in the job, which checks that return code
     */
    public void registerRC(int rc) {
       if (!this.ivJobAlreadyComplete_SubmitAsIs) {
          this.ivRCs.addElement(new Integer(rc));
       }
    }     // end of registerRC



    /**
     * Sets the timeout for a job.
     */
    public void setTimeout(int timeout) {
       // Takes seconds and stores milliseconds, the unit waitForCompletion compares against.
       // Values above 2147483 overflow int.
       this.ivTimeout = timeout * 1000;
    }     // end of setTimeout

    
    
    /**
     * Define a UserID, Password and Group for this job.
     */
    public void setUser(String userid, String password, String group) {
       // The password goes onto the job card as given. Only the level-9 trace masks it.
       this.ivUserid = userid;
       this.ivPassword = password;
       this.ivGroup = group;
    }     // end of setUser



    /**
     * Submits a job for processing.
     * Here is where the various parts of the job are put together in
     * one file. 
     */
    public void submit() throws CimException 
    {
       if (!submitted) 
       {
          //  
          //  Simulation Mode handshaking
          //
       
         if (CimJavaConfiguration.cvSimulateMode)
         {
           // if simulation mode, we are not to actually submit the job
           // indirectly.  We still need to create the 
           // file which holds the sync data which would typically
           // be found in the HFS file when a job has completed.  
           // Therefore, cvSubmitJobIndirect is turned off, but the 
           // code below will still include the sync dds, etc.
           CimJavaConfiguration.cvSubmitJobIndirect = false;
         }
       
          
          boolean ioexception_occurred = false;
          boolean cimexception_occurred = false;
          
          CimException cimexception = null;

          CimDatasetDD dd = null;
          CimDatasetDD ddout = null;

          String [] msgFillIn = new String[2];

          // 1st creates dd 

          try 
          {
             if (CimJavaConfiguration.cvSubmitJobIndirect) 
             {
                // Indirect mode: the job is written to a new temporary data set (SYSUT1), and
                // IEBGENER then copies it to SYSOUT writer INTRDR (SYSUT2), the JES internal
                // reader.
                dd = new CimDatasetDD("SYSUT1", 
                   new CimDatasetDDName(getTempDSName(null)), null, CimDatasetDDConstants.dispNEW, 
                   new CimDatasetDDSpace((byte) 2, 1, 1, 0),
                   new CimDatasetDDDCB((byte) 0x90, 3200, 80));
                dd.allocate(true);
                
                ddout = new CimDatasetDD("SYSUT2", new CimDatasetDDSysout("M","INTRDR"));
             } 
             else 
             {
                // Direct mode: the job is written straight to the internal reader.
                dd = new CimDatasetDD(null, new CimDatasetDDSysout("M","INTRDR"));
             }
          
             prepareJob(dd);
            
             if (CimJavaConfiguration.cvSubmitJobIndirect)
             {
                int saveTraceLevel = CimHostUtilities.getTraceLevel();
            
                try
                {
                    if (saveTraceLevel < 9)
                    {
                      CimHostUtilities.setTraceLevel(0);
                    }
                       
                    CimDatasetDD dummydd = new CimDatasetDD("SYSIN");                
                       
                    Vector output;
                    try
                    {
                        output = CimSystemCall.runUtilityAsSubtask("IEBGENER", null, null, "SYSPRINT", null, null);
                    }
                    finally
                    {
                        dummydd.deallocate();
                    }
                       
                    if (saveTraceLevel < 9)
                    {
                      CimHostUtilities.setTraceLevel(saveTraceLevel);
                    }
                            

                    // Element 0 holds IEBGENER's return code; the remaining elements are its
                    // output lines. A nonzero code is traced and reported like an I/O failure.
                    int rc = ((Integer) output.elementAt(0)).intValue();
                       
                    if (rc != 0) 
                    {
                        for (int i = 1; i < output.size(); i++) 
                        {
                           CimHostUtilities.traceLine("IEBGENER: " 
                              + (String) output.elementAt(i), 1);
                        }
                        ioexception_occurred = true;
                        msgFillIn[0] = ivJobname;
                        msgFillIn[1] = "IEBGENER RC=" + rc;
                    }
                }
                catch (CimException e) 
                {
                    if (saveTraceLevel < 9)
                    {
                      CimHostUtilities.setTraceLevel(saveTraceLevel);
                    }
                    
                    cimexception_occurred = true;
                    cimexception = e;
                }
                
             }

             if (CimJavaConfiguration.cvSimulateMode) 
             {
                // In simulation mode no job runs, so the OK line is written here for
                // waitForCompletion to find.
                PrintWriter wrt = new PrintWriter(new BufferedWriter (new FileWriter(ivTmpHFSfile)));
                wrt.println(ok____Str);
                wrt.close();
             }

          } 
          
          catch (IOException e) 
          {
             ioexception_occurred = true;
             msgFillIn[0] = ivJobname;
             // only the message text of the exception is used
             msgFillIn[1] = e.getMessage();
          } 
          catch (CimException e)
          {
             throw e;
          }
          

          // then closes dd 

          // several DDs could be open, i.e. an exception could have been
          // thrown before both DDs could have been closed.  Therefore
          // these calls must be separate so one DD could be closed and not
          // the other and vice versa, etc.
          
          try 
          {
             // Each DD is freed in its own check, so either one can still be released when the
             // other was never created.
             if(dd != null)
             {
               dd.deallocate();
                
               if (CimJavaConfiguration.cvSubmitJobIndirect &&
                   !CimJavaConfiguration.cvKeepTempFilesForJob)
               {
                  // Only indirect mode has a temporary job data set. It is kept when
                  // cvKeepTempFilesForJob is set.
                  CimDatasetUtilities.deleteDataset(dd.getDataset(), null);
               }
             
               dd = null;
             }

             if(ddout != null)
             {
               ddout.deallocate();
               ddout = null;
             }
             
          } 
          catch (CimException e) 
          {
             // only keep the exception in the case where another one has not occurred
             if(!ioexception_occurred && !cimexception_occurred)
             {
               cimexception_occurred = true;
               cimexception = e;
             }
          }

          // The job counts as submitted only if nothing failed. A CimException takes precedence;
          // otherwise an I/O failure raises CIMS0140 with the job name and message.
          if(!(ioexception_occurred || cimexception_occurred))
          {
            this.submitted = true;
          }
          else if (cimexception_occurred)
          {
            throw cimexception;
          }
          else
          {
            CimJava.throwCimException
               (ivCaller, "CIMS0140", msgFillIn);
          }
          
          CimHostUtilities.traceLine("\tJob " + this.ivJobname + 
                           ": successfully submitted.", 7);
       } 
       else 
       {
          String [] msgFillIn = new String[1];
          msgFillIn[0] = ivJobname;
          // Submitting again before waitForCompletion raises CIMS0143.
          CimJava.throwCimException
                    (ivCaller, "CIMS0143", msgFillIn);
       }
    }     // end of submit()


    /**
     * Submits a job for processing.
     * Here is where the various parts of the job are put together in
     * one file. 
     */
    private void submit(int old) throws CimException 
    {
       if (!this.submitted) 
       {
          boolean ioexception = false;
          CimDatasetDD dd = null;
          String [] msgFillIn = new String[2];

          // 1st creates dd 

          try 
          {
             dd = new CimDatasetDD(null, new CimDatasetDDSysout("M","INTRDR"));
             prepareJob(dd);
          } 
          catch (IOException e) 
          {
             ioexception = true;
             msgFillIn[0] = ivJobname;
             msgFillIn[1] = e.getMessage();
          }

          // then closes dd 

          try 
          {
             if(dd != null)
             {
               dd.deallocate();
             }
             
             dd = null;
          } 
          catch (CimException e) 
          {
             // only keep the exception in the case where another one has not occurred
             if(!ioexception)
             {
               ioexception = true;
               msgFillIn[0] = ivJobname;
               msgFillIn[1] = e.getMessage();
             }
          }

          if(!ioexception)
          {
             this.submitted = true;
          }
          else
          {
            CimJava.throwCimException
               (ivCaller, "CIMS0140", msgFillIn);
          }
          
          CimHostUtilities.traceLine("\tJob " + this.ivJobname + 
                           ": successfully submitted.", 7);
       } 
       else 
       {
          String [] msgFillIn = new String[1];
          msgFillIn[0] = ivJobname;
          CimJava.throwCimException
                    (ivCaller, "CIMS0143", msgFillIn);
       }
    }     // end of submit()


    /**
     * Waits for a job to complete
     */
    public int waitForCompletion() throws CimException 
    {
        int rc = 0;

        // Submit-as-is jobs have no sync steps, so there is nothing to wait for.
        if (this.ivJobAlreadyComplete_SubmitAsIs) 
        {
          return rc;
        }

        if (this.submitted) 
        {
          //poll for a synchronization file to be written by the job

          String line = null;
          
          int waittime = 0; // time waited so far
          File file = new File(ivTmpHFSfile);
          // ivTimeout is in milliseconds. The loop stops once the waited time exceeds it. An
          // interrupted sleep is ignored and still counted.
          while (!file.exists()) 
          {
             try 
             {
                Thread.sleep(CimJavaConfiguration.JOB_NORMAL_COMPLETION_TIME_INCREMENT);
             } 
             catch (InterruptedException e) 
             {
             }

             waittime += CimJavaConfiguration.JOB_NORMAL_COMPLETION_TIME_INCREMENT;
            
             if (waittime > ivTimeout) 
             {
                break;
             }
          }

          if (file.exists()) 
          {
             // wait before opening the file for reading
             try 
             {
                // One second lets the writing step finish before the file is read.
                Thread.sleep(1000);
             } 
             catch (InterruptedException e) 
             {
             }

             BufferedReader rdr = null;
            
             try 
             {
                rdr = new BufferedReader(new FileReader(file));
                while ((line = rdr.readLine()) != null) 
                {
                   CimHostUtilities.traceLine
                        ("\tJob " + 
                        this.ivJobname + 
                        ": " + 
                        line.trim(), 
                        7);
                   // Each recognised line overwrites rc, so the last one decides; unrecognised
                   // lines leave it unchanged. The status strings are 13 characters long and must
                   // stay so for these comparisons. "ERROR RC=" does not overlap ERROR COND or
                   // ERROR ABEND.
                   if (line.substring(0,13).equals(ok____Str))
                   {
                      rc = 0;
                   }
                   else if (line.substring(0,9).equals(error_S))
                   {
                      // Example: "ERROR RC=8" gives 8.
                      rc = Integer.parseInt(line.substring(9).trim());
                   }
                   else if (line.substring(0,13).equals(error_Str))
                   {
                      rc = -1; 
                   }
                   else if (line.substring(0,13).equals(abend_Str))
                   {
                     rc = -2; 
                   }
                }
                
                rdr.close();
             } 
             catch (IOException e) 
             {
                CimHostUtilities.traceLine("\tJob " + this.ivJobname + 
                      ": Cannot read sync file.", 1);
               
                  String [] msgFillIn = new String[2];
                  msgFillIn[0] = ivJobname;
                  msgFillIn[1] = e.getMessage();
                CimJava.throwCimException(ivCaller, "CIMS0141", msgFillIn);
               
             }

             if (!CimJavaConfiguration.cvKeepTempFilesForJob)
             {
                // A failed delete is only traced.
                boolean couldDelete = file.delete();
                
                if (!couldDelete)
                {
                    CimHostUtilities.traceLine("\tCould not delete sync file "
                                                + file.getName() + ".", 1);
                }
             }
          } 
          else 
          {
             // timeout
             CimHostUtilities.traceLine("\tJob " + this.ivJobname + ": wait timed out.", 1);
             String [] msgFillIn = new String[1];
             msgFillIn[0] = ivJobname;
             // On timeout the job stays submitted and CIMS0144 is raised.
             CimJava.throwCimException(ivCaller, "CIMS0144", msgFillIn);
          }

          // Afterwards another wait raises CIMS0142, and submit is accepted again.
          this.submitted = false;
          return rc;
       } 
       else 
       {
          CimHostUtilities.traceLine("\tJob " + this.ivJobname + 
                      " has not been submitted yet.", 1);
          String [] msgFillIn = new String[1];
          msgFillIn[0] = ivJobname;
          CimJava.throwCimException(ivCaller, "CIMS0142", msgFillIn);
             
       }

       return rc;
    }     // waitForCompletion()



}     // End of Class CimJob
