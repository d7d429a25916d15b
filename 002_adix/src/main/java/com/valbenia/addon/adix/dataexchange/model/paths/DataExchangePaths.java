/*
 * Gathers the schema paths of the data-exchange configuration model as constants. The top-level
 * fields give the absolute path of each group under /DataExchange, and each nested class stands
 * for one table: getPathInSchema returns the table's absolute location, and its public fields give
 * the columns as paths that start with "./", relative to a record of that table. A caller locates
 * a table through its nested class and then reads or filters values with that class's column
 * paths. Every value is a static final Path built during class initialization, and the interface
 * has no instance members.
 */
package com.valbenia.addon.adix.dataexchange.model.paths;

import com.valbenia.schema.Path;

/**
 * Interface fields are implicitly public static final and nested classes implicitly public static,
 * so a table is reached as, for example,
 * DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema().
 */
public interface DataExchangePaths {

   /**
    * Root of every group path below; each group is derived from it with add, so changing this
    * string moves all tables at once.
    */
   public static final Path _DataExchange = Path.parse("/DataExchange");
   /**
    * Extends the root by one step. It must stay below _DataExchange, because interface fields are
    * initialized in textual order and a forward reference would not compile; it is the parent of
    * the Application, ApplicationByType, ApplicationByTypeVersion,
    * ApplicationInterfaceConfiguration, ApplicationInterface and ApplicationObjectClass tables.
    */
   public static final Path _DataExchange_Application = _DataExchange.add("Application");
   /**
    * Parent of the ObjectClass, ObjectClassProperty and Property tables.
    */
   public static final Path _DataExchange_SemanticModel = _DataExchange.add("SemanticModel");
   /**
    * Parent of the Table and Field tables.
    */
   public static final Path _DataExchange_DataModel = _DataExchange.add("DataModel");
   /**
    * Parent of the mapping tables: TableMapping, FieldMapping, their two configuration tables,
    * FieldMappingTransformation and Style.
    */
   public static final Path _DataExchange_DataMapping = _DataExchange.add("DataMapping");
   /**
    * Parent of the ApplicationType, DataType, MappingType and TransformationFunction tables.
    */
   public static final Path _DataExchange_ReferenceData = _DataExchange.add("ReferenceData");
   /**
    * Parent of a single table that is also named Path, which repeats the step in the full
    * location.
    */
   public static final Path _DataExchange_Path = _DataExchange.add("Path");
   /**
    * Parent of the four lineage tables: two process-lineage tables and two step tables.
    */
   public static final Path _DataExchange_DataLineage = _DataExchange.add("DataLineage");

   /**
    * Application table with columns uuid, universalName, name, code and lastModified; it is the
    * only table in this interface with universalName or lastModified.
    */
   final class _DataExchange_Application_Application {

      /**
       * Kept private so callers get the table location only through getPathInSchema; initializing
       * this class reads _DataExchange_Application, which needs the enclosing interface's fields
       * to be initialized first.
       */
      private static final Path _DataExchange_Application_Application = _DataExchange_Application
            .add("Application");

      /**
       * Returns the absolute table path; the column constants start with "./", so they name nodes
       * inside a record of this table rather than absolute schema locations.
       */
      public static Path getPathInSchema() {
         return _DataExchange_Application_Application;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column universalName */
      public static final Path _UniversalName = Path.parse("./universalName");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column lastModified */
      public static final Path _LastModified = Path.parse("./lastModified");

   }

   /**
    * ApplicationByType table with three FK columns (FKApplication, FKApplicationType, FKRootPath)
    * plus name; unlike Application it declares no uuid or code column.
    */
   final class _DataExchange_Application_ApplicationByType {

      /**
       * Sits beside Application under the same Application group path.
       */
      private static final Path _DataExchange_Application_ApplicationByType = _DataExchange_Application
            .add("ApplicationByType");

      /**
       * Same accessor shape as every nested class: the private absolute path is returned
       * unchanged.
       */
      public static Path getPathInSchema() {
         return _DataExchange_Application_ApplicationByType;
      }

      /** Table Column FKApplication */
      public static final Path _FKApplication = Path.parse("./FKApplication");

      /** Table Column FKApplicationType */
      public static final Path _FKApplicationType = Path.parse("./FKApplicationType");

      /** Table Column FKRootPath */
      public static final Path _FKRootPath = Path.parse("./FKRootPath");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

   }

   /**
    * ApplicationByTypeVersion table with uuid, code, version and an FKApplicationByType column
    * whose name matches the ApplicationByType table above.
    */
   final class _DataExchange_Application_ApplicationByTypeVersion {

      /**
       * Built from the Application group path, like the other tables of that group.
       */
      private static final Path _DataExchange_Application_ApplicationByTypeVersion = _DataExchange_Application
            .add("ApplicationByTypeVersion");

      public static Path getPathInSchema() {
         return _DataExchange_Application_ApplicationByTypeVersion;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column version */
      public static final Path _Version = Path.parse("./version");

      /** Table Column FKApplicationByType */
      public static final Path _FKApplicationByType = Path.parse("./FKApplicationByType");

   }

   /**
    * ApplicationInterfaceConfiguration table, the largest in the Application group with 19
    * columns: identity (uuid, code, name), import and file settings (importMode, fileHeader,
    * fileEncoding, separator, separatorCharacter, delimiterCharacter, delimiterForStringOnly,
    * language, downloadInvalidData, saveAsType), the exportLabel and exportPermalink switches for
    * primary and foreign keys, exportMappingMode, and FKApplicationInterface.
    */
   final class _DataExchange_Application_ApplicationInterfaceConfiguration {

      private static final Path _DataExchange_Application_ApplicationInterfaceConfiguration = _DataExchange_Application
            .add("ApplicationInterfaceConfiguration");

      /**
       * Returns /DataExchange/Application extended by the table step; column paths below are
       * resolved against records found there.
       */
      public static Path getPathInSchema() {
         return _DataExchange_Application_ApplicationInterfaceConfiguration;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column importMode */
      public static final Path _ImportMode = Path.parse("./importMode");

      /** Table Column fileHeader */
      public static final Path _FileHeader = Path.parse("./fileHeader");

      /** Table Column fileEncoding */
      public static final Path _FileEncoding = Path.parse("./fileEncoding");

      /** Table Column separator */
      public static final Path _Separator = Path.parse("./separator");

      /** Table Column separatorCharacter */
      public static final Path _SeparatorCharacter = Path.parse("./separatorCharacter");

      /** Table Column delimiterCharacter */
      public static final Path _DelimiterCharacter = Path.parse("./delimiterCharacter");

      /** Table Column delimiterForStringOnly */
      public static final Path _DelimiterForStringOnly = Path.parse("./delimiterForStringOnly");

      /** Table Column language */
      public static final Path _Language = Path.parse("./language");

      /** Table Column downloadInvalidData */
      public static final Path _DownloadInvalidData = Path.parse("./downloadInvalidData");

      /** Table Column saveAsType */
      public static final Path _SaveAsType = Path.parse("./saveAsType");

      /** Table Column exportLabelPrimaryKey */
      public static final Path _ExportLabelPrimaryKey = Path.parse("./exportLabelPrimaryKey");

      /** Table Column exportPermalinkPrimaryKey */
      public static final Path _ExportPermalinkPrimaryKey = Path.parse("./exportPermalinkPrimaryKey");

      /** Table Column exportLabelForeignKey */
      public static final Path _ExportLabelForeignKey = Path.parse("./exportLabelForeignKey");

      /** Table Column exportPermalinkForeignKey */
      public static final Path _ExportPermalinkForeignKey = Path.parse("./exportPermalinkForeignKey");

      /** Table Column exportMappingMode */
      public static final Path _ExportMappingMode = Path.parse("./exportMappingMode");

      /** Table Column FKApplicationInterface */
      public static final Path _FKApplicationInterface = Path.parse("./FKApplicationInterface");

   }

   /**
    * ApplicationInterface table with FKApplicationByTypeFrom and FKApplicationByTypeTo columns
    * plus a description column.
    */
   final class _DataExchange_Application_ApplicationInterface {

      /**
       * Declared under the Application group like its configuration table above.
       */
      private static final Path _DataExchange_Application_ApplicationInterface = _DataExchange_Application
            .add("ApplicationInterface");

      /**
       * Absolute table path; the column paths below stay relative.
       */
      public static Path getPathInSchema() {
         return _DataExchange_Application_ApplicationInterface;
      }

      /** Table Column FKApplicationByTypeFrom */
      public static final Path _FKApplicationByTypeFrom = Path.parse("./FKApplicationByTypeFrom");

      /** Table Column FKApplicationByTypeTo */
      public static final Path _FKApplicationByTypeTo = Path.parse("./FKApplicationByTypeTo");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * ApplicationObjectClass table: FKApplication, FKObjectClass and the description trio, the same
    * shape as ObjectClassProperty with FKApplication in place of FKProperty.
    */
   final class _DataExchange_Application_ApplicationObjectClass {

      /**
       * Last table declared under the Application group.
       */
      private static final Path _DataExchange_Application_ApplicationObjectClass = _DataExchange_Application
            .add("ApplicationObjectClass");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_Application_ApplicationObjectClass;
      }

      /** Table Column FKApplication */
      public static final Path _FKApplication = Path.parse("./FKApplication");

      /** Table Column FKObjectClass */
      public static final Path _FKObjectClass = Path.parse("./FKObjectClass");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * ObjectClass table with uuid, code, name, an isRemoved column and the description trio;
    * Property declares exactly the same column set.
    */
   final class _DataExchange_SemanticModel_ObjectClass {

      /**
       * First of the tables built from the SemanticModel group path.
       */
      private static final Path _DataExchange_SemanticModel_ObjectClass = _DataExchange_SemanticModel
            .add("ObjectClass");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_SemanticModel_ObjectClass;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column isRemoved */
      public static final Path _IsRemoved = Path.parse("./isRemoved");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * ObjectClassProperty table holding FKObjectClass and FKProperty plus the description trio,
    * with no uuid or code column of its own.
    */
   final class _DataExchange_SemanticModel_ObjectClassProperty {

      /**
       * Built from the SemanticModel group path.
       */
      private static final Path _DataExchange_SemanticModel_ObjectClassProperty = _DataExchange_SemanticModel
            .add("ObjectClassProperty");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_SemanticModel_ObjectClassProperty;
      }

      /** Table Column FKObjectClass */
      public static final Path _FKObjectClass = Path.parse("./FKObjectClass");

      /** Table Column FKProperty */
      public static final Path _FKProperty = Path.parse("./FKProperty");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * Property table; same seven column paths as ObjectClass, each declared again as its own Path
    * instance in this class.
    */
   final class _DataExchange_SemanticModel_Property {

      /**
       * Built from the SemanticModel group path.
       */
      private static final Path _DataExchange_SemanticModel_Property = _DataExchange_SemanticModel
            .add("Property");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_SemanticModel_Property;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column isRemoved */
      public static final Path _IsRemoved = Path.parse("./isRemoved");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * Table table with 14 columns: uuid, code, FKApplication, FKApplicationType, FKObjectClass,
    * name, a label trio, FKPath, isRemoved and the description trio.
    */
   final class _DataExchange_DataModel_Table {

      /**
       * Written on one line, but built the same way from the DataModel group path.
       */
      private static final Path _DataExchange_DataModel_Table = _DataExchange_DataModel.add("Table");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataModel_Table;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column FKApplication */
      public static final Path _FKApplication = Path.parse("./FKApplication");

      /** Table Column FKApplicationType */
      public static final Path _FKApplicationType = Path.parse("./FKApplicationType");

      /** Table Column FKObjectClass */
      public static final Path _FKObjectClass = Path.parse("./FKObjectClass");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column label */
      public static final Path _Label = Path.parse("./label");

      /** Table Column label/locale */
      public static final Path _Label_Locale = Path.parse("./label/locale");

      /** Table Column label/label */
      public static final Path _Label_Label = Path.parse("./label/label");

      /** Table Column FKPath */
      public static final Path _FKPath = Path.parse("./FKPath");

      /** Table Column isRemoved */
      public static final Path _IsRemoved = Path.parse("./isRemoved");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * Field table with 15 columns: uuid, code, FKTable, FKProperty, name, the label trio,
    * FKDataType, order, FKPath, isRemoved and the description trio.
    */
   final class _DataExchange_DataModel_Field {

      /**
       * Built from the DataModel group path, next to Table.
       */
      private static final Path _DataExchange_DataModel_Field = _DataExchange_DataModel.add("Field");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataModel_Field;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column FKTable */
      public static final Path _FKTable = Path.parse("./FKTable");

      /** Table Column FKProperty */
      public static final Path _FKProperty = Path.parse("./FKProperty");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column label */
      public static final Path _Label = Path.parse("./label");

      /** Table Column label/locale */
      public static final Path _Label_Locale = Path.parse("./label/locale");

      /** Table Column label/label */
      public static final Path _Label_Label = Path.parse("./label/label");

      /** Table Column FKDataType */
      public static final Path _FKDataType = Path.parse("./FKDataType");

      /** Table Column order */
      public static final Path _Order = Path.parse("./order");

      /** Table Column FKPath */
      public static final Path _FKPath = Path.parse("./FKPath");

      /** Table Column isRemoved */
      public static final Path _IsRemoved = Path.parse("./isRemoved");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * TableMapping table pairing FKTableSource with FKTableTarget, plus an applicationByTypeName
    * column; it declares no uuid or code column.
    */
   final class _DataExchange_DataMapping_TableMapping {

      /**
       * First table built from the DataMapping group path.
       */
      private static final Path _DataExchange_DataMapping_TableMapping = _DataExchange_DataMapping
            .add("TableMapping");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataMapping_TableMapping;
      }

      /** Table Column applicationByTypeName */
      public static final Path _ApplicationByTypeName = Path.parse("./applicationByTypeName");

      /** Table Column FKTableSource */
      public static final Path _FKTableSource = Path.parse("./FKTableSource");

      /** Table Column FKTableTarget */
      public static final Path _FKTableTarget = Path.parse("./FKTableTarget");

   }

   /**
    * FieldMapping table mirroring TableMapping at field level: applicationByTypeName,
    * FKFieldSource and FKFieldTarget, plus FKMappingType and an order column.
    */
   final class _DataExchange_DataMapping_FieldMapping {

      /**
       * Built from the DataMapping group path.
       */
      private static final Path _DataExchange_DataMapping_FieldMapping = _DataExchange_DataMapping
            .add("FieldMapping");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataMapping_FieldMapping;
      }

      /** Table Column applicationByTypeName */
      public static final Path _ApplicationByTypeName = Path.parse("./applicationByTypeName");

      /** Table Column FKFieldSource */
      public static final Path _FKFieldSource = Path.parse("./FKFieldSource");

      /** Table Column FKFieldTarget */
      public static final Path _FKFieldTarget = Path.parse("./FKFieldTarget");

      /** Table Column FKMappingType */
      public static final Path _FKMappingType = Path.parse("./FKMappingType");

      /** Table Column order */
      public static final Path _Order = Path.parse("./order");

   }

   /**
    * TableMappingConfiguration table with 17 columns: identity and isIgnored, firstRowOfContent
    * and firstColumnOfContent, title and subtitle flags with their texts, isExportWithBorder, four
    * style FK columns (title, subtitle, column title, data), and links to FKTableMapping and
    * FKApplicationInterfaceConfiguration.
    */
   final class _DataExchange_DataMapping_TableMappingConfiguration {

      /**
       * Built from the DataMapping group path.
       */
      private static final Path _DataExchange_DataMapping_TableMappingConfiguration = _DataExchange_DataMapping
            .add("TableMappingConfiguration");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataMapping_TableMappingConfiguration;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column isIgnored */
      public static final Path _IsIgnored = Path.parse("./isIgnored");

      /** Table Column firstRowOfContent */
      public static final Path _FirstRowOfContent = Path.parse("./firstRowOfContent");

      /** Table Column firstColumnOfContent */
      public static final Path _FirstColumnOfContent = Path.parse("./firstColumnOfContent");

      /** Table Column isExportWithTitle */
      public static final Path _IsExportWithTitle = Path.parse("./isExportWithTitle");

      /** Table Column title */
      public static final Path _Title = Path.parse("./title");

      /** Table Column FKTitleStyle */
      public static final Path _FKTitleStyle = Path.parse("./FKTitleStyle");

      /** Table Column isExportWithSubtitle */
      public static final Path _IsExportWithSubtitle = Path.parse("./isExportWithSubtitle");

      /** Table Column subtitle */
      public static final Path _Subtitle = Path.parse("./subtitle");

      /** Table Column FKSubtitleStyle */
      public static final Path _FKSubtitleStyle = Path.parse("./FKSubtitleStyle");

      /** Table Column isExportWithBorder */
      public static final Path _IsExportWithBorder = Path.parse("./isExportWithBorder");

      /** Table Column FKColumnTitleStyle */
      public static final Path _FKColumnTitleStyle = Path.parse("./FKColumnTitleStyle");

      /** Table Column FKDataStyle */
      public static final Path _FKDataStyle = Path.parse("./FKDataStyle");

      /** Table Column FKTableMapping */
      public static final Path _FKTableMapping = Path.parse("./FKTableMapping");

      /** Table Column FKApplicationInterfaceConfiguration */
      public static final Path _FKApplicationInterfaceConfiguration = Path
            .parse("./FKApplicationInterfaceConfiguration");

   }

   /**
    * FieldMappingConfiguration table with uuid, code, isIgnored, dateTimePattern, FKFieldMapping
    * and FKTableMappingConfiguration, the field-level counterpart of the table above.
    */
   final class _DataExchange_DataMapping_FieldMappingConfiguration {

      /**
       * Built from the DataMapping group path.
       */
      private static final Path _DataExchange_DataMapping_FieldMappingConfiguration = _DataExchange_DataMapping
            .add("FieldMappingConfiguration");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataMapping_FieldMappingConfiguration;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column isIgnored */
      public static final Path _IsIgnored = Path.parse("./isIgnored");

      /** Table Column dateTimePattern */
      public static final Path _DateTimePattern = Path.parse("./dateTimePattern");

      /** Table Column FKFieldMapping */
      public static final Path _FKFieldMapping = Path.parse("./FKFieldMapping");

      /** Table Column FKTableMappingConfiguration */
      public static final Path _FKTableMappingConfiguration = Path.parse("./FKTableMappingConfiguration");

   }

   /**
    * FieldMappingTransformation table: FKFieldMapping, FKTransformationFunction and an order
    * column, with no identity columns of its own.
    */
   final class _DataExchange_DataMapping_FieldMappingTransformation {

      /**
       * Built from the DataMapping group path.
       */
      private static final Path _DataExchange_DataMapping_FieldMappingTransformation = _DataExchange_DataMapping
            .add("FieldMappingTransformation");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataMapping_FieldMappingTransformation;
      }

      /** Table Column FKFieldMapping */
      public static final Path _FKFieldMapping = Path.parse("./FKFieldMapping");

      /** Table Column FKTransformationFunction */
      public static final Path _FKTransformationFunction = Path.parse("./FKTransformationFunction");

      /** Table Column order */
      public static final Path _Order = Path.parse("./order");

   }

   /**
    * Style table with 11 columns: uuid, code, row, column, fontName, fontSize, isBold, isItalic,
    * isUnderline, fontColor and backgroundColor.
    */
   final class _DataExchange_DataMapping_Style {

      /**
       * Last table built from the DataMapping group path.
       */
      private static final Path _DataExchange_DataMapping_Style = _DataExchange_DataMapping
            .add("Style");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataMapping_Style;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column row */
      public static final Path _Row = Path.parse("./row");

      /** Table Column column */
      public static final Path _Column = Path.parse("./column");

      /** Table Column fontName */
      public static final Path _FontName = Path.parse("./fontName");

      /** Table Column fontSize */
      public static final Path _FontSize = Path.parse("./fontSize");

      /** Table Column isBold */
      public static final Path _IsBold = Path.parse("./isBold");

      /** Table Column isItalic */
      public static final Path _IsItalic = Path.parse("./isItalic");

      /** Table Column isUnderline */
      public static final Path _IsUnderline = Path.parse("./isUnderline");

      /** Table Column fontColor */
      public static final Path _FontColor = Path.parse("./fontColor");

      /** Table Column backgroundColor */
      public static final Path _BackgroundColor = Path.parse("./backgroundColor");

   }

   /**
    * ApplicationType table with only uuid, code and name; DataType declares the same three
    * columns.
    */
   final class _DataExchange_ReferenceData_ApplicationType {

      /**
       * First table built from the ReferenceData group path.
       */
      private static final Path _DataExchange_ReferenceData_ApplicationType = _DataExchange_ReferenceData
            .add("ApplicationType");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_ReferenceData_ApplicationType;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

   }

   /**
    * DataType table; the same uuid, code and name columns as ApplicationType, each as its own Path
    * instance.
    */
   final class _DataExchange_ReferenceData_DataType {

      /**
       * Built from the ReferenceData group path.
       */
      private static final Path _DataExchange_ReferenceData_DataType = _DataExchange_ReferenceData
            .add("DataType");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_ReferenceData_DataType;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

   }

   /**
    * MappingType table: uuid, code and name plus the description trio.
    */
   final class _DataExchange_ReferenceData_MappingType {

      /**
       * Built from the ReferenceData group path.
       */
      private static final Path _DataExchange_ReferenceData_MappingType = _DataExchange_ReferenceData
            .add("MappingType");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_ReferenceData_MappingType;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * TransformationFunction table: uuid, code, name, a javaClass column and the description trio.
    */
   final class _DataExchange_ReferenceData_TransformationFunction {

      /**
       * Last table built from the ReferenceData group path.
       */
      private static final Path _DataExchange_ReferenceData_TransformationFunction = _DataExchange_ReferenceData
            .add("TransformationFunction");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_ReferenceData_TransformationFunction;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

      /** Table Column javaClass */
      public static final Path _JavaClass = Path.parse("./javaClass");

      /** Table Column description */
      public static final Path _Description = Path.parse("./description");

      /** Table Column description/locale */
      public static final Path _Description_Locale = Path.parse("./description/locale");

      /** Table Column description/label */
      public static final Path _Description_Label = Path.parse("./description/label");

   }

   /**
    * Path table with uuid, code, FKApplicationType, pathType, path, dataspace, dataset and a
    * comment trio; it is the only table here that has comment instead of description. Inside this
    * class the type name Path still refers to the imported com.valbenia.schema.Path, so Path.parse
    * below is the library call.
    */
   final class _DataExchange_Path_Path {

      /**
       * The group and the table share the step name Path, so the table's location repeats it under
       * /DataExchange.
       */
      private static final Path _DataExchange_Path_Path = _DataExchange_Path.add("Path");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_Path_Path;
      }

      /** Table Column uuid */
      public static final Path _Uuid = Path.parse("./uuid");

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column FKApplicationType */
      public static final Path _FKApplicationType = Path.parse("./FKApplicationType");

      /** Table Column pathType */
      public static final Path _PathType = Path.parse("./pathType");

      /** Table Column path */
      public static final Path _Path = Path.parse("./path");

      /** Table Column dataspace */
      public static final Path _Dataspace = Path.parse("./dataspace");

      /** Table Column dataset */
      public static final Path _Dataset = Path.parse("./dataset");

      /** Table Column comment */
      public static final Path _Comment = Path.parse("./comment");

      /** Table Column comment/locale */
      public static final Path _Comment_Locale = Path.parse("./comment/locale");

      /** Table Column comment/label */
      public static final Path _Comment_Label = Path.parse("./comment/label");

   }

   /**
    * OrderFieldLineageStep table: FKPropertyProcessLineage, FKFieldMapping and stepOrder, the same
    * shape as ObjectClassLineageStep but at property and field level.
    */
   final class _DataExchange_DataLineage_OrderFieldLineageStep {

      /**
       * First table built from the DataLineage group path.
       */
      private static final Path _DataExchange_DataLineage_OrderFieldLineageStep = _DataExchange_DataLineage
            .add("OrderFieldLineageStep");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataLineage_OrderFieldLineageStep;
      }

      /** Table Column FKPropertyProcessLineage */
      public static final Path _FKPropertyProcessLineage = Path.parse("./FKPropertyProcessLineage");

      /** Table Column FKFieldMapping */
      public static final Path _FKFieldMapping = Path.parse("./FKFieldMapping");

      /** Table Column stepOrder */
      public static final Path _StepOrder = Path.parse("./stepOrder");

   }

   /**
    * ObjectClassProcessLineage table with code, FKObjectClass and name, without uuid;
    * PropertyProcessLineage has the same shape with FKProperty.
    */
   final class _DataExchange_DataLineage_ObjectClassProcessLineage {

      /**
       * Built from the DataLineage group path.
       */
      private static final Path _DataExchange_DataLineage_ObjectClassProcessLineage = _DataExchange_DataLineage
            .add("ObjectClassProcessLineage");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataLineage_ObjectClassProcessLineage;
      }

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column FKObjectClass */
      public static final Path _FKObjectClass = Path.parse("./FKObjectClass");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

   }

   /**
    * ObjectClassLineageStep table: FKObjectClassProcessLineage, FKTableMapping and stepOrder.
    */
   final class _DataExchange_DataLineage_ObjectClassLineageStep {

      /**
       * Built from the DataLineage group path.
       */
      private static final Path _DataExchange_DataLineage_ObjectClassLineageStep = _DataExchange_DataLineage
            .add("ObjectClassLineageStep");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataLineage_ObjectClassLineageStep;
      }

      /** Table Column FKObjectClassProcessLineage */
      public static final Path _FKObjectClassProcessLineage = Path.parse("./FKObjectClassProcessLineage");

      /** Table Column FKTableMapping */
      public static final Path _FKTableMapping = Path.parse("./FKTableMapping");

      /** Table Column stepOrder */
      public static final Path _StepOrder = Path.parse("./stepOrder");

   }

   /**
    * PropertyProcessLineage table: code, FKProperty and name; its name matches the
    * FKPropertyProcessLineage column of OrderFieldLineageStep.
    */
   final class _DataExchange_DataLineage_PropertyProcessLineage {

      /**
       * Last table built from the DataLineage group path.
       */
      private static final Path _DataExchange_DataLineage_PropertyProcessLineage = _DataExchange_DataLineage
            .add("PropertyProcessLineage");

      /**
       * Returns the absolute path of this table.
       */
      public static Path getPathInSchema() {
         return _DataExchange_DataLineage_PropertyProcessLineage;
      }

      /** Table Column code */
      public static final Path _Code = Path.parse("./code");

      /** Table Column FKProperty */
      public static final Path _FKProperty = Path.parse("./FKProperty");

      /** Table Column name */
      public static final Path _Name = Path.parse("./name");

   }

}
