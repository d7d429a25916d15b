package com.valbenia.addon.daqa;

import com.valbenia.service.OperationException;

/**
 * Obtained through MatchingConfigurationOperationsFactory, which holds a single implementation
 * registered once.
 */
@SuppressWarnings("javadoc")
public interface MatchingConfigurationOperations
{

  /**
   * Switch on / off import mode
   *
   *
   * @param processPolicyConfigurationContext
   * @param activationPredicate
   * @throws OperationException
   */
  public void setImportMode(ProcessPolicyConfigurationContext processPolicyConfigurationContext, boolean activationPredicate) throws OperationException;


}
