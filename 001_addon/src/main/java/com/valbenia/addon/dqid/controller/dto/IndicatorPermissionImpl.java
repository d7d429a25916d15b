package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dqid.DECIndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.IndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.WorkflowIndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.cache.PermissionDatasetTableReader;
import com.valbenia.addon.dqid.cache.bean.permission.PermissionDataset;
import com.valbenia.addon.dqid.cache.bean.permission.PermissionUserDefaultPermission;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.bean.config.permission.Permission;
import com.valbenia.addon.dqid.model.bean.config.permission.Permission_Indicator;
import com.valbenia.addon.dqid.model.bean.config.permission.Permission_IndicatorByDEC;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.SchemaLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class IndicatorPermissionImpl.
 */
public final class IndicatorPermissionImpl implements IndicatorPermission {

	/** The default permission bean. */
	private final PermissionUserDefaultPermission defaultPermissionBean;

	/** The permitted dataset PK from DEC configuration. */
	private final String permittedDatasetPK;

	/** The all indicator permission beans using HashMap. In case you expect a null value from Indicator Permission Bean, use pair object. */
	private final Map<PrimaryKey, Pair<Boolean, Permission_Indicator>> allIndicatorPermissionBeans = new HashMap<>();

	/** The indicator by DEC permission beans. */
	private final Map<PrimaryKey, DECPermission_EachIndicator> indicatorByDECPermissionBeans = new HashMap<>();

	/**
	 * Instantiates a new indicator permission impl.
	 *
	 * @param defaultPermissionBean the default permission bean
	 * @param targetHome the target home
	 * @param targetDataset the target dataset
	 * @param configDataset the configuration dataset
	 */
	public IndicatorPermissionImpl(final PermissionUserDefaultPermission defaultPermissionBean, final AdaptationHome targetHome, final Adaptation targetDataset,
			final Adaptation configDataset) {
		this.defaultPermissionBean = defaultPermissionBean;

		// computePermittedDatasetPK reads defaultPermissionBean, so that field must be assigned
		// before this call.
		this.permittedDatasetPK = computePermittedDatasetPK(configDataset, targetHome, targetDataset);
	}

	/**
	 * Checks if is default execution permitted.
	 *
	 * @return true, if is default execution permitted
	 */
	private boolean isDefaultExecutionPermitted() {
		return this.defaultPermissionBean.getPermission().getIsExecutionPermitted();
	}

	/**
	 * Checks if is default query permitted.
	 *
	 * @return true, if is default query permitted
	 */
	private boolean isDefaultQueryPermitted() {
		return this.defaultPermissionBean.getPermission().getIsQueryPermitted();
	}


	/**
	 * Gets the indicator permission bean.
	 *
	 * @param pkIndicator the primary key of Indicator
	 *
	 * @return the indicator permission bean
	 */
	private Pair<Boolean, Permission_Indicator> getIndicatorPermissionBean(final PrimaryKey pkIndicator) {
		return this.allIndicatorPermissionBeans.get(pkIndicator);
	}

	/**
	 * The a pair object will be put into the HashMap.
	 *
	 * @param pkIndicator the pkIndicator
	 * @param hasRecord the hasRecord
	 * @param indicatorPermissionBean the indicator permission bean
	 */
	private void putIndicatorPermissionBean(final PrimaryKey pkIndicator, final boolean hasRecord,
			final Permission_Indicator indicatorPermissionBean) {
		this.allIndicatorPermissionBeans.put(pkIndicator, new Pair<>(hasRecord, indicatorPermissionBean));
	}

	/**
	 * Put indicator DEC permission.
	 *
	 * @param pkIndicator the pkIndicator
	 * @param hasRecord the hasRecord
	 * @param pkDECPermitted the primary key of DEC permitted
	 * @param permission the permission
	 */
	private void putIndicatorDECPermission(final PrimaryKey pkIndicator, final boolean hasRecord,
			final PrimaryKey pkDECPermitted, final Permission permission) {
		DECPermission_EachIndicator eachDECPermissionByIndicator = this.indicatorByDECPermissionBeans.get(pkIndicator);
		if (eachDECPermissionByIndicator == null) {
			eachDECPermissionByIndicator = new DECPermission_EachIndicator();
			eachDECPermissionByIndicator.putDECPermission(pkDECPermitted, hasRecord, permission);

			this.indicatorByDECPermissionBeans.put(pkIndicator, eachDECPermissionByIndicator);
		} else {
			eachDECPermissionByIndicator.putDECPermission(pkDECPermitted, hasRecord, permission);
		}
	}

	/**
	 * Gets the indicator by DEC permission bean.
	 *
	 * @param pkIndicator the primary key of Indicator
	 * @param pkDEC the primary key of DEC
	 *
	 * @return the indicator by DEC permission bean
	 */
	private Permission getIndicatorByDECPermissionBean(final PrimaryKey pkIndicator, final PrimaryKey pkDEC) {
		DECPermission_EachIndicator eachIndicatorPermission = this.indicatorByDECPermissionBeans.get(pkIndicator);
		if (eachIndicatorPermission == null) {
			return null;
		}

		return eachIndicatorPermission.getPermission_ByDEC(pkDEC);
	}

	/**
	 * Checks if is use DQ indicator permission.
	 *
	 * @return true, if is use DQ indicator permission
	 */
	private boolean isUseDQIndicatorPermission() {
		return this.defaultPermissionBean.isUseDQIndicatorPermission();
	}

	/**
	 * Gets the current user profile id.
	 *
	 * @return the current user profile id
	 */
	private String getCurrentUserProfileId() {
		return this.defaultPermissionBean.getUserProfile();
	}

	/**
	 * Gets the applied permission.
	 *
	 * @param pkIndicator the primary key of indicator
	 * @param pkDEC the primary key of DEC
	 *
	 * @return the applied permission
	 */
	@Override
	public Permission getAppliedPermission(final PrimaryKey pkIndicator, final PrimaryKey pkDEC) {

		// Null means DQ indicator permissions are not enforced; isAbleToExecute and isAbleToQuery
		// treat null as allowed.
		if (!isUseDQIndicatorPermission()) {
			return null;
		}

		// A per-DEC permission, when present, overrides the per-indicator one.
		Permission permissionByDEC = getIndicatorByDECPermissionBean(pkIndicator, pkDEC);
		if (permissionByDEC != null) {
			return permissionByDEC;
		}

		Pair<Boolean, Permission_Indicator> indicatorPermissionPair = this.allIndicatorPermissionBeans.get(pkIndicator);
		// If no update method has cached this indicator yet, both execute and query are denied.
		if (indicatorPermissionPair == null) {
			return new Permission(false, false);
		}

		boolean hasRecord = indicatorPermissionPair.getKey();
		Permission_Indicator indicatorPermissionBean = indicatorPermissionPair.getValue();

		// For DEC updates, hasRecord means the record covers the permitted dataset, not merely
		// that it exists.
		if (hasRecord) {
			return indicatorPermissionBean.getPermission();
		}

		// A pair of (false, null) means no record was loaded, so the user default applies. A
		// record that exists but is not flagged is denied.
		if (indicatorPermissionBean == null) {
			return this.defaultPermissionBean.getPermission();
		}

		return new Permission(false, false);
	}

	/**
	 * Checks for no permission to execute and query by default.
	 *
	 * @return true, if successful
	 */
	@Override
	public boolean hasNoDefaultExecutionQueryPermission() {
		// True only when enforcement is on and the default grants neither execute nor query.
		return isUseDQIndicatorPermission() && !isDefaultExecutionPermitted() && !isDefaultQueryPermitted();
	}

	/**
	 * Checks for no permission to purge.
	 *
	 * @return true, if successful
	 */
	@Override
	public boolean hasNoPermissionToPurge() {
		// Purge is gated on the default query flag alone.
		return isUseDQIndicatorPermission() && !isDefaultQueryPermitted();
	}

	/**
	 * Checks if is able to execute.
	 *
	 * @param pkIndicator the primary key of indicator
	 * @param pkDEC the primary key of DEC
	 *
	 * @return true, if is able to execute
	 */
	@Override
	public boolean isAbleToExecute(final PrimaryKey pkIndicator, final PrimaryKey pkDEC) {
		Permission appliedPermission = getAppliedPermission(pkIndicator, pkDEC);

		return appliedPermission == null || appliedPermission.getIsExecutionPermitted();
	}

	/**
	 * Checks if is able to query.
	 *
	 * @param pkIndicator the primary key of indicator
	 * @param pkDEC the primary key of DEC
	 *
	 * @return true, if is able to query
	 */
	@Override
	public boolean isAbleToQuery(final PrimaryKey pkIndicator, final PrimaryKey pkDEC) {
		Permission appliedPermission = getAppliedPermission(pkIndicator, pkDEC);

		return appliedPermission == null || appliedPermission.getIsQueryPermitted();
	}

	/**
	 * Compute permitted dataset PK.
	 *
	 * @param configDataset the configuration dataset
	 * @param targetHome the target home
	 * @param targetDataset the target dataset
	 *
	 * @return the compute permitted dataset PK
	 */
	@Override
	public String computePermittedDatasetPK(final Adaptation configDataset, final AdaptationHome targetHome, final Adaptation targetDataset) {
		// Null whenever there is no target, enforcement is off, or no permission-dataset entry
		// matches the target home key and dataset name.
		if (targetHome == null || targetDataset == null) {
			return null;
		}

		if (isUseDQIndicatorPermission()) {
			PermissionDatasetTableReader permissionDatasetReader = CacheFactory.getCacheManager().getPermissionDatasetReader();
			PermissionDataset permissionDataset = permissionDatasetReader.getPermissionDataset(targetHome.getKey().format(), targetDataset.getAdaptationName().getStringName());

			return permissionDataset == null ? null : permissionDataset.getFormatedPk();
		}

		return null;
	}

	/**
	 * Update Indicator Permission.
	 *
	 * @param configDataset the configuration dataset
	 * @param indicatorPK the indicator PK
	 * @param decType the DEC type
	 */
	@Override
	public void updateIndicatorPermission(final Adaptation configDataset, final PrimaryKey indicatorPK, final DECType decType) {
		// The two checks are independent. A type matching both runs both updates, and the DEC
		// update writes the indicator entry last.
		if (DECTypeBridge.isRepositoryEnvironment(decType)) {
			updateIndicatorPermissionBeanForWorkflow(configDataset, indicatorPK);
		}

		if (DECTypeBridge.isDECEnvironment(decType)) {
			updateIndicatorPermissionBeanForDEC(configDataset, indicatorPK);
		}
	}

	/**
	 * Checks for permission by Indicator and dataset Indicator, special method for workflow and Form in Workflow Instance.
	 *
	 * @param configDataset the configuration dataset
	 * @param indicatorCode the indicator code
	 * @param infoDEC the information DEC bean
	 * @param workflowEnvironment the workflow environment
	 * @param isExecute true if executing , otherwise querying
	 *
	 * @return true, if successful
	 */
	public boolean checkPermissionForWorkflow(final Adaptation configDataset, final PrimaryKey indicatorCode, final InformationDECBean infoDEC,
			final WorkflowIndicatorExecutionEnvironment workflowEnvironment, final boolean isExecute) {

		// The cache is refreshed before reading, so the answer reflects the configuration dataset
		// at call time.
		updateIndicatorPermissionBeanForWorkflow(configDataset, indicatorCode);
		Permission appliedPermission = getAppliedPermission(indicatorCode, infoDEC.getDECCode());

		return infoDEC.checkPermission(workflowEnvironment, appliedPermission, isExecute);
	}

	/**
	 * Checks for permission by Indicator and DEC target Dataset.
	 *
	 * @param configDataset the configuration dataset
	 * @param indicatorCode the indicator code
	 * @param infoDEC the information DEC bean
	 * @param decEnvironment the DEC environment
	 * @param isExecute true if executing , otherwise querying
	 *
	 * @return true, if successful
	 */
	public boolean checkPermissionForDEC(final Adaptation configDataset, final PrimaryKey indicatorCode, final InformationDECBean infoDEC,
			final DECIndicatorExecutionEnvironment decEnvironment, final boolean isExecute) {

		// Order matters: the by-DEC update reads the indicator entry written by the line before.
		updateIndicatorPermissionBeanForDEC(configDataset, indicatorCode);
		updateIndicatorPermissionByDEC(configDataset, decEnvironment, indicatorCode, infoDEC);
		Permission appliedPermission = getAppliedPermission(indicatorCode, infoDEC.getDECCode());

		return infoDEC.checkPermission(decEnvironment, appliedPermission, isExecute);
	}

	/**
	 * Update Indicator Permission Bean For workflow instance.
	 *
	 * @param configDataset the configuration dataset
	 * @param indicatorPK the indicator PK
	 */
	private void updateIndicatorPermissionBeanForWorkflow(final Adaptation configDataset, final PrimaryKey indicatorPK) {
		if (!isUseDQIndicatorPermission()) {
			return;
		}

		// This bean only derives the primary key from the indicator and the user profile. It is
		// replaced by the loaded bean.
		Permission_Indicator indicatorPermissionBean = new Permission_Indicator(configDataset);
		indicatorPermissionBean.setFKIndicator(indicatorPK.format());
		indicatorPermissionBean.setUserProfile(getCurrentUserProfileId());

		PrimaryKey primaryKey = indicatorPermissionBean.getPrimaryKey();
		try {
			indicatorPermissionBean = (Permission_Indicator) DAOBeanFactory.loadDAOBean(configDataset, primaryKey, Permission_Indicator.class);

			putIndicatorPermissionBean(indicatorPK, true, indicatorPermissionBean);
		} catch (DQIdException ex) {
			putIndicatorPermissionBean(indicatorPK, false, null);
		}
	}

	/**
	 * Update Indicator Permission Bean For DEC.
	 *
	 * @param configDataset the configuration dataset
	 * @param indicatorPK the indicator PK
	 */
	private void updateIndicatorPermissionBeanForDEC(final Adaptation configDataset, final PrimaryKey indicatorPK) {
		if (!isUseDQIndicatorPermission()) {
			return;
		}

		Permission_Indicator indicatorPermissionBean = new Permission_Indicator(configDataset);
		indicatorPermissionBean.setFKIndicator(indicatorPK.format());
		indicatorPermissionBean.setUserProfile(getCurrentUserProfileId());

		try {
			indicatorPermissionBean = (Permission_Indicator) DAOBeanFactory.loadDAOBean(configDataset, indicatorPermissionBean.getPrimaryKey(), Permission_Indicator.class);

			// A record that exists but does not cover permittedDatasetPK is stored as (false,
			// bean), which getAppliedPermission denies.
			putIndicatorPermissionBean(indicatorPK, indicatorPermissionBean.containsPermittedDataset(this.permittedDatasetPK), indicatorPermissionBean);
		} catch (DQIdException ex) {
			// no record, set as null
			putIndicatorPermissionBean(indicatorPK, false, null);
		}
	}

	/**
	 * Update Permission By DEC.
	 *
	 * @param configDataset the configuration dataset
	 * @param environment the environment
	 * @param indicatorPK the indicator PK
	 * @param infoDEC the information DEC bean
	 */
	@Override
	public void updateIndicatorPermissionByDEC(final Adaptation configDataset, final IndicatorExecutionEnvironment environment, final PrimaryKey indicatorPK, final InformationDECBean infoDEC) {
		// Only DEC environments are handled here; the cast to DECIndicatorExecutionEnvironment
		// below relies on this check.
		if (!(environment.isDEC()) || !(isUseDQIndicatorPermission())) {
			return;
		}

		PrimaryKey decPK = infoDEC.getDECCode();

		Pair<Boolean, Permission_Indicator> indicatorPermissionPair = getIndicatorPermissionBean(indicatorPK);
		// A null per-DEC permission is ignored by getAppliedPermission, which then falls back to
		// the indicator entry.
		if (indicatorPermissionPair == null) {
			putIndicatorDECPermission(indicatorPK, false, decPK, null);

			return;
		}

		boolean hasRecord = indicatorPermissionPair.getKey();
		Permission_Indicator indicatorPermissionBean = indicatorPermissionPair.getValue();
		if (!hasRecord && indicatorPermissionBean == null) {
			// empty record ---> no permission
			putIndicatorDECPermission(indicatorPK, false, decPK, null);

			return;
		}

		DECType decType = infoDEC.getDECType();

		boolean isSameSchema = false;

		Adaptation targetDataset = infoDEC.getTargetDataset();
		DECIndicatorExecutionEnvironment decEnvironment = (DECIndicatorExecutionEnvironment) environment;
		Adaptation environmentDataset = decEnvironment.getDataset();

		// Dataspace-level DECs have no schema location, so isSameSchema stays false for them.
		SchemaLocation currentSchemaLocation = decType.isDataspace() ? null : environmentDataset.getSchemaLocation();
		if (targetDataset != null && currentSchemaLocation != null) {
			isSameSchema = currentSchemaLocation.equals(targetDataset.getSchemaLocation());
		}

		Permission_IndicatorByDEC indicatorDECPermissionBean = new Permission_IndicatorByDEC(configDataset);
		indicatorDECPermissionBean.setFKIndicatorPermission(indicatorPermissionBean.getPrimaryKey().format());
		indicatorDECPermissionBean.setFKDECPermitted(decPK.format());

		PrimaryKey pkPermissionByDEC = indicatorDECPermissionBean.getPrimaryKey();
		try {
			indicatorDECPermissionBean = (Permission_IndicatorByDEC) DAOBeanFactory.loadDAOBean(configDataset, pkPermissionByDEC, Permission_IndicatorByDEC.class);

			// The condition equals !isSameSchema || dataset level. With the same schema and a
			// non-dataset-level type, the loaded record is not stored.
			if ((isSameSchema && DECTypeBridge.isDECEnvironmentOnDatasetLevel(decType)) || !isSameSchema) {
				putIndicatorDECPermission(indicatorPK, true, decPK, indicatorDECPermissionBean.getPermission());
			}
		} catch (DQIdException ex) {
			// With no by-DEC record and a non-dataset-level type, the indicator's own permission
			// applies.
			if (!DECTypeBridge.isDECEnvironmentOnDatasetLevel(decType)) {
				putIndicatorDECPermission(indicatorPK, true, decPK, indicatorPermissionBean.getPermission());

				return;
			}

			// Any by-DEC row whose DEC has no target dataset denies both execute and query.
			if (checkForbidDEC(configDataset, currentSchemaLocation, indicatorDECPermissionBean)) {
				// deny it...
				putIndicatorDECPermission(indicatorPK, true, decPK, new Permission(false, false));

				return;
			}

			// When the factory had no target, the permitted dataset is derived from the DEC's
			// target dataset instead.
			String computePermittedDatasetPK = this.permittedDatasetPK;
			if (computePermittedDatasetPK == null && targetDataset != null) {
				computePermittedDatasetPK = computePermittedDatasetPK(configDataset, targetDataset.getHome(), targetDataset);
			}

			// default settings for record
			putIndicatorDECPermission(indicatorPK, true, decPK,
					environmentDataset.equals(targetDataset) && indicatorPermissionBean.containsPermittedDataset(computePermittedDatasetPK)
							? indicatorPermissionBean.getPermission() : null);

		}
	}

	/**
	 * Check forbid DEC.
	 *
	 * @param configDataset the configuration dataset
	 * @param currentSchemaLocation the data set location
	 * @param inputBean the input bean
	 *
	 * @return true, if successful
	 */
	private boolean checkForbidDEC(final Adaptation configDataset, final SchemaLocation currentSchemaLocation,
			Permission_IndicatorByDEC inputBean) {
		// Dataspace-level checks never forbid.
		if (currentSchemaLocation == null) {
			return false;
		}

		RequestResult results = inputBean.getRequestResult(
				inputBean.createSimpleRequest(DQIdConfigurationPaths._PermissionDomain_IndicatorPermissionByDEC._FkIndicatorPermission));
		try {
			Adaptation record;
			// The first row whose DEC has no target dataset forbids everything. Rows that fail to
			// load are logged at debug level and skipped.
			while ((record = results.nextAdaptation()) != null) {
				try {
					inputBean = (Permission_IndicatorByDEC) DAOBeanFactory.loadDAOBean(configDataset, record, Permission_IndicatorByDEC.class);

					Adaptation targetDataset = inputBean.getDECPermitted().getTargetDataset();
					if (targetDataset == null) {
						// this is for the forbid DEC without TargetDataset ... prohibit all
						return true;
					}
				} catch (DQIdException ex) {
					DQIdLogger.getLoggingCategory().debug(ex.getErrorMessage());
				}
			}
		} finally {
			// This closes the results even when the loop returns early.
			results.close();
		}

		return false;
	}

}
