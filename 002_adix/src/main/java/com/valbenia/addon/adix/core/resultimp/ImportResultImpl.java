/*
 * Mutable tally of one import run, or of several runs merged together. Each processed record is
 * counted into one of five outcome counters (created, updated, deleted, invalid, unchanged)
 * through the increase methods, or the counts are set directly. Error messages are kept by integer
 * key and warnings in a list. Validation reports are appended by the caller. Transfer, SQL,
 * validation and mapping results in this package extend it.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.service.ValidationReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The class is open to subclassing, but its methods are final except getNumberUnchangedRecords.
 */
public class ImportResultImpl implements ImportResult {

  private Table source;
  private Table target;

  private long numberInvalidRecords;
  private long numberCreatedRecords;
  private long numberUpdatedRecords;
  private long numberDeletedRecords;
  private long numberUnchangedRecords;

  private final Map<Integer, UserMessage> errorMessages;
  private final UserMessageList warningMessages;
  private final List<ValidationReport> createdAndUpdatedValidationReports;

  /**
   * Starts with no tables and all counters at zero; setSourceTable and setTargetTable fill the
   * tables in later.
   */
  public ImportResultImpl() {
    this.source = null;
    this.target = null;
    this.numberInvalidRecords = 0L;
    this.numberCreatedRecords = 0L;
    this.numberUpdatedRecords = 0L;
    this.numberDeletedRecords = 0L;
    this.numberUnchangedRecords = 0L;
    this.errorMessages = new TreeMap<Integer, UserMessage>();
    this.warningMessages = new UserMessageList();
    this.createdAndUpdatedValidationReports = new ArrayList<ValidationReport>();
  }

  public ImportResultImpl(Table source, Table target) {
    this.source = source;
    this.target = target;
    this.numberInvalidRecords = 0L;
    this.numberCreatedRecords = 0L;
    this.numberUpdatedRecords = 0L;
    this.numberDeletedRecords = 0L;
    this.numberUnchangedRecords = 0L;
    this.errorMessages = new TreeMap<Integer, UserMessage>();
    this.warningMessages = new UserMessageList();
    this.createdAndUpdatedValidationReports = new ArrayList<ValidationReport>();
  }

  @Override
  public final Table getSourceTable() {
    return this.source;
  }

  @Override
  public final Table getTargetTable() {
    return this.target;
  }

  @Override
  public final long getNumberOfProcessedRecords() {
    // Example: 3 created, 1 updated, 0 deleted, 2 invalid and 4 unchanged give 10 processed. A new
    // outcome counter must be added to this sum as well.
    return this.numberCreatedRecords + this.numberDeletedRecords + this.numberUpdatedRecords
        + this.numberInvalidRecords + this.numberUnchangedRecords;
  }

  @Override
  public final long getNumberOfInvalidRecords() {
    return this.numberInvalidRecords;
  }

  @Override
  public final long getNumberOfCreatedRecords() {
    return this.numberCreatedRecords;
  }

  @Override
  public final long getNumberOfUpdatedRecords() {
    return this.numberUpdatedRecords;
  }

  @Override
  public final long getNumberOfDeletedRecords() {
    return this.numberDeletedRecords;
  }

  public long getNumberUnchangedRecords() {
    return numberUnchangedRecords;
  }

  @Override
  public final Map<Integer, UserMessage> getErrorMessages() {
    // Returns the live TreeMap, ordered by key, and a repeated key overwrites the earlier message.
    return this.errorMessages;
  }

  @Override
  public final Iterator<UserMessage> getWarningMessages() {
    return this.warningMessages.getUserMessages();
  }

  public final void increaseNumberCreatedRecord() {
    this.numberCreatedRecords++;
  }

  public final void increaseNumberUpdatedRecord() {
    this.numberUpdatedRecords++;
  }

  public final void increaseNumberDeletedRecord() {
    this.numberDeletedRecords++;
  }

  public final void increaseNumberInvalidRecord() {
    this.numberInvalidRecords++;
  }

  public final void increaseNumberUnchangedRecord() {
    this.numberUnchangedRecords++;
  }

  public final void addErrorMessage(Integer key, UserMessage userMessage) {
    this.errorMessages.put(key, userMessage);
  }

  public final void addWarningMessage(UserMessage userMessage) {
    this.warningMessages.put(userMessage);
  }

  public final void setTargetTable(Table targetTable) {
    this.target = targetTable;
  }

  public final void setSourceTable(Table sourceTable) {
    this.source = sourceTable;
  }

  /**
   * The setters overwrite a counter; use the increase methods or updateImportResultInformation to
   * accumulate.
   */
  public final void setNumberCreatedRecords(long numberCreatedRecords) {
    this.numberCreatedRecords = numberCreatedRecords;
  }

  public final void setNumberUpdatedRecords(long numberUpdatedRecords) {
    this.numberUpdatedRecords = numberUpdatedRecords;
  }

  public final void setNumberDeletedRecords(long numberDeletedRecords) {
    this.numberDeletedRecords = numberDeletedRecords;
  }

  public final void setNumberInvalidRecords(long numberInvalidRecords) {
    this.numberInvalidRecords = numberInvalidRecords;
  }

  public final void setNumberUnchangedRecords(long numberUnchangedRecords) {
    this.numberUnchangedRecords = numberUnchangedRecords;
  }

  /**
   * Adds the other result's five counters to this one's, so 5 created here plus 3 there leaves 8.
   * Tables, messages and validation reports of the other result are not merged.
   */
  public final void updateImportResultInformation(ImportResultImpl importResultImpl) {
    this.numberCreatedRecords += importResultImpl.numberCreatedRecords;
    this.numberUpdatedRecords += importResultImpl.numberUpdatedRecords;
    this.numberDeletedRecords += importResultImpl.numberDeletedRecords;
    this.numberInvalidRecords += importResultImpl.numberInvalidRecords;
    this.numberUnchangedRecords += importResultImpl.numberUnchangedRecords;
  }

  /**
   * Zeroes the created, updated, deleted and unchanged counts but leaves the invalid count,
   * tables, messages and reports as they are. Processed afterwards equals the invalid count.
   */
  public final void resetResult() {
    this.setNumberCreatedRecords(0);
    this.setNumberUpdatedRecords(0);
    this.setNumberDeletedRecords(0);
    this.setNumberUnchangedRecords(0);
  }

  public final void addCreatedAndUpdatedValidationReports(ValidationReport validationReport) {
    this.createdAndUpdatedValidationReports.add(validationReport);
  }

  public final List<ValidationReport> getCreatedAndUpdatedValidationReports() {
    // Callers get a read-only view that still reflects later additions, so adding must go through
    // addCreatedAndUpdatedValidationReports.
    return Collections.unmodifiableList(this.createdAndUpdatedValidationReports);
  }
}
