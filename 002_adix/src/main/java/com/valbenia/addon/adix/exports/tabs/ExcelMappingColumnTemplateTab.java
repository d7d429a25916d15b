/*
 * Shows one mapped table's column settings as a tab of the mapping form. The constructor looks up
 * the `MappingTable` under `keyTbl` and builds the tab title from the table label. It builds the
 * description from the data-path label and the table's schema path. `display` wraps the content in
 * a div whose id comes from `getId`. For imports it first prints sample rows, then the common form
 * row, and it always closes the div and the tab content style.
 */
package com.valbenia.addon.adix.exports.tabs;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.common.AdixMappingSpec;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITab;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * The concrete implementation of {@link UITab}, prints the column template settings of select table
 * in the export form.
 *
 */
public final class ExcelMappingColumnTemplateTab extends UITab {

  /**
   * The writer is taken from the controller at construction, so it must already exist when the
   * parent constructor returns.
   */
  private final UIServiceComponentWriter writer = this.contentController.getWriter();
  private final AdixMappingSpec spec;
  private final DataAccess dataAccess;
  private final ContextState contextState;
  private final Integer keyTbl;
  private final UserMessage title, description;
  private final MappingTable mapTbl;

  public ExcelMappingColumnTemplateTab(ContentController contentController,
          AdixMappingSpec spec, DataAccess dataAccess, ContextState contextState, Integer keyTbl) {
    super(contentController);
    this.spec = spec;
    this.keyTbl = keyTbl;
    // The mapping table must exist for `keyTbl`; the label and path calls below dereference it
    // straight away.
    this.mapTbl = this.spec.getMappingSheetTables().getMappingTables().get(keyTbl);
    // The label is passed through `formatToSafeHtml` before it becomes the tab title.
    this.title = UserMessage.createInfo(AddonStringUtils.formatToSafeHtml(mapTbl.getNodeTable()
            .getLabel(this.spec.getLocale())));
    // The description reads "<localized data path label>: <schema path>".
    this.description = UserMessage.createInfo(AdixInfoMessages.get_Adix_DataPath_Label()
            .formatMessage(this.spec.getLocale())
            + ": " + mapTbl.getNodeTable().getPathInSchema().format());
    this.dataAccess = dataAccess;
    this.contextState = contextState;
  }

  @Override
  public String getId() {
    // The id is built from "tab" and `keyTbl`, so each table's tab gets its own id.
    return UIHelper.getCSSNameId("tab", keyTbl);
  }

  public String getJsCmdOnActivated() {
    // Only import mappings have sample data, so the toggle script is returned only for imports;
    // exports get an empty command.
    if (this.spec.isImport()) {
      return "ebx_addon_DEX_toogleSampleData(" + this.keyTbl + ");";
    }
    return "";
  }

  @Override
  public void display() {
    writer.add("<div").addSafeAttribute("id", "" + getId()).addSafeAttribute("style",
            "min-width: 100%; display: inline-table; vertical-align: text-top;").add(">");
    try {
      if (spec.isImport()) {
        // The casts assume that, in import mode, the data access and context state are
        // import-specific types.
        CommonMappingUIHelper.INSTANCE.printRowCommonSample(this.writer,
                (ImportDataAccess) dataAccess, mapTbl,
                keyTbl, this.spec.getFormHandling(),
                (AdixImportContextState) contextState);
      }
      CommonMappingUIHelper.INSTANCE.printFormRow(this.writer, this.spec);
    } catch (AdixException ex) {
      // Errors are logged at debug level only; the closing div below is still written.
      AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
    }
    writer.add("</div>");
    // close tab-content
    CommonMappingUIHelper.INSTANCE.printTabContentStyle(writer, getContentId());
  }

  @Override
  public UserMessage getTitle() {
    return this.title;
  }

  @Override
  public UserMessage getDescription() {
    return this.description;
  }

}
