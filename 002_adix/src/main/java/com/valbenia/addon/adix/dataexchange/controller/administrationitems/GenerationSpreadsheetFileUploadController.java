/*
 * File upload generation controller that fixes the application type to EXCEL; error handling and
 * the upload service come from GenerationFileUploadController.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Controller for generate spreadsheet model from uploading file.
 */
public final class GenerationSpreadsheetFileUploadController extends GenerationFileUploadController
{

    @Override
    protected ApplicationType getApplicationType()
    {
        return ApplicationType.EXCEL;
    }

}
