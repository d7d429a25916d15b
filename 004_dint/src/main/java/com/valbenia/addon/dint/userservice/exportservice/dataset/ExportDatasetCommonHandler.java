package com.valbenia.addon.dint.userservice.exportservice.dataset;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldExportChecker;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.userservice.FieldChecker;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Holder for common and processing methods.
 */
public abstract class ExportDatasetCommonHandler {

	/**
	 * RESOURCE is the only data type listed as unsupported.
	 */
	private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] {DefaultDataTypes.RESOURCE };
	/**
	 * One checker instance is shared by every handler.
	 */
	private static final FieldChecker<EBXBaseField> SOURCE_FIELD_CHECKER = new EBXFieldExportChecker();

	private final List<AdaptationTable> allAdaptationTables;
	private final Map<String, AdaptationTable> tablesByPath;
	private final Adaptation dataset;

	/**
	 * Default constructor with {@link Adaptation} is the dataset in which 
	 * the processing records will be retrieved.
	 * @param dataset {@link Adaptation}
	 */
	public ExportDatasetCommonHandler(final Adaptation dataset){
		super();
		this.dataset = dataset;
		// The table list is read once, at construction, so tables added to the dataset later are
		// not seen by this handler.
		this.allAdaptationTables = Collections.unmodifiableList(EBXContainerReader.getAllAdaptationTable(dataset));
		this.tablesByPath = getAdaptationTablesByPath(allAdaptationTables);
	}

	/**
	 * Keys are the formatted table paths. LinkedHashMap keeps the list order, and a duplicate path
	 * keeps the last table.
	 */
	private Map<String,AdaptationTable> getAdaptationTablesByPath(final List<AdaptationTable> tables){
		final Map<String,AdaptationTable> tableByUniquePath = new LinkedHashMap<>();
		tables.forEach(table ->{
			tableByUniquePath.put(table.getTablePath().format(),table);
		});
		return Collections.unmodifiableMap(tableByUniquePath);
	}

	/**
	 * Getter for source {@link AdaptationTable}
	 * @param uniqueTablePath table unique path
	 * @return {@link AdaptationTable} retrieved based on table path
	 */
	public final AdaptationTable getSourceAdaptationTable(final String uniqueTablePath){
		// The lookup always uses this handler's own dataset name and dataspace key.
		final String datasetName = dataset.getAdaptationName().getStringName();
		final String dataspace = dataset.getHome().getKey().format();
		return getSourceAdaptationTable(uniqueTablePath,dataspace,datasetName);
	}

	/**
	 * 
	 * Getter for source {@link AdaptationTable}
	 * @param uniqueTablePath table unique path
	 * @param dataspace dataspace ID
	 * @param datasetName dataset ID
	 * @return {@link AdaptationTable} retrieved based on table path, data space and data set ID
	 */
	public final AdaptationTable getSourceAdaptationTable(final String uniqueTablePath, final String dataspace,final String datasetName){
		// The built key must match a formatted table path stored at construction, otherwise the
		// result is null.
		return tablesByPath.get(EBXSchemaPath.getAdaptationTablePath(uniqueTablePath,dataspace,datasetName));
	}

	/**
	 * Getter for {@link List} of {@link AdaptationTable}
	 * @return All {@link List} of {@link AdaptationTable}
	 */
	public final List<AdaptationTable> getAllAdaptationTables(){
		return allAdaptationTables;
	}

	/**
	 * 	The {@link FieldChecker} for source table.
	 * @return {@link FieldChecker}
	 */
	public final FieldChecker<EBXBaseField> getSourceFieldChecker() {
		return SOURCE_FIELD_CHECKER;
	}
	/**
	 * Get the list of unsupported data types
	 * @return {@link DataType}[]
	 */
	public final DataType[] getUnsupportedDataTypes(){
		return UNSUPPORTED_DATA_TYPES;
	}
	
	/**
	 * Gets the current dataset
	 * @return the current dataset
	 */
	public Adaptation getDataset() {
		return dataset;
	}

}
