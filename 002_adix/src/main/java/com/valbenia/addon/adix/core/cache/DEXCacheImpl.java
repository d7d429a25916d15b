/*
 * Implements DEXCache by holding a single DEX dataset. On every getter call it builds a new table
 * reader over the matching table, which AdministrationItemModelUtils locates inside that dataset.
 * No reader is stored; the only state is dexDataset. Replacing it through setDataExchangeDataset
 * or refresh therefore affects readers requested afterwards but not readers already returned. The
 * dataset comes either from a repository, resolved by DataAccessUtils, or from an Adaptation
 * handed in directly. Getters pass dexDataset on unchecked.
 */
package com.valbenia.addon.adix.core.cache;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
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
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.instance.Repository;

/**
 * The actual cache implementation.
 * 
 *
 */
public final class DEXCacheImpl implements DEXCache
{
	
	/**
	 * The only state of the instance, from which every reader is derived. It is not final because
	 * setDataExchangeDataset and refresh replace it.
	 */
	private Adaptation dexDataset ;
	
	/**
	 * Resolves the dataset through setDataExchangeDataset. A lookup failure surfaces here as
	 * DataExchangeException, and no instance is created.
	 */
	public DEXCacheImpl(Repository repository) throws DataExchangeException
	{
		setDataExchangeDataset(repository) ;
	}
	
	/**
	 * Takes the given dataset as is, with no lookup and no checks. A later refresh re-resolves it
	 * through this dataset's home repository.
	 */
	public DEXCacheImpl(Adaptation adaptation)
	{
		dexDataset = adaptation ;
	}

	/**
	 * Each call builds a new reader and looks the table up again in the dataset held at that
	 * moment. If a refresh runs between two calls, the two readers may sit on different dataset
	 * references.
	 */
	@Override
	public DEXApplicationTableReader getApplicationTableReader()
	{
		return new DEXApplicationTableReader(AdministrationItemModelUtils.getInstance().getApplicationTable(dexDataset)) ;
	}
	
	/**
	 * Like every getter here, it forwards dexDataset to the matching AdministrationItemModelUtils
	 * locator and wraps the returned table in a new reader.
	 */
	@Override
	public DEXApplicationByTypeTableReader getApplicationByTypeTableReader()
	{
		return new DEXApplicationByTypeTableReader(AdministrationItemModelUtils.getInstance().getApplicationByTypeTable(dexDataset)) ;
	}
	
	/**
	 * Built over getVersionTable. getApplicationByTypeVersionTableReader further down builds the
	 * same reader type over getApplicationByTypeVersionTable instead.
	 */
	@Override
	public DEXApplicationByTypeVersionTableReader getVersionTableReader()
	{
		return new DEXApplicationByTypeVersionTableReader(AdministrationItemModelUtils.getInstance().getVersionTable(dexDataset)) ;
	}
	
	@Override
	public DEXInterfaceTableReader getInterfaceTableReader()
	{
		return new DEXInterfaceTableReader(AdministrationItemModelUtils.getInstance().getInterfaceTable(dexDataset)) ;
	}
	
	@Override
	public DEXApplicationObjectClassTableReader getApplicationObjectClassTableReader()
	{
		return new DEXApplicationObjectClassTableReader(AdministrationItemModelUtils.getInstance().getApplicationObjectClassTable(dexDataset)) ;
	}
	
	@Override
	public DEXInterfaceConfigurationTableReader getInterfaceConfigurationTableReader()
	{
		return new DEXInterfaceConfigurationTableReader(AdministrationItemModelUtils.getInstance().getInterfaceConfigurationTable(dexDataset)) ;
	}
	
	/**
	 * Object classes, object-class properties and properties each come from their own locator, so
	 * the three readers are independent of one another.
	 */
	@Override
	public DEXObjectClassTableReader getObjectClassTableReader()
	{
		return new DEXObjectClassTableReader(AdministrationItemModelUtils.getInstance().getObjectClassTable(dexDataset)) ;
	}
	
	@Override
	public DEXObjectClassPropertyTableReader getObjectClassPropertyTableReader()
	{
		return new DEXObjectClassPropertyTableReader(AdministrationItemModelUtils.getInstance().getObjectClassPropertyTable(dexDataset)) ;
	}
	
	@Override
	public DEXPropertyTableReader getPropertyTableReader()
	{
		return new DEXPropertyTableReader(AdministrationItemModelUtils.getInstance().getPropertyTable(dexDataset)) ;
	}
	
	/**
	 * The data-model tables and fields are looked up separately, so the two readers share only the
	 * dataset they were built from.
	 */
	@Override
	public DEXTableReader getTableReader()
	{
		return new DEXTableReader(AdministrationItemModelUtils.getInstance().getTable(dexDataset)) ;
	}
	
	@Override
	public DEXFieldTableReader getFieldTableReader()
	{
		return new DEXFieldTableReader(AdministrationItemModelUtils.getInstance().getFieldTable(dexDataset)) ;
	}
	
	@Override
	public DEXTableMappingTableReader getTableMappingTableReader()
	{
		return new DEXTableMappingTableReader(AdministrationItemModelUtils.getInstance().getTableMappingTable(dexDataset)) ;
	}
	
	/**
	 * The field mapping and its transformation and configuration tables are each looked up on
	 * their own. The three readers share nothing but dexDataset.
	 */
	@Override
	public DEXFieldMappingTableReader getFieldMappingTableReader()
	{
		return new DEXFieldMappingTableReader(AdministrationItemModelUtils.getInstance().getFieldMappingTable(dexDataset)) ;
	}
	
	@Override
	public DEXFieldMappingTransformationTableReader getFieldMappingTransformationTableReader()
	{
		return new DEXFieldMappingTransformationTableReader(AdministrationItemModelUtils.getInstance().getFieldMappingTransformationTable(dexDataset)) ;
	}
	
	@Override
	public DEXAdditionalFieldMappingTableReader getAdditionalFieldMappingTableReader()
	{
		return new DEXAdditionalFieldMappingTableReader(AdministrationItemModelUtils.getInstance().getAdditionalFieldMappingTable(dexDataset)) ;
	}
	
	/**
	 * Additional field-mapping transformations have their own table and locator, distinct from
	 * those used by getFieldMappingTransformationTableReader.
	 */
	@Override
	public DEXAdditionalFieldMappingTransformationTableReader getAdditionalFieldMappingTransformationTableReader()
	{
		return new DEXAdditionalFieldMappingTransformationTableReader(AdministrationItemModelUtils.getInstance().getAdditionalFieldMappingTransformationTable(dexDataset)) ;
	}
	
	@Override
	public DEXTableMappingConfigurationTableReader getTableMappingConfigurationTableReader()
	{
		return new DEXTableMappingConfigurationTableReader(AdministrationItemModelUtils.getInstance().getTableMappingConfigurationTable(dexDataset)) ;
	}
	
	@Override
	public DEXFieldMappingConfigurationTableReader getFieldMappingConfigurationTableReader()
	{
		return new DEXFieldMappingConfigurationTableReader(AdministrationItemModelUtils.getInstance().getFieldMappingConfigurationTable(dexDataset)) ;
	}
	
	@Override
	public DEXStyleTableReader getStyleTableReader()
	{
		return new DEXStyleTableReader(AdministrationItemModelUtils.getInstance().getStyleTable(dexDataset)) ;
	}
	
	/**
	 * Reference-data readers follow the same pattern, and none of them caches the table it wraps.
	 */
	@Override
	public DEXApplicationTypeTableReader getApplicationTypeTableReader()
	{
		return new DEXApplicationTypeTableReader(AdministrationItemModelUtils.getInstance().getApplicationTypeTable(dexDataset)) ;
	}
	
	@Override
	public DEXTransformationFunctionTableReader getTransformationFunctionTableReader()
	{
		return new DEXTransformationFunctionTableReader(AdministrationItemModelUtils.getInstance().getTransformationFunctionTable(dexDataset)) ;
	}
	
	@Override
	public DEXSQLDataSourceTableReader getSQLDataSourceTableReader()
	{
		return new DEXSQLDataSourceTableReader(AdministrationItemModelUtils.getInstance().getSQLDataSourceTable(dexDataset)) ;
	}
	
	@Override
	public DEXDataTypeTableReader getDataTypeTableReader()
	{
		return new DEXDataTypeTableReader(AdministrationItemModelUtils.getInstance().getDataTypeTable(dexDataset)) ;
	}
	
	/**
	 * Reader over the path table, built the same way as the others.
	 */
	@Override
	public DEXPathTableReader getPathTableReader()
	{
		return new DEXPathTableReader(AdministrationItemModelUtils.getInstance().getPathTable(dexDataset)) ;
	}

	/**
	 * Returns the held reference itself, not a copy.
	 */
	@Override
	public Adaptation getDataExchangeDataset()
	{
		return dexDataset ;
	}

	/**
	 * dexDataset is assigned only after DataAccessUtils returns. If the lookup throws, the
	 * previous dataset stays in place.
	 */
	@Override
	public void setDataExchangeDataset(Repository repo) throws DataExchangeException
	{
		dexDataset = DataAccessUtils.INSTANCE.getDataExchangeDataset(repo) ;
	}

	@Override
	public DEXDateTimePatternTableReader getDateTimePatternTableReader()
	{
		return new DEXDateTimePatternTableReader(AdministrationItemModelUtils.getInstance().getDateTimePatternTable(dexDataset)) ;
	}

	@Override
	public DEXValidatorTableReader getValidatorTableReader()
	{
		return new DEXValidatorTableReader(AdministrationItemModelUtils.getInstance().getValidatorTable(dexDataset)) ;
	}

	/**
	 * Same pattern as the other getters, written in two steps through a local table variable.
	 */
	@Override
	public DEXJNDIDataSourceTableReader getJNDIDataSourceTableReader()
	{
		AdaptationTable table = AdministrationItemModelUtils.getInstance().getJNDIDataSourceTable(dexDataset) ;
		return new DEXJNDIDataSourceTableReader(table) ;
	}
	
	/**
	 * Public but not declared in DEXCache, so it can be reached only through a DEXCacheImpl
	 * reference. It uses a different table locator from getVersionTableReader.
	 */
	public DEXApplicationByTypeVersionTableReader getApplicationByTypeVersionTableReader()
	{
		AdaptationTable table = AdministrationItemModelUtils.getInstance().getApplicationByTypeVersionTable(dexDataset) ;
		return new DEXApplicationByTypeVersionTableReader(table) ;
	}

	/**
	 * The additional-configuration readers for default import and export options and for global
	 * permissions follow the same per-call construction.
	 */
	@Override
	public DefaultOptionImportExportTableReader getDefaultOptionImportExportTableReader()
	{
		return new DefaultOptionImportExportTableReader(AdministrationItemModelUtils.getInstance().getDefaultOptionImportExportTable(dexDataset));
	}
	
	@Override
	public DEXGlobalPermissionTableReader getDEXGlobalPermissionTableReader(){
		return new DEXGlobalPermissionTableReader(AdministrationItemModelUtils.getInstance().getGlobalPermissionTable(dexDataset));
	}
	
	/**
	 * The lineage readers each wrap the table found by their own locator in the current dataset.
	 */
	@Override
	public DEXObjectClassLineageStepTableReader getObjectClassLineageStepTableReader() {
		return new DEXObjectClassLineageStepTableReader(AdministrationItemModelUtils.getInstance().getObjectClassLineageStepTable(dexDataset));
	}

	@Override
	public DEXObjectClassProcessLineageTableReader getObjectClassProcessLineageTableReader() {
		return new DEXObjectClassProcessLineageTableReader(AdministrationItemModelUtils.getInstance().getObjectClassProcessLineageTable(dexDataset));
	}

	@Override
	public DEXOrderFieldLineageStepTableReader getOrderFieldLineageStepTableReader() {
		return new DEXOrderFieldLineageStepTableReader(AdministrationItemModelUtils.getInstance().getOrderFieldLineageStepTable(dexDataset));
	}

	@Override
	public DEXPropertyProcessLineageTableReader getPropertyProcessLineageTableReader() {
		return new DEXPropertyProcessLineageTableReader(AdministrationItemModelUtils.getInstance().getPropertyProcessLineageTable(dexDataset));
	}

	/**
	 * The hierarchical-view readers for fields and tables are built the same way.
	 */
	@Override
	public DEXFieldHierarchicalViewTableReader getFieldHierarchicalViewTableReader() {
		return new DEXFieldHierarchicalViewTableReader(AdministrationItemModelUtils.getInstance().getFieldHierarchicalViewTable(dexDataset));
	}

	@Override
	public DEXTableHierarchicalViewTableReader getTableHierarchicalViewTableReader() {
		return new DEXTableHierarchicalViewTableReader(AdministrationItemModelUtils.getInstance().getTableHierarchicalViewTable(dexDataset));
	}
	
	/**
	 * Expects dexDataset to be non-null, because isActivated is called on it directly.
	 */
	@Override
	public void refresh() throws DataExchangeException {
		
		// Only an activated dataset is re-resolved. For an inactive one the call does nothing, and
		// dexDataset keeps its old reference.
		if (this.dexDataset.isActivated()) {
			// Walks from the dataset to its home and from there to its repository, then resolves
			// the DEX dataset in that repository again through setDataExchangeDataset. If that
			// lookup fails, the exception propagates and the old dataset stays in place.
			this.setDataExchangeDataset(this.dexDataset.getHome().getRepository());
		}
		
	}

}
