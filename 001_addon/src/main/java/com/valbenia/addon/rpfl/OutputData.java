/*
 * Declares four predefined rule output parameters, each a name, a schema type and a description
 * stored by ParameterDefinition.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

/**
 * Enumerates the output parameters of a rule.
 */
public final class OutputData extends ParameterDefinition
{
	public static final OutputData BOOLEAN = new OutputData("Result", SchemaTypeName.XS_BOOLEAN,
			APIInfoMessages.get_Rpfl_Api_DefaultDescription_BusinessRuleResult());
	/**
	 * Shares the name "Result" and the XS_BOOLEAN type with BOOLEAN and differs only in its
	 * description, so the name alone does not tell these two outputs apart.
	 */
	public static final OutputData SIMPLE_EXPRESSION_RESULT = new OutputData("Result", SchemaTypeName.XS_BOOLEAN,
			APIInfoMessages.get_Rpfl_Api_DefaultDescription_SimpleExpressionResult());
	public static final OutputData ACCESS_PERMISSION = new OutputData("Access permission", new SchemaTypeName_AccessPermission(),
			APIInfoMessages.get_Rpfl_Api_SchemaType_AccessPermission_Description());
	public static final OutputData ACTION_PERMISSION = new OutputData("Action permission", new SchemaTypeName_ActionPermission(),
			APIInfoMessages.get_Rpfl_Api_SchemaType_ActionPermission_Description());

	/**
	 * The constructor is public, so outputs other than the four constants can also be created.
	 */
	public OutputData(String name, SchemaTypeName type, UserMessage description)
	{
		super(name, type, description);
	}
}
