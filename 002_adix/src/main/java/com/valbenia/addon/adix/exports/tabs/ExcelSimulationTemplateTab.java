/*
 * Shows one simulation result as a read-only tab. The constructor builds the title from the mapped
 * table's label, made HTML-safe, and the description from its schema path, both in the writer's
 * locale. display() writes the result into a fixed-height scrollable pre block and then the shared
 * tab content style.
 */
package com.valbenia.addon.adix.exports.tabs;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITab;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIServiceComponentWriter;

public final class ExcelSimulationTemplateTab extends UITab {

  /**
   * Field initializers run after super(contentController), so this reads the controller as the
   * superclass constructor left it.
   */
  private final UIServiceComponentWriter writer = this.contentController.getWriter();

  private final UserMessage title;
  private final UserMessage description;

  private final String simulationResult;

  private final Integer keyTbl;

  public ExcelSimulationTemplateTab(ContentController contentController, MappingTable mappingTable, String simulationResult, Integer keyTbl) {

    super(contentController);

    this.simulationResult = simulationResult;

    this.keyTbl = keyTbl;


    this.title = UserMessage
        .createInfo(AddonStringUtils.formatToSafeHtml(mappingTable.getNodeTable().getLabel(this.writer.getLocale())));


    this.description = UserMessage.createInfo(AdixInfoMessages.get_Adix_DataPath_Label().formatMessage(this.writer.getLocale()) + ": "
        + mappingTable.getNodeTable().getPathInSchema().format());
  }

  /*
   * Getters
   */

  @Override
  public String getId() {

    // The id comes from keyTbl alone, so tabs built with the same keyTbl get the same id.
    return UIHelper.getCSSNameId("tab", this.keyTbl);
  }

  /*
   * Generic methods
   */

  public void display() {

    // Add pre container style
    this.writer.add("<pre").addSafeAttribute("style", "margin:0; overflow: auto;height: 230px");
    this.writer.add(">");

    this.writer.addSafeInnerHTML(this.simulationResult);

    this.writer.add("</pre>");

    // The style is keyed by getContentId(), not the tab id from getId().
    CommonMappingUIHelper.INSTANCE.printTabContentStyle(this.writer, getContentId());


  }

  public UserMessage getTitle() {

    return this.title;
  }

  public UserMessage getDescription() {

    return this.description;
  }

}
