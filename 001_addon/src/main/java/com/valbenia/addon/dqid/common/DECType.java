package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.i18n.DQIdAPIInfoMessages;

import java.util.Collections;
import java.util.Set;

/**
 *
 * <p>
 * So-called store categories for supporting interfaces between addon components.
 * DEC types are linked to a set of compatible DEC sub-types.
 * </p>
 * <p>
 * These components are the resource of a given indicator reference.
 * </p>
 * <p>
 * The DEC types are also linked to the name of their corresponding icon in the images directory of the JAR.
 * </p>
 * <p>
 * Finally a DEC type is linked to an internationalized label for the display in the module dqid.
 * </p>
 *
 * @see DECSubType
 */
public final class DECType {

    // ------------------------------------------------------------------------------
    // Data Environment Components hierarchical structure of all addons :
    // ------------------------------------------------------------------------------
    // 1. [F] field
    // 2. [G] group
    // 3. [T] table
    // 4. [DS] dataset
    // 5. [DS] dataspace
    // 6. [W] workflow
    // 7. [O] operation
    // 8. [US] user task
    // 9. [PR] permission rule
    // 10. [BR] business rule
    // ------------------------------------------------------------------------------

    // The values of the DEC types in the Data Environment

    public static final DECType VOID = new DECType("", null, null, null);

    /**
     * FIELD accepts only FieldDECSubType instances and WORKFLOW only WorkflowDECSubType instances;
     * a null set accepts any sub-type.
     */
    public static final DECType FIELD = new DECType("[ON] Field", Collections.singleton(FieldDECSubType.class),
            "field.png", DQIdAPIInfoMessages.get_Dectype_Field());

    public static final DECType GROUP = new DECType("[ON] Group", null, "group_complex_domain.png", DQIdAPIInfoMessages.get_Dectype_Group());

    public static final DECType TABLE = new DECType("[ON] Table", null, "table.png", DQIdAPIInfoMessages.get_Dectype_Table());

    public static final DECType DATASET = new DECType("[ON] DataSet", null, "dataset.png", DQIdAPIInfoMessages.get_Dectype_Dataset());
    public static final DECType DATASPACE = new DECType("[ON] DataSpace", null, "dataspace.png", DQIdAPIInfoMessages.get_Dectype_Dataspace());

    /**
     * parse does not list SERVICE, so "[ON] Service" parses to VOID.
     */
    @Deprecated
    public static final DECType SERVICE = new DECType("[ON] Service", null, null, null);

    public static final DECType WORKFLOW = new DECType("[ON] Workflow", Collections.singleton(WorkflowDECSubType.class), "workflow.png", DQIdAPIInfoMessages.get_Dectype_Workflow());

    /**
     * OPERATION has a label but no icon, and the rule and user-task types have neither, so getIcon
     * and getLabel may return null.
     */
    public static final DECType OPERATION = new DECType("[ON] Operation", null, null, DQIdAPIInfoMessages.get_Dectype_Operation());

    public static final DECType BUSINESS_RULE = new DECType("[ON] BusinessRule", null, null, null);

    public static final DECType PERMISSION_RULE = new DECType("[ON] PermissionRule", null, null, null);

    public static final DECType USER_TASK = new DECType("[ON] UserTask", null, null, null);

    private final String value;

    /**
     * Classes or interfaces such that DEC sub-types instances can be typing casted into.
     */
    private final Set<Class<? extends DECSubType>> compatibleSubTypes;

    /**
     * Name of the icon for this DEC type in the images directory of the JAR.
     */
    private final String icon;

    /**
     * Internationalized label for the display in the module dqid.
     */
    private final UserMessage label;

    /**
     * The constructor is private, so the constants are the only instances and the identity checks
     * in the isX methods hold.
     */
    private DECType(final String type, final Set<Class<? extends DECSubType>> compatibleSubTypes, final String icon,
            final UserMessage label) {
        this.value = type;
        this.compatibleSubTypes = compatibleSubTypes;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Protected method to determine is a DEC subtype is compatible with this DEC type.
     */
    protected static boolean isCompatible(final DECType decType, final DECSubType subType) {
        if (decType.compatibleSubTypes == null) {
            return true;
        }
        // Every listed class must match, not just one. A null sub-type fails any listed class, so
        // it is compatible only when the set is null.
        for (final Class<? extends DECSubType> decSubTypeClass : decType.compatibleSubTypes) {
            if (!decSubTypeClass.isInstance(subType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares from the constant side, so a null input is safe and yields VOID, as does any
     * unknown string.
     */
    public static DECType parse(final String type) {

        if (DECType.FIELD.value.equals(type)) {
            return DECType.FIELD;
        } else if (DECType.GROUP.value.equals(type)) {
            return DECType.GROUP;
        } else if (DECType.TABLE.value.equals(type)) {
            return DECType.TABLE;
        } else if (DECType.DATASET.value.equals(type)) {
            return DECType.DATASET;
        } else if (DECType.DATASPACE.value.equals(type)) {
            return DECType.DATASPACE;
        } else if (DECType.WORKFLOW.value.equals(type)) {
            return DECType.WORKFLOW;
        } else if (DECType.OPERATION.value.equals(type)) {
            return DECType.OPERATION;
        } else if (DECType.BUSINESS_RULE.value.equals(type)) {
            return DECType.BUSINESS_RULE;
        } else if (DECType.PERMISSION_RULE.value.equals(type)) {
            return DECType.PERMISSION_RULE;
        } else if (DECType.USER_TASK.value.equals(type)) {
            return DECType.USER_TASK;
        }
        return DECType.VOID;
    }

    // Operation
    public boolean isVoid() {
        return DECType.VOID == this;
    }

    public boolean isField() {
        return DECType.FIELD == this;
    }

    public boolean isGroup() {
        return DECType.GROUP == this;
    }

    public boolean isTable() {
        return DECType.TABLE == this;
    }

    public boolean isDataset() {
        return DECType.DATASET == this;
    }

    public boolean isDataspace() {
        return DECType.DATASPACE == this;
    }

    public boolean isWorkflow() {
        return DECType.WORKFLOW == this;
    }

    @Deprecated
    public boolean isService() {
        return DECType.SERVICE == this;
    }

    public boolean isOperation() {
        return DECType.OPERATION == this;
    }

    public boolean isPermissionRule() {
        return DECType.PERMISSION_RULE == this;
    }

    public boolean isBusinessRule() {
        return DECType.BUSINESS_RULE == this;
    }

    public boolean isUserTask() {
        return DECType.USER_TASK == this;
    }

    public String getValue() {
        return value;
    }

    /**
     * Protected method to get the icon name of this DEC type
     */
    protected String getIcon() {
        return icon;
    }

    public UserMessage getLabel() {
        return label;
    }

    /**
     * Returns the stored value, so VOID prints as an empty string.
     */
    @Override
    public String toString() {
        return value;
    }
}
