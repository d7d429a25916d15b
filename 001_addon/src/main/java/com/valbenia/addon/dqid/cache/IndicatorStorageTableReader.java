/*
 * Reader of indicator reference-data storage beans that also yields IndicatorStorage objects,
 * found by repository home key plus dataset name, by primary key, or by string identifier, or
 * listed all together.
 */
package com.valbenia.addon.dqid.cache;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.IndicatorStorage;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorReferenceDataStorageBean;
import com.valbenia.instance.HomeKey;

import java.util.Collection;

public interface IndicatorStorageTableReader extends TableBeanReader<IndicatorReferenceDataStorageBean> {

	IndicatorStorage getStorage(HomeKey repositoryKey,AdaptationName dataset);
	IndicatorStorage getStorage(PrimaryKey dataset);
	IndicatorStorage getStorage(String identifier);
	Collection<IndicatorStorage> getStorages();
}
