/*
 * Answers an Ajax request with a select box listing the target applications reachable from a given
 * source application-by-type. doAjaxResponse reads the sourceAppKey parameter and asks the cached
 * interface table for the matching target application-by-type keys. It loads each bean from the
 * cached application-by-type table and writes the HTML built by addSelectBoxTargetApp, followed by
 * a mandatory-target error text.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXApplicationTypeTableReader;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LoadSelectForReportDataMappingAjaxComponent extends UIAjaxComponent {

    @Override
    public void doAjaxResponse(UIAjaxContext ajaxContext) {
        String sourceAppPrimaryKey = ajaxContext.getOptionalRequestParameterValue("sourceAppKey");
        // A missing or empty key is logged, and the response is left empty.
        if (AddonStringUtils.isEmpty(sourceAppPrimaryKey)) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages
                    .get_ReportDataMapping_SourcePrimaryKeyNotExist());
            return;
        }

        Set<String> fkTargetApplicationByTypes =
                getFKTargetApplicationByTypeBySourceApplicationByType(sourceAppPrimaryKey);
        List<DEXApplicationByTypeBean> targetApplications = new ArrayList<>();
        // Take all target apps from cache
        DEXApplicationByTypeTableReader applicationByTypeTableIndex = 
                DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        // Beans are collected in the iteration order of the returned set, which becomes the order
        // of the options.
        for (String fkTargetApplicationByType : fkTargetApplicationByTypes) {
            DEXApplicationByTypeBean targetApplicationByType =
                    applicationByTypeTableIndex.getDEXApplicationByTypeBean(fkTargetApplicationByType);
            targetApplications.add(targetApplicationByType);
        }

        ajaxContext.add(addSelectBoxTargetApp(targetApplications,ajaxContext.getLocale()).toString());

    }

    private Set<String> getFKTargetApplicationByTypeBySourceApplicationByType(String sourceAppByType) {
        // Returns an empty set for null, which yields a select holding only the placeholder
        // option.
        if (sourceAppByType == null) {
            return Collections.emptySet();
        }

        DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        return interfaceTableIndex.getTargetApplicationByTypes(sourceAppByType);
    }

    private StringBuilder addSelectBoxTargetApp(List<DEXApplicationByTypeBean> targetApplications,
            Locale locale) {

        StringBuilder sb = new StringBuilder();
        sb.append("<select style='width: 250px;' name='targetApplication' id ='targetApplication'> ");
        // The placeholder has value -1 and is both selected and disabled, so it shows as the
        // prompt but cannot be picked.
        sb.append("<option value=\"-1\" selected disabled>");
        sb.append(DataExchangeInfoMessages.get_Ui_Label_ReportDataMapping_SelectTargetApplication().formatMessage(locale));
        sb.append("</option>");

        DEXApplicationTableReader applicationTableIndex = 
                DEXCacheFactory.getDEXCache().getApplicationTableReader();
        DEXApplicationTypeTableReader applicationTypeTableIndex = 
                DEXCacheFactory.getDEXCache().getApplicationTypeTableReader();  

        for (DEXApplicationByTypeBean targetApp : targetApplications) {
            DEXApplicationBean application = applicationTableIndex.getDEXApplicationBean(targetApp.getApplication());
            String applicationTypeName = applicationTypeTableIndex.getApplicationTypeName(targetApp.getApplicationType().getValue());
            // Each option's value is the formatted primary key of the application-by-type record,
            // and this is what the form submits as targetApplication.
            sb.append("<option value = \"" + targetApp.getPrimaryKey().format() + "\" ");

            // With exactly one target, that option is also marked selected. In a single select the
            // later selected option wins over the placeholder, so the only target is preselected.
            if (targetApplications.size() == 1) {
                sb.append("selected" );
            }
            sb.append(" >");
            // The label is the universal name passed through formatToSafeHtml, followed by the
            // type name in parentheses. For example, Sales with type ERP shows as Sales (ERP).
            sb.append(AddonStringUtils.formatToSafeHtml(application.getUniversalName()) + " (" + applicationTypeName + ")");
            sb.append("</option>");
        }
        sb.append("</select>");
        // Appends the markup from getHiddenTextError for targetApplicationMandatory, carrying the
        // localized target-is-mandatory message.
        sb.append(DEXUIHelper.getInstance().getHiddenTextError("targetApplicationMandatory",
            DataExchangeErrorMessages.get_Validation_TargetIsMandatory().formatMessage(locale)));
        return sb;
    }
}
