/*
 * Holds one process-wide CacheManager in a static field and gathers every user profile that the
 * addon's configuration tables reference. init installs the manager, getCacheManager hands it out,
 * and getProfiles scans ten tables through getProfilesByTable, which locates the configuration
 * dataset from the held manager's repository. init must run first: before that, getCacheManager
 * returns null and getProfiles fails with a NullPointerException when it asks the null manager for
 * its repository.
 */
package com.valbenia.addon.dqid.cache;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dqid.model.dao.DataContainerAccess;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CacheFactory {

	private static CacheManager INSTANCE;
	
	private CacheFactory(){
	}
	/***
	 * 
	 * @param cacheManager : initialize cachemanager
	 */
	public synchronized static void init(CacheManager cacheManager){
		// A new manager replaces the held one only when none is held or when its repository
		// differs by equals, so a second manager for the same repository is ignored and the first
		// one stays. A null argument is dereferenced when a manager is already held; when none is
		// held, the null is stored and the field stays null.
		if(INSTANCE==null || !INSTANCE.getRepository().equals(cacheManager.getRepository())){
			CacheFactory.INSTANCE = cacheManager;
		}
	}
	
	public static CacheManager getCacheManager(){
		return INSTANCE;
	}
	
	/*****************
	 * 
	 * @return all profile used in addon
	 */
	public static Set<Profile> getProfiles(){
		// A set, so a profile named in several tables or records is kept once, as far as Profile's
		// equals and hashCode treat the parsed values as the same.
		Set<Profile> profiles = new HashSet<>();
		
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._Dashboard_DashboardUserProfile.getPathInSchema(),DQIdConfigurationPaths._Dashboard_DashboardUserProfile._UserProfile,false));
		// Of the ten tables, this is the only one whose profile field holds a list, so isList is
		// true here; the other nine hold a single string.
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._DataElementDefinition_DataElementConcept.getPathInSchema(),DQIdConfigurationPaths._DataElementDefinition_DataElementConcept._ProfileOwner,true));
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._Indicator_IndicatorEmailAlert.getPathInSchema(),DQIdConfigurationPaths._Indicator_IndicatorEmailAlert._Profile,false));
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission.getPathInSchema(),DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UserProfile,false));
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._Preference_UserPreference.getPathInSchema(),DQIdConfigurationPaths._Preference_UserPreference._UserProfile,false));
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._Synthesis_IndicatorSynthesisPreference.getPathInSchema(),DQIdConfigurationPaths._Synthesis_IndicatorSynthesisPreference._UserProfile,false));
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._Synthesis_SynthesisPreference.getPathInSchema(),DQIdConfigurationPaths._Synthesis_SynthesisPreference._UserProfile,false));
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences.getPathInSchema(),DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._UserProfile,false));
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._UserGraphPreference_TilePreference.getPathInSchema(),DQIdConfigurationPaths._UserGraphPreference_TilePreference._UserProfile,false));
		profiles.addAll(getProfilesByTable(DQIdConfigurationPaths._PermissionDomain_IndicatorPermission.getPathInSchema(),DQIdConfigurationPaths._PermissionDomain_IndicatorPermission._UserProfile,false));

		
		return profiles;
	}

	/********************
	 * 
	 * @param tablePath
	 * @param profilePath
	 * @param isList
	 * @return profiles contaited in table  : tablePath ; fronm field profilePath isList define is field is typed string or list 
	 */
	private static Set<Profile> getProfilesByTable(Path tablePath, Path profilePath,boolean isList){
		// The table is found through DataContainerAccess using the held manager's repository, not
		// through the manager's own table accessors.
		AdaptationTable table = DataContainerAccess.getConfigurationDataset(INSTANCE.getRepository()).getTable(tablePath);
		Set<Profile> profiles = new HashSet<>();
		// The request has no filter, so every record of the table is read.
		RequestResult requestResult = table.createRequest().execute();
		try {
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null) {
				if(isList){
					List<String> listProfile = (List<String>)record.getList(profilePath);
					for(String profile : listProfile){
						// Null entries in the list are skipped and the others go through
						// Profile.parse.
						if(profile!=null){
							profiles.add(Profile.parse(profile));
						}
					}
				}else{
					String profile = (String)record.getString(profilePath);
					// A record whose profile field is null adds nothing.
					if(profile!=null){
						profiles.add(Profile.parse(profile));
					}
				}
					
			}
		}finally{
			// Closing in finally releases the result even when reading a list or parsing a profile
			// throws.
			requestResult.close();
		}
		return profiles;

	}



}
