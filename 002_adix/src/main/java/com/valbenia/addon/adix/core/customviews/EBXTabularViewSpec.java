/*
 * Turns a table and an optional saved table view into a ready table request plus display options.
 * The builder checks the table and session, creates the request from the table, and when a view
 * bean is given resolves its columns to schema nodes and applies either the hierarchical level's
 * filter and sort string or the tabular view's filter expression and ordered sort map. Flag
 * setters then adjust output options before build copies every value into a read-only spec.
 * Without a bean the request is unfiltered and unsorted and viewedSchemaNodes stays null.
 */
package com.valbenia.addon.adix.core.customviews;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Read-only snapshot: all fields are final and set only from the builder.
 */
public final class EBXTabularViewSpec {

    private final Request                tableRequest;
    private final Session                userSession;
    private final List<SchemaNode>       viewedSchemaNodes;
    private final boolean                decomposeTableReference;
    private final boolean                includeGroupList;
    private final boolean                includesTechnicalData;
    private final boolean                allPrivileges;
    private final String                 predicateExpression;
    /**
     * Set only when the sort came from the tabular view's order map; hierarchical sorting is
     * applied to the request but leaves this null.
     */
    private final RequestSortCriteria    requestSortCriteria;

    public EBXTabularViewSpec(final EBXTabularViewSpecBuilder builder) {

        this.tableRequest = builder.tableRequest;
        this.userSession = builder.userSession;
        this.viewedSchemaNodes = builder.viewedSchemaNodes;
        this.decomposeTableReference = builder.decomposeTableReference;
        this.includeGroupList = builder.includeGroupList;
        this.includesTechnicalData = builder.includesTechnicalData;
        this.allPrivileges = builder.allPrivileges;
        this.predicateExpression = builder.predicateExpression;
        this.requestSortCriteria = builder.requestSortCriteria;
    }

    public Request getTableRequest() {

        return this.tableRequest;
    }

    public Session getUserSession() {

        return this.userSession;
    }

    public List<SchemaNode> getViewedSchemaNodes() {

        return this.viewedSchemaNodes;
    }

    public boolean isDecomposeTableReference() {

        return this.decomposeTableReference;
    }

    public boolean isIncludeGroupList() {

        return this.includeGroupList;
    }

    public boolean isIncludesTechnicalData() {

        return this.includesTechnicalData;
    }

    public boolean isAllPrivileges() {

        return this.allPrivileges;
    }

    public String getPredicateExpression() {

        return this.predicateExpression;
    }

    /**
     * Package-visible in practice, since the class is final and cannot be subclassed.
     */
    protected RequestSortCriteria getRequestSortCriteria() {

        return this.requestSortCriteria;
    }

    public static final class EBXTabularViewSpecBuilder {

        private final AdaptationTable      table;
        private final EBXTableViewsBean    ebxTableViewsBean;
        private Request                    tableRequest;
        private final Session              userSession;
        private List<SchemaNode>           viewedSchemaNodes;
        private boolean                    decomposeTableReference;
        private boolean                    includeGroupList;
        private boolean                    includesTechnicalData;
        private boolean                    allPrivileges;
        private String                     predicateExpression;
        private RequestSortCriteria        requestSortCriteria;

        /**
         * Rejects a null table or session with DataExchangeException, checking the table first; a
         * null bean is accepted and yields an unfiltered, unsorted request. The flag defaults
         * assigned after setValuesFromBean can be overridden through the setters before build.
         */
        public EBXTabularViewSpecBuilder(final AdaptationTable table,
                final Session userSession,
                final EBXTableViewsBean ebxTableViewsBean)
                throws DataExchangeException {

            if (table == null) {
                throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
            }
            this.table = table;
            if (userSession == null) {
                throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSession());
            }
            this.userSession = userSession;
            this.ebxTableViewsBean = ebxTableViewsBean;
            setValuesFromBean();

            this.decomposeTableReference = false;
            this.includeGroupList = true;
            this.includesTechnicalData = false;
            this.allPrivileges = false;
        }

        /**
         * Always creates a fresh request first, so even a null bean leaves a usable request.
         */
        private void setValuesFromBean() throws DataExchangeException {

            this.tableRequest = this.table.createRequest();

            if (this.ebxTableViewsBean == null) {
                return;
            }

            final List<String> columns = this.ebxTableViewsBean.getColumns();
            // Columns are resolved against the table's root node; blank entries and paths with no
            // matching node are dropped silently, so viewedSchemaNodes may end up empty but not
            // null once any column is listed. Each entry is trimmed and appended to Path.SELF, so
            // " title " and "title" resolve to the same node.
            if (columns != null && !columns.isEmpty()) {
                this.viewedSchemaNodes = new ArrayList<SchemaNode>();

                final SchemaNode tableNode = this.table.getTableOccurrenceRootNode();
                SchemaNode node;

                for (final String pathValue : columns) {
                    if (AddonStringUtils.isEmpty(pathValue)) {
                        continue;
                    }
                    final Path columnPath = Path.SELF.add(pathValue.trim());
                    node = tableNode.getNode(columnPath);
                    if (node != null) {
                        this.viewedSchemaNodes.add(node);
                    }
                }
            }

            final boolean isHierarchicalView = this.ebxTableViewsBean.isHierarchicalView();
            // Hierarchical views take filter and sort from the top level of the hierarchy
            // dimension; the bean's own filter expression and order map are not used on this
            // branch.
            if (isHierarchicalView) {
                final String hierarchyExpression = this.ebxTableViewsBean.getHierarchyExpression();
                final HierarchyViewDimension hierarchyViewDimension = EBXCustomViewsUtils.INSTANCE.getHierarchyViewDimension(
                        hierarchyExpression,
                        this.ebxTableViewsBean.getId(),
                        this.ebxTableViewsBean.getTablePath());

                this.predicateExpression = hierarchyViewDimension.getLevelNode().getPredicate();

                // An empty predicate leaves the request unfiltered, but predicateExpression still
                // records whatever was read.
                if (!AddonStringUtils.isEmpty(this.predicateExpression)) {
                    this.tableRequest.setXPathFilter(this.predicateExpression);
                }
                processHierarchicalViewSortCriteria(hierarchyViewDimension.getLevelNode().getSortCriteria()); // SortCriteria="./title:ASC;./ISBN:DESC"

            } else {
                this.predicateExpression = this.ebxTableViewsBean.getFilterExpression();
                if (!AddonStringUtils.isEmpty(this.predicateExpression)) {
                    this.tableRequest.setXPathFilter(this.predicateExpression);
                }
                processTabularViewSortCriteria(this.ebxTableViewsBean.getOrders());
            }

        }

        /**
         * Adds one criterion per map entry in iteration order, which for the bean's LinkedHashMap
         * is the record order. A null flag sorts descending. Example: {./a=true, ./b=null} adds a
         * ascending, then b descending. A null or empty map leaves the request's sort untouched
         * and requestSortCriteria null.
         */
        private void processTabularViewSortCriteria(final Map<String, Boolean> orders) {

            if (orders == null || orders.isEmpty()) {
                return;
            }

            final RequestSortCriteria sortCriteria = new RequestSortCriteria();
            String nodePath;
            Boolean ascending;
            Path sortFieldPath;
            boolean isAscending;

            for (final Map.Entry<String, Boolean> orderEntry : orders.entrySet()) {
                nodePath = orderEntry.getKey();
                if (AddonStringUtils.isEmpty(nodePath)) {
                    continue;
                }

                ascending = orderEntry.getValue();
                isAscending = false;
                if (ascending != null) {
                    isAscending = ascending.booleanValue();
                }

                sortFieldPath = Path.SELF.add(nodePath.trim());
                sortCriteria.add(sortFieldPath, isAscending);
            }

            this.tableRequest.setSortCriteria(sortCriteria);
            this.requestSortCriteria = sortCriteria;
        }

        /**
         * Parses the level's semicolon-separated list of path:direction pairs. Direction matching
         * ignores case and surrounding spaces, and anything other than ASC means descending.
         * Example: "./title:asc;./ISBN:x;./year" sorts title ascending, ISBN descending, year
         * ascending. Blank segments from ";;" are skipped.
         */
        private void processHierarchicalViewSortCriteria(final String aSortCriteria) {

            if (AddonStringUtils.isEmpty(aSortCriteria)) {
                return;
            }

            final String[] sortCriteriaByTablePaths = aSortCriteria.split(";");
            // split drops trailing empty strings, so an input made only of semicolons, such as
            // ";;", yields no elements and leaves the request unsorted.
            if (sortCriteriaByTablePaths.length == 0) {
                return;
            }

            final RequestSortCriteria sortCriteria = new RequestSortCriteria();
            int index;
            String tablePath;
            String sortCriteriaValue;

            for (final String sortCriteriaByTablePath : sortCriteriaByTablePaths) {
                if (AddonStringUtils.isEmpty(sortCriteriaByTablePath)) {
                    continue;
                }

                // The last ':' separates the path from the direction. An entry without a ':' is
                // taken as a path alone and sorts ascending.
                index = sortCriteriaByTablePath.lastIndexOf(":");
                tablePath = index < 0 ? sortCriteriaByTablePath : sortCriteriaByTablePath.substring(0, index);
                // An entry such as ":DESC" has no path and is skipped.
                if (AddonStringUtils.isEmpty(tablePath)) {
                    continue;
                }

                sortCriteriaValue = index < 0 ? "ASC" : sortCriteriaByTablePath.substring(index + 1,
                        sortCriteriaByTablePath.length());
                // A trailing colon, as in "./x:", gives an empty direction and therefore
                // descending.
                final boolean isAscending = "ASC".equals(sortCriteriaValue.trim().toUpperCase());
                sortCriteria.add(Path.SELF.add(tablePath.trim()), isAscending);
            }

            // Runs even when every segment was skipped, passing an empty criteria object.
            this.tableRequest.setSortCriteria(sortCriteria);
        }

        /**
         * Setters return the builder so calls can be chained before build.
         */
        public EBXTabularViewSpecBuilder setDecomposeTableReference(final boolean decomposeTableReference) {

            this.decomposeTableReference = decomposeTableReference;
            return this;
        }

        public EBXTabularViewSpecBuilder setIncludeGroupList(final boolean includeGroupList) {

            this.includeGroupList = includeGroupList;
            return this;
        }

        public EBXTabularViewSpecBuilder setIncludesTechnicalData(final boolean includesTechnicalData) {

            this.includesTechnicalData = includesTechnicalData;
            return this;
        }

        public EBXTabularViewSpecBuilder setAllPrivileges(final boolean allPrivileges) {

            this.allPrivileges = allPrivileges;
            return this;
        }

        /**
         * Each call creates a new spec from the builder's current values; the request object
         * itself is shared by the builder and every spec, not rebuilt.
         */
        public EBXTabularViewSpec build() {

            return new EBXTabularViewSpec(this);
        }
    }

}
