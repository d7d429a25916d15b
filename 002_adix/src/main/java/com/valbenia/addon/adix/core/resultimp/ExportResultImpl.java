/*
 * Mutable tally of one export run. Callers bump the exported and invalid counters once per record,
 * set the source and target tables, and collect error messages keyed by an integer and warning
 * messages. The processed count is derived, not stored, as the sum of the two counters.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.ExportResult;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class ExportResultImpl implements ExportResult {

  private EBXTable sourceTable;
  private Table targetTable;
  private long numberExportedRecord;
  private long numberInvalidRecord;

  /**
   * A TreeMap keeps errors sorted by ascending key, and a second message under an existing key
   * replaces the first.
   */
  private final Map<Integer, UserMessage> errorMessages;
  private final UserMessageList warningMessages;

  public ExportResultImpl() {
    this.errorMessages = new TreeMap<Integer, UserMessage>();
    this.warningMessages = new UserMessageList();
  }

  @Override
  public long getNumberOfExportedRecords() {
    return numberExportedRecord;
  }

  public void increaseNumberExportedRecord() {
    numberExportedRecord++;
  }

  @Override
  public EBXTable getSourceTable() {
    return sourceTable;
  }

  @Override
  public Table getTargetTable() {
    return targetTable;
  }

  @Override
  public long getNumberOfProcessedRecords() {
    // Example: 40 exported plus 2 invalid gives 42 processed, so no separate processed counter has
    // to be kept in step.
    return numberExportedRecord + numberInvalidRecord;
  }

  public void increaseNumberInvalidRecord() {
    numberInvalidRecord++;
  }

  @Override
  public long getNumberOfInvalidRecords() {
    return numberInvalidRecord;
  }

  public void setSourceTable(EBXTable sourceTable) {
    this.sourceTable = sourceTable;
  }

  public void setTargetTable(Table targetTable) {
    this.targetTable = targetTable;
  }

  @Override
  public Map<Integer, UserMessage> getErrorMessages() {
    // Returns the live map, so messages added later through addErrorMessage show up in it.
    return errorMessages;
  }

  @Override
  public Iterator<UserMessage> getWarningMessages() {
    return warningMessages.getUserMessages();
  }

  public void addErrorMessage(Integer key, UserMessage userMessage) {
    errorMessages.put(key, userMessage);
  }

  public void addWarningMessage(UserMessage userMessage) {
    warningMessages.put(userMessage);
  }
}
