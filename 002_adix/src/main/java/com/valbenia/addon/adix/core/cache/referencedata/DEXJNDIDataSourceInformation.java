/*
 * Carries the name, URL, user and password columns of one JNDI data source reference row as
 * strings, copied by load and exposed through getters only. It checks none of the values and adds
 * no primary key, equals or hashCode.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXJNDIDataSourceInformation extends DEXBean {

  private String name;
  private String url;
  private String user;
  private String password;

  public DEXJNDIDataSourceInformation (
		Adaptation p_record) {
    super(p_record);
  }

  @Override
  public void load(Adaptation p_record) {
    this.name = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Name);
    this.url = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Url);
    this.user = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._User);
    this.password = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Password);
  }

  public String getUrl() {
    return this.url;
  }

  public String getUser() {
    return user;
  }

  public String getPassword() {
    return password;
  }

  public String getName() {
    return name;
  }

}
