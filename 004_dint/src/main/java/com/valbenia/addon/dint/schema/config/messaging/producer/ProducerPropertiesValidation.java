/*
 * Checks the rows of a producer's key/value property list during form validation. Errors are
 * attached to the key or value cell of the row at fault, not to the list as a whole. Each row
 * needs a non-empty key and value, and a key may appear only once. For a Kafka connector, each
 * complete pair also goes through the Kafka property check. Keys seen so far are kept in a local
 * list, so a repeated key is reported on its second and later occurrences.
 */
package com.valbenia.addon.dint.schema.config.messaging.producer;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.messaging.common.PropertyBean;
import com.valbenia.addon.dint.service.messaging.KafkaPropertyValidation;
import com.valbenia.addon.dint.service.messaging.constants.ConnectorType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormRequestContext;

import java.util.ArrayList;
import java.util.List;

class ProducerPropertiesValidation
{

  private ProducerPropertiesValidation()
  {
  }

  public static void validate(
      UIFormRequestContext context, Path propertyPath, String connectorType)
  {
    ValueContextForInputValidation propertiesContext = context.getValueContext(propertyPath);
    // A null or empty list produces no messages at all, so an absent property table is never
    // flagged by this method.
    List<PropertyBean> properties = (List<PropertyBean>) propertiesContext.getValue();
    if (properties != null && !properties.isEmpty())
    {
      List<String> propertiesKey = new ArrayList<>();
      for (int i = 0; i < properties.size(); i++)
      {
        ValueContextForInputValidation propertyKeyContext =
            context.getValueContext(propertyPath.addIndex(i).add(Path.parse("key")));
        ValueContextForInputValidation propertyValueContext =
            context.getValueContext(propertyPath.addIndex(i).add(Path.parse("value")));
        String propertyKey = properties.get(i).getKey();
        String propertyValue = properties.get(i).getValue();
        if (AddonStringUtils.isEmpty(propertyKey))
          propertyKeyContext.addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
              propertyKeyContext.getNode().getLabel(context.getLocale())));
        // Empty keys are never recorded below, so a blank key gets only the mandatory message and
        // never a duplicate one as well; with keys a, b, a only the third row is flagged.
        if (propertiesKey.contains(propertyKey))
          propertyKeyContext.addMessage(
              DintErrorMessages.get_Dint_Messaging_Error_DuplicatedPropertiesConfiguration(
                  propertyKey));
        if (AddonStringUtils.isEmpty(propertyValue))
          propertyValueContext.addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
              propertyValueContext.getNode().getLabel(context.getLocale())));
        if (ConnectorType.KAFKA == ConnectorType.get(connectorType)
            && !AddonStringUtils.isEmpty(propertyKey) && !AddonStringUtils.isEmpty(propertyValue))
          KafkaPropertyValidation.validateProperty(
              propertyKey, propertyValue, propertyValueContext, context.getLocale());
        if (!AddonStringUtils.isEmpty(propertyKey) && !propertiesKey.contains(propertyKey))
          propertiesKey.add(propertyKey);
      }
    }
  }

}
