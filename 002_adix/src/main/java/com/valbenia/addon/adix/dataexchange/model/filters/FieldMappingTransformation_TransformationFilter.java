package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.TransformationFunctionDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.TransformationFunctionType;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AutomaticSplitStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConstantValueDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_DefaultTransformationDefinition;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.SchemaTypeName_Object;
import com.valbenia.addon.dex.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Offers only the transformation functions that fit the field mapping in the parent record. Every
 * cache lookup that misses, and every exception, rejects the candidate.
 */
public class FieldMappingTransformation_TransformationFilter implements TableRefFilter
{
  // ==========================================================
  // Override methods
  // ==========================================================

  @Override
  public boolean accept(Adaptation transformationRecord, ValueContext vContext)
  {
    try
    {
      // Get value of FKFieldMapping 
      String pkFieldMapping = (String) vContext.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping));
      
      // Get field mapping bean
      DEXFieldMappingTableReader fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
      // The key is read from the parent of the current node. An unknown or null key gives no bean
      // and rejects the candidate.
      DEXFieldMappingBean fieldMappingBean = fieldMappingTableIndex.getDEXFieldMappingBean(pkFieldMapping);
      if (fieldMappingBean == null)
      {
        return false;
      }
      
      // Get source field bean
      DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
    	DEXFieldBean srcFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getSourceField());
    	if (srcFieldBean == null)
    	{
    		return false;
    	}
    	
    	DEXPathTableReader pathTblInd = DEXCacheFactory.getDEXCache().getPathTableReader();
    	
    	// Get path bean of source field
    	DEXPathBean srcFieldPathBean = pathTblInd.getDEXPathBean(srcFieldBean.getPath());
      // A source field without a path, or with an empty path, counts as a no-source placeholder.
      // Only a constant value transformation can feed it; any other path-less field is rejected.
      if (srcFieldPathBean == null || AddonStringUtils.isEmpty(srcFieldPathBean.getPath()))
      {
        // if check NO SOURCE FIELD
        if (!srcFieldBean.isNoSourceField())
        {
          return false;
        }
        
        // get java class attribute of transformation record  
        String javaClass = transformationRecord.getString(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
        if (AddonStringUtils.isEmpty(javaClass))
        {
          return false;
        }
        
        // get actual transformation definition instance of the java class
        TransformationDefinition transDef = TransformationCatalogBridge.INSTANCE.getTransformationDefinition(javaClass);
        // isInstance is false for a null definition, so a class missing from the catalog rejects
        // the record.
        return ON_ConstantValueDefinition.class.isInstance(transDef);
      }
      else
      {
        DEXTableReader tableTblInd = DEXCacheFactory.getDEXCache().getTableReader();
        
        // Get source table bean
        DEXTableBean srcTableBean = tableTblInd.getDEXTableBean(srcFieldBean.getTable());
        if (srcTableBean == null)
        {
          return false;
        }
        
        // Get target field bean
        DEXFieldBean tarFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getTargetField());
        if (tarFieldBean == null)
        {
          return false;
        }
        
        // Get path bean of target field
        DEXPathBean tarFieldPathBean = pathTblInd.getDEXPathBean(tarFieldBean.getPath());
        // Unlike the source, the target has no placeholder case, so a missing path always rejects.
        if (tarFieldPathBean == null || AddonStringUtils.isEmpty(tarFieldPathBean.getPath()))
        {
          return false;
        }
        
      	// Get target table bean
        DEXTableBean tarTableBean = tableTblInd.getDEXTableBean(tarFieldBean.getTable());
        if (tarTableBean == null)
        {
          return false;
        }
        
        // Check supported application type of source table
        ApplicationType sourceAppType = srcTableBean.getApplicationType();
        // Check supported application type of target table
        ApplicationType targetAppType = tarTableBean.getApplicationType();
        // Unsupported application types are rejected before isEBX is called on either side.
        if (CommonUtils.getInstance().isUnsupportedApplicationType(sourceAppType) || CommonUtils.getInstance().isUnsupportedApplicationType(targetAppType))
        {
          return false;
        }
          
        // Check source DEXField and target DEXField with field node path object.
        if (sourceAppType.isEBX() && targetAppType.isEBX())
        {
          SchemaNode targetNode = AdministrationItemUtils.getFieldNode(tarTableBean, tarFieldPathBean);
          
          if (srcFieldBean.isNoSourceField()) {
            // A placeholder source between two EBX tables returns here. Only the target is
            // checked, and isValidTransformationFunction is skipped.
            return (targetNode != null && (!targetNode.isTerminalValueDescendant() && !targetNode.isTerminalValueComputed()));
          }
          else {
            SchemaNode sourceNode = AdministrationItemUtils.getFieldNode(srcTableBean, srcFieldPathBean);
            // A complex source node is usable only when it is backed by a Java bean class.
            if (sourceNode == null || sourceNode.isTerminalValueDescendant() || (sourceNode.isComplex() == true && sourceNode.getJavaBeanClass() == null))
            {
              return false;
            }
            if (targetNode == null || targetNode.isTerminalValueDescendant() || targetNode.isTerminalValueComputed())
            {
              return false;
            }
            
            // Source and target nodes must have the same shape: same complexity, same terminal
            // value flag and the same bean class. Bean classes are compared by reference.
            if(sourceNode.isComplex() != targetNode.isComplex() || sourceNode.isTerminalValue() != targetNode.isTerminalValue() || sourceNode.getJavaBeanClass() != targetNode.getJavaBeanClass())
            {
              return false;
            }
          }
        } else if (targetAppType.isEBX()){
          SchemaNode targetNode = AdministrationItemUtils.getFieldNode(tarTableBean, tarFieldPathBean);
          // The target must be writable, so descendants of terminal values and computed nodes are
          // rejected.
          if (targetNode == null || targetNode.isTerminalValueDescendant() || targetNode.isTerminalValueComputed())
          {
            return false;
          }
          if (targetNode.isComplex() == true && targetNode.getJavaBeanClass() == null){
            return false;
          }
        } else {
          if (srcFieldBean.isNoSourceField()) {
            // When neither side is EBX, a placeholder source accepts every function without a type
            // check.
            return true;
          }
          SchemaNode sourceNode = AdministrationItemUtils.getFieldNode(srcTableBean, srcFieldPathBean);
          if (sourceNode == null || sourceNode.isTerminalValueDescendant() || (sourceNode.isComplex() == true && sourceNode.getJavaBeanClass() == null))
          {
            return false;
          }
        }
        
        // Check data type and mapping type
        MappingType mappingType = fieldMappingBean.getMappingType();
        
        // False marks this as the main transformation, so the Aggregation rule for additional
        // transformations does not apply here.
        return isValidTransformationFunction(transformationRecord, mappingType, sourceAppType, targetAppType, srcFieldBean, tarFieldBean, false);
      }
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      return false;
    }
  }
    
  /**
   * 
   * Check rule of transformation function
   * 
   * @param transformationFunctionRecord
   * @param mappingType
   * @param sourceAppType
   * @param targetAppType
   * @param sourceFieldBean
   * @param targetFieldBean
   * @param isAdditionalTransformation
   * @return
   */
  protected final boolean isValidTransformationFunction(Adaptation transformationFunctionRecord, MappingType mappingType, ApplicationType sourceAppType, ApplicationType targetAppType, DEXFieldBean sourceFieldBean, DEXFieldBean targetFieldBean, boolean isAdditionalTransformation)
  {
    // An additional transformation is not allowed with the Aggregation mapping type
    if (isAdditionalTransformation && MappingType.AGGREGATION.equals(mappingType))
    {
      return false;
    }
    
    // get transformation type
    TransformationFunctionType funcType = TransformationFunctionType.parse(transformationFunctionRecord.getOccurrencePrimaryKey().format());
    
    // get java class attribute of transformation record  
    String javaClass = transformationFunctionRecord.getString(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
    
    // get actual transformation definition instance of the java class
    TransformationDefinition transDef = TransformationCatalogBridge.INSTANCE.getTransformationDefinition(javaClass);
    
    // Falls back to the older transformation catalog and wraps the result in an adapter. When
    // neither catalog knows the class, the function is rejected.
    if(transDef == null) {
      com.valbenia.addon.dataexchange.transformation.TransformationDefinition oldTransDef = com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge.getTransformationDefinition(javaClass);
      if (oldTransDef == null)
        return false;
      
      transDef = new TransformationFunctionDefinitionAdapter(oldTransDef);
    }
    
    // Check if the transformation is invalid with Split mapping type
    if (AdministrationItemUtils.isInvalidTransformationWithSplit(mappingType, transDef))
    {
      // The Split and Aggregation checks run before the NoExport/NoImport/NoTransfer shortcut, so
      // even those types can be rejected here.
      return false;
    }
    // Check if the transformation is invalid with Aggregation mapping type
    if (AdministrationItemUtils.isInvalidTransformationWithAggregation(mappingType, transDef))
    {
      return false;
    }
    
    // NoExport, NoImport and NoTransfer transformation types are always valid
    if (funcType.isNoExport() || funcType.isNoImport() || funcType.isNoTransfer())
    {
      // These types skip the data type check.
      return true;
    }
    
    // Check if the transformation is Default Transformation
    if (ON_DefaultTransformationDefinition.class.isInstance(transDef)) {
      return true;
    }
    
    // Automatic split is allowed only as the main transformation, never as an additional one.
    if (isAdditionalTransformation && ON_AutomaticSplitStringDefinition.class.isInstance(transDef)) {
      return false;
    }
  
    // The data type checks below need at least one input and one output.
    if (transDef.getInputDefinitions() == null || transDef.getInputDefinitions().isEmpty() || transDef.getOutputDefinition() == null)
    {
      return false;
    }
    
    /** check the match of input/output EBX XOP data type and the field data type in data model 
     * ex: field [number], InputDefinition[int, object], OutputDefinition[number]
     */
    SchemaTypeName sourceSchemaTypeName = sourceFieldBean.getDataType().getSchemaTypeName();
    SchemaTypeName targetSchemaTypeName = targetFieldBean.getDataType().getSchemaTypeName();
    // Example: a source field of type number, inputs [int, object] and output [number]. The input
    // list fails on int, while the output list matches.
    boolean validInputDataTypeBySource = isValidDataType(sourceSchemaTypeName, transDef.getInputDefinitions());
    boolean validOutputDataTypeBySource = isValidDataType(sourceSchemaTypeName, Arrays.asList(transDef.getOutputDefinition()));
    
    /** Check if FromEBXToEIM, check EBX source field to EBX XOP Input/Ouput definition */
    if (sourceAppType.isEBX() && !targetAppType.isEBX() && (validInputDataTypeBySource || validOutputDataTypeBySource))
    {
      // From EBX to a non-EBX application, a source match on either the inputs or the output is
      // enough, and the target type is never consulted.
      return true;
    }
    
    boolean validInputDataTypeByTarget = isValidDataType(targetSchemaTypeName, transDef.getInputDefinitions());
    boolean validOutputDataTypeByTarget = isValidDataType(targetSchemaTypeName, Arrays.asList(transDef.getOutputDefinition()));
    
    /** Check if FromEIMToEBX, check EBX target field to EBX XOP Input/Ouput definition */
    if (!sourceAppType.isEBX() && targetAppType.isEBX() && (validInputDataTypeByTarget || validOutputDataTypeByTarget))
    {
      // From a non-EBX application to EBX, a target match on either side is enough.
      return true;
    }
    /** the other cases */
    else if ((validInputDataTypeBySource && validOutputDataTypeByTarget) || (validOutputDataTypeBySource && validInputDataTypeByTarget))
    {
      // In all other cases the source must match the inputs and the target the output, or the
      // reverse.
      return true;
    }
    
    return false;
  }
  
  /**
   * Return TRUE if a given data type is a valid data type of input/output in the transformation. Otherwise return FALSE.
   * 
   * @param dataType
   * @param definitions
   * @return TRUE if a given data type is a valid data type of input/output in the transformation. Otherwise return FALSE.
   */
  @SuppressWarnings("rawtypes")
  private boolean isValidDataType(SchemaTypeName dataType, List definitions)
  {
	 // Returns false at the first typed definition that differs, unless one side is the object
	 // type. An xs:int/xs:integer pairing returns true at once, so order matters. With dataType
	 // xs:int, [xs:integer, xs:string] gives true, while [xs:string, xs:integer] gives false. An
	 // empty list, or one with only null or untyped entries, gives true.
	 for (Object definition : definitions)
   {
     if (definition == null)
     {
       continue;
     }
     
     SchemaTypeName definitionTypeName = null;
     if (InputDefinition.class.isInstance(definition))
     {
       InputDefinition inputDefinition = (InputDefinition)definition;
       definitionTypeName = inputDefinition.getType();
     }
     else if (OutputDefinition.class.isInstance(definition))
     {
       OutputDefinition outputDefinition = (OutputDefinition)definition;
       definitionTypeName = outputDefinition.getType();
     }
     
     if (definitionTypeName == null)
     {
       continue;
     }
     // If it is Integer type
     if ((SchemaTypeName.XS_INT.equals(definitionTypeName) || SchemaTypeName.XS_INTEGER.equals(definitionTypeName)) && (SchemaTypeName.XS_INT.equals(dataType) || SchemaTypeName.XS_INTEGER.equals(dataType)))
     {
       return true;
     }
     // Check if the type between definition type and given data type is different
     if (!definitionTypeName.equals(dataType) && !(SchemaTypeName_Object.class.isInstance(dataType)) && !(SchemaTypeName_Object.class.isInstance(definitionTypeName)))
     {
        return false;
     }
   }
   return true;
  }
  
  @Override
  public void setup(TableRefFilterContext context)
  {
    // Registers the localized error message for each schema locale. Locales with an empty message
    // are skipped.
    List<Locale> locales =  context.getSchemaNode().getSchemaLocales();
    
    String message;
    for (Locale locale : locales)
    {
      message = DataExchangeErrorMessages.get_Validation_Filter_InvalidTransformationFunction().formatMessage(locale);
      if (AddonStringUtils.isEmpty(message))
      {
        continue;
      }
      
      context.addFilterErrorMessage(message, locale);
    }
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException
  {
    // No user documentation is provided for this filter.
    return "";
  }
}
