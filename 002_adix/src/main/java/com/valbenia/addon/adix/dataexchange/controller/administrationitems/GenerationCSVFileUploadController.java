package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Controller for generate CSV model from uploading file.
 */
public final class GenerationCSVFileUploadController extends GenerationFileUploadController
{
    /**
     * Selects CSV as the application type for model generation from an uploaded file.
     */
    @Override
    protected ApplicationType getApplicationType()
    {
        return ApplicationType.CSV;
    }

}
