package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Configuration;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.service.ValueContextForUpdate;

class DisplayCustomGraphModelControllerImplTest
{
    @Test
    void theCustomDiagramsShownInDatasetsAreListed() throws Exception
    {
        DmdvHost.onConfiguration(context -> {
            final AdaptationTable configurations = DmdvHost.configuration()
                .getTable(_DataModelConfiguration_Configuration.getPathInSchema());
            final Object[][] diagrams = { { "Custom diagram", false, true }, { "Model diagram", true, true },
                { "Hidden custom diagram", false, false } };
            for (final Object[] diagram : diagrams)
            {
                final ValueContextForUpdate configuration = context.getContextForNewOccurrence(configurations);
                configuration.setValue(diagram[0], _DataModelConfiguration_Configuration._Name);
                // the graph type is true for a diagram of a data model, false for a custom one
                configuration.setValue(diagram[1], _DataModelConfiguration_Configuration._GraphType);
                configuration.setValue(diagram[2], _DataModelConfiguration_Configuration._DisplayIndataset);
                context.doCreateOccurrence(configuration, configurations);
            }
        });
        assertEquals(List.of("Custom diagram"), DmdvHost
            .resource(DisplayCustomGraphModelControllerImpl.class, DmdvHost.session()).getSelectCustomGraphModel());
    }
}
