package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FieldType;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelField;
import com.valbenia.addon.dml.DataModelFieldBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

/**
 * Responsibility: Accumulate field definition attributes as they are mapped from import files.
 * 
 * During import processing, field attributes may be encountered in different orders or across
 * different rows/cells. This class accumulates these attributes before creating a complete
 * field definition.
 * 
 * Attributes accumulated:
 * - Name: Field name
 * - XSD Name: Field name in XSD schema (derived from field name)
 * - Data Type: XML Schema data type
 * - Primary Key: Whether field is a primary key
 * - Group Path: XSD path for the field
 * 
 * The class tracks which attributes have been set and can create a DMLFieldDAOBean or a
 * DataModelField from the accumulated values.
 */
public final class FieldDefinition
    {
    /**
     * Stays null until a "field name" cell is read. getDataModelField passes it on as is.
     */
    private String name;
    private final XSDField xsdField = new XSDField();
    private FieldType dataType;
    private Boolean primaryKey;
    
    private boolean nameTraversed;
    /**
     * The traversed flags record which setters were called and are independent of the stored
     * values. isEmpty checks the values instead.
     */
    private boolean dataTypeTraversed;
    private boolean primaryKeyTraversed;
    private boolean groupPathTraversed;
    
    /**
     * Default constructor.
     */
    public FieldDefinition()
        {
        this.nameTraversed = false;
        this.dataTypeTraversed = false;
        this.primaryKeyTraversed = false;
        this.groupPathTraversed = false;
        }
    
    /**
     * Get configurations of field.
     * @param configDataset Instance of configuration dataset.
     * @param pkTable PrimaryKey of table.
     * @return Configurations of field.
     */
    public DMLFieldDAOBean getFieldBean(Adaptation configDataset,PrimaryKey pkTable)
        {
        DMLFieldDAOBean fieldBean = new DMLFieldDAOBean(configDataset);
        // pkTable must not be null. Its formatted form becomes the reference to the owning table.
        fieldBean.setFKTable(pkTable.format());
        
        fieldBean.setName(this.getName());

        String groupPath = this.getGroupPath();
        // A missing group path falls back to DMLConstants.SLASH. The same value is used as both
        // the group path and the XSD path.
        if(AddonStringUtils.isEmpty(groupPath)) {
            groupPath = DMLConstants.SLASH;
        }
        fieldBean.setGroupPath(groupPath);
        fieldBean.setXSDName(this.getXsdName()); 
        fieldBean.setXSDPath(groupPath);
        fieldBean.setType(this.getDataType());
        fieldBean.setIsPrimaryKey(this.isPrimaryKey());
        return fieldBean;
        }
    
    /**
     * Get data model field.
     * @param rowIndex row index.
     * @return field of data model.
     */
    public DataModelField getDataModelField(int rowIndex)
        {
        // getDataType defaults to STRING, so a field without a type cell still gets a schema type
        // name.
        DataModelField dataModelField = new DataModelField(this.name, this.getDataType().getSchemaTypeName());
        String groupPath = this.getGroupPath();
        if(AddonStringUtils.isEmpty(groupPath))
            {
            groupPath = DMLConstants.SLASH;
            }
    
        DataModelFieldBridge.setGroupPath(dataModelField, groupPath);
        DataModelFieldBridge.setXsdName(dataModelField, this.getXsdName());
        DataModelFieldBridge.setXsdPath(dataModelField, groupPath);
        DataModelFieldBridge.setPrimaryKey(dataModelField, this.isPrimaryKey());
        // The row index becomes the field order, so fields keep the order of their source rows.
        DataModelFieldBridge.setOrder(dataModelField, rowIndex);
        
        return dataModelField;
        }
    
    /**
     * Get XSD field.
     * @return XSD field.
     */
    public XSDField getXSDField()
    	{
    	return this.xsdField;
    	}
    
    /**
     * Has all attributes of field
     * @return True: has all required attributes, otherwise false.
     */
    public boolean isAllAttributesTraversed()
        {
        // check name, primaryKey, type, groupPath
        return this.nameTraversed && this.primaryKeyTraversed && this.dataTypeTraversed && this.groupPathTraversed;
        }
    
    /**
     * Is not any attributes set yet.
     * @return True: no attributes set, otherwise false.
     */
    public boolean isAllAttributesNonTraverse()
    	{
    	return !this.nameTraversed && !this.primaryKeyTraversed && !this.dataTypeTraversed && !this.groupPathTraversed;
    	}
    
    /**
     * Check whether field is empty or not.
     * @return True: All values aren't set, otherwise false.
     */
    public boolean isEmpty()
        {
        // Compares stored values, not flags. An empty data type cell still stores STRING, so the
        // field no longer counts as empty.
        return this.name == null && this.dataType == null && this.primaryKey == null && this.xsdField.getGroupPath() == null;
        }
    
    /**
     * Add value from a cell.
     * @param sheetName Name of sheet(or table name for ddl source and header name for xml source).
     * @param rowIndex Index of row.
     * @param cellIndex Index of cell.
     * @param headerName Header name of the current cell.
     * @param value Value of cell.
     * @throws DataModelException Invalid value.
     */
    public void addValue(String sheetName, int rowIndex, int cellIndex, String headerName, String value) throws DataModelException
        {
        // Headers are matched case-insensitively in DMLConstants.DEFAULT_LOCALE. Headers matching
        // none of the four names are ignored. headerName must not be null.
        boolean cellEmpty = AddonStringUtils.isEmpty(value);
        if("field name".equals(headerName.toLowerCase(DMLConstants.DEFAULT_LOCALE)))
            {
            if(cellEmpty)
                {
                // Messages use 1-based positions, so row index 0 and cell index 2 are reported as
                // row 1, cell 3.
                throw new DataModelException(
                                DataModelerErrorMessages.get_Import_Error_ValueOfCellIsNotCorrect(sheetName, rowIndex + 1,
                                                cellIndex + 1));
                }
            
            // The name is kept verbatim. Only the XSD name receives the normalized form.
            String xsdName = DMLUtils.getInstance().normalizeXSDName(value);
            this.setName(value);
            this.setXsdName(xsdName);
            }
        else if("data type".equals(headerName.toLowerCase(DMLConstants.DEFAULT_LOCALE)))
            {
            if(cellEmpty)
                {
                // An empty cell still counts as a data type read, with STRING as the value.
                this.setDataType(FieldType.STRING);
                }
            else
                {
                try
                    {
                    this.setDataType(FieldType.parse(value));
                    }
                catch(DataModelException ex)
                    {
                    // The parser's exception is replaced by one that names the sheet, row and
                    // cell.
                    throw new DataModelException(
                                    DataModelerErrorMessages.get_Import_Error_UnkownFieldType(sheetName, rowIndex + 1, cellIndex + 1));
                    }
                }
            }
        else if("is primary key".equals(headerName.toLowerCase(DMLConstants.DEFAULT_LOCALE)))
            {
            // Matching is case-sensitive: only the exact "Yes" and "No" are accepted, so "yes"
            // fails. An empty cell means No.
            if(AddonStringUtils.isEmpty(value) || "No".equals(value))
                {
                this.setPrimaryKey(Boolean.FALSE);
                }
            else if("Yes".equals(value))
                {
                this.setPrimaryKey(Boolean.TRUE);
                }
            else
                {
                throw new DataModelException(
                                DataModelerErrorMessages.get_Import_Error_ValueOfCellIsNotCorrect(sheetName, rowIndex + 1,
                                                cellIndex + 1));
                }
            }
        else if("group path".equals(headerName.toLowerCase(DMLConstants.DEFAULT_LOCALE)))
            {
            if(cellEmpty)
                {
                // An empty cell maps to the formatted Path.ROOT.
                this.setGroupPath(Path.ROOT.format());
                }
            else if(value.matches("(/[a-zA-Z_][-a-zA-Z0-9_.]*)*"))
                {
                // Accepts zero or more "/segment" parts. Each segment starts with a letter or
                // underscore, then letters, digits, '-', '_' or '.'. For example,
                // "/address/street_1" passes, while "address" and "/1a" fail.
                this.setGroupPath(value);
                }
            else
                {
                throw new DataModelException(
                                DataModelerErrorMessages.get_Import_Error_ValueOfCellIsNotCorrect(sheetName, rowIndex + 1,
                                                cellIndex + 1));
                }
            }
        }
    
    public String getName()
        {
        return name;
        }
    
    public void setName(String name)
        {
        this.name = name;
        }
    
    public FieldType getDataType()
        {
        // An unset type reads as STRING without setting the traversed flag.
        if(this.dataType == null)
        	{
            return FieldType.STRING;
            }
        
        return this.dataType;
        }
    
    public void setDataType(FieldType type)
        {
        this.dataType = type;
        this.dataTypeTraversed = true;
        }
    
    private Boolean isPrimaryKey()
        {
        // An unset primary key reads as false.
        if(this.primaryKey == null)
        	{
            return Boolean.FALSE;
            }
        
        return primaryKey;
        }
    
    public void setPrimaryKey(Boolean primaryKey)
        {
        this.primaryKey = primaryKey;
        this.primaryKeyTraversed = true;
        }
    
    public String getGroupPath()
        {
        return this.xsdField.getGroupPath();
        }
    
    public void setGroupPath(String groupPath)
        {
        // Stored in the shared XSDField, so changes made through getXSDField() show up here too.
        this.xsdField.setGroupPath(groupPath);
        this.groupPathTraversed = true;
        }
    
    public String getXsdName()
        {
        return this.xsdField.getXsdName();
        }
    
    public void setXsdName(String name)
        {
        this.xsdField.setXsdName(name);
        this.nameTraversed = true;
        }
    }
