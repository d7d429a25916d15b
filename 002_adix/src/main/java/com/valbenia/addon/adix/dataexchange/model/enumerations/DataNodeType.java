package com.valbenia.addon.adix.dataexchange.model.enumerations;

/**
 * This class describes the different types of DataNodeType.
 * 
 */
public final class DataNodeType
{
  /**
   * Fixed label per type. The labels are free text, e.g. "Group of Fields", not identifiers.
   */
  private final String value;

  /**
   * The private constructor limits instances to the six constants below, which is why the
   * predicates compare with ==.
   */
  private DataNodeType(String val)
  {
    this.value = val;
  }

  /** The type of DataNode is TABLE */
  public static final DataNodeType TABLE = new DataNodeType("Table");

  /** The type of DataNode is FIELD */
  public static final DataNodeType FIELD = new DataNodeType("Field");

  /** The type of DataNode is GROUP_FIELD */
  public static final DataNodeType GROUP_FIELD = new DataNodeType("Group of Fields");

  /** The type of DataNode is COMPLEX */
  public static final DataNodeType COMPLEX = new DataNodeType("Complex Data Type");

  /** The type of DataNode is DOMAIN */
  public static final DataNodeType DOMAIN = new DataNodeType("Domain");

  /** The type of DataNode is NOT_EBX */
  public static final DataNodeType NOT_EBX = new DataNodeType("NotEBX");


  /**
   * Return true if is TABLE
   * 
   * @return boolean
   */
  public boolean isTable()
  {
    return this == TABLE;
  }

  /**
   * Return true if is FIELD
   * 
   * @return boolean
   */
  public boolean isField()
  {
    return this == FIELD;
  }
  
  /**
   * Return true if is GROUP_FIELD
   * 
   * @return boolean
   */
  public boolean isGroupField()
  {
    return this == GROUP_FIELD;
  }
  
  /**
   * Return true if is COMPLEX
   * 
   * @return boolean
   */
  public boolean isComplexType()
  {
    return this == COMPLEX;
  }

  /**
   * Return true if is DOMAIN
   * 
   * @return boolean
   */
  public boolean isDomain()
  {
    return this == DOMAIN;
  }
  
  /**
   * Return true if is NOT_EBX
   * 
   * @return boolean
   */
  public boolean isNotEBX()
  {
    return this == NOT_EBX;
  }

  /**
   * There is no parse from this string, so it serves as a label only.
   */
  public String getValue()
  {
    return this.value;
  }
}
