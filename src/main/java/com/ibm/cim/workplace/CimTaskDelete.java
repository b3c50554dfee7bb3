package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This task is responsible for deleting a resource.
 * It does not perform locking.
 *
 */

public class CimTaskDelete extends CimTask
{
  static final String cvCopyRight =
"\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\n";

  /**
   * Constructor for task.
   *
   * @param resource  associated resource
   *
   */
  CimTaskDelete(CimResource resource)
  {
    super(resource);
    ivType = "tDelete";
    // Kept as the resource that delete and getResDNsToBeLocked act on.
    ivRes = resource;
  }

  /**
   * Deletes the resource, asking for confirmation if requested.
   * Does not perform locking.
   *
   * @param bConfirmation  ask the user before removing a resource that is not freely removable
   * @return true if the resource was deleted
   *
   */
  public boolean delete(boolean bConfirmation)
    throws CimException
  {
    // Stays true unless the user declines the confirmation or product set removal reports failure.
    // Other removals count as done unless they throw.
    boolean deletedSuccessfully = true;

    try
    {
      // Runs before any status text or prompt. Any CimException from here on ends the task in the
      // catch and is rethrown.
      resNotUsedByOtherTask(ivRes);
      String[] fillins = {getResourceName()};
      CimMessage msg = CimContext.getCimMessage("CIMW1014", fillins);
      getExecUI().setStatusString(msg.getText(false));
      int result = 0;
      if (bConfirmation)
      {
        CimMessage forceMessage = null;
        if (ivRelatedImage != null)
        {
          // With a related image set, ivRes must be a service. Only its part for that image is
          // removed.
          forceMessage = ((CimResService)ivRes).getForceRemoveMsgImg(ivRelatedImage);
        }
        else
        {
          forceMessage = ivRes.getForceRemoveMsg();
        }
        if (forceMessage != null)
        {
          debugln("CimTaskDelete.delete(): resource NOT removable");
          CimUIExecution execUI = getExecUI();
          // Only a result of 0 lets the removal go ahead. Without confirmation the result stays 0,
          // so a resource that is not freely removable is still removed.
          result = execUI.displayMessage(forceMessage, 3, 1);
        }
      }
      if (result == 0)
      {
        if (ivRelatedImage != null)
        {
          ((CimResService)ivRes).removeForImage(ivRelatedImage);
        }
        else if (ivRes instanceof CimResProductSet)
        {
          deletedSuccessfully = ((CimResProductSet)ivRes).removeProductSet();
        }
        else
        {
          ivRes.remove();
        }
        if (deletedSuccessfully)
        {
          // The refresh matches what changed: the product set folder, the template item for that
          // image, or otherwise the parent's tree.
          if (ivRes instanceof CimResProductSet)
          {
            getCommonUI().refreshProductSetFolder(true);
          }
          else if (ivRes.getType().equals("ibm-msysService") && (ivRelatedImage != null))
          {
            getCommonUI().refreshResItem(((CimResService)ivRes).getTemplate(), ivRelatedImage);
          }
          else
          {
            getCommonUI().refreshResTree(ivRes.getParent());
          }
        }
      }
      else
      {
        deletedSuccessfully = false;
      }
      // The task is ended on every path, including a declined prompt and an exception, so it
      // cannot be reused after delete.
      endExecution();
    }
    catch (CimException cimEx)
    {
      endExecution();
      throw cimEx;
    }
    return deletedSuccessfully;
  } // delete

  /**
   * Returns the DNs of all resources that must be locked
   * against concurrent modifications during the delete.
   *
   * @return  vector of resource DNs
   */
  public Vector getResDNsToBeLocked()
  {
    // Lists the DNs to lock for the resource type being deleted. An image bound to several product
    // homes can appear more than once in the list.
    Vector resources = new Vector();
    if (ivRes.getType().equals("ibm-msysImage"))
    {
      // Deleting an image.
      resources.addElement(ivRes.getDN());
      // Besides the image itself, the parent of every bind configuration pointer is locked.
      Vector veBCPtrs = ((CimResImage)ivRes).getPersistentBindConfigurationPtrs();
      if (null == veBCPtrs || 0 == veBCPtrs.size()) // no bind configuration
      {
        // don't have to lock anything else
      }
      else // bind configurations exist, lock their parents
      {
        String bcDN, phDN;
        for (int j=0; j<veBCPtrs.size(); j++)
        {
          bcDN = (String)veBCPtrs.elementAt(j);
          phDN = CimResource.getParentDNFromDN(bcDN);
          resources.addElement(phDN);        }
      }
      return resources;
    }
    else if (ivRes.getType().equals("ibm-msysPackage"))
    {
      resources.addElement(ivRes.getDN());
      CimResProductSet pack = (CimResProductSet)ivRes;
      CimResProductHome[] phs = pack.getProductHomes();
      for (int i=0; i<phs.length; i++)
      {
        resources.addElement(phs[i].getDN());
        // An image is locked only if this product home has a bind configuration for it.
        Vector veImages = phs[i].getImages();
        if (null == veImages || 0 == veImages.size() )
        {
          // no images for this product home
          // don't have to lock anything more
        }
        else // images exist for this product home
        {
          for(int j=0; j<veImages.size(); j++)
          {
            CimResImage image = (CimResImage)veImages.elementAt(j);

            // Verify if binding configuration exists for the product home and image. If it does exist then the image is locked.
            if(phs[i].getBindConfigurations(image.getName()) != null)
            {
              resources.addElement(image.getDN());
            }
          }
        } // images exist for this product home
      }
      return resources;
    }
    else if (ivRes.getType().equals("ibm-msysProductHome"))
    {
      resources.addElement(ivRes.getDN());
      CimResSysplex sysplex = ivRes.getSysplex();
      // Every sysplex image bound to this product home is locked with it.
      Vector veImages = sysplex.getContainedOfClass("ibm-msysImage");
      if (null == veImages || 0 == veImages.size() )
      {
        // no images exist in the sysplex
        // don't have to lock anything more
      }
      else // images exist in the sysplex
      {
        for(int i=0; i<veImages.size(); i++)
        {
          CimResImage image = (CimResImage)veImages.elementAt(i);

          // Verify if binding configuration exists for the product home and image. If it does exist then the image is locked.
          if(((CimResProductHome)ivRes).getBindConfigurations(image.getName()) != null)
          {

            resources.addElement(image.getDN());
          }

        }
      } // images exist in this sysplex
      return resources;
    }
    else if (ivRes.getType().equals("ibm-msysService"))
    {
      // For a service the parent is locked, not the service entry itself.
      resources.addElement(ivRes.getParent().getDN());
      if (ivRelatedImage != null)
      {
        resources.addElement(ivRelatedImage.getDN());
      }
      else
      {
        // Without a related image, every sysplex image that has a configuration of this service is
        // locked.
        Vector images = ivRes.getSysplex().getContainedOfClass("ibm-msysImage");
        if (null != images)
        {
          CimResImage img;
          for (Enumeration e=images.elements(); e.hasMoreElements();)
          {
            img = (CimResImage)e.nextElement();
            try
            {
              CimResConfiguration cfg = ((CimResService)ivRes).getConfiguration(img.getName());
              if (null == cfg)
              {
                // configuration does not exist for this template
              }
              else
              {
                // configuration exists, lock template and image to delete config
                resources.addElement(img.getDN());
              }
            }
            catch (CimException cimEx)
            {
              // A failed configuration lookup is only traced. That image stays unlocked and the
              // loop continues.
              if (CimExtendedTrace.cvTrcLvl)
              {
                cvTrace.traceException(cimEx);
              }
            }
          }
        }
      }
      return resources;
    }

    resources.addElement(ivRes.getDN());
    return resources;
  } // getResDNsToBeLocked


  /**
   * Get the name of resource, possibly in language of country
   * @return the name of resource
   */
  public String getResourceName()
  {
    String nlsName;
    if (ivRes.getType().equals("ibm-msysService"))
    {
      CimUICommon uiCommon = (CimUICommon)CimContext.get( "COMMON_UI" );
      // Service names are scoped: GENERAL without a related image, otherwise SYSPLEX or SYSTEM
      // depending on the image kind.
      String scope = "GENERAL";
      if (ivRelatedImage != null)
      {
        scope = ivRelatedImage.isSysplexImage() ? "SYSPLEX" : "SYSTEM";
      }
      nlsName = uiCommon.getDisplayServiceName( (CimResService)ivRes, scope );
    }
    else
    {
      nlsName = ivRes.toString();
    }
    return nlsName;
  } // getResourceName


  /**
   * @return the image with which this service is related.
   */
  public CimResImage getRelatedImage()
  {
    return ivRelatedImage;
  } //getRelatedImage

  /**
   * Set the image with which this service is related
   *
   * @param img  Image
   */
  public void setRelatedImage(CimResImage img)
  {
    // Must be set before delete to remove only the image-specific part of a service. Null restores
    // deletion of the whole resource.
    ivRelatedImage = img;
  } // setRelatedImage

  //-----------------------------------------------------------------------
  // instance variables
  //-----------------------------------------------------------------------
  private CimResource ivRes = null;

  /**
   * Either image or sysplex image.
   *
   * Used to support the removal of services related to a specific image.
   */
  private CimResImage ivRelatedImage = null;
}
