/*
 * Detects whether a saved graph no longer matches the current data model. The constructor reads
 * the saved graph's JSON from the configuration dataset and parses it into a display object. That
 * object's schema locations drive the check. For each location, a fresh DTO is built from the
 * repository and compared with the saved nodes, external nodes, non-tree links and labels. The
 * first difference found marks the shared display object as needing synchronization. When exactly
 * one location is saved, external nodes and their children are compared as well.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.ObjectMapperUtils;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.ModelSynchronizationType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelDisplayImpl;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphBean;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelHasSynchronizationService;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl.GraphModelDTOHandlerImpl;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class GraphModelHasSynchronizationServiceImpl implements GraphModelHasSynchronizationService {

  private final SavedGraphBean graphConfigPk;
  private final Set<String>    schemaLocations;

  private final GraphModelDisplay graphDisplay;

  /**
   * Loading happens here, so constructing the service reads the configuration table. graphDisplay
   * must be assigned before schemaLocations, because the locations are read from it.
   */
  public GraphModelHasSynchronizationServiceImpl(SavedGraphBean graphConfigPk) {
    this.graphConfigPk = graphConfigPk;
    this.graphDisplay = getSavedGraphModelDisplay();
    this.schemaLocations = graphDisplay.getSchemaLocations();
  }

  @Override
  public GraphModelDisplay hasSynchronization(Locale locale) {
    // Keeps the DTO of the last location examined so the external-node check below can reuse it.
    // With one saved location, that is the freshly built model for that location; with no
    // locations it stays null.
    GraphModelDTO graphDto = null;

    for (String schemaLocation : this.schemaLocations) {
      graphDto = getGraphModelDTO(schemaLocation);
      if (hasSynchronization(locale, schemaLocation, graphDto)) {
        graphDisplay.setSynchronization(true);
        return graphDisplay;
      }
    }

    // External nodes are compared only when exactly one location is saved. For example, with two
    // locations and no per-location difference, the result is false without any external
    // comparison.
    boolean onlySavedSchemalocationWithOutExternal = schemaLocations.size() == 1;
    if (onlySavedSchemalocationWithOutExternal && !Objects.isNull(graphDto)
        && hasExternalNodesChanged(locale, graphDto)) {
      graphDisplay.setSynchronization(true);
      return graphDisplay;
    }

    // Setting false explicitly overwrites whatever flag came from the parsed JSON or from an
    // earlier call.
    this.graphDisplay.setSynchronization(false);

    return graphDisplay;
  }

  /**
   * Saved nodes exclude model groups and root nodes, while current nodes exclude only root nodes,
   * and both are filtered to this schema location. After the node comparison, the method looks for
   * new visible external nodes and new visible non-tree links.
   */
  private boolean hasSynchronization(Locale locale, String schemaLocation, GraphModelDTO graphDto) {

    Set<String> currentNodes = DMDVCollectionUtils.newHashSet();
    Set<String> savedNodes = DMDVCollectionUtils.newHashSet();

    for (String nodeKey : this.graphDisplay.getNodes()) {
      NodeSpecification nodeSpecification = this.graphDisplay.getNodeSpecification(nodeKey);
      if (schemaLocation.equals(nodeSpecification.getNodeModelBean().getSchemaLocation())) {
        if (!this.graphDisplay.isModelGroup(nodeKey) && !this.graphDisplay.isModelRootNode(nodeKey)) {
          savedNodes.add(nodeKey);
        }
      }
    }

    for (String nodeKey : graphDto.getNodes()) {
      NodeSpecification nodeSpecification = graphDto.getNodeSpecification(nodeKey);
      if (schemaLocation.equals(nodeSpecification.getNodeModelBean().getSchemaLocation())) {
        if (!graphDto.isModelRootNode(nodeKey)) {
          currentNodes.add(nodeKey);
        }
      }
    }

    boolean differenceCurrentAndSavedNode = isDifferenceCurrentAndSavedNode(locale, graphDto, currentNodes, savedNodes);
    if (differenceCurrentAndSavedNode) {
      return true;
    }

    // An external node that is in the current model but not in the saved graph counts as a change,
    // unless its parent hides it.
    for (String nodeKey : graphDto.getNodes()) {
      if (graphDto.isExternal(nodeKey) && !this.graphDisplay.getNodes().contains(nodeKey)
          && !graphDto.isHiddenByParent(nodeKey)) {
        return true;
      }
    }

    // For each non-tree link, the start is the containing table path when there is one, otherwise
    // the field's parent. The saved key is rebuilt as (start, end, field) and looked up among the
    // saved links. Links whose start cannot be resolved, or whose start or end is hidden by a
    // parent, are skipped.
    for (String linkKey : graphDto.getLinks()) {
      String fieldNodeKey = graphDto.getStartNodeKey(linkKey);
      String endNodeKey = graphDto.getEndNodeKey(linkKey);
      if (!LinkType.TREE.equals(graphDto.getLinkType(linkKey))) {
        String containTablePath = graphDto.getContainTablePath(fieldNodeKey);
        String startNodeKey = AddonStringUtils.isEmpty(containTablePath) ? graphDto.getParent(fieldNodeKey)
            : containTablePath;
        if (!AddonStringUtils.isEmpty(startNodeKey))
          if (!this.graphDisplay.getLinks().contains(
              new LinkModelDisplayImpl(startNodeKey, endNodeKey, fieldNodeKey).getKey())) {
            if (!graphDto.isHiddenByParent(endNodeKey)) {
              if (!graphDto.isHiddenByParent(startNodeKey)) {
                return true;
              }
            }
          }
      }
    }

    return false;
  }

  /**
   * Runs three checks in order. First, a saved node missing from the current set is a change,
   * unless it is marked DELETE. Second, a current node not hidden by its parent and missing from
   * the saved set is a change. Third, a label that differs in the given locale is a change.
   */
  private boolean isDifferenceCurrentAndSavedNode(Locale locale, GraphModelDTO graphDto, Set<String> currentNodes,
      Set<String> savedNodes) {
    for (String savedNode : savedNodes) {
      if (!ModelSynchronizationType.DELETE.equals(this.graphDisplay.getSynchronization(savedNode))) {
        if (!currentNodes.contains(savedNode)) {
          return true;
        }
      }
    }

    for (String currentNode : currentNodes) {
      if (!graphDto.isHiddenByParent(currentNode)) {
        if (!savedNodes.contains(currentNode)) {
          return true;
        }
      }
    }

    // Reaching this loop means every non-DELETE saved node is also in currentNodes, since the
    // first loop would have returned otherwise. Nodes whose type is group-out-table are left out
    // of the label comparison.
    for (String savedNode : savedNodes) {
      if (!this.graphDisplay.getNodeType(savedNode).isGroupOutTable()
          && !ModelSynchronizationType.DELETE.equals(this.graphDisplay.getSynchronization(savedNode))) {
        LabelLocalized currentLabel = graphDto.getLogicalLabel(savedNode);
        LabelLocalized savedLabel = this.graphDisplay.getLogicalLabel(savedNode);
        if (!currentLabel.getLabel(locale).equals(savedLabel.getLabel(locale))) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Builds the model from the repository's current schema at this location, so the comparison
   * reflects the live data model rather than the saved JSON.
   */
  private GraphModelDTO getGraphModelDTO(String schemaLocation) {
    SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocation),
        DMDVFactory.getInstance().getRepository());
    return new GraphModelDTOHandlerImpl().generateGraphModelDTOFromDataset(schemaNode);
  }

  /**
   * Gathers external nodes plus their children on both the current and saved sides, then applies
   * the same difference rules used for regular nodes.
   */
  private boolean hasExternalNodesChanged(Locale locale, GraphModelDTO graphDto) {
    Set<String> currentExternalNodes = DMDVCollectionUtils.newHashSet();
    Set<String> savedExternalNodes = DMDVCollectionUtils.newHashSet();

    for (String nodeKey : graphDto.getNodes()) {
      if (graphDto.isExternal(nodeKey)) {
        currentExternalNodes.add(nodeKey);
        currentExternalNodes.addAll(graphDto.getNodeChildren(nodeKey));
      }
    }

    for (String nodeKey : this.graphDisplay.getNodes()) {
      if (this.graphDisplay.isExternal(nodeKey)) {
        savedExternalNodes.add(nodeKey);
        savedExternalNodes.addAll(this.graphDisplay.getNodeChildren(nodeKey));
      }
    }

    return isDifferenceCurrentAndSavedNode(locale, graphDto, currentExternalNodes, savedExternalNodes);
  }

  /**
   * Finds the saved graph record by the bean's primary key in the SavedGraphs table of the
   * configuration dataset, then parses its graph JSON field into a display object.
   */
  private GraphModelDisplay getSavedGraphModelDisplay() {
    AdaptationTable savedGraphTable = ConfigUtils.getDatasetConfig().getTable(
        DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());

    Adaptation adaptation = savedGraphTable
        .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(this.graphConfigPk.getPrimaryKey()));

    String json = adaptation.getString(
        DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._GraphJsonData);

    return ObjectMapperUtils.parse(json, GraphModelDisplay.class);
  }

  @Override
  public GraphModelDisplay getGraphDisplay() {
    return graphDisplay;
  }
}
