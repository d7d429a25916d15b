/*
 * Resolves, for widget contexts, the transformation definition behind the current record, and
 * prints parameter rows through a WidgetWriter. The current node's schema path is matched exactly
 * against five fields of the transformation function table: parameters, input, output,
 * is-aggregation and is-bidirectional. A match reads the sibling JavaClass value. A match on the
 * parameters field of the field-mapping transformation table instead follows the foreign key into
 * the cached function table. Any other node, an empty key, a missing row, the adapter class name,
 * or a name neither catalog knows all yield null.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter;
import com.valbenia.addon.adix.core.apihelper.TransformationFunctionDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * A single-constant enum, so every caller shares the one INSTANCE.
 */
public enum TransformationFunctionWidgetUtils
{
	INSTANCE;
	
	/**
	 * Widget callers delegate through their value context, so both entry points resolve the same
	 * way.
	 */
	public TransformationDefinition getTransformationInCurrentRecord(WidgetDisplayContext context){	
		ValueContext valueContext= context.getValueContext();
		return getTransformationInCurrentRecord(valueContext);
	}
		
	public TransformationDefinition getTransformationInCurrentRecord(ValueContext valueContext){
		// These paths are rebuilt from the table path plus a field on every call, then compared
		// with the current node's path.
		Path parametersPathInTransformationTable = DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema().add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters);
    	Path inputPathInTransformationTable = DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema().add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._InputData);
        Path outputPathInTransformationTable = DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema().add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._OutputData);
        Path isAggregationPathInTransformationTable = DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema().add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsAggregation);
        Path isBidirectionalPathInTransformationTable = DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema().add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsBidirectional);
        
    	
    	Path parametersPathInFieldMappingTransformationTable = DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema().add(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Parameters);
    	
    	
    	SchemaNode currentNode=valueContext.getNode();
		Object javaClassValue = null;
		// Any one of the five transformation-table fields selects this branch, and the JavaClass
		// value is read from the same record.
		if(parametersPathInTransformationTable.equals(currentNode.getPathInSchema()) || inputPathInTransformationTable.equals(currentNode.getPathInSchema()) || outputPathInTransformationTable.equals(currentNode.getPathInSchema()) || isAggregationPathInTransformationTable.equals(currentNode.getPathInSchema()) || isBidirectionalPathInTransformationTable.equals(currentNode.getPathInSchema())){
			javaClassValue = valueContext.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass.getLastStep().toSelfPath()));
		}else{
			// If this check also fails, javaClassValue stays null and the method returns null at
			// the null check below.
			if(parametersPathInFieldMappingTransformationTable.equals(currentNode.getPathInSchema())){
				String fkTransformationFunction = (String)valueContext.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction.getLastStep().toSelfPath()));
				// An empty foreign key returns null before the cache is consulted.
				if(AddonStringUtils.isEmpty(fkTransformationFunction)) {
					return null;
				}
				// The function row is looked up in the shared DEX cache by its key; a missing row
				// returns null.
				DEXTransformationFunctionBean transformBean=DEXCacheFactory.getDEXCache().getTransformationFunctionTableReader().getDEXTransformationFunctionBean(fkTransformationFunction);
				if(transformBean==null)
					return null;
				javaClassValue=transformBean.getJavaClass();
			}
		}
		
    	if(javaClassValue==null) return null;
 
        // The comparison uses toString, but the lookups below cast the value to String, so they
        // expect the field to hold a String.
        if (AdixTransformerFunctionAdapter.class.getName().equals(javaClassValue.toString())) 
        	return null;
        
        TransformationDefinition		transDef	= TransformationCatalogBridge.INSTANCE.getTransformationDefinition((String)javaClassValue);
        if (transDef == null){
        	com.valbenia.addon.dataexchange.transformation.TransformationDefinition transformationDefinition=com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge.getTransformationDefinition((String)javaClassValue);
        	// Unlike the editor variant, a name unknown to both catalogs returns null here instead
        	// of being wrapped.
        	if(transformationDefinition==null) return null;
        	transDef = new TransformationFunctionDefinitionAdapter(transformationDefinition);
        }
        		
        return transDef;
		 
	}
	
	
	/** Prints the undefined label */
	public final void printUndefinedValue(WidgetWriter writer, String msg)
	{
		// The caller passes text that is already formatted, and it is written into the span as
		// given.
		writer.add("<span class='ebx_ValueND'>"+msg +"</span>");
	}	
	
	/** Prints a parameter value */
	public final void printParameter(WidgetWriter writer, UserMessage key, String value)
	{
		printKeyPart(writer, key);
		// The style is written through addSafeAttribute instead of being part of the literal
		// markup, unlike the key cell.
		writer.add("<div ").addSafeAttribute("style","display: inline-table").add(">");
		writer.addSafeInnerHTML(value );
		writer.add("</div>");
	}

	/**
	 * Same layout as the editor's key cell: a 100px inline-table div holding italic text.
	 */
	private void printKeyPart(WidgetWriter writer, UserMessage key) {
		writer.add("<div style='width: 100px; display: inline-table;'>");
		writer.add("<span style='font-style:italic'>");
		writer.addSafeInnerHTML(key);
		writer.add("</span>");
		writer.add("</div>");
	}
}
