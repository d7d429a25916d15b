/*
 * Turns schema nodes of one table into field descriptors, choosing between a plain field, a
 * foreign key field, and an enumeration field that carries a companion label field. getEbxField is
 * the entry point: it works out the data type, path, primary-key, foreign-key and read-only flags,
 * and the highest multi-valued complex ancestor, then branches on the node's facets. The
 * CreationTableOption held by the factory supplies the session, the table used for permission
 * checks, and the switches for static enumeration values, foreign key hierarchies and
 * complex-group label prefixes. Fields under a multi-valued complex node take that node's path,
 * become multi-valued and may get its label as a prefix; foreign key updates recurse through child
 * fields.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.Session;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * A factory to create {@link EBXBaseField} instances, which represent EBX
 * fields, from {@link SchemaNode} nodes.
 * 
 */
public final class EBXFieldFactory {

    /**
     * Infinity occurrence.
     */
    private static final int UNLIMITED_OCCURENCE = Integer.MAX_VALUE;

    /**
     * The configuration sent during table creation.
     */
    private final CreationTableOption option;

    /**
     * The path of table.
     */
    private final EBXSchemaPath tablePath;

    /**
     * Constructs a new factory.
     * 
     * @param option
     *          table creation configuration
     * @param tablePath
     *          the EBX unique table path
     */
    public EBXFieldFactory(CreationTableOption option, EBXSchemaPath tablePath) {
        this.option = option;
        this.tablePath = tablePath;
    }

    /**
     * Expects a node with a table reference facet; createNormalField calls it only when
     * getFacetOnTableReference is non-null.
     */
    private static String getReferenceTableLabelForFK(SchemaNode schemaNode, Session session) {
        SchemaFacetTableRef tableReference = schemaNode.getFacetOnTableReference();
        return tableReference.getTableNode().getLabel(session);
    }

    /**
     * Returns the {@link EBXBaseField} representation of this {@code schemaNode}
     * according to the configuration defined by calling {@code EBXFieldFactory(CreationTableOption, EBXSchemaPath)}.
     * 
     * @param schemaNode
     *          the schema node that be transformed
     * @param session
     *          current user session
     * @param currentNestedMultiLevel
     *          nested multi-valued level of this field
     * @return the {@link EBXBaseField} representation
     */
    public EBXBaseField getEbxField(final SchemaNode schemaNode, Session session, final int currentNestedMultiLevel) {
        final DataType dataType = DefaultDataTypes.getForSchemaNode(schemaNode);
        final GenericDintPath path =
            new GenericDintPath(schemaNode.getPathInAdaptation().format());
        String mutilComplexGroupLabel = null;
        Path multiComplexPath = null;
        EBXSchemaReader schemaReader = EBXSchemaReader.getInstance();
        // Null when the node has no multi-valued complex ancestor, so the group label and path
        // stay null and every later multi-complex update is skipped.
        SchemaNode multiComplexParentField =
            schemaReader.getMultiComplexHighestParentNode(schemaNode);
        if (multiComplexParentField != null) {
            mutilComplexGroupLabel = multiComplexParentField.getLabel(session);
            multiComplexPath = multiComplexParentField.getPathInAdaptation();
        }
        final boolean primaryKey = isPrimaryKey(schemaNode);
        final boolean foreignKey = isForeignKey(schemaNode);
        final boolean readOnly = isReadOnly(schemaNode);
        SchemaFacetEnumeration facetEnumeration = schemaNode.getFacetEnumeration();
        boolean staticEnum = (facetEnumeration != null) &&
            facetEnumeration.isEnumerationStatic();

        EBXBaseField ebxField;
        // The resource facet is tested before the foreign key test, so a node with both facets
        // becomes a plain field whose label gets the referenced table label appended.
        if (schemaNode.getFacetOResource() != null) {
            ebxField =
                createNormalField(schemaNode,
                                  session,
                                  multiComplexPath,
                                  dataType,
                                  path,
                                  mutilComplexGroupLabel);
        } else if (foreignKey) {
            ebxField = createFKField(schemaNode, currentNestedMultiLevel);
            // Primary-key and read-only flags are copied into the whole child hierarchy, because
            // child fields are built without them.
            updatePropertiesForForeignKey((EBXForeignKeyField) ebxField,
                                          primaryKey,
                                          readOnly);
            if (multiComplexPath != null) {
                updatePropertiesForForeignKey((EBXForeignKeyField) ebxField,
                                              multiComplexPath,
                                              mutilComplexGroupLabel,
                                              currentNestedMultiLevel);
            }

        } else if (staticEnum) {
            // Empty defaults mean that when static enumerations are excluded, the enum field is
            // still built but carries no values or labels.
            List<String> enumLabels = Collections.emptyList();
            List<Object> enumValues = Collections.emptyList();
            if (option.isStaticEnumerationIncluded()) {
                enumLabels = schemaReader.getStaticEnumerationLabels(schemaNode, session.getLocale());
                enumValues = schemaReader.getStaticEnumerationValues(schemaNode);
            }
            ebxField = new EBXEnumField(schemaNode,
                                        tablePath,
                                        path,
                                        schemaNode.getLabel(session),
                                        dataType,
                                        enumValues,
                                        enumLabels);
            ebxField.setReadOnly(readOnly);
            // One Cardinality instance is shared by the enum field and its label field, so both
            // report the same occurrence bounds.
            Cardinality cardinality = getCardinality(schemaNode);
            ebxField.setCardinality(cardinality);
            EBXEnumLabelField ebxEnumLabelField = ((EBXEnumField) ebxField).getEnumLabelField();
            ebxEnumLabelField.setCardinality(cardinality);
            ebxEnumLabelField.setReadOnly(readOnly);
            ebxEnumLabelField.setNestedMultiLevel(currentNestedMultiLevel);
            if (multiComplexPath != null) {
                updatePropertiesForEnum((EBXEnumField) ebxField, multiComplexPath, mutilComplexGroupLabel);
            }

        } else {
            ebxField =
                createNormalField(schemaNode,
                                  session,
                                  multiComplexPath,
                                  dataType,
                                  path,
                                  mutilComplexGroupLabel);
        }
        // Set after the branches so that every kind of field, including a plain field, carries the
        // nesting level passed in.
        ebxField.setNestedMultiLevel(currentNestedMultiLevel);
        return ebxField;
    }

    private EBXForeignKeyField createFKField(SchemaNode fkNode, int currentNestedMultiLevel) {
        Session session = option.getSession();
        String schemaNodePath = fkNode.getPathInAdaptation().format();
        // Only single-valued foreign keys are expanded into a hierarchy; a multi-valued key gets
        // no children even when the hierarchy option is on.
        boolean multiValue = fkNode.getMaxOccurs() > 1;
        if (option.isIncludeForeignKeyHierarchy() && !multiValue) {
            SchemaFacetTableRef refTableFacet = fkNode.getFacetOnTableReference();
            boolean externalRefTableFacet = EBXContainerReader.isExternalRefTableFacet(refTableFacet);
            // The referenced table facet is passed down only when it is external; the first level
            // of children then records it on their label fields.
            List<EBXForeignKeyField> childrenFKFields =
                loadChildrenFKFields(fkNode, fkNode.getLabel(session), schemaNodePath, currentNestedMultiLevel, getCardinality(fkNode), externalRefTableFacet ? refTableFacet : null);
            return new EBXForeignKeyField(fkNode, tablePath, new GenericDintPath(schemaNodePath), fkNode.getLabel(session),
                                       schemaNodePath, currentNestedMultiLevel, getCardinality(fkNode), childrenFKFields);
        }
        EBXForeignKeyField ebxForeignKeyField = new EBXForeignKeyField(fkNode,
            tablePath,
            new GenericDintPath(schemaNodePath),
            fkNode.getLabel(session),
            schemaNodePath,
            currentNestedMultiLevel,
            getCardinality(fkNode),
            Collections.emptyList());
        // The "label: referenced table" form is applied only when the hierarchy option is off, so
        // a multi-valued key with the option on keeps its bare label.
        if (!option.isIncludeForeignKeyHierarchy()) {
            ebxForeignKeyField.setLabel(createLabelForSelfFK(ebxForeignKeyField));
        }
        return ebxForeignKeyField;
    }

    /**
     * Fails unless the field is a self foreign key, because only then does getReferenceTableNode
     * return a value; a key labelled "Customer" referring to a table labelled "Customers" gives
     * "Customer: Customers".
     */
    private String createLabelForSelfFK(EBXForeignKeyField fkField) {
        Optional<SchemaNode> referenceTableNode = fkField.getReferenceTableNode();
        if (!referenceTableNode.isPresent()) {
            throw new IllegalArgumentException("Error occur when creating foreign key field.");
        }
        String refTableLabel = referenceTableNode.get().getLabel(option.getSession());
        String fkLabel = fkField.getLabel();
        return new StringBuilder(fkLabel).append(":").append(' ')
                                         .append(refTableLabel).toString();
    }

    /**
     * Builds one child field per primary key node of the table this node refers to, then recurses
     * into each key node; the recursion ends at key nodes without a table reference, which return
     * an empty list. For a parent chain P and a key path K, the child's path and reference path
     * are "P-K", and its label is the parent label, " - ", then the key label. The
     * externalRefTableFacet argument belongs to the caller's level and is stored only on the
     * children built here.
     */
    private List<EBXForeignKeyField> loadChildrenFKFields(final SchemaNode schemaNode, final String parentLabel,
            final String parentReferencePath, final int currentNestedMultiLevel, final Cardinality cardinality,
            SchemaFacetTableRef externalRefTableFacet) {

        List<EBXForeignKeyField> childFKFields = new LinkedList<>();
        SchemaFacetTableRef refTableFacet = schemaNode.getFacetOnTableReference();
        if (refTableFacet == null) {
            return childFKFields;
        }
        boolean isExternalRefTableFacet = EBXContainerReader.isExternalRefTableFacet(refTableFacet);
        Session session = option.getSession();
        for (SchemaNode pkNode : refTableFacet.getTablePrimaryKeyNodes()) {
            String referencePathChain = parentReferencePath + "-" + pkNode.getPathInAdaptation().format();
            // The recursive call passes this level's facet only when it is external, so
            // grandchildren record the table this key refers to.
            List<EBXForeignKeyField> fkFields = loadChildrenFKFields(pkNode, parentLabel + " - " + pkNode.getLabel(session),
                                                                     referencePathChain, currentNestedMultiLevel, cardinality, isExternalRefTableFacet ? refTableFacet : null);
            EBXForeignKeyField childFK = new EBXForeignKeyField(pkNode, tablePath, new GenericDintPath(referencePathChain),
                                                                parentLabel + " - " + pkNode.getLabel(session),
                                                                referencePathChain, currentNestedMultiLevel, cardinality, fkFields);
            // A child has a label field only when its key node itself has a table reference, so
            // the null check skips plain key columns.
            if (externalRefTableFacet != null) {
                EBXForeignKeyLabelField fkLabelField = childFK.getForeignKeyLabelField();
                if (fkLabelField != null) {
                    fkLabelField.setExternalRefTableFacet(externalRefTableFacet);
                }
            }
            childFKFields.add(childFK);
        }
        return childFKFields;
    }

    private static boolean isForeignKey(SchemaNode schemaNode) {
        return schemaNode.getFacetOnTableReference() != null;
    }

    /**
     * Read-only status depends on the session's permissions applied to the dataset that contains
     * the option's table.
     */
    private boolean isReadOnly(SchemaNode schemaNode) {
        return EBXPermissionUtil.isSchemaNodeReadOnly(schemaNode, option.getAdaptationTable().getContainerAdaptation(),
                                                      option.getSession().getPermissions());
    }

    /**
     * Used for ordinary nodes and for resource nodes. The label gets the referenced table label
     * appended when the node has a table reference. Multi-valued starts as maxOccurs > 1 and is
     * forced to true under a multi-valued complex node.
     */
    private EBXBaseField createNormalField(final SchemaNode schemaNode, Session session, Path multiComplexPath, final DataType dataType, GenericDintPath path, String mutilComplexGroupLabel) {
        String label = null;
        if (schemaNode.getFacetOnTableReference() == null) {
            label = schemaNode.getLabel(session);
        } else {
            label = new StringBuilder(schemaNode.getLabel(session)).append(":")
                                                                   .append(" ")
                                                                   .append(getReferenceTableLabelForFK(schemaNode, session))
                                                                   .toString();
        }
        EBXFieldImpl ebxField = new EBXFieldImpl(schemaNode,
                                                 tablePath,
                                                 path,
                                                 label,
                                                 dataType,
                                                 schemaNode.getMaxOccurs() > 1);
        if (multiComplexPath != null) {
            ebxField.setMultiComplexPath(multiComplexPath);
            ebxField.setMultiValued(true);
            // With the option on, a field "City" under group "Address" is labelled "Address -
            // City".
            if (option.isIncludeMultiComplexLabel()) {
                ebxField.setLabel(getLabelForFieldUnderMultiComplexNode(mutilComplexGroupLabel, ebxField.getLabel()));
            }
        }
        ebxField.setPrimaryKey(isPrimaryKey(schemaNode));
        // Complex nodes are never marked read-only; the permission check runs only for terminal
        // nodes.
        ebxField.setReadOnly(!schemaNode.isComplex() && isReadOnly(schemaNode));
        // Marked computed if either the terminal value is computed or the node is a value
        // function.
        ebxField.setComputed(schemaNode.isTerminalValueComputed() || schemaNode.isValueFunction());
        ebxField.setCardinality(getCardinality(schemaNode));
        return ebxField;
    }

    private static String getLabelForFieldUnderMultiComplexNode(String complexNodeLabel, String fieldLabel) {
        return new StringBuilder(complexNodeLabel).append(" ").append("-").append(" ").append(fieldLabel).toString();
    }

    /**
     * Applies the group path, the multi-valued flag and the optional label prefix to both the enum
     * field and its label field, so the pair stays consistent.
     */
    private void updatePropertiesForEnum(EBXEnumField enumField, Path multiComplexPath, String mutilComplexLabel) {
        enumField.setMultiComplexPath(multiComplexPath);
        enumField.setMultiValued(true);
        EBXEnumLabelField enumLabelField = enumField.getEnumLabelField();
        enumLabelField.setMultiComplexPath(multiComplexPath);
        enumLabelField.setMultiValued(true);
        if (option.isIncludeMultiComplexLabel()) {
            enumField.setLabel(getLabelForFieldUnderMultiComplexNode(mutilComplexLabel, enumField.getLabel()));
            enumLabelField.setLabel(getLabelForFieldUnderMultiComplexNode(mutilComplexLabel, enumLabelField.getLabel()));
        }
    }

    /**
     * Recurses depth-first through the child tree, giving every descendant the same flags as the
     * root key.
     */
    private void updatePropertiesForForeignKey(EBXForeignKeyField fkField, boolean primaryKey, boolean readOnly) {
        fkField.setPrimaryKey(primaryKey);
        fkField.setReadOnly(readOnly);
        for (EBXForeignKeyField elementFk : fkField.getChildrenForeignKeyFields()) {
            updatePropertiesForForeignKey(elementFk, primaryKey, readOnly);
        }
    }

    /**
     * The unlimited flag is true only when maxOccurs equals Integer.MAX_VALUE; min 0 and max
     * Integer.MAX_VALUE give (0, MAX_VALUE, true), while max 5 gives (0, 5, false).
     */
    private static Cardinality getCardinality(SchemaNode schemaNode) {
        return new Cardinality(schemaNode.getMinOccurs(), schemaNode.getMaxOccurs(), schemaNode.getMaxOccurs() == UNLIMITED_OCCURENCE);
    }

    /**
     * Recurses through the child keys with the same group path, label and nesting level. Each
     * child's label field, when present, is updated as well, because label fields are handled
     * separately from their key field.
     */
    private void updatePropertiesForForeignKey(EBXForeignKeyField fkField, Path multiComplexPath, String mutilComplexLabel, int currentNestedMultiLevel) {
        fkField.setMultiComplexPath(multiComplexPath);
        fkField.setMultiValued(true);
        if (option.isIncludeMultiComplexLabel()) {
            fkField.setLabel(getLabelForFieldUnderMultiComplexNode(mutilComplexLabel, fkField.getLabel()));
        }
        EBXForeignKeyLabelField foreignKeyLabelField = fkField.getForeignKeyLabelField();
        if (foreignKeyLabelField != null) {
            foreignKeyLabelField.setMultiComplexPath(multiComplexPath);
            foreignKeyLabelField.setMultiValued(true);
            // The label field gets the nesting level here; the foreign key field itself gets it
            // from its constructor.
            foreignKeyLabelField.setNestedMultiLevel(currentNestedMultiLevel);
            if (option.isIncludeMultiComplexLabel()) {
                foreignKeyLabelField.setLabel(getLabelForFieldUnderMultiComplexNode(mutilComplexLabel,
                                                                                    foreignKeyLabelField.getLabel()));
            }
        }

        for (EBXForeignKeyField elementFk : fkField.getChildrenForeignKeyFields()) {
            updatePropertiesForForeignKey(elementFk, multiComplexPath, mutilComplexLabel, currentNestedMultiLevel);
        }
    }

    private static boolean isPrimaryKey(SchemaNode schemaNode) {
        // Tests membership in the owning table's primary key node array using SchemaNode equality,
        // so a node outside its table's key returns false.
        return Arrays.asList(schemaNode.getTableNode().getTablePrimaryKeyNodes()).contains(schemaNode);
    }

}
