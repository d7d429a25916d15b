/*
 * Wraps one record of the data-model field table as a bean whose getters and setters read and
 * write column values by schema path through the inherited getValue, putValue and putPrimaryKey.
 * Foreign keys are kept as formatted primary-key strings. The resolver methods parse such a string
 * with PrimaryKey.parseString and then either load a typed bean through DAOBeanFactory from the
 * container table's dataset, or look up the raw record in a table supplied by
 * AdministrationItemModelUtils, returning null on any exception. loadValues copies a record's
 * columns into the bean through the same setters.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXDataType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXProperty;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelUtils;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

public final class DEXField extends DAOBean {

	public DEXField(Adaptation containerDataset) {
		super(containerDataset);
	}

	public DEXField(AdaptationTable containerTable) {
		super(containerTable);
	}

	public String getUuid() {
		return (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._Uuid);
	}

	/**
	 * Unlike every other setter here, the UUID goes through putPrimaryKey rather than putValue.
	 */
	public void setUuid(String uuid) {
		putPrimaryKey(DataExchangePaths._DataExchange_DataModel_Field._Uuid, uuid);
	}

	public String getCode() {
		return (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._Code);
	}

	public void setCode(String code) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._Code, code);
	}

	public String getFKTable() {
		return (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
	}

	public void setFKTable(String fKTable) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._FKTable, fKTable);
	}

	/**
	 * Parses the stored table key and loads it as a DEXTable from the dataset that holds this
	 * field's table. Any exception during parsing or loading, such as an unset or malformed key,
	 * is swallowed and yields null, so callers must check for null.
	 */
	public DEXTable getTable() {
		try {
			String fKTable = (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
			PrimaryKey pKTable = PrimaryKey.parseString(fKTable);
			return DAOBeanFactory.getInstance()
					.loadDAOBean(getContainerTable().getContainerAdaptation(), pKTable, DEXTable.class);
		} catch (DataExchangeException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Uses the same table key as getTable but returns the raw record from the table given by
	 * AdministrationItemModelUtils.getTable instead of a loaded bean. Any exception during parsing
	 * or lookup gives null.
	 */
	public Adaptation getReferencedTableRecord() {
		try {
			String fKTable = (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
			PrimaryKey pKTable = PrimaryKey.parseString(fKTable);
			AdaptationTable tableAdapTable = AdministrationItemModelUtils.getInstance()
					.getTable(getContainerTable().getContainerAdaptation());
			
			return tableAdapTable.lookupAdaptationByPrimaryKey(pKTable);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Parses the path key and looks it up in the path table from
	 * AdministrationItemModelUtils.getPathTable, returning the raw record, or null on any
	 * exception; getPath loads the same key as a DEXPath bean instead.
	 */
	public Adaptation getReferencedPathRecord() {
		try {
			String fKPath = (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
			PrimaryKey pKPath = PrimaryKey.parseString(fKPath);
			AdaptationTable pathAdapTable = AdministrationItemModelUtils.getInstance()
					.getPathTable(getContainerTable().getContainerAdaptation());
			
			return pathAdapTable.lookupAdaptationByPrimaryKey(pKPath);
		} catch (Exception e) {
			return null;
		}
	}

	public String getFKProperty() {
		return (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKProperty);
	}

	public void setFKProperty(String fKProperty) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._FKProperty, fKProperty);
	}

	/**
	 * Loads the referenced property as a DEXProperty bean from the container dataset; any
	 * exception during parsing or loading yields null.
	 */
	public DEXProperty getProperty() {
		try {
			String fKProperty = (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKProperty);
			PrimaryKey pKProperty = PrimaryKey.parseString(fKProperty);
			return DAOBeanFactory.getInstance()
					.loadDAOBean(getContainerTable().getContainerAdaptation(), pKProperty, DEXProperty.class);
		} catch (DataExchangeException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	public String getName() {
		return (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._Name);
	}

	public void setName(String name) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._Name, name);
	}

	@SuppressWarnings("unchecked")
	public List<DescriptionBean> getLabel() {
		return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_DataModel_Field._Label);
	}

	/**
	 * Reads the stored label list and leaves choosing the entry for the locale to the inherited
	 * getLabelOfDescriptionBean.
	 */
	public String getLabel(Locale locale) {
		List<DescriptionBean> objects = (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_DataModel_Field._Label);
		return getLabelOfDescriptionBean(locale, objects);
	}

	public void setLabel(List<DescriptionBean> label) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._Label, label);
	}

	public String getFKDataType() {
		return (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKDataType);
	}

	/**
	 * Turns the stored data-type key string straight into a DataType with DataType.parse, without
	 * reading any record; getDataType loads the full DEXDataType bean from the same key.
	 */
	public DataType getDataExchangeDataType() {
		String fkDataType = (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKDataType);
		return DataType.parse(fkDataType);
	}

	public void setFKDataType(String fKDataType) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._FKDataType, fKDataType);
	}

	/**
	 * Any exception during parsing or loading yields null rather than propagating.
	 */
	public DEXDataType getDataType() {
		try {
			String fKDataType = (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKDataType);
			PrimaryKey pKDataType = PrimaryKey.parseString(fKDataType);
			return DAOBeanFactory.getInstance()
					.loadDAOBean(getContainerTable().getContainerAdaptation(), pKDataType, DEXDataType.class);
		} catch (DataExchangeException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	public Integer getOrder() {
		return (Integer) getValue(DataExchangePaths._DataExchange_DataModel_Field._Order);
	}

	public void setOrder(Integer order) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._Order, order);
	}

	public String getFKPath() {
		return (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
	}

	public void setFKPath(String fKPath) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._FKPath, fKPath);
	}

	/**
	 * Resolves the path key to a DEXPath bean; DEXFieldFactory.getField relies on this and skips
	 * fields whose path resolves to null.
	 */
	public DEXPath getPath() {
		try {
			String fKPath = (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
			PrimaryKey pKPath = PrimaryKey.parseString(fKPath);
			return DAOBeanFactory.getInstance()
					.loadDAOBean(getContainerTable().getContainerAdaptation(), pKPath, DEXPath.class);
		} catch (DataExchangeException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * An unset flag counts as not removed, so this never returns null. The other Boolean getters
	 * below return the stored value as is and may return null, which throws if unboxed.
	 */
	public Boolean isRemoved() {
		Boolean isRemoved = (Boolean) getValue(DataExchangePaths._DataExchange_DataModel_Field._IsRemoved);
		return isRemoved == null ? Boolean.FALSE : isRemoved;
	}

	public void setRemoved(Boolean isRemoved) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._IsRemoved, isRemoved);
	}

	public List<DescriptionBean> getDescription() {
		return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_DataModel_Field._Description);
	}

	public void setDescription(List<DescriptionBean> description) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._Description, description);
	}

	public Boolean isComplex() {
		return (Boolean) getValue(DataExchangePaths._DataExchange_DataModel_Field._IsComplex);
	}

	public void setComplex(Boolean isComplex) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._IsComplex, isComplex);
	}

	public Boolean isTerminal() {
		return (Boolean) getValue(DataExchangePaths._DataExchange_DataModel_Field._IsTerminal);
	}

	public void setTerminal(Boolean isTerminal) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._IsTerminal, isTerminal);
	}

	public Boolean isUnderTerminal() {
		return (Boolean) getValue(DataExchangePaths._DataExchange_DataModel_Field._IsUnderTerminalNode);
	}

	public void setUnderTerminal(Boolean isUnderTerminal) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._IsUnderTerminalNode, isUnderTerminal);
	}

	public Boolean isList() {
		return (Boolean) getValue(DataExchangePaths._DataExchange_DataModel_Field._IsList);
	}

	public void setList(Boolean isList) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._IsList, isList);
	}

	public String getFKField() {
		return (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKField);
	}

	/**
	 * Resolves the parent field. An empty key returns null before any parsing, so a top-level
	 * field whose parent key was stored as an empty string by DEXFieldFactory resolves to null
	 * without an exception. Otherwise any exception during parsing or loading also gives null.
	 */
	public DEXField getField() {
		try {
			String fKField = (String) getValue(DataExchangePaths._DataExchange_DataModel_Field._FKField);
			if (AddonStringUtils.isEmpty(fKField)) {
				return null;
			}
			PrimaryKey pKField = PrimaryKey.parseString(fKField);
			return DAOBeanFactory.getInstance()
					.loadDAOBean(getContainerTable().getContainerAdaptation(), pKField, DEXField.class);
		} catch (DataExchangeException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	public void setFKField(String fKField) {
		putValue(DataExchangePaths._DataExchange_DataModel_Field._FKField, fKField);
	}

	@Override
	protected void loadValues(Adaptation record) {
		setUuid((String) record.get(DataExchangePaths._DataExchange_DataModel_Field._Uuid));
		setCode((String) record.get(DataExchangePaths._DataExchange_DataModel_Field._Code));
		setFKTable((String) record.get(DataExchangePaths._DataExchange_DataModel_Field._FKTable));
		setFKProperty((String) record.get(DataExchangePaths._DataExchange_DataModel_Field._FKProperty));
		setName((String) record.get(DataExchangePaths._DataExchange_DataModel_Field._Name));
		// The label and description columns are cast unchecked to lists of DescriptionBean, the
		// same type setLabel and setDescription accept.
		@SuppressWarnings("unchecked")
		List<DescriptionBean> lstLabel = (List<DescriptionBean>) record
				.get(DataExchangePaths._DataExchange_DataModel_Field._Label);
		setLabel(lstLabel);
		setFKDataType((String) record.get(DataExchangePaths._DataExchange_DataModel_Field._FKDataType));
		setOrder((Integer) record.get(DataExchangePaths._DataExchange_DataModel_Field._Order));
		setFKPath((String) record.get(DataExchangePaths._DataExchange_DataModel_Field._FKPath));
		setRemoved((Boolean) record.get(DataExchangePaths._DataExchange_DataModel_Field._IsRemoved));
		@SuppressWarnings("unchecked")
		List<DescriptionBean> lstDescription = (List<DescriptionBean>) record
				.get(DataExchangePaths._DataExchange_DataModel_Field._Description);
		setDescription(lstDescription);
		setComplex((Boolean) record.get(DataExchangePaths._DataExchange_DataModel_Field._IsComplex));
		setTerminal((Boolean) record.get(DataExchangePaths._DataExchange_DataModel_Field._IsTerminal));
		setUnderTerminal((Boolean) record.get(DataExchangePaths._DataExchange_DataModel_Field._IsUnderTerminalNode));
		setList((Boolean) record.get(DataExchangePaths._DataExchange_DataModel_Field._IsList));
		setFKField((String) record.get(DataExchangePaths._DataExchange_DataModel_Field._FKField));
	}

	/**
	 * Returns the schema path of the data-model field table, the table the getters and setters
	 * read from and write to.
	 */
	@Override
	public Path getAdaptationTablePath() {
		return DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema();
	}
}
