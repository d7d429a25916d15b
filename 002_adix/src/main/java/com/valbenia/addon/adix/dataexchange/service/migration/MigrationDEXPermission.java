/*
 * Gives every application interface configuration record that has no owner an owner, a restriction
 * policy and a permission list built from the Permission table. The Permission table is first read
 * into a map of user profile to its "permission on preference available" flag. Each record without
 * an owner then gets the administrator as owner, restriction policy true, and a list made of an
 * everyone entry (use and modify, no delete) plus a use-only entry for every profile not flagged
 * true. Records that already have an owner are skipped, so a second run leaves migrated records
 * unchanged.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.ui.editor.PermissionActionsBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.PermissionBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MigrationDEXPermission extends MigrationDataExchangeProcedure {

  /**
   * Built once in the constructor, and the same instance is added to the permission list of every
   * migrated record.
   */
  private final PermissionBean permissionBeanForAllProfile;

  public MigrationDEXPermission(Adaptation dexDataset) {
    super(dexDataset);
    permissionBeanForAllProfile = getPermissionBeanForAllProfile();
  }

  /**
   * Migrate data from the core data exchange module
   */
  @Override
  public void execute(ProcedureContext pContext) throws Exception {
    pContext.setAllPrivileges(true);
    // Blocking constraints are disabled so records can still be saved when they break a blocking
    // constraint.
    pContext.setBlockingConstraintsDisabled(true);

    Map<String, Boolean> permissionOnPreference = getDEXPermissionOnPreference();

    AdaptationTable applicationInterfaceConfigurationTbl = dexDataset.getTable(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema());

    RequestResult result = applicationInterfaceConfigurationTbl.createRequest().execute();

    try {
      Adaptation record = null;
      while ((record = result.nextAdaptation()) != null) {
        migratePermissionRecord(pContext, record, permissionOnPreference);
      }
    } finally {
      result.close();
    }
  }

  private void migratePermissionRecord(ProcedureContext pContext, Adaptation dexPreferenceRecord, Map<String, Boolean> permissionOnPreference) {
    try {
      ValueContextForUpdate vContext = pContext.getContext(dexPreferenceRecord.getAdaptationName());
      Object owner = vContext.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner);
      // An owner means the record is already configured, so none of its fields are touched.
      if (owner != null) {
        return;
      }
      
      vContext.setValue(UserReference.ADMINISTRATOR.format(), DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner);
      vContext.setValue(Boolean.TRUE, DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._RestrictionPolicy);
      List<PermissionBean> permissionBeans = new ArrayList<PermissionBean>();

      permissionBeans.add(permissionBeanForAllProfile);
      // Loop for all profile
      for (Map.Entry<String, Boolean> entry : permissionOnPreference.entrySet()) {
        // Profiles whose flag is true get no entry of their own; false or null get a use-only
        // entry. Example: {R1=true, R2=false, R3=null} yields everyone, R2 and R3.
        if (entry.getValue() != null && entry.getValue().booleanValue()) {
          continue;
        }
        PermissionBean permissionBean = new PermissionBean();
        String userProfile = entry.getKey();
        // A row with an empty profile cannot form a permission entry and is dropped.
        if (AddonStringUtils.isEmpty(userProfile)) {
          continue;
        }
        permissionBean.setUserProfile(userProfile);
        PermissionActionsBean actionsBean = new PermissionActionsBean();
        actionsBean.setUsePreference(Boolean.TRUE);
        actionsBean.setModifyPreference(Boolean.FALSE);
        actionsBean.setDeletePreference(Boolean.FALSE);
        permissionBean.setActions(actionsBean);
        permissionBeans.add(permissionBean);
      }
      vContext.setValue(permissionBeans, DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions);
      pContext.doModifyContent(dexPreferenceRecord, vContext);
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migrating permission of user from Permission table", ex);
    }
  }

  /**
   * Everyone may use and modify a preference but not delete it; listed profiles get a narrower
   * set.
   */
  private PermissionBean getPermissionBeanForAllProfile() {
    PermissionBean permissionBean = new PermissionBean();
    permissionBean.setUserProfile(UserReference.EVERYONE.format());
    PermissionActionsBean actionsBean = new PermissionActionsBean();
    actionsBean.setUsePreference(Boolean.TRUE);
    actionsBean.setModifyPreference(Boolean.TRUE);
    actionsBean.setDeletePreference(Boolean.FALSE);
    permissionBean.setActions(actionsBean);

    return permissionBean;
  }

  /**
   * Reads the whole Permission table into a HashMap. If a profile appears twice, the later row
   * wins. Entries are later visited in hash order, not table order.
   */
  private Map<String, Boolean> getDEXPermissionOnPreference() {
    AdaptationTable dexPermissionTbl = dexDataset.getTable(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission.getPathInSchema());
    RequestResult result = dexPermissionTbl.createRequest().execute();
    try {
      Map<String, Boolean> permissionOnPreference = new HashMap<String, Boolean>();
      Adaptation record = null;
      while ((record = result.nextAdaptation()) != null) {
        String userProfile = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission._UserProfile);
        Boolean permissionOnPreferenceAvailable = (Boolean)record.get(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission._IsPermissionOnPreferenceAvailable);
        permissionOnPreference.put(userProfile, permissionOnPreferenceAvailable);
      }
      return permissionOnPreference;
    } finally {
      result.close();
    }
  }
}
