/*
 * Lays out the child nodes of one group node on a GraphGrid and spreads apart links that start and
 * end on the same node. doNodeLayout picks a root: the first child that is flagged as root, or
 * else the child with the most neighbours inside the group. It pins the root near the origin and
 * reserves a centred square of the grid for it. It then places the other children ring by ring in
 * breadth-first order, each as close as it can get to its already placed neighbours. Finally it
 * shifts every coordinate so the grid minimum becomes zero and sizes the group from the grid
 * extent. The weight, remainingNodes and allNodes fields fill up during a call and are never
 * cleared, so a second doNodeLayout on the same instance starts with the earlier contents.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphSize;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphGrid;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphLayout;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Perform GOJ node grid layout and link curviness.
 */
public final class GraphLayoutImpl implements GraphLayout {

   /**
    * Priority used to choose the next node to place. findNodeHasMostLink seeds it with countLinks
    * for each child, and updateWeight then adds twice the number of links to the node placed just
    * before.
    */
   private final Map<String, Integer> weight;
   /**
    * Group children not yet placed. placeNode treats any in-group node missing from this set as
    * already positioned and uses it as a target.
    */
   private final Set<String> remainingNodes;
   /**
    * Children of the group being laid out, used to ignore linked nodes that lie outside the group.
    */
   private final Set<String> allNodes;

   public static final int CELL_WIDTH = 1000;
   public static final int CELL_HEIGHTH = 300;
   public static final int EXTRA_DISTANCE = 500;
   private final GraphModelDisplay graphDisplay;

   public GraphLayoutImpl(GraphModelDisplay graphDisplay) {
      this.graphDisplay = graphDisplay;
      this.weight = DMDVCollectionUtils.newHashMap();
      this.remainingNodes = DMDVCollectionUtils.newHashSet();
      this.allNodes = DMDVCollectionUtils.newHashSet();
   }

   @Override
   public void doNodeLayout(String modelRootNodeKey) {
      // Both sets must be filled before findNodeHasMostLink runs, because
      // getNumberOfConnectedLinks filters neighbours against allNodes.
      remainingNodes.addAll(graphDisplay.getChildrenNodeGroup(modelRootNodeKey));
      allNodes.addAll(graphDisplay.getChildrenNodeGroup(modelRootNodeKey));

      String rootNodeKey = findRootNode(modelRootNodeKey); // try to find the root in this table
      int maxWH = getMaxWH(modelRootNodeKey);
      // Besides ranking the nodes, this seeds weight for every child, and getNextNodeKey later
      // relies on that.
      String nodeKeyHasMostLink = findNodeHasMostLink(modelRootNodeKey);

      if (AddonStringUtils.isEmpty(rootNodeKey)) {
         // Both keys are empty only when the group has no children, and in that case maxWH is
         // still Integer.MIN_VALUE and is never used.
         if (AddonStringUtils.isEmpty(nodeKeyHasMostLink)) {
            return; // no recovery for empty table
         }
         rootNodeKey = nodeKeyHasMostLink;
      }

      int currentLayer = 0;
      graphDisplay.setLayer(rootNodeKey, currentLayer);
      // Temporary origin position; setupRootCoordinates replaces it with a position centred on the
      // origin.
      graphDisplay.setNodeAxisLocation(rootNodeKey, new GraphPoint(0.0, 0.0));
      remainingNodes.remove(rootNodeKey);

      // The root's neighbours form the first layer. setupRootCoordinates strips the root and any
      // out-of-group keys from this set in place, so setupCoordinates receives the filtered set.
      Set<String> currentLayerNodes = graphDisplay.getLinkedNodeKeys(rootNodeKey);
      GraphGrid grid = setupRootCoordinates(rootNodeKey, modelRootNodeKey, maxWH, currentLayerNodes);

      setupCoordinates(currentLayerNodes, grid, rootNodeKey);
      generateGOJSpace(modelRootNodeKey, grid);
      updateRootNodeSize(modelRootNodeKey, grid);
   }

   /**
    * Returns the largest side, width or height, over all children of the group.
    */
   private int getMaxWH(String modelRootNodeKey) {
      int maxWH = Integer.MIN_VALUE;
      for (String nodeKey : graphDisplay.getChildrenNodeGroup(modelRootNodeKey)) {
         GraphSize sizeNode = graphDisplay.getAxisSize(nodeKey);
         if (Math.max(sizeNode.getHeight(), sizeNode.getWidth()) > maxWH) {
            maxWH = Math.max(sizeNode.getHeight(), sizeNode.getWidth());
         }
      }
      return maxWH;
   }

   /**
    * Returns the first child in list order that passes isRootNode, or "" when none does.
    */
   private String findRootNode(String modelRootNodeKey) {
      String rootNodeKey = "";
      for (String nodeKey : graphDisplay.getChildrenNodeGroup(modelRootNodeKey)) {
         if (isRootNode(nodeKey)) {
            rootNodeKey = nodeKey;
            break;
         }
      }
      return rootNodeKey;
   }

   /**
    * Strict comparison keeps the first node on ties. The start value of -1 lets a node with zero
    * in-group neighbours still win when it is the only child.
    */
   private String findNodeHasMostLink(String modelRootNodeKey) {
      int maxNoOfLink = -1;
      String nodeKeyHasMostLink = "";
      for (String nodeKey : graphDisplay.getChildrenNodeGroup(modelRootNodeKey)) {
         weight.put(nodeKey, graphDisplay.countLinks(nodeKey));
         int currentNoOfLink = getNumberOfConnectedLinks(nodeKey);
         if (maxNoOfLink < currentNoOfLink) {
            nodeKeyHasMostLink = nodeKey;
            maxNoOfLink = currentNoOfLink;
         }
      }
      return nodeKeyHasMostLink;
   }

   /**
    * Reserves the inner rings of the grid for the root. Example: a root 3 wide and 5 high gives
    * maxsize floor(5/2)=2. If its neighbours' larger sides add up to 10, getNextLayer gives 2, so
    * currentLayer = max(2, 3) = 3. The root is then set at (-1, -2), and a 5x5 square is reserved
    * starting at (-2, -2).
    */
   private GraphGrid setupRootCoordinates(String rootNodeKey, String modelRootNodeKey,
            int maxWH, Set<String> currentLayerNodes) {
      GraphGrid grid;
      int currentLayer = 0;
      // setup graph node coordinate
      currentLayerNodes.remove(rootNodeKey);
      currentLayerNodes.retainAll(allNodes);
      GraphSize sizeCurrentNode = graphDisplay.getAxisSize(rootNodeKey);
      double maxsize = Math
               .floor(Math.max(sizeCurrentNode.getHeight(), sizeCurrentNode.getWidth()) / 2.0f);
      // maximum until this layer
      currentLayer = (int) Math.max(getNextLayer(currentLayer, currentLayerNodes), maxsize + 1);

      graphDisplay.setNodeAxisLocation(rootNodeKey,
               new GraphPoint(-Math.floor(sizeCurrentNode.getWidth() / 2.0f),
                        -Math.floor(sizeCurrentNode.getHeight() / 2.0f)));

      // Grid capacity is the child count times the largest side, for example 4 children with a
      // largest side of 3 give 12.
      int gridSize = graphDisplay.getChildrenNodeGroup(modelRootNodeKey).size() * maxWH;
      grid = new GraphGrid(gridSize);
      grid.place(new GraphPoint(-currentLayer + 1, -currentLayer + 1),
               (currentLayer - 1) * 2 + 1, (currentLayer - 1) * 2 + 1);
      return grid;
   }



   /**
    * Places nodes in rounds. Each round places every candidate, picked by weight, and gathers
    * their unplaced in-group neighbours as the next round's candidates. Nodes in the root's direct
    * ring are limited to their innermost free layer. If the root has no in-group neighbours, the
    * first round takes every remaining node instead.
    */
   private void setupCoordinates(Set<String> currentLayerNodes, GraphGrid grid,
            String rootNodeKey) {
      String currentNodeKey = rootNodeKey;
      Set<String> nextLayerNodes = DMDVCollectionUtils.newHashSet();

      boolean firstLayer = true;

      if (currentLayerNodes.isEmpty()) {
         currentLayerNodes.addAll(remainingNodes);
         firstLayer = false;
      }

      while (!currentLayerNodes.isEmpty()) {

         // In the first round the reference node is the root. In later rounds it is the last node
         // placed in the previous round.
         updateWeight(weight, currentNodeKey, currentLayerNodes);
         nextLayerNodes.clear();
         while (!currentLayerNodes.isEmpty()) {
            currentNodeKey = getNextNodeKey(currentNodeKey, currentLayerNodes, weight);
            // When placeNode yields null, the rest of this round is abandoned. Those nodes stay in
            // remainingNodes and can return as candidates later.
            if (placeNode(grid, currentNodeKey, firstLayer) == null) {
               break; // no place, past
            }

            remainingNodes.remove(currentNodeKey);

            for (String linkdedNode : graphDisplay.getLinkedNodeKeys(currentNodeKey)) {
               if (allNodes.contains(linkdedNode)) {
                  nextLayerNodes.add(linkdedNode);
               }
            }

         }
         firstLayer = false;
         // retain nodes that are not parsed yet
         nextLayerNodes.retainAll(remainingNodes);
         // no connection, another startpoint
         if (nextLayerNodes.isEmpty()) {
            nextLayerNodes.addAll(remainingNodes);
         }

         currentLayerNodes.clear();
         currentLayerNodes.addAll(nextLayerNodes);
      }

   }

   /**
    * Moves every child so the grid's minimum corner becomes (0,0). With a group field, x is
    * shifted one more unit, for example minX -3 turns x -1 into 3 instead of 2.
    */
   private void generateGOJSpace(String modelRootNodeKey, GraphGrid grid) {
      boolean hasGroupField = graphDisplay.getHasGroupField(modelRootNodeKey);
      int d = hasGroupField ? 1 : 0;
      for (String nodeKey : graphDisplay.getChildrenNodeGroup(modelRootNodeKey)) {
         GraphPoint currentAxisLocation = graphDisplay.getNodeAxisLocation(nodeKey);
         double x = currentAxisLocation.getX() - grid.getMinX() + d;
         double y = currentAxisLocation.getY() - grid.getMinY();
         graphDisplay.setNodeAxisLocation(nodeKey, new GraphPoint(x, y));
      }
   }

   private void updateRootNodeSize(String modelRootNodeKey, GraphGrid grid) {
      boolean hasGroupField = graphDisplay.getHasGroupField(modelRootNodeKey);
      int d = hasGroupField ? 1 : 0;
      // With a group field the width grows by 2, for example an actual width of 8 becomes 10.
      // GraphSize takes height first.
      int width = hasGroupField ? (grid.getActualWidth() + 1 + d) : grid.getActualWidth();
      int height = grid.getActualHeight();
      graphDisplay.setAxisSize(modelRootNodeKey, new GraphSize(height, width));
   }

   /**
    * Collects self-loop links (non-empty start equal to end) per node. The i-th loop of a node,
    * counted from 1, gets offsets and curviness of 20*i, for example the third gets "0.999 0 -60.0
    * 0", "1 0.001 0 60.0" and curviness 60, so the loops nest instead of overlapping.
    */
   @Override
   public void doLinkLayout() {
       Set<String> linkKeys = graphDisplay.getLinks();
       Map<String, List<String>> tablePathLinks = DMDVCollectionUtils.newHashMap();
       for (String link : linkKeys) {
           String startNodeKey = graphDisplay.getStartNodeKey(link);
           if (null != startNodeKey && !startNodeKey.isEmpty() && startNodeKey.equals(graphDisplay.getEndNodeKey(link))) {
               tablePathLinks.computeIfAbsent(startNodeKey, k -> new ArrayList<>()).add(link);
           }
       }

       for (List<String> singleTableLinks : tablePathLinks.values()) {
           double d = 20;
           double c = 20;
           double x = 0;
           double y = 0;
           int curviness = 0;
           int size = singleTableLinks.size();
           for (int i = 0; i < size; i++) {
               String linkKey = singleTableLinks.get(i);
               x += d;
               y += d;
               curviness = (int) (curviness + c);
               graphDisplay.setLinkToSpot(linkKey, "0.999 0 -" + x + " 0");
               graphDisplay.setLinkFromSpot(linkKey, "1 0.001 0 " + y);
               graphDisplay.setLinkCurviness(linkKey, curviness);
           }
       }
   }

   /**
    * Recursive: a node counts as root when the display flags it or any node nested in its children
    * groups.
    */
   private boolean isRootNode(String nodeKey) {
      List<String> childrenNodeGroup = graphDisplay.getChildrenNodeGroup(nodeKey);
      for (String group : childrenNodeGroup) {
         if (isRootNode(group)) {
            return true;
         }
      }
      return graphDisplay.isRootNode(nodeKey);
   }

   /**
    * Counts the distinct linked nodes that belong to the group being laid out.
    */
   private int getNumberOfConnectedLinks(String nodeKey) {
      Set<String> linkedNodeKeys = graphDisplay.getLinkedNodeKeys(nodeKey);
      linkedNodeKeys.retainAll(allNodes);
      return linkedNodeKeys.size();
   }

   /**
    * Searches outward from ring 1 until a ring has free cells that fit the node's size. The
    * targets are the positions of neighbours already placed in the group, or the origin when there
    * are none. When onlyCurrentLayer is false, it also tries the next ring and keeps whichever of
    * the two points is closer. The chosen cells are marked taken and the location is stored on the
    * display.
    */
   private GraphPoint placeNode(GraphGrid grid, String currentNodeKey, boolean onlyCurrentLayer) {
      int layer = 1;

      // Find all available points
      GraphSize sizeCurrentNode = graphDisplay.getAxisSize(currentNodeKey);
      List<GraphPoint> availablePoints =
               grid.getAvailableCellsByLayer(layer, sizeCurrentNode.getWidth(),
                        sizeCurrentNode.getHeight());
      while (availablePoints.isEmpty()) {
         layer++;
         availablePoints = grid.getAvailableCellsByLayer(layer, sizeCurrentNode.getWidth(),
                  sizeCurrentNode.getHeight());
      }

      // Obtain list of destination
      List<GraphPoint> destinationPoints = DMDVCollectionUtils.newArrayList();
      for (String nodekey : graphDisplay.getLinkedNodeKeys(currentNodeKey)) {
         // Linked nodes that have already been parsed and are part of the component
         if (!remainingNodes.contains(nodekey) && allNodes.contains(nodekey)) {
            destinationPoints.add(graphDisplay.getNodeAxisLocation(nodekey));
         }
      }

      // No destinations, set origin as destination if we cannot connect to a previous node
      if (destinationPoints.isEmpty()) {
         destinationPoints.add(new GraphPoint(0.0, 0.0));
      }

      // Find closest point in current layer
      GraphPoint closetPoint, closetPoint1 = grid.getClosestPoint(availablePoints, destinationPoints);

      if (closetPoint1 == null) {
         // concernes Initial Starting points
         closetPoint1 = availablePoints.get(0);
      }

      if (onlyCurrentLayer) {
         // Nodes of first layer are not placed in next layer
         closetPoint = closetPoint1;
      } else {
         // Find closest point in next layer
         availablePoints = grid.getAvailableCellsByLayer(layer + 1, sizeCurrentNode.getWidth(),
                  sizeCurrentNode.getHeight());
         GraphPoint closetPoint2 = grid.getClosestPoint(availablePoints, destinationPoints);
         // return closest point across two layer
         closetPoint = grid.getClosestPoint(Arrays.asList(closetPoint1, closetPoint2),
                  destinationPoints);
      }
      // Place the node and set axis coordinates
      grid.place(closetPoint, sizeCurrentNode.getWidth(), sizeCurrentNode.getHeight());
      graphDisplay.setNodeAxisLocation(currentNodeKey, closetPoint);

      return closetPoint;
   }


   /**
    * Adds 2 for each link between a candidate and the reference node, for example weight 3 with
    * two links becomes 7.
    */
   private void updateWeight(Map<String, Integer> weight, String currentNodeKey,
            Set<String> currentLayerNodeKeys) {
      // update weight

      for (String linkedNodeKey : currentLayerNodeKeys) {
         int nbLink = graphDisplay.countLinksBetweenNodes(linkedNodeKey, currentNodeKey);
         Integer w = weight.get(linkedNodeKey);
         weight.put(linkedNodeKey, w == null ? nbLink * 2 : nbLink * 2 + w);
      }
   }

   /**
    * Prefers the heaviest candidate linked to currentNodeKey and falls back to the heaviest of all
    * candidates. Ties keep the first one found. The chosen key is removed from nodeKeys, and "" is
    * returned when no candidate has a weight.
    */
   private String getNextNodeKey(String currentNodeKey, Set<String> nodeKeys,
            Map<String, Integer> weight) {
      if (nodeKeys == null || nodeKeys.isEmpty()) {
         return "";
      }
      String returnNode = "";
      int maxWeight = -1;
      // try to choose most connected linked node
      Integer currentWeight;
      if (!AddonStringUtils.isEmpty(currentNodeKey)) {
         for (String nodeKey : graphDisplay.getLinkedNodeKeys(currentNodeKey)) {
            if (!allNodes.contains(nodeKey)) {
               continue;
            }
            currentWeight = weight.get(nodeKey);
            if (nodeKeys.contains(nodeKey) && currentWeight != null
                     && currentWeight > maxWeight) {
               returnNode = nodeKey;
               maxWeight = currentWeight;
            }
         }
      }

      // if no linked node was chosen, choose among all given nodes
      if (AddonStringUtils.isEmpty(returnNode)) {
         for (String node : nodeKeys) {
            currentWeight = weight.get(node);
            if (nodeKeys.contains(node) && currentWeight != null && currentWeight > maxWeight) {
               returnNode = node;
               maxWeight = currentWeight;
            }
         }

      }
      nodeKeys.remove(returnNode);

      return returnNode;
   }

   /**
    * Estimates how many rings the nodes need as the sum of their larger sides divided by 8,
    * rounded up, and never less than currentLayer+1. For example, 10 gives 2, 16 gives 2 and an
    * empty set gives 1.
    */
   private int getNextLayer(int currentLayer, Set<String> nextLayerNodeKeys) {
      int totalCell = 0;

      for (String nodeKey : nextLayerNodeKeys) {
         GraphSize sizeNode = graphDisplay.getAxisSize(nodeKey);
         totalCell += Math.max(sizeNode.getHeight(), sizeNode.getWidth());
      }

      // round up the number of cells divided by 8
      int nextLayer = totalCell / 8;

      if (totalCell % 8 > 0) {
         nextLayer = nextLayer + 1;
      }

      return Math.max((currentLayer + 1), nextLayer);
   }

}
