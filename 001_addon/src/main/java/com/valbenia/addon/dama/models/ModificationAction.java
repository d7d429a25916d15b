/*
 * Mutable bean that pairs an action string with a version identifier. Both start null, and any
 * string is accepted without checks.
 */
package com.valbenia.addon.dama.models;

public final class ModificationAction {

    private String action;
    private String versionId;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
