/*
 * Exercises the data-model diagram controller in two ways: generating a diagram from a selected
 * record, and reading the caller settings passed as specific session parameters. In the first test
 * the selected record is put in the session before the controller is built, and then the diagram
 * is generated. Its nodes, parent relations and single link are checked against keys formed from
 * the data model location. Finally the root node is compared between that session and a session
 * with no selection.
 */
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
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.service.Session;

class GraphModelControllerImplTest
{
    @Test
    void theDiagramOfADataModelDrawsItsTablesFieldsAndForeignKeyLink() throws Exception
    {
        final Adaptation order = DmdvHost.shop("modelled");
        final Session session = DmdvHost.session();
        // The selection is stored as a list holding the one order record.
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(order)));
        final GraphModelControllerImpl controller = DmdvHost.resource(GraphModelControllerImpl.class, session);

        final ResponseData<GraphModelDisplay> diagram = controller.generateGraphModel(new GraphModelGenerateParam());
        assertTrue(diagram.isSuccess(), diagram.getMessage());
        // Node keys are the data model location, a colon, then the schema path; for example, the
        // Order table's foreign key field becomes this prefix followed by /Order/customer.
        final String model = order.getSchemaLocation().format() + ":/root";
        final GraphModelDisplay display = diagram.getData();
        assertTrue(display.getNodes().containsAll(Set.of(model + "/Customer", model + "/Customer/name", model + "/Order",
            model + "/Order/customer")), display.getNodes().toString());
        // Fields hang under their table node, so the customer field's parent is the Order table
        // node.
        assertEquals(model + "/Order", display.getParent(model + "/Order/customer"));
        // the foreign key Order/customer is drawn as the link Order -> Customer
        assertEquals(1, display.getLinks().size());
        final String link = display.getLinks().iterator().next();
        // The link runs from the table holding the foreign key to the table it points to, and it
        // is labelled with the field name.
        assertEquals(model + "/Order", display.getStartNodeKey(link));
        assertEquals(model + "/Customer", display.getEndNodeKey(link));
        assertEquals("customer", display.getLinkLabel(link));
        // the diagram's template is kept for the data model, and the diagram is centered on the selected table
        assertNotNull(session.getAttribute(order.getSchemaLocation().format()));
        assertEquals(model + "/Order", controller.getRootNode());
        // without a current table the diagram starts from the root
        assertEquals("0", DmdvHost.resource(GraphModelControllerImpl.class, DmdvHost.session()).getRootNode());
    }

    @Test
    void aDiagramOpenedThroughTheApiShowsTheCloseButtonItsSpecDisplays() throws Exception
    {
        final Session session = DmdvHost.session();
        // the parameters GraphModelHttpManagerComponentUtils adds for a spec of the default: close button displayed
        AddonWebComponentUtils.addSpecificParameters(session, "isCallFromAPI", "true");
        AddonWebComponentUtils.addSpecificParameters(session, "hideCloseButton", "true");
        // The parameters are added before the controller is built, and the caller is read from it
        // afterwards; with both set, the close button is still expected to be displayed.
        assertTrue(DmdvHost.resource(GraphModelControllerImpl.class, session).getCaller().isCloseButtonDisplayed());
    }
}
