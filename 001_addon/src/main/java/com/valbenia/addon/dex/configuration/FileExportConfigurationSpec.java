/*
 * Holds the settings shared by file exports of EBX data: the dataset and, optionally, the table to
 * export, the session, the tabular view that selects what is exported, and the header, locale,
 * computed-value and related-data flags. Every constructor ends in one of two root constructors,
 * (table, session) or (dataset, session). These check their arguments and fix the final dataset
 * and session. The other constructors call one of them first, then fill in the table and the
 * tabular view. Subclasses reach the view and view id through protected accessors. Write-access
 * locking is not supported here, and both of its methods throw.
 */
package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;

import java.util.Locale;

public abstract class FileExportConfigurationSpec
    implements
    ExportConfigurationSpec<EBXTable>
{
    /**
     * No constructor sets the export flags, so each starts as false.
     */
    private boolean headerExported;
    private boolean computedValueIncluded;
    private TabularView tabularView;
    private Locale locale;
    /**
     * Set once, by whichever root constructor the construction chain reaches.
     */
    private final Adaptation currentDataset;
    /**
     * Null when the export covers a whole dataset; set when built from a table, or from a service
     * called on a hierarchy node or the toolbar.
     */
    private AdaptationTable currentTable;
    private final Session session;
    /**
     * Only set by the constructor taking a ready tabular view or by the protected setter;
     * otherwise null.
     */
    private String exportedViewId;
    private boolean dataFromReferencedTablesExported;
    private boolean dataReferencingSelectedRecordExported;

    public FileExportConfigurationSpec(final ServiceContext pServiceContext) throws DataExchangeException
    {
        // A dataset is used as is; for anything else, such as a record, its container is taken as
        // the dataset. The delegated constructor rejects a result that is not a dataset, and a
        // null session.
        this(pServiceContext.getCurrentAdaptation().isSchemaInstance() ? pServiceContext.getCurrentAdaptation() : pServiceContext.getCurrentAdaptation().getContainer(), pServiceContext.getSession());
        boolean isCalledOnToolbar = DataAccessUtils.INSTANCE.isCalledOnToolbar(pServiceContext);
        // On a hierarchy node or the toolbar, the current adaptation is taken as a record and its
        // table becomes the export table; elsewhere the table stays null from the dataset
        // constructor.
        if (pServiceContext.isCalledOnHierarchyNode() || isCalledOnToolbar)
        {
            final Adaptation record = pServiceContext.getCurrentAdaptation();
            currentTable = record.getContainerTable();
        }
        // The view is derived from the service context itself, not from the table chosen above.
        tabularView = ConfigurationSpecBridge.generateTabularView(pServiceContext);
    }

    protected FileExportConfigurationSpec(AdaptationTable pTable, Request pRequest, Session pSession) throws DataExchangeException
    {
        // A null table is passed on as a null dataset, which the delegated constructor rejects
        // with the invalid-dataset error before the checks below run; a null session is likewise
        // rejected there first.
        this(pTable == null ? null : pTable.getContainerAdaptation(), pSession);
        if (pTable == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }
        if (pSession == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
        }
        if (pRequest == null)
        {
            // Without a request, a default request is created on the table and the view is built
            // from it.
            Request tableRequest = pTable.createRequest();
            tabularView = ConfigurationSpecBridge.generateTabularViewByRequest(tableRequest, this.session, true);
        }
        else
        {
            tabularView = ConfigurationSpecBridge.generateTabularViewByRequest(pRequest, this.session, true);

        }
        // The table is stored last; the dataset constructor left it null.
        currentTable = pTable;
    }

    protected FileExportConfigurationSpec(AdaptationTable pTable, TabularView pTabularView, String pExportedViewId, Session pSession) throws DataExchangeException
    {
        this(pTable == null ? null : pTable.getContainerAdaptation(), pSession);
        if (pTable == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }
        if (pSession == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
        }
        // The view and its id are stored as given, without checks, so either may be null.
        tabularView = pTabularView;
        exportedViewId = pExportedViewId;
        currentTable = pTable;
    }

    /**
     * Builds no tabular view, so getTabularView returns null until a subclass sets one.
     */
    public FileExportConfigurationSpec(AdaptationTable pTable, Session pSession) throws DataExchangeException
    {
        if (pTable == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }
        if (pSession == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
        }
        currentTable = pTable;
        // The dataset is taken from the table's container, so table and dataset match for this
        // constructor.
        currentDataset = currentTable.getContainerAdaptation();
        session = pSession;
    }

    protected FileExportConfigurationSpec(final Adaptation pDataset, Session pSession) throws DataExchangeException
    {
        // Only a schema instance, that is a dataset, is accepted; a record or null yields the
        // invalid-dataset error.
        if (pDataset == null || !pDataset.isSchemaInstance())
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataset());
        }
        if (pSession == null)
        {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
        }
        currentDataset = pDataset;
        currentTable = null;
        session = pSession;
    }

    @Override
    public final boolean isWriteAccessLockDisabled()
    {
        // Throws on every call, whatever the state, and being final no subclass can change that.
        throw new UnsupportedOperationException();
    }

    public final void setWriteAccessLockDisabled(final boolean pWriteAccessLockDisabled)
    {
        throw new UnsupportedOperationException();
    }

    public final boolean isHeaderExported()
    {
        return headerExported;
    }

    public final void setHeaderExported(final boolean pHeaderExported)
    {
        headerExported = pHeaderExported;
    }

    @Override
    public final boolean isComputedValueIncluded()
    {
        return computedValueIncluded;
    }

    public final void setComputedValueIncluded(final boolean pComputedValueIncluded)
    {
        computedValueIncluded = pComputedValueIncluded;
    }

    @Override
    public final Adaptation getCurrentDataset()
    {
        return currentDataset;
    }

    @Override
    public final AdaptationTable getCurrentTable()
    {
        return currentTable;
    }

    @Override
    public final Session getSession()
    {
        return session;
    }

    protected final TabularView getTabularView()
    {
        return tabularView;
    }

    protected final void setTabularView(TabularView pTabularView)
    {
        tabularView = pTabularView;
    }

    /**
     * Falls back to the session's locale while no locale is set, and passing null to setLocale
     * restores this fallback. For example, with a French session and no setLocale call, French is
     * returned.
     */
    public final Locale getLocale()
    {
        if (locale == null)
        {
            return session.getLocale();
        }
        return this.locale;
    }

    /**
     * Set the locale to export data in this language.
     * @param pLocale
     *            locale.
     */
    public final void setLocale(final Locale pLocale)
    {
        locale = pLocale;
    }

    public boolean isDataFromReferencedTablesExported()
    {
        return dataFromReferencedTablesExported;
    }

    /**
     * defines if the data from all referenced tables (i.e. associated foreign keys) should be
     * exported with the selected table.
     * <p>
     * <i>Default is <code>false</code></i>.
     * @param dataFromReferencedTablesExported
     *            <code>true</code> if linked data has to be exported, <code>false</code> otherwise.
     */
    public void setDataFromReferencedTablesExported(boolean dataFromReferencedTablesExported)
    {
        this.dataFromReferencedTablesExported = dataFromReferencedTablesExported;
    }

    public boolean isDataReferencingSelectedRecordExported()
    {
        return dataReferencingSelectedRecordExported;
    }

    /**
     * defines if depending data with mandatory foreign keys from other tables referencing the
     * selected record in the current table (masterTable) should be exported.
     * <p>
     * e.g. relationships like masterTable -const-> dependencyTable -const-> dependencyTable
     * <p>
     * <i>Default is <code>false</code></i>.
     * @param dataReferencingSelectedRecordExported
     *            <code>true</code> if related data has to be exported, <code>false</code> otherwise.
     */
    public void setDataReferencingSelectedRecordExported(boolean dataReferencingSelectedRecordExported)
    {
        this.dataReferencingSelectedRecordExported = dataReferencingSelectedRecordExported;
    }

    /**
     * Lets subclasses replace the table after construction; the dataset fixed at construction is
     * not updated with it.
     */
    protected void setCurrentTable(AdaptationTable table)
    {
        this.currentTable = table;
    }

    protected String getExportedViewId() {
        return exportedViewId;
    }

    protected void setExportedViewId(String exportedViewId) {
        this.exportedViewId = exportedViewId;
    }
}
