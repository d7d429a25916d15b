/*
 * Runs the XML table import as a step-based user service built on ImportTableService. The
 * constructor makes the option step current, and configInitialBeanDisplay registers the bean of
 * form fields that step writes into, with the write mode preset to UPDATE_OR_INSERT. processEvent
 * turns each event outcome into the next step to display. validate checks that an .xml file was
 * uploaded.
 */
package com.valbenia.addon.dint.userservice.importservice.table.xml;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.userservice.common.OptionValidationForUserService;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableResultDisplayStep;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableService;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.Collections;

/**
 *
 * The service that imports table data from an xml file.
 *
 */
final class ImportXMLService extends ImportTableService {

  public ImportXMLService() {
    super();
    // Sets the option step before any display happens, so it is the step in place when the service
    // starts.
    setCurrentStep(new ImportXMLOptionDisplayStep());
  }

  @Override
  protected ServiceKey getServiceKey() {
    return DintServiceKey.IMPORT_XML_SERVICE;
  }

  @Override
  protected void configInitialBeanDisplay(
      UserServiceSetupObjectContext<TableViewEntitySelection> setupObjectContext,
      UserServiceObjectContextBuilder beanBuilder) {
    // Each helper adds its group of fields to one bean definition. The object key must match the
    // one used by ImportXMLOptionDisplayStep and validate, or they would address a different bean.
    BeanDefinition beanDef = beanBuilder.createBeanDefinition();

    UIElementConfigurationUtil.configLoadPreference(beanDef);
    // "UPDATE_OR_INSERT" is the first combo box entry on the option step and a name that
    // EBXWriteMode.valueOf must accept when ImportXMLOption reads it.
    UIElementConfigurationUtil.configImportMode(beanDef, "UPDATE_OR_INSERT");
    UIElementConfigurationUtil.configFileOption(beanDef);
    UIElementConfigurationUtil.configTurboOption(beanDef);
    UIElementConfigurationUtil.configValidationOption(beanDef);

    beanBuilder.registerBean(UserServiceConstant.IMPORT_XML_OBJECTKEY, beanDef);
  }

  @Override
  protected DisplayStep<TableViewEntitySelection> processEvent(
      UserServiceProcessEventOutcomeContext<TableViewEntitySelection> eventOutcomeContext,
      UserServiceEventOutcome returnedEventOutcome) throws DataIntegrationException {

    DisplayStep<TableViewEntitySelection> returnStep;
    // An outcome that is not a DisplayStep.EventOutcome fails with ClassCastException at this
    // cast. Any constant without a case below reaches the default branch and throws
    // IllegalArgumentException naming the outcome.
    switch (((DisplayStep.EventOutcome) returnedEventOutcome)) {
      case OPTION:
        returnStep = new ImportXMLOptionDisplayStep();
        // OPTION and START_OVER_AGAIN both build a fresh option step and set the base class's
        // reset flag; they differ only in the order of those two calls.
        setResetOptionDisplay(true);
        break;
      case MAPPING:
        // MAPPING keeps the step that is already current instead of creating a new one.
        returnStep = getCurrentStep();
        break;
      case RESULT:
        returnStep = new ImportTableResultDisplayStep(null, null);
        break;
      case START_OVER_AGAIN:
        setResetOptionDisplay(true);
        returnStep = new ImportXMLOptionDisplayStep();
        break;
      default:
        throw new IllegalArgumentException("Event outcome: " + returnedEventOutcome);
    }

    return returnStep;
  }

  public void validate(UserServiceValidateContext<TableViewEntitySelection> validateContext) {
    // Reads the upload field of the import XML bean and lets the shared validator check it against
    // a single allowed extension, ".xml".
    ValueContextForInputValidation uploadFilevalueContext = validateContext
        .getValueContext(UserServiceConstant.IMPORT_XML_OBJECTKEY, UserServiceConstant.IMPORTED_SOURCE_PATH);

    OptionValidationForUserService.validateFileUploaded(uploadFilevalueContext,
        Collections.singletonList(".xml"));
  }


}
