package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;

/**
 * Stands in for the platform's API: com.valbenia.ui.UIComponentWriter, the writer of the standard
 * components (buttons, borders, blocks, form rows) shared by the service, pane and widget writers.
 */
public interface UIComponentWriter extends UIBodyWriter, UIResourceLocator
{
    String getURLForAjaxComponent(String aComponentName);

    void addJavaScriptDependency(String anURL);

    void addJS_addResizeWorkspaceListener(String aFunctionName);

    void addJS_setButtonDisabled(String aButtonExpression, String aDisabledExpression);

    void addJS_setExpandCollapseBlockExpanded(String aBlockExpression, String anExpandedExpression);

    void addButtonJavaScript(UIButtonSpecJSAction aButton);

    void addButtonJavaScriptToggle(UIButtonSpecJSActionToggle aButton);

    void addButtonJavaScriptToggle(UIButtonSpecJSActionSwitch aButton);

    UIButtonSpecJSAction buildButtonPreview(String anURL);

    UIButtonSpecJSAction buildButtonPreview(UIHttpManagerComponent aComponent);

    UIButtonSpecJSAction buildButtonPreview(String anURL, UserMessage aLabel);

    void startBorder(boolean isColored);

    void startBorder(boolean isColored, UserMessage aTitle);

    void startBorder(boolean isColored, UIFormLabelSpec aTitle);

    void endBorder();

    /** Returns the id of the block, which the JavaScript uses to expand or collapse it. */
    String startExpandCollapseBlock(UserMessage aTitle, boolean isCollapsed);

    void endExpandCollapseBlock();

    void addUILabel(UIFormLabelSpec aLabel);

    UIFormRow newFormRow();

    void startFormRow(UIFormLabelSpec aLabel);

    void startFormRow(UIFormLabelSpec aLabel, UIFormRowIcon anIcon);

    void startFormRow(UIFormRow aRow);

    void endFormRow();

    void startTableFormRow();

    void endTableFormRow();

    UIFormGroup newFormGroup(UIFormLabelSpec aLabel);

    void startFormGroup(UIFormGroup aGroup);

    void endFormGroup();
}
