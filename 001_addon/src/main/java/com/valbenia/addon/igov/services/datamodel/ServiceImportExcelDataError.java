/*
 * Describes one import problem: the row it came from, an object id, a user message and an error
 * category.
 */
package com.valbenia.addon.igov.services.datamodel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.igov.enumerations.ExportErrorType;

public interface ServiceImportExcelDataError
{
	public Integer getOid();
	public int getRowNumber();
	public UserMessage getErrorMessage();
	public ExportErrorType getErrorType();
}
