package com.valbenia.addon.adix.core.xmlfilter;

/**
 * Implemented by the filters a transfer controller runs before caching and before transforming.
 */
public interface DEXConfigurationXMLFilter
{

  /**
   * Compute if the record is accepted or not for transformation
   * 
   */
  DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context);

}
