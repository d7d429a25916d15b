/*
 * Holds what RuleController.getActionPermission needs to decide an action permission for a named
 * service: the service name, data set, session and schema node, plus a default permission. The
 * full constructor fills all of these and sets the default to the enabled permission. The empty
 * constructor leaves every field null, the default included, so anything built that way must have
 * its values set before use.
 */
package com.valbenia.addon.rpfl.controller;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.rpfl.PermissionExecutionContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

/**
 * Action Permission Execution Context
 */
public final class ActionPermissionExecutionContext implements PermissionExecutionContext {
  
  private Adaptation adaptation = null;
  private SchemaNode node = null;
  private Session session = null;
  private String serviceName;
  private ActionPermission defaultPermission;
  
  public ActionPermissionExecutionContext(
      final String serviceName,
      final Adaptation adaptation,
      final Session session,
      final SchemaNode node) {    
    
    this.serviceName = serviceName;
    this.adaptation = adaptation;
    this.session = session;
    this.node = node;
    // Any context made with this constructor reports the enabled permission from
    // getDefaultPermission until setDefaultPermission replaces it.
    this.defaultPermission = ActionPermission.getEnabled();

  }
  
  /**
   * Unlike the other constructor this one sets no default, so getDefaultPermission returns null
   * until a setter runs.
   */
  public ActionPermissionExecutionContext(){
  }

  /**
   * Retrieves the name of the service
   * @return the name of the service being assigned a permission
   */
  public String getServiceName(){
    return this.serviceName;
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
  
  /**
   * Returns the DEFAULT permission
   * @return The default permission
   */
  public ActionPermission getDefaultPermission(){
    return this.defaultPermission;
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

  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  public void setDefaultPermission(ActionPermission defaultPermission) {
    this.defaultPermission = defaultPermission;
  }

}
