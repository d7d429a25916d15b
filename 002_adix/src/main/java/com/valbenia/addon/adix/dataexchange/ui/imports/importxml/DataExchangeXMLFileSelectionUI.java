/*
 * Specializes the generic file-selection page for XML imports. It emits file-name validation
 * restricted to the xml extension and a doNext script that posts the form to the upload-wait page.
 * It also writes hidden fields that name IMPORT_XML as the previous action and IMPORT_XML_WAIT as
 * the next one, plus an import-mode selector. The mode shown comes from the inherited progressInfo
 * when it carries a known mode, and otherwise defaults to UPDATE_AND_INSERT.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importxml;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.imports.DataExchangeFileSelectionUI;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * The {@link DataExchangeXMLFileSelectionUI} class provides the components used in the page where
 * the user selects the XML file to import.
 *
 * @see DataExchangeFileSelectionUI
 */
public final class DataExchangeXMLFileSelectionUI extends DataExchangeFileSelectionUI
{


  // Constructor
  //================================================================================

  public DataExchangeXMLFileSelectionUI(ServiceContext referenceContext)
  {
    super(referenceContext);
  }

  // Methods
  //================================================================================

  @Override
  protected void printJSNextScreen(UIServiceComponentWriter writer)
  {
    // Composant de validation du nom du fichier
    DataExchangeUIHelper.getInstance().printJSValidationCompoment(writer, getServiceContext().getLocale(), "txtFileName", "fileNameMandatory",
        "xml");

    // doNext always returns false, so a caller's default browser action is cancelled. The form is
    // submitted only through form.submit(), after validateFileName returns true. That function
    // must exist on the page, as emitted by the validation component above.
    writer.addJS("function doNext(){");
    writer.addJS("\tvar valid=");
    writer.addJS("validateFileName()");
    writer.addJS(";");
    writer.addJS("\tif (valid){");
    // The action is rewritten on the page's first form, which is assumed to be the one holding
    // txtFileName.
    writer.addJS("\t\tvar form = document.forms[0];");
    writer.addJS("\t\tform.action = '");
    writer.addJS(getServiceContext()
        .getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.UPLOAD_FILE_WAIT.getValue())));
    writer.addJS("';");
    writer.addJS("\t\tform.submit();");
    writer.addJS("\t};");
    writer.addJS("\treturn false;");
    writer.addJS("};");
  }

  @Override
  protected void setLinkHelpAndTitle(UIServiceComponentWriter writer)
  {
    // Configuration
    writer.addSubtitle(DataExchangeInfoMessages.get_Ui_Title_Configuration());
  }

  @Override
  protected void printHiddenPagesComponent(UIServiceComponentWriter writer)
  {
    // The hidden fields carry the action values as text in the posted form.
    DataExchangeUIHelper.getInstance().printHiddenPage(writer, "previousAction", DataExchangePageAction.IMPORT_XML.getValue());
    DataExchangeUIHelper.getInstance().printHiddenPage(writer, "nextAction", DataExchangePageAction.IMPORT_XML_WAIT.getValue());
  }

  @Override
  protected void printImportModeComponent(UIServiceComponentWriter writer)
  {
    // The spec's mode is used only when progressInfo, its spec and the mode are all non-null and
    // the mode is not unknown. Any other case falls back to UPDATE_AND_INSERT.
    DataExchangeImportMode importMode = null;
    // Si le mode par defaut est donne
    if (progressInfo != null && progressInfo.getDataExchangeSpec() != null
        && ((DataExchangeImportSpec) progressInfo.getDataExchangeSpec()).getImportMode() != null
        && !((DataExchangeImportSpec) progressInfo.getDataExchangeSpec()).getImportMode().isUnknown())
      importMode = ((DataExchangeImportSpec) progressInfo.getDataExchangeSpec()).getImportMode();
    else
      importMode = DataExchangeImportMode.UPDATE_AND_INSERT;
    DataExchangeUIHelper.getInstance().printImportModeComponent(writer, DataExchangeInfoMessages.get_Ui_Label_Import_ImportMode(), importMode);
  }
}
