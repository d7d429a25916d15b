/*
 * Walks a user through saving, listing and opening diagrams, and checks that a diagram name can be
 * used only once per owner. A session for a named user gets the selected order, and the
 * table-selection controller is asked first so the model's configuration exists. The generated
 * diagram is then saved twice under two names. The saved list is keyed by label, and one entry is
 * read back through hasSynchronization and opened with generateSavedGraphModel. Last,
 * checkSaveGraphModel is asked about a taken name and a free one.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.graphmodel.config.SaveGraphResultType;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.LocalizedLabelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphContext;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphInfo;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

class LoadSavedGraphModelControllerImplTest
{
    /**
     * Builds the save request for one diagram: its name, its owner, no shared profiles, a single
     * en_US description made from the name, and the diagram to store, which is null when only the
     * name is checked.
     */
    private static SavedGraphInfo diagram(final String name, final String owner, final GraphModelDisplay display)
    {
        final SavedGraphInfo info = new SavedGraphInfo();
        info.setNewGraphName(name);
        info.setNewOwner(owner);
        info.setSharedProfiles(new ArrayList<>());
        info.setDescriptionValues(List.of(new LocalizedLabelDisplayBean("en_US", name + " of the orders")));
        info.setGraphDisplay(display);
        return info;
    }

    @Test
    void aUserSavesDiagramsListsThemAndOpensOneAndANameIsUsedOnce() throws Exception
    {
        final Adaptation order = DmdvHost.shop("savedDiagrams");
        // A session for a named user is needed, because the owner below is that user's formatted
        // reference.
        final Session session = DmdvHost.repository().createSessionForUser(UserReference.forUser("ann"));
        session.setAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE, new ArrayList<>(List.of(order)));
        // the diagram service first asks whether tables are to be selected, which makes the model's configuration
        DmdvHost.resource(GraphModelSelectTableControllerImpl.class, session).hasSelectDisplayTables();
        final GraphModelDisplay display = DmdvHost.resource(GraphModelControllerImpl.class, session)
            .generateGraphModel(new GraphModelGenerateParam()).getData();
        final LoadSavedGraphModelControllerImpl controller = DmdvHost.resource(LoadSavedGraphModelControllerImpl.class, session);
        final String owner = session.getUserReference().format();

        assertEquals(SaveGraphResultType.SUCCESS, controller.saveGraphModel(diagram("Orders", owner, display)));
        assertEquals(SaveGraphResultType.SUCCESS, controller.saveGraphModel(diagram("Customers", owner, display)));

        final Map<String, SavedGraphBean> saved = new HashMap<>();
        // Beans are keyed by label so the check below does not depend on the order in which saved
        // diagrams are listed.
        controller.loadSavedGraphModels().getData().getSavedGraphs().forEach(bean -> saved.put(bean.getLabel(), bean));
        assertEquals(Set.of("Customers", "Orders"), saved.keySet());
        // The description shown is the en_US value set by the helper, which for this diagram is
        // Orders of the orders.
        assertEquals("Orders of the orders", saved.get("Orders").getDescription());

        // opening one: its stored diagram is read back, then shown
        final GraphModelDisplay stored = controller.hasSynchronization(saved.get("Orders"));
        // The stored diagram matches the generated one in its nodes and still has its single
        // foreign key link.
        assertEquals(display.getNodes(), stored.getNodes());
        assertEquals(1, stored.getLinks().size());
        // The opening context pairs the saved entry with the diagram just read back, and
        // generateSavedGraphModel is called with both.
        final SavedGraphContext opening = new SavedGraphContext();
        opening.setSavedGraphConfig(saved.get("Orders"));
        opening.setGraphDisplay(stored);
        final GraphModelDisplay opened = controller.generateSavedGraphModel(opening);
        assertEquals(display.getNodes(), opened.getNodes());
        assertEquals(display.getLinks().size(), opened.getLinks().size());

        // a name already used by the owner is refused; another is free
        assertTrue(controller.checkSaveGraphModel(diagram(" Orders ", owner, null)));
        assertFalse(controller.checkSaveGraphModel(diagram("Invoices", owner, null)));
    }
}
