package com.valbenia.addon.dml;

/**
 * Provide ways to control the class <code>DataModelTable</code> so that the parameters in
 * <code>DataModelTable</code> still can be controlled by Dynamic Data Modeling without exporting to
 * public level.
 * 
 *
 */
public enum DataModelTableBridge
{
  /**
   * Enum singleton whose methods pass straight through to DataModelTable accessors in this
   * package, with no checks.
   */
  INSTANCE;

  /**
   * Get the order.
   * 
   * @param dmlTable the table
   * 
   * @return order
   */  
  public int getOrder(
    DataModelTable dmlTable)
  {
    return dmlTable.getOrder();
  }

  /**
   * Set the order.
   * 
   * @param dmlTable the table
   * @param order order
   */
  public void setOrder(
    DataModelTable dmlTable,
    int order)
  {
    dmlTable.setOrder(order);
  }

  /**
   * Get full path in schema.
   * 
   * @param dmlTable the table
   * 
   * @return full path in schema
   */  
  public String getFullPath(
    DataModelTable dmlTable)
  {
    // Same joining rule as DataModelFieldBridge.getFullPath: path, then SLASH, then name. A null
    // part becomes the text null.
    return dmlTable.getXSDPath() + DataModelConstant.SLASH + dmlTable.getXSDName();
  }

  /**
   * Get group path.
   * 
   * @param dmlTable the table
   * 
   * @return group path
   */
  public String getGroupPath(
    DataModelTable dmlTable)
  {
    return dmlTable.getGroupPath();
  }

  /**
   * Set group path.
   * 
   * @param dmlTable the table
   * @param groupPath group path
   */
  public void setGroupPath(
    DataModelTable dmlTable,
    String groupPath)
  {
    dmlTable.setGroupPath(groupPath);
  }

  /**
   * Get name of XSD complex type definition.
   * 
   * @param dmlTable the table
   * 
   * @return XSD name
   */
  public String getXSDName(
    DataModelTable dmlTable)
  {
    return dmlTable.getXSDName();
  }

  /**
   * Set name of XSD complex type definition.
   * 
   * @param dmlTable the table
   * @param xsdName XSD name
   */
  public void setXSDName(
    DataModelTable dmlTable,
    String xsdName)
  {
    dmlTable.setXSDName(xsdName);
  }

  /**
   * Get path of XSD complex type definition.
   * 
   * @param dmlTable the table
   * 
   * @return XSD path
   */
  public String getXSDPath(
    DataModelTable dmlTable)
  {
    return dmlTable.getXSDPath();
  }

  /**
   * Set path of XSD complex type definition.
   * 
   * @param dmlTable the table
   * @param xsdPath XSD path
   */
  public void setXSDPath(
    DataModelTable dmlTable,
    String xsdPath)
  {
    dmlTable.setXSDPath(xsdPath);
  }
}
