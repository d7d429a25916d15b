/*
 * Classifies schema nodes for a graph model and reports whether nodes and records are hidden. It
 * also builds per-locale type and display labels. getNodeType assigns each node one role from its
 * complexity, its table membership, its primary-key membership and its table reference. The label
 * builders loop over the locales of the repository held by the DMDVFactory singleton and fill one
 * LabelLocalized per node. isHiddenByParent climbs the parent chain recursively and stops at the
 * model root.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class CoreNodeUtils {

    private CoreNodeUtils() {
    }

    
    /**
     * Complex nodes are settled first: a table node is TABLE, a group outside any table is GROUP,
     * and a group nested inside a table is TABLE_GROUP. For simple nodes, the primary-key test
     * runs before the foreign-key test, so a key column that also references a table yields PK_FK
     * rather than FOREIGN_KEY. The foreign-key test runs before the association test.
     */
    public static NodeType getNodeType(SchemaNode schemaNode) {

        if (schemaNode.isComplex()) {
            if (schemaNode.isTableNode()) {
                return NodeType.TABLE;
            } else if (schemaNode.getTableNode()==null) {
                return NodeType.GROUP;
            }
            return NodeType.TABLE_GROUP;
        }

        SchemaNode tableNode = schemaNode.getTableNode();
        // Stays null for a field outside any table, which makes the primary-key branch below
        // unreachable for such nodes.
        List<SchemaNode> primaryKeyNodes = null;
        if (tableNode != null) {
            primaryKeyNodes = Arrays.asList(tableNode.getTablePrimaryKeyNodes());
        }

        SchemaFacetTableRef tableReference = schemaNode.getFacetOnTableReference();

        // check primary key
        if (primaryKeyNodes != null && primaryKeyNodes.contains(schemaNode)) {
            if (tableReference == null) {
                return NodeType.PRIMARY_KEY;
            } else {
                return NodeType.PK_FK;
            }
        }

        // check foreign key
        if (tableReference != null) {
            return NodeType.FOREIGN_KEY;
        }

        // association
        if (schemaNode.isAssociationNode()) {
            return NodeType.ASSOCIATION;
        }
        return NodeType.FIELD;
    }

    public static boolean isAccessDenied(SchemaNode schemaNode, Session session, Adaptation currentDataset) {
        // Only the hidden flag of the node's permission in the given dataset decides the result.
        return session.getPermissions().getNodeAccessPermission(schemaNode, currentDataset).isHidden();
    }

    public static boolean isComputedField(SchemaNode schemaNode) {
        // Association nodes short-circuit to false before the value-function check.
        if (schemaNode.isAssociationNode()) {
            return false;
        }
        return schemaNode.isValueFunction();
    }

    public static boolean isInheritanceField(SchemaNode schemaNode) {
        // Association nodes short-circuit to false before the inheritance-properties check.
        if (schemaNode.isAssociationNode()) {
            return false;
        }
        return schemaNode.getInheritanceProperties() != null;
    }

    /**
     * Picks one label per repository locale. A complex node gets its XML Schema type name without
     * prefix, or an empty string when there is none. A table reference that resolves to a table
     * gets that table's localized label. An association gets its linked table's label. Any other
     * field gets the localized label of its built-in type.
     */
    public static LabelLocalized buildTypeOfField(SchemaNode fieldNode) {
        LabelLocalized labelBean = new LabelLocalized();
        for (Locale locale : DMDVFactory.getInstance().getRepository().getLocales()) {
            if (fieldNode.isComplex()) {
                SchemaTypeName typeName = fieldNode.getXsTypeName();
                String label = typeName == null ? "" : typeName.getNameWithoutPrefix();
                labelBean.setLabel(locale, label);
                continue;
            }

            SchemaFacetTableRef tableReference = fieldNode.getFacetOnTableReference();
            if (tableReference != null && tableReference.getTableNode() != null) {
                String label = tableReference.getTableNode().getLabel(locale);
                labelBean.setLabel(locale, label);
                continue;
            }
            if (fieldNode.isAssociationNode()) {
                AssociationLink associationLink = fieldNode.getAssociationLink();
                if (associationLink == null) {
                    // Without a link, no label is set for this locale, so the returned bean has no
                    // entry for it.
                    continue;
                }
                SchemaNode tableNode = associationLink.getTableNode();
                if (tableNode != null) {
                    String label = tableNode.getLabel(locale);
                    labelBean.setLabel(locale, label);
                }
                continue;
            }
            String label = fieldNode.getXsTypeName().getBuiltInTypeLabel().formatMessage(locale);
            labelBean.setLabel(locale, label);
        }
        return labelBean;
    }

    /**
     * Checks the record or dataset itself rather than a schema node, using the session's
     * adaptation-level permission.
     */
    public static boolean isHidden(Adaptation adaptation, Session session) {
        AccessPermission tablePermission = session.getPermissions()
            .getAdaptationAccessPermission(adaptation);
        return tablePermission.isHidden();
    }

    public static LabelLocalized getLabelLocalized(SchemaNode schemaNode) {
        LabelLocalized labelBean = new LabelLocalized();
        for (Locale locale : DMDVFactory.getInstance().getRepository().getLocales()) {
            labelBean.setLabel(locale, schemaNode.getLabel(locale));
        }
        return labelBean;
    }

    /**
     * A node counts as hidden if its own flag is set. Simple nodes use their access mode and
     * complex nodes use their default-view properties. Otherwise the check recurses on the parent.
     * A null node, a null parent, or reaching the model root of the node's schema location returns
     * false.
     */
    public static boolean isHiddenByParent(SchemaNode tableNode) {
        if (tableNode == null) {
            return false;
        }
        final SchemaLocation schemaLocation = tableNode.getSchemaLocation();

        boolean isAccessModeHidden = tableNode.isComplex()? false :tableNode.getAccessMode().isHidden();
        boolean isHiddenOnDefaultView = tableNode.isComplex()? tableNode.getDefaultViewProperties().isHidden():false;

        if (isAccessModeHidden || isHiddenOnDefaultView) {
            return true;
        }
        SchemaNode parentNode = tableNode.getParent();
        // The root is looked up again on every recursive call; all nodes in the chain share one
        // schema location, so it resolves to the same root each time.
        SchemaNode modelRootNode = AddonSchemaUtils.getSchemaNode(schemaLocation,
                DMDVFactory.getInstance().getRepository());
        if (parentNode == null || tableNode.equals(modelRootNode) || parentNode.equals(modelRootNode)) {
            return false;
        }
        return isHiddenByParent(parentNode);

    }

}
