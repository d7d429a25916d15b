package com.valbenia.addon.adix.exports.ui;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.common.AdixMappingSpec;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Generates a single mapping screen in Export module.
 */
public final class ExportMappingColumnUI extends UIExportMapping
{
    /**
     * Single-table mapping screen; all state comes from the export context.
     */
    public ExportMappingColumnUI(AdixExportContextState contextState) throws AdixException
    {
        super(contextState);        
    }

    /**
     * Configuration screens reached without the back link reload form data and reset the stored
     * mapping; the back link instead releases pending action and error entries.
     */
    @Override
    protected void checkRequest(HttpServletRequest request) throws AdixException
    {
        // get global permission for export screen
        super.getGlobalPermissionForExportScreen();

        // check the request has exported successful into report screen or not
        super.checkIsModalScreen(request);

        if (super.isConfigurationUI(super.contextState.getCurrentPageType())
            && !super.isBackLink())
        {
            super.getFormHandingByGlobalPermissionConfigurationScreen(request, super.getFormHandling(),

            super.getExportController().getDataAccess());

            // Handling for DEX ExportView
            if (DEXUIHelper.getInstance().isExportViewComponentUIDisplayed(super.contextState.getServiceContext()))
            {
                // Cast holds because the export controller's data access carries export specs.
                ExportDataAccessSpec spec = (ExportDataAccessSpec) super.getExportController().getDataAccess().getDataAccessSpec();
                // The tabular view is only set from the export view for single (non-multi) data
                // access.
                this.setTabularViewFromExportView(spec, !super.getExportController().getDataAccess().isMulti());
            }
            // manage the date time patterns for the export type
            this.addDateTimePattern(super.contextState.getExportType());
                        
            // reset the mapping saved for export
            super.getExportController().getAdixSession().saveMappingForExport(null);
        }
        
        if (super.isBackLink())
        {
            // Leaving by the back link drops the pending action from the session.
            super.getExportController().getAdixSession().releaseSession("action");
            
            // show the pending error message, then release it
            UserMessage errorMessage = super.getExportController().getAdixSession().getErrorMessage();
            if (errorMessage != null)
            {
                // The pending message is always shown as an error, whatever severity it was stored
                // with.
                errorMessage.setSeverity(Severity.ERROR);
                super.contextState.getServiceContext().addMessage(errorMessage);
                // Released once shown, so it appears only once.
                super.getExportController().getAdixSession().releaseSession("error");
            }
        }
    }
    
    @Override
    protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        if (super.isGlobalMappingHidden)
        {
            // display nothing
            return;
        }

        // prepare mapping spec
        AdixMappingSpec spec = new AdixMappingSpec(
            AdixConstants.MAPPING.KEY_SINGLE_TABLE,
            super.getMapping(),
            super.getPreference(),
            new HashMap<String, String>(),
            (super.contextState.getExportType().isCSV() ? ServiceType.CSV_EXPORT : ServiceType.SPREADSHEET_EXPORT),
            super.contextState.getServiceContext(),
            super.getFormHandling());

        // set date format
        if (super.contextState.getExportType().isCSV())
        {
            // Date patterns and their default are only set for CSV exports.
            List<DatePattern> datePatterns = super.getExportController().getDatePatterns();
            spec.setDatePatterns(datePatterns);
            spec.setDefaultPattern(super.getExportController().getDefaultDatePattern(datePatterns, DatePatternType.DATE_PATTERN));
        }

        // set invalid Target Fields
        Set<String> invalidTargetFieldsIndexes = UIHelper.setInvalidTargetFieldsIndexes(super.contextState, super.getMapping());
        spec.setInvalidTargetFieldsIndexes(invalidTargetFieldsIndexes);

        // Print Mapping row
        CommonMappingUIHelper.INSTANCE.printFormRow(writer, spec);

        UIHelper.printJSIgnoredAll(writer, false);

        UIHelper.printJSIgnoredUnmapped(writer, false);

        // print save preferences
        if (super.contextState.isManagePreferenceDisplayed())
        {
            // Save-preference row appears only when preference management is displayed.
            UIHelper.printRowSavePreferences(writer, super.getExportController().getDataAccess().getAdixSession(),
                super.getPreference(), super.getExportController().isUsingExistPrefFile());
        }

        // print Javacript function for checking value preference name or not
        UIHelper.printJSDoValidatePreferenceName(writer);

        // print Javacript for displaying the delete preference option
        UIHelper.printJSDisplayDeletePreferenceOption(writer);

        super.getExportMappingHelper().printRowHiddenPage(writer, "prevAction",
            PageType.IMPORT_SINGLE_TABLE_MAPPING.toString());

        // print Javacript function validating mapping
        this.printJSValidateNotMapping(writer);

        // print function validate ignore column
        super.getExportMappingHelper().printJSIgnoreColumnToggle(writer);

        // print Javacript function for checking already mapping or not
        super.getExportMappingHelper().printJSDoValidateMapping(request, writer, false,
            super.getExportController().getDataAccess().isMulti());

        // print function check checkbox ignore mapping
        super.getExportMappingHelper().printJSDoIgnoreColumn(writer);

        // print Javacript function for trimming text
        super.getExportMappingHelper().printJSTrimFunction(writer);

        // print Java script check value for others simple type
        UIHelper.printJSValidatingEmptyValue(writer);

        // only when CSV
        if (super.getExportController().getDataAccess().isCSV())
        {
            // print Javacript for toggle collapse block of Date Format
            UIHelper.printJSToogleOtherDatePattern(writer);

            // print Javacript for adding new date format
            UIHelper.printJSAddNewPattern(writer);

            // print Javacript for check all new date format
            UIHelper.printJSCheckAllNewDatePattern(writer);
        }

        this.printJSToggleOtherTargetName(writer);

        this.printJSValidateAllOthersInput(writer);

        this.printJSValidateName(request, writer);

        // print JS ignore group
        UIHelper.printJSIgnoreGroup(writer);

        // print JS Javacript function for encoding URL
        UIHelper.printJSEncodingURLFunction(writer);

        // print JS show row information
        UIHelper.printJSShowRowInformation(writer);
        // print Java script disable all field in Mapping Export for Export screen
        if (super.isGlobalMappingReadOnly)
        {
            this.printJSDisableAllFieldForMappingScreen(writer);
        }
        // print Java script enter Preference Name
        if (super.isGlobalMappingReadWrite)
        {
            UIHelper.printJSEnterPreference(writer);
        }
    }

    @Override
    protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec)
    {
        // Print Export Action Button [Back, Export] on Mapping screen
        super.printFormButtonComponent(formSpec, this.contextState.getCurrentPageType(), false);

        super.printFormButtonComponent(formSpec, PageType.EXPORT_EXCEL_SINGLE_TABLE_RESULT, true);
    }

    @Override
    protected void printJSBackScreen(HttpServletRequest request, UIServiceComponentWriter writer)
    {
        // print Javacript when click Back button on Mapping screen
        super.printJSGoBackScreen(writer, this.contextState.getCurrentPageType());
    }

    @Override
    protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        super.printJSExport(writer);
    }

    /**
     * print Javacript to check the rows must be mapped to export
     * 
     * @param writer
     *            UIServiceComponentWriter to write the Javacript into page
     */
    private void printJSValidateNotMapping(UIServiceComponentWriter writer)
    {
        // Builds ebx_addon_DEX_validNotMappedField(), which returns false when a visible mapping
        // dropdown still holds -1 and no foreign-key block check covers it.
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validNotMappedField");
        writer.addJS("()");
        writer.addJS("{");

        writer.addJS("var valid = true;");
        writer.addJS("var focusCol = '';");
        writer.addJS("var prefixSelect = '");
        writer.addJS("selectMappingCol_");
        writer.addJS("';");
        writer.addJS("var prefixSelectDateFormat = '");
        writer.addJS("selectDateFormat_");
        writer.addJS("';");
        writer.addJS("var prefixMandatory = '");
        writer.addJS("noteMandatory_");
        writer.addJS("';");
        writer.addJS("var prefixBlock = '");
        writer.addJS("block_");
        writer.addJS("';");
        writer.addJS("var groups = new Array();");

        // get all form elements
        writer.addJS("var frm = document.forms[0];");
        // Only the first form on the page is scanned.
        writer.addJS("var selectNodes = frm.getElementsByTagName('select');");

        // check all select boxes
        writer.addJS("var len = selectNodes.length;");
        writer.addJS("for(var j=0; j<len; j++){");

        writer.addJS("var select = selectNodes[j];");
        writer.addJS("var selectId = select.id;");
        // Date-format dropdowns are skipped; the prefix is matched anywhere in the id, not just at
        // its start.
        writer.addJS("if(selectId.indexOf(prefixSelectDateFormat)!=-1){");
        writer.addJS("continue;");
        writer.addJS("}");
        // Hidden or disabled dropdowns are never validated.
        writer.addJS("if(select.style.display == 'none' || select.disabled==true){");
        writer.addJS("continue;");
        writer.addJS("}");

        // get row mandatory
        writer.addJS("var mandatoryId = selectId.replace(prefixSelect, prefixMandatory);");
        writer.addJS("var mandatory = document.getElementById(mandatoryId);");

        // reset display mandatory
        writer.addJS("if(mandatory){");
        writer.addJS("mandatory.style.display = 'none';");
        writer.addJS("mandatory.innerHTML='';");
        writer.addJS("}");

        // get selected index
        writer.addJS("var option = select.options[select.selectedIndex].value;");
        // Also collects the groups that must be opened to reveal a failing field.
        writer.addJS("var check = ebx_addon_DEX_checkBlockFK(selectId, groups);");

        // if selected value is empty
        writer.addJS("if(mandatory && !check && option==-1){");

        // display error message
        writer.addJS("mandatory.style.display = 'block';");
        writer.addJS("mandatory.innerHTML='");
        // Escaped because the message sits inside a single-quoted JavaScript string.
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Import_ImportMapping_Label_YouMustSelectAColumn().formatMessage(
            super.getLocale())));
        writer.addJS("';");

        writer.addJS("valid = false;");

        // keep first error
        writer.addJS("if(focusCol==''){");
        writer.addJS("focusCol = selectId;");
        writer.addJS("}");
        writer.addJS("}");

        writer.addJS("}"); // for end

        writer.addJS("if(!valid){");

        // open groups
        writer.addJS("ebx_addon_DEX_openGroups(groups);");

        // focus first error
        writer.addJS("document.getElementById(focusCol).focus();");

        writer.addJS("}"); // if end

        writer.addJS("return valid;");

        writer.addJS("}");
    }

    @Override
    protected void setLinkHelpAndTitle(HttpServletRequest request, UIServiceComponentWriter writer)
    {
        // Help link follows the export type: CSV or Excel column-mapping page.
        if (this.contextState.getExportType().isCSV())
        {
            this.contextState.getServiceContext().setContextSensitiveHelpURL(
                LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_CSV_REF_EXPORT_CSV_COLUMN_MAPPING_PAGE.getURL(this.contextState.getServiceContext())
                );
        }
        else
        {
            this.contextState.getServiceContext().setContextSensitiveHelpURL(
                LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_COLUMN_MAPPING_PAGE.getURL(this.contextState.getServiceContext())
                );
        }
        // get title
        CommonMappingUIHelper.INSTANCE.printTitle(writer,
            AdixInfoMessages.get_Import_Multiple_Label_Title_MappingColumn(), "", true);
    }
}
