package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.instance.Repository;

/**
 * Bridge to create {@link IndicatorStorage} instances.
 * 
 * @see IndicatorStorageFactory
 */
public final class IndicatorStorageFactoryBridge
{
	private IndicatorStorageFactoryBridge() { }
	
	public static IndicatorStorage getStorage(Adaptation dataset) throws DQIdException
	{
		// IndicatorStorageImpl is created only for datasets that pass this check.
		if (!ReportDAOBridge.isDQIdReportingDataset(dataset))
		{
			throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_Dataset_Not_Compatible_Insight_Reporting());
		}
		
		return new IndicatorStorageImpl(dataset);
	}
	
	/**
	 * Returns the default indicator storage corresponding to EBX<sup>5</sup> 'reporting dataset'.
	 * 
	 * @param repository
	 *            The 'reporting repository' in which the default storage is available.
	 * @return the default indicator storage or null it it does not exists (or it is not DQId-valid).
	 */
	public static IndicatorStorage getDefaultStorage(Repository repository)
	{
		// Any DQIdException is logged and turned into null, so callers must check for null. A null
		// repository still throws IllegalArgumentException.
		try
		{
			// Define the default storage.
			return IndicatorStorageFactory.getStorage(repository, IndicatorStorage.PRODUCTION_KEY, IndicatorStorage.PRODUCTION_DATASET);
		}
		catch (DQIdException e)
		{
			DQIdLogger.getLoggingCategory().error(DQIdAPIErrorMessages.get_Dqid_Error_Dataset_Not_Compatible_Insight_Reporting());
		}
		
		return null;
	}
	
}
