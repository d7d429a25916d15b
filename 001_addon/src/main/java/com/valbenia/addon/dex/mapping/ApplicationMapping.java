package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * Represent a Source Application to a Mapping Table List onto a Target Application
 * @param <SC>
 * @param <TC>
 */
public final class ApplicationMapping<SC extends Field, TC extends Field> {

    /**
     * Both applications are required by the constructors, but the setters below accept null
     * without checks.
     */
    private CommonApplication sourceApplication;
    private CommonApplication targetApplication;
    private TableMappingList<SC, TC> tableMappings;

    /**
     * A Constructor with the source and target applications and an empty table mapping list.
     * 
     * @param sourceApplication the source
     * @param targetApplication the target
     * @throws DataExchangeException
     */
    public ApplicationMapping(CommonApplication sourceApplication,
            CommonApplication targetApplication) throws DataExchangeException {
        super();
        // The source is checked before the target, so when both are null the error reported is the
        // source one.
        if (sourceApplication == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceApplication());
        }
        this.sourceApplication = sourceApplication;

        if (targetApplication == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTargetApplication());
        }
        this.targetApplication = targetApplication;
        // Starts with its own empty list, which the convenience constructor fills.
        tableMappings = new TableMappingList<>();
    }

    /**
     * Convenience Constructor 
     * @param sourceApplication
     * @param targetApplication
     * @param tableMappings
     * @throws DataExchangeException
     */
    public ApplicationMapping(CommonApplication sourceApplication,
            CommonApplication targetApplication,
            TableMappingList<SC, TC> tableMappings) throws DataExchangeException {
        this(sourceApplication, targetApplication);
        // This constructor rejects a null or empty list, while the two-argument one allows an
        // empty mapping.
        if (tableMappings == null || tableMappings.isEmpty()) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTableMapping());
        }
        // Entries are copied into the list built by the delegated constructor. Later changes to
        // the caller's list are not seen here, although the entries themselves are shared.
        this.tableMappings.addAll(tableMappings);
    }

    /**
     * Gets sourceApplication
     * 
     * @return CommonApplication
     */
    public final CommonApplication getSourceApplication() {
        return sourceApplication;
    }

    /**
     * Sets sourceApplication
     * 
     * @param sourceApplication
     * @return void
     */
    public void setSourceApplication(CommonApplication sourceApplication) {
        this.sourceApplication = sourceApplication;
    }

    /**
     * Gets targetApplication
     * 
     * @return CommonApplication
     */
    public final CommonApplication getTargetApplication() {
        return targetApplication;
    }

    /**
     * Sets targetApplication
     * 
     * @param targetApplication
     * @return void
     */
    public void setTargetApplication(CommonApplication targetApplication) {
        this.targetApplication = targetApplication;
    }

    /**
     * Gets tableMappings
     * 
     * @return TableMappingList<SC, TC>
     */
    public final TableMappingList<SC, TC> getTableMappings() {
        return tableMappings;
    }

    /**
     * Sets tableMappings
     * 
     * @param tableMappings
     */
    public void setTableMappings(TableMappingList<SC, TC> tableMappings) {
        // Replaces the list reference without the null or empty checks the constructor applies.
        this.tableMappings = tableMappings;
    }

}
