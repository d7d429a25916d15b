package com.valbenia.addon.adix.dataexchange.controller.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The data exchange specifications for migrating the preferences */
public final  class MigrationSpec extends DataExchangeSpec
{

    /** The DataExchange dataset. */
    private Adaptation                         dataExchangeDataset;

    /** The key is the schema location, the value is its dataset */
    private Map<SchemaLocation, Adaptation>    schemaDatasetMap;

    /**
     * Rebuilds the schema-location map from scratch on every call. A failure to find the
     * DataExchange dataset is only logged, and the dataspace scan still runs.
     */
    @Override
    public void initializeValues()
    {
        this.schemaDatasetMap = new HashMap<SchemaLocation, Adaptation>();
        final Repository repository = this.getDataAccessSpec().getRepository();

        // Get the DataExchange dataset.
        try
        {
            // If this throws, the field keeps its previous value, which is null on first
            // initialization. getDataExchangeDataset can then return null.
            this.dataExchangeDataset = AdministrationItemUtils.getInstance().getDataExchangeDataset(repository);
        }
        catch( DataExchangeException ex)
        {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        }

        // Fetch the dataspaces under the reference branch and collect their root datasets.
        final AdaptationHome referenceBranch = repository.getReferenceBranch();
        final List<String> dataspaces = new ArrayList<String>();
        CommonUtils.getInstance().fetchChildrenDataSpaces(referenceBranch, dataspaces);

        for (final String dataspace : dataspaces)
        {
            // Names that no longer resolve to a dataspace are skipped.
            final AdaptationHome home = repository.lookupHome(HomeKey.parse(dataspace));
            if( home == null )
            {
                continue;
            }

            // Only root datasets are collected, so child datasets never appear in the map.
            final Iterator<Adaptation> ite = home.findAllRoots().iterator();
            while( ite.hasNext() )
            {
                // The map is keyed by schema location. When several root datasets share a schema,
                // the last one iterated replaces the earlier ones.
                final Adaptation dataset = ite.next();
                if( dataset == null )
                {
                    continue;
                }
                // Add the data set to the map.
                this.schemaDatasetMap.put(dataset.getSchemaLocation(), dataset);
            }
        }
    }

    /**
     * @return The DataExchange dataset.
     */
    public Adaptation getDataExchangeDataset()
    {
        return this.dataExchangeDataset;
    }
    
    /**
     * Retrieve all first schema node tables
     */
    private void getAllTables(final List<SchemaNode> tables, final SchemaNode childNode)
    {
        // Recursion stops at the first table node on each branch. Nodes below a table are not
        // searched, and the table's occurrence root node is what gets added.
        if (childNode == null)
        {
            return;
        }
        if (childNode.isTableNode())
        {
            tables.add(childNode.getTableOccurrenceRootNode());
        }
        else
        {
            final SchemaNode[] children = childNode.getNodeChildren();
            for (int i = 0; i < children.length; i++)
            {
                getAllTables(tables, children[i]);
            }
        }
    }
    
    /**
     * Retrieve all table schema node of the preference
     * Note: The returned result maybe is an empty schema node list
     */
    public List<SchemaNode> getTableSchemaNodes(final Preference preference)
    {
        final List<SchemaNode> result = new ArrayList<SchemaNode>();
        SchemaLocation sl;
        if( (sl = this.getValidSchemaLocation(preference)) != null )
        {
            // getValidSchemaLocation only returns existing map keys, and only non-null datasets
            // are stored, so this lookup finds a dataset.
            final SchemaNode root = this.schemaDatasetMap.get(sl).getSchemaNode();
            getAllTables(result, root);
        }  
        
        return result;
    }
    
    /**
     * @param preference
     * @return The dataset of the preference.
     * Note: The returned result maybe is null.
     */
    public Adaptation getDatasetOfPreference(final Preference preference)
    {
        SchemaLocation schemaLocation;
        if( (schemaLocation = this.getValidSchemaLocation(preference)) != null )
        {
            final Adaptation dataset = this.schemaDatasetMap.get(schemaLocation);
            if( dataset != null )
            {
                return dataset;
            }
        }
        return null;
    }
    
    /**
     * @param preference
     * @return The SchemaLocation object matching the schema location of the preference.
     * Note: The returned result maybe is null
     */
    public SchemaLocation getValidSchemaLocation(final Preference preference)
    {
        if( preference == null )
        {
            return null;
        }
        
        final String schemaLocation = preference.getSchemaLocation();
        if( AddonStringUtils.isEmpty(schemaLocation) )
        {
            return null;
        }
        
        for( SchemaLocation sl : this.schemaDatasetMap.keySet() )
        {
            // The preference stores the location as text. It is matched against the US and French
            // renderings of each key. The scan is linear, and the first match in HashMap iteration
            // order is returned.
            if( schemaLocation.equals(sl.toStringInfo(Locale.US)) ||
                schemaLocation.equals(sl.toStringInfo(Locale.FRANCE)) )
            {
                return sl;
            }
        }
        return null;
    }
    
    /**
     * @return the map has all schema location and dataset which have be defined.
     */
    public Map<SchemaLocation, Adaptation> getSchemaMap()
    {
        return this.schemaDatasetMap;
    }
    
}
