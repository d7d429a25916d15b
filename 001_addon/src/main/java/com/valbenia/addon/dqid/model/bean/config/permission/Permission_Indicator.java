package com.valbenia.addon.dqid.model.bean.config.permission;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorDefinitionBean;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

import java.util.List;

/**
 * Permission_Indicator DAO bean
 */
public final class Permission_Indicator extends DAOBean {

	/**
	 * Constructor
	 * 
	 * @param containerDataset
	 */
	public Permission_Indicator(Adaptation containerDataset) {

		super(containerDataset);
	}

	/**
	 * Constructor
	 * 
	 * @param containerTable
	 */
	public Permission_Indicator(AdaptationTable containerTable) {

		super(containerTable);
	}

    /**
     * Returns the getUserProfile field
     * @return The getUserProfile field
     */
    public String getUserProfile() {
        // User profile and indicator are both stored as primary key parts, so together they
        // identify one permission record.
        return (String) getPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._UserProfile);
    }

    /**
     * Sets a value for the getUserProfile field
     * @param object
     */
    public void setUserProfile(String object) {
        putPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._UserProfile, object);
    }

    /**
     * Returns the getFKIndicator field
     * @return The getFKIndicator field
     */
    public String getFKIndicator() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._FkIndicator);
    }

    /**
     * Sets a value for the getFKIndicator field
     * @param object
     */
    public void setFKIndicator(String object) {
        putPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._FkIndicator, object);
    }
	
    /**
     * Get associated indicator definition
     * 
     * @return associated indicator bean 
     * @throws DQIdException
     */
	public IndicatorDefinitionBean getIndicatorBean() throws DQIdException
	{
	    // The indicator is resolved through the shared cache by this record's foreign key, not by
	    // reading the configuration table again.
	    return CacheFactory.getCacheManager().getIndicatorTableReader().getBeanByKey(this.getFKIndicator());
	}
	
    /**
     * Returns the getFKDatasetPermitted field
     * @return The getFKDatasetPermitted field
     */
    @SuppressWarnings("unchecked")
    public List<String> getFKDatasetPermitted() {
        // Unchecked cast: the elements are assumed to be String dataset keys, and a mismatch only
        // surfaces when an element is read as a String.
        return (List<String>) getValue(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._FkDataSetPermitted);
    }

    /**
     * Sets a value for the getFKDatasetPermitted field
     * @param object
     */
    public void setFKDatasetPermitted(List<?> object) {
        putValue(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._FkDataSetPermitted, object);
    }

    /**
     * Returns the getAllDatasetPermitted field
     * @return The getAllDatasetPermitted field
     */
    public Boolean isAllDatasetPermitted() {
        return (Boolean) getValue(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._AllDataSetPermitted);
    }

    /**
     * Sets a value for the getAllDatasetPermitted field
     * @param object
     */
    public void setAllDatasetPermitted(Boolean object) {
        putValue(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._AllDataSetPermitted, object);
    }

    /**
     * Returns the getPermission field
     * @return The getPermission field
     */
    public Permission getPermission() {
        return (Permission) getValue(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._Permission);
    }

    /**
     * Sets a value for the getPermission field
     * @param object
     */
    public void setPermission(Permission object) {
        putValue(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._Permission, object);
    }
    
    /**
     * Indicates if given dataset instance is permitted for indicator or not
     * 
     * @param permittedDatasetPK  dataset pk to be checked
     * @return true if dataset instance is permitted for indicator
     */
    public boolean containsPermittedDataset(String permittedDatasetPK){
        
        // The dataset list is only consulted when the all-datasets flag is not true. Keys are
        // compared with String equality, so the given key must match the stored form exactly.
        List<String> permittedDatasets = this.getFKDatasetPermitted();
        return Boolean.TRUE.equals(this.isAllDatasetPermitted()) || (permittedDatasets != null && permittedDatasets.contains(permittedDatasetPK));
    }

	/**
	 * Copies the record into this bean: the two key columns go through the primary key setters,
	 * the rest through the value setters.
	 */
	@Override
	protected void loadValues(Adaptation record) {
		
        // Primary keys
        this.setUserProfile((String)record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._UserProfile));
        this.setFKIndicator((String)record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._FkIndicator));
        
        // Values
        this.setFKDatasetPermitted((List<String>)record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._FkDataSetPermitted));
        this.setAllDatasetPermitted((Boolean)record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._AllDataSetPermitted));
        // The stored permission value is cast directly, so the column must already hold a
        // Permission instance or a ClassCastException is thrown.
        this.setPermission((Permission)record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._Permission));
	}

	@Override
	protected Path getAdaptationTablePath() {
		
		// Binds this bean to the indicator permission table of the configuration schema.
		return DQIdConfigurationPaths._PermissionDomain_IndicatorPermission.getPathInSchema();
	}
}
