/*
 * Wraps one record of the field table as a DAOBean: each getter and setter reads or writes a
 * single column through getValue and putValue, keyed by the generated schema path for that column.
 * loadValues copies every column of a fetched record into the bean through the setters. The
 * foreign-key columns are stored as formatted primary-key strings, and getTable, getProperty,
 * getDataType and getPath turn them into loaded beans through DAOBeanFactory, returning null when
 * that fails. getAdaptationTablePath supplies the schema path of the table these records belong
 * to.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DataExchange_DataType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_Property;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths._DataExchange_DataModel_Field;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * A table containing the specification of the fields to be considered when copying data
 */
public final class DataExchange_Field extends DAOBean {

    /** Creates a new instance */
    public DataExchange_Field(Adaptation containerDataset) {
        super(containerDataset);
    }

    /** Creates a new instance */
    public DataExchange_Field(AdaptationTable containerTable) {
        super(containerTable);
    }

    /** READONLY * TECHNICAL: This record unique identifier. */
    public String getUuid() {
        return (String) getValue(_DataExchange_DataModel_Field._Uuid);
    }

    public void setUuid(String uuid) {
        putValue(_DataExchange_DataModel_Field._Uuid, uuid);
    }

    /**
     * * This is technical. The user does not notion of this object the user sees the Name/Label
     */
    public String getCode() {
        return (String) getValue(_DataExchange_DataModel_Field._Code);
    }

    public void setCode(String code) {
        putValue(_DataExchange_DataModel_Field._Code, code);
    }

    /** * The table for which this field is defined */
    public String getFKTable() {
        return (String) getValue(_DataExchange_DataModel_Field._FKTable);
    }

    public void setFKTable(String fKTable) {
        putValue(_DataExchange_DataModel_Field._FKTable, fKTable);
    }

    /**
     * Parses the stored FKTable string into a PrimaryKey and loads the matching
     * DataExchange_Table. Any exception from parsing or loading is swallowed and null is returned,
     * so callers cannot tell an unset key from a dangling or malformed one and must null-check the
     * result.
     */
    public DataExchange_Table getTable() {
        try{
            String value = (String) getValue(_DataExchange_DataModel_Field._FKTable);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            // The referenced record is looked up in the dataset that holds this bean's container
            // table, so the target table record must live in that same dataset.
            return DAOBeanFactory
                .getInstance()
                    .loadDAOBean(
                            this.getContainerTable().getContainerAdaptation(),
                            primaryKey,
                            DataExchange_Table.class);
        } catch (DataExchangeException ex) {
        } catch (Exception ex) {
        }
        return null;
    }

    /** * The "SemanticModel.Property" this field is mapped to */
    public String getFKProperty() {
        return (String) getValue(_DataExchange_DataModel_Field._FKProperty);
    }

    public void setFKProperty(String fKProperty) {
        putValue(_DataExchange_DataModel_Field._FKProperty, fKProperty);
    }

    /**
     * Follows the same pattern as getTable: it parses FKProperty, loads the DataExchange_Property
     * from the container table's dataset, and returns null on any failure.
     */
    public DataExchange_Property getProperty() {
        try{
            String value = (String) getValue(_DataExchange_DataModel_Field._FKProperty);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory
                .getInstance()
                    .loadDAOBean(
                            this.getContainerTable().getContainerAdaptation(),
                            primaryKey,
                            DataExchange_Property.class);
        } catch (DataExchangeException ex) {
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * This name is used in the exported package When left empty, the name is infered from the
     * property itself.
     */
    public String getName() {
        return (String) getValue(_DataExchange_DataModel_Field._Name);
    }

    public void setName(String name) {
        putValue(_DataExchange_DataModel_Field._Name, name);
    }
    
    /** * READONLY * */
    @SuppressWarnings("unchecked")
    public List<DescriptionBean> getLabel() {
        return (List<DescriptionBean>) getValue(_DataExchange_DataModel_Field._Label);
    }

    /** * READONLY * */
    public String getLabel(Locale locale) {
        // Picks the entry for the given locale from the stored label list through the inherited
        // getLabelOfDescriptionBean helper. How a missing locale or a null list is handled is
        // decided by that helper, not here.
        return getLabelOfDescriptionBean(
                locale, (List<DescriptionBean>) getValue(_DataExchange_DataModel_Field._Label));
    }

    public void setLabel(List<DescriptionBean> label) {
        putValue(_DataExchange_DataModel_Field._Label, label);
    }

    /** * Data type of the field. */
    public String getFKDataType() {
        return (String) getValue(_DataExchange_DataModel_Field._FKDataType);
    }

    public void setFKDataType(String fKDataType) {
        putValue(_DataExchange_DataModel_Field._FKDataType, fKDataType);
    }

    /**
     * Resolves FKDataType to a DataExchange_DataType in the same way as the other reference
     * getters. Exceptions are discarded and null is returned.
     */
    public DataExchange_DataType getDataType() {
        try{
            String value = (String) getValue(_DataExchange_DataModel_Field._FKDataType);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory
                .getInstance()
                    .loadDAOBean(
                            this.getContainerTable().getContainerAdaptation(),
                            primaryKey,
                            DataExchange_DataType.class);
        } catch (DataExchangeException ex) {
        } catch (Exception ex) {
        }
        return null;
    }

    /** * Rank in the subset is only used for ordering the fields */
    public Integer getOrder() {
        return (Integer) getValue(_DataExchange_DataModel_Field._Order);
    }

    public void setOrder(Integer order) {
        putValue(_DataExchange_DataModel_Field._Order, order);
    }

    /**
     * * If the field is a nested property of an association, this is used.
     */
    public String getFKPath() {
        return (String) getValue(_DataExchange_DataModel_Field._FKPath);
    }

    public void setFKPath(String fKPath) {
        putValue(_DataExchange_DataModel_Field._FKPath, fKPath);
    }

    /**
     * Resolves FKPath to its DataExchange_Path bean, looked up in the dataset of the container
     * table. Any load or parse failure gives null rather than an exception.
     */
    public DataExchange_Path getPath() {
        try{
            String value = (String) getValue(_DataExchange_DataModel_Field._FKPath);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory
                .getInstance()
                    .loadDAOBean(
                            this.getContainerTable().getContainerAdaptation(),
                            primaryKey,
                            DataExchange_Path.class);
        } catch (DataExchangeException ex) {
        } catch (Exception ex) {
        }
        return null;
    }
    
    /** When set to 'true', it is ignored (soft delete) */
    public Boolean isRemoved() {
        // A null or unset IsRemoved value is reported as FALSE, so this getter never returns null.
        // For example, after setRemoved(null) it still returns FALSE and the record counts as
        // active.
        Boolean value = ((Boolean) getValue(_DataExchange_DataModel_Field._IsRemoved));
        return value == null ? Boolean.FALSE : value;
    }

    /**
     * Stores the value exactly as given, null included. Only the getter maps null to FALSE.
     */
    public void setRemoved(Boolean isRemoved) {
        putValue(_DataExchange_DataModel_Field._IsRemoved, isRemoved);
    }

    /** Description */
    @SuppressWarnings("unchecked")
    public List<DescriptionBean> getDescription() {
        return (List<DescriptionBean>) getValue(_DataExchange_DataModel_Field._Description);
    }

    public void setDescription(List<DescriptionBean> description) {
        putValue(_DataExchange_DataModel_Field._Description, description);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadValues(Adaptation record) {
        // Copies each column from the record into this bean through the matching setter, so the
        // bean's values reflect that record afterwards. Each cast assumes the column's stored
        // type, and a value of another type would fail with a ClassCastException.
        this.setUuid(
                (String)
                        record.get(
                                _DataExchange_DataModel_Field._Uuid));
        this.setCode(
                (String)
                        record.get(
                                _DataExchange_DataModel_Field._Code));
        this.setFKTable(
                (String)
                        record.get(
                                _DataExchange_DataModel_Field._FKTable));
        this.setFKProperty(
                (String) 
                        record.get(
                                _DataExchange_DataModel_Field._FKProperty));
        this.setName(
                (String)
                        record.get(
                                _DataExchange_DataModel_Field._Name));
        // The label and description columns are stored as whatever list object record.get returns.
        // Changing such a list through the bean therefore acts on that same object.
        this.setLabel(
                (List<DescriptionBean>)
                        record.get(_DataExchange_DataModel_Field._Label));
        this.setFKDataType(
                (String)
                        record.get(
                                _DataExchange_DataModel_Field._FKDataType));
        this.setOrder(
                (Integer)
                        record.get(
                                _DataExchange_DataModel_Field._Order));
        this.setFKPath(
                (String)
                        record.get(
                                _DataExchange_DataModel_Field._FKPath));
        // The raw Boolean, possibly null, is kept here. The soft-delete rule that treats null as
        // not removed is applied only when isRemoved is read.
        this.setRemoved(
                (Boolean)
                        record.get(
                                _DataExchange_DataModel_Field._IsRemoved));
        this.setDescription(
                (List<DescriptionBean>)
                        record.get(_DataExchange_DataModel_Field._Description));
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Path getAdaptationTablePath() {
		// Returns the generated schema path of the field table, which identifies the table whose
		// records this bean maps.
		return _DataExchange_DataModel_Field.getPathInSchema();
	}
}
