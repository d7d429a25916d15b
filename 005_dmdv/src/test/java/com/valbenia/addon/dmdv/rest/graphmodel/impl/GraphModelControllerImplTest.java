package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.host.HostSchemaNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Session;

class GraphModelControllerImplTest
{
    @Test
    void theDiagramOfADatasetShowsItsTablesAndFields() throws Exception
    {
        final Adaptation record = DmdvHost.record("modelled", "/root/Product", "name", "Bike");
        // what the data model declares of the field
        ((HostSchemaNode) record.getContainerTable().getTableNode().getNode(Path.parse("./name")))
            .declareType(SchemaTypeName.XS_STRING);
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(record)));
        final GraphModelControllerImpl controller = DmdvHost.resource(GraphModelControllerImpl.class, session);

        final ResponseData<GraphModelDisplay> diagram = controller.generateGraphModel(new GraphModelGenerateParam());
        assertTrue(diagram.isSuccess(), diagram.getMessage());
        final String model = record.getSchemaLocation().format();
        final Set<String> nodes = diagram.getData().getNodes();
        assertEquals(Set.of(model + ":/root", model + ":/root/Product", model + ":/root/Product/name"), nodes);
        assertEquals(model + ":/root/Product", diagram.getData().getParent(model + ":/root/Product/name"));
        assertTrue(diagram.getData().getLinks().isEmpty());
        // the diagram's template is kept for the data model, and the diagram is centered on the selected table
        assertNotNull(session.getAttribute(model));
        assertEquals(model + ":/root/Product", controller.getRootNode());
        // without a current table the diagram starts from the root
        assertEquals("0", DmdvHost.resource(GraphModelControllerImpl.class, DmdvHost.session()).getRootNode());
    }
}
