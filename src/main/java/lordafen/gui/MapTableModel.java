/*
 * Adapts a list of TableLeaf rows to a four-column Swing table, where each row is one leaf. The
 * list is shared state: setData, addRow and removeRow change it and then fire a data-changed event
 * so the view reloads, and a null list reads as zero rows.
 */
package lordafen.gui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import lordafen.objects3D.TableLeaf;

public class MapTableModel extends AbstractTableModel
{
	private ArrayList columnNames = new ArrayList(4);
	/**
	 * Null until setData or the first addRow. It holds the caller's own list, so edits made to it
	 * elsewhere are not announced to the table.
	 */
	private ArrayList data;
	static Class stringClass;

	public MapTableModel(String column1Title, String column2Title, String column3Title, String column4Title)
	{
		columnNames.add(column1Title);
		columnNames.add(column2Title);
		columnNames.add(column3Title);
		columnNames.add(column4Title);
	}

	public void setData(ArrayList dataList)
	{
		this.data = dataList;
		this.fireTableDataChanged();
	} 

	public ArrayList getData()
	{
		return this.data;
	}

	public TableLeaf getRow(int row)
	{
		TableLeaf leaf = null;
		// A row of -1, which JTable.getSelectedRow returns when nothing is selected, gives null
		// instead of an exception.
		if(this.data != null && row != -1)
			leaf = (TableLeaf)this.data.get(row);
		return leaf;
	} 

	public void addRow(TableLeaf curLeaf)
	{
		if(this.data != null)
			this.data.add(curLeaf);
		else
		{
			this.data = new ArrayList();
			this.data.add(curLeaf);
		}

		this.fireTableDataChanged();
	} 

	public void removeRow(int row)
	{
		if(this.data != null && row != -1)
		{
			this.data.remove(row);
			this.fireTableDataChanged();   
		}
	} 

	public int getRowCount()
	{
		if(this.data != null)
			return this.data.size();
		else
			return 0;
	}
    
	public int getColumnCount()
	{
		return this.columnNames.size();
	}
    
	public Object getValueAt(int row, int column)
	{
		Object value = null;
    	
		if(this.data != null)
		{
			TableLeaf leaf = (TableLeaf)this.data.get(row);
        
			// A null entry in the list gives an empty cell, and column numbers past 3 also give
			// null.
			if(leaf != null)
			{
				if(column == 0)
					value = leaf.getIndex();
				else if(column == 1)
					value = leaf.getImageName();
				else if(column == 2)
					value = leaf.getBumpName();
				else if(column == 3)
					value = leaf.getBumpSize();
			}
		}         
        
		return value;
	}
    
	public String getColumnName(int columnIndex)
	{    	
		return (String)this.columnNames.get(columnIndex);
	}
    
	public Class getColumnClass(int columnIndex)
	{        
		// every column is shown as a String; the class is looked up once and cached
		return (stringClass == null) ? stringClass = loadClass("java.lang.String") : stringClass;
	}

	static Class loadClass(String className)
	{
		Class cls = null;

		try
		{
			cls = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class is rethrown as an error, so this never returns null.
			throw new NoClassDefFoundError(e.getMessage());
		}

		return cls;
	}
}
