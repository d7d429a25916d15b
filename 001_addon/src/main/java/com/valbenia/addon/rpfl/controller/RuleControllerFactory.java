/*
 * Keeps the single process-wide RuleController behind a static field. init may run once and throws
 * IllegalStateException on a second call. reInit replaces the controller at any time.
 * getController returns null until one of the two has run.
 */
package com.valbenia.addon.rpfl.controller;

public final class RuleControllerFactory {

  private static RuleControllerFactory FACTORY = null;

  public static RuleController getController() {
    if (FACTORY == null) {
      return null; // not initialized yet
    }
    return FACTORY.ruleControllerImpl;
  }

  protected static synchronized void init(final RuleController ruleControllerImpl) {
    if (FACTORY == null) {
      FACTORY = new RuleControllerFactory(ruleControllerImpl);
    } else {
      throw new IllegalStateException("Already initialized.");
    }
  }
  protected static synchronized void reInit(final RuleController ruleControllerImpl){
    FACTORY = new RuleControllerFactory(ruleControllerImpl);
  }
  private final RuleController ruleControllerImpl;

  private RuleControllerFactory(final RuleController ruleControllerImpl) {
    this.ruleControllerImpl = ruleControllerImpl;
  }

}
