package com.valbenia.addon.dex.configuration;

import com.valbenia.addon.dex.mapping.Table;

/**
 * Import options added to ConfigurationSpec. FileImportConfigurationSpec implements all four, with
 * defaults set in its initialize method.
 */
public interface ImportConfigurationSpec<T extends Table>
    extends
    ConfigurationSpec<T>
{

    /**
     * Gets if the import is forced.
     * @return <i>true</i> if the import is forced, <i>false</i> otherwise.
     */
    public boolean isImportForced();

    /**
     * Gets the import mode.
     * @return the mode: Update and Insert, Insert Only, Update Only, Replace All Content.
     */
    public ImportMode getImportMode();

    /**
     * Gets if the empty or null value is ignored.
     * @return <i>true</i> if the the empty or null value is ignored, <i>false</i> otherwise.
     */
    public boolean isEmptyOrNullValueIgnored();

    /**
     * Gets if the empty or null primary key is checked.
     *
     * @return <i>true</i> if the empty or null primary key is checked, <i>false</i> otherwise.
     */
    public boolean isEmptyOrNullPrimaryKeyChecked();
}
