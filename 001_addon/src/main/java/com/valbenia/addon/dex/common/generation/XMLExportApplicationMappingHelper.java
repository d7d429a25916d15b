package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.XMLField;

/**
 * Mappings run from EBXField to XMLField, the reverse direction of
 * XMLImportApplicationMappingHelper. The tables are EBXTable because generation starts from the
 * EBX model.
 */
public interface XMLExportApplicationMappingHelper
  extends ApplicationMappingHelper<EBXField, XMLField, EBXTable>
{

  /**
   * Returns an instance of an ApplicationMapping that contains mapping information between an EBX
   * model and a predefined XML structure.
   *
   * @param xmlExportConfigurationSpec
   *        the {@link XMLExportConfigurationSpec} object.
   *
   * @return an instance of an ApplicationMapping that contains mapping information between an EBX
   *         model and a predefined XML structure.
   *
   * @throws DataExchangeException
   */
  public ApplicationMapping<EBXField, XMLField> getApplicationMapping(XMLExportConfigurationSpec xmlExportConfigurationSpec)
                                                                                                                            throws DataExchangeException;

}
