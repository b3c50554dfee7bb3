package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;

public class CimDbTable extends CimTable
{
	ItemDescriptor[] ivFirstColumnList;

	public CimDbTable(int tColumns) throws CimException
	{
		super(tColumns);
		ivFirstColumnList = null;
	}

	public CimDbTable(String[] columnNames) throws CimException
	{
		super(columnNames);
		ivFirstColumnList = null;
	}
	
	public CimDbTable(CimTable table) throws CimException
	{
		super(table);
		ivFirstColumnList = null;
	}
	
	/**
	 * Get one column out of the table as array of ItemDescriptor
	 * 
	 * @return columnItemDes
	 */
	public ItemDescriptor[] getColumnList(int col)
	{
		// Each item is named by its row index ("0", "1", …) and titled with the cell text. A cell
		// that is not a String, including null, gives an empty title. col must be a valid column
		// index.
		int size = getSize();

		ItemDescriptor[] columnItemDes = new ItemDescriptor[size];
		for (int i = 0; i < size; i++)
		{
			Object[] row = getRow(i);
			if (row[col] instanceof String)
			{
				columnItemDes[i] = new ItemDescriptor(i + "", (String) row[col]);
			}
			else
			{
				columnItemDes[i] = new ItemDescriptor(i + "", "");
			}
		}
		// Only a column 0 list is kept in ivFirstColumnList. Lists for other columns are returned
		// but not stored.
		if (col == 0)
		{
			ivFirstColumnList = columnItemDes;
		}
		return columnItemDes;
	}
		
	/**
	 * sets one column (array of ItemDescriptor) in the table
	 */
	public void setColumnList(int col, ItemDescriptor[] columnItemDes)
	{
		// After this call the table has exactly columnItemDes.length rows. Rows past the current
		// size are appended, with empty strings in every other column.
		int size = columnItemDes.length;

		for (int i = 0; i < size; i++)
		{
			if (i < getSize())
			{
				Object[]  row = getRow(i);
				row[col] = new String(columnItemDes[i].getTitle());
				setRow(row, i);
			}
			else
			{
				String[] row = getEmptyStringRow();
				row[col] = columnItemDes[i].getTitle();
				addRow(row);
			}
		}
		// The same index is deleted repeatedly. For example, with size 2 and 5 rows, index 2 is
		// deleted three times, which leaves rows 0 and 1 as long as deleteRow moves later rows up.
		if (size < getSize())
		{
			int oldSize = getSize();
			for (int i = size; i < oldSize; i++)
			{
				deleteRow(size);
			}
		}

	}

	/**
	 * returns a row of the table as string array
	 * 
	 * @return strRow
	 */
	public String[] getStringRow(int index)
	{
		// Null or non-String cells become empty strings, so the result has one non-null entry per
		// column.
		String[] strRow = null;
		Object[] objRow = null;
		objRow = getRow(index);
		strRow = new String[objRow.length];
		for (int i = 0; i < objRow.length; i++)
		{
			if (objRow[i] instanceof String)
			{
				strRow[i] = (String) objRow[i];
			}
			else
			{
				strRow[i] = new String();
			}
		}
		return strRow;
	}

	/**
	 * Gets an empty row (Needed to add rows with correct types)
	 * 
	 * @return row
	 */
	public String[] getEmptyStringRow()
	{
		// Every cell is filled with a String, so appended rows read back as text rather than as
		// empty fallbacks.
		String[] row = new String[getColumnNumber()];
		for (int i = 0; i < getColumnNumber(); i++)
		{
			row[i] = new String();
		}
		return row;
	}

	/**
	 * Get one column of the table as array of ChoiceDescriptor
	 * 
	 * @param col
	 * @return ChoiceDescriptor[]
	 */
	public ChoiceDescriptor[] getColumnChoices(int col)
	{
		return getColumnChoices(col, false);
	}

	/**
	 * Get One column of the table as array of ChoiceDescriptor
	 * 
	 * @param col
	 *            column
	 * @param useValue
	 *            if true, use the value not the index
	 * @return ChoiceDescriptor[]
	 */
	public ChoiceDescriptor[] getColumnChoices(int col, boolean useValue)
	{
		// With useValue the choice id is the cell text, so rows with equal text share an id.
		// Otherwise the id is the row index.
		int size = getSize();

		ChoiceDescriptor[] columnChoiceDes = new ChoiceDescriptor[size];
		for (int i = 0; i < size; i++)
		{
			Object[] row = getRow(i);
			if (row[col] instanceof String)
			{
				columnChoiceDes[i] =
					new ChoiceDescriptor(useValue ? (String) row[col] : i + "", (String) row[col]);
			}
			else
			{
				columnChoiceDes[i] = new ChoiceDescriptor(useValue ? "" : i + "", "");
			}
		}
		return columnChoiceDes;
	}
		
	/**
	 * set one column of the table from an array of ChoiceDescriptor
	 * 
	 * @param col
	 * @param columnChoiceDes
	 */
	public void setColumnChoices(int col, ChoiceDescriptor[] columnChoiceDes)
	{
		int size = columnChoiceDes.length;

		for (int i = 0; i < size; i++)
		{
			// is there an existing row for that index ?
			if (i < getSize())
			{
				Object[] row = getRow(i);
				row[col] = new String(columnChoiceDes[i].getTitle());
				setRow(row, i);
			}
			else
			{
				String[] row = getEmptyStringRow();
				row[col] = columnChoiceDes[i].getTitle();
				addRow(row);
			}
		}
		if (size < getSize())
		{
			int oldSize = getSize();
			for (int i = size; i < oldSize; i++)
			{
				deleteRow(size);
			}
		}
	}

	/**
	 * get one column of the table as array of String
	 * 
	 * @param col
	 * @return String[]
	 */
	public String[] getColumnStringArray(int col)
	{
		int size = getSize();
		String[] columnArray = new String[size];
		for (int i = 0; i < size; i++)
		{
			Object[] row = getRow(i);
			if (row[col] instanceof String)
			{
				columnArray[i] = (String) row[col];
			}
			else
			{
				columnArray[i] = "";
			}
		}
		return columnArray;
	}

	/**
	 * set one column of the table as array of String
	 * 
	 * @param col
	 * @param columnArray
	 */
	public void setColumnStringArray(int col, String[] columnArray)
	{
		// Values are stored as given, nulls included. A null cell reads back as "" from
		// getColumnStringArray.
		int size = columnArray.length;

		System.out.println("size=" + size);

		for (int i = 0; i < size; i++)
		{
			System.out.println("col[" + i + "]=" + columnArray[i]);

			// is there an existing row for that index ?
			if (i < getSize())
			{
				Object[]  row = getRow(i);
				row[col] = columnArray[i];
				setRow(row, i);
			}
			else
			{
				String[] row = getEmptyStringRow();
				row[col] = columnArray[i];
				addRow(row);
			}
		}
		if (size < getSize())
		{
			int oldSize = getSize();
			for (int i = size; i < oldSize; i++)
			{
				deleteRow(size);
			}
		}

	}
	
	/**
	 * For each row of this table, gets the number of the matching row of the input table
	 * @param   input table (From)
	 * @param   col column to compare between input table and this table
	 * @return  String[] with number of selected row 
	 */
	public String[] getColumnSelection(CimTable input, int col)
	{
		// By Default no entry is selected
		int size = getSize();
		// get an empty array of length [size]
		String[] columnArray = new String[size];
		// Entries of this table with no matching input row stay null. If several input rows match,
		// the last one wins. For example, input rows 1 and 4 both matching row 0 give "4".
		for (int i=0; i < input.getSize(); i++)
		{
			Object[] oldRow = input.getRow(i);
			for (int j = 0; j < size; j++)
			{
				Object[] newRow = getRow(j);
				if (equals(oldRow[col], newRow[col]))
				{
					columnArray[j] = i + "";
				}
			}
		}
		return columnArray;
	}

	/**
	 * Apply the selected colums (number of row is returned often by AS/400 selection box) to the table
	 * @param   input table (From)
	 * @param   columnArray String[] of row numbers to be set
	 */
	public void setColumnSelection(CimTable input, String[] columnArray)
	{
		// Each entry must parse as an int that is a row index of input. Otherwise parseInt or
		// getRow throws after the table has already been cleared.
		int size = columnArray.length;
		int sel;
		try
		{
			input = (CimTable) input.clone();
		}
		catch (Exception ex)
		{}

		clearTable();

		for (int i = 0; i < size; i++)
		{
			sel = Integer.parseInt(columnArray[i]);
			Object[] r = input.getRow(sel);
			addRow(r);
		}
	}
}
