/*
 * Carries the data set, session, schema node and permission scope that
 * RuleController.getAccessPermission receives when it works out an access permission. The object
 * is a mutable holder. The four-argument constructor fills every field at once. The empty
 * constructor leaves all four null until the matching setters run, so code that builds it empty
 * must call each setter before handing it on.
 */
package com.valbenia.addon.rpfl.controller;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.rpfl.PermissionExecutionContext;
import com.valbenia.addon.rpfl.PermissionScope;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/**
 * Access Permission Execution Context
 */
public final class AccessPermissionExecutionContext implements PermissionExecutionContext {
  
  private Adaptation adaptation;
  private SchemaNode node;
  private Session session;
  private PermissionScope scope;
  
  public AccessPermissionExecutionContext(
      final Adaptation adaptation,
      final Session session,
      final SchemaNode node,
      final PermissionScope scope) {
    
    this.adaptation = adaptation;
    this.session = session;
    this.node = node;
    this.scope = scope;
    
  }
  
  /**
   * Every getter returns null until its setter has been called.
   */
  public AccessPermissionExecutionContext(){
  }
  
  /**
   * The scope that the permission is requested for
   * @return a corresponding PermissionScope
   */
  public PermissionScope getScope(){
    return this.scope;
  }
  
  public SchemaNode getSchemaNode(){
    return this.node;
  }
  
  public Adaptation getAdaptation(){
    return this.adaptation;
  }
  
  public Session getSession(){
    return this.session;
  }

  public void setSchemaNode(SchemaNode node) {
    this.node = node;
  }

  public void setAdaptation(Adaptation adaptation) {
    this.adaptation = adaptation;
  }

  public void setSession(Session session) {
    this.session = session;
  }

  public void setScope(PermissionScope scope) {
    this.scope = scope;
  }

}
