/*
 * Checks that asking the table-selection controller about a data model with no configuration
 * creates one that points to the default graph template. It also checks that the answer then
 * follows the configuration's select-tables flag. The dataset comes from a record's container and
 * is stored as the current adaptation before the controller is built. The configuration is then
 * found by its data model path and updated through DmdvHost.onConfiguration, and a new controller
 * over the same session is asked again.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Configuration;
import com.valbenia.addon.dmdv.DataAccessAPI;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

class GraphModelSelectTableControllerImplTest
{
    @Test
    void theFirstDiagramOfADataModelCreatesItsConfigurationWithTheDefaultTemplate() throws Exception
    {
        final Adaptation dataset = DmdvHost.record("selectTables", "/root/Product", "name", "Bike").getContainer();
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.CURRENT_ADAPTATION_SESSION_ATTRIBUTE, dataset);
        // This first call is what creates the configuration looked up below, and its flag starts
        // out false.
        assertFalse(DmdvHost.resource(GraphModelSelectTableControllerImpl.class, session).hasSelectDisplayTables());

        // The lookup matches the configuration's data model field against the dataset's schema
        // location, formatted as text.
        final Adaptation configuration = DmdvHost.configuration()
            .getTable(_DataModelConfiguration_Configuration.getPathInSchema())
            .lookupFirstRecordMatchingPredicate("./dataModel/dataModel = '" + dataset.getSchemaLocation().format() + "'");
        // The templates field stores the default template record's primary key in its formatted
        // form.
        assertEquals(DataAccessAPI.getInstance().getDefaultGraphTemplateRecord().getOccurrencePrimaryKey().format(),
            configuration.getString(_DataModelConfiguration_Configuration._Templates));

        // once the configuration selects the tables to display, the diagram offers the selection
        DmdvHost.onConfiguration(context -> {
            final ValueContextForUpdate values = context.getContext(configuration.getAdaptationName());
            values.setValue(Boolean.TRUE, _DataModelConfiguration_Configuration._SelectTableToDisplay);
            context.doModifyContent(configuration, values);
        });
        // The same session is reused, so this controller sees the same current dataset and now
        // reports true.
        assertTrue(DmdvHost.resource(GraphModelSelectTableControllerImpl.class, session).hasSelectDisplayTables());
    }
}
