// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIBodyWriter;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormRowIcon;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.form.UIExpandCollapseBlock;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormWriter;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UICheckBoxGroup;
import com.valbenia.ui.form.widget.UIColorPicker;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIDataspaceSelector;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UIPassword;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * The writer of a user service's pane in the in-memory host: it keeps the HTML and the JavaScript
 * the pane writes, in order, for the session the page is shown in. It offers no form widgets.
 */
public final class HostPaneWriter implements UserServicePaneWriter
{
    private final Session session;

    private final StringBuilder html = new StringBuilder();

    private final StringBuilder js = new StringBuilder();

    public HostPaneWriter(final Session session)
    {
        this.session = session;
    }

    /** The HTML written so far. */
    public String getHtml()
    {
        return this.html.toString();
    }

    /** The JavaScript written so far. */
    public String getJavaScript()
    {
        return this.js.toString();
    }

    @Override
    public UIBodyWriter add(final UserMessage arg0)
    {
        this.html.append(arg0 == null ? "" : arg0.formatMessage(this.getLocale()));
        return this;
    }

    @Override
    public UIBodyWriter add(final String arg0)
    {
        this.html.append(arg0);
        return this;
    }

    @Override
    public UIBodyWriter add(final int arg0)
    {
        this.html.append(arg0);
        return this;
    }

    @Override
    public void addButton(final UIButtonSpec arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addButton");
    }

    @Override
    public void addButtonJavaScript(final UIButtonSpecJSAction arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addButtonJavaScript");
    }

    @Override
    public void addButtonJavaScriptToggle(final UIButtonSpecJSActionSwitch arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addButtonJavaScriptToggle");
    }

    @Override
    public void addButtonJavaScriptToggle(final UIButtonSpecJSActionToggle arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addButtonJavaScriptToggle");
    }

    @Override
    public void addFormRow(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addFormRow");
    }

    @Override
    public void addFormRow(final UIFormRow arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addFormRow");
    }

    @Override
    public void addFormRow(final UIWidget arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addFormRow");
    }

    @Override
    public UIBodyWriter addJS(final String arg0)
    {
        this.js.append(arg0);
        return this;
    }

    @Override
    public void addJS_addResizeWorkspaceListener(final String arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addJS_addResizeWorkspaceListener");
    }

    @Override
    public UIBodyWriter addJS_cr()
    {
        this.js.append('\n');
        return this;
    }

    @Override
    public UIBodyWriter addJS_cr(final String arg0)
    {
        this.js.append(arg0).append('\n');
        return this;
    }

    @Override
    public UIFormWriter addJS_getNodeValue(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addJS_getNodeValue");
    }

    @Override
    public void addJS_setButtonDisabled(final String arg0, final String arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addJS_setButtonDisabled");
    }

    @Override
    public void addJS_setExpandCollapseBlockExpanded(final String arg0, final String arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addJS_setExpandCollapseBlockExpanded");
    }

    @Override
    public UIFormWriter addJS_setNodeValue(final String arg0, final Path arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addJS_setNodeValue");
    }

    @Override
    public void addJavaScriptDependency(final String arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addJavaScriptDependency");
    }

    @Override
    public void addPane(final UserServicePane arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addPane");
    }

    @Override
    public UIBodyWriter addSafeAttribute(final String arg0, final UserMessage arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addSafeAttribute");
    }

    @Override
    public UIBodyWriter addSafeAttribute(final String arg0, final String arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addSafeAttribute");
    }

    @Override
    public UIBodyWriter addSafeInnerHTML(final UserMessage arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addSafeInnerHTML");
    }

    @Override
    public UIBodyWriter addSafeInnerHTML(final String arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addSafeInnerHTML");
    }

    @Override
    public void addUIDisplayValue(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addUIDisplayValue");
    }

    @Override
    public void addUILabel(final UIFormLabelSpec arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addUILabel");
    }

    @Override
    public void addWidget(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addWidget");
    }

    @Override
    public void addWidget(final UIWidget arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.addWidget");
    }

    @Override
    public UIBodyWriter add_cr()
    {
        this.html.append('\n');
        return this;
    }

    @Override
    public UIBodyWriter add_cr(final String arg0)
    {
        this.html.append(arg0).append('\n');
        return this;
    }

    @Override
    public UIButtonSpecJSAction buildButtonPreview(final UIHttpManagerComponent arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.buildButtonPreview");
    }

    @Override
    public UIButtonSpecJSAction buildButtonPreview(final String arg0, final UserMessage arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.buildButtonPreview");
    }

    @Override
    public UIButtonSpecJSAction buildButtonPreview(final String arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.buildButtonPreview");
    }

    @Override
    public UIHttpManagerComponent createWebComponentForSubSession()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.createWebComponentForSubSession");
    }

    @Override
    public void endBorder()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.endBorder");
    }

    @Override
    public void endExpandCollapseBlock()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.endExpandCollapseBlock");
    }

    @Override
    public void endFormGroup()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.endFormGroup");
    }

    @Override
    public void endFormRow()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.endFormRow");
    }

    @Override
    public void endTableFormRow()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.endTableFormRow");
    }

    @Override
    public Locale getLocale()
    {
        return this.session.getLocale();
    }

    @Override
    public Path getPrefixedPath(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getPrefixedPath");
    }

    @Override
    public Session getSession()
    {
        return this.session;
    }

    @Override
    public String getURLForAction(final UserServiceEvent arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForAction");
    }

    @Override
    public String getURLForAjaxComponent(final String arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForAjaxComponent");
    }

    @Override
    public String getURLForAjaxRequest(final UserServiceAjaxRequest arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForAjaxRequest");
    }

    @Override
    public String getURLForEndingService()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForEndingService");
    }

    @Override
    public String getURLForGetRequest(final UserServiceGetRequest arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForGetRequest");
    }

    @Override
    public String getURLForResource(final ResourceType arg0, final String arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForResource");
    }

    @Override
    public String getURLForResource(final String arg0, final ResourceType arg1, final String arg2, final Locale arg3)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForResource");
    }

    @Override
    public String getURLForResource(final String arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForResource");
    }

    @Override
    public String getURLForRest(final String arg0, final URLQuery arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForRest");
    }

    @Override
    public String getURLForSelection(final Adaptation arg0, final Path arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.getURLForSelection");
    }

    @Override
    public UIWidget newBestMatching(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newBestMatching");
    }

    @Override
    public UICheckBox newCheckBox(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newCheckBox");
    }

    @Override
    public UICheckBoxGroup newCheckBoxGroup(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newCheckBoxGroup");
    }

    @Override
    public UIColorPicker newColorPicker(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newColorPicker");
    }

    @Override
    public UIComboBox newComboBox(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newComboBox");
    }

    @Override
    public <W extends UIWidget> W newCustomWidget(final Path arg0, final UIWidgetFactory<W> arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newCustomWidget");
    }

    @Override
    public UIDataspaceSelector newDataspaceSelector(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newDataspaceSelector");
    }

    @Override
    public UIDropDownList newDropDownList(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newDropDownList");
    }

    @Override
    public UIExpandCollapseBlock newExpandCollapseBlock()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newExpandCollapseBlock");
    }

    @Override
    public UIFormGroup newFormGroup(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newFormGroup");
    }

    @Override
    public UIFormGroup newFormGroup(final UIFormLabelSpec arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newFormGroup");
    }

    @Override
    public UIFormRow newFormRow()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newFormRow");
    }

    @Override
    public UIFormRow newFormRow(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newFormRow");
    }

    @Override
    public UIPassword newPassword(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newPassword");
    }

    @Override
    public UIRadioButtonGroup newRadioButtonGroup(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newRadioButtonGroup");
    }

    @Override
    public UIButtonSpecSubmit newSubmitButton(final String arg0, final UserServiceEvent arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newSubmitButton");
    }

    @Override
    public UITextBox newTextBox(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.newTextBox");
    }

    @Override
    public void setCurrentObject(final ObjectKey arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.setCurrentObject");
    }

    @Override
    public void startBorder(final boolean arg0, final UserMessage arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startBorder");
    }

    @Override
    public void startBorder(final boolean arg0, final Path arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startBorder");
    }

    @Override
    public void startBorder(final boolean arg0, final UIFormLabelSpec arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startBorder");
    }

    @Override
    public void startBorder(final boolean arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startBorder");
    }

    @Override
    public String startExpandCollapseBlock(final UserMessage arg0, final boolean arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startExpandCollapseBlock");
    }

    @Override
    public void startExpandCollapseBlock(final UIExpandCollapseBlock arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startExpandCollapseBlock");
    }

    @Override
    public void startFormGroup(final UIFormGroup arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startFormGroup");
    }

    @Override
    public void startFormRow(final Path arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startFormRow");
    }

    @Override
    public void startFormRow(final UIFormLabelSpec arg0, final UIFormRowIcon arg1)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startFormRow");
    }

    @Override
    public void startFormRow(final UIFormLabelSpec arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startFormRow");
    }

    @Override
    public void startFormRow(final UIFormRow arg0)
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startFormRow");
    }

    @Override
    public void startTableFormRow()
    {
        throw HostPaths.notInHost("UserServicePaneWriter.startTableFormRow");
    }
}
