/*
 * Supplies the Excel-export variant of the table mapping step. The constructor passes the step
 * context and export service handler up to TableMappingStep. Each override answers one hook of
 * that parent with an export-specific value: the execute button label, the object key, the save
 * and update confirmation texts, and the error texts for a deleted source or target table and for
 * an empty mapping tab.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.TableMappingStep;
import com.valbenia.userservice.ObjectKey;

final class ExportExcelMappingStep extends TableMappingStep
{

    ExportExcelMappingStep(TableStepContext stepContext, ExportExcelServiceHandler serviceHandler)
    {
        // The class keeps no fields of its own, so handing both arguments to the parent is all the
        // setup it needs.
        super(stepContext, serviceHandler);
    }

    @Override
    protected UserMessage getExecuteButtonLabel()
    {
        return DintInfoMessages.get_Dint_Service_Button_Export();
    }

    @Override
    protected ObjectKey getObjectKey()
    {
        return UserServiceConstant.EXPORT_EXCEL_OBJECTKEY;
    }

    @Override
    protected UserMessage getSaveConfirmMessage()
    {
        return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave();
    }

    @Override
    protected UserMessage getUpdateConfirmMessage()
    {
        return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange();
    }

    @Override
    protected UserMessage getSourceOrTargetDeletedMessage()
    {
        return DintErrorMessages.get_Dint_Service_Export_SourceOrTargetTableDeleted();
    }

    @Override
    protected UserMessage getEmptyMappingTabMessage()
    {
        return DintErrorMessages.get_Dint_Service_Export_EmptyMappingTab();
    }
}
