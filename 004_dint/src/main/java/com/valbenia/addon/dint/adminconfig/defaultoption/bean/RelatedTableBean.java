/*
 * Holds whether related tables are exported and to which level; active is a Boolean left null
 * until set, while level defaults to 0.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

/**
 * A default of an export of related tables: whether it is on, and down to which level.
 */
public class RelatedTableBean
{
	private Boolean active;
	private int level;

	public RelatedTableBean()
	{
	}

	public Boolean getActive()
	{
		return this.active;
	}

	public void setActive(Boolean active)
	{
		this.active = active;
	}

	public int getLevel()
	{
		return this.level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}
}
