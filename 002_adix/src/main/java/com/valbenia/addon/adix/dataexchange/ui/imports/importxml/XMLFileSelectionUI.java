/*
 * Builds the XML import configuration page with the file name field, the import options and an
 * Import button. The button runs a script that checks the file name on the client and then posts
 * the multipart form to the upload wait action. Option defaults come from the stored XML default
 * option values. The options are shown only when the global configuration permission is read-write
 * or the page is modal. Hidden fields name the XML import page as previous and the XML import wait
 * page as next.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importxml;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.XMLDefaultOptionValueBean;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ImportXMLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.DEXFileSelectionUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * The Class XMLFileSelectionUI.
 */
public final class XMLFileSelectionUI extends DEXFileSelectionUI<ImportXMLContextState> {

  public XMLFileSelectionUI(ImportXMLContextState contextState) {
    super(contextState);
  }

  @Override
  protected ProgressType getProgressType() {
    return ProgressType.IMPORT_XML;
  }

  @Override
  protected void printJSNextScreen(UIServiceComponentWriter writer) {
    // Prints the file name validation script for the txtFileName field, allowing only the XML
    // extension; ebx_addon_DEX_doNext below relies on ebx_addon_DEX_validateFileName being on the
    // page.
    JavascriptUIHelper.getInstance().printJSValidationCompoment(writer, "txtFileName", "fileNameMandatory",
        new String[] { FileExtension.XML.getValue() });

    // These pieces together define ebx_addon_DEX_doNext, which submits the first form of the page
    // only when validation passes and returns false in every case.
    writer.addJS("function ebx_addon_DEX_doNext(){");
    writer.addJS("	var valid=");
    writer.addJS("ebx_addon_DEX_validateFileName()");
    writer.addJS(";");
    writer.addJS("	if (valid){");
    writer.addJS("		var form = document.forms[0];");
    writer.addJS("		form.action = '");
    // The upload wait URL is resolved on the server while the page is built and inlined as a
    // string literal into form.action.
    writer.addJS(getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.UPLOAD_FILE_WAIT.getValue())));
    writer.addJS("';");
    writer.addJS("		form.submit();");
    writer.addJS("	};");
    writer.addJS("	return false;");
    writer.addJS("};");
  }

  @Override
  protected void setLinkHelpAndTitle(UIServiceComponentWriter writer) {
    CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_Configuration(),
        "margin-top:0px;margin-bottom: 0px;", true);
  }

  @Override
  protected void printHiddenPagesComponent(UIServiceComponentWriter writer) {
    // Both values travel with the submitted form as hidden fields.
    DEXUIHelper.getInstance().printHiddenField(writer, "previousAction", DEXPageAction.IMPORT_XML.getValue());
    DEXUIHelper.getInstance().printHiddenField(writer, "nextAction", DEXPageAction.IMPORT_XML_WAIT.getValue());
  }

  @Override
  protected boolean isNeedToUploadFile() {
    // Always true for XML import, so the upload file name field is printed whenever the page is
    // not modal.
    return true;
  }

  @Override
  protected void printActionForwardButton(UIFormSpec formSpec) {
    UIButtonSpecJSAction importButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Import(),
        "ebx_addon_DEX_doNext();");
    importButton.setDefaultButton(true);
    importButton.setId("btnExe");
    importButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Import());
    // Multipart encoding is what lets the chosen file be sent with the form that
    // ebx_addon_DEX_doNext submits.
    formSpec.setMultipart(true);
    formSpec.addActionForwardInBottomBar(importButton, true);
  }

  @Override
  protected void printImportOptions(UIServiceComponentWriter writer) throws DataExchangeException {

    // Defaults for import mode, header, forced import, empty value handling and the primary key
    // check are read once here and preset each option below.
    XMLDefaultOptionValueBean xmlDefaultOptionValue = UIBeanHelperUtils.getInstance()
        .getDefaultExportedImportedXMLOptionValue();

    // On the modal screen no file field is printed, only the options.
    if (isNeedToUploadFile() && !isModalScreen) {
      DEXUIHelper.getInstance().printUploadFileNameComponent(writer);
    }

    // A non-modal page without read-write global configuration permission shows only the file
    // field and no options.
    if (this.globalConfigurationPermission.isReadWrite() || isModalScreen) {
      // The stored import mode string is parsed into an ImportMode, and the component is tied to
      // the XML import service type.
      DEXUIHelper.getInstance().printImportModeComponent(writer, DataExchangeInfoMessages.get_Ui_Label_Import_ImportMode(),
          ImportMode.parse(xmlDefaultOptionValue.getImportMode()), ServiceType.XML_IMPORT, false);

      // The header option is printed here with its default, while the no-argument
      // printOptionDEXHeader override below prints nothing.
      DEXUIHelper.getInstance().printOptionDEXHeader(writer, xmlDefaultOptionValue.isUseHeader());

      DEXUIHelper.getInstance().printImportForcedComponent(writer, xmlDefaultOptionValue.isForceImport(), false);

      DEXUIHelper.getInstance().printIgnoreEmptyValuesComponent(writer,
          DataExchangeInfoMessages.get_Ui_Label_Import_IgnoreEmptyOrNullValue_TooltipImport(),
          xmlDefaultOptionValue.isIgnoreEmptyAndNullValue());

      DEXUIHelper.getInstance().printCheckEmptyPrimaryKeysComponent(writer,
          DataExchangeInfoMessages.get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipImport(),
          xmlDefaultOptionValue.isCheckPKBeforeImport());
    }
  }

  /**
   * XML import adds no extra components.
   */
  @Override
  protected void printOtherComponents(UIServiceComponentWriter writer) {

  }

  @Override
  protected void printOptionDEXHeader(UIServiceComponentWriter writer) {

  }
}
