/*
 * Builds the table-selection data that a graph view offers to the user: it decides whether the
 * picker is shown, and it lists the selectable tables, groups and grouped-field blocks with their
 * visible field labels. loadDisplayTables and loadExternalDisplayTables each get a GraphModelDTO
 * for a schema and walk its nodes through generateSelectTableDataBean. That method checks
 * permissions, recurses into children and appends SelectTableBean entries to a shared list, while
 * a shared visited-key set keeps any node from yielding a bean twice. getChildrendFields supplies
 * each bean's field labels. getStartingBackgroundColor resolves the table colour from the session,
 * display, stored or default template, in that order.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.DataAccessAPI;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplate;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplateFactory;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SelectDisplayTableBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SelectTableBean;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelSelectTableService;
import com.valbenia.addon.dmdv.service.handler.graphmodel.config.GraphModelConfigHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.config.impl.GraphModelConfigHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.GraphModelDTOHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl.GraphModelDTOHandlerImpl;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class GraphModelSelectTableServiceImpl implements GraphModelSelectTableService {

    private final GraphModelConfigHandler graphModelConfigHandler =
            GraphModelConfigHandlerImpl.getInstance();
    private final GraphModelDTOHandler graphModelDTOHandler = new GraphModelDTOHandlerImpl();

    /**
     * Returns false without reading any configuration when run from the API, from a DMA or from
     * the graph configuration screen. Otherwise the stored SelectTableToDisplay flag decides, and
     * reading it may create the graph configuration record, since getOrCreate is used.
     */
    @Override
    public Boolean hasSelectDisplayTables(final Adaptation currentAdaptation,
            final Session session) {
        if (DataAccess.getInstance().isRunFromAPI(session)
                || DataAccess.getInstance().isRunFromDMA(currentAdaptation)
                || DataAccess.getInstance().isRunFromGraphConfig(session)) {
            return Boolean.FALSE;
        }

        final Adaptation graphConfigurationRecord =
                graphModelConfigHandler.getOrCreateGraphConfigurationRecord(
                        currentAdaptation.getHome().getRepository(), currentAdaptation, session);

        // A null record means no configuration could be obtained, so the picker is not offered.
        if (graphConfigurationRecord == null) {
            return Boolean.FALSE;
        }
        return graphConfigurationRecord.get_boolean(DMDVConfigurationPaths // NOSONAR
                ._DataModelConfiguration_Configuration._SelectTableToDisplay);
    }

    /**
     * The root schema has three sources. The graph configuration screen reads a schema location
     * string stored in the session under selectedSchemaLocation. A plain record context uses the
     * current adaptation's schema. A DMA builds the DTO from the DMA itself but still takes the
     * adaptation's schema node as root. Root beans are built with expanding false, and beans from
     * every other schema location the display references follow them with external set.
     */
    @Override
    public SelectDisplayTableBean loadDisplayTables(final GraphModelDisplay graphDisplay,
            final Adaptation currentAdaptation, final Session session, final Locale locale,
            final Repository repository) {
        final SelectDisplayTableBean selectDisplayTableBean = new SelectDisplayTableBean();
        final List<SelectTableBean> selectTableBeans = DMDVCollectionUtils.newArrayList();
        final boolean isFromDMA = DataAccess.getInstance().isRunFromDMA(currentAdaptation);
        final boolean isFromDataConfig = DataAccess.getInstance().isRunFromGraphConfig(session);

        final GraphModelDTO graphDto;
        final SchemaNode rootSchemaNode;
        if (isFromDataConfig || !isFromDMA) {
            // Case Record
            if (isFromDataConfig) {
                final String schemaLocation =
                        (String) session.getAttribute("selectedSchemaLocation");
                rootSchemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocation),
                        repository);
            } else {
                rootSchemaNode = currentAdaptation.getSchemaNode();
            }
            graphDto = graphModelDTOHandler.generateGraphModelDTOFromDataset(rootSchemaNode);
        } else {
            // Case DMA
            graphDto = graphModelDTOHandler.generateGraphModelDTOFromDMA(currentAdaptation,
                    session);
            rootSchemaNode = currentAdaptation.getSchemaNode();
        }

        // One visited set spans the whole walk of the root DTO, so the recursion and this outer
        // loop agree on which nodes have already produced a bean.
        final Set<String> visistedNodeKey = DMDVCollectionUtils.newHashSet();

        for (final String nodeKey : graphDto.getNodes()) {

            final NodeType nodeType = graphDto.getNodeType(nodeKey);
            // Filter group out table
            if (!nodeType.isTable() && !(nodeType.isGroup() && !visistedNodeKey.contains(nodeKey))) {
                continue;
            }
            // Nodes without children offer nothing to select. Hidden-by-parent nodes are dropped,
            // except in a DMA, where that flag is ignored.
            if (graphDto.getNodeChildren(nodeKey).isEmpty()
                    || (!isFromDMA && graphDto.isHiddenByParent(nodeKey))) {
                continue;
            }

            generateSelectTableDataBean(graphDto, graphDisplay, nodeKey, currentAdaptation, session,
                    locale, nodeType, selectTableBeans, visistedNodeKey, false);
        }

        // External locations are all schema locations known to the display except the root's own,
        // compared as formatted strings; e.g. display locations {A, B} with root A leave {B}. The
        // same set is reported later as the expanded data models.
        final Set<String> externalSchemaLocations = DMDVCollectionUtils.newHashSet();
        externalSchemaLocations.addAll(graphDisplay.getSchemaLocations());
        externalSchemaLocations.remove(rootSchemaNode.getSchemaLocation().format());

        for (final String externalSchemaLocationString : externalSchemaLocations) {

            final SchemaLocation externalSchemaLocation =
                    SchemaLocation.parse(externalSchemaLocationString);
            // External schemas are resolved against the factory repository, not the repository
            // argument.
            final SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(externalSchemaLocation,
                    DMDVFactory.getInstance().getRepository());

            final GraphModelDTO externalGraphDTO =
                    graphModelDTOHandler.generateGraphModelDTOFromDataset(schemaNode);
            final List<SelectTableBean> externalTableBeans =
                    generateSelectTableBeans(externalGraphDTO, graphDisplay, currentAdaptation,
                            session, locale);
            for (final SelectTableBean selectTableBean : externalTableBeans) {
                selectTableBean.setExternal(true);
                selectTableBeans.add(selectTableBean);
            }
        }
        selectDisplayTableBean.setSelectTableBeans(selectTableBeans);
        selectDisplayTableBean.setStartingBackgroundColor(getStartingBackgroundColor(graphDisplay,
                rootSchemaNode.getSchemaLocation(), session));

        // A DMA is identified by its adaptation name, and any other context by the formatted root
        // schema location.
        selectDisplayTableBean
                .setStartingSchemaLocation(isFromDMA ? currentAdaptation.getAdaptationName()
                        .getStringName() : rootSchemaNode.getSchemaLocation().format());
        selectDisplayTableBean.setExpandedDataModel(externalSchemaLocations);

        return selectDisplayTableBean;
    }

    /**
     * Checks in order: a template stored in the session under the formatted schema location, the
     * display's template style, the graph template record for that location, and finally the
     * default template record. The first one found supplies its table background; e.g. with no
     * session template, no display style and no record for the location, the default record's
     * colour is returned.
     */
    private String getStartingBackgroundColor(final GraphModelDisplay graphModelDisplay,
            final SchemaLocation schemaLocation, final Session session) {
        final GraphModelTemplateBean sessionStyle =
                (GraphModelTemplateBean) session.getAttribute(schemaLocation.format());
        if (sessionStyle != null) {
            return sessionStyle.getTable().getBackground();
        }

        if (graphModelDisplay != null && graphModelDisplay.getTemplateStyle() != null) {
            final GraphModelTemplateBean graphModelTemplateBean =
                    graphModelDisplay.getTemplateStyle();
            return graphModelTemplateBean.getTable().getBackground();
        }
        Adaptation graphTemplateRecord = GraphModelConfigHandlerImpl.getInstance()
                .getGraphTemplateRecord(schemaLocation);
        if (graphTemplateRecord == null) {
            graphTemplateRecord = DataAccessAPI.getInstance().getDefaultGraphTemplateRecord();
        }
        final GraphModelTemplateBean newGraphModelTemplateBean =
                new GraphModelTemplateBean(graphTemplateRecord);
        return newGraphModelTemplateBean.getTable().getBackground();
    }

    /**
     * Collects field labels depth-first, with a node's own label before its descendants'. A label
     * is kept only if it is localized, access is not denied, its schema node is not hidden, and it
     * is not a foreign key while the default template hides foreign keys. Children are visited
     * either way, so an excluded node can still contribute visible descendant labels.
     */
    private List<String> getChildrendFields(final GraphModelDTO graphDto, final String nodeKey,
            final Locale locale, final Adaptation currentAdaptation, final Session session) {
        final NodeModelDTO node = graphDto.getNode(nodeKey);
        final List<String> result = new ArrayList<>();

        final NodeSpecification nodeSpecification = graphDto.getNodeSpecification(nodeKey);
        final boolean accessDenied =
                PermissionUtils.isAccessDenied(nodeSpecification, session, currentAdaptation);
        final GraphModelTemplate defaultGraphModelTemplate =
                GraphModelTemplateFactory.getInstance().getDefaultGraphModelTemplate();
        final boolean isHiddenFkField = node.getNodeType() == NodeType.FOREIGN_KEY
                && !defaultGraphModelTemplate.getDisplayOptions().isForeignKeyDisplayed();
        if (node.getLabelLocalized() != null && !accessDenied
                && isActiveAtDMA(nodeSpecification.getSchemaNode()) && !isHiddenFkField) {
            result.add(node.getLabelLocalized().getLabel(locale));
        }
        if (node.getChildNodes().size() > 0) {
            node.getChildNodes().forEach(childNode -> result
                    .addAll(getChildrendFields(graphDto, childNode, locale, currentAdaptation, session)));
        }
        return result;
    }

    /**
     * A missing schema node counts as active. Simple nodes are judged only by their access mode,
     * and complex nodes only by their default view properties.
     */
    private boolean isActiveAtDMA(final SchemaNode nodeSchema) {
        if (nodeSchema == null) {
            return true;
        }
        final boolean isAccessModeHidden =
                !nodeSchema.isComplex() && nodeSchema.getAccessMode().isHidden();
        final boolean isHiddenOnDefaultView =
                nodeSchema.isComplex() && nodeSchema.getDefaultViewProperties().isHidden();
        return !isAccessModeHidden && !isHiddenOnDefaultView;
    }

    /**
     * Permissions are checked only outside a DMA and the graph configuration screen, and a denied
     * node returns at once: it gets no bean and is not marked visited. A group, or an already
     * visited table, adds no bean of its own and recurses into its children. An unvisited
     * group-out-table or table adds exactly one bean.
     */
    private void generateSelectTableDataBean(final GraphModelDTO graphDto,
            final GraphModelDisplay graphDisplay, final String nodeKey,
            final Adaptation currentAdaptation, final Session session, final Locale locale,
            final NodeType nodeType, final List<SelectTableBean> selectTableBeans,
            final Set<String> visitedNodeKey, final boolean expanding) {

        boolean accessDenied = false;
        final boolean isFromDMA = DataAccess.getInstance().isRunFromDMA(currentAdaptation);
        final boolean isFromDataConfig = DataAccess.getInstance().isRunFromGraphConfig(session);
        // Call service to check permissions
        if (!isFromDMA && !isFromDataConfig) {
            // The display's node specification takes precedence, and the DTO's is used when the
            // display has none.
            NodeSpecification nodeSpecification = graphDisplay.getNodeSpecification(nodeKey);
            if (nodeSpecification == null) {
                nodeSpecification = graphDto.getNodeSpecification(nodeKey);
            }
            accessDenied =
                    PermissionUtils.isAccessDenied(nodeSpecification, session, currentAdaptation);
            // For an external table, the start nodes of its incoming links are checked as well. If
            // any one of them is denied, the whole table is denied, and the loop stops at the
            // first denial.
            if (nodeSpecification.isExternal()) {
                final List<LinkModel> outgoingLinks =
                        graphDto.getLinks(nodeKey, Direction.INCOMING);
                for (final LinkModel linkModel : outgoingLinks) {
                    final String startNodeKey = linkModel.getStartNodeKey();
                    final NodeSpecification nodeSpecOfFKField =
                            graphDto.getNodeSpecification(startNodeKey);
                    final boolean permissionOfFKField = PermissionUtils
                            .isAccessDenied(nodeSpecOfFKField, session, currentAdaptation);
                    if (permissionOfFKField) {
                        accessDenied = true;
                        break;
                    }
                }
            }
        }

        if (accessDenied) {
            return;
        }

        // The children are walked in two passes, tables and groups first and then
        // group-out-tables, so within one parent the grouped-field beans always follow the table
        // and group beans.
        if (nodeType.isGroup() || visitedNodeKey.contains(nodeKey)) {
            for (final String childNodeKey : graphDto.getNodeChildren(nodeKey)) {
                final NodeType childNodeType = graphDto.getNodeType(childNodeKey);
                // Filter group out table
                if ((childNodeType.isGroup() || childNodeType.isTable())
                        && (graphDto.hasChild(childNodeKey)
                                && !visitedNodeKey.contains(childNodeKey))
                        && (isFromDMA || !graphDto.isHiddenByParent(childNodeKey))) {
                    generateSelectTableDataBean(graphDto, graphDisplay, childNodeKey,
                            currentAdaptation, session, locale, childNodeType, selectTableBeans,
                            visitedNodeKey, expanding);
                }
            }
            for (final String childNodeKey : graphDto.getNodeChildren(nodeKey)) {
                final NodeType childNodeType = graphDto.getNodeType(childNodeKey);
                // Unlike the first pass, this pass applies no hidden-by-parent test to
                // group-out-table children.
                if (childNodeType.isGroupOutTable() && graphDto.hasChild(childNodeKey)
                        && !visitedNodeKey.contains(childNodeKey)) {
                    generateSelectTableDataBean(graphDto, graphDisplay, childNodeKey,
                            currentAdaptation, session, locale, childNodeType, selectTableBeans,
                            visitedNodeKey, expanding);
                }
            }
        } else {
            if (nodeType.isGroupOutTable()) {

                // Joins the parent's logical label, a space and the localized group-fields text;
                // e.g. a parent labelled Address yields "Address " followed by that text.
                final String label =
                        graphDto.getLogicalLabel(graphDto.getParent(nodeKey)).getLabel(locale) + " "
                                + DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Group_Fields_Label()
                                        .formatMessage(locale);
                final NodeModel parentNode = graphDto.getNode(graphDto.getParent(nodeKey));
                final List<String> childrendFields =
                        getChildrendFields(graphDto, nodeKey, locale, currentAdaptation, session);
                // The bean takes the parent's schema node rather than the node's own.
                final SelectTableBean selectTableBean = new SelectTableBean(
                        parentNode.getNodeSpecification().getSchemaNode(), locale, nodeKey, label,
                        currentAdaptation, expanding);
                selectTableBean.setGroupOutTable(true);
                selectTableBean.setFields(childrendFields);
                selectTableBeans.add(selectTableBean);
            } else if (nodeType.isTable()) {
                final List<String> childrendFields =
                        getChildrendFields(graphDto, nodeKey, locale, currentAdaptation, session);
                selectTableBeans.add(new SelectTableBean(
                        graphDto.getNodeSpecification(nodeKey).getSchemaNode(), locale, nodeKey,
                        graphDto.isExternal(nodeKey), currentAdaptation, expanding, childrendFields));
            }
        }
        // The node is marked only after its children are handled, so a group's descendants are
        // emitted first. Afterwards the outer loops skip the group and send revisited tables into
        // the child-walk branch.
        visitedNodeKey.add(nodeKey);
    }

    /**
     * Lists the tables of one external schema, whose location comes from the display's node
     * specification for the given UI key. The colour still comes from the root schema: the
     * session's selectedSchemaLocation on the graph configuration screen, otherwise the current
     * adaptation's location. The starting location reported is the external one.
     */
    @Override
    public SelectDisplayTableBean loadExternalDisplayTables(final GraphModelDisplay graphDisplay,
            final String externalTableUIKey, final Adaptation currentAdaptation,
            final Session session, final Locale locale) {
        final SelectDisplayTableBean selectDisplayTableBean = new SelectDisplayTableBean();

        final SchemaLocation externalSchemaLocation =
                this.getSchemaLocation(graphDisplay, externalTableUIKey);

        final SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(externalSchemaLocation,
                DMDVFactory.getInstance().getRepository());

        final GraphModelDTO externalGraphDTO =
                graphModelDTOHandler.generateGraphModelDTOFromDataset(schemaNode);
        final List<SelectTableBean> selectTableBeans = generateSelectTableBeans(externalGraphDTO,
                graphDisplay, currentAdaptation, session, locale);

        selectDisplayTableBean.setSelectTableBeans(selectTableBeans);

        final boolean isFromDataConfig = DataAccess.getInstance().isRunFromGraphConfig(session);
        final SchemaLocation rootSchemaLocation;
        if (isFromDataConfig) {
            final String schemaLocation =
                    (String) session.getAttribute("selectedSchemaLocation");
            rootSchemaLocation = SchemaLocation.parse(schemaLocation);
        } else {
            rootSchemaLocation = currentAdaptation.getSchemaLocation();
        }
        selectDisplayTableBean.setStartingBackgroundColor(getStartingBackgroundColor(graphDisplay,
                rootSchemaLocation, session));

        selectDisplayTableBean.setStartingSchemaLocation(externalSchemaLocation.format());
        return selectDisplayTableBean;
    }

    /**
     * Runs the same walk as the root loop in loadDisplayTables, but with its own visited set and
     * expanding set to true, and it repeats the DMA test for each node.
     */
    private List<SelectTableBean> generateSelectTableBeans(final GraphModelDTO graphDto,
            final GraphModelDisplay graphDisplay, final Adaptation currentAdaptation,
            final Session session, final Locale locale) {
        final List<SelectTableBean> selectTableBeans = DMDVCollectionUtils.newArrayList();
        final Set<String> visistedNodeKey = DMDVCollectionUtils.newHashSet();

        for (final String nodeKey : graphDto.getNodes()) {

            final NodeType nodeType = graphDto.getNodeType(nodeKey);
            // Filter group out table
            if (!nodeType.isTable() && !(nodeType.isGroup() && !visistedNodeKey.contains(nodeKey))) {
                continue;
            }
            if (graphDto.getNodeChildren(nodeKey).isEmpty() || (!DataAccess.getInstance()
                    .isRunFromDMA(currentAdaptation) && graphDto.isHiddenByParent(nodeKey))) {
                continue;
            }
            generateSelectTableDataBean(graphDto, graphDisplay, nodeKey, currentAdaptation, session,
                    locale, nodeType, selectTableBeans, visistedNodeKey, true);
        }
        return selectTableBeans;
    }

    /**
     * Parses the schema location string held by the node model bean of the display's specification
     * for that UI key.
     */
    private SchemaLocation getSchemaLocation(final GraphModelDisplay graphDisplay,
            final String tableUIKey) {
        final NodeSpecification externalTableSpec = graphDisplay.getNodeSpecification(tableUIKey);
        return SchemaLocation.parse(externalTableSpec.getNodeModelBean().getSchemaLocation());
    }


}
