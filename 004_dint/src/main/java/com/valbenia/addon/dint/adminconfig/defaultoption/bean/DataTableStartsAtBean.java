/*
 * Holds the row and column of the default starting cell as plain ints, 0 until set, through a
 * no-argument constructor and setters.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

/**
 * The default cell where the data of an Excel sheet starts.
 */
public class DataTableStartsAtBean
{
	private int row;
	private int column;

	public DataTableStartsAtBean()
	{
	}

	public int getRow()
	{
		return this.row;
	}

	public void setRow(int row)
	{
		this.row = row;
	}

	public int getColumn()
	{
		return this.column;
	}

	public void setColumn(int column)
	{
		this.column = column;
	}
}
