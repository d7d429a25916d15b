/*
 * Turns imported XML, Excel (.xls and .xlsx) and SQL DDL files into a SourceStructure of
 * DataModelTable and DataModelField beans, and writes such beans into the data model, table and
 * field configuration tables, or reads a data model record back into beans. Each parsing method
 * reads the file with a streaming parser, lets a handler or visitor collect tables, and wraps
 * every failure in a DataModelException carrying a user message. generateBeansToConfiguration
 * deletes the existing table and field records for the data model before creating the new ones,
 * and counts both steps per configuration table. When progress information is given, its cancel
 * flag is checked inside each record loop and its result object receives the counts.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.core;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller.SQLStatementFormater;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FileExtensionEnumeration;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DataModelResultImpl;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.DDLHandlerForDataModel;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.DMLImportExcelHandlerForDataModel;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.DMLParseDDLVisitorForDataModel;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.DMLParseXMLHandlerForDataModel;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.HSSFHandler;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.SpreadsheetHandler;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.XSSFHandler;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelField;
import com.valbenia.addon.dml.DataModelFieldBridge;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.dml.DataModelResult;
import com.valbenia.addon.dml.DataModelTable;
import com.valbenia.addon.dml.DataModelTableBridge;
import com.valbenia.addon.dml.SourceFile;
import com.valbenia.addon.dml.SourceStructure;
import com.valbenia.addon.dml.SourceStructureBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UTFDataFormatException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserManager;
import net.sf.jsqlparser.parser.TokenMgrError;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.StatementVisitor;

import org.apache.poi.hssf.eventusermodel.FormatTrackingHSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.eventusermodel.MissingRecordAwareHSSFListener;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.InvalidOperationException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.apache.poi.xssf.model.SharedStringsTable;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the helper which plays most responsibility to parse external file and
 * then convert data into data integrator configuration and vice versa.
 * 
 */
public final class DMLHelper {

	/**
	 * The class has no other fields, so the shared instance keeps no state between calls.
	 */
	private static final DMLHelper INSTANCE = new DMLHelper();

	public static DMLHelper getInstance() {

		return INSTANCE;

	}

	/**
	 * Private so that getInstance is the only way to obtain the helper.
	 */
	private DMLHelper() {
	}

	/**
	 * Generate the data model record into the data integrator configuration
	 * according to imported data(source structure).
	 */
	public Adaptation generateDataModelRecord(final Adaptation dataModelDataSet,
			final SourceStructure sourceStructure,
			final ProcedureContext procedureContext) throws OperationException {

		// The data model is found or created by its normalized name alone; no other field takes
		// part in the lookup.
		final AdaptationTable dataModelTable = dataModelDataSet
				.getTable(DataModelPaths._DataModel.getPathInSchema());

		final String pk = DMLUtils.getInstance().normalizeXSDName(sourceStructure.getName());

		// The normalized name is parsed as the whole primary key of the data model table.
		final PrimaryKey dataModelPK = PrimaryKey.parseString(pk);
		final Adaptation dataModelRecord = dataModelTable.lookupAdaptationByPrimaryKey(dataModelPK);

		// Only a missing record leads to a creation; nothing is written otherwise.
		if (dataModelRecord == null) {
			final ValueContextForUpdate dataModelValueContext = procedureContext
					.getContextForNewOccurrence(dataModelTable);

			dataModelValueContext.setValue(
					DMLUtils.getInstance().normalizeXSDName(sourceStructure.getName()),
					DataModelPaths._DataModel._Code);
			dataModelValueContext.setValue(sourceStructure.getName(),
					DataModelPaths._DataModel._Name);

			// Label and description are built for every locale declared by the data model table's
			// schema.
			dataModelValueContext.setValue(
					DMLUtils.getInstance().generateLabelAndDescription(sourceStructure.getLabel(),
							sourceStructure.getDescription(),
							dataModelTable.getTableNode().getSchemaLocales()),
					DataModelPaths._DataModel._LabelAndDescription);

			// Returns the record just created, so callers always get a usable record from either
			// branch.
			return procedureContext.doCreateOccurrence(dataModelValueContext, dataModelTable);

		} else {
			// An existing record is returned as is; its name, label and description are not
			// updated from the source structure.
			return dataModelRecord;
		}
	}

	/**
	 * Read the data mode configuration from the data integrator configuration
	 * table. Then convert the table records into source structure bean
	 */
	public SourceStructure readConfigurationToBeans(final Adaptation dmlDataSet,
			final PrimaryKey datamodelPrimaryKey, final String dataModelLabel)
			throws PathAccessException, DataModelException {

		// The record is read by the given key and converted into beans by DMLUtils; the label
		// passed in is what the new SourceStructure is built with.
		final AdaptationTable dmlDataModelConfiguration = dmlDataSet
				.getTable(DataModelPaths._DataModel.getPathInSchema());

		final Adaptation datamodelRecord = dmlDataModelConfiguration
				.lookupAdaptationByPrimaryKey(datamodelPrimaryKey);

		SourceStructure sourceStructure = new SourceStructure(dataModelLabel);
		DMLUtils.getInstance().convertDataModelRecordToBean(dmlDataSet, sourceStructure,
				datamodelRecord);

		return sourceStructure;
	}

	/**
	 * Replace the table and field configuration of the data model with the
	 * content of the source structure
	 */
	public DataModelResult generateBeansToConfiguration(
			final DMLGenerateFromFileProgressInformation pi, final ProcedureContext procedureContext,
			final Adaptation dmlDataSet, final SourceStructure sourceStructure)
			throws OperationException, DataModelException {

		// Without progress information a fresh result is built; with it, the result held by the
		// progress object is filled in, so whoever polls progress sees the counts. That result
		// must be a DataModelResultImpl for the casts below.
		DataModelResult importToConfigurationResult = pi == null ? new DataModelResultImpl()
				: (DataModelResultImpl) pi.getDmlResult();

		// Field records point to table records and table records to the data model, which is why
		// deletion works field-first under each table.
		final AdaptationTable dmlTableConfiguration = dmlDataSet
				.getTable(DataModelPaths._Table.getPathInSchema());
		final AdaptationTable dmlFieldConfiguration = dmlDataSet
				.getTable(DataModelPaths._Field.getPathInSchema());

		// Delete old record
		final Map<Path, Integer> deletedRecords = deleteOldConfiguration(pi, procedureContext,
				dmlTableConfiguration, dmlFieldConfiguration,
				SourceStructureBridge.INSTANCE.getPrimarykey(sourceStructure));
		((DataModelResultImpl) importToConfigurationResult).setDeletedRecordMapping(deletedRecords);

		// Create new record
		final Map<Path, Integer> createdRecords = createNewConfiguration(pi, procedureContext,
				dmlTableConfiguration, dmlFieldConfiguration, sourceStructure);
		((DataModelResultImpl) importToConfigurationResult).setCreatedRecordMapping(createdRecords);

		// The result carries both mappings, deleted and created, each keyed by the table path and
		// the field path of the configuration.
		return importToConfigurationResult;
	}

	/**
	 * Delete all information(table, field) configuration correspond with
	 * datamodel primary key
	 */
	private Map<Path, Integer> deleteOldConfiguration(
			final DMLGenerateFromFileProgressInformation pi, final ProcedureContext procedureContext,
			final AdaptationTable dmlTableConfiguration, final AdaptationTable dmlFieldConfiguration,
			final PrimaryKey datamodelRecord) throws OperationException, DataModelException {

		// A null data model key returns an empty map, so the deleted mapping then has no entries
		// at all rather than zero counts.
		final Map<Path, Integer> deletedRecordMapping = new HashMap<Path, Integer>();
		if (datamodelRecord == null) {
			return deletedRecordMapping;
		}

		// Selects the table records whose foreign key to the data model equals the given key.
		final String tableRequest = DMLUtils.getInstance().generateRequestByForeignKey(
				DataModelPaths._Table._FKDataModel, datamodelRecord);
		final RequestResult tableResult = dmlTableConfiguration.createRequestResult(tableRequest);
		int deletedTables = 0;
		int deletedFields = 0;
		try {

			Adaptation tableRecord = null;
			// For each table, all fields referencing it are deleted first and then the table
			// itself, so no field is left pointing to a deleted table.
			while ((tableRecord = tableResult.nextAdaptation()) != null) {
				// Cancelling throws out of the loop; deletions already made stay in the procedure
				// context and no counts are returned.
				if (pi != null && pi.isCancel()) {
					throw new DataModelException(
							DataModelerErrorMessages.get_Import_Error_ImportProcessHasBeenCanceled());
				}
				// A second request per table selects its fields through the field-to-table foreign
				// key.
				final String fieldRequest = DMLUtils.getInstance().generateRequestByForeignKey(
						DataModelPaths._Field._FKTable, tableRecord.getOccurrencePrimaryKey());
				final RequestResult fieldResult = dmlFieldConfiguration.createRequestResult(fieldRequest);
				try {

					Adaptation fieldRecord = null;
					while ((fieldRecord = fieldResult.nextAdaptation()) != null) {
						if (pi != null && pi.isCancel()) {
							throw new DataModelException(
									DataModelerErrorMessages.get_Import_Error_ImportProcessHasBeenCanceled());
						}
						// Fields are deleted by their adaptation name, one record per call, each
						// adding one to the field count.
						procedureContext.doDelete(fieldRecord.getAdaptationName(), true); // delete
																							// field
						deletedFields++;
					}

				} finally {
					// Closed in finally so the field request is released even when cancelling
					// throws.
					fieldResult.close();
				}

				// The table is deleted only after its field loop has finished.
				procedureContext.doDelete(tableRecord.getAdaptationName(), true); // delete
																					// table
				deletedTables++;
			}

		} finally {
			// Releases the table request on every exit path, including a cancel.
			tableResult.close();
		}

		// Example: two tables holding three and four fields give 2 under the table path and 7
		// under the field path.
		deletedRecordMapping.put(DataModelPaths._Table.getPathInSchema(), deletedTables);
		deletedRecordMapping.put(DataModelPaths._Field.getPathInSchema(), deletedFields);

		return deletedRecordMapping;
	}

	/**
	 * Create all information configuration into table and field configuration
	 * correspond with source structure
	 */
	private Map<Path, Integer> createNewConfiguration(final DMLGenerateFromFileProgressInformation pi,
			final ProcedureContext procedureContext, final AdaptationTable dmlTableConfiguration,
			final AdaptationTable dmlFieldConfiguration, final SourceStructure sourceStructure)
			throws OperationException, DataModelException {

		// Every table created below gets this key as its link to the data model.
		final PrimaryKey datamodelPrimaryKey = SourceStructureBridge.INSTANCE
				.getPrimarykey(sourceStructure);

		final Map<Path, Integer> createdRecordMapping = new HashMap<Path, Integer>();
		int createdTables = 0;
		int createdFields = 0;

		final List<DataModelTable> tables = sourceStructure.getTables();
		// Tables are created in the order of the source structure's list, and fields in the order
		// of each table's list.
		for (final DataModelTable dmlTable : tables) {
			if (pi != null && pi.isCancel()) {
				throw new DataModelException(
						DataModelerErrorMessages.get_Import_Error_ImportProcessHasBeenCanceled());
			}

			// The created table record's primary key is needed as the foreign key of its fields,
			// so each table is created before its fields.
			final Adaptation tableCreatedRecord = DMLUtils.getInstance().createTableConfiguration(
					procedureContext, dmlTableConfiguration, datamodelPrimaryKey, dmlTable);

			final List<DataModelField> fields = dmlTable.getFields();
			for (final DataModelField dmlField : fields) {
				if (pi != null && pi.isCancel()) {
					throw new DataModelException(
							DataModelerErrorMessages.get_Import_Error_ImportProcessHasBeenCanceled());
				}
				DMLUtils.getInstance().createFieldConfiguration(procedureContext,
						dmlFieldConfiguration, tableCreatedRecord.getOccurrencePrimaryKey(), dmlField);
				// The field count runs across all tables, not per table; a table with no fields
				// still adds one to the table count.
				createdFields++;
			}
			createdTables++;
		}

		createdRecordMapping.put(DataModelPaths._Table.getPathInSchema(), createdTables);
		createdRecordMapping.put(DataModelPaths._Field.getPathInSchema(), createdFields);

		return createdRecordMapping;
	}

	/**
	 * Parse XML file to data model bean
	 */
	public SourceStructure parsingXMLToBeans(final SourceFile sourceFile) throws DataModelException {
		// A null or empty set of table paths is rejected before the file is opened.
		if (sourceFile.getXMLTablePaths() == null || sourceFile.getXMLTablePaths().isEmpty()) {
			throw new DataModelException(APIErrorMessages.get_Dex_Api_InvalidTables());
		}
		// Two steps: the file is flattened into nodes keyed by element path, then the chosen paths
		// are turned into tables.
		final Map<Path, DMLNode> dmlNodes = getDMLNodeFromXMLFile(sourceFile);

		return getSourceStructureFromXMLFile(dmlNodes, sourceFile);
	}

	/**
	 * Read XML file and get all the nodes.
	 */
	public Map<Path, DMLNode> getDMLNodeFromXMLFile(final SourceFile sourceFile)
			throws DataModelException {
		final File file = sourceFile.getInputFile();

		InputStream inputStream = null;
		try {
			// The parser comes from SAXParserUtils; the handler collects every node while the
			// document streams through it.
			final SAXParser parser = SAXParserUtils.createSAXParser();
			final DMLParseXMLHandlerForDataModel xmlHandler = new DMLParseXMLHandlerForDataModel();
			inputStream = new FileInputStream(file);
			parser.parse(inputStream, xmlHandler);

			// Returns the handler's map from element path to node, built during the parse.
			return xmlHandler.getFlatXMLStructure();
		} catch (final ParserConfigurationException ex) {
			throw new DataModelException(
					DataModelerErrorMessages.get_Import_Error_IncorrectXMLFormat());
		} catch (final UTFDataFormatException ex) {
			throw new DataModelException(
					DataModelerErrorMessages.get_Import_Error_IncorrectXMLFormat());
		} catch (final DataExchangeSAXException ex) {
			throw new DataModelException(ex.getUserMessage());
		} catch (final FileNotFoundException ex) {
			throw new DataModelException(DataModelerErrorMessages.get_Exceptions_FileNotFound(ex));
		} catch (final IOException ex) {
			throw new DataModelException(
					DataModelerErrorMessages.get_Error_CannotOpenFile(file.getName()));
		} catch (final SAXException ex) {
			// Replaces the generic XML format message with the DOCTYPE message when the parser
			// refused a DOCTYPE declaration.
			final UserMessage errorMessage = getInstance().getErrorMessageFromSAXException(ex,
					DataModelerErrorMessages.get_Import_Error_IncorrectXMLFormat());

			DMLLogger.getLoggingCategory().error(errorMessage, ex);
			throw new DataModelException(errorMessage);
		} finally {
			// An exception thrown from this finally replaces whatever the try block returned or
			// threw.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (final IOException ex) {
				throw new DataModelException(
						DataModelerErrorMessages.get_Error_CannotOpenFile(file.getName()));
			}
		}
	}

	/**
	 * Convert XML file node to data model canonical
	 */
	public SourceStructure getSourceStructureFromXMLFile(final Map<Path, DMLNode> dmlNodes,
			final SourceFile sourceFile) throws DataModelException {
		// Both flags are reset to true for each table before the tree walk.
		boolean isPrimarykey = false;
		boolean firstLevelUnderTableNode = false;

		// Two passes over the same paths: the first marks group paths and the primary key on the
		// nodes, the second reads those marks, so the first must finish before tables are built.
		final Set<String> xmlTablePaths = sourceFile.getXMLTablePaths();
		// Returns null only when the path set or the node map is null; otherwise a structure is
		// returned even if no path matched.
		if (xmlTablePaths != null && dmlNodes != null) {

			for (final String xmlTablePath : xmlTablePaths) {

				final Path tablePath = Path.parse(xmlTablePath);
				// Paths without a matching node are skipped silently, so a structure can end up
				// with an empty table list.
				final DMLNode tableNode = dmlNodes.get(tablePath);

				if (tableNode != null) {
					// Compute group paths and mark the first field as primary key
					isPrimarykey = true;
					firstLevelUnderTableNode = true;
					// Starts the walk at ROOT with the table itself not added to the path, so its
					// direct children get ROOT as group path.
					updateChild(tableNode, Path.ROOT, isPrimarykey, firstLevelUnderTableNode);
				}

			}

			final SourceStructure sourceStructure = new SourceStructure(sourceFile.getName());
			List<DataModelTable> dmlTables = new ArrayList<DataModelTable>();
			for (final String xmlTablePath : xmlTablePaths) {

				final Path tablePath = Path.parse(xmlTablePath);
				final DMLNode tableNode = dmlNodes.get(tablePath);

				if (tableNode != null) {

					// Create table from DMLNode
					final DataModelTable dataModelTable = getDataModelTable(tableNode);
					dmlTables.add(dataModelTable);
				}

			}
			sourceStructure.setTables(dmlTables);
			return sourceStructure;
		}
		return null;
	}

	/**
	 * Get all fields and groupPath for node.
	 */
	private boolean updateChild(final DMLNode node, final Path path, boolean isPrimarykey,
			boolean firstLevelUnderTableNode) {
		// Get field
		List<DMLNode> children = node.getChildren();
		// A leaf gets the path built so far; the first DMLField leaf reached while the flag is
		// still true becomes the primary key and clears the flag for the caller.
		if (children.isEmpty()) {
			if (DMLField.class.isInstance(node)) {
				final DMLField firstField = (DMLField) node;
				firstField.setGroupPath(path);
				if (isPrimarykey) {
					firstField.setPrimaryKey(isPrimarykey);
					isPrimarykey = false;
				}
			}
			// Leaves that are not fields, such as an empty group, pass the flag back unchanged.
			return isPrimarykey;
		}

		// Update path
		Path newPath;
		// The table level is skipped when building paths; every deeper group adds its XSD name.
		// Example: table T with field id and group address holding field street gives id the path
		// ROOT plus primary key, and street the path ROOT plus address's XSD name.
		if (firstLevelUnderTableNode) {
			newPath = path;
			firstLevelUnderTableNode = false;
		} else {
			newPath = path.add(node.getXSDName());
		}

		// Each child first gets the path its parent received; a leaf child then has it overwritten
		// with newPath in the recursive call.
		for (final DMLNode child : children) {
			child.setGroupPath(path);
			// The flag returned by one child is passed to the next, so only one field per table is
			// marked.
			isPrimarykey = updateChild(child, newPath, isPrimarykey, firstLevelUnderTableNode);
		}

		// A node with children always returns false, so once the first group or table subtree is
		// walked no later field becomes primary key, even if that subtree held no field.
		return false;
	}

	/**
	 * Convert a group DMLNode in model to a DataModelTable
	 * 
	 * @param tableNode
	 * @throws DataModelException
	 */
	private DataModelTable getDataModelTable(final DMLNode tableNode) throws DataModelException {

		// The table takes the node's name; label and description are copied only when the node has
		// them.
		final DataModelTable dmlTable = new DataModelTable(tableNode.getName());
		final LabelDescription labelDescription = tableNode.getLabelAndDesciption();
		if (labelDescription != null) {
			dmlTable.setDescription(labelDescription.getDescriptionAsUserMessage());
			dmlTable.setLabel(labelDescription.getLabelAsUserMessage());
		}

		DataModelTableBridge.INSTANCE.setOrder(dmlTable, tableNode.getOrder());
		// Group path and XSD path both come from the table node's formatted group path.
		DataModelTableBridge.INSTANCE.setGroupPath(dmlTable, tableNode.getGroupPath().format());
		DataModelTableBridge.INSTANCE.setXSDPath(dmlTable, tableNode.getGroupPath().format());
		DataModelTableBridge.INSTANCE.setXSDName(dmlTable, tableNode.getXSDName());

		// A LinkedHashSet keeps field order and detects duplicates through DataModelField
		// equality.
		final Set<DataModelField> dmlFields = new LinkedHashSet<DataModelField>();
		// Fields from all group depths under the table are flattened into one list.
		getDataModelFields(dmlFields, tableNode.getChildren());
		dmlTable.setFields(new ArrayList<DataModelField>(dmlFields));

		return dmlTable;
	}

	/**
	 * Get all the DataModelFields in a DMLNode
	 * 
	 * @param dataModelFields
	 * @param dmlChildNodes
	 * @throws DataModelException
	 */
	private void getDataModelFields(final Set<DataModelField> dataModelFields,
			final List<DMLNode> dmlChildNodes) throws DataModelException {
		// Field nodes become DataModelFields; any other node is descended into, so groups
		// themselves never become fields.
		for (final DMLNode dmlChildNode : dmlChildNodes) {
			if (DMLField.class.isInstance(dmlChildNode)) {
				final DMLField dmlNodeField = (DMLField) dmlChildNode;
				final DataModelField dataModelField = new DataModelField(dmlNodeField.getName(),
						dmlNodeField.getType().getSchemaTypeName());
				// The set is shared by the whole table, so two fields equal by name and type in
				// different groups also clash.
				final boolean notDuplicatedField = dataModelFields.add(dataModelField);
				if (notDuplicatedField) {
					// Primary key, group path, XSD name, XSD path and order are copied only for a
					// field that was newly added.
					DataModelFieldBridge.setPrimaryKey(dataModelField, dmlNodeField.isPrimaryKey());
					DataModelFieldBridge.setGroupPath(dataModelField,
							dmlNodeField.getGroupPath().format());
					DataModelFieldBridge.setXsdName(dataModelField, dmlNodeField.getXSDName());
					DataModelFieldBridge.setXsdPath(dataModelField,
							dmlNodeField.getGroupPath().format());

					DataModelFieldBridge.setOrder(dataModelField, dmlNodeField.getOrder());
					LabelDescription labelDescription = dmlNodeField.getLabelAndDesciption();
					if (labelDescription != null) {
						dataModelField.setDescription(labelDescription.getDescriptionAsUserMessage());
						dataModelField.setLabel(labelDescription.getLabelAsUserMessage());
					}
				} else {
					// The first duplicate stops the whole conversion; the field name fills both
					// parameters of the message.
					throw new DataModelException(
							DataModelerErrorMessages.get_Import_Error_DoNotAccpetForDuplicateFieldName(
									dmlChildNode.getName(), dmlChildNode.getName()));
				}
			} else {
				getDataModelFields(dataModelFields, dmlChildNode.getChildren());
			}
		}
	}

	/**
	 * Parse Excel file to data model bean
	 */
	public SourceStructure parsingExcelFileToBeans(final SourceFile sourceFile,
			final FileExtensionEnumeration fileExtension, final boolean optionApplyFieldNameForLabel,
			List<Locale> schemaLocales) throws DataModelException {
		// The handler collects tables while sheets are streamed; the two flags are passed to it
		// unchanged.
		final DMLImportExcelHandlerForDataModel spreadsheetHandler = new DMLImportExcelHandlerForDataModel(
				optionApplyFieldNameForLabel, schemaLocales);

		final File file = sourceFile.getInputFile();
		try {
			// Only an extension flagged XLSX uses the OOXML reader; every other extension goes to
			// the .xls event reader.
			if (fileExtension.isXLSX()) {
				readXLSX(spreadsheetHandler, file);
			} else {
				readXLS(spreadsheetHandler, file);
			}

			// Errors recorded by the handler are checked after the whole file has been read and
			// thrown from here.
			if (spreadsheetHandler.hasError()) {
				throw spreadsheetHandler.getException();
			}
			// Tables are copied into a list in the set's iteration order.
			final Set<DataModelTable> dataModelTables = spreadsheetHandler.getResult();
			final SourceStructure sourceStructure = new SourceStructure(sourceFile.getName());
			sourceStructure.setTables(new ArrayList<DataModelTable>(dataModelTables));

			return sourceStructure;
		} catch (final FileNotFoundException ex) {
			final UserMessage errorMessage = DataModelerErrorMessages.get_Exceptions_FileNotFound(ex);
			DMLLogger.getLoggingCategory().error(errorMessage, ex);
			throw new DataModelException(errorMessage);
		} catch (final IOException ex) {
			final UserMessage errorMessage = DataModelerErrorMessages
					.get_Error_CannotOpenFile(file.getName());
			DMLLogger.getLoggingCategory().error(errorMessage, ex);
			throw new DataModelException(errorMessage);
		} catch (final InvalidOperationException ex) {
			final UserMessage errorMessage = DataModelerErrorMessages
					.get_Error_CannotOpenFile(file.getName());
			DMLLogger.getLoggingCategory().error(errorMessage, ex);
			throw new DataModelException(errorMessage);
		} catch (final InvalidFormatException ex) {
			DMLLogger.getLoggingCategory()
					.error(DataModelerErrorMessages.get_Import_Error_IncorrectExcelFormat(), ex);
			throw new DataModelException(
					DataModelerErrorMessages.get_Import_Error_IncorrectExcelFormat());
		} catch (final OfficeXmlFileException ex) {
			DMLLogger.getLoggingCategory()
					.error(DataModelerErrorMessages.get_Import_Error_IncorrectExcelFormat(), ex);
			throw new DataModelException(
					DataModelerErrorMessages.get_Import_Error_IncorrectExcelFormat());
		} catch (final OpenXML4JException ex) {
			final UserMessage errorMessage = DataModelerErrorMessages
					.get_Error_CannotParseTheSpreadsheetFile(file.getName());
			DMLLogger.getLoggingCategory().error(errorMessage, ex);
			throw new DataModelException(errorMessage);
		} catch (final SAXException ex) {
			// Get detail error
			final UserMessage errorMessage = getInstance().getErrorMessageFromSAXException(ex,
					DataModelerErrorMessages.get_Error_CannotParseTheSpreadsheetFile(file.getName()));

			DMLLogger.getLoggingCategory().error(errorMessage, ex);
			throw new DataModelException(errorMessage);
		} catch (final ParserConfigurationException ex) {
			final UserMessage errorMessage = DataModelerErrorMessages
					.get_Error_CannotParseTheSpreadsheetFile(file.getName());
			DMLLogger.getLoggingCategory().error(errorMessage, ex);
			throw new DataModelException(errorMessage);
		}
	}

	/**
	 * Parse Excel 2007 file(.xlsx)
	 */
	private void readXLSX(final SpreadsheetHandler spreadsheetHandler, final File file)
			throws InvalidFormatException, OpenXML4JException, IOException, SAXException,
			ParserConfigurationException {
		// Opens the package by path; revert in the finally closes it without saving, so the source
		// file is never rewritten.
		final OPCPackage pkg = OPCPackage.open(file.getAbsolutePath());
		try {
		final XSSFReader reader = new XSSFReader(pkg);
		SharedStringsTable sst = null;
		try {
			// A failure to read shared strings is only logged, and an empty table is used so that
			// parsing can go on.
			sst = (SharedStringsTable) reader.getSharedStringsTable();
		} catch (final IOException ex) {
			DMLLogger.logException(ex);
		}
		if (sst == null) {
			// Fall back to an empty shared strings table
			sst = new SharedStringsTable();
		}
		// Hidden sheet names are read from the workbook part before any sheet is parsed.
		Set<String> hiddenSheetNames = getHiddenSheets(reader);
		final XMLReader parser = SAXParserUtils.createXMLReader();

		// One SAX reader and one handler are reused for every sheet.
		final DefaultHandler handler = new XSSFHandler(sst, spreadsheetHandler);
		parser.setContentHandler(handler);

		final XSSFReader.SheetIterator sheets = (XSSFReader.SheetIterator) reader.getSheetsData();
		int sheetIndex = 0;
		// The index counts every sheet, hidden ones included, so it matches the workbook position:
		// sheets A, hidden B, C give A index 0 and C index 2.
		while (sheets.hasNext()) {
			final InputStream sheet = sheets.next();
			try {
				// checking hidden sheet => skip
				String sheetName = sheets.getSheetName();
				if (hiddenSheetNames.contains(sheetName)) {
					sheetIndex++;
					continue;
				}

				final InputSource sheetSource = new InputSource(sheet);
				// startSheet and endSheet bracket each parse so the handler knows which sheet's
				// cells it is receiving.
				spreadsheetHandler.startSheet(sheetName, sheetIndex);
				parser.parse(sheetSource);
				spreadsheetHandler.endSheet(sheetName, sheetIndex);
			} finally {
				// Each sheet stream is closed even when its parse fails.
				sheet.close();
			}

			// Sheet from 0-N
			sheetIndex++;
		}
		} finally {
			pkg.revert();
		}
	}

	/**
	 * Streams the workbook part with StAX, with DTDs and external entities turned off, and
	 * collects the name of each sheet element whose state is hidden, compared ignoring case. A
	 * state such as veryHidden does not match, so such a sheet is parsed. Read errors are logged
	 * and the names found so far are returned.
	 */
	private Set<String> getHiddenSheets(XSSFReader xssfReader) {
		Set<String> hiddenSheetNames = new HashSet<String>();
		InputStream workbookDataInputStream;
		try {
			workbookDataInputStream = xssfReader.getWorkbookData();
			try {
				XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
				xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE); // This
																						// disables
																						// DTDs
																						// entirely
																						// for
																						// that
																						// factory
				xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
						Boolean.FALSE); // disable external entities

				XMLStreamReader workbookStreamReader = xmlInputFactory
						.createXMLStreamReader(workbookDataInputStream);
				try {
					while (workbookStreamReader.hasNext()) {
						if (XMLStreamConstants.START_ELEMENT == workbookStreamReader.next()) {
							String localName = workbookStreamReader.getLocalName();
							if ("sheet".equals(localName)) {
								String sheetName = workbookStreamReader.getAttributeValue(null, "name");
								// Sheet elements without a name are skipped, as they could never
								// match a sheet name.
								if (AddonStringUtils.isEmpty(sheetName)) {
									continue;
								}
								String sheetSate = workbookStreamReader.getAttributeValue(null, "state");
								if (sheetSate != null && "hidden".equalsIgnoreCase(sheetSate)) {
									hiddenSheetNames.add(sheetName);
								}
							}
						}
					}
				} finally {
					workbookStreamReader.close();
				}
			} catch (XMLStreamException ex) {
				DMLLogger.getLoggingCategory()
						.error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex), ex);

			} finally {
				// The workbook stream is closed after the StAX reader, on every path.
				workbookDataInputStream.close();
			}
		} catch (InvalidFormatException ex) {
			DMLLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex), ex);
		} catch (IOException ex) {
			DMLLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex), ex);
		}
		return hiddenSheetNames;
	}

	/**
	 * Parse Excel file(.xls)
	 */
	private void readXLS(final SpreadsheetHandler spreadsheetHandler, final File file)
			throws FileNotFoundException, IOException {
		// The .xls path uses the HSSF event model so records stream without building the whole
		// workbook.
		final FileInputStream fin = new FileInputStream(file);
		try {
			final POIFSFileSystem poifs = new POIFSFileSystem(fin);
			try {
				final HSSFRequest req = new HSSFRequest();
				final HSSFHandler handler = new HSSFHandler(spreadsheetHandler);
				// MissingRecordAwareHSSFListener adds placeholder records for missing rows and
				// cells, and the format tracker wraps it to keep track of number formats.
				final MissingRecordAwareHSSFListener listener = new MissingRecordAwareHSSFListener(handler);
				final FormatTrackingHSSFListener formatListener = new FormatTrackingHSSFListener(listener);
				// The handler gets the format listener so it can format cell values with the
				// formats recorded so far.
				handler.setFormatListener(formatListener);
				req.addListenerForAllRecords(formatListener);

				final HSSFEventFactory factory = new HSSFEventFactory();
				// Pushes every record of the workbook through the listener chain, in file order,
				// before returning.
				factory.processWorkbookEvents(req, poifs);

			} finally {
				// Closes the file system before the stream it was built from.
				poifs.close();
			}
		} finally {
			fin.close();
		}
	}

	/**
	 * Parse DDL file to data model canonical
	 */

	public SourceStructure parsingDDLToBeans(final SourceFile sourceFile, List<Locale> schemaLocales)
			throws DataModelException {
		final File file = sourceFile.getInputFile();
		// The handler collects tables from every statement; the locales are passed to it
		// unchanged.
		final DDLHandlerForDataModel handler = new DDLHandlerForDataModel(schemaLocales);

		try {

			// Sometime the file will contain special charater like paragraph
			// => This will cause the CCJSqlParserManager
			// can not recognize and parse incorrect
			// If you see this exception TokenMgrError. Please make sure the
			// file structure is correct.
			return parseFile(sourceFile, file, handler);

		} catch (final FileNotFoundException ex) {
			// A DataModelException from parsing is rethrown unchanged so its message is kept; any
			// other Exception becomes the cannot-open message.
			UserMessageRef errorMsg = DataModelerErrorMessages.get_Exceptions_FileNotFound(ex);
			AdixLogger.getLoggingCategory().error(errorMsg, ex);
			throw new DataModelException(errorMsg);
		} catch (final IOException iex) {
			UserMessageRef errorMsg = DataModelerErrorMessages
					.get_Error_CannotOpenFile(file.getName());
			AdixLogger.getLoggingCategory().error(errorMsg, iex);
			throw new DataModelException(errorMsg);
		} catch (final DataModelException ex) {
			throw ex;
		} catch (final Exception ex) {
			UserMessageRef errorMsg = DataModelerErrorMessages
					.get_Error_CannotOpenFile(file.getName());
			AdixLogger.getLoggingCategory().error(errorMsg, ex);
			throw new DataModelException(errorMsg);
		}

	}

	/**
	 * Reads the whole file as ISO-8859-1, which maps every byte to a character, and splits it into
	 * statements parsed one by one.
	 */
	private SourceStructure parseFile(SourceFile sourceFile, File file, DDLHandlerForDataModel handler)
			throws FileNotFoundException, IOException, DataModelException {
		Scanner scanner = null;
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			try {

				scanner = new Scanner(is, "iso-8859-1");
				// Splits on a semicolon or on GO in any case, with a character on each side that
				// is neither a word character nor a plus sign. Example: a file holding a CREATE
				// TABLE a statement, a line with GO, then a CREATE TABLE b statement ending in a
				// semicolon yields one token per statement, without the GO line or the semicolon.
				scanner.useDelimiter("([^\\w+][Gg][Oo][^\\w+])|(\\;)"); // This
																		// regex
																		// use
																		// for
																		// filter
																		// GO
																		// keyword
																		// (SQL
																		// Server
																		// case)
																		// or
																		// ";"
																		// to
																		// split
																		// SQL
																		// statement
				CCJSqlParserManager parserManager = new CCJSqlParserManager();
				// One parser manager and one formatter serve all statements of the file.
				SQLStatementFormater sqlFormated = new SQLStatementFormater();

				while (scanner.hasNext()) {

					String sql = scanner.next();
					// The first statement that fails aborts the whole file.
					parseSQLStatement(handler, parserManager, sqlFormated, sql);

				}

				Set<DataModelTable> dataModelTables = handler.getResult();
				// A file in which no table was detected is an error, even when every statement was
				// skipped without fault.
				if (dataModelTables.isEmpty()) {
					throw new DataModelException(
							DataModelerErrorMessages.get_Import_Error_TheSystemCanNotDetectInformationFromFile());
				} else {
					final SourceStructure sourceStructure = new SourceStructure(sourceFile.getName());
					sourceStructure.setTables(new ArrayList<DataModelTable>(dataModelTables));
					return sourceStructure;
				}
			} finally {
				if (scanner != null) {
					// Closing the scanner also closes the stream it reads from, before the outer
					// finally runs.
					scanner.close();
				}
			}
		} finally {
			if (is != null) {
				is.close();
			}

		}
	}

	private void parseSQLStatement(final DDLHandlerForDataModel handler,
			final CCJSqlParserManager parserManager, final SQLStatementFormater sqlFormated,
			final String sql) throws DataModelException {
		StringReader stringReader = null;
		try {
			// Empty tokens, such as the text between two adjacent delimiters, are skipped.
			if (AddonStringUtils.isEmpty(sql)) {
				return;
			}

			// Statements the filter rejects are skipped rather than handed to the parser.
			if (isNotSupportedParseByLibrary(sql)) {
				return;
			}

			// The statement is collapsed, then passed through the formatter before the parser sees
			// it.
			String newSql = sqlFormated.execute(AddonStringUtils.collapse(sql));
			stringReader = new StringReader(newSql);
			final Statement statement = parserManager.parse(stringReader);
			// A new visitor per statement feeds the shared handler, which gathers the tables of
			// the whole file.
			final StatementVisitor visitor = new DMLParseDDLVisitorForDataModel(handler);
			statement.accept(visitor);

			// Handler errors are checked after each statement so the first bad one stops reading.
			if (handler.hasError()) {
				throw handler.getException();
			}
		} catch (final JSQLParserException ex) {
			DMLLogger.logException(ex);
			throw new DataModelException(
					DataModelerErrorMessages.get_Import_Ddl_Error_TheDDLFileHasIncorrectStructure());
		} catch (final TokenMgrError ex) {
			// This exception for case incorrect file format(like unicode or
			// invalid encoding)
			DMLLogger.logException(ex);
			// TokenMgrError is an Error thrown by the tokenizer, so it needs its own catch; it is
			// reported as an encoding problem.
			throw new DataModelException(
					DataModelerErrorMessages.get_Import_Ddl_Error_IncorrectEncodingFormat());
		} finally {

			if (stringReader != null) {
				stringReader.close();
			}
		}

	}

	/**
	 * Returns false, meaning parse, only for statements whose first word is CREATE with TABLE
	 * next, a bare CREATE, an ALTER of fewer than five words, or an ALTER whose fourth and fifth
	 * words are ADD and COLUMN. Every other statement, for example INSERT or CREATE INDEX, returns
	 * true and is skipped.
	 */
	private boolean isNotSupportedParseByLibrary(String sql) {
		// Replace all non ASCII character
		String normalizedSql = sql.replaceAll("[^\\x00-\\x7F]", "");
		// Words come from splitting the collapsed text on single spaces.
		String[] sqls = AddonStringUtils.collapse(normalizedSql).split(" ");
		String fisrt = sqls[0];// CREATE
		if ("CREATE".equals(fisrt.toUpperCase(DMLConstants.DEFAULT_LOCALE))) {

			if (sqls.length < 2) {
				return false;
			}
			String next = sqls[1];
			if (AddonStringUtils.isEmpty(next) || !"TABLE".equals(sqls[1].toUpperCase(DMLConstants.DEFAULT_LOCALE))) {
				return true;
			}
		} else if ("ALTER".equals(fisrt.toUpperCase(DMLConstants.DEFAULT_LOCALE))) {
			// Example: ALTER TABLE t ADD COLUMN c INT has ADD and COLUMN as fourth and fifth words
			// and is parsed; ALTER TABLE t ADD c INT has c as fifth word and is skipped.
			if (sqls.length < 5) {
				return false;
			}
			String next = sqls[3];
			String next1 = sqls[4];
			if (AddonStringUtils.isEmpty(next) || AddonStringUtils.isEmpty(next1) || !"ADD".equals(next.toUpperCase(DMLConstants.DEFAULT_LOCALE))
					|| !"COLUMN".equals(next1.toUpperCase(DMLConstants.DEFAULT_LOCALE))) {
				return true;
			}
		} else {
			return true;
		}

		return false;
	}

	/**
	 * The disallow-doctype-decl feature URI in the parser's message marks a refused DOCTYPE; any
	 * other message, or none, returns the fallback given by the caller. Both the XML and the XLSX
	 * paths use it.
	 */
	public UserMessage getErrorMessageFromSAXException(final SAXException ex,
			UserMessage anotherMessage) {
		String msg = ex.getLocalizedMessage();
		if (msg != null && msg.contains("http://apache.org/xml/features/disallow-doctype-decl")) {
			return DataModelerErrorMessages.get_DisallowDOCTYPEDeclaration();
		}
		return anotherMessage;
	}
}
