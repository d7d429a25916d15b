/*
 * Lists the built-in computation periodicities, each with a fixed identifier, a code and a
 * localized label. parse turns a stored identifier back into a constant by searching values() in
 * order and returns NONE when nothing matches. A null identifier also gives NONE, because equals
 * is called on the constant's own id.
 */
package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.i18n.DpraAPIInfoMessages;

public enum ComputationPeriodicity implements ReferenceBean
{
  NONE("184b4b84-d4fd-4496-b37b-ea20abbeaac9",
      "[built-in] None",
      DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_None_Label()),
  DAILY("c0c3e619-a371-4a42-9658-2de4ef3d798f",
        "[built-in] Daily",
        DpraAPIInfoMessages.get_Dpra_Referencedata_Periodicity_Daily_Label());
  
  private final String id;
  private final String code;
  private final UserMessage label;

  ComputationPeriodicity(String id,
                         String code,
                         UserMessage label){
    this.id = id;
    this.code = code;
    this.label = label;
  }

  public String getId()
  {
    return this.id;
  }
  
  @Override
  public String getCode()
  {
    return this.code;
  }

  @Override
  public UserMessage getLabel()
  {
    return this.label;
  }
  
  public static ComputationPeriodicity parse(String id)
  {
    for (ComputationPeriodicity sm: ComputationPeriodicity.values())
    {
      if (sm.getId().equals(id))
      {
        return sm;
      }
    }
    return NONE;
  }
}
