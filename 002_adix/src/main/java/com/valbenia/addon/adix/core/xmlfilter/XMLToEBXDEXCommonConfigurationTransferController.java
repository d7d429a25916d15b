/*
 * Concrete transfer controller whose caching and transforming stages both use
 * DEXCommonConfigurationXMLFilter. Both filters are non-null and accept everything, so execute
 * returns accepted for either execution status and rejected only when the status is null.
 */
package com.valbenia.addon.adix.core.xmlfilter;

import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXCommonConfigurationTransferController extends
        XMLToEBXDEXConfigurationTransferController<DEXCommonConfigurationXMLFilter, DEXCommonConfigurationXMLFilter>
{

  public XMLToEBXDEXCommonConfigurationTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec)
          throws DataExchangeException
  {
    super(spec);
  }

  @Override
  protected DEXCommonConfigurationXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException
  {
    return new DEXCommonConfigurationXMLFilter();
  }

  @Override
  protected DEXCommonConfigurationXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException
  {
    return new DEXCommonConfigurationXMLFilter();
  }

}
