/*
 * Spec for migrating data, built from a service context. After construction, initializeValues must
 * run before the getters return anything other than null. It takes the data exchange dataset from
 * the DEX cache, collects the dataspace names under the repository's reference branch, and maps
 * every root dataset found in those dataspaces by its schema location.
 */
package com.valbenia.addon.adix.core.administrationspec;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ServiceContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MigrationConfigurationSpec extends DefaultConfigurationSpec
{

    /** The data exchange dataset */
    private Adaptation dataExchangeDataset;

    /** The datasets of the children dataspaces, by schema location */
    private Map<SchemaLocation, Adaptation> schemaDatasetMap;


    public MigrationConfigurationSpec(
        final ServiceContext serviceContext)
    {
        super(serviceContext);
    }


    /**
     * Must be called before getDataExchangeDataset or getSchemaMap; calling it again starts a new
     * map and rebuilds it.
     */
    public void initializeValues()
    {
        // Get the repository
        this.schemaDatasetMap = new HashMap<>();
        final Repository repository = this.getCurrentDataset().getHome().getRepository();
        this.dataExchangeDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();

        // Get the children home dataspace
        final AdaptationHome referenceBranch = repository.getReferenceBranch();

        // LinkedHashSet drops duplicate names and keeps insertion order, so each dataspace is
        // visited once, in the order fetchChildrenDataspaces added it.
        final Set<String> dataspaces = new LinkedHashSet<>();
        CommonUtils.getInstance().fetchChildrenDataspaces(referenceBranch, dataspaces);

        for (final String dataspace : dataspaces)
        {
            // Fetch child
            final AdaptationHome home = repository.lookupHome(HomeKey.parse(dataspace));
            // Impossible here
            if (home == null)
            {
                // A name with no matching home is skipped, not reported.
                continue;
            }

            // Fetch children dataset
            final Iterator<Adaptation> ite = home.findAllRoots().iterator();
            // When two root datasets share a schema location, the later one in iteration order
            // overwrites the earlier, so the map holds only one dataset per schema.
            while (ite.hasNext())
            {
                // The dataset entity
                final Adaptation dataset = ite.next();

                // Impossible case
                if (dataset == null)
                {
                    continue;
                }
                // Register the dataset under its schema location
                this.schemaDatasetMap.put(dataset.getSchemaLocation(), dataset);
            }
        }
    }


    /**
     * Get the data exchange dataset
     * 
     * @return the data exchange dataset
     */
    public Adaptation getDataExchangeDataset()
    {
        return this.dataExchangeDataset;
    }


    /**
     * Get the datasets of the children dataspaces, by schema location
     * 
     * @return the map of schema locations to datasets
     */
    public Map<SchemaLocation, Adaptation> getSchemaMap()
    {
        // Returns the stored map itself, or null before initializeValues has run.
        return this.schemaDatasetMap;
    }

}
