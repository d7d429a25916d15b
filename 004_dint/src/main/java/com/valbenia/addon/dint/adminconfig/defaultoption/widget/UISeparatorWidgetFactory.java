/*
 * Creates one UISeparatorWidget per factory context by passing the context to its constructor.
 * setup is empty, so no setup-time configuration applies.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class UISeparatorWidgetFactory implements UIWidgetFactory<UISeparatorWidget>
{
  @Override
  public UISeparatorWidget newInstance(WidgetFactoryContext context)
  {
    return new UISeparatorWidget(context);
  }

  @Override
  public void setup(WidgetFactorySetupContext context)
  {
  }
}
