package com.valbenia.addon.hmfh;

import com.onwbp.adaptation.PrimaryKey;

import java.util.List;

/**
 * This interface represents the preferences of a table.
 * <p>
 * Instance of this interface include:
 * <ul>
 * <li>a primary key</li>
 * <li>the name of the table</li>
 * <li>fields information</li>
 * </ul>
 */
public interface TablePreference
{

  /**
   * Create a new field with its path when defining the preferences of a table in preference metadata
   * 
   * @param nodePath : path of the node to create in preference metadata
   * 
   * @return {@link FieldPreference FieldPreference} the field to be created
   */
  FieldPreference createNewFieldPreference(String nodePath);

  /**
   * @return {@link com.onwbp.adaptation.PrimaryKey PrimaryKey} of this table preference in preference metadata
   */
  PrimaryKey getTablePrimaryKey();

  /**
   * @param primaryKey : {@link com.onwbp.adaptation.PrimaryKey PrimaryKey} of this table preference in preference metadata
   */
  void setTablePrimaryKey(PrimaryKey primaryKey);

  /**
   * @return {@link String String} name of the table
   */
  String getTableName();

  /**
   * @param tableName : {@link String String} name of the table
   */
  void setTableName(String tableName);

  /**
   * Return all fields preference from this table preference.
   * 
   * @return {@link List List} of {@link FieldPreference FieldPreference}
   */
  List<FieldPreference> getFields();

  /**
   * Set fields preference belonging to this table preference.
   * 
   * @param fields : field preferences
   */
  void setFields(List<FieldPreference> fields);

  /**
   * Add a field preference to this table preference.
   * 
   * @param fieldPref the field preference to add
   */
  void add(FieldPreference fieldPref);

  /**
   * Return field preference from its name.
   * 
   * @param fieldName : field name (xPath wording)
   * 
   * @return {@link FieldPreference FieldPreference} or null value
   */
  FieldPreference getField(String fieldName);

  /**
   * @return {@link String String} representation in XML format
   */
  String toXML();
}
