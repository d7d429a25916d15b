package com.valbenia.addon.dml;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

/**
 * Define constants.
 * 
 *
 */
public final class DataModelConstant
{

  /** Dataset of OOTB data model. */
  public static final AdaptationReference DATASET = AdaptationReference
    .forPersistentName("ebx-addon-adix-datamodeler");

  /** Dataspace of OOTB data model. */
  public static final BranchKey DATASPACE = HomeKey.forBranchName("ebx-addon-adix-datamodeler");

  /** Slash operator. */
  public static final String SLASH = Path.ROOT.format();

  /** Empty string. */
  public static final String BLANK = "";


}
