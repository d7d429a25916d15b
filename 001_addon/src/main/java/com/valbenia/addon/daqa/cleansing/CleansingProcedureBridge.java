package com.valbenia.addon.daqa.cleansing;

/**
 * This class must only be used internally by the add-on.
 * Bridge access to the protected method setup(final CleansingProcedureDefinitionContext context) defined methods
 *
 */
public final class CleansingProcedureBridge
{

  /**
   * Framework configuration
   *
   * @param procedure current procedure
   * @param context current context
   */
  public static void setup(final CleansingStatisticsProcedure procedure, final CleansingProcedureDefinitionContext context)
  {
    // Forwards the context to the protected setup so that it can be called from outside the
    // package.
    procedure.setup(context);
  }
}
