/*
 * Checks that a template saved through the template controller becomes the current template of the
 * session's data model and of no other. The current dataset is set in the session before the
 * controller is built. The default template is fetched, changed, saved and read back as the
 * current one. A second session on another dataset still has no template.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.service.Session;

class GraphModelTemplateControllerImplTest
{
    @Test
    void aSavedTemplateIsTheCurrentOneOfItsDataModel() throws Exception
    {
        final Session session = DmdvHost.session();
        session.setAttribute(SessionContextUtil.CURRENT_ADAPTATION_SESSION_ATTRIBUTE,
            DmdvHost.record("templated", "/root/Product", "name", "Bike").getContainer());
        final GraphModelTemplateControllerImpl controller = DmdvHost.resource(GraphModelTemplateControllerImpl.class, session);
        // Before any save the data model has no current template, so the response carries null
        // data.
        assertNull(controller.getCurrentTemplate().getData());

        final GraphModelTemplateBean template = controller.getDefaultTemplate().getData();
        assertEquals("#FF0000", template.getHoverColor());
        // Only the hover color is changed, from the default #FF0000 to #123456, so the saved value
        // can be told apart from the default.
        template.setHoverColor("#123456");
        assertTrue(controller.saveTemplate(template));
        assertEquals("#123456", controller.getCurrentTemplate().getData().getHoverColor());

        // another data model keeps no template
        final Session other = DmdvHost.session();
        other.setAttribute(SessionContextUtil.CURRENT_ADAPTATION_SESSION_ATTRIBUTE,
            DmdvHost.record("untemplated", "/root/Product", "name", "Car").getContainer());
        assertNull(DmdvHost.resource(GraphModelTemplateControllerImpl.class, other).getCurrentTemplate().getData());
    }
}
