package com.valbenia.addon.dqid.model.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.ServiceContext;
import com.valbenia.workflow.PublishedProcess;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WorkflowEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Class DataAccess is dedicated to provide some helper features in order to retrieve data from
 * the repository.
 */
public final class DataAccess {

  /** Break constructor access. */
  private DataAccess() {

  }

  /**
   * Gets a data space with the user input.
   * 
   * @param repository
   *          the repository
   * @param dataspaceKey
   *          the dataspace key
   * @return the dataspace if it is existing or null otherwise
   */
  public static AdaptationHome getHomeInRepository(Repository repository, String dataspaceKey) {
    // A malformed key makes HomeKey.parse throw; that case is logged at debug level and returns
    // null, the same result callers get for an unknown dataspace.
    try {
      return repository.lookupHome(HomeKey.parse(dataspaceKey));
    } catch (IllegalArgumentException ex) {
      DQIdLogger.getLoggingCategory().debug("Invalid data space: " + dataspaceKey);
      return null;
    }

  }

  /**
   * Gets a data set within a data space.
   * 
   * @param home
   *          the home
   * @param datasetName
   *          the dataset name
   * @return the dataset if it is existing or null otherwise
   */
  public static Adaptation getDatasetInDataspace(AdaptationHome home, String datasetName) {
    // A null dataspace or an empty name returns null without attempting a lookup.
    if (home == null || AddonStringUtils.isEmpty(datasetName)) {
      return null;
    }

    return home.findAdaptationOrNull(AdaptationName.forName(datasetName));
  }

  /**
   * Gets a current dataset from ServiceContext.
   *
   * @param sContext
   *          the context
   * @return dataset
   */
  public static Adaptation getCurrentDataset(ServiceContext sContext) {
    // A service launched on a dataspace has no dataset, so there is nothing to return.
    if (sContext.isCalledOnHome()) {
      return null;
    }

    final Adaptation adaptation = sContext.getCurrentAdaptation();
    if (adaptation.isSchemaInstance()) {
      // It's called on a data set.
      return adaptation;
    }

    // The current adaptation is not a dataset here, so the dataset is taken from the table that
    // holds it.
    return getCurrentTable(sContext).getContainerAdaptation();
  }

  /**
   * Gets a current table on ServiceContext.
   *
   * @param sContext
   *          the context
   * @return table
   */
  public static AdaptationTable getCurrentTable(ServiceContext sContext) {
    // Calls at dataspace or dataset level have no current table.
    if (sContext.isCalledOnHome() || sContext.isCalledOnInstance()) {
      return null;
    }

    final Adaptation adaptation = sContext.getCurrentAdaptation();
    if (adaptation.isSchemaInstance()) {
      // The adaptation is a dataset but the call is not at dataset level, so the table is resolved
      // from the current node's schema path.
      return adaptation.getTable(sContext.getCurrentNode().getPathInSchema());
    }

    // It is called on a hierarchy node
    if (sContext.isCalledOnHierarchyNode()) {
      // Hierarchy node: go up to the dataset through the container table, then resolve the current
      // table by its schema path.
      return adaptation.getContainerTable().getContainerAdaptation()
          .getTable(sContext.getCurrentTable().getPathInSchema());
    }
    // It is called on a record: use its container table
    return adaptation.getContainerTable();
  }

  /**
   * Gets all dataspaces on repository.
   * 
   * @param repository
   *          the repository
   * @return list dataspaces
   */
  public static List<AdaptationHome> getAllDataspaces(Repository repository) {
    // The traversal starts at the reference branch, so only dataspaces below it are listed.
    final AdaptationHome reference = repository.getReferenceBranch();
    final List<AdaptationHome> allDataspaces = new ArrayList<AdaptationHome>();
    addDataspaces(reference, allDataspaces);
    return allDataspaces;
  }

  /**
   * Add the dataspaces to the list (visit under the children's nodes recursively).
   * 
   * @param reference
   *          the reference
   * @param homes
   *          the home
   */
  private static void addDataspaces(AdaptationHome reference, List<AdaptationHome> homes) {
    final List<AdaptationHome> children;
    // Only branches are collected. Versions are walked through, not added, so the recursion
    // alternates between a branch's versions and each version's child branches.
    if (reference.isBranch()) {
      homes.add(reference);
      children = reference.getVersionChildren();
    } else {
      children = reference.getBranchChildren();
    }

    for (final AdaptationHome child : children) {
      // A technical or closed child is skipped together with its whole subtree.
      if (!child.isTechnicalBranch()
          && !child.isTechnicalVersion()
          && child.isOpen()) {
        addDataspaces(child, homes);
      }
    }
  }

  /**
   * Gets data space full path with its reference format.
   * 
   * @param dataspace
   *          dataspace
   * @param locale
   *          locale
   * @return the data space full parent path
   */
  public static String getFullNamePathFromReference(AdaptationHome dataspace, Locale locale) {
    // Builds labels from the top down, joined by " > ". The reference branch appears only when it
    // is the dataspace itself. Example: C, child of B, child of the reference, gives "B > C".
    final StringBuilder sb = new StringBuilder();
    AdaptationHome currentHome = dataspace;
    final List<AdaptationHome> chain = new ArrayList<AdaptationHome>();

    // Add the first data space
    if (currentHome.isBranchReference()) {
      chain.add(currentHome);
    }

    // Query the branches until the current home is reference branch
    while (currentHome != null && !currentHome.isBranchReference()) {
      chain.add(currentHome);
      currentHome = currentHome.getParentBranch();
    }

    // Revert collection
    Collections.reverse(chain);

    for (final AdaptationHome home : chain) {
      sb.append(home.getLabelOrName(locale)).append(" > ");
    }

    // Removes the trailing separator. The chain always holds at least the given dataspace, so the
    // builder is never empty here.
    sb.setLength(sb.length() - " > ".length());
    return sb.toString();
  }

  /**
   * Gets the datasets within a data space.
   *
   * @param home
   *          the home
   * @return the dataset in the data space
   */
  public static List<Adaptation> getAllDatasetsByHome(AdaptationHome home) {
    List<Adaptation> datasets = new ArrayList<Adaptation>();
    if (home == null) {
      return datasets;
    }

    // Depth-first pre-order: each dataset comes before its children. A dataset with a severe error
    // is skipped along with all of its descendants.
    final List<Adaptation> roots = home.findAllRoots();
    for (final Adaptation rootDataset : roots) {
      if (rootDataset.hasSevereError()) {
        continue;
      }

      populateDatasetList(home, rootDataset, datasets);
    }

    return datasets;
  }

  /**
   * Populate data set list in recursive way.
   *
   * @param home
   *          the home
   * @param rootDataset
   *          the root data set
   * @param datasets
   *          the list data set
   */
  private static void populateDatasetList(AdaptationHome home, Adaptation rootDataset, List<Adaptation> datasets) {
    datasets.add(rootDataset);

    final List<Adaptation> children = home.findAllChildren(rootDataset);
    for (final Adaptation child : children) {
      if (child.hasSevereError()) {
        continue;
      }

      populateDatasetList(home, child, datasets);
    }
  }

  /**
   * Gets the label for dataset.
   * 
   * @param adaptation
   *          the adaptation
   * @param locale
   *          the locale
   * @return the label for dataset
   */
  public static String getLabelForDataset(Adaptation adaptation, Locale locale) {
    return adaptation.getLabelOrName(locale);
  }

  /**
   * Gets the tables of data set.
   * 
   * @param dataset
   *          the dataset
   * @return the tables of dataset
   */
  public static List<SchemaNode> getTablesOfDataset(Adaptation dataset) {
    List<SchemaNode> tableNodes = new ArrayList<SchemaNode>();
    // A null dataset or one with a severe error yields an empty list, not null.
    if (dataset == null || dataset.hasSevereError()) {
      return tableNodes;
    }

    final SchemaNode datasetNode = dataset.getSchemaNode();
    // Get all children table nodes of a dataset
    findTable(tableNodes, datasetNode);
    return tableNodes;
  }

  /**
   * Find all the nodes of tables under the given node recursively.
   * 
   * @param tableNodes
   *          the result of table nodes
   * @param nodeRoot
   *          the node root
   */
  private static void findTable(List<SchemaNode> tableNodes, SchemaNode nodeRoot) {
    // Descent continues below table nodes as well; results follow schema pre-order.
    if (nodeRoot.isTableNode()) {
      tableNodes.add(nodeRoot);
    }

    for (final SchemaNode child : nodeRoot.getNodeChildren()) {
      findTable(tableNodes, child);
    }
  }

  /**
   * Gets all of the fields (only leaf fields and not the complex fields nor group fields) in the
   * table.
   *
   * @param table
   *          the table
   * @return the columns in table
   */
  @SuppressWarnings("unused")
  public static List<SchemaNode> getAllColumnsInTable(AdaptationTable table) {
    List<SchemaNode> columns = new ArrayList<SchemaNode>();
    // Both flags false: leaf fields only.
    computeColumnsRecursive(columns, table.getTableOccurrenceRootNode(), false, false);
    return columns;
  }

  /**
   * Gets all of the group fields in the table (without fields).
   *
   * @param table
   *          the table
   * @return the group columns in table
   */
  @SuppressWarnings("unused")
  public static List<SchemaNode> getAllGroupsInTable(AdaptationTable table) {
    List<SchemaNode> columns = new ArrayList<SchemaNode>();
    columns = getAllGroupsInTable(table.getTableOccurrenceRootNode());
    return columns;
  }

  /**
   * Gets all of the leaf columns by the group/table node.
   *
   * @param tableNode
   *          tableNode
   * @return all the columns in the group
   */
  public static List<SchemaNode> getAllColumnsByGroupOrTable(SchemaNode tableNode) {
    List<SchemaNode> columns = new ArrayList<SchemaNode>();
    computeColumnsRecursive(columns, tableNode, false, false);
    return columns;
  }

  /**
   * Gets all complex columns and fields in the group/table.
   *
   * @param tableNode
   *          tableNode
   * @return all the complex columns and group/table fields in the group
   */
  @SuppressWarnings("unused")
  public static List<SchemaNode> getTerminalColumnsByGroupOrTable(SchemaNode tableNode) {
    List<SchemaNode> columns = new ArrayList<SchemaNode>();
    // A complex-typed field is returned as one node instead of its inner fields.
    computeColumnsRecursive(columns, tableNode, false, true);
    return columns;
  }

  /**
   * Gets all of the group fields in the group/table (without fields).
   *
   * @param tableNode
   *          tableNode
   * @return the group columns in table without fields
   */
  public static List<SchemaNode> getAllGroupsInTable(SchemaNode tableNode) {
    List<SchemaNode> columns = new ArrayList<SchemaNode>();
    // Only non-terminal complex nodes, i.e. groups, are returned.
    computeColumnsRecursive(columns, tableNode, true, false);
    return columns;
  }


  /**
   * Compute recursively the columns (leaf columns, terminal columns or groups) in the table.
   *
   * @param columns
   *          the columns
   * @param tableNode
   *          the table node
   * @param isGroup
   *          whether to collect group nodes only
   * @param includeComplexDataType
   *          whether to collect terminal nodes including complex data types
   */
  private static void computeColumnsRecursive(List<SchemaNode> columns, SchemaNode tableNode,
      boolean isGroup, boolean includeComplexDataType) {
    final SchemaNode[] children;
    // For a table, the fields hang under its occurrence root, not directly under the table node.
    if (tableNode.isTableNode()) {
      children = tableNode.getTableOccurrenceRootNode().getNodeChildren();
    } else {
      children = tableNode.getNodeChildren();
    }
    for (final SchemaNode child : children) {

      if (isGroup) {
        // Get group fields only
        if (child.isComplex() && !child.isTerminalValue()) {
          columns.add(child);
          computeColumnsRecursive(columns, child, isGroup, includeComplexDataType);
        }
      } else {
        // Example for a complex-typed field "address" with children "street" and "city": with
        // includeComplexDataType it adds "address"; without it, "address" fails the check and is
        // descended, which adds "street" and "city".
        final boolean check = includeComplexDataType ?
            child.isTerminalValue() :
            (!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant()));

        // If the node is terminal value or terminal value descendant, it is a field of the table
        if (check) {
          columns.add(child);
        } else {
          computeColumnsRecursive(columns, child, isGroup, includeComplexDataType);
        }
      }
    }
  }

  /**
   * Gets the table within a data set
   * 
   * @param dataset
   *          the dataset
   * @param tablePath
   *          the table path
   * @return the table of a data set
   */
  public static AdaptationTable getTable(Adaptation dataset, Path tablePath) {
    if (dataset == null || tablePath == null) {
      return null;
    }

    // Any exception from the lookup is treated as a table that no longer exists and is logged at
    // debug level.
    try {
      return dataset.getTable(tablePath);
    } catch (Exception ex) {
      DQIdLogger.getLoggingCategory().debug(
          "Table " + tablePath.format() + " in data set " + dataset.getAdaptationName().getStringName()
              + " is no longer existed.");
      return null;
    }
  }

  /**
   * Verify the aggregation field/group existing in the table schema node by checking the target
   * path in schema node.
   *
   * @param table
   *          the table
   * @param targetPath
   *          the target path in schema node
   * @return true, if successful
   */
  public static boolean validFieldOrGroupInTable(AdaptationTable table, Path targetPath) {
    // The path is resolved from the table occurrence root, so it must be relative to a record, not
    // to the dataset.
    if (targetPath == null) {
      return false;
    }

    final SchemaNode node = table.getTableOccurrenceRootNode().getNode(targetPath);
    if (node == null) {
      DQIdLogger.getLoggingCategory().debug(
          "Field/group " + targetPath.format() + " in table " + table.getTablePath().format() + " is no longer existed.");
      return false;
    }

    return true;
  }

  /**
   * Gets parent groups (except the table node) of the field.
   *
   * @param field
   *          the field
   * @return the parent groups
   */
  @SuppressWarnings("unused")
  public static List<SchemaNode> getParentGroupsOfFieldOrGroup(SchemaNode field) {
    List<SchemaNode> groups = new ArrayList<SchemaNode>();
    SchemaNode fieldNode = field;
    // The field must sit below a table node, because the loop ends only on one. The result
    // excludes the table and lists the outermost group first.
    while (!fieldNode.isTableNode()) {
      final Path parentPath = fieldNode.getPathInSchema();
      fieldNode = fieldNode.getNode(parentPath.getPathWithoutLastStep());
      if (!fieldNode.isTableNode() && fieldNode.isComplex()) {
        groups.add(fieldNode);
      }
    }

    // Reverse result to the correct order
    Collections.reverse(groups);
    return groups;
  }

  /**
   * Gets the parent domains of table.
   *
   * @param table
   *          the table
   * @return the parent domains of table
   */
  public static List<SchemaNode> getParentDomainsOfTable(SchemaNode table) {
    List<SchemaNode> groups = new ArrayList<SchemaNode>();
    SchemaNode tableNode = table;
    // Collects complex ancestors below the schema root, outermost first. The root itself and
    // non-complex ancestors are left out.
    while (!tableNode.getPathInSchema().isRoot()) {
      final Path parentPath = tableNode.getPathInSchema();
      tableNode = tableNode.getNode(parentPath.getPathWithoutLastStep());
      if (!tableNode.getPathInSchema().isRoot() && tableNode.isComplex()) {
        groups.add(tableNode);
      }
    }

    // Reverse result to the correct order
    Collections.reverse(groups);
    return groups;
  }

  /**
   * Check is complex data type field.
   *
   * @param field
   *          the field
   * @return true, if is complex data type field
   */
  public static boolean checkFieldIsComplexDataType(SchemaNode field) {
    return (field.isComplex() && field.isTerminalValue());
  }

  /**
   * Check is not support field.
   *
   * @param field
   *          the field
   * @return true, if is not support field
   */
  public static boolean checkFieldIsNotSupport(SchemaNode field) {
    // Password, resource and HTML string fields are reported as unsupported.
    return (SchemaTypeName.OSD_PASSWORD).equals(field.getXsTypeName())
        || (SchemaTypeName.OSD_RESOURCE).equals(field.getXsTypeName())
        || (SchemaTypeName.OSD_STRING_HTML).equals(field.getXsTypeName());
  }

  /**
   * Check the field is list (contains list values).
   *
   * @param field
   *          the field
   * @return true, if check field is list
   */
  public static boolean checkFieldIsList(SchemaNode field) {
    // True when the field, or any ancestor below the table, has maxOccurs greater than 1. The
    // table node itself is never checked.
    SchemaNode fieldNode = field;
    while (!fieldNode.isTableNode()) {
      if (fieldNode.getMaxOccurs() > 1) {
        // Return TRUE if at least one field occurs > 1
        return true;
      }

      final Path parentPath = fieldNode.getPathInSchema();
      Path path = parentPath.getPathWithoutLastStep();
      fieldNode = fieldNode.getNode(path);

      if (!fieldNode.isTableNode() && fieldNode.isComplex() && fieldNode.getMaxOccurs() > 1) {
        return true;
      }
    }

    return false;
  }

  /**
   * Check the group is list (contains list values).
   *
   * @param group
   *          the group
   * @return true, if check field is list
   */
  @SuppressWarnings("unused")
  public static boolean checkGroupIsList(SchemaNode group) {
    // Table nodes, terminal nodes and repeated nodes count as lists without looking at their
    // children.
    if (group.isTableNode() || group.isTerminalValue() || group.getMaxOccurs() > 1) {
      return true;
    }

    final SchemaNode[] childNodes = group.getNodeChildren();
    for (SchemaNode node : childNodes) {
      // Leaf fields are checked with their ancestors through checkFieldIsList; complex children
      // are checked recursively.
      if (!node.isComplex() && node.isTerminalValue() && checkFieldIsList(node)) {
        return true;
      }

      if (node.isComplex() && checkGroupIsList(node)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Check the field is empty (take the NULL, empty list or empty string as empty field).
   * 
   * @param object
   *          object field
   * @return true, if the object field is empty
   */
  @SuppressWarnings("unchecked")
  public static boolean isEmptyField(Object object) {
    // Only null, an empty string as judged by AddonStringUtils.isEmpty, or an empty List counts as
    // empty. Any other non-null value never does.
    if (String.class.isInstance(object)) {
      return AddonStringUtils.isEmpty((String) object);
    } else if (List.class.isInstance(object)) {
      return ((List<Object>) object).isEmpty();
    }

    return object == null;
  }

  /**
   * Sort list dataset by datasets' label and locale user. The sort base on string comparison.
   * 
   * @param datasets
   *          the datasets
   * @param locale
   *          the locale
   */
  public static void sortListDatasets(List<Adaptation> datasets, final Locale locale) {
    Collections.sort(datasets, new Comparator<Adaptation>() {

      @Override
      public int compare(Adaptation o1, Adaptation o2) {
        // String.compareTo is case-sensitive and ignores the locale's collation rules; the locale
        // only selects the label.
        return getLabelForDataset(o1, locale).compareTo(getLabelForDataset(o2, locale));
      }
    });
  }

  /**
   * Sort list dataspaces by path with its reference format. The sort base on string comparison.
   * 
   * @param dataspaces
   *          the dataspaces
   * @param locale
   *          the locale
   */
  public static void sortListDataspaces(List<AdaptationHome> dataspaces, final Locale locale) {
    Collections.sort(dataspaces, new Comparator<AdaptationHome>() {

      @Override
      public int compare(AdaptationHome o1, AdaptationHome o2) {
        // Both full paths are rebuilt on every comparison, walking each dataspace's ancestor
        // chain.
        return getFullNamePathFromReference(o1, locale).compareTo(getFullNamePathFromReference(o2, locale));
      }

    });
  }

  /**
   * Sort list table nodes by their label. The sort base on string comparison.
   * 
   * @param tableNodes
   *          the table nodes
   * @param locale
   *          the locale
   */
  public static void sortListTable(List<SchemaNode> tableNodes, final Locale locale) {
    Collections.sort(tableNodes, new Comparator<SchemaNode>() {

      @Override
      public int compare(SchemaNode o1, SchemaNode o2) {
        return o1.getLabel(locale).compareTo(o2.getLabel(locale));
      }

    });
  }

  /**
   * Gets the workflow publication by key. Return null if it is not existing.
   * 
   * @param engine
   *          the engine
   * @param workflowKey
   *          the workflow key
   * @return the workflow publication
   */
  public static PublishedProcess getWorkflowPublication(WorkflowEngine engine, String workflowKey) {
    try {
      // Any exception, including one from parsing the key, is mapped to null and logged at debug
      // level.
      return engine.getPublishedProcess(PublishedProcessKey.forName(workflowKey));
    } catch (Exception ex) {
      DQIdLogger.getLoggingCategory().debug("Publication with key: " + workflowKey + " no longer exists.");
      return null;
    }
  }

  /**
   * Gets the workflows on repository in the map of workflows with the format (key - label)
   * 
   * @param repository
   *          the repository
   * @param locale
   *          the locale
   * @return the workflows in map
   */
  public static Map<String, String> getWorkflows(Repository repository, Locale locale) {
    // Keyed by publication name. HashMap gives no ordering.
    final Map<String, String> workflows = new HashMap<String, String>();
    final WorkflowEngine engine = WorkflowEngine.getFromRepository(repository, null);
    final List<PublishedProcessKey> keys = engine.getPublishedKeys();
    for (PublishedProcessKey key : keys) {
      try {
        final PublishedProcess process = engine.getPublishedProcess(key);
        // A publication that fails to load is logged and left out; the remaining ones are still
        // collected.
        workflows.put(key.getName(), process.getLabel().formatMessage(locale));
      } catch (Exception e) {
        DQIdLogger.getLoggingCategory().debug("Publication with key: " + key.getName() + " no longer exists");
        continue;
      }
    }
    return workflows;
  }

  /**
   * Gets the operation on repository in the map of operations with the format (key - label)
   * 
   * @param repository
   *          the repository
   * @param locale
   *          the locale
   * @return the operations in map
   */
  @SuppressWarnings("unused")
  public static Map<String, String> getOperations(Repository repository, Locale locale) {
    final Map<String, String> operations = new HashMap<String, String>();

    return operations;
  }

  /**
   * Gets the parent nodes of table.
   * 
   * @param table
   *          the table
   * @return the parent node of the table
   */
  public static List<SchemaNode> getParentNodesOfTable(AdaptationTable table) {
    List<SchemaNode> nodes = new ArrayList<SchemaNode>();
    Path tablePath = table.getTablePath();
    SchemaNode tableNode = table.getTableNode();
    // Collects the table node and its ancestors, excluding the top-level step. Example for /a/b/c:
    // nodes for /a/b/c and /a/b, returned as [/a/b, /a/b/c].
    while (!tablePath.getPathWithoutLastStep().isRoot()) {
      SchemaNode node = tableNode.getNode(tablePath);
      nodes.add(node);
      tablePath = tablePath.getPathWithoutLastStep();
    }

    Collections.reverse(nodes);
    return nodes;
  }

  /**
   * Gets the primary key of the record from RequestResult (if any).
   *
   * @param results
   *          the results
   * @return the record's primary keys (only one key)
   */
  public static PrimaryKey getPrimaryKeyOrNull(RequestResult results) {
    Adaptation record = DataAccessUtils.getInstance().getAdaptation(results);
    // Null when no record is obtained from the results.
    if (record == null) {
      return null;
    }

    return record.getOccurrencePrimaryKey();
  }

  /**
   * Builds the NOT predicate for generating where/column clause.
   *
   * @param logicalOperator
   *          the logical operator
   * @param columnPath
   *          the column path
   * @param value
   *          the value to be filtered
   * @return the string
   */
  public static String buildNotPredicate(final String logicalOperator, Path columnPath, String value) {
    final StringBuilder predicate = new StringBuilder();
    // An empty operator produces no prefix. Example: "and", ./code, "X" gives "and not(./code = "
    // + encoded "X" + ")".
    if (!AddonStringUtils.isEmpty(logicalOperator)) {
      predicate.append(logicalOperator);
      predicate.append(" ");
    }

    predicate.append("not");
    predicate.append("(");
    predicate.append(columnPath.format()).append(" = ");
    // The value is encoded as a delimited literal, never inserted raw into the expression.
    predicate.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(value));
    predicate.append(")");

    return predicate.toString();
  }
}
