package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.cache.CacheManager;
import com.valbenia.addon.dqid.cache.DashboardUserProfileTableReader;
import com.valbenia.addon.dqid.cache.TableBeanReader;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardUserProfileBean;
import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.addon.dqid.common.ProfileUtils;
import com.valbenia.addon.dqid.model.dao.DataContainerAccess;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIHttpManagerComponent;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Class that represents the utilities for DEC indicator or dashboard to execute indicators according to its type
 * to retrieve the matching dashboard
 * 
 *
 */
public final class DashboardFilterUtilities {

	private DashboardFilterUtilities() {
	}
	
	/**
	 * Retrieves the dashboard list according to the given context as parameter.
	 * 
	 * @param filterContext the filter context.
	 * @return the set of dashboard.
	 * @see DashboardFilterContext#isTableItem()
	 * @see DashboardFilterContext#isFieldItem()
	 */
	public static Collection<DashboardInformationBean> getDashboards(DashboardFilterContext filterContext, Locale locale) {
		// Several profiles of the same user can link to the same dashboard, so links and results
		// are collected in sets.
		Set<DashboardInformationBean> dashboards = new HashSet<>();
		Adaptation configDataset = DataContainerAccess.getConfigurationDataset( filterContext.getRepository());
		// The environment is at dataset scope with no table.
		DashboardExecutionEnvironment dashboardEnvironment = new DashboardExecutionEnvironment( filterContext.getSession(), filterContext.getTargetHome(), filterContext.getTargetDataset(), null);
		
		SystemProfiles allProfiles;
		// Without a session, profiles are derived from the profile already stored in the context
		// through the repository directory, so that profile must be set beforehand.
		if (filterContext.getSession() == null) {
			allProfiles = ProfileUtils.getAllPossibleProfiles(filterContext.getProfile(), DirectoryHandler.getInstance(filterContext.getRepository()));
		}else {
			allProfiles = ProfileUtils.getAllPossibleProfiles( filterContext.getSession());
		}
		
		
		//	-	collect the dashboard user profiles from the cache
		Set<DashboardUserProfileBean> dashboardProfileBeans = new HashSet<>();
		DashboardUserProfileTableReader cacheUserProfile = CacheFactory.getCacheManager().getDashboardUserProfileTableReader();
		for (String formattedProfile : allProfiles.getFormattedProfiles()) {
			Set<DashboardUserProfileBean> userProfileBeans = cacheUserProfile.getDashboardUserProfiles(formattedProfile);
			// The cache may return null or an empty set for a profile with no dashboards.
			if (userProfileBeans != null && !userProfileBeans.isEmpty()) {
				dashboardProfileBeans.addAll(userProfileBeans);
			}
		}
		
		for (DashboardUserProfileBean dashboardProfileBean : dashboardProfileBeans) {
			DashboardBean dashboardBean = getDashboardBean(dashboardProfileBean);
			// Links whose dashboard is no longer in the cache are skipped.
			if (dashboardBean != null) {
				if (DashboardFilterUtilitiesBridge.isAvailable(dashboardEnvironment, filterContext, configDataset, dashboardBean.getCode())) {
					DashboardInformationBean dashboardInformationBean = new DashboardInformationBean(dashboardBean.getPrimaryKey(), dashboardBean.getLabel(locale));
					dashboards.add(dashboardInformationBean);
				}
			}
		}
		return dashboards;
	}
	
	/**
	 * Gets the cached dashboard referenced by the given dashboard user profile.
	 * 
	 * @param dashboardProfileBean the dashboard user profile.
	 * @return the dashboard, or null if not found.
	 */
	private static DashboardBean getDashboardBean(DashboardUserProfileBean dashboardProfileBean) {
		return CacheFactory.getCacheManager().getDashboardTableReader().getBeanByKey(dashboardProfileBean.getDashboardFK());
	}
	
	/**
	 * Retrieves the dashboard information for the given dashboard primary key.
	 * 
	 * @param tgtRepo the repository.
	 * @param dashboardPK the dashboard primary key.
	 * @param locale the locale of the label.
	 * @return the dashboard information, or null if not found.
	 */
	public static DashboardInformationBean getDashboard(Repository tgtRepo, PrimaryKey dashboardPK, Locale locale) {
		if (dashboardPK == null || tgtRepo ==null) return null;
		//	-	only retrieve label from dashboard table => get the label in existing cache
		DashboardBean dashboardBean = CacheFactory.getCacheManager().getDashboardTableReader().getBeanByKey(dashboardPK.format());
		if (dashboardBean ==null) {
			return null;
		}
		return new DashboardInformationBean(dashboardPK, dashboardBean.getLabel(locale));
	}
	
	/**
	 * Tests if the given dashboard is available or evaluated to show in the given context (some information in there).
	 * 
	 * @param filterContext the filter context; cannot be null and must have a target dataspace, target dataset and the dashboard specified.
	 * @return true if it has at least a DEC indicator that matches with the given dashboard.
	 */
	public static boolean isAvailable(final DashboardFilterContext filterContext) {
		// No dashboard, no dataset, or a dataset with severe errors means not available. Each
		// getTargetDataset call looks the dataset up again.
		if (filterContext.getTargetDashboard() == null || filterContext.getTargetDataset() == null 
				|| filterContext.getTargetDataset().hasSevereError()) {
			return false;
		}
		
		Adaptation configDataset = DataContainerAccess.getConfigurationDataset( filterContext.getRepository());
		
		SystemProfiles allProfiles;
		// Without a session, profiles are derived from the profile already stored in the context
		// through the repository directory, as in getDashboards.
		if (filterContext.getSession() == null) {
			allProfiles = ProfileUtils.getAllPossibleProfiles(filterContext.getProfile(), DirectoryHandler.getInstance(filterContext.getRepository()));
		} else {
			allProfiles = ProfileUtils.getAllPossibleProfiles( filterContext.getSession());
		}
		
		IndicatorPermission indicatorPermission = IndicatorPermissionFactory.initializeIndicatorPermission(configDataset, allProfiles);
		// Without the default execution query permission, no dashboard is available.
		if (indicatorPermission.hasNoDefaultExecutionQueryPermission()) {
			return false;
		}
		
		//	-	global or table data scan for calling DEC
		DashboardExecutionEnvironment dashboardEnvironment = new DashboardExecutionEnvironment( filterContext.getSession(), filterContext.getTargetHome(), filterContext.getTargetDataset(), null);
		
		CacheManager cacheManager = CacheFactory.getCacheManager();
		DashboardUserProfileTableReader cacheUserProfile = cacheManager.getDashboardUserProfileTableReader();
		TableBeanReader<DashboardBean> cacheDashboard = cacheManager.getDashboardTableReader();
		AdaptationTable userProfileTable = configDataset.getTable(DQIdConfigurationPaths._Dashboard_DashboardUserProfile.getPathInSchema());
		
		boolean atLeastPermissionOnce = false;
		DashboardUserProfileBean dashboardProfileBean = null;
		String fkDashboard = filterContext.getTargetDashboard().format();
		for ( Profile currentProfile : allProfiles.getProfiles()) {
			//select the correct profile
			PrimaryKey dashboardProfilePK = userProfileTable.computePrimaryKey(new Object[] {fkDashboard, currentProfile.format()});
			dashboardProfileBean =cacheUserProfile.getBeanByKey(dashboardProfilePK.format());
			if (dashboardProfileBean == null) continue;
			
			//check the dashboard still exists
			DashboardBean dashboardBean = cacheDashboard.getBeanByKey(fkDashboard);
			if (dashboardBean !=null) {
				// Side effect: the first matching profile in allProfiles order is stored in the
				// context and later sent as the "profile" URL parameter.
				filterContext.setProfile(currentProfile);
				atLeastPermissionOnce = true;
				break;
			}
		}
		// Without a profile linked to an existing dashboard, the DEC check is never run.
		if (!atLeastPermissionOnce) return false;
		
		return DashboardFilterUtilitiesBridge.isAvailable(dashboardEnvironment, filterContext, configDataset, fkDashboard);
	}

	/**
	 * generate dashboard link from the given context as parameter.
	 * 
	 * 
	 * @param uiComponent the ui component.
	 * @param filterContext the filter context.
	 * @return the string dashboard link.
	 * @see DashboardFilterContext#isTableItem()
	 * @see DashboardFilterContext#isFieldItem()
	 */
	public static String generateDashboardURL(UIHttpManagerComponent uiComponent, DashboardFilterContext filterContext) {
		// Bad arguments throw, while an unavailable dashboard gives an empty string.
		if (uiComponent == null || filterContext == null || filterContext.getTargetDashboard() == null) {
			throw new IllegalArgumentException("Invalid argument.");
		}
		
		// check if this dashboard can be viewed by the current user
		if (!isAvailable(filterContext)) {
			return "";
		}
		
		uiComponent.setScope( UIHttpManagerComponent.Scope.NODE);
		uiComponent.selectInstance( filterContext.getTargetHomeKey(), filterContext.getTargetDatasetName());
		uiComponent.setService( DQIdAPIConstants.DASHBOARD_SERVICE_KEY);
		
		final String INTEGRATION_MODE = "integration";
		AddonWebComponentUtils.addSpecificParameters( uiComponent, "mode", 	INTEGRATION_MODE);
		
		AddonWebComponentUtils.addSpecificParameters( uiComponent, "onTable", String.valueOf( filterContext.isTableItem()));
		AddonWebComponentUtils.addSpecificParameters( uiComponent, "profile", filterContext.getProfile().format());
		AddonWebComponentUtils.addSpecificParameters( uiComponent, "targetDashboard", filterContext.getTargetDashboard().format());
		AddonWebComponentUtils.addSpecificParameters( uiComponent, "dataspace", filterContext.getTargetHomeKey().format());
		AddonWebComponentUtils.addSpecificParameters( uiComponent, "dataset", filterContext.getTargetDatasetName().getStringName());
		// Table contexts send the table path; all other contexts send the encoded field paths.
		if ( filterContext.isTableItem()) {
			AddonWebComponentUtils.addSpecificParameters( uiComponent, "tablePath", filterContext.getTargetTablePath().format());
		} else {
			AddonWebComponentUtils.addSpecificParameters( uiComponent, "fieldPaths", DashboardFilterUtilitiesBridge.encodeTargetFieldPathsURL( filterContext.getTargetFieldPaths()));
		}
		uiComponent.hideRecordFeature( UIHttpManagerComponent.RecordFeatures.TITLE);
		uiComponent.hideDataSetFeature( UIHttpManagerComponent.DataSetFeatures.TITLE);
		uiComponent.hideViewFeature( UIHttpManagerComponent.ViewFeatures.TITLE);

		// Besides the specific parameter, mode=integration is also appended as a plain query
		// parameter on the returned URI.
		return uiComponent.getURIWithParameters() + "&mode=" + INTEGRATION_MODE;
	}
	
}
