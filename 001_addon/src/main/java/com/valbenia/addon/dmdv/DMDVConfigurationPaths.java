/*
 * Central catalogue of schema paths: absolute paths hang off one /root constant through chained
 * add calls, and every nested final class pairs a table path, built the same way and returned by
 * getPathInSchema(), with field paths parsed from strings that start with "./". The code declares
 * no mutable fields; the values are computed once, when the interface or a nested class is
 * initialized. Declaration order matters, because each add call reads a constant declared above
 * it. Field paths are never joined with their table path here; they are kept separate and relative
 * in form.
 */
package com.valbenia.addon.dmdv;

import com.valbenia.schema.Path;

/**
 * A class that implements this interface can use the constants by simple name. The nested classes
 * are implicitly public and static, so they are reached as DMDVConfigurationPaths._X._Field
 * without an instance.
 */
public interface DMDVConfigurationPaths {

    	// root
	public static final Path _Root = Path.parse("/root");

	/**
	 * This initializer reads _Root, so it must stay below it: an initializer that uses a static
	 * field declared later in the same type is an illegal forward reference and does not compile.
	 */
	public static final Path _DataModelConfiguration = _Root.add("dataModelConfiguration");
	/**
	 * Parent of the savedGraph, node, property and savedGraphs table paths declared in the nested
	 * classes further down, two add steps below _Root.
	 */
	public static final Path _DataModelConfiguration_Preferences = _DataModelConfiguration.add("preferences");
	
	/**
	 * Parent of the configuration, scope, tableConfiguration and linkConfiguration table paths of
	 * the nested _DataConfiguration_* classes.
	 */
	public static final Path _DataConfiguration = _Root.add("dataConfiguration");

	public static final Path _GlobalPropertiesOptions = _Root.add("globalPropertiesOptions");
	public static final Path _GlobalPropertiesOptions_GlobalProperties = _GlobalPropertiesOptions.add("globalProperties");
	public static final Path _GlobalPropertiesOptions_GlobalProperties_DisplayDataUsingConfiguration = _GlobalPropertiesOptions_GlobalProperties.add("displayDataUsingConfiguration");
	/**
	 * Worked example of the chaining: four add steps below _Root, taking the segments
	 * globalPropertiesOptions, globalProperties, displayDataUsingConfiguration and
	 * maxSelectedNodes, each built on the constant just above it.
	 */
	public static final Path _GlobalPropertiesOptions_GlobalProperties_DisplayDataUsingConfiguration_MaxSelectedNodes = _GlobalPropertiesOptions_GlobalProperties_DisplayDataUsingConfiguration.add("maxSelectedNodes");
	/**
	 * The leaf expandedNodesLimit also occurs under displaySelectedData; the two constants differ
	 * in their parent segment, so code must pick the one under the intended group.
	 */
	public static final Path _GlobalPropertiesOptions_GlobalProperties_DisplayDataUsingConfiguration_ExpandedNodesLimit = _GlobalPropertiesOptions_GlobalProperties_DisplayDataUsingConfiguration.add("expandedNodesLimit");
	
	/**
	 * Sibling group of displayDataUsingConfiguration under globalProperties; its own two leaves
	 * are built from it by add, as above.
	 */
	public static final Path _GlobalPropertiesOptions_GlobalProperties_DisplaySelectedData = _GlobalPropertiesOptions_GlobalProperties.add("displaySelectedData");
	public static final Path _GlobalPropertiesOptions_GlobalProperties_DisplaySelectedData_MaxSelectedRecords = _GlobalPropertiesOptions_GlobalProperties_DisplaySelectedData.add("maxSelectedRecords");
	public static final Path _GlobalPropertiesOptions_GlobalProperties_DisplaySelectedData_ExpandedNodesLimit = _GlobalPropertiesOptions_GlobalProperties_DisplaySelectedData.add("expandedNodesLimit");
	
	/**
	 * Same pattern as every nested class here: a private table path under the data model
	 * configuration, exposed through getPathInSchema(), plus public relative field paths. Being
	 * final, the class cannot be subclassed.
	 */
	final class _DataModelConfiguration_Configuration {
		
		/**
		 * Reading an interface constant here means that initializing this class first initializes
		 * DMDVConfigurationPaths, so _DataModelConfiguration is already set when add runs.
		 */
		private static final Path _DataModelConfiguration_Configuration = _DataModelConfiguration.add("configuration");
		
		public static Path getPathInSchema() {
			// The field shares its name with the enclosing class. In this return expression a
			// variable is required, so the simple name resolves to the private field and not to
			// the type.
			return _DataModelConfiguration_Configuration;
		}
		
		/**
		 * The leading "./" marks these field paths as relative, unlike the table path above, which
		 * starts from /root. The code never joins them with getPathInSchema().
		 */
		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Name = Path.parse("./name");		

		public static final Path _GraphType = Path.parse("./graphType");
		
		public static final Path _DataSource = Path.parse("./dataSource");
		public static final Path _DisplayIndataset = Path.parse("./displayIndataset");		

		public static final Path _DataModel = Path.parse("./dataModel");
		/**
		 * Child paths are full literals, not built from _DataModel, so renaming the dataModel
		 * segment means editing this constant and its siblings one by one.
		 */
		public static final Path _DataModel_PublicationMode = Path.parse("./dataModel/publicationMode");
		public static final Path _DataModel_DmaModel = Path.parse("./dataModel/dmaModel");
		/**
		 * The leaf repeats its parent segment, giving dataModel/dataModel; the constant name
		 * mirrors that and stays distinct from _DataModel.
		 */
		public static final Path _DataModel_DataModel = Path.parse("./dataModel/dataModel");

		public static final Path _Templates = Path.parse("./templates");
		public static final Path _SelectTableToDisplay = Path.parse("./selectTableToDisplay");
		public static final Path _Version = Path.parse("./version");
		
	}

	/**
	 * Table path sibling to configuration under dataModelConfiguration; it reuses names such as
	 * _Uuid, _Name and _Version, but those constants belong to this class.
	 */
	final class _DataModelConfiguration_Templates {
		
		private static final Path _DataModelConfiguration_Templates = _DataModelConfiguration.add("templates");
		
		public static Path getPathInSchema() {
			return _DataModelConfiguration_Templates;
		}
		
		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Name = Path.parse("./name");
		
		public static final Path _Table = Path.parse("./table");
		/**
		 * The border, background and text leaves under table follow the parent-then-leaf naming:
		 * each underscore in the constant name stands for one "/" in the literal.
		 */
		public static final Path _Table_Border = Path.parse("./table/border");
		public static final Path _Table_Background = Path.parse("./table/background");
		public static final Path _Table_Text = Path.parse("./table/text");
		public static final Path _Tooltip = Path.parse("./tooltip");
		public static final Path _Tooltip_Text = Path.parse("./tooltip/text");
		public static final Path _Tooltip_Background = Path.parse("./tooltip/background");
		
		public static final Path _Link = Path.parse("./link");
		public static final Path _Link_Label = Path.parse("./link/label");
		public static final Path _Link_Color = Path.parse("./link/color");
		public static final Path _AssociationLink = Path.parse("./associationLink");
		/**
		 * The three association link variants are sibling leaves under associationLink, each
		 * spelled out as a full two-segment literal.
		 */
		public static final Path _AssociationLink_ByForeignKey = Path.parse("./associationLink/byForeignKey");
		public static final Path _AssociationLink_ByOverALink = Path.parse("./associationLink/byOverALink");
		public static final Path _AssociationLink_ByXpathFilter = Path.parse("./associationLink/byXpathFilter");
		
		public static final Path _Synchronization = Path.parse("./synchronization");
		public static final Path _Synchronization_Creation = Path.parse("./synchronization/creation");
		public static final Path _Synchronization_Update = Path.parse("./synchronization/update");
		public static final Path _Synchronization_Delete = Path.parse("./synchronization/delete");
		public static final Path _HoverColor = Path.parse("./hoverColor");
		public static final Path _DisplayOptionsGroup = Path.parse("./displayOptionsGroup");
		public static final Path _DisplayOptionsGroup_DisplayOption = Path.parse("./displayOptionsGroup/displayOption");
		public static final Path _UpdatedDateTime = Path.parse("./updatedDateTime");
		public static final Path _Version = Path.parse("./version");
		
	}

	/**
	 * Differs from _DataModelConfiguration_Preferences_SavedGraphs only by the final "s" in its
	 * table segment. The field sets also differ (profileName here, userProfile and graphJsonData
	 * there), so the two classes must not be swapped.
	 */
	final class _DataModelConfiguration_Preferences_SavedGraph {
		
		private static final Path _DataModelConfiguration_Preferences_SavedGraph = _DataModelConfiguration_Preferences.add("savedGraph");
		
		public static Path getPathInSchema() {
			return _DataModelConfiguration_Preferences_SavedGraph;
		}
		
		public static final Path _ProfileName = Path.parse("./profileName");
		public static final Path _Name = Path.parse("./name");
		
		public static final Path _DataModel = Path.parse("./dataModel");
		/**
		 * Here publicationMode sits directly under the record, whereas in
		 * _DataModelConfiguration_Configuration it lies under dataModel; the constants are not
		 * interchangeable across classes.
		 */
		public static final Path _PublicationMode = Path.parse("./publicationMode");
		
		public static final Path _GraphModelConfiguration = Path.parse("./graphModelConfiguration");
		public static final Path _PositionX = Path.parse("./positionX");
		public static final Path _PositionY = Path.parse("./positionY");
		public static final Path _Scale = Path.parse("./scale");
		public static final Path _AssNode = Path.parse("./assNode");
		public static final Path _Version = Path.parse("./version");
		public static final Path _SharedPolicy= Path.parse("./sharedPolicy");
		
		public static final Path _Description = Path.parse("./description");
		/**
		 * The locale and label pair under description has the same shape as in
		 * _DataModelConfiguration_Preferences_SavedGraphs.
		 */
		public static final Path _Description_Locale = Path.parse("./description/locale");	
		public static final Path _Description_Label = Path.parse("./description/label");		
		
	}

	/**
	 * Table path for node records under preferences; its layout parallels
	 * _DataModelConfiguration_Preferences_Property, with nodeSpecification in place of
	 * propertySpecification.
	 */
	final  class _DataModelConfiguration_Preferences_Node {

		private static final Path _DataModelConfiguration_Preferences_Node = _DataModelConfiguration_Preferences.add("node");
		
		public static Path getPathInSchema() {
			return _DataModelConfiguration_Preferences_Node;
		}
		
		public static final Path _NodePath = Path.parse("./nodePath");
		public static final Path _FkSavedGraph = Path.parse("./fkSavedGraph");
		public static final Path _LogicalLabel = Path.parse("./logicalLabel");
		/**
		 * The logicalLabel locale and label leaves match, literal for literal, those of
		 * _DataModelConfiguration_Preferences_Property.
		 */
		public static final Path _LogicalLabel_Locale = Path.parse("./logicalLabel/locale");
		public static final Path _LogicalLabel_Label = Path.parse("./logicalLabel/label");

		public static final Path _IsExternal = Path.parse("./isExternal");
		public static final Path _IsRootNode = Path.parse("./isRootNode");
		public static final Path _IsHidden = Path.parse("./isHidden");
		public static final Path _Width = Path.parse("./width");
		public static final Path _Height = Path.parse("./height");
		public static final Path _PositionX = Path.parse("./positionX");
		public static final Path _PositionY = Path.parse("./positionY");
		public static final Path _IsExpanded = Path.parse("./isExpanded");
		public static final Path _NodeSpecification = Path.parse("./nodeSpecification");
		/**
		 * The four nodeSpecification leaves (schemaNodePath, homeKey, adaptationName,
		 * isGroupField) carry the same leaf names as the propertySpecification group in the
		 * property class.
		 */
		public static final Path _NodeSpecification_SchemaNodePath = Path.parse("./nodeSpecification/schemaNodePath");
		public static final Path _NodeSpecification_HomeKey = Path.parse("./nodeSpecification/homeKey");
		public static final Path _NodeSpecification_AdaptationName = Path.parse("./nodeSpecification/adaptationName");
		public static final Path _NodeSpecification_IsGroupField = Path.parse("./nodeSpecification/isGroupField");
		
		public static final Path _AssProperty = Path.parse("./assProperty");
		
	}

	/**
	 * Table path for property records under preferences; it uses _FkNode where the node class uses
	 * _FkSavedGraph.
	 */
	final  class _DataModelConfiguration_Preferences_Property {

		private static final Path _DataModelConfiguration_Preferences_Property = _DataModelConfiguration_Preferences.add("property");
		
		public static Path getPathInSchema() {
			return _DataModelConfiguration_Preferences_Property;
		}
		
		public static final Path _NodePath = Path.parse("./nodePath");
		public static final Path _FkNode = Path.parse("./fkNode");
		public static final Path _LogicalLabel = Path.parse("./logicalLabel");
		public static final Path _LogicalLabel_Locale = Path.parse("./logicalLabel/locale");
		public static final Path _LogicalLabel_Label = Path.parse("./logicalLabel/label");
		public static final Path _DataType = Path.parse("./dataType");
		public static final Path _IsExternal = Path.parse("./isExternal");
		public static final Path _IsExpanded = Path.parse("./isExpanded");
		public static final Path _IsCollapseGroup = Path.parse("./isCollapseGroup");
		public static final Path _IsHidden = Path.parse("./isHidden");
		public static final Path _Parent = Path.parse("./parent");
		public static final Path _Type = Path.parse("./type");
		
		public static final Path _IsInherited = Path.parse("./isInherited");
		public static final Path _InforInherited = Path.parse("./inforInherited");
		public static final Path _IsComputed = Path.parse("./isComputed");
		public static final Path _Cardiality = Path.parse("./cardiality");
		
		public static final Path _PropertySpecification = Path.parse("./propertySpecification");
		/**
		 * Same four leaves as the nodeSpecification group of the node class, under a different
		 * parent segment.
		 */
		public static final Path _PropertySpecification_SchemaNodePath = Path.parse("./propertySpecification/schemaNodePath");
		public static final Path _PropertySpecification_HomeKey = Path.parse("./propertySpecification/homeKey");
		public static final Path _PropertySpecification_AdaptationName = Path.parse("./propertySpecification/adaptationName");
		public static final Path _PropertySpecification_IsGroupField = Path.parse("./propertySpecification/isGroupField");
		
	}

	/**
	 * Table path savedGraphs, one letter away from savedGraph above; check which class is meant
	 * before reading its fields.
	 */
	final class _DataModelConfiguration_Preferences_SavedGraphs {
		
		private static final Path _DataModelConfiguration_Preferences_SavedGraphs = _DataModelConfiguration_Preferences.add("savedGraphs");
		
		public static Path getPathInSchema() {
			return _DataModelConfiguration_Preferences_SavedGraphs;
		}
		
		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Name = Path.parse("./name");
		
		public static final Path _UserProfile = Path.parse("./userProfile");
		
		public static final Path _DataModel = Path.parse("./dataModel");
		public static final Path _PublicationMode = Path.parse("./publicationMode");
		
		public static final Path _ExternalModel = Path.parse("./externalModel");
		
		public static final Path _GraphConfiguration = Path.parse("./graphConfiguration");
		
		public static final Path _SharedPolicy= Path.parse("./sharedPolicy");
		
		public static final Path _Description = Path.parse("./description");
		public static final Path _Description_Locale = Path.parse("./description/locale");	
		public static final Path _Description_Label = Path.parse("./description/label");
		
		/**
		 * graphJsonData and userProfile appear only in this preferences class, not in
		 * _DataModelConfiguration_Preferences_SavedGraph.
		 */
		public static final Path _GraphJsonData = Path.parse("./graphJsonData");
		public static final Path _Version = Path.parse("./version");
		
	}

	/**
	 * Table path under dataConfiguration. Its _Uuid, _Name and _GraphType use the same literals as
	 * _DataModelConfiguration_Configuration, but they belong to a different table.
	 */
	final class _DataConfiguration_Configuration {
		
		private static final Path _DataConfiguration_Configuration = _DataConfiguration.add("configuration");
		
		public static Path getPathInSchema() {
			return _DataConfiguration_Configuration;
		}
		
		public static final Path _Uuid = Path.parse("./uuid");
		public static final Path _Name = Path.parse("./name");		
		public static final Path _GraphType = Path.parse("./graphType");

		public static final Path _Orientation = Path.parse("./orientation");
		/**
		 * orientation and graphOrientation are separate leaves with separate constants.
		 */
		public static final Path _GraphOrientation = Path.parse("./graphOrientation");
		public static final Path _LinkRouting = Path.parse("./linkRouting");
		public static final Path _HighlightColor = Path.parse("./highlightColor");
		public static final Path _MaxNumberNode = Path.parse("./maxNumberNode");
		
		public static final Path _AssScope = Path.parse("./assScope");
		public static final Path _AssTableConfiguration = Path.parse("./assTableConfiguration");
		public static final Path _AssLinkConfiguration = Path.parse("./assLinkConfiguration");

		
		public static final Path _Version = Path.parse("./version");	
		public static final Path _UpdatedDateTime = Path.parse("./updatedDateTime");
		public static final Path _ViewMode = Path.parse("./viewMode");
	}
	
	/**
	 * The smallest table definition here: a configuration link plus dataspace and dataset leaves.
	 */
	final class _DataConfiguration_Scope {
		
		private static final Path _DataConfiguration_Scope = _DataConfiguration.add("scope");
		
		public static Path getPathInSchema() {
			return _DataConfiguration_Scope;
		}
		
		public static final Path _FkConfiguration = Path.parse("./fkConfiguration");
		
		public static final Path _Dataspace = Path.parse("./dataspace");
		public static final Path _Dataset = Path.parse("./dataset");

	}

	/**
	 * The largest table definition here. Its style, icon, label and nodeStyle groups are written
	 * as full literals, so each child repeats its parents' segments verbatim.
	 */
	final class _DataConfiguration_TableConfiguration {
		
		private static final Path _DataConfiguration_TableConfiguration = _DataConfiguration.add("tableConfiguration");
		
		public static Path getPathInSchema() {
			return _DataConfiguration_TableConfiguration;
		}
		
		public static final Path _Uuid = Path.parse("./uuid");
		
		public static final Path _FkConfiguration = Path.parse("./fkConfiguration");
		public static final Path _DataModel = Path.parse("./dataModel");
		public static final Path _Table = Path.parse("./table");
		
		public static final Path _Order = Path.parse("./order");
		public static final Path _Order_Field = Path.parse("./order/field");
		public static final Path _Order_OrderCriteria = Path.parse("./order/orderCriteria");

		public static final Path _IsStartingPoint = Path.parse("./isStartingPoint");
		
		public static final Path _Style = Path.parse("./style");			
		public static final Path _Style_Border = Path.parse("./style/border");
		public static final Path _Style_Background = Path.parse("./style/background");
		public static final Path _Style_Text = Path.parse("./style/text");
		
		/**
		 * These three style leaves sit beside border, background and text under the same style
		 * segment.
		 */
		public static final Path _Style_BorderWidth = Path.parse("./style/borderWidth");
		public static final Path _Style_BorderStyle= Path.parse("./style/borderStyle");
		public static final Path _Style_ShapeType= Path.parse("./style/shapeType");
		
		/**
		 * The literal segment is "Icon" with a capital letter, and all five Icon constants repeat
		 * that spelling, so an edit to the segment must change each of them.
		 */
		public static final Path _Icon = Path.parse("./Icon");
		public static final Path _Icon_Type = Path.parse("./Icon/type");
		public static final Path _Icon_Image = Path.parse("./Icon/image");
		public static final Path _Icon_Url = Path.parse("./Icon/url");
		public static final Path _Icon_DamaImage = Path.parse("./Icon/damaImage");
		/**
		 * Four segments deep, the deepest path in this group; it repeats Icon and damaImage from
		 * its parents.
		 */
		public static final Path _Icon_DamaImage_Attachment = Path.parse("./Icon/damaImage/attachment");
		
		public static final Path _DefaultLabel = Path.parse("./defaultLabel");
		public static final Path _DefaultLabel_Label = Path.parse("./defaultLabel/label");
		
		public static final Path _LocalizedLabel = Path.parse("./localizedLabel");
		public static final Path _LocalizedLabel_Locale = Path.parse("./localizedLabel/locale");
		public static final Path _LocalizedLabel_Label = Path.parse("./localizedLabel/label");
		
		public static final Path _ProgrammaticLabel = Path.parse("./programmaticLabel");

		/**
		 * These names echo the targetTable and sourceTable leaves of
		 * _DataConfiguration_LinkConfiguration but are separate leaves of this table.
		 */
		public static final Path _AssLinkConfigurationTargetTable = Path.parse("./assLinkConfigurationTargetTable");
		public static final Path _AssLinkConfigurationSourceTable = Path.parse("./assLinkConfigurationSourceTable");
		
		/**
		 * The nodeStyle groups below share one shape: name, a colour or value leaf, condition, and
		 * condition/label. The colour groups use color, while borderStyle and borderWidth use
		 * value.
		 */
		public static final Path _NodeStyle = Path.parse("./nodeStyle");
		public static final Path _NodeStyle_BackgroundColor= Path.parse("./nodeStyle/backgroundColor");
		public static final Path _NodeStyle_BackgroundColor_Name = Path.parse("./nodeStyle/backgroundColor/name");
		public static final Path _NodeStyle_BackgroundColor_Color = Path.parse("./nodeStyle/backgroundColor/color");
		public static final Path _NodeStyle_BackgroundColor_Condition = Path.parse("./nodeStyle/backgroundColor/condition");
		public static final Path _NodeStyle_BackgroundColor_Condition_Label = Path.parse("./nodeStyle/backgroundColor/condition/label");
		
		public static final Path _NodeStyle_BorderStyle= Path.parse("./nodeStyle/borderStyle");
		public static final Path _NodeStyle_BorderStyle_Name = Path.parse("./nodeStyle/borderStyle/name");
		public static final Path _NodeStyle_BorderStyle_Value = Path.parse("./nodeStyle/borderStyle/value");
		public static final Path _NodeStyle_BorderStyle_Condition = Path.parse("./nodeStyle/borderStyle/condition");
		public static final Path _NodeStyle_BorderStyle_Condition_Label = Path.parse("./nodeStyle/borderStyle/condition/label");
		
		public static final Path _NodeStyle_BorderWidth= Path.parse("./nodeStyle/borderWidth");
		public static final Path _NodeStyle_BorderWidth_Name = Path.parse("./nodeStyle/borderWidth/name");
		public static final Path _NodeStyle_BorderWidth_Value = Path.parse("./nodeStyle/borderWidth/value");
		public static final Path _NodeStyle_BorderWidth_Condition = Path.parse("./nodeStyle/borderWidth/condition");
		public static final Path _NodeStyle_BorderWidth_Condition_Label = Path.parse("./nodeStyle/borderWidth/condition/label");
		
		public static final Path _NodeStyle_BorderColor= Path.parse("./nodeStyle/borderColor");
		public static final Path _NodeStyle_BorderColor_Name = Path.parse("./nodeStyle/borderColor/name");
		public static final Path _NodeStyle_BorderColor_Color = Path.parse("./nodeStyle/borderColor/color");
		public static final Path _NodeStyle_BorderColor_Condition = Path.parse("./nodeStyle/borderColor/condition");
		public static final Path _NodeStyle_BorderColor_Condition_Label = Path.parse("./nodeStyle/borderColor/condition/label");
		
		public static final Path _NodeStyle_LabelColor= Path.parse("./nodeStyle/labelColor");
		public static final Path _NodeStyle_LabelColor_Name = Path.parse("./nodeStyle/labelColor/name");
		public static final Path _NodeStyle_LabelColor_Color = Path.parse("./nodeStyle/labelColor/color");
		public static final Path _NodeStyle_LabelColor_Condition = Path.parse("./nodeStyle/labelColor/condition");
		public static final Path _NodeStyle_LabelColor_Condition_Label = Path.parse("./nodeStyle/labelColor/condition/label");
		
		/**
		 * The orgChartStyle subgroup nests additionalText with its own label and value leaves,
		 * three segments below nodeStyle.
		 */
		public static final Path _NodeStyle_OrgChartStyle = Path.parse("./nodeStyle/orgChartStyle");
		public static final Path _NodeStyle_OrgChartStyle_AvatarMediaTypeField = Path.parse("./nodeStyle/orgChartStyle/avatarMediaTypeField");
		
		public static final Path _NodeStyle_OrgChartStyle_AdditionalText = Path.parse("./nodeStyle/orgChartStyle/additionalText");
		public static final Path _NodeStyle_OrgChartStyle_AdditionalText_Label = Path.parse("./nodeStyle/orgChartStyle/additionalText/label");
		public static final Path _NodeStyle_OrgChartStyle_AdditionalText_Value = Path.parse("./nodeStyle/orgChartStyle/additionalText/value");
		
		/**
		 * A single leaf with no children under nodeStyle.
		 */
		public static final Path _NodeStyle_NodeTemplate = Path.parse("./nodeStyle/nodeTemplate");
		

		
	}

	/**
	 * Table path for link settings under dataConfiguration, sibling of tableConfiguration.
	 */
	final class _DataConfiguration_LinkConfiguration {
		
		private static final Path _DataConfiguration_LinkConfiguration = _DataConfiguration.add("linkConfiguration");
		
		public static Path getPathInSchema() {
			return _DataConfiguration_LinkConfiguration;
		}
		
		public static final Path _Uuid = Path.parse("./uuid");
		
		public static final Path _FkConfiguration = Path.parse("./fkConfiguration");
		public static final Path _RelationshipType = Path.parse("./relationshipType");
		public static final Path _LinkOrientation = Path.parse("./linkOrientation");
		
		public static final Path _TargetTable = Path.parse("./targetTable");
		public static final Path _SourceTable = Path.parse("./sourceTable");
		public static final Path _AutomaticDisplay = Path.parse("./automaticDisplay");
		public static final Path _ContextMenuLabel = Path.parse("./contextMenuLabel");
		
		/**
		 * label is a plain leaf, distinct from defaultLabel/label and localizedLabel/label
		 * declared below.
		 */
		public static final Path _Label = Path.parse("./label");
		public static final Path _Filter = Path.parse("./filter");
		

		/**
		 * The defaultLabel, localizedLabel and programmaticLabel constants repeat the literals
		 * used in _DataConfiguration_TableConfiguration, under this table's path.
		 */
		public static final Path _DefaultLabel = Path.parse("./defaultLabel");
		public static final Path _DefaultLabel_Label = Path.parse("./defaultLabel/label");
		
		public static final Path _LocalizedLabel = Path.parse("./localizedLabel");
		public static final Path _LocalizedLabel_Locale = Path.parse("./localizedLabel/locale");
		public static final Path _LocalizedLabel_Label = Path.parse("./localizedLabel/label");
				
		public static final Path _ProgrammaticLabel = Path.parse("./programmaticLabel");
		
		public static final Path _LinkStyleTab = Path.parse("./linkStyleTab");
		public static final Path _LinkStyleTab_LinkStyle = Path.parse("./linkStyleTab/linkStyle");
		/**
		 * The leaves under linkStyle all share the linkStyleTab/linkStyle prefix;
		 * programmaticStyle sits one level up, directly under linkStyleTab.
		 */
		public static final Path _LinkStyleTab_LinkStyle_Condition = Path.parse("./linkStyleTab/linkStyle/condition");
		public static final Path _LinkStyleTab_LinkStyle_Condition_Label = Path.parse("./linkStyleTab/linkStyle/condition/label");
		public static final Path _LinkStyleTab_LinkStyle_Color = Path.parse("./linkStyleTab/linkStyle/color");
		public static final Path _LinkStyleTab_LinkStyle_LineStyle = Path.parse("./linkStyleTab/linkStyle/lineStyle");
		public static final Path _LinkStyleTab_LinkStyle_Style = Path.parse("./linkStyleTab/linkStyle/style");
		public static final Path _LinkStyleTab_LinkStyle_Width = Path.parse("./linkStyleTab/linkStyle/width");
		public static final Path _LinkStyleTab_LinkStyle_LabelMaximumlength = Path.parse("./linkStyleTab/linkStyle/labelMaximumlength");
		public static final Path _LinkStyleTab_ProgrammaticStyle = Path.parse("./linkStyleTab/programmaticStyle");
		

		/**
		 * The path group holds foreignKey and conditionalFilter, each with a label child, plus the
		 * isReverseDirection leaf.
		 */
		public static final Path _Path = Path.parse("./path");
		public static final Path _Path_ForeignKey= Path.parse("./path/foreignKey");
		public static final Path _Path_ForeignKey_Label= Path.parse("./path/foreignKey/label");
		public static final Path _Path_IsReverseDirection = Path.parse("./path/isReverseDirection");
		public static final Path _Path_ConditionalFilter= Path.parse("./path/conditionalFilter");
		public static final Path _Path_ConditionalFilter_Label= Path.parse("./path/conditionalFilter/label");
		
	}

}
