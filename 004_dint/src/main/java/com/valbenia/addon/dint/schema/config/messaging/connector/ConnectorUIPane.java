/*
 * Main connector pane that writes the Code, Name and Type rows, a Properties row with the custom
 * property widget, and a test-connection button. It then emits JavaScript for the client. A fresh
 * widget factory is created for each writePane, offering "bootstrap.servers" as the only key
 * option. After the form rows, writeJS declares the REST test-connect URL and a
 * connectorProperties array built from the factory's collected property maps. It also defines a
 * connectorType function that returns the current Type node value, and these declarations are
 * written before the messaging-connector.js script is added.
 */
package com.valbenia.addon.dint.schema.config.messaging.connector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.controller.MessagingConnectorController;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.messaging.common.MessagingPropertyWidget;
import com.valbenia.addon.dint.schema.config.messaging.common.MessagingPropertyWidgetFactory;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.widget.UIWidget;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConnectorUIPane implements UIFormPane {

  /**
   * Set in writePane and read in writeJS, so writeJS relies on writePane having run first on the
   * same instance.
   */
  private MessagingPropertyWidgetFactory propertyConnectorWidgetFactory;


  public void writePane(UIFormPaneWriter writer, UIFormContext context) {

    writer.startTableFormRow();
    writer.startFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Code);
    UIWidget widgetCode = writer.newBestMatching(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Code);
    // The Code editor is explicitly enabled even though its value is generated when the record is
    // created.
    widgetCode.setEditorDisabled(false);
    writer.addWidget(widgetCode);
    writer.endFormRow();
    writer.addFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Name);
    writer.addFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Type);

    writer.startFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties);
    // A new factory per rendering means getListProperties only reports widgets created during this
    // writePane.
    propertyConnectorWidgetFactory = new MessagingPropertyWidgetFactory();

    AbstractMap.SimpleEntry<Object, String> bootstrapOption = new AbstractMap.SimpleEntry<>("bootstrap.servers", "bootstrap.servers");
    // The option key and its label are the same text, matching the default property bean the table
    // trigger adds to new records.
    propertyConnectorWidgetFactory.setKeyDropDownOption(Arrays.asList(bootstrapOption));

    MessagingPropertyWidget propertyConnectorWidget = (MessagingPropertyWidget) writer.newCustomWidget(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties, propertyConnectorWidgetFactory);
    writer.addWidget(propertyConnectorWidget);
    writer.endFormRow();
    // The empty info label gives the test button a row of its own under the table.
    writer.startFormRow(new UIFormLabelSpec(UserMessage.createInfo("")));
    UIButtonSpecJSAction testConnectAction = new UIButtonSpecJSAction(DintInfoMessages.get_Dint_Jndidatasource_Button_Testconnection(), "connectorConfig.testConnection();");
    writer.addButtonJavaScript(testConnectAction);

    writer.endFormRow();
    writer.endTableFormRow();

    writeJS(writer, context);
  }


  private void writeJS(UIFormPaneWriter writer, UIFormContext context) {
    String urlForRest = ResourceLocatorUtil.getURLForRest(writer, MessagingConnectorController.getTestConnectPath());
    writer.addJS_cr("var restUrl = '" + urlForRest + "';");
    writer.addJS_cr("var connectorProperties = [];");
    // The maps hold the generated widget names of each property's key and value children, and only
    // for widgets whose write has already run by this point.
    List<Map<String, String>> properties = propertyConnectorWidgetFactory.getListProperties();
    Iterator<Map<String, String>> property = properties.iterator();
    while(property.hasNext()){
      Map<String, String> list = property.next();
      writer.addJS_cr("connectorProperties.push({'key' :'" + list.get("key") + "','value' : '"+list.get("value")+"'});");
    }

    writerJSGetConnectorType(writer);

    UIResourceUtil.addJS(writer,"config-messaging/connector/messaging-connector.js");
  }


  private void writerJSGetConnectorType(UIFormPaneWriter writer)
  {
    // Built as a function so that each call reads the Type node's value at that moment instead of
    // once at page load.
    writer.addJS("var connectorType = function () { return ");
    writer.addJS_getNodeValue(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Type).addJS(";");
    writer.addJS("};");
    writer.add_cr();
  }
}
