package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * Represent a Application as a source or a target
 * This can be: EBX and other database
 */
public final class CommonApplication {

    private String logicalName;
    private String universalName;
    private ApplicationType applicationType;

    /**
     * Constructor for a Common Application, this can be a source or target application.
     * 
     * @param logicalName
     * @param applicationType
     */
    public CommonApplication(String logicalName, ApplicationType applicationType) {
        super();
        this.logicalName = logicalName;
        this.applicationType = applicationType;
    }

    /**
     * Get the universal name
     * 
     * @return String
     */
    public String getUniversalName() {
        return universalName;
    }

    /**
     * Sets the universal name
     * @param universalName
     * @return void
     */
    public void setUniversalName(String universalName) {
        this.universalName = universalName;
    }

    /**
     * Gets the value of applicationType
     * 
     * @return ApplicationType
     */
    public ApplicationType getApplicationType() {
        return applicationType;
    }

    /**
     * Gets logicalName
     * 
     * @return String
     */
    public String getLogicalName() {
        return logicalName;
    }

    /**
     * Sets applicationType
     * 
     * @param applicationType
     * @return void
     */
    protected void setApplicationType(ApplicationType applicationType) {
        this.applicationType = applicationType;
    }

    /**
     * Sets Logical Name
     * 
     * @param logicalName
     * @return void
     */
    protected void setLogicalName(String logicalName) {
        this.logicalName = logicalName;
    }

    /**
     * @return valid status for this Common Application
     */
    protected boolean isInvalid() {
        // Invalid when the type is missing or unknown, or the logical name is empty. The universal
        // name plays no part.
        return applicationType == null || applicationType.isUnknown()
                || AddonStringUtils.isEmpty(logicalName);
    }

}
