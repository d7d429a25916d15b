/*
 * Exports the rows of one selected table to a UTF-8 XML file, placing each source field value at
 * the target XPath given by the field mappings stored in a data-exchange configuration dataset.
 * execute calls checkRequest first, which fills exchangeDataSet, applicationType and
 * dataAccessSpec for every later method. It then takes one of two paths. exportByDefaultOption
 * finds or creates a default XML target application with its tables, fields and mappings.
 * exportByTargetOption looks up existing mappings for a named target application. Both paths end
 * in doExport, which fills fieldXPathMap and then pathColumnMap, builds a GroupXPath tree through
 * updateElements, and writes the header and one table element per view row. Neither map is ever
 * cleared, so an instance serves a single export.
 */
package com.valbenia.addon.adix.dataexchange.controller.exports.exportxml;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.controller.exports.DataExchangeExportProcedure;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.GroupXPath;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLWriterHelper;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByTypeVersion;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingTransformationFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.MappingType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeExportSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportXMLSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.view.Column;
import com.valbenia.view.Row;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Any failure inside execute is caught there and reported through the progress information and the
 * logger rather than thrown. The exported file is attached to the export result only when the
 * whole export succeeds.
 */
public final class DataExchangeExportXMLProcedure extends DataExchangeExportProcedure {

	// ================================================================================
	// LOCAL VARIABLES
	// ================================================================================

	private Adaptation exchangeDataSet;
	/**
	 * Set by checkRequest to DEFAULT_XML when the export type is default XML, and to XML
	 * otherwise. It picks the branch taken in execute and the application type that
	 * getTargetAppByType looks up.
	 */
	private ApplicationType applicationType;
	/**
	 * Cast from the export spec's data access spec. It supplies the repository, session, locale,
	 * current dataset or table, and an optional tabular view.
	 */
	private DataExchangeExportDataAccessSpec dataAccessSpec;

	/**
	 * Maps each target GroupXPath to its source field path. Insertion order follows the sorted
	 * field mappings, so the XML elements come out in target field order. Lookups rely on
	 * GroupXPath equals and hashCode.
	 */
	private final Map<GroupXPath, Path> fieldXPathMap = new LinkedHashMap<GroupXPath, Path>();
	/**
	 * Maps each view column's path in the dataset to that column. updateElements reads it to
	 * attach columns to leaf XPaths, so it must be filled before the element tree is built.
	 */
	private final Map<Path, Column> pathColumnMap = new HashMap<Path, Column>();

	// ================================================================================
	// CONSTRUCTOR
	// ================================================================================

	public DataExchangeExportXMLProcedure(DataExchangeProgressInformation pi, DataExchangeExportXMLSpec exportSpec) {
		super(pi, exportSpec);
	}

	// ================================================================================
	// LOCAL METHODS
	// ================================================================================

	private void checkRequest() throws DataExchangeException {
		// Every later method depends on the fields set here, so this must run before anything
		// else. The checks fail in this order: no export spec, no table paths, no data access
		// spec.
		if (this.exportSpec == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
		// Only the first entry of this list is used by the rest of the procedure.
		List<Path> tablePaths = this.exportSpec.getTablePaths();
		if (tablePaths == null || tablePaths.isEmpty())
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
		// Retrieve data access specification
		this.dataAccessSpec = (DataExchangeExportDataAccessSpec) this.exportSpec.getDataAccessSpec();
		if (this.dataAccessSpec == null)
			// A data access specification is required
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
		// Retrieve application type
		this.applicationType = this.exportSpec.getExportType().isExportDefaultXML() ? ApplicationType.DEFAULT_XML : ApplicationType.XML;
		// Retrieve data exchange dataset
		this.exchangeDataSet = AdministrationItemUtils.getInstance().getDataExchangeDataset(this.dataAccessSpec.getRepository());
	}

	/**
	 * Makes sure a version record exists for the target application-by-type when a target version
	 * was requested. Without a target version it does nothing. It matches on the
	 * application-by-type key and the version text.
	 */
	private void checkTargetVersion(ProcedureContext pContext, DataExchange_ApplicationByType targetAppByType) {
		if (AddonStringUtils.isEmpty(this.exportSpec.getTargetVersion()))
			return;
		DataExchange_ApplicationByTypeVersion appVersion = new DataExchange_ApplicationByTypeVersion(this.exchangeDataSet);
		appVersion.setFKApplicationByType(targetAppByType.getPrimaryKey().format());
		appVersion.setVersion(this.exportSpec.getTargetVersion());
		StringBuilder request = appVersion.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType, DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version);
		RequestResult requestResult = appVersion.getRequestResult(request);
		try {
			// Only the presence of a first match matters. A new record gets a fresh UUID and code
			// from the repository of the exchange dataset.
			if (requestResult.nextAdaptation() == null) {
				// Create new Version
				UUIDGenerator generator = new UUIDGenerator(this.exchangeDataSet.getHome().getRepository());
				appVersion.setUuid(generator.getUUID());
				appVersion.setCode(generator.getCode());
				appVersion.create(pContext);
			}
		} catch (OperationException ex) {
			// A failed create is reported and logged but not rethrown, so the export still goes
			// ahead without the version record.
			UserMessage message = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			if (this.getProgressInformation() != null)
				this.getProgressInformation().addErrorMessage(message);
			AdixLogger.getLoggingCategory().error(message);
		} finally {
			requestResult.close();
		}
	}

	/**
	 * Loads every field of the mapping's source table into a list, and closes the request before
	 * any record is written. For each source field it then gets or creates the matching default
	 * XML target field, and a DIRECT field mapping with order 1. Running this again for the same
	 * table finds the existing mappings and creates nothing new.
	 */
	private void createFieldMappings(ProcedureContext pContext, DataExchange_TableMapping selectedTableMapping) throws DataExchangeException {
		List<DataExchange_Field> sourceFields = new ArrayList<DataExchange_Field>();

		// get all fields from the source table of the selected table mapping
		DataExchange_Field tblField = new DataExchange_Field(this.exchangeDataSet);
		tblField.setFKTable(selectedTableMapping.getTableSource().getPrimaryKey().format());
		StringBuilder request = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
		RequestResult requestResult = tblField.getRequestResult(request);
		try {
			Adaptation record;
			while (((record = requestResult.nextAdaptation()) != null)) {
				DataExchange_Field field = (DataExchange_Field) DAOBeanFactory.getInstance().loadDAOBean(this.exchangeDataSet, record, DataExchange_Field.class);
				sourceFields.add(field);
			}
		} finally {
			requestResult.close();
		}

		// iterates of all mapped source fields
		// insert the destination field
		// and insert the field mapping
		for (DataExchange_Field sourceField : sourceFields) {
			// searchForField returns the existing target field with identical attributes and path,
			// or creates one in the target table of the mapping.
			Adaptation recordTargetField = searchForField(pContext, sourceField, selectedTableMapping);

			DataExchange_FieldMapping fieldMapping = new DataExchange_FieldMapping(this.exchangeDataSet);
			fieldMapping.setFKFieldSource(sourceField.getPrimaryKey().format());
			fieldMapping.setFKFieldTarget(recordTargetField.getOccurrencePrimaryKey().format());
			// Every created mapping has order 1. Output order instead comes from the target field
			// order through FieldMappingComparator.
			fieldMapping.setFKMappingType(MappingType.DIRECT.getValue());
			fieldMapping.setOrder(1);

			// The existence check matches only on source and target field keys. A mapping for the
			// same pair with another type or order therefore counts as already present.
			StringBuilder requestForFieldMapping = fieldMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource, DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
			RequestResult resultOfFieldMapping = fieldMapping.getRequestResult(requestForFieldMapping);
			try {
				if (resultOfFieldMapping.nextAdaptation() == null) {
					fieldMapping.create(pContext);
				}
			} catch (OperationException ex) {
				throw new DataExchangeException(ex);
			} finally {
				resultOfFieldMapping.close();
			}
		}
	}

	/**
	 * For each source table whose path text equals the first selected table path, gets or creates
	 * the default XML target table and the table mapping between the two. Source tables without a
	 * path record are skipped. The returned list is empty when no source table matches.
	 */
	private List<DataExchange_TableMapping> createTableMappings(ProcedureContext pContext, List<DataExchange_Table> sourceTables) throws DataExchangeException {
		// we have to do this operation for each table of the source
		// application
		List<DataExchange_TableMapping> tableMappings = new ArrayList<DataExchange_TableMapping>();
		for (DataExchange_Table sourceTable : sourceTables) {
			// get current selected table path
			// load source table
			// compare path between source and target
			Path selectedTablePath = this.exportSpec.getTablePaths().get(0);

			DataExchange_Path tblPath = sourceTable.getPath();
			if (tblPath == null)
				continue;
			String currentSourceTablePath = tblPath.getPath();
			// if these two paths are equals
			// that mean this is the only table we must insert
			// table & table mapping & field & field mapping
			if (selectedTablePath.format().equals(currentSourceTablePath)) {
				Adaptation recordTargetTable = searchForTable(pContext, sourceTable);
				DataExchange_TableMapping tableMapping = new DataExchange_TableMapping(this.exchangeDataSet);
				tableMapping.setFKTableSource(sourceTable.getPrimaryKey().format());
				tableMapping.setFKTableTarget(recordTargetTable.getOccurrencePrimaryKey().format());

				StringBuilder request = tableMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource, DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
				RequestResult resultForTableMapping = tableMapping.getRequestResult(request);
				try {
					Adaptation record;
					// In both branches the bean is loaded from a record, so the mapping added to
					// the list carries that record's primary key.
					if ((record = resultForTableMapping.nextAdaptation()) == null) {
						record = tableMapping.create(pContext);
						tableMapping.load(record);
					} else
						tableMapping.load(record);
					// add mapped table to list of table mapping
					tableMappings.add(tableMapping);
				} catch (OperationException ex) {
					throw new DataExchangeException(ex);
				} finally {
					resultForTableMapping.close();
				}
			}
		}
		return tableMappings;
	}

	/**
	 * Writes the whole XML document in four steps. It collects target-XPath-to-source-path pairs
	 * from the sorted field mappings, indexes the view columns by path, and folds the XPaths into
	 * a tree. It then writes the declaration, an optional comment, the DataExchange element, the
	 * header, the root tags, and one table element per row.
	 */
	private void doExport(XMLWriterHelper writer, DataExchange_ApplicationByType targetApplication, DataExchange_TableMapping tableMapping) throws DataExchangeException {
		// Retrieve export table ==> in XML export, only one table is allowed
		String selectedTablePath = this.exportSpec.getTablePaths().get(0).format();
		// Retrieve current adaptation
		Adaptation currentDataSet = this.exportSpec.getDataAccessSpec().getCurrentAdaptation();
		// Retrieve locale from data access spec
		Locale currentLocale = this.exportSpec.getDataAccessSpec().getLocale();
		AdaptationTable currentTable;
		try {
			// A parse error or table lookup error is wrapped in a DataExchangeException, which
			// execute then reports.
			Path currentTablePath = Path.parse(selectedTablePath);
			currentTable = currentDataSet.getTable(currentTablePath);
		} catch (Exception ex) {
			throw new DataExchangeException(ex);
		}
		// Retrieve table label and set message
		UserMessage waitingMessage = DataExchangeInfoMessages.get_Ui_Label_Export_ProgressBarLabel(currentTable.getTableNode().getLabel(currentLocale));
		if (this.getProgressInformation() != null)
			this.getProgressInformation().setWaitingMessage(waitingMessage.formatMessage(currentLocale));
		// Retrieve field mappings
		// Retrieve source & target fields
		List<DataExchange_FieldMapping> fieldMappings = getFieldMappings(tableMapping);
		// Sorting by target field order before filling fieldXPathMap sets the order of elements
		// inside each table tag.
		Collections.sort(fieldMappings, new FieldMappingComparator());
		for (DataExchange_FieldMapping fieldMapping : fieldMappings) {
			// Skip fields excluded from export by a transformation
			if (DataExchangeFieldMappingTransformationFactory.getInstance().isNoExport(this.exchangeDataSet, fieldMapping.getPrimaryKey().format()))
				continue;
			// A mapping is skipped when either field is marked removed or has no path record. Such
			// fields never reach the output.
			DataExchange_Field target = fieldMapping.getFieldTarget();
			DataExchange_Field source = fieldMapping.getFieldSource();
			if (source.isRemoved() || target.isRemoved())
				continue;
			DataExchange_Path sourcePath = source.getPath();
			if (sourcePath == null)
				continue;
			Path sourceFieldPath = Path.parse(sourcePath.getPath());
			DataExchange_Path targetPath = target.getPath();
			if (targetPath == null)
				continue;
			// If two mappings give equal target XPaths, the later source path replaces the earlier
			// one. The key keeps the position where it was first inserted.
			GroupXPath targetFieldXPath = new GroupXPath(targetPath.getPath());
			this.fieldXPathMap.put(targetFieldXPath, sourceFieldPath);
		}

		// Checked after all skipping, so a table whose every mapping was excluded also fails here.
		if (this.fieldXPathMap.isEmpty())
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());

		// A view from the data access spec takes precedence. Without one, the export fails if a
		// current table was set. Otherwise a view is built over a request on the whole selected
		// table.
		TabularView view = this.dataAccessSpec.getTabularView();
		if (view == null) {
			if (this.exportSpec.getDataAccessSpec().getCurrentTable() != null)
				throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_ExportFailed());
			else {
				Request requestResult = currentTable.createRequest();
				view = TabularViewHelper.buildTabularView(requestResult, this.dataAccessSpec.getSession(), null, true, false, false);
			}
		}

		// Every view column is indexed by its path in the dataset. A mapped source path with no
		// matching column gets a null column, and its leaf is not written.
		Iterator<Column> iterator = view.getColumnsIterator();
		while (iterator.hasNext()) {
			Column col = iterator.next();
			this.pathColumnMap.put(col.getSchemaNode().getPathInAdaptation(), col);
		}

		// A new GroupXPath is built from each key before updateElements sets a column and children
		// on it. The linked set keeps the top-level trees in the order they were first seen.
		Set<GroupXPath> elements = new LinkedHashSet<GroupXPath>();
		Iterator<Map.Entry<GroupXPath, Path>> entries = this.fieldXPathMap.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<GroupXPath, Path> entry = entries.next();
			GroupXPath element = new GroupXPath(entry.getKey());
			updateElements(elements, element);
		}

		// Retrieve root XPath that is father of table tag
		Path tablePath = Path.parse(tableMapping.getTableTarget().getPath().getPath());
		XPath rootXPath = new XPath(tablePath.getPathWithoutLastStep().format());
		// Retrieve last table tag (name of the first-non group node)
		XMLTag tableTag = new XMLTag(tablePath.getLastStep().format());
		// Indentation depth. It stays 0 when output is not indented; otherwise the header and root
		// start one level below DataExchange.
		int startLevel = 0;
		boolean isXMLIndented = ((DataExchangeExportXMLSpec) this.exportSpec).isXMLIndented();
		boolean isOmitXMLComment = ((DataExchangeExportXMLSpec) this.exportSpec).isOmitXMLComment();
		// Write xml declaration
		writer.writeXMLDeclaration("UTF-8", isXMLIndented);
		// Write information
		if (!isOmitXMLComment)
			writer.writeXMLComment(selectedTablePath, this.dataAccessSpec, isXMLIndented);
		// Start data exchange node
		writer.startElement("DataExchange", startLevel, isXMLIndented);

		// Write header
		startLevel = isXMLIndented ? startLevel + 1 : 0;
		// The header sits at the same level as the root tags, as the first child of DataExchange.
		writeHeader(writer, startLevel, this.exportSpec, targetApplication);
		// Start root
		writer.startRoot(startLevel, rootXPath, isXMLIndented);

		Row row;
		// Number of root tags
		int rootTagsSize = rootXPath.getTags().size();
		// Each view row produces one table element, and the progress counter goes up once per row.
		while ((row = view.nextRow()) != null) {
			// Start table tag
			int tableLevel = isXMLIndented ? startLevel + rootTagsSize : 0;
			writer.startElement(tableTag, tableLevel, isXMLIndented);
			// Write other group or field
			for (GroupXPath element : elements)
				writeData(writer, row, element, tableLevel + 1);
			// End table tag
			writer.endElement(tableTag, tableLevel, isXMLIndented);

			// Increase exported record count
			if (this.getProgressInformation() != null)
				this.getProgressInformation().increaseCurrent();
		}
		// End Root
		writer.endRoot(startLevel - 1, rootXPath, isXMLIndented);
		// End export node
		writer.endElement("DataExchange", 0, isXMLIndented);
		// Close writer
		writer.close();
	}

	/**
	 * Grants all privileges on the context before any lookup or record creation. It then resolves
	 * the source application from the schema location of the current dataset, under the EBX
	 * application type. Next it builds the output file and runs the branch chosen by
	 * applicationType.
	 */
	@Override
	public void execute(ProcedureContext pContext) {
		try {
			pContext.setAllPrivileges(true);
			// check procedure request
			checkRequest();
			// get source application required options
			Adaptation currentDataSet = this.dataAccessSpec.getCurrentAdaptation();
			SchemaLocation schemaLocation = currentDataSet.getSchemaLocation();

			// A missing application-by-type and a missing application both end in the same "cannot
			// find source application" error.
			DataExchange_ApplicationByType appByType = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByTypeBaseNameAndType(this.exchangeDataSet, AddonSchemaUtils.getSchemaLocationUniqueName(schemaLocation), ApplicationType.EBX.getValue());
			DataExchange_Application application = appByType == null ? null : appByType.getApplication();
			if (application == null)
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
			// Generate file name
			String fileName = "";
			// The file is named after the dataset label when no current table is set, and after
			// the table label otherwise, in the locale of the data access spec.
			if (this.dataAccessSpec.getCurrentTable() == null)
				fileName = currentDataSet.getLabelOrName(this.dataAccessSpec.getLocale()) + ".xml";
			else
				fileName = this.dataAccessSpec.getCurrentTable().getTableNode().getLabel(this.dataAccessSpec.getLocale()) + ".xml";

			// After trimming, a leading run of dots becomes one underscore, and each of ( ) / \ :
			// * ? < > " ' | becomes an underscore. For example "..Report: A/B.xml" becomes
			// "_Report_ A_B.xml", and "Report (v1).xml" becomes "Report _v1_.xml".
			File file = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"), fileName.trim().replaceAll("^[.]+|[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\<)(\\>)(\\\")(\\')(\\|)]", "_"));
			// start export
			if (this.applicationType.isDefaultXML())
				exportByDefaultOption(pContext, file, application);
			else
				exportByTargetOption(pContext, file, application);
			// set file to result
			DataExchangeExportResultBridge.setExportedFile(getExportResult(), file);
		} catch (DataExchangeException dex) {
			// A DataExchangeException already carries a user message. Any other exception is
			// wrapped in the generic unexpected-error message.
			if (this.getProgressInformation() != null)
				this.getProgressInformation().addErrorMessage(dex.getUserMessage());
			AdixLogger.getLoggingCategory().error(dex.getUserMessage());
		} catch (Exception ex) {
			UserMessage message = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			if (this.getProgressInformation() != null)
				this.getProgressInformation().addErrorMessage(message);
			AdixLogger.getLoggingCategory().error(message);
		}
	}

	/**
	 * Builds the default XML configuration on the fly in this order: target application-by-type,
	 * target version, application interface, table mapping for the selected table, then field
	 * mappings. Only after that does it open the file and call doExport. Every record is found
	 * before it is created, so repeated exports reuse earlier records.
	 */
	private void exportByDefaultOption(ProcedureContext pContext, File file, DataExchange_Application application) throws DataExchangeException {
		// get source apptype
		DataExchange_ApplicationByType sourceAppByType = DataExchangeApplicationByTypeFactory.getInstance().getApplicationByType(this.exchangeDataSet, application, ApplicationType.EBX);

		// create a default XML target application
		DataExchange_ApplicationByType targetApplication = retrieveDefaultXMLApplication(pContext, application);
		// createDefaultXMLApplicationByType is given an empty string as its last argument.
		if (targetApplication == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());

		// check target version
		checkTargetVersion(pContext, targetApplication);

		// create application interface
		AdministrationItemUtils.getInstance().createApplicationInterface(pContext, this.exchangeDataSet, targetApplication, sourceAppByType);

		// retrieve source tables
		List<DataExchange_Table> sourceTables = DataExchangeTableFactory.getInstance().getAllTablesByApplication(this.exchangeDataSet, application, ApplicationType.EBX);

		// At most the mappings for source tables whose path equals the selected path come back
		// from here.
		List<DataExchange_TableMapping> tableMappings = createTableMappings(pContext, sourceTables);

		DataExchange_TableMapping selectedTableMapping = null;
		// The first mapping whose source table path matches is reloaded by primary key through
		// DAOBeanFactory, and that loaded bean is used from then on.
		for (DataExchange_TableMapping tableMapping : tableMappings) {
			// get current selected table path
			Path selectedTablePath = this.exportSpec.getTablePaths().get(0);
			String currentSourceTablePath = tableMapping.getTableSource().getPath().getPath();
			if (selectedTablePath.format().equals(currentSourceTablePath)) {
				selectedTableMapping = (DataExchange_TableMapping) DAOBeanFactory.getInstance().loadDAOBean(this.exchangeDataSet, tableMapping.getPrimaryKey(), DataExchange_TableMapping.class);
				break;
			}
		}// end for
		// Reached when no source table of the EBX application has the selected path, because then
		// no mapping was created.
		if (selectedTableMapping == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());

		// iterates of all fields from source table and get that field from our target
		// table
		createFieldMappings(pContext, selectedTableMapping);

		// Create writer
		XMLWriterHelper writer;
		// create writer for XML
		try {
			// FileOutputStream replaces any existing file of the same name in the temporary
			// folder. Encoding problems and file-open problems are both wrapped as
			// DataExchangeException.
			writer = new XMLWriterHelper(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		} catch (UnsupportedEncodingException uex) {
			throw new DataExchangeException(uex);
		} catch (FileNotFoundException nfe) {
			throw new DataExchangeException(nfe);
		}
		doExport(writer, targetApplication, selectedTableMapping);
	}

	/**
	 * Uses a mapping already configured between the source application and the named target
	 * application. Apart from a possible version record, it creates nothing. The selected table
	 * must belong to the source application, and a table mapping must exist for it.
	 */
	private void exportByTargetOption(ProcedureContext pContext, File file, DataExchange_Application sourceApplication) throws DataExchangeException {
		// get target application by type
		DataExchange_ApplicationByType targetAppByType = getTargetAppByType();
		if (targetAppByType == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());

		// check target version
		checkTargetVersion(pContext, targetAppByType);

		// Create writer
		XMLWriterHelper writer;
		// Create writer for XML
		try {
			// XML
			writer = new XMLWriterHelper(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		} catch (UnsupportedEncodingException uex) {
			throw new DataExchangeException(uex);
		} catch (FileNotFoundException nfe) {
			throw new DataExchangeException(nfe);
		}
		// Retrieve source tables
		List<DataExchange_Table> sourceTables = DataExchangeTableFactory.getInstance().getAllTablesByApplication(this.exchangeDataSet, sourceApplication, ApplicationType.EBX);
		// Taken again from the export spec; only its first entry goes into validation and mapping
		// lookup.
		List<Path> selectedTablePaths = this.exportSpec.getTablePaths();
		if (selectedTablePaths.isEmpty())
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_EmptyTableList());
		// Validate selected path
		if (!validateSelectedTables(selectedTablePaths, sourceTables))
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_SelectedTableHasNoMapping());
		// Get table mapping
		DataExchange_TableMapping tableMapping = getTableMapping(sourceApplication, targetAppByType, selectedTablePaths.get(0));
		// Even after the table passes validation, the lookup returns null when the mapping's
		// target table has another application or application type.
		if (tableMapping == null)
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_SelectedTableHasNoMapping());
		// Start export
		doExport(writer, targetAppByType, tableMapping);
	}

	/**
	 * Scans every field mapping record in the configuration with an unfiltered request. It keeps
	 * those whose source field belongs to the mapping's source table and whose target field
	 * belongs to its target table. Records with a missing field or table are skipped. Its cost
	 * grows with the total number of field mappings, not with the size of the table.
	 */
	private List<DataExchange_FieldMapping> getFieldMappings(DataExchange_TableMapping tableMapping) throws DataExchangeException {
		DataExchange_Table sourceTable = tableMapping.getTableSource();
		DataExchange_Table targetTable = tableMapping.getTableTarget();
		List<DataExchange_FieldMapping> fieldMappings = new ArrayList<DataExchange_FieldMapping>();
		// used to retrieve field mapping
		DataExchange_FieldMapping tblFieldMapping = new DataExchange_FieldMapping(this.exchangeDataSet);

		Adaptation record;
		RequestResult requestResult = tblFieldMapping.getRequestResult();
		try {
			while (((record = requestResult.nextAdaptation()) != null)) {
				DataExchange_FieldMapping fieldMapping = (DataExchange_FieldMapping) DAOBeanFactory.getInstance().loadDAOBean(this.exchangeDataSet, record, DataExchange_FieldMapping.class);

				DataExchange_Field sourceField = fieldMapping.getFieldSource();
				if (sourceField == null)
					continue;
				DataExchange_Table tmpSourceTable = sourceField.getTable();
				if (tmpSourceTable == null)
					continue;
				PrimaryKey pkCurrentSourceTable = tmpSourceTable.getPrimaryKey();

				DataExchange_Field targetField = fieldMapping.getFieldTarget();
				if (targetField == null)
					continue;
				DataExchange_Table tmpTargetTable = targetField.getTable();
				if (tmpTargetTable == null)
					continue;
				PrimaryKey pkCurrentTargetTable = tmpTargetTable.getPrimaryKey();

				// Tables are compared by primary key, not by name or path.
				if (pkCurrentSourceTable.equals(sourceTable.getPrimaryKey()) && pkCurrentTargetTable.equals(targetTable.getPrimaryKey())) {
					fieldMappings.add(fieldMapping);
				}
			}
		} finally {
			requestResult.close();
		}
		return fieldMappings;
	}

	/**
	 * Scans every table mapping and returns the first one that matches on four points: source
	 * table in the source application, target table with the same application and application type
	 * as targetAppByType, and source path equal to the selected path. It returns null when nothing
	 * matches, and the request is closed in both cases.
	 */
	private DataExchange_TableMapping getTableMapping(DataExchange_Application sourceApplication, DataExchange_ApplicationByType targetAppByType, Path selectedTablePath) throws DataExchangeException {
		// retrieve table mappings
		DataExchange_TableMapping tblTableMapping = new DataExchange_TableMapping(this.exchangeDataSet);

		RequestResult requestResult = tblTableMapping.getRequestResult();
		try {
			Adaptation record;
			while (((record = requestResult.nextAdaptation()) != null)) {
				DataExchange_TableMapping tableMapping = (DataExchange_TableMapping) DAOBeanFactory.getInstance().loadDAOBean(this.exchangeDataSet, record, DataExchange_TableMapping.class);

				DataExchange_Table tableSource = tableMapping.getTableSource();
				DataExchange_Table tableTarget = tableMapping.getTableTarget();
				// The stored path is parsed and then formatted, so it is compared in the same
				// formatted form as the selected path.
				Path sourceTablePath = Path.parse(tableSource.getPath().getPath());

				if (tableSource.getFKApplication().equals(sourceApplication.getPrimaryKey().format()) && tableTarget.getFKApplication().equals(targetAppByType.getFKApplication()) && tableTarget.getFKApplicationType().equals(targetAppByType.getFKApplicationType()) && sourceTablePath.format().equals(selectedTablePath.format()))
					return tableMapping;
			}
			return null;
		} finally {
			requestResult.close();
		}
	}

	/**
	 * Looks up the target application by the logical name in the export spec. If it is not found,
	 * the miss is logged at debug level and null is returned. Otherwise the application-by-type is
	 * returned for the current applicationType.
	 */
	private DataExchange_ApplicationByType getTargetAppByType() {
		DataExchange_Application targetApplication = DataExchangeApplicationFactory.getInstance().getDataExchangeApplicationByName(this.exchangeDataSet, this.exportSpec.getTargetApplicationLogicalName());
		if (targetApplication == null) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
			return null;
		}
		return DataExchangeApplicationByTypeFactory.getInstance().getApplicationByType(this.exchangeDataSet, targetApplication, this.applicationType);
	}

	private DataExchange_ApplicationByType retrieveDefaultXMLApplication(ProcedureContext pContext, DataExchange_Application application) throws DataExchangeException {
		return AdministrationItemUtils.getInstance().createDefaultXMLApplicationByType(pContext, this.exchangeDataSet, application, "");
	}

	/**
	 * Gets or creates the path record for the source field's path as a DEFAULT_XML field path. It
	 * then searches for a target field with the same data type, property, name, target table,
	 * removed flag and path. If none exists, one is created with a fresh UUID and code and the
	 * source field's order. Order is not part of the match, so an existing field keeps its own
	 * order.
	 */
	private Adaptation searchForField(ProcedureContext pContext, DataExchange_Field sourceField, DataExchange_TableMapping selectedTableMapping) throws DataExchangeException {
		Adaptation result = null;
		PrimaryKey pkFieldPath = searchForPath(pContext, sourceField.getPath().getPath(), PathType.FIELD_PATH, ApplicationType.DEFAULT_XML);
		DataExchange_Field targetField = new DataExchange_Field(this.exchangeDataSet);
		targetField.setFKDataType(sourceField.getFKDataType());
		targetField.setFKProperty(sourceField.getFKProperty());
		targetField.setName(sourceField.getName());
		targetField.setFKTable(selectedTableMapping.getFKTableTarget());
		targetField.setRemoved(sourceField.isRemoved());
		targetField.setFKPath(pkFieldPath.format());
		StringBuilder requestForField = targetField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKDataType, DataExchangePaths._DataExchange_DataModel_Field._FKProperty, DataExchangePaths._DataExchange_DataModel_Field._Name, DataExchangePaths._DataExchange_DataModel_Field._FKTable,
				DataExchangePaths._DataExchange_DataModel_Field._IsRemoved, DataExchangePaths._DataExchange_DataModel_Field._FKPath);
		// request to search on target field
		RequestResult requestForTargetField = targetField.getRequestResult(requestForField);
		try {
			if ((result = requestForTargetField.nextAdaptation()) == null) {
				// Generate UUID
				UUIDGenerator generator = new UUIDGenerator(this.dataAccessSpec.getRepository());
				targetField.setUuid(generator.getUUID());
				targetField.setCode(generator.getCode());

				targetField.setOrder(sourceField.getOrder());
				targetField.setFKPath(pkFieldPath.format());
				result = targetField.create(pContext);
			}
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		} finally {
			requestForTargetField.close();
		}
		return result;
	}

	/**
	 * Get-or-create on the path configuration table, matching path text, application type and path
	 * type together. Either way it returns the occurrence primary key, which callers format into
	 * foreign keys.
	 */
	private PrimaryKey searchForPath(ProcedureContext pContext, String path, PathType pathType, ApplicationType applicationType) throws DataExchangeException {
		DataExchange_Path tblPath = new DataExchange_Path(this.exchangeDataSet);
		tblPath.setPath(path);
		tblPath.setFKApplicationType(applicationType.getValue());
		tblPath.setPathType(pathType.getValue());

		StringBuilder request = tblPath.createSimpleRequest(DataExchangePaths._DataExchange_Path_Path._Path, DataExchangePaths._DataExchange_Path_Path._FKApplicationType, DataExchangePaths._DataExchange_Path_Path._PathType);
		RequestResult requestResult = tblPath.getRequestResult(request);

		try {
			Adaptation record;
			if ((record = requestResult.nextAdaptation()) == null) {
				// then insert path
				record = tblPath.create(pContext);
				return record.getOccurrencePrimaryKey();
			}
			return record.getOccurrencePrimaryKey();
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		} finally {
			requestResult.close();
		}
	}

	/**
	 * Same get-or-create pattern as searchForField, for tables. The DEFAULT_XML table path record
	 * is resolved first. The target table is then matched on application, DEFAULT_XML type, object
	 * class, name, removed flag and path, and created with a fresh UUID and code when absent.
	 */
	private Adaptation searchForTable(ProcedureContext pContext, DataExchange_Table sourceTable) throws DataExchangeException {
		Adaptation createdTargetTable = null;

		DataExchange_Table targetTable = new DataExchange_Table(this.exchangeDataSet);
		PrimaryKey pkTablePath = searchForPath(pContext, sourceTable.getPath().getPath(), PathType.TABLE_PATH, ApplicationType.DEFAULT_XML);
		targetTable.setFKApplication(sourceTable.getFKApplication());
		targetTable.setFKApplicationType(ApplicationType.DEFAULT_XML.getValue());
		targetTable.setFKObjectClass(sourceTable.getFKObjectClass());
		targetTable.setName(sourceTable.getName());
		targetTable.setRemoved(sourceTable.isRemoved());
		targetTable.setFKPath(pkTablePath.format());

		StringBuilder requestForTable = targetTable.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Table._FKApplication, DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType, DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass, DataExchangePaths._DataExchange_DataModel_Table._Name,
				DataExchangePaths._DataExchange_DataModel_Table._IsRemoved, DataExchangePaths._DataExchange_DataModel_Table._FKPath);
		RequestResult requestResultForTable = targetTable.getRequestResult(requestForTable);
		try {
			if ((createdTargetTable = requestResultForTable.nextAdaptation()) == null) {
				UUIDGenerator generator = new UUIDGenerator(this.dataAccessSpec.getRepository());
				targetTable.setUuid(generator.getUUID());
				targetTable.setCode(generator.getCode());
				targetTable.setFKPath(pkTablePath.format());
				createdTargetTable = targetTable.create(pContext);
			}
		} catch (OperationException ex) {
			throw new DataExchangeException(ex);
		} finally {
			requestResultForTable.close();
		}
		return createdTargetTable;
	}

	/**
	 * Merges e into the set member equal to it: e's children are added to that member, and each
	 * child of e is merged recursively into that member's children. Only the first equal member is
	 * updated. This lets a second XPath that shares a prefix with an earlier one extend the
	 * existing tree.
	 */
	private void updateChildren(Set<GroupXPath> elements, GroupXPath e) {
		for (GroupXPath xpath : elements) {
			if (xpath.equals(e)) {
				xpath.addChildren(e.getChildren());
				for (GroupXPath child : e.getChildren())
					updateChildren(xpath.getChildren(), child);
				break;
			}
		}
	}

	/**
	 * Walks from a leaf XPath up one tag per call, stopping when no tags remain. On each call it
	 * attaches the column mapped to this XPath, which is null for pure group paths. A top-level
	 * element is added to the set; if an equal one is already there, the add fails and
	 * updateChildren merges the new children into it. The element becomes a child of its parent
	 * only when it has children or a column. For tags a, b, c, the calls see a/b/c, then a/b, then
	 * a, then an empty path.
	 */
	private void updateElements(Set<GroupXPath> elements, GroupXPath element) {
		if (element == null || element.getTags().isEmpty())
			return;
		// Update column
		Path fieldPath = this.fieldXPathMap.get(element);
		element.setColumn(this.pathColumnMap.get(fieldPath));
		// Check top level element
		if (element.isTopLevelElement()) {
			elements.add(element);
			updateChildren(elements, element);
		}
		// Next element
		GroupXPath temp = new GroupXPath(element);
		temp.removeLastTag();
		// Add current element
		if (!element.getChildren().isEmpty() || element.getColumn() != null)
			temp.addChild(element);
		// Update next element
		updateElements(elements, temp);
	}

	/**
	 * Returns true when some source table's path text equals the formatted first selected path.
	 * Only that first path is checked.
	 */
	private boolean validateSelectedTables(List<Path> selectedTablePaths, List<DataExchange_Table> sourceTables) {
		// Retrieve table Path
		Path tablePath = selectedTablePaths.get(0);
		for (DataExchange_Table table : sourceTables) {
			if (table.getPath().getPath().equals(tablePath.format()))
				return true;
		}
		return false;
	}

	/**
	 * Writes one node of the XPath tree for one row. A group with children writes its tag and
	 * recurses one level deeper; a group with no last tag writes nothing. A leaf writes nothing
	 * when it has no column, or when the field is computed and computed values are excluded.
	 */
	private void writeData(XMLWriterHelper writer, Row row, GroupXPath fieldXPath, int startLevel) throws DataExchangeException {
		DataExchangeExportXMLSpec exportXMLSpec = (DataExchangeExportXMLSpec) this.exportSpec;
		boolean isXMLIndented = exportXMLSpec.isXMLIndented();
		boolean isComputedValuesIncluded = exportXMLSpec.isComputedValuesIncluded();
		// Retrieve start level if XML is indented
		int level = isXMLIndented ? startLevel : 0;
		// Get children
		Set<GroupXPath> children = fieldXPath.getChildren();
		if (children != null && !children.isEmpty()) {
			// Start tag
			if (fieldXPath.getLastTag() == null)
				return;
			// Start element
			writer.startElement(fieldXPath.getLastTag(), level, isXMLIndented);
			// Write Children
			for (GroupXPath child : children)
				writeData(writer, row, child, level + 1);
			// End tag
			writer.endElement(fieldXPath.getLastTag(), level, isXMLIndented);
		} else {
			// Get column
			Column column = fieldXPath.getColumn();
			if (column == null)
				return;
			// Check field and computed values
			SchemaNode fieldSchemaNode = column.getSchemaNode();
			if (fieldSchemaNode.isValueFunction() && !isComputedValuesIncluded)
				return;
			// Retrieve value
			Object data = row.getValue(column);
			// A list value writes one element per entry under the same tag, so three values give
			// three sibling elements. An empty list writes a single empty element.
			if (List.class.isInstance(data)) {
				if (((List<?>) List.class.cast(data)).isEmpty())
					writeFormatValue(writer, fieldXPath, startLevel, isXMLIndented, null);
				else {
					// Retrieve values
					List<Object> values = null;
					try {
						values = (List<Object>) data;
					} catch (ClassCastException ex) {
						AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
						return;
					}
					// Loop values
					for (Object value : values) {
						String result = fieldSchemaNode.formatToXsString(value);
						writeFormatValue(writer, fieldXPath, startLevel, isXMLIndented, result);
					}
				}
			} else {
				// Retrieve format value
				String result = fieldSchemaNode.formatToXsString(data);
				writeFormatValue(writer, fieldXPath, startLevel, isXMLIndented, result);
			}
		}
	}

	/**
	 * Writes one leaf element. A null or empty value gives an empty element. Otherwise the text is
	 * entity-encoded before it is written, so markup characters in data cannot break the document.
	 */
	private void writeFormatValue(XMLWriterHelper writer, GroupXPath fieldXPath, int startLevel, boolean isXMLIndented, String value) throws DataExchangeException {
		// Start element (no indentation due to white space)
		writer.startElement(fieldXPath.getLastTag(), startLevel, false);
		if (!AddonStringUtils.isEmpty(value)) {
			String encodedValue = XMLEntities.getInstance().encode(value);
			writer.writeText(encodedValue);
		}
		// End element
		writer.endElement(fieldXPath.getLastTag(), 0, isXMLIndented);
	}

	/**
	 * Writes the header with appname, appversion, date and apptype in that order. appversion is
	 * empty when no target version is set. The exportSpec parameter shadows the field: the
	 * indentation flag is read from the field, and the version from the parameter.
	 */
	private void writeHeader(XMLWriterHelper writer, int startLevel, DataExchangeExportSpec exportSpec, DataExchange_ApplicationByType targetAppByType) throws DataExchangeException {
		boolean isXMLIndented = ((DataExchangeExportXMLSpec) this.exportSpec).isXMLIndented();
		// Start header
		writer.startElement("header", isXMLIndented ? startLevel : 0, isXMLIndented);

		int childLevel = isXMLIndented ? startLevel + 1 : 0;
		// Write application name
		XMLTag targetAppName = new XMLTag("appname");
		writer.startElement(targetAppName, childLevel, false);
		writer.writeText(targetAppByType.getApplication().getName());
		writer.endElement(targetAppName, 0, isXMLIndented);
		// Write target application version
		XMLTag targetVersion = new XMLTag("appversion");
		writer.startElement(targetVersion, childLevel, false);
		if (!AddonStringUtils.isEmpty(exportSpec.getTargetVersion()))
			writer.writeText(exportSpec.getTargetVersion());
		writer.endElement(targetVersion, 0, isXMLIndented);
		// Write export date
		XMLTag exportDate = new XMLTag("date");
		writer.startElement(exportDate, childLevel, false);
		// The timestamp is taken in the JVM default time zone and written with millisecond
		// precision, with no zone offset.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		Date currentDate = new GregorianCalendar().getTime();
		writer.writeText(dateFormat.format(currentDate));
		writer.endElement(exportDate, 0, isXMLIndented);
		// Write export apptype
		XMLTag exportType = new XMLTag("apptype");
		writer.startElement(exportType, childLevel, false);
		writer.writeText(targetAppByType.getFKApplicationType().getValue());
		writer.endElement(exportType, 0, isXMLIndented);
		// End header
		writer.endElement("header", isXMLIndented ? startLevel : 0, isXMLIndented);
	}

	// ================================================================================
	// COMPARATOR
	// ================================================================================

	private static class FieldMappingComparator implements Comparator<DataExchange_FieldMapping>, Serializable {

		/**
		 * Orders mappings by their target fields' order, ascending; if either order is null the
		 * two count as equal. For orders 3 and 5 the result is -2, so the first mapping comes
		 * first. Collections.sort is stable, so mappings that compare equal keep the order
		 * getFieldMappings returned.
		 */
		public int compare(DataExchange_FieldMapping fieldMapping1, DataExchange_FieldMapping fieldMapping2) {
			// Retrieve order for target fields
			DataExchange_Field sourceField = fieldMapping1.getFieldTarget();
			DataExchange_Field targetField = fieldMapping2.getFieldTarget();
			if (sourceField.getOrder() == null || targetField.getOrder() == null)
				return 0;
			// Get order based on Integer order field
			int sourceFieldOrder = sourceField.getOrder();
			int targetFieldOrder = targetField.getOrder();
			return sourceFieldOrder - targetFieldOrder;
		}

	}
}
