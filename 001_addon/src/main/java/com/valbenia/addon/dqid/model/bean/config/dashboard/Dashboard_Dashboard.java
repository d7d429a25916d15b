/*
 * Maps a dashboard configuration record keyed by a code, holding its label, a context flag,
 * foreign keys to context records, a label and color for empty results, and threshold colors.
 * loadValues fills the bean by passing each record field to its setter. getDashboardContextBeans
 * follows the stored context keys and loads each referenced context from the same dataset.
 * getDisplayLabel chooses the text to show for the dashboard.
 */
package com.valbenia.addon.dqid.model.bean.config.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Dashboard_Dashboard extends DAOBean {

    public Dashboard_Dashboard(AdaptationTable containerTable) {
        super(containerTable);
    }

    public Dashboard_Dashboard(Adaptation containerDataset) {
        super(containerDataset);
    }

    public void setCode(String pValue) {
        putPrimaryKey(DQIdConfigurationPaths._Dashboard_Dashboard._Code, pValue);
    }

    public String getCode() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Dashboard_Dashboard._Code);
    }

    public void setIsContext(Boolean pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_Dashboard._IsContext, pValue);
    }

    /**
     * Returns the boxed value, so it can be null; callers must handle null before unboxing it.
     */
    public Boolean isContext() {
        return (Boolean) getValue(DQIdConfigurationPaths._Dashboard_Dashboard._IsContext);
    }

    public void setDashboardContexts(List<String> pValues) {
        putValue(DQIdConfigurationPaths._Dashboard_Dashboard._FKContext, pValues);
    }

    /**
     * This is an unchecked cast of the stored list. Its entries are key strings that
     * getDashboardContextBeans parses with PrimaryKey.parseString.
     */
    public List<String> getDashboardContexts() {
        return (List<String>) getValue(DQIdConfigurationPaths._Dashboard_Dashboard._FKContext);
    }

    public Set<Dashboard_Context> getDashboardContextBeans() {
        final Set<Dashboard_Context> contexts = new HashSet<>();

        // A missing list yields an empty set rather than null.
        final List<String> keys = getDashboardContexts();
        if (keys == null) {
            return contexts;
        }
        for (String key : keys) {
            // Null or empty keys are skipped instead of being parsed.
            if (AddonStringUtils.isEmpty(key)) {
                continue;
            }
            // A new bean is created for each key, bound to the dataset that holds this dashboard's
            // table, so each context is looked up in the same dataset as the dashboard.
            final Dashboard_Context dashboardContext = new Dashboard_Context(getContainerTable().getContainerAdaptation());
            // Only contexts whose load succeeds are kept; keys that match no record drop out
            // without an error.
            if (dashboardContext.load(PrimaryKey.parseString(key))) {
                contexts.add(dashboardContext);
            }
        }
        return contexts;
    }

    public void setLabel(Label pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_Dashboard._Label, pValue);
    }

    public Label getLabel() {
        return (Label) getValue(DQIdConfigurationPaths._Dashboard_Dashboard._Label);
    }

    public UserMessage getDisplayLabel() {
        final Label label = getLabel();
        // Falls back to an info message built from the code when there is no label or the label
        // has no message. For example, a dashboard with code "SALES" and no label shows "SALES".
        return label == null || label.getLabelAsUserMessage() == null ? UserMessage.createInfo(getCode()) : label.getLabelAsUserMessage();
    }

    public void setLabelIfNoResult(Label pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_Dashboard._LabelIfNoResult, pValue);
    }

    public Label getLabelIfNoResult() {
        return (Label) getValue(DQIdConfigurationPaths._Dashboard_Dashboard._LabelIfNoResult);
    }

    public void setColorIfNoResult(String pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_Dashboard._ColorIfNoResult, pValue);
    }

    public String getColorIfNoResult() {
        return (String) getValue(DQIdConfigurationPaths._Dashboard_Dashboard._ColorIfNoResult);
    }

    public void setThresholdMaxColor(String pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdMaxColor, pValue);
    }

    public String getThresholdMaxColor() {
        return (String) getValue(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdMaxColor);
    }

    public void setThresholdMinColor(String pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdMinColor, pValue);
    }

    public String getThresholdMinColor() {
        return (String) getValue(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdMinColor);
    }

    public void setThresholdBooleanColor(String pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdBooleanColor, pValue);
    }

    public String getThresholdBooleanColor() {
        return (String) getValue(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdBooleanColor);
    }

    /**
     * Each field is read with get and cast, so a field of an unexpected type fails here with a
     * ClassCastException.
     */
    @Override
    protected void loadValues(Adaptation record) {
        setCode((String) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._Code));
        setIsContext((Boolean) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._IsContext));
        // The foreign-key field is cast to a list of strings without checking the element types.
        setDashboardContexts((List<String>) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._FKContext));
        setLabel((Label) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._Label));
        setLabelIfNoResult((Label) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._LabelIfNoResult));
        setColorIfNoResult((String) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._ColorIfNoResult));
        setThresholdMaxColor((String) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdMaxColor));
        setThresholdMinColor((String) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdMinColor));
        setThresholdBooleanColor((String) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdBooleanColor));
    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Dashboard_Dashboard.getPathInSchema();
    }

}
