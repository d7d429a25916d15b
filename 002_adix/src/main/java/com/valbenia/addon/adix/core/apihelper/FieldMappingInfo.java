/*
 * The node and the mapped field are fixed at construction, while the additional fields and the
 * ignored flag are filled in afterwards by the caller; nothing here validates them.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.dataexchange.common.Node;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One field mapping of an import preference, kept to check the preference against the imported
 * file: the EBX node, the non-EBX field mapped to it, the non-EBX additional fields, and whether
 * the mapping is ignored.
 */
public final class FieldMappingInfo
{
  private final Node node;

  private final DEXFieldBean nonEBXFieldBean;

  /**
   * Keeps insertion order and drops duplicates by DEXFieldBean's equals.
   */
  private final Set<DEXFieldBean> nonEBXAdditionalFields = new LinkedHashSet<DEXFieldBean>();

  /**
   * False until setIgnored is called.
   */
  private boolean ignored;

  public FieldMappingInfo(final Node node, final DEXFieldBean nonEBXFieldBean)
  {
    this.node = node;
    this.nonEBXFieldBean = nonEBXFieldBean;
  }

  public Node getNode()
  {
    return node;
  }

  public DEXFieldBean getNonEBXFieldBean()
  {
    return nonEBXFieldBean;
  }

  /**
   * Returns the live set, so callers can change it directly as well as through
   * addNonEBXAdditionalField.
   */
  public Set<DEXFieldBean> getNonEBXAdditionalFields()
  {
    return nonEBXAdditionalFields;
  }

  public void addNonEBXAdditionalField(final DEXFieldBean nonEBXAdditionalField)
  {
    this.nonEBXAdditionalFields.add(nonEBXAdditionalField);
  }

  public boolean isIgnored()
  {
    return ignored;
  }

  public void setIgnored(final boolean ignored)
  {
    this.ignored = ignored;
  }
}
