/*
 * Builds, during construction, the ordered list of EBX source tables for an export or transfer and
 * hands them out one at a time through nextTable. loadSourceTables keeps configured tables that
 * appear in the application mapping and, except for XML data-exchange exports, are not hidden from
 * the session. It picks a tabular view from the configuration kind, chooses the snapshot or
 * current dataset, and builds each table through CommonUtils, optionally preloading its records.
 * isEmpty opens tables in order until one has a row and closes the opened ones on failure. The
 * list and the currentIndex cursor are the shared state, and removeSourceTable can shrink the
 * list.
 */
package com.valbenia.addon.adix.core.source;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.view.TabularView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EBXDataSource implements DataSource<EBXField> {

	/**
	 * Filled once in the constructor; nextTable walks it with currentIndex.
	 */
	private final List<EBXSourceTable> sourceTables;

	private int currentIndex = 0;

	private final AdaptationHome adaptationHome;

	private final boolean useSnapshotForExportOrTransfer;

	private final boolean adapationHomeInSpecIsSnapshot;

	public EBXDataSource(DataExchangeSpec spec,
			AdaptationHome adaptationHome,
			boolean useSnapshotForExportOrTransfer,
			boolean adapationHomeInSpecIsSnapshot) throws DataExchangeException {

		// Delegates with null table content, so no records are preloaded.
		this(spec, adaptationHome, useSnapshotForExportOrTransfer, adapationHomeInSpecIsSnapshot, null);
	}

	public EBXDataSource(DataExchangeSpec spec,
			AdaptationHome adaptationHome,
			boolean useSnapshotForExportOrTransfer,
			boolean adapationHomeInSpecIsSnapshot,
			Map<SchemaNode, List<Adaptation>> tablesContent) throws DataExchangeException {
		this.sourceTables = new ArrayList<EBXSourceTable>();
		this.adaptationHome = adaptationHome;
		this.useSnapshotForExportOrTransfer = useSnapshotForExportOrTransfer;
		this.adapationHomeInSpecIsSnapshot = adapationHomeInSpecIsSnapshot;
		loadSourceTables(spec, tablesContent);
	}

	@Override
	public EBXSourceTable nextTable() throws DataExchangeException {
		// The cursor is never reset, so each table is returned once; removing a table after
		// iteration has begun shifts the remaining positions.
		if (currentIndex < sourceTables.size()){
			return sourceTables.get(currentIndex++);
		}
		return null;	
	}

	/**
	 * Matches by table path rather than by object, and removes only the first match.
	 */
	public void removeSourceTable(EBXTable sourceTable){
		EBXSourceTable ebxSourceTable;
		Path tablePath = sourceTable.getAdaptationTable().getTablePath();
		for(Iterator<EBXSourceTable> iterator = sourceTables.iterator(); iterator.hasNext();){
			ebxSourceTable = iterator.next();
			if(ebxSourceTable.getAdaptationTable().getTablePath().equals(tablePath)){
				sourceTables.remove(ebxSourceTable);
				return;
			}
		}
	}

	private void loadSourceTables(DataExchangeSpec spec, Map<SchemaNode, List<Adaptation>> tablesContent) throws DataExchangeException{

		ConfigurationSpec<EBXTable> configurationSpec = spec.getConfigurationSpec();
		// XML data-exchange exports skip the per-table permission check further down.
		boolean notExportXMLDEXConfiguration = !XMLExportDataExchangeConfigurationSpec.class.isInstance(configurationSpec);
		TabularView view = null;
		// The view comes from the configuration for SQL export, file export or transfer, tested in
		// that order so the first matching kind wins.
		if(SQLExportConfigurationSpec.class.isInstance(configurationSpec)){
			view = ConfigurationSpecBridge.getTabularView((SQLExportConfigurationSpec) configurationSpec);
		}else if(FileExportConfigurationSpec.class.isInstance(configurationSpec)){
			view = ConfigurationSpecBridge.getTabularView((FileExportConfigurationSpec) configurationSpec);
		}else if(TransferConfigurationSpec.class.isInstance(configurationSpec)){
			view = ConfigurationSpecBridge.getTabularView((TransferConfigurationSpec) configurationSpec);
		}
		List<EBXTable> ebxTables = configurationSpec.getSourceTables();
		Set<EBXTable> mappedSourceTables = getMappedSourceTable(spec.getApplicationMapping().getTableMappings());
		// Fails early when the mapping list holds no non-null table mapping.
		if(mappedSourceTables.isEmpty()){
			// the mapping table is empty.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
		}
		Adaptation dataset;
		// The dataset is reopened on the snapshot only when a snapshot is wanted and the spec's
		// home is not already one; otherwise the current dataset is used.
		if(!(this.adapationHomeInSpecIsSnapshot) && this.useSnapshotForExportOrTransfer){
			dataset = CommonUtils.getInstance().getDatasetOnSnapshot(this.adaptationHome, configurationSpec.getCurrentDataset().getAdaptationName());
		} else {
			dataset = configurationSpec.getCurrentDataset();
		}
		// Ensures that in referenced-data exports only the first table matching the current table
		// path is read through the view.
		boolean isRecursiveTable = false;
		// Stays true unless some table passes both the mapping and permission checks, so when no
		// table survives for any reason, the no-permission error is raised.
		boolean allTablesHidden = true;
		Map<EBXTable, String> sourceTabularViews = null;
		// Spreadsheet exports keep one view id per table, while CSV exports build a single view
		// for the current table from one view id.
		if (view == null && SpreadsheetExportConfigurationSpec.class.isInstance(configurationSpec)) {
			sourceTabularViews = ConfigurationSpecBridge.getSourceTabularViews((SpreadsheetExportConfigurationSpec)configurationSpec);
		} else if (view == null && CSVExportConfigurationSpec.class.isInstance(configurationSpec)) {
			String exportViewId = ConfigurationSpecBridge.getExportedViewId((CSVExportConfigurationSpec)configurationSpec);
			if (!AddonStringUtils.isEmpty(exportViewId)) {
				view = EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(exportViewId,
						((CSVExportConfigurationSpec)configurationSpec).getCurrentTable(), ((CSVExportConfigurationSpec)configurationSpec).getSession());
			}
		}
		for(EBXTable ebxTable : ebxTables){
			if(ebxTable == null || !(mappedSourceTables.contains(ebxTable))){
				// ebx table not mapped in the application mapping
				continue;
			}
			if(notExportXMLDEXConfiguration && ebxTable.getAdaptationTable() != null){
				// check permission
				AccessPermission permission = UIHelper.checkPermissionForTable(
						spec.getConfigurationSpec().getSession(),
						ebxTable.getAdaptationTable());
				if(permission.isHidden()){
					continue;
				}
			}
			// update flag
			allTablesHidden = false;
			EBXSourceTable ebxSourceTable;
			TabularView tabularView = view;
			// For spreadsheet exports each table gets its own view, or none when its view id is
			// empty.
			if (view == null && sourceTabularViews != null && configurationSpec.getServiceType().isSpreadsheetExport()) {
				final String exportViewId = sourceTabularViews.get(ebxTable);
				tabularView = AddonStringUtils.isEmpty(exportViewId) ? null : EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(exportViewId,
						ebxTable.getAdaptationTable(), spec.getConfigurationSpec().getSession());
			}
			// Without a view, the table reads from the dataset chosen by getDataset.
			if (tabularView == null) {
				ebxSourceTable = CommonUtils.getInstance().createEBXSourceTable(ebxTable, configurationSpec, getDataset(configurationSpec.getCurrentDataset(), dataset, ebxTable), this.useSnapshotForExportOrTransfer, this.adapationHomeInSpecIsSnapshot);
			} else if ((configurationSpec.getServiceType().isCSVExport() || configurationSpec.getServiceType().isSpreadsheetExport())
					&&
					(((FileExportConfigurationSpec) configurationSpec).isDataFromReferencedTablesExported()
					||
					((FileExportConfigurationSpec) configurationSpec).isDataReferencingSelectedRecordExported())) {
				// In CSV or spreadsheet exports that include referenced or referencing data, only
				// the current table uses the view, and only the first time; other tables are read
				// whole from their own container dataset.
				Path ebxTablePath = ebxTable.getAdaptationTable().getTablePath();

				if(configurationSpec.getCurrentTable().getTablePath().equals(ebxTablePath) && !isRecursiveTable) {
					ebxSourceTable = CommonUtils
							.getInstance()
							.createEBXSourceTableUsingTabularView(tabularView, ebxTable, configurationSpec, ebxTable
									.getAdaptationTable().getContainerAdaptation(),
											this.useSnapshotForExportOrTransfer,this.adapationHomeInSpecIsSnapshot);
					isRecursiveTable = true;
				} else {
					ebxSourceTable = CommonUtils
							.getInstance()
							.createEBXSourceTable(ebxTable, configurationSpec, ebxTable.getAdaptationTable()
									.getContainerAdaptation(),  this.useSnapshotForExportOrTransfer, this.adapationHomeInSpecIsSnapshot);
				}
			} else {
				// Any other case with a view reads it against the dataset chosen above.
				ebxSourceTable = CommonUtils.getInstance().createEBXSourceTableUsingTabularView(tabularView, ebxTable, configurationSpec, dataset, this.useSnapshotForExportOrTransfer, this.adapationHomeInSpecIsSnapshot);	
			}
			// Preloaded records are attached only for tables whose node is a key in the map.
			if (tablesContent != null) {
				List<Adaptation> tableRecords = tablesContent.get(ebxTable.getTableNode());
				if (tableRecords != null) {
					ebxSourceTable.setRecords(tableRecords);
				}
			}
			sourceTables.add(ebxSourceTable);
		}
		// Each table may fail because it is unmapped, null or hidden; the message depends on
		// whether any table passed those checks.
		if(sourceTables.isEmpty()){
			if(allTablesHidden){
				// All source tables are hidden.
				throw new DataExchangeException(
						AdixErrorMessages.get_Export_NoPermissionExport());	
			}
			// the mapping table is empty.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
		}
	}

	/**
	 * Null mappings are skipped; the LinkedHashSet keeps mapping order and drops duplicate source
	 * tables.
	 */
	private Set<EBXTable> getMappedSourceTable(TableMappingList<EBXField, Field> mappingList){
		Set<EBXTable> mappedSourceTable = new LinkedHashSet<EBXTable>();
		TableMapping<EBXField, Field> tableMapping;
		for(Iterator<TableMapping<EBXField, Field>> iterator = mappingList.iterator(); iterator.hasNext();){
			tableMapping = iterator.next();
			if(tableMapping == null){
				continue;
			}
			mappedSourceTable.add((EBXTable)tableMapping.getSourceTable());
		}
		return mappedSourceTable;
	}

	/**
	 * @return the sourceTables
	 */
	public List<EBXSourceTable> getSourceTables() {
		return sourceTables;
	}

	/**
	 * Returns false at the first table that has a row, leaving the tables opened so far open;
	 * returns true when every table is empty or the list is empty.
	 */
	public boolean isEmpty(boolean referenceColumnFetched) throws DataExchangeException{
		// Loops through the tables
		EBXSourceTable tmpTable;
		int size = this.sourceTables.size();
		for(int i = 0; i < size; i++){
			tmpTable = this.sourceTables.get(i);
			if(tmpTable == null){
				continue;
			}
			// Tries to get records
			try {
				tmpTable.setReferenceColumnFetchable(referenceColumnFetched);
				tmpTable.open();
				if(tmpTable.hasNext()) {
					return false;
				}
			}catch(DataExchangeException ex){
				// On failure, tables 0 through i are closed before the error is rethrown; other
				// exceptions are wrapped in a DataExchangeException.
				closeTablesInCaseOfError(i);
				throw ex;
			}catch(Exception ex){
				// close other tables in case of error
				closeTablesInCaseOfError(i);
				DataExchangeException tmpEx = new DataExchangeException(ex);
				throw tmpEx;
			}
		}
		return true;
	}


	/**
	 * The bound is inclusive so the failing table is closed too; tables already closed are
	 * skipped.
	 */
	private void closeTablesInCaseOfError(int i) throws DataExchangeException{
		EBXSourceTable tmpTable;
		for(int j = 0; j <= i; j++){
			tmpTable = this.sourceTables.get(j);
			if(tmpTable != null && !tmpTable.isTableClosed()){
				tmpTable.close();
			}
		}
	}


	/**
	 * With no adaptation table the chosen dataset is used as is. In the same home, the current
	 * dataset itself gives the chosen dataset, and another dataset is looked up by name in the
	 * chosen dataset's home. In a different home, the table's own container dataset is used.
	 */
	private Adaptation getDataset(Adaptation currentDataset, Adaptation datasetOnSnapshot, EBXTable ebxTable) {
		if (ebxTable.getAdaptationTable() == null) {
			return datasetOnSnapshot;
		}
		Adaptation containerDataset = ebxTable.getAdaptationTable().getContainerAdaptation();

		if (currentDataset.getHome().equals(containerDataset.getHome())) {// same home
			if (currentDataset.equals(containerDataset)) {// current dataset is the source dataset
				return datasetOnSnapshot;
			} 
			// current dataset is not the source dataset, so dataset should be found in the target home
			return datasetOnSnapshot.getHome().findAdaptationOrNull(containerDataset.getAdaptationName());
		} // different home: use the container dataset
		return containerDataset;

	}
}
