/*
 * Gives the form writer a fresh DatabasePasswordWidget bound to the given context on each
 * newInstance call.
 */
package com.valbenia.addon.dint.schema.config.customui.databasedatasource;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class DatabasePasswordWidgetFactory implements UIWidgetFactory<DatabasePasswordWidget> {
  @Override
  public DatabasePasswordWidget newInstance(WidgetFactoryContext context) {
    return new DatabasePasswordWidget(context);
  }

  /**
   * Left empty, so the factory needs no setup-time configuration.
   */
  @Override
  public void setup(WidgetFactorySetupContext context) {

  }

}
