/*
 * Holds one indicator configuration record as typed values in the key/value store inherited from
 * DAOBean. loadValues copies each column of a record through the matching setter, and the getters
 * cast the stored values back to their types. Some getters resolve foreign-key strings into
 * related beans through DAOBeanFactory, looking them up in the same dataset that contains this
 * table. Others derive values: a label with fallbacks, a default bar-chart periodicity, bespoke
 * parameter lookups by key, and the frequencies that are both computed and saved.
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
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.model.bean.ConfigurationLabelContainer;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.bean.config.dec.DEC_ReferenceData_DataElementConceptType;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths._Indicator_Indicator;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class Indicator_DefinitionDAO extends DAOBean implements ConfigurationLabelContainer 
{
	// Constructor
	public Indicator_DefinitionDAO(AdaptationTable containerTable) 
	{
		// The table-based constructor registers the same four ignored paths as the dataset-based
		// one, so both kinds of instance behave alike.
		super(containerTable);
		// This runs after super, so the paths are added to state that DAOBean has already set up.
		addIgnoreColumn();
	}

	public Indicator_DefinitionDAO(Adaptation containerDataset) 
	{
		super(containerDataset);
		addIgnoreColumn();
	}
	
	/**
	 * These four paths go to DAOBean's addIgnorePath, yet loadValues still reads and stores all
	 * four, so they keep their values on the bean.
	 */
	private void addIgnoreColumn() {
		this.addIgnorePath(_Indicator_Indicator._Implementation_JavaClass);
		this.addIgnorePath(_Indicator_Indicator._Implementation_OutputParameters);
		this.addIgnorePath(_Indicator_Indicator._Implementation_StorageProcedure);
		this.addIgnorePath(_Indicator_Indicator._FKDataElementConceptType);
	}

	public String getCode() {
		// The code is stored as a primary-key part through putPrimaryKey, not as an ordinary
		// value, so it must be read with getPrimaryKey. The cast assumes a String was stored.
		return (String) this.getPrimaryKey(_Indicator_Indicator._Code);
	}
	public void setCodePK(String object) {
		this.putPrimaryKey(_Indicator_Indicator._Code, object);
	}

	public Boolean isActive() {
		return (Boolean) this.getValue(_Indicator_Indicator._IsActive);
	}

	public void setIsActive(Boolean object) {
		this.putValue(_Indicator_Indicator._IsActive, object);
	}

	public String getFKStorage() {
		return (String) this.getValue(_Indicator_Indicator._FKStorage);
	}

	/**
	 * When AddonStringUtils.isEmpty reports the FK as empty, this returns null instead of parsing.
	 * Otherwise it parses the raw FK string into a PrimaryKey.
	 */
	public PrimaryKey getStoragePK() {
		if(AddonStringUtils.isEmpty(getFKStorage())) {
			return null;
		}
		return PrimaryKey.parseString(getFKStorage());
	}

	public void setFKStorage(String object) {
		this.putValue(_Indicator_Indicator._FKStorage, object);
	}

	public String getFKDataElementConceptType() {
		return (String) this.getValue(_Indicator_Indicator._FKDataElementConceptType);
	}

	public void setFKDataElementConceptType(String object) {
		this.putValue(_Indicator_Indicator._FKDataElementConceptType, object);
	}

	/**
	 * Resolves the data element concept type FK into its bean, loaded from the dataset that
	 * contains this table. An empty FK returns null. A DQIdException is logged as a warning and
	 * also gives null, so callers cannot tell a missing reference from a failed load.
	 */
	public DEC_ReferenceData_DataElementConceptType getDataElementConceptType() {
		try {
			if(AddonStringUtils.isEmpty(getFKDataElementConceptType())) {
				return null;
			}
			return (DEC_ReferenceData_DataElementConceptType) DAOBeanFactory.loadDAOBean(this.getContainerTable().getContainerAdaptation(), PrimaryKey.parseString(getFKDataElementConceptType()), DEC_ReferenceData_DataElementConceptType.class);
			
		} catch (DQIdException ex) {
			DQIdLogger.getLoggingCategory().warn(ex.getErrorMessage());
		}
		return null;
	}
	
	/**
	 * The raw FK string goes straight to DECType.parse, with no empty check like the one in
	 * getDataElementConceptType.
	 */
	public DECType getDECType() {
		return DECType.parse(this.getFKDataElementConceptType());
	}
	
	@Override
	public Label getLabel() {
		return (Label) this.getValue(_Indicator_Indicator._Label);
	}

	@Override
	public void setLabel(Label label) {
		this.putValue(_Indicator_Indicator._Label, label);
	}
	
	public void setDashboardOutput(String value) {
		putValue(_Indicator_Indicator._Dashboard_Output, value);
	}
	public String getDashboardOutput() {
		return (String) getValue(_Indicator_Indicator._Dashboard_Output);
	}
	public String getWatchdogOn() {
		return (String) getValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_WatchdogOn);
	}
	
	public void setWatchdogOn(String value) {
		putValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_WatchdogOn, value);
	}
	
	public Boolean getThresholdOn() {
		return (Boolean) getValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_ThresholdOn);
	}
	public void setThresholdOn(Boolean value) {
		putValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_ThresholdOn, value);
	}
	
	/**
	 * This dereferences getLabel() without a null check. getLabelDisplay calls it only after
	 * confirming the label is not null.
	 */
	private UserMessage getLabelMessage() {
		return this.getLabel().getLabelAsUserMessage();
	}

	/**
	 * If the label is empty, falls back to the indicator definition label, then to the code.
	 */
	public UserMessage getLabelDisplay() {

		// Builds a three-step fallback. It uses this record's own label message first, then the
		// label of the resolved indicator definition, then an info message holding the code. For
		// example, with no label and a definition code that getByCode does not resolve, the result
		// is an info message holding getCode(). getLabelMessage is evaluated twice here.
		if (this.getLabel() != null && getLabelMessage() != null) {
			return getLabelMessage();
		} else {
			IndicatorDefinition indicatorDefinition = this.getIndicatorDefinition();
			// getIndicatorDefinition returns null when no definition code is stored, so this guard
			// covers both an unset code and a code the catalog does not resolve.
			UserMessage indicatorDefinitionLabel = (indicatorDefinition == null) ? null : indicatorDefinition.getLabel();
			if(indicatorDefinitionLabel == null) {
				return UserMessage.createInfo(getCode());
			} else {
				return indicatorDefinitionLabel;
			}
			
		}
		
	}

	public LabelDescription getDescription() {
		return (LabelDescription) this.getValue(_Indicator_Indicator._Description);
	}
	
	/**
	 * Returns null rather than throwing when no description is stored.
	 */
	public UserMessage getDescriptionDisplay() {
		return this.getDescription() == null ? null : this.getDescription().getDescriptionAsUserMessage();
	}

	public void setDescription(LabelDescription object) {
		this.putValue(_Indicator_Indicator._Description, object);
	}

	/**
	 * This is an unchecked raw cast, so the element type is not checked until elements are used as
	 * Strings.
	 */
	public List<String> getFKComputationFrequencyCompute() {
		return (List) this.getValue(_Indicator_Indicator._FKComputationFrequencyCompute);
	}

	public void setFKComputationFrequencyCompute(List<String> object) {
		this.putValue(_Indicator_Indicator._FKComputationFrequencyCompute, object);
	}

	public void setPieChartOptions(String value) {
		putValue(_Indicator_Indicator._PieChartOptions, value);
	}

	public String getPieChartOptions() {
		return (String) getValue(_Indicator_Indicator._PieChartOptions);
	}

	public String getFKBarChartDefaultPeriodicity() {
		return (String) this.getValue(_Indicator_Indicator._FKBarChartDefaultPeriodicity);
	}

	public void setFKBarChartDefaultPeriodicity(String object) {
		this.putValue(_Indicator_Indicator._FKBarChartDefaultPeriodicity, object);
	}

	/**
	 * Always returns a periodicity and never null. An empty FK gives DAILY, and so does a string
	 * that PeriodicityType.parse marks as unknown. Only a recognised value is passed through, so
	 * "" and an unrecognised string both give DAILY.
	 */
	public PeriodicityType getBarChartDefaultPeriodicityType() {
		String fkBarChartDefaultPeriodicity = getFKBarChartDefaultPeriodicity();
		if (AddonStringUtils.isEmpty(fkBarChartDefaultPeriodicity) == true) {
			// defaults to daily
			return PeriodicityType.DAILY;
		}
		PeriodicityType periodicity = PeriodicityType.parse(fkBarChartDefaultPeriodicity);
		if (periodicity.isUnknown() == true) {
			return PeriodicityType.DAILY;
		}
		return periodicity;
	}

	public List<String> getFKNotSaveTheOutcome() {
		return (List) this.getValue(_Indicator_Indicator._FKNotSaveTheOutcome);
	}

	public void setFKNotSaveTheOutcome(List<String> object) {
		this.putValue(_Indicator_Indicator._FKNotSaveTheOutcome, object);
	}

	public String getPeriodicityOfControlWatchdogFKPeriodicityOfControl() {
		return (String) this.getValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_FKPeriodicityOfControl);
	}

	public void setPeriodicityOfControlWatchdog_FKPeriodicityOfControl(String object) {
		this.putValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_FKPeriodicityOfControl, object);
	}

	public Integer getPeriodicityOfControlWatchdogMinThreshold() {
		return (Integer) this.getValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_MinThreshold);
	}

	public void setPeriodicityOfControlWatchdog_MinThreshold(Integer object) {
		this.putValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_MinThreshold, object);
	}

	public Integer getPeriodicityOfControlWatchdogMaxThreshold() {
		return (Integer) this.getValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThreshold);
	}

	public void setPeriodicityOfControlWatchdog_MaxThreshold(Integer object) {
		this.putValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThreshold, object);
	}

	public java.math.BigDecimal getPeriodicityOfControlWatchdogMinThresholdDecimal() {
		return (BigDecimal) this.getValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_MinThresholdDecimal);
	}

	public void setPeriodicityOfControlWatchdog_MinThresholdDecimal(java.math.BigDecimal object) {
		this.putValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_MinThresholdDecimal, object);
	}

	public java.math.BigDecimal getPeriodicityOfControlWatchdogMaxThresholdDecimal() {
		return (BigDecimal) this.getValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThresholdDecimal);
	}

	public void setPeriodicityOfControlWatchdog_MaxThresholdDecimal(java.math.BigDecimal object) {
		this.putValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThresholdDecimal, object);
	}

	public Integer getPeriodicityOfControlWatchdogNumberOfToleranceAppliedToPeriodicityOfControl() {
		return (Integer) this.getValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl);
	}

	public void setPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl(Integer object) {
		this.putValue(_Indicator_Indicator._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl, object);
	}

	public String getConfiguredSynthesisSynthesisOn() {
		return (String) this.getValue(_Indicator_Indicator._ConfiguredSynthesis_SynthesisOn);
	}

	public void setConfiguredSynthesis_SynthesisOn(String object) {
		this.putValue(_Indicator_Indicator._ConfiguredSynthesis_SynthesisOn, object);
	}
	
	public Boolean isConfiguredSynthesisUseAverage() {
		return (Boolean) this.getValue(_Indicator_Indicator._ConfiguredSynthesis_UseAverage);
	}

	public void setConfiguredSynthesis_UseAverage(Boolean object) {
		this.putValue(_Indicator_Indicator._ConfiguredSynthesis_UseAverage, object);
	}
	
	public Integer getConfiguredSynthesisSequence() {
		return (Integer) this.getValue(_Indicator_Indicator._ConfiguredSynthesis_Sequence);
	}
	
	public void setConfiguredSynthesis_Sequence(Integer object) {
		this.putValue(_Indicator_Indicator._ConfiguredSynthesis_Sequence, object);
	}

	public String getConfiguredSynthesisFKSynthesisClassification() {
		return (String) this.getValue(_Indicator_Indicator._ConfiguredSynthesis_FKSynthesisClassification);
	}

	public void setConfiguredSynthesis_FKSynthesisClassification(String object) {
		this.putValue(_Indicator_Indicator._ConfiguredSynthesis_FKSynthesisClassification, object);
	}

	public String getProbeFilter_FKProbe() {
		return (String) this.getValue(_Indicator_Indicator._ProbeFilter_FKProbe);
	}

	public void setProbeFilter_FKProbe(String object) {
		this.putValue(_Indicator_Indicator._ProbeFilter_FKProbe, object);
	}

	/**
	 * Unlike the other FK resolvers, this has no empty check and no catch. The raw FK goes to
	 * PrimaryKey.parseString, and any DQIdException from the load reaches the caller.
	 */
	public Indicator_Probe getProbe() throws DQIdException {
		return (Indicator_Probe) DAOBeanFactory.loadDAOBean(this.getContainerTable().getContainerAdaptation(), PrimaryKey.parseString(getProbeFilter_FKProbe()), Indicator_Probe.class);
	}

	public boolean isProbeFilterNew() {
		// Reads the value as Object first because casting null to Boolean and unboxing it would
		// throw. An unset flag reads as false.
		Object value =  this.getValue(_Indicator_Indicator._ProbeFilter_New);
		if(value == null) {
			return false;
		}
		return (Boolean) value;
	}

	public void setProbeFilter_New(Boolean object) {
		this.putValue(_Indicator_Indicator._ProbeFilter_New, object);
	}

	public boolean isProbeFilterUpdate() {
		// Same null-to-false handling as isProbeFilterNew.
		Object value =  this.getValue(_Indicator_Indicator._ProbeFilter_Update);
		if(value == null) {
			return false;
		}
		return (Boolean) value;
	}

	public void setProbeFilter_Update(Boolean object) {
		this.putValue(_Indicator_Indicator._ProbeFilter_Update, object);
	}

	public boolean isProbeFilterDelete() {
		// Same null-to-false handling as isProbeFilterNew.
		Object value =  this.getValue(_Indicator_Indicator._ProbeFilter_Delete);
		if(value == null) {
			return false;
		}
		return (Boolean) value;
	}

	public void setProbeFilter_Delete(Boolean object) {
		this.putValue(_Indicator_Indicator._ProbeFilter_Delete, object);
	}

	/**
	 * This class has only a setter for the programmatic probe flag. The value is still loaded and
	 * stored by loadValues.
	 */
	public void setProbeFilter_Programmatic(Boolean object) {
		this.putValue(_Indicator_Indicator._ProbeFilter_Programmatic, object);
	}
	
	/**
	 * Backed by the SaveLastValueOnlyOnReportTable path. An unset value reads as false.
	 */
	public boolean savesLastValueOnlyInIndicatorReportTable() {
		Object value =  this.getValue(_Indicator_Indicator._SaveLastValueOnlyOnReportTable);
		if(value == null) {
			return false;
		}
		return (Boolean) value;
	}
	
	public void setSaveLastValueOnlyInIndicatorReportTable(Boolean saveLastValueOnlyInIndicatorReportTable) {
		this.putValue(_Indicator_Indicator._SaveLastValueOnlyOnReportTable, saveLastValueOnlyInIndicatorReportTable);
	}

	/**
	 * Backed by the SaveLastValueOnlyOnBigReportTable path, so the flat data table flag maps to
	 * that column. An unset value reads as false.
	 */
	public boolean savesLastValueOnlyInFlatDataTable() {
		Object value =  this.getValue(_Indicator_Indicator._SaveLastValueOnlyOnBigReportTable);
		if(value == null) {
			return false;
		}
		return (Boolean) value;
	}
	
	public void setSaveLastValueOnlyInFlatDataTable(Boolean saveLastValueOnlyInFlatDataTable) {
		this.putValue(_Indicator_Indicator._SaveLastValueOnlyOnBigReportTable, saveLastValueOnlyInFlatDataTable);
	}
	
	/**
	 * An unset alert flag reads as false, not null.
	 */
	public boolean isOnEmailAlert() {
		Object value =  this.getValue(_Indicator_Indicator._OnEmailAlert);
		if(value == null) {
			return false;
		}
		return (Boolean) value;
	}

	public void setOnEmailAlert(Boolean object) {
		this.putValue(_Indicator_Indicator._OnEmailAlert, object);
	}

	public String getFKEmailTemplate() {
		return (String) this.getValue(_Indicator_Indicator._FKEmailTemplate);
	}

	public void setFKEmailTemplate(String object) {
		this.putValue(_Indicator_Indicator._FKEmailTemplate, object);
	}

	/**
	 * Same pattern as getDataElementConceptType. An empty template FK or a failed load both return
	 * null, and the failure is logged as a warning.
	 */
	public Indicator_ReferenceData_EmailTemplate getEmailTemplate() {
		try {
			String fkEmailTemplate = getFKEmailTemplate();
			if(AddonStringUtils.isEmpty(fkEmailTemplate)) {
				return null;
			}
			return (Indicator_ReferenceData_EmailTemplate) DAOBeanFactory.loadDAOBean(this.getContainerTable().getContainerAdaptation(), PrimaryKey.parseString(fkEmailTemplate), Indicator_ReferenceData_EmailTemplate.class);
			
		} catch (DQIdException ex) {
			DQIdLogger.getLoggingCategory().warn(ex.getErrorMessage());
		}
		return null;
	}

	/**
	 * Returns the raw definition code. getIndicatorDefinition resolves the same value through the
	 * catalog.
	 */
	public String getImplementationIndicatorDefinition() {
		return (String) this.getValue(_Indicator_Indicator._Implementation_IndicatorDefinition);
	}
	
	public IndicatorDefinition getIndicatorDefinition() {

		// Only a null value is screened here. An empty string is still passed to
		// IndicatorDefinitionCatalogBridge.getByCode.
		Object indicatorDefinitionCode =  this.getValue(_Indicator_Indicator._Implementation_IndicatorDefinition);
		if(indicatorDefinitionCode == null) {
			return null;
		}
		return IndicatorDefinitionCatalogBridge.getByCode((String) indicatorDefinitionCode);
	}

	public void setImplementation_IndicatorDefinition(String object) {
		this.putValue(_Indicator_Indicator._Implementation_IndicatorDefinition, object);
	}

	public String getImplementation_JavaClass() {
		return (String) this.getValue(_Indicator_Indicator._Implementation_JavaClass);
	}

	public void setImplementation_JavaClass(String object) {
		this.putValue(_Indicator_Indicator._Implementation_JavaClass, object);
	}

	public String getImplementation_OutputParameters() {
		return (String) this.getValue(_Indicator_Indicator._Implementation_OutputParameters);
	}

	public void setImplementation_OutputParameters(String object) {
		this.putValue(_Indicator_Indicator._Implementation_OutputParameters, object);
	}

	/**
	 * The cast to List<BespokeParam> is unchecked, so a mistyped element fails only when it is
	 * read.
	 */
	public List<BespokeParam> getImplementationBespokeParams() {
		return  (List<BespokeParam>) this.getValue(_Indicator_Indicator._Implementation_BespokeParams);
	}
	
	/**
	 * Return the first value of a bespoke param.
	 * @param bespokeParamKey Key of the bespoke parameter
	 * @return An empty string if the bespoke parameter is not set.
	 */
	public String getBespokeParamValue(String bespokeParamKey) {
		// Each miss gives "" rather than null: an empty key, no params, or no matching key.
		// Matching is exact and case-sensitive, and the first param with the key wins among
		// duplicates.
		if(AddonStringUtils.isEmpty(bespokeParamKey) == true) {
			return "";
		}
		
		List<BespokeParam> bespokeParams = getImplementationBespokeParams();
		if(bespokeParams == null) {
			return "";
		}
		
		for(BespokeParam bespokeParam : bespokeParams) {
			if(bespokeParamKey.equals(bespokeParam.getKey()) == true) {
				List<String> values = bespokeParam.getValues();
				// A param's values list takes priority over its single value. For example, key "a"
				// with values ["x","y"] gives "x". With values [] and value "z", it gives "z".
				return  values.isEmpty() ? bespokeParam.getValue() : values.get(0);
			}
		}
		
		
		return "";
				
	}
	
	/**
	 * Return the values of a bespoke param as a list.
	 */
	public List<String> getBespokeParamValues(String bespokeParamKey) {
		// Each miss returns a new empty list. On a match it returns whatever getValues() gives,
		// and, unlike getBespokeParamValue, it never falls back to the param's single getValue()
		// when that list is empty.
		if(AddonStringUtils.isEmpty(bespokeParamKey) == true) {
			return new ArrayList<>();
		}
		
		List<BespokeParam> bespokeParams = getImplementationBespokeParams();
		if(bespokeParams == null) {
			return new ArrayList<>();
		}
		
		// The first param whose key equals the argument wins, as in getBespokeParamValue.
		for(BespokeParam bespokeParam : bespokeParams) {
			if(bespokeParamKey.equals(bespokeParam.getKey()) == true) {
				return bespokeParam.getValues();
			}
		}
		
		
		return new ArrayList<>();
				
	}

	public void setImplementation_BespokeParams(List<BespokeParam> bespokeParams) {
		this.putValue(_Indicator_Indicator._Implementation_BespokeParams, bespokeParams);
	}
	
	// computed frequencies, minus those whose outcome is not saved
	public List<FrequencyType> getExecutionFrequencies()
	{
		// Both FK lists are iterated without null checks, so both fields must be set before this
		// is called. Entries are compared as raw strings before parsing, and their order is kept.
		// For example, compute [DAILY, WEEKLY, MONTHLY] with not-save [WEEKLY] gives the parsed
		// [DAILY, MONTHLY]. A duplicate in the compute list stays duplicated.
		List<FrequencyType> executionFrequencies = new ArrayList<>();
		List<String> saveFrequencies = getFKComputationFrequencyCompute();
		List<String> notSaveFrequencies = getFKNotSaveTheOutcome();
		
		for(String saveFreq : saveFrequencies) {
			if(notSaveFrequencies.contains(saveFreq) == false) {
				executionFrequencies.add(FrequencyType.parse(saveFreq));
			}
		}
		
		return executionFrequencies;
	}
	

	/**
	 * The linked-record accessors read and write the RelevantRecord_IsActive and
	 * RelevantRecord_Options paths.
	 */
	public Boolean getLinkedRecordIsActive() {
		return (Boolean) this.getValue(_Indicator_Indicator._RelevantRecord_IsActive);
	}

	public void setLinkedRecord_IsActive(Boolean isActive) {
		this.putValue(_Indicator_Indicator._RelevantRecord_IsActive, isActive);
	}

	/**
	 * The cast is unchecked, like the one in getImplementationBespokeParams.
	 */
	public List<BespokeParam> getLinkedRecordOptions() {
		return  (List<BespokeParam>) this.getValue(_Indicator_Indicator._RelevantRecord_Options);
	}

	public void setLinkedRecord_Options(List<BespokeParam> options) {
		this.putValue(_Indicator_Indicator._RelevantRecord_Options, options);
	}
	

	/**
	 * Copies every column of the record into this bean in one pass through the setters. The code
	 * goes in through setCodePK as a primary key, and each other field is stored as a value. Each
	 * cast must match the schema type of its column, or a ClassCastException stops the load
	 * partway. Any new field needs a line here as well as its accessors, or it stays unset after
	 * loading.
	 */
	@Override
	protected void loadValues(Adaptation record) 
	{
		setCodePK((String) record.get(_Indicator_Indicator._Code));
		setIsActive((Boolean) record.get(_Indicator_Indicator._IsActive));
		setFKStorage((String) record.get(_Indicator_Indicator._FKStorage));
		setFKDataElementConceptType((String) record.get(_Indicator_Indicator._FKDataElementConceptType));
		setLabel((Label) record.get(_Indicator_Indicator._Label));
        setDashboardOutput((String) record.get(_Indicator_Indicator._Dashboard_Output));
		setDescription((LabelDescription) record.get(_Indicator_Indicator._Description));
		setPieChartOptions((String) record.get(_Indicator_Indicator._PieChartOptions));
		setFKBarChartDefaultPeriodicity((String) record.get(_Indicator_Indicator._FKBarChartDefaultPeriodicity));
		setFKComputationFrequencyCompute((List<String>) record.get(_Indicator_Indicator._FKComputationFrequencyCompute));
		setFKNotSaveTheOutcome((List<String>) record.get(_Indicator_Indicator._FKNotSaveTheOutcome));
		setPeriodicityOfControlWatchdog_FKPeriodicityOfControl((String) record.get(_Indicator_Indicator._PeriodicityOfControlWatchdog_FKPeriodicityOfControl));
		setPeriodicityOfControlWatchdog_MinThreshold((Integer) record.get(_Indicator_Indicator._PeriodicityOfControlWatchdog_MinThreshold));
		setPeriodicityOfControlWatchdog_MaxThreshold((Integer) record.get(_Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThreshold));
		setPeriodicityOfControlWatchdog_MinThresholdDecimal((java.math.BigDecimal) record.get(_Indicator_Indicator._PeriodicityOfControlWatchdog_MinThresholdDecimal));
		setPeriodicityOfControlWatchdog_MaxThresholdDecimal((java.math.BigDecimal) record.get(_Indicator_Indicator._PeriodicityOfControlWatchdog_MaxThresholdDecimal));
		setPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl((Integer) record.get(_Indicator_Indicator._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl));
		setConfiguredSynthesis_SynthesisOn((String) record.get(_Indicator_Indicator._ConfiguredSynthesis_SynthesisOn));
		setConfiguredSynthesis_UseAverage((Boolean) record.get(_Indicator_Indicator._ConfiguredSynthesis_UseAverage));
		setConfiguredSynthesis_Sequence((Integer) record.get(_Indicator_Indicator._ConfiguredSynthesis_Sequence));
		setConfiguredSynthesis_FKSynthesisClassification((String) record.get(_Indicator_Indicator._ConfiguredSynthesis_FKSynthesisClassification));
		setProbeFilter_FKProbe((String) record.get(_Indicator_Indicator._ProbeFilter_FKProbe));
		setProbeFilter_New((Boolean) record.get(_Indicator_Indicator._ProbeFilter_New));
		setProbeFilter_Update((Boolean) record.get(_Indicator_Indicator._ProbeFilter_Update));
		setProbeFilter_Delete((Boolean) record.get(_Indicator_Indicator._ProbeFilter_Delete));
		setProbeFilter_Programmatic((Boolean) record.get(_Indicator_Indicator._ProbeFilter_Programmatic));
		setSaveLastValueOnlyInIndicatorReportTable((Boolean) record.get(_Indicator_Indicator._SaveLastValueOnlyOnReportTable));
		setSaveLastValueOnlyInFlatDataTable((Boolean) record.get(_Indicator_Indicator._SaveLastValueOnlyOnBigReportTable));
		setOnEmailAlert((Boolean) record.get(_Indicator_Indicator._OnEmailAlert));
		setFKEmailTemplate((String) record.get(_Indicator_Indicator._FKEmailTemplate));
		setImplementation_IndicatorDefinition((String) record.get(_Indicator_Indicator._Implementation_IndicatorDefinition));
		setImplementation_JavaClass((String) record.get(_Indicator_Indicator._Implementation_JavaClass));
		setImplementation_OutputParameters((String) record.get(_Indicator_Indicator._Implementation_OutputParameters));
		// The bespoke params and linked-record options are stored as the lists the record returns,
		// cast without checking their element types.
		setImplementation_BespokeParams((List<BespokeParam>) record.get(_Indicator_Indicator._Implementation_BespokeParams));
		setThresholdOn((Boolean) record.get(_Indicator_Indicator._PeriodicityOfControlWatchdog_ThresholdOn));
		setWatchdogOn((String) record.get(_Indicator_Indicator._PeriodicityOfControlWatchdog_WatchdogOn));
		setLinkedRecord_IsActive((Boolean) record.get(_Indicator_Indicator._RelevantRecord_IsActive));
		setLinkedRecord_Options((List<BespokeParam>) record.get(_Indicator_Indicator._RelevantRecord_Options));
	}

	/**
	 * Gives DAOBean the schema path of the indicator table that this bean maps.
	 */
	@Override
	protected Path getAdaptationTablePath() {
		return _Indicator_Indicator.getPathInSchema();
	}

}
