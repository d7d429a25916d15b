package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TargetFieldMappingStep;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SchemaBridge;

/**
 * Internal helper for checking the nesting level of fields linked in a mapping context.
 */

final class MappingValidationUtil {
    /**
     * Checks whether the target field linked to the specified source field is at most at the first nested multi-level,
     * as given by {@link com.valbenia.addon.dint.schema.SchemaBridge#getNestedMultiLevel(EBXField)}.
     * @param sourceField , the linked source Field with the target field
     * @param mappingContext for its MappingLinks to find the linked target field with source specified
     * @return false if the linked target is an EBX field whose nested multi-level is greater than 1, true otherwise.
     */
    public static boolean isFirstMultiLevelSourceField(Field sourceField, TableMappingContext<Field, Field> mappingContext) {
        // With no direct link from sourceField, targetField is null and the check returns true.
        Field targetField = getTargetField(sourceField, mappingContext);
        return isFirstMultiLevelField(targetField);
    }

    /**
     * Checks whether the source field linked to the specified target field is at most at the first nested multi-level.
     */
    public static boolean isFirstMultiLevelTargetField(final Field targetField, final TableMappingContext<Field, Field> mappingContext) {
       // With no direct link into targetField, sourceField is null and the check returns true.
       Field sourceField  = findSourceField(targetField, mappingContext);

       return isFirstMultiLevelField(sourceField);
    }


    /**
     * We find the target Field where the {@link MappingLink} has specified a Source Field.
     * @param sourceField the specified source Field of the Link
     * @param mappingContext context to iterate the Links
     * @return the linked target Field, null if not found
     */
    private static Field getTargetField(Field sourceField, TableMappingContext<Field, Field> mappingContext) {
        for (MappingLink mappingLink : mappingContext.getLinks()) {
            // Only direct field-to-field links are considered. A field joined only through a
            // transformation step is not found, and the first matching link wins.
            if (mappingLink.getFrom() instanceof SourceFieldMappingStep && mappingLink.getTo() instanceof TargetFieldMappingStep) {
                TargetFieldMappingStep targetFieldMappingStep = (TargetFieldMappingStep) mappingLink.getTo();
                SourceFieldMappingStep sourceFieldMappingStep = (SourceFieldMappingStep) mappingLink.getFrom();

                // Fields are matched by formatted path, not identity, so distinct Field objects
                // with the same path are treated as equal.
                if (sourceField.getPath().format().equals(sourceFieldMappingStep.getField().getPath().format())) {
                    return targetFieldMappingStep.getField();
                }
            }
        }
        return null;
    }

    /**
     * Check if the Field is at most at the first level of {@link com.valbenia.addon.dint.schema.SchemaBridge#getNestedMultiLevel(EBXField)}
     * @param field the field to be checked
     * @return true if the field is not an EBX field, has no schema node or parent node, or its nested multi-level is at most 1; false otherwise
     */
    private static boolean isFirstMultiLevelField(Field field) {
        // Null and non-EBX fields have no nesting level and always pass.
        if (!(field instanceof EBXField)) {
            return true;
        }
        EBXField ebxField = (EBXField) field;

        // A field without a schema node, or whose node has no parent, cannot be nested and passes.
        if ((null == ebxField.getSchemaNode()) || (null == ebxField.getSchemaNode().getParent())) {
            return true;
        }
        // Levels 0 and 1 pass. A field at level 2 fails.
        return SchemaBridge.getNestedMultiLevel(ebxField) <= 1;
    }
    /**
     * When get a target Field, we find the source field which is linked with the target via a {@link MappingLink}
     * @param targetField the target to check
     * @param mappingContext to check through the links
     * @return the linked source Field, null if not found
     */
    private static Field findSourceField(Field targetField, TableMappingContext<Field, Field> mappingContext) {
        for (MappingLink mappingLink : mappingContext.getLinks()) {
            if (mappingLink.getTo() instanceof TargetFieldMappingStep && mappingLink.getFrom() instanceof SourceFieldMappingStep) {
                TargetFieldMappingStep targetFieldMappingStep = (TargetFieldMappingStep)mappingLink.getTo();
                SourceFieldMappingStep sourceFieldMappingStep = (SourceFieldMappingStep)mappingLink.getFrom();

                // Matched by formatted path. If several links feed this target, only the first
                // source found is returned.
                if (targetField.getPath().format().equals(targetFieldMappingStep.getField().getPath().format())) {
                    return sourceFieldMappingStep.getField();
                }
            }
        }
        return null;
    }
    /**
     * Static helpers only; not instantiable.
     */
    private MappingValidationUtil() {}
}
