package com.valbenia.addon.gram;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;

/**
 * Constants useful for client applications for invoking the GRAM software.
 */
public final class GramAPIConstants
{
  /**
   * constant for hiding the bottom bar.
   */
  public final static String HIDE_BOTTOM_BAR = "hideBottomBar";
  /**
   * constant for the service GraphicViewService
   */
  public final static String GRAPH_VIEW_SERVICE = "GraphicViewService";
  /**
   * constant for hiding the title in the graphic view
   */
  public static final String HIDE_TITLE = "hideTitle";
  /**
   * constant for the value indicating the selection of all tables
   */
  public static final String ALL_TABLE = "Gram_AllTable";
  /**
   * Key string; the code that reads it must use exactly the same text, since nothing here links
   * the two.
   */
  public static final String GRAM_PREDICATE = "gramPredicate";
  public static final String CUSTOMIZATION_GRAPH = "customization_graph";
  /**
   * Constants related to the Gram configuration dataspace & data
   */
  public static final class CONFIGURATION
  {
    /**
     * The schema is resolved inside the module named by the second argument, the same name
     * GramActivation passes for the add-on.
     */
    public static final SchemaLocation SCHEMA_LOCATION = SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/ebx-addon-gram-configuration.xsd", "ebx-addon-gram");
    /**
     * The dataspace and dataset below share one name but are separate references; renaming one
     * leaves the other unchanged.
     */
    public static final HomeKey DATASPACE = HomeKey.forBranchName("ebx-addon-gram-configuration");
    public static final AdaptationReference DATASET = AdaptationReference.forPersistentName("ebx-addon-gram-configuration");
  }

}
