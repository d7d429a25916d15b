package com.valbenia.addon.rpfl;

import com.valbenia.addon.common.script.ScriptDictionary;

import java.util.HashMap;
import java.util.Map;

public final class RpflScriptDictionary extends ScriptDictionary
{
  /**
   * Keyword use when a permission user want to hide a table or column. 
   * Example :{@value}
   */
  public final static String HIDDEN = "HIDDEN"; //$NON-NLS-1$
    
  /**
   * Keyword use when a permission user want to make readonly a table or column.
   * Example :{@value}
   */
  public final static String READONLY = "READONLY"; //$NON-NLS-1$
    
  /**
   * Keyword use when a permission user want to make write possible on a table or column.
   * Example :{@value} 
   */
  public final static String READWRITE = "READWRITE"; //$NON-NLS-1$
	
  /**
   * Keyword use when a permission user want to make action disable.
   * Example :{@value} 
   */
  public final static String DISABLE = "DISABLE"; //$NON-NLS-1$
    
  /**
   * Keyword use when a permission user want to make action enable. 
   * Example :{@value} 
   */
  public final static String ENABLE = "ENABLE"; //$NON-NLS-1$

  @Override
  public String getModuleName()
  {
    // Module identifier reported to ScriptDictionary.
    return "ebx-addon-rpfl"; //$NON-NLS-1$
  }
  
  @SuppressWarnings("rawtypes")
  @Override
  public Map<String,Class> getKeywordMapping()
  {
    // A new map is built on every call, so a caller may modify it without affecting later calls.
    Map<String, Class> beanMapping = new HashMap<String, Class>();
    // Keys repeat the values of the constants above as literals. Renaming a keyword means changing
    // both. All five keywords map to ScriptPermission.
    beanMapping.put("HIDDEN", ScriptPermission.class); //$NON-NLS-1$
    beanMapping.put("READONLY", ScriptPermission.class); //$NON-NLS-1$
    beanMapping.put("READWRITE", ScriptPermission.class); //$NON-NLS-1$
    beanMapping.put("DISABLE", ScriptPermission.class); //$NON-NLS-1$
    beanMapping.put("ENABLE", ScriptPermission.class); //$NON-NLS-1$

    return beanMapping;
  }
}
