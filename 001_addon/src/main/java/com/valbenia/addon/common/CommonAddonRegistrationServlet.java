/*
 * Abstract registration servlet base. It reports a fixed product version and build, and it allows
 * deployment only when the library build check passes, logging a kernel error otherwise.
 */
package com.valbenia.addon.common;

import com.valbenia.addon.AddonRegistrationServlet;
import com.valbenia.service.LoggingCategory;

public abstract class CommonAddonRegistrationServlet extends AddonRegistrationServlet {

  @Override
  public String getProductVersion() {
    return "5.8.1";
  }

  @Override
  public String getProductBuild() {
    return "EBX5";
  }

  @Override
  public boolean performDeploymentCheck() {
    boolean result;
    // Passes a literal build number to CommonVersionChecker, which tests it for exact equality
    // with its own constant.
    if (CommonVersionChecker.check("0014:0001")) {
      result = true;
    } else {
      result = false;
      LoggingCategory.getKernel()
          .error("Incompatible version of library deployed, 0014:0001 expected but "
              + CommonVersionChecker.getExpectedBuildNumber()
              + " was found.");
    }
    return result;

  }

}
