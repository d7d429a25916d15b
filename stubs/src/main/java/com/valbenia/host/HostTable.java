// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValueContextForUpdate;

/**
 * A table of a dataset in the in-memory host: its records in the order of their creation. The data
 * model declares no key fields here, so a record's key is its number in the table, given when it is
 * created.
 */
public final class HostTable implements AdaptationTable
{
    private final HostAdaptation dataset;

    private final HostSchemaNode node;

    private final Map<PrimaryKey, HostAdaptation> records = new LinkedHashMap<>();

    private int lastNumber;

    HostTable(final HostAdaptation dataset, final HostSchemaNode node)
    {
        this.dataset = dataset;
        this.node = node;
    }

    HostAdaptation getDataset()
    {
        return this.dataset;
    }

    /** The records of the table, in the order of their creation. */
    public synchronized List<HostAdaptation> records()
    {
        return new ArrayList<>(this.records.values());
    }

    synchronized HostAdaptation newRecord(final Map<String, Object> values)
    {
        final PrimaryKey key = PrimaryKey.parseString(String.valueOf(++this.lastNumber));
        final HostAdaptation record = new HostAdaptation(this, key, values);
        this.records.put(key, record);
        return record;
    }

    synchronized void putBack(final HostAdaptation record)
    {
        record.setDeleted(false);
        this.records.put(record.getOccurrencePrimaryKey(), record);
    }

    synchronized void remove(final HostAdaptation record)
    {
        this.records.remove(record.getOccurrencePrimaryKey());
        record.setDeleted(true);
    }

    /** No key field is declared: a record cannot be told by its values, so no predicate selects it. */
    String predicateFor(final PrimaryKey key)
    {
        return null;
    }

    @Override
    public Adaptation getContainerAdaptation()
    {
        return this.dataset;
    }

    @Override
    public Path getTablePath()
    {
        return this.node.getPathInSchema();
    }

    @Override
    public SchemaNode getTableNode()
    {
        return this.node;
    }

    @Override
    public SchemaNode getTableOccurrenceRootNode()
    {
        return this.node;
    }

    @Override
    public Path[] getPrimaryKeySpec()
    {
        return new Path[0];
    }

    @Override
    public String toPublicReference()
    {
        return this.dataset.toPublicReference() + ":" + this.getTablePath().format();
    }

    @Override
    public PrimaryKey computePrimaryKey(final Adaptation record)
    {
        return record.getOccurrencePrimaryKey();
    }

    @Override
    public PrimaryKey computePrimaryKey(final Object[] values)
    {
        return PrimaryKey.parseString(PrimaryKey.parseObjects(values, this.node.getTablePrimaryKeyNodes()));
    }

    @Override
    public PrimaryKey computePrimaryKey(final ValueContext valueContext)
    {
        final Adaptation record = valueContext.getAdaptationInstance();
        return record != null && record.isTableOccurrence() ? record.getOccurrencePrimaryKey() : PrimaryKey.VOID_KEY;
    }

    @Override
    public PrimaryKey computePrimaryKey(final ValueContextForUpdate valueContext)
    {
        return this.computePrimaryKey((ValueContext) valueContext);
    }

    /** No key field is declared, so nothing is missing from a key. */
    @Override
    public boolean isPrimaryKeyComplete(final ValueContextForUpdate valueContext)
    {
        return true;
    }

    @Override
    public synchronized Adaptation lookupAdaptationByPrimaryKey(final PrimaryKey primaryKey)
    {
        return primaryKey == null ? null : this.records.get(primaryKey);
    }

    @Override
    public Adaptation lookupAdaptationByPrimaryKey(final PrimaryKey primaryKey, final boolean includeOcculting)
    {
        return this.lookupAdaptationByPrimaryKey(primaryKey);
    }

    @Override
    public Adaptation lookupFirstRecordMatchingPredicate(final String xpathPredicate)
    {
        try (RequestResult result = this.createRequestResult(xpathPredicate))
        {
            return result.nextAdaptation();
        }
    }

    @Override
    public Request createRequest()
    {
        return new HostRequest(this);
    }

    @Override
    public RequestResult createRequestResult(final String xpathPredicate)
    {
        return this.createRequestResult(xpathPredicate, null);
    }

    @Override
    public RequestResult createRequestResult(final String xpathPredicate, final RequestSortCriteria sortCriteria)
    {
        final Request request = this.createRequest();
        if (xpathPredicate != null)
            request.setXPathFilter(xpathPredicate);
        if (sortCriteria != null)
            request.setSortCriteria(sortCriteria);
        return request.execute();
    }

    @Override
    public ValidationReport getValidationReport()
    {
        throw HostPaths.notInHost("AdaptationTable.getValidationReport");
    }

    /** The in-memory host does not validate: a table was never validated. */
    @Override
    public Date getTimeOfLastValidation()
    {
        return null;
    }

    @Override
    public String toString()
    {
        return this.toPublicReference();
    }
}
