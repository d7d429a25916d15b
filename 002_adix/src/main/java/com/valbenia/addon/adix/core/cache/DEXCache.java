/*
 * Declares how callers reach the DEX data set. There is one accessor per table, each returning a
 * typed reader, plus an accessor for the underlying dataset and two methods that change which
 * dataset backs the readers. In DEXCacheImpl every reader is built from the dataset held when the
 * getter is called. Callers therefore see a new dataset only in readers they request after
 * setDataExchangeDataset or refresh has replaced it. Readers obtained earlier keep reading the
 * dataset they were built on.
 */
package com.valbenia.addon.adix.core.cache;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.DEXGlobalPermissionTableReader;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.DefaultOptionImportExportTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeVersionTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationObjectClassTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datalineage.DEXObjectClassLineageStepTableReader;
import com.valbenia.addon.adix.core.cache.datalineage.DEXObjectClassProcessLineageTableReader;
import com.valbenia.addon.adix.core.cache.datalineage.DEXOrderFieldLineageStepTableReader;
import com.valbenia.addon.adix.core.cache.datalineage.DEXPropertyProcessLineageTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXStyleTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXApplicationTypeTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDataTypeTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDateTimePatternTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXValidatorTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassPropertyTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXPropertyTableReader;
import com.valbenia.addon.adix.core.cache.technicaltables.DEXFieldHierarchicalViewTableReader;
import com.valbenia.addon.adix.core.cache.technicaltables.DEXTableHierarchicalViewTableReader;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.instance.Repository;

/**
 * Interface that must be implemented by any Cache exposed to the DEX Cache Facility.
 * <br>Methods descriptions pretty well match the method's name. Nota Bene : this interface 
 * do not enumerate all available tables of the DEX Data Set, but only the one that are needed 
 * to be cached.
 *
 */
public interface DEXCache
{
	
	/**
	 * Returns the reader over the applications table of the dataset currently held by the
	 * implementation.
	 */
	public DEXApplicationTableReader getApplicationTableReader() ;
	
	/**
	 * The application group continues with readers for the tables that link applications to types,
	 * versions, interfaces and object classes, and for interface configuration.
	 */
	public DEXApplicationByTypeTableReader getApplicationByTypeTableReader() ;
	/**
	 * Returns a DEXApplicationByTypeVersionTableReader even though the name mentions only
	 * versions. In DEXCacheImpl it is built over the table located by getVersionTable.
	 */
	public DEXApplicationByTypeVersionTableReader getVersionTableReader() ;
	public DEXInterfaceTableReader getInterfaceTableReader() ;
	public DEXApplicationObjectClassTableReader getApplicationObjectClassTableReader() ;
	public DEXInterfaceConfigurationTableReader getInterfaceConfigurationTableReader() ;
	
	/**
	 * Semantic-model readers cover object classes, the links between object classes and
	 * properties, and properties.
	 */
	public DEXObjectClassTableReader getObjectClassTableReader() ;
	public DEXObjectClassPropertyTableReader getObjectClassPropertyTableReader() ;
	public DEXPropertyTableReader getPropertyTableReader() ;
	
	/**
	 * Data-model readers cover tables and their fields.
	 */
	public DEXTableReader getTableReader() ;
	public DEXFieldTableReader getFieldTableReader() ;
	
	/**
	 * The table mapping and its configuration are read through separate readers.
	 */
	public DEXTableMappingTableReader getTableMappingTableReader() ;
	public DEXTableMappingConfigurationTableReader getTableMappingConfigurationTableReader() ;
	
	/**
	 * The field mapping, its transformations and its configuration each have their own reader.
	 */
	public DEXFieldMappingTableReader getFieldMappingTableReader() ;
	public DEXFieldMappingTransformationTableReader getFieldMappingTransformationTableReader() ;
	public DEXFieldMappingConfigurationTableReader getFieldMappingConfigurationTableReader() ;
	
	/**
	 * Additional field mappings and their transformations are read apart from the regular field
	 * mappings above.
	 */
	public DEXAdditionalFieldMappingTableReader getAdditionalFieldMappingTableReader() ;
	public DEXAdditionalFieldMappingTransformationTableReader getAdditionalFieldMappingTransformationTableReader() ;
	
	/**
	 * The style table belongs with the data-mapping readers.
	 */
	public DEXStyleTableReader getStyleTableReader() ;
	
	/**
	 * Reference-data readers start here and run through the validator reader. The JNDI data-source
	 * reader is declared further down.
	 */
	public DEXApplicationTypeTableReader getApplicationTypeTableReader() ;
	
	public DEXTransformationFunctionTableReader getTransformationFunctionTableReader() ;
	
	public DEXSQLDataSourceTableReader getSQLDataSourceTableReader() ;
	public DEXDataTypeTableReader getDataTypeTableReader() ;
	public DEXDateTimePatternTableReader getDateTimePatternTableReader() ;
	public DEXValidatorTableReader getValidatorTableReader() ;
	
	/**
	 * Data-lineage readers, one for each of the four lineage tables named below.
	 */
	public DEXObjectClassLineageStepTableReader getObjectClassLineageStepTableReader();
	public DEXObjectClassProcessLineageTableReader getObjectClassProcessLineageTableReader();
	public DEXOrderFieldLineageStepTableReader getOrderFieldLineageStepTableReader();
	public DEXPropertyProcessLineageTableReader getPropertyProcessLineageTableReader();
	
	/**
	 * Readers over the hierarchical views of fields and of tables.
	 */
	public DEXFieldHierarchicalViewTableReader getFieldHierarchicalViewTableReader();
	public DEXTableHierarchicalViewTableReader getTableHierarchicalViewTableReader();
	
	/**
	 * Reader over the path table.
	 */
	public DEXPathTableReader getPathTableReader() ;
	
	/**
	 * Gives access to the dataset itself, the one that every reader returned by the accessors
	 * above is derived from.
	 */
	public Adaptation getDataExchangeDataset() ;
	
	/**
	 * Reader for JNDI data sources, kept separate from the SQL data-source reader declared above.
	 */
	public DEXJNDIDataSourceTableReader getJNDIDataSourceTableReader() ;
	
	/**
	 * Additional-configuration readers cover the default import and export options and the global
	 * permissions.
	 */
	public DefaultOptionImportExportTableReader getDefaultOptionImportExportTableReader();
	
	public DEXGlobalPermissionTableReader getDEXGlobalPermissionTableReader();
	
	/**
	 * Reloads the DEX data set from its repository, if it is still activated.
	 * 
	 * @throws DataExchangeException : an exception during data access 
	 * to DEX data is possible
	 */
	public void refresh() throws DataExchangeException;
	
	/**
	 * Replaces the held dataset with the one resolved from the given repository. Readers requested
	 * afterwards read from the new dataset. The lookup can fail with DataExchangeException.
	 */
	public void setDataExchangeDataset(Repository repo) throws DataExchangeException ;
	
}
