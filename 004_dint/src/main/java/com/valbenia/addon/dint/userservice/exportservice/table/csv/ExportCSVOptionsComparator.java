/*
 * Tells whether the header option now on screen differs from the one saved in the selected user
 * template. It reads the template uuid and the header flag from the CSV export value context, then
 * loads the template and compares its CSV option. With no template selected it reports no change.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.userservice.DataTransferOptionsComparator;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.instance.ValueContext;
import com.valbenia.userservice.UserServiceEventContext;

public final class ExportCSVOptionsComparator implements DataTransferOptionsComparator {

    @Override
    public boolean isStructureOptionsChanged(UserServiceEventContext context) {
        ValueContext valueContext = context.getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY);
        String userTemplateUuid = (String) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
        Boolean firstRowHeader = (Boolean) valueContext.getValue(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH);

        // Without a template there is nothing to compare against, so every header choice counts as
        // unchanged.
        if (userTemplateUuid == null) {
            return false;
        }

        UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);
        CSVOption csvOption = userTemplate.getCsvOption();

        // firstRowHeader is unboxed for this comparison, so a null value in the context throws
        // NullPointerException. Example: the template stores true and the screen shows false, so
        // the method returns true.
        return csvOption.isFirstRowContainHeader() != firstRowHeader;
    }

}
