/*
 * Renders the file-selection step of an import as a form. printBody works out the configuration
 * permission and whether the request is a modal view, then adds the footer and prints errors. It
 * then writes the warnings, upload field and import options, and ends with the hidden components
 * and the next-screen script. Subclasses supply the abstract hooks for title, header option,
 * forward button, upload need, extra options, hidden pages and next-screen JavaScript.
 * printImportOptions and prinDEXModalScreenLinkView read the two fields that printBody sets first.
 * Exceptions raised while writing go to CommonUtils, and the open divs and the form are still
 * closed.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports;

import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.adix.dataexchange.common.ScreenKeyEnum;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXImportExportBaseUI;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

public abstract class DEXFileSelectionUI<CS extends ContextState> extends DEXImportExportBaseUI<CS> {

    /**
     * Starts as read-write and is replaced only in the XML import branch of printBody. Other
     * progress types therefore keep every import option visible.
     */
    protected GlobalPermissionEnum globalConfigurationPermission = GlobalPermissionEnum.READ_WRITE_PERMISSION;
    /**
     * Set again from the request on each printBody call. When true, the footer and upload field
     * are skipped, all options are shown whatever the permission, and a script disables the
     * fields.
     */
    protected boolean isModalScreen = false;

    public DEXFileSelectionUI(CS contextState) {
        super(contextState);
    }

    @Override
    public void printBody(HttpServletRequest request) throws DataExchangeException {

        // Stays UNKNOWN unless the XML import branch sets it; its value becomes the target of the
        // configuration view link.
        DEXPageAction pageType = DEXPageAction.UNKNOWN;
        if (getProgressType().isProgressImportXML()) {
            this.globalConfigurationPermission = CommonUtils.getInstance()
                    .getConfigurationAndMappingScreenPermissionsByUserAndService(this.getServiceContext().getSession(), ServiceType.XML_IMPORT,
                            ScreenKeyEnum.CONFIGURATION_SCREEN);
            pageType = DEXPageAction.IMPORT_XML;
        }

        this.isModalScreen = DEXUIHelper.getInstance().isModalScreenView(request);

        UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
        UIFormSpec formSpec = new UIFormSpec();
        formSpec.setDetectionOfLostModificationDisabled(true);
        // The forward and cancel buttons go into the form spec, so they must be added before
        // startForm; the modal view gets neither.
        if (!this.isModalScreen) {
            this.printFormFooterComponent(formSpec);
        }

        // print all error message.
        DEXUIHelper.getInstance().printErrorMessages(this.progressInfo, this.getServiceContext());

        try {
            writer.startForm(formSpec);
            this.setLinkHelpAndTitle(writer);

            // print option
            writer.add("<div>");
            writer.add("<div id='block_content'>");
            this.printDefaultWarningMessages(writer);
            // file upload
            try {
                // endTableFormRow sits in a finally block so the table row is closed even when an
                // option component throws.
                writer.startTableFormRow();
                this.printImportOptions(writer);
            } finally {
                writer.endTableFormRow();
            }

            this.prinDEXModalScreenLinkView(writer, pageType);

            if (this.isModalScreen) {
                DEXUIHelper.getInstance().printJSDisableAllFieldForDEXConfigurationScreen(writer, ServiceNameEnum.IMPORT_XML);
            }
        } catch (final Exception ex) {
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        } finally {
            // The nested finally writes the closing tags for both divs opened above and ends the
            // form, even when the hidden components or the next-screen script fail.
            try {
                this.printHiddenPagesComponent(writer);
                this.printJSNextScreen(writer);
            } catch (final Exception ex) {
                CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
            } finally {
                writer.add("</div>");
                writer.add("</div>");
                writer.endForm();
            }
        }
    }

    /**
     * print warning messages
     * 
     * @param writer
     */
    protected void printDefaultWarningMessages(UIServiceComponentWriter writer) {
    }

    /**
     * print the upload field and the import options
     * 
     * @param writer
     * @throws DataExchangeException
     */
    protected void printImportOptions(final UIServiceComponentWriter writer) throws DataExchangeException {

        // The upload field appears only when the subclass asks for a file and the page is not the
        // modal view.
        if (this.isNeedToUploadFile() && !this.isModalScreen) {
            DEXUIHelper.getInstance().printUploadFileNameComponent(writer);
        }

        // A read-only user outside the modal view sees none of these options. In the modal view
        // they are all printed and then disabled by script.
        if (this.globalConfigurationPermission.isReadWrite() || this.isModalScreen) {
            this.printImportModeComponent(writer);
            this.printOptionDEXHeader(writer);
            this.printForceImportOption(writer);
            DataExchangeSpec dataExchangeSpec = this.progressInfo.getDataExchangeSpec();

            // With no exchange spec, both checkboxes below default to checked; otherwise they
            // reflect the stored import configuration.
            ImportConfigurationSpec importSpec = (dataExchangeSpec == null ? null : (ImportConfigurationSpec) dataExchangeSpec.getConfigurationSpec());
            DEXUIHelper.getInstance().printIgnoreEmptyValuesComponent(writer, DataExchangeInfoMessages.get_Ui_Label_Import_IgnoreEmptyOrNullValue_TooltipImport(),
                    (importSpec == null ? true : importSpec.isEmptyOrNullValueIgnored()));

            DEXUIHelper.getInstance().printCheckEmptyPrimaryKeysComponent(writer,
                    DataExchangeInfoMessages.get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipImport(),
                    (importSpec == null ? true : importSpec.isEmptyOrNullPrimaryKeyChecked()));

            this.printOtherComponents(writer);
        }
    }

    @Override
    protected ImportMode getImportMode() {

        // A missing configuration spec means UPDATE_AND_INSERT, for example for a first import
        // with nothing configured yet.
        if (this.progressInfo.getDataExchangeSpec().getConfigurationSpec() == null) {
            return ImportMode.UPDATE_AND_INSERT;
        }
        return ((ImportConfigurationSpec) this.progressInfo.getDataExchangeSpec().getConfigurationSpec()).getImportMode();
    }

    /**
     * Overridable: the forward button comes from the subclass hook, and the cancel button is
     * placed in the back slot of the bottom bar.
     */
    protected void printFormFooterComponent(UIFormSpec formSpec) {
        this.printActionForwardButton(formSpec);
        formSpec.addActionBackInBottomBar(this.printCancelButton());
    }

    private void prinDEXModalScreenLinkView(final UIServiceComponentWriter writer, final DEXPageAction pageType) {

        // For read-only permission, the view link is printed only outside the modal view. The
        // modal-view script and CSS below are printed for read-only in both cases.
        if (this.globalConfigurationPermission.isReadOnly() && !this.isModalScreen) {
            UIHelper.printServiceScreenViewLink(writer, this.contextState, AdixInfoMessages.get_Ui_Configuration_Link_View_Label(), pageType.getValue(),
                    true, false);
        }

        if (this.globalConfigurationPermission.isReadOnly()) {
            DEXUIHelper.getInstance().printJSDisplayModalScreenViewForDEXServices(writer, false);
            UIHelper.printCSSForModalScreenView(writer);
        }
    }

    /**
     * print the JavaScript leading to the next screen
     * 
     * @param writer
     */
    protected abstract void printJSNextScreen(UIServiceComponentWriter writer);

    /**
     * add actions (hidden link from server side) <br/>
     * add CSS and js resources from server side<br/>
     * 
     * @param writer
     */
    protected abstract void printHiddenPagesComponent(UIServiceComponentWriter writer);

    protected abstract void setLinkHelpAndTitle(UIServiceComponentWriter writer);

    protected abstract void printOptionDEXHeader(UIServiceComponentWriter writer);

    protected abstract void printActionForwardButton(UIFormSpec formSpec);

    protected abstract boolean isNeedToUploadFile();

    /**
     * print option from inherited classes
     * 
     * @param writer
     */
    protected abstract void printOtherComponents(final UIServiceComponentWriter writer) throws DataExchangeException;
}
