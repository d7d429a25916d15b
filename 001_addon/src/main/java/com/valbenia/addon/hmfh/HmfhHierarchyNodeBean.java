/*
 * Identifies a hierarchy node by its name alone, so equal names mean equal beans in sets and maps.
 */
package com.valbenia.addon.hmfh;

/**
 * A node of a dimension hierarchy, named by its member. Two beans with the same name are the same
 * node, so a dimension's set of starting nodes holds each member once.
 */
public final class HmfhHierarchyNodeBean
{
  private final String name;

  public HmfhHierarchyNodeBean(final String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return this.name;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof HmfhHierarchyNodeBean))
    {
      return false;
    }
    final HmfhHierarchyNodeBean other = (HmfhHierarchyNodeBean) obj;
    // Two nodes whose names are both null are equal.
    return this.name == null ? other.name == null : this.name.equals(other.name);
  }

  @Override
  public int hashCode()
  {
    // Kept consistent with equals: a null name hashes to 0.
    return this.name == null ? 0 : this.name.hashCode();
  }
}
