package com.valbenia.addon.igov.services;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.igov.enumerations.ExportErrorType;

/**
 * The Interface ExcelImportDataError.
 *
 */
public interface ExcelImportDataError {

    /**
     * Gets the row number.
     * 
     * @return the row number
     */
    public int getRowNumber();

    /**
     * Gets the oid.
     * 
     * @return the oid
     */
    public Integer getOid();

    /**
     * Gets the message.
     *
     * @return the message
     */
    public UserMessage getErrorMessage();

    /**
     * Gets the error type.
     *
     * @return the error type
     */
    public ExportErrorType getErrorType();
}
