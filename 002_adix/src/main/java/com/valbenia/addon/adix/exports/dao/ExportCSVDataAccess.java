/*
 * Writes the rows of a tabular view into a new CSV file in a temporary folder and records the file
 * path on the export form. doExport checks the encoding and the user's permission, then reads rows
 * one at a time. Before the first row it can write a header line; it does this by calling
 * writeRowHeaderOrData with the data flag false, and then calls it with true for each row.
 * writeRowHeaderOrData walks the view's columns and sends foreign key columns to writeFKColumn,
 * which recurses into the reference's parts. It sends other columns to writeRowData or
 * writeCellForString. Each cell passes through the optional transformer, type formatting, quote
 * doubling and delimiter wrapping, and a field separator is added when another cell follows it.
 * State is shared through the reference table context mapping, which is set at the start of
 * doExport, and through row and column indices passed from call to call.
 */
package com.valbenia.addon.adix.exports.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.exports.bean.CellForeignKeySpec;
import com.valbenia.addon.adix.exports.bean.LinkedRecordSpec;
import com.valbenia.addon.adix.exports.bean.ReferenceTableContextMapping;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.CSVColumnHeader;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.transformation.AdixTransformContextForExport;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.AccessPermission;
import com.valbenia.view.Column;
import com.valbenia.view.ColumnOnTableReference;
import com.valbenia.view.Row;
import com.valbenia.view.TabularView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Export CSV data 
 */
public final class ExportCSVDataAccess extends ExportDataAccess {

    /**
     * All setup is done by ExportDataAccess; this class only adds the CSV writing.
     */
    public ExportCSVDataAccess(ExportDataAccessSpec exportSpec, String baseURL)
            throws AdixException {
        super(exportSpec, baseURL);
    }

    /**
     * Runs the whole export. It throws AdixException when the chosen charset cannot encode, the
     * table is hidden for the session, the user cancels, or the view yields no row. A
     * FileNotFoundException from opening the file is logged and rethrown as AdixException; other
     * IOExceptions propagate unchanged.
     */
    @Override
    public void doExport(AdixProgressInformation progressInformation)
            throws AdixException, IOException {
        try {
            ExportFormHandling form = (ExportFormHandling) progressInformation.getProgressInfoSpec().getFormHandling();
            
            // Must come before any row is written, because writeRowHeaderOrData and writeFKColumn
            // look up reference tables and value contexts through this mapping.
            this.setReferenceTableContextMapping(((ExportProgressInformationSpec)progressInformation.getProgressInfoSpec()).getReferenceTableContextMapping());

            // Charset.forName throws for an unknown or illegal name. canEncode is false for
            // charsets that can only decode, and that case is turned into the unsupported-encoding
            // error.
            Charset charset = Charset.forName(form.getFileEncoding());
            boolean isSupportCharset = charset.canEncode();
            if (!isSupportCharset)
                throw new AdixException(AdixErrorMessages.get_Export_UnsupportedEncoding());

            DataAccessSpec dataAccessSpec = this.getDataAccessSpec();
            SchemaNode tableNode = dataAccessSpec.getCurrentTable().getTableNode();
            // Only a hidden permission stops the export; any other permission lets it go on.
            AccessPermission permission = UIHelper.checkPermissionSession(tableNode,
                    dataAccessSpec.getCurrentAdaptation(),
                    dataAccessSpec.getSession());

            if (permission.isHidden())
                throw new AdixException(AdixErrorMessages.get_Export_NoPermissionExport());

            // The file gets a generated unique name with the "adix-" prefix and the CSV extension,
            // inside the module's temporary root.
            File exportFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"),
                    CommonUtils.getInstance().generateUUIDFileNameWithExtension("adix-",
                            FileExtension.CSV.getValue()));

            // The absolute path is stored on the form so the finished file can be found after this
            // method returns.
            form.setFilePath(exportFile.getAbsolutePath());

            // Writes with the same encoding name that was checked above, so characters are encoded
            // the way the user chose.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(exportFile),
                    form.getFileEncoding()));

            // send progress message
            Locale locale = dataAccessSpec.getLocale();
            // The waiting message names the table by its label in the session locale.
            String waitingMessage = AdixInfoMessages.get_Export_Waiting_Download_CSVMessage(tableNode.getLabel(locale))
                    .formatMessage(locale);

            progressInformation.setWaitingMessage(waitingMessage);

            // export files
            boolean hasData = false;
            // Also serves as the data flag for writeRowHeaderOrData: false means header cells and
            // true means record values.
            boolean printedHeader = false;
            try {
                TabularView tabularView = this.getTabularView();
                // When a header is written it takes index 0, so the first data row reaches
                // transformers as 1; without a header the first data row is 0.
                int rowIndex = 0;

                // nextRow returns null when the view is exhausted, which ends the loop.
                for (Row record; (record = tabularView.nextRow()) != null;) {
                    // Cancellation is checked before each row. The exception leaves the loop, and
                    // the finally block still closes the writer.
                    if (progressInformation.isCancel())
                        throw new AdixException(AdixErrorMessages.get_Export_Message_UserStoppedExportProcess());

                    // The header is written only while handling the first row, so an empty view
                    // produces no header at all and ends with the no-record error.
                    if (!printedHeader) {
                        if (form.hasHeader()) {
                            writeRowHeaderOrData(writer, form, record, rowIndex, printedHeader);
                            // Every line, header included, ends with CRLF.
                            writer.write("\r\n");
                            rowIndex++;
                        }

                        printedHeader = true;
                    }
                    // printedHeader is always true here, so this call writes record values.
                    writeRowHeaderOrData(writer, form, record, rowIndex, printedHeader);
                    writer.write("\r\n");
                    hasData = true;
                    rowIndex++;

                    // update progress information
                    progressInformation.increaseCurrentStep(1);
                }

                // hasData stays false only when nextRow returned null on the first call.
                if (!hasData)
                    throw new AdixException(AdixErrorMessages.get_Export_NoRecordToExport());
                
                // flush writer
                writer.flush();

            } finally {
                // close stream
                writer.close();
            }
            
        } catch (FileNotFoundException ex) {
            // Only a missing or unopenable file is caught; the message is logged with its cause
            // before being wrapped.
            UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_FileNotFound(ex);
            AdixLogger.getLoggingCategory().error(errorMessage, ex);
            throw new AdixException(errorMessage);
        }
    }

    /** write row data for non list columns
     * 
     * @param writer
     * @param form
     * @param cellValue
     * @param column
     * @param rowIndex
     * @param columnIndex
     * @param hasNext
     * @param printedDelimiter
     * @param currentRecord
     * @param valueContext
     * @param referenceTable
     * @throws IOException
     * @throws AdixException 
     */
    private void writeRowData(BufferedWriter writer, ExportFormHandling form, Object cellValue,
            Column column, int rowIndex, int columnIndex, boolean hasNext, boolean printedDelimiter,
            Adaptation currentRecord, ValueContext valueContext, AdaptationTable referenceTable) throws IOException, AdixException {
        // Chooses the path by the value's runtime shape. A List is turned into an array and an
        // array is used as is; both go to writeCellDataList. Any other value, null included, is
        // written as a single cell with isListColumn false.
        if (List.class.isInstance(cellValue)) {
            // List values
            List<Object> data = (List<Object>) cellValue;
            writeCellDataList(writer, form, column, hasNext, printedDelimiter,
                    data.toArray(), rowIndex, columnIndex, currentRecord, valueContext, referenceTable);
        } else if (Object[].class.isInstance(cellValue)) {
            // array values
            Object data[] = (Object[]) cellValue;
            writeCellDataList(writer, form, column, hasNext, printedDelimiter,
                    data, rowIndex, columnIndex, currentRecord, valueContext, referenceTable);
        } else {
            // string values
            writeCellData(writer, form, cellValue, column, rowIndex, columnIndex, false, hasNext, printedDelimiter, currentRecord, valueContext, referenceTable);
        }
    }

    /** write row data for list columns
     * 
     * @param writer
     * @param form
     * @param column
     * @param hasNext
     * @param printedDelimiter
     * @param data
     * @param rowIndex
     * @param columnIndex
     * @param currentRecord
     * @param valueContext
     * @param referenceTable 
     * @throws IOException
     * @throws AdixException 
     */
    private void writeCellDataList(BufferedWriter writer, ExportFormHandling form, Column column,
            boolean hasNext, boolean printedDelimiter, Object[] data, int rowIndex,
            int columnIndex, Adaptation currentRecord, ValueContext valueContext, AdaptationTable referenceTable) throws IOException, AdixException {
        // Writes all elements into one cell: an opening delimiter, the elements joined by the list
        // separator, a closing delimiter, then the field separator when another cell follows.
        // Elements are written with isListColumn true, so writeCellData adds neither delimiters
        // nor separators to them.
        int size = data.length;
        String delimiter = form.getDelimiter();
        String separatorCharacterOfListValues = form.getSeparatorCharacterOfListValues();
        // With a quote as list separator, each separator is written as two quotes so it reads as
        // an escaped quote inside a quoted cell.
        boolean isDoubleQuotesSeparator = "\"".equals(separatorCharacterOfListValues);

        // if user defines delimiter --> delimeter
        // mean that, if user defines delimeter, application will always use that delimiter
        if (AddonStringUtils.isEmpty(delimiter) && size > 1) {
            
            // use double quotes character for delimeter if carriage return or double quotes is used for separator of list values
            if (isDoubleQuotesSeparator || "\r".equals(separatorCharacterOfListValues)) {
                // This fallback applies only when the form has no delimiter and there are at least
                // two values. A quote becomes the delimiter when the list separator is a quote or
                // a carriage return, or when any string value, searched through nested lists and
                // arrays, holds a quote. Example: values a and b"c with separator ";" and no
                // delimiter give delimiter ", so the cell is written as "a;b""c" when
                // printedDelimiter is true.
                delimiter = "\"";
            } else {
                // check values to detect double quotes character
                boolean hasExistedDoubleQoutesInValues = checkExistedDoubleQuoteInSimpleValues(data);

                // detected double quotes character --> we will use it as delimiter
                if (hasExistedDoubleQoutesInValues)
                    delimiter = "\"";
            }
        }

        // open list cell value
        if (printedDelimiter)
            writer.write(delimiter);

        // With an empty array nothing is written between the delimiters, so the cell holds only
        // the delimiter pair, if any.
        for (int i = 0; i < size; i++) {
            Object value = data[i];
            writeCellData(writer, form, value, column, rowIndex, columnIndex, true, hasNext, printedDelimiter, currentRecord, valueContext, referenceTable);

            // write separator character on list values
            if (i < size - 1) {
                // The separator is written only between elements, never after the last one.
                // Example: a, b with separator "|" gives a|b.
                if (isDoubleQuotesSeparator)
                    writer.write("\"\"");
                else
                    writer.write(separatorCharacterOfListValues);
            }
        }

        // close list cell value
        if (printedDelimiter)
            writer.write(delimiter);

        // write separator character
        if (hasNext)
            writer.write(form.getSeparatorCharacter());

    }

    /** Write cell data
     * 
     * @param writer
     * @param form
     * @param cellValue
     * @param column
     * @param isListColumn
     * @param hasNext
     * @param printedDelimiter
     * @param currentRecord
     * @param valueContext
     * @param referenceTable 
     * @throws AdixException
     * @throws IOException
     */
    private void writeCellData(BufferedWriter writer, ExportFormHandling form, Object cellValue,
            Column column, int rowIndex, int columnIndex, boolean isListColumn, boolean hasNext, boolean printedDelimiter,
            Adaptation currentRecord, ValueContext valueContext, AdaptationTable referenceTable) throws AdixException, IOException {
        // The transformer sees the raw value before any date, number or text formatting below.
        Object tmpCellValue = transformData(form.getTransformer(), cellValue, column,
                rowIndex, columnIndex,currentRecord, referenceTable);
        // A null value after transforming becomes an empty cell. It is written as the delimiter
        // pair when printedDelimiter is true, followed by the field separator when hasNext is
        // true, whatever isListColumn is.
        if (tmpCellValue == null) {
            // check if delimiter is printed
            if (printedDelimiter)
                writer.write(addDelimiter("", form));

            // write separator character
            if (hasNext)
                writer.write(form.getSeparatorCharacter());

            return;
        }

        // Formatting is chosen by the node's XML type first and then by its Java occurrence class.
        // Dates and times use the form's patterns, Integer and BigDecimal nodes go through
        // formatNumericValues, passwords are masked, and text nodes have line feeds replaced.
        SchemaNode schemaNode = column.getSchemaNode();
        SchemaTypeName columnTypeName = schemaNode.getXsTypeName();
        Class nodeJavaClass = schemaNode.getOccurrencesJavaClass();
        if (SchemaTypeName.XS_DATE.equals(columnTypeName)
                || SchemaTypeName.XS_DATETIME.equals(columnTypeName)
                || SchemaTypeName.XS_TIME.equals(columnTypeName)) {
            tmpCellValue = formatDateAndTimeValues(columnTypeName, form, tmpCellValue, schemaNode);
        } else if (nodeJavaClass != null && (Integer.class.isAssignableFrom(nodeJavaClass)
                || BigDecimal.class.isAssignableFrom(nodeJavaClass))) {
            tmpCellValue = formatNumericValues(form, valueContext, schemaNode, tmpCellValue);
        } else if (SchemaTypeName.OSD_PASSWORD.equals(columnTypeName)) {
            // mask password values
            tmpCellValue = "*****";

        } else if (SchemaTypeName.OSD_TEXT.equals(columnTypeName)) {
            // replace line breaks of text values
            tmpCellValue = tmpCellValue.toString().replaceAll("\n", "_nl_");
        }

        // add delimiter to text and list values
        String value = tmpCellValue.toString();

        // replace double quotes by double double-quotes
        if (value.contains("\"")) {
            // CSV escaping of quotes. Example: He said "hi" becomes He said ""hi"".
            value = value.replace("\"", "\"\"");

            // add quote characters into cell values to prevent from invalid format when export foreign key list
            // detect If header label contains double quotes, do not add more quotes (when use quote delimeter)
            if (!isListColumn && AddonStringUtils.isEmpty(form.getDelimiter()))
                value = addDelimiter(value, "\"");
        }

        // A list element writes only its escaped value; the caller adds delimiters and separators.
        // A single cell gets the form delimiter when printedDelimiter is true and the field
        // separator when hasNext is true.
        if (isListColumn) {
            writer.write(value);
        } else {
            // check if delimiter is printed
            if (printedDelimiter) {
                writer.write(addDelimiter(value, form));
            } else {
                writer.write(tmpCellValue.toString());
            }

            // write separator character
            if (hasNext)
                writer.write(form.getSeparatorCharacter());
        }
    }

    /** Write row's data or row's headers
     * 
     * @param writer
     * @param form
     * @param record
     * @param rowIndex
     * @param data
     * @throws AdixException
     * @throws IOException
     */
    private void writeRowHeaderOrData(BufferedWriter writer, ExportFormHandling form, Row record, int rowIndex,
      boolean data) throws AdixException, IOException {
        // Ensures the primary key label cell is emitted at most once per line, before the first
        // primary key column that is not skipped.
        boolean informationForPkWritten = false;
        int columnIndex = 0;
        Locale locale = this.getDataAccessSpec().getLocale();
        // Columns are visited in the view's order, and columnIndex counts the cells actually
        // written. Because FK columns can write several cells, that index comes back from
        // writeFKColumn.
        Iterator<Column> iterator = this.getTabularView().getColumnsIterator();
        while (iterator.hasNext()) {
            Column column = iterator.next();
            SchemaNode schemaNode = column.getSchemaNode();

            // Since && binds tighter than ||, a column is skipped when it is hidden and belongs to
            // the main table, or when it holds computed values and the form excludes them.
            if (AccessPermission.getHidden().equals(column.getPermission()) && isMainTableColumn(schemaNode)
                    || isIgnoredComputedValues(form.isIncludedComputedValues(), schemaNode))
                continue;

            // export pk information for Export records
            if (!informationForPkWritten && form.isPkExportLabelOption() && isPrimaryKeyColumn(schemaNode)) {
                // In data rows the extra cell holds the record's label; in the header it holds the
                // table label followed by " information". The cell is always wrapped in the
                // delimiter and never passed to the transformer, because data=false is passed
                // down.
                String content = data ? getLabel(record, column, false)
                        : schemaNode.getTableNode().getLabel(locale) + " information";

                writeCellForString(writer, form, content, column, rowIndex, columnIndex, (iterator.hasNext() || column.isTableReferenceColumn()), true, false, null, null);

                informationForPkWritten = true;
                columnIndex++;
            }

            // A foreign key column can become several cells, such as a label cell, one cell per
            // reference part, or one joined cell for lists. The spec built here carries the row,
            // the column, its linked record and the data flag into the recursion.
            if (column.isTableReferenceColumn()) {
                ColumnOnTableReference fkColumn = (ColumnOnTableReference) column;
                AdaptationTable referenceTable = this.getReferenceTableContextMapping().getReferenceTable(fkColumn.getTableReference().getTableNode());
                LinkedRecordSpec linkedRecord = new LinkedRecordSpec(record, fkColumn, referenceTable);
                
                // for FK
                CellForeignKeySpec cellFKSpec = new CellForeignKeySpec();
                cellFKSpec.setRecord(record);
                cellFKSpec.setColumnOnTableReference(fkColumn);
                cellFKSpec.setLinkedRecord(linkedRecord);
                cellFKSpec.setDataColumn(data);

                columnIndex = writeFKColumn(form, writer, (ColumnOnTableReference) column, record, data, "", iterator.hasNext(), rowIndex, columnIndex, cellFKSpec);
            } else {
                // Whether to wrap the cell in the delimiter depends on the column type and the
                // form's string-delimiter option.
                boolean printedDelimiter = printedDelimiter(form, schemaNode);

                // write data values
                if (data) {
                    // The record's value context and primary key come from the record behind the
                    // row. No reference table is passed, because this is not a foreign key column.
                    Adaptation currentRecord = record.getRecordIfAny();
                    writeRowData(writer, form, record.getValue(column), column, rowIndex,
                            columnIndex, iterator.hasNext(), printedDelimiter, currentRecord, currentRecord.createValueContext(), null);

                    columnIndex++;
                } else {
                    // write header
                    writeCellForString(writer, form, schemaNode.getLabel(locale), column, rowIndex, columnIndex, iterator.hasNext(), printedDelimiter, data, null, null);

                    columnIndex++;
                }
            }
        }
    }

    /** Write FK parts data
     * 
     * @param form
     * @param writer
     * @param column
     * @param record
     * @param data
     * @param parentNodeLabel
     * @param hasNext
     * @param rowIndex
     * @param columnIndex
     * @param cellFKSpec 
     * @throws AdixException
     * @throws IOException
     */
    private int writeFKColumn(ExportFormHandling form, BufferedWriter writer,
            ColumnOnTableReference column, Row record, boolean data, String parentNodeLabel,
            boolean hasNext, int rowIndex, int columnIndex, CellForeignKeySpec fkSpec) throws AdixException, IOException {

        // Returns the index that follows the last cell written. Example: entered at index 3 with
        // the label option on and two plain parts, it writes cells 3, 4 and 5 and returns 6.
        DataAccessSpec dataAccessSpec = getDataAccessSpec();
        Locale locale = dataAccessSpec.getLocale();
        SchemaNode schemaNode = column.getSchemaNode();
        int indexOfColumn = columnIndex;

        // Nested references pass their accumulated label as parentNodeLabel, so headers of deep
        // parts combine the labels of every level.
        String columnLabel = optimizeColumnHeader(parentNodeLabel, schemaNode.getLabel(locale));
        StringBuffer iteratorColumnLabel = new StringBuffer();
        iteratorColumnLabel.append(columnLabel);

        ReferenceTableContextMapping referenceTables = this.getReferenceTableContextMapping();
        AdaptationTable referenceTable = referenceTables.getReferenceTable(column.getTableReference().getTableNode());
        
        // export correct context for foreign key values for record linked themselves
        if (form.isFkExportLabelOption()) {
            // With the label option, one extra cell comes before the values. For list FKs it holds
            // the joined labels of the linked records, for single FKs the label of the linked
            // record, and in the header the column label followed by " information".
            if (data) {
                if (column.isList()) {
                    // export labels of list values
                    String refLabels = getReferenceRecordLabels(column, record, form.getSeparatorCharacterOfListValues(), referenceTable);
                    writeCellForString(writer, form, refLabels, column, rowIndex, indexOfColumn, hasNext || column.isTableReferenceColumn(), true, false, null, referenceTable);
                } else {
                    // export label for each simple foreign key
                    writeCellForString(writer, form, column.getLabel(true, record,
                        dataAccessSpec.getSession()), column, rowIndex, indexOfColumn, hasNext || column.isTableReferenceColumn(), true, false, null, referenceTable);
                }
            } else {
                // label of foreign key nodes
                writeCellForString(writer, form, iteratorColumnLabel.toString() + " information",
                    column, rowIndex, indexOfColumn, hasNext || column.isTableReferenceColumn(), true, false, null, referenceTable);
            }

            indexOfColumn++;
        }
        
        // list values
        if (column.isList()) {
            // List foreign keys always produce exactly one cell and return here, without walking
            // the reference parts.
            AdaptationTable currentTable = dataAccessSpec.getCurrentTable();

            // Called with data false and no header, this yields the header text. That text is the
            // cell content for header lines and is also passed to the data calls below.
            String refColumnHeader = getValidReferenceRecordValues(form, column, record, false, rowIndex, indexOfColumn, null, form.getSeparatorCharacterOfListValues(), currentTable, referenceTable);
            String refValues = refColumnHeader;
            boolean isBrokenFK = false;
            if (data) {
                // The linked records are compared with the raw list of key values to tell whether
                // any reference points to no existing record. The broken and valid cases are
                // rendered by different helpers.
                List<Adaptation> referenceRecords = column.getLinkedRecords(record);
                Object fkValue = record.getValue(column);

                if (fkValue != null && List.class.isInstance(fkValue) && referenceRecords != null) {
                    List fkValues = (List) fkValue;
                    isBrokenFK = isBrokenFK(referenceRecords, fkValues);

                    // broken references
                    if (isBrokenFK) {
                        refValues = getBrokenReferenceRecordValues(form, column, rowIndex, columnIndex,
                                refColumnHeader, form.getSeparatorCharacterOfListValues(), currentTable, referenceTable, fkValues, record);
                    } else {
                        // valid references
                        refValues = getValidReferenceRecordValues(form, column, record, data, rowIndex, indexOfColumn, refColumnHeader, form.getSeparatorCharacterOfListValues(), currentTable, referenceTable);
                    }

                } else {
                    refValues = getValidReferenceRecordValues(form, column, record, data, rowIndex, indexOfColumn, refColumnHeader, form.getSeparatorCharacterOfListValues(), currentTable, referenceTable);
                }
            }

            // format text values of list values
            if (data && !AddonStringUtils.isEmpty(refValues)) {
                // Escaping is applied only to non-empty data text; header text is written as
                // built.
                refValues = formatValueForListForeignKeys(refValues, form.getSeparatorCharacterOfListValues(),
                        form.getDelimiter());
            }

            // write string values
            boolean printedDelimiter = printedDelimiter(form, schemaNode);

            // In data mode the transformer receives the record behind the row; in header mode the
            // content is written unchanged.
            writeCellForString(writer, form, refValues, column, rowIndex, indexOfColumn,
                    hasNext, printedDelimiter, data, data ? record.getRecordIfAny() : null, referenceTable);

            indexOfColumn++;

            return indexOfColumn;
        }

        // simple values
        Iterator<Column> iterator = column.getTableReferenceParts();
        // Each reference part becomes either a nested reference, handled by recursion, or a plain
        // field, which writes one cell. A separator follows when a later part or an outer column
        // follows.
        while (iterator.hasNext()) {
            Column childColumn = (Column) iterator.next();
            SchemaNode childSchemaNode = childColumn.getSchemaNode();
            ColumnOnTableReference referenceColumn = fkSpec.getColumnOnTableReference();
            if (childColumn.isTableReferenceColumn()) {
                ColumnOnTableReference childColumnOnTableRef = (ColumnOnTableReference) childColumn;
                
                // The child spec starts as a copy of the parent spec with the child column swapped
                // in, so the row and the data flag carry down.
                CellForeignKeySpec recursiveCellFKSpec = new CellForeignKeySpec(fkSpec);
                recursiveCellFKSpec.setColumnOnTableReference(childColumnOnTableRef);

                // for normal FK
                if (!referenceColumn.isList()) {
                    // get value from the linked reference
                    Row fkRecord = fkSpec.getRecord();

                    if (fkRecord != null) {
                        // by default, we will use value from the root record
                        Object cellValue = fkRecord.getValue(childColumn);

                        // if linked record is broken, use the value from the FK record in linked table only
                        if (cellValue == null) {
                            LinkedRecordSpec fkLinkedRecord = fkSpec.getLinkedRecord();

                            if (fkLinkedRecord != null) {
                                // try with the linked record
                                cellValue = fkLinkedRecord.getValue(childSchemaNode);
                            }
                        }

                        AdaptationTable linkedReferenceTable = referenceTables.getReferenceTable(childColumnOnTableRef.getTableReference().getTableNode());
                        Adaptation childLinkedRecord = (Adaptation) childColumnOnTableRef.getLinkedRecord(fkRecord);
                        LinkedRecordSpec linkedRecord = new LinkedRecordSpec();
                        linkedRecord.setLinkedRecord(childLinkedRecord);

                        Object pkValue = fkRecord.getValue(childColumnOnTableRef);

                        // The key of the child reference is resolved the same way, with an empty
                        // string treated like null.
                        if (pkValue == null || AddonStringUtils.isEmpty(pkValue.toString())) {
                            LinkedRecordSpec fkLinkedRecord = fkSpec.getLinkedRecord();

                            if (fkLinkedRecord != null) {
                                pkValue = fkLinkedRecord.getValue(childSchemaNode);
                            }
                        }

                        linkedRecord.setFKValue(pkValue == null ? null : pkValue.toString());
                        linkedRecord.setMainColumn(childColumnOnTableRef);
                        linkedRecord.setReferenceTable(linkedReferenceTable);

                        // if parent linked record is null and root linked reference is null, but the client still input value --> write all value to the cell
                        if (linkedRecord.isBrokenLinkedRecord()
                                && cellValue == null) {
                            recursiveCellFKSpec.setCellValue(linkedRecord.getValue(childSchemaNode));
                        }

                        recursiveCellFKSpec.setDataColumn(fkSpec.isDataColumn());
                        recursiveCellFKSpec.setLinkedRecord(linkedRecord);
                    }
                }

                indexOfColumn = writeFKColumn(form, writer, (ColumnOnTableReference) childColumn, record, data, iteratorColumnLabel.toString(), iterator.hasNext() || hasNext, rowIndex, indexOfColumn, recursiveCellFKSpec);
            } else {
                // Delimiter wrapping for a plain part is decided by the part's own type, not the
                // reference column's.
                boolean printedDelimiterChild = printedDelimiter(form, childSchemaNode);

                // export data (from the correct record in foreign table)
                if (data) {
                    Row fkRecord = fkSpec.getRecord();
                    LinkedRecordSpec fkLinkedRecord = fkSpec.getLinkedRecord();

                    boolean isBrokenParentFK = fkLinkedRecord != null && fkLinkedRecord.isBrokenLinkedRecord();
                    
                    AdaptationTable linkedReferenceTable = referenceTables.getReferenceTable(referenceColumn.getTableReference().getTableNode());
                    Object cellValue = fkRecord.getValue(childColumn);
                    LinkedRecordSpec linkedRecordSpec = new LinkedRecordSpec(fkRecord, referenceColumn, linkedReferenceTable);
                    linkedRecordSpec.setBrokenParentFK(isBrokenParentFK);

                    // value context of the linked record, or of the referenced table when there is none
                    Adaptation linkedRecord = linkedRecordSpec.getLinkedRecord();
                    // The value context comes from the linked record when one exists, and
                    // otherwise from the mapping for the referenced table.
                    ValueContext valueContex = linkedRecord == null ? referenceTables.getValueContext(column.getTableReference().getTableNode()) : linkedRecord.createValueContext();

                    // A broken link with no row value falls back to the parent's linked record
                    // value, as in the nested case above.
                    if (linkedRecordSpec.isBrokenLinkedRecord()
                            && cellValue == null
                            && fkLinkedRecord != null) {
                        cellValue = fkLinkedRecord.getValue(childSchemaNode);
                    }

                    // Goes through writeRowData, so a part holding a list or array is written as
                    // one joined cell.
                    writeRowData(writer, form, cellValue, childColumn, rowIndex, indexOfColumn, iterator.hasNext() || hasNext, printedDelimiterChild, record.getRecordIfAny(), valueContex, referenceTable);

                    indexOfColumn++;
                } else {
                    // The header of a plain part combines the accumulated reference label with the
                    // part's own label.
                    String cellContent = optimizeColumnHeader(iteratorColumnLabel.toString(),
                        childSchemaNode.getLabel(locale));

                    // write header
                    writeCellForString(writer, form, cellContent, childColumn, rowIndex, indexOfColumn, iterator.hasNext() || hasNext, printedDelimiterChild, data, null, referenceTable);

                    indexOfColumn++;
                }
            }
        }

        return indexOfColumn;
    }

    /** Write string value to CSV file
     * 
     * @param writer
     * @param form
     * @param content
     * @param column
     * @param columnIndex
     * @param hasNext
     * @param printedDelimiter
     * @param data
     * @param currentRecord
     * @param referenceTable 
     * @throws IOException
     * @throws AdixException 
     */
    private void writeCellForString(BufferedWriter writer, ExportFormHandling form, String content, Column column, int rowIndex, int columnIndex, boolean hasNext,
      boolean printedDelimiter, boolean data, Adaptation currentRecord, AdaptationTable referenceTable) throws IOException, AdixException {
        // Text is passed to the transformer only in data mode, and a null result becomes an empty
        // string. Headers and label cells are written as given.
        String tmpContent = content;
        if (data) {
            Object transformedData = transformData(form.getTransformer(), content, column,
                    rowIndex, columnIndex, currentRecord, referenceTable);
            tmpContent = transformedData == null ? "" : 
                    transformedData.toString();
        }

        // check if delimiter is printed
        if (printedDelimiter) {
            writer.write(addDelimiter(tmpContent, form));
        } else {
            writer.write(tmpContent);
        }

        // write separator character
        if (hasNext)
            writer.write(form.getSeparatorCharacter());
    }

    /** Transform data 
     * 
     * @param transformer
     * @param content
     * @param column
     * @param columnIndex
     * @param currentRecord
     * @param referenceTable 
     * @return 
     * @throws AdixException
     */
    private Object transformData(Transformer transformer, Object content, Column column,
            int rowIndex, int columnIndex,
            Adaptation currentRecord, AdaptationTable referenceTable) throws AdixException {
        // With no transformer configured, the value passes through unchanged, null included.
        if (transformer == null)
            return content;

        DataAccessSpec dataAccessSpec = this.getDataAccessSpec();
        // The context gives the transformer the cell position, the header label, the value, the
        // primary key of the current record, and the tables and session. A transformer therefore
        // needs a non-null current record.
        AdixTransformContextForExport exportContext = new AdixTransformContextForExport(
                column.getSchemaNode(),
                rowIndex,
                columnIndex,
                column.getHeaderLabel(),
                content,
                currentRecord.getOccurrencePrimaryKey(),
                referenceTable,
                dataAccessSpec.getCurrentTable(),
                dataAccessSpec.getSession());

        return transformer.getValueOnExport(exportContext);
    }

    /** Add delimiter to the text values
     * 
     * @param str
     * @param form
     * @return 
     */
    private String addDelimiter(String str, ExportFormHandling form) {
        return addDelimiter(str, form.getDelimiter());
    }

    /** Add delimiter
     * 
     * @param str
     * @param delimiter
     * @return 
     */
    private String addDelimiter(String str, String delimiter) {
        // Wraps the text on both sides. Example: "x" with delimiter ' gives 'x'; an empty
        // delimiter leaves the text unchanged.
        StringBuffer rtnValue = new StringBuffer();
        rtnValue.append(delimiter).append(str).append(delimiter);
        return rtnValue.toString();
    }

    @Override
    public boolean isCSV() {
        return true;
    }

    @Override
    public boolean isMulti() {
        return false;
    }

    @Override
    public ColumnHeader createColHeader(int index) throws AdixException {
        // Both overloads build the column header with the session locale and the same default date
        // pattern.
        Locale locale = this.getDataAccessSpec().getLocale();
        return new CSVColumnHeader(locale, index, getDefaultDatePattern(1));
    }

    @Override
    public ColumnHeader createColHeader(int index, String name) throws AdixException {
        Locale locale = this.getDataAccessSpec().getLocale();
        return new CSVColumnHeader(locale, index, name, getDefaultDatePattern(1));
    }

    /** Check if delimiter should be printed
     * 
     * @param form
     * @param columnNode
     * @return 
     */
    private boolean printedDelimiter(ExportFormHandling form, SchemaNode columnNode) {
        // When the form's string-delimiter option is off, every column is wrapped. When it is on,
        // only text-like types are wrapped. Example: with the option on, an integer column is
        // written bare and a string column is wrapped.
        if (!form.getStringDelimiter())
            return true;

        SchemaTypeName columnTypeName = columnNode.getXsTypeName();
        
        return SchemaTypeName.XS_STRING.equals(columnTypeName)
                || SchemaTypeName.OSD_TEXT.equals(columnTypeName)
                || SchemaTypeName.OSD_STRING_HTML.equals(columnTypeName)
                || SchemaTypeName.OSD_EMAIL.equals(columnTypeName)
                || SchemaTypeName.OSD_PASSWORD.equals(columnTypeName)
                || SchemaTypeName.XS_ANY_URI.equals(columnTypeName)
                || SchemaTypeName.XS_NAME.equals(columnTypeName);
    }

    /** Format text values of list foreign keys
     * 
     * @param value
     * @param separatorCharacterOfListValues
     * @param delimiter
     * @return 
     */
    private String formatValueForListForeignKeys(String value, String separatorCharacterOfListValues,
      String delimiter) {
        // A quote list separator always has its quotes doubled, whatever the delimiter. Example:
        // a"b becomes a""b.
        if ("\"".equals(separatorCharacterOfListValues))
            return value.replace("\"", "\"\"");

        boolean isNotDefinedDelimiter = AddonStringUtils.isEmpty(delimiter);
        // detect double quotes carriage return as separating character
        if (isNotDefinedDelimiter && "\r".equals(separatorCharacterOfListValues)) {
            // With no delimiter and a carriage return separator, the whole text is quoted so the
            // carriage returns stay inside one cell. Example: a<CR>b"c becomes "a<CR>b""c".
            StringBuffer buffer = new StringBuffer();

            buffer.append("\"");
            buffer.append(value.replace("\"",
                    "\"\""));
            buffer.append("\"");

            return buffer.toString();
        }
        
        // With a configured delimiter, quotes are doubled only when present. With no delimiter and
        // any other separator, the text is returned as is.
        if(!isNotDefinedDelimiter && value.contains("\""))
            return value.replace("\"", "\"\"");

        // default value
        return value;
    }

    /** Check single values to detect if any existed double quote in its value
     * 
     * @param data
     * @return 
     */
    private boolean checkExistedDoubleQuoteInSimpleValues(Object[] data) {
        // Searches depth first through nested lists and arrays and stops at the first string that
        // contains a quote. Nulls and non-string scalars such as numbers are ignored.
        int size = data.length;
        for (int i = 0; i < size; i++) {
            Object value = data[i];
            if (String.class.isInstance(value)) {
                if (value.toString().contains("\"")) {
                    return true;
                }
            } else if (List.class.isInstance(value)) {
                List values = (List) value;
                if (checkExistedDoubleQuoteInSimpleValues(values.toArray())) {
                    return true;
                }
            } else if (Object[].class.isInstance(value)) {
                Object values[] = (Object[]) value;
                if (checkExistedDoubleQuoteInSimpleValues(values)) {
                    return true;
                }
            }
        }

        return false;
    }

    /** Format date and time values
     * 
     * @param columnTypeName
     * @param form
     * @param tmpCellValue
     * @param schemaNode
     * @return 
     * @throws AdixException 
     */
    private Object formatDateAndTimeValues(SchemaTypeName columnTypeName,
      ExportFormHandling form, Object tmpCellValue, SchemaNode schemaNode) throws AdixException {
        // A new SimpleDateFormat is built on each call with the session locale. Dates and
        // date-times use the form's patterns, and times use the fixed pattern HH:mm:ss; for
        // example, five past two in the afternoon plus nine seconds becomes 14:05:09.
        Locale locale = this.getDataAccessSpec().getLocale();
        if (SchemaTypeName.XS_DATE.equals(columnTypeName)) {
            try {
                // Both a bad pattern in the constructor and a value that cannot be formatted throw
                // IllegalArgumentException, which is turned into an error naming the field and its
                // table.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(form.getDateFormat(),
                    locale);

                return simpleDateFormat.format(tmpCellValue);
            } catch (IllegalArgumentException ex) {
                throw new AdixException(AdixErrorMessages.get_Export_InvalidDate(schemaNode.getLabel(locale),
                                schemaNode.getTableNode().getLabel(locale)));
            }
        } else if (SchemaTypeName.XS_DATETIME.equals(columnTypeName)) {
            try {
                // Same as the date case, but with the form's date-time pattern and its own error
                // message.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(form.getDateTimeFormat(),
                    locale);

                return simpleDateFormat.format(tmpCellValue);
            } catch (IllegalArgumentException ex) {
                throw new AdixException(AdixErrorMessages.get_Export_InvalidDateTime(schemaNode.getLabel(locale),
                                schemaNode.getTableNode().getLabel(locale)));
            }
        } else {
            try {
                // The time pattern is fixed and does not come from the form.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss",
                    locale);

                return simpleDateFormat.format(tmpCellValue);
            } catch (IllegalArgumentException ex) {
                throw new AdixException(AdixErrorMessages.get_Export_InvalidTime(schemaNode.getLabel(locale),
                                schemaNode.getTableNode().getLabel(locale)));
            }
        }
    }
}
