package com.valbenia.addon.dex;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.result.DataExchangeResult;

/**
 * Implementations are obtained from DataExchangeServiceFactory.getDataExchangeService, which
 * throws IllegalStateException until the factory has been initialized. The export overload expects
 * a DataExchangeExportTableSpec. When built by DataExchangeExportTableSpecBuilder, its table
 * content holds only explicit records; whole tables and filtered tables are carried by the
 * configuration spec. The import overload takes a DataExchangeSpec whose configuration spec and
 * application mapping are both set.
 */
public interface DataExchangeService {
	/**
	 * This service exports data source to one or more files from a {@link DataExchangeExportTableSpec} description.
	 * 
	 * When the dataExchangeExportTableSpec's dataExchangeSpec is complete, that is, application mapping and configuration
	 * specification information are present (application mapping and configuration specification can be generated for all
	 * DataExchange context or some DataExchange context), this method can be called via java to generate one or more files. For
	 * reference connected mapping, an extra SpreadsheetExport tool is needed to generate spreadsheet files by manual
	 * operation.
	 * 
	 * Throws DataExchangeException when the target application type not belongs to CSV, Excel, XML or default XML.
	 * 
	 * Note: When using this method programmatically, it is recommended to run the method within a user session if runs
	 * via TRTA otherwise exported files can be displayed to any users.
	 * 
	 * @param dataExchangeExportTableSpec
	 *            The dataExchangeExportTableSpec which contains dataExchangeSpec and data source information.
	 * @return the export result as {@link DataExchangeResult}
	 * @throws DataExchangeException
	 */
	public DataExchangeResult execute(DataExchangeExportTableSpec dataExchangeExportTableSpec)
			throws DataExchangeException;

	/**
	 * This service imports one or more files from a valid DataExchange specification. The valid DataExchange specification
	 * includes:
	 * <ul>
	 * <li>Configuration specification.</li>
	 * <li>Application mapping.</li>
	 * <li>Consolidation specification (not mandatory).</li>
	 * </ul>
	 * The dataExchangeSpec specifies all the resources to be imported, and the way to import them. You can use java to
	 * generate a
	 * DataExchangeSpec from DataExchangeHelper or the provided methods to generate the DataExchangeSepc from DEX and ADIX
	 * formats.
	 * 
	 * Note: When using this method programmatically, it is recommended to run the method within a user session if runs
	 * via TRTA otherwise exported files can be displayed to any users.
	 * 
	 * @param dataExchangeSpec
	 * @return the import result as {@link DataExchangeResult}
	 */
	public DataExchangeResult execute(DataExchangeSpec dataExchangeSpec)
			throws DataExchangeException;

}
