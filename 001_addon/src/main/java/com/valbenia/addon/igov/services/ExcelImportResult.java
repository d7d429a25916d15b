/*
 * Result of an Excel import: whether any errors occurred, and the row-level errors.
 */
package com.valbenia.addon.igov.services;

import java.util.List;

/**
 * The Interface ExcelImportResult.
 *
 */
public interface ExcelImportResult extends ServiceResult {

    public boolean hasError();

    public List<ExcelImportDataError> getErrors();
}
