/*
 * Base ConfigurationSpec implementation holding a session, the current dataset and an initially
 * empty list of source tables. The constructors chain from request to ServiceContext to dataset
 * and session, and only the last one stores anything. Service type, source table filters and
 * current table are always null here. Only getCurrentTable is not final, so it is the one accessor
 * a subclass can change.
 */
package com.valbenia.addon.adix.core.administrationspec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Configuration spec built from a {@link ServiceContext}, or from a dataset and a session.
 *
 * @param <T>
 *            the table type
 */

public class DefaultConfigurationSpec<T extends Table> implements ConfigurationSpec<T>
{

    /** The session of the current action */
    private final Session session;

    /** The current dataset */
    private final Adaptation currentDataset;

    /** The source tables */
    private final List<T> sourceTables;


    public DefaultConfigurationSpec(final HttpServletRequest request)
    {
        this(ServiceContext.getServiceContext(request));
    }


    public DefaultConfigurationSpec(final ServiceContext serviceContext)
    {
        // Takes the adaptation the service was launched on and the session from the service
        // context.
        this(serviceContext.getCurrentAdaptation(), serviceContext.getSession());
    }


    /**
     * The adaptation is dereferenced at once, so it must not be null.
     */
    public DefaultConfigurationSpec(final Adaptation adaptation, final Session session)
    {
        // Session
        this.session = session;
        // Dataset
        if (adaptation.isTableOccurrence())
        {
            // A record: use its dataset
            this.currentDataset = adaptation.getContainer();
        }
        else
        {
            // Reached only when the adaptation is not a record. A record is replaced by its
            // container, so currentDataset holds a dataset even when the service was launched on a
            // record.
            this.currentDataset = adaptation;
        }
        // List of tables
        this.sourceTables = new ArrayList<>();
    }


    @Override
    public final ServiceType getServiceType()
    {
        // Always null for every spec of this kind.
        return null;
    }


    @Override
    public final List<T> getSourceTables()
    {
        // Returns the stored list itself, not a copy, so callers fill the source tables by adding
        // to it.
        return this.sourceTables;
    }


    @Override
    public final Map<T, TableFilter> getSourceTableFilters()
    {
        return null;
    }


    @Override
    public final Adaptation getCurrentDataset()
    {
        return this.currentDataset;
    }


    @Override
    public AdaptationTable getCurrentTable()
    {
        // Null here; this is the only accessor that subclasses may override.
        return null;
    }


    @Override
    public final Session getSession()
    {
        return this.session;
    }
}
