package com.valbenia.addon.common.script;

import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;

import javax.script.Bindings;
import javax.script.CompiledScript;
import javax.script.SimpleBindings;

/**
 * 
 * Holds a compiled JavaScript and any error raised while compiling it.
 *
 */
final class ScriptCompiler {

  private boolean hasCompilationError = false;
  private CompiledScript script;
  private ScriptException exception = null;
  private final Date lastTimeOfModification;

  /**
   * @param lastTimeOfModification
   */
  public ScriptCompiler(Date lastTimeOfModification) {
    this.script = null;
    this.lastTimeOfModification = lastTimeOfModification;
  }

  protected void setCompiledScript(CompiledScript compiledScript) {
    this.script = compiledScript;

  }

  protected void setException(ScriptException exception) {
    this.exception = exception;
  }

  public void setCompilationError(boolean b) {
    this.hasCompilationError = b;

  }

  /**
   * @return hasCompilationError
   */
  public boolean hasCompilationError() {
    // An error counts if the flag was set or an exception was recorded.
    return this.hasCompilationError || this.exception != null;
  }

  /**
   * @return exception caught during compilation
   */
  public ScriptException getException() {
    return this.exception;
  }

  public Date getLastTimeOfModification() {
    return this.lastTimeOfModification;
  }

  /**
   * @return true if the script is ok
   */
  public boolean validateScript() {
    return true;
  }

  protected Object execute() throws ScriptException {
    // With no context the script runs with empty bindings, so it has no record, log or query.
    return execute(null);
  }

  /**
   * This method executes the javascript with bindings built from the given context.
   *
   * @param context
   * @return the result of the java script evaluation : could be anything => need to cast skillfully
   * @throws ScriptException
   *
   */
  protected Object execute(ScriptContext context) throws ScriptException {
    Bindings binding = new SimpleBindings();
    if (context != null) {
      if (context.getValueContext() == null) {
        binding.put("record", null);
      } else {
        Record record;
        // A RecordForUpdate is used only inside a transaction with an updatable value context;
        // otherwise a plain Record is used.
        if (context.isTransactionnal() && ValueContextForUpdate.class.isInstance(context.getValueContext())) {
          record = new RecordForUpdate(context.getCurrentRecord(), (ValueContextForUpdate) context.getValueContext(),
              context);
        } else {
          record = new Record(context.getValueContext(), context);
        }

        binding.put("record", record.getBean(context.isUseCache()));
      }
      binding.put("log", new ScriptLogger());
      binding.put("query", new Query(context));
      // These are added last, so caller bindings replace record, log or query of the same name.
      binding.putAll(context.getBindings());
    }

    return executeScript(binding);
  }

  protected Object executeScript(Bindings binding) throws ScriptException {
    try {
      // This requires setCompiledScript to have been called. Engine errors are rethrown wrapped in
      // this package's ScriptException.
      return this.script.eval(binding);
    } catch (javax.script.ScriptException exception) {
      throw new ScriptException(exception);
    }
  }

}
