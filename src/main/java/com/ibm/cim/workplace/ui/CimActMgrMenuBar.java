/*
 * Builds the entries of the main menu bar and toolbar, and runs the menu bar commands when one is
 * chosen. queryActions uses the context flags to choose between menu bar and toolbar descriptors.
 * The menu bar list holds fixed File, Help and View entries and an Options submenu, plus
 * Development and Test submenus that appear only when their system properties exist.
 * actionSelected maps the chosen descriptor id to a dialog. For the developer and tester items it
 * instead flips a "0"/"1" system property and refreshes the console, so the menus are rebuilt with
 * new labels.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.cim.workplace.CimContext;

import java.awt.Frame;
import java.util.Vector;

/**
 * Action manager for managing the main menu bar.
 */

public class CimActMgrMenuBar extends CimActMgr
{
	static final String cvCopyRight = "\nLicensed Materials - Property of Examplesoft\n5694-A01\n(C) Copyright Examplesoft Ltd. 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft\nLtd.\n";

	//action ids
	private static final int ID_DEVELOPER_MENU              = 10100;
	/**
	 * These ids are for items built only in development or test mode, and actionSelected switches
	 * on the same constants, so both places must change together.
	 */
	private static final int ID_HOST_COMMAND_RECORDING      = 10210;
	private static final int ID_HOST_REMOTE_DEBUG           = 10220;
	private static final int ID_HOST_CIMUTILS_MAXTRACE      = 10230;

	/**
	 * These are the ids of the Development and Test parent menus, and actionSelected has no case
	 * for them.
	 */
	private static final int ID_TESTER_MENU                 = 10500;
	private static final int ID_TESTMODE_PANELID            = 10570;


	/**
	 * The two mode properties enable a submenu just by being present, whatever their value; the
	 * other four count as on only when set to "1", and any other value or no value counts as off.
	 */
	public static final String MSYS_DEVELOPMENT_MODE        = "msys.development.mode";
	public static final String MSYS_TEST_MODE               = "msys.test.mode";
	public static final String MSYS_HOST_COMMAND_RECORDING  = "msys.host_command_recording";
	public static final String MSYS_HOST_REMOTE_DEBUG       = "msys.host_remote_debug";
	public static final String MSYS_HOST_CIMUTILS_MAXTRACE  = "msys.host_cimutils_maxtrace";
	public static final String MSYS_SHOW_PANELID            = "msys.test.panelID";


	/**
	 * Query which menu bar or toolbar actions are available.
	 * 
	 * @param pContextFlags
    Context flags to describe where this call is coming from.
	 *
	 */
	public ActionDescriptor[] queryActions( int pContextFlags)
	{
		ActionDescriptor[] actions = new ActionDescriptor[0];
		// The menu bar bit is tested first, so flags that carry both bits get menu bar actions,
		// and flags with neither bit get the empty array created above.
		if( (pContextFlags & 0x200000) == 0x200000)
		{
			actions = createMenubarActions();
		}
		else if( (pContextFlags & 0x100000) == 0x100000)
		{
			actions = createToolbarActions();
		}
		return actions;
	}

	/**
	 * create the menu bar actions.
	 * 
	 */
	private ActionDescriptor[] createMenubarActions()
	{
		// This is only the initial capacity; the Vector grows if more entries are added.
		Vector veActions = new Vector(9);
		ActionDescriptor d = null;
		int pos = 0;

	    // A non-null DIRECTORY entry in the shared context counts as logged on, so exactly one of
	    // LOGON and LOGOFF is enabled at a time.
	    boolean currentlyLoggedOn = (null != CimContext.get("DIRECTORY"));

		//"FILE"
		d = new ActionDescriptor(1);
		d.setVerb("LOGON");
		d.setText(cvRlAppl.getString( "MENU_LOGON"));
		d.setHelpText(cvRlAppl.getString("MENU_HELP_LOGON" ) );
		d.setEnabled( !currentlyLoggedOn);
		d.setMenubarAction(2);
		d.setMenuVerb("FILE");
		// pos runs across the whole method: LOGON gets 0, LOGOFF 1, the separator 2 and Options 3.
		// Development and Test take the next values only when they are created, for example 4 and
		// 5 when both exist, or 4 for Test alone.
		d.setPosition(pos++);
		veActions.add(d);

		d = new ActionDescriptor(2);
		d.setVerb("LOGOFF");
		d.setText(cvRlAppl.getString( "MENU_LOGOFF"));
		d.setHelpText(cvRlAppl.getString("MENU_HELP_LOGOFF" ) );
		d.setEnabled( currentlyLoggedOn);
		d.setMenubarAction(2);
		d.setMenuVerb("FILE");
		d.setPosition(pos++);
		veActions.add(d);

		d = new ActionDescriptor(0);
		d.setVerb("SEPARATOR");
		d.setText("SEPARATOR");
		d.setMenubarAction(2);
		d.setMenuVerb("FILE");
		d.setPosition(pos++);  // controls order of items in the "FILE" menu
		veActions.add(d);

		// EXPORT gets no id, text or position, unlike the FILE items before it.
		d = new ActionDescriptor();
		d.setVerb("EXPORT");
		d.setMenubarAction(5);
		d.setMenuVerb("FILE");
		veActions.add(d);

		//Options
		d = createOptionsMenu();
		if( null != d )
		{
			d.setPosition(pos++);
			veActions.add(d);
		}

		//Help
		d = new ActionDescriptor(800);
		d.setVerb("PRODUCT_INFO");
		d.setText(cvRlAppl.getString( "MENU_PRODUCT_INFO"));
		d.setHelpText(cvRlAppl.getString("MENU_HELP_PRODUCT_INFO" ) );
		d.setEnabled( true);
		d.setMenubarAction(2);
		d.setMenuVerb("HELP");
		// Using -1 rather than a value from pos keeps this entry from taking a slot in the shared
		// counter.
		d.setPosition(-1);
		veActions.add(d);

		//"VIEW"
		//Refresh
		d = new ActionDescriptor();
		d.setVerb("REFRESH");
		d.setText(cvRlAppl.getString( "MENU_REFRESH_CONSOLE"));
		d.setHelpText(cvRlAppl.getString("MENU_HELP_REFRESH_CONSOLE" ) );
		d.setMenubarAction(3);
		d.setMenuVerb("VIEW");
		veActions.add(d);

		// Development menu
		d = createDevelopmentMenu();
		if( null != d )
		{
			d.setPosition(pos++);
			veActions.add(d);
		}
		d = createTestMenu();
		if( null != d )
		{
			d.setPosition(pos++);
			veActions.add(d);
		}

		// copyInto keeps the order in which entries were added.
		ActionDescriptor[] actions = new ActionDescriptor[veActions.size()];
		veActions.copyInto(actions);
		return actions;
	}

	/**
	 * create the Options Menu
	 * 
	@return     ActionDescriptor
	 */
	private ActionDescriptor createOptionsMenu()
	{
		Vector veActions = new Vector(2);
		ActionDescriptor d = null;
		
  		// The ids 31 and 32 must match the cases in actionSelected; the parent id 30 has no case
  		// there.
  		d = new ActionDescriptor(31);
		d.setVerb( "tLdapOptions");
		d.setText(cvRlAppl.getString( "MENU_LDAP_OPTIONS"));
		d.setHelpText(cvRlAppl.getString("MENU_HELP_LDAP_OPTIONS" ) );
		veActions.add(d);

  		d = new ActionDescriptor(32);
		d.setVerb( "tWorkplaceOptions");
		d.setText(cvRlAppl.getString( "MENU_WORKPLACE_OPTIONS"));
		d.setHelpText(cvRlAppl.getString("MENU_HELP_WORKPLACE_OPTIONS" ) );
		veActions.add(d);

		ActionDescriptor actions[] = new ActionDescriptor[veActions.size()];
		veActions.copyInto(actions);

		ActionDescriptor menuItem = new ActionDescriptor(30);
		menuItem.setVerb( "OPTIONS");
		menuItem.setText(cvRlAppl.getString( "MENU_OPTIONS"));
		menuItem.setHelpText(cvRlAppl.getString("MENU_HELP_OPTIONS" ) );
		menuItem.setSubactions( actions);
		menuItem.setMenubarAction(1);
		return menuItem;
	}

	/**
	 * create Development menu
	 * <p>
     * System properties can be used to enable some development menu items.
	 *  
     *@return ActionDescriptor
	 */
	private ActionDescriptor createDevelopmentMenu()
	{
		// Presence alone turns development mode on, even with an empty value. Without it the
		// method returns null, and createMenubarActions skips the entry and does not advance pos.
		boolean developmentMode = System.getProperty( MSYS_DEVELOPMENT_MODE) != null;
		ActionDescriptor menuItem = null;
		if( developmentMode )
		{
			Vector veActions = new Vector();
			ActionDescriptor d = null;

			d = new ActionDescriptor( ID_HOST_COMMAND_RECORDING );
			d.setVerb( "HOST_COMMAND_RECORDING");
			// The label offers the opposite of the current state: "1" offers to disable and
			// anything else offers to enable. actionSelected flips this same property when the
			// item is chosen.
			if( System.getProperty( MSYS_HOST_COMMAND_RECORDING, "0").equals("1") )
			{
				d.setText( "Disable Host &Command Recording" );
			}
			else
			{
				d.setText( "Enable Host &Command Recording" );
			}
			d.setHelpText( "Toggle if command output is recorded on the host for the host simulation." );
			veActions.add(d);

			d = new ActionDescriptor( ID_HOST_REMOTE_DEBUG );
			d.setVerb( "HOST_REMOTE_DEBUG");
			if( System.getProperty( MSYS_HOST_REMOTE_DEBUG, "0").equals("1") )
			{
				d.setText( "Disable Host &Remote Debugging" );
			}
			else
			{
				d.setText( "Enable Host &Remote Debugging" );
			}
			d.setHelpText( "Toggle if host job starts in remote debug mode." );
			veActions.add(d);

			d = new ActionDescriptor( ID_HOST_CIMUTILS_MAXTRACE );
			d.setVerb( "HOST_CIMUTILS_MAXTRACE");
			if( System.getProperty( MSYS_HOST_CIMUTILS_MAXTRACE, "0").equals("1") )
			{
				d.setText( "Reset Host CIMUTILS trace to normal level" );
			}
			else
			{
				d.setText( "Set Host CIMUTILS trace to maximum" );
			}
			d.setHelpText( "Toggle trace level of host CIMUTILS trace" );
			veActions.add(d);


			ActionDescriptor actions[] = new ActionDescriptor[veActions.size()];
			veActions.copyInto(actions);

			menuItem = new ActionDescriptor(ID_DEVELOPER_MENU);
			menuItem.setVerb( "DEVELOPER_MENU");
			menuItem.setText( "&Development");
			menuItem.setHelpText( "Functions that support the development of an msys plug-in.");
			menuItem.setSubactions( actions);
			menuItem.setMenubarAction(1);
		}
		return menuItem;
	}

	/**
	 * create Test menu
	 * <p>
     * System properties can be used to enable some test menu items.
	 *  
     *@return ActionDescriptor
	 */
	private ActionDescriptor createTestMenu()
	{
		// As with development mode, presence of the property alone turns the menu on, and without
		// it the method returns null.
		boolean testMode = System.getProperty( MSYS_TEST_MODE) != null;
		ActionDescriptor menuItem = null;
		if( testMode )
		{
			Vector veActions = new Vector();
			ActionDescriptor d = null;

			d = new ActionDescriptor( ID_TESTMODE_PANELID );
			d.setVerb( "TESTMODE_PANELID");
			// The label is the inverse of MSYS_SHOW_PANELID, which toggleSystemProperty flips when
			// the item is chosen.
			if( System.getProperty( MSYS_SHOW_PANELID, "0").equals("1") )
			{
				d.setText( "Don't show panel IDs" );
			}
			else
			{
				d.setText( "Show panel IDs" );
			}
			d.setHelpText( "" );
			veActions.add(d);

			ActionDescriptor actions[] = new ActionDescriptor[veActions.size()];
			veActions.copyInto(actions);

			menuItem = new ActionDescriptor(ID_TESTER_MENU);
			menuItem.setVerb( "TESTER_MENU");
			menuItem.setText( "&Test");
			menuItem.setHelpText( "Supporting functions for test activities.");
			menuItem.setSubactions( actions);
			menuItem.setMenubarAction(1);
		}
		return menuItem;
	}

	


	/**
	 * create the toolbar actions.
	 * 
	 */
	private ActionDescriptor[] createToolbarActions()
	{       
		// There is exactly one toolbar entry, so i ends at 1, which matches the array length.
		int i = 0;
		ActionDescriptor d = null;
		ActionDescriptor[] actions = null;

		actions = new ActionDescriptor[1];

		d = new ActionDescriptor();
		d.setVerb("REFRESH");
		d.setHelpText(cvRlAppl.getString("TOOLBAR_HELP_REFRESH_CONSOLE" ) );
		d.setToolbarAction(3);
		actions[i++] = d;

		return actions;
	}

	public void actionSelected( int pAction, Frame owner )
	{
		// The superclass handles every action first; the cases below add behaviour only for ids
		// built in this class.
		super.actionSelected( pAction, owner );
		switch( pAction )
		{
			case 1:
				logon( owner );
				break;
			case 2:
				logoff( owner );
				break;
			case 31:
				ldapOptions( owner );
				break;
			case 32:
				workplaceOptions( owner );
				break;
			case 800:
				productInfo( owner );
				break;
			case ID_HOST_COMMAND_RECORDING:
		        toggleSystemProperty( MSYS_HOST_COMMAND_RECORDING );
				// The refresh rebuilds the menus, so the label of the toggled item matches the new
				// property value.
				refreshConsole(owner);
				break;
			case ID_HOST_REMOTE_DEBUG:
		        toggleSystemProperty( MSYS_HOST_REMOTE_DEBUG );
				refreshConsole(owner);
				break;
			case ID_HOST_CIMUTILS_MAXTRACE:
		        toggleSystemProperty( MSYS_HOST_CIMUTILS_MAXTRACE );
				refreshConsole(owner);
				break;
			case ID_TESTMODE_PANELID:
		        toggleSystemProperty( MSYS_SHOW_PANELID );
				refreshConsole(owner);
				break;

			default:
				break;
		}
	}


    private void logon( Frame owner )
	{
		System.out.println("-----------------------------------> Log on (by File menu)" );
			// A LOGON dialog already known to the registry is reused, and a new one is created
			// only when none is found.
			CimUI ui = CimUIRegistry.locateUI( "LOGON");
			if( null == ui )
			{
				ui = new CimUILogon( owner);
			}
			ui.show();
	}


    private void logoff( Frame owner )
	{
		System.out.println("Log off" );
		CimUILogoff  ui = new CimUILogoff(owner);
		
		ui.logoff( true);
	}

    private void ldapOptions( Frame owner )
	{
		System.out.println("Set up LDAP connection" );
		CimUI ui =  new CimUILdapOptions( owner);
		ui.show();
	}

    private void workplaceOptions( Frame owner )
	{
		System.out.println("Set workplace preferences" );
		CimUI ui =  new CimUIWorkplaceOptions( owner);
		ui.show();
	}

    private void productInfo( Frame owner )
	{
		CimUI ui =  new CimUIProductInfo( owner);
		ui.show();
	}

	private void toggleSystemProperty( String propertyName )
	{
		// Only the exact string "1" counts as on, so "1" becomes "0", while "0", an unset property
		// or any other value such as "true" becomes "1".
		if( System.getProperty(propertyName, "0").equals("1") )
		{
			System.setProperty( propertyName, "0" );
		}
		else
		{
			System.setProperty( propertyName, "1" );
		}
	}

	private void refreshConsole( Frame owner )
	{
		UIServices uiServices = new UIServices();
		try {
			uiServices.refreshAll(owner,"Refresh development menu");
		} catch ( UIServicesException e ) {
			// A failed refresh is printed and swallowed, and the property change made by the
			// caller stays in effect.
			e.printStackTrace();
		}


	}


}
