package com.valbenia.addon.dqid.model.bean.config.permission;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.DataElementConcept;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

/**
 * Permission_IndicatorByDEC DAO Bean
 */
public final class Permission_IndicatorByDEC extends DAOBean {

	/**
	 * Constructor
	 * 
	 * @param containerDataset
	 */
	public Permission_IndicatorByDEC(Adaptation containerDataset) {

		super(containerDataset);
	}

	/**
	 * Constructor
	 * 
	 * @param containerTable
	 */
	public Permission_IndicatorByDEC(AdaptationTable containerTable) {

		super(containerTable);
	}

    /**
     * Returns the getFKIndicatorPermission field
     * @return The getFKIndicatorPermission field
     */
    public String getFKIndicatorPermission() {
        // The indicator permission key and the permitted DEC key together form this record's
        // primary key, so each pair appears at most once.
        return (String) getPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._FkIndicatorPermission);
    }

    /**
     * Sets a value for the getFKIndicatorPermission field
     * @param object
     */
    public void setFKIndicatorPermission(String object) {
        putPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._FkIndicatorPermission, object);
    }

    /**
     * Returns the getIndicatorPermission field
     * @return The getIndicatorPermission field
     * @throws DQIdException 
     */
    public Permission_Indicator getIndicatorPermission() throws DQIdException {
        // The stored key string is parsed back into a PrimaryKey and loaded from the dataset that
        // contains this table, so the referenced indicator permission must live in that same
        // dataset.
        return (Permission_Indicator) DAOBeanFactory.loadDAOBean(getContainerTable().getContainerAdaptation(),
                                                                 PrimaryKey.parseString(this.getFKIndicatorPermission()),
                                                                 Permission_Indicator.class);
    }

    /**
     * Returns the getFKDECPermitted field
     * @return The getFKDECPermitted field
     */
    public String getFKDECPermitted() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._FkDECPermitted);
    }
    
    /**
     * Returns the permitted DEC
     * @return The permitted DEC
     * @throws DQIdException 
     */
    public DataElementConcept getDECPermitted() throws DQIdException {
        
        // The DEC is resolved through the shared cache by key rather than by reading the
        // configuration table.
        return (DataElementConcept) CacheFactory.getCacheManager().getDECTableReader().getBeanByKey(this.getFKDECPermitted());
    }

    /**
     * Sets a value for the getFKDECPermitted field
     * @param object
     */
    public void setFKDECPermitted(String object) {
        putPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._FkDECPermitted, object);
    }

    /**
     * Returns the getPermission field
     * @return The getPermission field
     */
    public Permission getPermission() {
        return (Permission) getValue(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._Permission);
    }

    /**
     * Sets a value for the getPermission field
     * @param object
     */
    public void setPermission(Permission object) {
        putValue(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._Permission, object);
    }

	/**
	 * Key columns are loaded through the primary key setters first, then the permission value is
	 * cast and stored as is.
	 */
	@Override
	protected void loadValues(Adaptation record) {
		
        // Primary keys
	    this.setFKIndicatorPermission((String)record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._FkIndicatorPermission));
	    this.setFKDECPermitted((String)record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._FkDECPermitted));
        
        // Values
        this.setPermission((Permission)record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._Permission));
	}

	@Override
	protected Path getAdaptationTablePath() {
		
		// Binds this bean to the indicator permission by DEC table of the configuration schema.
		return DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC.getPathInSchema();
	}
}
