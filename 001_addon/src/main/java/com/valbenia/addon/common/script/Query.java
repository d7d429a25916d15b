/*
 * Script object for reading and creating records in one table. The single-argument constructor
 * binds to the table of the script context's value context. The getQuery overloads rebind to a
 * table in the current dataset, in another dataset of the current dataspace, or in a dataset of a
 * named branch or version, and they return null on empty or unresolved input. records runs an
 * XPath predicate and wraps each match as a bean, updatable when the context is transactional.
 * newRecord works only inside a transaction.
 */
package com.valbenia.addon.common.script;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

public final class Query extends ScriptObject {

    private final AdaptationTable table;

    /**
     * With no value context the table is null, and records then throws when it calls
     * createRequestResult.
     */
    protected Query(ScriptContext context) {
        // 默认查询当前表
        this(context, context.getValueContext() != null ? context.getValueContext().getAdaptationTable() : null);
    }

    protected Query(ScriptContext context, AdaptationTable table) {
        super(context);
        this.table = table;
    }

    @Completion(Parameters = "\"tablePath\"")
    public Query getQuery(String tablePath) {
        if (AddonStringUtils.isEmpty(tablePath)) {
            // 表路径为空
            return null;
        }
        // Any exception from the dataset lookup or from path parsing is swallowed and reported as
        // null.
        try {
            // 当前数据集中的表
            return new Query(scriptContext, scriptContext
                    .getCurrentDataset()
                    .getTable(Path.parse(tablePath)));
        } catch (Exception ex) {
            return null;
        }
    }

    @Completion(Parameters = "\"datasetName\",\"tablePath\"")
    public Query getQuery(String datasetName, String tablePath) {
        if (AddonStringUtils.isEmpty(datasetName)
                || AddonStringUtils.isEmpty(tablePath)) {
            // 参数非法
            return null;
        }
        try {
            // 获取数据集
            Adaptation dataset = scriptContext
                    .getCurrentDataspace()
                    .findAdaptationOrNull(AdaptationName.forName(datasetName));
            if (dataset == null) {
                // 数据集未找到
                return null;
            }
            // The new context is built from the found dataset and the current procedure context.
            ScriptContext newCtx = new ScriptContext(dataset, scriptContext.getProcedureContext());
            return new Query(newCtx, dataset.getTable(Path.parse(tablePath)));
        } catch (Exception ex) {
            return null;
        }
    }

    @Completion(Parameters = "\"homeKey\",isBranch,\"datasetName\",\"tablePath\"")
    public Query getQuery(String homeKey, boolean isBranch, String datasetName, String tablePath) {
        if (AddonStringUtils.isEmpty(homeKey)
                || AddonStringUtils.isEmpty(datasetName)
                || AddonStringUtils.isEmpty(tablePath)) {
            // 参数非法
            return null;
        }
        try {
            // isBranch decides whether homeKey is read as a branch name or as a version name.
            HomeKey key = isBranch ? HomeKey.forBranchName(homeKey) : HomeKey.forVersionName(homeKey);
            // 查找数据空间
            AdaptationHome home = scriptContext.getCurrentDataspace().getRepository().lookupHome(key);
            if (home == null) {
                return null;
            }
            // 获取数据集
            Adaptation dataset = home.findAdaptationOrNull(AdaptationName.forName(datasetName));
            if (dataset == null) {
                // 数据集未找到
                return null;
            }
            // Unlike the two-argument overload, this context is built from the session rather than
            // the procedure context.
            ScriptContext newCtx = new ScriptContext(dataset, scriptContext.getSession());
            return new Query(newCtx, dataset.getTable(Path.parse(tablePath)));
        } catch (IllegalArgumentException ex) {
            CommonLogger
                    .getLoggingCategory()
                    .error("The value '" + homeKey + "' of parameter homeKey has an illegal prefix character.");
            return null;
        }
    }

    /**
     * 创建一条新记录
     */
    public Object newRecord() {
        // Outside a transaction there is no procedure context to create into, so null is returned.
        if (!scriptContext.isTransactionnal()) {
            return null;
        }
        RecordForUpdate rec = new RecordForUpdate(null,
                scriptContext.getProcedureContext().getContextForNewOccurrence(
                        table),
                scriptContext);

        // The bean is built without the cache, whereas records asks for cached beans.
        return rec.getBean(false);
    }

    @Completion(Parameters = "\"xPathPredicate\"")
    public Object[] records(String xpath) {
        List<Object> result = new ArrayList<>();
        RequestResult rr = table.createRequestResult(xpath);
        try {
            Adaptation dataSet = null;
            while ((dataSet = rr.nextAdaptation()) != null) {
                // 若当前模式为事务模式
                Record record;
                // A row is updatable only in transactional mode; its update wrapper uses the
                // procedure context's context for that record's name.
                if (scriptContext.isTransactionnal()) {
                    // 创建可更新记录
                    record = new RecordForUpdate(dataSet,
                            scriptContext.getProcedureContext().getContext(dataSet.getAdaptationName()),
                            scriptContext);
                } else {
                    // 创建只读记录
                    record = new Record(dataSet, scriptContext);
                }
                // 转换为bean
                result.add(record.getBean(true));
            }
        } finally {
            // Closed in finally so the request result is released even when bean conversion
            // throws.
            rr.close();
        }
        return result.toArray();
    }


}
