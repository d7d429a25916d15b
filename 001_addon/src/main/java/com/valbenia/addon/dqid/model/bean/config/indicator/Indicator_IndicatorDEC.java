/*
 * Typed bean for one record of the indicator–data element concept link table. The indicator FK and
 * the DEC FK together form the primary key and are stored with putPrimaryKey; every other column
 * is stored with putValue and read back with getValue plus a cast. loadValues fills the bean by
 * copying each column of an Adaptation record through the matching setter, and
 * getAdaptationTablePath names the table. Related indicator, DEC, storage and periodicity beans
 * are not stored: each is looked up on every call through a reader from CacheFactory's cache
 * manager, keyed by the stored FK string. Optional strings are turned into a PrimaryKey or a Path
 * on demand, giving null when the string is empty.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.AdaptationValue;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.cache.bean.dec.DECBean;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorDefinitionBean;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorReferenceDataStorageBean;
import com.valbenia.addon.dqid.cache.bean.indicator.PeriodicityOfControlBean;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.util.List;

/**
 * Final, so the column-to-field mapping is defined only here; the two protected overrides at the
 * end are what this class supplies to DAOBean.
 */
public final class Indicator_IndicatorDEC extends DAOBean
{
	/**
	 * Forwards the container table to DAOBean; isInheritLabel later reads records from
	 * containerTable.
	 */
	public Indicator_IndicatorDEC(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	/**
	 * Forwards a dataset instead of a table; getAdaptationTablePath gives the table's path within
	 * the schema.
	 */
	public Indicator_IndicatorDEC(Adaptation containerDataset) {
		super(containerDataset);
	}
	
	/**
	 * get the FK to the indicator linked to the DEC 
	 */
	public String getFKIndicator(){
		// Reads one component of the two-part primary key with getPrimaryKey(path), not getValue,
		// because setFKIndicator stores it with putPrimaryKey.
		return (String) this.getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorDec._FKIndicator);
	}
	
	public void setFKIndicator(String object)
	{
		// Stored as a key part, so changing it changes the key that isInheritLabel uses to look up
		// the record.
		this.putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorDec._FKIndicator,object);
	}
	
	/**
	 * get the indicator linked to the DEC 
	 */
	public IndicatorDefinitionBean getIndicator()
	{
	   // Resolved on every call through the cache's indicator reader, keyed by the raw FK string;
	   // the result is whatever the reader returns for that key, including for a null key.
	   return CacheFactory.getCacheManager().getIndicatorTableReader().getBeanByKey(getFKIndicator());
	}
		
	public String getFKDataElementConcept(){
		// Second primary-key component, read the same way as the indicator FK.
		return (String) this.getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorDec._FKDataElementConcept);
	}
	
	public void setFKDataElementConcept(String object)
	{
		this.putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorDec._FKDataElementConcept,object);
	}
	
	/**
	 * get the Data Element Concept (DEC) linked to the indicator 
	 */
	public DECBean getDataElementConcept()
	{
	   // Resolved through the cache's DEC reader on each call; nothing is cached in this bean.
	   return CacheFactory.getCacheManager().getDECTableReader().getBeanByKey(getFKDataElementConcept());
	}
	
	/**
	 * get the label 
	 */
	public Label getLabel(){
		// Returns the value that loadValues copied with record.get, so this getter alone cannot
		// tell whether the label was inherited; isInheritLabel answers that separately.
		return (Label) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._Label);
	}
	
	public boolean isInheritLabel()
	{
		// Goes back to the stored record in containerTable on every call rather than using the
		// bean's fields, so a label set with setLabel has no effect here; a record with this
		// bean's key must already exist, because the lookup result is dereferenced without a
		// check.
		Adaptation record = this.containerTable.lookupAdaptationByPrimaryKey(this.getPrimaryKey());
		// getValueWithoutResolution returns the raw stored value, so an inherited label comes back
		// as the INHERIT_VALUE marker rather than as the inherited text.
		Object value = record.getValueWithoutResolution(DQIdConfigurationPaths._Indicator_IndicatorDec._Label);
		// Identity comparison with the marker constant; any other raw value, including an explicit
		// label, gives false.
		if(AdaptationValue.INHERIT_VALUE == value)
				return true;		
		return false;
	}
	
	/**
	 * set the label 
	 */
	public void setLabel(Label label)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._Label, label);
	}
	
	/**
	 * get the description of the DEC 
	 */
	public LabelDescription getDescription(){
		return (LabelDescription) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._Description);
	}
	
	/**
	 * get the Is Active flag. 
	 */
	public Boolean isActive(){
		// Boxed Boolean with no default applied here, so callers must handle null before unboxing
		// it in a condition.
		return (Boolean) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._ExecutionOption_IsActive);
	}
	
	
	public void setActive(Boolean active)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._ExecutionOption_IsActive, active);
	}
	
	/**
	 * set the description of the DEC 
	 */
	public void setDescription(LabelDescription label)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._Description, label);
	}

	
	/**
	 * get the Predicate 
	 */
	public String getXpathPredicate(){
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._XpathPredicate);
	}
	
	public void setXpathPredicate(String object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._XpathPredicate,object);
	}
	
	/**
	 * get the FK to a dataset
	 */
	public List<String> getFKDatasetContext(){
		// Unchecked cast of the stored value to a list of dataset reference strings; the list is
		// returned as stored.
		return (List<String>) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._FkDataSetContext);
	}
	
	public void setFKDatasetContext(List<String> datasetReferences)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._FkDataSetContext,datasetReferences);
	}
	
	/**
	 * get the parameter for the indicator implementation  
	 */
	public List<BespokeParam> getImplementation_BespokeParams(){
	// Unchecked cast; the element type is trusted to be BespokeParam because loadValues stores the
	// record's list under the same path.
	return (List<BespokeParam>) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._Implementation_BespokeParams);		
	}

	public void setImplementation_BespokeParams(List<BespokeParam> object){
		 this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._Implementation_BespokeParams,object);		
	}
	
	
	/**
	 * get the physical storage
	 */
	public String getFKStorage(){
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._FKStorage);
	}
	
	
	public void setFKStorage(String object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._FKStorage,object);
	}
	
	/**
	 * get the primary key of the physical storage, or null if none is set  
	 */
	public PrimaryKey getStoragePK(){
		// The storage FK is kept as the string form of a primary key.
		String fkStorage = getFKStorage();
		// An empty or missing FK returns null, so PrimaryKey.parseString never sees an empty
		// string.
		if(AddonStringUtils.isEmpty(fkStorage))
			return null;
		return PrimaryKey.parseString(fkStorage);
	}
	
	/**
	 * get the physical storage  
	 */
	public IndicatorReferenceDataStorageBean getStorage(){
		// Unlike getStoragePK there is no empty check: the raw FK, even if empty, goes straight to
		// the storage reader.
		return CacheFactory.getCacheManager().getStorageReader().getBeanByKey(getFKStorage());
	}

	
	public void setIndicatorDefinition(String object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._Implementation_IndicatorDefinition,object);
	}

	/**
	 * get the indicator definition of the implementation  
	 */
	public String getIndicatorDefinition(){
		// Filled in loadValues with record.getString rather than record.get.
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._Implementation_IndicatorDefinition);
	}

	// ==========================> PeriodicityOfControl/Watchdog

	/**
	 * get the FK to the Periodicity Of Control  
	 */
	public String getPeriodicityOfControlWatchdog_FKPeriodicityOfControl(){
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_FKPeriodicityOfControl);
	}
	
	
	public void setPeriodicityOfControlWatchdog_FKPeriodicityOfControl(String object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_FKPeriodicityOfControl,object);
	}
	

	/**
	 * get the Periodicity type bound to the Indicator  
	 */
	public PeriodicityType getPeriodicityType(){
		// Derived, not stored: the periodicity FK string is parsed again on every call, so it
		// follows the latest value set through
		// setPeriodicityOfControlWatchdog_FKPeriodicityOfControl.
		return PeriodicityType.parse(getPeriodicityOfControlWatchdog_FKPeriodicityOfControl());
	}
	
	
	/**
	 * get the Periodicity Of Control bound to the Indicator  
	 */
	public PeriodicityOfControlBean getPeriodicityOfControl() throws DQIdException{
		String fkPeriodicity = getPeriodicityOfControlWatchdog_FKPeriodicityOfControl();
		// An empty FK returns null without touching the cache, so callers must handle null when no
		// periodicity is configured.
		if(AddonStringUtils.isEmpty(fkPeriodicity))
			return null;
			
		// Otherwise returns the periodicity reader's result for the FK string.
		return CacheFactory.getCacheManager().getPeriodicityTableReader().getBeanByKey(fkPeriodicity);

	}
	
	/**
	 * Integer and decimal thresholds are separate columns; loadValues fills both kinds
	 * independently, and nothing in this class chooses between them.
	 */
	public Integer getPeriodicityOfControlWatchdog_MinThreshold(){
		return (Integer) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MinThreshold);
	}
	
	public void setPeriodicityOfControlWatchdog_MinThreshold(Integer object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MinThreshold,object);
	}

	public Integer getPeriodicityOfControlWatchdog_MaxThreshold(){
		return (Integer) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MaxThreshold);
	}
	
	public void setPeriodicityOfControlWatchdog_MaxThreshold(Integer object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MaxThreshold,object);
	}
	
	//Decimal
	public BigDecimal getPeriodicityOfControlWatchdog_MinThresholdDecimal(){
		// Decimal counterpart of the integer minimum threshold, held in its own column.
		return (BigDecimal) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MinThresholdDecimal);
	}
	
	public void setPeriodicityOfControlWatchdog_MinThresholdDecimal(BigDecimal object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MinThresholdDecimal,object);
	}

	/**
	 * Decimal counterpart of the integer maximum threshold.
	 */
	public BigDecimal getPeriodicityOfControlWatchdog_MaxThresholdDecimal(){
		return (BigDecimal) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MaxThresholdDecimal);
	}
	
	public void setPeriodicityOfControlWatchdog_MaxThresholdDecimal(BigDecimal object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MaxThresholdDecimal,object);
	}
	
	
	/**
	 * Integer tolerance read from the periodicity-of-control watchdog group.
	 */
	public Integer getPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl(){
		return (Integer) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl);
	}
	
	
	public void setPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl(Integer object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl,object);
	}
	
	// String WatchdogOn : raw step
	public String getPeriodicityOfControlWatchdog_WatchdogOn(){
		// Kept as a raw String, whereas ThresholdOn is a Boolean; any meaning of the string values
		// is decided by callers.
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_WatchdogOn);
	}

	// are the watchdog(s) activated or not
	public void setPeriodicityOfControlWatchdog_WatchdogOn(String watchdogOn)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_WatchdogOn,watchdogOn);
	}
	
	
	// decide if the execution is made with threshold
	public Boolean getPeriodicityOfControlWatchdog_ThresholdOn(){
		// Boxed Boolean read from the watchdog group; null is returned unchanged.
		return (Boolean) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_ThresholdOn);
	}

	// set whether the execution is made with threshold
	public void setPeriodicityOfControlWatchdog_ThresholdOn(Boolean thresholdOn)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_ThresholdOn,thresholdOn);
	}
	
	// ***********************> Configuration 
	
	public Boolean savesLastValueOnlyInIndicatorReportTable(){
		// The getter name differs from the column it reads, SaveLastValueOnlyOnReportTable; the
		// setter below writes the same column.
		return (Boolean) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._SaveLastValueOnlyOnReportTable);
	}
	
	public void setSaveLastValueOnlyInIndicatorReportTable(Boolean object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._SaveLastValueOnlyOnReportTable,object);
	}
	
	public Boolean savesLastValueOnlyInFlatDataTable(){
		// Reads the column SaveLastValueOnlyOnBigReportTable, which the code names the flat data
		// table.
		return (Boolean) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._SaveLastValueOnlyOnBigReportTable);
	}
	
	public void setSaveLastValueOnlyInFlatDataTable(Boolean object)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._SaveLastValueOnlyOnBigReportTable,object);
	}
	
	
	public Boolean getLinkedRecord_IsActive(){
		// The LinkedRecord accessors map to the RelevantRecord_IsActive and RelevantRecord_Options
		// columns.
		return (Boolean) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._RelevantRecord_IsActive);
	}
	
	
	public void setLinkedRecord_IsActive(Boolean isActive)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._RelevantRecord_IsActive, isActive);
	}

	
	public List<BespokeParam> getLinkedRecord_Options(){
		// Same unchecked list cast and BespokeParam element type as the implementation parameters,
		// but from a different column.
		return (List<BespokeParam>) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._RelevantRecord_Options);
	}
	
	
	public void setLinkedRecord_Options(List<BespokeParam> options)
	{
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._RelevantRecord_Options, options);
	}

	// ***********************> Business Axis Creation 
	
	
	
	public void setBusinessAxisLabel(List<BusinessAxisLabel> businessAxis){
		// Stores the whole list of business axis labels under one column.
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._BusinessAxis, businessAxis);
	}
	
	public List<BusinessAxisLabel> getBusinessAxisLabel(){
		// Unchecked cast of the stored business axis list.
		return (List<BusinessAxisLabel>) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._BusinessAxis);
	}

	
	
	
	public void setIsGroupBy(Boolean isGroupBy){
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_EnableGrouping, isGroupBy);
	}
	
	public Boolean isGroupBy(){
		// Grouping flag from the grouping options; the other grouping settings are stored whether
		// or not it is true.
		return (Boolean) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_EnableGrouping);
	}
	
	
	public void setMaximumNumberOfGroups(Integer groups){
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_MaximumNumberOfGroups, groups);
	}
	
	public Integer getMaximumNumberOfGroups(){
		// Boxed Integer with no default or range check here.
		return (Integer) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_MaximumNumberOfGroups);
	}
	
	
	public void setGroupPriority(String priority){
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_GroupPriority, priority);
	}
	
	public String getGroupPriority(){
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_GroupPriority);
	}
	
	public void setOtherGroupName(String group){
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_OtherGroupName, group);
	}
	
	public String getOtherGroupName(){
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_OtherGroupName);
	}
	
	
	
	public void setGroupingDisplayOptions(String order){
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_DisplayOptions, order);
	}
	
	public String getGroupingDisplayOptions(){
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_DisplayOptions);
	}
	
	
	public void setGroupingField(String order){
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_GroupingField, order);
	}
	
	public String getGroupingField(){
		// Raw string form of the grouping field; getTargetGroupingField parses it.
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_GroupingField);
	}
	
	
    public Path getTargetGroupingField()
	{
    	// The field is kept as a string and parsed into a Path on every call.
    	String group = this.getGroupingField();
		// Null or empty gives null, so Path.parse is never called with an empty string.
		if(AddonStringUtils.isEmpty(group))
			return null;
		
		return Path.parse(group);
	}
	
	
	
	public void setGroupingOrderBy(String order){
		this.putValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_OrderBy, order);
	}
	
	public String getGroupingOrderBy(){
		return (String) this.getValue(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_OrderBy);
	}
	
	
	
	
    public Path getTargetGroupingOrderBy()
	{
    	// Same empty-to-null rule as getTargetGroupingField, applied to the order-by string.
    	String orderBy = this.getGroupingOrderBy();
		if(AddonStringUtils.isEmpty(orderBy))
			return null;
		
		return Path.parse(orderBy);
	}
	
	
	@Override
	protected void loadValues(Adaptation record) {
		// Copies every mapped column through its setter, key parts first; each cast is checked at
		// run time, so a column whose stored type differs from the cast throws ClassCastException
		// here.
		setFKIndicator((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._FKIndicator));
		setFKDataElementConcept((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._FKDataElementConcept));	
		// record.get returns the resolved label, unlike the raw read in isInheritLabel.
		setLabel((Label) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._Label));
		setActive((Boolean) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._ExecutionOption_IsActive));
		setDescription((LabelDescription)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._Description));
		setXpathPredicate((String)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._XpathPredicate));
		// Uses record.getList for the dataset context column instead of record.get.
		setFKDatasetContext(record.getList(DQIdConfigurationPaths._Indicator_IndicatorDec._FkDataSetContext));
		setFKStorage((String)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._FKStorage));
		// Uses record.getString for the indicator definition.
		setIndicatorDefinition((String)record.getString(DQIdConfigurationPaths._Indicator_IndicatorDec._Implementation_IndicatorDefinition));
		setImplementation_BespokeParams((List<BespokeParam>) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._Implementation_BespokeParams));
		setLinkedRecord_IsActive((Boolean) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._RelevantRecord_IsActive));
		setLinkedRecord_Options((List<BespokeParam>) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._RelevantRecord_Options));
		
		// The periodicity FK is stored as a plain string; getPeriodicityType and
		// getPeriodicityOfControl derive from it when they are called.
		setPeriodicityOfControlWatchdog_FKPeriodicityOfControl((String)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_FKPeriodicityOfControl));
		setPeriodicityOfControlWatchdog_MinThreshold((Integer)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MinThreshold));
		setPeriodicityOfControlWatchdog_MaxThreshold((Integer)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MaxThreshold));

		//Decimal		
		setPeriodicityOfControlWatchdog_MinThresholdDecimal((BigDecimal)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MinThresholdDecimal));
		// Both decimal thresholds are loaded next to the integer ones, so a record may carry
		// either or both.
		setPeriodicityOfControlWatchdog_MaxThresholdDecimal((BigDecimal)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_MaxThresholdDecimal));

		setPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl((Integer)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl));
		setPeriodicityOfControlWatchdog_WatchdogOn((String)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_WatchdogOn));
		setPeriodicityOfControlWatchdog_ThresholdOn((Boolean)record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._PeriodicityOfControlWatchdog_ThresholdOn));
		
		setSaveLastValueOnlyInIndicatorReportTable((Boolean) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._SaveLastValueOnlyOnReportTable));
		setSaveLastValueOnlyInFlatDataTable((Boolean) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._SaveLastValueOnlyOnBigReportTable));

		//=========================> Business Axes creation	
		setBusinessAxisLabel((List<BusinessAxisLabel>) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._BusinessAxis));
		
		 //=========================> Grouping creation	
		setIsGroupBy((Boolean) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_EnableGrouping));
		// The grouping columns are copied as stored values; Path parsing of the field and order-by
		// strings happens later, in the getTarget methods.
		setMaximumNumberOfGroups((Integer) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_MaximumNumberOfGroups));
		setGroupPriority((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_GroupPriority));
		setOtherGroupName((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_OtherGroupName));
		setGroupingDisplayOptions((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_DisplayOptions));
		setGroupingField((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_GroupingField));
		setGroupingOrderBy((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorDec._GroupingOptions_OrderBy));
	}

	@Override
	protected Path getAdaptationTablePath() {
		// The schema path of the indicator–DEC table node; all column paths used in this class
		// belong to the same table.
		return DQIdConfigurationPaths._Indicator_IndicatorDec.getPathInSchema();
	}
}
