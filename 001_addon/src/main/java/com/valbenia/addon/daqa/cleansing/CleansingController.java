package com.valbenia.addon.daqa.cleansing;

/**
 * This interface must only be used internally by the add-on.
 * Main add-on entry point implementation
 *
 *
 */
public interface CleansingController
{
  /**
   * Execute a procedure
   *
   * @param cleansingExecutionContext
   * @param context
   * @return CleansingExecutionResult
   */
  CleansingExecutionResult execute(
          final CleansingExecutionContext cleansingExecutionContext,
          final CleansingProcedureDefinitionContext context);

  /**
   * CleansingController
   *
   * @param cleansingExecutionEnvironment
   * @param operationContext
   * @return CleansingExecutionResult
   */
  CleansingExecutionResult executeOperation(
          final CleansingExecutionEnvironment cleansingExecutionEnvironment,
          final CleansingOperationView operationContext);
}
