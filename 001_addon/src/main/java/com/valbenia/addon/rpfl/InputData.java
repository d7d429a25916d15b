/*
 * Declares four predefined rule input parameters, each a name, a schema type and a description
 * passed to ParameterDefinition.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

/**
 * Enumerates the input parameters accepted by a rule.
 */
public final class InputData extends ParameterDefinition
{
	public static final InputData RECORD = new InputData("Record", new SchemaTypeName_Record(),
			APIInfoMessages.get_Rpfl_Api_SchemaType_Record_Description());
	public static final InputData DATASET_OR_RECORD = new InputData("Data set or record", new SchemaTypeName_DatasetOrRecord(),
			APIInfoMessages.get_Rpfl_Api_SchemaType_DatasetOrRecord_Description());
	public static final InputData SESSION = new InputData("Session", new SchemaTypeName_Session(),
			APIInfoMessages.get_Rpfl_Api_SchemaType_Session_Description());
	public static final InputData NODE = new InputData("Node", new SchemaTypeName_Node(),
			APIInfoMessages.get_Rpfl_Api_SchemaType_SchemaNode_Description());

	/**
	 * The constructor is public, so callers can define inputs beyond the four constants declared
	 * here.
	 */
	public InputData(String name, SchemaTypeName type, UserMessage description)
	{
		super(name, type, description);
	}
}
