package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;

/**
 * Provides an {@link ApplicationMapping} that contains field level mapping between two EBX models.
 */
public interface TransferApplicationMappingHelper
  extends ApplicationMappingHelper<EBXField, EBXField, EBXTable>
{

  /**
   * Returns an instance of an ApplicationMapping that contains mapping information between two EBX
   * models.
   *
   * @param transferConfigurationSpec
   *        the {@link TransferConfigurationSpec} object.
   *
   * @return an instance of ApplicationMapping that contains mapping information between two EBX
   *         models.
   *
   * @throws DataExchangeException
   */
  public ApplicationMapping<EBXField, EBXField> getApplicationMapping(TransferConfigurationSpec transferConfigurationSpec)
                                                                                                                          throws DataExchangeException;

}
