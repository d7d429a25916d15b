package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;

/**
 * Enumerates the various hooks that may be managed by a Business Rule Manager.
 */
public final class Hook
{
	/**
	 * parse matches on this value, so the names of all constants must stay distinct.
	 */
	private final String name;
	private final UserMessage label;

	/**
	 * List of the various hooks.
	 * 
	 */
	public static final Hook BeforeCreate = new Hook("[ON] Before create", APIInfoMessages.get_Rpfl_Enumeration_Event_BeforeCreate());
	/**
	 * List of the various hooks.
	 * 
	 */
	public static final Hook AfterCreate = new Hook("[ON] After create", APIInfoMessages.get_Rpfl_Enumeration_Event_AfterCreate());
	/**
	 * List of the various hooks.
	 * 
	 */
	public static final Hook BeforeUpdate = new Hook("[ON] Before update", APIInfoMessages.get_Rpfl_Enumeration_Event_BeforeUpdate());
	/**
	 * List of the various hooks.
	 * 
	 */
	public static final Hook AfterUpdate = new Hook("[ON] After update", APIInfoMessages.get_Rpfl_Enumeration_Event_AfterUpdate());
	/**
	 * List of the various hooks.
	 * 
	 */
	public static final Hook BeforeDelete = new Hook("[ON] Before delete", APIInfoMessages.get_Rpfl_Enumeration_Event_BeforeDelete());
	/**
	 * List of the various hooks.
	 * 
	 */
	public static final Hook AfterDelete = new Hook("[ON] After delete", APIInfoMessages.get_Rpfl_Enumeration_Event_AfterDelete());
	/**
	 * List of the various hooks.
	 * 
	 */
	public static final Hook OnDemand = new Hook("[ON] On demand", APIInfoMessages.get_Rpfl_Enumeration_Event_OnDemand());
	/**
	 * List of the various hooks.
	 * 
	 */
	public static final Hook OnConstraint = new Hook("[ON] On constraint", APIInfoMessages.get_Rpfl_Enumeration_Event_OnConstraint());

	/**
	 * Returns an instance of the selected hook.
	 * 
	 * @param name -
	 *            an instance of String.
	 * @return an instance of Hook.
	 */
	public static Hook parse(String name)
	{
		// The match is exact and case-sensitive. A null name matches nothing, because equals with
		// null is false.
		if (Hook.BeforeCreate.name.equals(name))
		{
			return Hook.BeforeCreate;
		}
		if (Hook.AfterCreate.name.equals(name))
		{
			return Hook.AfterCreate;
		}
		if (Hook.BeforeUpdate.name.equals(name))
		{
			return Hook.BeforeUpdate;
		}
		if (Hook.AfterUpdate.name.equals(name))
		{
			return Hook.AfterUpdate;
		}
		if (Hook.BeforeDelete.name.equals(name))
		{
			return Hook.BeforeDelete;
		}
		if (Hook.AfterDelete.name.equals(name))
		{
			return Hook.AfterDelete;
		}
		if (Hook.OnDemand.name.equals(name))
		{
			return Hook.OnDemand;
		}
		if (Hook.OnConstraint.name.equals(name))
		{
			return Hook.OnConstraint;
		}
		// An unknown or null name throws; the exception message is the name exactly as given.
		throw new IllegalArgumentException(name);
	}

	/**
	 * The constructor is private, so the constants below are the only instances, and the is...
	 * methods can rely on identity checks.
	 */
	private Hook(String name, UserMessage label)
	{
		super();
		this.name = name;
		this.label = label;
	}

	/**
	 * Returns the programmatic name of this category.
	 * 
	 * @return the programmatic name of this category.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Returns true if and only if the Java trigger "afterCreate()" is being executed.
	 * 
	 * @return true if and only if the Java trigger "afterCreate()" is being executed.
	 */
	public boolean isAfterCreate()
	{
		// Identity is enough here because no other Hook instances can exist.
		return this == Hook.AfterCreate;
	}

	/**
	 * Returns true if and only if the Java trigger "afterDelete()" is being executed.
	 * 
	 * @return true if and only if the Java trigger "afterDelete()" is being executed.
	 */
	public boolean isAfterDelete()
	{
		return this == Hook.AfterDelete;
	}

	/**
	 * Returns true if and only if the Java trigger "afterUpdate()" is being executed.
	 * 
	 * @return true if and only if the Java trigger "afterUpdate()" is being executed.
	 */
	public boolean isAfterUpdate()
	{
		return this == Hook.AfterUpdate;
	}

	/**
	 * Returns true if and only if the Java trigger "beforeCreate()" is being executed.
	 * 
	 * @return true if and only if the Java trigger "beforeCreate()" is being executed.
	 */
	public boolean isBeforeCreate()
	{
		return this == Hook.BeforeCreate;
	}

	/**
	 * Returns true if and only if the Java trigger "beforeDelete()" is being executed.
	 * 
	 * @return true if and only if the Java trigger "beforeDelete()" is being executed.
	 */
	public boolean isBeforeDelete()
	{
		return this == Hook.BeforeDelete;
	}

	/**
	 * Returns true if and only if the Java trigger "beforeUpdate()" is being executed.
	 * 
	 * @return true if and only if the Java trigger "beforeUpdate()" is being executed.
	 */
	public boolean isBeforeUpdate()
	{
		return this == Hook.BeforeUpdate;
	}

	/**
	 * Returns true if and only if the rule is executed on demand.
	 * 
	 * @return true if and only if the rule is executed on demand.
	 */
	public boolean isOnDemand()
	{
		return this == Hook.OnDemand;
	}

	/**
	 * Returns true if and only if the rule is executed on constraint.
	 * 
	 * @return true if and only if the rule is executed on constraint.
	 */
	public boolean isOnConstraint()
	{
		return this == Hook.OnConstraint;
	}

	/**
	 * Returns a message describing this hook.
	 * 
	 * @return a message describing this hook.
	 */
	public UserMessage getLabel()
	{
		return this.label;
	}
}
