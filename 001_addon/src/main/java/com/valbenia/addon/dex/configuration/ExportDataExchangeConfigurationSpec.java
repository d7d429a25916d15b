package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.service.Session;

import java.io.File;
import java.util.Collections;
import java.util.Set;

/**
 * Specification of the export configuration for an EBX&#153; data export performed by the Data
 * Exchange API.
 *
 */
public final class ExportDataExchangeConfigurationSpec
{
    /**
     * Defaults are indented XML with comments kept. Session, file and preference records start
     * null.
     */
    private boolean xmlIndented = true;
    private boolean xmlCommentOmitted = false;
    private Session session;
    private File exportedFile;
    private Set<PrimaryKey> preferenceRecords;

    /**
     * Gets if the XML indentation is enabled.
     * <p>
     * By default indentation is enabled.
     * @return <i>true</i> if the indentation is enabled, otherwise <i>false</i>
     */
    public boolean isXMLIndented()
    {
        return xmlIndented;
    }

    /**
     * Sets if the XML indentation is enabled.
     * <p>
     * By default indentation is enabled.
     * @param pXMLIndented
     *            <i>true</i> to enable the indentation, otherwise <i>false</i>
     */
    public void setXMLIndented(final boolean pXMLIndented)
    {
        this.xmlIndented = pXMLIndented;
    }

    /**
     * Gets if the comments are omitted.
     * <p>
     * By default comments are not omitted.
     * @return <i>true</i> if the comments are omitted, otherwise <i>false</i>
     */
    public boolean isXMLCommentOmitted()
    {
        return xmlCommentOmitted;
    }

    /**
     * Sets if the comments are omitted.
     * <p>
     * By default comments are not omitted.
     * @param pXMLCommentOmitted
     *            <i>true</i> to omit comments, otherwise <i>false</i>
     */
    public void setXMLCommentOmitted(final boolean pXMLCommentOmitted)
    {
        this.xmlCommentOmitted = pXMLCommentOmitted;
    }

    /**
     * Gets the session used to export the data.
     * @return the session used to export the data
     */
    public Session getSession()
    {
        return session;
    }

    /**
     * Sets the session used to export the data.
     * @param pSession
     *            the session used to export the data
     */
    public void setSession(final Session pSession)
    {
        this.session = pSession;
    }

    /**
     * Gets the exported file.
     * @return the exported file
     */
    public File getExportedFile()
    {
        return exportedFile;
    }

    /**
     * Sets the exported file.
     * @param pExportedFile
     *            the exported file
     */
    public void setExportedFile(final File pExportedFile)
    {
        this.exportedFile = pExportedFile;
    }

    /**
     * Get the preferences records to export.
     * @return the primary keys of the preferences record, an empty set if none is set.
     */
    public Set<PrimaryKey> getPreferenceRecords()
    {
        // A null set reads as an immutable empty set, so callers can iterate without a null check
        // but must not add to the result.
        if (this.preferenceRecords == null)
        {
            return Collections.emptySet();
        }
        return this.preferenceRecords;
    }

    /**
     * Set the preferences records to export.
     * @param preferencesRecord
     *            to export.
     */
    public void setPreferenceRecords(final Set<PrimaryKey> preferencesRecord)
    {
        // Stored as given, null included. A null later reads back as empty.
        this.preferenceRecords = preferencesRecord;
    }
}
