/*
 * Read-only view of a configured cleansing procedure: its code, labels, procedure class, supplied
 * input parameters, DEC type, data view, usage flags and operation contexts, as handed to
 * CleansingStatisticsProcedure through setup.
 */
package com.valbenia.addon.daqa.cleansing;

import com.onwbp.base.text.UserMessage;

import java.util.List;

public interface CleansingProcedureDefinitionContext
{
	String getCode();
	
	UserMessage getName();
	
	String getCleansingProcedureClass();
	
	UserMessage getDescription();
	
	List<InputParameter> getInputParameters();
	
	DECType getDecType();
	
	boolean canBeUsedInProfiling();
	
	String getDataView();
	
	boolean canBeUsedForManyTables();
	
	boolean canBeUsedForManyFields();
	
	boolean saveLastValueOnly();
	
	List<CleansingOperationDefinitionContext> getCleansingOperationDefinitions();

}
