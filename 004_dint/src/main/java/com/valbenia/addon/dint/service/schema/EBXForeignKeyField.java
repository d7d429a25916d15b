package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * Represents Reference ({@code <xs:appInfo source="ebx.foreignKey">} in Schema)
 * field type.
 * 
 */
public final class EBXForeignKeyField extends EBXBaseField {

    /**
     * The FoereignKey label path end mark.
     */
    private static final String FOREIGN_KEY_LABEL_PATH_END_MARK = "_@FKLabel@_";

    /**
     * Children foreign key fields.
     */
    private final List<EBXForeignKeyField> childrenFKFields = new LinkedList<>();

    /**
     * The nested FK label.
     */
    private final EBXForeignKeyLabelField labelField;

    /**
     * This means the FK can be referred as a chain to coming table.
     */
    private final String referencePath;

    /**
     * The table path.
     */
    private final EBXSchemaPath tablePath;

    /**
     * Self FK means this is a leaf Foreign key that has label, not fields.
     */
    private final boolean selfFK;

    /**
     * Creates a new foreign key field with the specified configuration.
     * 
     * @param schemaNode
     *               the corresponding schema node for this foreign key field
     * @param tablePath
     *               the table path of this foreign key
     * @param path
     *               the field path of this foreign key field.
     * @param label
     *               the label of this foreign key field
     * @param referencePath
     *               the reference path chain of this foreign key field
     * @param currentNestedMultiLevel
     *               nested multi-valued level of this foreign key field
     * @param cardinality
     *               The cardinality of this field
     * @param childrenFKs
     *               the children node list
     */
    EBXForeignKeyField(SchemaNode schemaNode, EBXSchemaPath tablePath, GenericDintPath path, String label,
            String referencePath, int currentNestedMultiLevel,
            Cardinality cardinality, List<EBXForeignKeyField> childrenFKs) {
        // Data type and multi-valued come from the schema node, not from the arguments.
        super(schemaNode, tablePath, path,
              label, DefaultDataTypes.getForSchemaNode(schemaNode), schemaNode.getMaxOccurs() > 1);
        // Children are copied into this field's own list, so later changes to the passed list do
        // not affect it.
        this.childrenFKFields.addAll(childrenFKs);
        // Only a node that has its own table reference facet gets a label field and counts as a
        // self foreign key. A plain primary-key child gets neither, and getForeignKeyLabelField
        // returns null for it.
        if (schemaNode.getFacetOnTableReference() != null) {
            boolean multiValued = schemaNode.getMaxOccurs() > 1;
            // Example: path "/country" and label "Country" give "/country_@FKLabel@_" and "Country
            // - Label".
            this.labelField =
                new EBXForeignKeyLabelField(schemaNode, tablePath, new GenericDintPath(path.format() + FOREIGN_KEY_LABEL_PATH_END_MARK), label + " - Label",
                                            DefaultDataTypes.STRING, multiValued, this);
            this.selfFK = true;
            this.labelField.setCardinality(cardinality);
        } else {
            this.selfFK = false;
            this.labelField = null;
        }
        this.referencePath = referencePath;
        this.tablePath = tablePath;
        super.setNestedMultiLevel(currentNestedMultiLevel);
        this.setCardinality(cardinality);
    }

    /**
     * Returns the referenced table node if this is a self foreign key; an empty
     * {@link Optional} otherwise.
     */
    public Optional<SchemaNode> getReferenceTableNode() {
        if (this.isSelfFK()) {
            return Optional.of(this.getSchemaNode().getFacetOnTableReference().getTableNode());
        }
        return Optional.empty();
    }

    /**
     * Returns {@code true} if this foreign key is self foreign key; {@code false}
     * otherwise.
     */
    public boolean isSelfFK() {
        return this.selfFK;
    }

    @Override
    public boolean isForeignKey() {
        return true;
    }

    @Override
    public EBXForeignKeyLabelField getForeignKeyLabelField() {
        return this.labelField;
    }

    /**
     * Returns the field paths of its children.
     */
    public Iterator<Path> getChildrenForeignKeyPaths() {
        // Child paths are parsed from the reference chain format, e.g. "/country-/code", not from
        // the schema node path.
        List<Path> childPaths = new LinkedList<>();
        for (EBXForeignKeyField ebxForeignKeyField : this.childrenFKFields) {
            childPaths.add(Path.parse(ebxForeignKeyField.getPath().format()));
        }
        return childPaths.iterator();
    }

    /**
     * Returns the {@link EBXForeignKeyField} according to the {@code pathInAdaptation}.
     */
    public EBXField getChildForeignKeyField(Path pathInAdaptation) {
        // The no-children check runs before the null check. Children are matched by schema node
        // path, not by chain path, and null is returned when none matches.
        if (this.childrenFKFields.isEmpty()) {
            throw new IllegalStateException("This foreign key has no children.");
        }
        if (pathInAdaptation == null) {
            throw new IllegalArgumentException("Field path cannot be null.");
        }
        for (EBXForeignKeyField ebxForeignKeyField : this.childrenFKFields) {
            if (pathInAdaptation.equals(ebxForeignKeyField.getSchemaNode().getPathInAdaptation())) {
                return ebxForeignKeyField;
            }
        }
        return null;
    }

    /**
     * Returns the reference path chain of this foreign key field.
     */
    public String getReferencePath() {
        return this.referencePath;
    }

    /**
     * Returns children of this foreign key.
     */
    @Override
    public List<EBXForeignKeyField> getChildrenForeignKeyFields() {
        // This returns the live list, so changes to it change this field's children.
        return childrenFKFields;
    }

    /**
     * Returns the schema path of this foreign key field.
     */
    @Override
    public EBXSchemaPath getTablePath() {
        return this.tablePath;
    }

}
