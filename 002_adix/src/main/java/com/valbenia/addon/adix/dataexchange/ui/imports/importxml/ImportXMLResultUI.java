/*
 * Configures the shared import result page for XML imports by giving the base class the XML import
 * progress type and a forward button that goes back to the XML import action, labelled and
 * tooltipped as importing another file.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.dto.ImportXMLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.DEXImportResultUI;

/**
 * The Class ImportXMLResultUI.
 */
public final class ImportXMLResultUI extends DEXImportResultUI<ImportXMLContextState> {

  public ImportXMLResultUI(ImportXMLContextState contextState) {
    super(contextState);
  }

  @Override
  protected String getPageActionForActionForwardButton() {
    return DEXPageAction.IMPORT_XML.getValue();
  }

  @Override
  protected UserMessage getLabelActionForwardButton() {
    return DataExchangeInfoMessages.get_Ui_Button_ImportAnOtherFile();
  }

  @Override
  protected UserMessage getTooltipActionForwardButton() {
    return DataExchangeInfoMessages.get_Ui_Button_Tooltip_ImportAnOtherFile();
  }

  @Override
  protected ProgressType getProgressType() {
    // Selects the XML import entry of the progress information, the same type the XML file
    // selection page uses.
    return ProgressType.IMPORT_XML;
  }
}
