/*
 * Looks up, in one adaptation table, the value field that goes with a given code, and caches each
 * answer. A TransCodificationFieldKey names the code field, the value field and the code. On a
 * cache miss the loader resolves both fields under the table, builds a parameterised query
 * selecting them where the code field equals the code, and returns the value from the first
 * matching row. Results, including not-found ones, are held as Optional entries in a bounded
 * cache, so repeated lookups of the same key run the query only once. At construction, declared
 * field params are filtered down to those whose two paths both exist in the table.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.com.google.common.cache.CacheBuilder;
import com.onwbp.com.google.common.cache.CacheLoader;
import com.onwbp.com.google.common.cache.LoadingCache;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.query.Query;
import com.valbenia.query.QueryResult;
import com.valbenia.query.Tuple;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

public final class TransCodificationTableLoadingCache
{
    private final Set<TransCodificationFieldParam> validTransCodificationFieldParams;

    private final AdaptationTable adaptationTable;

    private final LoadingCache<TransCodificationFieldKey, Optional<Object>> cache;

    private final Locale locale;

    public TransCodificationTableLoadingCache(
            AdaptationTable adaptationTable,
            Set<TransCodificationFieldParam> declaredTransCodificationFieldParams,
            Locale locale)
    {
        this.adaptationTable = adaptationTable;
        // A LinkedHashSet, so the valid params keep their declaration order.
        this.validTransCodificationFieldParams = new LinkedHashSet<>();
        this.locale = locale;
        // Must run after adaptationTable is assigned, because it reads the table's field paths.
        validateTransCodificationFieldParams(declaredTransCodificationFieldParams);
        // Holds at most 500000 keys, evicting entries past that limit, and records hit and miss
        // statistics that can be read through getCache.
        this.cache = CacheBuilder.newBuilder()
                .maximumSize(500000)
                .recordStats()
                .build(getCacheLoader());
    }

    private void validateTransCodificationFieldParams(Set<TransCodificationFieldParam> declaredTransCodificationFieldParams)
    {
        Set<Path> allFieldPaths = DataAccessUtils.INSTANCE.getAllFieldPathsOfTable(adaptationTable.getTableOccurrenceRootNode(), true);
        for (TransCodificationFieldParam transCodificationFieldParam : declaredTransCodificationFieldParams)
        {
            Path codeFieldPath = transCodificationFieldParam.getCodeFieldPath();
            Path valueFieldPath = transCodificationFieldParam.getValueFieldPath();
            // A param whose code path or value path is not a field of the table is dropped without
            // any log.
            if (allFieldPaths.contains(codeFieldPath) && allFieldPaths.contains(valueFieldPath))
            {
                validTransCodificationFieldParams.add(transCodificationFieldParam);
            }
        }
    }

    private CacheLoader<TransCodificationFieldKey, Optional<Object>> getCacheLoader()
    {
        return new CacheLoader<TransCodificationFieldKey, Optional<Object>>()
        {
            @Override
            public Optional<Object> load(TransCodificationFieldKey key) throws Exception
            {
                // Guava loading caches refuse null loaded values, so a missing value is wrapped as
                // an empty Optional. That empty result is cached too, so the query is not repeated
                // for the same key. A thrown exception is not cached and reaches the caller
                // wrapped by the cache.
                return Optional.ofNullable(search(key));
            }
        };
    }
    
    private Object search(TransCodificationFieldKey key) throws DataExchangeException
    {
        // An incomplete key, or a path that does not resolve to a node, gives null, which load
        // turns into an empty Optional.
        if (key == null || key.getCodeFieldPath() == null || key.getCodeFieldValue() == null
                || key.getValueFieldPath() == null)
        {
            return null;
        }
        SchemaNode codeFieldNode = getNode(key.getCodeFieldPath());
        if (codeFieldNode == null)
        {
            return null;
        }
        SchemaNode valueFieldNode = getNode(key.getValueFieldPath());
        if (valueFieldNode == null)
        {
            return null;
        }
        String queryString = buildQueryString(codeFieldNode, valueFieldNode);
        Query<Tuple> queryTupler = adaptationTable.getContainerAdaptation().createQuery(queryString);
        queryTupler.setLocale(locale);
        // The code value is bound as the single parameter of the WHERE clause instead of being
        // written into the query text.
        queryTupler.setParameter(0, key.getCodeFieldValue());
        QueryResult<Tuple> queryResult = queryTupler.getResult();
        try
        {
            Iterator<Tuple> tupleIterator = queryResult.iterator();
            // Only the first row is read; if several rows share the code, the others are ignored.
            if (!tupleIterator.hasNext())
            {
                return null;
            }
            Tuple tuple = tupleIterator.next();
            if (tuple == null)
            {
                return null;
            }
            // Reads the column named by the formatted last step of the value field's path in the
            // adaptation.
            return tuple.get(valueFieldNode.getPathInAdaptation().getLastStep().format());
        }
        catch (Exception ex)
        {
            // Errors while reading rows are logged with the value field's label and rethrown as
            // DataExchangeException; the finally block still closes the result.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(valueFieldNode.getLabel(locale)),ex);
            throw new DataExchangeException(ex);
        }
        finally
        {
            // Closes the result on every exit from the try, including the early null returns.
            queryResult.close();
        }
    }

    
    private SchemaNode getNode(Path fieldPath)
    {
        try
        {
            // The field path is relative to the table, so it is appended to the table path before
            // being resolved from the table occurrence root node.
            return adaptationTable.getTableNode().getTableOccurrenceRootNode().getNode(adaptationTable.getTablePath().add(fieldPath));
        }
        catch (Exception ex)
        {
            // An unresolvable path is logged only when debug logging is on, and null is returned
            // so that search yields no value.
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Validation_InvalidPathOfField(fieldPath),ex);
            }
            return null;
        }
    }

    public LoadingCache<TransCodificationFieldKey, Optional<Object>> getCache()
    {
        return cache;
    }

    /**
     * For code and value nodes whose paths have steps x/code and x/label, this builds SELECT
     * tDEX."x"."code",tDEX."x"."label" FROM "P" tDEX WHERE tDEX."x"."code"=?, where P is the
     * formatted table path.
     */
    private String buildQueryString(SchemaNode codeFieldNode, SchemaNode valueFieldNode)
    {
        StringBuilder queryStringBuilder = new StringBuilder();
        queryStringBuilder.append("SELECT").append(" ");
        String sourceFieldName = buildFieldSQLString(codeFieldNode);
        queryStringBuilder.append(sourceFieldName);
        queryStringBuilder.append(",");
        queryStringBuilder.append(buildFieldSQLString(valueFieldNode));
        queryStringBuilder.append(" ").append("FROM").append(" ");
        queryStringBuilder.append(buildTableSQLString(adaptationTable.getTablePath()));
        queryStringBuilder.append(" ").append("WHERE").append(" ");
        queryStringBuilder.append(sourceFieldName).append("=").append("?");
        return queryStringBuilder.toString();
    }

    /**
     * Quotes the formatted table path and gives it the alias tDEX, which every column reference
     * from buildFieldSQLString relies on.
     */
    private String buildTableSQLString(Path tablePath)
    {
        StringBuilder info = new StringBuilder();
        info.append("\"");
        info.append(tablePath.format());
        info.append("\"");
        info.append(" ");
        info.append("tDEX");

        return info.toString();
    }

    private String buildFieldSQLString(SchemaNode node)
    {
        StringBuilder info = new StringBuilder();

        Step[] steps = node.getPathInAdaptation().getSteps();
        int stepLength = steps.length;
        // A path with no steps yields an empty string, without the tDEX alias.
        if (stepLength == 0)
        {
            return info.toString();
        }
        info.append("tDEX");
        for (int i = 0; i < stepLength; i++)
        {
            Step step = steps[i];
            // Null steps and steps that format to empty text are skipped, so they add no empty
            // quoted segment.
            if (step != null)
            {
                String formatedStep = step.format();
                if (!AddonStringUtils.isEmpty(formatedStep))
                {
                    info.append(".");
                    info.append("\"");
                    info.append(formatedStep);
                    info.append("\"");
                }
            }
        }
        return info.toString();
    }
}
