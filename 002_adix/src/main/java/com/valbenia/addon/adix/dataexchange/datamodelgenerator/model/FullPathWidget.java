/*
 * Shows the node through its default best-matching widget but with the editor disabled, so the
 * computed full path is displayed and cannot be edited.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class FullPathWidget extends UISimpleCustomWidget
{

  public FullPathWidget(WidgetFactoryContext context) {
    super(context);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext displayCtx)
  {
    // Path.SELF targets the node this widget is attached to.
    final UIWidget widget = writer.newBestMatching(Path.SELF);
    widget.setEditorDisabled(true);
    writer.addWidget(widget);
  }

}
