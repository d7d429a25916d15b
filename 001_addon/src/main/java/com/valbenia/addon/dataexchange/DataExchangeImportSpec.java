package com.valbenia.addon.dataexchange;

import java.io.File;

/**
 * DataExchangeImportSpec
 * 
 */
public class DataExchangeImportSpec
    extends DataExchangeSpec
{
    /** The imported file. */
    private File importedFile;
    /** The import type. */
    private DataExchangeImportType importType;
    /** The import mode. */
    private DataExchangeImportMode importMode;

    /**
     * All four flags start false and read false until their setters run.
     */
    private boolean useHeader;
    private boolean forcedImport;
    private boolean ignoreEmptyORNullValue;
    private boolean isCheckEmptyORNullPrimaryKeys;

    /**
     * Gets the imported file.
     * 
     * @return the imported file
     */
    public final File getImportedFile()
    {
        // Null until setImportedFile is called; importType and importMode have no default either.
        // These accessors are final, so subclasses such as DataExchangeImportSQLSpec cannot change
        // how the properties are stored.
        return this.importedFile;
    }

    /**
     * Sets the imported file.
     * 
     * @param importedFile
     *            the importedFile to set
     */
    public final void setImportedFile(
        final File importedFile)
    {
        this.importedFile = importedFile;
    }

    /**
     * Gets the import type.
     * 
     * @return the importType
     */
    public final DataExchangeImportType getImportType()
    {
        return this.importType;
    }

    /**
     * Sets the import type.
     * 
     * @param importType
     *            the importType to set
     */
    public final void setImportType(
        final DataExchangeImportType importType)
    {
        this.importType = importType;
    }

    /**
     * Gets the import mode.
     * 
     * @return the importMode
     */
    public final DataExchangeImportMode getImportMode()
    {
        return this.importMode;
    }

    /**
     * Sets the import mode.
     * 
     * @param importMode
     *            the importMode to set
     */
    public final void setImportMode(
        final DataExchangeImportMode importMode)
    {
        this.importMode = importMode;
    }

    /**
     * Checks if the imported file uses a header.
     * 
     * @return the usedHeader
     */
    public final boolean isUseHeader()
    {
        return this.useHeader;
    }

    /**
     * Sets whether the imported file uses a header.
     * 
     * @param usedHeader
     *            the usedHeader to set
     */
    public final void setUseHeader(
        final boolean usedHeader)
    {
        // The parameter is named usedHeader but it sets the useHeader field.
        this.useHeader = usedHeader;
    }

    /**
     * Checks if is forced import mode.
     * 
     * @return the forcedImport
     */
    public final boolean isForcedImport()
    {
        return this.forcedImport;
    }

    /**
     * Sets the forced import mode.
     * 
     * @param forcedImport
     *            the forcedImport to set
     */
    public final void setForcedImport(
        final boolean forcedImport)
    {
        this.forcedImport = forcedImport;
    }

    /**
     * @return the ignoreEmptyORNullValue
     */
    public final boolean isIgnoreEmptyORNullValue()
    {
        return this.ignoreEmptyORNullValue;
    }

    /**
     * @param ignoreEmptyORNullValue the ignoreEmptyORNullValue to set
     */
    public final void setIgnoreEmptyORNullValue(
        final boolean ignoreEmptyORNullValue)
    {
        this.ignoreEmptyORNullValue = ignoreEmptyORNullValue;
    }

    /**
     * @return the isCheckEmptyORNullPrimaryKeys
     */
    public final boolean isCheckEmptyORNullPrimaryKeys()
    {
        return this.isCheckEmptyORNullPrimaryKeys;
    }

    /**
     * @param isCheckEmptyORNullPrimaryKeys the isCheckEmptyORNullPrimaryKeys to set
     */
    public final void setCheckEmptyORNullPrimaryKeys(
        final boolean isCheckEmptyORNullPrimaryKeys)
    {
        // The setter name drops the "is" prefix that the field and getter carry.
        this.isCheckEmptyORNullPrimaryKeys = isCheckEmptyORNullPrimaryKeys;
    }
}
