/*
 * Factory the form framework calls to create the separator widget: newInstance returns a new
 * UISeparatorWidget for each context, and setup is left empty.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

/**
 * Factory for creating the widget
 */
public final class UISeparatorWidgetFactory implements UIWidgetFactory<UISeparatorWidget> {

  @Override
  public UISeparatorWidget newInstance(WidgetFactoryContext context) {
    return new UISeparatorWidget(context);
  }

  @Override
  public void setup(WidgetFactorySetupContext context) {
    // Do nothing
  }

}
