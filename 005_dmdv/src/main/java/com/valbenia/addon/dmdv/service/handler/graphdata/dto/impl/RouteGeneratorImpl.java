/*
 * Turns a link configuration's ordered foreign-key path steps into routes, each a chain of
 * sections produced by SectionGeneratorImpl. At each step, generateRoutes either seeds routes from
 * the node record or extends every current route from its frontier record. Routes whose
 * foreign-key count differs from the number of steps done are then dropped, and an empty list ends
 * the walk at once. Incoming walks the steps from first to last and outgoing from last to first.
 * Survivors are kept only if their start record lies in the configured source table and their end
 * record in the target table.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.dto.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.dto.Section;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.addon.dmdv.service.handler.graphdata.dto.RouteGenerator;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class RouteGeneratorImpl implements RouteGenerator {

    private final SectionGeneratorImpl sectionGenerator;

    public RouteGeneratorImpl() {
        this.sectionGenerator = new SectionGeneratorImpl();
    }

    @Override
    public List<Route> generateIncomingRoute(final Adaptation nodeRecord, final GraphDataConfiguration graphDataConfiguration, 
            final GraphDataLinkConfiguration linkConfiguration, Locale locale, final Session session) {
        List<Route> routes  = DMDVCollectionUtils.newArrayList();
        List<GraphDataLinkPathBean> pathConfigurations  = linkConfiguration.getPath();
        
        for (int i = 0, size = pathConfigurations.size(); i < size; i++) {
            // On the first step the list is empty, so generateRoutes seeds one route per section;
            // on later steps it returns the extended routes, which replace the list.
            routes = generateRoutes(nodeRecord, routes, pathConfigurations.get(i), Direction.INCOMING, graphDataConfiguration, session);
            // An empty list is returned without calling verifyRoutes, since no later step can
            // extend it.
            if (routes.isEmpty()) {
                return routes;
            }
            // Keep only routes that have followed one foreign key per path step so far
            final Iterator<Route> ite = routes.iterator();
            while (ite.hasNext()) {
                final Route route = ite.next();
                // With three steps, for example, after index 1 each remaining route must hold
                // exactly two foreign keys.
                if (route.getForeignKeys().size() != i + 1) {
                    ite.remove();
                }
            }
        }

        return verifyRoutes(routes, linkConfiguration);
    }
    
    @Override
    public List<Route> generateOutgoingRoute(final Adaptation nodeRecord, final GraphDataConfiguration graphDataConfiguration,
            final GraphDataLinkConfiguration linkConfiguration, Locale locale, final Session session) {
        
        final List<GraphDataLinkPathBean> pathConfigurations  = linkConfiguration.getPath();
        // An empty path gives -1, so the loop is skipped and verifyRoutes receives the empty list.
        final int index = pathConfigurations.size() - 1;
        List<Route> routes  = DMDVCollectionUtils.newArrayList();
        
        // Outgoing routes walk the path configuration from its last step back to the first
        int step = 1;
        for (int i = index ; i >= 0; i--) {
            final GraphDataLinkPathBean pathConfiguration = pathConfigurations.get(i);
            routes = generateRoutes(nodeRecord, routes, pathConfiguration, Direction.OUTGOING, graphDataConfiguration, session);
            if (routes.isEmpty()) {
                return routes;
            }
            final Iterator<Route> ite = routes.iterator();
            while (ite.hasNext()) {
                final Route route = ite.next();
                // With two path steps, after i = 1 a route needs one foreign key and after i = 0
                // it needs two.
                if (route.getForeignKeys().size() != step) {
                    ite.remove();
                }
            }
            step++;
        }

        return verifyRoutes(routes, linkConfiguration);
    }

    /**
     * Both ends are checked against the source and target tables in either direction, so an
     * incoming route is also expected to start in the source table.
     */
    private List<Route> verifyRoutes(final List<Route> routes, final GraphDataLinkConfiguration linkConfiguration) {
        final List<Route> correctRoutes = DMDVCollectionUtils.newArrayList();

        final GraphDataTableConfiguration sourceTableConfig = linkConfiguration.getGraphDataConfiguration()
                .getTableConfiguration(linkConfiguration.getSourceTable());
        final GraphDataTableConfiguration targetTableConfig = linkConfiguration.getGraphDataConfiguration()
                .getTableConfiguration(linkConfiguration.getTargetTable());

        for (Route route : routes) {
            final Adaptation startRecord = route.getStartRecord().getAdaptation();
            final Adaptation endRecord = route.getEndRecord().getAdaptation();

            // The formatted table path and schema location are compared as strings with the
            // configured values, so both must be written exactly as these formats produce.
            final boolean isStartNodeMatched = startRecord.getContainerTable().getTablePath().format()
                    .equals(sourceTableConfig.getTablePath()) &&
                    startRecord.getSchemaLocation().format().equals(sourceTableConfig.getDataModel());

            final boolean isEndNodeMatched = endRecord.getContainerTable().getTablePath().format()
                    .equals(targetTableConfig.getTablePath()) &&
                    endRecord.getSchemaLocation().format().equals(targetTableConfig.getDataModel());

            if (isStartNodeMatched && isEndNodeMatched) {
                correctRoutes.add(route);
            }
        }
        return correctRoutes;
    }

    private List<Route> generateRoutes(final Adaptation nodeRecord, List<Route> routes,
            final GraphDataLinkPathBean pathConfiguration, final Direction direction, 
            final GraphDataConfiguration graphDataConfiguration, final Session session) {
        final List<Route> newRoutes  = DMDVCollectionUtils.newArrayList();

        // The step's foreign key is parsed once here, and the same Path is used for every route
        // extended in this step.
        final Path fkPath = Path.parse(pathConfiguration.getForeignKeyValue());
        // An empty list marks the first step. The new routes are added both to the passed-in list
        // and to the returned one, and callers keep only the returned list.
        if (routes.isEmpty()) {
            final List<Section> sections = this.sectionGenerator.getSections(nodeRecord, pathConfiguration.getIsReverseDirection(), 
                    fkPath, direction, graphDataConfiguration, pathConfiguration.getConditionalFilter().getLabel(), session);

            for (Section section : sections) {
                final Route route = new Route(section);
                routes.add(route);
                newRoutes.add(route);
            }

            return newRoutes;
        }
        
        final int length = routes.size();

        // The size is read once before the loop. Each route can fan out into several routes, or
        // into none when no section extends it.
        for (int i = 0; i < length; i++) {
            newRoutes.addAll(computeRoute(nodeRecord, routes.get(i), pathConfiguration.getIsReverseDirection().booleanValue(), 
                    fkPath, direction, graphDataConfiguration, pathConfiguration.getConditionalFilter().getLabel(), session));
        }
        return newRoutes;
    }
    
    private List<Route> computeRoute(final Adaptation record, final Route route, final boolean isReverseDirection,
            final Path fkPath, final Direction direction, final GraphDataConfiguration graphDataConfiguration, 
            final String conditionFilter, final Session session) 
            {

        final List<Route> routes  = DMDVCollectionUtils.newArrayList();
        // Outgoing routes grow from their end record and incoming routes from their start record,
        // so sections are looked up at the end the walk is extending.
        final List<Section> sections = this.sectionGenerator.getSections(
                direction.isOutgoing() ? route.getEndRecord().getAdaptation() : route.getStartRecord().getAdaptation(), isReverseDirection,
                fkPath, direction, graphDataConfiguration, conditionFilter, session);

        for (Section section : sections) {
            // Skip recursive sections that lead back to the node record
            if (section.isRecursive() && record.equals( direction.isOutgoing() ? section.getEndRecord().getAdaptation() : section.getStartRecord().getAdaptation())) {
                continue;
            }
            
            // When addSection returns null, the section is skipped and adds no route.
            final Route tempRoute = route.addSection(section, direction);
            if (tempRoute == null) {
                continue;
            }

            routes.add(tempRoute);
        }

        return routes;
    }

}
