/*
 * Names the tables and fields of a configuration schema as Path constants, so other code can
 * address them without writing path strings by hand. Three interface constants place the groups
 * GraphConfiguration, ReferenceData and UserPreference under /root. Each of the sixteen nested
 * classes appends one table name to its group and returns that location from getPathInSchema. The
 * field constants inside each class are relative "./" paths, so a caller pairs a table location
 * from getPathInSchema with a field constant from the same class. All values are built once, when
 * the classes initialize, and then shared; no method depends on any call order.
 */
package com.valbenia.addon.gram;

import com.valbenia.schema.Path;

/**
 * In Java, interface fields are implicitly public static final and nested classes are implicitly
 * public static. The explicit final modifiers therefore change nothing, and every nested class can
 * be reached as GramConfigurationPaths._ClassName with no instance. A class that implements this
 * interface gets the four group constants in scope unqualified.
 */
public interface GramConfigurationPaths {
  /**
   * Absolute anchor of every table location: the leading slash makes a root-based path, unlike the
   * "./" field paths further down. The three group constants below read this one in their
   * initializers, so it must stay declared first; a forward reference by simple name in a field
   * initializer does not compile.
   */
  final Path _Root = Path.parse("/root");
  /**
   * Adding one step to /root gives /root/GraphConfiguration. The nested classes
   * _GraphConfiguration_Table, _GraphConfiguration_GraphConfiguration and
   * _GraphConfiguration_GraphTemplate each append one more step to it.
   */
  final Path _GraphConfiguration = _Root.add("GraphConfiguration");
  /**
   * Parent of the ten ReferenceData classes, from GraphUseType through Image. For example,
   * _ReferenceData_NodeEdge.getPathInSchema() yields /root/ReferenceData/NodeEdge.
   */
  final Path _ReferenceData = _Root.add("ReferenceData");
  /**
   * Parent of the three per-table classes UserGraphData, ByPassConfiguration and TransitionsLabel,
   * whose locations all take the form /root/UserPreference/<table>.
   */
  final Path _UserPreference = _Root.add("UserPreference");

  /**
   * Table description
   */
  final class _GraphConfiguration_Table {
    /**
     * Built from the interface constant _GraphConfiguration, which is not a compile-time constant,
     * so the interface's fields are initialized before this one and the result is
     * /root/GraphConfiguration/Table. The field has the same name as its class, which Java allows
     * because fields and types live in separate namespaces; the same pattern repeats in every
     * nested class.
     */
    private static final Path _GraphConfiguration_Table = _GraphConfiguration.add("Table");

    /**
     * Every nested class keeps its table location private and hands it out only through this
     * method. Each call returns the same instance, built once at class initialization, so repeated
     * calls allocate no new Path.
     */
    public static Path getPathInSchema() {
      return _GraphConfiguration_Table;
    }

    /**
     * Table code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * Table name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * Table DataspaceDataset
     */
    public static final Path _DataSpaceDataSet = Path.parse("./dataSpaceDataSet");

    /**
     * Two-step relative path to the dataSpace leaf inside the ./dataSpaceDataSet group declared
     * just above. _DataSpaceDataSet addresses the whole group, while this constant addresses one
     * child. It differs from the _DataSpace constant below, whose string "./dataSpace" sits
     * directly under the record rather than inside the group.
     */
    public static final Path _DataSpaceDataSet_DataSpace = Path.parse("./dataSpaceDataSet/dataSpace");

    /**
     * Sibling leaf of the constant above, with the same parent and a last step of dataSet. Both
     * strings repeat the parent name literally instead of deriving it from _DataSpaceDataSet. If
     * the group is renamed, all three constants must be edited together.
     */
    public static final Path _DataSpaceDataSet_DataSet = Path.parse("./dataSpaceDataSet/dataSet");

    /**
     * Table DataSpace
     */
    public static final Path _DataSpace = Path.parse("./dataSpace");

    /**
     * Table dataSet
     */
    public static final Path _DataSet = Path.parse("./dataSet");

    /**
     * Table table
     */
    public static final Path _Table = Path.parse("./table");

    /**
     * Table graph
     */
    public static final Path _Graph = Path.parse("./graph");
  }

  /**
   * GraphConfiguration description
   */
  final class _GraphConfiguration_GraphConfiguration {
    /**
     * The group and the table share the name GraphConfiguration, so this resolves to
     * /root/GraphConfiguration/GraphConfiguration, with the name appearing twice. Inside this
     * class the simple name _GraphConfiguration still means the interface's group constant,
     * because the class declares no field of that name.
     */
    private static final Path _GraphConfiguration_GraphConfiguration = _GraphConfiguration.add("GraphConfiguration");

    /**
     * Returns the doubled location traced above. Callers must not confuse it with the group
     * constant GramConfigurationPaths._GraphConfiguration, which stops one step earlier at
     * /root/GraphConfiguration.
     */
    public static Path getPathInSchema() {
      return _GraphConfiguration_GraphConfiguration;
    }

    /**
     * GraphConfiguration code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * GraphConfiguration name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * GraphConfiguration fKGraphUseType
     */
    public static final Path _FKGraphUseType = Path.parse("./FKGraphUseType");

    /**
     * GraphConfiguration fKAppliedOnTable
     */
    public static final Path _FKAppliedOnTable = Path.parse("./FKAppliedOnTable");

    /**
     * GraphConfiguration userProfile
     */
    public static final Path _UserProfile = Path.parse("./userProfile");

    /**
     * GraphConfiguration fKDataSetDataSpaceContext
     */
    public static final Path _FKDataSetDataSpaceContext = Path.parse("./FKDataSetDataSpaceContext");

    /**
     * GraphConfiguration fKGraphTemplate
     */
    public static final Path _FKGraphTemplate = Path.parse("./FKGraphTemplate");

    /**
     * GraphConfiguration maxDepthLevelAfterRootINA
     */
    public static final Path _MaxDepthLevelAfterRootINA = Path.parse("./maxDepthLevelAfterRootINA");

    /**
     * GraphConfiguration backgroundColorINA
     */
    public static final Path _BackgroundColorINA = Path.parse("./backgroundColorINA");

    /**
     * GraphConfiguration textColorINA
     */
    public static final Path _TextColorINA = Path.parse("./textColorINA");

    /**
     * GraphConfiguration fKResolvedLayoutINA
     */
    public static final Path _FKResolvedLayoutINA = Path.parse("./FKResolvedLayoutINA");

    /**
     * GraphConfiguration resolvedNodeColorINA
     */
    public static final Path _ResolvedNodeColorINA = Path.parse("./resolvedNodeColorINA");

    /**
     * GraphConfiguration edgeHightlightColorINA
     */
    public static final Path _EdgeHightlightColorINA = Path.parse("./edgeHightlightColorINA");

    /**
     * GraphConfiguration blinkColor
     */
    public static final Path _BlinkColor = Path.parse("./blinkColor");

    /**
     * GraphConfiguration textSizeINA
     */
    public static final Path _TextSizeINA = Path.parse("./textSizeINA");

    /**
     * GraphConfiguration transitionLabelSize
     */
    public static final Path _TransitionLabelSize = Path.parse("./transitionLabelSize");

    /**
     * GraphConfiguration maxRecordLabelSizeINA
     */
    public static final Path _MaxRecordLabelSizeINA = Path.parse("./maxRecordLabelSizeINA");

    /**
     * GraphConfiguration rootNodeLayoutINA
     */
    public static final Path _RootNodeLayoutINA = Path.parse("./rootNodeLayoutINA");

    /**
     * GraphConfiguration nodeLayoutINA
     */
    public static final Path _NodeLayoutINA = Path.parse("./nodeLayoutINA");

    /**
     * GraphConfiguration edgeLayoutINA
     */
    public static final Path _EdgeLayoutINA = Path.parse("./edgeLayoutINA");

    /**
     * GraphConfiguration nodeDistanceINA
     */
    public static final Path _NodeDistanceINA = Path.parse("./nodeDistanceINA");

    /**
     * GraphConfiguration isNodeMoveableINA
     */
    public static final Path _IsNodeMoveableINA = Path.parse("./isNodeMoveableINA");

    /**
     * GraphConfiguration displayAllNodeINA
     */
    public static final Path _DisplayAllNodeINA = Path.parse("./displayAllNodeINA");

    /**
     * GraphConfiguration zoomSpeedINA
     */
    public static final Path _ZoomSpeedINA = Path.parse("./zoomSpeedINA");

    /**
     * GraphConfiguration defaultGridOptionINA
     */
    public static final Path _DefaultGridOptionINA = Path.parse("./defaultGridOptionINA");

    /**
     * GraphConfiguration defaultDisplayModeINA
     */
    public static final Path _DefaultDisplayModeINA = Path.parse("./defaultDisplayModeINA");

    /**
     * GraphConfiguration maxResolvedRecords
     */
    public static final Path _MaxResolvedRecords = Path.parse("./maxResolvedRecords");

    /**
     * GraphConfiguration maxSelectedRecords
     */
    public static final Path _MaxSelectedRecords = Path.parse("./maxSelectedRecords");

    /**
     * GraphConfiguration maxNbOfDisplayRecordINA
     */
    public static final Path _MaxNbOfDisplayRecordINA = Path.parse("./maxNbOfDisplayRecordINA");

    /**
     * GraphConfiguration highlightPercentINA
     */
    public static final Path _HighlightPercentINA = Path.parse("./highlightPercentINA");

    /**
     * GraphConfiguration maxNbOfDisplayedNodeAtOnceINA
     */
    public static final Path _MaxNbOfDisplayedNodeAtOnceINA = Path.parse("./maxNbOfDisplayedNodeAtOnceINA");

    /**
     * GraphConfiguration maxDisplayedNodesAtOnce
     */
    public static final Path _MaxDisplayedNodesAtOnce = Path.parse("./maxDisplayedNodesAtOnce");

    /**
     * GraphConfiguration maxDepthLevelBackwardINA
     */
    public static final Path _MaxDepthLevelBackwardINA = Path.parse("./maxDepthLevelBackwardINA");

    /**
     * GraphConfiguration hideUnresolvedNodesINA
     */
    public static final Path _HideUnresolvedNodesINA = Path.parse("./hideUnresolvedNodesINA");

    /**
     * GraphConfiguration displayHideNode
     */
    public static final Path _DisplayHideNode = Path.parse("./displayHideNode");

    /**
     * GraphConfiguration tableLabelConfiguration
     */
    public static final Path _TableLabelConfiguration = Path.parse("./tableLabelConfiguration");

    /**
     * GraphConfiguration MaxLine
     */
    public static final Path _TableLabelConfiguration_MaxLine = Path.parse("./tableLabelConfiguration/maxLine");

    /**
     * GraphConfiguration maxCharacterPerLine
     */
    public static final Path _TableLabelConfiguration_MaxCharacterPerLine = Path.parse("./tableLabelConfiguration/maxCharacterPerLine");

    /**
     * GraphConfiguration displayNodeByValueINA
     */
    public static final Path _DisplayNodeByValueINA = Path.parse("./displayNodeByValueINA");

    /**
     * GraphConfiguration displayNodeByValue
     */
    public static final Path _DisplayNodeByValueINA_DisplayNodeByValue = Path.parse("./displayNodeByValueINA/displayNodeByValue");

    /**
     * GraphConfiguration maxNbOfNodeByLevel
     */
    public static final Path _DisplayNodeByValueINA_MaxNbOfNodeByLevel = Path.parse("./displayNodeByValueINA/maxNbOfNodeByLevel");

    /**
     * GraphConfiguration maxNbOfLevel
     */
    public static final Path _DisplayNodeByValueINA_MaxNbOfLevel = Path.parse("./displayNodeByValueINA/maxNbOfLevel");

    /**
     * GraphConfiguration nodeLayout
     */
    public static final Path _DisplayNodeByValueINA_NodeLayout = Path.parse("./displayNodeByValueINA/nodeLayout");

    /**
     * GraphConfiguration reflexiveTransition
     */
    public static final Path _DisplayNodeByValueINA_ReflexiveTransition = Path.parse("./displayNodeByValueINA/reflexiveTransition");

    /**
     * GraphConfiguration defaultGridOption
     */
    public static final Path _DisplayNodeByValueINA_DefaultGridOption = Path.parse("./displayNodeByValueINA/defaultGridOption");

    /**
     * GraphConfiguration recursiveDefaultGridOrientation
     */
    public static final Path _DisplayNodeByValueINA_RecursiveDefaultGridOrientation = Path.parse("./displayNodeByValueINA/recursiveDefaultGridOrientation");

    /**
     * GraphConfiguration defaultCustomGraphOrientation
     */
    public static final Path _DisplayNodeByValueINA_DefaultCustomGraphOrientation = Path.parse("./displayNodeByValueINA/defaultCustomGraphOrientation");

    /**
     * GraphConfiguration defaultDisplayMode
     */
    public static final Path _DisplayNodeByValueINA_DefaultDisplayMode = Path.parse("./displayNodeByValueINA/defaultDisplayMode");

    /**
     * GraphConfiguration recordLabelFirst
     */
    public static final Path _DisplayNodeByValueINA_RecordLabelFirst = Path.parse("./displayNodeByValueINA/recordLabelFirst");

    /**
     * GraphConfiguration customizationGraphData
     */
    public static final Path _CustomizationGraphData = Path.parse("./customizationGraphData");

    /**
     * GraphConfiguration javaClass
     */
    public static final Path _CustomizationGraphData_JavaClass = Path.parse("./customizationGraphData/javaClass");

    /**
     * GraphConfiguration localizedLabel
     */
    public static final Path _CustomizationGraphData_LocalizedLabel = Path.parse("./customizationGraphData/localizedLabel");

    /**
     * GraphConfiguration locale
     */
    public static final Path _CustomizationGraphData_LocalizedLabel_Locale = Path.parse("./customizationGraphData/localizedLabel/locale");

    /**
     * GraphConfiguration label
     */
    public static final Path _CustomizationGraphData_LocalizedLabel_Label = Path.parse("./customizationGraphData/localizedLabel/label");
  }

  /**
   * GraphTemplate description
   */
  final class _GraphConfiguration_GraphTemplate {
    /**
     * Resolves to /root/GraphConfiguration/GraphTemplate. Many fields here mirror those of
     * _GraphConfiguration_GraphConfiguration, but without the INA suffix: "./textSize" here
     * against "./textSizeINA" there, and the group "./displayNodeByValue" against
     * "./displayNodeByValueINA". A constant copied from one class to the other would therefore
     * point at a different field. Some strings, such as "./blinkColor", "./transitionLabelSize"
     * and "./maxResolvedRecords", are identical in both classes.
     */
    private static final Path _GraphConfiguration_GraphTemplate = _GraphConfiguration.add("GraphTemplate");

    /**
     * Returns the template table's location. Leaves such as _DisplayNodeByValue_DisplayNodeByValue
     * ("./displayNodeByValue/displayNodeByValue") repeat the group's own name as their last step,
     * so the group constant and that leaf constant differ only by the extra step.
     */
    public static Path getPathInSchema() {
      return _GraphConfiguration_GraphTemplate;
    }

    /**
     * GraphTemplate code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * GraphTemplate name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * GraphTemplate maxDepthLevelAfterRoot
     */
    public static final Path _MaxDepthLevelAfterRoot = Path.parse("./maxDepthLevelAfterRoot");

    /**
     * GraphTemplate backgroundColor
     */
    public static final Path _BackgroundColor = Path.parse("./backgroundColor");

    /**
     * GraphTemplate textColor
     */
    public static final Path _TextColor = Path.parse("./textColor");

    /**
     * GraphTemplate resolvedNodeColor
     */
    public static final Path _ResolvedNodeColor = Path.parse("./resolvedNodeColor");

    /**
     * GraphTemplate FKResolvedLayout
     */
    public static final Path _FKResolvedLayout = Path.parse("./FKResolvedLayout");

    /**
     * GraphTemplate edgeHighlightColor
     */
    public static final Path _EdgeHighlightColor = Path.parse("./edgeHighlightColor");

    /**
     * GraphTemplate blinkColor
     */
    public static final Path _BlinkColor = Path.parse("./blinkColor");

    /**
     * GraphTemplate textSize
     */
    public static final Path _TextSize = Path.parse("./textSize");

    /**
     * GraphTemplate transitionLabelSize
     */
    public static final Path _TransitionLabelSize = Path.parse("./transitionLabelSize");

    /**
     * GraphTemplate maxRecordLabelSize
     */
    public static final Path _MaxRecordLabelSize = Path.parse("./maxRecordLabelSize");

    /**
     * GraphTemplate FK rootNodeLayout
     */
    public static final Path _FKRootNodeLayout = Path.parse("./FKRootNodeLayout");

    /**
     * GraphTemplate FKNodeLayout
     */
    public static final Path _FKNodeLayout = Path.parse("./FKNodeLayout");

    /**
     * GraphTemplate FKNodeEdge
     */
    public static final Path _FKNodeEdge = Path.parse("./FKNodeEdge");

    /**
     * GraphTemplate FKNodeDistance
     */
    public static final Path _FKNodeDistance = Path.parse("./FKNodeDistance");

    /**
     * GraphTemplate isNodeMoveable
     */
    public static final Path _IsNodeMoveable = Path.parse("./isNodeMoveable");

    /**
     * GraphTemplate displayAllNode
     */
    public static final Path _DisplayAllNode = Path.parse("./displayAllNode");

    /**
     * GraphTemplate zoomSpeed
     */
    public static final Path _ZoomSpeed = Path.parse("./zoomSpeed");

    /**
     * GraphTemplate defaultGridOption
     */
    public static final Path _DefaultGridOption = Path.parse("./defaultGridOption");

    /**
     * GraphTemplate defaultDisplayMode
     */
    public static final Path _DefaultDisplayMode = Path.parse("./defaultDisplayMode");

    /**
     * GraphTemplate maxResolvedRecords
     */
    public static final Path _MaxResolvedRecords = Path.parse("./maxResolvedRecords");

    /**
     * GraphTemplate maxSelectedRecords
     */
    public static final Path _MaxSelectedRecords = Path.parse("./maxSelectedRecords");

    /**
     * GraphTemplate maxNbOfDisplayRecord
     */
    public static final Path _MaxNbOfDisplayRecord = Path.parse("./maxNbOfDisplayRecord");

    /**
     * GraphTemplate highlightPercent
     */
    public static final Path _HighlightPercent = Path.parse("./highlightPercent");

    /**
     * GraphTemplate maxNbOfDisplayedNodeAtOnce
     */
    public static final Path _MaxNbOfDisplayedNodeAtOnce = Path.parse("./maxNbOfDisplayedNodeAtOnce");

    /**
     * GraphTemplate maxDisplayedNodesAtOnce
     */
    public static final Path _MaxDisplayedNodesAtOnce = Path.parse("./maxDisplayedNodesAtOnce");

    /**
     * GraphTemplate maxDepthLevelBackward
     */
    public static final Path _MaxDepthLevelBackward = Path.parse("./maxDepthLevelBackward");

    /**
     * GraphTemplate hideUnresolvedNodes
     */
    public static final Path _HideUnresolvedNodes = Path.parse("./hideUnresolvedNodes");

    /**
     * GraphTemplate displayHideNode
     */
    public static final Path _DisplayHideNode = Path.parse("./displayHideNode");

    /**
     * GraphTemplate tableLabelConfiguration
     */
    public static final Path _TableLabelConfiguration = Path.parse("./tableLabelConfiguration");

    /**
     * GraphTemplate MaxLine
     */
    public static final Path _TableLabelConfiguration_MaxLine = Path.parse("./tableLabelConfiguration/maxLine");

    /**
     * GraphTemplate maxCharacterPerLine
     */
    public static final Path _TableLabelConfiguration_MaxCharacterPerLine = Path.parse("./tableLabelConfiguration/maxCharacterPerLine");

    /**
     * GraphTemplate displayNodeByValue
     */
    public static final Path _DisplayNodeByValue = Path.parse("./displayNodeByValue");

    /**
     * GraphTemplate displayNodeByValue
     */
    public static final Path _DisplayNodeByValue_DisplayNodeByValue = Path.parse("./displayNodeByValue/displayNodeByValue");

    /**
     * GraphTemplate maxNbOfNodeByLevel
     */
    public static final Path _DisplayNodeByValue_MaxNbOfNodeByLevel = Path.parse("./displayNodeByValue/maxNbOfNodeByLevel");

    /**
     * GraphTemplate maxNbOfLevel
     */
    public static final Path _DisplayNodeByValue_MaxNbOfLevel = Path.parse("./displayNodeByValue/maxNbOfLevel");

    /**
     * GraphTemplate nodeLayout
     */
    public static final Path _DisplayNodeByValue_NodeLayout = Path.parse("./displayNodeByValue/nodeLayout");

    /**
     * GraphTemplate reflexiveTransition
     */
    public static final Path _DisplayNodeByValue_ReflexiveTransition = Path.parse("./displayNodeByValue/reflexiveTransition");

    /**
     * GraphTemplate defaultGridOption
     */
    public static final Path _DisplayNodeByValue_DefaultGridOption = Path.parse("./displayNodeByValue/defaultGridOption");

    /**
     * GraphTemplate recursiveDefaultGridOrientation
     */
    public static final Path _DisplayNodeByValue_RecursiveDefaultGridOrientation = Path.parse("./displayNodeByValue/recursiveDefaultGridOrientation");

    /**
     * GraphTemplate defaultCustomGraphOrientation
     */
    public static final Path _DisplayNodeByValue_DefaultCustomGraphOrientation = Path.parse("./displayNodeByValue/defaultCustomGraphOrientation");

    /**
     * GraphTemplate defaultDisplayMode
     */
    public static final Path _DisplayNodeByValue_DefaultDisplayMode = Path.parse("./displayNodeByValue/defaultDisplayMode");

    /**
     * GraphTemplate recordLabelFirst
     */
    public static final Path _DisplayNodeByValue_RecordLabelFirst = Path.parse("./displayNodeByValue/recordLabelFirst");
  }

  /**
   * GraphUseType description
   */
  final class _ReferenceData_GraphUseType {
    /**
     * Resolves to /root/ReferenceData/GraphUseType. _Description is the direct field
     * "./description", while _LocalizedDescription_Description is
     * "./localizedDescription/description". The two address different nodes even though their doc
     * texts are alike. _LocalizedDescription names the group that holds the locale and description
     * pair.
     */
    private static final Path _ReferenceData_GraphUseType = _ReferenceData.add("GraphUseType");

    /**
     * Returns /root/ReferenceData/GraphUseType. The same description, localizedDescription, locale
     * and description field layout recurs in NodeLayout, NodeSize, NodeFrame, NodeDistance and
     * NodeEdge; only the table location returned here tells those classes apart.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_GraphUseType;
    }

    /**
     * GraphUseType code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * GraphUseType name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * GraphUseType description
     */
    public static final Path _Description = Path.parse("./description");

    /**
     * GraphUseType localizedDescription
     */
    public static final Path _LocalizedDescription = Path.parse("./localizedDescription");

    /**
     * GraphUseType locale
     */
    public static final Path _LocalizedDescription_Locale = Path.parse("./localizedDescription/locale");

    /**
     * GraphUseType description
     */
    public static final Path _LocalizedDescription_Description = Path.parse("./localizedDescription/description");
  }

  /**
   * TableLayout description
   */
  final class _ReferenceData_TableLayout {
    /**
     * Resolves to /root/ReferenceData/TableLayout. Unlike seven of the ten ReferenceData classes,
     * it declares neither _Code nor _Name. Its _DataSpace, _DataSet and _Table are direct children
     * of the record, not nested under a group the way the dataSpaceDataSet pair is in
     * _GraphConfiguration_Table.
     */
    private static final Path _ReferenceData_TableLayout = _ReferenceData.add("TableLayout");

    /**
     * Returns the TableLayout location. Its _FKNodeLayout field reuses the same relative string as
     * _GraphConfiguration_GraphTemplate._FKNodeLayout, so the string alone does not identify which
     * table a value came from.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_TableLayout;
    }

    /**
     * TableLayout fkConfiguration
     */
    public static final Path _FkConfiguration = Path.parse("./fkConfiguration");

    /**
     * TableLayout dataSpace
     */
    public static final Path _DataSpace = Path.parse("./dataSpace");

    /**
     * TableLayout dataSet
     */
    public static final Path _DataSet = Path.parse("./dataSet");

    /**
     * TableLayout table
     */
    public static final Path _Table = Path.parse("./table");

    /**
     * TableLayout imageField
     */
    public static final Path _ImageField = Path.parse("./imageField");

    /**
     * TableLayout FKNodeLayout
     */
    public static final Path _FKNodeLayout = Path.parse("./FKNodeLayout");
  }

  /**
   * NodeLayout description
   */
  final class _ReferenceData_NodeLayout {
    /**
     * Resolves to /root/ReferenceData/NodeLayout. Go by the strings, not the doc texts:
     * _FKNodeSize resolves to "./FKNodeSize", whatever its comment says, and _Color is the direct
     * field "./color".
     */
    private static final Path _ReferenceData_NodeLayout = _ReferenceData.add("NodeLayout");

    /**
     * Returns the NodeLayout location. Its description group has the same shape as the one in
     * GraphUseType: _LocalizedDescription_Locale and _LocalizedDescription_Description are
     * children of "./localizedDescription", while _Description is a direct field.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_NodeLayout;
    }

    /**
     * NodeLayout code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * NodeLayout name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * NodeLayout FK NodeFrame
     */
    public static final Path _FKNodeFrame = Path.parse("./FKNodeFrame");

    /**
     * NodeLayout nodeSize
     */
    public static final Path _FKNodeSize = Path.parse("./FKNodeSize");

    /**
     * NodeLayout color
     */
    public static final Path _Color = Path.parse("./color");

    /**
     * NodeLayout FK image
     */
    public static final Path _FKImage = Path.parse("./FKImage");

    /**
     * NodeLayout description
     */
    public static final Path _Description = Path.parse("./description");

    /**
     * NodeLayout localizedDescription
     */
    public static final Path _LocalizedDescription = Path.parse("./localizedDescription");

    /**
     * NodeLayout locale
     */
    public static final Path _LocalizedDescription_Locale = Path.parse("./localizedDescription/locale");

    /**
     * NodeLayout description
     */
    public static final Path _LocalizedDescription_Description = Path.parse("./localizedDescription/description");
  }

  /**
   * NodeSize description
   */
  final class _ReferenceData_NodeSize {
    /**
     * Resolves to /root/ReferenceData/NodeSize. _Dim, _Height and _Width are all direct children
     * of the record ("./height", not "./dim/height"), so they are siblings in the path tree rather
     * than parent and children.
     */
    private static final Path _ReferenceData_NodeSize = _ReferenceData.add("NodeSize");

    /**
     * Returns the NodeSize location. Besides the three measures above, this class declares code,
     * name and the shared description group.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_NodeSize;
    }

    /**
     * NodeSize code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * NodeSize name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * NodeSize dim
     */
    public static final Path _Dim = Path.parse("./dim");

    /**
     * NodeSize height
     */
    public static final Path _Height = Path.parse("./height");

    /**
     * NodeSize width
     */
    public static final Path _Width = Path.parse("./width");

    /**
     * NodeSize description
     */
    public static final Path _Description = Path.parse("./description");

    /**
     * NodeSize localizedDescription
     */
    public static final Path _LocalizedDescription = Path.parse("./localizedDescription");

    /**
     * NodeSize locale
     */
    public static final Path _LocalizedDescription_Locale = Path.parse("./localizedDescription/locale");

    /**
     * NodeSize description
     */
    public static final Path _LocalizedDescription_Description = Path.parse("./localizedDescription/description");
  }

  /**
   * NodeFrame description
   */
  final class _ReferenceData_NodeFrame {
    /**
     * Resolves to /root/ReferenceData/NodeFrame. It is the smallest of the described reference
     * tables: code, name, description and the localizedDescription pair, with no extra fields.
     */
    private static final Path _ReferenceData_NodeFrame = _ReferenceData.add("NodeFrame");

    /**
     * Returns the NodeFrame location. Its field constants are spelled the same as those in
     * GraphUseType, so pairing them with the wrong table location would silently address the other
     * table.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_NodeFrame;
    }

    /**
     * NodeFrame code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * NodeFrame name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * NodeFrame description
     */
    public static final Path _Description = Path.parse("./description");

    /**
     * NodeFrame localizedDescription
     */
    public static final Path _LocalizedDescription = Path.parse("./localizedDescription");

    /**
     * NodeFrame locale
     */
    public static final Path _LocalizedDescription_Locale = Path.parse("./localizedDescription/locale");

    /**
     * NodeFrame description
     */
    public static final Path _LocalizedDescription_Description = Path.parse("./localizedDescription/description");
  }

  /**
   * NodeDistance description
   */
  final class _ReferenceData_NodeDistance {
    /**
     * Resolves to /root/ReferenceData/NodeDistance. It adds a single direct field, "./length", to
     * the code, name and description layout that NodeFrame uses.
     */
    private static final Path _ReferenceData_NodeDistance = _ReferenceData.add("NodeDistance");

    /**
     * Returns the NodeDistance location. _GraphConfiguration_GraphTemplate._FKNodeDistance is a
     * separate relative field in the template table and is not derived from this path.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_NodeDistance;
    }

    /**
     * NodeDistance code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * NodeDistance name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * NodeDistance length
     */
    public static final Path _Length = Path.parse("./length");

    /**
     * NodeDistance description
     */
    public static final Path _Description = Path.parse("./description");

    /**
     * NodeDistance localizedDescription
     */
    public static final Path _LocalizedDescription = Path.parse("./localizedDescription");

    /**
     * NodeDistance locale
     */
    public static final Path _LocalizedDescription_Locale = Path.parse("./localizedDescription/locale");

    /**
     * NodeDistance description
     */
    public static final Path _LocalizedDescription_Description = Path.parse("./localizedDescription/description");
  }

  /**
   * NodeEdge description
   */
  final class _ReferenceData_NodeEdge {
    /**
     * Resolves to /root/ReferenceData/NodeEdge. Its "./color" and "./textColor" strings also
     * appear in NodeLayout and GraphTemplate; because field paths are relative, only this table
     * location distinguishes them.
     */
    private static final Path _ReferenceData_NodeEdge = _ReferenceData.add("NodeEdge");

    /**
     * Returns the NodeEdge location. _Type, _MaxTextSize, _Dim and _LineWidth are all direct
     * children of the record, alongside the shared description group.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_NodeEdge;
    }

    /**
     * NodeEdge code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * NodeEdge name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * NodeEdge type
     */
    public static final Path _Type = Path.parse("./type");

    /**
     * NodeEdge color
     */
    public static final Path _Color = Path.parse("./color");

    /**
     * NodeEdge textColor
     */
    public static final Path _TextColor = Path.parse("./textColor");

    /**
     * NodeEdge maxTextSize
     */
    public static final Path _MaxTextSize = Path.parse("./maxTextSize");

    /**
     * NodeEdge dim
     */
    public static final Path _Dim = Path.parse("./dim");

    /**
     * NodeEdge lineWidth
     */
    public static final Path _LineWidth = Path.parse("./lineWidth");

    /**
     * NodeEdge description
     */
    public static final Path _Description = Path.parse("./description");

    /**
     * NodeEdge localizedDescription
     */
    public static final Path _LocalizedDescription = Path.parse("./localizedDescription");

    /**
     * NodeEdge locale
     */
    public static final Path _LocalizedDescription_Locale = Path.parse("./localizedDescription/locale");

    /**
     * NodeEdge description
     */
    public static final Path _LocalizedDescription_Description = Path.parse("./localizedDescription/description");
  }

  /**
   * Dataset description
   */
  final class _ReferenceData_Dataset {
    /**
     * Resolves to /root/ReferenceData/Dataset. Its only fields are the two direct children
     * "./dataSpace" and "./dataSet", with no code or name constant.
     */
    private static final Path _ReferenceData_Dataset = _ReferenceData.add("Dataset");

    /**
     * Returns the Dataset location. Its two field strings match the direct _DataSpace and _DataSet
     * of _GraphConfiguration_Table and _ReferenceData_TableLayout.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_Dataset;
    }

    /**
     * Dataspace
     */
    public static final Path _DataSpace = Path.parse("./dataSpace");

    /**
     * Dataset
     */
    public static final Path _DataSet = Path.parse("./dataSet");
  }

  /**
   * ImageConfiguration description
   */
  final class _ReferenceData_ImageConfiguration {
    /**
     * Resolves to /root/ReferenceData/ImageConfiguration. All five fields, from code through
     * timeOut, are direct children with no nested group.
     */
    private static final Path _ReferenceData_ImageConfiguration = _ReferenceData.add("ImageConfiguration");

    /**
     * Returns the ImageConfiguration location. _UploadFolder, _MaximumUploadSize and _TimeOut are
     * relative, so they must be read against this table and not against Image.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_ImageConfiguration;
    }

    /**
     * ImageConfiguration code
     */
    public static final Path _Code = Path.parse("./code");

    /**
     * ImageConfiguration name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * ImageConfiguration uploadFolder
     */
    public static final Path _UploadFolder = Path.parse("./uploadFolder");

    /**
     * ImageConfiguration maximumUploadSize
     */
    public static final Path _MaximumUploadSize = Path.parse("./maximumUploadSize");

    /**
     * ImageConfiguration timeOut
     */
    public static final Path _TimeOut = Path.parse("./timeOut");
  }

  /**
   * Image description
   */
  final class _ReferenceData_Image {
    /**
     * Resolves to /root/ReferenceData/Image. This table is addressed by "./oid" rather than
     * "./code", unlike the ReferenceData classes that declare a _Code constant.
     */
    private static final Path _ReferenceData_Image = _ReferenceData.add("Image");

    /**
     * Returns the Image location. _FileName's string is "./fileName"; the constant name and the
     * path step differ only in the case of the first letter.
     */
    public static Path getPathInSchema() {
      return _ReferenceData_Image;
    }

    /**
     * Image oid
     */
    public static final Path _Oid = Path.parse("./oid");

    /**
     * Image name
     */
    public static final Path _Name = Path.parse("./name");

    /**
     * Image filename
     */
    public static final Path _FileName = Path.parse("./fileName");
  }

  /**
   * UserGraphData description
   */
  final class _UserPreference_UserGraphData {
    /**
     * Resolves to /root/UserPreference/UserGraphData. _NodePosition names a group; its children X
     * and Y, plus the four constants below, are built as two-step strings under "./nodePosition".
     */
    private static final Path _UserPreference_UserGraphData = _UserPreference.add("UserGraphData");

    /**
     * Returns the UserGraphData location. Direct fields such as _Scale, _SelectedTable and
     * _RawValue sit next to the nodePosition group, not inside it.
     */
    public static Path getPathInSchema() {
      return _UserPreference_UserGraphData;
    }

    /**
     * UserGraphData fKGraphConfiguration
     */
    public static final Path _FKGraphConfiguration = Path.parse("./FKGraphConfiguration");

    /**
     * UserGraphData rootTablePath
     */
    public static final Path _RootTablePath = Path.parse("./rootTablePath");

    /**
     * UserGraphData fkDataset
     */
    public static final Path _FkDataset = Path.parse("./fkDataset");

    /**
     * UserGraphData userProfile
     */
    public static final Path _UserProfile = Path.parse("./userProfile");

    /**
     * UserGraphData scale
     */
    public static final Path _Scale = Path.parse("./scale");

    /**
     * UserGraphData selectedTable
     */
    public static final Path _SelectedTable = Path.parse("./selectedTable");

    /**
     * UserGraphData rawValue
     */
    public static final Path _RawValue = Path.parse("./rawValue");

    /**
     * UserGraphData nodePosition
     */
    public static final Path _NodePosition = Path.parse("./nodePosition");

    /**
     * UserGraphData X
     */
    public static final Path _NodePosition_X = Path.parse("./nodePosition/X");

    /**
     * UserGraphData Y
     */
    public static final Path _NodePosition_Y = Path.parse("./nodePosition/Y");

    /**
     * Child of "./nodePosition" with last step dataSpace; it shares its parent with
     * _NodePosition_X and _NodePosition_Y.
     */
    public static final Path _NodePosition_DataSpace = Path.parse("./nodePosition/dataSpace");

    /**
     * Child of "./nodePosition" with last step dataSet, next to the dataSpace leaf above.
     */
    public static final Path _NodePosition_DataSet = Path.parse("./nodePosition/dataSet");

    /**
     * Child of "./nodePosition" with last step tablePath. It is a different node from the direct
     * field _RootTablePath ("./rootTablePath").
     */
    public static final Path _NodePosition_TablePath = Path.parse("./nodePosition/tablePath");

    /**
     * Last of the six leaves under "./nodePosition". If the group is renamed, all six strings and
     * _NodePosition must be edited together, because each repeats the parent literally.
     */
    public static final Path _NodePosition_Hidden = Path.parse("./nodePosition/hidden");
  }

  /**
   * ByPassConfiguration description
   */
  final class _UserPreference_ByPassConfiguration {
    /**
     * Resolves to /root/UserPreference/ByPassConfiguration. _JoinTable is a group with three
     * leaves (dataSpace, dataSet, table), and _LabelOfByPass is a group with two leaves (locale,
     * label). _SourceTable, _TargetTable and _ByPass are direct fields.
     */
    private static final Path _UserPreference_ByPassConfiguration = _UserPreference.add("ByPassConfiguration");

    /**
     * Returns the ByPassConfiguration location. Like Image, this table declares an "./oid" field
     * rather than a "./code" field.
     */
    public static Path getPathInSchema() {
      return _UserPreference_ByPassConfiguration;
    }

    /**
     * ByPassConfiguration oid
     */
    public static final Path _Oid = Path.parse("./oid");

    /**
     * ByPassConfiguration fKGraph
     */
    public static final Path _FKGraph = Path.parse("./FKGraph");

    /**
     * ByPassConfiguration userProfile
     */
    public static final Path _UserProfile = Path.parse("./userProfile");

    /**
     * ByPassConfiguration joinTable
     */
    public static final Path _JoinTable = Path.parse("./joinTable");

    /**
     * ByPassConfiguration dataSpace
     */
    public static final Path _JoinTable_DataSpace = Path.parse("./joinTable/dataSpace");

    /**
     * ByPassConfiguration dataSet
     */
    public static final Path _JoinTable_DataSet = Path.parse("./joinTable/dataSet");

    /**
     * ByPassConfiguration table
     */
    public static final Path _JoinTable_Table = Path.parse("./joinTable/table");

    /**
     * ByPassConfiguration sourceTable
     */
    public static final Path _SourceTable = Path.parse("./sourceTable");

    /**
     * ByPassConfiguration targetTable
     */
    public static final Path _TargetTable = Path.parse("./targetTable");

    /**
     * ByPassConfiguration byPass
     */
    public static final Path _ByPass = Path.parse("./byPass");

    /**
     * ByPassConfiguration labelOfByPass
     */
    public static final Path _LabelOfByPass = Path.parse("./labelOfByPass");

    /**
     * ByPassConfiguration locale
     */
    public static final Path _LabelOfByPass_Locale = Path.parse("./labelOfByPass/locale");

    /**
     * ByPassConfiguration label
     */
    public static final Path _LabelOfByPass_Label = Path.parse("./labelOfByPass/label");
  }

  /**
   * TransitionsLabel description
   */
  final class _UserPreference_TransitionsLabel {
    /**
     * Resolves to /root/UserPreference/TransitionsLabel. Inside this class, the simple name
     * _GraphConfiguration means the class's own relative field "./graphConfiguration", which hides
     * the interface's /root/GraphConfiguration group. Code added here that needs the group must
     * write GramConfigurationPaths._GraphConfiguration. The initializer on this line uses
     * _UserPreference, which is not hidden.
     */
    private static final Path _UserPreference_TransitionsLabel = _UserPreference.add("TransitionsLabel");

    /**
     * Returns the TransitionsLabel location. _ParentTable is a group with dataSpace, dataSet and
     * table leaves, the same layout as the _JoinTable group in ByPassConfiguration, while
     * _SelectedFK and _SelectedField are direct fields.
     */
    public static Path getPathInSchema() {
      return _UserPreference_TransitionsLabel;
    }

    /**
     * TransitionsLabel id
     */
    public static final Path _Id = Path.parse("./id");

    /**
     * TransitionsLabel graphConfiguration
     */
    public static final Path _GraphConfiguration = Path.parse("./graphConfiguration");

    /**
     * TransitionsLabel userProfile
     */
    public static final Path _UserProfile = Path.parse("./userProfile");

    /**
     * TransitionsLabel parentTable
     */
    public static final Path _ParentTable = Path.parse("./parentTable");

    /**
     * TransitionsLabel dataSpace
     */
    public static final Path _ParentTable_DataSpace = Path.parse("./parentTable/dataSpace");

    /**
     * TransitionsLabel dataSet
     */
    public static final Path _ParentTable_DataSet = Path.parse("./parentTable/dataSet");

    /**
     * TransitionsLabel table
     */
    public static final Path _ParentTable_Table = Path.parse("./parentTable/table");

    /**
     * TransitionsLabel selectedFK
     */
    public static final Path _SelectedFK = Path.parse("./selectedFK");

    /**
     * TransitionsLabel selectedField
     */
    public static final Path _SelectedField = Path.parse("./selectedField");
  }

}
