/*
 * LinkImpl exposes a Route as a Link, together with its link configuration, locale and session.
 * Node contexts for the route's two ends are created on demand, and the link yields one step per
 * section of the route. Identity rests only on the start record, the end record and the
 * relationship type name. Two links that reach the same ends through different intermediate
 * sections, with the same type, are therefore equal.
 */
package com.valbenia.addon.dmdv.model.graphdata.programmatic;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.addon.dmdv.data.LinkConfiguration;
import com.valbenia.addon.dmdv.data.LinkStep;
import com.valbenia.addon.dmdv.data.NodeContext;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.dto.Section;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class LinkImpl implements Link {

    private final Route route;

    private final GraphDataLinkConfiguration linkConfiguration;

    private final Locale locale;

    private final Session session;

    private final int hashCode;

    private final RelationshipType relationshipType;

    public LinkImpl(final Route route, final GraphDataLinkConfiguration linkConfiguration,
            final Locale locale, final Session session) {
        super();
        this.route = route;
        this.linkConfiguration = linkConfiguration;
        this.locale = locale;
        this.session = session;
        // The relationship type is read once from the configuration, and both the hash and equals
        // use its toString.
        relationshipType = linkConfiguration.getRelationshipType();
        hashCode = computeHashCode();
    }

    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        // The third step uses +=, so it yields 32 * result + h rather than 31 * result + h. For
        // example, a partial result of 2 with a type hash of 5 gives 69.
        result = prime * result + (route.getStartRecord() == null ? 0
                : route.getStartRecord().hashCode());
        result = prime * result + (route.getEndRecord() == null ? 0
                : route.getEndRecord().hashCode());
        result += prime * result + (relationshipType == null ? 0
                : relationshipType.toString().hashCode());
        return result;
    }

    @Override
    public LinkConfiguration getConfiguration() {
        // A new adapter is built on each call.
        return new LinkConfigurationImpl(linkConfiguration);
    }

    @Override
    public NodeContext getStartNodeContext() {
        // Each call builds a fresh context, and both end contexts share the graph data
        // configuration of the link configuration.
        return new NodeContextImpl(route.getStartRecord(), linkConfiguration
                .getGraphDataConfiguration(), locale, session);
    }

    @Override
    public NodeContext getEndNodeContext() {
        return new NodeContextImpl(route.getEndRecord(), linkConfiguration
                .getGraphDataConfiguration(), locale, session);
    }

    @Override
    public List<LinkStep> getSteps() {
        final List<LinkStep> linkSteps = DMDVCollectionUtils.newArrayList();

        // Steps follow the route's section order, from its start record to its end record.
        for (final Section section : route.getSections()) {
            linkSteps.add(new LinkStepImpl(section));
        }

        return linkSteps;
    }

    @Override
    public List<LinkStep> getStep(final Path fkPath) {
        final List<LinkStep> linkSteps = DMDVCollectionUtils.newArrayList();

        for (final Section section : route.getSections()) {
            // A section matches only when its stored path string equals the formatted fkPath
            // exactly. If none match, the list is empty.
            if (section.getPath().equals(fkPath.format())) {
                linkSteps.add(new LinkStepImpl(section));
            }
        }

        return linkSteps;
    }

    /**
     * Getter.
     *
     * @return Route
     */
    public Route getRoute() {
        return route;
    }

    /**
     * Getter.
     *
     * @return the linkConfiguration
     */
    public GraphDataLinkConfiguration getLinkConfiguration() {
        return linkConfiguration;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final LinkImpl other = (LinkImpl) obj;
            // Equality rests on the start record, the end record and the relationship type name,
            // the same fields that feed the hash.
            if (hashCode != other.hashCode
                    || !Objects.equals(route.getStartRecord(), other.route.getStartRecord())
                    || !Objects.equals(route.getEndRecord(), other.route.getEndRecord())
                    || !Objects.equals(relationshipType == null ? null : relationshipType.toString(),
                            other.relationshipType == null ? null : other.relationshipType.toString())) {
                result = false;
            }
        }
        return result;
    }
}
