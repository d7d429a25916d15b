package com.valbenia.addon.rpfl;

import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;

/**
 * Holds all action / access permissions available for scripts.
 */
public enum ScriptPermission
{
    /**
     * Access Permission : Hidden 
     */
    HIDDEN(AccessPermission.getHidden() , ActionPermission.getHidden()),

    /**
     * Access Permission : Read Only 
     */
    READONLY(AccessPermission.getReadOnly(), null),

    /**
     * Access Permission : Read write 
     */
    READWRITE(AccessPermission.getReadWrite(), null),
    
    /**
     * Action Permission : Disable
     */
    DISABLE(null, ActionPermission.getDisabled()),
    
    /**
     * Action Permission : Enable
     */
    ENABLE(null, ActionPermission.getEnabled());

    /**
     * Each constant sets one or both fields and leaves the other null. Only HIDDEN sets both, so
     * it is the only value usable as an access and as an action permission.
     */
    private final AccessPermission accessPermission;
    private final ActionPermission actionPermission;
    
    private ScriptPermission( AccessPermission  accessPermission, ActionPermission actionPermission)
    {
        this.accessPermission = accessPermission;
        this.actionPermission = actionPermission;
    }
    
    /**
     * Return the {@link AccessPermission} holds by this permission
     * @return the {@link AccessPermission} or null if this permission is not an {@link AccessPermission}
     */
    public AccessPermission getAccessPermission()
    {
        return accessPermission;
    }

    /**
     * Return the {@link ActionPermission} holds by this permission
     * @return the {@link ActionPermission} or null if this permission is not an {@link ActionPermission}
     */
    public ActionPermission getActionPermission()
    {
        return actionPermission;
    }
}
