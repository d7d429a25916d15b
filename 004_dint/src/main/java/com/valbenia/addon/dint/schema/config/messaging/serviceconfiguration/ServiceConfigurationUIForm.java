/*
 * Checks a messaging service configuration form before it is accepted. defineBody puts a
 * ServiceConfigurationUIPane in the form body, and validateForm runs the field checks in a fixed
 * order. Each check reads one or more values from the request context by their configuration path.
 * When a rule fails, it attaches a message to the failing field, usually the mandatory message
 * built from that field's label in the request locale. No check stops the ones after it, so a
 * single submission can report errors on several fields at once.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.ui.UIFormRequestContext;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class ServiceConfigurationUIForm extends UIForm {

  /**
   * The pane is the only content of the body, and a new pane is built each time the body is
   * defined.
   */
  @Override
  public void defineBody(UIFormBody body, UIFormContext context) {
    ServiceConfigurationUIPane dataSourceUIPane = new ServiceConfigurationUIPane();
    body.setContent(dataSourceUIPane);
  }

  @Override
  public void validateForm(UIFormRequestContext context) {
    // The inherited validation runs first, and the field checks below then add their own messages
    // on top of any it produced.
    super.validateForm(context);

    validateName(context);
    validateMode(context);
    validateTopic(context);
    // This runs after validateTopic, so an empty topic list gets only the mandatory message and no
    // duplicate message, because an empty list has no duplicates.
    validateDuplicateTopic(context);
    validateDatamodel(context);
    validateTablePath(context);
    validateFormatMessage(context);
    validateType(context);
    validateProducer(context);
    validateEnableFor(context);
  }

  /**
   * A null flag gets the mandatory message on the flag itself. When the flag is false, the
   * datagroups list becomes required. When the flag is true, datagroups are not checked.
   */
  private void validateEnableFor(UIFormRequestContext context) {
    ValueContextForInputValidation valueContextEnableFor = context.getValueContext(
        DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._EnableFor);
    Boolean valueEnableFor = (Boolean) valueContextEnableFor.getValue();
    if (valueEnableFor == null) {
      valueContextEnableFor.addMessage(
          DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContextEnableFor.getNode().getLabel(context.getLocale())));
    }

    // The null guard keeps a missing flag from failing on unboxing, so a null flag gets only its
    // own mandatory message and never a datagroups message.
    if (valueEnableFor != null && !valueEnableFor) {

      ValueContextForInputValidation valueContextDatagroups =
          context.getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datagroups);
      List<?> valueDatagroups = (List<?>) valueContextDatagroups.getValue();
      if (valueDatagroups == null || valueDatagroups.isEmpty()) {
        valueContextDatagroups.addMessage(DintErrorMessages
            .get_Dint_Service_Field_Mandatory(valueContextDatagroups.getNode().getLabel(context.getLocale())));
      }
    }

  }

  /**
   * The modes field is a list, so both null and an empty list count as missing.
   */
  @SuppressWarnings("unchecked")
  private void validateMode(UIFormRequestContext context) {
    ValueContextForInputValidation valueContext = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Modes);
    List<String> values = (List<String>) valueContext.getValue();
    if (values == null || values.isEmpty()) {
      valueContext.addMessage(
          DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContext.getNode().getLabel(context.getLocale())));
    }
  }

  /**
   * The type decides which link is required. For example, type "outbound" with an empty producer
   * puts the mandatory message on the producer field, and type "inbound" with an empty consumer
   * puts it on the consumer field. Any other type value requires neither.
   */
  private void validateProducer(UIFormRequestContext context) {
    ValueContextForInputValidation valueContextType = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Type);
    String valueType = (String) valueContextType.getValue();

    ValueContextForInputValidation valueContextProducer = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKProducer);
    String valueProducer = (String) valueContextProducer.getValue();

    ValueContextForInputValidation valueContextConsumer = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKConsumer);
    String valueConsumer = (String) valueContextConsumer.getValue();

    if (valueType != null || !AddonStringUtils.isEmpty(valueType)) {
      // The type is compared by exact, case-sensitive equality, so "Outbound" does not make the
      // producer required.
      if ((valueProducer == null || AddonStringUtils.isEmpty(valueProducer)) && valueType.equals("outbound")) {
        valueContextProducer.addMessage(
            DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContextProducer.getNode().getLabel(context.getLocale())));
      }
      if ((valueConsumer == null || AddonStringUtils.isEmpty(valueConsumer)) && valueType.equals("inbound")) {
        valueContextConsumer.addMessage(
            DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContextConsumer.getNode().getLabel(context.getLocale())));
      }
    }
  }

  /**
   * A missing type is reported here on its own field. validateProducer reads the same value again
   * to pick the required link.
   */
  private void validateType(UIFormRequestContext context) {
    ValueContextForInputValidation valueContext = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Type);
    String value = (String) valueContext.getValue();
    if (value == null || AddonStringUtils.isEmpty(value)) {
      valueContext.addMessage(
          DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContext.getNode().getLabel(context.getLocale())));
    }
  }

  /**
   * Both null and an empty string, as judged by AddonStringUtils.isEmpty, count as a missing
   * message format. The same test is used for the table path, data model and name.
   */
  private void validateFormatMessage(UIFormRequestContext context) {
    ValueContextForInputValidation valueContext = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._MessageFormat);
    String value = (String) valueContext.getValue();
    if (value == null || AddonStringUtils.isEmpty(value)) {
      valueContext.addMessage(
          DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContext.getNode().getLabel(context.getLocale())));
    }
  }

  private void validateTablePath(UIFormRequestContext context) {
    ValueContextForInputValidation valueContext = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._TablePath);
    String value = (String) valueContext.getValue();
    if (value == null || AddonStringUtils.isEmpty(value)) {
      valueContext.addMessage(
          DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContext.getNode().getLabel(context.getLocale())));
    }
  }

  private void validateDatamodel(UIFormRequestContext context) {
    ValueContextForInputValidation valueContext = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datamodel);
    String value = (String) valueContext.getValue();
    if (value == null || AddonStringUtils.isEmpty(value)) {
      valueContext.addMessage(
          DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContext.getNode().getLabel(context.getLocale())));
    }
  }

  /**
   * The topic field holds a list of strings, so both null and an empty list count as missing.
   */
  @SuppressWarnings("unchecked")
  private void validateTopic(UIFormRequestContext context) {
    ValueContextForInputValidation valueContextTopic = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Topic);
    List<String> topics = (List<String>) valueContextTopic.getValue();
    if (topics == null || topics.isEmpty()) {
      valueContextTopic.addMessage(
          DintErrorMessages.get_Dint_Service_Field_Mandatory(valueContextTopic.getNode().getLabel(context.getLocale())));
    }
  }

  private void validateName(UIFormRequestContext context) {
    ValueContextForInputValidation nameContext = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Name);
    String name = (String) nameContext.getValue();
    if (name == null || AddonStringUtils.isEmpty(name)) {
      nameContext.addMessage(
          DintErrorMessages.get_Dint_Service_Field_Mandatory(nameContext.getNode().getLabel(context.getLocale())));
    }
  }

  /**
   * When any topic value appears more than once, one general duplicate message is added to the
   * topic field. The message does not name the repeated values.
   */
  @SuppressWarnings("unchecked")
  private void validateDuplicateTopic(UIFormRequestContext context) {
    ValueContextForInputValidation valueContextTopic = context
        .getValueContext(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Topic);
    List<String> topics = (List<String>) valueContextTopic.getValue();
    // A missing topic list is already reported by validateTopic
    if (topics == null) {
      return;
    }
    List<String> duplicates = findDuplicates(topics);
    if (!duplicates.isEmpty()) {
      valueContextTopic.addMessage(DintErrorMessages.get_Dint_Messaging_Error_TopicDuplicated());
    }
  }

  /**
   * Returns each value that occurs more than once, listed a single time. For example,
   * ["a","b","a","a"] groups into a→[a,a,a] and b→[b], so only "a" has a group larger than one and
   * the result is ["a"].
   */
  private final List<String> findDuplicates(List<String> listContainingDuplicates) {

    // groupingBy builds a HashMap, so the order of the returned duplicates need not follow their
    // order in the input list.
    List<String> setToReturn = listContainingDuplicates.stream().collect(Collectors.groupingBy(Function.identity())).entrySet().stream()
        .filter(e -> e.getValue().size() > 1).map(Map.Entry::getKey).collect(Collectors.toList());

    return setToReturn;
  }

}
