package com.valbenia.addon.adix.core.controller;

import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.core.source.XMLDEXCommonConfigurationDataSource;
import com.valbenia.addon.adix.core.source.XMLDEXPreferenceConfigurationDataSource;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXException;

/**
 * Base of the filtered XML import steps. Each subclass names the XML table paths it caches and
 * those it transforms directly. execute rebuilds the manager's mapping caches from those two lists
 * and then streams the imported file through the manager's data source with SAX. A mapped table in
 * neither list is marked ignored, together with its fields.
 */
public abstract class XML2EBXDEXFilteredConfigurationController
{
   /** The controller {@link XML2EBXDEXFilteredDEXConfigurationManagerController} to use */
   protected final XML2EBXDEXFilteredDEXConfigurationManagerController controller;
   
   /**
    * Constructor
    * 
    * @param controller: the {@link XML2EBXDEXFilteredDEXConfigurationManagerController}
    */
   public XML2EBXDEXFilteredConfigurationController(XML2EBXDEXFilteredDEXConfigurationManagerController controller)
   {
      this.controller = controller;
   }
   
   /**
    * Initialize the current controller
    * 
    * @throws DataExchangeException if an error occurs
    */
   private void initialize() throws DataExchangeException
   {
      try
      {
         // A new data source is created for every step, and the shared caches are cleared before
         // they are reloaded. Without this, ignored, cached and directly transformed entries from
         // the previous step would leak into this one.
         controller.dataSource = new XMLDEXPreferenceConfigurationDataSource(controller, controller.configSpec);
         controller.clearCache();
         this.loadMappingByXMLPath();
      }
      catch(DataExchangeSAXException ex)
      {
         throw new DataExchangeException(ex.getUserMessage());
      }
      catch(DataExchangeException ex)
      {
         // Rethrown unchanged so it is not wrapped in the generic parse-file message below.
         throw ex;
      }
      catch(Exception ex)
      {
         throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
      }
   }
   
   /**
    * Load all mapping based on XML Path
    * 
    * @throws DataExchangeException if an error occurs
    */
   private void loadMappingByXMLPath() throws DataExchangeException
   {
      List<String> cachedEBXTablePaths = getCachedXMLTablePaths();
      List<String> transformedEBXTableDirectly = getTransformedXMLTablePathsDirectly();
      
      // All mapping:
      for(TableMapping<XMLField, EBXField> tableMapping: (TableMappingList<XMLField, EBXField>) controller.spec.getApplicationMapping().getTableMappings())
      {
         // A mapping without a source or target table is skipped entirely and never reaches the
         // caches or the ignored set.
         if(tableMapping != null && tableMapping.getSourceTable() != null && tableMapping.getTargetTable() != null)
         {
            String sourceTablePath = ((XMLTable) tableMapping.getSourceTable()).getXMLPath();
            XMLPath xmlTablePath = new XMLPath(sourceTablePath, null, null);
            
            // Every valid mapping is registered, including ones ignored below. put and putAll
            // replace any entry with an equal key.
            controller.getTableMappingByXMLPath().put(xmlTablePath, tableMapping);
            // getFieldMappingsByXMLPath removes association-target field mappings from this list
            // through its iterator. collectIgnoredFields below therefore never sees them.
            controller.getFieldMappingByXMLPath().putAll(this.getFieldMappingsByXMLPath(tableMapping.getFieldMappings()));
            
            // Check if the current table or column can be ignore:
            boolean containsTableCached = cachedEBXTablePaths.contains(sourceTablePath);
            boolean containsTableTransformedDirectly = transformedEBXTableDirectly.contains(sourceTablePath);
            // A table may appear in both lists; it is then cached and also transformed directly.
            // The cache key is the table's index in getCachedXMLTablePaths, which keeps that
            // list's order.
            if(!containsTableCached && !containsTableTransformedDirectly)
            {
               // The current table and column can be ignored:
               controller.getIgnoredTablesAndFields().add(xmlTablePath);
               controller.getIgnoredTablesAndFields().addAll(this.collectIgnoredFields(tableMapping.getFieldMappings()));
            }
            else
            {
               // One of the checks is true:
               if(containsTableCached)
                  controller.getCachedXMLTablePaths().put(cachedEBXTablePaths.indexOf(sourceTablePath), xmlTablePath);
               if(containsTableTransformedDirectly)
                  controller.getTransformedXMLTablePathsDirectly().add(xmlTablePath);
            }
         }
      }
   }
   
   /**
    * Get all ignored fields
    * 
    * @param fieldMappings The field mapping list {@link FieldMappingList}
    * 
    * @return List of ignored fields {@link Set}
    * 
    * @throws DataExchangeException if an error occurs
    */
   private Set<XMLPath> collectIgnoredFields(FieldMappingList<XMLField, EBXField> fieldMappings) throws DataExchangeException
   {
      Set<XMLPath> ignoredFields = new HashSet<XMLPath>();
      
      for(FieldMapping<XMLField, EBXField> fieldMapping: fieldMappings)
      {
         // A field with no source or an empty XML path is not marked ignored.
         if(fieldMapping.getSourceField() != null && !AddonStringUtils.isEmpty(fieldMapping.getSourceField().getXMLPath()))
         {
            XMLPath sourceField = new XMLPath(null, null, fieldMapping.getSourceField().getXMLPath());
            
            ignoredFields.add(sourceField);
         }
      }
      
      return ignoredFields;
   }
   
   /**
    * Get the mapping based on XML Path
    * 
    * @param fieldMappings: the field mappings
    * 
    * @return Map<XMLPath, FieldMapping<XMLField, EBXField>> the mapping between the field path and the field mapping
    * 
    * @throws DataExchangeException if an error occurs
    */
   private Map<XMLPath, FieldMapping<XMLField, EBXField>> getFieldMappingsByXMLPath(FieldMappingList<XMLField, EBXField> fieldMappings) throws DataExchangeException
   {
      Map<XMLPath, FieldMapping<XMLField, EBXField>> fieldMappingsByXMLPath = new HashMap<XMLPath, FieldMapping<XMLField, EBXField>>();
      XMLPath sourceField;
      
      Iterator<FieldMapping<XMLField, EBXField>> iterator = fieldMappings.iterator();
      
      while(iterator.hasNext())  
      {  
         FieldMapping<XMLField, EBXField> fieldMapping = iterator.next();
         
         // Ignore association target field:
         if(fieldMapping.getTargetField().getSchemaNode().isAssociationNode())
         {
            // Removing through the iterator drops the association field from the list that was
            // passed in. It is then neither keyed here nor collected later as an ignored field.
            iterator.remove();
         }
         else if(fieldMapping.getSourceField() != null)
         {
            sourceField = new XMLPath(null, null, fieldMapping.getSourceField().getXMLPath());
            fieldMappingsByXMLPath.put(sourceField, fieldMapping);
         }
      }
      
      return fieldMappingsByXMLPath;
   }
   
   /**
    * Execute the import
    * 
    * @throws DataExchangeException if an error occurs
    */
   public final void execute() throws DataExchangeException
   {
      FileInputStream fileInputStream = null;
      
      try
      {
         // initialize must run before the parse because it creates the data source that is handed
         // to the parser.
         this.initialize();
         
         try
         {
            fileInputStream = new FileInputStream(controller.configSpec.getImportDataExchangeConfigurationSpec().getImportedFile());
            
            SAXParser parser = SAXParserUtils.createSAXParser();
            // The manager's data source, created in initialize, acts as the SAX handler for the
            // whole file.
            parser.parse(fileInputStream, (XMLDEXCommonConfigurationDataSource)controller.dataSource);
         }
         catch(FileNotFoundException ex)
         {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(ex));
         }
         catch(IOException ex)
         {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
         }
         catch(ParserConfigurationException ex)
         {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
         }
         catch(SAXException ex)
         {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
         }
      }
      finally
      {
         // The stream is still null when initialize or the FileInputStream constructor failed, so
         // there is nothing to close.
         if(fileInputStream != null)
         {
            try
            {
               fileInputStream.close();
            }
            catch(IOException ex)
            {
               throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_ParseFile(ex));
            }
         }
      }
   }
   
   /**
    * Get the list of XML Table paths where the mapping have to be cached
    * 
    * @return List<String> the list of XML Table table paths where the mapping have to be cached
    */
   protected abstract List<String> getCachedXMLTablePaths() throws DataExchangeException;
   
   /**
    * Get the list of XML Table paths where the mapping have to be processed directly
    * 
    * @return List<String> the list of XML Table table paths where the mapping have to be processed directly
    */
   protected abstract List<String> getTransformedXMLTablePathsDirectly() throws DataExchangeException;
}
