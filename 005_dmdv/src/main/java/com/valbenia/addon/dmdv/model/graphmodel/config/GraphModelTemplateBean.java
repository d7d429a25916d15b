/*
 * Carries the style settings of a graph template: table colour, tooltip, link, association link,
 * synchronization, hover colour and display options, plus identity and timestamp fields. It can be
 * filled from a configuration record, from a GraphModelTemplate extension object, or left empty
 * through the no-argument constructor and populated field by field with setters. The two filling
 * routes handle absent display options differently: a missing record list gives all flags off,
 * while a null extension value gives the three default flags on.
 */
package com.valbenia.addon.dmdv.model.graphmodel.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Templates;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplate;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.AssociationLink;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.GraphModelLink;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.Synchronization;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.TableColor;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.Tooltip;

import java.util.Date;
import java.util.List;

import javax.json.bind.annotation.JsonbDateFormat;

public final class GraphModelTemplateBean {

  private String uuid;

  private String name;

  private TableColor table;

  private Tooltip tooltip;

  private GraphModelLink link;

  private AssociationLink associationLink;

  private Synchronization synchronization;

  private String hoverColor;

  private DisplayOption displayOption;

  /**
   * The JSON-B time-in-millis format writes and reads this date as epoch milliseconds instead of a
   * formatted string.
   */
  @JsonbDateFormat("##time-in-millis")
  private Date updatedDate;

  /**
   * No constructor assigns this flag, so it stays false unless setFromSavedGraph is called.
   */
  private boolean fromSavedGraph;

  /**
   * Leaves every field null or false, for use by JSON-B deserialization or by callers that fill
   * the bean with setters.
   */
  public GraphModelTemplateBean() {
  }

  public GraphModelTemplateBean(Adaptation templateRecord) {
    uuid = templateRecord.getString(_DataModelConfiguration_Templates._Uuid);
    name = templateRecord.getString(_DataModelConfiguration_Templates._Name);
    table = (TableColor) templateRecord.get(_DataModelConfiguration_Templates._Table);
    tooltip = (Tooltip) templateRecord.get(_DataModelConfiguration_Templates._Tooltip);
    link = (GraphModelLink) templateRecord.get(_DataModelConfiguration_Templates._Link);
    associationLink = (AssociationLink) templateRecord
        .get(_DataModelConfiguration_Templates._AssociationLink);
    synchronization = (Synchronization) templateRecord
        .get(_DataModelConfiguration_Templates._Synchronization);
    hoverColor = templateRecord.getString(_DataModelConfiguration_Templates._HoverColor);
    // Unchecked cast of the record's multi-valued display-option field. parse treats a null list
    // like an empty one.
    List<String> displayOptionList = (List<String>) templateRecord
        .get(_DataModelConfiguration_Templates._DisplayOptionsGroup_DisplayOption);
    displayOption = DisplayOption.parse(displayOptionList);
    updatedDate = (Date) templateRecord
        .get(_DataModelConfiguration_Templates._UpdatedDateTime);
  }

  /**
   * Each style that the template leaves null is replaced with a default-constructed bean, so these
   * fields are never null afterwards. uuid, name and updatedDate are not set on this path and
   * remain null.
   */
  public GraphModelTemplateBean(GraphModelTemplate template) {
    this.table = (template.getTableStyle() == null) ? new TableColor()
                                                    : new TableColor(template.getTableStyle());
    this.tooltip = template.getTooltipStyle() == null ? new Tooltip()
                                                      : new Tooltip(template.getTooltipStyle());
    this.link = (template.getLinkStyle() == null) ? new GraphModelLink()
                                                  : new GraphModelLink(template.getLinkStyle());
    // The association link is always a fresh default instance, because the extension template
    // supplies no value for it.
    this.associationLink = new AssociationLink();
    this.synchronization = (template.getSynchronizationStyle() == null) ? new Synchronization()
                                                                        : new Synchronization(template
                                                                            .getSynchronizationStyle());
    this.hoverColor = template.getHoverColor();
    // A null displayOptions value falls back to the no-argument DisplayOption, which has the three
    // default flags on.
    this.displayOption = template.getDisplayOptions() == null ? new DisplayOption()
                                                              : new DisplayOption(template
                                                                  .getDisplayOptions());
  }

  public String getUuid() {
    return uuid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public TableColor getTable() {
    return table;
  }

  public Tooltip getTooltip() {
    return tooltip;
  }

  public GraphModelLink getLink() {
    return link;
  }

  public Synchronization getSynchronization() {
    return synchronization;
  }

  public String getHoverColor() {
    return hoverColor;
  }

  public void setHoverColor(String hoverColor) {
    this.hoverColor = hoverColor;
  }

  public DisplayOption getDisplayOption() {
    return displayOption;
  }

  public void setDisplayOption(DisplayOption displayOption) {
    this.displayOption = displayOption;
  }

  public Date getUpdatedDate() {
    return updatedDate;
  }

  public void setUpdatedDate(Date updatedDate) {
    this.updatedDate = updatedDate;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setTable(TableColor table) {
    this.table = table;
  }

  public void setTooltip(Tooltip tooltip) {
    this.tooltip = tooltip;
  }

  public void setLink(GraphModelLink link) {
    this.link = link;
  }

  public void setSynchronization(Synchronization synchronization) {
    this.synchronization = synchronization;
  }

  public boolean isFromSavedGraph() {
    return fromSavedGraph;
  }

  public void setFromSavedGraph(boolean fromSavedGraph) {
    this.fromSavedGraph = fromSavedGraph;
  }

  public AssociationLink getAssociationLink() {
    return associationLink;
  }

  public void setAssociationLink(AssociationLink associationLink) {
    this.associationLink = associationLink;
  }

}
