/*
 * Base for script-facing objects, holding the script context given at construction.
 */
package com.valbenia.addon.common.script;

public abstract class ScriptObject 
{
    protected final ScriptContext scriptContext;

    protected ScriptObject(ScriptContext scriptContext) {
        this.scriptContext = scriptContext;
    }
}
