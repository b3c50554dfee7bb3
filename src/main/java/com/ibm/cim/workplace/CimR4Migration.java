/*
 * Migrates a directory-held setup tree to the R4 layout in three steps that must run in order.
 * Step 1 copies the setup tree to a setupR4 sibling, rewrites pointers into the copy and switches
 * the shared context to it. Step 2 moves service lookup tables below their images and strips
 * copied bind configurations and configurations. Step 3 builds sysplex images, prunes jobs and
 * policies, settles duplicate-name and SMP/E zone conflicts among product homes through user
 * dialogs, turns the surviving product homes into packages under the dummy sysplex, and drops
 * dangling pointers. All steps share state through CimContext (ROOT_RESOURCE, DUMMY_SYSPLEX,
 * DIRECTORY) and through the static UI given to setUI.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimPolicyElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.ui.CimUILogon;

import java.util.Collections;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Has only static members, so the UI reference and trace objects are shared by every caller in the
 * process rather than held per migration.
 */
public class CimR4Migration
{
    private static CimMessageHandler ivMsgHandler;
    /**
     * Filled by the static initializer from CimContext and used by traceInformation only while
     * tracing is switched on.
     */
    private static CimExtendedTrace cvTrace;
    /**
     * Passed as the component name to every traceInformation call in the class.
     */
    private static final String cvCN = "CimR4Migration";
    /**
     * Target for progress updates and conflict dialogs in steps 2 and 3; it stays null until setUI
     * is called, so setUI must run before either of those steps.
     */
    private static CimUILogon cvUI = null;
    
    /**
     * Runs when the class is first used, so CimContext must already hold MSG_HANDLER and TRACE
     * entries by then for these fields to be filled.
     */
    static
    {
        ivMsgHandler = (CimMessageHandler)CimContext.get("MSG_HANDLER");
        cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
    }
    
    /**
     * Stores the UI that later receives updateProgressBar and displayDialog calls; a second call
     * replaces the first for every later step.
     */
    public static void setUI(CimUILogon ui)
    {
        cvUI = ui;
    }
    
    /**
     * copies the setup tree to the new setupR4 tree and switches to it
     * 
     * @param directory
     * @throws CimException
     */

    public static void migrateLDAPStep1(CimDirectoryAccess directory) throws CimException
    {
        // Method name passed with each trace call from this step; each method in the class defines
        // its own MN the same way.
        String MN = "migrateLDAPStep1";
        
        traceInformation("Start copying tree...", cvCN, MN);
        
        // create a new setup with new name 
        traceInformation("Copying sysplexes...", cvCN, MN);
        // ROOT_RESOURCE still holds the old setup at this point, and its directory element
        // supplies the attribute set used for the root of the copy.
        CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        
        CimDirectoryElement element = setup.getCimDirectoryElement();
        // Setting the discipline value before reading the attributes makes the set handed to
        // copyTree carry setupR4, which matches the RDN of targetDN built below.
        element.setAttribute("ibm-msysDiscipline", "setupR4");
        Attributes atts = element.getAttributes();
        
        // Product homes are left out of the bulk copy and copied one at a time below, each with
        // its own exclusion filter.
        String filter = "(!(objectClass=ibm-msysProductHome))";
        String sourceDN = "ibm-msysDiscipline=setup," + directory.getBaseDN();
        String targetDN = "ibm-msysDiscipline=setupR4," + directory.getBaseDN();
        
        // Both DNs are built from the same base, so the copy becomes a sibling of the old setup:
        // ibm-msysDiscipline=setup,<base> is copied to ibm-msysDiscipline=setupR4,<base>.
        directory.copyTree(filter, sourceDN, targetDN, true, atts);
        
        traceInformation("Copying product homes...", cvCN, MN);
        
        // Selects product homes under the old setup that are not also packages; packages are
        // therefore not copied by either pass.
        filter = "(&(!(objectClass=ibm-msysPackage))(objectClass=ibm-msysProductHome))";
        Enumeration enumeration = directory.search(sourceDN, filter, SearchControls.SUBTREE_SCOPE);
        
        // copy product homes one by one
        filter = "(&(!(objectClass=ibm-msysRequest))(!(ibm-msysPropertyName=CimHistory)))";
        while(enumeration.hasMoreElements())
        {
            SearchResult sr = (SearchResult)enumeration.nextElement();
            if(sr != null)
            {
                // The same relative name is expanded against both roots, so each product home
                // lands at the matching position below setupR4.
                String phSource = CimDirectoryAccess.getExpandedName(sr, sourceDN);
                String phTarget = CimDirectoryAccess.getExpandedName(sr, targetDN);
                directory.copyTree(filter, phSource, phTarget, true, null, true, true);
            }
        }
        
        // Pointers copied verbatim still name the old tree, so every entry of the new tree is
        // scanned once to redirect them.
        traceInformation("Fixing pointers...", cvCN, MN);
        
        // fix all pointers pointing to old setup 
        filter = "(objectclass=*)";
        enumeration = directory.search(targetDN, filter, SearchControls.SUBTREE_SCOPE);
        
        while(enumeration.hasMoreElements())
        {
            SearchResult sr = (SearchResult)enumeration.nextElement();
            if(sr != null)
            {
                String name = directory.getExpandedName(sr, targetDN);
                
                atts = sr.getAttributes();
                Enumeration idEnum = atts.getIDs();

                while(idEnum.hasMoreElements())
                {
                    String id = (String)idEnum.nextElement();
                    // Only attribute IDs ending in the lower-case text ptr count as pointers;
                    // endsWith is case-sensitive, so an ID ending in Ptr is skipped here.
                    if(id != null && id.endsWith("ptr"))
                    {
                        Attribute att = atts.get(id);
                        String ptr = null;
                        String newPtr = null;
                        // A failure on one value ends the value loop for this attribute only; the
                        // trace records the pair last tried and the scan carries on with the next
                        // attribute ID.
                        try{
	                        Enumeration valueEnum = att.getAll();
	                        
	                        while(valueEnum.hasMoreElements())
	                        {
	                            ptr = (String)valueEnum.nextElement();
	                            
	                            newPtr = null;
	                            // The comma in the search text keeps values already pointing at
	                            // setupR4 from matching, because setupR4, does not contain setup
	                            // followed by a comma.
	                            int index = ptr.indexOf("ibm-msysDiscipline=setup,");
	                            
	                            if(index > -1)
	                            {
	                                // The 25 skipped characters are the length of
	                                // ibm-msysDiscipline=setup, so
	                                // x=1,ibm-msysDiscipline=setup,o=base becomes
	                                // x=1,ibm-msysDiscipline=setupR4,o=base; only the first
	                                // occurrence in a value is rewritten.
	                                newPtr = ptr.substring(0, index) + "ibm-msysDiscipline=setupR4," + ptr.substring(index+25,ptr.length());
	    
	                                traceInformation("Found bad pointer: " + newPtr, cvCN, MN);
	                                // Replaces exactly the old value on the entry, leaving other
	                                // values of the same attribute untouched.
	                                directory.replaceAttributeValue(name,id,ptr,newPtr);
	                            }
	                        }
                        }catch(CimException cex){
                        	// do nothing because we can ignore this pointer
                        	traceInformation("Cannot modify ptr: " + ptr + " to " + newPtr, cvCN, MN);
                        }catch(NamingException e){
                        	// do nothing because we can ignore this pointer
                        	traceInformation("Cannot modify ptr: " + ptr + " to " + newPtr, cvCN, MN);
                        }
                    }
                }
            }
        }
        
        // now we must switch the tree to the new setup (including adding the dummy sysplex)
        switchToNewTree(directory);
        // switchToNewTree put setupR4 into ROOT_RESOURCE, so the root is read again to report the
        // DN now in use.
        setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        traceInformation("Switched to tree: " + setup.getDN(), cvCN, MN);
        
        traceInformation("LDAP migration Step 1 finished.", cvCN, MN);
    }
    
    /**
     * Runs after Step 1 on the switched tree. Each image's lookup tables are copied below the
     * image before the originals are deleted; then the copied bind configurations, the log file
     * attribute and the copied configurations are removed, and a longer job time-out is saved.
     * cvUI must be set beforehand.
     */
    public static void migrateLDAPStep2(CimDirectoryAccess directory) throws CimException
    {
        String MN = "migrateLDAPStep2";
        String filter;
        Vector images;
        
        // After Step 1 this root is setupR4, so every search below works on the new tree only.
        CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        
        //  copy all service lookup tables
        
        cvUI.updateProgressBar(7, null);
        traceInformation("Copying service lookup tables...", cvCN, MN);
        
        // The image list is fetched again before each phase of this step rather than held across
        // phases.
        images = setup.getAllImages();
        if(images != null && images.size() > 0)
        {
            for(int i = 0 ; i < images.size(); i++)
            {
                CimResImage image = (CimResImage)images.elementAt(i);
                traceInformation("Found image: " + image, cvCN, MN);                
                
		        // Only the first persistent bind configuration pointer of an image serves as the
		        // source of its lookup tables; images without such a pointer, or with an empty
		        // one, are skipped.
		        Vector persBCfgs = image.getPersistentBindConfigurationPtrs();
		        if(persBCfgs != null && persBCfgs.size() > 0)
		        {
			        String persBCfg = (String)persBCfgs.elementAt(0);
			        if(persBCfg != null && !persBCfg.equals(""))
			        {
				        filter = "(objectClass=ibm-msysServiceLookup)";
				        traceInformation("Copying: " + persBCfg, cvCN, MN);				                
				        // One-level scope takes only the lookup entries directly below the bind
				        // configuration, not entries nested deeper.
				        Enumeration result = directory.search(persBCfg, filter, SearchControls.ONELEVEL_SCOPE);
				        while(result.hasMoreElements())
				        {
				            SearchResult sr = (SearchResult)result.nextElement();
				            if(sr != null)
				            {
				                // Expanding the relative name against the image DN yields a search
				                // result whose DN sits directly below the image, so addToDirectory
				                // creates a new entry there instead of touching the original.
				                sr = directory.expandName(sr, image.getDN());
                                CimDirectoryElement element = new CimDirectoryElement(sr);
                                element.addToDirectory(directory);
				            }
				        }
			        }
		        }
            }
        }
        
        //  remove all service lookup tables
        cvUI.updateProgressBar(8, null);
        traceInformation("Removing old service lookup tables", cvCN, MN);
        filter = "(objectClass=ibm-msysServiceLookup)";
        // The removal search runs over the whole setupR4 tree, so the copies made above are found
        // by it as well and are kept or dropped by the parent check below.
        String sourceDN = setup.getDN();
        
        Enumeration enumeration = directory.search(sourceDN, filter, SearchControls.SUBTREE_SCOPE);
        while(enumeration.hasMoreElements())
        {
            SearchResult sr = (SearchResult)enumeration.nextElement();
            if(sr != null)
            {
                String name = directory.getExpandedName(sr, sourceDN);
                CimDN dn = new CimDN(name);
                // Only entries for which the value returned by removeLeftRDN starts with
                // ibm-msysConfigurationId are deleted; all other lookup entries stay.
                String parent = dn.removeLeftRDN();
                
                if(parent.startsWith("ibm-msysConfigurationId"))
                {
                    traceInformation("Removing service lookup: " + dn, cvCN, MN);  
                    directory.removeObject(name, 0);
                }
            }
        }
        
        traceInformation("Removing copied bind configurations...", cvCN, MN);      
        images = setup.getAllImages();
        
        if(images != null && images.size() > 0)
        {
            for(int i = 0 ; i < images.size(); i++)
            {
                CimResImage image = (CimResImage)images.elementAt(i);
                // Bind configurations flagged as copied are removed one by one, each through
                // removeObject with mode 2.
                Vector bcfgs = image.getAllCopiedBindConfigurations();
                
                if(bcfgs != null && bcfgs.size() > 0)
                {
                    for(int t = 0; t < bcfgs.size(); t++)
                    {
                        CimResBindConfiguration bcfg = (CimResBindConfiguration)bcfgs.elementAt(t);
                        if(bcfg != null)
                        {
                            traceInformation("Removing : " + bcfg, cvCN, MN);   
                            directory.removeObject(bcfg.getDN(), 2);
                        }
                    }
                }
                // after bind configurations are removed the log file attribute of the image is removed too
                image.getCimDirectoryElement().removeAttribute("ibm-msysLogFile");
            }
        }
        
        traceInformation("Removing copied configurations...", cvCN, MN);      
        
        images = setup.getAllImages();
        
        if(images != null && images.size() > 0)
        {
            for(int i = 0 ; i < images.size(); i++)
            {
                CimResImage image = (CimResImage)images.elementAt(i);
                // For each product home added to an image, the configurations of type 2 for that
                // image's name are collected and removed.
                Vector phs = image.getAddedProductHomes();
                
                if(phs != null && phs.size() > 0)
                {
                    for(int t = 0; t < phs.size(); t++)
                    {
                        CimResProductHome ph = (CimResProductHome)phs.elementAt(t);
                        if(ph != null)
                        {   
                            Vector cfgs = ph.getConfigurationsOfType(image.getName(), 2);
                            
                            if(cfgs != null && cfgs.size() > 0)
                            {
                                for(int s = 0; s < cfgs.size(); s++)
                                {
                                    CimResConfiguration cfg = (CimResConfiguration)cfgs.elementAt(s);
                                    if(cfg != null)
                                    {
                                        traceInformation("Removing : " + cfg, cvCN, MN);   
                                        directory.removeObject(cfg.getDN(), 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        /* increase job time out */
        
        CimWorkplaceProperties.setJobTimeOut(120000);
        // Writing the properties file keeps the raised time-out for later sessions as well as for
        // the rest of this run.
        CimWorkplaceProperties.writePropertiesToFile();
    }
    
    /**
     * migrates an older level of the LDAP structure to R4 level
     */
    
    public static void migrateLDAPStep3(CimDirectoryAccess directory) throws CimException
    {       
        // Final and largest step, run on the switched tree after Step 2. Order matters here:
        // sysplex images and scopes come first, jobs, log paths and policies next, then duplicate
        // and zone conflicts are settled before any product set is created, and dead pointers are
        // cleared last. A cancelled dialog returns early and leaves the later phases undone.
        String MN = "migrateLDAPStep3";
        
        CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        // Captured once; the job search expands its names against this DN.
        String targetDN = setup.getDN();
        
        // create a sysplex image for each sysplex
        
        cvUI.updateProgressBar(9, null);
        // Services with these names get the ibm-msysScope attribute widened to include the
        // sysplex, as done below.
        String[] sysplexScopeServices = {"RACFSecurity", "ParallelSysplex", "AMS", "SMS"};
        traceInformation("creating sysplex image...", cvCN, MN);
                
        Vector sysplexes = setup.getContainedOfClass("ibm-msysSysplex");
        traceInformation("Result: " + sysplexes, cvCN, MN);
        if(sysplexes != null && sysplexes.size() > 0)
        {
            for(int i = 0; i < sysplexes.size(); i++)
            {
                CimResSysplex sysplex = (CimResSysplex)sysplexes.elementAt(i);
                
                traceInformation("checking sysplex: " + sysplex, cvCN, MN);
                CimResImage focalPointImg = null;
                // A focal point already recorded on the sysplex wins; the search in the else
                // branch runs only when none is set.
                String imageName = sysplex.getFocalPoint();
                if(imageName != null && !imageName.equals(""))
                {
                	// Looks up the focal image by name below the sysplex; if no image has that
                	// name the driving system and binder steps below are skipped.
                	focalPointImg = (CimResImage)sysplex.getContainedWithName("ibm-msysImage", imageName);
                }
                else
                {
                    // search focal point image: 
                    // the image must be different to SYSPLEX_IMAGE and have a persistent binder conversation
                    Vector images = sysplex.getContainedOfClass("ibm-msysImage");
                    if(images != null && images.size() > 0)
                    {
                        for(int t = 0; t < images.size(); t++)
                        {
                            // Takes the first image, in list order, that is not SYSPLEX_IMAGE and
                            // has at least one persistent bind configuration pointer, and stops
                            // looking.
                            CimResImage img = (CimResImage)images.elementAt(t);
                            if(!img.getName().equals("SYSPLEX_IMAGE"))
                            {
                                Vector bcPtrs = img.getPersistentBindConfigurationPtrs();
                                if(bcPtrs != null && bcPtrs.size() > 0)
                                {
                                    focalPointImg = img;
                                    break;
                                }
                            }
                        }
                    }
                }
                traceInformation("Focal point image of sysplex " + sysplex + ": " + focalPointImg, cvCN, MN);
                // create sysplex image: 
                
                CimDefineImageAtts atts = new CimDefineImageAtts("SYSPLEX_IMAGE", "NA", "NA", "NA", "NA");
                // locateOrCreateTask reuses an existing define-image task on the sysplex or makes
                // one; addImage is followed by endExecution so the task is finished once
                // SYSPLEX_IMAGE has been added.
                CimTaskDefineImage taskDefImg = (CimTaskDefineImage)sysplex.locateOrCreateTask("tDefineImage");
                
                traceInformation("Adding sysplex image " + atts, cvCN, MN);
                taskDefImg.addImage(atts, null, false);
                taskDefImg.endExecution();
                
                // set sysplex driving system: 
                if(focalPointImg != null)
                {
                    // The driving system is the system of the focal image; an image without a
                    // system leaves the driving system unset but the binder work below still runs.
                    CimResSystem system = focalPointImg.getSystem();
                    if(system != null)
                    {
	                    traceInformation("Setting sysplex driving system " + system + " for sysplex " + sysplex, cvCN, MN);
	                    sysplex.setSysplexDrivingSystem(system.getName());
                    }
                    
                    /* 
                     * create new persistent binder conversation with the sysplex image
                     */
                    CimResImage sysplexImage = sysplex.getSysplexImage();
                    if(sysplexImage != null)
                    {
                    	// Each persistent bind configuration of the focal image is mirrored for
                    	// the new sysplex image.
                    	Vector veBCPtrs = focalPointImg.getPersistentBindConfigurationPtrs();
                    	if (null != veBCPtrs && 0 != veBCPtrs.size())
                    	{
                    		for (int j = 0; j < veBCPtrs.size(); j++)
                    		{
                    			String bcDN = (String)veBCPtrs.elementAt(j);
                    			
                    			// The parent of a bind configuration is taken as its product home,
                    			// and only product homes found in this sysplex are handled;
                    			// pointers into other sysplexes are skipped.
                    			String phDN = CimResource.getParentDNFromDN(bcDN);
                    			CimResProductHome assocPh = (CimResProductHome)
	                    			sysplex.getContainedWithDN(phDN, "ibm-msysProductHome");

                    			if(assocPh != null)
                    			{
                    			    // Ensures the product home has a persistent binder
                    			    // conversation with the sysplex image, reusing one that
                    			    // already exists.
                    			    assocPh.locateOrCreatePersistentBC(sysplexImage);
                    			    
                					Vector veServicesOfAssocPh =
	                					assocPh.getContainedOfClass("ibm-msysService");
                					if (null != veServicesOfAssocPh && 0 < veServicesOfAssocPh.size())
                					{
                						for (int k = 0; k < veServicesOfAssocPh.size(); k++)
                						{
                						    CimResService srv = (CimResService)veServicesOfAssocPh.elementAt(k);
                						                        						    
                						    String name = srv.getServiceName();
                						    
                						    traceInformation("Service name: " + name, cvCN, MN);
                						    
                						    for(int w = 0; w < sysplexScopeServices.length; w++)
                						    {
	                						    // For example, a service named RACFSecurity gets the
	                						    // scope SYSTEM, SYSPLEX, while SMS is limited to
	                						    // SYSPLEX; names outside the list keep their scope.
	                						    if(sysplexScopeServices[w].equals(name))
	                						    {
		                						    String scope = "SYSTEM, SYSPLEX";
		                						    if(name.equals("SMS"))
                                                    {
                                                        scope = "SYSPLEX";
                                                    }
		                						    
		                						    directory.setAttributeValue(srv.getDN(), "ibm-msysScope", scope);
	                						    }
                						    }
                    					}
        							}
								}
                    		}
                    	}
                    }
                }                
                // Runs for every sysplex, even when no focal image was found, so each sysplex ends
                // with SYSPLEX_IMAGE as its focal point.
                sysplex.setFocalPoint("SYSPLEX_IMAGE");
            }
        }
                
        cvUI.updateProgressBar(1, null);
        // delete all old jobs
        
        traceInformation("Deleting old jobs from ldap...", cvCN, MN);
        String filter = "(objectClass=ibm-msysJob)";
        // Every job entry anywhere below the setup is deleted, whatever its state.
        Enumeration enumeration = directory.search(setup.getDN(), filter, SearchControls.SUBTREE_SCOPE);
        while(enumeration.hasMoreElements())
        {
            SearchResult sr = (SearchResult)enumeration.nextElement();
            // The search returns relative names, so each result is expanded to a full DN before
            // its name is used for removal.
            sr = directory.expandName(sr, targetDN);
            CimDirectoryElement job = new CimDirectoryElement(sr);
            
            if(job != null)
            {
                traceInformation("Removing job: " + job.getName(), cvCN, MN);
                directory.removeObject(job.getName(), 2);
            }
        }
        
        // move log dir to system property
        

        cvUI.updateProgressBar(2, null);
        
        traceInformation("Moving log directory to system property...", cvCN, MN);
        
        Vector systems = setup.getAllSystems();
        if(systems != null && systems.size() > 0)
        {
            for(int i = 0; i < systems.size(); i++)
            {
                CimResSystem system = (CimResSystem)systems.elementAt(i);
                // Reads the LogDirectoryName policy of the General category, taking it from the
                // system or, by the method's name, from further up the tree.
                String policy = system.getPolicyValueUp("General", "LogDirectoryName");
                
                if(policy != null && !policy.equals(""))
                {
                    // The policy string is parsed as a keyword and value pair, and only the value
                    // part becomes the system's logFilePath.
                    CimKeywordValue kwv = new CimKeywordValue(policy);
                    String value = kwv.getValue();
                    traceInformation("Set log directory " + value + " for system " + system, cvCN, MN);
                    system.setAttribute("logFilePath", value);
                    // Writes the changed system entry back so the path is kept in the directory.
                    system.updateToDirectory(false);
                }
            }
        }
        
        traceInformation("Migrating policies...", cvCN, MN);
        // remove all product home policies and all general policies which are not editable
        
        filter = "(objectClass=ibm-msysPolicy)";
        Enumeration policies = directory.search(setup.getDN(), filter, SearchControls.SUBTREE_SCOPE);
        
        while(policies.hasMoreElements())
        {
            SearchResult sr = (SearchResult)policies.nextElement();
            sr = directory.expandName(sr, setup.getDN());
            CimPolicyElement policy = new CimPolicyElement(sr);
            
            String category = policy.getAttribute("ibm-msysPolicyCategory");
            String name = policy.getAttribute("ibm-msysPolicyName");
            
            String dn = policy.getName();
            CimDN parentDN = new CimDN(dn);
            // The leftmost RDN is stripped, leaving the DN of the object that owns the policy; its
            // first RDN tells whether the owner is a product home.
            parentDN.removeLeftRDN();
            String parent = parentDN.toString();
            
            // Every policy owned directly by a product home is removed, whatever its category or
            // name.
            if(parent.startsWith("ibm-msysProductHome"))
            {
                traceInformation("Removing policy " + name + " for " + parent, cvCN, MN);
                directory.removeObject(dn, 0);
            }
            else
            {
	            if(category.equals("General"))
	            {
	                // General policies survive only when named ProclibAllocation,
	                // SysplexFocalPoint, SysplexDrivingSystem or DynamicSupporterOrdering;
	                // policies of other categories are kept.
	                if(!name.equals("ProclibAllocation") && !name.equals("SysplexFocalPoint") 
                        && !name.equals("SysplexDrivingSystem") && !name.equals("DynamicSupporterOrdering"))
	                {
	                    traceInformation("Removing policy " + name + " for " + parent, cvCN, MN);
	                    directory.removeObject(dn, 0);
	                }
	            }
            }
        }
        
        // computes product set table
        
        cvUI.updateProgressBar(10, null);
        
        traceInformation("Migration product homes...", cvCN, MN);
        // resultingPhs collects candidate product homes, names records every name seen with
        // repeats, and duplicateNames lists each repeated name once.
        Vector resultingPhs = new Vector();
        Vector duplicateNames = new Vector();
        Vector names = new Vector();
        
        // create a list of all product homes which will also be saved as product sets
        
        sysplexes = setup.getContainedOfClass("ibm-msysSysplex");
        
        if(sysplexes != null && sysplexes.size() > 0)
        {
            Enumeration sysplexEnum = sysplexes.elements();
            while(sysplexEnum.hasMoreElements())
            {
                CimResSysplex sysplex = (CimResSysplex)sysplexEnum.nextElement();
                traceInformation("Sysplex: " + sysplex, cvCN, MN);
                
                // migrate only product homes which are children of a sysplex
                Vector phs = sysplex.getContainedOfClass("ibm-msysProductHome");
                
                if(phs != null && phs.size() > 0)
                {
                    Enumeration phEnum = phs.elements();
                    while(phEnum.hasMoreElements())
	                {
	                    CimResProductHome ph = (CimResProductHome)phEnum.nextElement();
	                    traceInformation("Found product home: " + ph, cvCN, MN);
	                    
	                    // Example: sysplexes A and B each holding product home P1 give names [P1,
	                    // P1], duplicateNames [P1] and both homes in resultingPhs.
	                    if(names.contains(ph.getName()))
	                    {
	                        if(!duplicateNames.contains(ph.getName()))
	                        {
	                           duplicateNames.addElement(ph.getName());
	                        }
	                    }
	                    
	                    names.addElement(ph.getName());
	                    resultingPhs.addElement(ph);
	                }
                }
            }
        }
        
        // handle duplicate names
        
        if(duplicateNames.size() > 0)
        {
            enumeration = duplicateNames.elements();
            while(enumeration.hasMoreElements())
            {
                // duplicatePhNames starts with the product home name itself, then gains one
                // CIMW1022 message per home that must be kept; it becomes the dialog fill-ins.
                Vector duplicatePhNames = new Vector();
                Vector duplicatePhs = new Vector();
                
                String name = (String)enumeration.nextElement();
                duplicatePhNames.addElement(name);
                
                // Iterating over a clone allows the removals below from resultingPhs without
                // disturbing the enumeration.
                Enumeration phEnum = ((Vector)resultingPhs.clone()).elements();
                while(phEnum.hasMoreElements())
                {
                    CimResProductHome ph = (CimResProductHome)phEnum.nextElement();
                    if(ph.getName().equals(name))
                    {
                        // A duplicate is worth keeping only if another product home names it as
                        // origin or it has customized configurations; otherwise it is removed from
                        // the list and the directory at once.
                        if(hasClones(resultingPhs, ph) || hasCustomization(ph))
                        {
                            CimMessage text = CimContext.getCimMessage("CIMW1022", new String[]{ph.getName(), ph.getSysplex().getName()});
                            duplicatePhNames.addElement(text.getText(false));
                            duplicatePhs.addElement(ph);
                            traceInformation("Found duplicate: " + text.getText(false), cvCN, MN);
                        }
                        else
                        {
                            resultingPhs.remove(ph);
                            ph.remove();
                        }
                    }
                }
                
                // More than one entry means at least one keepable duplicate was found besides the
                // name header, so the user picks which sysplex keeps it.
                if(duplicatePhNames.size() > 1)
                {
                    // let the user select the sysplex whose product home is kept
                    
                    String[] fillins = new String[duplicatePhNames.size()];
                    duplicatePhNames.copyInto(fillins);
                    String selectedPh = (String)cvUI.displayDialog("PH_NAME_CONFLICT", fillins);
                    
                    // A null or empty answer is treated as a cancellation and ends the whole step,
                    // leaving all later phases undone.
                    if(selectedPh == null) return;
                    if(selectedPh.equals("")) return;
                    
                    // The last whitespace-separated token of the selected text is taken as the
                    // sysplex name.
                    StringTokenizer stk = new StringTokenizer(selectedPh);
                    String selectedSysplex = null;
                    while(stk.hasMoreTokens())
                    {
                        selectedSysplex = stk.nextToken();
                    }
                    traceInformation("Selected sysplex: " + selectedSysplex, cvCN, MN);
                    
                    if(duplicatePhs.size() > 0)
                    {
                        for(int i = 0; i < duplicatePhs.size(); i++)
                        {
                            CimResProductHome ph = (CimResProductHome)duplicatePhs.elementAt(i);
                            CimResSysplex sysplex = ph.getSysplex();
                            
                            // Case-insensitive sysplex match; every keepable duplicate outside the
                            // chosen sysplex is removed from the directory and from resultingPhs.
                            if(!sysplex.getName().equalsIgnoreCase(selectedSysplex))
                            {
                                // remove all product homes except for the selected
                                ph.remove();
                                resultingPhs.remove(ph);
                            }
                        }
                    }
                    
                }
            }
        }
        
        traceInformation("Start zone conflict handling...", cvCN, MN);
        
        // check for product homes with conflicting SMP/E zones
        if(resultingPhs != null && resultingPhs.size() > 0)
        {
            for(int i = 0; i < resultingPhs.size(); i++)
            {
                CimResProductHome ph = (CimResProductHome)resultingPhs.elementAt(i);
                // check if the product home must be migrated
                traceInformation("Checking ph: " + ph.toString(), cvCN, MN);
                // Guards against entries removed earlier in this pass.
                if(resultingPhs.contains(ph))
                {
	                Vector conflict = findZoneConflict(resultingPhs, ph);
	                
	                if(conflict.size() > 0)
	                {
	                    // The current product home is added so the pruning and the dialog cover
	                    // every member of the conflict group.
	                    conflict.addElement(ph); // add the current product home to the others
	                    int start = resultingPhs.size();
	                    // Drops members without clones or customization from both lists and the
	                    // directory; what stays are homes the user must choose between.
	                    conflict = removeUselessPHs(resultingPhs, conflict); // check if clones exist, etc.
	                    // Lists may have shrunk, so the index is reset to -1 and the loop's
	                    // increment restarts the scan at element 0.
	                    i = -1; // to restart the loop with first object in case there were changes
	                    
	                    if(conflict.size() > 1) // one of the conflicting product homes must be removed (including relationships)
	                    {
	                    	Vector conflictNames = new Vector();
	                    	// empty first entry in the dialog
	                    	conflictNames.addElement("");
	                        enumeration = conflict.elements();
	                        while(enumeration.hasMoreElements())
	                        {
	                            CimResProductHome tempPh = (CimResProductHome)enumeration.nextElement();
	                            CimMessage text = CimContext.getCimMessage("CIMW1022", new String[]{tempPh.getName(), tempPh.getSysplex().getName()});
		                        conflictNames.addElement(text.getText(false));
		                        traceInformation("Found conflicting zone: " + text.getText(false), cvCN, MN);

	                        }
	                        // display dialog to select the product home that is kept
	                        String[] fillins = new String[conflictNames.size()];
	                        conflictNames.copyInto(fillins);
	                        
	                        // The selection is the text of one CIMW1022 message built above.
	                        String selectedPh = (String)cvUI.displayDialog("PH_ZONE_CONFLICT", fillins);
	                        traceInformation("Selected: " + selectedPh, cvCN, MN);
	                        if(selectedPh == null) return; // migration was cancelled
	                        if(selectedPh.equals("")) return; // migration was cancelled
	                        
	                        // remove all conflicting product homes except the selected one
	                        StringTokenizer stk = new StringTokenizer(selectedPh);
	                        // The first whitespace-separated token of the selection is used as the
	                        // product home name to keep.
	                        selectedPh = stk.nextToken();
	                        
	                        // Every group member with another name is removed, then the scan
	                        // restarts from the first element.
	                        removeAllOtherPHs(resultingPhs, conflict, selectedPh);
	                        i = -1;
	                    }
	                }
                }
            }
        }
        
        // migrate created product homes to packages
        
        enumeration = ((Vector)resultingPhs.clone()).elements();
        // A clone is iterated because product homes may be removed from resultingPhs within this
        // loop.
        while(enumeration.hasMoreElements())
        {
            CimResProductHome ph = (CimResProductHome)enumeration.nextElement();
            
            traceInformation("Processsing ph: " + ph.getName(), cvCN, MN);
            
            // save set status into LDAP
            
            directory.setAttributeValue(
                ph.getDN(), "ibm-msysProductSetStatus", String.valueOf(2));
            
            // check the product set origin ptr
            String phPtr = ph.getAttribute("ibm-msysProductHomeOriginPtr");
            // The origin pointer decides how a product home without SMP/E data is handled below.
            traceInformation("product set origin ptr: " + phPtr, cvCN, MN);
            
            // Any target zone found below the product home marks it as an SMP/E product set.
            String[] zones = getSMPEZones(ph);
            
            if(zones != null && zones.length > 0)
            {
                // remove origin ptr -> then it is a normal product set
                
            	traceInformation("has SMPE info", cvCN, MN);
                // With zones present the origin pointer is removed, so the set stands on its own
                // instead of being a clone.
                if(phPtr != null && !phPtr.equals(""))
                {
                	traceInformation("will make it a normal SMPE product set by removing the originPtr", cvCN, MN);
                    ph.getCimDirectoryElement().removeAttribute("ibm-msysProductHomeOriginPtr");
                }
            }
            else
            {
            	traceInformation("has no SMPE info", cvCN, MN);
                // no SMPE info available -> clone or regular product home
                // delete clone if it points to a deleted product home
                
                if(phPtr != null && !phPtr.equals(""))
                {
                    // An origin pointer starting with ibm-msysProductHome marks a clone of another
                    // product home.
                    if(phPtr.startsWith("ibm-msysProductHome")) // check if phPtr points to product home
                    {
                        try{
                            
                            // If the origin still exists, the clone is re-pointed at the package
                            // that origin will become under the dummy sysplex.
                            if(directory.exists(phPtr))
                            {
                                // re-link origin to the product set under the dummy sysplex
                                String originName = new CimDN(phPtr).getValue("ibm-msysProductHome");
                                
                                if(originName !=null)
                                {
                                    // The dummy sysplex was stored in CimContext by
                                    // switchToNewTree, so Step 1 must have run in this session.
                                    CimResDummySysplex msysplex = (CimResDummySysplex)CimContext.get("DUMMY_SYSPLEX");
                                    String newOriginPtr =
                                        "ibm-msysPackageName=" + originName + "," + msysplex.getDN();
                                    
	                                traceInformation("Valid Clone: re-link origin to: " + newOriginPtr, cvCN, MN);
	                                ph.setAttribute("ibm-msysProductHomeOriginPtr", newOriginPtr);
                                }
                            }
                            else
                            {
                            	// remove the clone 
                                traceInformation("clone source does not exist -> deleted", cvCN, MN);
                                // A clone whose origin no longer exists is removed from the
                                // directory and from the candidates.
                                ph.remove();
                                resultingPhs.remove(ph);
                            }
                        }
                        catch(NamingException e)
                        {
                        	// remove the clone product home
                            ph.remove();
                            // A failed existence check is handled like a missing origin, so the
                            // clone is removed.
                            resultingPhs.remove(ph);
                        }
                    }
                    else // regular product home without SMP/E info
                    {
                        // Any other origin pointer marks a regular product home; its origin file
                        // is looked up through the matching entry of the old tree.
                        traceInformation("Regular product home without SMP/E info (Modelprod etc.). Set originPtr to input XML file", cvCN, MN);
                        String originFilePtr = null;

                        // set original file name to input file if input file is available
                        try{
                        	// map the pointer back to the old tree
                            int index = phPtr.indexOf("ibm-msysDiscipline=setupR4,");
                            
                            // Subtracting 27, the length of ibm-msysDiscipline=setupR4, maps
                            // x=1,ibm-msysDiscipline=setupR4,o=base back to
                            // x=1,ibm-msysDiscipline=setup,o=base; pointers without that text are
                            // used unchanged.
                            String ptrToOldTree = phPtr;
                            if(index > -1)
                            {
                                ptrToOldTree = phPtr.substring(0, index) + "ibm-msysDiscipline=setup," + 
                                	       phPtr.substring(index+27, phPtr.length());
                                
                                traceInformation("Pointer to original package: " +ptrToOldTree, cvCN, MN);
                            }
                            
                            if(directory.exists(ptrToOldTree)){
                                // The old entry's own origin pointer is copied to the product home
                                // as its origin.
                                originFilePtr = directory.getAttributeValue(ptrToOldTree, "ibm-msysProductHomeOriginPtr");
                            }
                            else{
                            	// When the old entry is missing, or the lookup throws, the origin
                            	// becomes ibm-msysFileName=- so a value is still set.
                            	originFilePtr = "ibm-msysFileName=-"; // use "-" as a default for a missing origin file
                            }
                        }
                        catch(NamingException ne)
                        {
                            originFilePtr = "ibm-msysFileName=-"; // use "-" as a default for a missing origin file
                        }
                        
                        // An origin read from the old tree may be null or empty; in that case the
                        // existing pointer is left as it is.
                        if(originFilePtr != null && originFilePtr.length() > 0)
                        {
                            traceInformation("set origin ptr to: " + originFilePtr, cvCN, MN);
                            ph.setAttribute("ibm-msysProductHomeOriginPtr", originFilePtr);
                        }
                    }
                }
                else
                {
                    // no origin ptr
                	traceInformation("deleted because no origin ptr", cvCN, MN);
                    // A product home without SMP/E zones and without an origin pointer is not
                    // migrated and is removed.
                    ph.remove();
                    resultingPhs.remove(ph);
                }
            }
            
        }
        // create product sets
        
        traceInformation("Creating product sets...", cvCN, MN);
        // Each remaining candidate becomes a package named after it under the dummy sysplex.
        enumeration = resultingPhs.elements();
        while(enumeration.hasMoreElements())
        {
            CimResProductHome ph = (CimResProductHome)enumeration.nextElement();
            
            CimResDummySysplex msysplex = (CimResDummySysplex)CimContext.get("DUMMY_SYSPLEX");
            String source = ph.getDN();
            String target;
            
            // Example: product home P1 yields ibm-msysPackageName=P1,<dummy sysplex DN>.
            target = "ibm-msysPackageName=" + ph.getName() + "," + msysplex.getDN();
            
            traceInformation("creating product set: " + target, cvCN, MN);
            
            cvUI.updateProgressBar(4, ph.getName());
            
            CimDirectoryElement sourceElement = ph.getCimDirectoryElement();
            // The attributes are cloned before the package fields are added, which keeps the
            // product home's own element free of those changes.
            Attributes attributes = (Attributes)sourceElement.getAttributes().clone();
            CimDirectoryElement element = new CimDirectoryElement(target, attributes);

            // Adds the package class and fixed descriptive fields on top of the copied product
            // home attributes; the status is set to 2, the value already stored on the product
            // home above.
            element.setAttribute("ibm-msysPackageName", ph.getName());
            element.addAttributeValue("objectClass", "ibm-msysPackage");
            element.setAttribute("caption", ph.getName());
            element.setAttribute("identifyingNumber", "0000-000");
            element.setAttribute("version", "00.00.00");
            element.setAttribute("description", ph.getName());
            element.setAttribute("vendor", "IBM");
            element.setAttribute(
                "ibm-msysProductSetStatus", 2);
            
            Attributes atts = element.getAttributes();
            traceInformation("attributes of ph: " + atts, cvCN, MN);            
            filter = "(objectClass=*)";
            
            // The copy uses an all-matching filter; objects that do not belong in a product set
            // are deleted right afterwards.
            directory.copyTree(filter, source, target, true, atts, true, true);
            
            // set phOriginPtr of old product home to the new package
            directory.setAttributeValue(source, "ibm-msysProductHomeOriginPtr", target);
            
            // remove all unused objects from product set
            traceInformation("Remove unused objects in product set...", cvCN, MN);
            cvUI.updateProgressBar(5, ph.getName());
            String[] removeClasses = null;
            removeClasses =
                new String[]{"ibm-msysBindConfiguration", "ibm-msysConfiguration",
                             "ibm-msysBindRequest", "ibm-msysActivationRequest"};
            // Bind configurations, configurations, bind requests and activation requests copied
            // from the product home are deleted from the new set.
            directory.deleteTree(target, removeClasses);
            
            // remove service objects except instances 0 and 1
            filter = "(objectClass=ibm-msysService)";
            // Only service entries directly below the package are checked.
            NamingEnumeration ne = directory.search(target, filter, SearchControls.ONELEVEL_SCOPE);
            
            while(ne.hasMoreElements())
            {
                SearchResult sr = (SearchResult)ne.nextElement();
                
                if(sr != null)
                {
                    CimDirectoryElement srv = new CimDirectoryElement(sr, target);
                    String instId = srv.getAttribute("ibm-msysInstanceId");
                    // Service instances with IDs 0 and 1 stay in the product set; every other
                    // instance is removed.
                    if(!instId.equals("0") && !instId.equals("1")) 
                    {
                        directory.removeObject(srv.getName(), 2);
                    }
                }
            }
        }
        
        // clean up the remaining product homes
                
        cvUI.updateProgressBar(8, null);
        traceInformation("Final check of product homes...", cvCN, MN);
        
        // Runs over the same candidates; each product home either hands its software data to its
        // product set or is deleted.
        enumeration = resultingPhs.elements();
        while(enumeration.hasMoreElements())
        {
            CimResProductHome ph = (CimResProductHome)enumeration.nextElement();
            
            CimResDummySysplex msysplex = (CimResDummySysplex)CimContext.get("DUMMY_SYSPLEX");
            
            String source = ph.getDN();
            String target;
            target = "ibm-msysPackageName=" + ph.getName() + "," + msysplex.getDN();
            
            String[] removeClasses = null;
            
            // Product homes still used by images stay but lose files, software elements, products
            // and SMP/E info, which now live in the product set.
            if(ph.getImages().size() > 0)
            {
            	
            	// remove all objects which are now kept in the product set
                traceInformation("Remove unused objects in product home: " + ph.getName(), cvCN, MN);
                removeClasses =
                    new String[]{"ibm-msysFile", "ibm-msysSoftwareElement", 
                                 "ibm-msysProduct", "ibm-msysSMPEInfo"};
                    directory.deleteTree(source, removeClasses);
                    
                // re-link service file pointers to the product set
                    
                traceInformation("relinking service files for: " + source, cvCN, MN);    
                    
                filter = "(objectClass=ibm-msysService)";
                // Support and dialog file pointers of the remaining services still name the
                // product home and are re-pointed at the package.
                Enumeration serviceEnum = directory.search(source, filter, SearchControls.ONELEVEL_SCOPE);
                
                while(serviceEnum.hasMoreElements())
                {
                	SearchResult sr = (SearchResult)serviceEnum.nextElement();
                	sr = directory.expandName(sr, source);
                	
                	if(sr != null)
                	{
                		Attributes serviceAtts = sr.getAttributes();
                		Enumeration idEnum = serviceAtts.getIDs();
                		
                		while(idEnum.hasMoreElements())
                		{
                			String id = (String)idEnum.nextElement();
                			
                			// Only these two attribute IDs are re-linked, compared
                			// case-insensitively.
                			if(id.equalsIgnoreCase("ibm-msysSupportFilePtr") ||
                			   id.equalsIgnoreCase("ibm-msysDialogFilePtr"))
                			{
                				// relink pointers
                				
                				Attribute att = serviceAtts.get(id);
                				try{
                				Enumeration valueEnum = att.getAll();
                				
                				while(valueEnum.hasMoreElements())
                				{
                					String ptr = (String)valueEnum.nextElement();
                					traceInformation("Found bad service ptr: " + ptr, cvCN, MN);    
                					// Only values ending in the product home DN are changed;
                					// example: ibm-msysFileName=F,<source> becomes
                					// ibm-msysFileName=F,<target>.
                					if(ptr.endsWith(source))
                					{
                						String newPtr = ptr.substring(0, ptr.length() - source.length()) + target;
                						
                						traceInformation("New pointer is: " + newPtr, cvCN, MN);    
                						directory.replaceAttributeValue(
                							sr.getName(),id,ptr,newPtr);
                					}
                				}
                				}catch(NamingException e){ e.printStackTrace(); }
                			}
                		}
                	}
                }
            }
            else
            {
                // product homes with no images will be removed
                traceInformation("Removing unused product home: " + ph.getName(), cvCN, MN);
                // A product home without images is removed, while its product set created above
                // stays.
                ph.remove();
            }
        }
        
        // check unresolved links
        // all pointers must be checked and removed if the pointed object does not exist
        
        cvUI.updateProgressBar(6, null);
        traceInformation("Checking unresolved links", cvCN, MN);
        filter = "(objectclass=*)";
                
        // Scans every entry of the migrated tree, checking pointer values for targets that no
        // longer exist.
        String sourceDN = setup.getDN();
        enumeration = directory.search(sourceDN, filter, SearchControls.SUBTREE_SCOPE);
        
        
        while(enumeration.hasMoreElements())
        {      	
            SearchResult sr = (SearchResult)enumeration.nextElement();
            if(sr != null)
            {
                String name = CimDirectoryAccess.getExpandedName(sr, sourceDN);
                Attributes atts = sr.getAttributes();
                Enumeration idEnum = atts.getIDs();
                
                while(idEnum.hasMoreElements())
                {
                    String id = (String)idEnum.nextElement();
                    // Origin pointers are left out of the scan because some of them hold file
                    // references such as ibm-msysFileName=-, not entry DNs.
                    if(id != null && id.endsWith("ptr") && !id.equalsIgnoreCase("ibm-msysProductHomeOriginPtr"))
                    {
                        // read attribute values and check if pointed objects exits
                        
                        Attribute att = atts.get(id);
                        try{
	                        Enumeration valueEnum = att.getAll();
	                        
                        
                        
	                        while(valueEnum.hasMoreElements())
	                        {
	                            String ptr = (String)valueEnum.nextElement();
	                            // Each pointer value is checked on its own, and only the values
	                            // whose target is missing are removed.
	                            boolean exists = directory.exists(ptr);
                                
	                            if(!exists)
	                            {
	                                traceInformation("Removing dead pointer: " + ptr + " in " + name, cvCN, MN);
	                                directory.removeAttributeValue(name, id, ptr);
	                            }
	                        }
                        }
                        catch(CimException cex)
                        {
                        	// remove the source element in this case
                        	traceInformation("Removing object: " + name, cvCN, MN);
                        	// A CimException while checking or removing makes the whole entry
                        	// owning the pointer be deleted.
                        	directory.removeObject(name, 2);
                        }
                        catch(NamingException e){
                        	// A naming failure leaves the pointer in place and the scan carries
                        	// on.
                        	traceInformation("Cannot delete dead pointer!!!", cvCN, MN);
                        	e.printStackTrace();
                        }
                    }
                }
            }
        }
        
        
        // Records the migration under the base DN with the values MigrationR4 and Verification
        // once all phases have run.
        CimLogonSetup.setPublicMsysInfo(directory.getBaseDN(), directory, "MigrationR4", "Verification");
                
        traceInformation("Migration finished.", cvCN, MN);
    }

 
    /**
     * checks if pending requests, bind configurations or job steps exist
     */
    public static String checkMigrationPrerequisits(CimDirectoryAccess dirAccess) throws CimException
    {
        // Runs three subtree searches under the current root and reports only the first hit of
        // each, so the result holds at most three CIMW1000 messages concatenated; null means
        // nothing blocks the migration.
        String MN = "checkMigrationPrerequisits";
        
        String result = "";       
        
        CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        String sourceDN = setup.getDN();

        // Matches requests whose status is anything other than 24.
        String filter = "(&(objectClass=ibm-msysRequest)(!(ibm-msysRequestStatus=24)))";
        
        Enumeration enumeration = dirAccess.search(sourceDN, filter, SearchControls.SUBTREE_SCOPE);
        
        if(enumeration.hasMoreElements())
        {
            CimDirectoryElement element = new CimDirectoryElement((SearchResult)enumeration.nextElement());
            String[] fillins = {element.getName()};
            // The message is appended through its string form; later checks append to the same
            // text.
            result = result + CimContext.getCimMessage("CIMW1000", fillins);    
        }
        // Matches bind configurations whose status is neither 4 nor 5.
        filter = "(&(objectClass=ibm-msysBindConfiguration)" +
        		"(!(ibm-msysConfigurationStatus=4))" +
        		"(!(ibm-msysConfigurationStatus=5)))";
        
        enumeration = dirAccess.search(sourceDN, filter, SearchControls.SUBTREE_SCOPE);
        
        if(enumeration.hasMoreElements())
        {
            CimDirectoryElement element = new CimDirectoryElement((SearchResult)enumeration.nextElement());
            String[] fillins = {element.getName()};
            result = result + CimContext.getCimMessage("CIMW1000", fillins);    
        }
        
        // Matches job steps whose return code is anything other than 4.
        filter =  "(&(objectClass=ibm-msysJobStep)(!(ibm-msysReturnCode=4)))";
        
        enumeration = dirAccess.search(sourceDN, filter, SearchControls.SUBTREE_SCOPE);
        
        if(enumeration.hasMoreElements())
        {
            CimDirectoryElement element = new CimDirectoryElement((SearchResult)enumeration.nextElement());
            String[] fillins = {element.getName()};
            result = result + CimContext.getCimMessage("CIMW1000", fillins);    
        }
               
        // An empty result is turned into null, so callers test for null rather than for an empty
        // string.
        return result.equals("") ? null : result;
    }    
    
    
    /**
     * @return Vector with CimResImage without a system
     */
    
    public static Vector getLonelyImages()
    {
        // Returns a new vector of the root's images whose getSystem is null; it is empty, never
        // null, when there are no images or none lacks a system.
        String MN = "getLonelyImages";
        
        CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        Vector allImages = setup.getAllImages();
        Vector images = new Vector();
        
        if(allImages != null && allImages.size() > 0)
        {
            for(int i = 0; i < allImages.size(); i++)
            {
                CimResImage img = (CimResImage)allImages.elementAt(i);
                if(img.getSystem() == null)
                    images.addElement(img); 
            }
            return images;
        }
        else return images;
    }    
    
           
    private class System
    {
        
    }
    
    /**
     * switches to the new migrated tree and creates the dummy sysplex in it
     */
    
    public static void switchToNewTree(CimDirectoryAccess directory) throws CimException
    {
        // Finds the discipline entries one level below the base DN, builds resources for those
        // named setup and setupR4, and makes setupR4 the root. Both must be present for the lines
        // after the loop to work. Also creates the dummy sysplex and stores it as DUMMY_SYSPLEX,
        // which Step 3 relies on.
        String MN = "switchToNewTree";
        
        NamingEnumeration ne = directory.search(directory.getBaseDN(),"(objectclass=ibm-msysDiscipline)",SearchControls.ONELEVEL_SCOPE);
        
        SearchResult sr = null;
        CimDisciplineSetup setup = null;
        CimDisciplineSetup setupR4 = null;
                
        while(ne.hasMoreElements())
        {
            sr = (SearchResult)ne.nextElement();
            
            // A null result from the search ends the switch with CIMW0110.
            if(sr == null) throw CimContext.createCimException("CIMW0110", new String[0]);
            
            // The value of the ibm-msysDiscipline RDN tells the old tree from the new; entries
            // with other names are ignored.
            String name = (new CimDN(sr.getName())).getValue("ibm-msysDiscipline");
            
            if(name.equals("setup")) setup = (CimDisciplineSetup)CimResourceFactory.createResource(sr, null, false);
            else if (name.equals("setupR4")) setupR4 = (CimDisciplineSetup)CimResourceFactory.createResource(sr, null, false);
        }

	    // From here on every lookup of ROOT_RESOURCE returns the new tree.
	    CimContext.put("ROOT_RESOURCE", setupR4);        
        // DISCIPLINE_SETUP_RDN is built from the name of the setup entry.
        CimConst.DISCIPLINE_SETUP_RDN = "ibm-msysDiscipline=" + setup.getName();
        
        // Safe to repeat, since createDummySysplex returns early when the entry already exists.
        createDummySysplex(setupR4.getDN(), directory);
        
        // The dummy sysplex is read back through setupR4 so the context holds a resource object,
        // not just the DN returned above.
        CimResSysplex dummySysplex = (CimResSysplex)setupR4.getContainedWithName("ibm-msysDummySysplex", CimConst.DUMMY_SYSPLEX_NAME);
	    CimContext.put("DUMMY_SYSPLEX", dummySysplex);
	    setupR4.getContained();
    }
    
    
    /**
     * creates the dummy sysplex below parent unless it already exists
     * 
     * @param parent DN of the parent object
     * @param dirAccess directory access
     * @return DN of the dummy sysplex
     * @throws CimException
     */

    
    public static String createDummySysplex(String parent, CimDirectoryAccess dirAccess) throws CimException
    {
        // Builds the DN ibm-msysSysplexName=<dummy name>,<parent> and returns it whether it was
        // created now or already existed.
        String MN = "createDummySysplex";
        CimDirectoryElement element = null;
        String name = "ibm-msysSysplexName=" + CimConst.DUMMY_SYSPLEX_NAME + "," + parent;
        
        try{
            // A NamingException from the existence check is treated as not existing, so creation
            // is attempted anyway.
            boolean exists = dirAccess.exists(name);
            if(exists) return name;
        }
        catch(NamingException e){
            // do nothing
        }
        
        // The new entry gets only its object class and sysplex name before being added.
        element = new CimDirectoryElement(name);
        element.setAttribute("objectClass", "ibm-msysSysplex");
        element.setAttribute("ibm-msysSysplexName", CimConst.DUMMY_SYSPLEX_NAME);
        
        element.addToDirectory(dirAccess);
        
        return name;
    }
    
    /**
     * Removes all product homes except the one with given name
     *
     * @param  allPhs    all product homes to have a total overview
     * @param  phs       list of product homes to search the selected 'name' in
     * @param  name      name of the product home we want to keep
     * @throws CimException
     */
    
    
    public static void removeAllOtherPHs(Vector allPhs, Vector phs, String name) throws CimException
    {
        // Only product homes in phs are checked; each whose name differs from name is removed from
        // the directory and from allPhs, while phs itself is left unchanged. With a name matching
        // none, all of them are removed.
        String MN = "removeAllOtherPHs"; 
        Enumeration enumeration = phs.elements();
        
        while(enumeration.hasMoreElements())
        {
            CimResProductHome ph = (CimResProductHome)enumeration.nextElement();
            if(!ph.getName().equals(name))
            {
            	traceInformation("Removing product home: " + ph.getName(), cvCN, MN);
                ph.remove();
                allPhs.remove(ph);
            }
        }
    }
    
    /**
     * checks if ph has clones which point to it
     * 
     * @param phs vector containing all product homes in legacy tree
     * @param ph  product home to be checked
     * @return true if a clone points to ph
     */
    public static boolean hasClones(Vector phs, CimResProductHome ph)
    {
        // Returns true as soon as any product home in phs has an origin pointer exactly equal to
        // this DN; the comparison is case-sensitive, so a pointer differing only in case does not
        // count.
        String MN = "hasClones";
        
        Enumeration enumeration = phs.elements();
        String name = ph.getDN();
        
        while(enumeration.hasMoreElements())
        {
            CimResProductHome tempPh = (CimResProductHome)enumeration.nextElement();
            String sourcePtr = tempPh.getAttribute("ibm-msysProductHomeOriginPtr");
            if(sourcePtr != null && !sourcePtr.equals("") && name.equals(sourcePtr))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * checks if product home has customized configurations
     * 
     * @param ph
     * @return true if a customized configuration exists for one of its images
     * @throws CimException
     */
    public static boolean hasCustomization(CimResProductHome ph) throws CimException
    {
        // Returns true at the first image of the product home that has configurations of type 1
        // for that image's name; no images, or none with such configurations, gives false.
        String MN = "hasCustomization";
        
        Vector images = ph.getImages();
        
        if(images != null && images.size() > 0)
        {
            Enumeration enumeration = images.elements();
            while(enumeration.hasMoreElements())
            {
                CimResImage image = (CimResImage)enumeration.nextElement();
                Vector configs = ph.getConfigurationsOfType(image.getName(), 1);
                if(configs != null && configs.size() > 0)
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * removes product homes which do not have clones and do not have any customized settings
     * 
     * @param allPhs all product homes in old tree
     * @param phs    list of product homes belonging to one zone
     */
    public static Vector removeUselessPHs(Vector allPhs, Vector phs) throws CimException
    {
        // Edits phs in place and returns the same vector; a member with neither clones nor
        // customization is dropped from both lists and removed from the directory.
        String MN = "removeUselessPHs"; 
        
        if(phs != null && phs.size() > 0)
        {
            for(int i = 0; i < phs.size(); i++)
            {
                CimResProductHome ph = (CimResProductHome)phs.elementAt(i);
                
                if(!hasClones(allPhs, ph) && !hasCustomization(ph))
                {
    	            traceInformation("Removing from selection: " + ph, cvCN, MN);
                    allPhs.remove(ph);
                    phs.remove(ph);
                    // Removing an element shifts the next one into slot i, so the index is stepped
                    // back to check that slot again.
                    i--;
                    ph.remove(); // remove all links to the product home
                }
                else
                {
                	traceInformation("Product home stays in selection: " + ph, cvCN, MN);
                }
            }
            return phs;
        }
        else
        {
            return phs;
        }
    }    
    
    /**
     * find product homes with conflicting SMP/E zones
     * 
     * @param packs vector containing all product homes
     * @param testPack product home to test for non-conflicting zones 
     * 
     * @return vector containing all conflicting product homes
     * @throws CimException
     */
    
    public static Vector findZoneConflict(Vector packs, CimResProductHome testPack) throws CimException
    {
        // Collects every other product home that shares a target zone under the same global CSI; a
        // test product home without zones, or an empty or null list, gives an empty vector.
        String MN = "findZoneConflict";
        traceInformation("Check zone conflict for " + testPack, cvCN, MN);
        
        Vector conflictingPacks = new Vector();
        
        if(packs != null && packs.size() > 0)
        {
            String[] zones = getSMPEZones(testPack);
            
            if(zones != null && zones.length > 0)
            {    
                StringBuffer sb = new StringBuffer("Zones: ");
                
                for(int i = 0; i < zones.length; i++)
                {
                    sb.append(zones[i]).append(", ");
                }
                
                traceInformation(sb.toString(), cvCN, MN);
                
                String csi = getGlobalCSI(testPack);
                traceInformation("CSI global name: " + csi, cvCN, MN);
                Enumeration enumeration = packs.elements();
                
                while(enumeration.hasMoreElements())
                {
                    CimResProductHome pack = (CimResProductHome)enumeration.nextElement();
                    // Identity comparison excludes the tested product home itself while still
                    // checking other objects that are equal to it.
                    if(pack != testPack)
                    {
                        String[] conflicts = hasZoneConflict(pack, zones, csi);
                        if(conflicts.length > 0)
                        {
                            traceInformation("Found conflict with product set: " + pack.toString(), cvCN, MN);
                            conflictingPacks.addElement(pack);
                        }
                    }
                } 
                
                return conflictingPacks;
            }
            else
            {
                traceInformation("Product set has no SMP/E zones", cvCN, MN);
            }
        }
        return conflictingPacks;
    }
    
    /**
     * returns the zones of pack which conflict with the given zones of the same global CSI
     * 
     * @param pack product home to check
     * @param zones array containing the zones which should not be allocated   
     * @param csi global CSI name the zones belong to
     * @return array of conflicting zones
     */
    
    public static String[] hasZoneConflict(CimResProductHome pack, String[] zones, String csi)
    {
        // Returns the zones of pack that also appear in zones, but only when pack's global CSI
        // equals csi ignoring case. Two product homes both without a CSI compare as equal, since
        // both names are empty. A CimException yields an empty array.
        String MN = "hasZoneConflict";
        traceInformation("-- get zones for: " + pack.toString(), cvCN, MN);
        
        Vector conflicts = new Vector();

        try{
            String myCsi = getGlobalCSI(pack);
            traceInformation("--  csi is: " + myCsi, cvCN, MN);
            
            if(myCsi.equalsIgnoreCase(csi))
            {
                String[] myZones = getSMPEZones(pack);
                if(myZones.length > 0 && zones.length > 0)
                {
                    StringBuffer sb = new StringBuffer("--  zones are: ");
                    
                    // compare the zones of both product homes
                    for(int i = 0; i < myZones.length; i++)
                    {
                        sb.append(myZones[i]).append(", ");
                        for(int t = 0; t < zones.length; t++)
                        {
                            // Example: zones [T1, T2] against pack zones [t2, T3] give [T2];
                            // matches ignore case, and each value returned comes from zones.
                            if(zones[t].equalsIgnoreCase(myZones[i]))
                            {
                                conflicts.addElement(zones[t]);
                            }
                        }
                    }
                    traceInformation(sb.toString(), cvCN, MN);
                    
                }
            }
            
        }catch(CimException e){
        }
        
        String[] array = new String[conflicts.size()];
        conflicts.copyInto(array);
        return array;
    }

    /**
     * gets target zones for product set or product home
     * 
     * @param pack package or ph
     * @return String array containing all target zones
     */
    
    
    public static String[] getSMPEZones(CimResProductHome pack) throws CimException
    {
        // Searches the subtree of pack for SMP/E info entries through the DIRECTORY from
        // CimContext and returns their target zones, without duplicates and sorted; none found
        // yields an empty array.
        String MN = "getSMPEZones";
        
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        
        String filter = "(objectClass=ibm-msysSMPEInfo)";
        Vector zones = new Vector();
        
        NamingEnumeration smpeInfoNE = dirAccess.search(pack.getDN(), filter, SearchControls.SUBTREE_SCOPE);
        
        while(smpeInfoNE != null && smpeInfoNE.hasMoreElements())
        {
            SearchResult sr = (SearchResult)smpeInfoNE.nextElement();
            String zone = dirAccess.getAttributeValue(sr, "ibm-msysTargetZone");
            if(zone != null && !zones.contains(zone))
            {
                zones.addElement(zone);
            }
        }
        
        // Sorting fixes the order; example: found TZB, TZA, TZB gives [TZA, TZB].
        Collections.sort(zones);
        String[] aZones = new String[zones.size()];
        zones.copyInto(aZones);
        
        return aZones;
    }
    
    /**
     * returns global CSI name for product set
     * 
     * @param pack
     * @return file name of the global CSI or an empty string
     * @throws CimException
     */
   
    public static String getGlobalCSI(CimResProductHome pack) throws CimException
    {
        // Returns the file name of the first VSAM cluster below pack whose file ID ends in one of
        // the CimResProductSet.cvCSIIds values, or an empty string when none matches.
        String MN = "getGlobalCSI";
        
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        
        String filter = "(objectClass=ibm-msysVSAMCluster)";
        
        NamingEnumeration files = dirAccess.search(pack.getDN(), filter, SearchControls.SUBTREE_SCOPE);
        
        while(files != null && files.hasMoreElements())
        {
            SearchResult sr = (SearchResult)files.nextElement();
            String fileId = dirAccess.getAttributeValue(sr, "ibm-msysFileId");
            
            if(fileId != null)
            {
                // The text after the last dot is compared exactly with each known ID; for A.B.CSI
                // the part compared is CSI, and a file ID without a dot is skipped.
                int dot = fileId.lastIndexOf(".");
                if(dot != -1)
                {
                    String id = fileId.substring(dot + 1,fileId.length());
                    
                    for(int i = 0; i < CimResProductSet.cvCSIIds.length; i++)
                    {
                        if(CimResProductSet.cvCSIIds[i].equals(id))
                        {
                            String fileName = dirAccess.getAttributeValue(sr, "ibm-msysFileName");
                            return fileName;
                        }
                    }
                }
            }
        }
        
        return "";
    }
    
    /**
     * Every message is printed to standard output; it goes to the extended trace as well only
     * while CimExtendedTrace.cvTrcLvl is set.
     */
    private static void traceInformation(String info, String cn, String mn)
    {
        java.lang.System.out.println(info);
        if(CimExtendedTrace.cvTrcLvl) cvTrace.information(info, cn, mn);
    }
}
