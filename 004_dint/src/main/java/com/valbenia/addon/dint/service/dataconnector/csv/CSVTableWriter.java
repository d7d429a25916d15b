/*
 * Writes record sets to a CSV target by passing each write to a CSVUpdatable that is fed by a
 * FastCsvWriter appender. beforeProcess must run first: it resolves the target file, opens an
 * appender on it with the spec's separators, list separator and encoding, and opens the updatable.
 * finalizeProcess closes the updatable. The field list is fixed at construction and sets the
 * columns written.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.service.dataconnector.Updatable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

public class CSVTableWriter implements TableWriter {

    private final CSVTargetTableSpec spec;
    private final List<CSVField> fields;
    private Updatable updatable;
    private File csvFile;

    public CSVTableWriter(CSVTargetTableSpec csvTargetTableSpec, List<CSVField> mappedFields) {
        this.spec = csvTargetTableSpec;
        // Wrapped as an unmodifiable view, so the list that getFields hands back cannot be changed
        // through it.
        this.fields = Collections.unmodifiableList(mappedFields);
    }

    /**
     * Subclasses can override this to write elsewhere; by default it returns the spec's file.
     */
    protected File createCSVFile(CSVTargetTableSpec spec) throws DataIntegrationException {
        return spec.getFile();
    }

    @Override
    public final void setProcessInformationManagement(ProcessInformationManagement piManagement) {

    }

    @Override
    public final void beforeProcess(WritingContext context) throws DataIntegrationException {
        // csvFile must be assigned before getCSVAppender, which opens an appender on it.
        this.csvFile = createCSVFile(this.spec);
        this.updatable = new CSVUpdatable(this.spec, this.fields, getCSVAppender());
        this.updatable.open(context);
    }

    protected final File getCsvFile() {
        return csvFile;
    }

    @Override
    public final void write(RecordSet recordSet, WritingContext context) throws DataIntegrationException {
        // Requires beforeProcess to have run, since the updatable is created there.
        this.updatable.persist(recordSet, context);
    }

    private CsvAppender getCSVAppender() throws  DataIntegrationException{
        FastCsvWriter csvWriter = new FastCsvWriter();
        csvWriter.setFieldSeparator(this.spec.getFieldSeparator());
        csvWriter.setTextDelimiter(this.spec.getDelimiter());
        csvWriter.setListSeperator(this.spec.getListSeparator());

        try {

            // An unknown encoding name makes Charset.forName throw an unchecked exception that
            // passes through unchanged; only an IOException is wrapped.
            return csvWriter.append(this.csvFile, Charset.forName(this.spec.getFileEncoding()));
        } catch (IOException ex) {
            throw new DataIntegrationException(UserMessage.createError("Cannot initialize CSV appender"), ex); // NOSONAR
        }
    }

    @Override
    public boolean finalizeProcess(WritingContext context) throws DataIntegrationException {
        // The null check lets finalizeProcess run without error when beforeProcess never created
        // the updatable; it always returns true.
        if (this.updatable != null) {
            this.updatable.close(context);
        }
        return true;
    }

    public List<CSVField> getFields() {
        return this.fields;

    }

}
