package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller.FieldDefinition;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller.XSDField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FieldType;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelField;
import com.valbenia.addon.dml.DataModelFieldBridge;
import com.valbenia.addon.dml.DataModelTable;
import com.valbenia.addon.dml.DataModelTableBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The result of the import Excel handler which creates Data model tables and fields
 * 
 */
public final class DMLImportExcelHandlerForDataModel implements SpreadsheetHandler
{
    /**
     * When true, labels and descriptions of tables and fields are generated from their normalized
     * names for every locale in schemaLocales.
     */
    private final boolean optionApplyFieldNameForLabel;

    private final List<Locale> schemaLocales;

    // Exception which occurs if any error occurs when processing Excel file.
    private DataModelException exception;

    // The name of current sheet.
    private String currentSheetName;

    // The flag indicated whether reading data are finished in the current sheet or not.
    private boolean currentSheetFinished;

    // The flag indicated whether reading data of the current row is finished or not.
    private boolean currentRowFinished;
    
    // Set of XSD table names already created from sheet names
    private final Set<String> xsdSheetNames;

    // List of header cell values.
    private List<String> headerCellValues;

    // FieldDefinition of row is currently being processed.
    private FieldDefinition currentRowDefinition;

    // Map store data structure template header and their column indexes
    private Map<Integer, String> structureMapping;

    // Set of XSD fields used to detect duplicated XSD names.
    private final Set<XSDField> xsdFields;

    // Set the boolean variable = true if currentSheet is using data structure template
    private boolean isStructureTemplate;

    // Set the boolean variable = true if currentSheet has been reading all column names
    private boolean isColumnHeaderTraversed;
    
    // DataModelTable is currently being processed for current sheet.
    private DataModelTable dataModelTable;

    // The list of Table which will be used for generating Data model tables.
    private final Set<DataModelTable> dataModelTables;

    // The list of fields of each Table which will be used for generating Data model fields.
    private final Set<DataModelField> dataModelFields;

    /**
     * The constructor of this class.
     * 
     * @param optionApplyFieldNameForLabel
     *            Options to generate labels for tables and fields.
     * @param schemaLocales
     *            Schema locales used to create data model tables and fields.
     */
    public DMLImportExcelHandlerForDataModel(final boolean optionApplyFieldNameForLabel, final List<Locale> schemaLocales)
    {
        this.optionApplyFieldNameForLabel = optionApplyFieldNameForLabel;
        // This set is never cleared, so XSD table names must be unique across all sheets of the
        // workbook. Two sheet names that normalize to the same XSD name fail on the second one.
        this.xsdSheetNames = new HashSet<>();
        this.schemaLocales = schemaLocales;
        // Linked sets keep insertion order, so tables come out in sheet order and fields in column
        // or row order.
        this.dataModelTables = new LinkedHashSet<>();
        this.dataModelFields = new LinkedHashSet<>();
        this.xsdFields = new HashSet<>();
        this.dataModelTable = null;
        this.isColumnHeaderTraversed = false;
        this.isStructureTemplate = false;
    }

    public final Set<DataModelTable> getResult()
    {
        return this.dataModelTables;
    }

    public final DataModelException getException()
    {
        return this.exception;
    }

    /**
     * Every callback returns early once an exception is stored, so the first error stops the rest
     * of the import and is the one reported.
     */
    public boolean hasError()
    {
        return this.exception != null;
    }

    /**
     * Stores the exception which occurred while processing the Excel file.
     * 
     * @param ex Exception occurs when processing the Excel file.
     */
    private void addException(final DataModelException ex)
    {
        this.exception = ex;
    }

    /**
     * Gets list of Data model tables which is used for the table of the Data model tables.
     * 
     * @return The List of {@link DataModelTable}.
     */
    public Set<DataModelTable> getDataModelTables()
    {
        return this.dataModelTables;
    }
    
    /**
     * <p>
     * It is executed at the beginning of every sheet. At the beginning of sheet, this method prepared all required information to start read data from sheet.
     * </p>
     * 
     * @param sheetName  The name of the current sheet.
     * @param sheetIndex  The index of the current sheet.
     */
    @Override
    public void startSheet(final String sheetName, final int sheetIndex)
    {
        if (this.hasError())
        {
            return;
        }

        try
        {
            if (AddonStringUtils.isEmpty(sheetName))
            {
                // sheetIndex is zero-based, so the message shows the one-based sheet position.
                final UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Error_NameOfSheetIsNotValid(sheetIndex + 1);
                throw new DataModelException(errorMessage);
            }
            if (sheetIndex < 0)
            {
                final UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Error_NameOfSheetIsNotValid(sheetIndex);
                throw new DataModelException(errorMessage);
            }

            // Initiate prerequisite data for processing current sheet.
            this.currentSheetFinished = false;
            this.currentRowFinished = false;
            this.currentSheetName = sheetName;

            // Per-sheet state is reset here. dataModelFields is not; it is emptied in endSheet
            // after the table is built.
            this.structureMapping = new LinkedHashMap<>();
            this.headerCellValues = new ArrayList<>();
            this.xsdFields.clear();
            this.isStructureTemplate = false;
            this.isColumnHeaderTraversed = false;
        }
        catch (final DataModelException ex)
        {
            this.currentSheetFinished = true;
            
            // Logs error.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            this.addException(ex);
        }
        catch (final Exception ex)
        {
            this.currentSheetFinished = true;

            final DataModelException dmlEx = new DataModelException(ex);

            // Logs error.
            AdixLogger.getLoggingCategory().error(dmlEx.getUserMessage(), ex);
            this.addException(dmlEx);
        }
    }

    @Override
    public void startRow(final int rowIndex)
    {
        if (this.hasError() || this.currentSheetFinished || rowIndex < 0)
        {
            return;
        }

        // Despite its name, headerCellValues collects the non-empty values of the current row,
        // whether header or data. endRow uses it to detect blank rows.
        this.currentRowDefinition = new FieldDefinition();
        this.headerCellValues = new ArrayList<>();
        this.currentRowFinished = false;
    }

    @Override
    public void processCell(final int rowIndex, final int columnIndex, final String cellValue)
    {
        // Check whether to ignore the current row or not.
        if (this.hasError() || this.currentSheetFinished || this.currentRowFinished)
        {
            return;
        }
        
        // If the current row has empty value in columnIndex, ignore it.
        final boolean emptyCell = AddonStringUtils.isEmpty(cellValue);
        // Empty cells are never stored, so headerCellValues holds only non-empty trimmed values,
        // and positions in it shift left past any blank column.
        if (emptyCell)
        {
            return;
        }

        try
        {
            if (this.isColumnHeaderTraversed)
            {
                if (this.isStructureTemplate)
                {
                    this.headerCellValues.add(cellValue.trim());
                    // structureMapping keys are positions among the non-empty header values, but
                    // the lookup uses the raw column index. The attribute lines up with its column
                    // only when no blank cell comes before the header values.
                    this.currentRowDefinition.addValue(this.currentSheetName, rowIndex, columnIndex,
                            this.structureMapping.get(columnIndex), cellValue.trim()
                    );
                    // Once the definition has all its attributes, the field is added right away
                    // and the remaining cells of the row are ignored.
                    if (this.currentRowDefinition.isAllAttributesTraversed())
                    {
                        this.checkAndAddFieldBean(rowIndex);
                        this.currentRowFinished = true;
                    }
                }
                else
                {                    
                    this.currentRowFinished = true;
                    this.currentSheetFinished = true;
                }
            }
            else
            {
                this.headerCellValues.add(cellValue.trim());
            }
        }
        catch (final DataModelException ex)
        {        
            // The row stops here, and the stored error halts all later callbacks.
            this.currentRowFinished = true;
            this.addException(ex);
        }
    }

    /**
     * Check is Excel is in data value template or structure information template.
     * 
     * @param headerCellValues List of header cell values
     * @return True if Excel file is data value template type, otherwise return false.
     * @throws DataModelException WHen importing Excel is not correct.
     */
    private boolean isDataValueTemplate(final List<String> headerCellValues) throws DataModelException
    {
        int countCell = 0;
        //
        // Check header of excel file.
        // Excel is considered as structure information template if all header column values are in DataStructureTemplate fields, otherwise this excel file
        // is considered as Data value template type and return to {@code true}.
        // Also, store values to structure mapping. Example: <1, field name>.
        //
        for (final String headerCellValue : headerCellValues)
        {
            // We should not consider more than 4 column.
            if (countCell == 4)
            {
                break;
            }
            // Lower-casing uses a fixed locale rather than the JVM default, so the match against
            // the template names is case-insensitive and does not depend on the server locale.
            final String cellName = headerCellValue.toLowerCase(DMLConstants.DEFAULT_LOCALE);

            // If header of column not in four element of structure information, it is data value template type.
            if (!DMLConstants.EXCEL_TEMPLATE.DATA_STRUCTURE_TEMPLATE.FIELDS.contains(cellName))
            {
                return true;
            }

            // If duplicated header, it is data value template type.
            if (this.structureMapping.values().contains(cellName))
            {
                return true;
            }

            this.structureMapping.put(countCell, cellName);
            countCell++;
        }

        // If we traverse done but the size of structure information mapping is not equals four, it is not a correct structure information template.
        if (this.structureMapping.size() < 4)
        {
            String missingField = "";
            for (final String field : DMLConstants.EXCEL_TEMPLATE.DATA_STRUCTURE_TEMPLATE.FIELDS)
            {
                if (!this.structureMapping.values().contains(field))
                {
                    missingField = field;
                    break;
                }
            }

            // generate error message
            final UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Error_IncorrectDataStructureTemplate(this.currentSheetName,
                    missingField);

            throw new DataModelException(errorMessage);
        }
        return false;
    }

    /**
     * <p>
     * Example excel file in data value template type
     * </p>
     * <p>
     * <table style="padding:3px; margin:12px; border:1px solid black; border-collapse:collapse;">
     * <tr style="border:1px solid black; border-collapse:collapse;">
     * <td>IDType_Code</td>
     * <td>IDType</td>
     * <td>IDType_x</td>
     * <td>Gender_Code</td>
     * <td>Gender</td>
     * <td>Gender_x</td>
     * <td>Race_Code</td>
     * </tr>
     * <tr style="border:1px solid black; border-collapse:collapse;">
     * <td>Drivers_License</td>
     * <td>EDUCATION</td>
     * <td>Drivers_License</td>
     * <td>E</td>
     * <td>Bachelor's Degree</td>
     * <td>Bachelor's Degree</td>
     * <td>A</td>
     * </tr>
     * <tr style="border:1px solid black; border-collapse:collapse;">
     * <td>Drivers_License</td>
     * <td>EDUCATION</td>
     * <td>Drivers_License</td>
     * <td>E</td>
     * <td>Bachelor's Degree</td>
     * <td>Bachelor's Degree</td>
     * <td>A</td>
     * </tr>
     * <tr style="border:1px solid black; border-collapse:collapse;">
     * <td>Drivers_License</td>
     * <td>EDUCATION</td>
     * <td>Drivers_License</td>
     * <td>E</td>
     * <td>Bachelor's Degree</td>
     * <td>Bachelor's Degree</td>
     * <td>A</td>
     * </tr>
     * <tr style="border:1px solid black; border-collapse:collapse;">
     * <td>.....</td>
     * <td>.....</td>
     * <td>.....</td>
     * <td>.....</td>
     * <td>.....</td>
     * <td>.....</td>
     * <td>.....</td>
     * </tr>
     * <tr style="border:1px solid black; border-collapse:collapse;">
     * <td><b style="font-size:25px">Field Name 1</b></td>
     * <td><b style="font-size:25px">Field Name 2</b></td>
     * <td><b style="font-size:25px">Field Name 3</b></td>
     * <td><b style="font-size:25px">Field Name 4</b></td>
     * <td><b style="font-size:25px">Field Name 5</b></td>
     * <td><b style="font-size:25px">Field Name 6</b></td>
     * <td><b style="font-size:25px">Field Name 7</b></td>
     * </tr>
     * </table>
     * </p>
     * <p>
     * In example table, the first row is header of the excel file. After being thought as data value template type, the list of headerCellValues are processed by makes
     * each cellValues in list as a fields and adds all of them to a Data model table. The first field is marked as primary key.
     * </p>
     * 
     * @param cells
     *            The original list of header values of excel file.
     * @throws DataModelException
     *             when create table or fields are failed.
     */
    private void processForDataValueTemplate(final List<String> cells) throws DataModelException
    {
        // The first header value becomes the primary key. Each field's order is its position among
        // the non-empty header values.
        final int cellSize = cells.size();

        boolean existedPrimarykeyField = false;
        for (int cellIndex = 0; cellIndex < cellSize; cellIndex++)
        {
            // The flag is set on the first header value even if that name normalizes to empty and
            // is skipped. In that case no field becomes the primary key.
            if (existedPrimarykeyField)
            {
                this.createDataModelField(cellIndex, cells.get(cellIndex), false);
            }
            else
            {
                existedPrimarykeyField = true;
                this.createDataModelField(cellIndex, cells.get(cellIndex), existedPrimarykeyField);
            }
        }
    }

    /**
     * Create {@link DataModelTable} with its a name and order. Also generate labels if option apply field name label is {@code true}.
     * 
     * @param sheetName
     *            Current sheet name.
     * @param sheetIndex
     *            Current sheetIndex.
     * @throws DataModelException
     *             if a table with the same XSD name was already created.
     */
    private void createDataModelTable(final String sheetName, final int sheetIndex) throws DataModelException
    {
        // Normalized table name.
        final String tableName = DMLUtils.getInstance().normalizeName(sheetName);
        
        // The XSD name is derived from the already normalized name, and uniqueness is checked on
        // the XSD name only.
        final String xsdTableName = DMLUtils.getInstance().normalizeXSDName(tableName);
        
        // Prevent duplicate XSD table while importing from Excel
        if (!this.xsdSheetNames.add(xsdTableName))
        {
            // Generate error message        
            final UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Excel_Error_DoNotAccpetForDuplicateValue(sheetName, "", "");
            // The duplicate message carries only the sheet name, with empty row and column.
            throw new DataModelException(errorMessage);
        }            

        // The table is only built at the end of the sheet, once its fields are known.
        this.dataModelTable = new DataModelTable(tableName);

        // Set GroupPath, order and xsd name.
        DataModelTableBridge.INSTANCE.setGroupPath(this.dataModelTable, DMLConstants.ROOT_GROUP_PATH);
        // The table order is the zero-based sheet index.
        DataModelTableBridge.INSTANCE.setOrder(this.dataModelTable, sheetIndex);
        DataModelTableBridge.INSTANCE.setXSDName(this.dataModelTable, xsdTableName);
        DataModelTableBridge.INSTANCE.setXSDPath(this.dataModelTable, DMLConstants.ROOT_GROUP_PATH);

        // Generate labels if option apply table name label is true.
        if (this.optionApplyFieldNameForLabel)
        {
            final LabelDescription labelDescription = DMLUtils.getInstance().generateLabel(tableName, this.schemaLocales);

            if (labelDescription != null)
            {
                this.dataModelTable.setDescription(labelDescription.getDescriptionAsUserMessage());
                this.dataModelTable.setLabel(labelDescription.getLabelAsUserMessage());
            }
        }
    }

    /**
     * Create a field from cell value at cell index, then add it to the fields of the current sheet.
     * 
     * @param cellIndex
     *            Index of cell will be created field name from.
     * @param cellValue
     *            Value at cell index.
     * @param isPrimarykeyField
     *            Whether the field is a primary key.
     * @throws DataModelException
     *             if create field failed.
     * 
     */
    private void createDataModelField(final int cellIndex, final String cellValue, final boolean isPrimarykeyField) throws DataModelException
    {
        // Normalize field name, then use it to compare with existing XSD fields and data model fields.
        final String fieldName = DMLUtils.getInstance().normalizeName(cellValue);
        // A header value that normalizes to an empty name is dropped without an error.
        if (AddonStringUtils.isEmpty(fieldName))
        {
            // Ignore the value of current cell if it is null or empty.
            return;
        }
        
        final String xsdName = DMLUtils.getInstance().normalizeXSDName(fieldName);

        // Create DataModelField with type is String.
        final DataModelField dataModelField = new DataModelField(fieldName, SchemaTypeName.XS_STRING);

        // Set GroupPath, order and xsd name of data model field.
        DataModelFieldBridge.setGroupPath(dataModelField, Path.ROOT.format());
        DataModelFieldBridge.setOrder(dataModelField, cellIndex);
        DataModelFieldBridge.setXsdName(dataModelField, xsdName);
        DataModelFieldBridge.setXsdPath(dataModelField, Path.ROOT.format());
        DataModelFieldBridge.setPrimaryKey(dataModelField, isPrimarykeyField);

        // Create XSDField used to detect duplicated XSD names.
        final XSDField xsdField = new XSDField();
        xsdField.setXsdName(xsdName);
        xsdField.setGroupPath(DataModelFieldBridge.getXsdPath(dataModelField));

        // Generate labels if option apply field name label is true.
        if (this.optionApplyFieldNameForLabel)
        {
            final LabelDescription labelDescription = DMLUtils.getInstance().generateLabel(fieldName, this.schemaLocales);

            if (labelDescription != null)
            {
                dataModelField.setDescription(labelDescription.getDescriptionAsUserMessage());
                dataModelField.setLabel(labelDescription.getLabelAsUserMessage());
            }
        }

        // Check duplication of field name when we retrieve field from current table.
        final boolean notDuplicatedXSDValue = !this.xsdFields.contains(xsdField);
        final boolean notDuplicatedField = !this.dataModelFields.contains(dataModelField);

        // Both sets are checked before either is updated, so a rejected field leaves neither set
        // changed.
        if (notDuplicatedField && notDuplicatedXSDValue)
        {
            this.xsdFields.add(xsdField);
            this.dataModelFields.add(dataModelField);
        }
        else
        {
            // The header is always reported as row 1. The column is cellIndex + 1, counted among
            // the non-empty header values rather than sheet columns.
            final UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Excel_Error_DoNotAccpetForDuplicateValue(this.currentSheetName, 1,
                    cellIndex + 1
            );
            throw new DataModelException(errorMessage);
        }
    }

    /**
     * Check and add {@link DataModelField} to the list of fields of current {@link DataModelTable}.
     * 
     * @param rowIndex
     *            Index of row is currently being processed.
     * @throws DataModelException
     *             when the field name is missing, the data type cannot be used by a primary key or the field is duplicated.
     */
    private void checkAndAddFieldBean(final int rowIndex) throws DataModelException
    {
        if (this.currentRowDefinition == null)
        {
            return;
        }

        // A row without a field name is skipped silently when all its values are empty. Otherwise
        // the error points at the "field name" column, with one-based row and column.
        if (this.currentRowDefinition.getName() == null)
        {
            // If this field name is null
            if (!this.currentRowDefinition.isEmpty())
            {
                final Iterator<Map.Entry<Integer, String>> iterator = this.structureMapping.entrySet().iterator();
                while (iterator.hasNext())
                {
                    final Map.Entry<Integer, String> entry = iterator.next();
                    // This literal matches because header values were stored lower-cased in
                    // structureMapping.
                    if ("field name".equals(entry.getValue()))
                    {
                        // show warning message with cell position
                        final UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Error_ValueOfCellIsNotCorrect(this.currentSheetName,
                                rowIndex + 1, entry.getKey() + 1
                        );
                        throw new DataModelException(errorMessage);
                    }
                }
            }

            return;
        }
        final DataModelField dataModelField = this.currentRowDefinition.getDataModelField(rowIndex);
        final XSDField xsdField = this.currentRowDefinition.getXSDField();

        // If the primary key contains password, HTML Content or Text , It is throw exception
        if (DataModelFieldBridge.isPrimaryKey(dataModelField))
        {
            final FieldType fieldType = this.currentRowDefinition.getDataType();
            // Password, HTML content and text types are not allowed on a primary key field. The
            // error names the one-based row.
            if (fieldType.isPassword() || fieldType.isHTMLContent() || fieldType.isText())
            {
                final UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Error_DataTypeCannotUseByPrimaryKey(this.currentSheetName,
                        rowIndex + 1
                );
                throw new DataModelException(errorMessage);
            }
        }

        // Generate labels if option apply field name label is true.
        if (this.optionApplyFieldNameForLabel)
        {
            final LabelDescription labelDescription = DMLUtils.getInstance().generateLabel(dataModelField.getName(), this.schemaLocales);

            if (labelDescription != null)
            {
                dataModelField.setLabel(labelDescription.getLabelAsUserMessage());
                dataModelField.setDescription(labelDescription.getDescriptionAsUserMessage());
            }
        }

        // xsdFields is cleared at the start of every sheet, so this XSD check sees all fields
        // added from earlier rows of the current sheet.
        final boolean notDuplicatedXSDValue = !this.xsdFields.contains(xsdField);
        final boolean notDuplicatedField = !this.dataModelFields.contains(dataModelField);

        if (notDuplicatedXSDValue && notDuplicatedField)
        {
            this.xsdFields.add(xsdField);
            this.dataModelFields.add(dataModelField);
        }
        else
        {
            // Generate error message
            final UserMessageRef errorMessage = DataModelerErrorMessages.get_Import_Excel_Error_DoNotAccpetForDuplicateValue(this.currentSheetName,
                    rowIndex + 1, ""
            );
            throw new DataModelException(errorMessage);
        }
    }

    /**
     * Reset {@link #dataModelFields} list to empty and {@link #dataModelTable} to null.
     */
    private void resetDataModelTableAndField()
    {
        this.dataModelTable = null;
        this.dataModelFields.clear();
    }

    /**
     * Add all table and its field to dataModelTables.
     */
    private void addDataModelTableAndField()
    {
        // The fields are copied into a new list before resetDataModelTableAndField clears the
        // shared set, so the table keeps its fields.
        this.dataModelTable.setFields(new ArrayList<>(this.dataModelFields));
        this.dataModelTables.add(this.dataModelTable);
    }

    @Override
    public void endRow(final int rowIndex)
    {
        if (this.hasError() || this.currentSheetFinished || rowIndex < 0)
        {
            return;
        }

        try
        {
            // A blank row returns here and does not count as the header. The header is therefore
            // the first row with any non-empty cell. The return is inside the try, so the finally
            // block still clears the row state.
            if (this.isRowIgnored(this.headerCellValues))
            {
                return;
            }

            final boolean rowAlreadyAdded = this.currentRowFinished;
            this.currentRowFinished = true;
            if (this.isColumnHeaderTraversed)
            {
                if (this.isStructureTemplate)
                {
                    // A row whose field was already added in processCell is not added again.
                    if (!rowAlreadyAdded)
                    {
                        this.checkAndAddFieldBean(rowIndex);
                    }
                }
                else
                {                    
                    this.currentRowFinished = true;
                    this.currentSheetFinished = true;
                }
            }
            else
            {
                // Check is data template type. If false, it is structure information template.
                final boolean isDataTemplate = this.isDataValueTemplate(this.headerCellValues);
                // The flag is set before processing, so header detection runs only once per sheet,
                // even if processing then fails.
                this.isColumnHeaderTraversed = true;
                if (isDataTemplate)
                {
                    // For a data value template the header row alone defines the fields. Finishing
                    // the sheet makes all later data rows be skipped.
                    this.processForDataValueTemplate(this.headerCellValues);
                    this.currentRowFinished = true;
                    this.currentSheetFinished = true;
                }
                else
                {
                    // In a structure template, each following row describes one field.
                    this.isStructureTemplate = true;
                }
            }

            
        }
        catch (final DataModelException ex)
        {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            this.addException(ex);
        }
        catch (final Exception ex)
        {
            // Any other exception is wrapped so that hasError and getException report it in the
            // same way.
            final DataModelException dmlEx = new DataModelException(ex);

            // Logs error.
            AdixLogger.getLoggingCategory().error(dmlEx.getUserMessage(), ex);
            this.addException(dmlEx);
        }
        finally
        {
            // This is cleared in every case, including blank rows and errors. xsdFields spans the
            // whole sheet.
            this.headerCellValues.clear();
        }
    }

    /**
     * <p>
     * It is executed at the end of every sheet. At the end of sheet, this method creates the data model table of the sheet with its collected fields,
     * adds it to the result and resets the current table and fields.
     * </p>
     * 
     * @param sheetName
     *            The name of the current sheet.
     * @param sheetIndex
     *            The index of the current sheet.
     */
    @Override
    public void endSheet(final String sheetName, final int sheetIndex)
    {
        // This is set before the error check so that no further row or cell callback of this sheet
        // does anything, even after a failure.
        this.currentSheetFinished = true;

        if (this.hasError())
        {
            return;
        }

        // Order matters here. The table is built from dataModelFields, its fields are copied into
        // it, and only then is the set cleared. startSheet does not clear dataModelFields, so
        // skipping the reset would carry fields into the next sheet.
        try
        {
            // If list of fields is empty, just ignore this sheet (do not generate table or field name).
            if (this.dataModelFields.isEmpty())
            {
                // A sheet that produced no fields yields no table and reserves no XSD table name.
                return;
            }

            // Create data model table for current sheet.
            this.createDataModelTable(sheetName, sheetIndex);

            // If no table was created, ignore this sheet.
            if (this.dataModelTable == null)
            {
                return;
            }

            // Add data model table to the result.
            this.addDataModelTableAndField();

            // Reset list of fields and current table definition.
            this.resetDataModelTableAndField();
        }
        catch (final DataModelException ex)
        {
            // Logs error.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            this.addException(ex);
        }
        catch (final Exception ex)
        {
            final DataModelException dmlEx = new DataModelException(ex);

            // Logs error.
            AdixLogger.getLoggingCategory().error(dmlEx.getUserMessage(), ex);
            this.addException(dmlEx);
        }
    }

    /**
     * Check if current row is being ignored. A row will be ignored when all its cell values are empty or null.
     * 
     * @param cellValues
     *            The list of all cell values of current row.
     * @return True if current row is being ignored, otherwise false.
     */
    private boolean isRowIgnored(final List<String> cellValues)
    {
        // A null or empty list counts as a blank row. Because processCell never stores empty
        // cells, the loop only matters for blank values added some other way.
        if (cellValues != null && !cellValues.isEmpty())
        {
            for (final String cellValue : cellValues)
            {
                // If one of row's cell values is not empty or blank, consider its as not being ignored row.
                if (!AddonStringUtils.isEmpty(cellValue))
                {
                    return false;
                }
            }

            // If all cell values of row is null or empty, consider it as being ignored row.
            return true;
        }
        else
        {
            return true;
        }
    }
}
