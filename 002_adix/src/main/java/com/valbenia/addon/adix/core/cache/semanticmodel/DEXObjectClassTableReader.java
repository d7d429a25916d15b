/*
 * Reads object class records by formatted primary key to return a name, a bean or the default
 * keys. getObjectClassesByApplication joins this table with the application-to-object-class link
 * reader that it takes from the cache returned by DEXCacheFactory.
 */
package com.valbenia.addon.adix.core.cache.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.application.ApplicationObjectClassBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationObjectClassTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DEXObjectClassTableReader extends DEXCommonTableReader<DEXObjectClassBean> {

	public DEXObjectClassTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * Returns null for an unknown key, otherwise the record's _Name field.
	 */
	public String getObjectClassName(String pkObjectClass) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), pkObjectClass);
		if (record == null)
			return null;
		return record.getString(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name);
	}

	/**
	 * Passes the _Uuid path, and the inherited helper chooses which keys are defaults.
	 */
	public Set<String> getDefaultObjectClassPrimaryKey() {
		return getDefaultByPrimaryKey(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid);
	}

	public DEXObjectClassBean getObjectClassBean(String pkObjectClass) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), pkObjectClass);
		if (record == null)
			return null;
		return new DEXObjectClassBean(record);
	}

	/**
	 * An empty key returns a fresh empty list without touching the cache. For each link, null
	 * entries and links whose object class has no record here are skipped, so three links with one
	 * dangling key give two beans. The order follows the link set's iteration order, and the list
	 * is new on each call.
	 */
	public List<DEXObjectClassBean> getObjectClassesByApplication(String pkApplication) {
		List<DEXObjectClassBean> result = new ArrayList<>();
		if (AddonStringUtils.isEmpty(pkApplication)) {
			return result;
		}
		DEXApplicationObjectClassTableReader applicationObjectClassTableIndex =
				DEXCacheFactory.getDEXCache().getApplicationObjectClassTableReader();
		Set<ApplicationObjectClassBean> objectClassesByApplication =
				applicationObjectClassTableIndex.getBeansByApplication(pkApplication);
		for (ApplicationObjectClassBean bean : objectClassesByApplication) {
			if (bean == null) {
				continue;
			}
			DEXObjectClassBean objectClassBean = getObjectClassBean(bean.getFkObjectClass());
			if (objectClassBean == null) {
				continue;
			}
			result.add(objectClassBean);
		}

		return result;
	}
}
