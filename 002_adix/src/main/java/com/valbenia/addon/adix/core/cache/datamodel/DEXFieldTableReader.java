/*
 * Queries the data-model Field table and turns matching rows into DEXFieldBean objects through the
 * lookup helpers of DEXCommonTableReader. Most searches filter on one column, either the path
 * reference or the table reference, and return sets, maps or lists built from those beans. Several
 * methods taking a table reference return an empty result or null for an empty reference before
 * any query runs. getFieldsByTable walks a request result itself and closes it in a finally block.
 */
package com.valbenia.addon.adix.core.cache.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class to manage access to Field table.
 */
public final class DEXFieldTableReader extends DEXCommonTableReader<DEXFieldBean>
{

    public DEXFieldTableReader(final AdaptationTable table)
    {
        super(table);
    }

    public DEXFieldBean getDEXFieldBean(final String pkField)
    {
        // Looks up a single field by its primary key in formatted string form.
        return super.getBeanByFormattedPrimaryKey(this.getTable(), pkField);
    }

    public boolean isFieldPathExisted(final String pkFieldPath)
    {
        // A linked map keeps predicate order; here only the path reference is matched, and any hit
        // counts as existing.
        Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
        predicates.put(DataExchangePaths._DataExchange_DataModel_Field._FKPath, pkFieldPath);
        Set<DEXFieldBean> beans = super.getBeans(this.getTable(), predicates);
        return beans != null && !beans.isEmpty();
    }

    public Set<DEXFieldBean> getDEXFieldsByFKPath(final String fkPath)
    {
        Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
        predicates.put(DataExchangePaths._DataExchange_DataModel_Field._FKPath, fkPath);
        Set<DEXFieldBean> beans = super.getBeans(this.getTable(), predicates);
        // Wraps the result in a read-only view, so callers cannot add or remove beans.
        return Collections.unmodifiableSet(beans);
    }

    /**
     * Used to get all fields
     * @return a Set<DEXFieldBean>
     */
    public Set<DEXFieldBean> getAllFields()
    {
        // An unfiltered request, so every row of the table becomes a bean.
        RequestResult requestResult = this.getTable().createRequest().execute();
        return this.getBeans(requestResult);
    }

    public Map<String, DEXFieldBean> getFieldsByTable(final String fkTable)
    {
        // Check if table path is empty
        if (AddonStringUtils.isEmpty(fkTable))
        {
            // Returns the shared immutable empty map, so callers must not try to add to it.
            return Collections.emptyMap();
        }

        // Search for beans
        Map<String, DEXFieldBean> beans = new HashMap<>();
        RequestResult requestResult = super.getRequestResult(this.getTable(), DataExchangePaths._DataExchange_DataModel_Field._FKTable, fkTable);
        try
        {
            Adaptation record;
            while ((record = requestResult.nextAdaptation()) != null)
            {
                // Keyed by the formatted primary key, so each row appears once.
                beans.put(record.getOccurrencePrimaryKey().format(), new DEXFieldBean(record));
            }
        }
        finally
        {
            // Closed even when bean construction throws, releasing the request result.
            requestResult.close();
        }

        return beans;
    }

    public Set<DEXFieldBean> getFieldsByFKTable(final String fkTable)
    {
        return super.getBeans(this.getTable(), DataExchangePaths._DataExchange_DataModel_Field._FKTable, fkTable);
    }

    public Set<String> getFormattedPrimaryKeysByFKTable(final String fkTable)
    {
        return super.getFormattedPrimaryKeys(this.getTable(), DataExchangePaths._DataExchange_DataModel_Field._FKTable, fkTable);
    }

    public DEXFieldBean getNoSourceField(final String fkTable)
    {
        // Check if table path is empty
        if (AddonStringUtils.isEmpty(fkTable))
        {
            return null;
        }

        // Search for beans
        Set<DEXFieldBean> fieldsInTable = super.getBeans(this.getTable(), DataExchangePaths._DataExchange_DataModel_Field._FKTable, fkTable);
        // Returns the first bean flagged as the no-source placeholder; if several rows carry the
        // flag, which one comes first depends on the set's iteration order.
        for (DEXFieldBean fieldBean : fieldsInTable)
        {
            if (fieldBean == null || !fieldBean.isNoSourceField())
            {
                continue;
            }
            return fieldBean;
        }

        return null;
    }

    public Map<PrimaryKey, PrimaryKey> getFieldAndPathsByTable(final String fkTable)
    {
        // Check if table path is empty
        if (AddonStringUtils.isEmpty(fkTable))
        {
            return Collections.emptyMap();
        }

        // Search for beans
        Map<PrimaryKey, PrimaryKey> beans = new HashMap<>();
        Set<DEXFieldBean> fieldsInTable = super.getBeans(this.getTable(), DataExchangePaths._DataExchange_DataModel_Field._FKTable, fkTable);
        for (DEXFieldBean fieldBean : fieldsInTable)
        {
            if (fieldBean == null)
            {
                continue;
            }

            // Pairs each field's key with its path reference parsed back into a PrimaryKey, so
            // callers can reach the path record from the field.
            beans.put(fieldBean.getPrimaryKey(), PrimaryKey.parseString(fieldBean.getPath()));
        }

        return beans;
    }

    /**
     * Get all related field primary keys by table path.
     * @param fKTable table path
     * @return list of field primary keys.
     */
    public List<String> getFiledPrimaryKeysByTable(final String fKTable)
    {
        // No empty-reference check here; null beans in the set are skipped.
        List<String> result = new ArrayList<>();
        for (DEXFieldBean bean : this.getFieldsByFKTable(fKTable))
        {
            if (bean == null)
            {
                continue;
            }

            result.add(bean.getPrimaryKey().format());
        }

        return result;
    }

    /**
     * Check if there is another field contains the same path and it is not the current field
     * @param pkCurrentField String primary key of the current field
     * @param fkFieldPath String field path
     * @return boolean
     */
    public boolean isExistedAnotherFieldContainsSamePath(final String pkCurrentField,
            final String fkFieldPath)
    {
        Set<DEXFieldBean> fieldBeans = this.getDEXFieldsByFKPath(fkFieldPath);
        for (DEXFieldBean bean : fieldBeans)
        {
            // Skips only the current field, by comparing formatted keys; any other bean sharing
            // the path makes the answer true. For example, current "7" with beans "7" and "9"
            // gives true, while bean "7" alone gives false.
            if (bean.getPrimaryKey().format().equals(pkCurrentField))
            {
                continue;
            }

            return true;
        }

        return false;
    }

    /**
     * Get all field paths by table path.
     * @param fkTable Table path.
     * @return Set of paths.
     */
    public Set<String> getPathsByTable(final String fkTable)
    {
        if (AddonStringUtils.isEmpty(fkTable))
        {
            return Collections.emptySet();
        }

        // A set, so fields sharing a path yield one entry.
        Set<String> beans = new HashSet<>();
        Set<DEXFieldBean> fieldsInTable = this.getFieldsByFKTable(fkTable);
        for (DEXFieldBean fieldBean : fieldsInTable)
        {
            if (fieldBean == null)
            {
                continue;
            }

            beans.add(fieldBean.getPath());
        }

        return beans;
    }
}
