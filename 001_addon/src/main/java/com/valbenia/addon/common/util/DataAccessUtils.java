package com.valbenia.addon.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageLocalized;
import com.valbenia.addon.common.i18n.ErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Utilities methods for Data Access
 * <p>For instance, record deletion, request formatting, etc.</p>
 */
public final class DataAccessUtils {

	/*
	 * Singleton
	 */
	private static final DataAccessUtils INSTANCE = new DataAccessUtils();

	/**
	 * The class holds no state, so this one shared instance serves every caller.
	 */
	public static DataAccessUtils getInstance() {
		return INSTANCE;
	}

	private DataAccessUtils() {
		//
	}

    /**
     * Get Linked records
     * @param node the schema node
     * @param record the record
     * @return A list of linked records, empty if there is no table reference on node
     */
    public List<Adaptation> getLinkedRecords(SchemaNode node, Adaptation record){
		ValueContext vContext = record.createValueContext();
		return getLinkedRecords(node, vContext);
	}

    /**
     * Get Linked records
     * @param node the schema node
     * @param vContext the value context
     * @return A list of linked records, empty if there is no table reference on node
     */
    public List<Adaptation> getLinkedRecords(SchemaNode node, ValueContext vContext){
    	// The returned list is new and mutable. It is empty when the node has no table-reference
    	// facet.
    	List<Adaptation> linkedRecords = new ArrayList<Adaptation>();
    	SchemaFacetTableRef facetOnTableReference = node.getFacetOnTableReference();
		if(facetOnTableReference == null){
			return linkedRecords;
		}
		// Records are indexed by formatted primary key, so the result follows the order of the key
		// values stored on the node.
		List<Adaptation> ebxLinkedRecords = facetOnTableReference.getLinkedRecords(vContext);
    	Map<String, Adaptation> mapLinkedRecords = new HashMap<String, Adaptation>();
		for(Adaptation linkedRecord : ebxLinkedRecords){
			mapLinkedRecords.put(linkedRecord.getOccurrencePrimaryKey().format(), linkedRecord);
		}
	    // The node value is cast to a list of strings, so this method only suits multi-valued
	    // references. Order and duplicates of the stored values are kept. A stored value with no
	    // matching linked record adds null to the result.
	    for(String fkValue : (List<String>)vContext.getValue(node)){
	    	linkedRecords.add( mapLinkedRecords.get(fkValue));
	    }
    	return linkedRecords;
    }
	
    /**
     * Delete all the records (and sub-table records) of the specified table
     * @param table the table
     * @param pContext the procedure context to use for performing deletion
     * @return the number or records deleted
     * @throws ConstraintViolationException the ebx constraint violation exception
     * @throws OperationException the ebx operation exception
     */
    public int deleteAll(AdaptationTable table, ProcedureContext pContext) throws ConstraintViolationException, OperationException {
        // The request result created here is closed by the delegate.
        return deleteAll(table.createRequest().execute(), pContext);
    }
    
    /**
     * Delete all the records (and sub-table records) of the specified table
     * @param table the table
     * @param pContext the procedure context to use for performing deletion
     * @param loggingCategory the loggingCategory to record exceptions
     * @return the number or records deleted
     */
    public int deleteAll(AdaptationTable table, ProcedureContext pContext, LoggingCategory loggingCategory) {
        // Same as above, except that OperationException is logged rather than thrown.
        return deleteAll(table.createRequest().execute(), pContext, loggingCategory);
    }
    
    /**
     * Delete all the records of a request result (and sub-table records)
     * The request result is always closed.
     * @param requestResult the request result
     * @param pContext the procedure context to use for performing deletion
     * @return the number or records deleted
     * @throws ConstraintViolationException the ebx constraint violation exception
     * @throws OperationException the ebx operation exception
     */
	public int deleteAll(RequestResult requestResult, ProcedureContext pContext) throws ConstraintViolationException, OperationException {
    	// The first OperationException stops the loop and propagates. Records deleted before it
    	// are not undone here. The count only includes completed deletions, and the result is
    	// closed in every case.
    	int count = 0;
        try {
            Adaptation record;
            while( (record = requestResult.nextAdaptation()) != null) {
                delete(record, pContext);
            	count++;
            }
        } finally {
            requestResult.close();
        }
        return count;
    }
	
    /**
     * Delete all the records (and sub-table records) of the specified table
     * @param requestResult the request result
     * @param pContext the procedure context to use for performing deletion
     * @param loggingCategory the loggingCategory to record exceptions
     * @return the number or records deleted
     */
    public int deleteAll(RequestResult requestResult, ProcedureContext pContext, LoggingCategory loggingCategory) {
    	int count = 0;
    	try {
	        Adaptation record;
	        while( (record = requestResult.nextAdaptation()) != null) {
            	// Each record is deleted on its own. An OperationException is logged at debug
            	// level and the loop moves on, so failed records are left out of the count. Any
            	// other exception still ends the loop.
            	try {
            		delete(record, pContext);
            		count++;
            	} catch (OperationException ex) {
                    loggingCategory.debug(ErrorMessages.get_Common_ProblemOccurred(ex));
                }
	        }
    	} finally {
            requestResult.close();
        }
        return count;
    }
	
    /**
     * Delete a record or occlude if it is a sub-table record
     * @param record the record to delete
     * @param pContext the procedure context to use for performing deletion
     * @throws OperationException the ebx exception operation 
     */
	public void delete(Adaptation record, ProcedureContext pContext) throws OperationException {
        // Root occurrences are deleted by name with the flag set to true. Any other definition
        // mode is occulted instead of deleted.
        if (record.getOccurrenceDefinitionMode().isRoot()) {
            pContext.doDelete(record.getAdaptationName(), true);
        } else {
            // Delete sub-element
            pContext.doOccult(record);
        }
	}
		
	/**
	 * Get only one adaptation.
	 * The request result is always closed.
	 * @param requestResult the request result
     * @return the adaptation or null if the request result is null or empty
     */
	public Adaptation getAdaptation(RequestResult requestResult) {
		if(requestResult == null){
			return null;
		}
		// Only the first record is read. Any further records are dropped when the result is
		// closed.
		try {
			return requestResult.nextAdaptation();
		} finally {
			requestResult.close();
		}
	}

    /**
     * Get a list of record matching the given request
     * @param table the table
     * @param request the request
     * @return a list of adaptations
     */
	public List<Adaptation> getAdaptations(AdaptationTable table, String request) {
    	// The request string is used as given; formatRequest builds one with encoded values. The
    	// result is closed by the delegate.
    	RequestResult requestResult = table.createRequestResult(request);
    	return getAdaptations(requestResult);        
     }
	
    /**
     * Get a list of record from a request result 
     * The request result is always closed.
     * @param requestResult the request result
     * @return a list of adaptations
     */
	public List<Adaptation> getAdaptations(RequestResult requestResult) {
    	List<Adaptation> adaptations = new ArrayList<Adaptation>();
       	// A null request result gives an empty list, not null.
       	if(requestResult != null) {
            try {
            	Adaptation adaptation;
                while( (adaptation = requestResult.nextAdaptation()) != null) {
                	adaptations.add(adaptation);
            	}
             } finally {
                 // Important! Always close the request result
                 requestResult.close();
             }
        }
        return adaptations;
    }

    /**
     * Get the formated primary-keys and close the request result.
     * The request result is always closed.
     * @param requestResult the request result
     * @return a list of formated primary keys
     */
	public List<String> getFormatedPrimaryKeys(RequestResult requestResult) {
		List<String> result = new ArrayList<String>();
        try {
        	Adaptation record;
            while( (record = requestResult.nextAdaptation()) != null) {
            	result.add(record.getOccurrencePrimaryKey().format());
            }
        } finally {
            requestResult.close();
        }
        return result;
    }
	
    /**
     * Get the primary-keys and close the request result.
     * The request result is always closed.
     * @param requestResult the request result
     * @return a list of primary keys
     */
	public List<PrimaryKey> getPrimaryKeys(RequestResult requestResult) {
		List<PrimaryKey> result = new ArrayList<PrimaryKey>();
        try {
        	Adaptation record;
            while( (record = requestResult.nextAdaptation()) != null) {
            	result.add(record.getOccurrencePrimaryKey());
            }
        } finally {
            requestResult.close();
        }
        return result;
    }
	
    /**
     * Check if a table has more than one record
     * <p>The request result is always closed.</p>
     * @param table the table to check
     * @return true if the table has more than one record.
     * @see {@link #hasMoreThanOneRecords(RequestResult)}
     */
	public boolean hasMoreThanOneRecords(AdaptationTable table) {
		if(table == null){
			return false;
		}
		return hasMoreThanOneRecords(table.createRequest().execute());
	}

    /**
     * Check if a request result has more than one record
     * <p>The request result is always closed.</p>
     * @param requestResult the request result
     * @return true if the request result has more than one record.
     * @see {@link #hasMoreThanOneRecords(AdaptationTable)}
     */
	public boolean hasMoreThanOneRecords(RequestResult requestResult) {
		if(requestResult == null){
			return false;
		}
		// At most two records are read. Each nextAdaptation call advances the cursor, so the
		// second call tells whether a second record exists.
		try {
			if(requestResult.nextAdaptation() == null){
				return false;
			} else if(requestResult.nextAdaptation() == null){
				return false;
			} else {
				return true;
			}
		} finally {
			requestResult.close();
		}
	}
	
	/**
	 * Check if a table is empty
	 * <p>The request result is always closed.</p>
	 * @param table the table to check
	 * @return true if table is empty.
	 * @see {@link #isEmpty(RequestResult)}
	 */
	public boolean isEmpty(AdaptationTable table) {
		// A null table counts as empty. Only the first record is fetched before closing.
		if(table == null){
			return true;
		}
		RequestResult requestResult = table.createRequest().execute();
		try {
			return requestResult.nextAdaptation() == null;
		} finally {
			requestResult.close();
		}
	}
	
	/**
	 * Check if a request result is empty
	 * <p>The request result is always closed.</p>
	 * @param requestResult the request result
	 * @return true if request result is empty.
	 * @see {@link #isEmpty(AdaptationTable)}
	 */
	public boolean isEmpty(RequestResult requestResult) {
		// A null result counts as empty. A non-null result is closed here, so the caller must not
		// reuse it.
		if(requestResult == null){
			return true;
		}
		try {
			return requestResult.nextAdaptation() == null;
		} finally {
			requestResult.close();
		}
	}
	
	/**
	 * Formats a request with the given parameters.
	 * <p>Non-empty parameters are encoded as literal strings, delimiters included.</p>
	 * 
	 * Example:
	 * <pre>
	 * String request = "./USstate/State[@Value={0} and Longitude={1}]";
	 * String formattedRequest = formatRequest(request, "California", "-118.4150");
	 * System.out.println(formattedRequest);
	 * =>
	 * ./USstate/State[@Value='California' and Longitude='-118.4150']
	 * </pre>
	 * 
	 * 
	 * <p>@see MessageFormat.</p>
	 * 
	 * @param request the request pattern
	 * @param rawParams the parameters
	 * @return formatted request
	 */
	public String formatRequest(String request, String...rawParams){
		// Parameters accepted by AddonStringUtils.isEmpty are passed through unquoted. All others
		// are wrapped in literal delimiters, e.g. "California" becomes 'California'.
		String[] params = new String[rawParams.length];
		for(int i = 0; i < rawParams.length; i++){
			String param = rawParams[i];
			params[i] = AddonStringUtils.isEmpty(param) ? param : XPathExpressionHelper.encodeLiteralStringWithDelimiters(param); 
		}
		// MessageFormat treats single quotes in the pattern as quoting, so a literal apostrophe in
		// the request must be written as two. A placeholder with no matching parameter is output
		// as {n} unchanged.
		MessageFormat format = new MessageFormat(request);
		return format.format(params);
	}

    /**
     * Utility method. Allows label and name to be retrieved. If label is not defined, name is retrieved
     * @param adaptation the adaptation
     * @return the localized message
     */
	public UserMessage getLabelOrName(Adaptation adaptation) {
		// One entry is set per locale declared by the schema. No other locale gets a message here.
		UserMessageLocalized usmLocalized = new UserMessageLocalized();
		usmLocalized.setSeverity(Severity.INFO);
		for (Locale lo : adaptation.getSchemaNode().getSchemaLocales()) {
			usmLocalized.setMessage(lo, adaptation.getLabelOrName(lo));
        }
		return usmLocalized;
    }

    /**
     * Utility method. Allows description to be retrieved.
     * @param adaptation the adaptation
     * @return the localized message
     */
	public UserMessage getDescription(Adaptation adaptation) {
		UserMessageLocalized usmLocalized = new UserMessageLocalized();
		usmLocalized.setSeverity(Severity.INFO);
		for (Locale lo : adaptation.getSchemaNode().getSchemaLocales()) {
			usmLocalized.setMessage(lo, adaptation.getDescription(lo));
        }
		return usmLocalized;
    }
	
    /**
     * Utility method. Allows to retrieve the label of the schema node.
     * @param schemaNode the schema node
     * @return the localized message
     */
	public UserMessage getLabel(SchemaNode schemaNode) {
		UserMessageLocalized usmLocalized = new UserMessageLocalized();
		usmLocalized.setSeverity(Severity.INFO);
		for (Locale lo : schemaNode.getSchemaLocales()) {
			usmLocalized.setMessage(lo, schemaNode.getLabel(lo));
        }
		return usmLocalized;
    }
	
    /**
     * Utility method. Allows to retrieve the description of the schema node.
     * @param schemaNode the schema node
     * @return the localized message
     */
	public UserMessage getDescription(SchemaNode schemaNode) {
		UserMessageLocalized usmLocalized = new UserMessageLocalized();
		usmLocalized.setSeverity(Severity.INFO);
		for (Locale lo : schemaNode.getSchemaLocales()) {
			usmLocalized.setMessage(lo, schemaNode.getDescription(lo));
        }
		return usmLocalized;
    }
	
    /**
     * Utility method. Allows to count records.
     * @param table the table
     * @param request the request (optional)
     * @return the number of records corresponding to the request
     */
	public int countRecords(AdaptationTable table, String request) {
		// An empty request counts the whole table; otherwise the request acts as a filter. The
		// size is read before the result is closed.
		RequestResult requestResult = null;
		if(AddonStringUtils.isEmpty(request)) {
			requestResult = table.createRequest().execute();
		} else {
			requestResult = table.createRequestResult(request);
		}
		try {
        	return requestResult.getSize();
        } finally {
        	requestResult.close();
        }
    }
}
