/*
 * Overrides two hooks of XML2EBXDEXFilteredConfigurationController to supply table paths: the
 * tables whose XML is cached, and the tables transformed directly. Each list is rebuilt on every
 * call from formatted DataExchangePaths schema paths.
 */
package com.valbenia.addon.adix.core.controller;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.ArrayList;
import java.util.List;

public final class XML2EBXDEXFilteredGlobalConfigurationController extends XML2EBXDEXFilteredConfigurationController {

  public XML2EBXDEXFilteredGlobalConfigurationController(
      XML2EBXDEXFilteredDEXConfigurationManagerController controller) {
    super(controller);
  }

  /**
   * Returns a fresh list holding only the additional-field-mapping transformation table path.
   */
  @Override
  protected List<String> getCachedXMLTablePaths() throws DataExchangeException {

    final List<String> ebxTablePaths = new ArrayList<String>();
    ebxTablePaths.add(
        DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema()
            .format());
    return ebxTablePaths;
  }

  /**
   * Returns three paths in fixed order: field mapping configuration, field mapping transformation,
   * additional field mapping.
   */
  @Override
  protected List<String> getTransformedXMLTablePathsDirectly() throws DataExchangeException {

    final List<String> ebxTablePaths = new ArrayList<String>();
    ebxTablePaths.add(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema()
        .format());
    ebxTablePaths.add(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema()
        .format());
    ebxTablePaths.add(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema()
        .format());
    return ebxTablePaths;
  }

}
