/*
 * Builds a UI widget by reflection. The widget key is used as a fully qualified class name, and
 * that class's public constructor taking a WidgetFactoryContext is called with the context given
 * to newInstance. The result is cast to UIWidget.
 */
package com.valbenia.addon.tese.ui.uibeaneditor;

import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.lang.reflect.Constructor;

/**
 * Creates the widget whose class name is given by the widget key.
 */
public final class GeneralWidgetFactory implements UIWidgetFactory<UIWidget> {

  private String widgetKey;

  
  public String getWidgetKey() {
    return widgetKey;
  }

  
  public void setWidgetKey(String widgetKey) {
    this.widgetKey = widgetKey;
  }

  @Override
  public UIWidget newInstance(WidgetFactoryContext widgetFactoryContext) {
    try{
      // widgetKey must be set before newInstance is called. A null or unknown class name throws
      // here and is handled by the catch below.
      Class<?> c = Class.forName(widgetKey);
      Constructor<?> constructor = c.getConstructor(WidgetFactoryContext.class);
      return (UIWidget)constructor.newInstance(widgetFactoryContext);
    } catch (Exception ex) {
      TeseLogger.getLoggingCategory().error(TeseErrorMessages.get_Tese_Error_UnexpectedError(),ex);
    }
    // Any failure ends here and yields null instead of an exception: an unknown class, no matching
    // constructor, a throwing constructor, or an object that is not a UIWidget.
    return null;
  }


  /**
   * Nothing is prepared at setup; creation depends only on widgetKey.
   */
  @Override
  public void setup(WidgetFactorySetupContext widgetFactoryContext) {
  }

}
