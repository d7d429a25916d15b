/*
 * Creates a new DataModelCustomUI for each widget request and passes the factory context through;
 * setup has nothing to configure.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class DataModelCustomUIFactory implements UIWidgetFactory<DataModelCustomUI>
{
  @Override
  public DataModelCustomUI newInstance(WidgetFactoryContext context)
  {
    return new DataModelCustomUI(context);
  }

  @Override
  public void setup(WidgetFactorySetupContext context)
  {
  }
}
