/*
 * Script dictionary for the ebx-addon-common module that maps each keyword visible to scripts onto
 * the Java type behind it.
 */
package com.valbenia.addon.common.script;

import java.util.HashMap;
import java.util.Map;

public final class CommonDictionary extends ScriptDictionary {

  @Override
  public String getModuleName() {
    return "ebx-addon-common";
  }

  @Override
  public Map<String, Class> getKeywordMapping() {
    // A new map is built on each call; record is typed only as Object.
    Map<String, Class> beanMapping = new HashMap<String, Class>();
    beanMapping.put("record", Object.class);
    beanMapping.put("log", ScriptLogger.class);
    beanMapping.put("validation", Validation.class);
    beanMapping.put("query", Query.class);
    beanMapping.put("dataset", Dataset.class);
    beanMapping.put("node", Node.class);
    beanMapping.put("session", ScriptSession.class);
    return beanMapping;
  }

}
