package com.valbenia.addon.common.script;

import com.valbenia.service.Profile;
import com.valbenia.service.Session;

/**
 * Wraps a Session for scripts. Every method reads the wrapped session, so it must not be null.
 */
public final class ScriptSession {
    private final Session session;
    
    /**
     * Constructor 
     * @param session
     */
    public ScriptSession(Session session){
        this.session  = session;
    }
    
    /**
     * @return The user login.
     */
    @Completion
    public String getUserID()
    {
        // The user ID comes from the session's user reference.
        return this.session.getUserReference().getUserId();
    }
    
    /**
     * Retrieve the session attribute
     * @param attName Attribute name retrieved.
     * @return The attribute value.
     */
    @Completion(Parameters="\"attName\"")
    public Object getAttribute(String attName) 
    {
        return this.session.getAttribute(attName);
    }
    
    /**
     * Return true, if the user in session has the role, with prefix R, uses as parameter.
     * @param roleNameWithPrefixR
     * @return true, if the user in session has the role. Otherwise, false.
     */
    @Completion(Parameters="\"roleNameWithPrefixR\"")
    public boolean isUserInRole(String roleNameWithPrefixR)
    {
        // The argument goes through Profile.parse, so it must be in profile syntax.
        // isUserInSpecificRole takes a bare role name instead.
        return this.session.isUserInRole(Profile.parse(roleNameWithPrefixR));
    }
    
    /**
     * Return true, if the user in session has the role uses as parameter.
     * @param roleName
     * @return true, if the user in session has the role. Otherwise, false.
     */
    @Completion(Parameters="\"roleName\"")
    public boolean isUserInSpecificRole(String roleName)
    {
        return this.session.isUserInRole(Profile.forSpecificRole(roleName));
    }
    
    /**
     * Return true, if the user in session has the ADMINISTRATOR role.
     * @return true, if the user in session has the ADMINISTRATOR role. Otherwise, false.
     */
    @Completion
    public boolean isUserInAdminRole()
    {
        return this.session.isUserInRole(Profile.ADMINISTRATOR);
    }
    
    /**
     * Return true, if the user in session has the READ ONLY role.
     * @return true, if the user in session has the READ ONLY role. Otherwise, false.
     */
    @Completion
    public boolean isUserInReadOnlyRole()
    {
        return this.session.isUserInRole(Profile.READ_ONLY);
    }
}
