/*
 * Bundles what RuleController.executeOnTrigger receives: the Hook stored as when, the value
 * context, the procedure context and the session, each null until its setter runs. Callers that
 * need an updatable context use getValueContextForUpdate rather than casting themselves.
 */
package com.valbenia.addon.rpfl.controller;

import com.valbenia.addon.rpfl.Hook;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

public final class ExecutionContextOnTrigger {

  private Hook when = null; 
  private ValueContext valueContext = null;
  private ProcedureContext pContext = null;
  private Session session = null;
  
  public ProcedureContext getProcedureContext(){
    return this.pContext;
  }
  
  public ValueContext getValueContext(){
    return this.valueContext;
  }
  public ValueContextForUpdate getValueContextForUpdate(){
    // isInstance is false for null, so this returns null both when no value context is set and
    // when the stored one is not a ValueContextForUpdate.
    if(ValueContextForUpdate.class.isInstance(valueContext)){
      return (ValueContextForUpdate)valueContext;
    }
    else{
      return null;
    }
  }

  public Hook getWhen() {
    return when;
  }

  public void setProcedureContext(ProcedureContext pContext) {
    this.pContext = pContext;
  }

  public void setValueContext(ValueContext valueContext) {
    this.valueContext = valueContext;
  }

  public void setWhen(Hook when) {
    this.when = when;
  }

  public void setSession(Session session) {
    this.session = session;
  }

  public Session getSession() {
    return this.session;
  }
  
}
