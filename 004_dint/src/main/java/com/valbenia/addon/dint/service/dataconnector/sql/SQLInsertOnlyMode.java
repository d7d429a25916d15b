/*
 * Write mode that only inserts. Incoming records are collected in a list, and the list is sent to
 * the inherited insert whenever it reaches MAX_RECORD_SIZE. Whatever remains is inserted when
 * close is called. Both persist methods share the same pending list, so records from either path
 * are inserted together, in arrival order.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.schema.SQLField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Inserts every record, by batches; a record whose key already exists fails alone.
 */
public final class SQLInsertOnlyMode extends SQLUpdatable {
  /**
   * Records waiting to be inserted; shared by both persist methods and by close.
   */
  private final List<Record> records = new ArrayList<>();

  public SQLInsertOnlyMode(SQLTargetTableSpec spec, List<SQLField> fields) {
    super(spec, fields);
  }

  @Override
  public void persist(RecordSet recordSet, WritingContext writingContext) throws DataIntegrationException {
    // The whole set is added before the size is checked, so a single call can produce a batch
    // larger than MAX_RECORD_SIZE.
    final Iterator<Record> iterator = recordSet.getRecords();
    while (iterator.hasNext()) {
      records.add(iterator.next());
    }
    if (records.size() >= MAX_RECORD_SIZE) {
      insert(records, writingContext);
      // Clearing after each batch keeps records from being inserted a second time by the next
      // batch.
      records.clear();
    }
  }

  @Override
  public void persist(Record record, WritingContext writingContext) throws DataIntegrationException {
    records.add(record);
    if (records.size() >= MAX_RECORD_SIZE) {
      insert(records, writingContext);
      records.clear();
    }
  }

  @Override
  public void close(WritingContext writingContext) throws DataIntegrationException {
    // Sends the records that never filled a batch, which is the only way they get written.
    insert(records, writingContext);
  }
}
