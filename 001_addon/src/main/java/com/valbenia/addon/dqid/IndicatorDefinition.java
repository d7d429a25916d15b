package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.DECSubType;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.FrequencyType;
import com.valbenia.addon.dqid.common.ProbeType;

import java.util.List;
import java.util.Set;

/**
 * Defines the contract of an {@link Indicator} definition.
 */
public interface IndicatorDefinition {

    /**
     * This function returns the label of the process module.
     *
     * @return The label of the process module.
     */
    UserMessage getLabel();

    /**
     * Gets the special dashboard label to expose in the DQID dashboard.
     *
     * @return The UserMessage containing a label specific for the dashboard.
     */
    UserMessage getDashboardLabel();

    /**
     * This function returns the description of the process module.
     *
     * @return The description of the process module.
     */
    UserMessage getDescription();

    /**
     * This function returns the code associated to the {@link IndicatorDefinition} to be used in the tables to reference the
     * definition. The code has to be stable to ensure that reporting is working.
     *
     * @return The code to be used by the {@link Indicator} implementation for referencing the definition.
     */
    String getCode();

    /**
     * This function returns the implementation of this module. it will be called at execution time to obtain the module.
     *
     * @return The indicator implementation.
     */
    Indicator getImplementation();

    /**
     * This function returns the applicable {@link DECType}.
     *
     * @return The applicable {@link DECType}.
     */
    DECType getDECType();

    /**
     * Get the value for {@link DECSubType} of this indicator definition.
     *
     * @return The {@link DECSubType}.
     */
    DECSubType getDECSubType();

    /**
     * This function returns the information about the storage procedures of the module.
     * If the module does not store any information in the reporting tables, then this
     * function should return null.
     *
     * @return The information for the storage procedures.
     */
    UserMessage getStorageProcedureInformation();

    /**
     * This function gets the configuration of the Watchdog, if the {@link Indicator} is watchdog-enabled.
     *
     * @return The {@link WatchdogInformation} description to be used for access to the Configuration of a {@link Watchdog}, or null if
     *         the Indicator is not watchdog-enabled.
     */
    WatchdogInformation getWatchdogInformation();

    /**
     * This function returns all classes of {@link ParameterDefinition} that are part of the output
     * This function CAN be used for any kind of FlatData even if you don't use BigData storage
     * If there are no parameters, it CAN return null.
     *
     * @return The list of output parameters definition for this indicator.
     */
    List<ParameterDefinition> getOutputParametersDefinition();

    /**
     * This function returns the true value if the definition is BigData enabled and if some outcomes must be stored in BigData
     * Replaced by {@code hasManyOutcomesStoredInReportingTable()}
     *
     * @return A flag true if some results can be stored in the new Reporting storage table for the processing.
     */
    @Deprecated
    boolean hasManyOutcomesStoredInBigDataTable();

    /**
     * This function returns the true value if the definition is BigData enabled and if some outcomes must be stored in BigData
     *
     * @return A flag true if some results can be stored in the new Reporting storage table for the processing.
     */
    boolean hasManyOutcomesStoredInReportingTable();

    /**
     * This function returns all classes of {@link ParameterDefinition}.
     * If there are no parameters, it CAN return null.
     *
     * @return
     *         The list of parameters definition for the definition.
     */
    List<ParameterDefinition> getInputParametersDefinition();

    /**
     * This function returns the set of frequencies with which it is possible to run this indicator,
     * never null
     *
     * @return The frequency of computation
     */
    Set<FrequencyType> getPossibleComputationFrequencies();

    /**
     * This method got the probe types compatible with the definition. It applies for bespoke or strategy probe.
     *
     * @return The probes compatible for this indicator.
     */
    Set<ProbeType> getPossibleProbes();

    /**
     * This function returns the classes definition for the BigData detailed reports of this indicator.
     * This function CAN return null if you don't have a BigData Definition
     *
     * @return The BigData detailed report definition associated to this indicator.
     */
    BigDataDefinition getBigDataDefinition();

    /**
     * This function returns the FlatData detailed report definition,
     * This function CAN be used for any kind of FlatData even if you don't use BigData -Meaning a complete New Report from the Module
     * Developer -
     * This function CAN return null.
     *
     * @return The DetailedRecord report definition associated to this indicator.
     */
    FlatDataDefinition getFlatDataDefinition();

    /**
     * This function returns the LinkedRecord definition,
     * which is defined on the Indicator Definition for implement Master-Detail structure for Outcomes.
     * This function CAN return null if you don't have a linked record definition
     *
     * @return The LinkedRecordDefinition Definition of the indicator.
     */
    LinkedRecordDefinition getLinkedRecordDefinition();

    /**
     * This function returns the Visibility of the Linked Record on the Indicator Definition Table.
     *
     * @return The Visibility of the LinkedRecord on the Indicator table.
     */
    boolean isLinkedRecordVisibleOnIndicatorTable();

    /**
     * This function returns the Visibility of the Linked Record on the IndicatorOnDEC configuration table.
     *
     * @return The Visibility of the LinkedRecord on the IndicatorOnDEC table.
     */
    boolean isLinkedRecordVisibleOnIndicatorOnDECTable(Adaptation dataset);

    /**
     * This function returns true if the indicator supports a parameter table filter predicate.
     *
     * @return The function CAN return True if you want to use a predicate xPath for filtering the records on a table.
     */
    boolean isTableFilterPredicateSupported();
}
