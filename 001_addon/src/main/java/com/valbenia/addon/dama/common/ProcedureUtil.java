/*
 * Runs Procedure callbacks inside a ProgrammaticService created for a given session and adaptation
 * home. execute turns a failed ProcedureResult into a thrown OperationException, while
 * executeWithoutWait drops the result. executeWithReturn also carries the callback's value out of
 * the procedure.
 */
package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public class ProcedureUtil
{

  /**
   * The ProcedureResult is discarded, so a failure here raises nothing to the caller.
   */
  public static void executeWithoutWait(Session session, AdaptationHome adaptationHome,
      Procedure function)
  {
    ProgrammaticService ps = ProgrammaticService.createForSession(session, adaptationHome);
    ps.execute(function);
  }

  public static void execute(Session session, AdaptationHome adaptationHome, Procedure function)
      throws OperationException
  {
    requireNonError(executeSafely(session, adaptationHome, function));
  }

  /**
   * Rethrows the exception stored in the failed result rather than wrapping it.
   */
  private static void requireNonError(ProcedureResult procedureResult) throws OperationException
  {
    if (procedureResult.hasFailed())
    {
      throw procedureResult.getException();
    }
  }

  private static ProcedureResult executeSafely(Session session, AdaptationHome adaptationHome,
      Procedure function)
  {
    ProgrammaticService ps = ProgrammaticService.createForSession(session, adaptationHome);
    return ps.execute(function);
  }

  public static <T> T executeWithReturn(Session session, AdaptationHome adaptationHome,
      ProcedureWithReturn<T> function) throws OperationException
  {
    ProgrammaticService ps = ProgrammaticService.createForSession(session, adaptationHome);
    // A list is used because the lambda cannot assign a local variable; it holds the value once
    // the procedure has run.
    List<T> result = new ArrayList<>();
    requireNonError(ps.execute(context -> {
      result.add(function.execute(context));
    }));
    // Reached only when requireNonError did not throw, which is why the value is read from index 0
    // at this point.
    return result.get(0);
  }

  /**
   * Unlike a plain Procedure, this callback returns a value, and it may throw any checked
   * exception.
   */
  public interface ProcedureWithReturn<T>
  {
    T execute(ProcedureContext procedureContext) throws Exception;
  }

}
