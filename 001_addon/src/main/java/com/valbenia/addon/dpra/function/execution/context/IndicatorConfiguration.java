package com.valbenia.addon.dpra.function.execution.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dpra.AssetType;
import com.valbenia.addon.dpra.DPRAException;
import com.valbenia.addon.dpra.Periodicity;
import com.valbenia.addon.dpra.function.FunctionDefinition;
import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.addon.dpra.function.execution.FunctionExecution;
import com.valbenia.addon.dpra.function.execution.context.filter.FilterConfiguration;
import com.valbenia.addon.dpra.function.execution.context.grouping.GroupingConfiguration;
import com.valbenia.addon.dpra.function.validation.InvalidFunctionException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.workflow.PublishedProcess;

import java.util.List;
import java.util.Locale;

/**
 * Provide the indicator configuration (the function configuration on a specific indicator) during calculation.
 */
public interface IndicatorConfiguration {
	
	/**
	 * Get the metadata of the function associated to this indicator.
	 */
	FunctionDefinition getFunctionDefinition();
	
    /**
     * Find the type of asset linked to this indicator.
     */
    AssetType getAssetType();
    
	/**
	 * Find the dataspace in which the function is invoked in context.
	 */
    AdaptationHome getCurrentDataspace();
    
    /**
     * Find the dataset in which the function is invoked in context.
     */
    Adaptation getCurrentDataset();
    
    /**
     * Find the table or history table (if enabled and available) in which the function is invoked in context.
     */
    AdaptationTable getCurrentTable();
    
    /**
     * Find the history table (if enabled) in which the function is invoked in context.
     *
     * @throws DPRAException If the function is not configured to use an history table.
     */
    AdaptationTable getCurrentHistoryTable() throws DPRAException;
    
    /**
     * Find the indicator value field in which function result will be stored in context.
     */
    SchemaNode getCurrentField();
    
    /**
     * Find the indicator value group in which function result will be stored in context.
     */
    SchemaNode getCurrentGroup();
    
    /**
     * Find the workflow (process) in which the function is invoked in context.
     */
    PublishedProcess getCurrentProcess();
	
	/**
	 * Find the list of all the values for an input parameter.
	 *
	 * @param parameterName The name of the input parameter.
	 *
	 * @return The list of values or <code>null</code> if not found (can happen for optional parameters).
	 */
	List<String> getInputParamValues(String parameterName);
	
    /**
     * Find an output definition from its name / internal reference.
     * 
     * @param name The name (internal reference) of the output.
     * 
     * @return The output definition or <code>null</code> if not found.
     */
    OutputDefinition getOutputDefinition(String name);
    
    /**
     * Obtain the grouping configuration.
     * 
     * @return The grouping configuration or <code>null</code> if grouping is not supported by the function.
     */
    GroupingConfiguration getGroupingConfiguration();
    
    
    /**
     * Information flag indicating if the linked record mechanism is enabled or not.
     * 
     * @return True if enabled, <code>false</code> otherwise.
     */
    boolean isEnableLinkedRecord();
    
    /**
     * Obtain the filter configuration.
     * 
     * @return Filter configuration or <code>null</code> if there are no parameters for filtering.
     */
    FilterConfiguration getFilterConfiguration();
    
    /**
     * Validate the indicator configuration (function usage configuration) for the current analytics table.
     * <p>
     * The indicator component must be bound to the current analytics indicator table to do this validation.
     * </p>
     *
     * @param session Session on the session carrying the context (validation is done with record-level privileges).
     *
     * @throws InvalidFunctionException If the indicator configuration is invalid.
     */
    void validate(Session session) throws InvalidFunctionException;
    
    /**
     * Get the function execution associated to this indicator.
     */
    FunctionExecution getFunctionExecution();
    
    /**
     * Get the grouping field for this indicator.
     */
    SchemaNode getGroupingField();

	/**
	 * Get the indicator id.
	 */
    String getIndicatorId();
    
    /**
     * Get the asset name (before suffix).
     */
    String getAssetName(Locale locale);
    
    /**
     * Get the periodicity of the computation of this indicator
     */
    Periodicity getComputationPeriodicity();

}
