package com.valbenia.addon.adix.core.cache.application;

import com.valbenia.addon.adix.model.ProfileHelper;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

/**
 * This class a wrapper to initialize the DEXPreferenceBean. It contains all the necessary
 * information in order to initialize the DEXPreferenceBean
 *
 */
public final class DEXPreferencesSpec {

    /**
     * This is the only final field. It is fetched once when the instance is built, and no setter
     * replaces it.
     */
    private final DirectoryHandler dirHandler;
    /**
     * The source type, target type and schema location stay null until their setters are called.
     * DEXInterfaceTableReader.getBeans needs all three set.
     */
    private ApplicationType sourceApplicationType;
    private ApplicationType targetApplicationType;
    private SchemaLocation schemaLocation;
    private String tablePath;
    private UserReference currentUser;
    private boolean multipleTablePreference;
    private boolean permissionOfPreferenceValidated;

    /**
     * Constructor of the class
     */
    public DEXPreferencesSpec() {
        // Permission starts as validated and can be cleared later through its setter.
        // multipleTablePreference keeps the Java default of false.
        this.permissionOfPreferenceValidated = true;
        // Each new spec asks the ProfileHelper singleton for its directory handler.
        this.dirHandler = ProfileHelper.getInstance().getDirectoryHandler();
    }

    /**
     * @return the dirHandler
     */
    public DirectoryHandler getDirHandler() {
        return this.dirHandler;
    }

    /**
     * @return the sourceApplicationType
     */
    public ApplicationType getSourceApplicationType() {
        return this.sourceApplicationType;
    }

    /**
     * @param sourceApplicationType the sourceApplicationType to set
     */
    public void setSourceApplicationType(final ApplicationType sourceApplicationType) {
        this.sourceApplicationType = sourceApplicationType;
    }

    /**
     * @return the targetApplicationType
     */
    public ApplicationType getTargetApplicationType() {
        return this.targetApplicationType;
    }

    /**
     * @param targetApplicationType the targetApplicationType to set
     */
    public void setTargetApplicationType(final ApplicationType targetApplicationType) {
        this.targetApplicationType = targetApplicationType;
    }

    /**
     * @return the schemaLocation
     */
    public SchemaLocation getSchemaLocation() {
        return this.schemaLocation;
    }

    /**
     * @param schemaLocation the schemaLocation to set
     */
    public void setSchemaLocation(final SchemaLocation schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    /**
     * @return the tablePath
     */
    public String getTablePath() {
        return this.tablePath;
    }

    /**
     * @param tablePath the tablePath to set
     */
    public void setTablePath(final String tablePath) {
        this.tablePath = tablePath;
    }

    /**
     * @return the currentUser
     */
    public UserReference getCurrentUser() {
        return this.currentUser;
    }

    /**
     * @param currentUser the currentUser to set
     */
    public void setCurrentUser(final UserReference currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * @return the multipleTablePreference
     */
    public boolean isMultipleTablePreference() {
        return this.multipleTablePreference;
    }

    /**
     * @param multipleTablePreference the multipleTablePreference to set
     */
    public void setMultipleTablePreference(final boolean multipleTablePreference) {
        this.multipleTablePreference = multipleTablePreference;
    }

    /**
     * @return the permissionOfPreferenceValidated
     */
    public boolean isPermissionOfPreferenceValidated() {
        return this.permissionOfPreferenceValidated;
    }

    /**
     * @param permissionOfPreferenceValidated the permissionOfPreferenceValidated to set
     */
    public void setPermissionOfPreferenceValidated(final boolean permissionOfPreferenceValidated) {
        this.permissionOfPreferenceValidated = permissionOfPreferenceValidated;
    }

}
