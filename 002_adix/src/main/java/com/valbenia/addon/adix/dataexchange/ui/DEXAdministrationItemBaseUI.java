/*
 * Renders the form used by the administration-item services. printBody sets up a form spec, lets
 * the subclass configure its footer, writes a title from getFormSubtitle, and puts the subclass's
 * selection options inside a block_content div. It then closes the form and appends the subclass's
 * JavaScript. The three protected print helpers each write one radio button in the same group,
 * groupGenerateDeleteAction, with a GenerationDeletionActionType value, so a subclass can combine
 * them into a single choice. printJSNextScreen emits a doNext function that posts the form to the
 * administration-item wait page.
 */
package com.valbenia.addon.adix.dataexchange.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * Abstract with a template method : the print Body<br>
 *
 * Some component prints are common : <table>
 * <tr><td>semantic model</td></tr> <tr><td>data model</td></tr>
 * <tr><td>semantic model and data model</td></tr> </table>
 *
 */
public abstract class DEXAdministrationItemBaseUI
    extends DEXBaseUI<AdministrationItemsContextState>
{

  /**
   * Constructor of the base UI class for the administration items
   * 
   * @param contextState the administration items context state
   */
  public DEXAdministrationItemBaseUI(AdministrationItemsContextState contextState)
  {
    // The base constructor stores the state and also sets the context-sensitive help URL.
    super(contextState);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI#printBody(javax.servlet .
   * http.HttpServletRequest)
   */
  @Override
  public void printBody(HttpServletRequest request)
      throws DataExchangeException
  {
    UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
    UIFormSpec formSpec = new UIFormSpec();
    // Disable the detection of lost modifications
    formSpec.setDetectionOfLostModificationDisabled(true);
    // The footer must be configured on the spec before startForm receives it; changes made
    // afterwards would not be rendered.
    this.printFormFooterComponent(formSpec);
    // Any exception raised while writing the body is handed to
    // processDEXExceptionBeforeEndingComponent, and the finally block still closes the form, so
    // the markup stays balanced.
    try
    {
      /* Form */
      writer.startForm(formSpec);
      CommonMappingUIHelper.INSTANCE.printTitle(writer, this.getFormSubtitle(), "", true);

      writer.add("<div>");

      writer.add("<div id='block_content'>");
      // The subclass writes its radio options here, typically by combining the print helpers
      // below.
      this.printSelectionOptionComponent(writer);
      writer.add("</div>");

      writer.add("</div>");
    }
    catch (Exception ex)
    {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      writer.endForm();
    }
    // The JavaScript is written after the form is closed and outside the try, so it is never
    // skipped by the exception handling above.
    this.printJSFunctionsComponent(writer);
  }

  /**
   * Prints the data model component
   * 
   * @param writer
   */
  protected final void printDataModelComponent(UIServiceComponentWriter writer)
  {
    /* Detailed model element */
    writer.add("<div>");

    // Every option uses this same group name, so the browser lets only one be selected and the
    // chosen GenerationDeletionActionType value is the one submitted.
    writer.add("<input type='radio' name='");
    writer.add("groupGenerateDeleteAction");
    writer.add("' id ='");
    writer.add("optDataModel");
    writer.add("' value='");
    writer.add(GenerationDeletionActionType.DATA_MODEL.getValue());
    writer.add("' />");

    writer.add("<label for='");
    writer.add("optDataModel");
    writer.add("'>");
    writer.add(DataExchangeInfoMessages.get_Ui_Administrationitems_DataModel());
    writer.add("</label>");

    writer.add("</div>");
  }

  /**
   * Prints the semantic model component
   * 
   * @param writer
   */
  protected final void printSemanticModelComponent(UIServiceComponentWriter writer)
  {
    writer.add("<div>");
    writer.add("<input type='radio' name='");
    writer.add("groupGenerateDeleteAction");
    writer.add("' id ='");
    writer.add("optSemantic");
    writer.add("' value='");
    writer.add(GenerationDeletionActionType.SEMANTIC_MODEL.getValue());
    // This is the only helper that writes a checked attribute, so the semantic-model option is
    // pre-selected whenever it is printed.
    writer.add("' checked='true' />");
    writer.add("<label for='");
    writer.add("optSemantic");
    writer.add("'>");
    writer.add(DataExchangeInfoMessages.get_Ui_Administrationitems_SemanticModel());
    writer.add("</label>");
    writer.add("</div>");
  }

  /**
   * Unlike the other two helpers, this one takes its label from the caller through
   * addSafeInnerHTML, and it is not final, so subclasses may override it.
   */
  protected void printSemanticModelAndDataModelComponent(UIServiceComponentWriter writer,
      UserMessage message)
  {
    /* Detailed model element */
    writer.add("<div>");

    writer.add("<input type='radio' name='");
    writer.add("groupGenerateDeleteAction");
    writer.add("' id ='");
    writer.add("optSemanticAndDataModel");
    writer.add("' value='");
    writer.add(GenerationDeletionActionType.SEMANTIC_MODEL_AND_DATA_MODEL.getValue());
    writer.add("' />");

    writer.add("<label for='");
    writer.add("optSemanticAndDataModel");
    writer.add("'>");
    writer.addSafeInnerHTML(message);
    writer.add("</label>");

    writer.add("</div>");
  }

  /****************************************************************/

  /******** Abstract Methods ************/

  protected abstract void printFormFooterComponent(UIFormSpec formSpec);

  /**
   * Declared to throw DataExchangeException; printBody catches it through its generic handler.
   */
  protected abstract void printSelectionOptionComponent(UIServiceComponentWriter writer)
      throws DataExchangeException;

  /**
   * The value is passed as the subtitle to CommonMappingUIHelper.printTitle at the top of the
   * form.
   */
  protected abstract UserMessage getFormSubtitle();

  /**
   * Called by printBody after the form is ended.
   */
  protected abstract void printJSFunctionsComponent(UIServiceComponentWriter writer);

  /**********************************/

  protected void printJSNextScreen(UIServiceComponentWriter writer)
  {
    /** JS Function to do the next screen */
    writer.addJS("function ");
    // Defines the JavaScript function ebx_addon_DEX_doNext, which the page's own script can call.
    writer.addJS("ebx_addon_DEX_doNext()");
    writer.addJS("{");
    writer.addJS("var form = document.forms[0];");
    writer.addJS("form.action = '");
    // The form action is replaced with the URL of the ADMINISTRATION_ITEM_WAIT action, made
    // includable by the service context.
    writer.addJS(this.getServiceContext()
        .getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(
            DEXPageAction.ADMINISTRATION_ITEM_WAIT.getValue())));
    writer.addJS("';");
    // Submitting the form posts the selected radio value to the wait page.
    writer.addJS("form.submit();");
    writer.addJS("};");
  }
}
