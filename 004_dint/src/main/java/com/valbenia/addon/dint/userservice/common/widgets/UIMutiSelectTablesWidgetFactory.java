/*
 * Factory the form framework calls to create the multi-table widget: newInstance builds a new
 * widget for each context, and setup does nothing, so the tables must be set on each widget
 * separately.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class UIMutiSelectTablesWidgetFactory implements UIWidgetFactory<UIMutiSelectTablesWidget> {

  public UIMutiSelectTablesWidgetFactory() {
  }


  @Override
  public UIMutiSelectTablesWidget newInstance(WidgetFactoryContext context) {
    return new UIMutiSelectTablesWidget(context);
  }

  @Override
  public void setup(WidgetFactorySetupContext setup) {
  }

}
