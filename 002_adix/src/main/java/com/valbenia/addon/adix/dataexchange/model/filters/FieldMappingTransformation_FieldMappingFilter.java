/*
 * Keeps a field mapping record only when its source and target field pair is not a default-XML
 * mapping. accept reads both foreign keys from the candidate and passes them to
 * isNotDefaultXMLMapping, which asks DEXFieldMappingFactory.isNotSelectedMapping with a list
 * holding only DEFAULT_XML. Any exception is logged and the record is rejected. setup registers no
 * error message, and the user documentation is empty.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingFactory;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FieldMappingTransformation_FieldMappingFilter implements TableRefFilter
{
  // ==========================================================
  // Override methods
  // ==========================================================
	
  @Override
  public boolean accept(Adaptation fieldMappingRecord, ValueContext vContext)
  {
    // Anything thrown while reading the record or querying the factory is caught below, so a bad
    // record is filtered out instead of breaking the selection.
    try
    {
      String fkFieldSource = fieldMappingRecord.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
      
      String fkFieldTarget = fieldMappingRecord.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
      
      // True keeps the record in the list the user can choose from.
      return isNotDefaultXMLMapping(fkFieldSource, fkFieldTarget);
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      // On error the record is hidden, not shown.
      return false;
    }
  }
  
  /**
   * Return TRUE if NOT default mapping XML, otherwise return FALSE. 
   * 
   * @param fkSourceField
   * @param fkTargetField
   * @return TRUE if NOT default mapping XML, otherwise return FALSE. 
   */
  public boolean isNotDefaultXMLMapping(String fkSourceField, String fkTargetField)
  {
    // A new list is built on each call, holding only DEFAULT_XML as the application type the
    // factory checks the pair against.
    List<ApplicationType> selectedApplicationTypes = new ArrayList<ApplicationType>();
    selectedApplicationTypes.add(ApplicationType.DEFAULT_XML);
    
    return DEXFieldMappingFactory.getInstance().isNotSelectedMapping(fkSourceField, fkTargetField, selectedApplicationTypes);
  }
  
  /**
   * Nothing is registered here, so no localized filter error message is attached.
   */
  @Override
  public void setup(TableRefFilterContext context)
  {
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException
  {
    return "";
  }
}
