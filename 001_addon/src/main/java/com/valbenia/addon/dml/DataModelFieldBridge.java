package com.valbenia.addon.dml;

/**
 * Provide ways to control the class <code>DataModelField</code> so that the parameters in
 * <code>DataModelField</code> still can be controlled by Dynamic Data Modeling without exporting to
 * public level.
 * 
 *
 */
public class DataModelFieldBridge
{

  /**
   * Prevent instantiation.
   */
  private DataModelFieldBridge()
  {
  }

  /**
   * Get the primary key.
   * 
   * @param dmlField the field
   * @return is the primary key
   */
  public static boolean isPrimaryKey(
    DataModelField dmlField)
  {
    // These are public static pass-throughs to protected accessors with no checks. A null dmlField
    // throws NullPointerException.
    return dmlField.isPrimaryKey();
  }

  /**
   * Set the primary key.
   * 
   * @param dmlField the field
   * @param primaryKey is the primary key
   */
  public static void setPrimaryKey(
    DataModelField dmlField,
    boolean primaryKey)
  {
    dmlField.setPrimaryKey(primaryKey);
  }

  /**
   * Get the order.
   * 
   * @param dmlField the field
   * 
   * @return order
   */
  public static int getOrder(
    DataModelField dmlField)
  {
    return dmlField.getOrder();
  }

  /**
   * Set the order.
   * 
   * @param dmlField the field
   * @param order order
   */
  public static void setOrder(
    DataModelField dmlField,
    int order)
  {
    dmlField.setOrder(order);
  }

  /**
   * Get full path in schema.
   * 
   * @param dmlField the field
   * 
   * @return full path in schema
   */
  public static String getFullPath(
    DataModelField dmlField)
  {
    // This joins xsdPath, SLASH (the root path's format) and xsdName. For example, "/root/Group"
    // and "field" give "/root/Group" + SLASH + "field". If either part is unset, concatenation
    // inserts the text null.
    return dmlField.getXsdPath() + DataModelConstant.SLASH + dmlField.getXsdName();
  }

  /**
   * Get group path of field in XSD.
   *
   * @param dmlField the field
   * 
   * @return group path of field in XSD
   */
  public static String getGroupPath(
    DataModelField dmlField)
  {
    return dmlField.getGroupPath();
  }
  
  /**
   * Define group path of field in XSD.
   *
   * @param dmlField the field
   * @param groupPath group path of field in XSD
   */  
  public static void setGroupPath(
    DataModelField dmlField,
    String groupPath)
  {
    dmlField.setGroupPath(groupPath);
  }
  
  /**
   * Return XSD path of field.
   *
   * @param dmlField the field
   * 
   * @return XSD path of field
   */
  public static String getXsdPath(
    DataModelField dmlField)
  {
    return dmlField.getXsdPath();
  }
  
  /**
   * Define XSD path of field.
   *
   * @param dmlField the field
   * @param xsdPath XSD path of field
   */  
  public static void setXsdPath(
    DataModelField dmlField,
    String xsdPath)
  {
    dmlField.setXsdPath(xsdPath);
  }
  
  /**
   * Return XSD name of field.
   *
   * @param dmlField the field
   * 
   * @return XSD name of field
   */
  public static String getXsdName(
    DataModelField dmlField)
  {
    return dmlField.getXsdName();
  }
  
  /**
   * Define XSD name of field.
   *
   * @param dmlField the field
   * @param xsdName XSD name of field
   */  
  public static void setXsdName(
    DataModelField dmlField,
    String xsdName)
  {
    dmlField.setXsdName(xsdName);
  }
}
