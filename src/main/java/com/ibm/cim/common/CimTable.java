package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Vector;

public class CimTable implements Cloneable {

   protected static CimMessageHandler cvMessageHandler = null;
   protected static CimExtendedTrace cvTrace = null;
   private static final String cvCN = "CimTable";

   static final char COL_SEP = ',';
   static final char ROW_SEP = ';';
   static final char QUOTE = '"';

   /**
	* Internal representation of the contents of a table as a Vector of Object[].
	*
	* Specific rules:
	*     if no column names are defined (null), the first row of the table is a data row itself.
	*     that allows to have just a table without column names.
	*     for exchanging the columnNames with another table, use getColumnNames() and setColumnNames().
	*     if a table has column names, do not insert a row which equals the column names!
	*     table level 0 : top level table without a reference to a table above it.
	*     table level 1 : first table within a top level table. The outer table refers to its cell
	*     containing the inner table with an entry like: "Table[row][col]".
	*     the column and row number of the inner table can be gained from this entry as well.
	*     table level x : table within a table at a level above it.
	*
	*/
   protected Vector ivTable = null;
   /**
	* number of columns per row.
	*/
   protected int ivColumns = 0;
   /**
	* names for the columns.
	*/
   protected String[] ivColumnNames = null;
   String prefix = "<<<MSYS>>>";
   /**
	* name of the table.
	*/
   protected String ivTableName = null;
   static final int STRINGBUFFER_SIZE = 1000;

   /**
	* to debug complex objects like the Vector this variable is introduced to
	* switch off tracing via the toString() method.
	*/
   private boolean traceOn = true;

   /**
	* Constructor: for the top level table.
	*
	* @param tableName is the key of the table containing row and column information:
	* tableName: "keyX[1][5]" will be converted to columnNames.length = 5 and name = "keyX".
	* The new table can add 5 columns per line.
	*
	*/
   public CimTable(String tableName) throws CimException {
	   super();
	   int colNumber = 0;
	   // init runs first in every constructor because the trace calls below read cvTrace, which
	   // init loads.
	   init();


	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("tableName: " + tableName, true, cvCN,
				   "CimTable");


	   if (tableName == null) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("Parameter tableName is null.", cvCN,
					   "CimTable");
		   throwInputDataCorruptException();
	   }

	   // "keyX[1][5]" gives 5 columns and the name "keyX". A name without a second bracket pair
	   // gives 0 columns, which a later setColumnNames call can set.
	   colNumber = getKeyColNumber(tableName);
	   if (colNumber != -1) {
		   ivColumns = colNumber;
	   } else {
		   ivColumns = 0;
	   }
	   setName(tableName);
	   clearTable();
   }


   /**
	* Constructor: for the top level table.
	*
	* @param columnNames
	*            = names names of the columns as a String[] e.g{"c1","c2"} creates a table that has two columns with
	*            these names
	*
	*/
   public CimTable(String[] columnNames) throws CimException {
	   super();
	   init();
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("columnNames: " + columnNames, true, cvCN,
				   "CimTable");

	   if (columnNames == null) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("Parameter columnNames is null.", cvCN, "CimTable");
		   throwInputDataCorruptException();
	   }

	   // ivColumns is set before setColumnNames so that it takes its equal-length branch and keeps
	   // the names.
	   ivColumns = columnNames.length;
	   clearTable();
	   setColumnNames(columnNames);
   }

   /**
	* Constructor: for the top level table.
	*
	* @param tableName
	*            the name of the table
	* @param columnNames
	*            = names names of the columns as a String[] e.g{"c1","c2"} creates a table that has two columns with
	*            these names
	*
	*/
   public CimTable(String tableName, String[] columnNames) throws CimException {
	   super();
	   init();
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("tableName: " + tableName + " columnNames: "
				   + columnNames, true, cvCN, "CimTable");

	   if (columnNames == null  ||  tableName == null) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("Parameter columnNames or tableName is null.", cvCN, "CimTable");
		   throwInputDataCorruptException();
	   }

	   ivColumns = columnNames.length;
	   clearTable();
	   setColumnNames(columnNames);
	   setName(tableName);
   }
   

   /**
	* Constructor: any level table.
	*
	* @param tColumns
	*            number of columns e.g(2) creates a table that has two columns
	*/
   public CimTable(int tColumns) throws CimException  {
	   super();
	   init();
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("tColumns: " + tColumns, true, cvCN,
				   "CimTable");

	   if (tColumns < 0) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("Parameter tColumns is < 0.", cvCN, "CimTable");
		   throwInputDataCorruptException();
	   }

	   ivColumns = tColumns;
	   clearTable();
   }

   /**
	* Constructor: any level table.
	*
	* takes an existing table and creates a deep copy of the values. Note: if you create a new level one table from a level 0 table, you must use setName() to set the innerTableName to the correct value like "mTable[0][5]"
	*
	*
	*/
   public CimTable(CimTable table) throws CimException {
	   super();
	   init();
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("table from table", true, cvCN, "CimTable");

	   if (table == null) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("Parameter table is null.", cvCN, "CimTable");
		   throwInputDataCorruptException();
	   }

	   // deep copy of table values:
	   try {
		   // Working on a clone means the new table shares no rows or inner tables with the
		   // argument, so the clone's vector can be adopted directly.
		   table = (CimTable) table.clone();
	   } catch (Exception ex) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("clone not supported.", cvCN, "CimTable");
		   throwInputDataCorruptException();
	   }

	   String[] columnNames = table.getColumnNames();
	   if (columnNames != null)
		   ivColumnNames = columnNames;

	   ivTable = table.getVector();
	   ivColumns = table.getColumnNumber();

	   // A copy without columns starts with no rows.
	   if (0 == getColumnNumber()) {
		   clearTable();
	   }

	   if (table.getName() != null)
		   setName(table.getName());
   }


   /**
	* get value of a cell.
	*
	* @param colIndex
	*            Index of column.
	* @param rowIndex
	*            Index of row.
	* @return Return is NULL if values are not valid.
	*/
   public Object getCell(int colIndex, int rowIndex) {
	   Object obj = null;
	   // The column comes first. The stored cell itself is returned, so an inner table obtained
	   // here is the live one.
	   if (colIndex >= 0 && colIndex < getColumnNumber()) {
		   Object row[] = getRow(rowIndex);
		   if (row != null)
			   obj = row[colIndex];
	   }
	   return obj;
   }

   /**
	* set value of a cell.
	*
	* @param content
	*            String is the cell content.
	* @param colIndex
	*            index of the column (start with 0).
	* @param rowIndex
	*            index of the row (start with 0).
	* @return true if successful.
	*/
   public boolean setCell(Object content, int colIndex, int rowIndex) {
	   boolean ok = false;
	   if (colIndex >= 0 && colIndex < getColumnNumber()) {
		   Object row[] = getRow(rowIndex);
		   if (row != null) {
			   row = row.clone();
			   row[colIndex] = content;
			   ok = setRow(row, rowIndex);
		   }
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.verboseInfo("content: " + content + " colIndex: " + colIndex + " rowIndex: " + rowIndex + " ok=" + ok, cvCN, "setCell");
	   return ok;
   }


   /**
	* get row.
	*
	*
	*/
   public Object[] getRow(int index) {
	   Object objArray[] = null;
	   // Returns the stored array, not a copy; writing into it changes the table without checkRow.
	   if (index >= 0 && index < getSize())
		   objArray = (Object[]) ivTable.elementAt(index);
	   return objArray;
   }

   /**
	* get a new row with an object in each cell. The length of the row
	* equals the number of columns of the table. If the table has no columns, null is returned.
	*
	*
	*/
   public Object[] getEmptyRow() {
	   Object[] row = null;
	   int colNumber = 0;
	   colNumber = getColumnNumber();
	   if (colNumber > 0) {
		   // Each cell holds a plain Object, which checkRow rejects. Every cell must be replaced
		   // before the row is passed to addRow or setRow.
		   row = new Object[colNumber];
		   for (int i = 0; i < colNumber; i++) {
			   row[i] = new Object();
		   }
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.verboseInfo("row: " + row, cvCN, "getEmptyRow");
	   return row;
   }


   /**
	* delete row with rowIndex.
	*
	* @param rowIndex
	*            index of the row to be deleted.
	*
	* @return true if successful.
	*/
   public boolean deleteRow(int rowIndex) {
	   boolean ok = false;
	   if (rowIndex >= 0 && rowIndex < ivTable.size()) {
		   try {
			   ivTable.removeElementAt(rowIndex);
			   ok = true;
		   } catch (Exception ex) {
			   ok = false;
		   }
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("index: " + rowIndex + " ok=" + ok, false, cvCN, "deleteRow");
	   return ok;
   }

   /**
	* delete row.
	*
	* @param oldRow
	*            Object[] to be deleted.
	*
	* @return true if successful.
	*/
   public boolean deleteRow(Object[] oldRow) {
	   boolean ok = false;
	   try {
		   // removeElement uses Object[].equals, which is identity. Only the very array held in
		   // the table, as returned by getRow or elements, is removed, not an equal copy.
		   ok = ivTable.removeElement(oldRow);
	   } catch (Exception ex) {
		   ok = false;
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("oldRow: " + oldRow + " ok=" + ok, false, cvCN, "deleteRow");
	   return ok;
   }

   /**
	* add a copy of the row to the table.
	* @param newRow Object[], the new row to be added
	*
	* @return true if successful.
	*/
   public boolean addRow(Object[] newRow) {
	   boolean ok = false;
	   try {
		   // Index 0 makes checkRow compare inner tables with those in row 0 when that row exists.
		   // The copy from cloneRow is stored, so later changes to newRow do not reach the table.
		   if (checkRow(newRow, 0)) {
			   ivTable.addElement(cloneRow(newRow));
			   ok = true;
		   }
	   } catch (CimException ex) {
		   ok = false;
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.verboseInfo("newRow: " + newRow + " ok=" + ok, cvCN, "addRow");
	   return ok;
   }

   /**
	* set row.
	*
	*@param newRow new content for the row.
	*@param rowIndex Index of row.
	*@return will be false if trying to set row number > table size or if update row is not successful.
	*/
   public boolean setRow(Object[] newRow, int rowIndex) {
	   boolean ok = false;
	   try {
		   // Only an existing row can be replaced; appending goes through addRow.
		   if (rowIndex >= 0 && rowIndex < getSize() && checkRow(newRow, rowIndex)) {
			   ivTable.setElementAt(cloneRow(newRow), rowIndex);
			   ok = true;
		   }
	   } catch (CimException ex) {
		   ok = false;
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("newRow: " + newRow + " ok=" + ok, false, cvCN, "setRow");
	   return ok;
   }

   /**
	* check if table contains row.
	*
	*/
   public boolean contains(Object row[]) {
	   Object comp[] = null;
	   boolean ok = false;
	   if (row != null) {
		   // A row of another width is never contained.
		   if (row.length == getColumnNumber()) {
			   for (int i = 0; i < getRowNumber(); i++) {
				   comp = getRow(i);
				   if (rowEqualsRow(row, comp)) {
					   ok = true;
					   break;
				   }
			   }
		   }
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("row: " + row + " contained?=" + ok, false, cvCN, "contains");

	   return ok;
   }

   /**
	* compare tables.
	*
	* @param table
	*            CimTable to be compared.
	*/
   public boolean equals(CimTable table) {
	   // Compares column count, row count and every cell in order; column names and table name are
	   // not compared. As an overload of equals it is not used by collections, which compare
	   // CimTable objects by identity.
	   boolean equal = true;
	   Object v1 = null;
	   Object v2 = null;
	   if (table == null || getColumnNumber() != table.getColumnNumber() || getRowNumber() != table.getRowNumber())
		   equal = false;
	   else {
		   for (int rowIndex = 0; rowIndex < getRowNumber(); rowIndex++) {
			   if (!rowEqualsRow(getRow(rowIndex), table.getRow(rowIndex))) {
				   equal = false;
				   break;
			   }
		   }
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("compare table equal?=" + equal, false, cvCN, "equals");

	   return equal;
   }

   /**
	* compare objects.
	*
	*/
   public boolean equals(Object v1, Object v2) {
	   // A null on either side is never equal, not even null with null. Two tables that match
	   // structurally are equal. Otherwise, including a table against a non-table, the toString
	   // values are compared, so Integer 5 equals "5" and Boolean true equals "true".
	   boolean equal = false;
	   if (v1 == null || v2 == null)
		   equal = false;
	   else {
		   if ((v1 instanceof CimTable) && (v2 instanceof CimTable)
				   && ((CimTable) v1).equals((CimTable) v2))     // call with embedded tables
		   {
			   equal = true;
		   } else if (v1.toString().equals(v2.toString()))          // otherwise compare the String values
		   {
			   equal = true;
		   }
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("compare values equal?=" + equal, false, cvCN, "equals");
	   return equal;
   }


   /**
	* get table CMSplittedKey csv string.
	*
	*
	*/
   public String toString() {
	   // Returns the entries of getProperties as "key=CSV" lines, each ended by the platform line
	   // separator. The first line is this table as name[rows][cols], followed by one line per
	   // inner table. A table without a name gives keys starting with "null", since
	   // StringBuffer.append writes that for a null String. Any exception yields an empty string.
	   StringBuffer tempBuff = new StringBuffer(STRINGBUFFER_SIZE);
	   CimKeywordValue keyValue = null;
	   Enumeration e = null;
	   // traceOn stays off while the string is built, so the traced helpers getProperties and
	   // getCSV stay silent. If traceOn was already off, skipTraceOn leaves turning it back on to
	   // the call that switched it off.
	   boolean skipTraceOn = false;
	   if (traceOn)
		   traceOn = false;
	   else
		   skipTraceOn = true;

	   try {
		   Vector prop = getProperties(getName());
		   e = prop.elements();
		   while (e.hasMoreElements()) {
			   keyValue = (CimKeywordValue) e.nextElement();
			   tempBuff.append(keyValue.getKeyword());
			   tempBuff.append("=");
			   tempBuff.append(keyValue.getValue());
			   tempBuff.append(System.getProperty("line.separator"));
		   }
	   } catch (Exception ex) {
		   // Restores traceOn the same way as the normal path before returning the empty string.
		   if (!skipTraceOn)
			   traceOn = true;
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.traceException(ex);
		   if (traceOn) {
			   if (CimExtendedTrace.cvTrcLvl)
				   cvTrace.diagnostic("***exception*** " + ex + "\r\n in toString(), returns empty String", cvCN, "toString");
		   }
		   return "";
	   }
	   if (!skipTraceOn)
		   traceOn = true;
	   if (traceOn) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.verboseInfo("table string", cvCN, "toString");
	   }
	   return tempBuff.toString();
   }

   public Enumeration elements() {
	   return ivTable.elements();
   }

   /**
	* @return the number of rows in the table.
	*/
   public int getSize() {
	   return ivTable.size();
   }

   /**
	* @return the number of columns in the table.
	*/
   public int getColumnNumber() {
	   return ivColumns;
   }

   /**
	* @return the number of rows in the table.
	*/
   public int getRowNumber() {
	   return ivTable.size();
   }


   /**
	* get table.
	*
	* @return Vector of Object[].
	*/
   public Vector getVector() {
	   // The live vector; rows changed or added through it skip checkRow.
	   return ivTable;
   }


   /**
	* get column names.
	*
	* @return String[] columnNames
	*/
   public String[] getColumnNames() {
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.verboseInfo("ColumnNames: " + ivColumnNames, cvCN,
				   "getColumnNames");
	   return ivColumnNames;
   }


   /**
	* set new column names. Allowed if the number of names equals the number of columns,
	* or if the table has no columns yet (the table is cleared in that case).
	*
	* @param columnNames is the String[] containing the new column names.
	* @return will be true if successful; for a table without columns the number of columns
	* is set to the length of the array.
	*
	*/
   public boolean setColumnNames(String columnNames[]) {
	   boolean ok = false;
      // A null array throws NullPointerException. A length mismatch on a table that already has
      // columns returns false and keeps the old names.
      if (getColumnNumber() == columnNames.length) {
      // A copy is stored, so later changes to the caller's array do not rename the columns.
      ivColumnNames = columnNames.clone();
      ok = true;
      }
      else if (getColumnNumber() == 0) {
      // A table without columns adopts the new length, and its rows are dropped first since they
      // have width 0.
      clearTable();
      ivColumnNames = columnNames.clone();
      ivColumns = columnNames.length;
      ok = true;
      }
      
	   
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.verboseInfo("coumnNames=" + columnNames + " ok: " + ok, cvCN, "setColumnNames");
	   return ok;
   }

   /**
	* remove all rows of the table.
	*
	*/
   public void clearTable() {
	   ivTable = new Vector();
   }

   /**
	* get Table name.
	*
	* @return Table name.
	*/
   public String getName() {
	   return ivTableName;
   }

   /**
	* set Name of the Table.
	*/
   public void setName(String name) {
	   // Keeps only the part before the first '[': "keyX[1][5]" is stored as "keyX". A null name
	   // throws NullPointerException in the String constructor.
	   ivTableName = getTableNameFromKey(new String(name));
   }


   /**
	* get Column Index.
	*
	* @return index of column or -1.
	*/
   public int getColumnIndex(String name) {
	   String[] colNames = null;
	   int index = -1;
	   colNames = getColumnNames();
	   if (colNames != null && name != null) {
		   for (int i = 0; i < colNames.length; i++) {
			   if (name.equals(colNames[i])) {
				   index = i;
				   break;
			   }
		   }
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.externalCall("name: " + name + " index: " + index, false, cvCN, "getColumnIndex");

	   return index;
   }


   /**
	* compare table with another table and get the lines which differ.
	* Assumption: Key-Fields must be unique data values
	* @param table is the CimTable to compare with.
	* @param keyFields String[], list of fields, which build the key for the line, e.g. {"id"}.
	* @return CimTable containing the rows of this table without a matching row in table.
	* Result table has only the key-columns as fields; duplicate lines are skipped.
	*/
   public CimTable createDiffTable(CimTable table, String[] keyFields) throws CimException {
	   return createCompareTable(table, keyFields, null, false, true);
   }
   
   /**
	* compare table with another table and get the lines which are equal.
	* Assumption: Key-Fields must be unique data values
	* @param table is the CimTable to compare with.
	* @param keyFields String[], list of fields, which build the key for the line, e.g. {"id"}.
	* @return CimTable containing the same lines
	* Result table has the columns of this table.
	*/
   public CimTable createEqualTable(CimTable table, String[] keyFields) throws CimException {
	   return createCompareTable(table, keyFields, getColumnNames(), true, false);
   }
   
   /**
	* compare table with another table and creates table with the entries of matching lines in a new table
	* Assumption: Key-Fields must be unique data values
	* @param table is the CimTable to compare with.
	* @param keyFields String[], list of fields, which build the key for the line, e.g. {"id"}.
	* @param newColumnNames the columns of the result table, taken from this table or from table.
	* @return CimTable containing the same lines
	*/
   public CimTable createMergeTable(CimTable table, String[] keyFields, String[] newColumnNames) throws CimException {
	   return createCompareTable(table, keyFields, newColumnNames, true, false);
   }
   /**
	* @param table the CimTable to compare with.
	* @param keyFields String[], list of fields, which build the key for the line, e.g. {"id"}.
	* @param newColumnNames the columns of the result table; the key fields if null.
	* @param equalLines true to collect the matching lines, false to collect the lines without a match.
	* @param noDoubleLines true to skip lines already contained in the result.
	* @return CimTable containing the selected lines
	*/
	
   public CimTable createCompareTable(CimTable table, String[] keyFields, String[] newColumnNames, boolean equalLines, boolean noDoubleLines) throws CimException {
	   // Each row of this table is compared with the rows of table in order, and the first row
	   // whose key fields all match is its partner. A key field missing from either table, or a
	   // null value, never matches. With equalLines the partnered rows are collected, otherwise
	   // the rows without a partner. Columns are found by name, so the two tables may order them
	   // differently.
	   CimTable newTable = null;
	   Object[] orgRow = null;
	   Object[] diffRow = null;
	   Object[] newRow = null;
	   int countEquals = 0;
	   int orgIndex = 0;
	   int diffIndex = 0;
	   int newIndex = 0;
	   Object orgValue = null;
	   Object diffValue = null;
	   boolean newDiffRow = false;
	   int newDiffRowNumber = 0;
	   
	   // Without explicit result columns the result holds only the key fields, which is the shape
	   // createDiffTable gets.
	   if (newColumnNames == null) newColumnNames = keyFields; 
	     
	   if (keyFields == null || keyFields.length <= 0 || table == null) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("data corrupted", cvCN, "createCompareTable");
		   throwInputDataCorruptException();
		   return newTable;
	   }
	   
	   newTable = new CimTable(newColumnNames);
	   
	   // The cost is rows of this times rows of table times key fields, and each step scans the
	   // column names in getColumnIndex.
	   for (int j = 0; j < getSize(); j++) {
		   orgRow = getRow(j);
		   // Starts as the outcome for "no partner found"; a match sets it to equalLines.
		   newDiffRow = !equalLines;
		   for (int i = 0; i < table.getSize(); i++) {
			   diffRow = table.getRow(i);
			   countEquals = 0;
			   for (int k = 0; k < keyFields.length; k++) {
				   orgIndex = getColumnIndex(keyFields[k]);
				   orgValue = null;
				   if (orgIndex != -1 && orgRow.length > orgIndex) {
					   orgValue = orgRow[orgIndex];
				   }
				   diffIndex = table.getColumnIndex(keyFields[k]);
				   diffValue = null;
				   if (diffIndex != -1 && diffRow.length > diffIndex) {
					   diffValue = diffRow[diffIndex];
				   }
				   // equals(Object, Object) compares toString values, so Integer 7 and "7" are
				   // equal keys.
				   if (orgValue != null && diffValue != null && equals(orgValue, diffValue)) {
					   countEquals++;
				   }
			   }
			   if (countEquals == keyFields.length) {
				   newDiffRow = equalLines;
				   newDiffRowNumber = i;
				   break;
			   }
		   }
		   if (newDiffRow) {
			   //looking up old field and putting its values into new line for newColumnNames[]
			   newRow = new Object[newColumnNames.length];
			   for (int k = 0; k < newColumnNames.length; k++) {
				   newIndex = getColumnIndex(newColumnNames[k]);
				   // Values come from this row first, and from the partner row only for columns
				   // this table lacks.
				   if (newIndex != -1 && orgRow.length > newIndex) {
					   newRow[k] = orgRow[newIndex];// this copies from the this row whenever possible
				   } else {
					   //if not present in this line then look for newColumnNames in table (if not present , put an empty String)
					   newIndex = table.getColumnIndex(newColumnNames[k]);
					   diffRow = table.getRow(newDiffRowNumber);
					   if (newIndex != -1 && diffRow.length > newIndex) {
						   newRow[k] = diffRow[newIndex];
					   } else {
						   // An empty string is used rather than null because addRow rejects rows
						   // with null cells.
						   newRow[k] = "";
					   }
				   }
			   }
			   //add line only if its not already contained
			   if (noDoubleLines) {
				   // contains compares whole rows cell by cell, so only result rows equal in every
				   // column are dropped.
				   if (!newTable.contains(newRow)) {
					   newTable.addRow(newRow);
				   }
			   } else {
				   newTable.addRow(newRow);
			   }
		   }
		   
	   }
	   return newTable;
   }
   
   /**
	* get an element in the table (instead of e.g.: myTable.getRow(i)).
	*
	*
	* @return the table element or null.
	*
	*/
   public Object getCell(String returnColumnName, String[] searchColumnNames, Object[] searchColumnValues) throws CimException {
	   Object obj = null;
	   int i = -1;
	   if (returnColumnName != null) {
		   i = findRow(searchColumnNames, searchColumnValues);
		   if (i != -1) {
			   int j = getColumnIndex(returnColumnName);
			   obj = getCell(j, i);
		   }
	   } else {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("data corrupted", cvCN, "getCell");
		   throwInputDataCorruptException();
	   }
	   return obj;
   }

   /**
	* find row in table.
	*
	*@param searchColumnNames the column names containing objects
	*@param searchRow the values that shall be identical with the content of the searchColumnNames colums
	* differences to "cimtable.contains()" and "cimtable.getCell()":
	*-"cimtable.contains()" needs a row with the same number of column objects as the table has columns
	*-"cimtable.getCell()" returns the found cell, whereas this functions returns the row
	*@return row index or -1.
	*/
   public int findRow(String[] searchColumnNames, Object[] searchRow) throws CimException {
	   Object[] row = null;
	   Object cell = null;
	   Object searchCell = null;
	   int searchHits = 0;
	   // searchMode defines how columns of the searchRow will
	   // be processed. Just one column to be searched or the column number
	   // of the row-array corresponds to the table-column and at
	   // the same time ist used to check if the row of the table has
	   // the same value.
	   // mode1 means: just the defined columns shall be checked if
	   // the row-objects match, the column numbers of row don't
	   // correspond to the table-columns numbers
	   // mode2 means: take the column order from row to check if the row
	   // array can fulfill the content criteria.
	   int searchMode = 0;
	   // Mode 1 applies when searchRow runs parallel to searchColumnNames. Mode 2 applies when
	   // searchRow is a full-width row, read at each named column's table index. When both lengths
	   // fit, mode 1 wins. With columns id, name, age, a search on name with the single value bob
	   // uses mode 1. A search on name with values 1, bob, 30 uses mode 2 and compares cell 1 with
	   // bob.
	   if (searchColumnNames != null && searchRow != null) {
		   if (searchRow.length == searchColumnNames.length) {
			   searchMode = 1;
		   } else if (searchRow.length == getColumnNumber()) {
			   searchMode = 2;
		   } else {
			   if (CimExtendedTrace.cvTrcLvl)
				   cvTrace.diagnostic("data corrupted", cvCN, "findRow");
			   throwInputDataCorruptException();
		   }
		   for (int i = 0; i < getSize(); i++) { // rows of table
			   row = getRow(i);
			   searchHits = 0;
			   for (int j = 0; j < searchColumnNames.length; j++) { // columns to search
				   // A name not in the table adds no hit, so no row can reach the full hit count.
				   // An empty searchColumnNames with an empty searchRow matches row 0 at once.
				   int column = getColumnIndex(searchColumnNames[j]);
				   if (column > -1 && column < row.length) {
					   cell = row[column];
					   if (searchMode == 1 && j < searchRow.length) {
						   searchCell = searchRow[j];
					   } else if (searchMode == 2 && column < searchRow.length) {
						   searchCell = searchRow[column];
					   }
					   if (equals(cell, searchCell)) {
						   searchHits++;
					   }
				   }
			   }
			   // The first matching row is returned, and later rows are not examined.
			   if (searchHits == searchColumnNames.length)
				   return i;
		   }
	   } else {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("data corrupted", cvCN, "findRow");
		   throwInputDataCorruptException();
	   }
	   return -1;
   }

   /**
	* find rows in table.
	*
	*@param searchColumnNames the column names containing objects
	*@param searchRow the values that shall be identical with the content of the searchColumnNames colums
	* differences to "cimtable.contains()" and "cimtable.getCell()":
	*-"cimtable.contains()" needs a row with the same number of column objects as the table has columns
	*-"cimtable.getCell()" returns the found cell, whereas this functions returns the rows
	*@return row indexes or an empty array.
	*/
   public int[] findRows(String[] searchColumnNames, Object[] searchRow) throws CimException {
	   Object[] row = null;
	   Object cell = null;
	   Object searchCell = null;
	   int searchHits = 0;
	   // searchMode defines how columns of the searchRow will
	   // be processed. Just one column to be searched or the column number
	   // of the row-array corresponds to the table-column and at
	   // the same time ist used to check if the row of the table has
	   // the same value.
	   // mode1 means: just the defined columns shall be checked if
	   // the row-objects match, the column numbers of row don't
	   // correspond to the table-columns numbers
	   // mode2 means: take the column order from row to check if the row
	   // array can fulfill the content criteria.
	   int searchMode = 0;

	   int[] returnValue = {};
	   Integer [] returnValueInt = {};
	   Vector indexes = new Vector();

	   // Same matching rules as findRow, but every matching index is collected, in ascending
	   // order.
	   if (searchColumnNames != null && searchRow != null) {
		   if (searchRow.length == searchColumnNames.length) {
			   searchMode = 1;
		   } else if (searchRow.length == getColumnNumber()) {
			   searchMode = 2;
		   } else {
			   if (CimExtendedTrace.cvTrcLvl)
				   cvTrace.diagnostic("data corrupted", cvCN, "findRow");
			   throwInputDataCorruptException();
		   }
		   for (int i = 0; i < getSize(); i++) { // rows of table
			   row = getRow(i);
			   searchHits = 0;
			   for (int j = 0; j < searchColumnNames.length; j++) { // columns to search
				   int column = getColumnIndex(searchColumnNames[j]);
				   if (column > -1 && column < row.length) {
					   cell = row[column];
					   if (searchMode == 1 && j < searchRow.length) {
						   searchCell = searchRow[j];
					   } else if (searchMode == 2 && column < searchRow.length) {
						   searchCell = searchRow[column];
					   }
					   if (equals(cell, searchCell)) {
						   searchHits++;
					   }
				   }
			   }
			   if (searchHits == searchColumnNames.length)
				   indexes.add(new Integer(i));
		   }
	   } else {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("data corrupted", cvCN, "findRow");
		   throwInputDataCorruptException();
	   }

	   if (indexes.size()>0) {

		   // Because the array passed in is empty, toArray allocates an Integer[] of exactly the
		   // vector's size.
		   returnValueInt = (Integer[])indexes.toArray(returnValueInt);

		   returnValue = new int[returnValueInt.length];

		   //transform into primitive integer
		   for (int i=0; i<returnValueInt.length; i++) {
			   returnValue[i] = returnValueInt[i].intValue();
		   }
		   return returnValue;

	   }
	   return returnValue;

   }

   /**
	* find row in table.
	*
	*@param columnName the column name containing the objects
	*@param searchValue the value that shall be identical with the content of the columnName colums
	*@return row index or -1.
	*/
   public int findRow(String columnName, String searchValue) throws CimException {
	   // A null argument leaves its array null, which the array version treats as corrupt input.
	   String[] searchColumnNames = null;
	   Object[] searchRow = null;
	   if (null != columnName)
		   searchColumnNames = new String[]{columnName};
	   if (null != searchValue)
		   searchRow = new Object[]{searchValue};
	   return findRow(searchColumnNames, searchRow);
   }
   // parsing tableNames ******************************

   /**
	* @return the name without the row and column information ("keyX[0][2]" -> "keyX").
	*/
   static String getTableNameFromKey(String name) {
	   // For a nested key only the outermost name remains: "Table1[0][0].Table2[1][5]" gives
	   // "Table1".
	   int i = name.indexOf('[');
	   if (i != -1) {
		   return name.substring(0, i);
	   } else {
		   return name;
	   }
   }

   /**
	* @return true if tableName ("keyX[0][2]" is a table key, "keyX" is not).
	*/
   static boolean isTableKey(String key) {
	   // A table key needs two bracket pairs; "keyX[0]" is not one.
	   if (getKeyNumber(key, 0, false) == -1) {
		   return false;
	   }
	   return true;
   }

   /**
	* @return the table level ("Table1[0][0].Table2[1][5].Table3[0][4]" is Table 3 on level 3).
	*/
   static int getTableLevel(String key) {
	   // Counts the [row][col] groups. "keyX[1][5]" is level 1, and
	   // "Table1[0][0].Table2[1][5].Table3[0][4]" is level 3: the loop finds levels 1 and 2 and
	   // stops at 3. A key without a complete group returns -1.
	   int tableLevel = -1;
	   // first column is counted
	   if (isTableKey(key)) {
		   tableLevel = 1;
	   }
	   while (getKeyNumber(key, tableLevel, false) != -1) {
		   tableLevel++;
	   }
	   return tableLevel;
   }

   /**
	* @return row number of the first level ("keyX[1][5].Table2[0][3]" gives 1).
	*/
   static int getKeyRowNumber(String key) {
	   return getKeyNumber(key, 0, true);
   }

   /**
	* @return column number of the first level ("keyX[1][5].Table2[0][3]" gives 5).
	*/
   static int getKeyColNumber(String key) {
	   return getKeyNumber(key, 0, false);
   }

   // parsing table values
   /**
	* @return row or column number based on table level or -1.
	*/
   static int getKeyNumber(String key, int tableLevel, boolean getRow) {
	   // Reads one number from a key made of bracket pairs. With getRow it reads the first number
	   // of a [row][col] group, otherwise the second, and each table level moves one whole group
	   // further. For "keyX[1][5].Table2[0][3]", level 0 gives 1 and 5, level 1 gives 0 and 3, and
	   // level 2 gives -1. Text between the brackets that is not an integer makes Integer.parseInt
	   // throw NumberFormatException, which is not caught here.
	   int rowTable1 = key.indexOf('[');
	   int colTable1 = key.indexOf(']');
	   int rowTableX = -1;
	   int colTableX = -1;
	   int i = 0;
	   if (rowTable1 != -1 && colTable1 != -1) {
		   if (getRow) {
			   rowTableX = rowTable1;
			   colTableX = colTable1;
		   } else {
			   // The column number sits in the second pair, so a key with a single pair such as
			   // "keyX[3]" has no column and yields -1.
			   rowTableX = key.indexOf('[', rowTable1 + 1);
			   colTableX = key.indexOf(']', colTable1 + 1);
			   if (rowTableX == -1 || colTableX == -1) {
				   return -1;
			   }
		   }
		   // table level searching
		   // rowTableX is row,column value for level 0 (first found level 1)
		   // rowTableX+1 is row,column pattern for nexr level
		   for (i = 0; i < tableLevel; i++) {
			   // Each pass skips one [row][col] group; a negative tableLevel skips nothing and
			   // reads like level 0.
			   rowTableX = key.indexOf('[', rowTableX + 1);
			   colTableX = key.indexOf(']', colTableX + 1);
			   if (rowTableX == -1 || colTableX == -1) {
				   return -1; // level not found
			   } else {
				   rowTableX = key.indexOf('[', rowTableX + 1);
				   colTableX = key.indexOf(']', colTableX + 1);
				   if (rowTableX == -1 || colTableX == -1) {
					   return -1; // level not found
				   }
			   }
		   }
		   return Integer.parseInt(key.substring(rowTableX + 1, colTableX));
	   } else {
		   return -1;
	   }
   }
   //****************************************************


   /**
	* set the values of an inner table into a cell of an outer table. Supports all table levels. Should be used for all level 1 tables.
	*
	* @param propertyName
	*            the table name and column / row values
	* @param innerTable
	*            the table to be set into the cell
	* @exception CimException
	*                when propertyName cannot be mapped
	*/
   void setInnerTable(String propertyName, CimTable innerTable) throws CimException {
	   // Starts at this table with level 1, so the key's first group addresses a cell of this
	   // table.
	   setInnerTable(propertyName, innerTable, this, 1);
   }
   
   /**
	* set the values of an inner table (belonging to an outer one) into a cell of an outer table. Supports all table levels.
	* @param propertyName
	*            the table name and column / row values
	* @param innerTable
	*            the table to be set into the cell
	* @param outerTable
	*            the outer table, level 1 must be called with "this"
	* @param tableLevel
	*            the level of the outer table
	* @exception CimException
	*                when propertyName cannot be mapped
	*/
   void setInnerTable(String propertyName, CimTable innerTable, CimTable outerTable, int tableLevel) throws CimException {
	   Object obj;
	   int row = 0;
	   int col = 0;
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall("propertyName: " + propertyName + " tableLevel: " + tableLevel, true, cvCN, "setInnerTable");
	   // Level t reads the t-th [row][col] group of the key as a cell address in outerTable. For
	   // "T[0][2].I[4][3]" the first call reads row 0, column 2 of this table. The last group,
	   // here [4][3], is never used as an address.
	   row = getKeyNumber(propertyName, tableLevel - 1, true);
	   col = getKeyNumber(propertyName, tableLevel - 1, false);
	   if (row == -1 || col == -1) {
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic("no table level: " + tableLevel + "in table: " + propertyName, cvCN, "setInnerTable");
		   throwInputDataCorruptException();
	   }
	   // The cell is the target only when exactly one group follows the current one; otherwise the
	   // cell must already hold a table to descend into. For "T[0][2].I[1][0].J[4][3]" (level 3),
	   // the call at level 1 descends into row 0, column 2, and the call at level 2 sets row 1,
	   // column 0 of that table.
	   if (getTableLevel(propertyName) == tableLevel + 1) {
		   // setCell stores the row through cloneRow, so a copy of innerTable is stored and later
		   // changes to innerTable do not reach the outer table.
		   if (!outerTable.setCell(innerTable, col, row)) {
			   if (CimExtendedTrace.cvTrcLvl)
				   cvTrace.diagnostic("setCell() failed at cell[" + row + "][" + col + "] in table: " + outerTable, cvCN, "setInnerTable");
			   throwInputDataCorruptException();
		   }
	   } else // descend into the table held in the cell of the outer table
	   {

		   obj = outerTable.getCell(col, row);
		   if (obj instanceof CimTable) {
			   outerTable = (CimTable) obj;
			   setInnerTable(propertyName, innerTable, outerTable, tableLevel + 1);
		   } else {
			   if (CimExtendedTrace.cvTrcLvl)
				   cvTrace.diagnostic("no table: " + obj + " at cell[" + row + "][" + col + "] in table: " + outerTable, cvCN, "setInnerTable");
			   throwInputDataCorruptException();
		   }
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall(null, false, cvCN, "setInnerTable");
   }

   /**
	* recursive function to collect the property names (with row number, column number and size)
	* and CSV values of all inner tables into the prop vector.
	*/
   private void getInnerTableProperties(String name, Vector prop, CimTable table) throws CimException {
	   StringBuffer propBuffer = null;
	   Object obj = null;
	   CimTable innertable = null;
	   if (traceOn && CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall("name: " + name, true, cvCN, "getInnerTableProperties");

	   // A cell at row i, column j holding a table with r rows and c columns gives the key
	   // name[i][j][r][c], with that table's CSV as the value. Its own inner tables are prefixed
	   // with name[i][j]. A table "T" whose row 1, column 0 holds a 4-row, 2-column table yields
	   // "T[1][0][4][2]".
	   for (int i = 0; i < table.getRowNumber(); i++) {
		   for (int j = 0; j < table.getColumnNumber(); j++) {
			   obj = table.getCell(j, i);
			   if (obj instanceof CimTable) {
				   innertable = (CimTable) obj;
				   // save property in prop vector
				   if (propBuffer == null) {
					   propBuffer = new StringBuffer(STRINGBUFFER_SIZE);
				   } else {
					   propBuffer.setLength(0);
				   }
				   propBuffer.append(name);
				   propBuffer.append("[");
				   propBuffer.append(i);
				   propBuffer.append("][");
				   propBuffer.append(j);
				   propBuffer.append("][");
				   propBuffer.append(innertable.getRowNumber());
				   propBuffer.append("][");
				   propBuffer.append(innertable.getColumnNumber());
				   propBuffer.append("]");
				   prop.addElement(new CimKeywordValue(propBuffer.toString(), innertable.getCSV()));
				   propBuffer.setLength(0);
				   propBuffer.append(name);
				   propBuffer.append("[");
				   propBuffer.append(i);
				   propBuffer.append("][");
				   propBuffer.append(j);
				   propBuffer.append("]");
				   getInnerTableProperties(propBuffer.toString(), prop, innertable);
			   }
		   }
	   }

	   if (traceOn && CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall(null, false, cvCN, "getInnerTableProperties");
   }

   /**
	* @return vector containing dimension and table values of this table and all inner tables.
	*
	*/
   Vector getProperties(String name) throws CimException {
	   StringBuffer propBuffer = null;
	   Object obj = null;
	   CimTable table = null;
	   if (traceOn && CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall("name: " + name, true, cvCN, "getProperties");

	   // The first entry is this table keyed name[rows][cols], so a 2-row, 3-column table "T"
	   // gives "T[2][3]".
	   Vector prop = new Vector();
	   // save table values:
	   propBuffer = new StringBuffer(STRINGBUFFER_SIZE);
	   propBuffer.append(name);
	   propBuffer.append("[");
	   propBuffer.append(getRowNumber());
	   propBuffer.append("][");
	   propBuffer.append(getColumnNumber());
	   propBuffer.append("]");
	   prop.addElement(new CimKeywordValue(propBuffer.toString(), getCSV()));

	   getInnerTableProperties(name, prop, this);

	   if (traceOn && CimExtendedTrace.cvTrcLvl)
		   cvTrace.verboseInfo("properties: " + prop, cvCN, "getProperties");

	   if (traceOn && CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall("returns properties", false, cvCN, "getProperties");
	   return prop;
   }


   /**
	* fill the CimTable from a CSV Table. The first row holds the column names.
	*/
   void loadCSV(String csv) throws CimException {
	   // Reverses getCSV for one table: the first row becomes the column names, and each later row
	   // is added with addRow. Every loaded cell is a String, because decodeQuote returns one. An
	   // Integer 3 written by getCSV comes back as "3", and an inner table comes back as an empty
	   // string; equals still matches 3 and "3" because it compares toString values.
	   String row = null;
	   String cell = null;
	   Object[] newRow = null;

	   // Existing rows are dropped. The name is kept, and the column names are kept until the
	   // first row is read.
	   ivTable = new Vector();
	   // until row is not null parse table entries:
	   // i is row Index, csvOffset is beginning of new row in csv-String
	   // j is column Index, newRow is object from table to be added to vector
	   int i = 0;
	   int csvOffset = 0;
	   int newOffset = 0;
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall("CSV table", true, cvCN, "loadCSV");
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.verboseInfo("csv: " + csv, cvCN, "loadCSV");
	   // Text after the last ROW_SEP is ignored, since getNextRowToken only returns rows that end
	   // with one. An empty string leaves the table without rows.
	   row = getNextRowToken(csv, csvOffset);
	   while (row != null) {
		   // define new offset based on length of actual row plus one for ';'
		   csvOffset += row.length() + 1;
		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.verboseInfo("row: " + row, cvCN, "loadCSV");
		   // number of columns equals number of cells in the row
		   ivColumns = countCellTokens(row);
		   // ivColumns is taken from each row before addRow, so checkRow tests that row against
		   // its own cell count. On row 0 the count equals the name count, so setColumnNames takes
		   // its first branch and does not clear the table.
		   if (i > 0) {
			   // all rows instanceof Object[]
			   newRow = new Object[ivColumns];
		   } else {
			   // the first row is always a String[] reserved for
			   // the names of the columns.
			   // At i==0 the new row is set via setColumnNames()
			   // instead of using addRow();
			   newRow = new String[ivColumns];
		   }

		   int j = 0;
		   int rowOffset = 0;
		   cell = getNextCellToken(row, rowOffset);
		   while (cell != null) {
			   // Moves past the closing quote by adding the raw token length plus its two quotes,
			   // plus the comma in front of every cell but the first. For the row "ab","c", the
			   // offset is 4 (the comma) after "ab" and 4 + 1 + 2 + 1 = 8 after "c". That is the
			   // row length, so the next token is null.
			   rowOffset += cell.length() + 2;
			   if (j > 0)   // consider also comma
				   rowOffset += 1;

			   if (CimExtendedTrace.cvTrcLvl)
				   cvTrace.verboseInfo("cell: " + cell, cvCN, "loadCSV");
			   // Tokens still hold doubled quotes, which keeps the offset arithmetic on the raw
			   // length; decodeQuote reduces them only here.
			   newRow[j] = decodeQuote(cell);

			   j++;

			   cell = getNextCellToken(row, rowOffset);
		   }
		   // row is fully parsed now. Cell values and new Row
		   // are created.
		   if (i > 0) {
			   addRow(newRow);
		   } else {
			   // table gets its ColumnNames.
			   setColumnNames((String[]) newRow);
		   }
		   i++;
		   row = getNextRowToken(csv, csvOffset);
	   }
	   if (CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall(null, false, cvCN, "loadCSV");
   }

   /**
	* parse the row values. Consider row separator and quotes inside a quoted string.
	*
	* @param csv
	*            the String.
	* @param offset
	*            index.
	* @return String of one row or null.
	*/
   private String getNextRowToken(String csv, int offset) {
	   // Returns the text from offset up to, not including, the first ROW_SEP outside quotes, or
	   // null if none follows. Inside quotes, a doubled quote is tested before the closing quote,
	   // so a"b encoded as "a""b" stays inside one cell, and a ROW_SEP inside quotes does not end
	   // the row.
	   int state = 0;
	   // search for first row-Separator outside a quote.
	   // inside the quote, a quote must be doubled to allow the row-sep
	   // inside.
	   for (int i = offset; i < csv.length(); i++) {
		   if ((csv.charAt(i) == QUOTE) && (state == 0)) {
			   state = 1; // quote found
		   } else if ((i + 1 < csv.length()) && (csv.charAt(i) == QUOTE) && (csv.charAt(i + 1) == QUOTE) && (state == 1)) {
			   i++; // use two quotes and ignore one
		   } else if ((csv.charAt(i) == ROW_SEP) && (state == 0)) {
			   // use row-separator and ignore state
			   return csv.substring(offset, i);
		   } else if ((csv.charAt(i) == QUOTE) && (state == 1)) {
			   // close quote
			   state = 0;
		   }
	   }
	   return null;
   }

   /**
	* count the quoted cells of a row.
	*/
   private int countCellTokens(String row) {
	   // Only closing quotes outside doubled pairs are counted, so text outside quotes adds no
	   // column.
	   int count = 0;
	   int state = 0;

	   // inside the quote, a quote must be doubled to allow the col-sep
	   // inside.
	   for (int i = 0; i < row.length(); i++) {
		   if ((row.charAt(i) == QUOTE) && (state == 0)) {
			   state = 1; // quote found
		   } else if ((i + 1 < row.length()) && (row.charAt(i) == QUOTE) && (row.charAt(i + 1) == QUOTE) && (state == 1)) {
			   i++; // use two quotes and ignore one
		   } else if ((row.charAt(i) == QUOTE) && (state == 1)) {
			   // close quote, the cell is counted
			   count += 1;
			   state = 0;
		   }
	   }
	   return count;
   }

   /**
	* parse the cell values for the columns. select the cell that was next in the prev. parsing.
	*/
   private String getNextCellToken(String row, int offset) {
	   // Returns the raw text between the next pair of unescaped quotes, with doubled quotes still
	   // in it. Returns null when no quoted cell starts at or after offset.
	   int state = 0;
	   // inside the quote, a quote must be doubled to allow the col-sep
	   // inside.
	   for (int i = offset; i < row.length(); i++) {
		   if ((row.charAt(i) == QUOTE) && (state == 0)) {
			   offset = i;
			   state = 1; // quote found
		   } else if ((i + 1 < row.length()) && (row.charAt(i) == QUOTE) && (row.charAt(i + 1) == QUOTE) && (state == 1)) {
			   i++; // use two quotes and ignore one
		   } else if ((row.charAt(i) == QUOTE) && (state == 1)) {
			   // close cell:
			   return row.substring(offset + 1, i);
		   }
	   }
	   return null;
   }


   /**
	* Build a CSV Table.
	*
	*
	* @return a String representation of the CimTable (CMSplittedKey).
	* @exception CimException
	*                when a row has a wrong number of columns or a cell type is not supported
	*/
   String getCSV() throws CimException {
	   // Every cell is quoted, cells are separated by COL_SEP, and every row, the last one too,
	   // ends with ROW_SEP. The first row always holds ivColumns name cells, written as empty
	   // quotes when there are no column names. Columns a, b with one row x, Integer 3 give
	   // "a","b";"x","3"; as the result.
	   StringBuffer temp = new StringBuffer(STRINGBUFFER_SIZE);
	   Object[] tobj = null;
	   if (traceOn && CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall(null, true, cvCN, "getCSV");

	   // special handling for columnNames
	   for (int i = 0; i < ivColumns; i++) {
		   if (i > 0)
			   temp.append(COL_SEP);
		   temp.append(QUOTE);

		   if (ivColumnNames != null)
			   temp.append(encodeQuote(ivColumnNames[i]));

		   temp.append(QUOTE);
	   }
	   temp.append(ROW_SEP);

	   // table rows
	   Enumeration e = ivTable.elements();
	   while (e.hasMoreElements()) {
		   tobj = (Object[]) e.nextElement();
		   // A row whose length differs from ivColumns throws rather than being written with a
		   // different width.
		   if (tobj.length != ivColumns) {
			   if (traceOn && CimExtendedTrace.cvTrcLvl)
				   cvTrace.diagnostic("table row with wrong number of columns: " + tobj.length + " must be: " + ivColumns, cvCN, "getCSV");
			   throwInputDataCorruptException();
		   } else {
			   int j = 0;
			   for (j = 0; j < ivColumns; j++) {
				   if (j > 0)
					   temp.append(COL_SEP);

				   // Only String, Integer and Boolean are written with their text. A null cell or
				   // any other type throws, matching the types checkRow admits.
				   if (tobj[j] instanceof String ||
						   tobj[j] instanceof Integer ||
						   tobj[j] instanceof Boolean) {
					   temp.append(QUOTE);
					   temp.append(encodeQuote(tobj[j].toString()));
					   temp.append(QUOTE);
				   } else if (tobj[j] instanceof CimTable) {
					   // inner tables are written as empty cells
					   if (traceOn && CimExtendedTrace.cvTrcLvl)
						   cvTrace.verboseInfo("innerTable in column: " + j, cvCN, "getCSV");
					   // An inner table becomes an empty cell here; its contents travel in its own
					   // entry from getProperties.
					   temp.append(QUOTE);
					   temp.append(QUOTE);
				   }
				   else {
					   if (traceOn && CimExtendedTrace.cvTrcLvl)
						   cvTrace.diagnostic("table cell type not supported: " + tobj[j], cvCN, "getCSV");
					   throwInputDataCorruptException();
				   }
			   }
		   }
		   temp.append(ROW_SEP);
	   }
	   if (traceOn && CimExtendedTrace.cvTrcLvl)
		   cvTrace.verboseInfo("csv: " + temp, cvCN, "getCSV");

	   if (traceOn && CimExtendedTrace.cvTrcLvl)
		   cvTrace.internalCall("returns CSV String", false, cvCN, "getCSV");

	   return temp.toString();
   }

   /**
	* @return the input string after the logic to duplicate quotes for CSV is applied.
	*/
   private String encodeQuote(String value) {
	   // Doubles every quote, so a"b becomes a""b. Both null and empty become empty.
	   StringBuffer buff = null;
	   int old = 0;
	   if (value == null  ||  value.length() == 0)
		   return "";

	   // search for quote and use 2 quotes instead of one.
	   for (int i = 0; i < value.length(); i++) {
		   if (value.charAt(i) == QUOTE) {
			   if (buff == null) {
				   buff = new StringBuffer(STRINGBUFFER_SIZE);
			   }
			   // left side
			   if (i != value.length() - 1) {
				   buff.append(value.substring(old, i + 1));
			   } else {
				   buff.append(value.substring(old));
			   }
			   // right side
			   buff.append(QUOTE);
			   old = i + 1;
		   }
	   }
	   if (buff == null)
		   return value;

	   // maybe the original ends with a cell;
	   if (old < value.length())
		   buff.append(value.substring(old));

	   return buff.toString();
   }

   /**
	* @return the input string with each doubled quote reduced to a single quote.
	*
	*/
   private String decodeQuote(String value) {
	   // Inverse of encodeQuote: a""b becomes a"b, and a lone quote is kept as it is.
	   StringBuffer buff = null;
	   int old = 0;
	   if (value == null  ||  value.length() == 0)
		   return "";

	   // search for 2 quotes and use one instead.
	   for (int i = 0; i < value.length(); i++) {
		   if ((i + 1 < value.length()) && (value.charAt(i) == QUOTE) && (value.charAt(i + 1) == QUOTE)) {
			   if (buff == null) {
				   buff = new StringBuffer(STRINGBUFFER_SIZE);
			   }
			   // first quote
			   buff.append(value.substring(old, i + 1));
			   // second quote is omitted
			   old = i + 2;
			   i += 1;
		   }
	   }
	   if (buff == null)
		   return value;

	   // maybe the original ends with a cell:
	   if (old < value.length())
		   buff.append(value.substring(old));

	   return buff.toString();
   }

   /**
	* @return dashed line of the given length for display in table.
	*/
   private String getDisplayLine(int length) {
	   String line = "";
	   for (int i = 0; i < length; i++) {
		   line += "-";
	   }
	   return line;
   }

   /**
	* check if accepted type.
	*
	*
	*/
   private boolean checkRow(Object[] newRow, int rowIndex) {
	   // Collects every problem before returning, so one report lists them all; the report is only
	   // traced. Building it calls toString(), which serializes the whole table.
	   boolean ok = true;
	   Object[] row = null; // owned by table, dont set null
	   String[] colNames = getColumnNames();
	   String msg = "";
	   String errorReport = "";
	   if (null == newRow) {
		   msg += ">> new row is null\r\n";
		   ok = false;
	   } else if (newRow.length != ivColumns) {
		   msg += ">> number of columns in row=" + newRow.length + " != number of column names=" + ivColumns + "\r\n";
		   ok = false;
	   }
	   if (rowIndex < 0) {
		   msg += ">> row-index=" + rowIndex + " < 0\r\n";
		   ok = false;
	   }
	   if (ok) {
		   for (int i = 0; i < ivColumns; i++) {
			   if (null == newRow[i]) {
				   msg += ">> object in cell[" + i + "] column-name='" + (null == colNames ? "undefined" : colNames[i]) + "' of new row is null" + "\r\n";
				   ok = false;
			   } else if (
					   !(newRow[i] instanceof String)  &&
							   !(newRow[i] instanceof Integer)  &&
							   !(newRow[i] instanceof Boolean)  &&
							   !(newRow[i] instanceof CimTable))  {
				   msg += ">> object=\'" + newRow[i] +
						   "\'\r\n in cell[" + i +
						   "] column-name='" +
						   (null == colNames ? "undefined" : colNames[i]) +
						   "' of new row" +
						   "\r\n has type \'" +
						   newRow[i].getClass().getName() +
						   "\' which is none of the supported types: " +
						   "String, Integer, Boolean, or CimTable" +
						   "\r\n";
				   ok = false;
			   }
		   }
	   }
	   // Check that an existing table (if existing) at the same cell
	   // has the same number of columns as the new CimTable.
	   if (ok  &&  getSize() > rowIndex) {
		   row = getRow(rowIndex);
		   for (int i=0; i < ivColumns; i++) {
			   if ((newRow[i] instanceof CimTable)  &&  (row[i] instanceof CimTable)) {
				   int numColsNewRow = ((CimTable)newRow[i]).getColumnNumber();
				   int numColsRow = ((CimTable)row[i]).getColumnNumber();
				   if (numColsNewRow != numColsRow) {
					   msg += ">> New table at cell[" + i + "] " +

							   "has " + numColsNewRow +
							   " columns,\r\n whereas the existing table in the same cell has " +
							   numColsRow +
							   " columns.\r\n";
					   msg += " Existing table:\r\n" +
							   row[i] + "\r\n";
					   msg += " New table:\r\n" +
							   newRow[i] + "\r\n";
					   ok = false;
				   }
			   }
		   }
	   }
	   if (!ok) {
		   errorReport = "\r\n>>>Start of error report: checkRow()\r\n";
		   errorReport += "Messages:\r\n" +
				   msg + "\r\n";
		   errorReport += "Table Information:\r\n" +
				   toString() + "\r\n";
		   errorReport += "Column-names: ";
		   if (null != colNames) {
			   errorReport += "\r\n";
			   for (int i = 0; i < colNames.length; i++) {
				   errorReport += "[" + i + "] \"" + colNames[i] + "\"\r\n";
			   }
		   } else
			   errorReport += "undefined!";
		   errorReport += "\r\nnew row: ";
		   if (newRow != null) {
			   errorReport += "\r\n";
			   for (int i = 0; i < newRow.length; i++) {
				   errorReport += "[" +
						   i +
						   "] \"" +
						   newRow[i] +
						   "\"" +
						   "\r\n";
			   }
			   errorReport += "\r\n";
		   } else
			   errorReport += "is null!\r\n";
		   errorReport += "<<<End of error report: checkRow()\r\n";

		   if (CimExtendedTrace.cvTrcLvl)
			   cvTrace.diagnostic(errorReport, cvCN, "checkRow");
	   }
	   return ok;
   }


   /**
	* Clone table.
	*
	*/
   public Object clone() throws CloneNotSupportedException {
	   Object obj = null;
	   CimTable table = null;

	   // super.clone copies the fields only, so until clearTable runs the clone shares ivTable
	   // with this table.
	   obj = super.clone();
	   if (obj != null && obj instanceof CimTable) {
		   table = (CimTable) obj;
		   try {
			   table.clearTable(); // new vector, not shared with this table
			   // Rows are copied cell by cell. Inner tables are copied through the copy
			   // constructor, which clones again, so the copy goes as deep as the nesting.
			   for (int i = 0; i < ivTable.size(); i++) {
				   Object[] row = (Object[]) ivTable.elementAt(i);
				   table.ivTable.addElement(cloneRow(row));
			   }
			   if (ivColumnNames != null)
				   table.ivColumnNames = ivColumnNames.clone();
			   if (ivTableName != null)
				   table.ivTableName = new String(ivTableName);
		   } catch (Exception ex) {
			   // A CimException from cloneRow surfaces as CloneNotSupportedException.
			   if (CimExtendedTrace.cvTrcLvl)
				   if (cvTrace != null)
					   cvTrace.diagnostic("***other error*** cannot clone CimTable", cvCN, "clone");
			   throw new CloneNotSupportedException("Can't clone CimTable");
		   }
	   } else {
		   if (CimExtendedTrace.cvTrcLvl)
			   if (cvTrace != null)
				   cvTrace.diagnostic("***error*** clone CimTable: " + toString() + "Type: " + getClass(), cvCN, "clone");
		   throw new CloneNotSupportedException("Can't clone CimTable");
	   }
	   return table;
   }

   public Object[] cloneRow(Object[] row) throws CimException {
	   Object[] newRow = new Object[row.length];
	   for (int j = 0; j < row.length; j++) {
		   newRow[j] = cloneCell(row[j]);
	   }
	   return newRow;
   }

   public Object cloneCell(Object cell) throws CimException {
	   Object newCell = null;
	   // Any other type, and null, becomes null; checkRow admits only these four types before
	   // addRow and setRow copy a row.
	   if (cell instanceof CimTable) {
		   newCell = new CimTable((CimTable) cell);
	   } else if (cell instanceof String) {
		   newCell = new String((String) cell);
	   } else if (cell instanceof Integer) {
		   newCell = new Integer(((Integer) cell).intValue());
	   } else if (cell instanceof Boolean) {
		   newCell = new Boolean(((Boolean) cell).booleanValue());
	   }
	   return newCell;
   }


   /**
	* compare if two rows are equal.
	*/
   public boolean rowEqualsRow(Object row1[], Object row2[]) {
	   // Walks the length of row1, so row2 must be at least as long; contains checks the width
	   // before calling.
	   boolean equal = true;
	   for (int colIndex = 0; colIndex < row1.length; colIndex++) {
		   if (!equals(row1[colIndex], row2[colIndex])) {
			   equal = false;
			   break;
		   }
	   }
	   return equal;
   }


   protected void throwInputDataCorruptException() throws CimException {
	   CimXMLContext.throwCimException("CIMS2031", null);
   }

   private void init() {
	   // The fields are static, so each new table replaces them for all instances with whatever
	   // CimXMLContext holds at that moment.
	   cvMessageHandler = (CimMessageHandler) CimXMLContext.get("MSG_HANDLER");
	   cvTrace = (CimExtendedTrace) CimXMLContext.get("TRACE");
   }

}
