package com.valbenia.addon.dint.dataaccess;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stateless singleton that reads schema structure and decides node visibility from session
 * permissions and default view properties.
 */
public final class EBXSchemaReader
{
    private static final EBXSchemaReader INSTANCE = new EBXSchemaReader();

    public static EBXSchemaReader getInstance()
    {
        return INSTANCE;
    }

    private EBXSchemaReader()
    {
    }

    /**
     * Gets the list of parent of a node, excluding the root node.
     * <p>
     * <strong>Note:</strong> The order of the nodes is from farthest to nearest in the hierarchy.
     *
     * @param node The node to get the hierarchy for
     * @return The list of parent of the node.
     */
    public List<SchemaNode> getParentNodes(SchemaNode node)
    {
        final List<SchemaNode> res = new ArrayList<>();
        SchemaNode parent = node.getParent();

        // The loop stops at the root, which is the node whose parent is null, so the root is never
        // returned. A node whose parent is the root gives an empty list.
        while (parent != null && parent.getParent() != null)
        {
            res.add(parent);
            parent = parent.getParent();
        }
        // Parents are collected nearest first and then reversed. For root/A/B/C, a call on C
        // collects [B, A] and returns [A, B].
        Collections.reverse(res);
        return res;
    }

    /**
     * Gets the highest parent node that is complex and occurrence of node is greater than 1.
     *
     * @param schemaNode The node to get the hierarchy for
     * @return The multi-complex node.
     */
    public SchemaNode getMultiComplexHighestParentNode(SchemaNode schemaNode)
    {
        final List<SchemaNode> parents = getParentNodes(schemaNode);
        // The list runs from farthest to nearest, so the first match is the highest
        // multi-occurrence group. The node itself is not tested, and null is returned when no
        // parent qualifies.
        for (final SchemaNode node : parents)
        {
            if (node.isComplex() && node.getMaxOccurs() > 1){
                return node;
            }
        }
        return null;
    }

    /**
     * Checks if the given schema node is in the primary key of the table.
     *
     * @param schemaNode     The schema node to check
     * @param adaptationTable The table that contains the nodes
     * @return <code>true</code> if it is PK, <code>false</code> otherwise
     */
    public boolean isPrimaryKey(SchemaNode schemaNode, AdaptationTable adaptationTable)
    {
        // The match is by path equality against the key spec, so the node's path must be relative
        // to the table root.
        return Arrays.asList(adaptationTable.getPrimaryKeySpec()).contains(schemaNode.getPathInAdaptation());
    }

    /**
     * Checks if one of the primary keys of the table is read-only and not autoincrement.
     *
     * @param adaptationTable  The table that contains the nodes
     * @param sessionPermissions The current session permissions
     * @return <code>true</code> if one of the primary keys is read-only and not autoincrement, <code>false</code>
     * otherwise
     */
    public boolean hasPKReadOnlyAndNotAutoIncrement(AdaptationTable adaptationTable, SessionPermissions sessionPermissions)
    {
        final Adaptation dataSet = adaptationTable.getContainerAdaptation();
        final Path[] keySpec = adaptationTable.getPrimaryKeySpec();
        for (Path field : keySpec)
        {
            // Key paths are relative to the table, so they are resolved from the table occurrence
            // root through Path.SELF.
            final SchemaNode pkNode = adaptationTable.getTableOccurrenceRootNode().getNode(Path.SELF.add(field));
            final boolean readOnly = EBXPermissionUtil.isSchemaNodeReadOnly(pkNode, dataSet, sessionPermissions);
            // A read-only key counts only when it is not auto-increment. The first such key ends
            // the scan.
            if(readOnly && !pkNode.isAutoIncrement()){
                return true;
            }
		}
        return false;
    }

    /**
     * Check if the access permission says the node is hidden.
     *
     * @param dataSetOrRecord   The dataset or record to check the access
     * @param schemaNode        The node
     * @param sessionPermission The current session permissions
     * @return <code>true</code> if the node is hidden.
     */
    public boolean isNodeHidden(Adaptation dataSetOrRecord, SchemaNode schemaNode, SessionPermissions sessionPermission)
    {
        return sessionPermission.getNodeAccessPermission(schemaNode, dataSetOrRecord).isHidden();
    }

    /**
     * Check if one of the primary keys of the table is hidden.
     * It can be hidden if:
     * <ul>
     *     <li>The permissions say the PK node is hidden.</li>
     *     <li>The default view properties of the PK in the schema say it is hidden.</li>
     * </ul>
     *
     * @param adaptationTable  The table that contains the primary keys
     * @param sessionPermissions The current session permissions
     * @return <code>true</code> if one of the primary key is hidden, <code>false</code> otherwise.
     */
    public boolean hasPKHidden (AdaptationTable adaptationTable, SessionPermissions sessionPermissions)
    {
        // This is true as soon as one key field is hidden, either by permission or by the default
        // view.
        return !getInstance().getPKHiddenSchemaNodes(adaptationTable, sessionPermissions).isEmpty();
    }

    /**
     * Check if one of the primary keys of the table is hidden AND not autoincrement.
     * It can be hidden if:
     * <ul>
     *     <li>The permissions say the PK node is hidden.</li>
     *     <li>The default view properties of the PK in the schema say it is hidden.</li>
     * </ul>
     *
     * @param adaptationTable  The table that contains the primary keys
     * @param sessionPermissions The current session permissions
     * @return <code>true</code> if one of the primary key is hidden and NOT autoincrement, <code>false</code>
     * otherwise.
     */
    public boolean hasPkHiddenAndNotAutoIncrement(AdaptationTable adaptationTable, SessionPermissions sessionPermissions)
    {
        final List<SchemaNode> pkHiddenSchemaNodes = getInstance().getPKHiddenSchemaNodes(adaptationTable, sessionPermissions);
        for (SchemaNode pkNode : pkHiddenSchemaNodes)
        {
            if(!pkNode.isAutoIncrement()){
                return true;
            }
        }
        return false;
    }

    /**
     * Gets a list of Primary Key schema nodes that are hidden for the given table and permissions.
     *
     * @param adaptationTable  The table that contains the primary keys
     * @param sessionPermissions The current session permissions
     * @return A List of primary key hidden nodes.
     */
    private List<SchemaNode> getPKHiddenSchemaNodes(AdaptationTable adaptationTable, SessionPermissions sessionPermissions) {
        final Adaptation dataSet = adaptationTable.getContainerAdaptation();
        final Path[] keySpec = adaptationTable.getPrimaryKeySpec();
        final List<SchemaNode> res = new ArrayList<>();
        for (Path field : keySpec){
            final SchemaNode pkNode = adaptationTable.getTableOccurrenceRootNode().getNode(Path.SELF.add(field));
            // Either source hides a key: session permission or the schema default view.
            // isNodeHidden checks permission only.
            if(EBXPermissionUtil.isSchemaNodeHidden(pkNode, dataSet, sessionPermissions) || pkNode.getDefaultViewProperties().isHidden()){
                res.add(pkNode);
            }
        }
        return res;
    }

    /**
     * Check if the given schema node is not supported by the add-on:
     * <ul>
     *     <li>If the node data type is not supported</li>
     *     <li>If the node is a select or association node</li>
     *     <li>If the node is hidden</li>
     *     <li>If the node is neither complex nor terminal</li>
     *     <li>If the default view properties of the node say it is hidden</li>
     * </ul>
     *
     * @param schemaNode         The node to check
     * @param dataSet            The dataset that contains the node
     * @param sessionPermissions The current session permissions
     * @param unsupportedDataTypes The data types that is not supported
     * @return <code>true</code> if it is unsupported, <code>false</code> otherwise
     */
    public boolean isUnsupportedSchemaNode(SchemaNode schemaNode,
                                           Adaptation dataSet,
                                           SessionPermissions sessionPermissions,
                                           Set<DataType> unsupportedDataTypes)
    {
        // A node with no known data type is caught by the single-argument isUnsupportedSchemaNode
        // when the node is not complex.
        final DataType dataType = DefaultDataTypes.getForSchemaNode(schemaNode);

        if(unsupportedDataTypes.contains(dataType)){
            return true;
        }

        // Select nodes, association nodes, user-defined types and permission-hidden nodes are all
        // unsupported, whatever their data type.
        if (Boolean.logicalOr(schemaNode.isSelectNode(), schemaNode.isAssociationNode())
                || isUnsupportedSchemaNode(schemaNode)
                || EBXPermissionUtil.isSchemaNodeHidden(schemaNode, dataSet, sessionPermissions)){
            return true;
        }

        final boolean terminalNode = Boolean.logicalOr(schemaNode.isTerminalValue(),
                schemaNode.isTerminalValueDescendant());

        // A node that is neither a group nor a terminal value, nor a descendant of one, is always
        // unsupported. For the others, the default view hidden flag decides.
        if(schemaNode.isComplex() || terminalNode){
            return schemaNode.getDefaultViewProperties().isHidden();
        } else {
            return true;
        }
    }

    /**
     * Returns one display label per enumeration value, in the same order and for the given locale.
     * Without a nomenclature, each value is formatted by the node. A formatting failure is logged
     * and replaced by the value's toString, so the list keeps one entry per value.
     */
    public List<String> getStaticEnumerationLabels(final SchemaNode node, Locale locale) {
        final List<String> values = new ArrayList<>();
        final Nomenclature<Object> nomenclature = node.getFacetEnumeration().getNomenclature();
        if(nomenclature == null) {
            for (final Object object : node.getFacetEnumeration().getValues()) {
                try {
                    values.add(node.displayOccurrence(object, true, null, locale));
                } catch (final Exception ex) {
                    DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
                    values.add(object.toString());
                }
            }
        } else {
            for (final NomenclatureItem<Object> item : nomenclature.getItems()) {
                String label = item.getLabel(locale);
                // Items with no label for the locale fall back to their default label.
                if (label == null) {
                    label = item.getDefaultLabel();
                }
                values.add(label);
            }
        }
        return values;
    }

    /**
     * Gets the values of a static enumeration node.
     *
     * @param node The node to get the values for.
     * @return The values.
     */
    public List<Object> getStaticEnumerationValues(final SchemaNode node) {
        return node.getFacetEnumeration().getValues();
    }

    /**
     * Gets the list of multi-complex schema nodes within the given table that are not hidden
     * (in the scope of the given session).
     *
     * @param adaptationTable   The table to get the data from
     * @param session           The current session
     * @return A List of multi-complex schema nodes
     */
    public List<SchemaNode> getMultiComplexSchemaNodes(final AdaptationTable adaptationTable, Session session)
    {
        // Recursion starts at level 0. The table root's own maxOccurs is tested first in the
        // recursive call.
        return getMultiComplexSchemaNodes(
                adaptationTable.getTableOccurrenceRootNode(),
                adaptationTable.getContainerAdaptation(),
                session,
                0);
    }

    /**
     * Gets the list of multi-complex schema nodes within the given complex schema node and dataset that are not hidden
     * (in the scope of the given session).
     *
     * @param complexSchemaNode The complex node to get the data from
     * @param dataset           The dataset that contains the node
     * @param session           The current session
     * @param currentMultiLevel The current multi level, incremented each time a multi-occurrence node is traversed
     *                          (example: MyListOfA.MyListOfB.MyNode, MyNode is on multi level 2)
     * @return A List of multi-complex schema nodes
     */
    private List<SchemaNode> getMultiComplexSchemaNodes(
            SchemaNode complexSchemaNode, Adaptation dataset, Session session, int currentMultiLevel)
    {
        // The level counts the multi-occurrence nodes on the path down to and including this node.
        // Children are judged against that count.
        if (complexSchemaNode.getMaxOccurs() > 1) {
            currentMultiLevel++;
        }

        final List<SchemaNode> multiComplexNodes = new ArrayList<>();
        final SchemaNode[] nodeChildren = complexSchemaNode.getNodeChildren();

        for (SchemaNode node : nodeChildren)
        {
            boolean association = node.isAssociationNode();
            boolean complex = node.isComplex();
            boolean multi = node.getMaxOccurs() > 1;
            boolean schemaNodeHidden =
                    EBXPermissionUtil.isSchemaNodeHidden(node, dataset, session.getPermissions());
            if(schemaNodeHidden || association || !complex){
                continue;
            }
            // A multi-occurrence group is returned only inside another multi-occurrence node, and
            // its content is not searched further. Example: root (max 1) > ListA (multi) > ListB
            // (multi). ListA is searched at level 0, its own call raises the level to 1, and ListB
            // is returned. Single-occurrence groups are searched with the level unchanged.
            if(multi && currentMultiLevel >= 1) {
                multiComplexNodes.add(node);
            } else {
                List<SchemaNode> multiComplexSchemaNodes =
                        getMultiComplexSchemaNodes(node, dataset, session, currentMultiLevel);
                multiComplexNodes.addAll(multiComplexSchemaNodes);
            }
        }
        return multiComplexNodes;
    }

    /**
     * Gets the list of unsupported schema nodes within the given table that are not hidden
     * (in the scope of the given session).
     *
     * @param adaptationTable   The table to get the data from
     * @param session           The current session
     * @param unsupportedDataTypes The data types that is not supported
     * @return A List of not-supported schema nodes
     */
    public List<SchemaNode> getUnsupportedTypes(final AdaptationTable adaptationTable,
                                                Session session,
                                                Set<DataType> unsupportedDataTypes)
    {
        return getUnsupportedTypes(
                adaptationTable.getTableOccurrenceRootNode(),
                adaptationTable.getContainerAdaptation(),
                session,
                unsupportedDataTypes);
    }

    /**
     * Gets the list of unsupported schema nodes within the given complex schema node and dataset that are
     * not hidden (in the scope of the given session).
     *
     * @param complexSchemaNode The complex node to get the data from
     * @param dataset           The dataset that contains the node
     * @param session           The current session
     * @param unsupportedDataTypes The data types that is not supported
     * @return A List of not-supported schema nodes
     */
    private List<SchemaNode> getUnsupportedTypes(final SchemaNode complexSchemaNode,
                                                Adaptation dataset, Session session,
                                                Set<DataType> unsupportedDataTypes) {
        List<SchemaNode> unsupportedNodes = new ArrayList<>();

        for (SchemaNode node : complexSchemaNode.getNodeChildren()) {
            boolean association = node.isAssociationNode();
            boolean complex = node.isComplex();
            // Multi-occurrence groups are skipped entirely here: they are neither reported nor
            // searched.
            boolean multiComplex = complex && node.getMaxOccurs() > 1;

            if(EBXPermissionUtil.isSchemaNodeHidden(node, dataset, session.getPermissions())
                    || association || multiComplex) {
                continue;
            }

            final DataType dataType = DefaultDataTypes.getForSchemaNode(node);
            // An unsupported group is reported as a whole and its children are not listed. A
            // supported group is searched recursively.
            if (unsupportedDataTypes.contains(dataType) || isUnsupportedSchemaNode(node)) {
                unsupportedNodes.add(node);
            } else if(complex) {
                unsupportedNodes.addAll(
                        getUnsupportedTypes(node, dataset, session, unsupportedDataTypes));
            }
        }
        return unsupportedNodes;
    }

    /**
     * Gets whether or not the schema type is not currently supported by this add-on.
     *
     * @param schemaNode The schema node to check
     * @return <code>true</code> if the schema type is user defined, or if the node is not complex and has no
     * known data type, <code>false</code> otherwise.
     */
    private static boolean isUnsupportedSchemaNode(SchemaNode schemaNode) {
        final SchemaTypeName schemaType = schemaNode.getXsTypeName();
        // A complex node is never flagged just for having no data type. Only non-complex nodes
        // need a known type.
        return isUserDefined(schemaType) || (!schemaNode.isComplex() && DefaultDataTypes.getForSchemaNode(schemaNode) == null);
    }

    /**
     * Gets whether or not the schema type is a user defined attribute type (OSD_UDA or OSD_UDA_CATALOG).
     *
     * @param schemaType The schema type name
     * @return <code>true</code> if the schema type is user defined, <code>false</code> otherwise.
     */
    private static boolean isUserDefined(final SchemaTypeName schemaType) {
        // A node without a type name is treated as not user-defined.
        if(schemaType == null) {
            return false;
        }
        String nameWithoutPrefix = schemaType.getNameWithoutPrefix();
        // Only local names are compared, so the namespace prefix of the type name does not matter.
        return SchemaTypeName.OSD_UDA.getNameWithoutPrefix().equals(nameWithoutPrefix) ||
                SchemaTypeName.OSD_UDA_CATALOG.getNameWithoutPrefix().equals(nameWithoutPrefix);
    }

    /**
     * Gets the list of all tables schema nodes of a specific dataset.
     *
     * @param dataset   The dataset to get the data
     * @param session   The current session
     * @return A List of table schema nodes, <strong>possibly empty.</strong>
     */
    public List<SchemaNode> getAllTablesOfDataset(final Session session, final Adaptation dataset)
    {
        // A table occurrence yields no tables. Otherwise the search starts from the dataset's
        // schema root.
        if(dataset.isTableOccurrence()){
            return Collections.emptyList();
        } else {
            return getTableNodeDescendants(session, dataset.getSchemaNode(), dataset);
        }
    }

    /**
     * Gets the list of all columns as schema nodes.
     *
     * @param table The table to get the data
     * @param session The current session
     * @return A List of field schema nodes
     */
    public List<SchemaNode> getAllFieldsOfTable(final Session session, final AdaptationTable table)
    {
        final List<SchemaNode> fields = new LinkedList<>();
        fields.addAll(getFieldsNodeDescendants(
                session, table.getTableOccurrenceRootNode(), table.getContainerAdaptation()));
        return fields;
    }

    /**
     * Gets the list of all tables schema nodes that are not hidden
     * (in the scope of the given session).
     *
     * @param parentNode The parent node to get the tables for
     * @param dataset       The dataset that contains the node
     * @param session       The current session
     * @return A List of table schema nodes
     */
    private List<SchemaNode> getTableNodeDescendants(final Session session, final SchemaNode parentNode, final Adaptation dataset)
    {
        final List<SchemaNode> tablesNode = new LinkedList<>();

        // The search does not go below any node that reports a table node, so nothing inside a
        // table is collected.
        if(parentNode.getTableNode() != null){
            return tablesNode;
        }

        for (SchemaNode node : parentNode.getNodeChildren()) {
            // An accessible table is added and not searched further. Every other child, including
            // a hidden table, is searched further.
            if(isAccessibleTable(session, node, dataset)) {
                tablesNode.add(node);
            } else {
                tablesNode.addAll(getTableNodeDescendants(session, node, dataset));
            }
        }
        return tablesNode;
    }

    /**
     * Gets the list of all fields schema nodes that are not hidden
     * (in the scope of the given session).
     *
     * @param parentNode The parent node to get the fields for
     * @param dataset       The dataset that contains the node
     * @param session       The current session
     * @return A List of field schema nodes
     */
    private List<SchemaNode> getFieldsNodeDescendants(Session session, SchemaNode parentNode, Adaptation dataset) {
        final List<SchemaNode> fieldsNode = new LinkedList<>();

        for (SchemaNode node : parentNode.getNodeChildren()) {
            // Single-occurrence groups are flattened depth-first: their fields come before the
            // group's later siblings. The group itself is never added, because isAccessibleField
            // rejects groups. Multi-occurrence groups and their content are left out.
            if(node.isComplex() && node.getMaxOccurs() == 1){
                fieldsNode.addAll(getFieldsNodeDescendants(session, node, dataset));
            }
            if(isAccessibleField(session, node, dataset)){
                fieldsNode.add(node);
            }
        }
        return fieldsNode;
    }

    /**
     * Gets a list of all schema nodes that belong to a foreign key (reference).
     *
     * @param parentNode The parent to start from
     * @param dataset The dataset to review
     * @param session The session to use
     * @return A list of all schema nodes that belong to a foreign key (reference).
     */
    private List<SchemaNode> getFKFields(final Session session, final SchemaNode parentNode, final Adaptation dataset) {
        final List<SchemaNode> fieldsNode = new LinkedList<>();

        for (SchemaNode node : parentNode.getNodeChildren()) {
            // Every group is searched, including multi-occurrence ones, and no permission check is
            // made. Any node with a table reference facet is collected.
            if(node.isComplex()){
                fieldsNode.addAll(getFKFields(session, node, dataset));
            }
            if(node.getFacetOnTableReference() != null){
                fieldsNode.add(node);
            }
        }
        return fieldsNode;
    }

    /**
     * Checks if the table schema node node is accessible (for non-writing use) in the session.
     *
     * @param session The current session
     * @param node     The node to check
     * @param dataset  The node dataset
     * @return <code>true</code> if node is accessible in the session
     */
    private boolean isAccessibleTable(Session session, SchemaNode node, Adaptation dataset) {
        final boolean isHidden = session.getPermissions().getNodeAccessPermission(node, dataset).isHidden();
        // The hidden check runs for every node, but only table nodes can pass.
        return node.isTableNode() && !isHidden;
    }

    /**
     * Checks if the field schema node is accessible (for non-writing use) in the session.
     *
     * @param session The current session
     * @param field   The field to check
     * @param dataset    The field dataset
     * @return <code>true</code> if field is accessible in the session
     */
    private boolean isAccessibleField(Session session, SchemaNode field, Adaptation dataset) {
        final boolean isHidden = session.getPermissions().getNodeAccessPermission(field, dataset).isHidden();
        final boolean isAssociation = field.isAssociationNode();
        final boolean isGroup = field.isComplex();
        // Only visible nodes that are not groups, associations or select nodes pass.
        return !isHidden && !isGroup && !isAssociation && !field.isSelectNode();
    }

    /**
     * Gets the fields of the table that correspond to a foreign key.
     *
     * @param session The session to use
     * @param table The table
     * @return A List of foreign key schema nodes
     */
    public List<SchemaNode> getFKFieldsOfTable(Session session, AdaptationTable table)
    {
        final List<SchemaNode> fields = new LinkedList<>();
        fields.addAll(getFKFields(
                session, table.getTableOccurrenceRootNode(), table.getContainerAdaptation()));
        return fields;
    }


    /**
     * Recursive method for gathering TableNodes from a Parent SchemaNode.
     * @param  schemaNode      parent node to recursively check
     * @param  tableSchemaNodes list to check against, and to add the result
     * @return {@link List<SchemaNode>} the final list of tableSchemaNodes
     */
    public static List<SchemaNode> getTableSchemaNode(final SchemaNode schemaNode, List<SchemaNode> tableSchemaNodes) {

        // A table node is added and its children are not searched, so tables inside tables are not
        // listed. The given list is filled in place and also returned. A node that is neither a
        // table nor complex adds nothing.
        if(schemaNode.isTableNode()) {
            tableSchemaNodes.add(schemaNode);
            return tableSchemaNodes;
        } else if(schemaNode.isComplex()) {
            for(final SchemaNode schemaNodeChild : schemaNode.getNodeChildren()) {
                getTableSchemaNode(schemaNodeChild, tableSchemaNodes);
            }

        }
        return tableSchemaNodes;
    }

    /**
     * Builds display text for a data model location. A module-packaged model gives two lines,
     * "Module: <name>" and "Path: <path>", joined by a newline. Any other model gives one line,
     * "Publication: <name>".
     */
    public static String getDataModelInfo(SchemaLocation schemaLocation) {
        final String PUBLICATION = "Publication: ";
        final String MODULE = "Module: ";
        final String PATH = "Path: ";
        StringBuilder builder = new StringBuilder();
        if(schemaLocation.isPackagedInModule()) {
            return builder.append(MODULE).append(schemaLocation.getModuleName())
                .append("\n").append(PATH).append(schemaLocation.getPathInModule())
                .toString();
        }
        return builder.append(PUBLICATION).append(schemaLocation.getPublicationName())
                .toString();
    }

    /**
     * Maps each formatted location to its display text, in case-insensitive order of the formatted
     * name, which the LinkedHashMap keeps. Two locations with the same format share one entry, and
     * the later one wins. Variants are added without a schema lookup. Locations whose schema node
     * cannot be resolved are left out.
     */
    public static Map<String, String> getDatamodel(Repository repository) {
        List<SchemaLocation> schemaLocations = AddonSchemaUtils.getUsedSchemas(repository);
        schemaLocations.sort((s1,s2) -> s1.format().compareToIgnoreCase(s2.format()));
        Map<String, String> list = new LinkedHashMap<>();
        for (SchemaLocation schemaLocation : schemaLocations) {
            if(AddonSchemaUtils.isDataModelVariant(schemaLocation)) {
                list.put(schemaLocation.format(), getDataModelInfo(schemaLocation));
                continue;
            }

            SchemaNode dataModelNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);

            if (dataModelNode == null) {
                continue;
            }
            // This assumes the data model node has at least one child. An empty array throws
            // ArrayIndexOutOfBoundsException.
            SchemaNode firstChildNode = dataModelNode.getNodeChildren()[0];
            boolean isAddonSchema = AddonSchemaUtils.isAddonSchema(schemaLocation, repository);
            // Add-on data models annotated as administrative are skipped
            boolean isNonAdministrativeDataModel = isAddonSchema &&
                    firstChildNode != null &&
                    firstChildNode.getInformation() != null &&
                    "@administrative".equals(firstChildNode.getInformation().getInformation());
            if (isNonAdministrativeDataModel) {
                continue;
            }
            list.put(schemaLocation.format(), getDataModelInfo(schemaLocation));
        }
        return list;
    }

}
