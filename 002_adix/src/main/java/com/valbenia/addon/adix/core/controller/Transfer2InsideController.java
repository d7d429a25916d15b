/*
 * Moves rows from a tabular source (CSV or spreadsheet) into target tables. It checks write
 * permissions, prepares the configured transformations for each table, and validates each source
 * cell. Each cell is converted to the Java type of its target column, and the values of each
 * record are assembled, with composite foreign keys joined by "|". Per table, startTable resets
 * the ignore sets and transformation maps, and preloadTransformation and collectMappedNode fill
 * them. Per row, validateNode stores the cleaned value of each cell, validateComplexFK gathers
 * foreign-key errors, and saveDataForColumn builds the final map of target values. Subclasses must
 * set targetNodes, ebxColumnNodes, allEBXLinkFields and currentTableMapping before the per-row
 * methods run, and they supply the date pattern and the list separator.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.ConversionException;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.core.common.ImportDataSpec;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.EBXDataTarget;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.LinkNodesToDescendantField;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableCacheInfo;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.DecimalSymbol;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.SimulationConfigurationSpec;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingBridge;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Transfer2InsideController extends TransferController {

	/**
	 * Chooses between the CSV and non-CSV branches: where date patterns come from, how dates are
	 * accepted, how the source table name is read, and which warning text is used.
	 */
	protected ServiceType serviceType;
	/**
	 * Mapping of the table being processed; every per-row method iterates its field mappings, and
	 * a null value makes preloadTransformation and collectMappedNode return early.
	 */
	protected TableMapping currentTableMapping;

	/**
	 * Memo for getAllReferenceNode, keyed by foreign-key node; being private, it is filled only by
	 * that method and nothing in this class removes entries.
	 */
	private final Map<Node, List<Node>> cachedReferencedNodes = new HashMap<>();
	/**
	 * All column nodes of the target table, searched linearly by getValidateNodeFromSchemaNode and
	 * getAllEBXLinkFields and passed to CommonUtils to resolve referenced nodes.
	 */
	protected List<Node> targetNodes;
	/**
	 * Lookup from a target field to its node; a missing entry yields a null node, which
	 * isIgnoreableNode treats as a column to skip.
	 */
	protected Map<EBXField, Node> ebxColumnNodes;

	/**
	 * Filled by validatePermissionOfAllTables, but only up to the first visible table, because
	 * that loop breaks there.
	 */
	protected final Map<SchemaNode, AccessPermission> permissionCached = new HashMap<>();

	/**
	 * When true, validateNode validates the raw cell even for mappings that have a transformation;
	 * when false, such cells are validated only after transformation.
	 */
	protected boolean validateDataBeforeTransformation = true;

	protected FileImportConfigurationSpec configurationSpec;

	protected Locale locale;

	protected int rowCount;

	/**
	 * Added to the error total in isBreakSimulation, so invalid rows of the current table count
	 * toward the simulation limit.
	 */
	protected int rowInvalidEachTable;

	protected AdixSessionManager sessionStorage;

	/**
	 * Target field to main-column node, built by collectMappedNode; split mappings use it to
	 * validate each additional field against its own node.
	 */
	private Map<EBXField, Node> mappedTargetNodes;

	protected boolean simulation;

	private SimulationConfigurationSpec simulationConfigurationSpec;

	protected boolean stopProcess;

	/**
	 * One cache instance shared by every setupTranformation call of this controller, across
	 * tables.
	 */
	protected final TransCodificationTableCacheInfo transCodificationTableInfo;

	/**
	 * Field mappings that preloadTransformation decided not to import; rebuilt for each table by
	 * startTable.
	 */
	protected Set<FieldMapping> ignoreFieldMapping;
	/**
	 * Prepared transformation for each field mapping; whether a mapping is a key here decides
	 * whether validateNode runs a transformation for it.
	 */
	protected Map<FieldMapping, Transformation> fieldMappingTransformation;

	private Set<AdditionalFieldMapping<Field>> ignoreAdditionalFieldMapping;
	private Map<AdditionalFieldMapping, Transformation> addtionalFieldMappingTransformation;

	/**
	 * Link field for each non-main node, built by getAllEBXLinkFields and used to find the field
	 * mapping of each foreign-key component.
	 */
	protected Map<Node, EBXLinkField> allEBXLinkFields;

	/**
	 * When true on a non-CSV import, validateDate parses text values with a pattern instead of
	 * requiring Date instances.
	 */
	protected boolean isChildOfMutilGroup;

	protected boolean validateImportRecordsOnly;

	/**
	 * Sets validation before transformation on, record-only validation off, and creates the
	 * transcodification cache once for the controller's life.
	 */
	public Transfer2InsideController() {
		this.validateDataBeforeTransformation = true;
		this.validateImportRecordsOnly = false;
		this.transCodificationTableInfo = new TransCodificationTableCacheInfo();
	}

	public AdixSessionManager getSessionStorage() {
		return this.sessionStorage;
	}

	/**
	 * Reads the simulation spec from configurationSpec, which must already be set; without a
	 * simulation spec, simulation is off.
	 */
	protected void initializeSimulationMode() {
		this.simulationConfigurationSpec = ConfigurationSpecBridge.getSimulationSpec(configurationSpec);
		if (this.simulationConfigurationSpec == null) {
			this.simulation = false;
			return;
		}

		// Simulation is off only when both limits are -1; for example errors -1 and warnings 5
		// still turns simulation on.
		this.simulation = !((simulationConfigurationSpec.getNumberErrors() == -1)
				&& (simulationConfigurationSpec.getNumberWarnings() == -1));
		// Record-only validation needs simulation on, the validation report not skipped, and the
		// spec's own flag set.
		this.validateImportRecordsOnly = simulation && !simulationConfigurationSpec.isSkipValidationReportDisplay()
				&& simulationConfigurationSpec.isValidateImportRecordsOnly();
	}

	/**
	 * Fails the import before any row is read if there are no table mappings, if every mapping
	 * lacks a target table, or if no checked table is visible to the session.
	 */
	protected void validatePermissionOfAllTables() throws DataExchangeException {
		TableMappingList tableMappings = super.spec.getApplicationMapping().getTableMappings();
		if ((tableMappings == null) || (tableMappings.isEmpty())) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
		}
		int violatedTableMappingCounter = 0;
		boolean isAllTableHidden = true;
		AccessPermission permission = null;
		TableMapping tableMapping = null;
		EBXTable targetTable = null;
		SchemaNode tableNode = null;
		Session session = this.configurationSpec.getSession();
		Adaptation currentDataset = this.configurationSpec.getCurrentDataset();
		// Null mappings and mappings without a target table are counted, and each other table's
		// permission is cached until a visible one is found.
		for (Iterator<TableMapping> iterator = tableMappings.iterator(); iterator.hasNext();) {
			tableMapping = iterator.next();
			if (tableMapping == null) {
				violatedTableMappingCounter++;
				continue;
			}

			targetTable = (EBXTable) tableMapping.getTargetTable();
			if (targetTable == null) {
				violatedTableMappingCounter++;
				continue;
			}

			tableNode = targetTable.getTableNode();
			permission = CommonUtils.getInstance().checkPermissionSession(session, currentDataset, tableNode);
			permissionCached.put(tableNode, permission);
			// The first visible table ends the search, so later tables are neither checked nor
			// cached; one writable table is enough to go on.
			if (!permission.isHidden()) {
				isAllTableHidden = false;
				break;
			}
		}
		// Only when every mapping is unusable is the missing-mapping error raised; for example 3
		// mappings with 1 null and 2 hidden give a count of 1 and end in the no-write-permission
		// error instead.
		if (violatedTableMappingCounter == tableMappings.getSize()) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
		}

		if (isAllTableHidden) {
			throw new DataExchangeException(
					AdixErrorMessages.get_Import_NoWritePermissionOnAllTables());
		}
	}

	/**
	 * Validates one cell, runs its transformation if any, and records the result in the spec's
	 * pure data under its field mapping; a null node leaves nothing recorded.
	 */
	protected void validateNode(ImportDataSpec spec) throws DataExchangeException {
		Object data = spec.getRawData();
		Node node = spec.getNode();
		if (node == null) {
			return;
		}
		FieldMapping fieldMapping = spec.getFieldMapping();
		// Emptiness is judged on the raw value before validation, so a value that validation turns
		// into null still counts as present.
		boolean isEmptyCell = (data == null) || (AddonStringUtils.isEmpty(data.toString()));
		boolean hasUsingTransformer = fieldMappingTransformation.containsKey(fieldMapping);
		// Skipped only when the mapping has a transformer and validation before transformation is
		// off; the transformed value is validated later in any case.
		if ((!hasUsingTransformer) || (validateDataBeforeTransformation)) {
			data = validateInputData(node, data, false, fieldMapping);
		}

		// The value is dropped only when it is empty, empty values are ignored, and the node is a
		// main column that is neither ignored nor a primary key; in every other case an entry is
		// written, even a null one.
		if (!isEmptyCell
				|| (!configurationSpec.isEmptyOrNullValueIgnored()
						|| (!node.isMainColumn() || node.isIgnore() || node.isPrimaryKey()))) {
			// Split mappings go through processTransformation even without a transformer, so that
			// their additional fields are filled; the validated value is put back into the spec
			// first so the transformation reads it.
			if ((hasUsingTransformer) || (MappingType.SPLIT.equals(fieldMapping.getMappingType()))) {
				spec.setRawData(data);
				data = processTransformation(spec);
			}

			spec.getPureData().put(fieldMapping, data);
		}
	}

	/**
	 * With a null node the value passes through unchanged; for a primary-key node fieldMapping
	 * must be non-null, since its source label is read for the messages.
	 */
	protected Object validateInputData(Node node, Object data, boolean isTransformedData,
			FieldMapping fieldMapping) throws DataExchangeException {
		if (node == null) {
			return data;
		}
		if (node.isPrimaryKey()) {
			this.validatePrimaryKeyMissing(node, data, isTransformedData,
					configurationSpec.isEmptyOrNullValueIgnored(), configurationSpec.isEmptyOrNullPrimaryKeyChecked(),
					fieldMapping.getSourceField().getLabel());
		}
		return validateData(node, data, configurationSpec.isEmptyOrNullValueIgnored(), fieldMapping,
				isTransformedData);
	}

	/**
	 * Acts only on an empty value when primary-key checking is on, or on a non-empty component of
	 * a referenced key; each failure is raised as a row error whose code tells whether it happened
	 * before or after transformation.
	 */
	private void validatePrimaryKeyMissing(Node node, Object data, boolean isTransformedData,
			boolean isIgnoredEmptyNullValue, boolean isCheckPKBeforeImport, String columnLabel)
			throws DEXRowErrorException {
		boolean isEmptyData = (data == null) || (AddonStringUtils.isEmpty(data.toString()));
		if ((isEmptyData) && (isCheckPKBeforeImport)) {
			// An empty main primary-key column is always an error in this branch; the other branch
			// handles nodes that are parts of a referenced key.
			if (node.isMainColumn()) {
				if (isTransformedData) {
					throw new DEXRowErrorException(
							RowErrorCode.ERROR_PK_MISSING_AFTER_TRANSFORMATION,
							AdixErrorMessages.get_Import_ImportSimulation_Message_MandatoryMissingAfterTransformation(columnLabel));
				}

				throw new DEXRowErrorException(RowErrorCode.ERROR_PK_MISSING,
						AdixErrorMessages.get_Import_ImportSimulation_Message_MandatoryMissing(columnLabel));
			}

			// A key component with no root foreign-key parent cannot be judged optional, so it is
			// reported as an empty composite foreign key.
			Node parentFKNode = CommonUtils.getInstance().getRootParentNode(node);
			if (parentFKNode == null) {
				throw new DEXRowErrorException(RowErrorCode.ERROR_FK_COMPLEX_EMPTY,
						AdixInfoMessages.get_Import_ImportSimulation_Message_ForeignKeyColumnsEmpty(columnLabel));
			}

			// Catches a non-zero-length value that AddonStringUtils.isEmpty still reports as
			// empty, when empty values are not being ignored; such a value raises the error even
			// for a non-mandatory foreign key.
			boolean isSpaceValue = (!isIgnoredEmptyNullValue) && (data != null)
					&& (data.toString().length() > 0);
			if ((!parentFKNode.isNotMandatoryValidate()) || (isSpaceValue)) {
				if (isTransformedData) {
					throw new DEXRowErrorException(
							RowErrorCode.ERROR_FK_COMPLEX_EMPTY_AFTER_TRANSFORMATION,
							AdixInfoMessages.get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptyAfterTransformation(columnLabel));
				}

				throw new DEXRowErrorException(RowErrorCode.ERROR_FK_COMPLEX_EMPTY,
						AdixInfoMessages.get_Import_ImportSimulation_Message_ForeignKeyColumnsEmpty(columnLabel));
			}
		} else if ((!isEmptyData) && (!node.isMainColumn()) && (!node.getParentNode().isIgnore())) {
			validatePrimaryKeyContainSpecialCharacter(data.toString(), columnLabel);
		}
	}

	/**
	 * Returns the first target node that has the given schema node and whose root parent (the node
	 * itself when it has none) equals parentNode, or null when none matches.
	 */
	protected Node getValidateNodeFromSchemaNode(Node parentNode, SchemaNode childNode) {
		Node node;
		for (Iterator<Node> iterator = this.targetNodes.iterator(); iterator.hasNext();) {
			node = iterator.next();
			Node rootParent = CommonUtils.getInstance().getRootParentNode(node);
			if (rootParent == null) {
				rootParent = node;
			}

			if ((node.getSchemaNode().equals(childNode)) && (rootParent.equals(parentNode))) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Splits the value on "|" with AddonStringUtils and raises a row error if any piece still
	 * contains "|" after its first character.
	 */
	private void validatePrimaryKeyContainSpecialCharacter(String value, String columnLabel)
			throws DEXRowErrorException {
		if (AddonStringUtils.isEmpty(value)) {
			return;
		}
		String[] columns = AddonStringUtils.splitByStringSeparator(value, "|");
		for (int i = 0; i < columns.length; i++) {
			String columnValue = columns[i];
			if (columnValue.lastIndexOf("|") > 0) {
				throw new DEXRowErrorException(RowErrorCode.ERROR_PK_CONTAIN_SPECIAL_CHARACTER,
						AdixInfoMessages.get_Import_ImportSimulation_Message_PrimaryKeyColumnsContainSpecialCharacter(columnLabel));
			}
		}
	}

	/**
	 * List columns are validated item by item; a List given to a single-valued column is a
	 * multiple-values error, and every other value is length-checked and then converted by type.
	 */
	private Object validateData(Node node, Object data, boolean isIgnoreEmptyORNullValue,
			FieldMapping fieldMapping, boolean isTransformedData) throws DataExchangeException {
		if (node.isList()) {
			return validateDataList(node, data, isIgnoreEmptyORNullValue, fieldMapping, isTransformedData);
		}

		if (List.class.isInstance(data)) {
			throw new DEXRowErrorException(RowErrorCode.ERROR_MULTIPLE_VALUES,
					DataExchangeErrorMessages.get_Import_Message_InvalidInputValue(node.getLabel()));
		}

		ValidationDataUtils.getInstance().validDataLength(node, data, isIgnoreEmptyORNullValue,
				configurationSpec.isImportForced());

		return validateDataType(node, data, isTransformedData, fieldMapping, false);
	}

	/**
	 * Callers pass only non-empty values. Booleans pass through and Dates are rejected; any other
	 * value must trim to "true" or "false" in any case, so " TRUE " gives Boolean.TRUE and "yes"
	 * is a type error.
	 */
	private Boolean convertToBoolean(Object data, boolean isTransformedData)
			throws DEXRowErrorException {
		if (Boolean.class.isInstance(data)) {
			return (Boolean) data;
		}
		if (Date.class.isInstance(data)) {
			throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
					DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
		}
		String boolData = data.toString().trim();
		if ((!"true".equalsIgnoreCase(boolData)) && (!"false".equalsIgnoreCase(boolData))) {
			if (isTransformedData) {
				throw new DEXRowErrorException(
						RowErrorCode.ERROR_DATA_TYPE_AFTER_TRANSFORMATION,
						AdixErrorMessages.get_Import_ImportSimulation_Message_WrongDataTypeAfterTransformation(data));
			}

			throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
					DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
		}

		return Boolean.valueOf(boolData);
	}

	/**
	 * Flag 2 is Pattern.CASE_INSENSITIVE: the regex derived from the user pattern must match the
	 * whole text before SimpleDateFormat runs, and an empty pattern or a failed match is a
	 * wrong-type row error.
	 */
	private Date parseDate(String data, String pattern, boolean isTransformedData)
			throws DataExchangeException {
		String reformat = CommonUtils.getInstance().reformatDateFromUserPattern(pattern);

		if ((!AddonStringUtils.isEmpty(pattern))
				&& (Pattern.compile(reformat, 2).matcher(data).matches())) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(pattern, this.locale);
				// Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead
				// of rolling them into the next year.
				sdf.setLenient(false);
				return sdf.parse(data);
			} catch (IllegalArgumentException ex) {
				throw new DataExchangeException(
						AdixErrorMessages.get_Import_Exceptions_InvalidDateTimePattern(ex));
			} catch (ParseException ex) {
				if (isTransformedData) {
					throw new DEXRowErrorException(
							RowErrorCode.ERROR_DATA_TYPE_AFTER_TRANSFORMATION,
							AdixErrorMessages.get_Import_Exceptions_ErrorParsingDate(ex));
				}

				throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
						AdixErrorMessages.get_Import_Exceptions_ErrorParsingDate(ex));
			}
		}

		if (isTransformedData) {
			throw new DEXRowErrorException(
					RowErrorCode.ERROR_DATA_TYPE_AFTER_TRANSFORMATION,
					AdixErrorMessages.get_Import_ImportSimulation_Message_WrongDataTypeAfterTransformation(data));
		}

		throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
				AdixErrorMessages.get_Import_ImportSimulation_Message_WrongDataType(data));
	}

	/**
	 * Converts one value by the Java class of its column's occurrences; complex columns, and
	 * columns with no such class, get the value back unchanged.
	 */
	private Object validateDataType(Node node, Object data, boolean isTransformedData,
			FieldMapping fieldMapping, boolean isList) throws DataExchangeException {
		SchemaNode column = node.getSchemaNode();
		Class occurrencesJavaClass = column.getOccurrencesJavaClass();

		if ((occurrencesJavaClass != null) && (!column.isComplex())) {
			boolean nullOrEmptyValue = (data == null) || (AddonStringUtils.isEmpty(data.toString()));
			if (Integer.class.isAssignableFrom(occurrencesJavaClass)) {
				// Empty numeric and boolean cells become null; integers go through
				// validNumericFormat without BigDecimal, decimals with it.
				return nullOrEmptyValue ? null : validNumericFormat(data, false);
			}
			if (BigDecimal.class.isAssignableFrom(occurrencesJavaClass)) {
				return nullOrEmptyValue ? null : validNumericFormat(data, true);
			}
			if (Boolean.class.isAssignableFrom(occurrencesJavaClass)) {
				return nullOrEmptyValue ? null : convertToBoolean(data, isTransformedData);
			}
			if (Date.class.isAssignableFrom(occurrencesJavaClass)) {
				// A Date-typed column must be flagged as date, datetime or time; otherwise even an
				// empty cell is a type error.
				if ((!node.isDate()) && (!node.isDateTime()) && (!node.isTime())) {
					throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
							DataExchangeErrorMessages.get_Import_Message_WrongDataType(node.getLabel()));
				}
				if (nullOrEmptyValue) {
					return null;
				}
				String pattern;
				// CSV fields carry their own date pattern, while other sources ask the subclass
				// through getDatePattern.
				if (this.serviceType == ServiceType.CSV_IMPORT) {
					pattern = ((CSVField) fieldMapping.getSourceField()).getDateFormatPattern();
				} else {
					pattern = getDatePattern(node, isList, fieldMapping);
				}
				Date date = validateDate(data, pattern, isTransformedData, isList);
				// For a date that is part of a referenced primary key: if the value is
				// untransformed and its mapping has a transformation for this service type, the
				// Date is returned as is, so the transformation receives a Date rather than text.
				if ((node.isPrimaryKey()) && (!node.isMainColumn())) {
					TransformationDefinition transformationDefinition = fieldMapping
							.getTransformationDefinition();
					if (!isTransformedData && transformationDefinition != null
							&& transformationDefinition.getTransformation(this.serviceType) != null) {
						return date;
					}
					// referenced primary key dates are passed on as their XML string form
					pattern = node.isDate() ? "yyyy-MM-dd"
							: node.isTime() ? "HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss";
					DateFormat df = new SimpleDateFormat(pattern, this.locale);
					return df.format(date);
				}
				return date;
			}
			try {
				// Text columns turn each "_nl_" into a newline and return directly, without
				// parseXsString.
				if ((SchemaTypeName.OSD_TEXT.equals(node.getSchemaNode().getXsTypeName())) && (data != null)
						&& (data.toString().contains("_nl_"))) {
					return data.toString().replaceAll("_nl_", "\n");
				}
				// For this schema type, null and "" become null, and any other empty-looking value
				// is kept as its string.
				if ((SchemaTypeName.XS_NAME.equals(node.getSchemaNode().getXsTypeName()))
						&& ((data == null) || (AddonStringUtils.isEmpty(data.toString())))) {
					return (data != null) && (!"".equals(data)) ? data.toString() : null;
				}

				// Every other simple type is parsed from its string form by the schema node;
				// class-cast and conversion failures are logged and reported as wrong-type row
				// errors.
				return (data != null) && (!"".equals(data)) ? column.parseXsString(data.toString())
						: null;
			} catch (ClassCastException ex) {
				AdixLogger.getLoggingCategory().error(
						DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
						DataExchangeErrorMessages.get_Import_Message_WrongDataType(node.getLabel()));
			} catch (ConversionException ex) {
				AdixLogger.getLoggingCategory().error(
						DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
						DataExchangeErrorMessages.get_Import_Message_WrongDataType(node.getLabel()));
			}
		}

		return data;
	}

	/**
	 * Supplies the date pattern for non-CSV imports; isList tells whether the value is one item of
	 * a list.
	 */
	protected abstract String getDatePattern(Node node, boolean isList, FieldMapping fieldMapping);

	/**
	 * Text is parsed with the pattern for CSV imports, for list items and for children of a
	 * multi-occurrence group; in all other cases the cell must already hold a Date.
	 */
	private Date validateDate(Object data, String pattern, boolean isTransformedData, boolean isList)
			throws DataExchangeException {
		if ((this.serviceType == ServiceType.CSV_IMPORT) || ((this.serviceType != ServiceType.CSV_IMPORT)
				&& (isList)) || ((this.serviceType != ServiceType.CSV_IMPORT)
						&& (this.isChildOfMutilGroup))) {
			if (Date.class.isInstance(data)) {
				return (Date) data;
			}
			return parseDate(data.toString(), pattern, isTransformedData);
		}
		return isInstanceDate(data, isTransformedData);
	}

	/**
	 * Accepts only Date instances; the error code is the same before and after transformation, and
	 * only the message differs.
	 */
	private Date isInstanceDate(Object data, boolean isTransformedData)
			throws DEXRowErrorException {
		if (Date.class.isInstance(data)) {
			return (Date) data;
		}
		if (isTransformedData) {
			throw new DEXRowErrorException(
					RowErrorCode.ERROR_DATA_TYPE,
					AdixErrorMessages.get_Import_ImportSimulation_Message_WrongDataTypeAfterTransformation(data));
		}
		throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
				AdixErrorMessages.get_Import_ImportSimulation_Message_WrongDataType(data));
	}

	/**
	 * Number instances are converted by ValidationDataUtils. Text is parsed as a BigDecimal for
	 * decimal columns, and for integer columns it must hold a whole value in int range; parse
	 * failures become wrong-type row errors, and a helper result of null returns null.
	 */
	protected Number validNumericFormat(Object data, boolean isBigDecimal)
			throws DEXRowErrorException {
		BigDecimal num;
		try {
			if (Number.class.isInstance(data)) {
				return ValidationDataUtils.getInstance().convertToNumber(data, isBigDecimal);
			}
			String validData = data.toString();
			if (isBigDecimal) {
				if (BigDecimal.class.isInstance(data)) {
					return (BigDecimal) data;
				}
				num = convertStringToBigDecimal(validData);
				if (num == null) {
					return null;
				}
				BigDecimal scaled = num.setScale(0, RoundingMode.HALF_UP);
				// A whole value is returned at scale 0 only when its text is exactly that scaled
				// form: "12" gives 12, while "12.0" keeps the parsed value.
				if ((num.compareTo(scaled) == 0) && (validData.equals(scaled.toString()))) {
					return scaled;
				}
				return num;
			}

			num = ValidationDataUtils.getInstance().toBigDecimal(validData);
			if (num == null) {
				return null;
			}

			BigDecimal scaled = num.setScale(0, RoundingMode.HALF_UP);
			// Whole values within int range pass, bounds included: "4.0" gives 4, while "4.5" and
			// "3000000000" are wrong-type errors.
			if ((num.compareTo(scaled) == 0)
					&& (num.compareTo(BigDecimal.valueOf(2147483647L)) != 1)
					&& (num.compareTo(BigDecimal.valueOf(-2147483648L)) != -1)) {
				return Integer.valueOf(num.intValue());
			}
			throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
					DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
		} catch (NumberFormatException | ClassCastException | ConversionException
				| ParseException ex) {
			throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
					DataExchangeErrorMessages.get_Import_Message_WrongDataType(data));
		}
	}

	/**
	 * Rewrites a number to use "." as its decimal mark. With DOT, commas are removed, so "1,234.5"
	 * gives "1234.5"; any other symbol removes dots and turns the comma into a dot, so "1.234,5"
	 * gives "1234.5". Text with a repeated decimal mark or with a grouping mark after it is
	 * returned unchanged.
	 */
	protected String convertNumberFormat(String data, DecimalSymbol format) {
		String convertData;
		if (format == DecimalSymbol.DOT) {
			int indexDot = data.indexOf(".");
			int lastIndexDot = data.lastIndexOf(".");
			int lastIndexComma = data.lastIndexOf(",");

			if ((indexDot != -1) && (lastIndexDot != -1) && (indexDot != lastIndexDot)) {
				return data;
			}
			if ((lastIndexComma != -1) && (indexDot != -1) && (lastIndexComma > indexDot)) {
				return data;
			}

			convertData = data.replace(",", "");
		} else {
			int indexComma = data.indexOf(",");
			int lastIndexComma = data.lastIndexOf(",");
			int lastIndexDot = data.lastIndexOf(".");

			if ((indexComma != -1) && (lastIndexComma != -1) && (indexComma != lastIndexComma)) {
				return data;
			}
			if ((lastIndexDot != -1) && (indexComma != -1) && (lastIndexDot > indexComma)) {
				return data;
			}

			convertData = data.replace(".", "");

			lastIndexComma = convertData.lastIndexOf(",");
			if (lastIndexComma != -1) {
				convertData = convertData.substring(0, lastIndexComma) + "."
						+ convertData.substring(lastIndexComma + 1);
			}
		}
		// Non-breaking spaces used as thousands separators are removed in both branches.
		return convertData.replaceAll("\u00a0", "");
	}

	/**
	 * Turns a list, an array, a separator-delimited string or a single value into a list of
	 * validated items. Null data gives an empty list, and complex columns get each item wrapped in
	 * a new occurrence.
	 */
	private Object validateDataList(Node node, Object data, boolean isIgnoreEmptyORNullValue,
			FieldMapping fieldMapping, boolean isTransformedData) throws DataExchangeException {
		List<Object> dataList = new ArrayList<>();
		List<Object> pureDataList = new ArrayList<>();
		String separator;
		if (List.class.isInstance(data)) {
			dataList = (ArrayList) data;
		} else if (Object[].class.isInstance(data)) {
			Object[] values = (Object[]) data;
			for (Object obj : values) {
				dataList.add(obj);
			}
		} else if ((data != null) && (String.class.isInstance(data))) {
			separator = getSeparatorForListDataType();
			separator = CommonUtils.getInstance().convertSpecialChar(separator);

			// String.split takes a regex, so the separator is first passed through
			// convertSpecialChar.
			String[] items = data.toString().split(separator);
			for (String item : items) {
				dataList.add(item);
			}
		} else if (data != null) {
			dataList.add(data);
		}
		Node parentNode = node.getParentNode();
		SchemaNode schemaNode = node.getSchemaNode();
		for (Object value : dataList) {
			if ((value == null) || (AddonStringUtils.isEmpty(value.toString()))) {
				// Outside a single-key foreign key, an empty item is dropped when empty values are
				// ignored, when it is exactly "", or when the column type takes no space values;
				// any other empty item is validated like the rest.
				if ((parentNode == null) || (parentNode.getTotalOfForeignKeys() != 1)) {
					if (isIgnoreEmptyORNullValue) {
						continue;
					}
					if ("".equals(value)) {
						continue;
					}
					if (!ValidationDataUtils.getInstance().isApplySpaceValueBySchemaType(node)) {
						continue;
					}
				} else {
					// For a single-key foreign key, a non-zero-length empty-looking item is an
					// error unless empty values are ignored; otherwise a "" placeholder keeps the
					// item's position, unless the parent is ignored.
					if ((!isIgnoreEmptyORNullValue) && (value != null) && (value.toString().length() > 0)) {
						throw new DEXRowErrorException(
								RowErrorCode.ERROR_FK_COMPLEX_EMPTY,
								AdixInfoMessages.get_Import_ImportSimulation_Message_ForeignKeyColumnsEmpty(fieldMapping.getSourceField()
										.getLabel()));
					}
					if (parentNode.isIgnore()) {
						continue;
					}

					pureDataList.add("");

					continue;
				}
			}
			ValidationDataUtils.getInstance().validDataLength(node, value, isIgnoreEmptyORNullValue,
					this.configurationSpec.isImportForced());
			Object validData = validateDataType(node, value, isTransformedData, fieldMapping, true);
			if (schemaNode.isComplex()) {
				Object containObject = schemaNode.createNewOccurrence();
				schemaNode.executeWrite(validData, containObject);
				pureDataList.add(containObject);
			} else {
				pureDataList.add(validData);
			}
		}
		return pureDataList;
	}

	/**
	 * Returns the first valid mapping of the current table that targets the given column through
	 * the given link field, or null when none does.
	 */
	protected FieldMapping getFKFieldMapping(Field targetColumn, EBXLinkField ebxLinkField) {
		FieldMapping fieldMapping;
		for (Iterator<FieldMapping> iterator = this.currentTableMapping.getFieldMappings()
				.iterator(); iterator
						.hasNext();) {
			fieldMapping = iterator.next();
			if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
				continue;
			}
			Field fieldMappingTargetColumn = fieldMapping.getTargetField();
			EBXField referenceField = fieldMapping.getReferenceField();
			if ((fieldMappingTargetColumn.equals(targetColumn)) && (referenceField != null)
					&& (referenceField.equals(ebxLinkField))) {
				return fieldMapping;
			}
		}
		return null;
	}

	/**
	 * Builds the value of each writable main column of the record from the validated pure data.
	 * Composite foreign keys are rebuilt as "|"-joined strings from their component mappings, or
	 * as a list of such strings for list columns.
	 */
	protected Map<EBXField, Object> saveDataForColumn(Map<FieldMapping, Object> pureData,
			Map<EBXField, Object> ebxRecordValues) throws DataExchangeException {
		boolean ignoreEmptyAndNullPKValue = this.configurationSpec.isEmptyOrNullValueIgnored();
		for (Iterator<FieldMapping> iterator = this.currentTableMapping.getFieldMappings()
				.iterator(); iterator
						.hasNext();) {
			FieldMapping fieldMapping = iterator.next();
			if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
				continue;
			}
			EBXField targetColumn = (EBXField) fieldMapping.getTargetField();
			Node node = this.ebxColumnNodes.get(targetColumn);
			// Null, hidden, permissionless and read-only non-key columns are skipped, as are
			// non-main nodes, whose values reach the record through their foreign key.
			if ((isIgnoreableNode(node)) || (!node.isMainColumn())) {
				continue;
			}
			// For non-CSV imports, columns inside a list group are skipped here.
			if (this.serviceType != ServiceType.CSV_IMPORT) {
				LinkNodesToDescendantField linkNodesTodecendan = CommonUtils.getInstance()
						.getTerminalParentGroupNodeFromDescendantNode(node);
				if ((linkNodesTodecendan != null) && (linkNodesTodecendan.getTerminalGroupNode() != null)
						&& (linkNodesTodecendan.getTerminalGroupNode().isListGroup())) {
					continue;
				}
			}
			if (node.isForeignKey()) {
				boolean isCompositeFK = node.getTotalOfForeignKeys() > 1;
				// A list column of a composite key already holds its list of joined strings, so
				// the list is stored whole.
				if ((node.isList()) && (isCompositeFK)) {
					Object values = pureData.get(fieldMapping);
					if (List.class.isInstance(values)) {
						putImportValues(ebxRecordValues, targetColumn, values);
					}
				} else {
					List<Node> fkNodes = getAllReferenceNode(node);
					List<StringBuilder> pureFKData = new ArrayList<>();
					StringBuilder pureDataFK = new StringBuilder("");
					int countFK = 0;
					int countEmptyFK = 0;
					int countPKAndFK = 0;
					// Components that are themselves foreign keys add nothing to the string; those
					// that are also primary keys are counted so the all-empty test can subtract
					// them.
					for (Node nodeFK : fkNodes) {
						if (nodeFK.isForeignKey()) {
							if (nodeFK.isPrimaryKey()) {
								countPKAndFK++;
							}
							continue;
						}
						Object cellData = null;
						FieldMapping currentFieldMapping = getFKFieldMapping(fieldMapping.getTargetField(),
								this.allEBXLinkFields.get(nodeFK));
						if (currentFieldMapping != null) {
							cellData = pureData.get(currentFieldMapping);
						}
						if ((node.isList()) && (List.class.isInstance(cellData))) {
							if (cellData == null) {
								countEmptyFK++;
							} else {
								List<Object> dataList = (List) cellData;
								if (dataList.isEmpty()) {
									countEmptyFK++;
								} else {
									int size = dataList.size();
									int countEmptyForList = 0;
									for (int i = 0; i < size; i++) {
										// One builder per list position is created while the first
										// component is processed, and later components append to
										// the builder at the same position.
										if (countFK == 0) {
											pureFKData.add(new StringBuilder(""));
										}

										Object value = dataList.get(i);
										if ((value == null)
												|| (AddonStringUtils.isEmpty(value.toString()))) {
											countEmptyForList++;
										}

										value = escapseSpecicalCharaterForCompositeFK(value, isCompositeFK);
										// With components [x, y] and [1, 2], the builders become
										// "x|1|" and "y|2|", and the trailing "|" is removed
										// further down.
										pureFKData.get(i).append(value).append("|");
									}

									if (countEmptyForList == size) {
										countEmptyFK++;
									}
								}
							}
						} else {
							boolean isEmptyData = (cellData == null)
									|| (AddonStringUtils.isEmpty(cellData.toString()));
							if (isEmptyData) {
								countEmptyFK++;
							}
							cellData = escapseSpecicalCharaterForCompositeFK(cellData, isCompositeFK);
							pureDataFK.append(cellData);
							pureDataFK.append("|");
						}
						countFK++;
					}

					// For example, a key of 3 components with one primary-key foreign key counts
					// as all empty when the other 2 are empty; the column is then skipped when
					// empty values are ignored.
					boolean isAllFKEmpty = countEmptyFK == node.getTotalOfForeignKeys() - countPKAndFK;
					if ((isAllFKEmpty) && (ignoreEmptyAndNullPKValue)) {
						continue;
					}
					if (node.isList()) {
						List<String> data = new ArrayList<>();
						for (StringBuilder builder : pureFKData) {
							if (builder.length() <= 0) {
								continue;
							}
							if (isAllFKEmpty) {
								data.add("");
								continue;
							}

							// Each filled builder loses its trailing "|"; when every component is
							// empty each position becomes "" instead.
							data.add(builder.deleteCharAt(builder.length() - 1).toString());
						}

						putImportValues(ebxRecordValues, targetColumn, data);
					} else {
						if (isAllFKEmpty) {
							putImportValues(ebxRecordValues, targetColumn, null);
						} else {
							if (pureDataFK.length() > 0) {
								pureDataFK.deleteCharAt(pureDataFK.length() - 1);
							}
							// Components "A" and "B" are stored as "A|B"; when every component is
							// empty, null is stored instead.
							putImportValues(ebxRecordValues, targetColumn, pureDataFK.toString());
						}
					}
				}
			} else if (pureData.containsKey(fieldMapping)) {
				Object pureCell = pureData.get(fieldMapping);
				if (node.isPrimaryKey()) {
					// Primary-key values bypass putImportValues, so they are stored even when
					// empty or null.
					ebxRecordValues.put(targetColumn, pureCell);
				} else if ((node.isList()) && (List.class.isInstance(pureCell))) {
					putImportValues(ebxRecordValues, targetColumn, pureCell);
				} else if ((pureCell != null) && (AddonStringUtils.isEmpty(pureCell.toString()))
						&& (ignoreEmptyAndNullPKValue)) {
					continue;
				} else {
					putImportValues(ebxRecordValues, targetColumn, pureCell);
				}
			}
		}
		return ebxRecordValues;
	}

	/**
	 * Null or empty values become ""; for a composite key the value is escaped with
	 * AddonStringUtils before being joined with "|", while a single-key value is kept as is.
	 */
	protected String escapseSpecicalCharaterForCompositeFK(Object fkValue, boolean isCompositeFK) {
		if (fkValue == null) {
			return "";
		}

		String value = fkValue.toString();
		if (AddonStringUtils.isEmpty(value)) {
			return "";
		}
		if (!isCompositeFK) {
			return value;
		}
		return AddonStringUtils.escapeSpecialCharactersForPrimaryKey(value);
	}

	/**
	 * When empty values are ignored, null, empty lists and empty strings are left out of the map;
	 * otherwise any value, null included, is stored.
	 */
	private void putImportValues(Map<EBXField, Object> importValues, EBXField ebxColumn,
			Object data) {
		if (this.configurationSpec.isEmptyOrNullValueIgnored()) {
			if (data == null) {
				return;
			}
			if (List.class.isInstance(data)) {
				if (((List) data).isEmpty()) {
					return;
				}
			} else if (AddonStringUtils.isEmpty(data.toString())) {
				return;
			}
		}
		importValues.put(ebxColumn, data);
	}

	/**
	 * Each foreign-key node is resolved against targetNodes once, and later calls return the
	 * cached list.
	 */
	protected List<Node> getAllReferenceNode(Node nodeFK) throws DataExchangeException {
		if (this.cachedReferencedNodes.containsKey(nodeFK)) {
			return (List) this.cachedReferencedNodes.get(nodeFK);
		}
		List<Node> referenceNodes = CommonUtils.getInstance().getReferenceNodes(this.targetNodes, nodeFK);
		this.cachedReferencedNodes.put(nodeFK, referenceNodes);
		return referenceNodes;
	}

	/**
	 * Checks each target column once, even when several component mappings point at it. Only main,
	 * read-write foreign keys with more than one key are checked, and problems are appended to
	 * errorMessagesMap instead of being thrown.
	 */
	protected void validateComplexFK(Map<FieldMapping, Object> pureData, Set<Node> inValidNodeChecked,
			Map<RowErrorCode, StringBuilder> errorMessagesMap) throws DataExchangeException {
		Set<EBXField> checkedNode = new HashSet<>();
		for (Iterator<FieldMapping> iterator = this.currentTableMapping.getFieldMappings()
				.iterator(); iterator
						.hasNext();) {
			FieldMapping fieldMapping = iterator.next();
			if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
				continue;
			}
			EBXField targetColumn = (EBXField) fieldMapping.getTargetField();
			if (checkedNode.contains(targetColumn)) {
				continue;
			}

			checkedNode.add(targetColumn);
			Node node = this.ebxColumnNodes.get(targetColumn);

			if ((node != null) && (node.isForeignKey()) && (node.isMainColumn())
					&& (node.getTotalOfForeignKeys() > 1)) {
				if ((node.getPermission() == null) || (!node.getPermission().isReadWrite())) {
					continue;
				}

				if (node.isList()) {
					validateMultiComplexFK(node, pureData, fieldMapping, errorMessagesMap);
				} else {
					validateSingleComplexFK(node, pureData, fieldMapping, inValidNodeChecked,
							errorMessagesMap);
				}
			}
		}
	}

	/**
	 * Collects the empty components not already in inValidNodeChecked; each is paired with its
	 * source field, or with null when the component is unmapped.
	 */
	private void validateSingleComplexFK(Node nodeFK, Map<FieldMapping, Object> pureData,
			FieldMapping fieldMapping, Set<Node> inValidNodeChecked,
			Map<RowErrorCode, StringBuilder> errorMessagesMap) throws DataExchangeException {
		Map<Node, Field> fkEmptyNodes = new LinkedHashMap<>();
		Node childNode;
		FieldMapping currentFieldMapping;
		int countPKAndFK = 0;
		boolean isSpaceValue = false;
		List<Node> childNodes = getAllReferenceNode(nodeFK);
		for (int childNodeIndex = 0; childNodeIndex < childNodes.size(); childNodeIndex++) {
			childNode = childNodes.get(childNodeIndex);
			if (childNode.isForeignKey()) {
				if (childNode.isPrimaryKey()) {
					countPKAndFK++;
				}
				continue;
			}
			Object childValue = null;
			currentFieldMapping = getFKFieldMapping(fieldMapping.getTargetField(),
					this.allEBXLinkFields.get(childNode));
			if (currentFieldMapping != null) {
				childValue = pureData.get(currentFieldMapping);
			}

			if (((childValue == null) || (AddonStringUtils.isEmpty(childValue.toString())))
					&& (!inValidNodeChecked.contains(childNode))) {
				fkEmptyNodes.put(childNode,
						currentFieldMapping == null ? null : currentFieldMapping.getSourceField());
			}
			// Rewritten on each pass, so only the last component examined decides whether a space
			// value forces the error.
			isSpaceValue = (!this.configurationSpec.isEmptyOrNullValueIgnored())
					&& (childValue != null) && (AddonStringUtils.isEmpty(childValue.toString()))
					&& (childValue.toString().length() > 0);
		}

		int fkEmptyNodeSize = fkEmptyNodes.size();
		// When every component is empty, an error is raised only if the key is mandatory and
		// primary-key checking is on, or if a space value was seen.
		if ((fkEmptyNodeSize > 0)
				&& (fkEmptyNodeSize == nodeFK.getTotalOfForeignKeys() - countPKAndFK)) {
			if (((!nodeFK.isNotMandatoryValidate()) && (this.configurationSpec.isEmptyOrNullPrimaryKeyChecked()))
					|| (isSpaceValue)) {
				for (Map.Entry<Node, Field> entry : fkEmptyNodes.entrySet()) {
					putPrefixErrors(entry.getKey(),
							fkEmptyNodes.get(entry.getKey()) == null ? fieldMapping.getSourceField()
									: fkEmptyNodes.get(entry.getKey()),
							errorMessagesMap, RowErrorCode.ERROR_FK_COMPLEX_EMPTY);
				}
			}
		} else if ((fkEmptyNodeSize > 0) && (fkEmptyNodeSize < nodeFK.getTotalOfForeignKeys())) {
			for (Map.Entry<Node, Field> entry : fkEmptyNodes.entrySet()) {
				putPrefixErrors(entry.getKey(),
						fkEmptyNodes.get(entry.getKey()) == null ? fieldMapping.getSourceField()
								: fkEmptyNodes.get(entry.getKey()),
						errorMessagesMap, RowErrorCode.ERROR_FK_COMPLEX_EMPTY);
			}
		}
	}

	/**
	 * Each non-null item of a list of composite foreign keys is split into components; a count
	 * that differs from the number of non-FK referenced nodes is reported, and the remaining items
	 * are left unchecked.
	 */
	private void validateMultiComplexFK(Node fkNode, Map<FieldMapping, Object> pureData,
			FieldMapping fieldMapping, Map<RowErrorCode, StringBuilder> errorMessagesMap)
					throws DataExchangeException {
		List<Object> fkDatas = null;
		Object data = pureData.get(fieldMapping);
		if ((data != null) && (List.class.isInstance(data))) {
			fkDatas = (List) data;
		}

		List<Node> pkNodeOfForeignTables = new ArrayList<>();
		List<Node> childNodes = getAllReferenceNode(fkNode);
		for (Node pkNode : childNodes) {
			if (pkNode.isForeignKey()) {
				continue;
			}
			pkNodeOfForeignTables.add(pkNode);
		}

		boolean isCompositeFK = fkNode.getTotalOfForeignKeys() > 1;

		if (fkDatas != null) {
			for (int indexData = 0; indexData < fkDatas.size(); indexData++) {
				Object obj = fkDatas.get(indexData);

				if (obj == null) {
					continue;
				}
				String stringValue = obj.toString();

				if ((AddonStringUtils.isEmpty(stringValue))
						&& (this.configurationSpec.isEmptyOrNullValueIgnored())) {
					continue;
				}

				String[] pkValues = splitFKValue(stringValue, isCompositeFK);
				int length = pkValues.length;
				int sizeChildNode = pkNodeOfForeignTables.size();
				if (length != sizeChildNode) {
					putPrefixErrors(fkNode, fieldMapping.getSourceField(), errorMessagesMap,
							RowErrorCode.ERROR_FK_COMPLEX_INVALID_FORMAT_DATA);
					return;
				}
				String newPKValue = validateDataForEachElementInComplexFK(fkNode, pkNodeOfForeignTables,
						fieldMapping, pkValues, errorMessagesMap);
				processSpecicalCharactersForCompositeFK(fkDatas, isCompositeFK, indexData, newPKValue);
			}
		}
	}

	/**
	 * Only composite keys with a non-empty result are rewritten: the marker placed by
	 * optimizeFKValue becomes a backslash followed by "|", and the item is stored back at its
	 * index.
	 */
	private void processSpecicalCharactersForCompositeFK(List<Object> fkDatas, boolean isCompositeFK,
			int indexData, String fkValue) {
		if ((!isCompositeFK) || (AddonStringUtils.isEmpty(fkValue))) {
			return;
		}
		String newFKValue = fkValue.replace("&#92;&#124;", "\\|");
		fkDatas.set(indexData, newFKValue);
	}

	/**
	 * Rejoins the components with "|" after escaping each one, and checks each by parsing it as
	 * its key column's type; an empty or unparseable component is reported and "" is returned, so
	 * the caller leaves the item unchanged.
	 */
	private String validateDataForEachElementInComplexFK(Node fkNode, List<Node> childNodes,
			FieldMapping fieldMapping, String[] pkValues, Map<RowErrorCode, StringBuilder> errorMessagesMap)
					throws DataExchangeException {
		boolean isCompositeFK = fkNode.getTotalOfForeignKeys() > 1;
		int sizeChildNode = childNodes.size();
		StringBuilder fkValues = new StringBuilder();
		for (int indexChildNode = 0; indexChildNode < sizeChildNode; indexChildNode++) {
			Object pkValue = pkValues[indexChildNode];
			if ((pkValue == null) || (AddonStringUtils.isEmpty(pkValue.toString()))) {
				putPrefixErrors(fkNode, fieldMapping.getSourceField(), errorMessagesMap,
						RowErrorCode.ERROR_FK_COMPLEX_INVALID_FORMAT_DATA);
				return "";
			}

			String value = pkValue.toString();

			String tmpValue = escapseSpecicalCharaterForCompositeFK(value, isCompositeFK);

			if (indexChildNode > 0) {
				fkValues.append("|");
			}
			fkValues.append(tmpValue);
			SchemaNode pkNode = childNodes.get(indexChildNode).getSchemaNode();
			try {
				SchemaTypeName pkTypeName = pkNode.getXsTypeName();
				if (SchemaTypeName.XS_DATETIME.equals(pkTypeName)) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", this.locale);
					dateFormat.parse(value);
				} else if (SchemaTypeName.XS_DATE.equals(pkTypeName)) {
					// Dates must follow month-day-year here; DateFormat.parse needs only the start
					// of the text to parse, and boolean components never fail.
					SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy", this.locale);
					dateFormat.parse(value);
				} else if (SchemaTypeName.XS_TIME.equals(pkTypeName)) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", this.locale);
					dateFormat.parse(value);
				} else if (SchemaTypeName.XS_INTEGER.equals(pkTypeName)) {
					Integer.valueOf(value);
				} else if (SchemaTypeName.XS_DECIMAL.equals(pkTypeName)) {
					new BigDecimal(value);
				} else if (SchemaTypeName.XS_BOOLEAN.equals(pkTypeName)) {
					Boolean.valueOf(value);
				}
			} catch (ParseException e) {
				putPrefixErrors(fkNode, fieldMapping.getSourceField(), errorMessagesMap,
						RowErrorCode.ERROR_FK_COMPLEX_INVALID_FORMAT_DATA);
				return "";
			} catch (NumberFormatException ex) {
				putPrefixErrors(fkNode, fieldMapping.getSourceField(), errorMessagesMap,
						RowErrorCode.ERROR_FK_COMPLEX_INVALID_FORMAT_DATA);
				return "";
			}
		}
		return fkValues.toString();
	}

	/**
	 * Appends one column description to the message for this error code, so a second error with
	 * the same code reads "first, second"; a null node adds nothing.
	 */
	protected void putPrefixErrors(Node node, Field sourceColumn,
			Map<RowErrorCode, StringBuilder> prefixErrorMessage, RowErrorCode iKeyError) {
		if (node == null) {
			return;
		}
		StringBuilder txtError = new StringBuilder("");
		String realColLbl = getLabelOrName(sourceColumn);
		// Without a header row, the label is shortened to the first group of the configured label
		// pattern.
		String tempLabel = optimizeColumnLable(this.configurationSpec.isHeaderUsed(), realColLbl);

		if (prefixErrorMessage.containsKey(iKeyError)) {
			txtError.append(prefixErrorMessage.get(iKeyError));
			txtError.append(",");
			txtError.append(" ");
		}

		if (node.isMainColumn()) {
			txtError.append(
					AdixErrorMessages.get_Import_ImportSimulation_Message_ColumnMapped(node.getLabel(), tempLabel)
							.formatMessage(this.locale));
		} else {
			txtError.append(
					AdixErrorMessages.get_Import_ImportSimulation_Message_ColumnReferenceMapped(node.getLabel(), tempLabel)
							.formatMessage(this.locale));
		}

		prefixErrorMessage.put(iKeyError, txtError);
	}

	/**
	 * Keys each value by the mapping's reference field when it has one, else by its target field;
	 * a later mapping with the same key replaces the earlier value.
	 */
	protected Map<EBXField, Object> getEBXValuesFromRecord(Record sourceRecord) {
		Map<EBXField, Object> ebxValues = new HashMap<>();
		for (Iterator<FieldMapping> iterator = this.currentTableMapping.getFieldMappings()
				.iterator(); iterator
						.hasNext();) {
			FieldMapping fieldMapping = iterator.next();
			if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
				continue;
			}
			EBXField ebxColumn = fieldMapping.getReferenceField();
			if (ebxColumn == null) {
				ebxColumn = (EBXField) fieldMapping.getTargetField();
			}
			Object columnData = sourceRecord.getValue(fieldMapping.getSourceField());
			ebxValues.put(ebxColumn, columnData);
		}
		return ebxValues;
	}

	protected abstract String getSeparatorForListDataType();

	/**
	 * Read-only columns are skipped unless they are primary keys; a null node or missing
	 * permission also counts as skippable.
	 */
	protected boolean isIgnoreableNode(Node node) {
		return (node == null) || (node.getPermission() == null) || (node.getPermission().isHidden())
				|| ((node.getPermission().isReadOnly()) && (!node.isPrimaryKey()));
	}

	/**
	 * Keeps only the first error of each row; later errors for the same row index are dropped.
	 */
	protected void setRowInvalid(int rowIndex, UserMessage userMessage) {
		ImportResultImpl importResult = (ImportResultImpl) ((EBXDataTarget) super.dataTarget)
				.getCurrentEBXTargetTable().getResult();
		if ((importResult != null) && (!importResult.getErrorMessages().containsKey(rowIndex))) {
			importResult.addErrorMessage(rowIndex, userMessage);
		}
	}

	/**
	 * A mapping without a prepared transformation is an error, unless its definition is
	 * no-transfer or no-export or the mapping is a split. A null mapping is treated as DIRECT, and
	 * mapping types other than direct, split and aggregation give null.
	 */
	private Object processTransformation(ImportDataSpec spec) throws DataExchangeException {
		FieldMapping fieldMapping = spec.getFieldMapping();
		if (fieldMapping != null && !fieldMappingTransformation.containsKey(fieldMapping)) {
			TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
			if (!TransformationUtils.getInstance().isNoTransfer(transformationDefinition)
					&& !TransformationUtils.getInstance().isNoExport(transformationDefinition)
					&& !MappingType.SPLIT.equals(fieldMapping.getMappingType())) {
				throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION,
						DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(spec.getNode().getLabel()));
			}
		}

		MappingType mappingType = fieldMapping == null ? MappingType.DIRECT : fieldMapping.getMappingType();
		if (MappingType.DIRECT.equals(mappingType) || MappingType.SPLIT.equals(mappingType)) {
			return handleDirectOrSplitTransformation(spec);

		}

		if (!MappingType.AGGREGATION.equals(mappingType)) {
			return null;
		}

		Transformation transformation = fieldMappingTransformation.get(fieldMapping);
		// Aggregation combines several source fields into one value, which is then validated as
		// transformed data.
		Object transformedData = TransformationUtils.getInstance().handleAggregateTransformation(spec.getRecord(),
				fieldMapping, ADDITIONAL_FIELD_MAPPING_COMPARATOR, transformation, ignoreAdditionalFieldMapping,
				spec.getProcedureContext(), spec.getRawData());

		return validateInputData(spec.getNode(), transformedData, true, fieldMapping);
	}

	/**
	 * Runs the main transformation and revalidates the result as transformed data. For split
	 * mappings, it then fills each usable additional field from the same source value and records
	 * that field's row errors as prefix errors, leaving the main value intact.
	 */
	@SuppressWarnings("rawtypes")
	private Object handleDirectOrSplitTransformation(ImportDataSpec spec) throws DataExchangeException {
		FieldMapping fieldMapping = spec.getFieldMapping();
		Record record = spec.getRecord();
		if (record == null || fieldMapping == null) {
			return null;
		}
		Field sourceColumn = fieldMapping.getSourceField();
		@SuppressWarnings("unchecked")
		Transformation<ImportTransformationExecutionContext> transformation = fieldMappingTransformation
				.get(fieldMapping);
		Object transformedData = spec.getRawData();
		if (transformation != null || MappingType.SPLIT.equals(fieldMapping.getMappingType())) {
			transformedData = TransformationUtils.getInstance().executeDirectOrSplitTransform(transformation,
					record, sourceColumn, spec.getValidateColumn(), transformedData, spec.getProcedureContext());
			transformedData = validateInputData(spec.getNode(), transformedData, true, fieldMapping);
		}

		if (MappingType.SPLIT.equals(fieldMapping.getMappingType())) {
			List<AdditionalFieldMapping> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
			for (AdditionalFieldMapping<EBXField> additionalFieldMapping : additionalFieldMappings) {
				if ((additionalFieldMapping == null) || (ignoreAdditionalFieldMapping.contains(additionalFieldMapping))) {
					continue;
				}
				Object additionalData = record.getValue(sourceColumn);
				EBXField ebxColumn = additionalFieldMapping.getAdditionalField();
				try {
					additionalData = TransformationUtils.getInstance().executeDirectOrSplitTransform(
							addtionalFieldMappingTransformation.get(additionalFieldMapping), record, sourceColumn,
							ebxColumn, additionalData, spec.getProcedureContext());
					// Each additional field is validated against its own node from
					// mappedTargetNodes, so collectMappedNode must have run for this table.
					additionalData = validateInputData(mappedTargetNodes.get(ebxColumn), additionalData, true,
							fieldMapping);
					putImportValues(spec.getEbxRecordValues(), ebxColumn, additionalData);
				} catch (DEXRowErrorException ex) {
					putPrefixErrors(mappedTargetNodes.get(ebxColumn), sourceColumn, spec.getErrorMessagesMap(),
							ex.getErrorCode());
				}
			}
		}
		return transformedData;
	}

	/**
	 * Tells whether simulation should stop after totalError errors; when simulation is off or has
	 * no spec, it never stops.
	 */
	protected boolean isBreakSimulation(int totalError) {
		if ((!this.simulation) || (this.simulationConfigurationSpec == null)) {
			return false;
		}

		// This equals totalError plus the current table's invalid rows, or totalError alone if
		// that sum would be smaller.
		int invalidRow = Math.max(totalError, totalError + this.rowInvalidEachTable);
		int numberErrors = this.simulationConfigurationSpec.getNumberErrors();
		// A positive limit stops at that count, 0 falls back to 100, and a negative limit never
		// stops; for example limit 0 with 90 errors and 10 invalid rows stops.
		return ((numberErrors > 0) && (invalidRow >= numberErrors))
				|| ((numberErrors == 0) && (invalidRow >= 100));
	}

	@Override
	public void startTable(SourceTable sourceTable) throws DataExchangeException {
		this.ignoreFieldMapping = new HashSet<>();
		this.ignoreAdditionalFieldMapping = new HashSet<>();
		this.fieldMappingTransformation = new HashMap<>();
		this.addtionalFieldMappingTransformation = new HashMap<>();
	}

	/**
	 * Decides which mappings of the current table take part and prepares their transformations.
	 * Unusable mappings are put in the ignore set and, outside simulation, reported as warnings; a
	 * transformation that conflicts with its mapping type fails the whole import.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void preloadTransformation(Table sourceTable, EBXTable targetTable, boolean isSimulation)
			throws DataExchangeException {
		if (this.currentTableMapping == null) {
			return;
		}
		FieldMappingList<Field, EBXField> fieldMappingList = this.currentTableMapping.getFieldMappings();
		if (fieldMappingList == null) {
			return;
		}
		// A null mapping list is silently skipped, but an empty one fails the import.
		if (fieldMappingList.isEmpty()) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());
		}

		FieldMapping fieldMapping;
		Field sourceColumn;
		EBXField targetField;
		SchemaNode targetSchemaNode;
		Session session = this.configurationSpec.getSession();
		Adaptation currentDataset = this.configurationSpec.getCurrentDataset();
		Iterator<FieldMapping<Field, EBXField>> fieldMappingIterator = (Iterator) FieldMappingListBridge
				.getAllSortedFieldMappingsIterator(fieldMappingList, FIELD_MAPPING_COMPARATOR);
		while (fieldMappingIterator.hasNext()) {
			fieldMapping = fieldMappingIterator.next();
			if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
				continue;
			}
			sourceColumn = fieldMapping.getSourceField();
			targetField = (EBXField) fieldMapping.getTargetField();
			if (FieldMappingBridge.isInvalidValidation(fieldMapping)) {
				this.ignoreFieldMapping.add(fieldMapping);
				if (!isSimulation) {
					DataExchangeResultBridge.setWarningMessage(
							(DataExchangeResultImpl) super.dataTarget.getDataExchangeResult(),
							DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseCurrentFieldMappingHasValidationError(targetField.getLabel(),
									targetTable.getTableNode().getLabel(session)));
				}
				continue;
			}

			targetSchemaNode = targetField.getSchemaNode();
			AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(session,
					currentDataset, targetSchemaNode);
			// Hidden target columns are ignored without a warning.
			if (permission.isHidden()) {
				this.ignoreFieldMapping.add(fieldMapping);
			} else {
				TransformationDefinition transformationDefinition;
				if (fieldMapping.hasTransformationDefinition()) {
					transformationDefinition = fieldMapping.getTransformationDefinition();
					if (TransformationUtils.getInstance().isNoExport(transformationDefinition)) {
						this.ignoreFieldMapping.add(fieldMapping);
						if (!isSimulation) {
							DataExchangeResultBridge.setWarningMessage(
									(DataExchangeResultImpl) super.dataTarget.getDataExchangeResult(),
									DataExchangeInfoMessages.get_Validation_Warning_NoExportTransformationFunctionForAdix(sourceColumn.getName(),
											targetField.getLabel(), targetSchemaNode.getPathInSchema().format(),
											sourceColumn.getLabel()));
						}
					} else if (TransformationUtils.getInstance().isNoImport(transformationDefinition)) {
						this.ignoreFieldMapping.add(fieldMapping);
						if (!isSimulation) {
							DataExchangeResultBridge.setWarningMessage(
									(DataExchangeResultImpl) super.dataTarget.getDataExchangeResult(),
									DataExchangeInfoMessages.get_Validation_Warning_NoImportTransformationFunction(targetField.getLabel(),
											sourceColumn.getLabel(), targetSchemaNode.getPathInSchema().format()));
						}
					} else {
						if (AdministrationItemUtils.isInvalidTransformationWithSplit(fieldMapping.getMappingType(),
								transformationDefinition)
								|| AdministrationItemUtils.isInvalidTransformationWithAggregation(
										fieldMapping.getMappingType(), transformationDefinition)) {
							throw new DataExchangeException(
									DataExchangeErrorMessages.get_Transformation_Message_InvalidWithMappingType());
						}
						try {
							this.fieldMappingTransformation.put(fieldMapping,
									TransformationUtils.getInstance().setupTranformation(transformationDefinition,
											fieldMapping.getActualParameterDefinitions(), this.serviceType, sourceTable,
											targetTable, session, this.configurationSpec.getCurrentDataset().getHome()
													.getRepository(),
											this.spec.getApplicationMapping(), this.transCodificationTableInfo));
						} catch (Exception ex) {
							CommonUtils.getInstance().writeErrorOnDebug(ex);
							this.ignoreFieldMapping.add(fieldMapping);
							if (!isSimulation) {
								UserMessage userMessage;
								if (ServiceType.CSV_IMPORT.equals(this.serviceType)) {
									userMessage = DataExchangeInfoMessages.get_Validation_Warning_SingleTableNoImportedBecauseSetupTransformationFunctionErrors(targetField.getLabel(),
											transformationDefinition.getLabel().formatMessage(this.locale),
											CommonUtils.getInstance().formatMessageForLocale(ex, this.locale));
								} else {
									userMessage = DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseSetupTransformationFunctionErrors(targetField.getLabel(),
											targetTable.getTableNode().getLabel(session),
											transformationDefinition.getLabel().formatMessage(this.locale),
											CommonUtils.getInstance().formatMessageForLocale(ex, this.locale));
								}
								DataExchangeResultBridge.setWarningMessage(
										(DataExchangeResultImpl) super.dataTarget.getDataExchangeResult(),
										userMessage);
							}
							continue;
						}
						updateIgnoreInvalidAdditionalFieldMapping(fieldMapping,
								fieldMapping.getAdditionalFieldMappings(), sourceTable, targetTable, isSimulation);
					}
				} else if (MappingType.AGGREGATION.equals(fieldMapping.getMappingType())) {
					this.ignoreFieldMapping.add(fieldMapping);
					if (!isSimulation) {
						DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget
								.getDataExchangeResult(), DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseNotTransformationFunctionForAggregation(sourceColumn.getLabel(),
										targetField.getLabel(), targetTable.getTableNode().getLabel(session)));
					}
				} else {
					updateIgnoreInvalidAdditionalFieldMapping(fieldMapping,
							fieldMapping.getAdditionalFieldMappings(), sourceTable, targetTable, isSimulation);
				}
			}
		}
	}

	/**
	 * Prepares or ignores each additional mapping in sorted order; no-source fields, hidden
	 * fields, invalid mappings and failed setups are ignored. An additional mapping with no
	 * definition, outside automatic splitting, gets no transformation entry.
	 */
	private void updateIgnoreInvalidAdditionalFieldMapping(FieldMapping fieldMapping,
			List<AdditionalFieldMapping<Field>> additionalFieldMappings, Table sourceTable, EBXTable targetTable,
			boolean isSimulation) throws DataExchangeException {
		if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
			return;
		}

		// The source table is cast by service type: CSV tables give their name and other sources
		// their sheet name.
		String sourceTableName = ServiceType.CSV_IMPORT.equals(this.serviceType)
				? ((CSVTable) sourceTable).getName()
				: ((SpreadsheetTable) sourceTable).getSheetName();

		AdditionalFieldMapping<Field> additionalFieldMapping;
		Field additionalTargetColumn;
		TransformationDefinition transformationDefinition = fieldMapping
				.getTransformationDefinition();
		EBXField targetField = (EBXField) fieldMapping.getTargetField();
		boolean isSplit = MappingType.SPLIT.equals(fieldMapping.getMappingType());
		boolean isAutomaticSplitString = AdministrationItemUtils.isONAutomaticSplitStringDefinition(transformationDefinition);
		// Incremented before use, so the first additional mapping gets position 2, the next 3, and
		// so on.
		int subPositionIndex = 1;
		String additionColumnLabel;
		String additionColumnPath;
		Session session = this.configurationSpec.getSession();
		Adaptation currentDataset = this.configurationSpec.getCurrentDataset();
		ApplicationMapping applicationMapping = this.spec.getApplicationMapping();
		// Fetched lazily and at most once, only when a transformation is actually set up.
		Repository currentRepository = null;
		String targetTableLabel = targetTable.getTableNode().getLabel(session);
		String ebxLabel = targetField.getLabel();
		Iterator<AdditionalFieldMapping<Field>> sortedAdditionFieldMappings = AdditionalFieldMappingBridge
				.getAllSortedAdditionalFieldMappings(additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
		while (sortedAdditionFieldMappings.hasNext()) {
			additionalFieldMapping = sortedAdditionFieldMappings.next();
			if (additionalFieldMapping == null) {
				continue;
			}

			if (AdditionalFieldMappingBridge.isInvalidValidation(additionalFieldMapping)) {
				this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
				if (!isSimulation) {
					String columnInMsg = isSplit ? additionalFieldMapping.getAdditionalField().getLabel() : ebxLabel;
					DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget
							.getDataExchangeResult(),
							DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseCurrentAdditionalFieldMappingHasValidationError(columnInMsg,
									targetTableLabel));
				}
				continue;
			}

			additionalTargetColumn = additionalFieldMapping.getAdditionalField();
			if ((CSVField.class.isInstance(additionalTargetColumn))
					&& (FieldBridge.isCSVFieldNoSource((CSVField) additionalTargetColumn))) {
				this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
				if (!isSimulation) {
					DataExchangeResultBridge.setWarningMessage(
							(DataExchangeResultImpl) super.dataTarget.getDataExchangeResult(),
							DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForAdditionalField(((CSVField) additionalTargetColumn).getName(),
									isSplit ? sourceTableName : targetTableLabel));
				}
				continue;
			}

			if ((SpreadsheetField.class.isInstance(additionalTargetColumn))
					&& (FieldBridge.isSpreadsheetFieldNoSource((SpreadsheetField) additionalTargetColumn))) {
				this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
				if (!isSimulation) {
					DataExchangeResultBridge.setWarningMessage(
							(DataExchangeResultImpl) super.dataTarget.getDataExchangeResult(),
							DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForAdditionalField(((SpreadsheetField) additionalTargetColumn).getName(),
									isSplit ? sourceTableName : targetTableLabel));
				}
				continue;
			}

			if (EBXField.class.isInstance(additionalTargetColumn)) {
				if (FieldBridge.isEBXFieldNoSource((EBXField) additionalTargetColumn)) {
					this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
					if (!isSimulation) {
						DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget
								.getDataExchangeResult(), DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForAdditionalField(additionalTargetColumn.getLabel(),
										targetTableLabel));
					}
					continue;
				}
				AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(session,
						currentDataset, ((EBXField) additionalTargetColumn).getSchemaNode());

				if (permission.isHidden()) {
					this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
					if (!isSimulation) {
						DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget
								.getDataExchangeResult(), DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField(
										additionalTargetColumn.getLabel(), targetTableLabel));
					}
					continue;
				}
			}

			transformationDefinition = additionalFieldMapping.getTransformationDefinition();
			String ebxPath = targetField.getSchemaNode().getPathInSchema().format();
			additionColumnLabel = additionalTargetColumn.getLabel();
			additionColumnPath = isSplit ? ((EBXField) additionalTargetColumn).getSchemaNode()
					.getPathInSchema().format() : additionColumnLabel;
			if (isAutomaticSplitString) {
				// each additional field takes the next split position of the main field's transformation
				subPositionIndex++;
				transformationDefinition = fieldMapping.getTransformationDefinition();
				List<ParameterDefinition> inputParametersOfAutoSplit = new ArrayList<>();
				TransformationUtils.getInstance().setAutomaticSplitStringFunction(
						fieldMapping.getActualParameterDefinitions(), subPositionIndex,
						inputParametersOfAutoSplit);
				try {
					if (currentRepository == null) {
						currentRepository = currentDataset.getHome().getRepository();
					}
					Transformation tranformation = TransformationUtils.getInstance().setupTranformation(
							transformationDefinition, inputParametersOfAutoSplit, this.serviceType, sourceTable,
							targetTable, session, currentRepository, applicationMapping,
							this.transCodificationTableInfo);
					this.addtionalFieldMappingTransformation.put(additionalFieldMapping, tranformation);
					// The additional mapping itself is updated to hold the main definition and its
					// position parameters.
					additionalFieldMapping.setTransformationDefinition(transformationDefinition);
					additionalFieldMapping.setActualParameterDefinitions(inputParametersOfAutoSplit);
					continue;
				} catch (Exception ex) {
					CommonUtils.getInstance().writeErrorOnDebug(ex);
					this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
					if (!isSimulation) {
						DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget
								.getDataExchangeResult(),
								DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseSetupTransformationFunctionErrors(additionalFieldMapping.getAdditionalField()
										.getLabel(), targetTableLabel,
										transformationDefinition.getLabel().formatMessage(this.locale),
										CommonUtils.getInstance().formatMessageForLocale(ex, this.locale)));
					}

				}

			} else if (additionalFieldMapping.hasTransformationDefinition()) {
				if (TransformationUtils.getInstance().isNoExport(transformationDefinition)) {
					this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
					if (!isSimulation) {
						DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget
								.getDataExchangeResult(), DataExchangeInfoMessages.get_Validation_Warning_NoExportTransformationFunctionForAdix(ebxLabel,
										additionColumnLabel, ebxPath, additionColumnPath));
					}

				} else {
					try {
						if (currentRepository == null) {
							currentRepository = currentDataset.getHome().getRepository();
						}
						Transformation tranformation = TransformationUtils.getInstance().setupTranformation(
								additionalFieldMapping.getTransformationDefinition(),
								additionalFieldMapping.getActualParameterDefinitions(), this.serviceType,
								sourceTable, targetTable, session, currentRepository, applicationMapping,
								this.transCodificationTableInfo);
						this.addtionalFieldMappingTransformation.put(additionalFieldMapping, tranformation);
					} catch (Exception ex) {
						CommonUtils.getInstance().writeErrorOnDebug(ex);
						this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
						if (!isSimulation) {
							DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget
									.getDataExchangeResult(),
									DataExchangeInfoMessages.get_Validation_Warning_NoImportedBecauseSetupTransformationFunctionErrors(additionalFieldMapping.getAdditionalField()
											.getLabel(), targetTableLabel,
											additionalFieldMapping.getTransformationDefinition().getLabel()
													.formatMessage(this.locale),
											CommonUtils.getInstance().formatMessageForLocale(ex, this.locale)));
						}

					}

				}

			}
		}
	}

	/**
	 * Maps each valid mapping's target field, and for split mappings each additional field, to the
	 * first main-column node with the same schema node. With no mappings, the previous map is left
	 * in place.
	 */
	protected void collectMappedNode(EBXTargetTable targetTable) {
		if (this.currentTableMapping == null) {
			return;
		}
		FieldMappingList<Field, EBXField> fieldMappings = this.currentTableMapping.getFieldMappings();
		if ((fieldMappings == null) || (fieldMappings.isEmpty())) {
			return;
		}
		this.mappedTargetNodes = new HashMap<>();

		List<Node> allTargetNodes = targetTable.getAllColumnNodes();
		for (Iterator<FieldMapping<Field, EBXField>> iterator = fieldMappings.iterator(); iterator
				.hasNext();) {
			FieldMapping<Field, EBXField> fieldMapping = iterator.next();
			if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
				continue;
			}
			EBXField ebxColumn = fieldMapping.getTargetField();
			for (Node node : allTargetNodes) {
				if ((!node.isMainColumn())
						|| (!node.getSchemaNode().equals(ebxColumn.getSchemaNode()))) {
					continue;
				}
				this.mappedTargetNodes.put(ebxColumn, node);
				break;
			}
			if (MappingType.SPLIT.equals(fieldMapping.getMappingType())) {
				collectMappedNodeForSplit(allTargetNodes, fieldMapping);
			}
		}
	}

	private void collectMappedNodeForSplit(List<Node> allTargetNodes, FieldMapping fieldMapping) {
		List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
		if ((additionalFieldMappings == null) || (additionalFieldMappings.isEmpty())) {
			return;
		}
		for (AdditionalFieldMapping additionalFieldMapping : additionalFieldMappings) {
			if (additionalFieldMapping == null) {
				continue;
			}
			Field additionalField = additionalFieldMapping.getAdditionalField();
			if ((additionalField == null) || (!(additionalField instanceof EBXField))) {
				continue;
			}
			EBXField ebxAdditionalColumn = (EBXField) additionalField;
			SchemaNode additionalColumnSchemaNode = ebxAdditionalColumn.getSchemaNode();

			for (Node node : allTargetNodes) {
				if ((!node.isMainColumn())
						|| (!node.getSchemaNode().equals(additionalColumnSchemaNode))) {
					continue;
				}
				this.mappedTargetNodes.put(ebxAdditionalColumn, node);
				break;
			}
		}
	}

	/**
	 * Builds a link chain for every non-main node of the target table.
	 */
	protected Map<Node, EBXLinkField> getAllEBXLinkFields() throws DataExchangeException {
		Map<Node, EBXLinkField> ebxLinkFields = new HashMap<>();
		for (Node node : this.targetNodes) {
			if (node.isMainColumn()) {
				continue;
			}
			ebxLinkFields.put(node, createEBXLinkFieldByNode(node, null));
		}
		return ebxLinkFields;
	}

	/**
	 * Walks up the parent chain, each level wrapping the link below it, and returns the link
	 * nearest the main column. For main M, child A and leaf B, B's call returns A's link, which
	 * references B's.
	 */
	private EBXLinkField createEBXLinkFieldByNode(Node node, EBXLinkField childLinkField)
			throws DataExchangeException {
		EBXLinkField ebxLinkField;
		try {
			AdaptationTable tableRef = getReferenceTableOfEBXLinkField(node);
			ebxLinkField = new EBXLinkField(tableRef, node.getSchemaNode(), this.locale);
			ebxLinkField.setReferenceField(childLinkField);
			if (node.getParentNode().isMainColumn()) {
				return ebxLinkField;
			}
			return createEBXLinkFieldByNode(node.getParentNode(), ebxLinkField);
		} catch (PathAccessException ex) {
			throw new DataExchangeException(ex);
		}
	}

	/**
	 * Opens the table at the node's table path in its parent's referenced dataset; lookup failures
	 * are logged and give null, as does a missing parent or dataset.
	 */
	private AdaptationTable getReferenceTableOfEBXLinkField(Node node) {
		if ((node.getParentNode() != null) && (node.getParentNode()
				.getDatasetOfTableReference() != null)) {
			try {
				return node.getParentNode().getDatasetOfTableReference().getTable(node.getTablePath());
			} catch (Exception ex) {
				AdixLogger.getLoggingCategory().error(
						AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				return null;
			}
		}
		return null;
	}

	/**
	 * For composite keys, "|" pieces are rejoined when escaped: "a\|b|c" splits into "a\", "b",
	 * "c" and gives two values, "a\|b" (normalized by optimizeFKValue) and "c".
	 */
	private String[] splitFKValue(String stringValue, boolean isCompositeFK) {
		if (isCompositeFK) {
			String[] pkValues = AddonStringUtils.splitByStringSeparator(stringValue, "|");
			List<String> returnPKValues = new ArrayList<>();
			StringBuilder builder = new StringBuilder();
			for (String pkValue : pkValues) {
				// an odd number of trailing backslashes means the separator was escaped
				int numberBlackSlash = numberBackslashsInEndOfStringValue(0, pkValue);
				if ((numberBlackSlash == 0) || (numberBlackSlash % 2 == 0)) {
					builder.append(pkValue);
					returnPKValues.add(optimizeFKValue(builder.toString()));
					builder = new StringBuilder();
				} else {
					builder.append(pkValue).append("|");
				}
			}
			return returnPKValues.toArray(new String[returnPKValues.size()]);
		}
		return AddonStringUtils.splitByStringSeparator(stringValue, "|");
	}

	/**
	 * Counts trailing backslashes by stripping one per call; for example "ab\\" gives 2.
	 */
	private int numberBackslashsInEndOfStringValue(int numberBlackSlash, String value) {
		if (value.endsWith("\\")) {
			return numberBackslashsInEndOfStringValue(numberBlackSlash + 1,
					value.substring(0, value.length() - 1));
		}
		return numberBlackSlash;
	}

	private String optimizeFKValue(String value) {
		// Each pair of backslashes collapses to one, and a backslash before "|" becomes a marker
		// that processSpecicalCharactersForCompositeFK later turns back.
		String collapsedValue = value.replaceAll("(\\\\)(\\\\)", "\\\\");
		return collapsedValue.replaceAll("(\\\\)(\\|)", "&#92;&#124;");
	}

	/**
	 * Falls back from the label to the name, and then to the localized word for column followed by
	 * the index in parentheses.
	 */
	private String getLabelOrName(Field sourceColumn) {
		if (sourceColumn == null) {
			return "";
		}

		if (sourceColumn.getLabel() != null) {
			return sourceColumn.getLabel();
		}

		if (sourceColumn.getName() != null) {
			return sourceColumn.getName();
		}

		StringBuilder labelBuilder = new StringBuilder();
		labelBuilder.append("(");
		labelBuilder.append(AdixInfoMessages.get_Import_ImportMapping_Label_Column().formatMessage(this.locale));
		labelBuilder.append(" ");
		labelBuilder.append(sourceColumn.getIndex());
		labelBuilder.append(")");

		return labelBuilder.toString();
	}

	/**
	 * With a header row the label is kept; otherwise the first capture group of a LABEL_PATTERN
	 * match is used when there is one.
	 */
	private String optimizeColumnLable(boolean isHeaderUsed, String columnLabel) {
		if (isHeaderUsed) {
			return columnLabel;
		}

		Matcher matcher = AdixConstants.CONFIGURATION.LABEL_PATTERN.matcher(columnLabel);
		if (matcher.find()) {
			MatchResult result = matcher.toMatchResult();

			int groupCount = result.groupCount();

			if (groupCount >= 1) {
				return result.group(1);
			}

			return columnLabel;
		}

		return columnLabel;

	}

	/**
	 * The regex check comes first, so DecimalFormat cannot parse just a leading part; parsing uses
	 * this.locale's symbols and gives a BigDecimal.
	 */
	private BigDecimal convertStringToBigDecimal(String validData)
			throws DEXRowErrorException, ParseException {

		boolean isValid = DEXConstants.TRANSFORMATION.REGEX_BIG_DECIMAL_NUMBER_FORMAT.matcher(validData)
				.matches();

		if (!isValid) {
			throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
					DataExchangeErrorMessages.get_Import_Message_WrongDataType(validData));
		}

		DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(this.locale);
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setDecimalFormatSymbols(formatSymbols);
		decimalFormat.setParseBigDecimal(true);
		return (BigDecimal) decimalFormat.parse(validData);
	}
}
