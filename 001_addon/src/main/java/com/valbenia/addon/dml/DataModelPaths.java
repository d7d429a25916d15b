/*
 * Holds the schema paths of the data model dataset that stores data models as records. Each nested
 * class stands for one table: a private absolute node path built from the root or group constants,
 * returned by getPathInSchema, plus record-relative field paths parsed with a leading "./".
 * DataModelAccessUtils passes _DataModel.getPathInSchema() to the dataset to reach the table, and
 * DataModelNameAdaptationFilter reads _DataModel._Name from each record. Fields of an interface
 * are implicitly public, static and final, and its nested classes are implicitly public and
 * static, so every constant here is reachable from anywhere.
 */
package com.valbenia.addon.dml;

import com.valbenia.schema.Path;

/**
 * Contain paths in OOTB data model as data. Paths are organized in hierarchy structure of OOTB data
 * model.
 * 
 *
 */
public interface DataModelPaths
{
  // Root of the data model schema
  static final Path _Root = Path.parse("/root");

  // Permission group
  static final Path _Permission = _Root.add("Permission");

  // Reference group, holding the data type mapping
  static final Path _Reference = _Root.add("Reference");

  /**
   * Paths of the data model table.
   *
   */
  static final class _DataModel
  {
    // Getting the node path
    private static final Path _DataModel = _Root.add("DataModel");

    /**
     * Returns the absolute path /root/DataModel, built as _Root plus "DataModel", which
     * DataModelAccessUtils uses to open the table in the dataset.
     */
    public static Path getPathInSchema()
    {
      return _DataModel;
    }

    /**
     * Paths from here on are relative to a record of this table, so they are resolved against a
     * record and not against the dataset root.
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * DataModelNameAdaptationFilter reads this value with getString and compares it by equals to
     * the searched name, so a record whose name is unset never matches.
     */
    public static final Path _Name = Path.parse("./name");

    public static final Path _LabelAndDescription = Path.parse("./labelAndDescription");

    /**
     * Nested paths repeat the full relative prefix of their parent group, so renaming a group node
     * means updating every path built on it.
     */
    public static final Path _LabelAndDescription_LocalizedDocumentations = Path
      .parse("./labelAndDescription/localizedDocumentations");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Locale = Path
      .parse("./labelAndDescription/localizedDocumentations/locale");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Label = Path
      .parse("./labelAndDescription/localizedDocumentations/label");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Description = Path
      .parse("./labelAndDescription/localizedDocumentations/description");

    /**
     * Parsed as a relative path like the others, so it names a node inside a data model record.
     */
    public static final Path _Tables = Path.parse("./tables");
  }

  /**
   * Paths of the table table.
   *
   */  
  static final class _Table
  {
    // Getting the node path
    private static final Path _Table = _Root.add("Table");

    /**
     * Returns /root/Table, a sibling of the data model table under the same root.
     */
    public static Path getPathInSchema()
    {
      return _Table;
    }

    // Foreign key to the data model
    public static final Path _FKDataModel = Path.parse("./FKDataModel");

    /**
     * Has the same relative text as the data model name path but is a separate constant, so it
     * must be resolved against a record of this table only.
     */
    public static final Path _Name = Path.parse("./name");

    public static final Path _GroupPath = Path.parse("./groupPath");

    public static final Path _XsdName = Path.parse("./xsdName");

    public static final Path _LabelAndDescription = Path.parse("./labelAndDescription");

    public static final Path _LabelAndDescription_LocalizedDocumentations = Path
      .parse("./labelAndDescription/localizedDocumentations");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Locale = Path
      .parse("./labelAndDescription/localizedDocumentations/locale");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Label = Path
      .parse("./labelAndDescription/localizedDocumentations/label");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Description = Path
      .parse("./labelAndDescription/localizedDocumentations/description");

    public static final Path _XsdPath = Path.parse("./xsdPath");

    public static final Path _FullPath = Path.parse("./fullPath");

    public static final Path _Order = Path.parse("./order");

    public static final Path _Fields = Path.parse("./fields");
  }

  /**
   * Paths of the field table.
   *
   */
  static final class _Field
  {
    // Getting the node path
    private static final Path _Field = _Root.add("Field");

    /**
     * Returns /root/Field, the third table built directly under the root.
     */
    public static Path getPathInSchema()
    {
      return _Field;
    }

    // Foreign key to the table
    public static final Path _FKTable = Path.parse("./FKTable");

    public static final Path _Name = Path.parse("./name");

    public static final Path _GroupPath = Path.parse("./groupPath");

    public static final Path _XsdName = Path.parse("./xsdName");

    /**
     * Relative node read from a field record; DataModelField keeps its own type as a
     * SchemaTypeName.
     */
    public static final Path _Type = Path.parse("./type");

    public static final Path _IsPrimaryKey = Path.parse("./isPrimaryKey");

    public static final Path _LabelAndDescription = Path.parse("./labelAndDescription");

    public static final Path _LabelAndDescription_LocalizedDocumentations = Path
      .parse("./labelAndDescription/localizedDocumentations");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Locale = Path
      .parse("./labelAndDescription/localizedDocumentations/locale");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Label = Path
      .parse("./labelAndDescription/localizedDocumentations/label");

    public static final Path _LabelAndDescription_LocalizedDocumentations_Description = Path
      .parse("./labelAndDescription/localizedDocumentations/description");

    public static final Path _XsdPath = Path.parse("./xsdPath");

    public static final Path _FullPath = Path.parse("./fullPath");

    public static final Path _Order = Path.parse("./order");
  }

  /**
   * Paths of the permission table.
   *
   */
  static final class _Permission_Permission
  {
    // Getting the node path
    private static final Path _Permission_Permission = _Permission.add("Permission");

    /**
     * Returns /root/Permission/Permission: the first segment is the group constant, the second is
     * the table node inside it.
     */
    public static Path getPathInSchema()
    {
      return _Permission_Permission;
    }

    public static final Path _UserProfile = Path.parse("./userProfile");

    public static final Path _IsDataModelerAvailable = Path.parse("./isDataModelerAvailable");
  }

  /**
   * Paths of the data type mapping table.
   *
   */
  static final class _Reference_DataTypeMapping
  {
    // Getting the node path
    private static final Path _Reference_DataTypeMapping = _Reference.add("DataTypeMapping");

    /**
     * Returns /root/Reference/DataTypeMapping, built from the reference group constant.
     */
    public static Path getPathInSchema()
    {
      return _Reference_DataTypeMapping;
    }

    /**
     * Node of a record in the mapping table, resolved against that record like the other relative
     * paths.
     */
    public static final Path _SchemaTypeName = Path.parse("./schemaTypeName");

    public static final Path _ValueInExcel = Path.parse("./valueInExcel");

    public static final Path _SqlDataType = Path.parse("./sqlDataType");
  }
}
