package com.valbenia.addon.dint.userservice;

import java.io.File;

/**
 * State shared by the steps of a table export: the file produced.
 */
public class TableExportStepContext
{
	private File file;

	public TableExportStepContext()
	{
	}

	public File getFile()
	{
		return this.file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}
}
