/*
 * Builds the producer edit form and checks it before saving. The body is one pane holding two
 * tabs: a main tab drawn by ProducerUIPane and a service-configuration tab showing only the
 * service configuration field. Validation requires a name and a connector. It then looks the
 * connector up by its code and, when one is found, checks the property rows against that
 * connector's type.
 */
package com.valbenia.addon.dint.schema.config.messaging.producer;

import com.valbenia.addon.dint.dataaccess.messaging.loader.ConnectorConfigLoader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ConnectorConfiguration;
import com.valbenia.addon.dint.i18n.DintClientMessages;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.ui.UIFormRequestContext;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWithTabs;
import com.valbenia.ui.form.UIFormPaneWriter;

import java.util.Optional;

public class ProducerUIForm extends UIForm
{

  @Override
  public void defineBody(UIFormBody body, UIFormContext context)
  {
    body.setContent(createTabProducer());
  }

  private UIFormPane createTabProducer()
  {
    return new UIFormPane()
    {

      @Override
      public void writePane(UIFormPaneWriter writer, UIFormContext context)
      {
        // The tab pane and its inner panes are created anew each time writePane runs, so the tab
        // contents are rebuilt on every render.
        UIFormPaneWithTabs connectorPaneWithTabs = new UIFormPaneWithTabs();
        connectorPaneWithTabs.addTab(DintClientMessages.get_Dint_Client_Messaging_MainTabName(),
            new ProducerUIPane());
        connectorPaneWithTabs.addTab(
            DintClientMessages.get_Dint_Client_Messaging_ServiceConfigurationTabName(),
            getServiceConfigurationPane());
        writer.includePane(connectorPaneWithTabs);
      }

      private UIFormPane getServiceConfigurationPane()
      {
        return new UIFormPane()
        {

          @Override
          public void writePane(UIFormPaneWriter writer, UIFormContext context)
          {
            // The single field is wrapped in a table form row, the same layout structure the main
            // tab uses.
            writer.startTableFormRow();
            writer.addFormRow(
                DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._ServiceConfiguration);
            writer.endTableFormRow();
          }
        };
      }

    };
  }

  @Override
  public void validateForm(UIFormRequestContext context)
  {
    ValueContextForInputValidation valueContextName =
        context.getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Name);
    // Messages are added to the field's own value context so they show beside that input. An empty
    // name does not stop the later checks, so several errors can appear at once.
    String valueName = (String) valueContextName.getValue();
    if (AddonStringUtils.isEmpty(valueName))
      valueContextName.addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
          valueContextName.getNode().getLabel(context.getLocale())));
    ValueContextForInputValidation valueContextFK =
        context.getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._FKConnector);
    String connectorCode = (String) valueContextFK.getValue();
    if (AddonStringUtils.isEmpty(connectorCode))
      valueContextFK.addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
          valueContextFK.getNode().getLabel(context.getLocale())));
    // Property rows are checked only when a connector with this code exists, because the
    // Kafka-specific rule depends on the connector's type. When no connector is found, the
    // property list gets no messages from this form.
    Optional<ConnectorConfiguration> connectorOpt = ConnectorConfigLoader.loadByCode(connectorCode);
    if (connectorOpt.isPresent())
    {
      String connectorType = connectorOpt.get().getType();
      ProducerPropertiesValidation.validate(context,
          DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Properties,
          connectorType);
    }
  }

}
