package com.valbenia.addon.adix.core.controller;

import com.valbenia.addon.adix.core.common.DataExchangePathsHelper;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.ArrayList;
import java.util.List;

/**
 * The data model {@link XML2EBXDEXFilteredDataModelController}
 */
public final class XML2EBXDEXFilteredDataModelController extends XML2EBXDEXFilteredConfigurationController
{
   /**
    * Constructor
    * 
    * @param controller: the {@link XML2EBXDEXFilteredDEXConfigurationManagerController}
    */
   public XML2EBXDEXFilteredDataModelController(XML2EBXDEXFilteredDEXConfigurationManagerController controller)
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
      // Positions in this list become the cached-path keys. They run from 0 for the
      // application-by-type-version table to 8 for the path table, so moving a line changes the
      // cached order. The capacity of 9 matches the nine entries.
      List<String> cachedEBXTablePaths = new ArrayList<String>(9);
      
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_Application_Application.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_Path_Path.getPathInSchema().format());
      
      return cachedEBXTablePaths;
   }

   /**
    * Get the list of XML Table paths where the mapping have to be processed directly
    * 
    * @return List<String> the list of XML Table paths where the mapping have to be processed directly
    */
   @Override
   protected List<String> getTransformedXMLTablePathsDirectly() throws DataExchangeException
   {
      // The directly transformed tables depend on the configured import scopes. A mapped table
      // outside those scopes and not cached above is ignored in this step.
      return DataExchangePathsHelper.getInstance().getTransformedXMLTablePaths(this.controller.configSpec.getImportDataExchangeConfigurationSpec().getImportScopes());
   }
}
