/*
 * Wraps one dashboard record: code, label, template and export-configuration keys, plus display
 * settings that may inherit their value. Those settings are read without resolution and stored as
 * Object. Each one therefore has an isInherit check, comparing by identity with
 * AdaptationValue.INHERIT_VALUE, next to a getter that casts the raw value. Callers should ask the
 * isInherit method first, because a getter that casts an inherit marker cannot return a usable
 * value.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationValue;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

import java.util.Locale;
import java.util.Map;

public final class DashboardBean extends BeanModel {

	private String code;
	private Label  label;
	private Map<Locale, String> labels;
	private String fkDashboardTemplate;
	private String fkExportConfiguration;
	/**
	 * These six fields are typed Object because each may hold either a real value or the inherit
	 * marker; their getters cast them.
	 */
	private Object labelIfNoResult;
	private Object colorIfNoResult;
	private Object thresholdMaxColor;
	private Object thresholdMinColor;
	private Object thresholdBooleanColor;	
	private Object displayPreviousResult;
	
	public DashboardBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		this.code = record.getString(DQIdConfigurationPaths._Dashboard_Dashboard._Code);
		this.fkExportConfiguration=record.getString(DQIdConfigurationPaths._Dashboard_Dashboard._FkExportConfiguration);
		this.fkDashboardTemplate=record.getString(DQIdConfigurationPaths._Dashboard_Dashboard._FKDashboardTemplate);
		this.label = (Label) record.get(DQIdConfigurationPaths._Dashboard_Dashboard._Label);
		// labels is filled by BeanModel's getRecordLabel and backs getLabel(Locale). The label
		// field above holds the Label object as read.
		this.labels = getRecordLabel(record);
		// getValueWithoutResolution returns the field's own value instead of an inherited one,
		// which is what lets the isInherit methods detect inheritance.
		this.labelIfNoResult=record.getValueWithoutResolution(DQIdConfigurationPaths._Dashboard_Dashboard._LabelIfNoResult);
		this.colorIfNoResult=record.getValueWithoutResolution(DQIdConfigurationPaths._Dashboard_Dashboard._ColorIfNoResult);
		this.thresholdMaxColor=record.getValueWithoutResolution(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdMaxColor);
		this.thresholdMinColor=record.getValueWithoutResolution(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdMinColor);
		this.thresholdBooleanColor=record.getValueWithoutResolution(DQIdConfigurationPaths._Dashboard_Dashboard._ThresholdBooleanColor);
		this.displayPreviousResult=record.getValueWithoutResolution(DQIdConfigurationPaths._Dashboard_Dashboard._DisplayPreviousResult);
	}
	
	public String getCode() {
		return this.code;
	}
	
	public String getFkExportConfiguration() {
		return this.fkExportConfiguration;
	}
	
	public Label getLabel() {
		return this.label;
	}
	
	/**
	 * This is an identity comparison with the shared marker instance, so it is true only when the
	 * stored raw value is that exact object.
	 */
	public boolean isInheritLabelIfNoResult() {
		return  (AdaptationValue.INHERIT_VALUE == this.labelIfNoResult);
	}
	
	/**
	 * Call isInheritLabelIfNoResult first. When the field inherits, the raw value here is the
	 * inherit marker, not a label.
	 */
	public Label getLabelIfNoResult() {
		return (Label)this.labelIfNoResult;
	}
	
	public boolean isInheritColorIfNoResult() {
		return  (AdaptationValue.INHERIT_VALUE == this.colorIfNoResult);
	}
	
	/**
	 * A String cast cannot succeed on the inherit marker, so this and the other String getters
	 * need their isInherit check to be false first.
	 */
	public String getColorIfNoResult() {
		return (String)this.colorIfNoResult;
	}
	
	public boolean isInheritThresholdMaxColor() {
		return  (AdaptationValue.INHERIT_VALUE == this.thresholdMaxColor);
	}
	
	public String getThresholdMaxColor() {
		return (String)this.thresholdMaxColor;
	}
	
	public boolean isInheritThresholdMinColor() {
		return  (AdaptationValue.INHERIT_VALUE == this.thresholdMinColor);
	}
	
	public String getThresholdMinColor() {
		return (String)this.thresholdMinColor;
	}
	
	public boolean isInheritThresholdBooleanColor() {
		return  (AdaptationValue.INHERIT_VALUE == this.thresholdBooleanColor);
	}
	
	public String getThresholdBooleanColor() {
		return (String)this.thresholdBooleanColor;
	}
	
	public boolean isInheritDisplayPreviousResult() {
		return  (AdaptationValue.INHERIT_VALUE == this.displayPreviousResult);	
	}
	
	/**
	 * An unset value reads as false here. A stored Boolean is unboxed. The inherit marker must be
	 * ruled out with isInheritDisplayPreviousResult before this is called.
	 */
	public boolean getDisplayPreviousResult() {
		if(this.displayPreviousResult == null) {
			return false;
		} else {
			return (Boolean)this.displayPreviousResult;
		}
	}
	
	/**
	 * An empty or missing label map gives "", but a map that lacks the locale gives null. For
	 * example, with labels {ENGLISH="Sales"}, getLabel(FRENCH) returns null.
	 */
	public String getLabel(Locale locale) {
		if(this.labels == null || this.labels.isEmpty()) {
			return "";
		} else {
			return this.labels.get(locale);
		}
	}

	public String getFkDashboardTemplate() {
		return this.fkDashboardTemplate;
	}
}
