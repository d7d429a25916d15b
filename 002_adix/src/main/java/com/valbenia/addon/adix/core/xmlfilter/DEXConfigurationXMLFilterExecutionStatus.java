package com.valbenia.addon.adix.core.xmlfilter;

/**
 * Status of the processing.
 * We are either consdiere the item for caching or we are just considering it for transformation
 *
 */
public enum DEXConfigurationXMLFilterExecutionStatus
{

  /**
   * The controller sends CACHED to its caching filter and TRANFORM to its transforming filter.
   * Other values fall to rejection.
   */
  TRANFORM, CACHED

}
