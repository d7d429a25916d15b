package com.valbenia.addon.adix.core.source;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.base.text.Severity;
import com.valbenia.addon.AddonValidationUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.ValidationReportItemComparator;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.model.filters.RelationalNodeByPrimarykey;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.configuration.TableFilterBridge;
import com.valbenia.addon.dex.configuration.XMLExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.view.Column;
import com.valbenia.view.ColumnOnTableReference;
import com.valbenia.view.Row;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The object represents for the EBX view.
 * 
 * This object uses for collecting data.
 * 
 */
public final class EBXSourceTable extends EBXTable implements SourceTable<EBXField> {

	private TabularView view;
	private final Session session;
	private final String label;

	private TableFilter tableFilter;

	private AccessPermission accessPermissionOfCurrentSession;

	private Map<Path, Node> sourceMainFieldNodes;

	private Map<Path, Path> ignoredFieldMappings;
	private Map<SchemaNode, EBXField> selectedEBXFields;
	private Set<Path> mappedPaths, invalidSourceFieldPaths;

	private Set<SchemaNode> columnPKs;
	private Set<EBXField> columnFKs;
	private List<Node> allColumnNodes;

	private Set<Path> mainFieldPaths, mainFieldPathsInTabularView;

	private int indexCurrentRecord;

	private boolean referenceFieldFetchable, firstRead;

	/** The source records, user to handle the search mode is list */
	private final List<EBXRecord> sourceRecords;

	/**
	 * The iterator, user to handle the search mode is list
	 * */
	private Iterator<EBXRecord> ebxRecordIterator;

	private Map<EBXLinkField, EBXRecord> linkFieldValues;

	private final Set<PrimaryKey> existedPrimaryKey;

	private boolean isDuplicatedData;

	private final Adaptation currentDatasetOnSnapshot;

	private final boolean exportDEXConfiguration, exportCSVAndExcel, validationMessagesExported, needValidatedMessages;

	private final Map<ColumnOnTableReference, AdaptationTable> referenceTables;

	private final Set<Node> nodesUnderListGroup;

	/**
	 * The fetched first record, is used by {@link #hasNext()},{@link #nextRecord()}.
	 */
	private EBXRecord firstRecord;

	/** {@code true} mean the {@link #firstRecord} was read from DB, otherwise be {@code false} */
	private boolean firstRecordRead;

	private boolean tableClosed;

	private final Map<Node, Node> nodesUnderTerminalNodeMapping;

	private final Map<SchemaNode, List<ValidationReportItem>> underTerminalNodeReportItemsMapping;

	/**
	 * Define the data needs to be transferred, mean this parameter is false if the data only uses to
	 * export
	 */
	private final boolean transferData;

	private final EBXTable ebxTableInSpec;
	private final ServiceType serviceType;

	/**
	 * Instantiates a new EBX source table.
	 * 
	 * @param fields
	 *            the fields
	 * @param table
	 *            the adaptation table
	 * @throws DataExchangeException
	 */
	public EBXSourceTable(List<EBXField> fields, AdaptationTable table, ConfigurationSpec spec, TableFilter tableFilter, EBXTable ebxTableOnCurrentDataset)
			throws DataExchangeException {
		super(table, fields);

		this.ebxTableInSpec = ebxTableOnCurrentDataset;
		this.firstRecord = null;
		this.firstRecordRead = false;

		this.exportDEXConfiguration = XMLExportDataExchangeConfigurationSpec.class.isInstance(spec);

		this.exportCSVAndExcel = CSVExportConfigurationSpec.class.isInstance(spec)
				|| SpreadsheetExportConfigurationSpec.class.isInstance(spec);
		this.currentDatasetOnSnapshot = table.getContainerAdaptation();

		this.serviceType = spec.getServiceType();

		this.session = spec.getSession();
		this.tableFilter = tableFilter;

		// File exports label the table in the spec locale, and other services use the session.
		if (FileExportConfigurationSpec.class.isInstance(spec)) {
			label = this.getAdaptationTable().getTableNode().getLabel(((FileExportConfigurationSpec) spec).getLocale());
		} else {
			label = this.getAdaptationTable().getTableNode().getLabel(spec.getSession());
		}

		indexCurrentRecord = 0;
		referenceFieldFetchable = false;

		sourceRecords = new ArrayList<EBXRecord>();
		existedPrimaryKey = new HashSet<PrimaryKey>();
		firstRead = true;
		isDuplicatedData = false;
		validationMessagesExported = CommonUtils.getInstance().validationMessagesExportedToExcel(spec);
		// This depends on validationMessagesExported (line 185) and on ebxTableInSpec (line 157),
		// so it must follow both. When validation messages are exported, ebxTableOnCurrentDataset
		// must not be null.
		this.needValidatedMessages = needToValidateMessages();

		referenceTables = new HashMap<ColumnOnTableReference, AdaptationTable>();
		nodesUnderListGroup = new HashSet<Node>();

		nodesUnderTerminalNodeMapping = new HashMap<Node, Node>();
		transferData = ServiceType.TRANSFER.equals(spec.getServiceType());

		underTerminalNodeReportItemsMapping = new HashMap<SchemaNode, List<ValidationReportItem>>();
		// This must run after nodesUnderListGroup and nodesUnderTerminalNodeMapping are created,
		// because loadAllNodes() fills both through containInListGroup().
		load();
	}

	/**
	 * Instantiates a new EBX source table on a given tabular view.
	 * 
	 * @param fields
	 * @param table
	 * @param spec
	 * @param tabularView
	 * @throws DataExchangeException
	 */
	public EBXSourceTable(List<EBXField> fields, AdaptationTable table, ConfigurationSpec spec, TabularView tabularView,
			EBXTable ebxTableOnCurrentDataset) throws DataExchangeException {
		// The view passed in replaces the one open() would build. Its filter is empty because the
		// given view already carries its own request.
		this(fields, table, spec, new TableFilter(), ebxTableOnCurrentDataset);
		this.view = tabularView;
	}

	/**
	 * Instantiates a new EBX source table on a dataset.
	 * 
	 * @param fields
	 * @param spec
	 * @param datasetOnSnapshot
	 * @throws DataExchangeException
	 */
	public EBXSourceTable(List<EBXField> fields, ConfigurationSpec spec, Adaptation datasetOnSnapshot, EBXTable ebxTableOnCurrentDataset)
			throws DataExchangeException {
		// load() is not run for a dataset source, so allColumnNodes, selectedEBXFields and
		// mainFieldPathsInTabularView stay null. The other collections start empty.
		super(fields);

		this.ebxTableInSpec = ebxTableOnCurrentDataset;

		this.exportDEXConfiguration = XMLExportDataExchangeConfigurationSpec.class.isInstance(spec);

		this.exportCSVAndExcel = CSVExportConfigurationSpec.class.isInstance(spec)
				|| SpreadsheetExportConfigurationSpec.class.isInstance(spec);

		this.serviceType = spec.getServiceType();

		this.session = spec.getSession();
		currentDatasetOnSnapshot = datasetOnSnapshot;
		tableFilter = null;
		label = "";
		indexCurrentRecord = 0;
		referenceFieldFetchable = false;

		sourceRecords = new ArrayList<EBXRecord>();
		existedPrimaryKey = new HashSet<PrimaryKey>();
		firstRead = true;
		isDuplicatedData = false;

		this.mappedPaths = new HashSet<Path>();
		this.invalidSourceFieldPaths = new HashSet<Path>();
		this.sourceMainFieldNodes = new HashMap<Path, Node>();
		this.ignoredFieldMappings = new HashMap<Path, Path>();
		this.columnPKs = new HashSet<SchemaNode>();
		this.columnFKs = new HashSet<EBXField>();

		this.mainFieldPaths = new LinkedHashSet<Path>();
		validationMessagesExported = CommonUtils.getInstance().validationMessagesExportedToExcel(spec);
		this.needValidatedMessages = needToValidateMessages();

		referenceTables = new HashMap<ColumnOnTableReference, AdaptationTable>();
		nodesUnderListGroup = new HashSet<Node>();
		nodesUnderTerminalNodeMapping = new HashMap<Node, Node>();

		transferData = ServiceType.TRANSFER.equals(spec.getServiceType());
		underTerminalNodeReportItemsMapping = new HashMap<SchemaNode, List<ValidationReportItem>>();
	}

	/**
	 * Gets the current data set.
	 * 
	 * @return the current dataset
	 */
	public Adaptation getCurrentDataset() {
		return currentDatasetOnSnapshot;
	}

	/**
	 * Sets the records if provide
	 * 
	 * @param records
	 */
	public void setRecords(List<Adaptation> records) {
		// A null argument keeps the current filter. A non-null list replaces the whole filter,
		// dropping any predicate, viewed fields or sort criteria it held.
		if (records != null) {
			RelationalNodeByPrimarykey adaptationFilter = new RelationalNodeByPrimarykey();
			adaptationFilter.setAcceptedRecords(records);
			tableFilter = new TableFilter();
			tableFilter.setAdaptationFilter(adaptationFilter);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void open() throws DataExchangeException {
		// The view is built once per instance. A filter set later through setRecords() only takes
		// effect if it is set before the first open().
		if (view == null && this.getTableNode() != null) {
			view = buildTabularView();
		}

		if (firstRead) {
			// handle export to the master DEX configuration file
			if (getTableNode() == null) {
				firstRead = false;

				Map<EBXField, Object> values = new LinkedHashMap<EBXField, Object>();

				for (EBXField ebxField : this.getFields()) {
					if (ebxField != null && ebxField.getSchemaNode() != null) {
						values.put(ebxField, currentDatasetOnSnapshot.get(ebxField.getSchemaNode()));
					}
				}

				// Store the returned record as the current record
				sourceRecords.add(new EBXRecord(this, currentDatasetOnSnapshot, values, ++indexCurrentRecord));
				ebxRecordIterator = sourceRecords.iterator();

				return;
			}

			// The DEX configuration export reads the records through a plain request rather than a
			// tabular view, so buildTabularView() returns null for it.
			if (exportDEXConfiguration) {
				firstRead = false;
				// handle export data for the DEX configuration file
				fetchExportDEXConfigRecords();
				return;
			}

			// Need to load all records for case exporting the duplicated data
			if (isDuplicatedData && view != null) {
				loadAllRecord();
				ebxRecordIterator = sourceRecords.iterator();
				firstRead = false;
			}

			this.reloadAllNodesInView();
		} else {
			ebxRecordIterator = sourceRecords.iterator();
		}
	}

	/**
	 * Builds tabular view.
	 * 
	 * @return the tabular view for current table
	 */
	private TabularView buildTabularView() {
		// we don't need to build the view for export xml configuration
		if (this.exportDEXConfiguration) {
			return null;
		}

		Request request = this.getAdaptationTable().createRequest();
		List<SchemaNode> viewedNode = null;

		if (tableFilter != null) {

			if (CommonUtils.getInstance().validPredicate(tableFilter)) {
				request.setXPathFilter(tableFilter.getPredicate());
			}

			if (tableFilter.getViewedFields() != null) {
				viewedNode = new ArrayList<SchemaNode>();

				for (Field column : tableFilter.getViewedFields()) {
					// A single viewed field that is not an EBX field drops the whole list, and
					// null is passed instead of a partial list.
					if (!EBXField.class.isInstance(column)) {
						viewedNode = null;
						break;
					}
					EBXField ebxColumn = (EBXField) column;
					viewedNode.add(ebxColumn.getSchemaNode());
				}
			}

			if (tableFilter.getAdaptationFilter() != null) {
				request.setSpecificFilter(tableFilter.getAdaptationFilter());
			}

			RequestSortCriteria requestSortCriteria = TableFilterBridge.getRequestSortCriteria(tableFilter);
			if (requestSortCriteria != null) {
				request.setSortCriteria(requestSortCriteria);
			}
		}

		return TabularViewHelper.buildTabularView(request, session, viewedNode, true, this.isGroupListIncluded(this.serviceType), false,
				false);
	}

	/**
	 * Load all data from the Tabular View.
	 * 
	 * @throws DataExchangeException
	 */
	private void loadAllRecord() throws DataExchangeException {
		Row row;
		Adaptation record;
		EBXRecord ebxRecord;

		// The whole view is drained into memory. Each row is expected to carry a record, because
		// its primary key is read.
		while ((row = view.nextRow()) != null) {
			record = row.getRecordIfAny();
			ebxRecord = new EBXRecord(this, record, fetchValues(row), ++indexCurrentRecord);
			sourceRecords.add(ebxRecord);
			existedPrimaryKey.add(record.getOccurrencePrimaryKey());
		}
	}

	/**
	 * Fetch the records user to export current table to the DEX configuration file.
	 * 
	 * @throws DataExchangeException
	 */
	private void fetchExportDEXConfigRecords() throws DataExchangeException {
		Request request = this.getAdaptationTable().createRequest();

		if (tableFilter != null && tableFilter.getAdaptationFilter() != null) {
			request.setSpecificFilter(tableFilter.getAdaptationFilter());
		}

		// The result is closed even if reading a record fails.
		RequestResult requestResult = request.execute();
		try {
			Adaptation record;
			EBXRecord ebxRecord;

			while ((record = requestResult.nextAdaptation()) != null) {
				ebxRecord = new EBXRecord(this, record, fetchValues(this.getFields(), record), ++indexCurrentRecord);
				sourceRecords.add(ebxRecord);
			}

			ebxRecordIterator = sourceRecords.iterator();
		} finally {
			requestResult.close();
		}
	}

	/**
	 * Reads ahead the next record and keeps it for the following {@link #nextRecord()} call.
	 * 
	 * @return true, if there is a next record
	 */
	public boolean hasNext() throws DataExchangeException {
		// Reads ahead by calling nextRecord() and keeps the result until the next nextRecord()
		// call, which returns it without advancing. Calling hasNext() several times in a row
		// therefore returns the same record each time and skips nothing.
		firstRecord = this.nextRecord();
		firstRecordRead = true;
		return firstRecord != null;
	}

	/** {@inheritDoc} */
	@Override
	public EBXRecord nextRecord() throws DataExchangeException {
		// A record held by hasNext() is handed out once, and the flag is cleared so the following
		// call reads a fresh record.
		if (firstRecordRead) {
			firstRecordRead = false;
			return firstRecord;
		}

		firstRecordRead = false;

		// Don't have the view in some case: for the case export data to XML file
		if (view == null) {
			// Without a view, a table is read only when exporting the DEX configuration. Any other
			// table-backed source yields no records.
			if (this.getTableNode() != null && !exportDEXConfiguration) {
				return null;
			}

			if (ebxRecordIterator != null && ebxRecordIterator.hasNext()) {
				EBXRecord ebxRecord = ebxRecordIterator.next();

				// Same read-ahead skip as in replay mode. firstRecord is not cleared on this path.
				if (this.isFirstRecordIgnored(ebxRecord)) {
					if (!ebxRecordIterator.hasNext()) {
						return null;
					}

					ebxRecord = ebxRecordIterator.next();
				}

				this.catchValidationReportForSourceRecord(ebxRecord);
				return ebxRecord;
			}

			return null;
		}

		// Streaming mode until close() sets firstRead to false. Rows are read from the view one at
		// a time. They are kept in sourceRecords only for a transfer, so a later open() after
		// close() replays them; for an export the replay is empty.
		if (firstRead) {
			Row nextRow = view.nextRow();

			if (nextRow == null) {
				return null;
			}

			EBXRecord ebxRecord = new EBXRecord(this, nextRow.getRecordIfAny(), fetchValues(nextRow), ++indexCurrentRecord);
			this.catchValidationReportForSourceRecord(ebxRecord);

			if (this.transferData) {
				sourceRecords.add(ebxRecord);
			}

			return ebxRecord;
		}

		// Replay mode, used after close() or after loadAllRecord(), which walks the records kept
		// in sourceRecords.
		if (ebxRecordIterator.hasNext()) {
			EBXRecord nextRecord = ebxRecordIterator.next();

			// remove the first record if it is the ignored record
			if (this.isFirstRecordIgnored(nextRecord)) {
				firstRecord = null;

				if (!ebxRecordIterator.hasNext()) {
					return null;
				}

				nextRecord = ebxRecordIterator.next();
			}

			// Each primary key gathered by loadAllRecord() is returned once and then removed. A
			// record whose key has already been used is skipped, and the following record is
			// tried instead.
			if (isDuplicatedData) {
				PrimaryKey nextPrimaryKey = nextRecord.getAdaptation().getOccurrencePrimaryKey();

				while (!existedPrimaryKey.contains(nextPrimaryKey)) {
					if (!ebxRecordIterator.hasNext()) {
						return null;
					}
					nextRecord = ebxRecordIterator.next();
					nextPrimaryKey = nextRecord.getAdaptation().getOccurrencePrimaryKey();
				}

				existedPrimaryKey.remove(nextPrimaryKey);
				this.catchValidationReportForSourceRecord(nextRecord);
				return nextRecord;
			}
			this.catchValidationReportForSourceRecord(nextRecord);
			return nextRecord;
		}

		return null;
	}

	/**
	 * Gets the tabular view.
	 * 
	 * @return the tabular view
	 */
	public TabularView getTabularView() {
		return view;
	}

	/** {@inheritDoc} */
	@Override
	public void close() throws DataExchangeException {
		// Clearing firstRead makes the next open() replay sourceRecords rather than read the view
		// again.
		firstRead = false;
		firstRecord = null;
		firstRecordRead = false;

		if (view != null) {
			view.close();
		}

		tableClosed = true;
	}

	/**
	 * Gets the label.
	 * 
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Gets the access permission of current session.
	 * 
	 * @return the access permission of current session
	 */
	public AccessPermission getAccessPermissionOfCurrentSession() {
		return accessPermissionOfCurrentSession;
	}

	/**
	 * Gets the main field paths.
	 * 
	 * @return the main field paths
	 */

	public Set<Path> getMainFieldPaths() {
		return mainFieldPaths;
	}

	/**
	 * Gets the invalid source field paths.
	 * 
	 * @return the invalid source field paths
	 */
	public Set<Path> getInvalidSourceFieldPaths() {
		return invalidSourceFieldPaths;
	}

	/**
	 * Gets the mapped paths.
	 * 
	 * @return the mapped paths
	 */
	public Set<Path> getMappedPaths() {
		return mappedPaths;
	}

	/**
	 * Gets the main field nodes by their path in adaptation.
	 * 
	 * @return the source main field nodes
	 */
	public Map<Path, Node> getSourceMainFieldNodes() {
		return sourceMainFieldNodes;
	}

	/**
	 * List of ignored bindings
	 */
	public Map<Path, Path> getIgnoredFieldMappings() {
		return ignoredFieldMappings;
	}

	/**
	 * Lists all column nodes.
	 * 
	 * @return the all column nodes
	 */
	public List<Node> getAllColumnNodes() {
		return allColumnNodes;
	}

	/**
	 * Gets the primary key nodes of the table.
	 * 
	 * @return the primary key nodes
	 */
	public Set<SchemaNode> getColumnPKs() {
		return columnPKs;
	}

	/**
	 * Gets the reference (foreign key) fields fetched so far.
	 */
	public Set<EBXField> getColumnFKs() {
		return columnFKs;
	}

	/**
	 * @return the linkFieldValues
	 */
	public Map<EBXLinkField, EBXRecord> getLinkFieldValues() {
		// Before any row is fetched, this returns a new empty map, and changes made to that map
		// are not kept.
		if (linkFieldValues == null) {
			return new HashMap<EBXLinkField, EBXRecord>();
		}
		return linkFieldValues;
	}

	/**
	 * Load the column names, PK column, FK column, all column and mapping columns
	 * 
	 * @throws DataExchangeException
	 */
	private void load() throws DataExchangeException {
		AdaptationTable currentTable = this.getAdaptationTable();
		Adaptation currentDataSet = currentTable.getContainerAdaptation();

		this.accessPermissionOfCurrentSession = CommonUtils.getInstance().checkPermissionSession(session, currentDataSet,
				currentTable.getTableNode());

		mappedPaths = new HashSet<Path>();
		invalidSourceFieldPaths = new HashSet<Path>();
		sourceMainFieldNodes = new HashMap<Path, Node>();
		ignoredFieldMappings = new HashMap<Path, Path>();
		columnPKs = new HashSet<SchemaNode>(Arrays.asList(currentTable.getTableNode().getTablePrimaryKeyNodes()));
		columnFKs = new HashSet<EBXField>();
		mainFieldPaths = new LinkedHashSet<Path>();
		mainFieldPathsInTabularView = new HashSet<Path>();

		// fetch all nodes on schema
		loadAllNodes(currentDataSet, currentTable.getTableOccurrenceRootNode());

		selectedEBXFields = new HashMap<SchemaNode, EBXField>();
		for (EBXField ebxColumn : this.getFields()) {
			selectedEBXFields.put(ebxColumn.getSchemaNode(), ebxColumn);
		}

	}

	/**
	 * Load all nodes from the current data model.
	 * 
	 * @param currentDataSet
	 * @param tableNode
	 * @throws DataExchangeException
	 */
	private void loadAllNodes(Adaptation currentDataSet, SchemaNode tableNode) throws DataExchangeException {
		Iterator<Node> iterator;
		Node node;

		allColumnNodes = CommonUtils.getInstance().getAllColumnsInTable(session, currentDataSet, tableNode);
		iterator = allColumnNodes.iterator();

		while (iterator.hasNext()) {
			node = iterator.next();

			// Only visible main columns become main fields. mainFieldPaths keeps column order,
			// while the tabular-view set uses schema paths rather than adaptation paths.
			if (node == null || !node.isMainColumn() || node.getPermission().isHidden()) {
				continue;
			}

			mainFieldPaths.add(node.getSchemaNode().getPathInAdaptation());
			mainFieldPathsInTabularView.add(node.getSchemaNode().getPathInSchema());
			sourceMainFieldNodes.put(node.getSchemaNode().getPathInAdaptation(), node);

			if (containInListGroup(node)) {
				nodesUnderListGroup.add(node);
			}
		}
	}

	/**
	 * Fetch values.
	 * 
	 * @param nextRow
	 *            the next row
	 * @return the map
	 * @throws DataExchangeException
	 */
	private Map<EBXField, Object> fetchValues(Row nextRow) throws DataExchangeException {
		Map<EBXField, Object> values = new LinkedHashMap<EBXField, Object>();
		// This is reset on every row, so getLinkFieldValues() reflects only the row fetched last.
		// It must be non-null before addValuesForSingleReferenceColumn() writes into it.
		linkFieldValues = new HashMap<EBXLinkField, EBXRecord>();

		if (view == null) {
			return values;
		}

		Iterator<Column> iterator = view.getColumnsIterator();
		Column column;
		EBXField ebxColumn;

		while (iterator.hasNext()) {
			column = iterator.next();
			ebxColumn = selectedEBXFields.get(column.getSchemaNode());

			if (ebxColumn == null) {
				continue;
			}

			// handle reference field
			if (column.isTableReferenceColumn() && referenceFieldFetchable) {
				columnFKs.add(ebxColumn);

				ColumnOnTableReference fkColumn = (ColumnOnTableReference) column;
				String refLabel = fkColumn.getLabel(true, nextRow, session);
				FieldBridge.setFormattedLabel(ebxColumn, refLabel);

				//  multiple link field
				if (fkColumn.isList()) {
					values.put(ebxColumn, this.getValuesForMultiReferenceColumn(nextRow, fkColumn, null));
				} else // single link field
				{
					Object value = nextRow.getValue(fkColumn); // get the reference value
					Adaptation linkedRecord = fkColumn.getLinkedRecord(nextRow);
					// A reference is broken when it holds a value but no linked record can be
					// found.
					boolean brokenFK = value != null && linkedRecord == null;

					Map<EBXField, Object> refValues = new LinkedHashMap<EBXField, Object>();
					addValuesForSingleReferenceColumn(refValues, nextRow, fkColumn, value, linkedRecord, null);

					EBXRecord ebxRecord = new EBXRecord(this, linkedRecord, refValues, 1);
					ebxRecord.setInvalidReferenceColumnsValue(brokenFK);
					values.put(ebxColumn, ebxRecord);
				}
				continue;
			}

			values.put(ebxColumn, nextRow.getValue(column));
		}

		return values;
	}

	/**
	 * Fetch values.
	 * 
	 * @param ebxFields
	 *            the ebx fields
	 * @param record
	 *            the record
	 * @return the map
	 * @throws DataExchangeException
	 *             the data exchange exceptions
	 */
	private Map<EBXField, Object> fetchValues(List<EBXField> ebxFields, Adaptation record) throws DataExchangeException {
		Map<EBXField, Object> values = new LinkedHashMap<EBXField, Object>();

		for (EBXField ebxField : ebxFields) {
			// Only terminal values and their descendants are read. Other fields are absent from
			// the map rather than mapped to null.
			if (ebxField != null && ebxField.getSchemaNode() != null
					&& (ebxField.getSchemaNode().isTerminalValue() || ebxField.getSchemaNode().isTerminalValueDescendant())) {
				values.put(ebxField, record.get(ebxField.getSchemaNode()));
			}
		}

		return values;
	}

	/**
	 * Adds the values for the single reference column including added the values of complex FK.
	 * 
	 * @param refValues
	 *            the reference values that will be added to
	 * @param nextRow
	 *            the next row
	 * @param fkColumn
	 *            the foreign key column
	 * @param fkValue
	 *            the foreign key value
	 * @param linkedRecordForeignKey
	 *            the linked record foreign key
	 * @param ebxLinkField
	 *            the ebx link field
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	private void addValuesForSingleReferenceColumn(Map<EBXField, Object> refValues, Row nextRow, ColumnOnTableReference fkColumn,
			Object fkValue, Adaptation linkedRecordForeignKey, EBXLinkField ebxLinkField) throws DataExchangeException {
		Iterator<Column> referenceColumns = fkColumn.getTableReferenceParts();
		Column referenceColumn;
		SchemaNode[] pkRefNodes = null;
		Object[] pkRefValues = null;

		// Check the case the broken data: FK has value but the record does not exists
		boolean brokenFK = fkValue != null && !AddonStringUtils.isEmpty(fkValue.toString()) && linkedRecordForeignKey == null;

		if (brokenFK) {
			pkRefNodes = fkColumn.getTableReference().getTablePrimaryKeyNodes();
			pkRefValues = fkColumn.getTableReference().getTablePrimaryKeyValues(fkValue.toString());
		}

		while (referenceColumns.hasNext()) {
			referenceColumn = referenceColumns.next();
			EBXLinkField childRefEBXColumn = new EBXLinkField(null, referenceColumn.getSchemaNode(), session.getLocale());
			String refLabel = referenceColumn.getLabel(true, nextRow, session);
			FieldBridge.setFormattedLabel(childRefEBXColumn, refLabel);

			EBXLinkField cloneEBXLinkField;

			// For a nested reference, the parent link field is cloned and the child is attached to
			// the clone. Each value's key therefore carries the full path from the outermost
			// reference column.
			if (ebxLinkField == null) {
				cloneEBXLinkField = FieldBridge.clone(childRefEBXColumn);
			} else {
				cloneEBXLinkField = FieldBridge.clone(ebxLinkField);
				AdixAPIHelperImp.getInstance().setChildEBXLinkField(cloneEBXLinkField, childRefEBXColumn);
			}

			Object refValue;

			// We have other way to get refValue for the case the FK has value but linkedRecordForeignKey is
			// null
			if (brokenFK) {
				refValue = getBrokenFKValue(referenceColumn.getSchemaNode(), pkRefValues, pkRefNodes);
			} else {
				refValue = nextRow.getValue(referenceColumn);
			}

			// the part is itself a reference column: handle it recursively
			if (referenceColumn.isTableReferenceColumn()) {
				ColumnOnTableReference childColumnOnTableRef = (ColumnOnTableReference) referenceColumn;

				if (childColumnOnTableRef.isList()) {
					refValues.put(cloneEBXLinkField,
							this.getValuesForMultiReferenceColumn(nextRow, childColumnOnTableRef, cloneEBXLinkField));
					continue;
				}

				Adaptation linkedRecordOfChildColumnOnTableRef = childColumnOnTableRef.getLinkedRecord(nextRow);
				EBXRecord fkValues = new EBXRecord(this, linkedRecordOfChildColumnOnTableRef, new HashMap<EBXField, Object>(), 1);
				fkValues.setRecordLabel(refLabel);
				fkValues.setInvalidReferenceColumnsValue(brokenFK);

				// Nested single references also record their linked record and label in
				// linkFieldValues, keyed by the chained link field.
				this.linkFieldValues.put(cloneEBXLinkField, fkValues);

				addValuesForSingleReferenceColumn(refValues, nextRow, childColumnOnTableRef, refValue,
						linkedRecordOfChildColumnOnTableRef, cloneEBXLinkField);
			} else {
				// child field of complex FK or a broken link column
				refValues.put(cloneEBXLinkField, refValue);
			}
		}
	}

	/**
	 * Return the value of brokenN FK
	 * 
	 * @param node
	 *            the node
	 * @param pkRefValues
	 *            the pk ref values
	 * @param pkRefNodes
	 *            the pk ref nodes
	 * @return the broken FK value
	 */
	public Object getBrokenFKValue(SchemaNode node, Object[] pkRefValues, SchemaNode[] pkRefNodes) {
		if (node == null || pkRefValues == null || pkRefNodes == null) {
			return null;
		}

		SchemaNode refNode;

		try {
			// Key parts are matched by position. For example, with nodes [a, b] and parsed values
			// ["x"], node a gives "x" and node b gives null.
			for (int i = 0; i < pkRefNodes.length; i++) {
				refNode = pkRefNodes[i];

				if (node.equals(refNode)) {
					return i < pkRefValues.length ? pkRefValues[i] : null;
				}
			}
		} catch (Exception ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
			return null;
		}

		return null;
	}

	/**
	 * Returns the values for multi reference column.
	 * 
	 * @param nextRow
	 *            the next row
	 * @param fkColumn
	 *            the column on table reference (foreign key)
	 * @return the values for multi reference column
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	private List<EBXRecord> getValuesForMultiReferenceColumn(Row nextRow, ColumnOnTableReference fkColumn, EBXLinkField parentLinkField)
			throws DataExchangeException {
		AdaptationTable referenceTable = getReferenceTable(fkColumn);

		SchemaNode[] referenceNodes = fkColumn.getTableReference().getTableNode().getTablePrimaryKeyNodes(); // complex FK or not
		boolean isComplexFK = referenceNodes.length > 1;
		List<Adaptation> referenceRecords = fkColumn.getLinkedRecords(nextRow);
		Adaptation adaptation;
		Map<String, Adaptation> fkAdaptations = new HashMap<String, Adaptation>();

		// Linked records are indexed by their formatted primary key so each stored value can be
		// matched. A value with no match falls back to a lookup in the referenced table.
		for (Adaptation referenceRecord : referenceRecords) {
			fkAdaptations.put(referenceRecord.getOccurrencePrimaryKey().format(), referenceRecord);
		}

		List<EBXRecord> fkValues = new ArrayList<EBXRecord>();
		int indexOfRefValue = 1;

		@SuppressWarnings("unchecked")
		List<String> referenceValues = (List<String>) nextRow.getValue(fkColumn);

		if (referenceValues == null) {
			return fkValues;
		}

		// The check is done for the whole list. If any value has no linked record, every entry
		// takes its parts from the parsed key string, and every entry is marked invalid.
		boolean isBrokenFK = isBrokenFK(referenceRecords, referenceValues);
		Map<EBXField, Object> refValues;
		EBXRecord fkRecord;
		Object[] fkContentValues;
		EBXLinkField linkField;
		SchemaNode refNode;

		for (String fkValue : referenceValues) {
			adaptation = fkAdaptations.get(fkValue);

			if (adaptation == null) {
				adaptation = referenceTable == null ? null : referenceTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkValue));
			}

			refValues = new LinkedHashMap<EBXField, Object>();
			fkContentValues = fkColumn.getTableReference().getTablePrimaryKeyValues(fkValue);

			for (int i = 0; i < referenceNodes.length; i++) {
				refNode = referenceNodes[i];

				if (parentLinkField == null) {
					linkField = new EBXLinkField(null, refNode, session.getLocale());
				} else {
					linkField = FieldBridge.clone(parentLinkField);
					AdixAPIHelperImp.getInstance().setChildEBXLinkField(linkField, new EBXLinkField(null, refNode, session.getLocale()));
				}

				if (isBrokenFK) {
					refValues.put(linkField, fkContentValues[i]);
				} else {
					// Escaping applies only to CSV or spreadsheet export of a composite key, and
					// only to a string part that is not itself a reference and contains "|" or
					// "\".
					if (isNeedToEscapeSpecialCharactersForPrimaryKey(adaptation, refNode, isComplexFK)) {
						refValues.put(
								linkField,
								adaptation == null ? null : AddonStringUtils.escapeSpecialCharactersForPrimaryKey(adaptation.get(refNode)
										.toString()));
					} else {
						refValues.put(linkField, adaptation == null ? null : adaptation.get(refNode));
					}
				}
			}

			// Indexes of referenced records start at 1 within each cell.
			fkRecord = new EBXRecord(this, adaptation, refValues, indexOfRefValue);
			fkRecord.setInvalidReferenceColumnsValue(isBrokenFK);
			fkValues.add(fkRecord);
			indexOfRefValue++;
		}

		return fkValues;
	}

	/**
	 * Checks if is broken FK by comparing {@code tmpRefValues} with the {@code referenceRecords}.
	 * 
	 * @param referenceRecords
	 *            the reference records
	 * @param tmpRefValues
	 *            the temporary reference values
	 * @return true, if is broken FK
	 */
	private boolean isBrokenFK(List<Adaptation> referenceRecords, List<String> tmpRefValues) {
		Set<String> referenceFKs = new HashSet<String>();

		for (Adaptation rec : referenceRecords) {
			referenceFKs.add(rec.getOccurrencePrimaryKey().format());
		}

		// An empty value list is never broken. A list is broken as soon as one value has no
		// matching linked record.
		return !referenceFKs.containsAll(tmpRefValues);
	}

	public void setReferenceColumnFetchable(boolean referenceColumnFetchable) {
		referenceFieldFetchable = referenceColumnFetchable;
	}

	/**
	 * Return the referenced table of {@code fkColumn} or {@code null} if it is not exists.
	 * 
	 * @param fkColumn
	 *            the reference column
	 * @return the reference table
	 */
	private AdaptationTable getReferenceTable(ColumnOnTableReference fkColumn) {
		if (fkColumn.getTableReference() == null) {
			return null;
		}

		// Lookups are cached per column, including a null result. If the lookup throws, nothing is
		// cached, so the lookup is retried on the next row and null is returned meanwhile.
		if (!referenceTables.containsKey(fkColumn)) {
			try {
				Adaptation refDataset = getDatasetForTableRef(this.getAdaptationTable().getContainerAdaptation().getHome(),
						fkColumn.getTableReference());
				if (refDataset == null) {
					referenceTables.put(fkColumn, null);
				} else {
					Path targetTablePath = fkColumn.getTableReference().getTablePath();

					// A relative table path is resolved against the reference column's own schema
					// path.
					if (targetTablePath.isRelative()) {
						targetTablePath = fkColumn.getSchemaNode().getPathInSchema().resolveWith(targetTablePath);
					}

					referenceTables.put(fkColumn, refDataset.getTable(targetTablePath));
				}
			} catch (AdixException ex) {
				AdixLogger.getLoggingCategory().error(ex.getUserMessage());
			} catch (Exception ex) {
				AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}

		return referenceTables.get(fkColumn);
	}

	/**
	 * Gets the dataset for table ref.
	 * 
	 * @param currentHome
	 *            the current home
	 * @param tableRef
	 *            the table reference
	 * @return the dataset for table ref
	 * @throws AdixException
	 *             the adix exception
	 */
	private Adaptation getDatasetForTableRef(AdaptationHome currentHome, SchemaFacetTableRef tableRef) throws AdixException {
		// A reference with no container reference points into the same dataset as this table.
		if (tableRef.getContainerReference() == null) {
			return this.getAdaptationTable().getContainerAdaptation();
		}

		return AdixDataAccessUtils.getInstance().getDatasetForTableRef(currentHome, tableRef);
	}

	/**
	 * Catch all validation reports of the source record: for itself and all descendants.
	 * 
	 * @param sourceRecord
	 *            the source EBX record will catch the validation report
	 */
	private void catchValidationReportForSourceRecord(EBXRecord sourceRecord) {
		if (!this.validationMessagesExported) {
			return;
		}

		// The items stored for list-group descendants are cleared for each record.
		// getReportIemsForUnderTerminalNode() therefore answers only for the record processed
		// last.
		underTerminalNodeReportItemsMapping.clear();
		ValidationReport validationReport = sourceRecord.getAdaptation().getValidationReport(true, this.needValidatedMessages);

		// Only needs the severity: INFO,ERROR,WARNING
		this.loadUnderTerminalNodeValidationBySeverity(validationReport, Severity.INFO);
		this.loadUnderTerminalNodeValidationBySeverity(validationReport, Severity.ERROR);
		this.loadUnderTerminalNodeValidationBySeverity(validationReport, Severity.WARNING);
		sourceRecord.setRecordValidationReport(validationReport);

		ValidationReport validationReportForNode;
		Map<SchemaNode, ValidationReport> fieldsValidationReport = new HashMap<SchemaNode, ValidationReport>();

		for (Node sourceFieldNode : sourceMainFieldNodes.values()) {
			// Complex nodes and nodes under a list group get no per-field report. List-group
			// descendants are served from underTerminalNodeReportItemsMapping instead.
			if (sourceFieldNode.isComplex() || nodesUnderListGroup.contains(sourceFieldNode)) {
				continue;
			}

			validationReportForNode = sourceRecord.getAdaptation().getValidationReportForNode(sourceFieldNode.getSchemaNode(), true,
					this.needValidatedMessages);

			if (validationReportForNode == null) {
				continue;
			}

			fieldsValidationReport.put(sourceFieldNode.getSchemaNode(), validationReportForNode);
		}

		sourceRecord.setFieldsValidationReport(fieldsValidationReport);
	}

	/**
	 * Contain in list.
	 * 
	 * @param sourceFieldNode
	 *            the source column
	 * @return true, if contain in list
	 */
	private boolean containInListGroup(Node sourceFieldNode) {
		if (sourceFieldNode.getGroupNode() == null) {
			return false;
		}

		// Walks up the ancestors and maps the node to the nearest list group found. The mapping is
		// filled here as a side effect, and getTerminalNode() reads it later.
		Node parentNode = sourceFieldNode.getGroupNode();

		while (parentNode != null) {
			if (parentNode.isListGroup()) {
				nodesUnderTerminalNodeMapping.put(sourceFieldNode, parentNode);
				return true;
			}

			parentNode = parentNode.getGroupNode();
		}

		return false;
	}

	public void setDuplicatedData(boolean isDuplicatedData) {
		this.isDuplicatedData = isDuplicatedData;
	}

	public boolean isTableClosed() {
		return tableClosed;
	}

	/**
	 * Is first record ignored.
	 * 
	 * @param ebxRecord
	 *            the EBX record
	 * @return true, if is first record ignored
	 */
	private boolean isFirstRecordIgnored(EBXRecord ebxRecord) {
		return firstRecord != null && firstRecord.equals(ebxRecord);
	}

	public boolean isUnderTerminalNode(SchemaNode schemaNode) {
		if (schemaNode == null) {
			return false;
		}
		Path path = schemaNode.getPathInAdaptation();

		// Nodes are matched by path in adaptation rather than by identity.
		for (Node node : nodesUnderListGroup) {
			if (node.getSchemaNode().getPathInAdaptation().equals(path)) {
				return true;
			}
		}

		return false;
	}

	public SchemaNode getTerminalNode(SchemaNode schemaNode) {
		if (schemaNode == null) {
			return null;
		}

		Iterator<Entry<Node, Node>> iterator = nodesUnderTerminalNodeMapping.entrySet().iterator();

		Entry<Node, Node> entry;
		SchemaNode currentSchemaNode, parentSchemaNode;
		Node currentNode, parentNode;
		Path path = schemaNode.getPathInAdaptation();

		while (iterator.hasNext()) {
			entry = iterator.next();
			currentNode = entry.getKey();

			if (currentNode == null) {
				continue;
			}

			currentSchemaNode = currentNode.getSchemaNode();

			if (currentSchemaNode == null) {
				continue;
			}

			parentNode = entry.getValue();

			if (parentNode == null) {
				continue;
			}

			parentSchemaNode = parentNode.getSchemaNode();

			if (parentSchemaNode == null) {
				continue;
			}

			// Returns the nearest list-group ancestor recorded by containInListGroup(). A node
			// that is not under a list group returns null.
			if (path.equals(currentSchemaNode.getPathInAdaptation())) {
				return parentSchemaNode;
			}
		}

		return null;
	}

	/**
	 * Returns the report Items For under terminal node.
	 * 
	 * @param schemaNode
	 *            the terminal node
	 * @param selectedSeverities
	 *            the selectedSeverities
	 * @return return the report Items For under terminal node.
	 */
	public List<ValidationReportItem> getReportIemsForUnderTerminalNode(SchemaNode schemaNode, Set<Severity> selectedSeverities) {
		List<ValidationReportItem> returnedReportItems = new ArrayList<ValidationReportItem>();

		// An empty or null severity set yields an empty list. Matches are sorted for the session
		// locale.
		if (selectedSeverities == null || selectedSeverities.isEmpty()) {
			return returnedReportItems;
		}

		List<ValidationReportItem> validationReportItems = underTerminalNodeReportItemsMapping.get(schemaNode);

		if (validationReportItems == null || validationReportItems.isEmpty()) {
			return returnedReportItems;
		}

		for (ValidationReportItem validationReportItem : validationReportItems) {
			if (selectedSeverities.contains(validationReportItem.getSeverity())) {
				returnedReportItems.add(validationReportItem);
			}
		}

		Collections.sort(returnedReportItems, new ValidationReportItemComparator(session.getLocale()));
		return returnedReportItems;
	}

	/**
	 * Load report items by severity for the descendants of the terminal node (the group LIST)
	 * 
	 * @param validationReport
	 *            the validation report
	 * @param severity
	 *            the severity
	 */
	private void loadUnderTerminalNodeValidationBySeverity(ValidationReport validationReport, Severity severity) {
		ValidationReportItemIterator itemsOfSeverity = validationReport.getItemsOfSeverity(severity);

		SchemaNode schemaNode;
		ValidationReportItem validationReportItem;
		ValidationReportItemSubjectForAdaptation itemSubjectForAdaptation;
		List<ValidationReportItem> reportItems;

		try {
			while (itemsOfSeverity.hasNext()) {
				validationReportItem = itemsOfSeverity.nextItem();
				itemSubjectForAdaptation = validationReportItem.getSubjectForAdaptation();

				if (itemSubjectForAdaptation == null) {
					continue;
				}

				schemaNode = itemSubjectForAdaptation.getSchemaNode();

				if (this.isUnderTerminalNode(schemaNode)) {
					reportItems = underTerminalNodeReportItemsMapping.get(schemaNode);

					if (reportItems == null) {
						reportItems = new ArrayList<ValidationReportItem>();
						underTerminalNodeReportItemsMapping.put(schemaNode, reportItems);
					}
					reportItems.add(validationReportItem);
				}
			}
		} finally {
			// The item iterator is closed even if reading fails.
			itemsOfSeverity.close();
		}
	}

	public EBXField getEBXFieldByPath(Path pathInAdaptation) {
		Node fieldNode = sourceMainFieldNodes.get(pathInAdaptation);

		// Returns null when the path is not a visible main field or the field was not selected.
		if (fieldNode == null || fieldNode.getSchemaNode() == null) {
			return null;
		}

		return selectedEBXFields.get(fieldNode.getSchemaNode());
	}

	/**
	 * Detects whether it need to validate messages
	 * 
	 * @return true, it needs to validate messages
	 */
	private boolean needToValidateMessages() {
		// The second part of this condition is evaluated only when messages are exported. It is
		// true only when the table in the spec has no recorded validation time.
		return validationMessagesExported //
				&& this.getEBXTableInSpec().getAdaptationTable() != null && //
				AddonValidationUtils.getTimeOfLastValidation(this.getEBXTableInSpec().getAdaptationTable()) == null;
	}

	/**
	 * Need to escape special characters for primary key or not.
	 * 
	 * @param adaptation
	 *            the adaptation
	 * @param refNode
	 *            the referenced column
	 * @param isComplexFK
	 *            is complex FK or not
	 * @return true, if is need to escape special characters for primary key
	 */
	private boolean isNeedToEscapeSpecialCharactersForPrimaryKey(Adaptation adaptation, SchemaNode refNode, boolean isComplexFK) {
		// The null checks on adaptation come last, so a missing record simply means no escaping.
		return exportCSVAndExcel
				&& isComplexFK
				&& refNode.getXsTypeName().equals(SchemaTypeName.XS_STRING)//
				&& refNode.getFacetOnTableReference() == null //
				&& (adaptation != null
						&& adaptation.get(refNode) != null
						&& (adaptation.get(refNode).toString().contains("|") || adaptation.get(refNode).toString().contains("\\")));
	}

	/**
	 * 
	 * Returns the EBXTable associated with the table defined in the spec.
	 * 
	 * @return the EBXTable associated with the table defined in the spec
	 */

	public EBXTable getEBXTableInSpec() {
		return ebxTableInSpec;
	}

	/**
	 * Checks whether the group LIST will loaded from EBX
	 * 
	 * @param serviceType
	 * @return true, the group LIST will loaded from EBX
	 */
	private boolean isGroupListIncluded(ServiceType serviceType) {
		if (serviceType == null) {
			return false;
		}

		switch (serviceType) {
			case TRANSFER:
			case SPREADSHEET_EXPORT:
			case XML_EXPORT:
				return true;

			default:
				return false;
		}
	}

	/**
	 * 
	 * Removes the main field paths that are not shown in the tabular view.
	 * 
	 * @throws DataExchangeException
	 */
	private void reloadAllNodesInView() throws DataExchangeException {
		if (view == null) {
			return;
		}

		try {
			// All column paths in view
			Set<Path> allColsInView = CommonUtils.getInstance().getAllColsInView(view);
			// If the view reports no columns, the set is left unfiltered.
			if (!allColsInView.isEmpty()) {
				Iterator<Path> mainFieldPathsInTabularViewIterator = mainFieldPathsInTabularView.iterator();
				while (mainFieldPathsInTabularViewIterator.hasNext()) {
					Path fieldPath = mainFieldPathsInTabularViewIterator.next();
					if (fieldPath == null) {
						mainFieldPathsInTabularViewIterator.remove();
						continue;
					}

					boolean existInTabularView = false;
					for (Path columnPathInView : allColsInView) {
						// The field is in the view if it is the column itself or lies under it
						if (columnPathInView != null && (fieldPath.equals(columnPathInView) || fieldPath.startsWith(columnPathInView))) {
							existInTabularView = true;
							break;
						}
					}

					if (!existInTabularView) {
						mainFieldPathsInTabularViewIterator.remove();
					}
				}
			}
		} catch (AdixException ex) {
			// A failure leaves the set partly filtered. It is logged only when debug logging is
			// enabled.
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
			}
		}
	}

	/**
	 * 
	 * The main field paths(get schema paths in tabular view) in Tabular View
	 * 
	 * @return the main field paths in Tabular View
	 */
	public Set<Path> getMainFieldPathsInTabularView() {
		return mainFieldPathsInTabularView;
	}
}
