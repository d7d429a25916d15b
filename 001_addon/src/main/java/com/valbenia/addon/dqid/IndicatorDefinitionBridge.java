package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.common.TypeUtils;
import com.valbenia.addon.dqid.model.bean.result.ReportingDAOBean;
import com.valbenia.addon.dqid.model.bean.result.Reporting_BigDataReport;
import com.valbenia.addon.dqid.model.bean.result.Reporting_FlatData;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Set;

/**
 * Set of helper functions to access properties on {@link IndicatorDefinition}s.
 */
public final class IndicatorDefinitionBridge {

    private IndicatorDefinitionBridge() {
    }

    /**
     * States if the indicator definition uses a {@link FlatDataDefinition}.
     *
     * @param indicatorDefinition
     *            The indicator definition to check.
     * @return True if the definition is based on a {@link FlatDataDefinition}. False otherwise.
     */
    public static boolean usesFlatDataDefinition(final IndicatorDefinition indicatorDefinition) {
        // Only the presence of a flat data definition matters; the big data definition is not
        // consulted here.
        final FlatDataDefinition flatDataDefinition = indicatorDefinition.getFlatDataDefinition();
        return flatDataDefinition != null;
    }

    /**
     * Gets the {@link ReportingDefinition} associated to the indicator definition
     * regardless the storage (big data or flat data).
     * If the indicator uses {@link FlatDataDefinition} use them. Otherwise use {@link BigDataDefinition}
     *
     * @param indicatorDefinition
     *            The indicator definition.
     * @return The {@link ReportingDefinition}.
     */
    public static ReportingDefinition getReportingDefinition(final IndicatorDefinition indicatorDefinition) {
        // When both definitions exist, the flat data one wins, as in usesFlatDataDefinition and
        // getNewReportingBean.
        final FlatDataDefinition flatDataDefinition = indicatorDefinition.getFlatDataDefinition();
        if (flatDataDefinition == null) {
            return indicatorDefinition.getBigDataDefinition();
        } else {
            return flatDataDefinition;
        }

    }

    /**
     * Checks the compatibility of the definition in case Flat Data is used.
     *
     * @param definition
     *            The indicator definition.
     */
    public static void hasCompatibleDefinitions(final IndicatorDefinition definition) {
        final BigDataDefinition bigDataDefinition = definition.getBigDataDefinition();
        final FlatDataDefinition flatDataDefinition = definition.getFlatDataDefinition();
        // This throws when there is no flat data definition and either there is no big data
        // definition or the code starts with "[ON]". Such codes therefore always need a flat data
        // definition.
        if ((bigDataDefinition == null || definition.getCode().startsWith("[ON]"))
                && flatDataDefinition == null) {
            throw new IllegalArgumentException("Indicator definition '" + definition.getCode()
                    + "' has incompatible Big data definition or Flat result definition. The reason is flat data definition is not implement");
        } else {
            if (flatDataDefinition != null) {
                flatDataDefinition.checkCompatibility(definition);
            }
            if (bigDataDefinition != null && flatDataDefinition != null) {
                final Set<Path> bigDataPaths = ReportingDefinitionBridge.getOutputParamPaths(bigDataDefinition);
                final Set<Path> flatDataPaths = ReportingDefinitionBridge.getOutputParamPaths(flatDataDefinition);
                // Only the counts of output paths are compared, not the paths themselves; for
                // example, three big data paths against three different flat data paths still
                // pass.
                if (bigDataPaths.size() != flatDataPaths.size()) {
                    throw new IllegalArgumentException("Indicator definition '" + definition.getCode()
                            + "' has incompatible Big data definition or Flat result definition. The reason is number of big data paths is not same with number of flat data paths ");
                }
            }
        }
    }

    /**
     * Gets a new instance of the reporting DAO bean associated to the indicator.
     * As indicator can use different reporting storages we need to instantiate the correct object.
     *
     * @param indicatorDefinition
     *            The indicator definition.
     * @param dataset
     *            The dataset in which the new record of reporting will be persisted.
     * @return The {@link ReportingDAOBean}.
     */
    public static ReportingDAOBean getNewReportingBean(final IndicatorDefinition indicatorDefinition, final Adaptation dataset) {
        // This uses the same rule as getReportingDefinition, so the bean always matches the
        // definition used for reporting.
        if (usesFlatDataDefinition(indicatorDefinition)) {
            return new Reporting_FlatData(dataset);
        } else {
            return new Reporting_BigDataReport(dataset);
        }
    }

    /**
     * States if the indicator definition supports Periodicity .
     *
     * @param indicatorDefinition
     *            The indicator definition to check.
     * @return True if the definition supports the periodicity. False otherwise.
     */
    public static boolean supportsPeriodicity(final IndicatorDefinition indicatorDefinition) {
        final WatchdogInformation watchdogInfo = indicatorDefinition.getWatchdogInformation();
        boolean hasPeriodicity = false;
        // A missing watchdog configuration, a null set, or an empty set all mean no periodicity
        // support.
        final Set<PeriodicityType> periodicities = watchdogInfo == null ? null : watchdogInfo.getPossiblePeriodicityOfControl();
        if (periodicities != null && !periodicities.isEmpty()) {
            hasPeriodicity = true;
        }
        return hasPeriodicity;
    }

    /**
     * Check if the {@link ParameterDefinition} of the definition contains numeric values.
     *
     * @param indicatorDefinition
     *            The indicator definition to check.
     * @return True if the definition contains numeric output values. False otherwise.
     */
    public static boolean hasNumbericOutput(final IndicatorDefinition indicatorDefinition) {
        boolean hasNumbericOutput = false;
        final List<ParameterDefinition> outputParametersDefinition = indicatorDefinition.getOutputParametersDefinition();
        if (outputParametersDefinition == null) {
            return hasNumbericOutput;
        }
        for (final ParameterDefinition parameterDefinition : outputParametersDefinition) {
            // The loop stops at the first numeric output; one is enough to return true.
            if (TypeUtils.getInstance().isAllNumericType(parameterDefinition.getType())) {
                hasNumbericOutput = true;
                break;
            }
        }
        return hasNumbericOutput;
    }
}
