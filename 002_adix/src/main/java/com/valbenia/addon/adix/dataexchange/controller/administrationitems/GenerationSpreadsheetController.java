/*
 * Generation model controller that fixes the application type to EXCEL, reusing all request
 * parsing from GenerationModelController.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Controller for generate spreadsheet model.
 */
public final class GenerationSpreadsheetController extends GenerationModelController
{
    @Override
    protected ApplicationType getApplicationType()
    {
        return ApplicationType.EXCEL;
    }
}
