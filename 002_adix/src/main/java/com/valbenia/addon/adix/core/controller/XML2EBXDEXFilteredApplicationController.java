package com.valbenia.addon.adix.core.controller;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The application step of the filtered import. It caches three application tables and transforms
 * none directly, so every other mapped table is ignored while this step parses the file.
 */
public final class XML2EBXDEXFilteredApplicationController extends XML2EBXDEXFilteredConfigurationController
{
   /**
    * Constructor
    * 
    * @param controller: the {@link XML2EBXDEXFilteredDEXConfigurationManagerController}
    */
   public XML2EBXDEXFilteredApplicationController(XML2EBXDEXFilteredDEXConfigurationManagerController controller)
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
      // The position of each path in this list becomes its key in the manager's cached-path map.
      // For example, the application-by-type table gets key 2, so reordering these lines changes
      // the cached order.
      List<String> cachedEBXTablePaths = new ArrayList<String>(3);
      
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema().format());
      cachedEBXTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema().format());
      
      return cachedEBXTablePaths;
   }

   /**
    * Get the list of XML Table paths where the mapping have to be processed directly
    * 
    * @return List<String> the list of XML Table table paths where the mapping have to be processed directly
    */
   @Override
   protected List<String> getTransformedXMLTablePathsDirectly() throws DataExchangeException
   {
      // No table is transformed directly in this step.
      return Collections.emptyList();
   }
}
