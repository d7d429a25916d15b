package com.valbenia.addon.dex;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.result.DataExchangeResult;

/**
 *
 * <b>DataExchangeConfigurationService</b> is a service which is used to execute operations in
 * preference.
 *
 *
 */
public interface DataExchangeConfigurationService {

    /**
     * Execute an export with the specified preference
     *
     * @param exportConfigurationSpec Spec that specifies data to execute export with the specified preference
     * @return Result of export
     * @throws DataExchangeException There are some exceptions
     */
	public DataExchangeResult.XMLExport doExport(ExportDataExchangeConfigurationSpec exportConfigurationSpec)throws DataExchangeException;

    /**
     * Execute an import with the specified preference
     *
     * @param importConfigurationSpec Spec that specifies data to execute import with the specified preference
     * @return Result of import
     * @throws DataExchangeException There are some exceptions
     */
	public DataExchangeResult.XMLImport doImport(ImportDataExchangeConfigurationSpec importConfigurationSpec) throws DataExchangeException;
}
