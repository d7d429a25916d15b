/*
 * Decides whether the spec's current XML record is accepted, using one of two pluggable filters
 * chosen by the spec's execution status: one for the caching stage and one for the transforming
 * stage. Subclasses supply both filters. The base constructor fetches each one once and records
 * whether it is null, and a null filter means every record is accepted at that stage.
 */
package com.valbenia.addon.adix.core.xmlfilter;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;

public abstract class XMLToEBXDEXConfigurationTransferController<FC extends DEXConfigurationXMLFilter, FT extends DEXConfigurationXMLFilter>
{

  protected final XMLToEBXDEXConfigurationTransferControllerSpec spec;

  private final FC xmlFilterBeforeCaching;

  private final FT xmlFilterBeforeTransforming;

  private final boolean noFilterBeforeTransformingUsed;

  private final boolean noFilterBeforeCachingUsed;

  public XMLToEBXDEXConfigurationTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec)
          throws DataExchangeException
  {
    // Rejects a missing or invalid spec before any filter is requested; spec is assigned before
    // the filter factories run, so overrides may read it.
    if (spec == null || spec.isInvalid())
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    }
    this.spec = spec;
    // These abstract calls run inside the base constructor, before any subclass constructor body
    // or field initialiser, so overrides must not depend on subclass instance fields.
    this.xmlFilterBeforeCaching = getXMLFilterBeforeCaching();
    this.noFilterBeforeCachingUsed = xmlFilterBeforeCaching == null;
    this.xmlFilterBeforeTransforming = getXMLFilterBeforeTransforming();
    this.noFilterBeforeTransformingUsed = xmlFilterBeforeTransforming == null;
  }

  private DEXConfigurationXMLFilterResult cache()
  {
    if (noFilterBeforeCachingUsed)
    {
      DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
      result.setAccepted(true);
      return result;
    }
    // A new context is built on each call from the spec's current XML record at that moment, so
    // the spec must hold the record to test before execute is called.
    DEXConfigurationXMLFilterContext xmlFilterContext = new DEXConfigurationXMLFilterContext(spec.getCurrentXMLRecord(),
            spec.getXMLFilterManager(), spec.getProfileManager());
    return xmlFilterBeforeCaching.execute(xmlFilterContext);
  }

  public DEXConfigurationXMLFilterResult execute() throws DataExchangeException
  {
    // A missing status gives a rejected result. CACHED and TRANFORM go to their own stage, and any
    // other value is rejected as well.
    if (spec.getExecutionStatus() == null)
    {
      DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
      result.setAccepted(false);
      return result;
    }
    switch (spec.getExecutionStatus())
    {
      case CACHED:
        return cache();
      case TRANFORM:
        return transformDirectly();
      default:
        DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
        result.setAccepted(false);
        return result;
    }
  }

  private DEXConfigurationXMLFilterResult transformDirectly() throws DataExchangeException
  {
    if (noFilterBeforeTransformingUsed)
    {
      DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
      result.setAccepted(true);
      return result;
    }
    DEXConfigurationXMLFilterContext xmlFilterContext = new DEXConfigurationXMLFilterContext(spec.getCurrentXMLRecord(),
            spec.getXMLFilterManager(), spec.getProfileManager());
    return xmlFilterBeforeTransforming.execute(xmlFilterContext);
  }

  protected abstract FC getXMLFilterBeforeCaching() throws DataExchangeException;

  protected abstract FT getXMLFilterBeforeTransforming() throws DataExchangeException;

}
