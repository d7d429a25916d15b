package com.valbenia.addon.dex.configuration;

import com.valbenia.addon.dex.mapping.Table;

/**
 * Export options added to ConfigurationSpec. FileExportConfigurationSpec implements this but
 * always throws on the write-lock flag.
 */
public interface ExportConfigurationSpec<T extends Table>
    extends
    ConfigurationSpec<T>
{

    /**
     * Gets if the lock for the write access is disabled.
     * @return <i>true</i> if the lock is disabled, <i>false</i> otherwise.
     */
    public boolean isWriteAccessLockDisabled();


    /**
     * Gets if the computed value is included.
     * @return <i>true</i> if the computed value is included, <i>false</i> otherwise.
     */
    public boolean isComputedValueIncluded();

}
