/*
 * Form whose body is one WebServiceUIPane, so the whole layout and its test-connection script come
 * from that pane.
 */
package com.valbenia.addon.dint.schema.config.formlayout.webservice;

import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;

public final class WebserviceUIForm extends UIForm {

  public WebserviceUIForm() {
    super();
  }

  @Override
  public void defineBody(UIFormBody body, UIFormContext context) {
    body.setContent(new WebServiceUIPane());
  }
}
