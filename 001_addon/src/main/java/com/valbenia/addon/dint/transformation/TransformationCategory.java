/*
 * Fixed set of transformation categories, each carrying a string code, a user-facing label and a
 * description. parse maps a stored code back to its constant. All five constants use the
 * two-argument constructor, so each description is the same message as its label.
 */
package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;

public enum TransformationCategory
{
	AGGREGATE("[ON] Aggregate", 
			   DintAPIInfoMessages.get_Dint_Transform_Category_Aggregate_Label()),
	CONSTANT("[ON] Constant", 
			  DintAPIInfoMessages.get_Dint_Transform_Category_ConstantValue_Label()),
	CONVERSION("[ON] Conversion",
			    DintAPIInfoMessages.get_Dint_Transform_Category_Conversion_Label()),
	CROSS_REFERENCE("[ON] Cross Reference",
			         DintAPIInfoMessages.get_Dint_Transform_Category_CrossReference_Label()),
	SPLIT("[ON] Split",
		   DintAPIInfoMessages.get_Dint_Transform_Category_Split_Label());

	/**
	 * parse matches against this value, so renaming a code makes parse reject the old string.
	 */
	private final String code;
	private final UserMessage label;
	private final UserMessage description;

	TransformationCategory(String code, UserMessage label)
	{
		this(code, label, label);
	}

	TransformationCategory(String code, 
			               UserMessage label, 
			               UserMessage description)
	{
		this.code = code;
		this.label = label;
		this.description = description;
	}
	
	public String getCode()
	{
		return code;
	}

	public UserMessage getLabel()
	{
		return label;
	}

	public UserMessage getDescription()
	{
		return description;
	}
	
	public boolean isConstant()
	{
		return CONSTANT == this;
	}

	public boolean isConversion()
	{
		return CONVERSION == this;
	}

	public boolean isAggregate()
	{
		return AGGREGATE == this;
	}

	public boolean isSplit()
	{
		return SPLIT == this;
	}

	/**
	 * A code is matched exactly and case-sensitively against each constant in declaration order. A
	 * code rejected by AddonStringUtils.isEmpty, or one matching none, throws
	 * IllegalArgumentException. Example: "[ON] Split" returns SPLIT, while "[ON] split" throws.
	 */
	public static TransformationCategory parse(String code)
	{
		if( ! AddonStringUtils.isEmpty( code ) )
		{
			for(TransformationCategory category : TransformationCategory.values())
			{
				if(code.equals( category.getCode() ))
				{
					return category;
				}
			}
		}
		throw new IllegalArgumentException( "Unsupported transformation category: " + code );
	}
	
}
