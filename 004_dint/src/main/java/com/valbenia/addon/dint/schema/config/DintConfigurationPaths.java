package com.valbenia.addon.dint.schema.config;

import com.valbenia.schema.Path;

/**
 * Schema paths of the data integration configuration data model.
 */
public interface DintConfigurationPaths {

  /**
   * The path to the '/DataIntegration' node.
   */
  Path _DataIntegration = Path.parse("/DataIntegration");
  
  /**
   * The path to the '/DataIntegration/VisualMapping' node.
   */
  Path _DataIntegration_VisualMapping = _DataIntegration.add("VisualMapping");

  /**
   * The path to the '/DataIntegration/VisualMapping/JobsDefinition' node.
   */
  Path _DataIntegration_VisualMapping_JobsDefinition = _DataIntegration_VisualMapping.add("JobsDefinition");

  /**
   * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job' occurrence.
   */
  final class _DataIntegration_VisualMapping_JobsDefinition_Job {

    /**
     * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job' occurrence.
     */
    private static final Path _DataIntegration_VisualMapping_JobsDefinition_Job = _DataIntegration_VisualMapping_JobsDefinition.add("Job");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The Job table lives under the JobsDefinition group, so its absolute path has four steps:
      // DataIntegration, VisualMapping, JobsDefinition, Job. Field names mix cases, for example
      // './job_uid', './Name' and './isPublished'. Each constant mirrors the schema spelling, and
      // a lookup with a different case finds a different or missing node.
      return _DataIntegration_VisualMapping_JobsDefinition_Job;
    }

    /**
    * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job/job_uid' node.
    */
    public static final Path _Job_uid = Path.parse("./job_uid");

    /**
    * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job/Name' node.
    */
    public static final Path _Name = Path.parse("./Name");

    /**
    * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job/Description' node.
    */
    public static final Path _Description = Path.parse("./Description");

    /**
    * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job/Owner' node.
    */
    public static final Path _Owner = Path.parse("./Owner");

    /**
    * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job/CreatedOn' node.
    */
    public static final Path _CreatedOn = Path.parse("./CreatedOn");

    /**
    * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job/LastModifiedOn' node.
    */
    public static final Path _LastModifiedOn = Path.parse("./LastModifiedOn");

    /**
    * The path to the '/DataIntegration/VisualMapping/JobsDefinition/Job/isPublished' node.
    */
    public static final Path _IsPublished = Path.parse("./isPublished");

  }

  
    
  /**
   * The path to the '/DataIntegration/VisualMapping/Position' node.
   */
  Path _DataIntegration_VisualMapping_Position = _DataIntegration_VisualMapping.add("Position");

  /**
   * The path to the '/DataIntegration/VisualMapping/Position/Layout' occurrence.
   */
  final class _DataIntegration_VisualMapping_Position_Layout {

    /**
     * The path to the '/DataIntegration/VisualMapping/Position/Layout' occurrence.
     */
    private static final Path _DataIntegration_VisualMapping_Position_Layout = _DataIntegration_VisualMapping_Position.add("Layout");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The Layout table is added to the Position group, giving
      // '/DataIntegration/VisualMapping/Position/Layout'. It is not related to the './position'
      // groups inside the Asset and Transform tables, which are relative groups within records.
      // Its coordinate and size leaves are capitalised ('./X', './Y', './Width', './Height'),
      // while its identifier and asset reference are './Layout_uid' and './asset'. Each spelling
      // must match the schema exactly.
      return _DataIntegration_VisualMapping_Position_Layout;
    }

    /**
    * The path to the '/DataIntegration/VisualMapping/Position/Layout/Layout_uid' node.
    */
    public static final Path _Layout_uid = Path.parse("./Layout_uid");

    /**
    * The path to the '/DataIntegration/VisualMapping/Position/Layout/asset' node.
    */
    public static final Path _Asset = Path.parse("./asset");

    /**
    * The path to the '/DataIntegration/VisualMapping/Position/Layout/X' node.
    */
    public static final Path _X = Path.parse("./X");

    /**
    * The path to the '/DataIntegration/VisualMapping/Position/Layout/Y' node.
    */
    public static final Path _Y = Path.parse("./Y");

    /**
    * The path to the '/DataIntegration/VisualMapping/Position/Layout/Width' node.
    */
    public static final Path _Width = Path.parse("./Width");

    /**
    * The path to the '/DataIntegration/VisualMapping/Position/Layout/Height' node.
    */
    public static final Path _Height = Path.parse("./Height");

  }

   

  /**
   * The path to the '/DataIntegration/VisualMapping/VisualMapping' occurrence.
   */
  final class _DataIntegration_VisualMapping_VisualMapping {

    /**
     * The path to the '/DataIntegration/VisualMapping/VisualMapping' occurrence.
     */
    private static final Path _DataIntegration_VisualMapping_VisualMapping = _DataIntegration_VisualMapping.add("VisualMapping");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The absolute path here repeats its group's name:
      // '/DataIntegration/VisualMapping/VisualMapping' has three steps and points to the table
      // inside the group. The interface constant _DataIntegration_VisualMapping has only two steps
      // and points to the group itself. Passing that group constant where this table path is
      // expected gives a different node, so this method is the only source for the table. The
      // fields below, such as './links' and './transformations', are relative and resolve against
      // a record of this table, not against the group.
      return _DataIntegration_VisualMapping_VisualMapping;
    }

    /**
    * The path to the '/DataIntegration/VisualMapping/VisualMapping/id' node.
    */
    public static final Path _Id = Path.parse("./id");

    /**
    * The path to the '/DataIntegration/VisualMapping/VisualMapping/asserts' node.
    */
    public static final Path _Asserts = Path.parse("./asserts");

    /**
    * The path to the '/DataIntegration/VisualMapping/VisualMapping/links' node.
    */
    public static final Path _Links = Path.parse("./links");

    /**
    * The path to the '/DataIntegration/VisualMapping/VisualMapping/transformations' node.
    */
    public static final Path _Transformations = Path.parse("./transformations");

  }

  /**
   * The path to the '/DataIntegration/VisualMapping/Asset' occurrence.
   */
  final class _DataIntegration_VisualMapping_Asset {

    /**
     * The path to the '/DataIntegration/VisualMapping/Asset' occurrence.
     */
    private static final Path _DataIntegration_VisualMapping_Asset = _DataIntegration_VisualMapping.add("Asset");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // Coordinates in this table live in a nested group with lower-case leaves, './position/x'
      // and './position/y'. The Layout table uses top-level upper-case leaves, './X' and './Y'.
      // Segment names are case-sensitive, so constants from one table cannot stand in for the
      // other. _Position addresses the group node itself, while _Position_X and _Position_Y
      // address the leaves inside it.
      return _DataIntegration_VisualMapping_Asset;
    }

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/asset_uid' node.
    */
    public static final Path _Asset_uid = Path.parse("./asset_uid");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/Job' node.
    */
    public static final Path _Job = Path.parse("./Job");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/Path' node.
    */
    public static final Path _Path = Path.parse("./Path");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/Name' node.
    */
    public static final Path _Name = Path.parse("./Name");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/Nature' node.
    */
    public static final Path _Nature = Path.parse("./Nature");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/assetType' node.
    */
    public static final Path _AssetType = Path.parse("./assetType");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/isPartOf' node.
    */
    public static final Path _IsPartOf = Path.parse("./isPartOf");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/fkVisualMapping' node.
    */
    public static final Path _FkVisualMapping = Path.parse("./fkVisualMapping");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/order' node.
    */
    public static final Path _Order = Path.parse("./order");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/position' node.
    */
    public static final Path _Position = Path.parse("./position");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/position/x' node.
    */
    public static final Path _Position_X = Path.parse("./position/x");

    /**
    * The path to the '/DataIntegration/VisualMapping/Asset/position/y' node.
    */
    public static final Path _Position_Y = Path.parse("./position/y");

  }

  /**
   * The path to the '/DataIntegration/VisualMapping/Link' occurrence.
   */
  final class _DataIntegration_VisualMapping_Link {

    /**
     * The path to the '/DataIntegration/VisualMapping/Link' occurrence.
     */
    private static final Path _DataIntegration_VisualMapping_Link = _DataIntegration_VisualMapping.add("Link");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // A link record names its two ends through separate fields: './startAsset' and './endAsset'
      // for assets, and './startTransform' and './endTransform' for transforms. Each transform end
      // also has an index field. The segment names, including './startTransformOuputIndex', are
      // used exactly as spelled. Changing a constant's string without changing the schema makes it
      // resolve to no node.
      return _DataIntegration_VisualMapping_Link;
    }

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/link_uid' node.
    */
    public static final Path _Link_uid = Path.parse("./link_uid");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/Job' node.
    */
    public static final Path _Job = Path.parse("./Job");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/startAsset' node.
    */
    public static final Path _StartAsset = Path.parse("./startAsset");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/endAsset' node.
    */
    public static final Path _EndAsset = Path.parse("./endAsset");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/startTransformOuputIndex' node.
    */
    public static final Path _StartTransformOuputIndex = Path.parse("./startTransformOuputIndex");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/startTransform' node.
    */
    public static final Path _StartTransform = Path.parse("./startTransform");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/endTransform' node.
    */
    public static final Path _EndTransform = Path.parse("./endTransform");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/order' node.
    */
    public static final Path _Order = Path.parse("./order");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/fkVisualMapping' node.
    */
    public static final Path _FkVisualMapping = Path.parse("./fkVisualMapping");

    /**
    * The path to the '/DataIntegration/VisualMapping/Link/endTransformInputIndex' node.
    */
    public static final Path _EndTransformInputIndex = Path.parse("./endTransformInputIndex");

  }

  /**
   * The path to the '/DataIntegration/VisualMapping/Transform' occurrence.
   */
  final class _DataIntegration_VisualMapping_Transform {

    /**
     * The path to the '/DataIntegration/VisualMapping/Transform' occurrence.
     */
    private static final Path _DataIntegration_VisualMapping_Transform = _DataIntegration_VisualMapping.add("Transform");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // This visual-mapping table shares field names with the reference-data
      // TransformationFunction table, such as './name', './description' and the parameters group.
      // The two are different tables with different absolute paths. Here the parameters group has
      // only parameterName, type and value, with no description leaf. The coordinates sit in
      // './position', as in Asset.
      return _DataIntegration_VisualMapping_Transform;
    }

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/description' node.
    */
    public static final Path _Description = Path.parse("./description");
    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/transformationFunction' node.
    */
    public static final Path _TransformationFunction = Path.parse("./transformationFunction");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/fkVisualMapping' node.
    */
    public static final Path _FkVisualMapping = Path.parse("./fkVisualMapping");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/parameters' node.
    */
    public static final Path _Parameters = Path.parse("./parameters");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/parameters/parameterName' node.
    */
    public static final Path _Parameters_ParameterName = Path.parse("./parameters/parameterName");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/parameters/type' node.
    */
    public static final Path _Parameters_Type = Path.parse("./parameters/type");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/parameters/value' node.
    */
    public static final Path _Parameters_Value = Path.parse("./parameters/value");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/position' node.
    */
    public static final Path _Position = Path.parse("./position");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/position/x' node.
    */
    public static final Path _Position_X = Path.parse("./position/x");

    /**
    * The path to the '/DataIntegration/VisualMapping/Transform/position/y' node.
    */
    public static final Path _Position_Y = Path.parse("./position/y");

  }

  
  /**
   * The path to the '/DataIntegration/ReferenceData' node.
   */
  Path _DataIntegration_ReferenceData = _DataIntegration.add("ReferenceData");

  /**
   * The path to the '/DataIntegration/ReferenceData/ApplicationType' occurrence.
   */
  final class _DataIntegration_ReferenceData_ApplicationType {

    /**
     * The path to the '/DataIntegration/ReferenceData/ApplicationType' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_ApplicationType = _DataIntegration_ReferenceData.add("ApplicationType");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The absolute path is built by appending 'ApplicationType' to the ReferenceData group,
      // giving '/DataIntegration/ReferenceData/ApplicationType'. The field constants below start
      // with './' and resolve against a record of this table, not against the absolute path.
      return _DataIntegration_ReferenceData_ApplicationType;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/ApplicationType/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/ReferenceData/ApplicationType/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/ApplicationType/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/ApplicationType/builtIn' node.
    */
    public static final Path _BuiltIn = Path.parse("./builtIn");

  }

  /**
   * The path to the '/DataIntegration/ReferenceData/DataType' occurrence.
   */
  final class _DataIntegration_ReferenceData_DataType {

    /**
     * The path to the '/DataIntegration/ReferenceData/DataType' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_DataType = _DataIntegration_ReferenceData.add("DataType");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // This table's path is '/DataIntegration/ReferenceData/DataType', three steps from the root.
      // The field constants are relative to a record and share leaf names such as './uuid' and
      // './code' with other reference tables. Only the class they are taken from ties them to this
      // table.
      return _DataIntegration_ReferenceData_DataType;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/DataType/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/ReferenceData/DataType/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/DataType/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/DataType/sqlDataTypes' node.
    */
    public static final Path _SqlDataTypes = Path.parse("./sqlDataTypes");

  }

  

  /**
   * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType' occurrence.
   */
  final class _DataIntegration_ReferenceData_TransformationFunctionType {

    /**
     * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_TransformationFunctionType = _DataIntegration_ReferenceData.add("TransformationFunctionType");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The description group nests a localizedDocumentations node with locale, label and
      // description leaves. All three are addressed from the record root. For example,
      // _Description_LocalizedDocumentations_Label is
      // './description/localizedDocumentations/label', three steps below the record.
      return _DataIntegration_ReferenceData_TransformationFunctionType;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/description' node.
    */
    public static final Path _Description = Path.parse("./description");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/description/localizedDocumentations' node.
    */
    public static final Path _Description_LocalizedDocumentations = Path.parse("./description/localizedDocumentations");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/description/localizedDocumentations/locale' node.
    */
    public static final Path _Description_LocalizedDocumentations_Locale = Path.parse("./description/localizedDocumentations/locale");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/description/localizedDocumentations/label' node.
    */
    public static final Path _Description_LocalizedDocumentations_Label = Path.parse("./description/localizedDocumentations/label");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/description/localizedDocumentations/description' node.
    */
    public static final Path _Description_LocalizedDocumentations_Description = Path.parse("./description/localizedDocumentations/description");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunctionType/builtIn' node.
    */
    public static final Path _BuiltIn = Path.parse("./builtIn");

  }

  /**
   * The path to the '/DataIntegration/ReferenceData/TransformationFunction' occurrence.
   */
  final class _DataIntegration_ReferenceData_TransformationFunction {

    /**
     * The path to the '/DataIntegration/ReferenceData/TransformationFunction' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_TransformationFunction = _DataIntegration_ReferenceData.add("TransformationFunction");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // Both the description group and the parameters group of this table have a leaf named
      // description. _Description_LocalizedDocumentations_Description is
      // './description/localizedDocumentations/description' and _Parameters_Description is
      // './parameters/description'. The Java names keep the full group prefix so the two are not
      // mixed up. Unlike TransformationFunctionType, this table also has a './type' leaf.
      return _DataIntegration_ReferenceData_TransformationFunction;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/type' node.
    */
    public static final Path _Type = Path.parse("./type");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/description' node.
    */
    public static final Path _Description = Path.parse("./description");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/description/localizedDocumentations' node.
    */
    public static final Path _Description_LocalizedDocumentations = Path.parse("./description/localizedDocumentations");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/description/localizedDocumentations/locale' node.
    */
    public static final Path _Description_LocalizedDocumentations_Locale = Path.parse("./description/localizedDocumentations/locale");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/description/localizedDocumentations/label' node.
    */
    public static final Path _Description_LocalizedDocumentations_Label = Path.parse("./description/localizedDocumentations/label");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/description/localizedDocumentations/description' node.
    */
    public static final Path _Description_LocalizedDocumentations_Description = Path.parse("./description/localizedDocumentations/description");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/parameters' node.
    */
    public static final Path _Parameters = Path.parse("./parameters");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/parameters/parameterName' node.
    */
    public static final Path _Parameters_ParameterName = Path.parse("./parameters/parameterName");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/parameters/type' node.
    */
    public static final Path _Parameters_Type = Path.parse("./parameters/type");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/parameters/value' node.
    */
    public static final Path _Parameters_Value = Path.parse("./parameters/value");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/parameters/description' node.
    */
    public static final Path _Parameters_Description = Path.parse("./parameters/description");

    /**
    * The path to the '/DataIntegration/ReferenceData/TransformationFunction/builtIn' node.
    */
    public static final Path _BuiltIn = Path.parse("./builtIn");

  }

  

  /**
   * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource' occurrence.
   */
  final class _DataIntegration_ReferenceData_DatabaseDataSource {

    /**
     * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_DatabaseDataSource = _DataIntegration_ReferenceData.add("DatabaseDataSource");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // This table has no uuid field, and './code' is the first field listed. Both this table and
      // WebService declare './user' and './password' leaves. These are relative paths, so they
      // resolve only inside a record of the table the constant belongs to.
      return _DataIntegration_ReferenceData_DatabaseDataSource;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource/url' node.
    */
    public static final Path _Url = Path.parse("./url");

    /**
    * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource/authentication' node.
    */
    public static final Path _Authentication = Path.parse("./authentication");

    /**
    * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource/user' node.
    */
    public static final Path _User = Path.parse("./user");

    /**
    * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource/password' node.
    */
    public static final Path _Password = Path.parse("./password");

    /**
    * The path to the '/DataIntegration/ReferenceData/DatabaseDataSource/accessKey' node.
    */
    public static final Path _AccessKey = Path.parse("./accessKey");

  }

  /**
   * The path to the '/DataIntegration/ReferenceData/SQLDataSource' occurrence.
   */
  final class _DataIntegration_ReferenceData_SQLDataSource {

    /**
     * The path to the '/DataIntegration/ReferenceData/SQLDataSource' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_SQLDataSource = _DataIntegration_ReferenceData.add("SQLDataSource");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The documentation group here is './Description' with a capital D. The
      // TransformationFunction and TransformationFunctionType tables use './description' in lower
      // case. Because segment names are case-sensitive, the
      // _Description_LocalizedDocumentations... constants of this table resolve only in records of
      // this table, even though their Java names match those of the other two. This table has no
      // uuid field; its first listed field is './code'.
      return _DataIntegration_ReferenceData_SQLDataSource;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/ebxDataModel' node.
    */
    public static final Path _EbxDataModel = Path.parse("./ebxDataModel");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/tableNamePattern' node.
    */
    public static final Path _TableNamePattern = Path.parse("./tableNamePattern");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/schemaNamePattern' node.
    */
    public static final Path _SchemaNamePattern = Path.parse("./schemaNamePattern");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/Description' node.
    */
    public static final Path _Description = Path.parse("./Description");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/Description/localizedDocumentations' node.
    */
    public static final Path _Description_LocalizedDocumentations = Path.parse("./Description/localizedDocumentations");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/Description/localizedDocumentations/locale' node.
    */
    public static final Path _Description_LocalizedDocumentations_Locale = Path.parse("./Description/localizedDocumentations/locale");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/Description/localizedDocumentations/label' node.
    */
    public static final Path _Description_LocalizedDocumentations_Label = Path.parse("./Description/localizedDocumentations/label");

    /**
    * The path to the '/DataIntegration/ReferenceData/SQLDataSource/Description/localizedDocumentations/description' node.
    */
    public static final Path _Description_LocalizedDocumentations_Description = Path.parse("./Description/localizedDocumentations/description");

  }

  /**
   * The path to the '/DataIntegration/ReferenceData/DateTimePattern' occurrence.
   */
  final class _DataIntegration_ReferenceData_DateTimePattern {

    /**
     * The path to the '/DataIntegration/ReferenceData/DateTimePattern' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_DateTimePattern = _DataIntegration_ReferenceData.add("DateTimePattern");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The leaves './Pattern' and './Type' are capitalised here, while other reference tables use
      // lower-case './type' (TransformationFunction, WebService). The './applicationType' leaf is
      // lower camel case; it must not be mixed up with the ApplicationType table path, which is
      // absolute.
      return _DataIntegration_ReferenceData_DateTimePattern;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/DateTimePattern/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/ReferenceData/DateTimePattern/applicationType' node.
    */
    public static final Path _ApplicationType = Path.parse("./applicationType");

    /**
    * The path to the '/DataIntegration/ReferenceData/DateTimePattern/Pattern' node.
    */
    public static final Path _Pattern = Path.parse("./Pattern");

    /**
    * The path to the '/DataIntegration/ReferenceData/DateTimePattern/Type' node.
    */
    public static final Path _Type = Path.parse("./Type");

  }

  /**
   * The path to the '/DataIntegration/ReferenceData/Validator' occurrence.
   */
  final class _DataIntegration_ReferenceData_Validator {

    /**
     * The path to the '/DataIntegration/ReferenceData/Validator' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_Validator = _DataIntegration_ReferenceData.add("Validator");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // Like DatabaseDataSource, this table declares no uuid field and starts with './code'. Its
      // documentation group is './labelAndDescription' rather than './description'. The localized
      // leaves therefore resolve only as './labelAndDescription/localizedDocumentations/...'.
      return _DataIntegration_ReferenceData_Validator;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/Validator/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/Validator/javaClass' node.
    */
    public static final Path _JavaClass = Path.parse("./javaClass");

    /**
    * The path to the '/DataIntegration/ReferenceData/Validator/labelAndDescription' node.
    */
    public static final Path _LabelAndDescription = Path.parse("./labelAndDescription");

    /**
    * The path to the '/DataIntegration/ReferenceData/Validator/labelAndDescription/localizedDocumentations' node.
    */
    public static final Path _LabelAndDescription_LocalizedDocumentations = Path.parse("./labelAndDescription/localizedDocumentations");

    /**
    * The path to the '/DataIntegration/ReferenceData/Validator/labelAndDescription/localizedDocumentations/locale' node.
    */
    public static final Path _LabelAndDescription_LocalizedDocumentations_Locale = Path.parse("./labelAndDescription/localizedDocumentations/locale");

    /**
    * The path to the '/DataIntegration/ReferenceData/Validator/labelAndDescription/localizedDocumentations/label' node.
    */
    public static final Path _LabelAndDescription_LocalizedDocumentations_Label = Path.parse("./labelAndDescription/localizedDocumentations/label");

    /**
    * The path to the '/DataIntegration/ReferenceData/Validator/labelAndDescription/localizedDocumentations/description' node.
    */
    public static final Path _LabelAndDescription_LocalizedDocumentations_Description = Path.parse("./labelAndDescription/localizedDocumentations/description");

  }

  /**
   * The path to the '/DataIntegration/ReferenceData/Style' occurrence.
   */
  final class _DataIntegration_ReferenceData_Style {

    /**
     * The path to the '/DataIntegration/ReferenceData/Style' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_Style = _DataIntegration_ReferenceData.add("Style");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // All field constants are flat, one-step relative paths such as './fontSize' and
      // './backgroundColor'. None is nested in a group, so each resolves directly under a record
      // of this table.
      return _DataIntegration_ReferenceData_Style;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/row' node.
    */
    public static final Path _Row = Path.parse("./row");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/column' node.
    */
    public static final Path _Column = Path.parse("./column");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/fontName' node.
    */
    public static final Path _FontName = Path.parse("./fontName");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/fontSize' node.
    */
    public static final Path _FontSize = Path.parse("./fontSize");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/isBold' node.
    */
    public static final Path _IsBold = Path.parse("./isBold");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/isItalic' node.
    */
    public static final Path _IsItalic = Path.parse("./isItalic");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/isUnderline' node.
    */
    public static final Path _IsUnderline = Path.parse("./isUnderline");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/fontColor' node.
    */
    public static final Path _FontColor = Path.parse("./fontColor");

    /**
    * The path to the '/DataIntegration/ReferenceData/Style/backgroundColor' node.
    */
    public static final Path _BackgroundColor = Path.parse("./backgroundColor");

  }

  /**
   * The path to the '/DataIntegration/ReferenceData/WebService' occurrence.
   */
  final class _DataIntegration_ReferenceData_WebService {

    /**
     * The path to the '/DataIntegration/ReferenceData/WebService' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_WebService = _DataIntegration_ReferenceData.add("WebService");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The identifier field here is spelled './UUID' in upper case, while every other table in
      // this interface uses './uuid'. The constant is named _UUID to match. A generic helper that
      // reads the identifier through a fixed './uuid' path would find nothing in records of this
      // table. The header and parameters groups each hold their own key/value leaves. For example,
      // _Header_Key is './header/key' and _Parameters_Key is './parameters/key'.
      return _DataIntegration_ReferenceData_WebService;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/UUID' node.
    */
    public static final Path _UUID = Path.parse("./UUID");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/description' node.
    */
    public static final Path _Description = Path.parse("./description");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/url' node.
    */
    public static final Path _Url = Path.parse("./url");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/type' node.
    */
    public static final Path _Type = Path.parse("./type");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/operation' node.
    */
    public static final Path _Operation = Path.parse("./operation");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/method' node.
    */
    public static final Path _Method = Path.parse("./method");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/header' node.
    */
    public static final Path _Header = Path.parse("./header");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/header/key' node.
    */
    public static final Path _Header_Key = Path.parse("./header/key");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/header/value' node.
    */
    public static final Path _Header_Value = Path.parse("./header/value");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/tablePath' node.
    */
    public static final Path _TablePath = Path.parse("./tablePath");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/user' node.
    */
    public static final Path _User = Path.parse("./user");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/password' node.
    */
    public static final Path _Password = Path.parse("./password");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/parameters' node.
    */
    public static final Path _Parameters = Path.parse("./parameters");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/parameters/key' node.
    */
    public static final Path _Parameters_Key = Path.parse("./parameters/key");

    /**
    * The path to the '/DataIntegration/ReferenceData/WebService/parameters/value' node.
    */
    public static final Path _Parameters_Value = Path.parse("./parameters/value");

  }

  
  /**
   * The path to the '/DataIntegration/Path' node.
   */
  Path _DataIntegration_Path = _DataIntegration.add("Path");

  /**
   * The path to the '/DataIntegration/Path/Path' occurrence.
   */
  final class _DataIntegration_Path_Path {

    /**
     * The path to the '/DataIntegration/Path/Path' occurrence.
     */
    private static final Path _DataIntegration_Path_Path = _DataIntegration_Path.add("Path");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // As with the visual mapping table, the segment repeats: the group is
      // '/DataIntegration/Path' and the table inside it is '/DataIntegration/Path/Path'. The
      // interface constant _DataIntegration_Path is the group, not this table. Path segments are
      // case-sensitive, so the field _Path below ('./path', lower case) is a different name from
      // the 'Path' table segment. Keep each spelling exactly as it is. The comment field group
      // repeats the locale/label/description leaf names used by the description groups of other
      // tables, but it sits under './comment', so those constants are not interchangeable.
      return _DataIntegration_Path_Path;
    }

    /**
    * The path to the '/DataIntegration/Path/Path/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/Path/Path/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/Path/Path/FKApplicationType' node.
    */
    public static final Path _FKApplicationType = Path.parse("./FKApplicationType");

    /**
    * The path to the '/DataIntegration/Path/Path/pathType' node.
    */
    public static final Path _PathType = Path.parse("./pathType");

    /**
    * The path to the '/DataIntegration/Path/Path/path' node.
    */
    public static final Path _Path = Path.parse("./path");

    /**
    * The path to the '/DataIntegration/Path/Path/dataspace' node.
    */
    public static final Path _Dataspace = Path.parse("./dataspace");

    /**
    * The path to the '/DataIntegration/Path/Path/dataset' node.
    */
    public static final Path _Dataset = Path.parse("./dataset");

    /**
    * The path to the '/DataIntegration/Path/Path/dataModel' node.
    */
    public static final Path _DataModel = Path.parse("./dataModel");

    /**
    * The path to the '/DataIntegration/Path/Path/FKSQLDataSource' node.
    */
    public static final Path _FKSQLDataSource = Path.parse("./FKSQLDataSource");

    /**
    * The path to the '/DataIntegration/Path/Path/comment' node.
    */
    public static final Path _Comment = Path.parse("./comment");
    /**
    * The path to the '/DataIntegration/Path/Path/comment/localizedDocumentations' node.
    */
    public static final Path _Comment_LocalizedDocumentations = Path.parse("./comment/localizedDocumentations");
    /**
    * The path to the '/DataIntegration/Path/Path/comment/localizedDocumentations/locale' node.
    */
    public static final Path _Comment_LocalizedDocumentations_Locale = Path.parse("./comment/localizedDocumentations/locale");
    /**
    * The path to the '/DataIntegration/Path/Path/comment/localizedDocumentations/label' node.
    */
    public static final Path _Comment_LocalizedDocumentations_Label = Path.parse("./comment/localizedDocumentations/label");
    /**
    * The path to the '/DataIntegration/Path/Path/comment/localizedDocumentations/description' node.
    */
    public static final Path _Comment_LocalizedDocumentations_Description = Path.parse("./comment/localizedDocumentations/description");
  }
  
  /**
   * The path to the '/DataIntegration/AdditionalConfiguration' node.
   */
  Path _DataIntegration_AdditionalConfiguration = _DataIntegration.add("AdditionalConfiguration");

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/DataspacePreference' node.
   */
  Path _DataIntegration_AdditionalConfiguration_DataspacePreference = _DataIntegration_AdditionalConfiguration.add("DataspacePreference");

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/DataspacePreference/disableWriteAccessLock' node.
   */
  Path _DataIntegration_AdditionalConfiguration_DataspacePreference_DisableWriteAccessLock = _DataIntegration_AdditionalConfiguration_DataspacePreference.add("disableWriteAccessLock");

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/DataspacePreference/displayWriteAccessLockInUI' node.
   */
  Path _DataIntegration_AdditionalConfiguration_DataspacePreference_DisplayWriteAccessLockInUI = _DataIntegration_AdditionalConfiguration_DataspacePreference.add("displayWriteAccessLockInUI");

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/importPreference' node.
   */
  Path _DataIntegration_AdditionalConfiguration_ImportPreference = _DataIntegration_AdditionalConfiguration.add("importPreference");

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/importPreference/forcePrecisionAsDisplayed' node.
   */
  Path _DataIntegration_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed = _DataIntegration_AdditionalConfiguration_ImportPreference.add("forcePrecisionAsDisplayed");

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/importPreference/displayPrecisionSettingInUI' node.
   */
  Path _DataIntegration_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI = _DataIntegration_AdditionalConfiguration_ImportPreference.add("displayPrecisionSettingInUI");
  
  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues' node.
   */
  Path _DataIntegration_AdditionalConfiguration_DefaultOptionValues = _DataIntegration_AdditionalConfiguration.add("DefaultOptionValues");

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference' occurrence.
   */
  final class _DataIntegration_AdditionalConfiguration_UserPreference {

    /**
     * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference' occurrence.
     */
    private static final Path _DataIntegration_AdditionalConfiguration_UserPreference = _DataIntegration_AdditionalConfiguration.add("UserPreference");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // UserPreference and UserTemplate hold similar option sets, but the leaf names differ. This
      // table uses './csv/checkNullOrEmptyPK' and './csv/useSensitiveComparison', while
      // UserTemplate uses './csv/checkEmptyOrNullPrimaryKey' and
      // './csv/caseSensitiveCompareHeader'. Constants must be taken from the class of the table
      // being read. The csv, excel and xml groups each repeat leaves such as importMode and
      // forceImport under their own prefix. The permissions group nests an actions group, so
      // _Permissions_Actions_UseTemplate resolves three levels down as
      // './permissions/actions/useTemplate'.
      return _DataIntegration_AdditionalConfiguration_UserPreference;
    }

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/job' node.
    */
    public static final Path _Job = Path.parse("./job");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/isDefaultOptionsDefinedByAdmin' node.
    */
    public static final Path _IsDefaultOptionsDefinedByAdmin = Path.parse("./isDefaultOptionsDefinedByAdmin");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/selectedTables' node.
    */
    public static final Path _SelectedTables = Path.parse("./selectedTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv' node.
    */
    public static final Path _Csv = Path.parse("./csv");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/fileHeader' node.
    */
    public static final Path _Csv_FileHeader = Path.parse("./csv/fileHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/importMode' node.
    */
    public static final Path _Csv_ImportMode = Path.parse("./csv/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/forceImport' node.
    */
    public static final Path _Csv_ForceImport = Path.parse("./csv/forceImport");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/fileEncoding' node.
    */
    public static final Path _Csv_FileEncoding = Path.parse("./csv/fileEncoding");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/separator' node.
    */
    public static final Path _Csv_Separator = Path.parse("./csv/separator");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/separatorCharacter' node.
    */
    public static final Path _Csv_SeparatorCharacter = Path.parse("./csv/separatorCharacter");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/listSeparator' node.
    */
    public static final Path _Csv_ListSeparator = Path.parse("./csv/listSeparator");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/listSeparatorCharacter' node.
    */
    public static final Path _Csv_ListSeparatorCharacter = Path.parse("./csv/listSeparatorCharacter");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/lineReturn' node.
    */
    public static final Path _Csv_LineReturn = Path.parse("./csv/lineReturn");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/delimiterCharacter' node.
    */
    public static final Path _Csv_DelimiterCharacter = Path.parse("./csv/delimiterCharacter");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/delimiterForStringOnly' node.
    */
    public static final Path _Csv_DelimiterForStringOnly = Path.parse("./csv/delimiterForStringOnly");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/useLanguage' node.
    */
    public static final Path _Csv_UseLanguage = Path.parse("./csv/useLanguage");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/language' node.
    */
    public static final Path _Csv_Language = Path.parse("./csv/language");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/numberFormat' node.
    */
    public static final Path _Csv_NumberFormat = Path.parse("./csv/numberFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/exportLabelPrimaryKey' node.
    */
    public static final Path _Csv_ExportLabelPrimaryKey = Path.parse("./csv/exportLabelPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/exportLabelForeignKey' node.
    */
    public static final Path _Csv_ExportLabelForeignKey = Path.parse("./csv/exportLabelForeignKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/includeComputedValues' node.
    */
    public static final Path _Csv_IncludeComputedValues = Path.parse("./csv/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/downloadInvalidData' node.
    */
    public static final Path _Csv_DownloadInvalidData = Path.parse("./csv/downloadInvalidData");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/useSensitiveComparison' node.
    */
    public static final Path _Csv_UseSensitiveComparison = Path.parse("./csv/useSensitiveComparison");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/ignoreEmptyAndNullValue' node.
    */
    public static final Path _Csv_IgnoreEmptyAndNullValue = Path.parse("./csv/ignoreEmptyAndNullValue");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/checkNullOrEmptyPK' node.
    */
    public static final Path _Csv_CheckNullOrEmptyPK = Path.parse("./csv/checkNullOrEmptyPK");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/dateFormat' node.
    */
    public static final Path _Csv_DateFormat = Path.parse("./csv/dateFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/dateTimeFormat' node.
    */
    public static final Path _Csv_DateTimeFormat = Path.parse("./csv/dateTimeFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/linkedDataExported' node.
    */
    public static final Path _Csv_LinkedDataExported = Path.parse("./csv/linkedDataExported");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/referredDataExported' node.
    */
    public static final Path _Csv_ReferredDataExported = Path.parse("./csv/referredDataExported");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/extensions' node.
    */
    public static final Path _Csv_Extensions = Path.parse("./csv/extensions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/csv/validators' node.
    */
    public static final Path _Csv_Validators = Path.parse("./csv/validators");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel' node.
    */
    public static final Path _Excel = Path.parse("./excel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/fileHeader' node.
    */
    public static final Path _Excel_FileHeader = Path.parse("./excel/fileHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/importMode' node.
    */
    public static final Path _Excel_ImportMode = Path.parse("./excel/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/forceImport' node.
    */
    public static final Path _Excel_ForceImport = Path.parse("./excel/forceImport");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/saveAsType' node.
    */
    public static final Path _Excel_SaveAsType = Path.parse("./excel/saveAsType");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/ignoreFieldExported' node.
    */
    public static final Path _Excel_IgnoreFieldExported = Path.parse("./excel/ignoreFieldExported");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/exportLabelPrimaryKey' node.
    */
    public static final Path _Excel_ExportLabelPrimaryKey = Path.parse("./excel/exportLabelPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/exportPermalinkPrimaryKey' node.
    */
    public static final Path _Excel_ExportPermalinkPrimaryKey = Path.parse("./excel/exportPermalinkPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/exportLabelForeignKey' node.
    */
    public static final Path _Excel_ExportLabelForeignKey = Path.parse("./excel/exportLabelForeignKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/exportPermalinkForeignKey' node.
    */
    public static final Path _Excel_ExportPermalinkForeignKey = Path.parse("./excel/exportPermalinkForeignKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/removeRedundantCharacters' node.
    */
    public static final Path _Excel_RemoveRedundantCharacters = Path.parse("./excel/removeRedundantCharacters");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/includeComputedValues' node.
    */
    public static final Path _Excel_IncludeComputedValues = Path.parse("./excel/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/downloadInvalidData' node.
    */
    public static final Path _Excel_DownloadInvalidData = Path.parse("./excel/downloadInvalidData");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/useSensitiveComparison' node.
    */
    public static final Path _Excel_UseSensitiveComparison = Path.parse("./excel/useSensitiveComparison");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/ignoreEmptyAndNullValue' node.
    */
    public static final Path _Excel_IgnoreEmptyAndNullValue = Path.parse("./excel/ignoreEmptyAndNullValue");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/checkPKBeforeImport' node.
    */
    public static final Path _Excel_CheckPKBeforeImport = Path.parse("./excel/checkPKBeforeImport");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/exportStaticEnumeration' node.
    */
    public static final Path _Excel_ExportStaticEnumeration = Path.parse("./excel/exportStaticEnumeration");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/includeReferenceSheet' node.
    */
    public static final Path _Excel_IncludeReferenceSheet = Path.parse("./excel/includeReferenceSheet");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/infoMessageExport' node.
    */
    public static final Path _Excel_InfoMessageExport = Path.parse("./excel/infoMessageExport");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/warningMessageExport' node.
    */
    public static final Path _Excel_WarningMessageExport = Path.parse("./excel/warningMessageExport");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/errorMessageExport' node.
    */
    public static final Path _Excel_ErrorMessageExport = Path.parse("./excel/errorMessageExport");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/linkedDataExported' node.
    */
    public static final Path _Excel_LinkedDataExported = Path.parse("./excel/linkedDataExported");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/referredDataExported' node.
    */
    public static final Path _Excel_ReferredDataExported = Path.parse("./excel/referredDataExported");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/extensions' node.
    */
    public static final Path _Excel_Extensions = Path.parse("./excel/extensions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/excel/validators' node.
    */
    public static final Path _Excel_Validators = Path.parse("./excel/validators");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml' node.
    */
    public static final Path _Xml = Path.parse("./xml");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml/importMode' node.
    */
    public static final Path _Xml_ImportMode = Path.parse("./xml/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml/useHeader' node.
    */
    public static final Path _Xml_UseHeader = Path.parse("./xml/useHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml/forceImport' node.
    */
    public static final Path _Xml_ForceImport = Path.parse("./xml/forceImport");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml/isIndented' node.
    */
    public static final Path _Xml_IsIndented = Path.parse("./xml/isIndented");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml/omitXMLComment' node.
    */
    public static final Path _Xml_OmitXMLComment = Path.parse("./xml/omitXMLComment");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml/includeComputedValues' node.
    */
    public static final Path _Xml_IncludeComputedValues = Path.parse("./xml/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml/ignoreEmptyAndNullValue' node.
    */
    public static final Path _Xml_IgnoreEmptyAndNullValue = Path.parse("./xml/ignoreEmptyAndNullValue");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/xml/checkPKBeforeImport' node.
    */
    public static final Path _Xml_CheckPKBeforeImport = Path.parse("./xml/checkPKBeforeImport");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/owner' node.
    */
    public static final Path _Owner = Path.parse("./owner");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/restrictionPolicy' node.
    */
    public static final Path _RestrictionPolicy = Path.parse("./restrictionPolicy");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/permissions' node.
    */
    public static final Path _Permissions = Path.parse("./permissions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/permissions/userProfile' node.
    */
    public static final Path _Permissions_UserProfile = Path.parse("./permissions/userProfile");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/permissions/restrictionPolicy' node.
    */
    public static final Path _Permissions_RestrictionPolicy = Path.parse("./permissions/restrictionPolicy");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/permissions/actions' node.
    */
    public static final Path _Permissions_Actions = Path.parse("./permissions/actions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/permissions/actions/useTemplate' node.
    */
    public static final Path _Permissions_Actions_UseTemplate = Path.parse("./permissions/actions/useTemplate");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/permissions/actions/modifyTemplate' node.
    */
    public static final Path _Permissions_Actions_ModifyTemplate = Path.parse("./permissions/actions/modifyTemplate");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserPreference/permissions/actions/deleteTemplate' node.
    */
    public static final Path _Permissions_Actions_DeleteTemplate = Path.parse("./permissions/actions/deleteTemplate");

  }

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/Permission' occurrence.
   */
  final class _DataIntegration_AdditionalConfiguration_Permission {

    /**
     * The path to the '/DataIntegration/AdditionalConfiguration/Permission' occurrence.
     */
    private static final Path _DataIntegration_AdditionalConfiguration_Permission = _DataIntegration_AdditionalConfiguration.add("Permission");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // This table declares only two field paths, './userProfile' and
      // './isPermissionOnPreferenceAvailable'. The profile node is a top-level leaf here, unlike
      // UserPreference and UserTemplate, where userProfile sits inside a permissions or permission
      // group. The returned path has three steps below the root: DataIntegration,
      // AdditionalConfiguration, Permission.
      return _DataIntegration_AdditionalConfiguration_Permission;
    }

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/Permission/userProfile' node.
    */
    public static final Path _UserProfile = Path.parse("./userProfile");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/Permission/isPermissionOnPreferenceAvailable' node.
    */
    public static final Path _IsPermissionOnPreferenceAvailable = Path.parse("./isPermissionOnPreferenceAvailable");

  }

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate' occurrence.
   */
  final class _DataIntegration_AdditionalConfiguration_UserTemplate {

    /**
     * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate' occurrence.
     */
    private static final Path _DataIntegration_AdditionalConfiguration_UserTemplate = _DataIntegration_AdditionalConfiguration.add("UserTemplate");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The related-table options have two parallel lists under './relatedTable': referencedTables
      // and referencingTables. Each holds the same four leaves (tablePathFormat, level,
      // tablePathUuid, relatedByTablePathUuid), so a constant must carry the list name to resolve.
      // For example, './relatedTable/referencedTables/level' and
      // './relatedTable/referencingTables/level' are different nodes. The permission group is
      // singular here ('./permission'), while UserPreference uses './permissions'.
      return _DataIntegration_AdditionalConfiguration_UserTemplate;
    }

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/uuid' node.
    */
    public static final Path _Uuid = Path.parse("./uuid");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/description' node.
    */
    public static final Path _Description = Path.parse("./description");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/description/localizedDocumentations' node.
    */
    public static final Path _Description_LocalizedDocumentations = Path.parse("./description/localizedDocumentations");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/description/localizedDocumentations/locale' node.
    */
    public static final Path _Description_LocalizedDocumentations_Locale = Path.parse("./description/localizedDocumentations/locale");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/description/localizedDocumentations/label' node.
    */
    public static final Path _Description_LocalizedDocumentations_Label = Path.parse("./description/localizedDocumentations/label");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/description/localizedDocumentations/description' node.
    */
    public static final Path _Description_LocalizedDocumentations_Description = Path.parse("./description/localizedDocumentations/description");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/owner' node.
    */
    public static final Path _Owner = Path.parse("./owner");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/permission' node.
    */
    public static final Path _Permission = Path.parse("./permission");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/permission/userProfile' node.
    */
    public static final Path _Permission_UserProfile = Path.parse("./permission/userProfile");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/permission/restrictionPolicy' node.
    */
    public static final Path _Permission_RestrictionPolicy = Path.parse("./permission/restrictionPolicy");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/permission/actions' node.
    */
    public static final Path _Permission_Actions = Path.parse("./permission/actions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/permission/actions/useTemplate' node.
    */
    public static final Path _Permission_Actions_UseTemplate = Path.parse("./permission/actions/useTemplate");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/permission/actions/modifyTemplate' node.
    */
    public static final Path _Permission_Actions_ModifyTemplate = Path.parse("./permission/actions/modifyTemplate");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/permission/actions/deleteTemplate' node.
    */
    public static final Path _Permission_Actions_DeleteTemplate = Path.parse("./permission/actions/deleteTemplate");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/createdTime' node.
    */
    public static final Path _CreatedTime = Path.parse("./createdTime");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/lastModifiedTime' node.
    */
    public static final Path _LastModifiedTime = Path.parse("./lastModifiedTime");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/applicationType' node.
    */
    public static final Path _ApplicationType = Path.parse("./applicationType");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/serviceType' node.
    */
    public static final Path _ServiceType = Path.parse("./serviceType");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/fkVisualMapping' node.
    */
    public static final Path _FkVisualMapping = Path.parse("./fkVisualMapping");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/fkServicePath' node.
    */
    public static final Path _FkServicePath = Path.parse("./fkServicePath");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable' node.
    */
    public static final Path _RelatedTable = Path.parse("./relatedTable");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/tablePathFormat' node.
    */
    public static final Path _RelatedTable_TablePathFormat = Path.parse("./relatedTable/tablePathFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/tablePathUuid' node.
    */
    public static final Path _RelatedTable_TablePathUuid = Path.parse("./relatedTable/tablePathUuid");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencedTables' node.
    */
    public static final Path _RelatedTable_ReferencedTables = Path.parse("./relatedTable/referencedTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencedTables/tablePathFormat' node.
    */
    public static final Path _RelatedTable_ReferencedTables_TablePathFormat = Path.parse("./relatedTable/referencedTables/tablePathFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencedTables/level' node.
    */
    public static final Path _RelatedTable_ReferencedTables_Level = Path.parse("./relatedTable/referencedTables/level");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencedTables/tablePathUuid' node.
    */
    public static final Path _RelatedTable_ReferencedTables_TablePathUuid = Path.parse("./relatedTable/referencedTables/tablePathUuid");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencedTables/relatedByTablePathUuid' node.
    */
    public static final Path _RelatedTable_ReferencedTables_RelatedByTablePathUuid = Path.parse("./relatedTable/referencedTables/relatedByTablePathUuid");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencingTables' node.
    */
    public static final Path _RelatedTable_ReferencingTables = Path.parse("./relatedTable/referencingTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencingTables/tablePathFormat' node.
    */
    public static final Path _RelatedTable_ReferencingTables_TablePathFormat = Path.parse("./relatedTable/referencingTables/tablePathFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencingTables/level' node.
    */
    public static final Path _RelatedTable_ReferencingTables_Level = Path.parse("./relatedTable/referencingTables/level");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencingTables/tablePathUuid' node.
    */
    public static final Path _RelatedTable_ReferencingTables_TablePathUuid = Path.parse("./relatedTable/referencingTables/tablePathUuid");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/referencingTables/relatedByTablePathUuid' node.
    */
    public static final Path _RelatedTable_ReferencingTables_RelatedByTablePathUuid = Path.parse("./relatedTable/referencingTables/relatedByTablePathUuid");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/relatedTable/includeSnapshotReferencingTable' node.
    */
    public static final Path _RelatedTable_IncludeSnapshotReferencingTable = Path.parse("./relatedTable/includeSnapshotReferencingTable");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv' node.
    */
    public static final Path _Csv = Path.parse("./csv");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/fileName' node.
    */
    public static final Path _Csv_FileName = Path.parse("./csv/fileName");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/firstRowContainHeader' node.
    */
    public static final Path _Csv_FirstRowContainHeader = Path.parse("./csv/firstRowContainHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/listSeparator' node.
    */
    public static final Path _Csv_ListSeparator = Path.parse("./csv/listSeparator");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/delimiter' node.
    */
    public static final Path _Csv_Delimiter = Path.parse("./csv/delimiter");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/fieldSeparator' node.
    */
    public static final Path _Csv_FieldSeparator = Path.parse("./csv/fieldSeparator");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/fileEncoding' node.
    */
    public static final Path _Csv_FileEncoding = Path.parse("./csv/fileEncoding");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/dateFormat' node.
    */
    public static final Path _Csv_DateFormat = Path.parse("./csv/dateFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/dateTimeFormat' node.
    */
    public static final Path _Csv_DateTimeFormat = Path.parse("./csv/dateTimeFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/useLanguage' node.
    */
    public static final Path _Csv_UseLanguage = Path.parse("./csv/useLanguage");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/languageOptions' node.
    */
    public static final Path _Csv_LanguageOptions = Path.parse("./csv/languageOptions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/exportPrimaryKeyLabel' node.
    */
    public static final Path _Csv_ExportPrimaryKeyLabel = Path.parse("./csv/exportPrimaryKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/exportForeignKeyLabel' node.
    */
    public static final Path _Csv_ExportForeignKeyLabel = Path.parse("./csv/exportForeignKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/exportEnumerationField' node.
    */
    public static final Path _Csv_ExportEnumerationField = Path.parse("./csv/exportEnumerationField");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/includeComputedValues' node.
    */
    public static final Path _Csv_IncludeComputedValues = Path.parse("./csv/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/importMode' node.
    */
    public static final Path _Csv_ImportMode = Path.parse("./csv/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/caseSensitiveCompareHeader' node.
    */
    public static final Path _Csv_CaseSensitiveCompareHeader = Path.parse("./csv/caseSensitiveCompareHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/ignoreTheEmptyOrNullValues' node.
    */
    public static final Path _Csv_IgnoreTheEmptyOrNullValues = Path.parse("./csv/ignoreTheEmptyOrNullValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/decimalSymbol' node.
    */
    public static final Path _Csv_DecimalSymbol = Path.parse("./csv/decimalSymbol");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/downloadInvalidDataFile' node.
    */
    public static final Path _Csv_DownloadInvalidDataFile = Path.parse("./csv/downloadInvalidDataFile");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/checkEmptyOrNullPrimaryKey' node.
    */
    public static final Path _Csv_CheckEmptyOrNullPrimaryKey = Path.parse("./csv/checkEmptyOrNullPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/ignoreTableFailure' node.
    */
    public static final Path _Csv_IgnoreTableFailure = Path.parse("./csv/ignoreTableFailure");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/exportReferencedTables' node.
    */
    public static final Path _Csv_ExportReferencedTables = Path.parse("./csv/exportReferencedTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/exportReferencedTableLevel' node.
    */
    public static final Path _Csv_ExportReferencedTableLevel = Path.parse("./csv/exportReferencedTableLevel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/exportReferencingTables' node.
    */
    public static final Path _Csv_ExportReferencingTables = Path.parse("./csv/exportReferencingTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/csv/exportReferencingTableLevel' node.
    */
    public static final Path _Csv_ExportReferencingTableLevel = Path.parse("./csv/exportReferencingTableLevel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel' node.
    */
    public static final Path _Excel = Path.parse("./excel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/fileName' node.
    */
    public static final Path _Excel_FileName = Path.parse("./excel/fileName");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/firstRowContainHeader' node.
    */
    public static final Path _Excel_FirstRowContainHeader = Path.parse("./excel/firstRowContainHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/startLine' node.
    */
    public static final Path _Excel_StartLine = Path.parse("./excel/startLine");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/startColumn' node.
    */
    public static final Path _Excel_StartColumn = Path.parse("./excel/startColumn");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/importMode' node.
    */
    public static final Path _Excel_ImportMode = Path.parse("./excel/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/caseSensitiveCompareHeader' node.
    */
    public static final Path _Excel_CaseSensitiveCompareHeader = Path.parse("./excel/caseSensitiveCompareHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/ignoreEmptyOrNullValues' node.
    */
    public static final Path _Excel_IgnoreEmptyOrNullValues = Path.parse("./excel/ignoreEmptyOrNullValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/checkNullOrEmptyPK' node.
    */
    public static final Path _Excel_CheckNullOrEmptyPK = Path.parse("./excel/checkNullOrEmptyPK");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/ignoreTableFailure' node.
    */
    public static final Path _Excel_IgnoreTableFailure = Path.parse("./excel/ignoreTableFailure");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/listSeparator' node.
    */
    public static final Path _Excel_ListSeparator = Path.parse("./excel/listSeparator");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/exportReferencedTables' node.
    */
    public static final Path _Excel_ExportReferencedTables = Path.parse("./excel/exportReferencedTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/exportReferencedTableLevel' node.
    */
    public static final Path _Excel_ExportReferencedTableLevel = Path.parse("./excel/exportReferencedTableLevel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/exportReferencingTables' node.
    */
    public static final Path _Excel_ExportReferencingTables = Path.parse("./excel/exportReferencingTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/exportReferencingTableLevel' node.
    */
    public static final Path _Excel_ExportReferencingTableLevel = Path.parse("./excel/exportReferencingTableLevel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/exportPrimaryKeyLabel' node.
    */
    public static final Path _Excel_ExportPrimaryKeyLabel = Path.parse("./excel/exportPrimaryKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/exportForeignKeyLabel' node.
    */
    public static final Path _Excel_ExportForeignKeyLabel = Path.parse("./excel/exportForeignKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/exportEnumerationField' node.
    */
    public static final Path _Excel_ExportEnumerationField = Path.parse("./excel/exportEnumerationField");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/exportStaticEnumeration' node.
    */
    public static final Path _Excel_ExportStaticEnumeration = Path.parse("./excel/exportStaticEnumeration");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/sheetOptions' node.
    */
    public static final Path _Excel_SheetOptions = Path.parse("./excel/sheetOptions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/sheetOptions/sheetName' node.
    */
    public static final Path _Excel_SheetOptions_SheetName = Path.parse("./excel/sheetOptions/sheetName");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/sheetOptions/path' node.
    */
    public static final Path _Excel_SheetOptions_Path = Path.parse("./excel/sheetOptions/path");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/sheetOptions/startLine' node.
    */
    public static final Path _Excel_SheetOptions_StartLine = Path.parse("./excel/sheetOptions/startLine");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/excel/sheetOptions/startColumn' node.
    */
    public static final Path _Excel_SheetOptions_StartColumn = Path.parse("./excel/sheetOptions/startColumn");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions' node.
    */
    public static final Path _EbxTransferOptions = Path.parse("./ebxTransferOptions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/transferMode' node.
    */
    public static final Path _EbxTransferOptions_TransferMode = Path.parse("./ebxTransferOptions/transferMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/sources' node.
    */
    public static final Path _EbxTransferOptions_Sources = Path.parse("./ebxTransferOptions/sources");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/sources/dataspace' node.
    */
    public static final Path _EbxTransferOptions_Sources_Dataspace = Path.parse("./ebxTransferOptions/sources/dataspace");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/sources/dataset' node.
    */
    public static final Path _EbxTransferOptions_Sources_Dataset = Path.parse("./ebxTransferOptions/sources/dataset");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/sources/table' node.
    */
    public static final Path _EbxTransferOptions_Sources_Table = Path.parse("./ebxTransferOptions/sources/table");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/targets' node.
    */
    public static final Path _EbxTransferOptions_Targets = Path.parse("./ebxTransferOptions/targets");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/targets/dataspace' node.
    */
    public static final Path _EbxTransferOptions_Targets_Dataspace = Path.parse("./ebxTransferOptions/targets/dataspace");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/targets/dataset' node.
    */
    public static final Path _EbxTransferOptions_Targets_Dataset = Path.parse("./ebxTransferOptions/targets/dataset");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/targets/table' node.
    */
    public static final Path _EbxTransferOptions_Targets_Table = Path.parse("./ebxTransferOptions/targets/table");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/includeComputedValues' node.
    */
    public static final Path _EbxTransferOptions_IncludeComputedValues = Path.parse("./ebxTransferOptions/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/ignoreTheEmptyOrNullValues' node.
    */
    public static final Path _EbxTransferOptions_IgnoreTheEmptyOrNullValues = Path.parse("./ebxTransferOptions/ignoreTheEmptyOrNullValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/ebxTransferOptions/checkEmptyOrNullPrimaryKey' node.
    */
    public static final Path _EbxTransferOptions_CheckEmptyOrNullPrimaryKey = Path.parse("./ebxTransferOptions/checkEmptyOrNullPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions' node.
    */
    public static final Path _SqlOptions = Path.parse("./sqlOptions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/dataSource' node.
    */
    public static final Path _SqlOptions_DataSource = Path.parse("./sqlOptions/dataSource");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/tables' node.
    */
    public static final Path _SqlOptions_Tables = Path.parse("./sqlOptions/tables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/tables/schema' node.
    */
    public static final Path _SqlOptions_Tables_Schema = Path.parse("./sqlOptions/tables/schema");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/tables/name' node.
    */
    public static final Path _SqlOptions_Tables_Name = Path.parse("./sqlOptions/tables/name");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/importMode' node.
    */
    public static final Path _SqlOptions_ImportMode = Path.parse("./sqlOptions/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/includeComputedValues' node.
    */
    public static final Path _SqlOptions_IncludeComputedValues = Path.parse("./sqlOptions/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/ignoreEmptyOrNullValues' node.
    */
    public static final Path _SqlOptions_IgnoreEmptyOrNullValues = Path.parse("./sqlOptions/ignoreEmptyOrNullValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/checkEmptyOrNullPrimaryKey' node.
    */
    public static final Path _SqlOptions_CheckEmptyOrNullPrimaryKey = Path.parse("./sqlOptions/checkEmptyOrNullPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/exportPrimaryKeyLabel' node.
    */
    public static final Path _SqlOptions_ExportPrimaryKeyLabel = Path.parse("./sqlOptions/exportPrimaryKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/exportForeignKeyLabel' node.
    */
    public static final Path _SqlOptions_ExportForeignKeyLabel = Path.parse("./sqlOptions/exportForeignKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/UserTemplate/sqlOptions/exportEnumerationLabel' node.
    */
    public static final Path _SqlOptions_ExportEnumerationLabel = Path.parse("./sqlOptions/exportEnumerationLabel");

  }

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport' occurrence.
   */
  final class _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport {

    /**
     * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport' occurrence.
     */
    private static final Path _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport = _DataIntegration_AdditionalConfiguration_DefaultOptionValues.add(
        "ImportExport");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The table sits one level deeper than the other AdditionalConfiguration tables because it
      // is added to the DefaultOptionValues group, not directly to AdditionalConfiguration. That
      // gives four steps after the root: DataIntegration, AdditionalConfiguration,
      // DefaultOptionValues, ImportExport. The csv, excel and sql groups below reuse leaf names
      // such as importMode and includeComputedValues, but each constant carries its own group
      // prefix. Pick the constant that matches the format, because './csv/importMode' and
      // './excel/importMode' are separate nodes. Names differ from the similar UserTemplate
      // options as well, for example './csv/listSeparatorCSV' here against './csv/listSeparator'
      // there.
      return _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport;
    }

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel' node.
    */
    public static final Path _Excel = Path.parse("./excel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/importMode' node.
    */
    public static final Path _Excel_ImportMode = Path.parse("./excel/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/includeColumnHeaders' node.
    */
    public static final Path _Excel_IncludeColumnHeaders = Path.parse("./excel/includeColumnHeaders");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/listSeparator' node.
    */
    public static final Path _Excel_ListSeparator = Path.parse("./excel/listSeparator");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/dataTableStartsAt' node.
    */
    public static final Path _Excel_DataTableStartsAt = Path.parse("./excel/dataTableStartsAt");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/dataTableStartsAt/row' node.
    */
    public static final Path _Excel_DataTableStartsAt_Row = Path.parse("./excel/dataTableStartsAt/row");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/dataTableStartsAt/column' node.
    */
    public static final Path _Excel_DataTableStartsAt_Column = Path.parse("./excel/dataTableStartsAt/column");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/caseSensitiveCompareHeader' node.
    */
    public static final Path _Excel_CaseSensitiveCompareHeader = Path.parse("./excel/caseSensitiveCompareHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/ignoreTheEmptyOrNullValues' node.
    */
    public static final Path _Excel_IgnoreTheEmptyOrNullValues = Path.parse("./excel/ignoreTheEmptyOrNullValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/checkEmptyOrNullPrimaryKey' node.
    */
    public static final Path _Excel_CheckEmptyOrNullPrimaryKey = Path.parse("./excel/checkEmptyOrNullPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/ignoreTableFailure' node.
    */
    public static final Path _Excel_IgnoreTableFailure = Path.parse("./excel/ignoreTableFailure");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/downloadFileOfInvalidData' node.
    */
    public static final Path _Excel_DownloadFileOfInvalidData = Path.parse("./excel/downloadFileOfInvalidData");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportLabel' node.
    */
    public static final Path _Excel_ExportLabel = Path.parse("./excel/exportLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportLabel/exportPrimaryKeyLabel' node.
    */
    public static final Path _Excel_ExportLabel_ExportPrimaryKeyLabel = Path.parse("./excel/exportLabel/exportPrimaryKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportLabel/exportForeignKeyLabel' node.
    */
    public static final Path _Excel_ExportLabel_ExportForeignKeyLabel = Path.parse("./excel/exportLabel/exportForeignKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportLabel/exportEnumLabel' node.
    */
    public static final Path _Excel_ExportLabel_ExportEnumLabel = Path.parse("./excel/exportLabel/exportEnumLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportLabel/exportStaticEnumLabel' node.
    */
    public static final Path _Excel_ExportLabel_ExportStaticEnumLabel = Path.parse("./excel/exportLabel/exportStaticEnumLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportRelatedData' node.
    */
    public static final Path _Excel_ExportRelatedData = Path.parse("./excel/exportRelatedData");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportRelatedData/exportReferencedTables' node.
    */
    public static final Path _Excel_ExportRelatedData_ExportReferencedTables = Path.parse("./excel/exportRelatedData/exportReferencedTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportRelatedData/exportReferencedTables/active' node.
    */
    public static final Path _Excel_ExportRelatedData_ExportReferencedTables_Active = Path.parse("./excel/exportRelatedData/exportReferencedTables/active");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportRelatedData/exportReferencedTables/level' node.
    */
    public static final Path _Excel_ExportRelatedData_ExportReferencedTables_Level = Path.parse("./excel/exportRelatedData/exportReferencedTables/level");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportRelatedData/exportTablesReferenceSelectedRecord' node.
    */
    public static final Path _Excel_ExportRelatedData_ExportTablesReferenceSelectedRecord = Path.parse("./excel/exportRelatedData/exportTablesReferenceSelectedRecord");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportRelatedData/exportTablesReferenceSelectedRecord/active' node.
    */
    public static final Path _Excel_ExportRelatedData_ExportTablesReferenceSelectedRecord_Active = Path.parse("./excel/exportRelatedData/exportTablesReferenceSelectedRecord/active");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportRelatedData/exportTablesReferenceSelectedRecord/level' node.
    */
    public static final Path _Excel_ExportRelatedData_ExportTablesReferenceSelectedRecord_Level = Path.parse("./excel/exportRelatedData/exportTablesReferenceSelectedRecord/level");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/excel/exportRelatedData/includeSnapshotReferencingTable' node.
    */
    public static final Path _Excel_ExportRelatedData_IncludeSnapshotReferencingTable = Path.parse("./excel/exportRelatedData/includeSnapshotReferencingTable");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv' node.
    */
    public static final Path _Csv = Path.parse("./csv");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/importMode' node.
    */
    public static final Path _Csv_ImportMode = Path.parse("./csv/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/includeColumnHeaders' node.
    */
    public static final Path _Csv_IncludeColumnHeaders = Path.parse("./csv/includeColumnHeaders");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/listSeparatorCSV' node.
    */
    public static final Path _Csv_ListSeparatorCSV = Path.parse("./csv/listSeparatorCSV");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/fieldSeparator' node.
    */
    public static final Path _Csv_FieldSeparator = Path.parse("./csv/fieldSeparator");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/delimiter' node.
    */
    public static final Path _Csv_Delimiter = Path.parse("./csv/delimiter");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/decimalSymbol' node.
    */
    public static final Path _Csv_DecimalSymbol = Path.parse("./csv/decimalSymbol");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/fileEncoding' node.
    */
    public static final Path _Csv_FileEncoding = Path.parse("./csv/fileEncoding");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/dateFormat' node.
    */
    public static final Path _Csv_DateFormat = Path.parse("./csv/dateFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/dateTimeFormat' node.
    */
    public static final Path _Csv_DateTimeFormat = Path.parse("./csv/dateTimeFormat");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/useLanguage' node.
    */
    public static final Path _Csv_UseLanguage = Path.parse("./csv/useLanguage");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/languageOptions' node.
    */
    public static final Path _Csv_LanguageOptions = Path.parse("./csv/languageOptions");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/caseSensitiveCompareHeader' node.
    */
    public static final Path _Csv_CaseSensitiveCompareHeader = Path.parse("./csv/caseSensitiveCompareHeader");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/ignoreTheEmptyOrNullValues' node.
    */
    public static final Path _Csv_IgnoreTheEmptyOrNullValues = Path.parse("./csv/ignoreTheEmptyOrNullValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/checkEmptyOrNullPrimaryKey' node.
    */
    public static final Path _Csv_CheckEmptyOrNullPrimaryKey = Path.parse("./csv/checkEmptyOrNullPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/ignoreTableFailure' node.
    */
    public static final Path _Csv_IgnoreTableFailure = Path.parse("./csv/ignoreTableFailure");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/includeComputedValues' node.
    */
    public static final Path _Csv_IncludeComputedValues = Path.parse("./csv/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/downloadFileOfInvalidData' node.
    */
    public static final Path _Csv_DownloadFileOfInvalidData = Path.parse("./csv/downloadFileOfInvalidData");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportLabel' node.
    */
    public static final Path _Csv_ExportLabel = Path.parse("./csv/exportLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportLabel/exportPrimaryKeyLabel' node.
    */
    public static final Path _Csv_ExportLabel_ExportPrimaryKeyLabel = Path.parse("./csv/exportLabel/exportPrimaryKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportLabel/exportForeignKeyLabel' node.
    */
    public static final Path _Csv_ExportLabel_ExportForeignKeyLabel = Path.parse("./csv/exportLabel/exportForeignKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportLabel/exportEnumLabel' node.
    */
    public static final Path _Csv_ExportLabel_ExportEnumLabel = Path.parse("./csv/exportLabel/exportEnumLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportRelatedData' node.
    */
    public static final Path _Csv_ExportRelatedData = Path.parse("./csv/exportRelatedData");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportRelatedData/exportReferencedTables' node.
    */
    public static final Path _Csv_ExportRelatedData_ExportReferencedTables = Path.parse("./csv/exportRelatedData/exportReferencedTables");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportRelatedData/exportReferencedTables/active' node.
    */
    public static final Path _Csv_ExportRelatedData_ExportReferencedTables_Active = Path.parse("./csv/exportRelatedData/exportReferencedTables/active");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportRelatedData/exportReferencedTables/level' node.
    */
    public static final Path _Csv_ExportRelatedData_ExportReferencedTables_Level = Path.parse("./csv/exportRelatedData/exportReferencedTables/level");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportRelatedData/exportTablesReferenceSelectedRecord' node.
    */
    public static final Path _Csv_ExportRelatedData_ExportTablesReferenceSelectedRecord = Path.parse("./csv/exportRelatedData/exportTablesReferenceSelectedRecord");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportRelatedData/exportTablesReferenceSelectedRecord/active' node.
    */
    public static final Path _Csv_ExportRelatedData_ExportTablesReferenceSelectedRecord_Active = Path.parse("./csv/exportRelatedData/exportTablesReferenceSelectedRecord/active");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportRelatedData/exportTablesReferenceSelectedRecord/level' node.
    */
    public static final Path _Csv_ExportRelatedData_ExportTablesReferenceSelectedRecord_Level = Path.parse("./csv/exportRelatedData/exportTablesReferenceSelectedRecord/level");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/csv/exportRelatedData/includeSnapshotReferencingTable' node.
    */
    public static final Path _Csv_ExportRelatedData_IncludeSnapshotReferencingTable = Path.parse("./csv/exportRelatedData/includeSnapshotReferencingTable");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql' node.
    */
    public static final Path _Sql = Path.parse("./sql");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/importMode' node.
    */
    public static final Path _Sql_ImportMode = Path.parse("./sql/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/exportMode' node.
    */
    public static final Path _Sql_ExportMode = Path.parse("./sql/exportMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/includeComputedValues' node.
    */
    public static final Path _Sql_IncludeComputedValues = Path.parse("./sql/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/ignoreTheEmptyOrNullValues' node.
    */
    public static final Path _Sql_IgnoreTheEmptyOrNullValues = Path.parse("./sql/ignoreTheEmptyOrNullValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/checkEmptyOrNullPrimaryKey' node.
    */
    public static final Path _Sql_CheckEmptyOrNullPrimaryKey = Path.parse("./sql/checkEmptyOrNullPrimaryKey");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/exportLabel' node.
    */
    public static final Path _Sql_ExportLabel = Path.parse("./sql/exportLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/exportLabel/exportPrimaryKeyLabel' node.
    */
    public static final Path _Sql_ExportLabel_ExportPrimaryKeyLabel = Path.parse("./sql/exportLabel/exportPrimaryKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/exportLabel/exportForeignKeyLabel' node.
    */
    public static final Path _Sql_ExportLabel_ExportForeignKeyLabel = Path.parse("./sql/exportLabel/exportForeignKeyLabel");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport/sql/exportLabel/exportEnumLabel' node.
    */
    public static final Path _Sql_ExportLabel_ExportEnumLabel = Path.parse("./sql/exportLabel/exportEnumLabel");

  }

  /**
   * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer' occurrence.
   */
  final class _DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer {

    /**
     * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer' occurrence.
     */
    private static final Path _DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer = _DataIntegration_AdditionalConfiguration_DefaultOptionValues.add(
        "Transfer");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      // The table sits below the DefaultOptionValues group, giving
      // '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer'. The field
      // _Transfer ('./Transfer') has the same name as the table but is a relative group inside
      // each record. For example, _Transfer_ImportMode resolves to './Transfer/importMode' within
      // a record and never to a child of the table path returned here. Unlike the ImportExport
      // table, the option leaves here sit one level under a single group rather than under csv,
      // excel or sql.
      return _DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer;
    }

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer/Transfer' node.
    */
    public static final Path _Transfer = Path.parse("./Transfer");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer/Transfer/importMode' node.
    */
    public static final Path _Transfer_ImportMode = Path.parse("./Transfer/importMode");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer/Transfer/includeComputedValues' node.
    */
    public static final Path _Transfer_IncludeComputedValues = Path.parse("./Transfer/includeComputedValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer/Transfer/ignoreTheEmptyOrNullValues' node.
    */
    public static final Path _Transfer_IgnoreTheEmptyOrNullValues = Path.parse("./Transfer/ignoreTheEmptyOrNullValues");

    /**
    * The path to the '/DataIntegration/AdditionalConfiguration/DefaultOptionValues/Transfer/Transfer/checkEmptyOrNullPrimaryKey' node.
    */
    public static final Path _Transfer_CheckEmptyOrNullPrimaryKey = Path.parse("./Transfer/checkEmptyOrNullPrimaryKey");

  }

  /**
   * The path to the '/DataIntegration/ReferenceData/MessagingConfig' node.
   */
  Path _DataIntegration_ReferenceData_MessagingConfig = _DataIntegration_ReferenceData.add("MessagingConfig");
  /**
   * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Connector' occurrence.
   */
  final class _DataIntegration_ReferenceData_MessagingConfig_Connector {

    /**
     * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Connector' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_MessagingConfig_Connector = _DataIntegration_ReferenceData_MessagingConfig.add("Connector");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      return _DataIntegration_ReferenceData_MessagingConfig_Connector;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Connector/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Connector/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Connector/type' node.
    */
    public static final Path _Type = Path.parse("./type");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Connector/properties' node.
    */
    public static final Path _Properties = Path.parse("./properties");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Connector/producer' node.
    */
    public static final Path _Producer = Path.parse("./producer");

  }
  /**
   * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Producer' occurrence.
   */
  final class _DataIntegration_ReferenceData_MessagingConfig_Producer {

    /**
     * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Producer' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_MessagingConfig_Producer = _DataIntegration_ReferenceData_MessagingConfig.add("Producer");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      return _DataIntegration_ReferenceData_MessagingConfig_Producer;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Producer/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Producer/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Producer/FKConnector' node.
    */
    public static final Path _FKConnector = Path.parse("./FKConnector");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Producer/properties' node.
    */
    public static final Path _Properties = Path.parse("./properties");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/Producer/serviceConfiguration' node.
    */
    public static final Path _ServiceConfiguration = Path.parse("./serviceConfiguration");

  }
  /**
   * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration' occurrence.
   */
  final class _DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration {

    /**
     * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration' occurrence.
     */
    private static final Path _DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration = _DataIntegration_ReferenceData_MessagingConfig.add("ServiceConfiguration");

    /**
     * Returns the path of this node in the schema.
     * @return The path to this element.
     */
    public static Path getPathInSchema() {
      return _DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration;
    }

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/code' node.
    */
    public static final Path _Code = Path.parse("./code");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/name' node.
    */
    public static final Path _Name = Path.parse("./name");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/type' node.
    */
    public static final Path _Type = Path.parse("./type");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/datamodel' node.
    */
    public static final Path _Datamodel = Path.parse("./datamodel");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/tablePath' node.
    */
    public static final Path _TablePath = Path.parse("./tablePath");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/datagroups' node.
    */
    public static final Path _Datagroups = Path.parse("./datagroups");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/enableFor' node.
    */
    public static final Path _EnableFor = Path.parse("./enableFor");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/FKProducer' node.
    */
    public static final Path _FKProducer = Path.parse("./FKProducer");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/FKConsumer' node.
    */
    public static final Path _FKConsumer = Path.parse("./FKConsumer");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/topic' node.
    */
    public static final Path _Topic = Path.parse("./topic");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/messageFormat' node.
    */
    public static final Path _MessageFormat = Path.parse("./messageFormat");

    /**
    * The path to the '/DataIntegration/ReferenceData/MessagingConfig/ServiceConfiguration/modes' node.
    */
    public static final Path _Modes = Path.parse("./modes");

  }

}
