/*
 * Reads the interface-configuration (preference) table through the bean helpers inherited from
 * DEXCommonTableReader, and returns DEXInterfaceConfigurationBean objects looked up by key,
 * interface, name or owner. The main path is getDEXInterfaceConfigurationBeans. It asks the shared
 * DEX cache's interface reader for the interfaces that match a preferences spec, loads each
 * interface's configurations, and drops those whose selected tables don't fit the spec or whose
 * permissions deny use to the current user. Permission resolution checks ownership first. It then
 * merges the permission rows for the everyone profile and for profiles that include the user,
 * combining flags with AND under a restriction policy and with OR otherwise. The path and
 * application-by-type readers from the same cache resolve a configuration's data model.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.filter.DataExchangeApplicationInterfaceConfigurationFilter;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.common.ProfileManager;
import com.valbenia.addon.adix.dataexchange.ui.editor.PermissionActionsBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.PermissionBean;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A pseudo DAO class for DEX interface configuration table
 * 
 */
public final class DEXInterfaceConfigurationTableReader extends DEXCommonTableReader<DEXInterfaceConfigurationBean> {

    public DEXInterfaceConfigurationTableReader(AdaptationTable table) {
        super(table);
    }

    /**
     * Gets the {@link DEXInterfaceConfigurationBean} object for the given primary key.
     *
     * @param primaryKeyAsFomatted the primary key as formatted string
     * @return the {@link DEXInterfaceConfigurationBean} for the given primary key, or
     *         <code>null</code> if it doesn't exist
     */
    public DEXInterfaceConfigurationBean getDEXApplicationInterfaceConfiguration(String primaryKeyAsFomatted) {
        return getBeanByFormattedPrimaryKey(getTable(), primaryKeyAsFomatted);
    }

    /**
     * Gets the {@link DEXInterfaceConfigurationBean} object for the given record.
     *
     * @param record the record as {@link Adaptation}
     * @return the {@link DEXInterfaceConfigurationBean} for the given record, or
     *         <code>null</code> if the record is <code>null</code>
     */
    public DEXInterfaceConfigurationBean getDEXApplicationInterfaceConfiguration(Adaptation record) {
        // No table lookup happens here; the given record is wrapped directly, so the bean reflects
        // that record even if it is not part of this reader's table.
        return record == null ? null : new DEXInterfaceConfigurationBean(record);
    }

    /**
     * Gets all the {@link DEXInterfaceConfigurationBean} beans for a given {@link DEXInterfaceBean}
     * bean.
     *
     * @param applicationInterface the formatted primary key of the {@link DEXInterfaceBean} bean
     * @return a set of {@link DEXInterfaceConfigurationBean} beans for the given
     *         {@link DEXInterfaceBean} bean
     */
    public Set<DEXInterfaceConfigurationBean> getInterfaceConfigurationsByApplicationInterface(String applicationInterface) {
        // Matches configurations whose application-interface foreign key equals the given string.
        // getDEXInterfaceConfigurationBeans passes interfaceBean.getPrimaryKey().format(), so
        // callers must use that same formatted-key form.
        return getBeans(
                getTable(),
                DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface,
                applicationInterface);
    }

    /**
     * Get all the {@link DEXInterfaceConfigurationBean} beans.
     *
     * @return all the {@link DEXInterfaceConfigurationBean} beans
     */
    public Set<DEXInterfaceConfigurationBean> getInterfaceConfigurationsIterator() {
        // Runs an unfiltered request over the whole table, so every record becomes a bean; despite
        // the method name, the result is a Set and not an iterator.
        return getBeans(getTable().createRequest().execute());
    }

    /**
     * Gets all the {@link DEXInterfaceConfigurationBean} beans for a given {@link DEXInterfaceBean}
     * bean and preference name.
     *
     * @param applicationInterface the formatted primary key of the {@link DEXInterfaceBean} bean
     * @param name the preference name
     * @return a set of {@link DEXInterfaceConfigurationBean} beans for the given
     *         {@link DEXInterfaceBean} bean and name, it can be <code>null</code>
     */
    public Set<DEXInterfaceConfigurationBean> getInterfaceConfigurationsByApplicationInterface(String applicationInterface, String name) {
        Set<DEXInterfaceConfigurationBean> beans = new HashSet<DEXInterfaceConfigurationBean>();
        // A blank name or a blank interface key returns a new, empty, mutable set without querying
        // the table.
        if (AddonStringUtils.isEmpty(name)) {
            return beans;
        }

        if (AddonStringUtils.isEmpty(applicationInterface)) {
            return beans;
        }
        
        // LinkedHashMap hands the two field/value pairs to getBeans in insertion order: interface
        // key first, then name.
        Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
        predicates
                .put(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface,
                        applicationInterface);
        predicates.put(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name, name);

        return getBeans(getTable(), predicates);
    }

    /**
     * Get a list of DEX interface configuration beans according to the given DEX preference spec.
     *
     * Interface configurations are kept only if their selected tables match the multiple table
     * preference or the table path of the spec, and, when requested by the spec, if the current
     * user is allowed to use them.
     * 
     * @param dexPreferencesSpec the DEX preference spec
     * @return DEX interface configuration bean ready for the given options
     */
    public List<DEXInterfaceConfigurationBean> getDEXInterfaceConfigurationBeans(DEXPreferencesSpec dexPreferencesSpec) {
        List<DEXInterfaceConfigurationBean> resultBeans = new ArrayList<DEXInterfaceConfigurationBean>();

        // Candidate interfaces come from the shared DEX cache, not from this table, so the spec
        // first decides which interfaces are examined at all.
        DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        List<DEXInterfaceBean> interfaceBeans = interfaceTableIndex.getBeans(dexPreferencesSpec);

        // With no matching interface there is nothing to filter, and the caller gets an empty list
        // rather than null.
        if (interfaceBeans.isEmpty()) {
            return resultBeans;
        }

        // Result order follows the order of interfaceBeans; within one interface it follows
        // whatever order the set from getBeans iterates in.
        for (DEXInterfaceBean interfaceBean : interfaceBeans) {
            Set<DEXInterfaceConfigurationBean> beans = getInterfaceConfigurationsByApplicationInterface(interfaceBean.getPrimaryKey()
                    .format());

            // Interfaces without configurations are skipped; the null test guards against getBeans
            // returning null.
            if (beans == null || beans.isEmpty()) {
                continue;
            }


            for (DEXInterfaceConfigurationBean bean : beans) {
                // isInvalidPreference answers the negative question, so true means the bean is
                // dropped and false means it is kept.
                boolean invalidPreference = isInvalidPreference(dexPreferencesSpec, bean);
                if (invalidPreference) {
                    continue;
                }

                resultBeans.add(bean);
            }
        }

        return resultBeans;
    }

    /**
     * Returns true when the bean must be excluded. Null beans and beans with no selected-tables
     * list are always excluded. In multiple-table mode a bean qualifies with more than one
     * selected table, or with exactly one when it is a schema instance. In single-table mode it
     * needs exactly one selected table, must not be a schema instance, and its trimmed path must
     * equal the spec's table path. A qualifying bean faces the use-permission check only when the
     * spec asks for it.
     */
    private boolean isInvalidPreference(DEXPreferencesSpec dexPreferencesSpec, DEXInterfaceConfigurationBean bean) {
        if (bean == null) {
            return true;
        }

        if (bean.getSelectedTables() == null) {
            return true;
        }

        int size = bean.getSelectedTables().size();
        if (dexPreferencesSpec.isMultipleTablePreference()) {
            if (size <= 0) {
                return true;
            } else {
                // Example: two selected tables pass this test; one selected table with
                // isSchemaInstance false is rejected here, because a single plain table only fits
                // the single-table branch.
                if (size != 1 || bean.isSchemaInstance()) {
                    if (dexPreferencesSpec.isPermissionOfPreferenceValidated()) {
                        return hasNotUsedPreferencePermission(bean, dexPreferencesSpec);
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }


        } else {
            if (size == 1 && !bean.isSchemaInstance()) {
                // Only the stored path is trimmed; the spec's path is compared as given. A stored
                // " /root/Product " therefore matches "/root/Product", but a padded spec path
                // never matches.
                String selectedTablePath = bean.getSelectedTables().get(0);
                String tablePath = dexPreferencesSpec.getTablePath();

                if (!AddonStringUtils.isEmpty(selectedTablePath) && tablePath != null
                        && tablePath.equals(selectedTablePath.trim())) {
                    if (dexPreferencesSpec.isPermissionOfPreferenceValidated()) {
                        return hasNotUsedPreferencePermission(bean, dexPreferencesSpec);
                    } else {
                        return false;
                    }
                }

                return true;
            } else {
                return true;
            }
        }
    }

    /**
     * A null permission result counts as denial, so the configuration is kept only when the
     * resolved actions grant use.
     */
    private boolean hasNotUsedPreferencePermission(DEXInterfaceConfigurationBean configurationBean,
            DEXPreferencesSpec dexPreferencesSpec) {
        PermissionActionsBean currentUserPermission = getPerferencePermissionForCurrentUser(configurationBean,
                dexPreferencesSpec);
        return currentUserPermission == null || !currentUserPermission.getUsePreference();
    }

    /**
     * Resolution order: an owner match returns at once; otherwise the permission rows are split
     * into everyone rows and current-user rows, each group is merged, and the two results are
     * reconciled at the end.
     */
    private PermissionActionsBean getPerferencePermissionForCurrentUser(DEXInterfaceConfigurationBean configurationBean,
            DEXPreferencesSpec dexPreferencesSpec) {
        if (configurationBean == null) {
            return null;
        }

        DirectoryHandler directoryHandler = dexPreferencesSpec.getDirHandler();

        // The owner profile is parsed from the stored owner value, and the directory decides
        // whether the current user falls under it. On a match only the modify and delete flags are
        // set on the returned bean.
        Profile owner = Profile.parse(configurationBean.getOwner());
        if (directoryHandler.isProfileIncluded(dexPreferencesSpec.getCurrentUser(), owner)) {
            PermissionActionsBean ownerPermission = new PermissionActionsBean();
            ownerPermission.setModifyPreference(Boolean.TRUE);
            ownerPermission.setDeletePreference(Boolean.TRUE);
            return ownerPermission;
        }

        PermissionActionsBean permissionOfRoleEveryOne = null;
        PermissionActionsBean permissionOfCurrentUser = null;

        // The restriction policy is read once, and the same value drives both the per-flag merge
        // inside each group and the final choice between the groups.
        boolean restrictionPolicy = configurationBean.isRestrictionPolicy();
        List<PermissionBean> permissionBeans = configurationBean.getPermissions();
        for (PermissionBean permissionBean : permissionBeans) {
            if (permissionBean == null) {
                continue;
            }
            PermissionActionsBean actionsBean = permissionBean.getActions();
            if (actionsBean == null) {
                continue;
            }
            // Rows without a use flag are ignored entirely, even when they carry modify or delete
            // flags.
            if (actionsBean.getUsePreference() == null) {
                continue;
            }

            Profile userProfile = Profile.parse(permissionBean.getUserProfile());
            // A row counts as an everyone row when the directory says EVERYONE is included in its
            // profile. The continue means such a row is never also tested against the current
            // user.
            if (directoryHandler.isProfileIncluded(Profile.EVERYONE, userProfile)) {
                permissionOfRoleEveryOne = getPermission(permissionOfRoleEveryOne, actionsBean, restrictionPolicy);
                continue;
            }

            if (directoryHandler.isProfileIncluded(dexPreferencesSpec.getCurrentUser(), userProfile)) {
                permissionOfCurrentUser = getPermission(permissionOfCurrentUser, actionsBean, restrictionPolicy);
                continue;
            }
        }

        // Example: with the restriction policy on, an everyone row granting use and a user row
        // denying it return the user's FALSE; with the policy off, the same rows return the
        // everyone bean with TRUE.
        if (permissionOfRoleEveryOne == null && permissionOfCurrentUser == null) {
            return null;
        }

        if (permissionOfRoleEveryOne == null) {
            return permissionOfCurrentUser;
        }

        if (permissionOfCurrentUser == null) {
            return permissionOfRoleEveryOne;
        }

        if (restrictionPolicy) {
            return permissionOfCurrentUser;

        }

        return permissionOfRoleEveryOne;
    }

    /**
     * The first argument is a group's accumulator, for either the everyone group or the user
     * group. On the first row it is null, and a fresh bean copies all three flags. On later rows
     * the accumulator is changed in place, flag by flag, and returned, so callers must reassign
     * the result.
     */
    private PermissionActionsBean getPermission(PermissionActionsBean currentUserPermission,
            PermissionActionsBean permissionOfUserSameRole, boolean restrictionPolicy) {
        if (currentUserPermission == null) {
            PermissionActionsBean permissionActionsBean = new PermissionActionsBean();
            permissionActionsBean.setUsePreference(permissionOfUserSameRole.getUsePreference());
            permissionActionsBean.setModifyPreference(permissionOfUserSameRole.getModifyPreference());
            permissionActionsBean.setDeletePreference(permissionOfUserSameRole.getDeletePreference());
            return permissionActionsBean;
        }

        currentUserPermission.setUsePreference(getPermissionByRestrictionPolicy(
                currentUserPermission.getUsePreference(), permissionOfUserSameRole.getUsePreference(),
                restrictionPolicy));
        currentUserPermission.setModifyPreference(getPermissionByRestrictionPolicy(
                currentUserPermission.getModifyPreference(), permissionOfUserSameRole.getModifyPreference(),
                restrictionPolicy));
        currentUserPermission.setDeletePreference(getPermissionByRestrictionPolicy(
                currentUserPermission.getDeletePreference(), permissionOfUserSameRole.getDeletePreference(),
                restrictionPolicy));

        return currentUserPermission;
    }

    /**
     * Restriction policy means AND: a flag survives only if both sides grant it. Otherwise it
     * means OR: one grant is enough. Example: TRUE and FALSE give FALSE with the policy on and
     * TRUE with it off. Both arguments are unboxed, so they must be non-null.
     */
    private Boolean getPermissionByRestrictionPolicy(Boolean currentUserPermission, Boolean permissionOfUserSameRole,
            boolean restrictionPolicy) {
        if (restrictionPolicy) {
            if (currentUserPermission && permissionOfUserSameRole) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } else {
            if (!currentUserPermission && !permissionOfUserSameRole) {
                return Boolean.FALSE;
            } else {
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Gets the data model of the EBX application (source first, then target) of the interface
     * of the given configuration.
     *
     * @param bean the interface configuration bean
     * @return the data model, or an empty string if none is found
     */
    public String getDataModelSchemaLocation(DEXInterfaceConfigurationBean bean) {
        DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
        // Without the configuration's interface there is no application to inspect, and the result
        // is an empty string.
        DEXInterfaceBean interfaceBean = getApplicationByType(bean);
        if (interfaceBean == null) {
            return "";
        }

        DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
                .getApplicationByTypeTableReader();
        DEXApplicationByTypeBean sourceApplicationByType = applicationByTypeTableIndex
                .getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
        DEXApplicationByTypeBean targetApplicationByType = applicationByTypeTableIndex
                .getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());

        String path;
        // The source application wins when both are EBX applications. When neither is an EBX
        // application, the method returns an empty string without touching the path table.
        if (sourceApplicationByType != null && sourceApplicationByType.getApplicationType().isEBX()) {
            path = sourceApplicationByType.getRootPath();
        } else if (targetApplicationByType != null && targetApplicationByType.getApplicationType().isEBX()) {
            path = targetApplicationByType.getRootPath();
        } else {
            return "";
        }

        // The chosen root path is the key into the cached path table, and a path with no entry
        // there gives an empty string.
        DEXPathBean applicationByTypePath = pathTableIndex.getDEXPathBean(path);
        if (applicationByTypePath == null) {
            return "";
        }

        return applicationByTypePath.getDataModel();
    }

    /**
     * Looks up the configuration's interface through the cached interface reader, keyed by the
     * bean's application-interface reference.
     */
    private DEXInterfaceBean getApplicationByType(DEXInterfaceConfigurationBean bean) {
        DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        return interfaceTableIndex.getDEXInterfaceBean(bean.getApplicationInterface());
    }

    /**
     * Gets the bean by name.
     *
     * @param interfaceConfigurationBeans the dex interface configuration beans
     * @param beanName the name of bean
     * @return the first matching bean or <code>null</code> if there's no matching bean found
     */
    public DEXInterfaceConfigurationBean getPreferenceByName(
            List<DEXInterfaceConfigurationBean> interfaceConfigurationBeans, String beanName) {
        // Linear scan that returns the first match in list order. beanName must be non-null
        // because equals is called on it; beans with a null name simply never match.
        for (DEXInterfaceConfigurationBean interfaceConfigurationBean : interfaceConfigurationBeans) {
            if (beanName.equals(interfaceConfigurationBean.getName())) {
                return interfaceConfigurationBean;
            }
        }
        return null;
    }

    /**
     * Gets the {@link DEXInterfaceConfigurationBean} objects for a given {@link Profile}.
     *
     * @param profile the {@link Profile} that must be in charge of the
     *        {@link DEXInterfaceConfigurationBean} objects to get
     * @param profileManager the manager used to resolve the users and roles included in a role
     * @return all the {@link DEXInterfaceConfigurationBean} objects attached to the given
     *         {@link Profile}
     */
    public Set<DEXInterfaceConfigurationBean> getDEXApplicationByTypeBeansByOwner(Profile profile, ProfileManager profileManager) {
        if (profile == null) {
            return Collections.emptySet();
        }

        // The formatted owner string is used only by the user-reference branch.
        String preferenceOwner = profile.format();

        // Three cases: a user reference matches on the owner field directly, the built-in everyone
        // profile returns every record, and any other profile is treated as a role and expanded.
        if (profile.isUserReference()) {
            Set<DEXInterfaceConfigurationBean> preferenceBeans = getBeans(getTable(),
                    DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner,
                    preferenceOwner);
            if (preferenceBeans == null) {
                return Collections.emptySet();
            }

            return preferenceBeans;
        } else if (profile.isBuiltInEveryone()) {
            // For everyone, ownership is not checked at all, so this returns the whole table.
            return getBeans(getTable());
        } else {
            // Each user or included role returned for the role is used as an owner value in its
            // own query. The results are unioned into one HashSet, which collapses duplicates only
            // as far as bean equality allows.
            Set<String> allUsersOrIncludedRolesByRole = profileManager.getAllUsersOrIncludedRolesByRole(profile);

            Set<DEXInterfaceConfigurationBean> applicationByTypeBeans = new HashSet<DEXInterfaceConfigurationBean>();
            for (String userOrIncludedRole : allUsersOrIncludedRolesByRole) {
                Set<DEXInterfaceConfigurationBean> beans = getBeans(getTable(),
                        DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner,
                        userOrIncludedRole);
                if (beans != null && !beans.isEmpty()) {
                    applicationByTypeBeans.addAll(beans);
                }
            }

            return applicationByTypeBeans;
        }
    }

    /**
     * Matches on the name field only, so equally named configurations from different interfaces
     * are all returned. A blank name gives an empty set without a query.
     */
    public Set<DEXInterfaceConfigurationBean> getDEXInterfaceConfigurationBeansByName(String preferenceName)
            throws DataExchangeException {
        Set<DEXInterfaceConfigurationBean> beans = new HashSet<DEXInterfaceConfigurationBean>();
        if (AddonStringUtils.isEmpty(preferenceName)) {
            return beans;
        }

        Map<Path, Object> predicates = new LinkedHashMap<Path, Object>();
        predicates
                .put(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name,
                        preferenceName);

        return getBeans(getTable(), predicates);
    }

    /**
     * Same resolution as the private variant, but the directory handler and user are passed
     * directly instead of being taken from a spec. A blank owner value returns null before any
     * profile parsing or permission scan.
     */
    public PermissionActionsBean getPerferencePermissionForCurrentUser(DEXInterfaceConfigurationBean configurationBean,
            DirectoryHandler directoryHandler, UserReference currentUser) {
        if (configurationBean == null) {
            return null;
        }

        String ownerValue = configurationBean.getOwner();
        if (AddonStringUtils.isEmpty(ownerValue)) {
            return null;
        }

        Profile owner = Profile.parse(ownerValue);
        if (directoryHandler.isProfileIncluded(currentUser, owner)) {
            PermissionActionsBean ownerPermission = new PermissionActionsBean();
            ownerPermission.setModifyPreference(Boolean.TRUE);
            ownerPermission.setDeletePreference(Boolean.TRUE);
            return ownerPermission;
        }

        PermissionActionsBean permissionOfRoleEveryOne = null;
        PermissionActionsBean permissionOfCurrentUser = null;

        boolean restrictionPolicy = configurationBean.isRestrictionPolicy();
        // Each row passes the same null and missing-use-flag filters, then joins either the
        // everyone group or the current-user group and is merged with getPermission.
        for (PermissionBean permissionBean : configurationBean.getPermissions()) {
            if (permissionBean == null) {
                continue;
            }
            PermissionActionsBean actionsBean = permissionBean.getActions();
            if (actionsBean == null) {
                continue;
            }
            if (actionsBean.getUsePreference() == null) {
                continue;
            }

            Profile userProfile = Profile.parse(permissionBean.getUserProfile());
            if (directoryHandler.isProfileIncluded(Profile.EVERYONE, userProfile)) {
                permissionOfRoleEveryOne = getPermission(permissionOfRoleEveryOne, actionsBean, restrictionPolicy);
                continue;
            }

            if (directoryHandler.isProfileIncluded(currentUser, userProfile)) {
                permissionOfCurrentUser = getPermission(permissionOfCurrentUser, actionsBean, restrictionPolicy);
            }
        }

        // Reconciles the two groups as the private variant does: a lone group wins, and when both
        // exist the restriction policy picks the user's group, otherwise everyone's.
        if (permissionOfRoleEveryOne == null && permissionOfCurrentUser == null) {
            return null;
        }

        if (permissionOfRoleEveryOne == null) {
            return permissionOfCurrentUser;
        }

        if (permissionOfCurrentUser == null) {
            return permissionOfRoleEveryOne;
        }

        if (restrictionPolicy) {
            return permissionOfCurrentUser;
        }

        return permissionOfRoleEveryOne;
    }

    /**
     * Returns primary keys instead of beans for configurations whose interface is in the given
     * set. A null or empty set returns an empty list without running a request.
     */
    public List<PrimaryKey> getInterfaceConfigurationsByApplicationInterfaces(Set<String> applicationInterfaces) {
    	List<PrimaryKey> result = new ArrayList<PrimaryKey>();
        if (applicationInterfaces == null || applicationInterfaces.isEmpty()) {
        	return result;
        }

        // The set is matched per record by the filter that is attached to the request, not by one
        // query per interface.
        AdaptationFilter tableMappingFilter = new DataExchangeApplicationInterfaceConfigurationFilter(applicationInterfaces);
        Request request = getTable().createRequest();
        request.setSpecificFilter(tableMappingFilter);

        return DataAccessUtils.getInstance().getPrimaryKeys(request.execute());
    }

}
