/*
 * Pairs a NodeTemplate with the two strings that say where it applies; the three fields are
 * independent and none is filled by default.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.template.bean.NodeTemplate;

/**
 * The node template of one table, named by its data model and table path.
 */
public final class NodeTemplateBean {

  private NodeTemplate template;

  /**
   * The table and model strings are plain text that nothing here parses or checks.
   */
  private String table;

  private String model;

  public NodeTemplate getTemplate() {
    return template;
  }

  public void setTemplate(NodeTemplate template) {
    this.template = template;
  }

  public String getTable() {
    return table;
  }

  public void setTable(String table) {
    this.table = table;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }
}
