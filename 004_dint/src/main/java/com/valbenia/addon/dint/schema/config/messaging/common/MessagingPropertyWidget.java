/*
 * Custom widget that renders one property as a table row: a key drop-down filled from the options
 * given at construction, followed by default rows for value and description. While it writes, it
 * records the generated widget name of each of the three children in a map. The owning factory
 * reads that map through getProperty. Until write runs the map is empty, so callers only see names
 * for widgets that have already been rendered.
 */
package com.valbenia.addon.dint.schema.config.messaging.common;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessagingPropertyWidget extends UISimpleCustomWidget {

  /**
   * Maps each child name ("key", "value", "description") to its generated widget name, not to the
   * value the user entered.
   */
  private Map<String, String> property = new HashMap<>();
  private List<AbstractMap.SimpleEntry<Object, String>> keyDropDownOption = new LinkedList<>();

  /**
   * The option list is stored by reference, so the widget uses whatever list the factory held when
   * it created the widget.
   */
  public MessagingPropertyWidget(WidgetFactoryContext context, List<AbstractMap.SimpleEntry<Object, String>> keyDropDownOption) {
    super(context);
    this.keyDropDownOption = keyDropDownOption;
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext displayContext) {
    writer.startTableFormRow();

    UIFormRow formRowKey = writer.newFormRow(Path.parse("key"));
    String rowIdKey = writer.getWidgetName(Path.parse("key"));
    // The name is recorded before the row is written, so the map has the key entry even when the
    // drop-down has no options.
    property.put("key", rowIdKey);
    writer.startFormRow(formRowKey);
    UIDropDownList keyDropDownList = writer.newDropDownList(Path.parse("key"));

    // A new nomenclature is built on each write; each entry's key becomes the stored value and its
    // value becomes the label. For example, ("bootstrap.servers", "bootstrap.servers") shows and
    // stores the same text.
    Nomenclature<Object> nomenclature = new Nomenclature<>();
    keyDropDownOption.forEach(entry -> nomenclature.addItemValue(entry.getKey(), entry.getValue()));

    keyDropDownList.setSpecificNomenclature(nomenclature);
    writer.addWidget(keyDropDownList);

    writer.endFormRow();

    // Value and description are added as default form rows, so only the key row uses the custom
    // drop-down.
    UIFormRow formRowValue = writer.newFormRow(Path.parse("value"));
    String rowIdValue = writer.getWidgetName(Path.parse("value"));
    property.put("value", rowIdValue);

    writer.addFormRow(formRowValue);

    UIFormRow formRowdescription = writer.newFormRow(Path.parse("description"));
    String rowIdDescription = writer.getWidgetName(Path.parse("description"));
    property.put("description", rowIdDescription);
    writer.addFormRow(formRowdescription);

    writer.endTableFormRow();

  }

  public Map<String, String> getProperty() {
    return property;
  }
}
