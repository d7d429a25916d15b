package com.valbenia.addon.dmdv.rest.graphdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_TableConfiguration;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphNameBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeDataBean;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

class GraphDataControllerTest
{
    /** A graph data configuration of the name, starting from the table at the path of the record's data model. */
    private static String configuration(final String name, final Adaptation record, final String tablePath) throws Exception
    {
        final String[] key = new String[1];
        DmdvHost.onConfiguration(context -> {
            final AdaptationTable configurations = DmdvHost.configuration().getTable(_DataConfiguration_Configuration.getPathInSchema());
            final ValueContextForUpdate configuration = context.getContextForNewOccurrence(configurations);
            configuration.setValue(name, _DataConfiguration_Configuration._Name);
            key[0] = context.doCreateOccurrence(configuration, configurations).getOccurrencePrimaryKey().format();
            final AdaptationTable tables = DmdvHost.configuration().getTable(_DataConfiguration_TableConfiguration.getPathInSchema());
            final ValueContextForUpdate table = context.getContextForNewOccurrence(tables);
            table.setValue(key[0], _DataConfiguration_TableConfiguration._FkConfiguration);
            table.setValue(record.getSchemaLocation().format(), _DataConfiguration_TableConfiguration._DataModel);
            table.setValue(tablePath, _DataConfiguration_TableConfiguration._Table);
            table.setValue(Boolean.TRUE, _DataConfiguration_TableConfiguration._IsStartingPoint);
            table.setValue(new ArrayList<>(), _DataConfiguration_TableConfiguration._LocalizedLabel);
            context.doCreateOccurrence(table, tables);
        });
        return key[0];
    }

    @Test
    void aGraphIsFoundByTheNameOfAConfigurationStartingFromTheSelectedTable() throws Exception
    {
        final Adaptation record = DmdvHost.record("graphData", "/root/Product", "name", "Bike");
        final String key = configuration("Products graph", record, "/root/Product");
        configuration("Orders graph", record, "/root/Order");
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(record)));
        final GraphDataController controller = DmdvHost.resource(GraphDataController.class, session);

        final ResponseData<GraphNameBean> found = controller.getGraphConfigurationKey("Products graph");
        assertTrue(found.isSuccess(), found.getMessage());
        assertEquals(key, found.getData().getGraphName());

        // a configuration that does not start from the selected table is refused
        final ResponseData<GraphNameBean> refused = controller.getGraphConfigurationKey("Orders graph");
        assertFalse(refused.isSuccess());
    }

    @Test
    void theGraphOfAConfigurationStartsFromTheSelectedRecord() throws Exception
    {
        final Adaptation record = DmdvHost.record("graphDataInit", "/root/Product", "name", "Bike");
        final String key = configuration("Products init graph", record, "/root/Product");
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(record)));
        final ResponseData<GraphDataBean> graph = DmdvHost.resource(GraphDataController.class, session).initGraph(key, false);
        assertTrue(graph.isSuccess(), graph.getMessage());
        assertEquals(1, graph.getData().getNodes().size());
        final NodeDataBean node = graph.getData().getNodes().iterator().next();
        assertEquals(record.getOccurrencePrimaryKey().format(), node.getPrimaryKey());
        assertEquals("/root/Product", node.getTablePath());
        assertTrue(node.isStartingNode());
        assertTrue(graph.getData().getLinks().isEmpty());
    }
}
