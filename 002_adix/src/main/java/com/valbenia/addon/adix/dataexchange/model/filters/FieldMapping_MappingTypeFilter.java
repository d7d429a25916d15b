package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingFactory;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Limits the mapping types offered for a field mapping according to its source and target fields.
 */
public final class FieldMapping_MappingTypeFilter implements TableRefFilter
{
  /* (non-Javadoc)
   * @see com.valbenia.schema.TableRefFilter#accept(com.onwbp.adaptation.Adaptation, com.valbenia.instance.ValueContext)
   */
  @Override
  public boolean accept(Adaptation mappingTypeCellRecord, ValueContext vContext)
  {
    // Get source field in Field Mapping (source field's value)
    String fkSourceField = (String) vContext.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource));
    // No mapping type is offered until both a source field and a target field are set.
    if (AddonStringUtils.isEmpty(fkSourceField))
    {
      return false;
    }
    
    // Get target field in Field Mapping (target field's value)
    String fkTargetField = (String) vContext.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget));
    if (AddonStringUtils.isEmpty(fkTargetField))
    {
      return false;
    }
    
    // Get value of Mapping Type selected by current cell
    String mappingTypeValue = mappingTypeCellRecord.getString(DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid);
    
    // The mapping type is parsed from the candidate's Uuid field.
    MappingType mappingType = MappingType.parse(mappingTypeValue);
    
    // Field source bean
    DEXFieldBean srcFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fkSourceField);
    if (srcFieldBean == null)
    {
      return false;
    }
    
    // Field target bean
    DEXFieldBean tarFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fkTargetField);
    if (tarFieldBean == null)
    {
      return false;
    }
    
    // Split and Aggregation are allowed only for a pair that is not a default XML mapping and
    // where neither field is a no-source placeholder. In every other case only DIRECT is offered.
    if (isNotDefaultXMLMapping(fkSourceField, fkTargetField) && (!srcFieldBean.isNoSourceField()) && (!tarFieldBean.isNoSourceField()))
    {
      // Return TRUE only with these cases:
      //    - DIRECT
      //    - SPLIT
      //    - AGGREGATION
      return (MappingType.DIRECT == mappingType || MappingType.SPLIT == mappingType || (MappingType.AGGREGATION == mappingType));
    }
    
    // Else check if the current value is DIRECT
    return (MappingType.DIRECT == mappingType);
    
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
    List<ApplicationType> selectedApplicationTypes = new ArrayList<ApplicationType>();
    // Only DEFAULT_XML mappings count as default, the same rule as in the field mapping filter.
    selectedApplicationTypes.add(ApplicationType.DEFAULT_XML);
    
    return DEXFieldMappingFactory.getInstance().isNotSelectedMapping(fkSourceField, fkTargetField, selectedApplicationTypes);
  }

  @Override
  public void setup(TableRefFilterContext context)
  {
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException
  {
    // No user documentation is provided for this filter.
    return "";
  }
}
