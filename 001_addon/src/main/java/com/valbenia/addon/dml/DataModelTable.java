/*
 * Describes one table of a generated data model. Only the name is required at construction; label,
 * description, fields and XSD placement are set later through setters. The fields list is created
 * lazily, and the placement values are protected, so only this package and subclasses can read or
 * write them.
 */
package com.valbenia.addon.dml;

import com.onwbp.base.text.UserMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the data model to generate: its name, label, description and fields, and where it
 * stands in the XSD (group path, XSD path and name, order).
 */
public final class DataModelTable
{

  private String name;

  private UserMessage label;

  private UserMessage description;

  private List<DataModelField> fields;

  /**
   * Stays 0 until setOrder is called.
   */
  private int order;

  private String groupPath;

  private String xsdPath;

  private String xsdName;

  public DataModelTable(
    String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public void setName(
    String name)
  {
    this.name = name;
  }

  public UserMessage getLabel()
  {
    return label;
  }

  public void setLabel(
    UserMessage label)
  {
    this.label = label;
  }

  public UserMessage getDescription()
  {
    return description;
  }

  public void setDescription(
    UserMessage description)
  {
    this.description = description;
  }

  /**
   * Creates and keeps an empty list on the first call when none was set, so callers can add to the
   * returned list directly. After setFields(null), the next call builds a fresh empty list.
   */
  public List<DataModelField> getFields()
  {
    if (fields == null)
    {
      fields = new ArrayList<DataModelField>();
    }
    return fields;
  }

  public void setFields(
    List<DataModelField> fields)
  {
    this.fields = fields;
  }

  protected int getOrder()
  {
    return order;
  }

  protected void setOrder(
    int order)
  {
    this.order = order;
  }

  protected String getGroupPath()
  {
    return groupPath;
  }

  protected void setGroupPath(
    String groupPath)
  {
    this.groupPath = groupPath;
  }

  protected String getXSDPath()
  {
    return xsdPath;
  }

  protected void setXSDPath(
    String xsdPath)
  {
    this.xsdPath = xsdPath;
  }

  protected String getXSDName()
  {
    return xsdName;
  }

  protected void setXSDName(
    String xsdName)
  {
    this.xsdName = xsdName;
  }

}
