/*
 * Describes a non-XSD schema type named "object". Its built-in, no-namespace and OSD checks all
 * answer false, and its label comes from the localized API messages.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.APIInfoMessages;
import com.valbenia.schema.SchemaTypeName;

public final class SchemaTypeName_Object implements SchemaTypeName
{

	public boolean isXSDBuiltInDatatype()
	{
		return false;
	}

	public String getNameWithoutPrefix()
	{
		return "object";
	}

	@Override
	public UserMessage getBuiltInTypeLabel() {
		
		return APIInfoMessages.get_Dataexchange_Api_SchemaType_Object();
	}

	public boolean isNoNamespaceDatatype()
	{
		return false;
	}

	public boolean isOSDDatatype()
	{
		return false;
	}

}
