/*
 * Wraps a subclass's body in a form with lost-modification detection turned off, inside a div of
 * class ebx_ContainerWithText. printBody is final, so subclasses supply their content through
 * printSpecBody and their AJAX script through addJSAjax.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

public abstract class AjaxComponentUI extends ImportBaseUI {

  public AjaxComponentUI(AdixImportContextState contextState) {
    super(contextState);
  }

  @Override
  public final void printBody(HttpServletRequest request) throws AdixException {
    UIServiceComponentWriter writer =
        this.contextState.getServiceContext().getUIComponentWriter();

    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);

    // The finally block writes the closing div and ends the form even if printSpecBody throws,
    // keeping the writer's markup balanced.
    try {
      writer.startForm(formSpec);
      writer.add("<div")
          .addSafeAttribute("class", "ebx_ContainerWithText")
          .add(">");

      this.printSpecBody(request, writer);
    } finally {
      writer.add("</div>");
      writer.endForm();
    }
  }

  abstract protected void addJSAjax(HttpServletRequest request,
      UIServiceComponentWriter writer, String ajaxUrl, String ajaxId,
      String ajaxTarget, AdixProgressInformation progressInformation);
}
