// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.Locale;

import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormRowIcon;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * A record's field or group of a bean editor (h:beanEditor) in a form of the in-memory
 * host: written as a custom widget of the form at its node (see {@link HostPaneWriter}), by the
 * editor's addForEdit (a list's addList), or addForDisplay where the node is read-only; when the
 * form is posted (Save), an edited node's editor is asked shallValidateInput, then validateInput (a
 * list's shallValidateInputList, then validateInputList), on the posted request. Its fields are the
 * page's, named as the page names them; a list's occurrence i is at "../list[i]" from the list.
 */
final class HostBeanEditor extends UISimpleCustomWidget
{
    private final UIBeanEditor editor;

    private final boolean readOnly;

    private final boolean list;

    /** The form was of a new record when the editor was written. */
    private boolean creating;

    HostBeanEditor(final UIBeanEditor editor, final boolean readOnly, final boolean list)
    {
        super(new WidgetFactoryContext()
        {
        });
        this.editor = editor;
        this.readOnly = readOnly;
        this.list = list;
    }

    @Override
    public void write(final WidgetWriter writer, final WidgetDisplayContext context)
    {
        this.creating = context.isCreatingRecord();
        final Response response = new Response((HostPaneWriter) writer, context);
        if (this.readOnly)
            this.editor.addForDisplay(response);
        else if (this.list)
            this.editor.addList(response);
        else
            this.editor.addForEdit(response);
    }

    @Override
    public void validate(final WidgetValidationContext context)
    {
        final Request request = new Request(context);
        if (!this.readOnly && this.list && this.editor.shallValidateInputList(request))
            this.editor.validateInputList(request);
        else if (!this.readOnly && !this.list && this.editor.shallValidateInput(request))
            this.editor.validateInput(request);
    }

    /** The list's occurrence at the index, from the list. */
    private static Path occurrence(final SchemaNode list, final int index)
    {
        return Path.PARENT.add(list.getPathInSchema().getLastStep()).addIndex(index);
    }

    /** What the editor writes its node through: the pane writer, at the node. */
    private static final class Response extends HostBodyWriter implements UIResponseContext
    {
        private final WidgetDisplayContext display;

        Response(final HostPaneWriter writer, final WidgetDisplayContext display)
        {
            super(writer);
            this.display = display;
        }

        @Override
        public SchemaNode getNode()
        {
            return this.display.getNode();
        }

        @Override
        public ValueContextForValidation getValueContext()
        {
            return (ValueContextForValidation) this.display.getValueContext();
        }

        @Override
        public Object getValue()
        {
            return this.display.getValueContext().getValue();
        }

        @Override
        public Object getValue(final Path aPath)
        {
            return this.display.getValueContext().getValue(aPath);
        }

        @Override
        public String getWebName()
        {
            return this.writer.getWidgetName();
        }

        @Override
        public String getWebNameForPath(final Path aPath)
        {
            return this.writer.getWidgetName(aPath);
        }

        @Override
        public Path getPathForListOccurrence(final int anIndex)
        {
            return occurrence(this.getNode(), anIndex);
        }

        @Override
        public boolean isCreatingRecord()
        {
            return this.display.isCreatingRecord();
        }

        @Override
        public void addWidget(final UIWidget aWidget)
        {
            this.writer.addWidget(aWidget);
        }

        @Override
        public UIWidget newBestMatching(final Path aPath)
        {
            return this.writer.newBestMatching(aPath);
        }

        @Override
        public void addUIBestMatchingComponent(final Path aPath, final String aLabel)
        {
            this.label(aLabel);
            this.writer.addWidget(this.writer.newBestMatching(aPath));
        }

        @Override
        public void addUIPasswordInputField(final Path aPath, final String aLabel)
        {
            this.label(aLabel);
            this.writer.addWidget(this.writer.newPassword(aPath));
        }

        private void label(final String label)
        {
            if (label != null && !label.isEmpty())
                this.writer.addUILabel(new UIFormLabelSpec(UserMessage.createInfo(label)));
        }

        @Override
        public Locale getLocale()
        {
            return this.writer.getLocale();
        }

        @Override
        public Session getSession()
        {
            return this.writer.getSession();
        }

        @Override
        public UIHttpManagerComponent createWebComponentForSubSession()
        {
            return this.writer.createWebComponentForSubSession();
        }

        @Override
        public String getURLForRest(final String aPath, final URLQuery aQuery)
        {
            return this.writer.getURLForRest(aPath, aQuery);
        }

        @Override
        public String getURLForResource(final String aPath)
        {
            return this.writer.getURLForResource(aPath);
        }

        @Override
        public String getURLForResource(final ResourceType aType, final String aName)
        {
            return this.writer.getURLForResource(aType, aName);
        }

        @Override
        public String getURLForResource(final String aModuleName, final ResourceType aType, final String aName, final Locale aLocale)
        {
            return this.writer.getURLForResource(aModuleName, aType, aName, aLocale);
        }

        @Override
        public String getURLForAjaxComponent(final String aComponentName)
        {
            return this.writer.getURLForAjaxComponent(aComponentName);
        }

        @Override
        public void addJavaScriptDependency(final String anURL)
        {
            this.writer.addJavaScriptDependency(anURL);
        }

        @Override
        public void addJS_addResizeWorkspaceListener(final String aFunctionName)
        {
            this.writer.addJS_addResizeWorkspaceListener(aFunctionName);
        }

        @Override
        public void addJS_setButtonDisabled(final String aButtonExpression, final String aDisabledExpression)
        {
            this.writer.addJS_setButtonDisabled(aButtonExpression, aDisabledExpression);
        }

        @Override
        public void addJS_setExpandCollapseBlockExpanded(final String aBlockExpression, final String anExpandedExpression)
        {
            this.writer.addJS_setExpandCollapseBlockExpanded(aBlockExpression, anExpandedExpression);
        }

        @Override
        public void addButtonJavaScript(final UIButtonSpecJSAction aButton)
        {
            this.writer.addButtonJavaScript(aButton);
        }

        @Override
        public void addButtonJavaScriptToggle(final UIButtonSpecJSActionToggle aButton)
        {
            this.writer.addButtonJavaScriptToggle(aButton);
        }

        @Override
        public void addButtonJavaScriptToggle(final UIButtonSpecJSActionSwitch aButton)
        {
            this.writer.addButtonJavaScriptToggle(aButton);
        }

        @Override
        public UIButtonSpecJSAction buildButtonPreview(final String anURL)
        {
            return this.writer.buildButtonPreview(anURL);
        }

        @Override
        public UIButtonSpecJSAction buildButtonPreview(final UIHttpManagerComponent aComponent)
        {
            return this.writer.buildButtonPreview(aComponent);
        }

        @Override
        public UIButtonSpecJSAction buildButtonPreview(final String anURL, final UserMessage aLabel)
        {
            return this.writer.buildButtonPreview(anURL, aLabel);
        }

        @Override
        public void startBorder(final boolean isColored)
        {
            this.writer.startBorder(isColored);
        }

        @Override
        public void startBorder(final boolean isColored, final UserMessage aTitle)
        {
            this.writer.startBorder(isColored, aTitle);
        }

        @Override
        public void startBorder(final boolean isColored, final UIFormLabelSpec aTitle)
        {
            this.writer.startBorder(isColored, aTitle);
        }

        @Override
        public void endBorder()
        {
            this.writer.endBorder();
        }

        @Override
        public String startExpandCollapseBlock(final UserMessage aTitle, final boolean isCollapsed)
        {
            return this.writer.startExpandCollapseBlock(aTitle, isCollapsed);
        }

        @Override
        public void endExpandCollapseBlock()
        {
            this.writer.endExpandCollapseBlock();
        }

        @Override
        public void addUILabel(final UIFormLabelSpec aLabel)
        {
            this.writer.addUILabel(aLabel);
        }

        @Override
        public UIFormRow newFormRow()
        {
            return this.writer.newFormRow();
        }

        @Override
        public void startFormRow(final UIFormLabelSpec aLabel)
        {
            this.writer.startFormRow(aLabel);
        }

        @Override
        public void startFormRow(final UIFormLabelSpec aLabel, final UIFormRowIcon anIcon)
        {
            this.writer.startFormRow(aLabel, anIcon);
        }

        @Override
        public void startFormRow(final UIFormRow aRow)
        {
            this.writer.startFormRow(aRow);
        }

        @Override
        public void endFormRow()
        {
            this.writer.endFormRow();
        }

        @Override
        public void startTableFormRow()
        {
            this.writer.startTableFormRow();
        }

        @Override
        public void endTableFormRow()
        {
            this.writer.endTableFormRow();
        }

        @Override
        public UIFormGroup newFormGroup(final UIFormLabelSpec aLabel)
        {
            return this.writer.newFormGroup(aLabel);
        }

        @Override
        public void startFormGroup(final UIFormGroup aGroup)
        {
            this.writer.startFormGroup(aGroup);
        }

        @Override
        public void endFormGroup()
        {
            this.writer.endFormGroup();
        }
    }

    /** What the editor validates: the posted request and the form's values at its node. */
    private final class Request implements UIRequestContext
    {
        private final WidgetValidationContext context;

        Request(final WidgetValidationContext context)
        {
            this.context = context;
        }

        @Override
        public Locale getLocale()
        {
            return this.context.getSession().getLocale();
        }

        @Override
        public SchemaNode getNode()
        {
            return this.context.getNode(Path.SELF);
        }

        @Override
        public ValueContextForInputValidation getValueContext()
        {
            return this.context.getValueContext();
        }

        @Override
        public Object getValue()
        {
            return this.context.getValue(Path.SELF);
        }

        @Override
        public String getOptionalRequestParameterValue(final String aName)
        {
            return this.context.getOptionalRequestParameterValue(aName);
        }

        @Override
        public String getWebNameForPath(final Path aPath)
        {
            return this.context.getWidgetName(aPath);
        }

        @Override
        public Path getPathForListOccurrence(final int anIndex)
        {
            return occurrence(this.getNode(), anIndex);
        }

        @Override
        public boolean isCreatingRecord()
        {
            return HostBeanEditor.this.creating;
        }
    }
}
