/*
 * Stateless singleton of helpers for the Data Modeler. It queries the configuration dataset with
 * XPath predicates built by generateRequestByForeignKey. It turns data model beans into structure
 * nodes with getTableNode and getFieldNode, and those nodes into configuration records through the
 * DAO beans. In the other direction, it rebuilds a SourceStructure with its tables and fields from
 * the records. It also normalizes names for XSD, builds localized labels, and writes generated XSD
 * text to the module's temporary folder; every RequestResult it opens is closed in a finally
 * block.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FieldType;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTable;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTableDAOBean;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelField;
import com.valbenia.addon.dml.DataModelFieldBridge;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.dml.DataModelTable;
import com.valbenia.addon.dml.DataModelTableBridge;
import com.valbenia.addon.dml.SourceStructure;
import com.valbenia.addon.dml.SourceStructureBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the Data Modeler: names, labels, requests on its configuration tables, and the
 * conversions between the configuration records, the data model beans (DataModelTable,
 * DataModelField) and the nodes of the structure (DMLTable, DMLField).
 */
public final class DMLUtils {

	private static final DMLUtils INSTANCE = new DMLUtils();

	private DMLUtils() {
	}

	public static DMLUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * @return true when the result is null or holds no record.
	 */
	public boolean isResultEmpty(final RequestResult requestResult) {
		return requestResult == null || requestResult.isEmpty();
	}

	/**
	 * The name of a table or a field as read in the source: trimmed, otherwise kept verbatim.
	 */
	public String normalizeName(final String name) {
		// Null passes through as null instead of causing an exception.
		return name == null ? null : name.trim();
	}

	/**
	 * The name of a node in the XSD file: every character that an XSD name does not allow becomes
	 * an underscore, and a name that starts with '-', a digit or '.' gets a leading underscore.
	 * Example: "1st name" gives "_1st_name".
	 */
	public String normalizeXSDName(final String name) {
		// A null or empty name is returned as it is, without any normalization.
		if (AddonStringUtils.isEmpty(name)) {
			return name;
		}
		// The name is trimmed first, and every match of the default pattern becomes an underscore.
		// The leading-character check then runs on the replaced text, so it sees the final first
		// character.
		String xsdName = name.trim().replaceAll(DMLConstants.PATTERN.DEFAULT_NORMALIZE_VALUE, DMLConstants.UNDERLINE);
		if (xsdName.matches(DMLConstants.PATTERN.FIRST_CHARACTER_OF_XSD_NAME)) {
			xsdName = DMLConstants.UNDERLINE + xsdName;
		}
		return xsdName;
	}

	/**
	 * A label and no description, the given name in every locale.
	 */
	public LabelDescription generateLabel(final String name, final List<Locale> locales) {
		// Without a name or a locale there is nothing to label, so null is returned rather than an
		// empty LabelDescription.
		if (AddonStringUtils.isEmpty(name) || locales == null || locales.isEmpty()) {
			return null;
		}
		final LabelDescription labelDescription = new LabelDescription();
		for (final Locale locale : locales) {
			// The name becomes the label in each locale, with a null description.
			labelDescription.setLocalizedDocumentations(locale, name, null);
		}
		return labelDescription;
	}

	/**
	 * The label and the description formatted in every given locale.
	 */
	public LabelDescription generateLabelAndDescription(final UserMessage label, final UserMessage description,
			final List<Locale> locales) {
		// Null is returned only when both parts are missing or there are no locales; a single
		// missing part is simply written as null in each locale.
		if ((label == null && description == null) || locales == null || locales.isEmpty()) {
			return null;
		}
		final LabelDescription labelDescription = new LabelDescription();
		for (final Locale locale : locales) {
			// Each message is formatted once per locale, so one UserMessage yields one text for
			// each listed locale.
			labelDescription.setLocalizedDocumentations(locale, label == null ? null : label.formatMessage(locale),
					description == null ? null : description.formatMessage(locale));
		}
		return labelDescription;
	}

	/**
	 * The label and the description formatted in the default locale.
	 */
	public LabelDescription defineLabelAndDescription(final UserMessage label, final UserMessage description) {
		// A single-locale list, so the nodes get documentation only in
		// DMLConstants.DEFAULT_LOCALE; record creation later replaces it with every schema locale.
		final List<Locale> locales = new ArrayList<Locale>();
		locales.add(DMLConstants.DEFAULT_LOCALE);
		return generateLabelAndDescription(label, description, locales);
	}

	/**
	 * The XPath predicate selecting the records whose foreign key is the given primary key.
	 */
	public String generateRequestByForeignKey(final Path foreignKeyPath, final PrimaryKey primaryKey) {
		// A null key gives an empty-string comparison instead of a NullPointerException.
		final String value = primaryKey == null ? "" : primaryKey.format();
		// Single quotes inside the key are doubled so the value stays inside the quoted literal;
		// for example, key a'b gives P='a''b', where P is the formatted path.
		return foreignKeyPath.format() + "='" + value.replace("'", "''") + "'";
	}

	/**
	 * The XPath predicate selecting the records whose foreign key is the given record.
	 */
	public String generateRequestByForeignKey(final Path foreignKeyPath, final Adaptation record) {
		// A null record is passed on as a null key, which leads to the empty-string predicate.
		return generateRequestByForeignKey(foreignKeyPath, record == null ? null : record.getOccurrencePrimaryKey());
	}

	/**
	 * The root group of the data model: "/" followed by the first step of the XSD path of one of its
	 * tables, or an empty string when the data model has no table.
	 */
	public String getRootPathOfDataModel(final Adaptation configDataset, final String fkDataModel) throws DataModelException {
		// The tables of the data model are requested by its primary key, parsed from the given
		// text.
		final AdaptationTable dmlTableConfiguration = configDataset.getTable(DataModelPaths._Table.getPathInSchema());
		final String tableRequest = generateRequestByForeignKey(DataModelPaths._Table._FKDataModel,
				PrimaryKey.parseString(fkDataModel));
		final RequestResult tableResult = dmlTableConfiguration.createRequestResult(tableRequest);
		String pathValue = "";
		try {
			// Only the first table returned is read; the first step of its XSD path is taken as
			// the root of the whole data model.
			final Adaptation record = tableResult.nextAdaptation();
			if (record == null) {
				return pathValue;
			}
			// pathValue is assigned before parsing so that the error message can quote the value
			// that failed.
			pathValue = record.getString(DataModelPaths._Table._XsdPath);
			// For example, the XSD path /root/sub/table gives the slash followed by root.
			return DMLConstants.SLASH + Path.parse(pathValue).getFirstStep().format();
		} catch (final PathAccessException ex) {
			// A path that cannot be read becomes a DataModelException that names the value.
			throw new DataModelException(DataModelerErrorMessages.get_Validation_InvalidValueOfPathField(pathValue));
		} finally {
			// The result is closed on every path, including the early return when there is no
			// table.
			tableResult.close();
		}
	}

	/**
	 * Writes the content into the file "name.xsd" of the add-on's temporary folder.
	 */
	public File generateFile(final String name, final String content) throws DataModelException {
		// The folder is the module's temporary root, created below if it is missing.
		final File folder = AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix");
		// The file name goes through normalizeXSDName, so for example "my model" gives my_model
		// followed by the XSD extension.
		final File file = new File(folder, normalizeXSDName(name) + DMLConstants.XSD_FILE_EXTENSION);
		try {
			Files.createDirectories(folder.toPath());
			// The content is written as UTF-8 in one call, which creates the file or truncates an
			// existing one; an IOException from creating the folder or writing becomes a
			// DataModelException.
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (final IOException ex) {
			throw new DataModelException(DataModelerErrorMessages.get_Exceptions_UnableToWriteFile(ex));
		}
		return file;
	}

	/**
	 * The table node of a data model table, without its fields. A table without group path goes
	 * under the default root group.
	 */
	public DMLTable getTableNode(final DataModelTable table) {
		final String groupPathValue = DataModelTableBridge.INSTANCE.getGroupPath(table);
		// An empty group path falls back to DMLConstants.ROOT_GROUP_PATH, whereas an empty field
		// group path falls back to Path.ROOT.
		final Path groupPath = Path.parse(AddonStringUtils.isEmpty(groupPathValue) ? DMLConstants.ROOT_GROUP_PATH : groupPathValue);
		String xsdName = DataModelTableBridge.INSTANCE.getXSDName(table);
		// A stored XSD name takes precedence; otherwise the name is derived from the table name,
		// for example "1st name" gives "_1st_name".
		if (AddonStringUtils.isEmpty(xsdName)) {
			xsdName = normalizeXSDName(table.getName());
		}
		return new DMLTable(table.getName(), xsdName, defineLabelAndDescription(table.getLabel(), table.getDescription()),
				groupPath, DataModelTableBridge.INSTANCE.getOrder(table));
	}

	/**
	 * The field node of a data model field.
	 */
	public DMLField getFieldNode(final DataModelField field) throws DataModelException {
		final String groupPathValue = DataModelFieldBridge.getGroupPath(field);
		// A field without a group path sits at Path.ROOT, directly in its table.
		final Path groupPath = AddonStringUtils.isEmpty(groupPathValue) ? Path.ROOT : Path.parse(groupPathValue);
		String xsdName = DataModelFieldBridge.getXsdName(field);
		if (AddonStringUtils.isEmpty(xsdName)) {
			xsdName = normalizeXSDName(field.getName());
		}
		// The label is built only in the default locale; createFieldConfiguration then replaces it
		// on the record with one in every schema locale.
		return new DMLField(field.getName(), xsdName, defineLabelAndDescription(field.getLabel(), field.getDescription()),
				FieldType.parse(field.getSchemaTypeName()), DataModelFieldBridge.isPrimaryKey(field), groupPath,
				DataModelFieldBridge.getOrder(field));
	}

	/**
	 * Creates the record of a table of the data model in the table configuration.
	 */
	public Adaptation createTableConfiguration(final ProcedureContext procedureContext, final AdaptationTable dmlTableConfiguration,
			final PrimaryKey datamodelPrimaryKey, final DataModelTable table) throws OperationException {
		// The node supplies the name, XSD name, group path and order; the label is then replaced
		// by one formatted in every schema locale of the table configuration.
		final DMLTable tableNode = getTableNode(table);
		final DMLTableDAOBean tableBean = new DMLTableDAOBean(dmlTableConfiguration.getContainerAdaptation(), datamodelPrimaryKey,
				tableNode);
		tableBean.setLabelAndDescription(generateLabelAndDescription(table.getLabel(), table.getDescription(),
				dmlTableConfiguration.getTableNode().getSchemaLocales()));
		// The order is taken from the node, so the record and the node agree.
		tableBean.setOrder(Integer.valueOf(tableNode.getOrder()));
		// The record is created in the caller's procedure context, and any OperationException is
		// passed on unchanged.
		return tableBean.create(procedureContext);
	}

	/**
	 * Creates the record of a field of a table of the data model in the field configuration.
	 */
	public Adaptation createFieldConfiguration(final ProcedureContext procedureContext, final AdaptationTable dmlFieldConfiguration,
			final PrimaryKey tablePrimaryKey, final DataModelField field) throws OperationException, DataModelException {
		// getFieldNode may throw a DataModelException before any record is touched.
		final DMLField fieldNode = getFieldNode(field);
		final DMLFieldDAOBean fieldBean = new DMLFieldDAOBean(dmlFieldConfiguration.getContainerAdaptation(), tablePrimaryKey,
				fieldNode);
		// The label is formatted in every schema locale of the field configuration, not only the
		// default one.
		fieldBean.setLabelAndDescription(generateLabelAndDescription(field.getLabel(), field.getDescription(),
				dmlFieldConfiguration.getTableNode().getSchemaLocales()));
		fieldBean.setOrder(Integer.valueOf(fieldNode.getOrder()));
		// The record is created in the caller's procedure context; an OperationException aborts
		// before any later field.
		return fieldBean.create(procedureContext);
	}

	/**
	 * Fills the source structure with the data model record: its key, label and description, its
	 * tables and their fields.
	 */
	public void convertDataModelRecordToBean(final Adaptation dmlDataSet, final SourceStructure sourceStructure,
			final Adaptation datamodelRecord) throws DataModelException {
		// A null record leaves the structure untouched, tables included.
		if (datamodelRecord == null) {
			return;
		}
		// The primary key is set through the bridge, which ties the structure to its configuration
		// record.
		SourceStructureBridge.INSTANCE.setPrimarykey(sourceStructure, datamodelRecord.getOccurrencePrimaryKey());
		final LabelDescription labelDescription = (LabelDescription) datamodelRecord
				.get(DataModelPaths._DataModel._LabelAndDescription);
		// Label and description are copied only when the record has them; otherwise the structure
		// keeps its own.
		if (labelDescription != null) {
			sourceStructure.setLabel(labelDescription.getLabelAsUserMessage());
			sourceStructure.setDescription(labelDescription.getDescriptionAsUserMessage());
		}

		final AdaptationTable tableConfiguration = dmlDataSet.getTable(DataModelPaths._Table.getPathInSchema());
		final AdaptationTable fieldConfiguration = dmlDataSet.getTable(DataModelPaths._Field.getPathInSchema());
		final List<DataModelTable> tables = new ArrayList<DataModelTable>();
		final RequestResult tableResult = tableConfiguration
				.createRequestResult(generateRequestByForeignKey(DataModelPaths._Table._FKDataModel, datamodelRecord));
		try {
			Adaptation tableRecord;
			while ((tableRecord = tableResult.nextAdaptation()) != null) {
				final DMLTableDAOBean tableBean = new DMLTableDAOBean(dmlDataSet);
				// The DAO bean reads the record's columns; its getters below return those values.
				tableBean.load(tableRecord);
				final DataModelTable table = new DataModelTable(tableBean.getName());
				final LabelDescription tableLabel = tableBean.getLabelAndDescription();
				if (tableLabel != null) {
					table.setLabel(tableLabel.getLabelAsUserMessage());
					table.setDescription(tableLabel.getDescriptionAsUserMessage());
				}
				DataModelTableBridge.INSTANCE.setGroupPath(table, tableBean.getGroupPath());
				DataModelTableBridge.INSTANCE.setXSDPath(table, tableBean.getXSDPath());
				DataModelTableBridge.INSTANCE.setXSDName(table, tableBean.getXSDName());
				DataModelTableBridge.INSTANCE.setOrder(table,
						tableBean.getOrder() == null ? 0 : tableBean.getOrder().intValue());
				// The fields are read for each table while the table result is still open, so two
				// request results are open at the same time.
				table.setFields(readFields(dmlDataSet, fieldConfiguration, tableRecord));
				tables.add(table);
			}
		} finally {
			tableResult.close();
		}
		// The new list replaces any tables the structure had; it is empty when no table matched.
		sourceStructure.setTables(tables);
	}

	private List<DataModelField> readFields(final Adaptation dmlDataSet, final AdaptationTable fieldConfiguration,
			final Adaptation tableRecord) throws DataModelException {
		final List<DataModelField> fields = new ArrayList<DataModelField>();
		final RequestResult fieldResult = fieldConfiguration
				.createRequestResult(generateRequestByForeignKey(DataModelPaths._Field._FKTable, tableRecord));
		try {
			Adaptation fieldRecord;
			while ((fieldRecord = fieldResult.nextAdaptation()) != null) {
				final DMLFieldDAOBean fieldBean = new DMLFieldDAOBean(dmlDataSet);
				fieldBean.load(fieldRecord);
				final DMLField fieldNode = fieldBean.getNode();
				// The type name comes from the FieldType the bean parsed at load, so the schema
				// type name makes a round trip.
				final DataModelField field = new DataModelField(fieldNode.getName(),
						fieldNode.getType().getSchemaTypeName());
				final LabelDescription fieldLabel = fieldNode.getLabelAndDesciption();
				if (fieldLabel != null) {
					field.setLabel(fieldLabel.getLabelAsUserMessage());
					field.setDescription(fieldLabel.getDescriptionAsUserMessage());
				}
				DataModelFieldBridge.setPrimaryKey(field, fieldNode.isPrimaryKey());
				DataModelFieldBridge.setGroupPath(field, fieldNode.getGroupPath().format());
				// The XSD path is set from the group path as well, so both hold the same formatted
				// value.
				DataModelFieldBridge.setXsdPath(field, fieldNode.getGroupPath().format());
				DataModelFieldBridge.setXsdName(field, fieldNode.getXSDName());
				// The order comes from the node as an int, with no null check, unlike the table
				// order above.
				DataModelFieldBridge.setOrder(field, fieldNode.getOrder());
				fields.add(field);
			}
		} finally {
			// The result is closed even when loading a field fails.
			fieldResult.close();
		}
		return fields;
	}
}
