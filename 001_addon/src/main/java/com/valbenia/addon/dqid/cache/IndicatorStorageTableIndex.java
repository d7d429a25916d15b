package com.valbenia.addon.dqid.cache;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.IndicatorStorage;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorReferenceDataStorageBean;
import com.valbenia.instance.HomeKey;

import java.util.Collection;

/**
 * The Interface IndicatorStorageTableIndex.
 */
public interface IndicatorStorageTableIndex extends CacheBeanIndex<IndicatorReferenceDataStorageBean> {


	/**
	 * Gets the storage.
	 *
	 * @param homeKey the home key
	 * @param table the table
	 * @return the storage
	 */
	IndicatorStorage getStorage(HomeKey homeKey, AdaptationName table);
	
	/**
	 * Gets the storage.
	 *
	 * @param key the key
	 * @return the storage
	 */
	IndicatorStorage getStorage(PrimaryKey key);
	
	/**
	 * Gets the storage.
	 *
	 * @param code the code
	 * @return the storage
	 */
	IndicatorStorage getStorage(String code);

	
	/**
	 * Gets the storages.
	 *
	 * @return the storages
	 */
	Collection<IndicatorStorage> getStorages();
	
}
