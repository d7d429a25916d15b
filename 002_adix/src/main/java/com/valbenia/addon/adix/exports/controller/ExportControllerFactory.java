/*
 * Singleton that picks the export data-access object for an export type. It tests CSV, then
 * single-table Excel, then multi-table Excel, in that order. Each object is built from the spec's
 * data-access spec and its base URL. Any other type ends in an AdixException carrying the
 * invalid-action message.
 */
package com.valbenia.addon.adix.exports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.exports.dao.ExportCSVDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportMultipleTablesExcelDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportSingleTableExcelDataAccess;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;

public final class ExportControllerFactory {

	private final static ExportControllerFactory INSTANCE = new ExportControllerFactory();

	private ExportControllerFactory() {	}

	public static ExportControllerFactory getInstance() {
		return INSTANCE;
	}

	public ExportDataAccess defineExportControllerFactory(ExportType exportType, AdixExportSpec exportSpec) throws AdixException {
		if(exportType.isCSV()){
			return new ExportCSVDataAccess(exportSpec.getDataAccessSpec(), exportSpec.getBaseURL());
		} else if (exportType.isExcelForSingleTable()) {
			return new ExportSingleTableExcelDataAccess(exportSpec.getDataAccessSpec(), exportSpec.getBaseURL());
		} else if (exportType.isExcelForMultipleTables()) {
			return new ExportMultipleTablesExcelDataAccess(exportSpec.getDataAccessSpec(), exportSpec.getBaseURL());
		}
		// Reached only when none of the three type tests matched.
		throw new AdixException(AdixErrorMessages.get_InvalidAction());
	}

}
