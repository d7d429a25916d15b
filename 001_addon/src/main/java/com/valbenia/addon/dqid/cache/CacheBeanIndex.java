package com.valbenia.addon.dqid.cache;

import com.valbenia.addon.dqid.cache.bean.BeanModel;

import java.util.Collection;

/**
 * The Interface CacheBeanIndex.
 *
 * @param <E> the element type
 */
public interface CacheBeanIndex<E extends BeanModel> {

	/**
	 * Gets the bean by key.
	 *
	 * @param key the key
	 * @return the bean by key
	 */
	E getBeanByKey(String key);

	/**
	 * Gets the all beans.
	 *
	 * @return the all beans
	 */
	Collection<E> getAllBeans();

	/**
	 * Exist.
	 *
	 * @param key the key
	 * @return true, if successful
	 */
	boolean exist(String key);
	
}
