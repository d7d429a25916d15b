/*
 * Holds the export result once it is set. Until then, each read builds a default result from
 * whichever parts of the attached spec are present.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.adix.core.resultimp.DataExchangeResultFactory;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;

/**
 * DEX specialized progress information for export operation
 * 
 */
public final class ExportProgressInformation extends DEXProgressInformation {
	
	private DataExchangeResult result;

	public void setExportResult(DataExchangeResult result) {
		this.result = result;
	}

	public DataExchangeResult getExportResult() {
		if(result != null) {
			return result;
		}
		
		// A null spec or mapping gives a null application instead of an exception, so a progress
		// object with no spec still returns a result.
		CommonApplication srcApp = getDataExchangeSpec() != null
				&& getDataExchangeSpec().getApplicationMapping() != null
						? getDataExchangeSpec().getApplicationMapping().getSourceApplication() : null;

		CommonApplication tarApp = getDataExchangeSpec() != null
				&& getDataExchangeSpec().getApplicationMapping() != null
						? getDataExchangeSpec().getApplicationMapping().getTargetApplication() : null;

		// Nothing is cached here: every call made before setExportResult creates a new result
		// object.
		return DataExchangeResultFactory.getInstance().getDataExchangeResult(
				getDataExchangeSpec() != null && getDataExchangeSpec().getConfigurationSpec() != null ? getDataExchangeSpec().getConfigurationSpec().getServiceType() : null,					
				srcApp,
				tarApp);
	}

}
