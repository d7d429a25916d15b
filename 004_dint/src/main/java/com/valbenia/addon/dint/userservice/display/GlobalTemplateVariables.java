/*
 * Carries the labels, element ids, URLs, template id and mapping JSON needed by page scripts, and
 * serialises them into one JavaScript statement. toJSString turns a populated instance into JSON
 * with JSON-B, which reads the getter/setter pairs below, so each property name becomes a JSON
 * key.
 */
package com.valbenia.addon.dint.userservice.display;

import com.valbenia.addon.dint.common.DintLogger;

import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;

public final class GlobalTemplateVariables
{
 /**
  * The %s receives the JSON object, giving for example: var DINT_GLOBAL_TEMPLATE_VARS =
  * {"yesButtonLabel":"Yes"};
  */
 private static final String VAR_DECLARATION = "var DINT_GLOBAL_TEMPLATE_VARS = %s;";

 public static String toJSString(GlobalTemplateVariables _globalVariables)
 {
  // try-with-resources closes the Jsonb instance after each call, so no instance is kept between
  // calls.
  try(Jsonb jsonb = JsonbBuilder.create())
  {
   // With default JSON-B settings, properties left null are omitted from the output rather than
   // written as null.
   return String.format(VAR_DECLARATION, jsonb.toJson(_globalVariables));
  }
  catch(Exception _ex)
  {
   // Any failure is logged with its stack trace and rethrown as an unchecked
   // IllegalStateException, so callers get no partial string.
   DintLogger.getLoggingCategory().error(_ex.getMessage(), _ex);
   throw new IllegalStateException("An error occurred when deserializing the global mapping variables"); 
  }
 }
 
 private String yesActionButtonId;
 private String noActionButtonId;
 private String confirmQuestion;
 private String yesButtonLabel;
 private String noButtonLabel;
 private String closeButtonTooltip;
 private String templateServiceUri;
 private String dintUpdateurl;
 private String dintSaveurl;
 private String userTemplateUuid;
 /**
  * Already-serialised mapping JSON; it is embedded as a JSON string value, not as a nested object.
  */
 private String jsonMapping;
 
 public String getYesActionButtonId()
 {
  return yesActionButtonId;
 }
 public void setYesActionButtonId(String _yesActionButtonId)
 {
  this.yesActionButtonId = _yesActionButtonId;
 }

 public String getNoActionButtonId()
 {
  return noActionButtonId;
 }
 public void setNoActionButtonId(String _noActionButtonId)
 {
  this.noActionButtonId = _noActionButtonId;
 }
 public String getConfirmQuestion()
 {
  return confirmQuestion;
 }
 public void setConfirmQuestion(String _confirmQuestion)
 {
  this.confirmQuestion = _confirmQuestion;
 }
 public String getYesButtonLabel()
 {
  return yesButtonLabel;
 }
 public void setYesButtonLabel(String _yesButtonLabel)
 {
  this.yesButtonLabel = _yesButtonLabel;
 }
 public String getNoButtonLabel()
 {
  return noButtonLabel;
 }
 public void setNoButtonLabel(String _noButtonLabel)
 {
  this.noButtonLabel = _noButtonLabel;
 }
 public String getCloseButtonTooltip()
 {
  return closeButtonTooltip;
 }
 public void setCloseButtonTooltip(String _closeButtonTooltip)
 {
  this.closeButtonTooltip = _closeButtonTooltip;
 }
 public String getTemplateServiceUri()
 {
  return templateServiceUri;
 }
 public void setTemplateServiceUri(String _templateServiceUri)
 {
  this.templateServiceUri = _templateServiceUri;
 }
 public String getDintUpdateurl()
 {
  return dintUpdateurl;
 }
 public void setDintUpdateurl(String _dintUpdateurl)
 {
  this.dintUpdateurl = _dintUpdateurl;
 }
 public String getUserTemplateUuid()
 {
  return userTemplateUuid;
 }
 public void setUserTemplateUuid(String _userTemplateUuid)
 {
  this.userTemplateUuid = _userTemplateUuid;
 }
 public String getDintSaveurl()
 {
  return dintSaveurl;
 }
 public void setDintSaveurl(String dintSaveurl)
 {
  this.dintSaveurl = dintSaveurl;
 }
 public String getJsonMapping()
 {
  return jsonMapping;
 }
 public void setJsonMapping(String _jsonMapping)
 {
  this.jsonMapping = _jsonMapping;
 }
}
