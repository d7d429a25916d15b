/*
 * Builds the node and link beans that make up a displayed data graph for one graph configuration.
 * initGraph turns the selected records into root nodes, then takes one of two paths. In recursive
 * mode it runs four breadth-first expansions per record: incoming and outgoing, for line and for
 * containment relationships. Otherwise it preloads auto-display links. expand walks level by level
 * from one record in a single direction, filters each generated link, merges it into the level's
 * link set and adds the node at the link's far end. After each level, preload adds every accepted
 * link of the new frontier and pulls in auto-display end nodes, recursing over them. Link beans
 * are built and merged by LinkDataHandlerImpl, and node beans by NodeDataHandlerImpl.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.RecordImpl;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.LinkImpl;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.LinkDataBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeDataBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.TableLabelInfo;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataConfigHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.impl.GraphDataConfigHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphdata.display.GraphDataDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.dto.LinkGenerator;
import com.valbenia.addon.dmdv.service.handler.graphdata.dto.impl.LinkGeneratorImpl;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;

public final class GraphDataDisplayHandlerImpl implements GraphDataDisplayHandler
{
    private LinkGenerator  linkGenerator     = new LinkGeneratorImpl();

    private LinkDataHandlerImpl   linkDataHandler   = new LinkDataHandlerImpl();

    private NodeDataHandlerImpl   nodeDataHandler   = new NodeDataHandlerImpl();

    private GraphDataConfigHandler configHandler     = new GraphDataConfigHandlerImpl();

    /**
     * Number of breadth-first levels walked by each of the four expansions initGraph runs per
     * record in recursive mode.
     */
    private static final int MAX_EXPAND_RECURSIVELY_LEVEL = 5;
    
    /**
     * Once the preload recursion depth reaches this value, links are still added but no further
     * auto-display end nodes are added or queued, so the recursion stops.
     */
    private static final int MAX_AUTO_EXPAND_LEVEL = 20;

    @Override
    public GraphDataBean initGraph(String graphConfigurationKey, List<Adaptation> selectedRecords, Session session, Locale locale, boolean isExpandRecursively)
            throws DMDVAddonException
    {
        GraphDataBean graph = new GraphDataBean();
        // An empty selection returns an empty graph before any configuration lookup, so a bad
        // configuration key raises nothing here.
        if (selectedRecords.isEmpty())
        {
            return graph;
        }
        
        /*
         * The table of selected records is hidden on default view of user profile:
         * Graph Data workflow shows an error message
         */
        Adaptation firstSelectedRecord = selectedRecords.get(0);
        // Only the first selected record's table is checked for being hidden, and the table
        // configuration below is also taken from that first record and reused for every selected
        // record.
        SchemaNode currentTableNode = firstSelectedRecord.getContainerTable().getTableNode();
        // isComplex is checked first, so the default view properties are read only for complex
        // table nodes.
        boolean isHiddenOnDefaultView = currentTableNode.isComplex() && currentTableNode.getDefaultViewProperties().isHidden();
        if (isHiddenOnDefaultView)
        {
        	throw new DMDVAddonException(DMDVErrorMessages.get_Graph_Data_Workflow_Table_NoPermission(currentTableNode.getLabel(locale), currentTableNode.getPathInSchema()).formatMessage(locale));
        }
        
        GraphDataConfiguration graphConfiguration = configHandler.getConfigurationByConfigKey(graphConfigurationKey);
        GraphDataTableConfiguration tableConfiguration;
        RecordImpl recordImpl;
        NodeDataBean nodeBean;
        tableConfiguration = graphConfiguration.getGraphDataTableConfiguration(selectedRecords.get(0));
        // A configuration with no entry for the starting table fails the whole call before any
        // node is built.
        if (tableConfiguration == null)
        {
            throw new DMDVAddonException(DMDVErrorMessages.get_Graph_Data_Configuration_Not_Contain_Starting().formatMessage(locale));
        }
        for (Adaptation selectedRecord : selectedRecords)
        {
            recordImpl = new RecordImpl(selectedRecord);
            // Root nodes are flagged both as root and as starting nodes; nodes reached later
            // through addNode get neither flag.
            nodeBean = nodeDataHandler.buildNodeData(graphConfiguration, tableConfiguration, recordImpl, session, locale);
            nodeBean.setRootNode(true);
            nodeBean.setTableLabelInfo(new TableLabelInfo(selectedRecord.getContainerTable(), locale).getPaths());
            nodeBean.setStartingNode(true);
            graph.addNode(nodeBean);
        }
        
        // Recursive mode makes four independent expand calls per record, each with no link
        // configuration restriction, and merges them with graph.add. For example, 2 selected
        // records give 8 expand calls of up to 5 levels each.
        if(isExpandRecursively)
        {
            for(Adaptation adaptation : selectedRecords)
            {
                GraphDataBean expandedGraph = expand(graphConfigurationKey, adaptation, Direction.INCOMING, null, RelationshipType.LINE, MAX_EXPAND_RECURSIVELY_LEVEL, session, locale);
                graph.add(expandedGraph);
                expandedGraph = expand(graphConfigurationKey, adaptation, Direction.OUTGOING, null, RelationshipType.LINE, MAX_EXPAND_RECURSIVELY_LEVEL, session, locale);
                graph.add(expandedGraph);
                expandedGraph = expand(graphConfigurationKey, adaptation, Direction.INCOMING, null, RelationshipType.CONTAINMENT, MAX_EXPAND_RECURSIVELY_LEVEL, session, locale);
                graph.add(expandedGraph);
                expandedGraph = expand(graphConfigurationKey, adaptation, Direction.OUTGOING, null, RelationshipType.CONTAINMENT, MAX_EXPAND_RECURSIVELY_LEVEL, session, locale);
                graph.add(expandedGraph);
            }
        }
        else
        {
            // preload receives a null selected record here, so no end node is skipped for being
            // the record under expansion.
            int autoExpandingLevel = 0;
            preload(autoExpandingLevel,null, selectedRecords, graphConfiguration, graph, session, locale);
        }
        return graph;
    }

    @Override
    public void validateGraph(String graphConfigurationKey, List<Adaptation> selectedRecords, Session session, Locale locale) throws DMDVAddonException
    {
        // Runs the same starting-table check as initGraph without building anything; an empty
        // selection passes.
        if(selectedRecords.isEmpty())
            return;
        GraphDataConfiguration graphConfiguration = configHandler.getConfigurationByConfigKey(graphConfigurationKey);
        GraphDataTableConfiguration tableConfiguration;
        tableConfiguration = graphConfiguration.getGraphDataTableConfiguration(selectedRecords.get(0));
        if (tableConfiguration == null)
        {
            throw new DMDVAddonException(DMDVErrorMessages.get_Graph_Data_Configuration_Not_Contain_Starting().formatMessage(locale));
        }
    }

    @Override
    public GraphDataBean expand(String graphConfigurationKey, Adaptation selectedAdaptation, Direction direction, Set<String> linkConfigurationId,
            RelationshipType relationShipType, int recursiveLevel, Session session, Locale locale)
            throws DMDVAddonException
    {
        GraphDataBean graph = new GraphDataBean();
        GraphDataConfiguration graphConfiguration = configHandler.getConfigurationByConfigKey(graphConfigurationKey);

        // The queue holds the current level's frontier, which starts with just the selected
        // record.
        Queue<Adaptation> expandingRecords = new LinkedList<Adaptation>();
        expandingRecords.add(selectedAdaptation);
        // Each iteration handles one level. Records reached during the level are collected in a
        // set, so a record reached through several links is queued once for the next level.
        // Records from earlier levels are not excluded, so they can be expanded again. A
        // recursiveLevel of 0 returns an empty graph.
        for (int i = 0; i < recursiveLevel; i++)
        {
            Set<Adaptation> newNodes = new HashSet<Adaptation>();
            while (!expandingRecords.isEmpty())
            {
                Adaptation record = expandingRecords.poll();
                List<Link> links = generateLinksByDirection(direction, linkConfigurationId, record, graphConfiguration, relationShipType, session, locale);
                
                Set<LinkDataBean> newLinks = new HashSet<LinkDataBean>();
                for (Link link : links)
                {
                    LinkImpl linkImp = (LinkImpl) link;
                    // A link rejected by its configured filter contributes neither a link bean nor
                    // a node.
                    if (!linkDataHandler.acceptFilter(linkImp, session, locale))
                    {
                        continue;
                    }

                    linkDataHandler.addLinkData(newLinks, linkImp, locale, session);
                    // The far end is whichever route end is not the record being expanded.
                    // Expanding B over route A->B: the start A differs from B, so A is kept. Over
                    // route B->C: the start equals B, so the end C is taken.
                    RecordImpl otherRecord = linkImp.getRoute().getStartRecord();
                    if (otherRecord.getAdaptation().equals(record))
                    {
                        otherRecord = linkImp.getRoute().getEndRecord();
                    }
                    addNode(otherRecord, graphConfiguration, graph, session, locale);
                    newNodes.add(otherRecord.getAdaptation());
                }
                // Links are merged per polled record, so duplicate routes are combined only among
                // the links of that one record.
                graph.addLink(newLinks);
            }
            // The records reached in this level become the next frontier. preload only iterates
            // over them and does not poll, so the queue is still intact for the next iteration.
            expandingRecords.addAll(newNodes);
            int autoExpandingLevel = 0;
            // Passing the expanded record keeps preload from adding it again as a node when an
            // auto-display link points back to it. preload runs after every level, including the
            // last one.
            preload(autoExpandingLevel, selectedAdaptation, expandingRecords, graphConfiguration, graph, session, locale);
        }
        return graph;
    }

    @Override
    public List<LinkImpl> findLinkDetail(String graphConfigurationKey, Adaptation startRecord, Adaptation endRecord, Session session, Locale locale)
    {
        List<LinkImpl> results = new ArrayList<LinkImpl>();

        GraphDataConfiguration graphConfiguration = configHandler.getConfigurationByConfigKey(graphConfigurationKey);

        // Only outgoing line relationships from the start record are generated, and no display
        // filter is applied.
        List<Link> links = linkGenerator.generateOutgoingLink(startRecord, endRecord, graphConfiguration, RelationshipType.LINE, locale, session);

        for (Link link : links)
        {
            LinkImpl pocLinkImp = (LinkImpl) link;
            // Only links whose route actually ends at the requested end record are kept.
            if (pocLinkImp.getRoute().getEndRecord().getAdaptation().equals(endRecord))
            {
                results.add(pocLinkImp);
            }
        }
        return results;
    }

    private void addNode(RecordImpl selectedRecord, GraphDataConfiguration graphConfiguration, GraphDataBean graphBean, Session session, Locale locale)
            throws DMDVAddonException
    {
        GraphDataTableConfiguration tableConfiguration;
        // The table configuration comes from this record's own table, which can differ from the
        // roots' table.
        tableConfiguration = graphConfiguration.getGraphDataTableConfiguration(selectedRecord.getAdaptation());

        NodeDataBean nodeBean = nodeDataHandler.buildNodeData(graphConfiguration,tableConfiguration, selectedRecord, session, locale);
        TableLabelInfo tableLabelInfo = new TableLabelInfo(selectedRecord.getAdaptation().getContainerTable(), locale);
        nodeBean.setTableLabelInfo(tableLabelInfo.getPaths());

        // The node is appended straight to the node collection instead of going through
        // graph.addNode, which is used for root nodes.
        graphBean.getNodes().add(nodeBean);
    }

    private void preload(int autoExpandingLevel, Adaptation selectedAdaptation, Collection<Adaptation> expandingRecords,
            GraphDataConfiguration graphConfiguration, GraphDataBean graphBean, Session session, Locale locale)
            throws DMDVAddonException
    {
        // Collects the end records added in this pass; they become the input of the next recursive
        // pass.
        Queue<Adaptation> newRecords = new LinkedList<Adaptation>();
        for (Adaptation dmdvRecord : expandingRecords)
        {
            // A fresh set per record means equal links are merged only within one record's links
            // before they are appended to the graph's links.
            Set<LinkDataBean> newLinks = new HashSet<LinkDataBean>();
            // Links are generated in both directions with no relationship type or configuration
            // restriction, so every accepted link of the record is added even when no node is
            // added for it.
            List<Link> links = generateAllLinks(dmdvRecord, graphConfiguration, session, locale);

            for (Link link : links)
            {
                LinkImpl linkImp = (LinkImpl) link;
                if (!linkDataHandler.acceptFilter(linkImp, session, locale))
                {
                    continue;
                }

                linkDataHandler.addLinkData(newLinks, linkImp, locale, session);

                Adaptation startNode = linkImp.getRoute().getStartRecord().getAdaptation();
                Adaptation endNode = linkImp.getRoute().getEndRecord().getAdaptation();

                // Auto-display follows a link only from its start record, so only end records are
                // pulled in. From record A, an auto-display link A->B adds B and queues it, while
                // an auto-display link C->A adds the link but not C.
                boolean isAutoDisplayParentOrTarget = linkImp.getLinkConfiguration().isAutoDisplay() && dmdvRecord.equals(startNode);
                // the node automatically expand is not the selected node of other link 
                boolean isAutoExpandSelectedRecored = selectedAdaptation != null && selectedAdaptation.equals(endNode);
                // All three conditions are required: the depth is below the cap, the link is an
                // auto-display link started from this record, and it does not lead back to the
                // record under expansion.
                if(autoExpandingLevel < MAX_AUTO_EXPAND_LEVEL && isAutoDisplayParentOrTarget && !isAutoExpandSelectedRecored)
                {
                    addNode(linkImp.getRoute().getEndRecord(), graphConfiguration, graphBean, session, locale);
                    newRecords.add(endNode);
                }
            }
            graphBean.getLinks().addAll(newLinks);
        }
        if(!newRecords.isEmpty())
        {
            // The depth grows by one per pass. Passes at levels 0 through 19 can add nodes; a pass
            // at level 20 adds only links and ends the recursion.
            autoExpandingLevel++;
            preload(autoExpandingLevel,selectedAdaptation, newRecords, graphConfiguration, graphBean, session, locale);
        }
    }

    /** There are 2 directions: INCOMING(<-), OUTGOING(->) */
    private List<Link> generateLinksByDirection(Direction direction, Set<String> linkConfigurationId, Adaptation record,
            GraphDataConfiguration graphConfiguration, RelationshipType relationShipType, Session session, Locale locale)
    {
        List<Link> links = new ArrayList<Link>();
        // A direction other than INCOMING or OUTGOING yields an empty list.
        if (direction.equals(Direction.INCOMING))
        {
            links.addAll(linkGenerator.generateIncomingLink(record, graphConfiguration, relationShipType, linkConfigurationId, locale, session));

        }
        else if (direction.equals(Direction.OUTGOING))
        {
        	links.addAll(linkGenerator.generateOutgoingLink(record, graphConfiguration, relationShipType, linkConfigurationId, locale, session));
        }
        return links;
    }

    private List<Link> generateAllLinks(Adaptation dmdvRecord, GraphDataConfiguration graphConfiguration, Session session, Locale locale)
    {
        // Incoming links come first. An outgoing link is appended only if its route is not already
        // present, so a route found in both directions is kept once.
        List<Link> links = linkGenerator.generateIncomingLink(dmdvRecord, graphConfiguration, null, null, locale, session);
        List<Link> generateOutgoingLink = linkGenerator.generateOutgoingLink(dmdvRecord, graphConfiguration, null, null, locale, session);
        for (Link link : generateOutgoingLink)
        {
            LinkImpl linkImp = (LinkImpl) link;
            if (!isRouteExisted(links, linkImp.getRoute()))
            {
                links.add(link);
            }
        }

        return links;
    }

    /**
     * Linear scan comparing routes with Route.equals; it is called once per outgoing link, so the
     * cost grows with the product of both list sizes.
     */
    private boolean isRouteExisted(List<Link> links, Route route)
    {
        for (Link link : links)
        {
            LinkImpl linkImp = (LinkImpl) link;
            if (linkImp.getRoute().equals(route))
            {
                return true;
            }
        }
        return false;
    }
}
