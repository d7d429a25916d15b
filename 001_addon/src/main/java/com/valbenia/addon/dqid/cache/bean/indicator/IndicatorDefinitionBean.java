/*
 * Caches one indicator configuration record as a bean: init reads the record's columns into
 * private fields, and the getters then serve those fields without going back to the record. Some
 * accessors derive values from the stored strings. The storage key is parsed into a PrimaryKey,
 * the bar chart periodicity falls back to DAILY, and the implementation code is resolved through
 * IndicatorDefinitionCatalogBridge. Bespoke parameters are looked up by key, and
 * getExecutionFrequencies subtracts one frequency list from another. getLabelDisplay falls back
 * from the record label to the catalog definition's label and then to the code.
 */
package com.valbenia.addon.dqid.cache.bean.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dqid.IndicatorDefinition;
import com.valbenia.addon.dqid.IndicatorDefinitionCatalogBridge;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.FrequencyType;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.model.bean.config.indicator.BespokeParam;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class IndicatorDefinitionBean extends BeanModel {

    public IndicatorDefinitionBean(Adaptation record) {
        super(record);
    }

    /**
     * With a null record nothing is read, so every reference field keeps its default of null and
     * every primitive flag stays false; the getters then return those defaults.
     */
    @Override
    protected void init(Adaptation record) {
        if(record == null){
            return;
        }
        this.primaryKey = record.getOccurrencePrimaryKey();
        this.implementationBespokeParams = (List<BespokeParam>)record.get(DQIdConfigurationPaths._Indicator_Indicator._Implementation_BespokeParams);
        this.code = record.getString(DQIdConfigurationPaths._Indicator_Indicator._Code);
        this.dashboardOutput = record.getString(DQIdConfigurationPaths._Indicator_Indicator._Dashboard_Output);
        this.fkDataElementConceptType = record.getString(DQIdConfigurationPaths._Indicator_Indicator._FKDataElementConceptType);
        this.description = (LabelDescription)record.get(DQIdConfigurationPaths._Indicator_Indicator._Description);
        this.fkEmailTemplate = record.getString(DQIdConfigurationPaths._Indicator_Indicator._FKEmailTemplate);
        this.label = (Label)record.get(DQIdConfigurationPaths._Indicator_Indicator._Label);
        
        // The six Boolean columns read through this shared local are turned into primitives, with
        // an absent value counting as false, so their getters never return null. The other Boolean
        // columns below, such as isActive, thresholdOn or linkedRecordIsActive, are kept as
        // nullable Boolean objects.
        Boolean value = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Delete);
        this.isProbeFilterDelete = value == null ? false : value;		
        value = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_New);
        this.isProbeFilterNew = value == null ? false : value;		
        value = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Update);
        this.isProbeFilterUpdate = value == null ? false : value;		
        value = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._OnEmailAlert);
        this.isOnEmailAlert = value == null ? false : value;		
        value = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._SaveLastValueOnlyOnBigReportTable);
        this.savesLastValueOnlyInFlatDataTable = value == null ? false : value;
        value = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._SaveLastValueOnlyOnReportTable);
        this.savesLastValueOnlyInIndicatorReportTable = value == null ? false : value;
        

        this.linkedRecordIsActive = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._RelevantRecord_IsActive);
        this.linkedRecordOptions = (List<BespokeParam>)record.get(DQIdConfigurationPaths._Indicator_Indicator._RelevantRecord_Options);
        this.periodicityOfControlWatchdogMinThreshold = (Integer)record.get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MinThreshold);
        this.periodicityOfControlWatchdogMaxThresholdDecimal = (BigDecimal)record.get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThresholdDecimal);
        this.periodicityOfControlWatchdogMinThresholdDecimal = (BigDecimal)record.get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MinThresholdDecimal);
        this.fkStorage = record.getString(DQIdConfigurationPaths._Indicator_Indicator._FKStorage);
        this.thresholdOn = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_ThresholdOn);
        this.watchdogOn = record.getString(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_WatchdogOn);
        this.isConfiguredSynthesisUseAverage = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_UseAverage);
        this.pieChartOptions = record.getString(DQIdConfigurationPaths._Indicator_Indicator._PieChartOptions);
        this.periodicityOfControlWatchdogMaxThreshold = (Integer)record.get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThreshold);
        this.periodicityOfControlWatchdogFKPeriodicityOfControl = record.getString(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_FKPeriodicityOfControl);
        // isActive is stored as a nullable Boolean, so callers have to tell null apart from false
        // themselves.
        this.isActive = (Boolean)record.get(DQIdConfigurationPaths._Indicator_Indicator._IsActive);
        this.periodicityOfControlWatchdogNumberOfToleranceAppliedToPeriodicityOfControl = (Integer)record.get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl);
        this.configuredSynthesisFKSynthesisClassification = record.getString(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_FKSynthesisClassification);
        this.configuredSynthesisSequence = (Integer)record.get(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_Sequence);
        // Both frequency lists are stored exactly as read; getExecutionFrequencies later removes
        // the entries of the second list from the first.
        this.fkComputationFrequencyCompute = (List<String>)record.get(DQIdConfigurationPaths._Indicator_Indicator._FKComputationFrequencyCompute);
        this.configuredSynthesisSynthesisOn = record.getString(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_SynthesisOn);
        this.fkNotSaveTheOutcome = (List<String>)record.get(DQIdConfigurationPaths._Indicator_Indicator._FKNotSaveTheOutcome);
        this.fkBarChartDefaultPeriodicity = record.getString(DQIdConfigurationPaths._Indicator_Indicator._FKBarChartDefaultPeriodicity);
        this.implementationIndicatorDefinition = record.getString(DQIdConfigurationPaths._Indicator_Indicator._Implementation_IndicatorDefinition);
        // Unlike the flags above, this column is read with get_boolean straight into a primitive,
        // and isGroup returns it.
        this.enableGrouping = record.get_boolean(DQIdConfigurationPaths._Indicator_Indicator._EnableGrouping);

    }

    private String code;
    public String getCode() { return code; }

    private Boolean isActive;
    public Boolean isActive() { return isActive; }

    private String fkStorage;
    public String getFKStorage() { return this.fkStorage; }
    /**
     * Returns null when the storage column is empty; otherwise the stored string is parsed into a
     * PrimaryKey.
     */
    public PrimaryKey getStoragePK() {	if(AddonStringUtils.isEmpty(this.getFKStorage())){return null;}	return PrimaryKey.parseString(getFKStorage()); }

    private String fkDataElementConceptType;
    public String getFKDataElementConceptType() { return fkDataElementConceptType; }
    /**
     * No empty check is made here, so whatever DECType.parse does with a null or empty string
     * decides the result.
     */
    public DECType getDECType() {	return DECType.parse(this.getFKDataElementConceptType()); }

    private Label label;
    public Label getLabel() { return this.label; }

    private String dashboardOutput;
    public String getDashboardOutput() { return dashboardOutput; }

    private String watchdogOn;
    public String getWatchdogOn() { return watchdogOn; }

    private Boolean thresholdOn;
    public Boolean getThresholdOn() { return thresholdOn; }

    /**
     * Dereferences the label without a check, so it may only be called once getLabel() is known to
     * be non-null, as getLabelDisplay ensures before calling it.
     */
    private UserMessage getLabelMessage(){	return this.getLabel().getLabelAsUserMessage();	}
    /**
     * Picks the first available of three sources: the record's own label message, then the label
     * of the catalog IndicatorDefinition named by the implementation column, then the raw code
     * wrapped in an info message. For example, a record with no label and no implementation code
     * is displayed as its code.
     */
    public UserMessage getLabelDisplay() {
        if(this.getLabel() != null && this.getLabelMessage() != null){return this.getLabelMessage();}
        IndicatorDefinition indicatorDefinition = this.getIndicatorDefinition();
        UserMessage indicatorDefinitionLabel = indicatorDefinition == null ? null : indicatorDefinition.getLabel();
        if(indicatorDefinitionLabel == null){ return UserMessage.createInfo(this.getCode());	}
        else{return indicatorDefinitionLabel;}
    }

    private LabelDescription description;
    public LabelDescription getDescription() { return this.description; }
    /**
     * Null when no description is stored; otherwise the description is converted to a UserMessage.
     */
    public UserMessage getDescriptionDisplay() { return this.getDescription() == null ? null : this.getDescription().getDescriptionAsUserMessage(); }

    private List<String> fkComputationFrequencyCompute;
    public List<String> getFKComputationFrequencyCompute() { return fkComputationFrequencyCompute; }


    private String pieChartOptions;
    public String getPieChartOptions() { return this.pieChartOptions; }

    private String fkBarChartDefaultPeriodicity;
    public String getFKBarChartDefaultPeriodicity() { return fkBarChartDefaultPeriodicity; }
    /**
     * Falls back to DAILY both when the column is empty and when the parsed value reports
     * isUnknown, so callers never receive an unknown periodicity. For example, an unrecognised
     * code gives DAILY.
     */
    public PeriodicityType getBarChartDefaultPeriodicityType() {
        String fkBarChartDefaultPeriodicity = this.getFKBarChartDefaultPeriodicity();
        if(AddonStringUtils.isEmpty(fkBarChartDefaultPeriodicity)) { return PeriodicityType.DAILY;}
        PeriodicityType periodicity = PeriodicityType.parse(fkBarChartDefaultPeriodicity);
        if(periodicity.isUnknown()){ return PeriodicityType.DAILY; }
        return periodicity;
    }

    private List<String> fkNotSaveTheOutcome;
    public List<String> getFKNotSaveTheOutcome() { return fkNotSaveTheOutcome; }

    private String periodicityOfControlWatchdogFKPeriodicityOfControl;
    public String getPeriodicityOfControlWatchdogFKPeriodicityOfControl() { return periodicityOfControlWatchdogFKPeriodicityOfControl; }

    /**
     * Each watchdog threshold exists in an Integer form and a BigDecimal form, each read from its
     * own column, so one form may be set while the other is null.
     */
    private Integer periodicityOfControlWatchdogMinThreshold;
    public Integer getPeriodicityOfControlWatchdogMinThreshold() { return this.periodicityOfControlWatchdogMinThreshold;  }

    private Integer periodicityOfControlWatchdogMaxThreshold;
    public Integer getPeriodicityOfControlWatchdogMaxThreshold() { return this.periodicityOfControlWatchdogMaxThreshold; }

    private BigDecimal periodicityOfControlWatchdogMinThresholdDecimal;
    public BigDecimal getPeriodicityOfControlWatchdogMinThresholdDecimal() { return this.periodicityOfControlWatchdogMinThresholdDecimal; }

    private BigDecimal periodicityOfControlWatchdogMaxThresholdDecimal;
    public BigDecimal getPeriodicityOfControlWatchdogMaxThresholdDecimal() { return this.periodicityOfControlWatchdogMaxThresholdDecimal;}

    private Integer periodicityOfControlWatchdogNumberOfToleranceAppliedToPeriodicityOfControl;
    public Integer getPeriodicityOfControlWatchdogNumberOfToleranceAppliedToPeriodicityOfControl () { return this.periodicityOfControlWatchdogNumberOfToleranceAppliedToPeriodicityOfControl; }

    private String configuredSynthesisSynthesisOn;
    public String getConfiguredSynthesisSynthesisOn() { return this.configuredSynthesisSynthesisOn; }

    private Boolean isConfiguredSynthesisUseAverage;
    public Boolean isConfiguredSynthesisUseAverage() { return this.isConfiguredSynthesisUseAverage; }

    private Integer configuredSynthesisSequence;
    public Integer getConfiguredSynthesisSequence() {return this.configuredSynthesisSequence;}

    private String configuredSynthesisFKSynthesisClassification;
    public String getConfiguredSynthesisFKSynthesisClassification() {return this.configuredSynthesisFKSynthesisClassification;	}	

    /**
     * Options for the linked record, read in init as a list of BespokeParam and exposed through
     * getLinkedRecordOptions near the end of the class.
     */
    private List<BespokeParam> linkedRecordOptions;

    private Boolean linkedRecordIsActive;
    public Boolean getLinkedRecordIsActive() {return this.linkedRecordIsActive;}

    private boolean isProbeFilterNew;
    public boolean isProbeFilterNew() { return this.isProbeFilterNew; }

    private boolean isProbeFilterUpdate;
    public boolean isProbeFilterUpdate() { return this.isProbeFilterUpdate; }

    private boolean isProbeFilterDelete;
    public boolean isProbeFilterDelete() { return this.isProbeFilterDelete; }

    private boolean savesLastValueOnlyInIndicatorReportTable;
    public boolean savesLastValueOnlyInIndicatorReportTable() { return this.savesLastValueOnlyInIndicatorReportTable; }

    private boolean savesLastValueOnlyInFlatDataTable;
    public boolean savesLastValueOnlyInFlatDataTable() { return this.savesLastValueOnlyInFlatDataTable; }

    private boolean isOnEmailAlert;
    public boolean isOnEmailAlert() { return this.isOnEmailAlert; }

    private String fkEmailTemplate;
    public String getFKEmailTemplate() { return this.fkEmailTemplate; }

    private String implementationIndicatorDefinition;
    public String getImplementationIndicatorDefinition() { return this.implementationIndicatorDefinition; }
    /**
     * Resolves the implementation code against IndicatorDefinitionCatalogBridge on every call
     * instead of keeping the result. An empty code gives null without a lookup.
     */
    public IndicatorDefinition getIndicatorDefinition(){
        if(AddonStringUtils.isEmpty(this.implementationIndicatorDefinition)){return null;}
        return IndicatorDefinitionCatalogBridge.getByCode(this.implementationIndicatorDefinition);
    }

    private List<BespokeParam> implementationBespokeParams;
    public List<BespokeParam> getImplementationBespokeParams() { return this.implementationBespokeParams; }

    /**
     * Read as a primitive in init and returned by isGroup.
     */
    private boolean enableGrouping;
    /**
     * Scans the implementation parameters in order and uses only the first one whose key matches.
     * From that parameter, the first entry of its value list wins, and its single value is used
     * only when the list is empty. An empty key, a missing parameter list or no match give an
     * empty string, never null. For example, with params [{key "x", values ["a","b"]}], passing
     * "x" returns "a".
     */
    public String getBespokeParamValue(String key){
        if(AddonStringUtils.isEmpty(key)){return "";}
        List<BespokeParam> params = this.getImplementationBespokeParams();
        if(params == null){return "";}
        for(BespokeParam param : params){
            if(key.equals(param.getKey())){
                List<String> values = param.getValues();
                return values.isEmpty() ? param.getValue() : values.get(0);
            }
        }
        return "";
    }

    /**
     * Uses the same first-match scan as getBespokeParamValue but returns the matched parameter's
     * whole value list. The empty-key, null-list and no-match cases each return a new empty
     * ArrayList.
     */
    public List<String> getBespokeParamValues(String key){
        if(AddonStringUtils.isEmpty(key)){return new ArrayList<String>();}
        List<BespokeParam> params = this.getImplementationBespokeParams();
        if(params == null){return new ArrayList<String>();}
        for(BespokeParam param : params){
            if(key.equals(param.getKey())){ return param.getValues(); }
        }
        return new ArrayList<String>();
    }

    /**
     * Builds the frequencies to run from the compute list, skipping each code that also appears in
     * the not-save list and parsing the rest with FrequencyType.parse. The order and any
     * duplicates of the compute list are kept. For example, compute [A, B, C] with not-save [B]
     * gives the parsed types for A and C. Both lists are used directly, so both columns must hold
     * a list when this is called.
     */
    public List<FrequencyType> getExecutionFrequencies(){
        List<FrequencyType> executionFrequencies = new ArrayList<FrequencyType>();
        List<String> saveFrequencies = this.getFKComputationFrequencyCompute();
        List<String> notSaveFrequencies = this.getFKNotSaveTheOutcome();

        for(String saveFrequency :saveFrequencies){
            if( notSaveFrequencies.contains(saveFrequency) ){ continue;}
            executionFrequencies.add(FrequencyType.parse(saveFrequency));
        }
        return executionFrequencies;
    }

    public List<BespokeParam> getLinkedRecordOptions() {
        return linkedRecordOptions;
    }

    /**
     * True only when the grouping column was set on the record; it is also false when init
     * received a null record.
     */
    public boolean isGroup() {
        return enableGrouping;
    }
}
