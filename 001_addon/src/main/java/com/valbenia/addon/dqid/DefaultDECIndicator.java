package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.APIUtils;
import com.valbenia.addon.dqid.common.DECSubType;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.common.FrequencyType;
import com.valbenia.addon.dqid.common.ProbeType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Default DEC indicator parameters provide by default implementation.
 * 
 */
@SuppressWarnings("javadoc")
public abstract class DefaultDECIndicator extends DECIndicator implements IndicatorDefinition {

    @Override
    public UserMessage getLabel() {
        // The default label is the indicator code, and the dashboard label falls back to this, so
        // overriding getLabel changes both.
        return UserMessage.createInfo(getCode());
    }

    /**
     * {@inheritDoc}
     * 
     * @default Return the indicator label
     */
    @Override
    public UserMessage getDashboardLabel() {
        return this.getLabel();
    }

    /**
     * {@inheritDoc}
     * 
     * @default Return an empty description
     */
    @Override
    public UserMessage getDescription() {
        return UserMessage.createInfo("");
    }

    /**
     * @return a clone of the current indicator
     */
    @Override
    public final Indicator getImplementation() {
        // Returns a clone rather than this instance, so each caller gets a separate object; final
        // so subclasses cannot change that.
        return this.clone();
    }

    @Override
    public DECSubType getDECSubType() {
        return null;
    }

    @Override
    public UserMessage getStorageProcedureInformation() {
        return UserMessage.createInfo("");
    }

    @Override
    public WatchdogInformation getWatchdogInformation() {
        return null;
    }

    /**
     * @deprecated use {@link #hasManyOutcomesStoredInReportingTable} instead.
     * @default Returns false
     */
    @Override
    @Deprecated
    public boolean hasManyOutcomesStoredInBigDataTable() {
        // Delegates so that overriding only hasManyOutcomesStoredInReportingTable also changes the
        // deprecated variant.
        return this.hasManyOutcomesStoredInReportingTable();
    }

    @Override
    public boolean hasManyOutcomesStoredInReportingTable() {
        return false;
    }

    /**
     * @return the parameters definition of the indicator @default Returns an
     *         empty list
     */
    @Override
    public List<ParameterDefinition> getInputParametersDefinition() {
        // A new list on each call, so a caller may modify it without affecting later calls.
        return new ArrayList<>();
    }

    /**
     * @return The list of computation frequencies managed by the implementation
     */
    @Override
    public Set<FrequencyType> getPossibleComputationFrequencies() {
        // On demand and real time by default; DefaultWorkflowIndicator allows only on demand and
        // makes that final.
        return APIUtils.getSet(new FrequencyType[]{FrequencyType.ON_DEMAND, FrequencyType.REAL_TIME});
    }

    /**
     * @return The list of probes (outer events) type managed by the
     *         implementation
     */
    @Override
    public Set<ProbeType> getPossibleProbes() {
        // A new empty set on each call, so no probe is offered unless a subclass overrides this.
        return new HashSet<>();
    }

    /**
     * Events aren't managed by default in the DQID API
     * 
     * @return null, in order to indicate the indicator does not manage events
     */
    @Override
    public LinkedRecordDefinition getLinkedRecordDefinition() {
        return null;
    }

    @Override
    public boolean isLinkedRecordVisibleOnIndicatorOnDECTable(final Adaptation record) {
        // @default We should display all events by default
        return true;
    }

    @Override
    public boolean isLinkedRecordVisibleOnIndicatorTable() {
        // @default All the indicators should be show on the UI indicator
        // table by default, even if they are manually evaluated
        return true;
    }

    /**
     * Return the big data table parameters. By default, it is null.
     * Be careful, the indicator executor (on demand or on probe) should
     * supervise the definition of the indicator with
     * {@link Indicator#hasManyOutcomesStoredInReportingTable()}. If else,
     * some big data table parameters are defined, an {@link IllegalStateException}
     * is thrown when executing the indicator.
     *
     * @return the big data table parameters, null by default
     */
    @Override
    public BigDataDefinition getBigDataDefinition() {
        // Keep this consistent with hasManyOutcomesStoredInReportingTable, which returns false
        // here.
        return null;
    }

    /**
     * @return true when the DEC type targets a table level environment
     */
    @Override
    public boolean isTableFilterPredicateSupported() {
        // Derived from the DEC type, so a subclass returning a table-level type gets filtering
        // without overriding this.
        return DECTypeBridge.isDECEnvironmentOnTableLevel(getDECType());
    }

}
