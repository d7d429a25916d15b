/*
 * Builds error-severity user messages whose keys are looked up under one resource bundle base
 * name; each getter packs its arguments into a parameter array for the message text.
 */
package com.valbenia.addon.common;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class ErrorMessages
{
  public static final String BASE_NAME = "com.valbenia.addon.common.ErrorMessages";

  public static final String PCommon_ProblemOccurred = "common.problemOccurred";
  public static UserMessageRef get_Common_ProblemOccurred(Object arg0) { final Object[] params = new Object[1];params[0]=arg0;return new UserMessageRefXML(Severity.ERROR, PCommon_ProblemOccurred, BASE_NAME, params); }
}
