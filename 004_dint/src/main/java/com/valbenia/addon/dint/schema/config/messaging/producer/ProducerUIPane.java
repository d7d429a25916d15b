/*
 * Lays out the main producer tab: the code, name and connector fields, then the property list
 * drawn by a custom widget. The widget's key column is offered as a drop-down of the Kafka
 * producer property names, and each name is used as both the stored value and the label.
 */
package com.valbenia.addon.dint.schema.config.messaging.producer;

import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.messaging.common.MessagingPropertyWidget;
import com.valbenia.addon.dint.schema.config.messaging.common.MessagingPropertyWidgetFactory;
import com.valbenia.addon.dint.service.messaging.KafkaConfigProperties;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

import java.util.AbstractMap;
import java.util.List;
import java.util.stream.Collectors;

public class ProducerUIPane implements UIFormPane
{

  @Override
  public void writePane(UIFormPaneWriter writer, UIFormContext context)
  {
    writer.startTableFormRow();
    writer.addFormRow(
        DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Code);
    writer.addFormRow(
        DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Name);
    writer.addFormRow(
        DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._FKConnector);
    // The custom widget is placed inside a form row opened on the properties path. That row is
    // closed before the enclosing table row ends.
    writer.startFormRow(
        DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Properties);

    MessagingPropertyWidgetFactory factory = new MessagingPropertyWidgetFactory();
    // The key choices are always the Kafka producer names, whatever type the selected connector
    // has; each name becomes an entry whose key and label are the same string.
    List<AbstractMap.SimpleEntry<Object, String>> options = KafkaConfigProperties
        .getProducerProperties().stream().map(prop -> new AbstractMap.SimpleEntry<Object, String>(prop, prop))
        .collect(Collectors.toList());
    factory.setKeyDropDownOption(options);
    MessagingPropertyWidget propertyConnectorWidget =
        (MessagingPropertyWidget) writer.newCustomWidget(
            DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Properties,
            factory);
    writer.addWidget(propertyConnectorWidget);
    writer.endFormRow();
    writer.endTableFormRow();
  }

}
