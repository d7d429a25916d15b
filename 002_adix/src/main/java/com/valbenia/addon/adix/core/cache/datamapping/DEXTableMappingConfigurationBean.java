/*
 * Holds one data mapping table configuration record as plain fields. load copies each column out
 * of an Adaptation through the DataExchangePaths constants, and the getters return those values
 * unchanged. Equality and hashing rest only on the record's occurrence primary key. The hash is
 * fixed when the constructor runs, so equals and hashCode agree only while primaryKey keeps the
 * value it had at that moment.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * 
 * DEX data mapping table configuration bean
 *
 */
public final class DEXTableMappingConfigurationBean extends DEXBean{
	
	private String 					name;
	private boolean 				ignore;
	private int 					firstRowOfContent;
	private int 					firstColumnOfContent;
	private boolean 				titleExported;
	private String 					title;
	private String 					titleStyle;
	private boolean 				subtitleExported;
	private String 					subtitle;
	private String 					subtitleStyle;
	private boolean 				borderExported;
	private String 					columnTitleStyle;
	private String 					dataStyle;
	private String 					tableMapping;
	private String 					applicationInterfaceConfiguration;
	/**
	 * Sole input to equals and to the cached hash; every other field is ignored for identity.
	 */
	private PrimaryKey 				primaryKey;
	/**
	 * Cached once per instance, so a hash-based collection never recomputes it even if load later
	 * replaces primaryKey.
	 */
	private final int 				hashCode;

	/**
	 * Creates an instance of {@link DEXTableMappingConfigurationBean} from an {@link Adaptation}.
	 */
	public DEXTableMappingConfigurationBean(Adaptation record) {
		super(record);
		// Runs after the superclass constructor returns, so the hash reflects whatever primaryKey
		// holds at that point; a null key yields 31.
		this.hashCode = computeHashCode();
	}
	/**
	 * Loads data from the adaptation
	 * 
	 * @param record
	 * 		an adaptation
	 */
	@Override
	public void load(Adaptation record) {
		// Each string column is stored exactly as getString returns it, so a column with no value
		// leaves its field null, and callers of the getters must allow for that.
		name 							= record.getString(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Name);
		ignore 							= record.get_boolean(			DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsIgnored);
		firstRowOfContent 				= record.get_int(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstRowOfContent);
		firstColumnOfContent 			= record.get_int(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstColumnOfContent);
		titleExported 					= record.get_boolean(			DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithTitle);
		title 							= record.getString(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Title);
		// The FK-prefixed columns (title, subtitle, column title and data styles, table mapping,
		// interface configuration) are kept as the raw string value of the reference, not as
		// loaded records.
		titleStyle 						= record.getString(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTitleStyle);
		subtitleExported 				= record.get_boolean(			DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithSubtitle);
		subtitle 						= record.getString(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Subtitle);
		subtitleStyle 					= record.getString(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKSubtitleStyle);
		borderExported 					= record.get_boolean(			DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithBorder);
		columnTitleStyle 				= record.getString(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKColumnTitleStyle);
		dataStyle 						= record.getString(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKDataStyle);
		tableMapping 					= record.getString(				DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping);
		applicationInterfaceConfiguration = record.getString(			DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
		// Taken from the record itself rather than from a column, which makes it the identity used
		// by equals and computeHashCode.
		primaryKey  					= record.getOccurrencePrimaryKey();
	}
	
	
	/**
	 * returns data mapping table configuration name
	 * 
	 * @return {@link #name}
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * returns if the table configuration is ignored or not
	 * 
	 * @return {@link #ignore}
	 */
	public boolean isIgnore() {
		return ignore;
	}

	/**
	 * 
	 * @return {@link #firstRowOfContent}
	 */
	public int getFirstRowOfContent() {
		return firstRowOfContent;
	}

	/**
	 * 
	 * @return {@link #firstColumnOfContent}
	 */
	public int getFirstColumnOfContent() {
		return firstColumnOfContent;
	}

	/**
	 * returns whether the table Configuration is exported with title
	 * 
	 * @return {@link #titleExported}
	 */
	public boolean isTitleExported() {
		return titleExported;
	}

	/**
	 * 
	 * @return {@link #title}
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 
	 * @return {@link #titleStyle}
	 */
	public String getTitleStyle() {
		return titleStyle;
	}

	/**
	 * 
	 * @return {@link #subtitleExported}
	 */
	public boolean isSubtitleExported() {
		return subtitleExported;
	}

	/**
	 * 
	 * @return {@link #subtitle}
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * 
	 * @return {@link #subtitleStyle}
	 */
	public String getSubtitleStyle() {
		return subtitleStyle;
	}

	/**
	 * returns whether a datamapping table configuration is exported with border
	 * @return {@link #borderExported}
	 */
	public boolean isBorderExported() {
		return borderExported;
	}

	/**
	 * 
	 * @return {@link #columnTitleStyle}
	 */
	public String getColumnTitleStyle() {
		return columnTitleStyle;
	}

	/**
	 * 
	 * @return {@link #dataStyle}
	 */
	public String getDataStyle() {
		return dataStyle;
	}

	/**
	 * 
	 * @return {@link #tableMapping}
	 */
	public String getTableMapping() {
		return tableMapping;
	}

	/**
	 * 
	 * @return {@link #applicationInterfaceConfiguration}
	 */
	public String getApplicationInterfaceConfiguration() {
		return applicationInterfaceConfiguration;
	}

	/**
	 * 
	 * @return {@link #primaryKey}
	 */
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	@Override
	public int hashCode() {
		return hashCode;
	}

	private int computeHashCode() {
		final int prime = 31;
		int result = 1;
		// Example: a key whose hashCode is 7 gives 31 * 1 + 7 = 38, and a null key gives 31 * 1 +
		// 0 = 31.
		result = prime * result + ((primaryKey == null) ? 0 : primaryKey.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)	return true;
		if (obj == null)	return false;
		// Exact class match is required. Because the class is final, this matches an instanceof
		// test here.
		if (getClass() != obj.getClass())	return false;

		final DEXTableMappingConfigurationBean other = (DEXTableMappingConfigurationBean) obj;

		// Two beans with null keys are equal, and a null key never equals a non-null one.
		// Otherwise the key's own equals decides, so two beans loaded from the same record with
		// different column values still compare equal.
		if (primaryKey == null) {
			if (other.primaryKey != null) 	return false;
		} else if (!primaryKey.equals(other.primaryKey)) 	return false;

		return true;
	}
}
