/*
 * Plain mutable holder of three strings, all null until set and stored without checks.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

/**
 * One input data of a transformation function, as listed in the transformation table: its name,
 * its type (a schema type name without prefix) and its description.
 */
public final class InputDataBean
{
  private String name;

  /**
   * Kept as plain text; nothing here checks that it names a real schema type.
   */
  private String type;

  private String description;

  public String getName()
  {
    return name;
  }

  public void setName(final String name)
  {
    this.name = name;
  }

  public String getType()
  {
    return type;
  }

  public void setType(final String type)
  {
    this.type = type;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(final String description)
  {
    this.description = description;
  }
}
