// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.PrimaryKeyUtils;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValueContextForUpdate;

/**
 * A table of a dataset in the in-memory host: its records in the order of their creation. A
 * record's key is made of its values at the key fields the data model declares; when it declares
 * none, it is the record's number in the table, given when it is created.
 */
public final class HostTable implements AdaptationTable
{
    private final HostAdaptation dataset;

    private final HostSchemaNode node;

    private final Map<PrimaryKey, HostAdaptation> records = new LinkedHashMap<>();

    private int lastNumber;

    /** Per auto-increment field (its path in the record), the last value given. */
    private final Map<String, Integer> increments = new LinkedHashMap<>();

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

    /** A copy of the table and its records, under the same keys, for the copy of its dataset. */
    synchronized HostTable copyTo(final HostAdaptation otherDataset)
    {
        final HostTable copy = new HostTable(otherDataset, this.node);
        copy.lastNumber = this.lastNumber;
        copy.increments.putAll(this.increments);
        this.records.forEach((key, record) -> copy.records.put(key, new HostAdaptation(copy, key, record.copyValues())));
        return copy;
    }

    /**
     * A new record of the values: an auto-increment field not set gets the next number of the table.
     *
     * @throws OperationException when the table has a record of the same key
     */
    synchronized HostAdaptation newRecord(final Map<String, Object> givenValues) throws OperationException
    {
        final Map<String, Object> values = new LinkedHashMap<>(givenValues);
        for (final HostSchemaNode field : this.node.autoIncrementNodes())
        {
            final String path = HostPaths.key(field.getPathInAdaptation());
            final Object given = values.get(path);
            final int last = this.increments.getOrDefault(path, 0);
            if (given == null)
                values.put(path, last + 1);
            this.increments.put(path, given instanceof Number ? Math.max(last, ((Number) given).intValue()) : given == null ? last + 1 : last);
        }
        final SchemaNode[] keyNodes = this.node.getTablePrimaryKeyNodes();
        final PrimaryKey key = keyNodes.length == 0 ? PrimaryKey.parseString(String.valueOf(++this.lastNumber))
            : this.computePrimaryKey(keyValues(keyNodes, path -> values.get(HostPaths.key(path))));
        if (this.records.containsKey(key))
        {
            throw OperationException.createError("The table " + this + " already has a record of the key " + key.format() + ".");
        }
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

    /** The values at the key fields' paths, in the order of the key. */
    private static Object[] keyValues(final SchemaNode[] keyNodes, final Function<Path, Object> valueAt)
    {
        final Object[] keyValues = new Object[keyNodes.length];
        for (int i = 0; i < keyNodes.length; i++)
        {
            keyValues[i] = valueAt.apply(keyNodes[i].getPathInAdaptation());
        }
        return keyValues;
    }

    /**
     * The predicate on the key fields' values; null when no key field is declared: a record numbered
     * by the table cannot be told by its values.
     */
    String predicateFor(final PrimaryKey key)
    {
        final SchemaNode[] keyNodes = this.node.getTablePrimaryKeyNodes();
        if (keyNodes.length == 0)
        {
            return null;
        }
        final String[] keyValues = PrimaryKeyUtils.splitKey(key.format());
        final StringBuilder predicate = new StringBuilder();
        for (int i = 0; i < keyNodes.length; i++)
        {
            final String value = i < keyValues.length ? keyValues[i] : "";
            final char quote = value.indexOf('\'') < 0 ? '\'' : '"';
            predicate.append(i == 0 ? "" : " and ").append(keyNodes[i].getPathInAdaptation().format()).append('=')
                .append(quote).append(value).append(quote);
        }
        return predicate.toString();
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
        final SchemaNode[] keyNodes = this.node.getTablePrimaryKeyNodes();
        final Path[] spec = new Path[keyNodes.length];
        for (int i = 0; i < keyNodes.length; i++)
        {
            spec[i] = keyNodes[i].getPathInAdaptation();
        }
        return spec;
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
        final SchemaNode[] keyNodes = this.node.getTablePrimaryKeyNodes();
        if (keyNodes.length > 0)
        {
            return this.computePrimaryKey(keyValues(keyNodes, valueContext::getValue));
        }
        final Adaptation record = valueContext.getAdaptationInstance();
        return record != null && record.isTableOccurrence() ? record.getOccurrencePrimaryKey() : PrimaryKey.VOID_KEY;
    }

    @Override
    public PrimaryKey computePrimaryKey(final ValueContextForUpdate valueContext)
    {
        return this.computePrimaryKey((ValueContext) valueContext);
    }

    /** Every declared key field has a value (with no key field declared, nothing is missing). */
    @Override
    public boolean isPrimaryKeyComplete(final ValueContextForUpdate valueContext)
    {
        for (final Object value : keyValues(this.node.getTablePrimaryKeyNodes(), valueContext::getValue))
        {
            if (value == null || "".equals(value))
                return false;
        }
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
        return HostValidation.checkTable(this, this.dataset.getHostHome().getHostRepository().getDefaultLocale());
    }

    /** The in-memory host keeps no validation (it checks a table when its report is asked for): a table was never validated. */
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
