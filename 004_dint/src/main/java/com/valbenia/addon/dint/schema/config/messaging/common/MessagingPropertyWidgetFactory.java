/*
 * Factory that creates property widgets sharing one list of key options and keeps every widget it
 * creates. getListProperties then collects the child widget names recorded by those widgets.
 * setKeyDropDownOption must be called before newInstance, because each widget captures the list
 * current at its creation.
 */
package com.valbenia.addon.dint.schema.config.messaging.common;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MessagingPropertyWidgetFactory implements UIWidgetFactory<MessagingPropertyWidget> {
  /**
   * Every instance created is kept here, so the factory's lifetime decides how many widgets
   * getListProperties reports.
   */
  private List<MessagingPropertyWidget> widgets = new LinkedList<>();
  private List<AbstractMap.SimpleEntry<Object, String>> keyDropDownOption = new LinkedList<>();

  @Override
  public MessagingPropertyWidget newInstance(WidgetFactoryContext context) {
    // The current option list is passed by reference, so replacing it later through
    // setKeyDropDownOption does not affect widgets that already exist.
    MessagingPropertyWidget propertyConnectorWidget = new MessagingPropertyWidget(context, keyDropDownOption);
    widgets.add(propertyConnectorWidget);
    return propertyConnectorWidget;
  }

  @Override
  public void setup(WidgetFactorySetupContext context) {
    // Nothing to setup
  }

  /**
   * Returns one map of child widget names per widget, in creation order, and skips widgets whose
   * map has no "value" entry.
   */
  public List<Map<String, String>> getListProperties() {
    List<Map<String, String>> properties = new LinkedList<>();
    for (MessagingPropertyWidget widget : widgets) {
      Map<String, String> property = new HashMap<>();
      // A widget has a "value" entry only after its write ran, so unrendered widgets are left out
      // of the result.
      if (Objects.nonNull(widget.getProperty().get("value"))) {
        property.put("key", widget.getProperty().get("key"));
        property.put("value", widget.getProperty().get("value"));
        property.put("description", widget.getProperty().get("description"));
        properties.add(property);
      }
    }
    return properties;
  }

  public void setKeyDropDownOption(List<AbstractMap.SimpleEntry<Object, String>> keyDropDownOption) {
    this.keyDropDownOption = keyDropDownOption;
  }
}
