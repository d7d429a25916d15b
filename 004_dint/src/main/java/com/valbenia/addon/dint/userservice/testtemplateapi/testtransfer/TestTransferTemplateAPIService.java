/*
 * Defines a two-step table-view user service that collects the inputs for a transfer template test
 * and then shows its results. On first display, setupObjectContext registers a bean of string
 * fields under KEY. These cover a template uuid, the source dataspace, dataset and table, the
 * template name, the service level, and three target dataspace/dataset pairs. The eventOutcome
 * field holds the current step. processEventOutcome updates it when the option or result step
 * raises a DisplayStep.EventOutcome, and setupDisplay then sends the display to the matching step
 * class.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testtransfer;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceConstant;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

public class TestTransferTemplateAPIService implements UserService<TableViewEntitySelection> {

  /**
   * Name of the option bean, used to register it and to look up its values.
   */
  public static final ObjectKey KEY = ObjectKey.forName("TestTransferTemplateAPIService");

  /**
   * Each path is a single top-level field of the option bean, and every field is an xs:string.
   */
  public static final Path UUID_PATH = Path.parse("UUID_PATH");
  public static final Path DATASPACE_KEY_PATH = Path.parse("DATASPACE_KEY_PATH");
  public static final Path DATASET_NAME_PATH = Path.parse("DATASET_NAME_PATH");
  public static final Path TABLE_PATH = Path.parse("TABLE_PATH");
  public static final Path NAME_PATH = Path.parse("NAME_PATH");
  public static final Path SERVICE_LEVEL_PATH = Path.parse("SERVICE_LEVEL_PATH");

  /**
   * Three fixed target slots, each a dataspace key and dataset name pair; the executor uses a slot
   * only when both parts of the pair are filled.
   */
  public static final Path TARGET_DATASPACE_KEY_PATH_01 = Path.parse("TARGET_DATASPACE_KEY_PATH_01");
  public static final Path TARGET_DATASET_NAME_PATH_01 = Path.parse("TARGET_DATASET_NAME_PATH_01");
  public static final Path TARGET_DATASPACE_KEY_PATH_02 = Path.parse("TARGET_DATASPACE_KEY_PATH_02");
  public static final Path TARGET_DATASET_NAME_PATH_02 = Path.parse("TARGET_DATASET_NAME_PATH_02");
  public static final Path TARGET_DATASPACE_KEY_PATH_03 = Path.parse("TARGET_DATASPACE_KEY_PATH_03");
  public static final Path TARGET_DATASET_NAME_PATH_03 = Path.parse("TARGET_DATASET_NAME_PATH_03");

  /**
   * The step currently shown. It starts at OPTION, so the first display is the input form.
   */
  private DisplayStep.EventOutcome eventOutcome = DisplayStep.EventOutcome.OPTION;

  @Override
  public UserServiceEventOutcome processEventOutcome(
      final UserServiceProcessEventOutcomeContext<TableViewEntitySelection> context,
      final UserServiceEventOutcome eventOutcome) {

    // An outcome that is not a DisplayStep outcome does not change the step; the stored step
    // outcome is returned instead of null.
    if (!(eventOutcome instanceof DisplayStep.EventOutcome)) {
      return this.eventOutcome;
    }

    // The step is recorded and null is returned, so the next setupDisplay call renders that step.
    this.eventOutcome = (DisplayStep.EventOutcome) eventOutcome;
    return null;
  }

  @Override
  public void setupDisplay(
      final UserServiceSetupDisplayContext<TableViewEntitySelection> context,
      final UserServiceDisplayConfigurator config) {

    // Only OPTION and RESULT configure the display; any other stored value leaves it unconfigured.
    if (DisplayStep.EventOutcome.OPTION == this.eventOutcome) {

      // A new step object is created on every display, so a step keeps no state between displays.
      new TestTransferTemplateOptionStep().setupDisplay(context, config);

    } else if (DisplayStep.EventOutcome.RESULT == this.eventOutcome) {

      new TestTransferTemplateResultStep().setupDisplay(context, config);

    }
  }

  @Override
  public void setupObjectContext(
      final UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
      final UserServiceObjectContextBuilder contextBuilder) {

    // The bean is defined only on the initial display, and later displays keep the values already
    // entered.
    if (setupContext.isInitialDisplay()) {

      // Option bean.
      final BeanDefinition definition = contextBuilder.createBeanDefinition();
      contextBuilder.registerBean(KEY, definition);

      UIElementConfigurationUtil.configBeanElement(definition.createElement(UUID_PATH, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Template uuid: "), null, false);
      UIElementConfigurationUtil.configBeanElement(definition.createElement(DATASPACE_KEY_PATH, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Dataspace key: "), null, false);
      UIElementConfigurationUtil.configBeanElement(definition.createElement(DATASET_NAME_PATH, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Dataset name: "), null, false);
      UIElementConfigurationUtil.configBeanElement(definition.createElement(TABLE_PATH, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Table path: "), null, false);
      UIElementConfigurationUtil.configBeanElement(definition.createElement(NAME_PATH, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Template name: "), null, false);
      // Defaults to the first entry of TestTemplateServiceConstant.SERVICE_LEVEL. The executor
      // treats only the exact string "Table" as table level.
      UIElementConfigurationUtil.configBeanElement(definition.createElement(SERVICE_LEVEL_PATH, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Service level: "), null, false)
              .setDefaultValue(TestTemplateServiceConstant.SERVICE_LEVEL.get(0));

      // Target datasets
      UIElementConfigurationUtil.configBeanElement(definition.createElement(TARGET_DATASPACE_KEY_PATH_01, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Target Dataspace key 01: "), null, false);
      UIElementConfigurationUtil.configBeanElement(definition.createElement(TARGET_DATASET_NAME_PATH_01, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Target Dataset name 01: "), null, false);

      UIElementConfigurationUtil.configBeanElement(definition.createElement(TARGET_DATASPACE_KEY_PATH_02, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Target Dataspace key 02: "), null, false);
      UIElementConfigurationUtil.configBeanElement(definition.createElement(TARGET_DATASET_NAME_PATH_02, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Target Dataset name 02: "), null, false);

      UIElementConfigurationUtil.configBeanElement(definition.createElement(TARGET_DATASPACE_KEY_PATH_03, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Target Dataspace key 03: "), null, false);
      UIElementConfigurationUtil.configBeanElement(definition.createElement(TARGET_DATASET_NAME_PATH_03, SchemaTypeName.XS_STRING),
          UserMessage.createInfo("Target Dataset name 03: "), null, false);
    }
  }

  @Override
  public void validate(final UserServiceValidateContext<TableViewEntitySelection> context) {
    // Do nothing.
  }

}
