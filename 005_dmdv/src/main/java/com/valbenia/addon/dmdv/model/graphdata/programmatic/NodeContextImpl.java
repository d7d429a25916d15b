/*
 * NodeContextImpl is a NodeContext centred on one record. It finds neighbouring nodes by running
 * LinkGeneratorImpl from that record's Adaptation, using the shared graph data configuration,
 * locale and session. Links are generated again on every call, with no caching. The results are
 * then either filtered against another node's record or mapped to the contexts at their far ends.
 */
package com.valbenia.addon.dmdv.model.graphdata.programmatic;

import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.addon.dmdv.data.LinkType;
import com.valbenia.addon.dmdv.data.Node;
import com.valbenia.addon.dmdv.data.NodeContext;
import com.valbenia.addon.dmdv.data.RelationShipType;
import com.valbenia.addon.dmdv.model.base.RecordImpl;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.addon.dmdv.service.handler.graphdata.dto.impl.LinkGeneratorImpl;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class NodeContextImpl implements NodeContext {

    private final RecordImpl currentRecord;

    private final GraphDataConfiguration graphDataConfiguration;

    private final Locale locale;

    private final Session session;

    public NodeContextImpl(final RecordImpl currentRecord,
            final GraphDataConfiguration graphDataConfiguration,
            final Locale locale,
            final Session session) {
        super();
        this.currentRecord = currentRecord;
        this.graphDataConfiguration = graphDataConfiguration;
        this.locale = locale;
        this.session = session;
    }

    @Override
    public List<Link> getOutgoingLinks(final NodeContext endNode) {
        // Here the third and fourth generator arguments are null. In getContexts, a relationship
        // type is passed in the third argument instead.
        final List<Link> outgoingLinks = new LinkGeneratorImpl().generateOutgoingLink(
                currentRecord.getAdaptation(), graphDataConfiguration, null, null, locale, session);
        final List<Link> result = new ArrayList<>();

        for (final Link link : outgoingLinks) {
            // A link is kept only when its end record equals the given node's record by
            // RecordImpl.equals. If no link matches, the list is empty.
            if (link.getEndNodeContext().getNode().getRecord().equals(endNode.getNode().getRecord())) {
                result.add(link);
            }
        }

        return result;
    }

    @Override
    public List<Link> getIncomingLinks(final NodeContext startNode) {
        final List<Link> incomingLinks = new LinkGeneratorImpl().generateIncomingLink(
                currentRecord.getAdaptation(), graphDataConfiguration, null, null, locale, session);
        final List<Link> result = new ArrayList<>();

        for (final Link link : incomingLinks) {
            // A link is kept only when its start record equals the given node's record, mirroring
            // getOutgoingLinks.
            if (link.getStartNodeContext().getNode().getRecord().equals(startNode.getNode().getRecord())) {
                result.add(link);
            }
        }

        return result;
    }

    @Override
    public Node getNode() {
        return new NodeImpl(currentRecord);
    }

    @Override
    public List<NodeContext> getContexts(final LinkType linkType,
            final RelationShipType relationShipType) {
        final List<NodeContext> results = new ArrayList<>();
        List<Link> links = null;
        // The type defaults to CONTAINMENT, and only LinkType.LINE switches it to LINE.
        RelationshipType relationshipType = RelationshipType.CONTAINMENT;

        if (linkType.equals(LinkType.LINE)) {
            relationshipType = RelationshipType.LINE;
        }

        // SOURCE reads incoming links and returns their start contexts, which are the nodes
        // pointing at this record. TARGET reads outgoing links and returns their end contexts. Any
        // other value leaves the result empty.
        if (relationShipType.equals(RelationShipType.SOURCE)) {
            links = new LinkGeneratorImpl().generateIncomingLink(currentRecord.getAdaptation(),
                    graphDataConfiguration, relationshipType, null, locale, session);
            for (final Link link : links) {
                results.add(link.getStartNodeContext());
            }
        } else if (relationShipType.equals(RelationShipType.TARGET)) {
            links = new LinkGeneratorImpl().generateOutgoingLink(currentRecord.getAdaptation(),
                    graphDataConfiguration, relationshipType, null, locale, session);
            for (final Link link : links) {
                results.add(link.getEndNodeContext());
            }
        }

        return results;
    }

}
