/*
 * Extends the shared tile-preference bean with the user profile the preference belongs to. init
 * first lets the base class read its own fields from the same record, then adds the profile
 * string.
 */
package com.valbenia.addon.dqid.cache.bean;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.usergraphpreference.TilePreferenceBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class TilePreference extends TilePreferenceBean {

  private String userProfile;

  public TilePreference(Adaptation record) {
    super(record);
  }

  @Override
  protected void init(Adaptation record) {
    // This call must stay first. Without it the base class's own reading of the record is skipped,
    // and only userProfile gets filled.
    super.init(record);

    this.userProfile =
        record.getString(DQIdConfigurationPaths._UserGraphPreference_TilePreference._UserProfile);
  }

  public String getUserProfile() {
    return this.userProfile;
  }

  public void setUserProfile(String userProfile) {
    this.userProfile = userProfile;
  }
}
