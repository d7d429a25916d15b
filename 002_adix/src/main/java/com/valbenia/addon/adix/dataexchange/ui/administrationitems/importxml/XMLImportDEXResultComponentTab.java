/*
 * Tab showing one imported table's result inside the result page's tab container. The caller
 * supplies the id, title, description and result. The writer is taken from the content controller
 * at construction. display prints the number of processed records and a headline, then the
 * per-table import report, and finally the tab content style, keyed by the inherited content id.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.importxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITab;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.ui.UIServiceComponentWriter;

public final class XMLImportDEXResultComponentTab
       extends UITab
{
  /**
   * Taken once from the controller, so every display call writes through the same writer.
   */
  private final UIServiceComponentWriter writer;
  /**
   * Returned by getId; the result page builds it from the table name.
   */
  private final String idTab;
  private final UserMessage titleTab;
  private final UserMessage descriptionTab;
  private final ImportResult result;

  /* ----------------------- */
  /* ----- Constructor ----- */
  /* ----------------------- */

  public XMLImportDEXResultComponentTab(ImportResult result, ContentController contentController, String idTab, UserMessage titleTab, UserMessage descriptionTab)
  {
    super(contentController);
    this.writer = this.contentController.getWriter();
    this.idTab = idTab;
    this.titleTab = titleTab;
    this.descriptionTab = descriptionTab;
    this.result = result;
  }

  @Override
  public String getId()
  {
    return this.idTab;
  }

  /* ------------------- */
  /* ----- Display ----- */
  /* ------------------- */

  public void display()
  {
    // A null result prints 0 as the count, and the report helper still receives the null result.
    // Otherwise the processed-record count is cast to int before it is written.
    if (result != null){
     this.writer.add((int)result.getNumberOfProcessedRecords());
    }
    else{
      this.writer.add(0);
    }

    this.writer.add(" ");
    this.writer.add(AdixInfoMessages.get_Import_ImportResult_Message_ImportResultHeadline());

    // Print result of import to table
    DEXUIHelper.getInstance().printTableImportResult(this.writer, result, "", DataExchangeInfoMessages.get_Ui_Message_Import_FailToImportDataToTable(), true);

    // The style comes last and is scoped by the content id that UITab provides.
    CommonMappingUIHelper.INSTANCE.printTabContentStyle(this.writer, getContentId());
  }

  public UserMessage getTitle()
  {
    return this.titleTab;
  }

  public UserMessage getDescription()
  {
    return this.descriptionTab;
  }
}
