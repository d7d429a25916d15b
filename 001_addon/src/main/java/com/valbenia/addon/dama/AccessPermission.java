package com.valbenia.addon.dama;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dama.i18n.APIInfoMessages;

/**
 * This enumeration contains the access permissions used by the DAM.
 */
public enum AccessPermission {
    /**
     * A higher priority means more allowed. min keeps the lower one, so combining any permission
     * with NOT_ALLOWED yields NOT_ALLOWED.
     */
    ALLOWED("allowed", APIInfoMessages.get_Dam_Allowed(), 3),
    NOT_ALLOWED("not_allowed", APIInfoMessages.get_Dam_Not_Allowed(), 2);

    // PROPERTIES

    private final String flag;
    private final UserMessage label;
    private final int priority;

    // CONSTRUCTORS

    private AccessPermission(String flag, UserMessage label, int priority) {
        this.flag = flag;
        this.label = label;
        this.priority = priority;
    }

    // PUBLIC METHODS

    /**
     * <p>
     * This method aims to return the AccessPermission corresponding to the flag. If the flag isn't parsable, a NOT_ALLOWED is returned.
     * </p>
     * 
     * @param flag The source flag (see the {@link #values()} method)
     * @return The accesspermission corresponding to the flag or NOT_ALLOWED if the flag isn't parsable
     */
    public static AccessPermission parse(String flag) {
        // A null or unknown flag matches nothing and falls back to NOT_ALLOWED.
        for (AccessPermission flagValue : AccessPermission.values()) {
            if (flagValue.flag.equals(flag)) {
                return flagValue;
            }
        }
        return NOT_ALLOWED;
    }

    /**
     * Priorities must stay unique across constants because min maps a priority back to its
     * constant here. Any priority that matches no constant falls back to NOT_ALLOWED.
     */
    private static AccessPermission parse(int priority) {
        for (AccessPermission flagValue : AccessPermission.values()) {
            if (flagValue.priority == priority) {
                return flagValue;
            }
        }
        return NOT_ALLOWED;
    }

    /**
     * <p>
     * This method aims to return the AccessPermission that has the lowest priority between 'this' and the passed argument.
     * </p>
     * 
     * @param otherPermission The AccessPermission to compare to 'this' (the object containing this method)
     * @return The AccessPermission that has the lowest priority between 'this' and the passed argument.
     */
    public AccessPermission min(AccessPermission otherPermission) {
        // Example: ALLOWED (3) min NOT_ALLOWED (2) gives 2, which maps to NOT_ALLOWED. A null
        // argument throws NullPointerException.
        return AccessPermission.parse(Math.min(this.priority, otherPermission.priority));
    }

    /**
     * <p>
     * This method aims to convert a Boolean in an AccessPermission: if the boolean is true, the corresponding AccessPermission it
     * ALLOWED, otherwise, it is NOT_ALLOWED. <br/>
     * Note: in order to use and be consistent with this conversion, an AccessPermission can be compare by its priority (an ALLOWED
     * permission will always be more allowed than a NOT_ALLOWED one). This can be done using the
     * {@link #min(AccessPermission otherPermission)} method that returns the less allowed permission of the 2 (method parameter and calling
     * object)
     * </p>
     * 
     * @param booleanValue The boolean to convert
     * @return An AccessPermission that is ALLOWED if the boolean is true, otherwise it is NOT_ALLOWED.
     */
    public static AccessPermission convertBooleanToAccessPermission(Boolean booleanValue) {
        // A null Boolean counts as false and avoids the unboxing NullPointerException on the next
        // line.
        if (booleanValue == null) {
            return NOT_ALLOWED;
        }
        return booleanValue ? ALLOWED : NOT_ALLOWED;
    }

    // GETTER

    public String getFlag() {
        return this.flag;
    }

    public UserMessage getLabel() {
        return this.label;
    }

    public int getPriority() {
        return this.priority;
    }

    @Override
    public String toString() {
        // Returning the flag lets toString output round-trip through parse(String).
        return this.flag;
    }
}
