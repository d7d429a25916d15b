/*
 * Produces the EBX application description for the current dataset from the session and the data
 * exchange dataset, or fails with DataExchangeException.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.service.Session;

public interface EBXApplicationGeneration
{
  public CommonApplication execute(final Session session, final Adaptation dexDataset, final Adaptation currentDatset) throws DataExchangeException;
}
