package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.service.ServiceContext;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Mapping specification of the two applications (source/target) to have all needed parameters to apply the mapping defined ... 
 */
public final class AdixMappingSpec {

	private Integer tableIndex;
	private MappingSheetTables mappingSheetTables;
	private DEXInterfaceConfigurationBean preference;
	private List<DatePattern> datePatterns;
	private DatePattern defaultPattern;
	private FormHandling formHandling;
	private final Map<String, String> mapCollapseExpandBlock;
	private ServiceType serviceType;
	private final ServiceContext serviceContext;
	private Set<String> invalidTargetFieldsIndexes;

	/**
	 * Constructor
	 * @param tableIndex
	 * @param mappingSheetTables
	 * @param preference
	 * @param mapCollapseAndExpand
	 * @param serviceType
	 * @param effectifServiceContext
	 * @param formHandling
	 */
	public AdixMappingSpec(Integer tableIndex, MappingSheetTables mappingSheetTables, DEXInterfaceConfigurationBean preference,
			Map<String, String> mapCollapseAndExpand, ServiceType serviceType, ServiceContext effectifServiceContext, FormHandling formHandling) {
		// The six-argument constructor leaves formHandling null, so this overload sets it once all
		// other fields are in place.
		this(tableIndex, mappingSheetTables, preference, mapCollapseAndExpand, serviceType, effectifServiceContext);
		setFormHandling(formHandling);
	}

	/**
	 * Constructor
	 * @param tableIndex
	 * @param mappingSheetTables
	 * @param preference
	 * @param mapCollapseAndExpand
	 * @param serviceType
	 * @param effectifServiceContext
	 */
	public AdixMappingSpec(Integer tableIndex, MappingSheetTables mappingSheetTables, DEXInterfaceConfigurationBean preference,
			Map<String, String> mapCollapseAndExpand, ServiceType serviceType, ServiceContext effectifServiceContext) {
		super();
		this.tableIndex = tableIndex;
		this.mappingSheetTables = mappingSheetTables;
		this.preference = preference;
		this.serviceType = serviceType;
		// The caller's map is stored as is, not copied. addKeyMapBlock therefore writes into that
		// same map, and a null map makes addKeyMapBlock throw.
		this.mapCollapseExpandBlock = mapCollapseAndExpand;
		// serviceContext is final and is read by getLocale, so it must be non-null for any locale
		// lookup.
		this.serviceContext = effectifServiceContext;
	}
	
	/**
	 * @return the tableIndex
	 */
	public Integer getTableIndex() {
		return tableIndex;
	}

	/**
	 * @param tableIndex the tableIndex to set
	 */
	public void setTableIndex(Integer tableIndex) {
		this.tableIndex = tableIndex;
	}

	/**
	 * @return the mappingSheetTables
	 */
	public MappingSheetTables getMappingSheetTables() {
		return mappingSheetTables;
	}

	/**
	 * @param mappingSheetTables the mappingSheetTables to set
	 */
	public void setMappingSheetTables(MappingSheetTables mappingSheetTables) {
		this.mappingSheetTables = mappingSheetTables;
	}

	/**
	 * @return the preference
	 */
	public DEXInterfaceConfigurationBean getPreference() {
		return preference;
	}

	/**
	 * @param preference the preference to set
	 */
	public void setPreference(DEXInterfaceConfigurationBean preference) {
		this.preference = preference;
	}

	/**
	 * @return the locale
	 */
	public Locale getLocale() {
		// The locale is fetched from the service context on every call rather than kept in a
		// field.
		return this.serviceContext.getLocale();
	}

	/**
	 * @return the serviceContext
	 */
	public ServiceContext getServiceContext() {
		return serviceContext;
	}

	/**
	 * @return the datePatterns
	 */
	public List<DatePattern> getDatePatterns() {
		return datePatterns;
	}

	/**
	 * @param datePatterns the datePatterns to set
	 */
	public void setDatePatterns(List<DatePattern> datePatterns) {
		this.datePatterns = datePatterns;
	}

	/**
	 * @return the defaultPattern
	 */
	public DatePattern getDefaultPattern() {
		return defaultPattern;
	}

	/**
	 * @param defaultPattern the defaultPattern to set
	 */
	public void setDefaultPattern(DatePattern defaultPattern) {
		this.defaultPattern = defaultPattern;
	}

	/**
	 * @return the formHandling
	 */
	public FormHandling getFormHandling() {
		return formHandling;
	}

	/**
	 * @param formHandling the formHandling to set
	 */
	public void setFormHandling(FormHandling formHandling) {
		this.formHandling = formHandling;
	}

	/**
	 * Adds a block id for the given key to the mapCollapseExpandBlock
	 * @param key
	 * @param idBlock
	 */
	public void addKeyMapBlock(String key, String idBlock) {
		this.mapCollapseExpandBlock.put(key, idBlock);
	}
	
	/**
	 * @return the mapCollapseExpandBlock
	 */
	public Map<String, String> getMapCollapseExpandBlock() {
		return mapCollapseExpandBlock;
	}

	/**
	 * is import or not
	 * @return
	 * 		true if is import
	 */
	public boolean isImport() {
		// serviceType must be set before this is called. Only CSV and spreadsheet imports count as
		// imports; every other service type returns false.
		return serviceType.isCSVImport() || serviceType.isSpreadsheetImport();
	}
	
	/**
	 * is csv or not
	 * @return
	 * 		true if csv
	 */
	public boolean isCSV() {
		// True for both CSV export and CSV import, so this says nothing about direction. Combine
		// it with isImport for that.
		return  serviceType.isCSVExport() || serviceType.isCSVImport();
	}

	/**
	 * @return the serviceType
	 */
	public ServiceType getServiceType() {
		return serviceType;
	}

	/**
	 * @param serviceType the serviceType to set
	 */
	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * @return the invalidTargetFieldsIndexes
	 */
	public Set<String> getInvalidTargetFieldsIndexes() {
		return invalidTargetFieldsIndexes;
	}

	/**
	 * @param invalidTargetRelatedIndexes the indexes to add to the invalidTargetFieldsIndexes
	 */
	public void setInvalidTargetFieldsIndexes(Set<String> invalidTargetRelatedIndexes) {
		// The set is created only on the first call. Until then getInvalidTargetFieldsIndexes
		// returns null. Each later call adds to the set instead of replacing it, duplicates are
		// dropped, and insertion order is kept. A null argument throws from addAll.
		if (this.invalidTargetFieldsIndexes == null) {
			this.invalidTargetFieldsIndexes = new LinkedHashSet<>();
		}
		this.invalidTargetFieldsIndexes.addAll(invalidTargetRelatedIndexes);
	}
}
