/*
 * Decides which schema nodes become fields when a table structure is built. Each call reads the
 * CreationTableOption flags and the permissions of its session.
 */
package com.valbenia.addon.dint.service.schema;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.SessionPermissions;

import java.util.function.Predicate;

public final class SchemaNodeFilter implements Predicate<SchemaNode> {

    private final CreationTableOption option;
    private final EBXSchemaReader schemaReader = EBXSchemaReader.getInstance();
    private final AdaptationTable adaptationTable;
    private final Adaptation dataSet;

    public SchemaNodeFilter(CreationTableOption option) {
        this.option = option;
        adaptationTable = this.option.getAdaptationTable();
        dataSet = adaptationTable.getContainerAdaptation();
    }

    /**
     * The order of checks is the rule. Unsupported nodes are rejected, even key nodes. Primary key
     * nodes are then kept whatever the later checks say. Select nodes and groups with no children
     * are rejected. Computed nodes are kept only when computed fields are requested. Any other
     * node is kept unless it is read-only, and a group or the read-only option overrides that.
     */
    @Override
    public boolean test(SchemaNode schemaNode) {
        SessionPermissions permissions = option.getSession().getPermissions();

        if (schemaReader.isUnsupportedSchemaNode(schemaNode, dataSet, permissions, option.getUnsupportedDataType())) {
            return false;
        }

        if (schemaReader.isPrimaryKey(schemaNode, adaptationTable)) {
            return true;
        }

        if (schemaNode.isSelectNode()) {
            return false;
        }

        if (schemaNode.isComplex() && schemaNode.getNodeChildren().length == 0) {
            return false;
        }

        final boolean computedNode = schemaNode.isTerminalValueComputed() || schemaNode.isValueFunction();
        if (computedNode && option.isIncludeComputed()) {
            return true;
        }

        final boolean readOnlyNode = EBXPermissionUtil.isSchemaNodeReadOnly(schemaNode, dataSet, permissions);
        return !computedNode && (!readOnlyNode || schemaNode.isComplex() || option.isIncludeReadOnly());
    }

}
