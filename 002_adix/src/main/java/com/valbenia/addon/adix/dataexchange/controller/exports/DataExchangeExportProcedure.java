/*
 * Abstract base for export procedures, holding the export spec and one result object that the
 * caller reads through getExportResult after the procedure has run. The static factory chooses the
 * concrete procedure from the spec's export type: both XML export types get the XML procedure, and
 * every other type raises a DataExchangeException.
 */
package com.valbenia.addon.adix.dataexchange.controller.exports;

import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.controller.exports.exportxml.DataExchangeExportXMLProcedure;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportResult;
import com.valbenia.addon.dataexchange.DataExchangeExportSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportXMLSpec;

/**
 * The procedure to be executed for exporting the data.
 *
 */
public abstract class DataExchangeExportProcedure extends DataExchangeServiceCommonProcedure{

	protected DataExchangeExportSpec exportSpec;
	/**
	 * Created once per procedure and never reassigned, so getExportResult returns the same
	 * instance for the procedure's whole life.
	 */
	private final DataExchangeExportResult exportResult = new DataExchangeExportResult();
	
	public DataExchangeExportProcedure(DataExchangeProgressInformation progressInfo, DataExchangeExportSpec exportSpec) {
		super(progressInfo);
		this.exportSpec = exportSpec;
	}
	
	public static final DataExchangeExportProcedure factory(ExportProgressInformation progressInfo, DataExchangeExportSpec exportSpec) throws DataExchangeException{
		if(exportSpec.getExportType().isExportXML() || exportSpec.getExportType().isExportDefaultXML()){
			// The cast requires callers to pass a DataExchangeExportXMLSpec for either XML type;
			// any other spec class fails here with a ClassCastException.
			return new DataExchangeExportXMLProcedure(progressInfo, (DataExchangeExportXMLSpec)exportSpec);
		}
		
		throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
	}

	public final DataExchangeExportResult getExportResult() {
		return exportResult;
	}
	
}
