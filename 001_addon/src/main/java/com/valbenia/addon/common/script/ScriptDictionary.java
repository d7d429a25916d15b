/*
 * Base for a named group of script keywords: subclasses give a module name and a map from keyword
 * to Java class, and the constants hold shared keyword names. Equality and hashing depend only on
 * the concrete class and the module name.
 */
package com.valbenia.addon.common.script;

import java.util.Map;

public abstract class ScriptDictionary 
{
    public static final String RECORD = "record";
    public static final String LOG = "log";
    public static final String VALIDATION = "validation";
    public static final String QUERY = "query";
    public static final String DATASET = "dataset";
    public static final String NODE = "node";
    public static final String SESSION = "session";
    
    public abstract String getModuleName();
    
    public abstract Map<String, Class> getKeywordMapping();
    
    @Override
    public final int hashCode(){
        return this.getModuleName().hashCode();    
    }   
    
    @Override
    public final boolean equals(Object obj) {
        if(obj == null){
            return false;
        }else if(!this.getClass().equals(obj.getClass())) {
            return false;
        }
        // Two instances of the same subclass with equal module names compare equal even when their
        // keyword maps differ.
        return this.getModuleName().equals(((ScriptDictionary)obj).getModuleName()) ;
     }
}
