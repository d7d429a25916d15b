/*
 * Implements the replace-all-content write mode on top of SQLUpdatable: open deletes the table's
 * rows through the transaction connection, both persist overloads append to one shared buffer and
 * flush it with a batched insert once it reaches MAX_RECORD_SIZE, and close inserts what is left.
 * open must therefore run first and close last, or rows are lost or inserted before the table is
 * emptied.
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
 * Write mode for {@code SQLWriteMode.REPLACE_ALL_CONTENT}: empties the table on open,
 * then inserts the records in batches.
 */
public final class SQLReplaceAllContentMode extends SQLUpdatable {
  private final List<Record> records = new ArrayList<>();

  public SQLReplaceAllContentMode(SQLTargetTableSpec spec, List<SQLField> fields) {
    super(spec, fields);
  }

  @Override
  public void open(WritingContext writingContext) throws DataIntegrationException {
    deleteTable(writingContext);
  }

  @Override
  public void persist(RecordSet recordSet, WritingContext writingContext)
      throws DataIntegrationException {
    final Iterator<Record> iterator = recordSet.getRecords();
    while (iterator.hasNext()) {
      records.add(iterator.next());
    }
    // The limit is checked only after the whole set has been added, so one set can push the buffer
    // past it: with 300 records buffered and 400 incoming, all 700 go into a single insert.
    if (records.size() >= MAX_RECORD_SIZE) {
      insert(records, writingContext);
      records.clear();
    }
  }

  @Override
  public void persist(Record record, WritingContext writingContext)
      throws DataIntegrationException {
    records.add(record);
    if (records.size() >= MAX_RECORD_SIZE) {
      insert(records, writingContext);
      records.clear();
    }
  }

  @Override
  public void close(WritingContext writingContext) throws DataIntegrationException {
    insert(records, writingContext);
  }
}
