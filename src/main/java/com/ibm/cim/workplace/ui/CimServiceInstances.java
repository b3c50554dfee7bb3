/*
 * Supplies, as a list resource bundle, the texts for dialogs that create or rename a service
 * instance: messages, titles, button labels, help text, an icon path and comma-separated number
 * strings under the bounds and options keys. Callers look values up by key through the standard
 * ResourceBundle methods.
 */
package com.ibm.cim.workplace.ui;

/**
 * Two message texts hold a {0} placeholder and doubled single quotes, which MessageFormat turns
 * into one literal quote each.
 */
public class CimServiceInstances extends java.util.ListResourceBundle {
	/**
	 * Returns the shared static array itself, not a copy; ListResourceBundle reads these key-value
	 * pairs to build its lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}
	/**
	@@FileEditorBounds    0,75,303,238
	@@StringEditorBounds    534,275,454,400
	**/
	static final Object[][] contents = {{"@FileEditorBounds","0,75,303,238"},{"@StringEditorBounds","534,275,454,400"},{"MSG_SUPPLY_INPUT_FOR_REFRESH","Before this service instance can be used, it requires additional input. Do you want to supply input now?"},{"MSGBOX_TITLE_SUPPLY_INPUT","Supply input?"},{"NEW_SERVICE_INST_NAME","A new instance of service \'\'{0}\'\' will be created.\nEnter a name for the instance."},{"P_CREATE_SERVICE_INST","Create new service instance"},{"P_CREATE_SERVICE_INST.B_CANCEL","Cancel"},{"P_CREATE_SERVICE_INST.B_HELP","Help"},{"P_CREATE_SERVICE_INST.B_OK","OK"},{"P_CREATE_SERVICE_INST.EditorBounds","369,7,577,354"},{"P_CREATE_SERVICE_INST.EditorOptions","1,1"},{"P_CREATE_SERVICE_INST.Icon","com/ibm/cim/workplace/images/msysIcon.gif"},{"P_CREATE_SERVICE_INST.LB_ANNOTATION","The name helps you to identify the service instances."},{"P_CREATE_SERVICE_INST.LV_EXPLANATION",""},{"P_CREATE_SERVICE_INST.LV_EXPLANATION.Help","Enter a name for the instance"},{"P_CREATE_SERVICE_INST.TF_NAME",""},{"P_RENAME_SERVICE_INST","Rename service instance"},{"P_RENAME_SERVICE_INST.B_CANCEL","Cancel"},{"P_RENAME_SERVICE_INST.B_HELP","Help"},{"P_RENAME_SERVICE_INST.B_OK","OK"},{"P_RENAME_SERVICE_INST.EditorBounds","369,7,577,322"},{"P_RENAME_SERVICE_INST.EditorOptions","1,1"},{"P_RENAME_SERVICE_INST.Icon","com/ibm/cim/workplace/images/msysIcon.gif"},{"P_RENAME_SERVICE_INST.LV_EXPLANATION",""},{"P_RENAME_SERVICE_INST.LV_EXPLANATION.Help","Enter a name for the instance"},{"P_RENAME_SERVICE_INST.TF_NAME",""},{"RENAME_SERVICE_INST_NAME","Enter a name for this instance of service\n\'\'{0}\'\'."}};
}
