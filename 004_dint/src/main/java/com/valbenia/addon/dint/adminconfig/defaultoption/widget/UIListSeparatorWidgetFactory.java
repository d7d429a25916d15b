/*
 * Builds one UIListSeparatorWidget from each factory context by passing the context straight to
 * its constructor. setup is empty, so nothing is configured at setup time.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIListSeparatorWidgetFactory implements UIWidgetFactory<UIListSeparatorWidget>
{
  @Override
  public void setup(WidgetFactorySetupContext context)
  {
  }

  @Override
  public UIListSeparatorWidget newInstance(WidgetFactoryContext context)
  {
    return new UIListSeparatorWidget(context);
  }
}
