/*
 * Supplies the CSV export texts and object key to the shared table mapping step. The generic
 * mapping screen therefore shows export wording for its button, confirmations and errors. The
 * class only overrides these hooks; the flow and the decision of when each text is shown stay in
 * TableMappingStep.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.TableMappingStep;
import com.valbenia.userservice.ObjectKey;

final class ExportCSVMappingStep extends TableMappingStep {

    ExportCSVMappingStep(TableStepContext stepContext, ExportCSVServiceHandler serviceHandler) {
        super(stepContext, serviceHandler);
    }

    @Override
    protected UserMessage getExecuteButtonLabel() {
        return DintInfoMessages.get_Dint_Service_Button_Export();
    }

    @Override
    protected ObjectKey getObjectKey() {
        // ExportCSVOptionsComparator reads its values through this same key, so the mapping step
        // and the comparator look at one set of option values; changing the key in only one place
        // would separate them.
        return UserServiceConstant.EXPORT_CSV_OBJECTKEY;
    }

    /**
     * The save and update confirmations differ only in their message key; TableMappingStep decides
     * which of the two is shown.
     */
    @Override
    protected UserMessage getSaveConfirmMessage() {
        return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave();
    }

    @Override
    protected UserMessage getUpdateConfirmMessage() {
        return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange();
    }

    @Override
    protected UserMessage getSourceOrTargetDeletedMessage() {
        return DintErrorMessages.get_Dint_Service_Export_SourceOrTargetTableDeleted();
    }

    @Override
    protected UserMessage getEmptyMappingTabMessage() {
        return DintErrorMessages.get_Dint_Service_Export_EmptyMappingTab();
    }

}
