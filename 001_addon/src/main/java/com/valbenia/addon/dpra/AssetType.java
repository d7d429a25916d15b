/*
 * Enumerates the five kinds of asset a computation can target, each constant carrying a fixed
 * identifier string, a display code and a localized label. The code and label are exposed through
 * the ReferenceBean interface. The identifier stays package-private and is reached from outside
 * through ReferenceBeanBridge. parse turns a stored identifier back into a constant, and the
 * is-methods are identity checks against single constants.
 */
package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.i18n.DpraAPIInfoMessages;

/**
 * Various types of asset on which a computation can be run (for instance an indicator or a rule).
 */
public enum AssetType implements ReferenceBean {

    /**
     * Each identifier must stay unique across the constants, since parse returns the first
     * constant whose identifier matches.
     */
    DATASPACE("6ba1321f-a7da-40fb-acc1-fff12a9ba88c",
              "[built-in] Dataspace",
              DpraAPIInfoMessages.get_Dpra_Referencedata_Assettype_Dataspace_Label()),
    DATASET("34205330-bd90-425a-90ed-969f11022a2a",
            "[built-in] Dataset",
            DpraAPIInfoMessages.get_Dpra_Referencedata_Assettype_Dataset_Label()),
    TABLE("f89e668f-f415-4747-bbe0-6b839021060c",
          "[built-in] Table",
          DpraAPIInfoMessages.get_Dpra_Referencedata_Assettype_Table_Label()),
    FIELD("7acfa51b-ba65-49ae-99cb-71bc5ae0a0bb",
          "[built-in] Field",
          DpraAPIInfoMessages.get_Dpra_Referencedata_Assettype_Field_Label()),
    WORKFLOW("38460bcc-1446-448c-9b57-cc6fd42f31fb",
             "[built-in] Workflow",
             DpraAPIInfoMessages.get_Dpra_Referencedata_Assettype_Workflow_Label());

    private final String      id;
    private final String      code;
    private final UserMessage label;

    AssetType(final String id,
              final String code,
              final UserMessage label) {
        this.id = id;
        this.code = code;
        this.label = label;
    }

    String getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public UserMessage getLabel() {
        return label;
    }

    public boolean isDataspace() {
        return this == AssetType.DATASPACE;
    }

    public boolean isDataset() {
        return this == AssetType.DATASET;
    }

    public boolean isTable() {
        return this == AssetType.TABLE;
    }

    public boolean isField() {
        return this == AssetType.FIELD;
    }

    public boolean isWorkflow() {
        return this == AssetType.WORKFLOW;
    }

    /**
     * Scans values() in declaration order and compares identifiers with case-sensitive equals. A
     * null or unknown id matches nothing and ends in IllegalArgumentException, so callers never
     * get null back.
     */
    static AssetType parse(String id) {
        for (final AssetType item : AssetType.values()) {
            if (item.getId()
                    .equals(id)) {
                return item;
            }
        }
        throw new IllegalArgumentException("Cannot find asset type with id: " + id);
    }
}
