package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

/**
 * The immutable factory for {@link IndicatorStorage}.
 * <p>
 * It allows you to create a storage instance using the dataset reference.
 * </p>
 * 
 * @see Repository
 */
public final class IndicatorStorageFactory
{
	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private IndicatorStorageFactory()
	{
	}
	
	/**
	 * Returns an indicator storage instance from the dataset key corresponding to a EBX<sup>5</sup> 'reporting dataspace'.
	 * 
	 * @param repository
	 *            The reference for the repository.
	 * @param datasetKey
	 *            The key of the dataspace.
	 * @param datasetName
	 *            The name of the dataset.
	 * @return An indicator storage instance matching the dataset key.
	 */
	public static IndicatorStorage getStorage(Repository repository, HomeKey datasetKey, AdaptationName datasetName) throws DQIdException
	{
		// Null arguments are caller errors and raise an unchecked exception. A missing dataspace
		// or dataset is reported as a checked DQIdException naming the key.
		if (repository == null || datasetKey == null || datasetName == null)
		{
			throw new IllegalArgumentException("Invalid arguments.");
		}

		final AdaptationHome dataspace = repository.lookupHome(datasetKey);
		if (dataspace == null)
		{
			throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_Filter_Missing_Dataspace(datasetKey.format()));
		}
		
		final Adaptation dataset = dataspace.findAdaptationOrNull(datasetName);
		if (dataset == null)
		{
			throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_Filter_Missing_Dataset(datasetKey.format(), datasetName.getStringName()));
		}
		
		// The bridge also checks that the dataset is a DQId reporting dataset, and throws
		// DQIdException if not.
		return IndicatorStorageFactoryBridge.getStorage(dataset);
	}
}
