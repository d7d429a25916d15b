/*
 * Integer codes stored as cluster identifiers, and the keys of the add-on's user-interface
 * services. The class has no instances and only groups these constants.
 */
package com.valbenia.addon.daqa;

import com.valbenia.service.ServiceKey;

@SuppressWarnings("javadoc")
public final class MatchingConstants
{

  /**
   * A private constructor prevents instantiation.
   */
  private MatchingConstants() {};

  public static final class ClusterId
  {

    /**
     * Codes 0 to 4 mark special record states: unmatched, single golden, to be matched, definitive
     * golden and suspicious.
     */
    public static final Integer UNMATCHED = Integer.valueOf(0);
    public static final Integer SINGLE_GOLDEN = Integer.valueOf(1);
    public static final Integer TO_BE_MATCHED = Integer.valueOf(2);
    public static final Integer DEFINITIVE_GOLDEN = Integer.valueOf(3);
    public static final Integer SUSPICIOUS = Integer.valueOf(4);

    /**
     * 10 is the initial cluster value, which leaves room above the special state codes 0 to 4.
     */
    public static final Integer INITIAL_CLUSTER = Integer.valueOf(10);
  }

  public static final class ServiceKeys
  {
    /**
     * Full stewardship uses this dispatcher service name. The other keys below pass their service
     * names inline under the same module.
     */
    private static final String SERVICE_NAME = "UIServiceDispatcher";

    public static final ServiceKey FULL_STEWARDSHIP = ServiceKey.forModuleServiceName("ebx-addon-daqa", SERVICE_NAME);
    public static final ServiceKey LIGHT_STEWARDSHIP = ServiceKey.forModuleServiceName("ebx-addon-daqa", "LightView");
    public static final ServiceKey SIMPLE_MATCHING = ServiceKey.forModuleServiceName("ebx-addon-daqa", "MatchTableApprobation");
    public static final ServiceKey MERGE_VIEW = ServiceKey.forModuleServiceName("ebx-addon-daqa", "MergeView");
    public static final ServiceKey SAVE_NEW_GOLDEN_CREATION = ServiceKey.forModuleServiceName("ebx-addon-daqa", "SaveNewGoldenCreation");
  }
}
