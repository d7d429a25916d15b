/*
 * Holds the settings for importing a file into a table: import mode, forcing, handling of empty or
 * null values and primary keys, header use, the file, whether invalid data is offered for
 * download, and an error-file path. Defaults come from initialize(), which subclasses call, not
 * from field initializers. Before that call the booleans are false and the mode and path are null.
 * The final getters answer the ImportConfigurationSpec queries.
 */
package com.valbenia.addon.dex.configuration;

import com.valbenia.addon.dex.mapping.Table;

import java.io.File;

/**
 * Abstract specification of the import configuration for a file.
 * 
 * @param <T> the type of the imported table
 */
public abstract class FileImportConfigurationSpec<T extends Table>
    implements
    ImportConfigurationSpec<T>
{
    /**
     * Defaults applied by initialize(): empty or null values are ignored and primary keys are
     * checked, while header use, forcing and invalid-data download are off.
     */
    private static final boolean DEFAULT_HEADER_USED = false;
    private static final boolean DEFAULT_EMPTY_OR_NULL_VALUE_IGNORED = true;
    private static final boolean DEFAULT_EMPTY_OR_NULL_PRIMARY_KEY_CHECKED = true;
    private static final boolean DEFAULT_INVALID_DATA_DOWNLOADED = false;
    private static final boolean DEFAULT_IMPORT_FORCED = false;
    private static final String DEFAULT_ERROR_FILE_PATH = "";
    /**
     * The default mode inserts new records and updates existing ones.
     */
    private static final ImportMode DEFAULT_IMPORT_MODE = ImportMode.UPDATE_AND_INSERT;

    private boolean importForced;
    private ImportMode importMode;
    private boolean emptyOrNullValueIgnored;
    private boolean emptyOrNullPrimaryKeyChecked;
    private boolean headerUsed;
    /**
     * Not touched by initialize(); stays null until setImportedFile is called.
     */
    private File importedFile;
    private boolean invalidDataDownloaded;
    private String errorFilePath;

    /**
     * Resets every setting except the imported file to its default, so calling it after the
     * setters overwrites their values. Until it runs, getImportMode returns null.
     */
    protected void initialize()
    {
        importMode = DEFAULT_IMPORT_MODE;
        headerUsed = DEFAULT_HEADER_USED;
        emptyOrNullValueIgnored = DEFAULT_EMPTY_OR_NULL_VALUE_IGNORED;
        emptyOrNullPrimaryKeyChecked = DEFAULT_EMPTY_OR_NULL_PRIMARY_KEY_CHECKED;
        invalidDataDownloaded = DEFAULT_INVALID_DATA_DOWNLOADED;
        importForced = DEFAULT_IMPORT_FORCED;
        errorFilePath = DEFAULT_ERROR_FILE_PATH;
    }

    @Override
    public final boolean isImportForced()
    {
        return importForced;
    }

    public final void setImportForced(final boolean pImportForced)
    {
        this.importForced = pImportForced;
    }

    @Override
    public final ImportMode getImportMode()
    {
        return importMode;
    }

    public final void setImportMode(final ImportMode pImportMode)
    {
        // No check is made, so null or UNKNOWN is stored as given.
        this.importMode = pImportMode;
    }

    @Override
    public final boolean isEmptyOrNullValueIgnored()
    {
        return emptyOrNullValueIgnored;
    }

    public final void setEmptyOrNullValueIgnored(final boolean pEmptyOrNullValueIgnored)
    {
        this.emptyOrNullValueIgnored = pEmptyOrNullValueIgnored;
    }

    @Override
    public final boolean isEmptyOrNullPrimaryKeyChecked()
    {
        return emptyOrNullPrimaryKeyChecked;
    }

    public final void setEmptyOrNullPrimaryKeyChecked(final boolean pEmptyOrNullPrimaryKeyChecked)
    {
        this.emptyOrNullPrimaryKeyChecked = pEmptyOrNullPrimaryKeyChecked;
    }

    public final boolean isHeaderUsed()
    {
        return headerUsed;
    }

    public final void setHeaderUsed(final boolean pHeaderUsed)
    {
        this.headerUsed = pHeaderUsed;
    }

    public final File getImportedFile()
    {
        return importedFile;
    }

    public final void setImportedFile(final File pImportedFile)
    {
        this.importedFile = pImportedFile;
    }

    public final boolean isInvalidDataDownloaded()
    {
        return invalidDataDownloaded;
    }

    public final void setInvalidDataDownloaded(final boolean pInvalidDataDownloaded)
    {
        this.invalidDataDownloaded = pInvalidDataDownloaded;
    }

    public String getErrorFilePath() {
        return errorFilePath;
    }

    public void setErrorFilePath(String errorFilePath) {
        this.errorFilePath = errorFilePath;
    }
}
