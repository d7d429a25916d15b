/*
 * Defines a cleansing procedure: subclasses supply its code, labels, DEC type, input parameters,
 * usage flags, operations and statistics implementation. At construction, each operation returned
 * by getCleansingOperations is passed to CleansingOperationViewCatalog under its class name.
 * getCleansingOperationDefinitionByClass later finds an operation again by that same class name.
 */
package com.valbenia.addon.daqa.cleansing;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.daqa.common.SchemaHelper;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for a cleansing procedure. Constructing one registers each of its operations, whose view
 * the catalog asks for on each lookup.
 */
public abstract class CleansingProcedureDefinition 
{ 
	public CleansingProcedureDefinition()
	{
		// This abstract call runs inside the base constructor, before a subclass's own field
		// initializers, so an override must not rely on instance fields; a null list just skips
		// registration.
		List<CleansingOperationDefinition> operations = getCleansingOperations();
		
		if(operations == null)
			return;
		
		for(  CleansingOperationDefinition operation : operations) 
		{
			CleansingOperationViewCatalog.registerOperationView(operation.getClass().getName(), operation);
		}
	}

	abstract public String getCode(); 
	
	abstract public UserMessage getName(); 	

	abstract public UserMessage getDescription(); 
	
	abstract public DECType getDECType();
	
	abstract public boolean canBeUsedInProfilingProcedure(); 
	 
	abstract public List<ParameterDefinition> getInputParameters();
	
	public UserMessage validateCleansingProcedureInputParameters(List<InputParameter> inputParameters)
	{
		return null;
	}
	
	abstract public boolean canBeUsedForManyTables();
	
	abstract public boolean canBeUsedForManyFields();
	
	public boolean saveOnlyLastValue()
	{
		return false;
	}

	abstract public List<CleansingOperationDefinition> getCleansingOperations();
	
	public List<SchemaNode> getDisplayFields(SchemaNode tableNode) 
	{
		List<SchemaNode> fields = new ArrayList<SchemaNode>();
		SchemaHelper.getInstance().feedTableColumnRecursive(fields, tableNode, false);
		return fields;
	}
	
	abstract public CleansingStatisticsProcedure getCleansingProcedureImplementation();
	
	/**
	 * Matches on the fully qualified class name and returns the first hit, or null if none
	 * matches; e.g. asking with the second operation's class name returns that instance.
	 */
	public final CleansingOperationDefinition getCleansingOperationDefinitionByClass(final String operationClass)
	{
		for(CleansingOperationDefinition operation : getCleansingOperations())
		{
			if(operation.getClass().getName().equals(operationClass))
			{
				return operation;
			}
		}
		
		return null;
	}
	
	
}
