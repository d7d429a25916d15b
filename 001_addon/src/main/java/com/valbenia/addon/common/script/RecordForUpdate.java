/*
 * Updatable script record that writes through a ValueContextForUpdate and commits through the
 * script's procedure context. The stored adaptation decides what save does: null creates a new
 * occurrence, otherwise that record is modified. del deletes only when an adaptation exists. save
 * and del return false outside a transaction. setFKValue writes a foreign key at a path that may
 * lie inside a complex or list-valued field: it reads the enclosing terminal value, edits it and
 * writes it back.
 */
package com.valbenia.addon.common.script;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;

public final class RecordForUpdate extends Record {


    private final Adaptation adaptation;

    /**
     * The value context is kept as a plain ValueContext and cast back to ValueContextForUpdate for
     * each write.
     */
    protected RecordForUpdate(Adaptation recordForUpdate, ValueContextForUpdate vc, ScriptContext scriptContext) {
        super(vc, scriptContext);
        adaptation = recordForUpdate;
    }

    @Override
    public boolean canUpdate() {
        return true;
    }

    // 设置外键
    public void setFKValue(String strPath, String fkValue) {
        Path path = Path.parse(strPath);
        SchemaNode node = valueContext.getNode(path);
        // Unknown paths and paths that are not foreign keys are ignored without any change.
        if (node == null || node.getFacetOnTableReference() == null) {
            return;
        }

        // 迭代层级
        Path groupPath = Path.SELF;
        SchemaNode groupNode = null;
        // Extends groupPath one step at a time and stops at the first terminal value node. For
        // steps a, b[1], c where b is terminal, groupPath ends at a/b[1].
        for (Step step : path.getSteps()) {
            groupPath = groupPath.add(step);
            groupNode = valueContext.getNode(groupPath);
            if (groupNode.isTerminalValue()) {
                break;
            }
        }

        // When the foreign key is itself the terminal value, it is set directly and nothing needs
        // rebuilding.
        if (groupPath.equals(path)) {
            ((ValueContextForUpdate) valueContext).setValue(fkValue, path);
            return;
        }

        // 主体
        Object terminalValue = valueContext.getValue(groupPath);

        // Indexed terminal: the list element at that index is edited in place using the path left
        // after groupPath. With a groupPath of 2 steps and a path of 3 steps, that sub-path is the
        // last step.
        if (groupPath.getLastStep().isIndexed()) {
            if (groupNode == null) {
                groupNode = valueContext.getNode(groupPath);
            }
            // 外键路径不为主体路径
            updateValue(((List<?>) terminalValue).get(groupPath.getLastStep().getIndex())
                    , fkValue
                    , groupNode
                    , path.getSubPath(groupPath.getSize()));
        } else {
            // Otherwise the key node writes the value straight into the terminal object.
            node.executeWrite(fkValue, terminalValue);
        }
        // 写回主体
        ((ValueContextForUpdate) valueContext).setValue(terminalValue, groupPath);
    }

    /**
     * Descends one step per call, reading each child with executeRead, and writes the new value at
     * the last step. An index at or past the list size appends instead of replacing, so index 5 on
     * a two-element list adds a third element.
     */
    private Object updateValue(Object containerObject, Object newValue, SchemaNode node, Path path) {
        Step firstStep = path.getFirstStep();
        Path currentPath = Path.SELF.add(firstStep);
        SchemaNode currentNode = node.getNode(currentPath);
        if (path.getSize() == 1) {
            if (firstStep.isIndexed()) {
                List childValue = (List) currentNode.executeRead(containerObject);
                int i = firstStep.getIndex();
                if (i >= childValue.size()) {
                    childValue.add(newValue);
                } else {
                    childValue.set(i, newValue);
                }
                currentNode.executeWrite(childValue, containerObject);
            } else {
                currentNode.executeWrite(newValue, containerObject);
            }
        } else {
            Object childValue = currentNode.executeRead(containerObject);
            // Indexed intermediate elements are edited in place inside their list without a
            // write-back; non-indexed children are written back after the recursive call returns.
            if (firstStep.isIndexed()) {
                int i = firstStep.getIndex();
                updateValue(((List<?>) childValue).get(i), newValue, currentNode,
                        path.getSubPath(1));
            } else {
                childValue = updateValue(childValue, newValue, currentNode, path.getSubPath(1));
                currentNode.executeWrite(childValue, containerObject);
            }
        }
        return containerObject;
    }

    public void setValue(Object bean) {
        // Copies the bean's values into the update context through the shared ScriptUtils
        // instance.
        ScriptUtils.getINSTANCE().setValue((ValueContextForUpdate) valueContext, bean);
    }

    @Completion(Parameters = "activeTrigger")
    public boolean save(Object activeTrigger) {
        if (!scriptContext.isTransactionnal()) {
            return false;
        }
        try {
            // 设置触发器是否可用
            if (activeTrigger != null && Boolean.class.isInstance(activeTrigger)) {
                scriptContext.getProcedureContext().setTriggerActivation((Boolean) activeTrigger);
            }
            // A null adaptation marks a new occurrence, such as the ones Query.newRecord creates,
            // so it is created rather than modified.
            if (adaptation == null) {
                scriptContext.getProcedureContext().doCreateOccurrence(
                        valueContext,
                        valueContext.getAdaptationTable());
            } else {
                // 提交修改记录
                scriptContext.getProcedureContext().doModifyContent(adaptation, valueContext);
            }
            return true;
        } catch (OperationException e) {
            CommonLogger.getLoggingCategory().error("Unable to save record", e);
        }
        return false;
    }

    @Completion
    public boolean del() {
        if (!scriptContext.isTransactionnal()) {
            return false;
        }
        try {
            // With no stored adaptation nothing is deleted, yet the call still returns true.
            if (adaptation != null) {
                DataAccessUtils.getInstance()
                        .delete(adaptation, scriptContext.getProcedureContext());
            }
            return true;
        } catch (OperationException e) {
            CommonLogger.getLoggingCategory().error("Unable to delete record", e);
        }
        return false;
    }

}
