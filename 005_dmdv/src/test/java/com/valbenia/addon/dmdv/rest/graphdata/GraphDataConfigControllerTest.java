/*
 * Builds GraphDataConfigController through DmdvHost.resource with a system session whose
 * attributes tell it what the user selected, then calls its methods directly. The starting table
 * comes from the selected record, and the caller kind from the current dataset. The image picker
 * answers with an error while its licence is missing.
 */
package com.valbenia.addon.dmdv.rest.graphdata;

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
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.DAMAImagesBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableConfigurationDisplayBean;
import com.valbenia.service.Session;

class GraphDataConfigControllerTest
{
    private static Session sessionOn(final Adaptation record)
    {
        final Session session = DmdvHost.session();
        // The selection attribute holds a list; here it is a one-record ArrayList.
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(record)));
        return session;
    }

    @Test
    void theEditorStartsFromTheSelectedTable() throws Exception
    {
        final Adaptation record = DmdvHost.record("configStart", "/root/Product", "name", "Bike");
        final ResponseData<TableConfigurationDisplayBean> start = DmdvHost
            .resource(GraphDataConfigController.class, sessionOn(record)).getStartingTableInfo();
        assertTrue(start.isSuccess());
        // Both the table path and the data model come from the selected record's own table and
        // schema location.
        assertEquals("/root/Product", start.getData().getTablePath());
        assertEquals(record.getSchemaLocation().format(), start.getData().getDataModel());
    }

    @Test
    void theCallerIsTheAdministrationOnlyInTheConfigurationDataspace() throws Exception
    {
        final Session onData = sessionOn(DmdvHost.record("configCaller", "/root/Product", "name", "Bike"));
        // A session holding only a selected data record gets the answer SERVICE.
        assertEquals("SERVICE", DmdvHost.resource(GraphDataConfigController.class, onData).getCaller().getData());
        final Session onConfiguration = DmdvHost.session();
        // Setting the current dataset to the configuration dataset turns the answer into ADMIN; no
        // record selection is needed.
        onConfiguration.setAttribute(SessionContextUtil.CURRENT_ADAPTATION_SESSION_ATTRIBUTE, DmdvHost.configuration());
        assertEquals("ADMIN", DmdvHost.resource(GraphDataConfigController.class, onConfiguration).getCaller().getData());
    }

    @Test
    void theImagePickerAnswersDamaNotActivatedWithoutItsLicence()
    {
        final Session session = DmdvHost.session();
        final ResponseData<DAMAImagesBean> images = DmdvHost.resource(GraphDataConfigController.class, session).getImages();
        assertFalse(images.isSuccess());
        // Formatted in the session's locale, so the comparison holds whatever that locale is.
        assertEquals(DMDVErrorMessages.get_Graph_Dama_Is_Not_Actived().formatMessage(session.getLocale()), images.getMessage());
        // A failed answer carries its message and no data.
        assertNull(images.getData());
    }
}
