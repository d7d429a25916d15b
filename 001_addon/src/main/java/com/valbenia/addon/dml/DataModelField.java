package com.valbenia.addon.dml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

/**
 * Define field data in data model.
 * 
 *
 */
public final class DataModelField
{

  /** Field name. */
  private String name;

  /** Schema Type Name of field. */
  private SchemaTypeName schemaTypeName;

  /** Message label of field. */
  private UserMessage label;

  /** Message description of field. */
  private UserMessage description;

  /** Is field a primary key? */
  private boolean primaryKey;

  /** Order number of field in data model table. */
  private int order;

  /**
   * Group path of field in XSD.
   */
  private String groupPath;

  /**
   * XSD path of field.
   */
  private String xsdPath;

  /**
   * XSD name of field.
   */
  private String xsdName;

  /**
   * Initiate new instance with regard to field name and field schema type name.
   * 
   * @param name field name
   * @param schemaTypeName field schema type name
   */
  public DataModelField(
    String name,
    SchemaTypeName schemaTypeName)
  {
    // Only name and type are set here. Label, description and paths stay null, primaryKey stays
    // false and order stays 0 until their setters run.
    this.name = name;
    this.schemaTypeName = schemaTypeName;
  }

  /**
   * Get field name.
   * 
   * @return field name
   */
  public String getName()
  {
    return name;
  }

  /**
   * Set field name.
   * 
   * @param name field name
   */
  public void setName(
    String name)
  {
    this.name = name;
  }

  /**
   * Get field label.
   * 
   * @return field label
   */
  public UserMessage getLabel()
  {
    return label;
  }

  /**
   * Set field label.
   * 
   * @param label field label
   */
  public void setLabel(
    UserMessage label)
  {
    this.label = label;
  }

  /**
   * Get field description.
   * 
   * @return field description
   */
  public UserMessage getDescription()
  {
    return description;
  }

  /**
   * Set field description.
   * 
   * @param description field description
   */
  public void setDescription(
    UserMessage description)
  {
    this.description = description;
  }

  /**
   * Get schema type name of field.
   * 
   * @return schema type name of field
   */
  public SchemaTypeName getSchemaTypeName()
  {
    return schemaTypeName;
  }

  /**
   * Set schema type name of field.
   * 
   * @param schemaTypeName schema type name of field
   */
  public void setSchemaTypeName(
    SchemaTypeName schemaTypeName)
  {
    this.schemaTypeName = schemaTypeName;
  }

  /**
   * Indicate field is a primary key.
   * 
   * @return is field a primary key
   */
  protected boolean isPrimaryKey()
  {
    // The class is final, so these protected members act as package access. Code in other packages
    // reaches them through DataModelFieldBridge.
    return primaryKey;
  }

  /**
   * Mark field as a primary key
   * 
   * @param primaryKey is field a primary key
   */
  protected void setPrimaryKey(
    boolean primaryKey)
  {
    this.primaryKey = primaryKey;
  }

  /**
   * Return order number of field in data model table.
   * 
   * @return order number of field in data model table
   */
  protected int getOrder()
  {
    // Order is excluded from equals and hashCode. Two fields that differ only in order compare
    // equal.
    return order;
  }

  /**
   * Define order number of field in data model table.
   * 
   * @param order order number of field in data model table
   */
  protected void setOrder(
    int order)
  {
    this.order = order;
  }

  /**
   * Return group path of field in XSD.
   * 
   * @return group path of field in XSD
   */
  protected String getGroupPath()
  {
    return groupPath;
  }

  /**
   * Define group path of field in XSD.
   * 
   * @param groupPath group path of field in XSD
   */
  protected void setGroupPath(
    String groupPath)
  {
    this.groupPath = groupPath;
  }

  /**
   * Return XSD path of field.
   * 
   * @return XSD path of field
   */
  protected String getXsdPath()
  {
    return xsdPath;
  }

  /**
   * Define XSD path of field.
   * 
   * @param xsdPath XSD path of field
   */
  protected void setXsdPath(
    String xsdPath)
  {
    this.xsdPath = xsdPath;
  }

  /**
   * Return XSD name of field.
   * 
   * @return XSD name of field
   */
  protected String getXsdName()
  {
    return xsdName;
  }

  /**
   * Define XSD name of field.
   * 
   * @param xsdName XSD name of field
   */
  protected void setXsdName(
    String xsdName)
  {
    this.xsdName = xsdName;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    // This hashes the same fields that equals compares, and order is left out of both. Every field
    // used has a setter, so changing one after the object is stored in a hash-based collection
    // changes its hash.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.description == null) ? 0 : this.description.hashCode());
    result = prime * result + ((this.groupPath == null) ? 0 : this.groupPath.hashCode());
    result = prime * result + ((this.label == null) ? 0 : this.label.hashCode());
    result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    result = prime * result + (this.primaryKey ? 1231 : 1237);
    result = prime * result + ((this.schemaTypeName == null) ? 0 : this.schemaTypeName.hashCode());
    result = prime * result + ((this.xsdName == null) ? 0 : this.xsdName.hashCode());
    result = prime * result + ((this.xsdPath == null) ? 0 : this.xsdPath.hashCode());
    return result;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(
    Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Because the class is final, this exact-class check behaves like instanceof.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    DataModelField other = (DataModelField) obj;
    // A null field equals only a null field. A non-null field is compared with equals.
    if (this.description == null)
    {
      if (other.description != null)
      {
        return false;
      }
    }
    else if (!this.description.equals(other.description))
    {
      return false;
    }
    if (this.groupPath == null)
    {
      if (other.groupPath != null)
      {
        return false;
      }
    }
    else if (!this.groupPath.equals(other.groupPath))
    {
      return false;
    }
    if (this.label == null)
    {
      if (other.label != null)
      {
        return false;
      }
    }
    else if (!this.label.equals(other.label))
    {
      return false;
    }
    if (this.name == null)
    {
      if (other.name != null)
      {
        return false;
      }
    }
    else if (!this.name.equals(other.name))
    {
      return false;
    }
    if (this.primaryKey != other.primaryKey)
    {
      return false;
    }
    if (this.schemaTypeName == null)
    {
      if (other.schemaTypeName != null)
      {
        return false;
      }
    }
    else if (!this.schemaTypeName.equals(other.schemaTypeName))
    {
      return false;
    }
    if (this.xsdName == null)
    {
      if (other.xsdName != null)
      {
        return false;
      }
    }
    else if (!this.xsdName.equals(other.xsdName))
    {
      return false;
    }
    if (this.xsdPath == null)
    {
      if (other.xsdPath != null)
      {
        return false;
      }
    }
    else if (!this.xsdPath.equals(other.xsdPath))
    {
      return false;
    }
    return true;
  }
}
