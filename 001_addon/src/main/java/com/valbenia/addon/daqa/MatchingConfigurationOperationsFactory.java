/*
 * Holds the single MatchingConfigurationOperations implementation for the process. It is set once
 * through init and then read through a static getter. Calling init a second time, or reading
 * before init, throws IllegalStateException.
 */
package com.valbenia.addon.daqa;

@SuppressWarnings("javadoc")
public final class MatchingConfigurationOperationsFactory
{

  private final MatchingConfigurationOperations matchingConfigurationOperations;

  /**
   * Static holder that stays null until init runs, which is how both checks below tell the state
   * apart.
   */
  private static MatchingConfigurationOperationsFactory FACTORY;
  
  private MatchingConfigurationOperationsFactory(MatchingConfigurationOperations matchingConfigurationOperations) {
    this.matchingConfigurationOperations = matchingConfigurationOperations;
  }
  
  /**
   * @return the matchingConfigurationOperations
   */
  public static MatchingConfigurationOperations getMatchingConfigurationOperations() {
    // A read before init throws instead of returning null.
    if(FACTORY==null) {
      throw new IllegalStateException("Not initialized");
    }    
    
    return FACTORY.matchingConfigurationOperations;
  }
  
  /**
   * @param matchingConfigurationOperations the matchingConfigurationOperations to set
   */
  protected static synchronized void init(final MatchingConfigurationOperations matchingConfigurationOperations) {      
    // init is synchronized, so of two concurrent calls only the first installs and the second
    // throws.
    if(FACTORY!=null) {
      throw new IllegalStateException("Already initialized");
    }    
    FACTORY = new MatchingConfigurationOperationsFactory(matchingConfigurationOperations);
  }  
  

  
}
