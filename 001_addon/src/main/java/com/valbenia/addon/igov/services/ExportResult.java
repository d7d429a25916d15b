/*
 * Service result that carries the file an export produced.
 */
package com.valbenia.addon.igov.services;

import java.io.File;

/**
 * The Interface ExportResult.
 *
 */
public interface ExportResult extends ServiceResult {

    public File getOutputFile();
}
