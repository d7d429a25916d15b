package com.valbenia.addon.rpfl.controller;

import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;

/**
 * One entry point per kind of rule call. The implementation is installed through
 * RuleControllerFactory and read back with RuleControllerFactory.getController.
 */
public interface RuleController {

  /**
   * Executes the execute method of the rule
   *
   * @param context the on-demand execution context
   * @throws OperationException
   */
  void executeOnDemand(ExecutionContextOnDemand context) throws OperationException;

  /**
   * see execute on demand but for triggers
   *
   * @param context the trigger execution context
   * @throws OperationException
   */
  void executeOnTrigger(ExecutionContextOnTrigger context) throws OperationException;

  /**
   * Executes the evaluate method of the rule
   *
   * @param context the constraint execution context
   * @throws OperationException
   */
  void executeOnConstraint(ExecutionContextOnConstraint context) throws OperationException;

  /**
   * Executes the getAccessPermission method of the rule
   *
   * @param accessCtx the access permission context
   * @return the access permission
   * @throws OperationException
   */
  AccessPermission getAccessPermission(AccessPermissionExecutionContext accessCtx)
      throws OperationException;

  /**
   * Executes the getActionPermission method of the rule
   *
   * @param actionCtx the action permission context
   * @return the action permission
   * @throws OperationException
   */
  ActionPermission getActionPermission(ActionPermissionExecutionContext actionCtx)
      throws OperationException;
}
