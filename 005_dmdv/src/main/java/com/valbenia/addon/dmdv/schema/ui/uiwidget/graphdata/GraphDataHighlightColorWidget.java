/*
 * Hover color widget that only changes the default color to #FF0000, leaving all other behaviour
 * to GraphTemplateUIColorHover.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel.GraphTemplateUIColorHover;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

public final class GraphDataHighlightColorWidget extends GraphTemplateUIColorHover {

  public GraphDataHighlightColorWidget(WidgetFactoryContext aContext) {
    super(aContext);
  }

  @Override
  public String getDefaultColor() {
    return "#FF0000";
  }
}
