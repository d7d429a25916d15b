/*
 * Records the outcome of mapping one source table onto one target table. It holds the two tables,
 * a counter for each record outcome, a list of error messages, an optional fatal error and a
 * transaction-failure flag. Writers raise the counters through the increase methods, and readers
 * get them through the TableMappingResult getters. resetCountNumber clears only the seven counters
 * and keeps the messages, the fatal error and the flag.
 */
package com.valbenia.addon.dint.service.execution;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.schema.Table;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TableMappingResultImpl implements TableMappingResult {
    private final Table sourceTable;
    private final Table targetTable;
    private int processedRecordNumber;
    private int insertedRecordNumber;
    private int updatedRecordNumber;
    private int deletedRecordNumber;
    private int failedRecordNumber;
    private int unchangedRecordNumber;
    private int skippedRecordNumber;
    /**
     * A LinkedList keeps the messages in insertion order, duplicates included.
     */
    private final List<UserMessage> errorMessages= new LinkedList<>();
    /**
     * Null means there is no fatal error, which is exactly what hasFatalError tests.
     */
    private UserMessage fatalErrorMessage;
    /**
     * Only ever set to true; nothing here clears it.
     */
    private boolean transactionFailure;

    public TableMappingResultImpl(final Table sourceTable, final Table targetTable) {
        this.sourceTable = sourceTable;
        this.targetTable = targetTable;
    }

    @Override
    public Table getSourceTable() {
        return sourceTable;
    }

    @Override
    public Table getTargetTable() {
        return targetTable;
    }

    public void setTransactionFailure() {
        this.transactionFailure = true;
    }

    public boolean isTransactionFailure(){
        return this.transactionFailure;
    }

    /**
     * Zeroes all seven counters; error messages, the fatal error and the transaction flag are
     * untouched.
     */
    public void resetCountNumber() {
        this.processedRecordNumber = 0;
        this.insertedRecordNumber = 0;
        this.updatedRecordNumber = 0;
        this.deletedRecordNumber = 0;
        this.unchangedRecordNumber = 0;
        this.failedRecordNumber = 0;
        this.skippedRecordNumber = 0;
    }

    public UserMessage getFatalErrorMessage() {
        return this.fatalErrorMessage;
    }

    /**
     * Passing null clears the fatal state, so hasFatalError returns false again.
     */
    public void setFatalErrorMessage(final UserMessage e) {
        this.fatalErrorMessage = e;
    }

    /**
     * Adds the given amount as is, so a negative amount lowers the counter and int overflow wraps
     * around; the other increase methods behave the same.
     */
    public void increaseProcessedRecordNumber(final int number) {
        this.processedRecordNumber += number;
    }

    public void increaseInsertedRecordNumber(final int number) {
        this.insertedRecordNumber += number;
    }

    public void increaseUpdatedRecordNumber(final int number) {
        this.updatedRecordNumber += number;
    }

    public void increaseDeletedRecordNumber(final int number) {
        this.deletedRecordNumber += number;
    }

    public void increaseFailedRecordNumber(final int number) {
        this.failedRecordNumber += number;
    }

    public void increaseUnchangedRecordNumber(final int number) {
        this.unchangedRecordNumber += number;
    }

    public void increaseSkippedRecordNumber(final int number) {
        this.skippedRecordNumber += number;
    }

    public void addErrorMessage(final UserMessage errorMessage) {
        this.errorMessages.add(errorMessage);
    }

    /**
     * Appends every message of the collection in its iteration order.
     */
    public void addErrorMessages(final Collection<UserMessage> errorMessages){
        this.errorMessages.addAll(errorMessages);
    }

    @Override
    public int getNumberOfProcessedRecords() {
        return this.processedRecordNumber;
    }

    @Override
    public int getNumberOfInsertedRecords() {
        return this.insertedRecordNumber;
    }

    @Override
    public int getNumberOfUpdatedRecords() {
        return this.updatedRecordNumber;
    }

    @Override
    public int getNumberOfDeletedRecords() {
        return this.deletedRecordNumber;
    }

    @Override
    public int getNumberOfFailedRecords() {
        return this.failedRecordNumber;
    }

    public int getNumberOfUnchangedRecords() {
        return unchangedRecordNumber;
    }

    @Override
    public int getNumberOfSkippedRecords() {
        return this.skippedRecordNumber;
    }

    /**
     * Iterates the live list, so messages added later can affect an iteration still in progress.
     */
    @Override
    public Iterator<UserMessage> getErrorMessages() {
        return errorMessages.iterator();
    }

    public boolean hasFatalError(){
        return this.fatalErrorMessage != null;
    }

}
