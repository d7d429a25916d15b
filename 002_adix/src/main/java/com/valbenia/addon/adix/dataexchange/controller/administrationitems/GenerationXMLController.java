/*
 * Generation model controller fixed to the XML application type; the form is parsed by
 * GenerationModelController.loadValues.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Controller for generate XML model.
 */
public final class GenerationXMLController extends GenerationModelController
{
    @Override
    protected ApplicationType getApplicationType()
    {
        return ApplicationType.XML;
    }
}
