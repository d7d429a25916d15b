package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.IndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.model.bean.config.permission.Permission;

/**
 * The Interface IndicatorPermission.
 */
public interface IndicatorPermission {

	/**
	 * Checks for no permission to execute and query by default.
	 *
	 * @return true, if successful
	 */
	public boolean hasNoDefaultExecutionQueryPermission();

	/**
	 * Checks for no permission to purge.
	 *
	 * @return true, if successful
	 */
	public boolean hasNoPermissionToPurge();

	/**
	 * Checks if is able to execute.
	 *
	 * @param pkIndicator the primary key of indicator
	 * @param pkDEC the primary key of DEC
	 *
	 * @return true, if is able to execute
	 */
	public boolean isAbleToExecute(PrimaryKey pkIndicator, PrimaryKey pkDEC);

	/**
	 * Checks if is able to query.
	 *
	 * @param pkIndicator the primary key of indicator
	 * @param pkDEC the primary key of DEC
	 *
	 * @return true, if is able to query
	 */
	public boolean isAbleToQuery(PrimaryKey pkIndicator, PrimaryKey pkDEC);

	/**
	 * Gets the applied permission.
	 *
	 * @param pkIndicator the primary key of indicator
	 * @param pkDEC the primary key of DEC
	 *
	 * @return the applied permission
	 */
	public Permission getAppliedPermission(PrimaryKey pkIndicator, PrimaryKey pkDEC);

	/**
	 * Compute permitted dataset PK.
	 *
	 * @param configDataset the config dataset
	 * @param targetHome the target home
	 * @param targetDataset the target dataset
	 *
	 * @return the compute permitted dataset PK
	 */
	public String computePermittedDatasetPK(Adaptation configDataset, AdaptationHome targetHome, Adaptation targetDataset);

	/**
	 * Update Indicator Permission.
	 *
	 * @param configDataset the configuration dataset
	 * @param indicatorPK the indicator PK
	 * @param decType the DEC type
	 */
	public void updateIndicatorPermission(final Adaptation configDataset, final PrimaryKey indicatorPK, final DECType decType);

	/**
	 * Update Indicator Permission by DEC.
	 *
	 * @param configDataset the configuration dataset
	 * @param environment the environment
	 * @param indicatorPK the indicator PK
	 * @param infoDEC the information DEC bean
	 */
	public void updateIndicatorPermissionByDEC(final Adaptation configDataset, final IndicatorExecutionEnvironment environment, final PrimaryKey indicatorPK, final InformationDECBean infoDEC);

}
