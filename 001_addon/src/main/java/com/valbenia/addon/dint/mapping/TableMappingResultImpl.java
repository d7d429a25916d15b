/*
 * Accumulates the outcome of one table mapping run: record counts per outcome, error messages, and
 * start and end times. The add methods add their argument to running int totals that start at
 * zero, so several batches can each report partial counts, and the TableMappingResult getters read
 * the totals back. Messages are kept in call order in a LinkedList. Both times must be set before
 * getDurationInSeconds gives a meaningful value.
 */
package com.valbenia.addon.dint.mapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.TableMappingResult;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementation for {@link TableMappingResult}.
 */
public final class TableMappingResultImpl implements TableMappingResult {

  /**
   * Number of processed records.
   */
  private int processedRecordNumber;

  /**
   * Number of inserted records.
   */
  private int insertedRecordNumber;

  /**
   * Number of updated records.
   */
  private int updatedRecordNumber;

  /**
   * Number of deleted records.
   */
  private int deletedRecordNumber;

  /**
   * Number of failed records.
   */
  private int failedRecordNumber;

  /**
   * Number of unchanged records.
   */
  private int unchangedRecordNumber;

  /**
   * Error messages.
   */
  private final List<UserMessage> errorMessages = new LinkedList<>();

  /**
   * Start time of the mapping process.
   */
  private long startTime;

  /**
   * End time of the mapping process.
   */
  private long endTime;

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(final long startTime) {

    this.startTime = startTime;
  }

  public long getDurationInSeconds() {

    // Treats the times as milliseconds, and integer division truncates toward zero: start 1000 and
    // end 3999 give 2999 / 1000 = 2 seconds. If the end time was never set, it is still 0, so the
    // result is negative.
    return (getEndTime() - getStartTime()) / 1000;
  }

  public long getEndTime() {

    return endTime;
  }

  public void setEndTime(final long endTime) {

    this.endTime = endTime;
  }

  public void addProcessedRecordNumber(final int number) {

    // This is plain int addition with no check on sign, so a negative argument lowers the total,
    // and a sum past Integer.MAX_VALUE wraps to a negative value; the other add methods behave the
    // same way.
    this.processedRecordNumber += number;
  }

  public void addInsertedRecordNumber(final int number) {

    this.insertedRecordNumber += number;
  }

  public void addUpdatedRecordNumber(final int number) {

    this.updatedRecordNumber += number;
  }

  public void addDeletedRecordNumber(final int number) {

    this.deletedRecordNumber += number;
  }

  public void addFailedRecordNumber(final int number) {

    this.failedRecordNumber += number;
  }

  public void addUnchangedRecordNumber(final int number) {

    this.unchangedRecordNumber += number;
  }

  public void addErrorMessage(final UserMessage errorMessage) {

    // LinkedList accepts nulls and repeated entries, so every call adds one element in call order.
    this.errorMessages.add(errorMessage);
  }

  /**
   * @see com.valbenia.addon.dint.TableMappingResult#getNumberOfProcessedRecords()
   */
  @Override
  public int getNumberOfProcessedRecords() {
    return processedRecordNumber;
  }

  /**
   * @see com.valbenia.addon.dint.TableMappingResult#getNumberOfInsertedRecords()
   */
  @Override
  public int getNumberOfInsertedRecords() {
    return insertedRecordNumber;
  }

  /**
   * @see com.valbenia.addon.dint.TableMappingResult#getNumberOfUpdatedRecords()
   */
  @Override
  public int getNumberOfUpdatedRecords() {
    return updatedRecordNumber;
  }

  /**
   * @see com.valbenia.addon.dint.TableMappingResult#getNumberOfDeletedRecords()
   */
  @Override
  public int getNumberOfDeletedRecords() {
    return deletedRecordNumber;
  }

  /**
   * @see com.valbenia.addon.dint.TableMappingResult#getNumberOfFailedRecords()
   */
  @Override
  public int getNumberOfFailedRecords() {
    return failedRecordNumber;
  }

  /**
   * @see com.valbenia.addon.dint.TableMappingResult#getNumberOfUnchangedRecords()
   */
  @Override
  public int getNumberOfUnchangedRecords() {
    return unchangedRecordNumber;
  }

  /**
   * @see com.valbenia.addon.dint.TableMappingResult#getErrorMessages()
   */
  @Override
  public Iterator<UserMessage> getErrorMessages() {
    // The iterator walks the live list, not a snapshot; adding a message while a caller is still
    // iterating makes the iterator's next call throw ConcurrentModificationException.
    return errorMessages.iterator();
  }

  public void addErrorMessages(final UserMessage userMessage) {
    // Appends to the same list as addErrorMessage, so messages from either method come back
    // interleaved in one call order.
    errorMessages.add(userMessage);
  }
}
