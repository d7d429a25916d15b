package com.valbenia.addon.dqid.cache;

import com.valbenia.addon.dqid.cache.bean.BeanModel;

import java.util.Collection;

/************************************************
 * Table read interface mapping records to beans
 *
 * @param <E>
 */
public interface TableBeanReader<E extends BeanModel>  {

	/**
	 * load bean for the primary key
	 * @param primaryKey
	 */
	public E getBeanByKey(String primaryKey);

	/**Load all beans
	 * 
	 * @return list of all bean
	 */
	public Collection<E> getAllBeans();

	

		/**Detect if primary key exist
		 * 
		 * @param primaryKey
		 * @return if a bean is identifiable
		 */
		public boolean exist(String primaryKey);

	}
