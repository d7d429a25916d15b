package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportDataExchangeConfigurationSpec;

/**
 * Factory Method to create an ExportDataTargetConfigurationSpec 
 */
public final class ExportDataTargetConfigurationSpecFactory
{
   /**
    * A single shared instance is used; the factory keeps no state of its own.
    */
   private static ExportDataTargetConfigurationSpecFactory INSTANCE = new ExportDataTargetConfigurationSpecFactory();

   /**
    * Private constructor
    */
   private ExportDataTargetConfigurationSpecFactory()
   {
      super();
      // No initialization needed
   }

   /**
    * Gets the instance.
    *
    * @return the ExportDataTargetConfigurationSpecFactory instance
    */
   public static ExportDataTargetConfigurationSpecFactory getInstance()
   {
      return INSTANCE;
   }

   /**
    * Gets the new ExportDataTargetConfigurationSpec according to the type of export
    *
    * @param exportXMLSpec The specification
    * @return the ExportDataTargetConfigurationSpec instance
    * @throws DataExchangeException if the specification type is not supported
    */
   public ExportDataTargetConfigurationSpec getExportDataTargetConfigurationSpec(ConfigurationSpec exportXMLSpec) throws DataExchangeException
   {
      // The two spec types are checked in this order, so a spec that is an instance of both takes
      // the first branch.
      if (XMLExportConfigurationSpec.class.isInstance(exportXMLSpec))
      {
         return new ExportDataTargetConfigurationSpec((XMLExportConfigurationSpec) exportXMLSpec);
      }
      else if (XMLExportDataExchangeConfigurationSpec.class.isInstance(exportXMLSpec))
      {
         return new ExportDataTargetConfigurationSpec((XMLExportDataExchangeConfigurationSpec) exportXMLSpec);
      }
      else
      {
         // Any other type is rejected, and so is null, because isInstance returns false for null.
         throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification());
      }
      
   }
}
