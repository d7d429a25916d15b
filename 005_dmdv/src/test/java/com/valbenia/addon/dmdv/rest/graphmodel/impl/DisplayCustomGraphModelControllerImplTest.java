/*
 * Checks that the custom-diagram controller lists only the custom diagrams whose configuration is
 * shown in datasets. The test first writes two configuration records through
 * DmdvHost.onConfiguration, and both name the nested factory as their data source. It then reads
 * the list from a controller that DmdvHost.resource builds over a fresh session. The records are
 * written before the controller is asked, so the list can see them.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Configuration;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.model.extension.CustomGraphModelFactory;
import com.valbenia.addon.dmdv.model.extension.Diagram;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplate;
import com.valbenia.service.ValueContextForUpdate;

class DisplayCustomGraphModelControllerImplTest
{
    /** The customer's class that builds the custom diagrams. */
    public static final class Diagrams implements CustomGraphModelFactory
    {
        /**
         * An empty diagram and a null template are enough here, since the test checks only the
         * names that are listed.
         */
        @Override
        public Diagram build()
        {
            return new Diagram();
        }

        @Override
        public GraphModelTemplate getGraphModelTemplate()
        {
            return null;
        }
    }

    @Test
    void theCustomDiagramsShownInDatasetsAreListed() throws Exception
    {
        DmdvHost.onConfiguration(context -> {
            final AdaptationTable configurations = DmdvHost.configuration()
                .getTable(_DataModelConfiguration_Configuration.getPathInSchema());
            // Each row pairs a diagram name with its display-in-dataset flag; only the first row,
            // whose flag is true, is expected back in the list.
            final Object[][] diagrams = { { "Custom diagram", true }, { "Hidden custom diagram", false } };
            for (final Object[] diagram : diagrams)
            {
                final ValueContextForUpdate configuration = context.getContextForNewOccurrence(configurations);
                configuration.setValue(diagram[0], _DataModelConfiguration_Configuration._Name);
                // the graph type is true for a diagram of a data model, false for a custom one
                configuration.setValue(false, _DataModelConfiguration_Configuration._GraphType);
                // The data source holds the nested factory's class name as text rather than an
                // instance of it.
                configuration.setValue(Diagrams.class.getName(), _DataModelConfiguration_Configuration._DataSource);
                configuration.setValue(diagram[1], _DataModelConfiguration_Configuration._DisplayIndataset);
                context.doCreateOccurrence(configuration, configurations);
            }
        });
        // Both records share the same graph type and data source, so the false display flag alone
        // is what keeps the hidden diagram out of the list.
        assertEquals(List.of("Custom diagram"), DmdvHost
            .resource(DisplayCustomGraphModelControllerImpl.class, DmdvHost.session()).getSelectCustomGraphModel());
    }
}
