/*
 * Checks the incremental record graph, which starts from the record selected in the session and
 * grows by expanding records through foreign keys. The first test builds the graph for one
 * selected order and checks its label, its table and its link to the customer. It then expands the
 * customer and finds the link back from the order. The second test shows that a session with no
 * selection gets a failed response with no data.
 */
package com.valbenia.addon.dmdv.rest.incremental;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.incremental.uibean.IncrementalGraphBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.LinkBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.RecordBean;
import com.valbenia.service.Session;

class IncrementalGraphControllerTest
{
    @Test
    void theGraphShowsTheRecordsLabelsAndExpandsThemThroughTheForeignKey() throws Exception
    {
        final Adaptation order = DmdvHost.shop("incremental");
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(order)));
        final IncrementalGraphController controller = DmdvHost.resource(IncrementalGraphController.class, session);

        // the first step: the selected order, labelled, and its link to its customer
        final ResponseData<IncrementalGraphBean> graph = controller.getIncrementalGraphDisplay();
        assertTrue(graph.isSuccess(), graph.getMessage());
        assertEquals(1, graph.getData().getRecords().size());
        final RecordBean node = graph.getData().getRecords().get(0);
        // Records carry their primary key as text, here O1 for the order and C1 for its customer.
        assertEquals("O1", node.getPrimaryKey());
        assertEquals(order.getLabel(session.getLocale()), node.getLabel());
        assertEquals("/root/Order", node.getTable().getTablePath());
        // Links are grouped by the key of the record they are listed under; the order has exactly
        // one, which points to its customer.
        final LinkBean toCustomer = graph.getData().getLinkMap().get(node.getKey()).iterator().next();
        assertEquals("C1", toCustomer.getToRecord().getPrimaryKey());
        assertEquals("/root/Customer", toCustomer.getToRecord().getTable().getTablePath());
        // A link's weight is the path of the foreign key field that makes it, here the customer
        // field of the Order table.
        assertEquals("/root/Order/customer", toCustomer.getWeight());

        // expanding the customer finds the order that refers to it
        final ResponseData<IncrementalGraphBean> expanded = controller.expandGraph(List.of(toCustomer.getToRecord()));
        assertTrue(expanded.isSuccess(), expanded.getMessage());
        final RecordBean customer = expanded.getData().getRecords().get(0);
        assertEquals("C1", customer.getPrimaryKey());
        // Listed under the customer, the link keeps its direction: it still runs from the order O1
        // to the customer C1.
        final LinkBean fromOrder = expanded.getData().getLinkMap().get(customer.getKey()).iterator().next();
        assertEquals("O1", fromOrder.getFromRecord().getPrimaryKey());
        assertEquals("C1", fromOrder.getToRecord().getPrimaryKey());
    }

    @Test
    void withoutASelectedRecordTheGraphAnswersAFailure()
    {
        final ResponseData<IncrementalGraphBean> graph = DmdvHost
            .resource(IncrementalGraphController.class, DmdvHost.session()).getIncrementalGraphDisplay();
        // The failure is reported in the response rather than thrown, and the response carries no
        // graph.
        assertFalse(graph.isSuccess());
        assertNull(graph.getData());
    }
}
