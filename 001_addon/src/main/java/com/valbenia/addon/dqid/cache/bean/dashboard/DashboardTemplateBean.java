/*
 * Holds the settings of one dashboard template record as plain fields: a code, a template label,
 * the label and colour to show when there is no result, colours for the maximum, minimum and
 * boolean thresholds, and whether the previous result is displayed. init copies each value from
 * the record together with its primary key. The getters only return those copies and never re-read
 * the record, so reflecting a changed record needs a fresh bean.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class DashboardTemplateBean extends BeanModel {
    private String code;
    private Label labelIfNoResult;
    private String colorIfNoResult;
    private String thresholdMaxColor;
    private String thresholdMinColor;
    private String thresholdBooleanColor;
    private boolean displayPreviousResult;
    private Label templateLabel;

    public DashboardTemplateBean(Adaptation record) {
        super(record);
    }

    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();

        this.code = record.getString(DQIdConfigurationPaths._Dashboard_DashboardTemplate._Code);
        this.labelIfNoResult = (Label) record.get(DQIdConfigurationPaths._Dashboard_DashboardTemplate._LabelIfNoResult);
        this.colorIfNoResult = record.getString(DQIdConfigurationPaths._Dashboard_DashboardTemplate._ColorIfNoResult);
        this.thresholdMaxColor = record.getString(DQIdConfigurationPaths._Dashboard_DashboardTemplate._ThresholdMaxColor);
        this.thresholdMinColor = record.getString(DQIdConfigurationPaths._Dashboard_DashboardTemplate._ThresholdMinColor);
        this.thresholdBooleanColor = record.getString(DQIdConfigurationPaths._Dashboard_DashboardTemplate._ThresholdBooleanColor);
        // Read with get_boolean into a primitive field, so getDisplayPreviousResult always yields
        // true or false.
        this.displayPreviousResult = record.get_boolean(DQIdConfigurationPaths._Dashboard_DashboardTemplate._DisplayPreviousResult);
        this.templateLabel = (Label) record.get(DQIdConfigurationPaths._Dashboard_DashboardTemplate._Label);
    }

    public String getCode() {
        return this.code;
    }

    public Label getLabelIfNoResult() {
        return this.labelIfNoResult;
    }

    public String getColorIfNoResult() {
        return this.colorIfNoResult;
    }

    public String getThresholdMaxColor() {
        return this.thresholdMaxColor;
    }

    public String getThresholdMinColor() {
        return this.thresholdMinColor;
    }

    public String getThresholdBooleanColor() {
        return this.thresholdBooleanColor;
    }

    public boolean getDisplayPreviousResult() {
        return this.displayPreviousResult;
    }

    public Label getTemplateLabel() {
        return this.templateLabel;
    }
}
