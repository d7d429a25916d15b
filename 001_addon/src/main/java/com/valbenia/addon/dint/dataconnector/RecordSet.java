package com.valbenia.addon.dint.dataconnector;

import java.util.Iterator;

/**
 * A set of {@link Record}. It holds the actual data of a table.
 */
public interface RecordSet {

  /**
   * Returns all records within the RecordSet.
   *
   * @return all records within the RecordSet.
   */
  Iterator<Record> getRecords();

  /**
   * Returns true if this record set contains any record.
   *
   * @return true if this record set contains any record.
   */
  boolean hasData();

  /**
   * Returns the number of record in this record set.
   *
   * @return the number of record in this record set, being a;
   *         positive integer if the RecordSet has a size;
   *         {@code -1} if the RecordSet hasn't a size.
   */
  int size();
}
