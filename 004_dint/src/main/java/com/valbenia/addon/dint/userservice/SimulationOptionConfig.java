/*
 * Defines the simulation option fields of a user service form and turns the values a user entered
 * back into a SimulationConfig. configOptions adds the skip-report boolean, the stop-mode integer
 * and the two stop thresholds to a bean definition. getSimulationConfig later reads those same
 * paths from the value context at a given key, through getOption, and maps the stop-mode code onto
 * a SimulationStopType. The class is a stateless singleton reached through getInstance.
 */
package com.valbenia.addon.dint.userservice;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.execution.simulation.SimulationStop;
import com.valbenia.addon.dint.service.execution.simulation.SimulationStopType;
import com.valbenia.addon.dint.service.simulation.SimulationOption;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public final class SimulationOptionConfig {

    private static final SimulationOptionConfig INSTANCE = new SimulationOptionConfig();

    public static SimulationOptionConfig getInstance() {
        return INSTANCE;
    }

    private SimulationOptionConfig() {
    }

    /**
     * Copies the raw form values into a SimulationOption. A missing stop-mode or threshold integer
     * becomes 0, which later means do-not-stop and zero thresholds.
     */
    private SimulationOption getOption(UserServiceSetupDisplayContext<?> serviceObjectContext, ObjectKey key) {
        ValueContext valueContext = serviceObjectContext.getValueContext(key);
        SimulationOption option = new SimulationOption();
        option.setSkipReportForNonBlockingConstraint((Boolean) valueContext.getValue(UserServiceConstant.SIMULATION.SKIP_REPORT_FOR_NON_BLOCKING_CONSTRAINT));

        Integer value = (Integer) valueContext.getValue(UserServiceConstant.SIMULATION.SIMULATION_STOPPED);
        option.setSimulationStopped(value == null ? 0 : value);

        value = (Integer) valueContext.getValue(UserServiceConstant.SIMULATION.SIMULATION_STOPPED_ERROR.PATH);
        option.setSimulationStoppedError(value == null ? 0 : value);

        value = (Integer) valueContext.getValue(UserServiceConstant.SIMULATION.SIMULATION_STOPPED_WARNING.PATH);
        option.setSimulationStoppedWarning(value == null ? 0 : value);

        return option;
    }

    public SimulationConfig getSimulationConfig(UserServiceSetupDisplayContext<?> eventOutcomeContext, ObjectKey key) {
        SimulationOption simulationOption = getOption(eventOutcomeContext, key);
        SimulationConfig simulationConfig = new SimulationConfig();
        simulationConfig.setSkipValidation(simulationOption.isSkipReportForNonBlockingConstraint());
        simulationConfig.setValidateImportedRecordOnly(simulationOption.isValidateRecordOnly());

        int simulationStopped = simulationOption.getSimulationStopped();
        int simulationStoppedWarning = simulationOption.getSimulationStoppedWarning();
        int simulationStoppedError = simulationOption.getSimulationStoppedError();

        // Both thresholds start at 0 and are overwritten only in mode 3, so a threshold entered
        // while another mode is chosen has no effect.
        SimulationStop simulationStop = new SimulationStop();
        simulationStop.setStopAfterErrorRecord(0);
        simulationStop.setStopAfterWarningRecord(0);

        // The stop-mode codes work as follows: 1 stops at the first error, 2 stops at the first
        // warning, and 3 uses the entered thresholds. Any other value, including the default 0,
        // never stops. For example, mode 3 with error 5 and warning 10 gives
        // STOP_AT_CUSTOMIZE_MODE with stopAfterErrorRecord 5 and stopAfterWarningRecord 10. Mode 1
        // with the same inputs keeps both thresholds at 0.
        switch (simulationStopped) {
            case 1:
                simulationStop.setSimulationStopType(SimulationStopType.STOP_AT_THE_FIRST_ERROR);
                break;
            case 2:
                simulationStop.setSimulationStopType(SimulationStopType.STOP_AT_THE_FIRST_WARNING);
                break;
            case 3:
                simulationStop.setSimulationStopType(SimulationStopType.STOP_AT_CUSTOMIZE_MODE);
                simulationStop.setStopAfterErrorRecord(simulationStoppedError);
                simulationStop.setStopAfterWarningRecord(simulationStoppedWarning);
                break;
            default:
                simulationStop.setSimulationStopType(SimulationStopType.DO_NOT_STOP);
                break;
        }

        simulationConfig.setSimulationStop(simulationStop);
        return simulationConfig;
    }

    /**
     * Must run on the bean definition before getSimulationConfig reads any values, because
     * getOption looks up exactly the paths created here.
     */
    public void configOptions(BeanDefinition definition) {
        // Skip report option
        configSkipValidateRecord(definition);

        configSimulationStopped(definition);
    }

    private void configSimulationStopped(BeanDefinition definition) {
        // The stop mode is a required single integer that defaults to 0, meaning do not stop.
        BeanElement simulationStopped = definition.createElement(UserServiceConstant.SIMULATION.SIMULATION_STOPPED, SchemaTypeName.XS_INTEGER);
        simulationStopped.setLabel(DintInfoMessages.get_Dint_Service_Simulation_SimulationStopped());
        simulationStopped.setDescription(DintInfoMessages.get_Dint_Service_Simulation_SimulationStopped_Tooltip());
        simulationStopped.setDefaultValue(0);
        simulationStopped.setMinOccurs(1);
        simulationStopped.setMaxOccurs(1);

        // The threshold fields are created with no label, default or occurrence bounds, so they
        // may be empty, and getOption then reads them as 0.
        definition.createElement(UserServiceConstant.SIMULATION.SIMULATION_STOPPED_ERROR.PATH, SchemaTypeName.XS_INTEGER);
        definition.createElement(UserServiceConstant.SIMULATION.SIMULATION_STOPPED_WARNING.PATH, SchemaTypeName.XS_INTEGER);
    }

    private void configSkipValidateRecord(BeanDefinition definition) {
        BeanElement element = definition.createElement(UserServiceConstant.SIMULATION.SKIP_REPORT_FOR_NON_BLOCKING_CONSTRAINT, SchemaTypeName.XS_BOOLEAN);
        UIElementConfigurationUtil.configBeanElement(element,
                DintInfoMessages.get_Dint_Service_Simulation_SkipValidationReport(),
                DintInfoMessages.get_Dint_Service_Simulation_SkipValidationReport_Tooltip(),
                true).setDefaultValue(Boolean.FALSE);
    }

}
