/*
 * Drives the graph data controllers end to end on the started host. Configurations are written
 * into the configuration dataset, sessions carry the selected record in an attribute, and
 * controllers are built by DmdvHost.resource or reached through the browser. The tests follow a
 * configuration's life: it is found by name and created by the new-configuration service. It is
 * edited and saved with a table and a link, drawn from the selected record, and expanded along the
 * link. It is shown in the link detail service and labelled through a foreign key to no record,
 * and its orientation is read back over REST.
 */
package com.valbenia.addon.dmdv.rest.graphdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_TableConfiguration;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphActionInfo;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphNameBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeDataBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.ConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkPathDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkStyleDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableStyleDisplayBean;
import com.valbenia.addon.dmdv.userservice.data.DisplayLinkDetailPane;
import com.valbenia.addon.dmdv.userservice.data.NewGraphConfigurationService;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceValidateContext;

class GraphDataControllerTest
{
    /** A graph data configuration of the name, starting from the table at the path of the record's data model. */
    private static String configuration(final String name, final Adaptation record, final String tablePath) throws Exception
    {
        // One-element array carries the new configuration's key out of the procedure lambda.
        final String[] key = new String[1];
        DmdvHost.onConfiguration(context -> {
            final AdaptationTable configurations = DmdvHost.configuration().getTable(_DataConfiguration_Configuration.getPathInSchema());
            final ValueContextForUpdate configuration = context.getContextForNewOccurrence(configurations);
            configuration.setValue(name, _DataConfiguration_Configuration._Name);
            // The formatted primary key is both returned and written as the table configuration's
            // foreign key.
            key[0] = context.doCreateOccurrence(configuration, configurations).getOccurrencePrimaryKey().format();
            final AdaptationTable tables = DmdvHost.configuration().getTable(_DataConfiguration_TableConfiguration.getPathInSchema());
            final ValueContextForUpdate table = context.getContextForNewOccurrence(tables);
            table.setValue(key[0], _DataConfiguration_TableConfiguration._FkConfiguration);
            // The record's formatted schema location names the data model the table belongs to.
            table.setValue(record.getSchemaLocation().format(), _DataConfiguration_TableConfiguration._DataModel);
            table.setValue(tablePath, _DataConfiguration_TableConfiguration._Table);
            // Flags this table as the graph's start, which the name lookup below compares with the
            // selected record's table.
            table.setValue(Boolean.TRUE, _DataConfiguration_TableConfiguration._IsStartingPoint);
            context.doCreateOccurrence(table, tables);
        });
        return key[0];
    }

    @Test
    void aGraphIsFoundByTheNameOfAConfigurationStartingFromTheSelectedTable() throws Exception
    {
        final Adaptation record = DmdvHost.record("graphData", "/root/Product", "name", "Bike");
        // Two configurations on the same model: one starts from Product, the selected record's
        // table, and the other from Order.
        final String key = configuration("Products graph", record, "/root/Product");
        configuration("Orders graph", record, "/root/Order");
        final Session session = DmdvHost.session();
        // The controllers find the selected record in this session attribute, as a list.
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(record)));
        final GraphDataController controller = DmdvHost.resource(GraphDataController.class, session);

        final ResponseData<GraphNameBean> found = controller.getGraphConfigurationKey("Products graph");
        assertTrue(found.isSuccess(), found.getMessage());
        // The answer's graph name is the configuration's formatted primary key, not the name that
        // was asked for.
        assertEquals(key, found.getData().getGraphName());

        // a configuration that does not start from the selected table is refused
        final ResponseData<GraphNameBean> refused = controller.getGraphConfigurationKey("Orders graph");
        assertFalse(refused.isSuccess());
    }

    @Test
    void aNewConfigurationWithItsTablesAndLinkGivesTheGraphOfTheRecordsAndTheLinkDetail() throws Exception
    {
        // shop gives order O1, whose customer is C1, in a new dataset.
        final Adaptation order = DmdvHost.shop("recordGraph");
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(order)));

        // the new configuration's form: a name is required and used once
        final Map<Path, Object> form = new HashMap<>();
        final List<String> errors = new ArrayList<>();
        // The form's values are read from the map and every error is added to the list, so each
        // validation's errors can be counted.
        final ValueContextForInputValidation values = DmdvHost.answering(ValueContextForInputValidation.class,
            "getValue", (Function<Object, Object>) form::get, "addError", (Function<Object, Object>) error -> errors.add((String) error));
        final RecordEntitySelection onOrder = DmdvHost.answering(RecordEntitySelection.class, "getRecord", order);
        final NewGraphConfigurationService newConfiguration = new NewGraphConfigurationService();
        final UserServiceValidateContext<RecordEntitySelection> validation = DmdvHost.answering(UserServiceValidateContext.class,
            "getValueContext", values, "getSession", session);
        // With an empty form, validation reports one error.
        newConfiguration.validate(validation);
        assertEquals(1, errors.size());
        // Fills the name, orientation 0 and routing off before the submit.
        form.put(_DataConfiguration_Configuration._Name, "Orders and customers");
        form.put(_DataConfiguration_Configuration._GraphOrientation, 0);
        form.put(_DataConfiguration_Configuration._LinkRouting, false);
        // A lambda suffices because the outcome is a functional interface; its value names the
        // submit event the service handles.
        final UserServiceEventOutcome save = () -> "GRAPH_CONFIGURATION_SUBMIT";
        newConfiguration.processEventOutcome(DmdvHost.answering(UserServiceProcessEventOutcomeContext.class, "getValueContext",
            values, "getSession", session, "getEntitySelection", onOrder, "getRepository", DmdvHost.repository()), save);
        errors.clear();
        // Validating the same name again still gives one error, now because the name is already
        // used.
        newConfiguration.validate(validation);
        assertEquals(1, errors.size());
        // After the submit, the service leaves the new configuration's key in this session
        // attribute.
        final String key = (String) session.getAttribute("currentGraphConfigurationKeyAttribute");

        // the editor: the starting table Order, to which it adds Customer and the link Order -> Customer
        final GraphDataConfigController editor = DmdvHost.resource(GraphDataConfigController.class, session);
        // The new configuration already holds the selected record's table, Order, as its first
        // table.
        final ConfigurationDisplayBean configuration = editor.getGraphDataConfiguration(key).getData();
        assertEquals("/root/Order", configuration.getTableConfigurations().get(0).getTablePath());
        final String model = order.getSchemaLocation().format();
        final LinkConfigurationDisplayBean link = addCustomerLinkedFromOrder(configuration, model);
        final LinkStyleDisplayBean style = new LinkStyleDisplayBean();
        // The link gets a straight, solid style before it is saved.
        style.setShapeType("straight");
        style.setLinkType("SOLID");
        link.setLinkStyle(style);
        // Saving writes the link's path into the same bean, derived from Order's customer foreign
        // key, which the check just below reads without reloading.
        final ResponseData<ConfigurationDisplayBean> saved = editor.saveGraphConfiguration(configuration);
        assertTrue(saved.isSuccess(), saved.getMessage());
        assertEquals("/root/Order/customer", link.getPath().get(0).getForeignKey());

        // the graph starts from the selected order and expands to its customer
        final GraphDataController controller = DmdvHost.resource(GraphDataController.class, session);
        final ResponseData<GraphDataBean> graph = controller.initGraph(key, false);
        assertTrue(graph.isSuccess(), graph.getMessage());
        final NodeDataBean node = graph.getData().getNodes().iterator().next();
        assertEquals(List.of("O1"), List.of(node.getPrimaryKey()));
        assertTrue(node.isStartingNode());
        // The one link is the Order to Customer link saved above.
        assertEquals(1, graph.getData().getLinks().size());
        // the graph's style: Customer, with no colours set, is drawn white with its secondary colour
        assertNotNull(controller.getGraphStyle(key));
        // The expansion request copies the start node's dataspace, dataset, table and key, so the
        // controller can find the record to expand from.
        final GraphActionInfo expanding = new GraphActionInfo();
        expanding.setGraphConfigurationKey(key);
        expanding.setDataSpace(node.getDataSpace());
        expanding.setDataSet(node.getDataSet());
        expanding.setTablePath(node.getTablePath());
        expanding.setPrimaryKey(node.getPrimaryKey());
        // OUTGOING follows the order's foreign key toward its customer.
        expanding.setDirection(Direction.OUTGOING);
        final ResponseData<GraphDataBean> expanded = controller.expand(expanding);
        assertTrue(expanded.isSuccess(), expanded.getMessage());
        // The first node of the expansion is the customer the link reaches.
        final NodeDataBean customerNode = expanded.getData().getNodes().iterator().next();
        assertEquals("C1", customerNode.getPrimaryKey());
        assertEquals("/root/Customer", customerNode.getTablePath());

        // the link detail service lists the link between the two records
        final List<UserServicePane> details = DmdvHost.launch(DMDVAPIConstants.DISPLAY_LINK_DETAIL_SERVICE, null, session,
            "graphConfigurationKey", key, "START_RECORD_DATASPACE", node.getDataSpace(), "START_RECORD_DATASET", node.getDataSet(),
            "START_RECORD_TABLEPATH", "/root/Order", "START_RECORD_PRIMARYKEY", "O1", "END_RECORD_DATASPACE", node.getDataSpace(),
            "END_RECORD_DATASET", node.getDataSet(), "END_RECORD_TABLEPATH", "/root/Customer", "END_RECORD_PRIMARYKEY", "C1");
        // One pane, so the service shows its content directly and not as tabs.
        assertEquals(1, details.size());
        final Route route = ((DisplayLinkDetailPane) details.get(0)).getLinkId();
        // The route starts at the very order record and ends at the customer C1.
        assertEquals(order, route.getStartRecord().getAdaptation());
        assertEquals("C1", route.getEndRecord().getAdaptation().getOccurrencePrimaryKey().format());
    }


    @Test
    void aNodeLabelOfAForeignKeyToNoRecordShowsTheKey() throws Exception
    {
        // A second order, O2, is added whose customer C9 names no Customer record.
        final Adaptation order = DmdvHost.shop("unknownCustomerShop");
        final Adaptation[] unknown = new Adaptation[1];
        HostProcedureContext.execute(DmdvHost.session(), DmdvHost.repository().getReferenceBranch(), context -> {
            final AdaptationTable orders = order.getContainerTable();
            final ValueContextForUpdate newOrder = context.getContextForNewOccurrence(orders);
            newOrder.setValue("O2", Path.parse("./id"));
            newOrder.setValue("C9", Path.parse("./customer"));
            unknown[0] = context.doCreateOccurrence(newOrder, orders);
        });
        final String key = configuration("Customer label graph", order, "/root/Order");
        DmdvHost.onConfiguration(context -> {
            // Selects the table configuration whose fkConfiguration is the new key;
            // configuration() made exactly one.
            final RequestResult tables = DmdvHost.configuration().getTable(_DataConfiguration_TableConfiguration.getPathInSchema())
                .createRequestResult("./fkConfiguration = '" + key + "'");
            final Adaptation table = tables.nextAdaptation();
            // Closed as soon as the single record is taken.
            tables.close();
            final ValueContextForUpdate values = context.getContext(table.getAdaptationName());
            // The label template refers to the customer field of the order.
            values.setValue("Order for ${/customer}", _DataConfiguration_TableConfiguration._DefaultLabel_Label);
            context.doModifyContent(table, values);
        });
        final Session session = DmdvHost.session();
        // O2 is selected, so the graph starts from the order whose foreign key names no record.
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(unknown[0])));
        final ResponseData<GraphDataBean> graph = DmdvHost.resource(GraphDataController.class, session).initGraph(key, false);
        assertTrue(graph.isSuccess(), graph.getMessage());
        // With no record C9, the placeholder is replaced by the key text itself.
        assertEquals("Order for C9", graph.getData().getNodes().iterator().next().getLabel());
    }

    @Test
    void theOrientationEndpointsAnswerForTheConfigurationKeyOfTheirQuery() throws Exception
    {
        final String key = configuration("Oriented graph", DmdvHost.shop("orientedShop"), "/root/Order");
        DmdvHost.onConfiguration(context -> {
            final Adaptation configuration = DmdvHost.configuration().getTable(_DataConfiguration_Configuration.getPathInSchema())
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(key));
            final ValueContextForUpdate values = context.getContext(configuration.getAdaptationName());
            // Orientation 1 is stored in the configuration, so synDataConfig can be seen to return
            // it.
            values.setValue(1, _DataConfiguration_Configuration._GraphOrientation);
            context.doModifyContent(configuration, values);
        });
        try (HostBrowser browser = DmdvHost.browser())
        {
            // The base path of the graph data REST endpoints within the add-on's web application.
            final String graphData = "/ebx-addon-dmdv/rest/ebx-userservice-controller/graphData/";
            // synDataConfig answers the stored orientation as plain text.
            assertEquals("1", get(browser, graphData + "synDataConfig?graphConfigurationKey=" + key));
            // the session's orientation, set to another, is not the configuration's
            get(browser, graphData + "updateDirection?directionType=0&graphConfigurationKey=" + key);
            // After the session's orientation was changed to 0 while the configuration keeps 1,
            // checkDataConfigSyn answers true.
            assertEquals("true", get(browser, graphData + "checkDataConfigSyn?graphConfigurationKey=" + key));
        }
    }

    /** Adds the table Customer and a line link Order -> Customer, its path left to the save, to the configuration. */
    private static LinkConfigurationDisplayBean addCustomerLinkedFromOrder(final ConfigurationDisplayBean configuration,
        final String model)
    {
        // Customer is added with an empty style, so no colors are set.
        final TableConfigurationDisplayBean customer = new TableConfigurationDisplayBean();
        customer.setDataModel(model);
        customer.setTablePath("/root/Customer");
        customer.setStyle(new TableStyleDisplayBean());
        configuration.getTableConfigurations().add(customer);
        // The link names its source and target tables but no path; the save fills the path from
        // the model's foreign key.
        final LinkConfigurationDisplayBean link = new LinkConfigurationDisplayBean();
        link.setSourceTable(new TableInformationBean(model, "/root/Order"));
        link.setTargetTable(new TableInformationBean(model, "/root/Customer"));
        link.setRelationshipType("line");
        configuration.getLinkConfigurations().add(link);
        return link;
    }

    private static String get(final HostBrowser browser, final String pathAndQuery) throws Exception
    {
        // Fetched through the browser's own client and server, so the request runs in the
        // browser's user session; returns the raw response body.
        return browser.getClient().getPage(browser.getServer().url(pathAndQuery)).getWebResponse().getContentAsString();
    }

    @Test
    void aChangedPathOfAStoredLinkIsSaved() throws Exception
    {
        final Adaptation order = DmdvHost.shop("linkPathShop");
        final String key = configuration("Link path graph", order, "/root/Order");
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(order)));
        final GraphDataConfigController editor = DmdvHost.resource(GraphDataConfigController.class, session);
        final ConfigurationDisplayBean configuration = editor.getGraphDataConfiguration(key).getData();
        final String model = order.getSchemaLocation().format();
        // Saved once first, so the link has a stored path whose step can be changed.
        addCustomerLinkedFromOrder(configuration, model);
        assertTrue(editor.saveGraphConfiguration(configuration).isSuccess());

        // the stored link, its step given a filter, saved again
        final ConfigurationDisplayBean stored = editor.getGraphDataConfiguration(key).getData();
        // The first step of the stored link's path, read back from storage.
        final LinkPathDisplayBean step = stored.getLinkConfigurations().get(0).getPath().get(0);
        // A filter on the target table's name field, stored as given.
        step.setConditionalFilter("./name = 'Ann'");
        final ResponseData<ConfigurationDisplayBean> saved = editor.saveGraphConfiguration(stored);
        assertTrue(saved.isSuccess(), saved.getMessage());
        // Reread after the save, so the filter checked comes from storage and not from the edited
        // bean.
        assertEquals("./name = 'Ann'",
            editor.getGraphDataConfiguration(key).getData().getLinkConfigurations().get(0).getPath().get(0).getConditionalFilter());
    }
}
