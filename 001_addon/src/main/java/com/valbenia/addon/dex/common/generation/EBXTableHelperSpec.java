package com.valbenia.addon.dex.common.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

/**
 * The EBX table helper specification.
 *
 */
public final class EBXTableHelperSpec extends TableHelperSpec {

	/** The dataset. */
	private final Adaptation dataset;

	/**
	 * Instantiates a new EBX table helper spec.
	 *
	 * @param applicationLogicalName the application logical name.
	 * @param dataset the dataset.
	 * @param session the session.
	 * @throws DataExchangeException the data exchange exception.
	 */
	public EBXTableHelperSpec(final String applicationLogicalName, final Adaptation dataset,
			final Session session) throws DataExchangeException {
		super(applicationLogicalName, session);
		// Runs after the parent constructor, so any failure there is reported before the dataset
		// check.
		if (dataset == null) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataset());
		}
		// The dataset is never null once the spec is constructed, so getDataset callers need no
		// null check.
		this.dataset = dataset;
	}

	/**
	 * Accessor on field 'dataset'.
	 *
	 * @return dataset.
	 */
	public Adaptation getDataset() {
		return this.dataset;
	}

}
