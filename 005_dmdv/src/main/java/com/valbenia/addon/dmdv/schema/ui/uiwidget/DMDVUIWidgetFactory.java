/*
 * Creates widgets by reflection from a configured class name. newInstance loads the class named by
 * widgetKey, calls its public constructor that takes a WidgetFactoryContext, and casts the result
 * to UIWidget. setup does nothing, so widgetKey must be set through the setter before the first
 * newInstance call.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget;

import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.lang.reflect.Constructor;

public final class DMDVUIWidgetFactory implements UIWidgetFactory<UIWidget> {
  
  private String widgetKey;

  @Override
  public UIWidget newInstance(WidgetFactoryContext widgetFactoryContext) {
    try {
      Class<?> uiWidget = Class.forName(widgetKey);
      Constructor<?> constructor = uiWidget.getConstructor(WidgetFactoryContext.class);

      return (UIWidget) constructor.newInstance(widgetFactoryContext);
    } catch (Exception e) {
      DMDVLogger.getLoggingCategory().debug(DMDVErrorMessages.get_Unexpected_Exception_Error(e));
    }
    return null;
  }

  @Override
  public void setup(WidgetFactorySetupContext widgetFactoryContext) {}

  public String getWidgetKey() {
    return widgetKey;
  }

  public void setWidgetKey(String widgetKey) {
    this.widgetKey = widgetKey;
  }
}
