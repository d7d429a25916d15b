/*
 * Looks up application beans in the application table either by formatted primary key or by the
 * value of its name column, here called the logical name.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXApplicationTableReader extends DEXCommonTableReader<DEXApplicationBean> {

	public DEXApplicationTableReader(AdaptationTable table) {
		super(table);
	}

	public DEXApplicationBean getDEXApplicationBean(String pkApplication) {
		return getBeanByFormattedPrimaryKey(getTable(), pkApplication);
	}

	public DEXApplicationBean getDEXApplicationBeanByLogicalName(String logicalName) {
		return getBean(getTable(), DataExchangePaths._DataExchange_Application_Application._Name, logicalName);
	}
}
