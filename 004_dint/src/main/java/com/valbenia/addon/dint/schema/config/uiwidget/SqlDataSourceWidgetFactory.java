/*
 * Creates a bare SqlDataSourceWidget for each request; the caller must still set the schema
 * location and service type, and setup does nothing.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class SqlDataSourceWidgetFactory implements UIWidgetFactory<SqlDataSourceWidget> {

  @Override
  public SqlDataSourceWidget newInstance(WidgetFactoryContext context) {
    return new SqlDataSourceWidget(context);
  }

  @Override
  public void setup(WidgetFactorySetupContext context) {
    // DO NOTHING
  }
}
