/*
 * Generation model controller fixed to the CSV application type; all request parsing comes from
 * GenerationModelController.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Controller for generate CSV Service.
 */
public final class GenerationCSVController extends GenerationModelController
{

    @Override
    protected ApplicationType getApplicationType()
    {
        return ApplicationType.CSV;
    }

}
