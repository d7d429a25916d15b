/*
 * Creates a bare SqlTableOrViewWidget for each request; the caller must still set its tables map
 * before rendering, and setup does nothing.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class SqlTableOrViewWidgetFactory implements UIWidgetFactory<SqlTableOrViewWidget> {

  @Override
  public SqlTableOrViewWidget newInstance(WidgetFactoryContext context) {
    return new SqlTableOrViewWidget(context);
  }

  @Override
  public void setup(WidgetFactorySetupContext context) {
    // DO NOTHING
  }
}
