/*
 * Stores the current graph template as a session attribute keyed by the schema location string,
 * and builds the default template from configuration.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelTemplateService;
import com.valbenia.service.Session;

public final class GraphModelTemplateServiceImpl implements GraphModelTemplateService {

    @Override
    public GraphModelTemplateBean getCurrentTemplate(final String schemaLocation,
            final Session session) {
        return (GraphModelTemplateBean) session.getAttribute(schemaLocation);
    }

    @Override
    public void saveTemplate(final GraphModelTemplateBean templateParam,
            final String schemaLocation, final Session session) {
        final GraphModelTemplateBean currentTemplate =
                (GraphModelTemplateBean) session.getAttribute(schemaLocation);

        // Once a stored template carries the from-saved-graph flag, the replacement gets it too,
        // so saving through this method never clears it.
        if (currentTemplate != null && currentTemplate.isFromSavedGraph()) {
            templateParam.setFromSavedGraph(true);
        }

        session.setAttribute(schemaLocation, templateParam);
    }

    @Override
    public GraphModelTemplateBean getDefaultTemplate() {
        return ConfigUtils.generateDefaultGraphTemplate();
    }

}
