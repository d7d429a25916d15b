/*
 * Buffers incoming records, sorts them into inserts and updates by whether they exist in the
 * target table, and writes both groups in bulk. Records wait in tempRecords until at least 500 are
 * present. They are then sorted by the count isRecordsExisted gives for each one. Both lists are
 * written together once their combined size reaches 500, and close sorts and writes whatever
 * remains.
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

public final class SQLUpdateOrInsertMode extends SQLUpdatable
{
    private final List<Record> insertRecords = new ArrayList<>();
    private final List<Record> updateRecords = new ArrayList<>();
    private final List<Record> tempRecords = new ArrayList<>();

    public SQLUpdateOrInsertMode(final SQLTargetTableSpec spec, final List<SQLField> fields)
    {
        super(spec, fields);
    }

    @Override
    public void persist(RecordSet recordSet, WritingContext writingContext) throws DataIntegrationException
    {
        // The whole set is buffered before the size check, so one call can leave far more than 500
        // records to sort at once.
        final Iterator<Record> iterator = recordSet.getRecords();
        while (iterator.hasNext())
        {
            this.tempRecords.add(iterator.next());
        }

        checkAndPersist(writingContext);
    }

    @Override
    public void persist(Record record, WritingContext writingContext) throws DataIntegrationException
    {
        this.tempRecords.add(record);
        checkAndPersist(writingContext);
    }

    @Override
    public void close(WritingContext writingContext) throws DataIntegrationException
    {
        // persist remaining inserted or updated records
        checkRecordStatus(tempRecords, writingContext);
        // The remaining records are sorted and written regardless of the 500 threshold.
        updateOrInsert(writingContext);
    }

    private void checkAndPersist(WritingContext writingContext) throws DataIntegrationException
    {
        if (this.tempRecords.size() >= 500)
        {
            checkRecordStatus(this.tempRecords, writingContext);

            this.tempRecords.clear();

            // The threshold counts both lists together, e.g. 320 inserts plus 190 updates (510)
            // trigger a write, after which both lists are cleared.
            if (this.insertRecords.size() + this.updateRecords.size() >= 500)
            {
                updateOrInsert(writingContext);

                this.insertRecords.clear();
                this.updateRecords.clear();
            }
        }
    }

    private void checkRecordStatus(List<Record> currentRecords, WritingContext writingContext) throws DataIntegrationException
    {
        final int[] isExisted = isRecordsExisted(currentRecords, writingContext);
        for (int index = 0; index < isExisted.length; index++)
        {
            final Record record = currentRecords.get(index);
            final int count = isExisted[index];
            // A zero count sends the record to insert; any other count, including one above 1,
            // sends it to update.
            if (count == 0)
            {
                this.insertRecords.add(record);
            }
            else
            {
                this.updateRecords.add(record);
            }
        }
    }

    private void updateOrInsert(WritingContext writingContext) throws DataIntegrationException
    {
        // Inserts run before updates on every flush.
        insert(this.insertRecords, writingContext);

        // With no non-key fields there is no column to set, so existing records are counted as
        // updated without issuing any update.
        if (getNormalFields().isEmpty())
        {
            writingContext.increaseUpdatedRecordNumber(this.updateRecords.size());
        }
        else
        {
            update(this.updateRecords, writingContext);
        }
    }
}
