package com.valbenia.addon.dint.userservice.importservice.table.option;

/**
 * Mutable set of template action flags. Every flag starts true, so a new instance allows using,
 * modifying and deleting the user template until a setter turns one off.
 */
public class ActionPermissions {
    /** The default property on user preference to allow to/prohibit to use user template. */
    private boolean useTemplate = true;
    /**
     * The property on user preference to allow to/prohibit modifying user template.
     */
    private boolean modifyTemplate = true;
    /**
     * The property on user preference to allow to/prohibit deleting user template.
     */
    private boolean deleteTemplate = true;

    public boolean isUseTemplate() {
        return useTemplate;
    }

    public void setUseTemplate(boolean useTemplate) {
        this.useTemplate = useTemplate;
    }

    public boolean isModifyTemplate() {
        return modifyTemplate;
    }

    public void setModifyTemplate(boolean modifyTemplate) {
        this.modifyTemplate = modifyTemplate;
    }

    public boolean isDeleteTemplate() {
        return deleteTemplate;
    }

    public void setDeleteTemplate(boolean deleteTemplate) {
        this.deleteTemplate = deleteTemplate;
    }
}
