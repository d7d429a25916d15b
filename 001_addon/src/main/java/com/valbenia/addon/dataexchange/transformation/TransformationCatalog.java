/*
 * Process-wide registry of transformation definitions, keyed by the implementing class name. add
 * registers definitions, the package-level lookups read them, and TransformationCatalogBridge
 * exposes those lookups publicly. Each method synchronizes on the class, which serializes access
 * to the shared HashMap.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransformationCatalog
{
	private static final Map<String, TransformationDefinition> CATALOG = new HashMap<String, TransformationDefinition>();

	/**
	 * A null definition is ignored silently. Otherwise the code must be non-empty and the label
	 * non-null. A second definition of the same class is rejected even when its code differs,
	 * because the key is the class name, not the code.
	 */
	public static final synchronized void add( TransformationDefinition transformationDefinition ) throws OperationException
	{
		if( transformationDefinition == null )
		{
			return;
		}

		String transformationDefinitionClassName = transformationDefinition.getClass().getName();

		if( AddonStringUtils.isEmpty( transformationDefinition.getCode() ) )
		{
			throw OperationException.createError( APIErrorMessages.get_Dataexchange_Api_Transformation_CodeMustNotBeNull( transformationDefinitionClassName ) );
		}

		if( transformationDefinition.getLabel() == null )
		{
			throw OperationException.createError( APIErrorMessages.get_Dataexchange_Api_Transformation_LabelMustNotBeNull( transformationDefinitionClassName ) );
		}

		if( CATALOG.containsKey( transformationDefinitionClassName ) )
		{
			throw OperationException.createError( APIErrorMessages.get_Dataexchange_Api_Transformation_TransformationAleadyExisted( transformationDefinitionClassName ) );
		}

		CATALOG.put( transformationDefinitionClassName, transformationDefinition );
	}

	protected static synchronized TransformationDefinition getTransformationDefinition( String className )
	{
		return CATALOG.get( className );
	}
	
	/**
	 * Returns a fresh sorted copy of the class names, so callers may modify the list without
	 * touching the catalog.
	 */
	protected static synchronized List<String> getAllTransformations()
	{
		List<String> transformationClasses = new ArrayList<String>();
		
		transformationClasses.addAll( CATALOG.keySet() );
		
		Collections.sort( transformationClasses );
		
		return transformationClasses;
	}
}
