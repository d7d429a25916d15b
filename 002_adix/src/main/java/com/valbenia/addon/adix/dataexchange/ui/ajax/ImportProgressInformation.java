/*
 * Tracks an import run: the result once it is set, import-specific details, and row counts for the
 * staging files. Until a result is set, each read builds a new default result from the attached
 * spec.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultFactory;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.result.DataExchangeResult;

/**
 * DEX specialized progress information for import operation
 * 
 */
public final class ImportProgressInformation extends DEXProgressInformation {

	private DataExchangeResult result;
	/**
	 * Created eagerly, so getImportSpec is non-null unless setImportSpec is passed null.
	 */
	private DEXImportProgressInformationSpec importSpec = new DEXImportProgressInformationSpec();
	//information about number of rows for all files of staging
	private FileRowCounterResult fileRowCounterResult;

	public DataExchangeResult getResult() {
		
		if(this.result != null) {
			return this.result;
		}
		
		// With a configuration spec, the factory picks the result by service type. The
		// applications come from the mapping when one exists.
		if(getDataExchangeSpec() != null && getDataExchangeSpec().getConfigurationSpec() != null) {
			return DataExchangeResultFactory.getInstance().getDataExchangeResult(getDataExchangeSpec().getConfigurationSpec().getServiceType(), getApplicationMapping() == null ? null : getApplicationMapping().getSourceApplication(), getApplicationMapping() == null ? null : getApplicationMapping().getTargetApplication());
		}
		
		// Without a spec or configuration spec, a plain result is built from the mapping's
		// applications, or from nulls when there is no mapping.
		return new DataExchangeResultImpl<>(getApplicationMapping() == null ? null : getApplicationMapping().getSourceApplication(), getApplicationMapping() == null ? null : getApplicationMapping().getTargetApplication());
	}


	public void setResult(DataExchangeResult result) {
		this.result = result;
	}

	/**
	 * Null when no spec is attached, which is why both result builders above check it before
	 * reading applications.
	 */
	public ApplicationMapping getApplicationMapping() {
		return getDataExchangeSpec() == null ? null : getDataExchangeSpec().getApplicationMapping();
	}

	public DEXImportProgressInformationSpec getImportSpec()
	{
		return this.importSpec;
	}

	public void setImportSpec(DEXImportProgressInformationSpec importSpec)
	{
		this.importSpec = importSpec;
	}

	public FileRowCounterResult getFileRowCounterResult() {
		return fileRowCounterResult;
	}


	/**
	 * Replaces any earlier row counts; nothing here computes or merges them.
	 */
	public void setFileRowCounterResult(FileRowCounterResult fileRowCounterResult) {
		this.fileRowCounterResult = fileRowCounterResult;
	}



}
