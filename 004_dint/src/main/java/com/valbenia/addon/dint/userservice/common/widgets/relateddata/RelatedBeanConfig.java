/*
 * Declares the schema of the export form's related-tables section inside a dynamic bean
 * definition. The public entry point adds a complex element at the given path, typed as
 * RelatedTablesWidgetBean. It then adds boolean and integer option fields with defaults taken from
 * the passed RelatedTableBean and snapshot flag. Finally it calls configRelatedTable to declare
 * the per-table node type nested beneath it. Every element path is exportReference with a
 * UserServiceConstant.EXPORT_RELATED_TABLES name appended.
 */
package com.valbenia.addon.dint.userservice.common.widgets.relateddata;

import com.valbenia.addon.dint.adminconfig.defaultoption.bean.RelatedTableBean;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;

public class RelatedBeanConfig {

    /**
     * Static helper only; the private constructor keeps it from being instantiated.
     */
    private RelatedBeanConfig() {
    }

    /**
     * Every child path is derived from exportReference, so the whole section, including the nested
     * table nodes, is placed wherever that path points.
     */
    public static void configExportRelatedTables(BeanDefinition definition, Path exportReference,
            RelatedTableBean exportReferencedTableBean, boolean includeSnapshot) {
        // Config related tables selection
        BeanElement exportReferencedTables = definition.createComplexElement(exportReference,
                RelatedTablesWidgetBean.class);
        exportReferencedTables.setLabel("From referenced tables");
        exportReferencedTables.setDescription(
                "The export includes data referenced by a foreign key from the exported record(s). Referenced data may include data from tables outside of the current data model.");

        BeanElement active = definition.createElement(
                exportReference.add(UserServiceConstant.EXPORT_RELATED_TABLES._SELECT_CHECKBOX), SchemaTypeName.XS_BOOLEAN);
        // The section's own selection checkbox starts as the configured bean's active flag.
        active.setDefaultValue(exportReferencedTableBean.getActive());

        BeanElement selectAll = definition.createElement(exportReference.add(UserServiceConstant.EXPORT_RELATED_TABLES._SELECTALL),
                SchemaTypeName.XS_BOOLEAN);
        // Select-all always starts unchecked, whatever the configured bean holds.
        selectAll.setDefaultValue(false);

        BeanElement level = definition.createElement(exportReference.add(UserServiceConstant.EXPORT_RELATED_TABLES._LEVEL),
                SchemaTypeName.XS_INTEGER);
        level.setDefaultValue(exportReferencedTableBean.getLevel());
        // minOccurs 1 marks the level field as required, with at least one occurrence.
        level.setMinOccurs(1);

        BeanElement snapshot = definition.createElement(exportReference.add(UserServiceConstant.EXPORT_RELATED_TABLES._SNAPSHOT),
                SchemaTypeName.XS_BOOLEAN);
        // The snapshot option defaults to the flag the caller passes in.
        snapshot.setDefaultValue(includeSnapshot);

        configRelatedTable(definition, exportReference);
    }

    /**
     * Declares the node type for each related table. It is a complex element typed as
     * RelatedTableWidgetBean, with checkbox, label, table and level leaves. A further
     * relatedTables element of the same type sits under it, which gives the schema one nested
     * level of child tables below the first.
     */
    private static void configRelatedTable(BeanDefinition definition, Path exportReference) {
        Path relatedTablePath = UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES;
        definition.createComplexElement(exportReference.add(relatedTablePath), RelatedTableWidgetBean.class);
        definition.createElement(
                exportReference.add(relatedTablePath.add(UserServiceConstant.EXPORT_RELATED_TABLES._SELECT_CHECKBOX)),
                SchemaTypeName.XS_BOOLEAN);
        definition.createElement(exportReference.add(relatedTablePath.add(UserServiceConstant.EXPORT_RELATED_TABLES._LABEL)),
                SchemaTypeName.XS_STRING);
        definition.createElement(exportReference.add(relatedTablePath.add(UserServiceConstant.EXPORT_RELATED_TABLES._TABLE)),
                SchemaTypeName.XS_STRING);
        definition.createElement(exportReference.add(relatedTablePath.add(UserServiceConstant.EXPORT_RELATED_TABLES._LEVEL)),
                SchemaTypeName.XS_INTEGER);
        definition.createComplexElement(
                exportReference.add(relatedTablePath.add(UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES)),
                RelatedTableWidgetBean.class);
    }

}
