/*
 * Resolves the transformation definition that belongs to the record being edited, and gives
 * subclass editors helpers that print parameter rows as HTML. How the Java class name is found
 * depends on where the current node sits. Under the field-mapping transformation node, it comes
 * from the function row that the foreign key points to, read from the cached table. Anywhere else,
 * it is read from a sibling JavaClass field. The name is looked up in the dex catalog first, then
 * in the dataexchange catalog, whose result is wrapped in an adapter.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter;
import com.valbenia.addon.adix.core.apihelper.TransformationFunctionDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public abstract class TransformationFunctionUIBeanEditor extends UIBeanEditor 
{
	protected final TransformationDefinition getTransformationInCurrentRecord(UIResponseContext context)
	{
		String name = null;
		Path currentPath = context.getNode().getPathInSchema();
		// The parent path of the current node is compared, so this branch is taken only when the
		// node is a direct child of the field-mapping transformation node.
		if(currentPath.getPathWithoutLastStep().equals(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema())){
			DEXTransformationFunctionBean tfBean =	getTransformationFunctionBean(context);
			if (tfBean == null) 
	           return null;
			name = tfBean.getJavaClass();
		}else{
			// Path.PARENT plus the last step of JavaClass points to a sibling field in the same
			// record as the current node.
			name = (String)context.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass.getLastStep().toSelfPath()));
		}
		
		if (name == null) return null;

        // The AdixTransformerFunctionAdapter class name resolves to no definition.
        if (AdixTransformerFunctionAdapter.class.getName().equals(name)) return null;
        
        TransformationDefinition		transDef	= TransformationCatalogBridge.INSTANCE.getTransformationDefinition(name);
        // When the dex catalog does not know the name, the dataexchange catalog is asked and its
        // result is wrapped, so callers always get the dex TransformationDefinition type.
        if (transDef == null)
        	transDef	= new TransformationFunctionDefinitionAdapter(com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge.getTransformationDefinition(name));
		
        return transDef;
	}
	
	protected DEXTransformationFunctionBean getTransformationFunctionBean(UIResponseContext context){
		// The foreign key is read from a sibling field, and the row comes from the cache;
		// getTransformationInCurrentRecord treats a null bean as having no transformation.
		String fkTransformationFunction = (String)context.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction.getLastStep().toSelfPath()));
		DEXTransformationFunctionTableReader transformationFuncTbl = DEXCacheFactory.getDEXCache().getTransformationFunctionTableReader();
		return transformationFuncTbl.getDEXTransformationFunctionBean(fkTransformationFunction);   
	}
	
	/**
	 * Subclasses supply the message that printUndefinedValue shows when there is no value.
	 */
	public abstract UserMessage getUndefinedLabel(); 
	
	/** Prints the undefined label */
	public final void printUndefinedValue(UIResponseContext context)
	{
		// The label is formatted in the locale of the response context.
		context.add("<span class='ebx_ValueND'>"+ getUndefinedLabel().formatMessage(context.getLocale())+"</span>");
	}	
	
	/** Prints a parameter value */
	public final void printParameter(UIResponseContext context, UserMessage key, String value)
	{
		// The key cell and the value cell are both inline-table divs, so they render side by side
		// on one row.
		printKeyPart(context, key);
		context.add("<div style='display: inline-table;'>");
		context.addSafeInnerHTML(value );
		context.add("</div>");
	}

	/**
	 * The key cell has a fixed width of 100px, so the values of successive parameters line up in
	 * one column.
	 */
	private void printKeyPart(UIResponseContext context, UserMessage key) {
		context.add("<div style='width: 100px; display: inline-table;'>");
		context.add("<span style='font-style:italic'>");
		context.addSafeInnerHTML(key);
		context.add("</span>");
		context.add("</div>");
	}
	
	/** Prints a parameter input field */
	public final void printParameter(UIResponseContext context, UserMessage key, HTMLInputFieldTag inputFieldTag)
	{
		// Key
		printKeyPart(context, key);
		// Value
		context.add("<div style='display: inline-table;'>");
		// The input tag writes its own markup into the same context, inside the value cell.
		inputFieldTag.print(context);
		context.add("</div>");
	}
}
