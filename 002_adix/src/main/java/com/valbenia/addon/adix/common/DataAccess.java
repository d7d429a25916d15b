/*
 * Builds a list of column nodes for a table and matches them to the column headers of an import or
 * export file. getAllColsInTbl and getAllColsInTabularView walk the table's schema children
 * through processNode, addColumnGroup and loadColumnPrimaryKeysOfTableReference. These methods
 * append nodes in depth-first order, so each group or foreign key is followed directly by the
 * nodes it produced, and a count stored on it covers them. checkPermissionSupportAllNodes and
 * getMappingColumn then use those counts as index ranges, so the nodes that follow a restricted
 * main foreign key take its permission. Date patterns and the default pattern are read through the
 * session manager, which caches them after the first lookup.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDateTimePatternTableReader;
import com.valbenia.addon.adix.core.common.SchemaNodeViewFilterComparator;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.LinkNodesToDescendantField;
import com.valbenia.addon.adix.exports.dao.ExportCSVDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportExcelDataAccess;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.dao.ImportExcelDataAccess;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.view.TabularView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class for the data accesses of import and export: builds the column nodes of a table and
 * maps them to the column headers of a file.
 */
public abstract class DataAccess {
    /** the dataAccessSpec */
    private final DataAccessSpec dataAccessSpec;

    /** the single instance of class <code>AdixSessionManager</code> */
    private final AdixSessionManager sessionManager;

    /**
     * Instantiates a new data access implementation.
     *
     * @param dataAccessSpec the data access spec
     */
    public DataAccess(final DataAccessSpec dataAccessSpec) {
        // The spec must be non-null, because its session is read on the next line to set up the
        // session manager that the date-pattern lookups use.
        this.dataAccessSpec = dataAccessSpec;
        this.sessionManager = AdixSessionManager.initInSession(this.dataAccessSpec.getSession());
    }

    /**
     * Checks if is multi line.
     *
     * @return true, if is multi line
     */
    public abstract boolean isMulti();

    /**
     * check the current manager is for CSV or not
     *
     * @return true if this manage for CSV
     */
    public abstract boolean isCSV();

    /**
     * check the current manager is using for export or not.
     *
     * @return true if this manager is use for export
     */
    public abstract boolean isExport();

    /**
     * Creates the column header.
     *
     * @param columnIndex the column header position.
     * @return the column header
     */
    public abstract ColumnHeader createColHeader(int columnIndex) throws AdixException;

    /**
     * Creates the column header.
     *
     * @param columnIndex the column header position.
     * @param columnName the column header name
     * @return the column header.
     */
    public abstract ColumnHeader createColHeader(int columnIndex, String columnName)
            throws AdixException;

    /**
     * Gets the data access spec.
     *
     * @return the data access.
     */
    public final DataAccessSpec getDataAccessSpec() {
        return this.dataAccessSpec;
    }

    /**
     * Gets the ADIX session.
     *
     * @return the Adix session
     */
    public final AdixSessionManager getAdixSession() {
        return this.sessionManager;
    }

    /**
     * Gets the date pattern.
     *
     * @param pattern the date pattern (HTML format or Java format)
     * @param node the node identified the pattern type
     * @param readPref the flag, identified finding the pattern, only from preferences or by this node
     *
     * @return the date pattern
     */
    public final DatePattern getDatePattern(final String pattern, final Node node,
            final boolean readPref) throws AdixException {
        // Derives the pattern type from the node, then uses the type-based lookup below.
        return getDatePattern(pattern, DatePattern.getDatePatternType(node), readPref);
    }

    /**
     * Gets the date pattern.
     *
     * @param pattern the date pattern
     * @param type the pattern type
     * @param readPref the flag, identified finding the pattern, only from preferences or by this node
     *
     * @return the date pattern
     */
    public final DatePattern getDatePattern(String pattern, final DatePatternType type,
            final boolean readPref) throws AdixException {
        // The session list is only filled once getDefaultDatePattern has loaded it. If it is still
        // empty, the loop finds nothing and the default pattern is returned, and that call fills
        // the list.
        final List<DatePattern> datePatterns = getAdixSession().getDatePatterns();
        // The pattern must be non-null. Trimming lets a value such as " dd/MM/yyyy " match a
        // stored pattern.
        pattern = pattern.trim();
        for (final DatePattern datePattern : datePatterns) {
            // A pattern matches when either its HTML display id or its Java pattern equals the
            // input, so both notations are accepted.
            boolean equalPattern = datePattern.displayIdHTML().equals(pattern)
                    || datePattern.getPattern().equals(pattern);
            // When readPref is true, the type is ignored and the first entry whose text matches
            // wins. Otherwise the entry must also have the requested type.
            if (!readPref) {
                equalPattern = equalPattern && datePattern.getType() == type;
            }
            if (equalPattern) {
                return datePattern;
            }
        }
        // With no match, the fallback is the default pattern of mode 1 for a CSV access and mode 2
        // otherwise.
        return getDefaultDatePattern(isCSV() ? 1 : 2);
    }

    /**
     * Gets the all cols in tbl.
     *
     * @param nodeTbl the dataset node
     *
     * @return the all cols in tbl
     */
    public final List<Node> getAllColsInTbl(final SchemaNode nodeTbl) throws AdixException {
        final List<Node> nodeColumns = new ArrayList<>();
        final SchemaNode[] mainColumns = getMainColTbl(nodeTbl);
        // The primary key nodes are used by processNode to flag key columns and to ignore
        // auto-increment keys.
        final SchemaNode[] columnPKs = nodeTbl.getTableNode().getTablePrimaryKeyNodes();
        // This path is given to every node built for the main table's own columns. Reference
        // columns use the referenced table's schema path instead.
        final Path pathTbl = getPathTbl(nodeTbl);
        for (final SchemaNode col : mainColumns) {
            // Passing null for the view columns disables all view filtering in processNode and
            // addColumnGroup.
            processNode(nodeColumns, columnPKs, pathTbl, col, null);
        }
        return nodeColumns;
    }

    /**
     * Appends the nodes for one top-level column in depth-first order. A foreign key or a group is
     * followed by the nodes it expands into. Association and select nodes, and nodes hidden in the
     * data model view, produce nothing.
     */
    private void processNode(final List<Node> nodeColumns, final SchemaNode[] columnPKs,
            final Path pathTbl, final SchemaNode col, final List<Path> viewColumns)
            throws AdixException {
        if (col.isSelectNode() || col.isAssociationNode()) {
            return;
        }
        if (CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(col)) {
            return;
        }
        final String lblCol = col.getLabel(this.dataAccessSpec.getLocale());
        // A column is ignored when it is optional (minOccurs below 1). It is also ignored when it
        // is an auto-increment primary key, as checked in the loop below.
        boolean isIgnore = col.getMinOccurs() < 1;
        boolean isPK = false;
        // The loop ends at the first equal key node, so isPK is true for at most one match.
        for (final SchemaNode colPK : columnPKs) {
            if (col.equals(colPK)) {
                isPK = true;
                if (col.isAutoIncrement()) {
                    isIgnore = true;
                }
                break;
            }
        }
        // The permission is computed against the current dataset for the session. A foreign key
        // computes its own permission, so this value is not used on the foreign-key path.
        final AccessPermission permission = checkPermissionSession(col);
        // A column with a table-reference facet becomes a main foreign-key node followed by the
        // primary key columns of the referenced table. It never goes through the group or terminal
        // branches below.
        if (col.getFacetOnTableReference() != null) {
            loadColumnPrimaryKeysOfTableReference(nodeColumns, pathTbl, col, isPK, true, isIgnore,
                    lblCol, null, null, false);
            return;
        }
        // Complex nodes, and nodes that are neither terminal values nor descend from one, are
        // treated as groups. Their children are appended after the group node.
        if (col.isComplex() || !(col.isTerminalValue() || col.isTerminalValueDescendant())) {
            // A group with maxOccurs above 1 is a list group.
            final boolean isList = col.getMaxOccurs() > 1;
            final Node groupNode = new Node(pathTbl, col, isPK, true, true, isList, isIgnore,
                    permission, lblCol);
            nodeColumns.add(groupNode);
            // CSV accesses and other non-Excel accesses take this path. A list group there is
            // added alone, with a null permission, and its children are not expanded.
            if (!ExportExcelDataAccess.class.isInstance(this)
                    && !ImportExcelDataAccess.class.isInstance(this)) {
                if (isList) {
                    groupNode.setPermission(null);
                    return;
                }
                // A non-list group is expanded with no first-level list flag and an empty label
                // prefix, so its children keep their own labels.
                addColumnGroup(viewColumns, nodeColumns, pathTbl, columnPKs, col, groupNode, false,
                        "");
                return;
            }
            // Excel accesses also expand list groups. The list flag marks the children as being
            // inside a first-level list group, and the group's label is passed on as the prefix
            // for its children's labels.
            final String label = groupNode.isListGroup() ? groupNode.getLabel() : "";
            addColumnGroup(viewColumns, nodeColumns, pathTbl, columnPKs, col, groupNode, isList,
                    label);
            return;
        }
        // A non-key terminal column with maxOccurs above 1 becomes a list column node. A primary
        // key column always takes the single-value path below, whatever its maxOccurs.
        if (!isPK && col.getMaxOccurs() > 1) {
            nodeColumns.add(
                    new Node(pathTbl, col, isPK, true, false, true, isIgnore, permission, lblCol));
            return;
        }
        nodeColumns.add(new Node(pathTbl, col, isPK, true, isIgnore, permission, lblCol));
    }

    /**
     * When a view supplies column paths, this method keeps only the top-level columns that the
     * view lists, in the view's order rather than the schema's. It passes the same paths down so
     * that groups filter their children too. A null or empty list falls back to all columns.
     */
    private List<Node> getAllFilterCols(final SchemaNode nodeTbl, final List<Path> viewColumns)
            throws AdixException {
        if (viewColumns == null || viewColumns.isEmpty()) {
            return getAllColsInTbl(nodeTbl);
        }
        final List<Node> nodeColumns = new ArrayList<>();
        final SchemaNode[] mainColumns = getMainColTbl(nodeTbl);
        final SchemaNode[] columnPKs = nodeTbl.getTableNode().getTablePrimaryKeyNodes();
        final Path pathTbl = getPathTbl(nodeTbl);
        // Indexes the table's direct children by schema path, so each view path can be resolved
        // with one lookup.
        final Map<Path, SchemaNode> nodePaths = new HashMap<>();
        for (final SchemaNode col : mainColumns) {
            nodePaths.put(col.getPathInSchema(), col);
        }
        for (final Path viewColumnPath : viewColumns) {
            final SchemaNode col = nodePaths.get(viewColumnPath);
            // View paths that are not direct children of the table are skipped here. Nested paths
            // are only honoured inside addColumnGroup.
            if (col == null) {
                continue;
            }
            processNode(nodeColumns, columnPKs, pathTbl, col, viewColumns);
        }
        return nodeColumns;
    }

    /**
     * Gets the default date pattern.
     *
     * @param defaultDatePattern the default date pattern
     *
     * @return the default date pattern
     */
    public final DatePattern getDefaultDatePattern(final int defaultDatePattern)
            throws AdixException {
        DatePattern defaultPattern = getAdixSession().getDefaultDatePattern();
        // The default pattern is cached in the session and looked up again when the cached one has
        // another mode.
        if (defaultPattern == null || defaultPattern.getMode() != defaultDatePattern) {
            Collection<DatePattern> datePatterns = getAdixSession().getDatePatterns();
            // An empty session list is filled once from the shared date-time pattern table reader
            // and saved in the session, so later calls and getDatePattern can reuse it.
            if (datePatterns == null || datePatterns.isEmpty()) {
                final DEXDateTimePatternTableReader dateTimePatternTableIndex =
                        DEXCacheFactory.getDEXCache().getDateTimePatternTableReader();
                datePatterns = dateTimePatternTableIndex.getAllDatetimePatterns();
                getAdixSession().saveDatePatterns(datePatterns);
            }
            // The first entry that has the requested mode and is of the DATE_PATTERN type becomes
            // the cached default. Date-time and other pattern types are never chosen.
            for (final DatePattern datePattern : datePatterns) {
                if (defaultDatePattern == datePattern.getMode()
                        && DatePatternType.DATE_PATTERN == datePattern.getType()) {
                    defaultPattern = datePattern;
                    getAdixSession().saveDefaultDatePattern(defaultPattern);
                    return defaultPattern;
                }
            }
            // If no date pattern of the requested mode exists, the default cannot be resolved, and
            // an invalid-session error is raised.
            throw new AdixException(AdixErrorMessages.get_InvalidSession());
        }
        return defaultPattern;
    }

    /**
     * Copies the view's column paths into a new ArrayList, which getAllFilterCols then searches
     * and passes down.
     */
    private List<Path> getAllColsInView(final TabularView tabularView) throws AdixException {
        return new ArrayList<>(
                CommonUtils.getInstance().getAllColsInView(tabularView));
    }

    /**
     * Gets the all cols in tabular view.
     *
     * @param tabularView the tabular view
     * @param nodeTbl the node tbl
     *
     * @return the all cols in tabular view
     */
    public final List<Node> getAllColsInTabularView(final TabularView tabularView,
            final SchemaNode nodeTbl) throws AdixException {
        // Builds the node list of the table, limited to and ordered by the columns of the given
        // tabular view.
        return getAllFilterCols(nodeTbl, getAllColsInView(tabularView));
    }

    /**
     * Only the direct children of the table node are taken. Deeper nodes are reached through
     * addColumnGroup.
     */
    private SchemaNode[] getMainColTbl(final SchemaNode nodeTbl) {
        return nodeTbl.getNodeChildren();
    }

    /**
     * Uses the path of the table node within the dataset, not its path in the schema.
     */
    private Path getPathTbl(final SchemaNode nodeTbl) {
        return nodeTbl.getTableNode().getPathInAdaptation();
    }

    /**
     * Appends a foreign-key node and then, recursively, nodes for each primary key column of the
     * referenced table. A key column that is itself a foreign key recurses with this node as
     * parent, so labels chain, for example "Order - Customer - Id". The count of nodes appended
     * after the foreign key is stored on it, so later passes can treat those positions as one
     * range.
     */
    private void loadColumnPrimaryKeysOfTableReference(final List<Node> nodeColumns,
            final Path pathTblParent, final SchemaNode colRef, final boolean isPK,
            final boolean isMainCol, final boolean isIgnore, final String lblFK,
            final Node groupNode, final Node parentNode, final boolean isFistLevelMultiGroup)
            throws AdixException {
        // A foreign key with maxOccurs above 1 is a list foreign key. Its reference columns are
        // built as list nodes too.
        final boolean isList = colRef.getMaxOccurs() > 1;

        final Node nodeFK = new Node(pathTblParent, colRef, isPK, true,
                colRef.getFacetOnTableReference(), isMainCol, isIgnore, isList, null, lblFK);

        // Inside a group, the foreign key is linked both ways with its group node, so the group
        // knows it as a child.
        if (groupNode != null) {
            nodeFK.setGroupNode(groupNode);
            groupNode.addChild(nodeFK);
        }
        nodeFK.setParentNode(parentNode);
        // Resolves the dataset that the reference points to. The permission check below depends on
        // whether it is found.
        nodeFK.setDatasetOfTableReference(getDatasetForNodeFK(nodeFK));
        // Read-write is the fallback whenever no check applies or a check throws.
        AccessPermission fkPermisson = AccessPermission.getReadWrite();
        try {
            // A nested reference column with a resolved dataset is only checked when it is both a
            // primary key and a foreign key and its parent's referenced dataset is known. It is
            // then checked against that parent dataset, and in every other nested case it stays
            // read-write.
            if (nodeFK.getDatasetOfTableReference() != null && !nodeFK.isMainColumn()) {
                if (!nodeFK.isMainColumn() && nodeFK.isPrimaryKey() && nodeFK.isForeignKey()
                        && nodeFK.getParentNode() != null
                        && nodeFK.getParentNode().getDatasetOfTableReference() != null) {
                    fkPermisson = UIHelper.checkPermissionSession(colRef,
                            nodeFK.getParentNode().getDatasetOfTableReference(),
                            this.dataAccessSpec.getSession());
                }
            } else {
                // Main columns, and nodes whose referenced dataset is not resolved, are checked
                // against the current dataset.
                fkPermisson = UIHelper.checkPermissionSession(colRef,
                        this.dataAccessSpec.getCurrentAdaptation(), this.dataAccessSpec.getSession());
            }
        } catch (final Exception ex) {
            // Any failure during the check is only logged at debug level, and the node keeps
            // read-write.
            AdixLogger.getLoggingCategory().debug(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        nodeFK.setPermission(fkPermisson);
        nodeColumns.add(nodeFK);
        // A list foreign key inside a first-level list group is added alone with a null
        // permission. Its reference columns are not expanded, and its foreign-key count is not set
        // here.
        if (isFistLevelMultiGroup && isList) {
            nodeFK.setPermission(null);
            return;
        }
        // Right after the add, size minus one is the foreign key's own index. The difference with
        // the final last index is therefore the number of nodes appended after it.
        final int startIndex = nodeColumns.size() - 1;

        final SchemaFacetTableRef tblRef = colRef.getFacetOnTableReference();
        final Path pathTblRef = tblRef.getTableNode().getPathInSchema();
        final SchemaNode[] referencePKColumns = tblRef.getTablePrimaryKeyNodes();
        // A simple foreign key is one whose referenced table has exactly one primary key column.
        final boolean simpleFK = referencePKColumns.length == 1;
        // Only the reference column of a simple foreign key on a main column is marked ignored.
        // For a composite key, or when nested, the reference columns stay active.
        final boolean isIgnoreSimpleFK = isMainCol && simpleFK;

        for (final SchemaNode pkOfRef : referencePKColumns) {
            final String lblRefCol = pkOfRef.getLabel(this.dataAccessSpec.getLocale());
            final String lblDisplay = lblFK + " - " + lblRefCol;
            // A referenced key column without its own reference facet becomes a leaf node,
            // labelled with the foreign key's label and the column's label. For example, "Product"
            // and "Code" give "Product - Code".
            if (pkOfRef.getFacetOnTableReference() == null) {
                Node refNode;
                if (isList) {
                    refNode = new Node(pathTblRef, pkOfRef, true, false, false, isList,
                            isIgnoreSimpleFK, AccessPermission.getReadWrite(), lblDisplay);
                    nodeColumns.add(refNode);
                } else {
                    refNode = new Node(pathTblRef, pkOfRef, true, false, isIgnoreSimpleFK,
                            AccessPermission.getReadWrite(), lblDisplay);
                    nodeColumns.add(refNode);
                }
                // The parent link lets later code reach the foreign key from its reference
                // columns, for example the Excel check in getMappingColumn.
                refNode.setParentNode(nodeFK);
            } else {
                // The nested foreign key is not a main column, is not ignored, has no group, and
                // has this node as parent. The first-level list flag is passed down unchanged.
                loadColumnPrimaryKeysOfTableReference(nodeColumns, pathTblRef, pkOfRef, true, false,
                        false, lblDisplay, null, nodeFK, isFistLevelMultiGroup);
            }
        }

        // Example: a foreign key added at index 3 whose referenced table has two plain key columns
        // ends at index 5. Its count becomes 2, covering indexes 4 and 5, and any nested
        // references are included in the count.
        final int endIndex = nodeColumns.size() - 1;
        nodeFK.setTotalOfForeignKeys(endIndex - startIndex);
    }

    /**
     * Checks the permission of the node in the current dataset for the session.
     *
     * @param nodeCheck node to check permission
     * @return the access permission container
     */
    public final AccessPermission checkPermissionSession(final SchemaNode nodeCheck) {
        // Checks the node against the current dataset for the session.
        return UIHelper.checkPermissionSession(nodeCheck,
                this.dataAccessSpec.getCurrentAdaptation(), this.dataAccessSpec.getSession());
    }

    /**
     * Appends the children of a group after its node, in depth-first order, and links each direct
     * child to the group. It sets the group's count to the number of nodes appended during the
     * call, nested ones included. listGroupLabel carries the label of the enclosing list group so
     * children can be named with it.
     */
    private void addColumnGroup(final List<Path> viewColumns, final List<Node> nodeColumns,
            final Path pathTbl, final SchemaNode[] pkColumns, final SchemaNode colGroup,
            final Node groupNode, final boolean isFirstLevelMultiGroup, final String listGroupLabel)
            throws AdixException {
        // Callers add the group node just before calling, so this is the group's own index.
        final int startIndex = nodeColumns.size() - 1;
        final List<SchemaNode> childrens = new ArrayList<>(Arrays.asList(colGroup.getNodeChildren()));
        // Only export accesses with a view, outside a first-level list group, drop the children
        // missing from the view and reorder the rest in the view's order with the comparator.
        if ((ExportCSVDataAccess.class.isInstance(this)
                || ExportExcelDataAccess.class.isInstance(this))
                && viewColumns != null && !viewColumns.isEmpty() && !isFirstLevelMultiGroup) {
            final Iterator<SchemaNode> childIterator = childrens.iterator();
            while (childIterator.hasNext()) {
                final SchemaNode childSchemaNode = childIterator.next();
                if (!viewColumns.contains(childSchemaNode.getPathInSchema())) {
                    childIterator.remove();
                }
            }
            final SchemaNodeViewFilterComparator comparator =
                    new SchemaNodeViewFilterComparator(viewColumns);
            Collections.sort(childrens, comparator);
        }
        // Children are visited in the (possibly reordered) list order, and each one's nodes are
        // appended before the next child.
        for (final SchemaNode child : childrens) {
            String lblFKCol = child.getLabel(this.dataAccessSpec.getLocale());
            boolean isIgnore = child.getMinOccurs() < 1;
            // For any access type, a child missing from a non-null view list is skipped, except
            // inside a first-level list group, where all children are kept.
            if (viewColumns != null && !viewColumns.contains(child.getPathInSchema()) && !isFirstLevelMultiGroup) {
                continue;
            }
            if (child.isAssociationNode() || child.isSelectNode()
                    || CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(child)) {
                continue;
            }
            final AccessPermission childPermission = checkPermissionSession(child);

            // Terminal, non-complex children become leaf or foreign-key nodes. Everything else is
            // treated as a nested group in the else branch.
            if (!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant())) {
                boolean isPK = false;
                // As in processNode, the first matching key marks the child as a primary key, and
                // an auto-increment key is also ignored.
                for (final SchemaNode colPK : pkColumns) {
                    if (colPK.equals(child)) {
                        isPK = true;
                        if (child.isAutoIncrement()) {
                            isIgnore = true;
                        }
                        break;
                    }
                }
                if (child.getFacetOnTableReference() == null) {
                    final AccessPermission perm = childPermission;
                    // A non-key child with maxOccurs above 1 becomes a list column. Inside a
                    // first-level list group it gets a null permission; elsewhere it keeps the
                    // session permission.
                    if (!isPK && child.getMaxOccurs() > 1) {
                        if (!AddonStringUtils.isEmpty(listGroupLabel)) {
                            lblFKCol = AdixAPIHelperImp.getInstance()
                                    .getForeignKeyAndChildOfListGroupLabel(listGroupLabel, lblFKCol);
                        }
                        // When a list group label is set, it is combined with the child's label
                        // through the API helper, so the column name shows which list group it
                        // belongs to.
                        final Node nodeHTML = new Node(pathTbl, child, isPK, true, false, true,
                                isIgnore, isFirstLevelMultiGroup ? null : perm, lblFKCol);

                        nodeHTML.setGroupNode(groupNode);
                        groupNode.addChild(nodeHTML);

                        nodeColumns.add(nodeHTML);
                    } else {
                        if (!AddonStringUtils.isEmpty(listGroupLabel)) {
                            lblFKCol = AdixAPIHelperImp.getInstance()
                                    .getForeignKeyAndChildOfListGroupLabel(listGroupLabel, lblFKCol);
                        }
                        // The single-value column keeps the session permission even inside a
                        // first-level list group.
                        final Node nodeHTML = new Node(pathTbl, child, isPK, true, isIgnore, perm,
                                lblFKCol);

                        nodeHTML.setGroupNode(groupNode);
                        groupNode.addChild(nodeHTML);

                        nodeColumns.add(nodeHTML);
                    }
                } else {
                    if (!AddonStringUtils.isEmpty(listGroupLabel)) {
                        lblFKCol = AdixAPIHelperImp.getInstance()
                                .getForeignKeyAndChildOfListGroupLabel(listGroupLabel, lblFKCol);
                    }
                    // A reference child is expanded as a main-column foreign key attached to this
                    // group. The first-level list flag decides whether a list foreign key is
                    // expanded.
                    loadColumnPrimaryKeysOfTableReference(nodeColumns, pathTbl, child, isPK, true,
                            isIgnore, lblFKCol, groupNode, null, isFirstLevelMultiGroup);
                }
            } else {
                // A nested group becomes a group node, never a primary key, and is a list group
                // when its maxOccurs is above 1.
                final boolean isList = child.getMaxOccurs() > 1;
                final Node node = new Node(pathTbl, child, false, true, true, isList, isIgnore,
                        childPermission, child.getLabel(this.dataAccessSpec.getLocale()));

                node.setGroupNode(groupNode);
                groupNode.addChild(node);

                nodeColumns.add(node);
                // A list group nested inside a first-level list group, or any nested list group in
                // a CSV export, is added alone with a null permission and is not expanded. Its
                // count stays unset.
                if (isList && (isFirstLevelMultiGroup || ExportCSVDataAccess.class.isInstance(this))) {
                    node.setPermission(null);
                    continue;
                }
                boolean isFirstLevelMultiChildGroup = isFirstLevelMultiGroup;
                // Entering the first list group along the path turns on the first-level flag for
                // everything below it.
                if (isList && !isFirstLevelMultiGroup) {
                    isFirstLevelMultiChildGroup = true;
                }
                // The outer list group's label is kept. If none is set yet and this node is a list
                // group, its own label becomes the prefix for its descendants.
                lblFKCol = listGroupLabel;
                if (AddonStringUtils.isEmpty(lblFKCol) && node.isListGroup()) {
                    lblFKCol = node.getLabel();
                }
                addColumnGroup(viewColumns, nodeColumns, pathTbl, pkColumns, child, node,
                        isFirstLevelMultiChildGroup, lblFKCol);
            }
        }
        // Example: a group at index 2 whose expansion appends indexes 3 to 7 gets a count of 5.
        final int endIndex = nodeColumns.size() - 1;
        groupNode.setTotalOfGroupNodes(endIndex - startIndex);
    }

    /**
     * Gets the root node of the table occurrence in the current dataset.
     *
     * @param pathTbl the path to the table
     * @return the node, or null if the path is invalid
     */
    public final SchemaNode getNodeCurrentTbl(final Path pathTbl) {
        // Returns null instead of throwing when the path cannot be resolved.
        try {
            Adaptation adaptation = this.dataAccessSpec.getCurrentAdaptation();
            // When the current adaptation is not a dataset instance, the dataset that contains the
            // current table is used instead.
            if (!adaptation.isSchemaInstance()) {
                adaptation = this.dataAccessSpec.getCurrentTable().getContainerAdaptation();
            }
            return adaptation.getTable(pathTbl).getTableOccurrenceRootNode();
        } catch (final PathAccessException ex) {
            return null;
        }
    }

    /**
     * Sets the supported permission on all nodes. The reference columns following a main foreign key
     * that is not read-write take the permission of that foreign key.
     *
     * @param nodeColumns node columns
     * @param isImportCSV not used
     * @return the node columns
     */
    public final List<Node> checkPermissionSupportAllNodes(final List<Node> nodeColumns,
            final boolean isImportCSV) {
        // maxFKIndex marks the last index of an open range of reference columns that inherit
        // permissionFK. A value of -1 means no range is open.
        int maxFKIndex = -1;
        AccessPermission permissionFK = AccessPermission.getReadWrite();
        for (final Node node : nodeColumns) {
            final int nodeIndex = nodeColumns.indexOf(node);
            // Nodes inside the range take the foreign key's permission without their own check.
            // Example: a main foreign key at index 4 with a count of 2 sets the range end to 6.
            // Indexes 5 and 6 inherit, and the range closes at 6.
            if (maxFKIndex != -1 && nodeIndex <= maxFKIndex) {
                node.setPermission(permissionFK);
                if (nodeIndex == maxFKIndex) {
                    // reset
                    maxFKIndex = -1;
                }
                continue;
            }
            // Nodes outside a range get the supported permission derived from their current one.
            node.setPermission(checkPermissionSupport(node));
            // A nested foreign key only records its permission. Only a main foreign key whose
            // permission is non-null and not read-write opens a range covering the nodes appended
            // after it.
            if (node.isForeignKey()) {
                if (!node.isMainColumn()) {
                    permissionFK = node.getPermission();
                } else {
                    if (node.getPermission() != null && !node.getPermission().isReadWrite()) {
                        maxFKIndex = nodeIndex + node.getTotalOfForeignKeys();
                        permissionFK = node.getPermission();
                    }
                }
            }
        }
        return nodeColumns;
    }

    /**
     * Value functions, passwords, resources, UDAs and UDA catalogs become read-only unless the
     * current permission is hidden. Every other node, list or not, keeps its current permission,
     * which may be null.
     */
    private AccessPermission checkPermissionSupport(final Node node) {
        // A hidden permission is kept first, so a hidden column is never made visible as
        // read-only.
        if (node.getPermission() != null && node.getPermission().isHidden()) {
            return node.getPermission();
        }
        if (node.getSchemaNode().isValueFunction()) {
            return AccessPermission.getReadOnly();
        }
        if (SchemaTypeName.OSD_PASSWORD.equals(node.getSchemaNode().getXsTypeName())) {
            return AccessPermission.getReadOnly();
        }
        if (SchemaTypeName.OSD_RESOURCE.equals(node.getSchemaNode().getXsTypeName())) {
            return AccessPermission.getReadOnly();
        }
        if (SchemaTypeName.OSD_UDA.equals(node.getSchemaNode().getXsTypeName())) {
            return AccessPermission.getReadOnly();
        }
        if (SchemaTypeName.OSD_UDA_CATALOG.equals(node.getSchemaNode().getXsTypeName())) {
            return AccessPermission.getReadOnly();
        }
        if (node.isList()) {
            if (node.isForeignKey() && node.getTotalOfForeignKeys() > 1) {
                return node.getPermission();
            } else if (node.isComplex()) {
                return node.getPermission();
            } else if (node.isForeignKey() && node.getTotalOfForeignKeys() <= 1) {
                return node.getPermission();
            } else if (!node.isForeignKey() && !node.isPrimaryKey()) {
                if (!node.isComplex()) {
                    return node.getPermission();
                }
                return node.getPermission();
            } else {
                return node.getPermission();
            }
        }
        return node.getPermission();
    }

    /**
     * Gets the node primary keys.
     *
     * @param primaryKeyColumns the primary key columns
     * @param nodeColumns the node columns
     *
     * @return the node primary keys
     */
    public final Set<Node> getNodePrimaryKeys(final SchemaNode[] primaryKeyColumns,
            final List<Node> nodeColumns) {
        // A LinkedHashSet keeps the order of the given key columns and drops a node found twice.
        final Set<Node> nodePrimaryKeys = new LinkedHashSet<>();
        // The outer loop runs over the key columns, so the result follows key order, not the order
        // of the node list.
        for (final SchemaNode primaryKeyColumn : primaryKeyColumns) {
            for (final Node node : nodeColumns) {

                // Only main-column primary key nodes can match a key column.
                if (node.isPrimaryKey() && node.isMainColumn()) {
                    // For a key that is a foreign key, the nodes returned by getReferenceNodes
                    // that are not foreign keys themselves are collected instead of the foreign
                    // key node.
                    if (node.isForeignKey()) {
                        final List<Node> nodeFKs =
                                UIBeanHelperUtils.getInstance().getReferenceNodes(nodeColumns, node);
                        for (final Node pkfk : nodeFKs) {
                            if (pkfk.isForeignKey()) {
                                continue;
                            }
                            // Identity comparison: the node must wrap the very same schema node
                            // instance as the key column.
                            if (node.getSchemaNode() == primaryKeyColumn) {
                                nodePrimaryKeys.add(pkfk);
                            }
                        }
                    } else {
                        if (node.getSchemaNode() == primaryKeyColumn) {
                            nodePrimaryKeys.add(node);
                        }
                    }
                }

            }
        }
        return nodePrimaryKeys;
    }

    /**
     * Gets the mapping column between schema nodes with column headers.
     *
     * @param nodeColumns the node columns
     * @param columnHeaders the column headers
     * @param hasHeader the has header
     * @param isRemoveRedundantCharacters the is remove redundant characters
     * @param isUseSensitiveComparision the use sensitive comparision
     *
     * @return the mapping column
     */
    public final Map<Node, ColumnHeader> getMappingColumn(final List<Node> nodeColumns,
            final List<ColumnHeader> columnHeaders, final boolean hasHeader,
            final boolean isRemoveRedundantCharacters, final boolean isUseSensitiveComparision,
            final boolean doImport, final boolean isExcel) throws AdixException {
        // Insertion order follows the node list. A later put for the same node replaces the value
        // but keeps the node's position.
        final Map<Node, ColumnHeader> mappingCol = new LinkedHashMap<>();
        int maxFKIndex = -1;
        AccessPermission permissionFK = AccessPermission.getReadWrite();
        for (final Node node : nodeColumns) {
            // The node's position in the list is compared with maxFKIndex, which is set from
            // foreign-key counts.
            final int nodeIndex = nodeColumns.indexOf(node);
            String nodeName = node.getLabel().trim();
            // Headers get the same line-break and whitespace clean-up in getColumnHeaderIndex, so
            // both sides are compared in the same form.
            if (isRemoveRedundantCharacters) {
                nodeName = removeRedundantCharacters(nodeName);
            }
            // Matched headers are removed from columnHeaders, which is the caller's list. Later
            // nodes can then no longer match them. Without a header row, each node takes the next
            // remaining column in file order.
            int headerIndex = getColumnHeaderIndex(columnHeaders, hasHeader, nodeName,
                    isRemoveRedundantCharacters, isUseSensitiveComparision);
            // Excel import: a list column under a list group is not mapped to a header
            if (doImport && isExcel) {
                // For a reference column under a foreign key, the check uses the foreign key
                // itself.
                Node currentNode = node;
                if (node.getParentNode() != null && node.getParentNode().isForeignKey()) {
                    currentNode = node.getParentNode();
                }
                final LinkNodesToDescendantField linkNodesTodecendan = CommonUtils.getInstance()
                        .getTerminalParentGroupNodeFromDescendantNode(currentNode);
                if (linkNodesTodecendan != null) {
                    final Node terminalGroupNode = linkNodesTodecendan.getTerminalGroupNode();
                    if (terminalGroupNode != null && terminalGroupNode.isListGroup()
                            && currentNode.isList()) {
                        headerIndex = -1;
                    }
                }
            }

            // Nodes in the range after a restricted main foreign key take its permission and get
            // no entry in the map. A found header is removed only when that permission is
            // non-null.
            if (maxFKIndex != -1 && nodeIndex <= maxFKIndex) {
                node.setPermission(permissionFK);
                if (nodeIndex == maxFKIndex) {
                    // reset
                    maxFKIndex = -1;
                }
                if (headerIndex >= 0 && node.getPermission() != null) {
                    columnHeaders.remove(headerIndex);
                }
                continue;
            }
            // Outside a range, the permission is first reduced by checkPermissionSupport and then
            // used for the decisions below.
            node.setPermission(checkPermissionSupport(node));
            // New marker headers are created for every node outside a range. The one with index -1
            // stands for a node with no file column, and the one with index -2 for a foreign key.
            final ColumnHeader fileHeaderNotMapping = createColHeader(-1);
            final ColumnHeader fileHeaderFKMapping = createColHeader(-2);
            // Handles a list column of a complex foreign key. A foreign key maps to its header
            // when one is found and is ignored otherwise; either way, the following count of nodes
            // get a null permission. Other nodes of this kind map to their header, or are ignored
            // and get the -1 marker.
            if (node.isList() && node.isListOfComplexForeignKey()) {
                // list column of a complex foreign key: the reference columns after it get no permission
                if (node.isForeignKey()) {
                    mappingCol.put(node, fileHeaderFKMapping);
                    if (headerIndex >= 0) {
                        mappingCol.put(node, columnHeaders.get(headerIndex));
                        columnHeaders.remove(headerIndex);
                    } else {
                        node.setIgnore(true);
                    }
                    // permissionFK is null here, so the covered reference columns get a null
                    // permission, and their found headers are left in the list.
                    maxFKIndex = nodeIndex + node.getTotalOfForeignKeys();
                    permissionFK = null;
                } else {
                    if (headerIndex >= 0) {
                        mappingCol.put(node, columnHeaders.get(headerIndex));
                        columnHeaders.remove(headerIndex);
                    } else {
                        node.setIgnore(true);
                        mappingCol.put(node, fileHeaderNotMapping);
                    }
                }
                continue;
            }

            // A foreign key always maps to the -2 marker, never to a header. Only a main foreign
            // key with a null or hidden permission opens a range, and that range passes its
            // permission to the reference columns after it.
            if (node.isForeignKey()) {
                mappingCol.put(node, fileHeaderFKMapping);
                if (node.isMainColumn()) {
                    if (node.getPermission() == null || node.getPermission().isHidden()) {
                        maxFKIndex = nodeIndex + node.getTotalOfForeignKeys();
                        permissionFK = node.getPermission();
                    }
                    // On import, the header of a main foreign key is consumed only when the key
                    // has a null permission, a header was found, and the key is ignored.
                    final boolean columnRemovedForImport = doImport
                            && node.getPermission() == null && headerIndex >= 0
                            && node.isIgnore();
                    // On export, a found header of a main foreign key is always consumed.
                    final boolean columnRemovedForExported = !doImport && headerIndex >= 0;
                    if (columnRemovedForImport || columnRemovedForExported) {
                        columnHeaders.remove(headerIndex);
                    }
                }
            } else {
                // A plain column starts with the -1 marker, which is replaced by its header when
                // one is found. The header is then consumed.
                mappingCol.put(node, fileHeaderNotMapping);

                if (headerIndex >= 0) {
                    final ColumnHeader header = columnHeaders.get(headerIndex);
                    mappingCol.put(node, header);
                    columnHeaders.remove(headerIndex);

                }
            }
        }
        return mappingCol;
    }

    private String removeRedundantCharacters(final String value) {
        // line breaks become spaces, then whitespace is collapsed
        String result = value.replaceAll("\\\n", " ");
        result = AddonStringUtils.collapse(result);
        return result;
    }

    private int getColumnHeaderIndex(final List<ColumnHeader> columnHeaders, final boolean hasHeader,
            final String nodeName, final boolean isRemoveRedundantCharacters,
            final boolean isUseSensitiveComparision) {
        // Returns -1 for no match. Without a header row, the result is 0 whenever any column
        // remains, because matched headers are removed as they are used.
        final int columnHeaderSize = columnHeaders.size();
        if (!hasHeader && columnHeaderSize == 0) {
            return -1;
        } else if (!hasHeader && columnHeaderSize != 0) {
            return 0;
        } else {
            // The first header whose name matches wins. With duplicate names, the next node with
            // the same label takes the next remaining duplicate, because the first is removed once
            // matched.
            for (int i = 0; i < columnHeaderSize; i++) {
                String headerName = "";
                final ColumnHeader columnHeader = columnHeaders.get(i);
                // A null header, or one with an empty name, is compared as an empty string.
                if (columnHeader != null && !AddonStringUtils.isEmpty(columnHeader.getName())) {
                    headerName = columnHeader.getName().trim();
                }
                if (isRemoveRedundantCharacters) {
                    headerName = removeRedundantCharacters(headerName);
                }

                // Comparison ignores case unless sensitive comparison is requested.
                if (isUseSensitiveComparision ? nodeName.equals(headerName)
                        : nodeName.equalsIgnoreCase(headerName)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Resolves the referenced dataset through the API helper, based on the current dataset.
     */
    private Adaptation getDatasetForNodeFK(final Node node) {
        return AdixAPIHelperImp.getInstance().getDatasetForNodeFK(this.dataAccessSpec.getCurrentAdaptation(), node);
    }

    /**
     * Looks up the table in the current dataset. A path that cannot be accessed, and a
     * ClassCastException, are both logged and raised as an AdixException with the
     * invalid-table-path message.
     */
    public AdaptationTable getTable(final Path tablePathInSchema) throws AdixException {
        try {
            return this.dataAccessSpec.getCurrentAdaptation().getTable(tablePathInSchema);
        } catch (final PathAccessException ex) {
            final UserMessage errorMsg =
                    DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(tablePathInSchema.format());
            AdixLogger.getLoggingCategory().error(errorMsg, ex);
            throw new AdixException(errorMsg);
        } catch (final ClassCastException ex) {
            final UserMessage errorMsg =
                    DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(tablePathInSchema.format());

            // The same message as for a path access failure is logged with the cause and rethrown.
            AdixLogger.getLoggingCategory().error(errorMsg, ex);
            throw new AdixException(errorMsg);
        }
    }

}
