package com.valbenia.addon.dqid.model.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.DQIdException;

import java.lang.reflect.Constructor;

/**
 * Factory to create a loaded {@link DAOBean}.
 * 
 */
public final class DAOBeanFactory {

	/**
	 * Utility.
	 */
	private DAOBeanFactory() {
	}

	/**
	 * Get {@link DAOBean} instance for the {@link PrimaryKey} of the given {@link AdaptationTable}.
	 * 
	 * @param aTable
	 *            the table.
	 * @param primaryKey
	 *            the primary key of an existing bean.
	 * @param beanClass
	 *            the class of bean.
	 * @return the loaded bean.
	 * @throws DQIdException
	 *             exception occurred during the creation of the instance
	 */
	public static DAOBean loadDAOBean(AdaptationTable aTable, PrimaryKey primaryKey, Class<? extends DAOBean> beanClass) throws DQIdException {
		try {
			// getConstructor finds public constructors only; setAccessible lets one be invoked
			// when the bean class itself is not public.
			Constructor<? extends DAOBean> constructor = beanClass.getConstructor(AdaptationTable.class);
			constructor.setAccessible(true);
			DAOBean bean = constructor.newInstance(aTable);
			return getDAOBean(primaryKey, bean, aTable);
		} catch(DQIdException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DQIdException(ex);
		}
	}

	/**
	 * Get {@link DAOBean} instance for the {@link PrimaryKey} of the given {@link Adaptation}.
	 * 
	 * @param dataset
	 *            the data source.
	 * @param primaryKey
	 *            the primary key of an existing instance.
	 * @param beanClass
	 *            the class of bean.
	 * @return the loaded bean.
	 * @throws DQIdException
	 *             exception occurred during the creation of the instance
	 */
	public static DAOBean loadDAOBean(Adaptation dataset, PrimaryKey primaryKey, Class<? extends DAOBean> beanClass) throws DQIdException {
		try {
			Constructor<? extends DAOBean> constructor = beanClass.getConstructor(Adaptation.class);
			constructor.setAccessible(true);
			DAOBean bean = constructor.newInstance(dataset);
			// The table comes from the bean's own getAdaptationTablePath inside the given dataset.
			return getDAOBean(primaryKey, bean, bean.getContainerTable());
		} catch(DQIdException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DQIdException(ex);
		}
	}

	/**
	 * Get {@link DAOBean} instance for the {@link Adaptation}, including its primary key.
	 * 
	 * @param dataset
	 *            the data source.
	 * @param record
	 *            an existing instance.
	 * @param beanClass
	 *            the class of bean.
	 * @return the loaded bean.
	 * @throws DQIdException
	 *             exception occurred during the creation of the instance
	 */
	public static DAOBean loadDAOBean(Adaptation dataset, Adaptation record, Class<? extends DAOBean> beanClass) throws DQIdException {
		try {
			Constructor<? extends DAOBean> constructor = beanClass.getConstructor(Adaptation.class);
			constructor.setAccessible(true);
			DAOBean bean = constructor.newInstance(dataset);
			// The record is loaded as given, without checking that it belongs to the dataset; a
			// null record fails in load and is wrapped.
			bean.load(record);
			return bean;
		} catch (Exception ex) {
			throw new DQIdException(ex);
		}
	}

	/**
	 * Get {@link DAOBean} instance for the {@link Adaptation}, including its primary key.
	 * 
	 * @param aTable
	 *            the table.
	 * @param record
	 *            an existing instance.
	 * @param beanClass
	 *            the class of bean.
	 * @return the loaded bean.
	 * @throws DQIdException
	 *             exception occurred during the creation of the instance
	 */
	public static DAOBean loadDAOBean(AdaptationTable aTable, Adaptation record, Class<? extends DAOBean> beanClass) throws DQIdException {
		try {
			Constructor<? extends DAOBean> constructor = beanClass.getConstructor(AdaptationTable.class);
			constructor.setAccessible(true);
			DAOBean bean = constructor.newInstance(aTable);
			// A null record makes load throw IllegalArgumentException, which reaches the caller
			// wrapped in DQIdException.
			bean.load(record);
			return bean;
		} catch (Exception ex) {
			throw new DQIdException(ex);
		}
	}

	/**
	 * Common code for both loadDAOBean::PrimaryKey.
	 * 
	 * @param primaryKey
	 * @param bean
	 * @param aTable
	 * @return the DAO bean.
	 * @throws DQIdException
	 */
	private static DAOBean getDAOBean(PrimaryKey primaryKey, DAOBean bean, AdaptationTable aTable) throws DQIdException {
		// A key that matches no record raises a DQIdException naming both the key and the table
		// path.
		Adaptation record = aTable.lookupAdaptationByPrimaryKey(primaryKey);

		if (record == null) {
			throw new DQIdException(
					UserMessage.createError("The primary key: " + primaryKey.format() + " in table: " + aTable.getTablePath().format() + " no longer exists."));
		}
		bean.load(record);
		return bean;
	}

}
