package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dama.ext.bean.DigitalAssetComponentContext;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SchemaUtils
{

  private SchemaUtils()
  {

  }

  /**
   * Get a location schema path with string format.
   *
   * @param userDataset a specified dataset.
   * @return a location of schema path.
   */
  public static String getCurrentDatasetSchemaLocation(Adaptation userDataset)
  {
    return userDataset.getSchemaLocation().format();
  }

  /**
   * Get path of ancestor from path of children as current node to path media.
   *
   * @param mediaTypeNode a children node
   * @return the list of ancestor node has been filtered (Ancestor must after table occurrence node
   *         and must terminal node)
   */
  public static List<SchemaNode> getParentNodesStartWithTerminalNode(SchemaNode mediaTypeNode)
  {

    // Ancestors are collected from child to root, stopping before the table node, then reversed to
    // run outermost first.
    List<SchemaNode> parentNodes = new ArrayList<>();
    getNodeAncestors(parentNodes, mediaTypeNode, mediaTypeNode.getTableNode().getPathInSchema());

    Collections.reverse(parentNodes);

    List<SchemaNode> filteredSchemaNodes = new ArrayList<>();
    // Leading non-terminal nodes are dropped until the first terminal one. After that every node
    // is kept. For example, [group A, terminal B, group C] becomes [B, C].
    boolean initFirstTerminalNode = false;
    for (SchemaNode node : parentNodes)
    {
      if (!node.isTerminalValue() && !initFirstTerminalNode)
      {
        continue;
      }
      else
      {
        filteredSchemaNodes.add(node);
        initFirstTerminalNode = true;
      }

    }
    return filteredSchemaNodes;
  }

  /**
   * Get the list of Ancestor node from table occurrence node.
   *
   * @param parentNodes is a list of ancestor nodes
   * @param node is a children node
   * @param tablePath is path of table node
   */
  private static void getNodeAncestors(List<SchemaNode> parentNodes, SchemaNode node, Path tablePath)
  {
    // The start node and the table node itself are never added. The node must lie under tablePath,
    // or the walk reaches the root and getParent returns null.
    SchemaNode parentNode = node.getParent();
    if (parentNode.getPathInSchema().equals(tablePath))
    {
      return;
    }
    else
    {
      parentNodes.add(parentNode);
    }
    getNodeAncestors(parentNodes, parentNode, tablePath);
  }

  /**
   * Get parent when haven't table.
   *
   * @param parentNodes is a list of ancestor nodes
   * @param node is a children node
   */
  public static void getNodeAncestorsInCaseNotTable(List<SchemaNode> parentNodes, SchemaNode node)
  {
    // Unlike getNodeAncestors, this walk adds every ancestor up to and including the schema root.
    SchemaNode parentNode = node.getParent();
    if (parentNode == null)
    {
      return;
    }
    else
    {
      parentNodes.add(parentNode);
    }
    getNodeAncestorsInCaseNotTable(parentNodes, parentNode);
  }


  /**
   * Get ancestors of children table
   *
   * @param mediaTypeNode terminal value node
   * @param isHasTable check node has table node
   * @return list of ancestors
   */
  public static List<SchemaNode> getParentNodesStartWithTerminalNode(SchemaNode mediaTypeNode,
      boolean isHasTable)
  {

    List<SchemaNode> parentNodes = new ArrayList<>();
    // isHasTable must match the node, since the table branch calls getTableNode().
    if (isHasTable)
    {
      getNodeAncestors(parentNodes, mediaTypeNode, mediaTypeNode.getTableNode().getPathInSchema());
    }
    else
    {
      getNodeAncestorsInCaseNotTable(parentNodes, mediaTypeNode);
    }

    Collections.reverse(parentNodes);

    List<SchemaNode> filteredSchemaNodes = new ArrayList<>();
    boolean initFirstTerminalNode = false;
    for (SchemaNode node : parentNodes)
    {
      if (!node.isTerminalValue() && !initFirstTerminalNode)
      {
        continue;
      }
      else
      {
        filteredSchemaNodes.add(node);
        initFirstTerminalNode = true;
      }

    }
    return filteredSchemaNodes;
  }

  /**
   * Get field path of media path in case the media is located at the dataset root or in a table
   * occurrence.
   *
   * @param context drive context
   * @return the path of digital asset component
   * @throws DAMException the exception which the direct field path is wrong or the field path
   *           doesn't exists
   */
  public static Path getFieldPath(DriveContext context) throws DAMException
  {
    return getFieldPath(context.getDataset(), context.getTable(), context.getPath());
  }

  /**
   * Get field path of media path in case the media is located at the dataset root or in a table
   * occurrence.
   *
   * @param userDataset user dataset which contain media table or root value of dataset
   * @param userMediaTable user table which has media field root, this is null if media field at root
   *          value of dataset.
   * @param mediaPath specify path of media asset field
   * @return the path of digital asset component
   * @throws DAMException the exception which the direct field path is wrong or the field path
   *           doesn't exists
   */
  public static Path getFieldPath(Adaptation userDataset, AdaptationTable userMediaTable,
      Path mediaPath) throws DAMException
  {
    // A missing media path, or a missing dataset and table, gives null rather than an exception.
    if (mediaPath == null)
    {
      return null;
    }
    if (userMediaTable == null && userDataset == null)
    {
      return null;
    }

    // The path is made relative to self so it resolves from either the table occurrence root or
    // the dataset root.
    Path selfMediaPath = getSelfPath(mediaPath.format());
    SchemaNode mediaNode;
    // When both a table and a dataset are given, the table is used.
    if (userMediaTable == null)
    {
      mediaNode = userDataset.getSchemaNode().getNode(selfMediaPath);
    }
    else
    {
      mediaNode = userMediaTable.getTableOccurrenceRootNode().getNode(selfMediaPath);
    }
    // A path that resolves to no node raises instead of returning null.
    if (mediaNode == null)
    {
      throw new DAMException(APIErrorMessages.get_Dam_Cannot_Specify_FieldPath());
    }

    return mediaNode.getPathInSchema();
  }

  /**
   * Get a field path of media constraint in digital asset component context.
   *
   * @param componentContext asset component context
   * @return the field path
   * @throws DAMException throw exception in case can't get the field path
   */
  public static Path getFieldPathFromDigitalAssetComponentContext(
      DigitalAssetComponentContext componentContext) throws DAMException
  {
    // MediaPath of user dataset model (SELF path)
    Path mediaPathFromContext = componentContext.getMediaPath();
    if (mediaPathFromContext == null)
    {
      return null;
    }

    Path mediaPath = getSelfPath(mediaPathFromContext.format());

    Adaptation userRecord = componentContext.getUserRecord();
  
    // The media path is converted before the record check, but a null record still returns null.
    if (userRecord == null)
    {
      return null;
    }

    SchemaNode mediaNode = userRecord.getSchemaNode().getNode(mediaPath);
    if (mediaNode == null)
    {
      throw new DAMException(APIErrorMessages.get_Dam_Cannot_Specify_FieldPath());
    }

    return mediaNode.getPathInSchema();
  }

  /**
   * Get a constraint media path.
   *
   * @param dacCode code of the digital asset component
   * @param dataset user dataset
   * @return a constraint media path
   */
  public static Path getMediaPathFromDAC(String dacCode, Adaptation dataset)
  {
    if (AddonStringUtils.isEmpty(dacCode) || dataset == null)
    {
      return null;
    }
    // The component configuration is read from the repository of the given dataset.
    Adaptation damDataset = DriveUtils.getDAMConfigurationDataset(dataset.getHome().getRepository());
    Adaptation dacRecord = DriveUtils.getDACRecordFromPK(damDataset, dacCode);
    if (dacRecord == null)
    {
      return null;
    }

    return getSelfPath(
        dacRecord.getString(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._FieldPath));
  }

  /**
   * Get a path which self path of parameter.
   *
   * @param fieldPath a path which any path.
   * @return a path which self path.
   */
  public static Path getSelfPath(String fieldPath)
  {
    // Null or empty input gives null, so callers must handle a null Path.
    if (AddonStringUtils.isEmpty(fieldPath))
    {
      return null;
    }
    Path pathFieldPath = Path.parse(fieldPath);

    return Path.SELF.add(pathFieldPath);
  }

  /**
   * Check node has a complex type parent or not?
   *
   * @param currentNode the node which we want to add parent for that node
   * @return true in the case the node has a complex type parent false in the case the node doesn't
   *         not have a complex type parent.
   */
  public static boolean hasComplexTypeParent(SchemaNode currentNode)
  {
    // Walks up one parent at a time. It returns true at the first ancestor with maxOccurs above 1,
    // and false at the root or at the table node.
    SchemaNode parentNode = currentNode.getParent();
    if (parentNode == null)
    {
      return false;
    }

    SchemaNode tableNode = currentNode.getTableNode();
    if (tableNode != null)
    {
      Path tableNodePath = tableNode.getPathInSchema();
      Path parentNodePath = parentNode.getPathInSchema();
      // The table node is the boundary, so parents beyond the table occurrence are never checked.
      if ((tableNodePath).equals(parentNodePath))
      {
        return false;
      }
    }
    if (parentNode.getMaxOccurs() > 1)
    {
      return true;
    }
    return hasComplexTypeParent(parentNode);
  }

}
