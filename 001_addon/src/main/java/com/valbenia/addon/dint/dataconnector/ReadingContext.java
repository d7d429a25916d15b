package com.valbenia.addon.dint.dataconnector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.service.Session;

import java.util.Map;

/**
 * Provides processing context information to the table reader.
 */
public interface ReadingContext {

  /**
   * Returns the session the reading runs under.
   */
  Session getSession();

  /**
   * Adds number to the count of processed records, so a reader can report a whole batch in one
   * call.
   */
  void increaseProcessedRecordNumber(int number);

  /**
   * Handle the failed read. It allows the reader to notify a failure when it tries to read the
   * record. This will reject the entire table mapping process if this method returns false.
   *
   * @param record a record that has failed to be read.
   * @param messages an explanation of the failure.
   * @return true unless this failure should cause the entire table mapping process to be rejected.
   */
  boolean handleFailedRead(Record record, Map<Field, UserMessage> messages);
}
