/*
 * Wraps one record of the indicator configuration table as a DAOBean that can be read and edited
 * in memory. loadValues copies the record's columns in through the setters, and each getter reads
 * the same DQIdConfigurationPaths key back through the base class getValue and putValue store. The
 * code column is the one exception: it goes through putPrimaryKey and getPrimaryKey. Foreign keys
 * are kept as plain strings, and companion methods parse them with PrimaryKey.parseString and load
 * the referenced bean through DAOBeanFactory from the dataset that holds this bean's table.
 * Derived views include a display label that falls back to the code, the list of execution
 * frequencies, and an IndicatorDefinition looked up by its stored name.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dqid.IndicatorDefinition;
import com.valbenia.addon.dqid.IndicatorDefinitionCatalogBridge;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.common.FrequencyType;
import com.valbenia.addon.dqid.model.bean.ConfigurationLabelContainer;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.bean.config.dec.DEC_ReferenceData_DataElementConceptType;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents an indicator defined in the repository allowing to manage and parametrize an indicator.
 */
public final class Indicator_Definition extends DAOBean implements ConfigurationLabelContainer {

    /**
     * Builds the bean from a table. The four ignored paths are registered only after the base
     * constructor returns, so any work done inside that constructor runs before addIgnoreColumn
     * has registered them.
     */
    public Indicator_Definition(AdaptationTable containerTable) {
        super(containerTable);
        addIgnoreColumn();
    }

    /**
     * Same as the table constructor but starts from a dataset. Both constructors must keep the
     * addIgnoreColumn call so that either way of creating the bean registers the same four paths.
     */
    public Indicator_Definition(Adaptation containerDataset) {
        super(containerDataset);
        addIgnoreColumn();
    }

    /**
     * Registers four indicator columns through addIgnorePath. JavaClass, OutputParameters and
     * FKDataElementConceptType still have a getter and a setter here and are copied in loadValues,
     * so registering a path does not stop this class from holding its value. StorageProcedure is
     * the only one of the four that this class neither reads nor writes.
     */
    private void addIgnoreColumn() {
        addIgnorePath(DQIdConfigurationPaths._Indicator_Indicator._Implementation_JavaClass);
        addIgnorePath(DQIdConfigurationPaths._Indicator_Indicator._Implementation_OutputParameters);
        addIgnorePath(DQIdConfigurationPaths._Indicator_Indicator._Implementation_StorageProcedure);
        addIgnorePath(DQIdConfigurationPaths._Indicator_Indicator._FKDataElementConceptType);

    }

    /**
     * Points the bean at the indicator table in the configuration schema. Every column path used
     * below is a child of DQIdConfigurationPaths._Indicator_Indicator, so a path added to the
     * class has to come from the same node.
     */
    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Indicator_Indicator.getPathInSchema();
    }

    /**
     * Reads the code from the primary-key store, matching setCodePK, which writes it with
     * putPrimaryKey rather than putValue. Reading this column with getValue would not go through
     * the same store.
     */
    public String getCode() {
        return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_Indicator._Code);
    }

    public void setCodePK(String object) {
        putPrimaryKey(DQIdConfigurationPaths._Indicator_Indicator._Code, object);
    }

    /**
     * Returns the raw Boolean, so the result is null when the column is unset. Unlike the
     * isProbeFilter_ getters below there is no null-to-false default, and unboxing the result at a
     * call site throws NullPointerException on null.
     */
    public Boolean isActive() {
        return (Boolean) getValue(DQIdConfigurationPaths._Indicator_Indicator._IsActive);
    }

    public void setIsActive(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._IsActive, object);
    }

    public String getFKStorage() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._FKStorage);
    }

    /**
     * Returns null when AddonStringUtils.isEmpty reports the stored storage key as empty.
     * Otherwise it parses the key into a PrimaryKey. getFKStorage is called twice, once for the
     * check and once for the parse.
     */
    public PrimaryKey getStoragePK() {
        if (AddonStringUtils.isEmpty(this.getFKStorage())) {
            return null;
        }
        return PrimaryKey.parseString(this.getFKStorage());
    }

    public void setFKStorage(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._FKStorage, object);
    }

    /**
     * The data element concept type key is stored as a raw string. getDataElementConceptType loads
     * the bean it names, and getDECType parses the same string into a DECType.
     */
    public String getFKDataElementConceptType() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._FKDataElementConceptType);
    }

    public void setFKDataElementConceptType(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._FKDataElementConceptType, object);
    }

    /**
     * Returns null in two cases a caller cannot tell apart: no key is stored, or DAOBeanFactory
     * threw DQIdException, which is only logged at warn level. Callers therefore get no exception
     * and must treat null as "not available".
     */
    public DEC_ReferenceData_DataElementConceptType getDataElementConceptType() {
        try {
            if (AddonStringUtils.isEmpty(this.getFKDataElementConceptType())) {
                return null;
            }
            // Loads the referenced row from the dataset that contains this bean's table and casts
            // it to the requested class, the same class passed as the last argument.
            return (DEC_ReferenceData_DataElementConceptType) DAOBeanFactory.loadDAOBean(getContainerTable().getContainerAdaptation(),
                    PrimaryKey.parseString(this.getFKDataElementConceptType()),
                    DEC_ReferenceData_DataElementConceptType.class);
        } catch (DQIdException ex) {
            DQIdLogger.getLoggingCategory().warn(ex.getErrorMessage());
            return null;
        }
    }

    /**
     * Parses the same raw key that getDataElementConceptType loads, but without its empty-key
     * check or its exception handling. A null or unexpected key therefore reaches DECType.parse as
     * it is, and whatever that method does is what the caller sees.
     */
    public DECType getDECType() {
        return DECType.parse(getFKDataElementConceptType());
    }

    public Label getLabel() {
        return (Label) getValue(DQIdConfigurationPaths._Indicator_Indicator._Label);
    }

    public void setLabel(Label label) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._Label, label);
    }

    public Label getDashboardLabel() {
        return (Label) getValue(DQIdConfigurationPaths._Indicator_Indicator._Dashboard_Label);
    }

    /**
     * Writes the column that getDashboardLabel reads. The setter is called setLabelDashboard, not
     * setDashboardLabel, so a search for one name will not find the other.
     */
    public void setLabelDashboard(Label value) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._Dashboard_Label, value);
    }

    public void setDashboardOutput(String value) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._Dashboard_Output, value);
    }

    public String getDashboardOutput() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._Dashboard_Output);
    }

    /**
     * The watchdog setting is held as a String, while the threshold switch next to it is a
     * Boolean. Callers compare this value as text.
     */
    public String getWatchdogOn() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_WatchdogOn);
    }

    public void setWatchdogOn(String value) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_WatchdogOn, value);
    }

    /**
     * Returns the raw Boolean with no null default, so an unset threshold switch comes back as
     * null rather than false.
     */
    public Boolean getThresholdOn() {
        return (Boolean) getValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_ThresholdOn);
    }

    public void setThresholdOn(Boolean value) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_ThresholdOn, value);
    }

    /**
     * Precondition: getLabel() must not be null, because the conversion is called directly on its
     * result. getLabelDisplay checks this before calling, and any new caller needs the same check.
     */
    private UserMessage getLabelMessage() {
        return getLabel().getLabelAsUserMessage();
    }

    /**
     * Uses the label's message when the label is set and its conversion gives a non-null message.
     * Otherwise it wraps the code in an info UserMessage, so an indicator with code Q1 and no
     * label displays as Q1. On the label path the conversion runs twice, once in the test and once
     * for the result.
     */
    public UserMessage getLabelDisplay() {
        if ((getLabel() != null) && (getLabelMessage() != null)) {
            return getLabelMessage();
        }
        return UserMessage.createInfo(getCode());
    }

    public LabelDescription getDescription() {
        return (LabelDescription) getValue(DQIdConfigurationPaths._Indicator_Indicator._Description);
    }

    public void setDescription(LabelDescription object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._Description, object);
    }

    /**
     * The cast checks only that the value is a List, because Java does not check the String
     * element type at run time. A list holding other objects fails later, at the point where an
     * element is used as a String, for example inside getExecutionFrequencies.
     */
    public List<String> getFKComputationFrequencyCompute() {
        return (List<String>) getValue(DQIdConfigurationPaths._Indicator_Indicator._FKComputationFrequencyCompute);
    }

    public void setFKComputationFrequencyCompute(List<String> object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._FKComputationFrequencyCompute, object);
    }

    public void setPieChartOptions(String value) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PieChartOptions, value);
    }

    public String getPieChartOptions() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._PieChartOptions);
    }

    /**
     * getExecutionFrequencies drops the keys in this list from the compute list. Matching is done
     * with List.contains, so a key here must equal the compute entry exactly to filter it.
     */
    public List<String> getFKNotSaveTheOutcome() {
        return (List<String>) getValue(DQIdConfigurationPaths._Indicator_Indicator._FKNotSaveTheOutcome);
    }

    public void setFKNotSaveTheOutcome(List<String> object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._FKNotSaveTheOutcome, object);
    }

    public String getPeriodicityOfControlWatchdog_FKPeriodicityOfControl() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_FKPeriodicityOfControl);
    }

    public void setPeriodicityOfControlWatchdog_FKPeriodicityOfControl(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_FKPeriodicityOfControl, object);
    }

    /**
     * Unlike getEmailTemplate, this method makes no empty-key check and does not catch
     * DQIdException. The stored string goes straight to PrimaryKey.parseString, and any load
     * failure is thrown to the caller, which must handle it.
     */
    public Indicator_ReferenceData_PeriodicityOfControl getPeriodicityOfControl()
            throws DQIdException {
        return (Indicator_ReferenceData_PeriodicityOfControl) DAOBeanFactory.loadDAOBean(
                getContainerTable().getContainerAdaptation(),
                PrimaryKey.parseString(this.getPeriodicityOfControlWatchdog_FKPeriodicityOfControl()),
                Indicator_ReferenceData_PeriodicityOfControl.class);
    }


    /**
     * The whole-number and decimal thresholds are four separate columns with their own accessors.
     * Nothing in this class keeps the Integer and BigDecimal forms in step or checks that the
     * minimum does not exceed the maximum.
     */
    public Integer getPeriodicityOfControlWatchdog_MinThreshold() {
        return (Integer) getValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MinThreshold);
    }

    public void setPeriodicityOfControlWatchdog_MinThreshold(Integer object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MinThreshold, object);
    }

    public Integer getPeriodicityOfControlWatchdog_MaxThreshold() {
        return (Integer) getValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThreshold);
    }

    public void setPeriodicityOfControlWatchdog_MaxThreshold(Integer object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThreshold, object);
    }

    public BigDecimal getPeriodicityOfControlWatchdog_MinThresholdDecimal() {
        return (BigDecimal) getValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MinThresholdDecimal);
    }

    public void setPeriodicityOfControlWatchdog_MinThresholdDecimal(BigDecimal object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MinThresholdDecimal, object);
    }

    public BigDecimal getPeriodicityOfControlWatchdog_MaxThresholdDecimal() {
        return (BigDecimal) getValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThresholdDecimal);
    }

    public void setPeriodicityOfControlWatchdog_MaxThresholdDecimal(BigDecimal object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThresholdDecimal, object);
    }

    /**
     * Returns the raw Integer, which is null when the tolerance is unset, so arithmetic on it at a
     * call site needs a null check first.
     */
    public Integer getPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl() {
        return (Integer) getValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl);
    }

    public void setPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl(Integer object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl, object);
    }

    public String getConfiguredSynthesis_SynthesisOn() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_SynthesisOn);
    }

    public void setConfiguredSynthesis_SynthesisOn(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_SynthesisOn, object);
    }

    /**
     * Returns the raw Boolean, so an unset average switch reads as null, not false.
     */
    public Boolean isConfiguredSynthesis_UseAverage() {
        return (Boolean) getValue(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_UseAverage);
    }

    public void setConfiguredSynthesis_UseAverage(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_UseAverage, object);
    }

    public Integer getConfiguredSynthesis_Sequence() {
        return (Integer) getValue(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_Sequence);
    }

    public void setConfiguredSynthesis_Sequence(Integer object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_Sequence, object);
    }

    public String getConfiguredSynthesis_FKSynthesisClassification() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_FKSynthesisClassification);
    }

    public void setConfiguredSynthesis_FKSynthesisClassification(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_FKSynthesisClassification, object);
    }

    public String getProbeFilter_FKProbe() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_FKProbe);
    }

    public void setProbeFilter_FKProbe(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_FKProbe, object);
    }

    /**
     * Follows the same loading pattern as getPeriodicityOfControl: there is no empty-key guard,
     * and a DQIdException from DAOBeanFactory propagates to the caller.
     */
    public Indicator_Probe getProbe() throws DQIdException {
        return (Indicator_Probe) DAOBeanFactory.loadDAOBean(
                getContainerTable().getContainerAdaptation(),
                PrimaryKey.parseString(this.getProbeFilter_FKProbe()),
                Indicator_Probe.class);
    }

    /**
     * Maps a null column to false, so callers get a primitive boolean and an unset filter flag
     * reads as off. The New, Update and Delete flags and the three flags further down all share
     * this rule.
     */
    public boolean isProbeFilter_New() {
        Object value = getValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_New);
        return value == null ? false : (Boolean) value;
    }

    public void setProbeFilter_New(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_New, object);
    }

    public boolean isProbeFilter_Update() {
        Object value = getValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Update);
        return value == null ? false : (Boolean) value;
    }

    public void setProbeFilter_Update(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Update, object);
    }

    public boolean isProbeFilter_Delete() {
        Object value = getValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Delete);
        return value == null ? false : (Boolean) value;
    }

    public void setProbeFilter_Delete(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Delete, object);
    }

    public void setProbeFilter_Programmatic(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Programmatic, object);
    }

    /**
     * Applies the same null-to-false rule as the probe filter flags, so a record without this
     * column behaves as if it were set to false.
     */
    public boolean isSaveLastValueOnlyOnReportTable() {
        Object value = getValue(DQIdConfigurationPaths._Indicator_Indicator._SaveLastValueOnlyOnReportTable);
        return value == null ? false : (Boolean) value;
    }

    public void setSaveLastValueOnlyOnReportTable(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._SaveLastValueOnlyOnReportTable, object);
    }

    public boolean isSaveLastValueOnlyOnBigReportTable() {
        Object value = getValue(DQIdConfigurationPaths._Indicator_Indicator._SaveLastValueOnlyOnBigReportTable);
        return value == null ? false : (Boolean) value;
    }

    public void setSaveLastValueOnlyOnBigReportTable(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._SaveLastValueOnlyOnBigReportTable, object);
    }

    /**
     * An unset alert flag reads as false, and getEmailTemplate is consulted separately. A true
     * flag with no template key still yields a null template.
     */
    public boolean isOnEmailAlert() {
        Object value = getValue(DQIdConfigurationPaths._Indicator_Indicator._OnEmailAlert);
        return value == null ? false : (Boolean) value;
    }

    public void setOnEmailAlert(Boolean object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._OnEmailAlert, object);
    }

    public String getFKEmailTemplate() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._FKEmailTemplate);
    }

    public void setFKEmailTemplate(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._FKEmailTemplate, object);
    }

    /**
     * Follows the same guarded pattern as getDataElementConceptType: an empty key gives null, and
     * a DQIdException is logged at warn level and also gives null. The key is read once into a
     * local, so the check and the parse see the same string.
     */
    public Indicator_ReferenceData_EmailTemplate getEmailTemplate() {
        try {
            String fkEmailTemplate = this.getFKEmailTemplate();
            if (AddonStringUtils.isEmpty(fkEmailTemplate)) {
                return null;
            }
            return (Indicator_ReferenceData_EmailTemplate) DAOBeanFactory.loadDAOBean(
                    getContainerTable().getContainerAdaptation(),
                    PrimaryKey.parseString(fkEmailTemplate),
                    Indicator_ReferenceData_EmailTemplate.class);
        } catch (DQIdException ex) {
            DQIdLogger.getLoggingCategory().warn(ex.getErrorMessage());
            return null;
        }
    }

    public String getImplementation_IndicatorDefinition() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._Implementation_IndicatorDefinition);
    }

    /**
     * Looks the stored name up through IndicatorDefinitionCatalogBridge.get, with no empty check
     * here. A null or unknown name is passed to the bridge as it is, and the bridge alone decides
     * the result.
     */
    public IndicatorDefinition getIndicatorDefinition() {
        String className = getImplementation_IndicatorDefinition();
        return IndicatorDefinitionCatalogBridge.get(className);
    }

    public void setImplementation_IndicatorDefinition(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._Implementation_IndicatorDefinition,
                object);
    }

    public String getImplementation_JavaClass() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._Implementation_JavaClass);
    }

    public void setImplementation_JavaClass(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._Implementation_JavaClass, object);
    }

    public String getImplementation_OutputParameters() {
        return (String) getValue(DQIdConfigurationPaths._Indicator_Indicator._Implementation_OutputParameters);
    }

    public void setImplementation_OutputParameters(String object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._Implementation_OutputParameters,
                object);
    }

    /**
     * As with the frequency lists, the cast does not check the element type. A list that does not
     * hold BespokeParam objects fails only when an element is used.
     */
    public List<BespokeParam> getImplementation_BespokeParams() {
        return (List<BespokeParam>) getValue(DQIdConfigurationPaths._Indicator_Indicator._Implementation_BespokeParams);
    }

    public void setImplementation_BespokeParams(List<BespokeParam> object) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._Implementation_BespokeParams, object);
    }

    /**
     * Builds the frequencies that are both computed and saved, in the order of the compute list.
     * An entry is dropped when it also appears in the not-save list. For example, compute [A, B,
     * C] with not-save [B] gives [parse(A), parse(C)]. A frequency listed twice in the compute
     * list is added twice. A list that is unset (null) is treated as empty.
     */
    public List<FrequencyType> getExecutionFrequencies() {
        List<FrequencyType> executionFrequencies = new ArrayList<>();
        // Despite the name saveFrequencies, this variable holds the compute list. The not-save
        // list is the one that removes entries.
        List<String> saveFrequencies = getFKComputationFrequencyCompute();
        List<String> notSaveFrequencies = getFKNotSaveTheOutcome();
        for (String saveFrequency : saveFrequencies != null ? saveFrequencies : new ArrayList<String>()) {
            // Filtering uses String equality through List.contains, so a not-save key that differs
            // from the compute key in case or spacing does not remove it.
            if (notSaveFrequencies != null && notSaveFrequencies.contains(saveFrequency)) {
                continue;
            }
            // Each kept key is parsed on its own. How an unrecognised key is handled is decided by
            // FrequencyType.parse, and that result is added to the list as returned.
            executionFrequencies.add(FrequencyType.parse(saveFrequency));
        }
        return executionFrequencies;
    }

    /**
     * These accessors are named LinkedRecord but read and write the _RelevantRecord_ columns.
     * Search for both names when tracing this setting.
     */
    public Boolean getLinkedRecord_IsActive() {
        return (Boolean) getValue(DQIdConfigurationPaths._Indicator_Indicator._RelevantRecord_IsActive);
    }

    public void setLinkedRecord_IsActive(Boolean isActive) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._RelevantRecord_IsActive, isActive);
    }

    public List<BespokeParam> getLinkedRecord_Options() {
        return (List<BespokeParam>) getValue(DQIdConfigurationPaths._Indicator_Indicator._RelevantRecord_Options);
    }

    public void setLinkedRecord_Options(List<BespokeParam> options) {
        putValue(DQIdConfigurationPaths._Indicator_Indicator._RelevantRecord_Options, options);
    }

    /**
     * Copies each indicator column from the record into the bean through the matching setter, so
     * loaded values sit in the same store the getters read. Each cast must match the schema type
     * of its column. A mismatch throws ClassCastException on that line and leaves every later
     * column uncopied. A column added to this class also needs a line here, otherwise loading
     * never fills it.
     */
    @Override
    protected void loadValues(Adaptation record) {
        // The code is loaded as the primary key through setCodePK, the only column here not
        // written with putValue.
        setCodePK((String) record.get(DQIdConfigurationPaths._Indicator_Indicator._Code));
        setIsActive((Boolean) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._IsActive));
        setFKStorage((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._FKStorage));
        // The concept type key is copied although its path is registered in addIgnoreColumn, so
        // getDataElementConceptType and getDECType work on a loaded bean.
        setFKDataElementConceptType((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._FKDataElementConceptType));
        setLabel((Label) record.get(DQIdConfigurationPaths._Indicator_Indicator._Label));
        setLabelDashboard((Label) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._Dashboard_Label));
        setDashboardOutput((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._Dashboard_Output));
        setDescription((LabelDescription) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._Description));
        setPieChartOptions((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PieChartOptions));
        // The compute and not-save lists are copied as the record returns them. They are combined
        // only later, when getExecutionFrequencies is called.
        setFKComputationFrequencyCompute((List<String>) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._FKComputationFrequencyCompute));
        setFKNotSaveTheOutcome((List<String>) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._FKNotSaveTheOutcome));
        setPeriodicityOfControlWatchdog_FKPeriodicityOfControl((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_FKPeriodicityOfControl));
        setPeriodicityOfControlWatchdog_MinThreshold((Integer) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MinThreshold));
        setPeriodicityOfControlWatchdog_MaxThreshold((Integer) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThreshold));
        setPeriodicityOfControlWatchdog_MinThresholdDecimal((BigDecimal) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MinThresholdDecimal));
        setPeriodicityOfControlWatchdog_MaxThresholdDecimal((BigDecimal) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThresholdDecimal));
        setPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl((Integer) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl));
        setConfiguredSynthesis_SynthesisOn((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_SynthesisOn));
        setConfiguredSynthesis_UseAverage((Boolean) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_UseAverage));
        setConfiguredSynthesis_Sequence((Integer) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_Sequence));
        setConfiguredSynthesis_FKSynthesisClassification((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._ConfiguredSynthesis_FKSynthesisClassification));
        setProbeFilter_FKProbe(
                (String) record.get(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_FKProbe));
        setProbeFilter_New(
                (Boolean) record.get(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_New));
        setProbeFilter_Update((Boolean) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Update));
        setProbeFilter_Delete((Boolean) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Delete));
        // The programmatic flag is loaded here even though this class offers only a setter for it.
        setProbeFilter_Programmatic((Boolean) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._ProbeFilter_Programmatic));
        setSaveLastValueOnlyOnReportTable((Boolean) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._SaveLastValueOnlyOnReportTable));
        setSaveLastValueOnlyOnBigReportTable((Boolean) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._SaveLastValueOnlyOnBigReportTable));
        setOnEmailAlert(
                (Boolean) record.get(DQIdConfigurationPaths._Indicator_Indicator._OnEmailAlert));
        setFKEmailTemplate(
                (String) record.get(DQIdConfigurationPaths._Indicator_Indicator._FKEmailTemplate));
        setImplementation_IndicatorDefinition((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._Implementation_IndicatorDefinition));
        // JavaClass and OutputParameters are among the paths registered in addIgnoreColumn but are
        // still copied from the record.
        setImplementation_JavaClass((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._Implementation_JavaClass));
        setImplementation_OutputParameters((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._Implementation_OutputParameters));
        setImplementation_BespokeParams((List<BespokeParam>) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._Implementation_BespokeParams));
        setThresholdOn((Boolean) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_ThresholdOn));
        setWatchdogOn((String) record
                .get(DQIdConfigurationPaths._Indicator_Indicator._PeriodicityOfControlWatchdog_WatchdogOn));
        // The _RelevantRecord_ columns are loaded into the LinkedRecord accessors.
        setLinkedRecord_IsActive((Boolean) record.get(DQIdConfigurationPaths._Indicator_Indicator._RelevantRecord_IsActive));
        setLinkedRecord_Options((List<BespokeParam>) record.get(DQIdConfigurationPaths._Indicator_Indicator._RelevantRecord_Options));
    }

}
