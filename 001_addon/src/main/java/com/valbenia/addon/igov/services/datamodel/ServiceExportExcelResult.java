/*
 * Export result that adds, to the shared service result, the File the export produced.
 */
package com.valbenia.addon.igov.services.datamodel;

import com.valbenia.addon.igov.services.IGovServiceResult;

import java.io.File;

public interface ServiceExportExcelResult extends IGovServiceResult
{
	public File getOutputFile();
}
