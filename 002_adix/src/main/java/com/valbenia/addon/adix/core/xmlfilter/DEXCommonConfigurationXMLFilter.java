/*
 * Filter that accepts every record and ignores the context, so it lets all records through at
 * whichever stage it is used.
 */
package com.valbenia.addon.adix.core.xmlfilter;

public final class DEXCommonConfigurationXMLFilter implements DEXConfigurationXMLFilter
{

  @Override
  public DEXConfigurationXMLFilterResult execute(final DEXConfigurationXMLFilterContext context)
  { 
    DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
    result.setAccepted(true);
    return result;
  }

}
