/*
 * Builds graph links for a record by asking the config handler which link configurations apply,
 * keeping those that pass the relationship-type and configuration-id filters, and asking the route
 * generator for the routes each kept configuration yields. Every route becomes one LinkImpl that
 * also carries the configuration, locale and session. The incoming and outgoing variants differ
 * only in which configurations they fetch and which route direction they generate. The start/end
 * variant fetches configurations that apply between two records, but it generates routes from the
 * start record alone.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.dto.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.LinkImpl;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataConfigHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.impl.GraphDataConfigHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphdata.dto.LinkGenerator;
import com.valbenia.addon.dmdv.service.handler.graphdata.dto.RouteGenerator;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LinkGeneratorImpl implements LinkGenerator {

    private final RouteGenerator routeGenerator;
    private final GraphDataConfigHandler graphDataConfigHandler;
    
    /**
     * Both collaborators are created here and cannot be supplied from outside, so every instance
     * uses RouteGeneratorImpl and GraphDataConfigHandlerImpl.
     */
    public LinkGeneratorImpl() {
        this.routeGenerator = new RouteGeneratorImpl();
        this.graphDataConfigHandler = new GraphDataConfigHandlerImpl();
    }
   
    @Override
    public List<Link> generateIncomingLink(final Adaptation currentRecord, final GraphDataConfiguration graphDataConfiguration,
            final RelationshipType relationShipType, final Set<String> linkConfigurationIds, final Locale locale, final Session session) {
        
        final List<Link> links = new ArrayList<>();
        for (GraphDataLinkConfiguration linkConfiguration : this.graphDataConfigHandler.getIncomingLinkConfigurations(graphDataConfiguration, currentRecord)) {
            // A null relationship type accepts every configuration, and a null or empty id set
            // also accepts every configuration, so with both null each incoming configuration is
            // used; with ids {"a"} only the configuration whose uuid is "a" is kept.
            if ((relationShipType == null || linkConfiguration.getRelationshipType().equals(relationShipType)) &&
                (linkConfigurationIds == null || linkConfigurationIds.isEmpty() || linkConfigurationIds.contains(linkConfiguration.getUuid()))) {
                final List<Route> incomingRoutes = this.routeGenerator.generateIncomingRoute(currentRecord, graphDataConfiguration,
                        linkConfiguration, locale, session);
                
                // Each route gives exactly one link, and a configuration that yields no routes
                // adds nothing, so the result is an empty list, never null, when nothing matches.
                for (Route route : incomingRoutes) {
                    final LinkImpl link = new LinkImpl(route, linkConfiguration, locale, session);
                    links.add(link);
                }
            }
        }
            
        return links;
    }

    @Override
    public List<Link> generateOutgoingLink(final Adaptation currentRecord, final GraphDataConfiguration graphDataConfiguration,
            final RelationshipType relationShipType, final Set<String> linkConfigurationIds, final Locale locale, final Session session) {
        
        final List<Link> links = new ArrayList<>();
        for (GraphDataLinkConfiguration linkConfiguration : this.graphDataConfigHandler.getOutgoingLinkConfigurations(graphDataConfiguration, currentRecord)) {
            // Same filter as the incoming variant: a null type or a null or empty id set does not
            // restrict the configurations.
            if ((relationShipType == null || linkConfiguration.getRelationshipType().equals(relationShipType)) &&
                    (linkConfigurationIds == null || linkConfigurationIds.isEmpty() || linkConfigurationIds.contains(linkConfiguration.getUuid()))) {
                // Routes start from currentRecord and follow the path steps in outgoing order.
                final List<Route> outgoingRoute = this.routeGenerator.generateOutgoingRoute(currentRecord, graphDataConfiguration, 
                        linkConfiguration, locale, session);
                
                for (Route route : outgoingRoute) {
                    final LinkImpl link = new LinkImpl(route, linkConfiguration, locale, session);
                    links.add(link);
                }
            }
        }
            
        return links;
    }

    @Override
    public List<Link> generateOutgoingLink(final Adaptation startRecord, final Adaptation endRecord,
            final GraphDataConfiguration graphDataConfiguration,
            final RelationshipType relationShipType, final Locale locale, final Session session) {
        final List<Link> links = new ArrayList<>();
        // Only the configurations that the handler returns for this pair of records are
        // considered, and this variant has no configuration-id filter.
        for (GraphDataLinkConfiguration linkConfiguration : this.graphDataConfigHandler.getLinkConfigurations(graphDataConfiguration, startRecord, endRecord)) {
            // When a type is given, configurations of any other type are skipped; a null type
            // keeps them all.
            if (relationShipType != null && !linkConfiguration.getRelationshipType().equals(relationShipType)) {
                continue;
            }
            
            // endRecord is not passed on here, so the routes are generated from startRecord alone
            // and are not filtered against endRecord within this method.
            final List<Route> outgoingRoute = this.routeGenerator.generateOutgoingRoute(startRecord, graphDataConfiguration,
                    linkConfiguration, locale, session);
            for (Route route : outgoingRoute) {
                final LinkImpl link = new LinkImpl(route, linkConfiguration, locale, session);
                links.add(link);
            }
        }
        
        return links;
    }
}
