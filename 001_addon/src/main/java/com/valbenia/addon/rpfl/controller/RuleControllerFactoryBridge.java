/*
 * Makes the factory's protected init and reInit callable from outside this package by forwarding
 * to them unchanged; the private constructor prevents instances.
 */
package com.valbenia.addon.rpfl.controller;

public final class RuleControllerFactoryBridge {
  
  private RuleControllerFactoryBridge(){
  }
  
  public static void init(final RuleController ruleControllerImpl){
    RuleControllerFactory.init(ruleControllerImpl);
  }
  
  public static void reInit(final RuleController ruleControllerImpl){
    RuleControllerFactory.reInit(ruleControllerImpl);
  }

}
