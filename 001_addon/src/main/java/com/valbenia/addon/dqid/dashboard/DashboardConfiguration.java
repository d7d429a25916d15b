package com.valbenia.addon.dqid.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.IndicatorStorage;
import com.valbenia.addon.dqid.IndicatorStorageFactory;
import com.valbenia.addon.dqid.IndicatorStorageImpl;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.addon.dqid.model.dao.DataContainerAccess;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;

/**
 * Immutable once built. Creation fails unless the dashboard code names an existing row in the
 * dashboard table of the configuration dataset.
 */
public final class DashboardConfiguration {

  private final PrimaryKey dashboardKey;

  /**
   * Null means the default storage. A non-null storage must be an IndicatorStorageImpl, since the
   * constructor casts it to read its key.
   */
  private final PrimaryKey storageKey;

  /**
   * Private constructor to force instance creation through the dedicated factory methods, only.
   *
   * @throws DQIdException
   */
  private DashboardConfiguration(
      final Repository repository, final String dashboardCode, final IndicatorStorage indicatorStorage)
      throws DQIdException {
    // initializes the storage Primary Key

    this.storageKey = (indicatorStorage == null)? null : ((IndicatorStorageImpl)indicatorStorage).getStoragePK();

    // initializes the dashboard Primary Key
    if (AddonStringUtils.isEmpty(dashboardCode)) {
      // Reached for a null or empty code; the code is put in the message as given.
      throw new DQIdException(
          DQIdAPIErrorMessages.get_Dqid_Dashboard_Export_Invalid_Dashboard(dashboardCode));
    }

    // The code is read as the string form of the dashboard table's primary key.
    this.dashboardKey = PrimaryKey.parseString(dashboardCode);

    // checks dashboard code validity
    // retrieves the dashboard dataset
    Adaptation configDataset = DataContainerAccess.getConfigurationDataset(repository);
    // checks that the dashboard exists in the DQ Id configuration/dashboard table
    AdaptationTable dashboardTable =
        configDataset.getTable(DQIdConfigurationPaths._Dashboard_Dashboard.getPathInSchema());
    // Existence is checked in the configuration dataset, whichever storage was chosen.
    if (dashboardTable.lookupAdaptationByPrimaryKey(dashboardKey) == null) {
      throw new DQIdException(
          DQIdAPIErrorMessages.get_Dqid_Dashboard_Export_Invalid_Dashboard(dashboardCode));
    }
  }

  /** Creates a DashboardConfiguration with:
   * <ul>
   * <li> the default storage (the <code>null</code> value is set to the storage field)</li>
   * </ul>
   *
   * @param repository Not null
   * @param dashboardCode Not null, Not Empty
   * @return Not null
   * @throws DQIdException
   */
  public static DashboardConfiguration getDashboardConfigForDefaultStorage(
      final Repository repository, final String dashboardCode) throws DQIdException {
	return new DashboardConfiguration(repository, dashboardCode, null);
  }

  /** Creates a DashboardConfiguration with:
   * <ul>
   * <li> the default storage (the <code>null</code> value is set to the storage field)</li>
   * </ul>
   *
   * @param repository Not null
   * @param dashboardCode Not null, Not Empty
   * @param dashboardContextCode ignored
   * @return Not null
   * @throws DQIdException
   */
  public static DashboardConfiguration getDashboardConfigForDefaultStorage(
	  final Repository repository, final String dashboardCode, final String dashboardContextCode) throws DQIdException {
	// The context code is ignored; the result is the same as the two-argument form.
	return new DashboardConfiguration(repository, dashboardCode, null);
  }

  /** Creates a DashboardConfiguration with:
   * <ul>
   * <li>the production storage</li>
   * </ul>
   *
   * @param repository Not null
   * @param dashboardCode Not null, Not Empty
   * @return Not null
   * @throws DQIdException
   */
	public static DashboardConfiguration getDashboardConfigForProductionStorage(
	  final Repository repository, final String dashboardCode) throws DQIdException {

	// The storage is resolved before the dashboard code is checked. A DQIdException from either
	// step propagates unchanged, unlike the integration variants.
	return new DashboardConfiguration(
					  						repository,
					  						dashboardCode,
					  					   IndicatorStorageFactory.getStorage(
					  												repository,
					  												IndicatorStorage.PRODUCTION_KEY,
					  												IndicatorStorage.PRODUCTION_DATASET));

  }

  /** Creates a DashboardConfiguration with:
   * <ul>
   * <li>the production storage</li>
   * </ul>
   *
   * @param repository Not null
   * @param dashboardCode Not null, Not Empty
   * @param dashboardContextCode ignored
   * @return Not null
   * @throws DQIdException
   */
	public static DashboardConfiguration getDashboardConfigForProductionStorage(
	  final Repository repository, final String dashboardCode, final String dashboardContextCode) throws DQIdException {

	return new DashboardConfiguration(
					  						repository,
					  						dashboardCode,
					  					   IndicatorStorageFactory.getStorage(
					  												repository,
					  												IndicatorStorage.PRODUCTION_KEY,
					  												IndicatorStorage.PRODUCTION_DATASET));

  }

  /** Creates a DashboardConfiguration with:
   * <ul>
   * <li>the integration storage</li>
   * </ul>
   *
   * @param repository Not null
   * @param dashboardCode Not null, Not Empty
   * @param dashboardContextCode ignored
   * @return Not null
   * @throws DQIdException
   */
	public static DashboardConfiguration getDashboardConfigForIntegrationStorage(
	  final Repository repository, final String dashboardCode, final String dashboardContextCode) throws DQIdException {

	// Any DQIdException in this block, including an unknown dashboard code raised by the
	// constructor, is replaced by the invalid-storage error. The original exception is not
	// attached.
	try
	{
	  	IndicatorStorage indicatorStorage = 
	  			IndicatorStorageFactory.getStorage(
					  						repository,
					  						IndicatorStorage.INTEGRATION_KEY,
					  						IndicatorStorage.INTEGRATION_DATASET);

	  	return new DashboardConfiguration(repository, dashboardCode, indicatorStorage);
	
    } catch (DQIdException ex)
	{
		throw
			new DQIdException(
			DQIdAPIErrorMessages.
			get_Dqid_Dashboard_Export_Invalid_Storage());
	}
  }

  /** Creates a DashboardConfiguration with:
   * <ul>
   * <li>the integration storage</li>
   * </ul>
   *
   * @param repository Not null
   * @param dashboardCode Not null, Not Empty
   * @return Not null
   * @throws DQIdException
   */
	public static DashboardConfiguration getDashboardConfigForIntegrationStorage(
			final Repository repository, final String dashboardCode) throws DQIdException {

		// Same as the three-argument form: any DQIdException here, an unknown dashboard code
		// included, is reported as an invalid storage.
		try
		{
			IndicatorStorage indicatorStorage = 
					IndicatorStorageFactory.getStorage(
												repository,
												IndicatorStorage.INTEGRATION_KEY,
												IndicatorStorage.INTEGRATION_DATASET);

			return new DashboardConfiguration(repository, dashboardCode, indicatorStorage);

		} catch (DQIdException ex)
		{
			throw
				new DQIdException(
				DQIdAPIErrorMessages.
				get_Dqid_Dashboard_Export_Invalid_Storage());
		}
	  }
  /**
   * Returns the dashboard Primary key.
   *
   * @return the dashboard Primary key
   */
  public PrimaryKey getDashboardKey() {
    return dashboardKey;
  }

  /**
   * Returns the dashboard context Primary key.
   *
   * @return always <code>null</code>
   */
  public PrimaryKey getDashboardContextKey() {
    // Always null, since context codes are ignored and no context key is stored.
    return null;
  }

  /**
   * Returns the storage's primary key.
   *
   * @return <code>null</code> for the default storage, otherwise the production storage's primary key or the integration storage's primary key.
   */
  public PrimaryKey getStorageKey() {
    return storageKey;
  }
}
