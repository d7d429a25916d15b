/*
 * Read-only script view of one record. It is built from an Adaptation or a ValueContext and keeps
 * that record's value context and primary key. Schema nodes are resolved from string paths and
 * cached per instance. getLinkedRecord follows foreign-key nodes to the records they point at and
 * wraps each one as a bean. A linked bean is updatable only when the linked record's container
 * equals this record's dataset and the script is transactional. RecordForUpdate extends this class
 * with writes.
 */
package com.valbenia.addon.common.script;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 只读记录
 */
public class Record extends ScriptObject {

    /**
     * Per-instance cache from path string to schema node; every access is synchronized on the map
     * itself.
     */
    private final Map<String, SchemaNode> NODE = new HashMap<>();

    protected final ValueContext valueContext;

    private final PrimaryKey primaryKey;

    protected Record(Adaptation record, ScriptContext scriptContext) {
        super(scriptContext);
        // A null record leaves both the value context and the primary key null, so methods that
        // read them then fail.
        if (record == null) {
            valueContext = null;
            primaryKey = null;
        } else {
            valueContext = record.createValueContext();
            primaryKey = record.getContainerTable().computePrimaryKey(record);
        }
    }

    /**
     * vc must not be null, because the primary key is computed from it at once.
     */
    protected Record(ValueContext vc, ScriptContext scriptContext) {
        super(scriptContext);
        valueContext = vc;
        primaryKey = vc.getAdaptationTable().computePrimaryKey(vc);
    }

    public PrimaryKey getPrimaryKeyObject() {
        return primaryKey;
    }

    protected final SchemaNode getNode(final String aPath) {
        synchronized (NODE) {
            SchemaNode node = NODE.get(aPath);
            if (node == null) {
                // The path is prefixed with the self step and resolved from the table occurrence
                // root; a null result is stored too, so that path is looked up again next time.
                node = valueContext
                        .getAdaptationTable()
                        .getTableOccurrenceRootNode()
                        .getNode(Path.SELF.add(Path.parse(aPath)));
                NODE.put(aPath, node);
            }
            return node;
        }
    }

    public boolean canUpdate() {
        return false;
    }

    /**
     * 根据路径返回所关联的值（一条记录或记录的集合）
     */
    public final Object getLinkedRecord(final String aPath) {
        SchemaNode node = getNode(aPath);
        // Nodes that are not foreign keys return null before any value is read.
        if (node.getFacetOnTableReference() == null) {
            // 此节点不是外键
            return null;
        }

        Object fkValue = valueContext.getValue(node);
        // 判断节点是否为数组成员
        if (List.class.isInstance(fkValue)) {
            // 数组成员
            List<?> fkValues = (List<?>) fkValue;
            // 目标路径
            Path path = Path.parse(aPath);
            // An empty list means there is no linked record to return.
            if (fkValues == null || fkValues.isEmpty()) {
                return null;
            }
            // 判断第一个成员是否为数组
            if (List.class.isInstance(fkValues.get(0))) {
                // 关联表
                AdaptationTable refTable = node
                        .getFacetOnTableReference()
                        .getTable(valueContext);
                // 关联表主键
                String realFKValue = (String) ScriptUtils.getValueFromList(fkValues, path);
                return getLinkedBean(refTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(realFKValue)));
            } else {
                // 上下文中的关联记录
                List<Adaptation> linkedRecords = DataAccessUtils.getInstance().getLinkedRecords(node, valueContext);
                // The index comes from the last indexed step in the path. If that index is 2, the
                // third linked record is returned; with fewer than three records, or with no
                // indexed step (-1), the result is null.
                int index = -1;
                for (Step step : path.getSteps()) {
                    if (step.isIndexed()) {
                        index = step.getIndex();
                    }
                }
                if (index >= 0 && index < linkedRecords.size()) {
                    return getLinkedBean(linkedRecords.get(index));
                } else {
                    return null;
                }
            }

        }
        // Single-valued key: the facet resolves the linked record directly from this value
        // context.
        return getLinkedBean(node.getFacetOnTableReference().getLinkedRecord(valueContext));
    }

    private Object getLinkedBean(Adaptation linkedRecord) {
        if (linkedRecord == null) {
            return null;
        }
        Record rec;
        // 若关联记录与本记录不在同一数据集则只读，反之若可更新则为可更新
        if (linkedRecord.getContainer().equals(valueContext.getAdaptationInstance())
                && scriptContext.isTransactionnal()) {
            // 返回可更新记录
            rec = new RecordForUpdate(linkedRecord,
                    scriptContext.getProcedureContext().getContext(linkedRecord.getAdaptationName()),
                    scriptContext);
        } else {
            rec = new Record(linkedRecord, scriptContext);
        }
        return rec.getBean(true);
    }

    @Completion
    public final String getPrimaryKey() {
        // Recomputed from the value context on each call rather than read from the stored
        // primaryKey field.
        return valueContext.getAdaptationTable().computePrimaryKey(valueContext).format();
    }

    @SuppressWarnings("unchecked")
    public final Object getBean(boolean isUseCache) {
        // Conversion is delegated to the shared ScriptUtils instance, which receives the cache
        // flag unchanged.
        return ScriptUtils.getINSTANCE().convertToBean(this, isUseCache);
    }

    public AdaptationTable getTable() {
        return valueContext.getAdaptationTable();
    }

    public Object get(Path path) {
        return valueContext.getValue(path);
    }

    public ValueContext getValueContext() {
        return valueContext;
    }
}
