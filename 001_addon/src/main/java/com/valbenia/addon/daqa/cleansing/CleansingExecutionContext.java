package com.valbenia.addon.daqa.cleansing;

import com.valbenia.service.Session;

/**
 * Cleansing api
 * Context of the execution of a cleansing operation
 *
 */
public final class CleansingExecutionContext
{

  /**
   * Describe how the cleansing procedure is executed
   *
   */
  public enum ExecutionMode
  {
    /**
     * during the profiling phase (no modification is taken into account until the end of the whole cleansing)
     * In this mode, the operation can choose to display log messages, or keep track of what should have been modified
     * but no dataset modification should, under no circumstances, be performed
     */
    PROFILING,
    /**
     * The cleansing procedure is launched by user on a record (through the menu action "Cleanse" which will compute and
     * apply modifcations)
     */
    PROCEDURE_EXECUTION,
    /**
     * The cleansing operation is launch from the result view interface using the "execute" button to compute the action
     * which will be processed to field value
     */
    OPERATION_EXECUTION;

    /**
     * @return ItsExecutionMode
     */
    public boolean isProfilingMode()
    {
      // In profiling mode no dataset modification may be performed.
      return this == PROFILING;
    }

    /**
     *
     * @return ItsExecutionMode
     */
    public boolean isProcedureExecutionMode()
    {
      // Identity comparison is enough because enum constants are singletons.
      return this == PROCEDURE_EXECUTION;
    }

    /**
     *
     * @return ItsExecutionMode
     */
    public boolean isOperationExecutionMode()
    {
      return this == OPERATION_EXECUTION;
    }
  }

  private final Session session;
  private final ExecutionMode executionMode;
  private final CleansingExecutionEnvironment environment;

  /**
   * the constructor
   *
   * @param session the session
   * @param environment the effective cleansing environment
   * @param executionMode the effective execution mode
   */
  public CleansingExecutionContext(final Session session,
          final CleansingExecutionEnvironment environment,
          final ExecutionMode executionMode)
  {
    // Values are stored without checks.
    this.session = session;
    this.executionMode = executionMode;
    this.environment = environment;
  }

  /**
   * Return the cleansing environment
   *
   * @return CleansingExecutionEnvironment
   */
  public CleansingExecutionEnvironment getExecutionEnvironment()
  {
    return this.environment;
  }

  /**
   * Returns the session in which the procedure is run
   *
   * @return the current session
   */
  public final Session getSession()
  {
    return this.session;
  }

  /**
   * Returns the current execution mode
   *
   * @return the current execution mode
   */
  public final ExecutionMode getExecutionMode()
  {
    return this.executionMode;
  }
}
