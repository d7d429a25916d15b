/*
 * Creates one UIUseLanguageWidget per factory context by handing the context to its constructor.
 * setup is empty, so no setup-time configuration takes place.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class UIUseLanguageWidgetFactory implements UIWidgetFactory<UIUseLanguageWidget>
{
  @Override
  public UIUseLanguageWidget newInstance(WidgetFactoryContext context)
  {
    return new UIUseLanguageWidget(context);
  }

  @Override
  public void setup(WidgetFactorySetupContext context)
  {
  }

}
