/*
 * Ajax component whose handler does nothing, so its requests add no script or messages.
 */
package com.valbenia.addon.dint.schema.config.ajaxcomponent;

import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

public final class WebserviceAjaxComponent extends UIAjaxComponent {

  @Override
  public void doAjaxResponse(UIAjaxContext aContext) {
  }

}
