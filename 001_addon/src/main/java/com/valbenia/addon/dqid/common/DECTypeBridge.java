package com.valbenia.addon.dqid.common;

import com.valbenia.addon.dqid.IndicatorDefinitionCatalogBridge;

/**
 *
 * Utility class which gets access to the "private" methods of classes in this package (specifically DEC types).
 *
 */
public final class DECTypeBridge {

    private DECTypeBridge() {
        // There is no point to instantiate
    }

    /**
     * Determines the compatibility between a DEC type and a DEC sub-type.
     */
    public static boolean isCompatible(final DECType decType, final DECSubType subType) {
        return DECType.isCompatible(decType, subType);
    }

    /**
     * Returns true if the DEC type is a DATASPACE or at a DATASET/TABLE/GROUP/FIELD level - i.e. within a DATASPACE.
     * Returns false if it is outside a DATASPACE.
     */
    public static boolean isDECEnvironment(final DECType decType) {
        // The levels nest: dataspace contains dataset, and dataset contains table, group and
        // field. For example, FIELD is true for all three checks, while DATASET is true here and
        // at dataset level but false at table level.
        return decType.isDataspace() || isDECEnvironmentOnDatasetLevel(decType);
    }

    /**
     * Returns true if the DEC type is a DATASET or at a TABLE/GROUP/FIELD level - i.e. within a DATASET.
     * Returns false if it is at the Dataspace level.
     */
    public static boolean isDECEnvironmentOnDatasetLevel(final DECType decType) {
        return decType.isDataset() || isDECEnvironmentOnTableLevel(decType);
    }

    /**
     * Returns true if the DEC type is at a TABLE/GROUP/FIELD level - i.e. within a TABLE.
     * Returns false if it is at a DATASET/DATASPACE level.
     */
    public static boolean isDECEnvironmentOnTableLevel(final DECType decType) {
        return decType.isTable() || decType.isGroup() || decType.isField();
    }

    /**
     * Returns true if the DEC type is an addon special type such as businessRule/operation/permissionRule.
     */
    public static boolean isAddonSpecialDECType(final DECType decType) {
        // WORKFLOW and USER_TASK are not counted here; they are added in isRepositoryEnvironment.
        return decType.isBusinessRule() || decType.isOperation() || decType.isPermissionRule();
    }

    /**
     * Returns true if the DEC type is a workflow, a user task or an addon special type.
     */
    public static boolean isRepositoryEnvironment(final DECType decType) {
        // VOID and SERVICE fall in neither the environment nor the repository group.
        return decType.isWorkflow() || decType.isUserTask() || isAddonSpecialDECType(decType);
    }

    /**
     * Returns true if the DEC type is NOT available in the indicator definition catalog.
     */
    public static boolean isNotSupportInCurrentSprint(final DECType decType) {
        // The result depends entirely on the catalog's list of available types.
        return !IndicatorDefinitionCatalogBridge.isAvailableDECType(decType);
    }

    /**
     * Gets the icon name of this DEC type
     */
    public static String getIcon(DECType decType) {
        // May return null for types defined without an icon.
        return decType.getIcon();
    }
}
