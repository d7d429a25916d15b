package com.valbenia.addon.dex.configuration;

import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Specification of the import configuration for an EBX&#153; data import performed by the Data
 * Exchange API.
 *
 */
public final class ImportDataExchangeConfigurationSpec
{
    private Session session;
    private ImportMode importMode;
    private File importedFile;
    /**
     * A linked set keeps the scopes in enum declaration order.
     */
    private Set<ImportScope> importScopes = new LinkedHashSet<>();
    private Profile profile;

    /**
     * By default every scope is imported and the profile is everyone. Session, mode and file start
     * null.
     */
    public ImportDataExchangeConfigurationSpec(){
        this.importScopes.addAll(Arrays.asList(ImportScope.values()));
        this.profile = Profile.EVERYONE;
    }

    /**
     * Gets the session used to import the data.
     * @return the session used to import the data.
     */
    public Session getSession()
    {
        return session;
    }

    /**
     * Sets the session used to import the data.
     * @param pSession
     *            the session used to import the data.
     */
    public void setSession(final Session pSession)
    {
        this.session = pSession;
    }

    /**
     * Gets the import mode.
     * <p>
     * If not provided, by default it is ImportMode.UPDATE_AND_INSERT.
     * @return the ImportMode, one of: UPDATE_AND_INSERT, INSERT_ONLY, UPDATE_ONLY,
     *         REPLACE_ALL_CONTENT
     */
    public ImportMode getImportMode()
    {
        // A null mode, whether unset or set to null, reads as UPDATE_AND_INSERT.
        return importMode == null ? ImportMode.UPDATE_AND_INSERT : importMode;
    }

    /**
     * Sets the import mode.
     * <p>
     * If not provided, by default it is ImportMode.UPDATE_AND_INSERT.
     * @param pImportMode
     *            the ImportMode, one of: UPDATE_AND_INSERT, INSERT_ONLY, UPDATE_ONLY,
     *            REPLACE_ALL_CONTENT
     */
    public void setImportMode(final ImportMode pImportMode)
    {
        this.importMode = pImportMode;
    }

    /**
     * Gets the file containing the data to import.
     * @return the file containing the data to import
     */
    public File getImportedFile()
    {
        return importedFile;
    }

    /**
     * Sets the file containing the data to import.
     * @param pImportedFile
     *            the file containing the data to import
     */
    public void setImportedFile(final File pImportedFile)
    {
        this.importedFile = pImportedFile;
    }

    /**
     * Get the scope of data to import.
     * @return a set to indicate which data would be imported.
     */
    public Set<ImportScope> getImportScopes()
    {
        // Reached only after setImportScopes(null). The result is an immutable empty set.
        if (this.importScopes == null)
        {
            return Collections.emptySet();
        }
        return this.importScopes;
    }

    /**
     * Set the scope for elements to import.
     *
     * @param importScopes
     *            a set with elements to import.
     */
    public void setImportScopes(final Set<ImportScope> importScopes)
    {
        // Stored as given, so later changes made by the caller show through the getter.
        this.importScopes = importScopes;
    }

    /**
     * get the import profile.
     *
     * @return a profile.
     */
    public Profile getProfile()
    {
        return this.profile;
    }

    /**
     * There is no default fallback here, so setting null makes getProfile return null.
     */
    public void setProfile(final Profile profile)
    {
        this.profile = profile;
    }

}
