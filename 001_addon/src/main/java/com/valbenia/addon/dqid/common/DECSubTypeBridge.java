package com.valbenia.addon.dqid.common;

import com.valbenia.schema.SchemaNode;

/**
 *
 * Utility class which gets access to the "private" methods of classes in this package (specifically DEC Sub-types).
 *
 */
public final class DECSubTypeBridge {

    private DECSubTypeBridge() {
        // There is no point to instantiate
    }

    /**
     * These methods only delegate, so a null sub-type argument fails on the call.
     */
    public static boolean isFieldCompatible(final FieldDECSubType fieldDECSubType, final SchemaNode field) {
        return fieldDECSubType.isCompatible(field);
    }

    public static boolean checkForeignKey(final FieldDECSubType fieldDECSubType) {
        return fieldDECSubType.checkForeignKey();
    }

    public static boolean isWorkflowCompatible(final WorkflowDECSubType workflowDECSubType,
            final String workflowPublicationName) {
        return workflowDECSubType.isWorkflowCompatible(workflowPublicationName);
    }

    /**
     * Returns the shared SIMPLE_TYPES constant, not a new instance.
     */
    public static FieldDECSubType getSimpleTypes() {
        return FieldDECSubType.SIMPLE_TYPES;
    }
}
