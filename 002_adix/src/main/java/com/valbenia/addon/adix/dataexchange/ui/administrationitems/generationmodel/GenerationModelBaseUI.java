/*
 * Shared base for the generation-model screens. On construction it fetches this session's
 * generation-model progress entry from ProgressInformationCache and keeps it in progressInfo, so
 * subclasses can read errors, specs and results from it. It also writes the Generate and Back
 * bottom-bar buttons used by the spreadsheet and CSV configuration step.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;

/**
 * The base UI for generation model service
 * 
 * @param <CS>
 *          extend from ContextState
 */
public abstract class GenerationModelBaseUI<CS extends ContextState>
    extends DEXBaseUI<CS>
{
  /**
   * Progress entry for this session's generation run, read once per screen instance; subclasses
   * treat it as possibly null.
   */
  protected final CommonProgressInformation progressInfo;

  /**
   * Constructor
   * 
   * @param contextState the instance of ContextState
   */
  public GenerationModelBaseUI(CS contextState)
  {
    super(contextState);
    // The key is built from the session and the GENERATION_MODEL type, so each screen of this flow
    // in one session reads the same cached entry.
    final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
        ProgressType.GENERATION_MODEL);
    this.progressInfo = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
  }

  /**
   * Print the Next and Back buttons
   */
  protected final void printFormFooterComponentForExcelAndCSVGeneration(UIFormSpec formSpec)
  {
    // Generate runs the page's ebx_addon_DEX_doNext() function, which the subclass must print, and
    // is the form's default button.
    UIButtonSpecJSAction generationButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Generate(),
        "ebx_addon_DEX_doNext();");
    generationButton.setDefaultButton(true);
    generationButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Generate());
    formSpec.addActionForwardInBottomBar(generationButton, true);

    // Back button
    final String command = "window.location.href='" + getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.GENERATION_SERVICE.getValue())) + "'";
    UIButtonSpecJSAction backButton = new UIButtonSpecJSAction(AdixInfoMessages.get_Import_Multiple_Button_FileSelection(), command);
    backButton.setTooltip(DataExchangeInfoMessages.get_Ui_Title_Configuration());
    formSpec.addActionBackInBottomBar(backButton, true);
  }
}
