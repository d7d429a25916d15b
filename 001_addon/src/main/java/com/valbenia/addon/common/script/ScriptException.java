/*
 * Checked exception for failures to register, compile or run a script, built either from a message
 * or from an engine error.
 */
package com.valbenia.addon.common.script;

/**
 * A script cannot be registered, compiled or run.
 */
public class ScriptException extends Exception {

  private static final long serialVersionUID = 1L;

  public ScriptException(String message) {
    super(message);
  }

  /**
   * Wraps an error of the script engine.
   */
  public ScriptException(Throwable cause) {
    // The cause's message becomes this exception's message, so callers see the engine's text
    // without unwrapping. A null cause gives a null message and no cause rather than failing.
    super(cause == null ? null : cause.getMessage(), cause);
  }
}
