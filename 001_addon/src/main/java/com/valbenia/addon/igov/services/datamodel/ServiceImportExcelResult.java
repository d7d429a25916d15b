/*
 * Import outcome that adds to the shared service result an error flag and the list of errors.
 */
package com.valbenia.addon.igov.services.datamodel;

import com.valbenia.addon.igov.services.IGovServiceResult;

import java.util.List;

public interface ServiceImportExcelResult extends IGovServiceResult
{
	public boolean hasError();
	public List<ServiceImportExcelDataError> getErrors();
}
