/*
 * Describes one repository table, built from a CreationTableOption and kept in two shapes. The
 * constructor reads labels and keys from the table and its container. It then fills
 * hierarchyFields by walking the schema tree under the table root, keeping the nodes
 * SchemaNodeFilter accepts and turning each into a field through EBXFieldFactory. Next it flattens
 * that tree into flattedFields, expanding groups, foreign keys and enumerations according to the
 * option flags, and numbers the flat fields from zero. getFields exposes the flat list, while get
 * and getHierarchyFields work on the tree, so they can reach group fields that the flat list
 * leaves out.
 */
package com.valbenia.addon.dint.service.schema;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class EBXTableImpl implements EBXTable {

    /**
     * Appended to the table root node's path to form the path of the record label field, so that
     * path differs from the root node's own path.
     */
    private static final String PRIMARY_KEY_LABEL_PATH_END_MARK = "_@PKLabel@_";
    private final EBXSchemaPath path;
    private final String label;
    private final String dataspaceLabel;
    private final String datasetLabel;
    private final List<EBXBaseField> flattedFields = new LinkedList<>();
    private final List<EBXBaseField> hierarchyFields = new LinkedList<>();

    public EBXTableImpl(CreationTableOption option) {
        AdaptationTable adaptationTable = option.getAdaptationTable();
        Session session = option.getSession();
        this.label = adaptationTable.getTableNode()
                                    .getLabel(session.getLocale());
        final Adaptation containerAdaptation = adaptationTable.getContainerAdaptation();
        final String dataspace = containerAdaptation.getHome()
                                             .getKey()
                                             .format();
        dataspaceLabel = containerAdaptation.getHome()
                                            .getLabelOrName(session.getLocale());
        final String dataset = containerAdaptation.getAdaptationName()
                                            .getStringName();
        datasetLabel = containerAdaptation.getLabelOrName(session.getLocale());
        this.path = new EBXSchemaPath(dataspace, dataset, adaptationTable.getTablePath()
                                                                    .format());
        // Added before the schema fields, so it comes first in the hierarchy.
        if (option.isIncludePrimaryKeyLabel()){
            hierarchyFields.add(createRecordLabelField(option));
        }
        hierarchyFields.addAll(createFields(adaptationTable.getTableOccurrenceRootNode(), option, 0));
        flattedFields.addAll(getFlatFields(hierarchyFields, option));
        // Indexes follow flattened order, not schema order. With a group holding a and b, followed
        // by a field c, the flat list is a, b, c with indexes 0, 1, 2, and the group itself gets
        // no index.
        int index = 0;
        for(EBXBaseField ebxField : flattedFields) {
            ebxField.setIndex(index++);
        }
    }

    /**
     * The label is the table node's label, a space, and the localized primary-key-label suffix.
     * The field is tied to this.path, so the constructor must set path before calling this.
     */
    private EBXRecordLabelField createRecordLabelField(CreationTableOption option) {
        Session session = option.getSession();
        SchemaNode tableNode = option.getAdaptationTable().getTableOccurrenceRootNode();
        final String fieldLabel = new StringBuilder(tableNode.getLabel(session))
                                                            .append(" ")
                                                            .append(DintInfoMessages.get_Dint_Service_ExportCSV_PkLabel_Suffix().formatMessage(session.getLocale()))
                                                            .toString();
        final GenericDintPath fieldPath = new GenericDintPath(tableNode.getPathInAdaptation().format() + PRIMARY_KEY_LABEL_PATH_END_MARK);
        EBXRecordLabelField field =  new EBXRecordLabelField(fieldLabel, fieldPath, this.path);
        field.setCardinality(new Cardinality(1, 1, false));
        return field;
    }
    
    /**
     * Depth-first flattening that keeps the fields' relative order. A complex field is replaced by
     * its flattened children and never appears itself. A foreign key is kept as it is, or expanded
     * when the hierarchy option is set. An enumeration field is preceded by its label field when
     * enum labels are requested, so status becomes its label field followed by status.
     */
    private List<EBXBaseField> getFlatFields(List<EBXBaseField> hierarchyFields, CreationTableOption option) {

        List<EBXBaseField> result = new LinkedList<>();

        for(EBXBaseField field : hierarchyFields) {

            if (field.isComplex()) {
                result.addAll(getFlatFields(field.getChildFields(), option));
            } else if (field.isForeignKey()) {
                if(option.isIncludeForeignKeyHierarchy()){
                    result.addAll(getFlatForeignKeyFields((EBXForeignKeyField) field, option.isIncludeForeignKeyLabel()));
                } else {
                    result.add(field);
                }
            } else {
                if (field.isEnum() && option.isIncludeEnumLabel()) {
                    result.add((EBXBaseField) field.getEnumLabelField());
                }
                result.add(field);
            }
        }
        return result;
    }

    /**
     * The label field, when requested and present, comes first. A key with no child keys is then
     * added itself. A key with child keys is replaced by their expansions, so intermediate keys
     * contribute only their label fields.
     */
    private List<EBXBaseField> getFlatForeignKeyFields( EBXForeignKeyField fkField, boolean includeFkLabel) {
        List<EBXBaseField> result = new LinkedList<>();

        if(includeFkLabel && fkField.getForeignKeyLabelField() != null) {
            result.add(fkField.getForeignKeyLabelField());
        }

        List<EBXForeignKeyField> childForeignKeyFields = fkField.getChildrenForeignKeyFields();
        if(childForeignKeyFields.isEmpty()) {
            result.add(fkField);
        }else {
            for (EBXForeignKeyField elementFk : childForeignKeyFields) {
                result.addAll(getFlatForeignKeyFields(elementFk, includeFkLabel));
            }
        }

        return result;
    }
    
    @Override
    public EBXSchemaPath getPath() {
        return path;
    }
    
    public String getDataspaceLabel() {
        return dataspaceLabel;
    }

    public String getDatasetLabel() {
        return datasetLabel;
    }
    
    @Override
    public String getLabel() {
        return label;
    }
    
    @Override
    public List<EBXField> getFields() {
        return Collections.unmodifiableList(flattedFields);
    }

    /**
     * Returns the first field at any depth whose formatted path equals the formatted argument, or
     * null when none does. Groups, foreign keys with children and the record label field can all
     * be found here.
     */
    public EBXField get(Path fieldPath) {

        // Searches the top-level fields first; complex fields are searched recursively.
        final String formatedFieldPath = fieldPath.format();
        // Each top-level field is compared and, if complex, searched through before moving to the
        // next top-level field, so the first match in depth-first order wins.
        for (EBXBaseField field : hierarchyFields) {
            if (field.getPath().format().equals(formatedFieldPath)) {
                return field;
            }
            if( field.isComplex()) {
                EBXBaseField complexField = field;
                EBXField searchField = findInSubGroup(fieldPath, complexField);
                if(searchField != null) {
                    return searchField;
                }
            }
        }

        return null;
    }

    private EBXField findInSubGroup(Path fieldPath, EBXBaseField group) {
        final String formatedFieldPath = fieldPath.format();
        for (EBXBaseField ebxField : group.getChildFields()) {
            if (ebxField.getPath().format().equals(formatedFieldPath)) {
                return ebxField;
            }
            if (ebxField.isComplex()) {
                EBXField searchField = findInSubGroup(fieldPath, ebxField);
                if (searchField != null) {
                    return searchField;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "EBXTable [path=" +  this.path.format() + ", label=" + this.label + "]";
    }

    /**
     * The nesting level counts the multi-valued nodes on the way down, including the current node.
     * A multi-valued group under the root gets 1, a multi-valued field inside it gets 2, and
     * single-valued nodes inherit their parent's level. A rejected node is dropped together with
     * its whole subtree.
     */
    private List<EBXBaseField> createFields(SchemaNode groupSchemaNode, CreationTableOption option,
                                            int currentNestedMultiLevel) {

        final Session session = option.getSession();
        final SchemaNodeFilter  schemaNodeFilter = new SchemaNodeFilter(option);
        final EBXFieldFactory fieldFactory = new EBXFieldFactory(option, this.path);

        final SchemaNode[] nodeChildren = groupSchemaNode.getNodeChildren();
        final List<EBXBaseField> childrenFields = new ArrayList<>(nodeChildren.length);

        for (SchemaNode childNode : nodeChildren) {

            if (schemaNodeFilter.test(childNode)) {
                int nestedMultiUnderMultiComplex = currentNestedMultiLevel;
                if (childNode.getMaxOccurs() > 1) {
                    nestedMultiUnderMultiComplex++;
                }
                final EBXBaseField ebxField = fieldFactory.getEbxField(childNode, session, nestedMultiUnderMultiComplex);
                
                if(childNode.isComplex()) {
                    ebxField.addChildFields(createFields(childNode, option, nestedMultiUnderMultiComplex));
                }
                childrenFields.add(ebxField);
            }
        }
        return childrenFields;
    }

    public List<EBXBaseField> getHierarchyFields() {
        return Collections.unmodifiableList(hierarchyFields);
    }

}
