/*
 * Read access the addon uses for its configuration data: the repository it runs in, the
 * configuration dataset and its tables by path, and one reader per table, grouped by domain as the
 * section comments show. Most accessors return a TableBeanReader typed by the bean that a record
 * maps to, which gives lookup by a primary-key string, a full listing and an existence check.
 * Dashboard user profiles, dashboard favorites, dataset permissions and indicator storage instead
 * get sub-interfaces that add lookups of their own. CacheFactory keeps one implementation in a
 * static field and reads its repository to find the configuration dataset.
 */
package com.valbenia.addon.dqid.cache;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.cache.bean.IndicatorEmailAlert;
import com.valbenia.addon.dqid.cache.bean.IndicatorPermissionBean;
import com.valbenia.addon.dqid.cache.bean.IndicatorSynthesisPreferenceBean;
import com.valbenia.addon.dqid.cache.bean.SynthesisPreferenceBean;
import com.valbenia.addon.dqid.cache.bean.TilePreference;
import com.valbenia.addon.dqid.cache.bean.UserPreferenceBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardExportConfigurationBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardExportTemplateBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardSectionBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardSectionCompositionBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardSectionIndicatorTileBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardTemplateBean;
import com.valbenia.addon.dqid.cache.bean.dec.DECBean;
import com.valbenia.addon.dqid.cache.bean.dec.DecClassificationBean;
import com.valbenia.addon.dqid.cache.bean.dec.ReferenceDataClassificationBean;
import com.valbenia.addon.dqid.cache.bean.dec.ReferenceDataClassificationNatureBean;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorDefinitionBean;
import com.valbenia.addon.dqid.cache.bean.indicator.PeriodicityOfControlBean;
import com.valbenia.addon.dqid.cache.bean.permission.PermissionUserDefaultPermission;
import com.valbenia.addon.dqid.cache.bean.usergraphpreference.ChartPreferenceBean;
import com.valbenia.addon.dqid.cache.bean.usergraphpreference.ChartPreferenceTemplateBean;
import com.valbenia.addon.dqid.cache.bean.working.WorkingDataVersionCheckBean;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

/*********************************************************
 *  Interface used to mak info available for addon
 *
 */
public interface CacheManager {

	/**
	 * CacheFactory.init compares this value with equals to decide whether a new manager replaces
	 * the held one, and getProfilesByTable passes it to DataContainerAccess. A null here makes
	 * init throw once this manager is held.
	 */
	Repository getRepository();
	
	
	/************************************************
	 * Dashboards section**
	 ***************************************************
	 */
	TableBeanReader<DashboardBean> getDashboardTableReader();
	/**
	 * Reader whose beans are DashboardSectionBean, one per dashboard section record.
	 */
	TableBeanReader<DashboardSectionBean> getSectionTableReader();
	/**
	 * Reader whose beans are DashboardTemplateBean.
	 */
	TableBeanReader<DashboardTemplateBean> getDashboardTemplateTableReader();

	/**
	 * The export accessors come in two: this one maps records to DashboardExportConfigurationBean,
	 * the next one to DashboardExportTemplateBean.
	 */
	TableBeanReader<DashboardExportConfigurationBean> getDashboardExportConfigurationTableReader();
	TableBeanReader<DashboardExportTemplateBean> getDashboardExportTemplateTableReader();
	
	
	/**
	 * Reader whose beans are DashboardSectionCompositionBean.
	 */
	TableBeanReader<DashboardSectionCompositionBean> getDashboardSectionCompositionTableReader();
	/**
	 * Typed over DashboardSectionIndicatorTileBean, which the bean type shows are tiles tied to a
	 * dashboard section.
	 */
	TableBeanReader<DashboardSectionIndicatorTileBean> getDashboardTileTableReader();
	/**
	 * Adds getDashboardUserProfiles, which looks up by dashboard identifier, on top of key
	 * lookups. CacheFactory.getProfiles reads the DashboardUserProfile configuration table
	 * directly through DataContainerAccess and does not use this reader.
	 */
	DashboardUserProfileTableReader getDashboardUserProfileTableReader();
	/**
	 * Adds getFavoritesInDashboard, which takes a dashboard identifier and a profile as a plain
	 * string.
	 */
	DashboardFavoriteTableReader getFavoriteTableReader();

	
	/*******************************************************
	 * Configuration section
	 ********************************************************
	 */
	/**return configuration dataset
	 * 
	 * @return configuration dataset
	 */
	Adaptation getConfigurationDataset();

	/**configuration table access by path
	 * 
	 * @return configuration table access by path
	 */
	AdaptationTable getConfigurationTable(Path path);

	/************************************************
	 * 
	 * Chart Preferences
	 *
	 ***************************************************
	 */
	/**
	 * @return chart preference
	 */
	TableBeanReader<TilePreference> getTilePreferenceTableReader();
	/**
	 * @return chart preference
	 */
	TableBeanReader<ChartPreferenceBean> getChartPreferenceTableReader();
	/**
	 * @return chart preference
	 */
	TableBeanReader<ChartPreferenceTemplateBean> getChartPreferenceTemplateTableReader();


	/************************************************
	 * 
	 * DEC**
	 ***************************************************
	 */
	/**
	 * @return  dec
	 */
	TableBeanReader<DECBean> getDECTableReader();

	/**
	 * Reader whose beans are DecClassificationBean, alongside the DECBean reader above.
	 */
	TableBeanReader<DecClassificationBean> getDecByClassificationTableReader();

	/**
	 * @return all classifiaction
	 */
	TableBeanReader<ReferenceDataClassificationBean> getReferenceClassificationTableReader();
	/**
	 * @return all classifiaction nature
	 */
	TableBeanReader<ReferenceDataClassificationNatureBean> getReferenceClassificationNatureTableReader();

	/************************************************
	 * 
	 * Permission**
	 ***************************************************
	 */
	/**
	 * @return  permission / user default
	 */
	TableBeanReader<PermissionUserDefaultPermission> getPermissionUserDefaultPermissionTableReader();


	/**
	 * @return data set grant
	 */
	PermissionDatasetTableReader getPermissionDatasetReader();


	/**
	 * @return  indicator permission
	 */
	TableBeanReader<IndicatorPermissionBean> getIndicatorPermissionTableReader();


	/************************************************
	 * 
	 * Indicator **
	 ***************************************************
	 */
	/**
	 * @return  indicator periodicity table 
	 */
	TableBeanReader<PeriodicityOfControlBean> getPeriodicityTableReader();

	/**
	 * @return  
	 * bean indicator main table
	 */
	TableBeanReader<IndicatorDefinitionBean> getIndicatorTableReader();
	/**
	 * @return  all indicator alert
	 */
	TableBeanReader<IndicatorEmailAlert> getIndicatorEmailAlertTableReader();


	/************************************************
	 *
	 * Storage**
	 ***************************************************
	 */
	/**
	 * @return all storage 
	 */
	IndicatorStorageTableReader getStorageReader();


	/************************************************
	 * 
	 * working version**
	 ***************************************************
	 */
	/**
	 * @return  working version ckeck table
	 */
	TableBeanReader<WorkingDataVersionCheckBean> getWorkingVersionCheckReader();

	/************************************************
	 * 
	 * user preference**
	 * 
	 ***************************************************
	 */
	TableBeanReader<UserPreferenceBean> getUserPreferenceTableReader();


	/************************************************
	 * 
	 * Synthesis preference**
	 ***************************************************
	 */
	TableBeanReader<SynthesisPreferenceBean> getSynthesisPreferenceTableReader();
	/**
	 * Counterpart of getSynthesisPreferenceTableReader, typed over
	 * IndicatorSynthesisPreferenceBean. CacheFactory.getProfiles scans both synthesis preference
	 * tables for profiles.
	 */
	TableBeanReader<IndicatorSynthesisPreferenceBean> getIndicatorSynthesisPreferenceTableReader();



}
