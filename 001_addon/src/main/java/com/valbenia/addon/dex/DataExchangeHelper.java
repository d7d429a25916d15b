package com.valbenia.addon.dex;

import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.AdixImportSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * Use this interface to call methods of the Data Exchange to generate the {@link DataExchangeSpec} from the corresponding context.  
 */
public interface DataExchangeHelper {
	
	/**
	 * Generate a {@link DataExchangeSpec} from AdixImportSpec.
	 * 
	 * @param adixImportSpec
	 * @return the DataExchangeSpec
	 * @throws DataExchangeException
	 * 				when the adixImportSpec file is invalid
	 */
	public DataExchangeSpec transform(AdixImportSpec adixImportSpec) throws DataExchangeException;
	
	/**
	 * Generate a {@link DataExchangeSpec} from AdixExportSpec.
	 * 
	 * @param adixExportSpec
	 * @return the DataExchangeSpec
	 * @throws DataExchangeException
	 * 				when the adixExportSpec file is invalid
	 */
	public DataExchangeSpec transform(AdixExportSpec adixExportSpec) throws DataExchangeException;
	
	/**
	 * Generate a {@link DataExchangeSpec} for the data exchange module.
	 * 
	 * @param dataExchangeSpec
	 * @return the DataExchangeSpec
	 * @throws DataExchangeException
	 * 				when the the data exchange specification file is invalid
	 */
	public DataExchangeSpec transform(com.valbenia.addon.dataexchange.DataExchangeSpec dataExchangeSpec) throws DataExchangeException;

	
	/**
	 * Generate a {@link DataExchangeSpec} corresponding to a Data Exchange context of the given table and service type.
	 * 
	 * @param context
	 * 				the information that identify the Data Exchange context
	 * @return the DataExchangeSpec
	 * @throws DataExchangeException
	 * 				Throws DataExchangeException when case appear
	 * 			     	1. The service type is not supported for this method
	 * 			     	2. There is no configuration for the given table
	 */
	public DataExchangeSpec getDataExchangeSpec(DataExchangeHelperContext context) throws DataExchangeException;
	
}
