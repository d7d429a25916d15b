/*
 * A list-backed record set that keeps records in insertion order and can be cleared and refilled.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class RecordSetImpl implements RecordSet
{
  /**
   * Every call to empty() returns this same mutable instance, so records added to it are seen by
   * all its users.
   */
  private static final RecordSetImpl EMPTY_RECORD_SET = new RecordSetImpl();

  public static RecordSetImpl empty( )
  {
    return EMPTY_RECORD_SET;
  }

  private final List<Record> records = new LinkedList<>();

  public void clear( )
  {
    this.records.clear();
  }

  public RecordSetImpl addRecord(Record record)
  {
    this.records.add(record);
    return this;
  }

  @Override
  public Iterator<Record> getRecords( )
  {
    return this.records.iterator();
  }

  @Override
  public boolean hasData( )
  {
    return !this.records.isEmpty();
  }

  @Override
  public int size( )
  {
    return this.records.size();
  }
}
