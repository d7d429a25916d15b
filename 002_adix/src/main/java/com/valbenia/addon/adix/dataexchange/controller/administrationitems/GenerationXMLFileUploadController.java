package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Controller for generate XML model from uploading file.
 */
public final class GenerationXMLFileUploadController extends GenerationFileUploadController
{

    /**
     * Selects XML as the application type for model generation from an uploaded file.
     */
    @Override
    protected ApplicationType getApplicationType()
    {
        return ApplicationType.XML;
    }

}
