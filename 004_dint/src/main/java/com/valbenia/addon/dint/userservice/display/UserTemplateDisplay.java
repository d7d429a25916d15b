/*
 * Renders user template selection on a service form: an editable combo box listing templates, or a
 * read-only field for one chosen template. writeJS adds a hidden input and the script resource,
 * and isLoadUserTemplateClick later reads that hidden input from the submitted request to detect a
 * load request. The template list is copied at construction and shared by the editable and
 * read-only renderings.
 */
package com.valbenia.addon.dint.userservice.display;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.widgets.ReadOnlyInputWidget;
import com.valbenia.addon.dint.userservice.common.widgets.ReadOnlyInputWidgetFactory;
import com.valbenia.schema.Path;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.ArrayList;
import java.util.List;

public final class UserTemplateDisplay
{
 /**
  * The combo box's change action calls this JavaScript function by name, so it must match a
  * function loaded on the page.
  */
 public static final String LOAD_USER_TEMPLATE_FUNCTION_NAME = "clickLoadUserTemplate";
 public static final String LOAD_USER_TEMPLATE_BUTTON_ID    = "DINT_LOAD_USER_TEMPLATE_BUTTON_ID"; 

 public static final String HIDDEN_INPUT_LOAD_USER_TEMPLATE_ID = "DINT_HIDDEN_INPUT_LOAD_USER_TEMPLATE_ID";
 /**
  * Marker value compared against the posted hidden input to recognise a template load.
  */
 public static final String HIDDEN_INPUT_LOAD_USER_TEMPLATE_VALUE = "LOAD_USER_TEMPLATE";
 
 private final List<UserTemplate> userTemplates = new ArrayList<>();
 
 public UserTemplateDisplay(List<UserTemplate> _userTemplates)
 {
  // Copies the given list into an internal one, so later changes to the caller's list do not
  // affect rendering; a null list throws a NullPointerException.
  this.userTemplates.addAll(_userTemplates);
 }
 
 public String getLoadUserTemplateMethodName()
 {
  return LOAD_USER_TEMPLATE_FUNCTION_NAME;
 }
 
 public String getLoadUserTemplateButtonId()
 {
  return LOAD_USER_TEMPLATE_BUTTON_ID;
 }
 
 public boolean isLoadUserTemplateClick(UserServiceValidateContext<? extends EntitySelection> _context)
 {
  // Calling equals on the constant yields false instead of failing when the parameter is absent.
  return HIDDEN_INPUT_LOAD_USER_TEMPLATE_VALUE.equals(_context.getParameter(HIDDEN_INPUT_LOAD_USER_TEMPLATE_ID));
 }
 
 public void writeJS(UserServicePaneWriter _writer)
 {
  // The hidden input and script are written together because the load check reads the hidden input
  // from the submitted request.
  UIFormUtil.addHiddenInput(_writer, HIDDEN_INPUT_LOAD_USER_TEMPLATE_ID);
  
  _writer.add("<script type='text/javascript' src='")
         .add(_writer.getURLForResource(ResourceType.JSCRIPT, "user-template-display.js"))
         .add("'></script>");
 }
 
 public void writeContent(UserServicePaneWriter _writer, Path _userTemplatePath)
 {
  // Parallel arrays share index i, so uuid and display name stay paired; two templates give uuids
  // [u1,u2] and names [n1,n2]; an empty list gives an empty combo box.
  String[] uuids = new String[this.userTemplates.size()];
  UserMessage[] names = new UserMessage[this.userTemplates.size()];
  int i=0;
  for(UserTemplate e : this.userTemplates)
  {
   uuids[i] = e.getUuid();
   names[i++] = UserMessage.createInfo(e.getName());
  }
  
  UIComboBox uiComboBox = UIFormUtil.createUICombox(_writer, _userTemplatePath, uuids, names);
  // Selecting a value immediately triggers the load function instead of waiting for form
  // submission.
  uiComboBox.setActionOnAfterValueChanged(JsFunctionCall.on(LOAD_USER_TEMPLATE_FUNCTION_NAME));
  
  _writer.startFormRow(_userTemplatePath);
  _writer.addWidget(uiComboBox);
  _writer.endFormRow();
 }
  
 /**
  * Writes the first template whose uuid equals _templateId; when none matches, including a null
  * id, nothing is written.
  */
 public void writeReadOnlyContent(UserServicePaneWriter _writer, String _templateId, Path _userTemplatePath)
 {
  for(UserTemplate e : this.userTemplates)
  {
   if(e.getUuid().equals(_templateId))
   {
    writeReadOnlyTemplate(_writer, _userTemplatePath, e);
    return;
   }
  }
 }

 private void writeReadOnlyTemplate(
   UserServicePaneWriter _writer,
   Path _userTemplatePath, 
   UserTemplate _template)
 {
  // The factory gets both the visible name and the uuid, so the read-only field can show the name
  // while carrying the id.
  ReadOnlyInputWidgetFactory factory = new ReadOnlyInputWidgetFactory(_template.getName(), _template.getUuid());
  ReadOnlyInputWidget field = (ReadOnlyInputWidget) _writer.newCustomWidget(_userTemplatePath, factory);
  _writer.startFormRow(_userTemplatePath);
  _writer.addWidget(field);
  _writer.endFormRow();
 }
}
