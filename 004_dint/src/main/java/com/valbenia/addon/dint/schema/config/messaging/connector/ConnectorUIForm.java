/*
 * Form for a messaging connector record with two tabs: a main tab drawn by ConnectorUIPane and a
 * producer tab that shows only the Producer node. On submit, validateForm checks the Properties
 * list. If the list is null or empty, it puts a mandatory-field message on the list itself.
 * Otherwise it checks each entry's key and value, puts a mandatory message on the indexed child
 * that is blank, and collects every non-blank key. If any collected key occurs more than once, it
 * adds one duplicated-properties message at list level, with findDuplicates doing the counting.
 */
package com.valbenia.addon.dint.schema.config.messaging.connector;

import com.valbenia.addon.dint.i18n.DintClientMessages;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.messaging.common.PropertyBean;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormRequestContext;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWithTabs;
import com.valbenia.ui.form.UIFormPaneWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ConnectorUIForm extends UIForm {

  @Override
  public void defineBody(UIFormBody body, UIFormContext formContext) {
    body.setContent(createTabConnector());
  }

  private UIFormPane createTabConnector() {
    return new UIFormPane() {
      @Override
      public void writePane(UIFormPaneWriter writer, UIFormContext formContext) {
        UIFormPaneWithTabs connectorPaneWithTabs = new UIFormPaneWithTabs();
        // A new ConnectorUIPane is created each time the pane is written, so its widget factory
        // state is never shared between renderings.
        connectorPaneWithTabs.addTab(DintClientMessages.get_Dint_Client_Messaging_MainTabName(), new ConnectorUIPane());
        connectorPaneWithTabs.addTab(DintClientMessages.get_Dint_Client_Messaging_ProducerTabName(), getProducerPane());
        writer.includePane(connectorPaneWithTabs);
      }

      private UIFormPane getProducerPane() {
        return new UIFormPane() {
          @Override
          public void writePane(UIFormPaneWriter writer, UIFormContext formContext) {
            writer.startTableFormRow();
            writer.addFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Producer);
            writer.endTableFormRow();
          }
        };
      }
    };
  }

  @Override
  public void validateForm(UIFormRequestContext formContext) {
    // The whole list is read through the input validation context, so the checks see the submitted
    // values rather than the stored ones.
    ValueContextForInputValidation propertiesContext = formContext.getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties);

    List<PropertyBean> properties = (List<PropertyBean>) propertiesContext.getValue();
    if (properties != null && !properties.isEmpty()) {
      List<String> propertiesKey = new ArrayList<>();
      for (int i = 0; i < properties.size(); i++) {
        // Index i is the same position as in the bean list, so each message lands on the row whose
        // bean was checked.
        ValueContextForInputValidation propertyKeyContext = formContext
            .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties.addIndex(i).add(Path.parse("key")));
        ValueContextForInputValidation propertyValueContext = formContext
            .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties.addIndex(i).add(Path.parse("value")));

        String propertyKey = properties.get(i).getKey();
        String propertyValue = properties.get(i).getValue();

        // Blank keys get the mandatory message and are left out of the duplicate check, so two
        // blank keys give two mandatory messages but no duplicate message.
        if (propertyKey == null || propertyKey.isEmpty())
          propertyKeyContext.addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(propertyKeyContext.getNode().getLabel(formContext.getLocale())));
        else
          propertiesKey.add(propertyKey);

        if (propertyValue == null || propertyValue.isEmpty())
          propertyValueContext.addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(propertyValueContext.getNode().getLabel(formContext.getLocale())));
      }
      // The duplicate check runs only when at least one non-blank key was collected.
      if (!propertiesKey.isEmpty()) {
        List<String> duplicate = findDuplicates(propertiesKey);
        if (duplicate != null && !duplicate.isEmpty())
          formContext.getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties)
              .addMessage(DintErrorMessages.get_Dint_Messaging_Error_DuplicatedProperties());
      }
    } else
      propertiesContext.addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(propertiesContext.getNode().getLabel(formContext.getLocale())));
  }

  /**
   * Groups keys by equality, keeps groups with more than one member and returns each such key
   * once. For example, ["a", "b", "a"] groups to a=[a, a], b=[b] and returns ["a"].
   */
  private final List<String> findDuplicates(List<String> listContainingDuplicates) {
    return listContainingDuplicates.stream().collect(Collectors.groupingBy(Function.identity())).entrySet().stream().filter(e -> e.getValue().size() > 1).map(Map.Entry::getKey).collect(Collectors.toList());
  }
}
