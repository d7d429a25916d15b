package com.valbenia.addon.gram;

import com.valbenia.addon.AddonActivation;
import com.valbenia.instance.Repository;

public final class GramActivation
{
  /** Ascertain whether the Gram add-on is activated in the given EBX repository.
   *
   * @param repository is the EBX {@code Repository} in which the add-on activation is ascertained.
   *
   * @return {@code true} if the Gram add-on is enabled.
   */
  public static boolean isAddonActivated(Repository repository)
  {
    // This add-on name must stay equal to the module name in GramAPIConstants.CONFIGURATION. The
    // result is for the given repository only.
    AddonActivation addonActivation = AddonActivation.getActivation("ebx-addon-gram", repository);
    return addonActivation.isEnabled();
  }

}
