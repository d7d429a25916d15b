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
import com.valbenia.addon.dmdv.model.incremental.uibean.RecordBean;
import com.valbenia.service.Session;

class IncrementalGraphControllerTest
{
    @Test
    void theFirstGraphShowsTheSelectedRecord() throws Exception
    {
        final Adaptation record = DmdvHost.record("incremental", "/root/Product", "name", "Bike");
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(record)));
        final ResponseData<IncrementalGraphBean> graph = DmdvHost.resource(IncrementalGraphController.class, session)
            .getIncrementalGraphDisplay();
        assertTrue(graph.isSuccess(), graph.getMessage());
        assertEquals(1, graph.getData().getRecords().size());
        final RecordBean node = graph.getData().getRecords().get(0);
        assertEquals(record.getOccurrencePrimaryKey().format(), node.getPrimaryKey());
        assertEquals("/root/Product", node.getTable().getTablePath());
    }

    @Test
    void withoutASelectedRecordTheGraphAnswersAFailure()
    {
        final ResponseData<IncrementalGraphBean> graph = DmdvHost
            .resource(IncrementalGraphController.class, DmdvHost.session()).getIncrementalGraphDisplay();
        assertFalse(graph.isSuccess());
        assertNull(graph.getData());
    }
}
