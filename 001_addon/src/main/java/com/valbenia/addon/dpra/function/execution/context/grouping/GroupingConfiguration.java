/*
 * Mutable bean holding a grouping field, a maximum group count and a GroupPriority, each read and
 * written through a plain getter and setter. No setter checks its input, so until set the count
 * stays 0 and the other two fields stay null.
 */
package com.valbenia.addon.dpra.function.execution.context.grouping;

import com.valbenia.addon.dpra.GroupPriority;
import com.valbenia.schema.SchemaNode;

/**
 * Represents the configuration of a grouping.
 *
 */
public final class GroupingConfiguration
{

  private SchemaNode groupingField;
  private int maximumNumberOfGroup;
  private GroupPriority groupPriority;

  public SchemaNode getGroupingField()
  {
    return groupingField;
  }
  
  public void setGroupingField(SchemaNode groupingField) {
    this.groupingField = groupingField;
  }
  
  public int getMaximumNumberOfGroup()
  {
    return maximumNumberOfGroup;
  }
  
  public void setMaximumNumberOfGroup(int maximumNumberOfGroup) {
    this.maximumNumberOfGroup = maximumNumberOfGroup;
  }
  
  public GroupPriority getGroupPriority()
  {
    return groupPriority;
  }

  public void setGroupPriority(GroupPriority groupPriority) {
    this.groupPriority = groupPriority;
  }
}
