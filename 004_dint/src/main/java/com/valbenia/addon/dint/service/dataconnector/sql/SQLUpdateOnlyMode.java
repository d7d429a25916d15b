/*
 * Buffers incoming records and writes only those the existence check reports as present, counting
 * the rest as skipped. Records gather in tempRecords. Once at least 500 are waiting, their
 * existence is checked in one pass and the present ones move to updateRecords, which is written
 * when it reaches 500. close checks and writes whatever remains, so the last records are written
 * only after close is called.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.SQLField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SQLUpdateOnlyMode extends SQLUpdatable
{
    private final List<Record> updateRecords = new ArrayList<>();
    private final List<Record> tempRecords = new ArrayList<>();

    public SQLUpdateOnlyMode(final SQLTargetTableSpec spec, final List<SQLField> fields)
    {
        super(spec, fields);
    }

    @Override
    void validate() throws DataIntegrationException
    {
        super.validate();
        // Update-only mode needs at least one non-key field, since otherwise there is no column to
        // set.
        if (getNormalFields().isEmpty())
        {
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_ExportSQL_HasnotUpdatedField());
        }
    }

    @Override
    public void persist(RecordSet recordSet, WritingContext writingContext) throws DataIntegrationException
    {
        // The whole record set is added before the size check, so tempRecords can grow past 500
        // and is then checked in one pass.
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
        // persist remaining updated records
        checkRecordStatus(this.tempRecords, writingContext);
        // No threshold applies here, so the remaining records are checked and updated even when
        // fewer than 500 are left.
        update(this.updateRecords, writingContext);
    }

    private void checkAndPersist(WritingContext writingContext) throws DataIntegrationException
    {
        if (this.tempRecords.size() >= 500)
        {
            checkRecordStatus(this.tempRecords, writingContext);

            this.tempRecords.clear();

            // Example: checking 500 records with 300 present leaves 300 waiting; if the next 500
            // bring 250 more, all 550 are updated together and the list is cleared.
            if (this.updateRecords.size() >= 500)
            {
                update(this.updateRecords, writingContext);

                this.updateRecords.clear();
            }
        }
    }

    private void checkRecordStatus(List<Record> currentRecords, WritingContext writingContext) throws DataIntegrationException
    {
        // The array is indexed in step with currentRecords, and a count above zero is taken as a
        // present record.
        final int[] isExisted = isRecordsExisted(currentRecords, writingContext);
        for (int index = 0; index < isExisted.length; index++)
        {
            final Record record = currentRecords.get(index);
            final int count = isExisted[index];
            if (count > 0)
            {
                this.updateRecords.add(record);
            }
            else
            {
                // record doesn't exist --> skipped
                writingContext.increaseSkippedRecordNumber(1);
            }
        }
    }
}
