/*
 * Collects the simulation outcome for one table on top of the generic mapping counters. It keeps a
 * capped list of record errors and separate tallies for imported, unimportable, warning,
 * information and error records. Callers feed it through addError and the increase methods, then
 * read totals through the getters. Nothing here resets these simulation tallies.
 */
package com.valbenia.addon.dint.service.execution;

import com.valbenia.addon.dint.schema.Table;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;

import java.util.ArrayList;
import java.util.List;

public final class SimulationTableResult extends TableMappingResultImpl {

    /**
     * Cap on stored error entries; errors past it are only counted.
     */
    private static final int RECORD_LIMIT = 100;

    /**
     * Counts every addError call, including errors that were not stored, so overflow can be
     * detected.
     */
    private int count = 0;
    private int warningRecordNumber;
    private int informationRecordNumber;
    private int importedRecordNumber;
    private int errorRecordNumber;
    private int unableImportedRecordNumber;
    private final List<SimulationRecordError> errorRecords = new ArrayList<>();

    public SimulationTableResult(final Table sourceTable, final Table targetTable) {
        super(sourceTable, targetTable);
    }

    /**
     * Stores the error only while fewer than 100 are held, but always raises count; the 101st call
     * leaves 100 entries and a count of 101.
     */
    public void addError(final SimulationRecordError error) {
        if(errorRecords.size() < RECORD_LIMIT) {
            this.errorRecords.add(error);
        }
        this.count++;
    }

    /**
     * True only once more errors were reported than the cap allows: 100 calls give false, 101 give
     * true.
     */
    public boolean isExceedLimitError() {
        return this.count > RECORD_LIMIT;
    }

    /**
     * Returns the internal list itself, so callers see later additions.
     */
    public List<SimulationRecordError> getErrorRecords() {
        return this.errorRecords;
    }

    public void increaseImportedRecordNumber(final int number) {
        this.importedRecordNumber = this.importedRecordNumber + number;
    }

    public void increaseWarningRecordNumber(final int number) {
        this.warningRecordNumber = this.warningRecordNumber + number;
    }

    public void increaseInformationRecordNumber(final int number) {
        this.informationRecordNumber = this.informationRecordNumber + number;
    }

    public void increaseErrorRecordNumber(final int number) {
        this.errorRecordNumber = this.errorRecordNumber + number;
    }

    public void increaseUnableImportedRecordNumber(final int number) {
        this.unableImportedRecordNumber = this.unableImportedRecordNumber + number;
    }

    public int getWarningRecordNumber() {
        return warningRecordNumber;
    }

    public int getInformationRecordNumber() {
        return this.informationRecordNumber;
    }

    public int getImportedRecordNumber() {
        return this.importedRecordNumber;
    }

    public int getErrorRecordNumber() {
        return errorRecordNumber;
    }

    /**
     * Adds imported and unimportable records; the warning and information tallies are not part of
     * it.
     */
    public int getTotalHandledRecord() {
        return this.unableImportedRecordNumber + this.importedRecordNumber;
    }

    /**
     * Sums the three message tallies; 2 warnings, 1 information and 3 errors give 6.
     */
    public int getValidationReportSize() {
        return getWarningRecordNumber() + getInformationRecordNumber() + getErrorRecordNumber();
    }
}
