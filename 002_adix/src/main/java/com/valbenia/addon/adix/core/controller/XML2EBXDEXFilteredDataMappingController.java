package com.valbenia.addon.adix.core.controller;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.ArrayList;
import java.util.List;

/**
 * The data mapping {@link XML2EBXDEXFilteredDataMappingController}
 */
public final class XML2EBXDEXFilteredDataMappingController extends XML2EBXDEXFilteredConfigurationController
{
   /**
    * Constructor
    * 
    * @param controller: the {@link XML2EBXDEXFilteredDEXConfigurationManagerController}
    */
   public XML2EBXDEXFilteredDataMappingController(XML2EBXDEXFilteredDEXConfigurationManagerController controller)
   {
      super(controller);
   }

   /**
    * Get the list of XML Table paths where the mapping have to be cached
    * 
    * @return List<String> the list of XML Table table paths where the mapping have to be cached
    */
   @Override
   protected List<String> getCachedXMLTablePaths() throws DataExchangeException
   {
      // No table is cached in this step, so the manager's cached-path map stays empty.
      return new ArrayList<String>();
   }

   /**
    * Get the list of XML Table paths where the mapping have to be processed directly
    * 
    * @return List<String> the list of XML Table table paths where the mapping have to be processed directly
    */
   @Override
   protected List<String> getTransformedXMLTablePathsDirectly() throws DataExchangeException
   {
      // These five tables are transformed directly, and any other mapped table is ignored in this
      // step. The order here has no effect because the manager keeps these paths in a set.
      List<String> ebxTablePaths = new ArrayList<String>();
      
      ebxTablePaths.add(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema().format());
      
      ebxTablePaths.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema().format());
      ebxTablePaths.add(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema().format());
      ebxTablePaths.add(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema().format());
      ebxTablePaths.add(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView.getPathInSchema().format());
      
      return ebxTablePaths;
   }
}
