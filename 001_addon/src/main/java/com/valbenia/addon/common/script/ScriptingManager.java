/*
 * Runs JavaScript through one shared script engine, which setScriptEngine must install once before
 * anything is compiled. Each registered dictionary maps keywords to classes. A dictionary is
 * refused if it is already held or reuses a taken keyword; otherwise it adds editor completions
 * built from its classes' public @Completion methods. execute places the text of each included
 * library and the script inside a function _main_, calls it, compiles the result and caches it by
 * script key plus include list. Registering a library clears that cache, and the mutating methods
 * and execute synchronize on the single instance.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.utils.AddonStringUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptEngine;

/**
 * JavaScript Manager. This class offers a way to execute JavaScript within Java.
 */
public final class ScriptingManager {

  /**
   * Compiled scripts by script key followed by the includes of the context; an entry is reused
   * until the script reports a modification time later than the one it was compiled with, or a
   * library is registered.
   */
  private final Map<List<Script.ScriptKey>, ScriptCompiler> cache             = new HashMap<>();

  /**
   * Created eagerly, so the constructor's CommonDictionary keywords exist before any caller
   * registers its own.
   */
  private static final ScriptingManager                MANAGER                = new ScriptingManager();

  /**
   * Library scripts by key, read only by compile to inline a context's includes; an include key
   * with no entry here is skipped silently.
   */
  private final Map<Script.ScriptKey, Script>          libraries              = new HashMap<>();

  private final Set<ScriptDictionary>                  registeredDictionaries = new HashSet<>();

  /**
   * Keyword to the module name of the dictionary that claimed it; checkKeyword uses it to find
   * that dictionary again.
   */
  private final Map<String, String>                    registeredKeywords     = new HashMap<>();

  /**
   * Static and set once; compile casts it to Compilable, so the installed engine must implement
   * that interface.
   */
  private static ScriptEngine                          SCRIPT_ENGINE;

  /**
   * Only ever grows, and getCompletions hands out this live list rather than a copy.
   */
  private final List<ScriptCompletion>                 completions            = new ArrayList<>();

  /**
   * Only the first non-null engine is kept; any call after that throws.
   */
  public static synchronized void setScriptEngine(ScriptEngine scriptEngine) {
    if (SCRIPT_ENGINE != null) {
      throw new IllegalStateException("Already initialized.");
    }
    ScriptingManager.SCRIPT_ENGINE = scriptEngine;
  }

  private ScriptingManager() {
    try {
      this.registerDictionary(new CommonDictionary());
    } catch (ScriptException ex) {
    }
  }

  public static ScriptingManager getInstance() {
    return MANAGER;
  }

  public synchronized void registerDictionary(ScriptDictionary dictionary) throws ScriptException {
    if (registeredDictionaries.contains(dictionary)) {
      throw new ScriptException(
          "The dictionary for module " + dictionary.getModuleName() + " already exist!");
    }
    // Every keyword is checked before anything is stored, so a refused dictionary leaves no
    // keywords or completions behind.
    for (String keyword : dictionary.getKeywordMapping().keySet()) {
      if (registeredKeywords.containsKey(keyword))
        throw new ScriptException("The keyword " + keyword
            + " has been registered by module " + registeredKeywords.get(keyword));
    }
    registeredDictionaries.add(dictionary);
    for (String keyword : dictionary.getKeywordMapping().keySet()) {
      registeredKeywords.put(keyword, dictionary.getModuleName());
    }
    updateCompletion(dictionary);
  }

  public List<ScriptCompletion> getCompletions() {
    return this.completions;
  }

  /**
   * For each keyword, adds the bare keyword as a completion, then method completions from its
   * class and that class's direct superclass only; the keyword "record" uses RecordForUpdate
   * instead of its mapped class.
   */
  private void updateCompletion(ScriptDictionary dictionary) {
    Iterator<Map.Entry<String, Class>> iterator = dictionary.getKeywordMapping()
        .entrySet()
        .iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Class> keyword = iterator.next();
      completions.add(new ScriptCompletion(keyword.getKey()));
      Class clazz = keyword.getValue();
      String key = keyword.getKey();
      if ("record".equals(key)) {
        clazz = RecordForUpdate.class;
      }
      this.addMethodsToCompleter(key, clazz);
      if (clazz.getSuperclass() != null) {
        this.addMethodsToCompleter(key, clazz.getSuperclass());
      }
    }
  }

  /**
   * getDeclaredMethods sees only methods declared on this class, which is why the caller passes
   * the superclass separately.
   */
  private void addMethodsToCompleter(String keyword, Class clazz) {
    for (Method method : clazz.getDeclaredMethods()) {
      if (method.isAnnotationPresent(Completion.class)
          && Modifier.isPublic(method.getModifiers())) {
        String parameters = method.getAnnotation(Completion.class).Parameters();
        if (AddonStringUtils.isEmpty(parameters)) {
          Class<?>[] parameterTypes = method.getParameterTypes();
          // With no Parameters text, names are generated per parameter: two parameters give
          // "arg0,arg1," and the trailing comma is then cut, so a method named find completes as
          // "find(arg0,arg1)", and one with none as "find()".
          for (int i = 0; i < parameterTypes.length; i++) {
            parameters = parameters + "arg" + i + ",";
          }
          if (parameters.endsWith(",")) {
            parameters = parameters.substring(0, parameters.length() - 1);
          }
        }
        String value = method.getName() + "(" + parameters + ")";
        completions.add(new ScriptCompletion(value, value, keyword));
      }
    }
  }

  public void checkKeyword(String keyword, Object object) throws ScriptException {
    if (!registeredKeywords.containsKey(keyword)) {
      throw new ScriptException("The keyword " + keyword + " hasn't been registered!");
    }

    String moduleName = registeredKeywords.get(keyword);
    // Checks the object against the keyword's class in each dictionary whose module name owns the
    // keyword.
    for (ScriptDictionary dictionary : registeredDictionaries) {
      if (!dictionary.getModuleName().equals(moduleName)) {
        continue;
      }
      Class clazz = dictionary.getKeywordMapping().get(keyword);
      if (!clazz.isInstance(object)) {
        throw new ScriptException("The class for " + keyword
            + " is incorrect! The registered class is " + clazz.getName());
      }
    }
  }

  /**
   * Compile the script to check the syntax.
   * 
   * @param script
   * @throws ScriptException
   */
  public void validate(Script script) throws ScriptException {
    // Compiled without a context, so no libraries are included in the check.
    ScriptCompiler compiler = compile(script, null);
    if (compiler.hasCompilationError()) {
      throw compiler.getException();
    }
  }

  public synchronized void registerLibrary(Script script) throws ScriptException {
    // A later library with the same key replaces the earlier one, so no script compiled with
    // the earlier one is reused.
    this.libraries.put(script.getKey(), script);
    this.cache.clear();
  }

  public synchronized Object execute(Script script, ScriptContext context)
      throws ScriptException {
    // Key is the script key followed by the includes in order, e.g. script S with includes A, B
    // gives [S, A, B]; the same includes in another order make a separate entry.
    List<Script.ScriptKey> cacheKey = new ArrayList<>();
    cacheKey.add(script.getKey());
    if (context != null) {
      cacheKey.addAll(context.getIncludes());
    }
    ScriptCompiler compiler = this.cache.get(cacheKey);
    // Recompiles only when the script's modification time is strictly after the time stamped on
    // the cached compiler.
    if ((compiler == null)
        || script.getLastTimeOfModification().after(compiler.getLastTimeOfModification())) {

      long starttime = System.currentTimeMillis();
      compiler = this.compile(script, context);
      if (compiler.hasCompilationError()) {
        // The thrown exception carries only this fixed message, not the engine's error held by the
        // compiler.
        throw new com.valbenia.addon.common.script.ScriptException(
            "Script cannot compile.");
      } else {
        // Only successful compiles are cached, so a failing script is compiled again on every
        // call.
        this.cache.put(cacheKey, compiler);
      }

      if (CommonLogger.getLoggingCategory().isDebug()) {
        long duration = System.currentTimeMillis() - starttime;
        CommonLogger.getLoggingCategory().debug("\t[CP] Compile script:\t" + duration);
      }
    }

    long starttime = System.currentTimeMillis();
    // Runs the cached compiled script; context may be null here when called through the
    // one-argument overload.
    Object result = compiler.execute(context);
    if (CommonLogger.getLoggingCategory().isDebug()) {
      long duration = System.currentTimeMillis() - starttime;
      CommonLogger.getLoggingCategory().debug("\t[ES] Execute script:\t" + duration);
    }
    return result;
  }

  public synchronized Object execute(Script script) throws ScriptException {
    return this.execute(script, null);
  }

  protected ScriptCompiler compile(Script script) {
    return this.compile(script, null);
  }

  private ScriptCompiler compile(Script script, ScriptContext context) {
    // Stamped with the script's modification time as read now, which execute later compares
    // against.
    ScriptCompiler validator = new ScriptCompiler(script.getLastTimeOfModification());
    String textScript = script.getScript();
    // Empty text yields an error flag with no exception stored.
    if (AddonStringUtils.isEmpty(textScript)) {
      validator.setCompilationError(true);
      return validator;
    }

    Compilable engine = (Compilable) this.getEngine();
    try {
      StringBuilder finalScript = new StringBuilder();
      finalScript.append(this.getPredefinedFuncs());
      // Assembled as predefined text, "function _main_(){", each include's text, the script, then
      // "};_main_();"; pieces are joined with no separator, so the value of the closing call is
      // what the compiled script evaluates to.
      finalScript.append("function _main_(){");
      if (context != null) {
        for (Script.ScriptKey include : context.getIncludes()) {
          Script includeScript = libraries.get(include);
          if (includeScript == null)
            continue;
          finalScript.append(includeScript.getScript());
        }
      }
      finalScript.append(textScript);
      finalScript.append("};");
      finalScript.append("_main_();");
      CompiledScript cs = engine.compile(finalScript.toString());
      validator.setCompilationError(false);
      validator.setCompiledScript(cs);
      return validator;
    } catch (javax.script.ScriptException ex) {
      // A syntax error is wrapped and stored on the compiler, which is returned instead of thrown.
      validator.setException(new ScriptException(ex));
      return validator;
    }
  }

  private String getPredefinedFuncs() {
    StringBuilder predefinedFuncs = new StringBuilder();
    return predefinedFuncs.toString();
  }

  public ScriptEngine getEngine() {
    return SCRIPT_ENGINE;
  }
}
