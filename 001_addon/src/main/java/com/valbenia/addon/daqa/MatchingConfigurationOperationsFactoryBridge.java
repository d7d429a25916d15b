/*
 * Public entry point to the factory's protected init, so that code outside the package can
 * register the implementation once.
 */
package com.valbenia.addon.daqa;

@SuppressWarnings("javadoc")
public final class MatchingConfigurationOperationsFactoryBridge
{

  /**
   * @param matchingConfigurationOperations the matchingConfigurationOperations to set
   */
  public static synchronized void init(final MatchingConfigurationOperations matchingConfigurationOperations) {      
    MatchingConfigurationOperationsFactory.init(matchingConfigurationOperations);
  }  
  
}
