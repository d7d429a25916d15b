/*
 * Checks the add-on's public entry points once DmdvHost has started it. The factory must be bound
 * to the started repository and must refuse a second init. The data access API must point to the
 * configuration dataset and its default template record. The default graph model template must
 * take its colors and display options from that record.
 */
package com.valbenia.addon.dmdv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplate;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplateFactory;
import com.valbenia.host.HostRepository;

/** The public API for customer code, as the registration class initializes it at the repository start. */
class DMDVPublicApiTest
{
    @Test
    void theFactoryIsBoundToTheRepositoryOnce()
    {
        // DmdvHost.repository() is evaluated first, so the add-on is started before the factory is
        // asked for its repository.
        assertSame(DmdvHost.repository(), DMDVFactory.getInstance().getRepository());
        // A second init, even on a new repository, must throw and leave the first binding in
        // place, as the check two lines below confirms.
        final IllegalStateException refused = assertThrows(IllegalStateException.class,
            () -> DMDVFactoryBridge.init(new HostRepository()));
        assertEquals("Already initialized.", refused.getMessage());
        assertSame(DmdvHost.repository(), DMDVFactory.getInstance().getRepository());
    }

    @Test
    void theDefaultTemplateRecordIsTheOneImportedAtTheStart()
    {
        // Both sides come from the same started host, so the API's dataset must be the very
        // instance the start created.
        assertSame(DmdvHost.configuration(), DataAccessAPI.getInstance().getDatasetConfig());
        final Adaptation template = DataAccessAPI.getInstance().getDefaultGraphTemplateRecord();
        assertNotNull(template);
        assertEquals(DMDVAPIConstants.GRAPH_MODEL_TEMPLATE_DEFAULT_RECORD_UUID,
            template.getString(DMDVConfigurationPaths._DataModelConfiguration_Templates._Uuid));
    }

    @Test
    void theDefaultGraphModelTemplateIsReadFromTheDefaultRecord()
    {
        // Called only for its effect: it starts the add-on, so the factory below has a default
        // template record to read.
        DmdvHost.repository();
        final GraphModelTemplate template = GraphModelTemplateFactory.getInstance().getDefaultGraphModelTemplate();
        // Each getter reads one style group of the record: table, tooltip, link and
        // synchronization colors, then the hover color.
        assertEquals("#C5E3FD", template.getTableStyle().getBackgroundColor());
        assertEquals("#606060", template.getTooltipStyle().getBackgroundColor());
        assertEquals("#A6AAA9", template.getLinkStyle().getColor());
        assertEquals("#0000FF", template.getSynchronizationStyle().getUpdateColor());
        assertEquals("#FF0000", template.getHoverColor());
        // the record names no display option: all are off (the built-in template shows cardinalities)
        assertFalse(template.getDisplayOptions().isCardinalityOnLinksDisplayed());
        assertFalse(template.getDisplayOptions().isLabelOnLinksDisplayed());
    }
}
