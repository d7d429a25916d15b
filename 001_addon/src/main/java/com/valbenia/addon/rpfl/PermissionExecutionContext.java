package com.valbenia.addon.rpfl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/**
 * This class is intented to provide the information context where the permission should be executed.
 * 
 * User name and roles following session or adaptations could be used in testing the validity of rules.
 * 
 * This interface should not be implemented by customer.
 */
public interface PermissionExecutionContext
{
	/**
	 * Returns the value of SchemaNode on XPath which is evaluate permission.
	 * 
	 * @return instance of SchemaNode on XPath which is evaluate permission.
	 */
	SchemaNode getSchemaNode();

	/**
	 * Returns an object of Adaptation if the PermissionExecutionContext is in a dataset, a record or as a node of a record.
	 * 
	 * @return an object of Adaptation; or null if not in the datamodel.
	 */
	Adaptation getAdaptation();

	/**
	 * Returns an object of Session.
	 * 
	 * @return an object of Session.
	 */
	Session getSession();
}
