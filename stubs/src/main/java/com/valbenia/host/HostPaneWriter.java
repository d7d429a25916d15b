// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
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
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormRowIcon;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIExpandCollapseBlock;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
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
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.UIRadioButton;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;
import com.valbenia.ui.form.widget.WidgetWriter;
import com.valbenia.ui.form.widget.WidgetWriterForList;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * The writer of a user service's pane, or of a service's page, in the in-memory host: it keeps the
 * HTML and the JavaScript written, in order, for the session the page is shown in; the writer of a
 * service context ({@link HostServiceContext#getUIComponentWriter()}) also writes the HTML to the
 * response of its request as it comes, and the JavaScript, in one script element, at
 * {@link #endPage()}; the writer of a user service's page ({@link HostUserServicePage}) writes to
 * that page. The standard components (buttons, borders, blocks, form rows and groups, forms) are
 * plain HTML; its URLs are the service context's or the page's. On a user service's page, the form
 * rows and widgets of the current object are plain fields (a list, a check box, a file or a text
 * box) named, and identified, by the page ({@link HostUserServicePage#fieldName}), whose change calls
 * the widget's action after its value changes; a form row's element has its row id, a group's form row
 * the rows of its fields; a list of groups is the platform's list editor, an occurrence "/list[i]" of
 * it written by the list's widget (of a record's list of groups of none: the rows of its fields, then an empty item). A
 * record's field of an enumeration, or a foreign key, is a list of its values; a record's list of
 * values a text area (a value a line); a record's field or group of a widget its data model declares is that widget (else of a bean editor, that editor's); a record's field hidden by its access rules is left
 * out, a read-only one disabled. It writes the form of a record too ({@link HostRecordForm}), whose
 * panes it includes.
 */
public final class HostPaneWriter implements UserServicePaneWriter, UIFormPaneWriter, UIServiceComponentWriter, WidgetWriterForList
{
    /**
     * A form row: a table of one row (the platform writes its form rows as table rows, which the add-ons'
     * scripts find by closest('tr')).
     */
    private static final String ROW = "<table class='formRow'><tr><td>";

    private static final String END_ROW = "</td></tr></table>";

    private final Session session;

    private final HostServiceContext context;

    private final HostUserServicePage page;

    private final StringBuilder html;

    private final StringBuilder js = new StringBuilder();

    private int blocks;

    private final List<UIFormSpec> forms = new ArrayList<>();

    /** The object whose values the form rows and widgets show, and the paths of the widgets made. */
    private ObjectKey currentObject;

    private final Map<UIWidget, Path> widgets = new IdentityHashMap<>();

    /** The factories of the custom widgets made, which make the widgets of a list's further occurrences. */
    private final Map<UIWidget, UIWidgetFactory<?>> factories = new IdentityHashMap<>();

    /** The node of the custom widget being written, from which its paths go; null outside one. */
    private Path widgetPath;

    /** The rows made for a field (newFormRow), and the path of each. */
    private final Map<UIFormRow, Path> rows = new IdentityHashMap<>();

    /** The context of the record's form being written (see {@link HostRecordForm}); null: none. */
    private UIFormContext formContext;

    public HostPaneWriter(final Session session)
    {
        this.session = session;
        this.context = null;
        this.page = null;
        this.html = new StringBuilder();
    }

    HostPaneWriter(final HostServiceContext context)
    {
        this.session = context.getSession();
        this.context = context;
        this.page = null;
        this.html = new StringBuilder();
    }

    /** The writer of a user service's page, which writes to the page's HTML. */
    HostPaneWriter(final HostUserServicePage page, final StringBuilder html)
    {
        this.session = page.getSession();
        this.context = null;
        this.page = page;
        this.html = html;
    }

    private HostPaneWriter html(final String text)
    {
        this.html.append(text);
        final PrintWriter out = this.context == null ? null : this.context.responseWriter();
        if (out != null)
            out.write(text);
        return this;
    }

    private String text(final UserMessage message)
    {
        return message == null ? "" : message.formatMessage(this.getLocale());
    }

    static String escape(final String text)
    {
        if (text == null)
            return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private String module()
    {
        return this.context != null ? this.context.getServiceKey().getModuleName()
            : this.page != null ? this.page.getModuleName() : null;
    }

    private void button(final UIButtonSpec button, final String onclick)
    {
        this.html("<button type='button'" + (button.getId() == null ? "" : " id='" + escape(button.getId()) + "'")
            + (onclick == null ? "" : " onclick='" + escape(onclick) + "'") + ">" + escape(this.text(button.getLabel())) + "</button>");
    }

    private HostUserServicePage page(final String member)
    {
        if (this.page == null)
            throw HostPaths.notInHost("UserServicePaneWriter." + member + " outside a user service");
        return this.page;
    }

    /** The field of the current object's node at the path: a list, a check box, a file or a text box. */
    private void field(final Path path, final UIWidget widget)
    {
        final HostUserServicePage.HostObject object = this.page("addWidget").object(this.currentObject).at(Path.ROOT);
        final HostUserServicePage.HostBeanElement element = object.element(path);
        final SchemaTypeName type = element != null ? element.type : object.getNode(path).getXsTypeName();
        final String name = this.page.fieldName(this.currentObject, path);
        final Object value = object.getValue(path);
        final AccessPermission permission = element != null ? AccessPermission.getReadWrite() : this.permission(object, path);
        if (permission.isHidden())
            return;
        final String disabled = widget != null && widget.isEditorDisabled() || permission.isReadOnly() ? " disabled" : "";
        final Nomenclature<?> specific = nomenclature(widget, element);
        // a radio group of a boolean: its two values, as the strings 'true' and 'false'
        final Nomenclature<?> nomenclature = specific == null && widget instanceof UIRadioButtonGroup && SchemaTypeName.XS_BOOLEAN.equals(type)
            ? booleans() : specific != null || element != null ? specific : this.choices(object, path);
        // a drop-down list is a list, even of no values yet (a page's script lists them)
        if (nomenclature != null || widget instanceof UIDropDownList)
        {
            final List<?> selected = value instanceof List ? (List<?>) value : value == null ? List.of() : List.of(value);
            final boolean multiple = (element != null ? element.maxOccurs : object.at(Path.ROOT).getNode(path).getMaxOccurs()) > 1;
            // the hidden empty value posts a list of none chosen; a radio group's empty choice has the id the platform gives it (the widget's name + "_Empty")
            this.html((multiple ? "<input type='hidden' name='" + name + "' value=''" + disabled + ">" : "") + "<select id='" + name + "' name='" + name + "'"
                + (multiple ? " multiple" : "") + disabled
                + onChange(widget, "this.value") + "><option value=''" + (widget instanceof UIRadioButtonGroup ? " id='" + name + "_Empty'" : "")
                + "></option>");
            for (final NomenclatureItem<?> item : nomenclature == null ? List.<NomenclatureItem<?>>of() : nomenclature.getItems())
            {
                // an item of no value (a widget's "select..." item) is an empty choice
                this.html("<option value='" + escape(item.getValue() == null ? "" : String.valueOf(item.getValue())) + "'"
                    + (item.getValue() != null && selected.contains(item.getValue()) ? " selected" : "") + ">"
                    + escape(item.getLabel(this.getLocale())) + "</option>");
            }
            this.html("</select>");
        }
        else if (SchemaTypeName.XS_BOOLEAN.equals(type))
        {
            // the hidden false posts for an unchecked box; disabled with it, a disabled box posts nothing and its value stays
            this.html("<input type='hidden' name='" + name + "' value='false'" + disabled + "><input type='checkbox' id='" + name + "' name='" + name
                + "' value='true'" + (Boolean.TRUE.equals(value) ? " checked" : "") + disabled
                + onChange(widget, "[String(this.checked)]") + ">");
        }
        else if (BeanDefinition.OSD_FILE_UPLOAD.equals(type))
        {
            this.html("<input type='file' id='" + name + "' name='" + name + "'" + disabled + onChange(widget, "this.value") + ">");
        }
        else if (element == null && object.at(Path.ROOT).getNode(path).getMaxOccurs() > 1)
        {
            // a record's list of values: a value a line
            this.html("<textarea id='" + name + "' name='" + name + "'" + disabled + onChange(widget, "this.value") + ">"
                + escape(value instanceof List ? ((List<?>) value).stream().map(String::valueOf).collect(Collectors.joining("\n")) : "")
                + "</textarea>");
        }
        else
        {
            this.html("<input type='" + (widget instanceof UIPassword ? "password" : "text") + "' id='" + name + "' name='" + name + "' value='"
                + escape(value == null ? "" : String.valueOf(value)) + "'" + disabled + onChange(widget, "this.value") + ">");
        }
    }

    /** The values of the field: the widget's own (a combo box's, a list's, a radio group's), else its element's; null: none. */
    private static Nomenclature<?> nomenclature(final UIWidget widget, final HostUserServicePage.HostBeanElement element)
    {
        final Nomenclature<?> specific = widget instanceof UIComboBox ? ((UIComboBox) widget).getSpecificNomenclature()
            : widget instanceof UIDropDownList ? ((UIDropDownList) widget).getSpecificNomenclature()
            : widget instanceof UIRadioButtonGroup ? ((UIRadioButtonGroup) widget).getSpecificNomenclature() : null;
        return specific != null ? specific : element != null ? element.nomenclature : null;
    }

    /** The values of a boolean's radio group: yes and no. */
    private static Nomenclature<Boolean> booleans()
    {
        final Nomenclature<Boolean> booleans = new Nomenclature<>();
        booleans.addItemValue(Boolean.TRUE, "Yes");
        booleans.addItemValue(Boolean.FALSE, "No");
        return booleans;
    }

    /**
     * The values of a record's field: its enumeration's (labelled by it), else those its data model
     * lists (xs:enumeration), else, for a foreign key, the
     * keys of the referenced table's records that its filter (if any) accepts, labelled by their labels
     * (see {@link HostHierarchyLabel#text});
     * null: neither.
     */
    @SuppressWarnings("unchecked")
    private Nomenclature<Object> choices(final HostUserServicePage.HostObject object, final Path path)
    {
        final SchemaNode node = object.at(Path.ROOT).getNode(path);
        if (!(node instanceof HostSchemaNode))
            return null;
        final ConstraintEnumeration<Object> enumeration = (ConstraintEnumeration<Object>) ((HostSchemaNode) node).getEnumeration();
        final ValueContext around = object.at(path);
        final Nomenclature<Object> choices = new Nomenclature<>();
        try
        {
            if (enumeration != null)
            {
                for (final Object item : enumeration.getValues(around))
                    choices.addItemWithMessage(item, UserMessage.createInfo(enumeration.displayOccurrence(item, around, this.getLocale())));
                return choices;
            }
            if (node.getEnumerationNomenclature(around) != null)
                return node.getEnumerationNomenclature(around);
            final AdaptationTable table = node.getFacetOnTableReference() == null ? null : node.getFacetOnTableReference().getTable(around);
            if (table == null)
                return null;
            final TableRefFilter filter = ((HostSchemaNode) node).getTableRefFilter();
            for (final Adaptation record : ((HostTable) table).records())
            {
                if (filter == null || filter.accept(record, around))
                    choices.addItemWithMessage(record.getOccurrencePrimaryKey().format(), UserMessage.createInfo(HostHierarchyLabel.text(this.session, record)));
            }
            return choices;
        }
        finally
        {
            object.at(Path.ROOT);
        }
    }

    /** The session's access to the object's node at the path: by the access rules of a record's or dataset's nodes; a bean's, read-write. */
    private AccessPermission permission(final HostUserServicePage.HostObject object, final Path path)
    {
        final Adaptation on = object.getAdaptationInstance() != null ? object.getAdaptationInstance()
            : object.getAdaptationTable() != null ? object.getAdaptationTable().getContainerAdaptation() : null;
        return on == null ? AccessPermission.getReadWrite()
            : ((HostSchemaNode) object.at(Path.ROOT).getNode(path)).getPermission(on, this.session);
    }

    /**
     * The attributes that call the widget's actions: after the person changes the field's value, and (a
     * colour picker's) while the person types; each the function with the new value (a check box's as
     * ['true'] or ['false'], a combo box's as an object of its key, or null), then its arguments (each
     * a string, but "this" and its members: the field).
     */
    private static String onChange(final UIWidget widget, final String value)
    {
        return handler("onchange", widget == null ? null : widget.getActionOnAfterValueChanged(),
            widget instanceof UIComboBox ? "(" + value + " === '' ? null : {key: " + value + "})" : value)
            + handler("oninput", widget instanceof UIColorPicker ? ((UIColorPicker) widget).getActionWhileValueChange() : null, value);
    }

    private static String handler(final String attribute, final JsFunctionCall action, final String value)
    {
        if (action == null)
            return "";
        // called on the window: in a form's handler a bare name finds a field or button of that name first (dint's dintButtonLoad)
        final StringBuilder call = new StringBuilder("window.").append(action.getFunctionName()).append('(').append(value);
        for (final String argument : action.getArguments())
        {
            call.append(", ").append(argument.equals("this") || argument.startsWith("this.") ? argument
                : "'" + argument.replace("\\", "\\\\").replace("'", "\\'") + "'");
        }
        return " " + attribute + "='" + escape(call.append(");").toString()) + "'";
    }

    private <W extends UIWidget> W widget(final Path path, final W widget)
    {
        this.widgets.put(widget, this.widgetPath == null ? path : this.widgetPath.add(path));
        return widget;
    }

    /**
     * A custom widget writes itself at its node (its writer's paths go from there), another is a plain
     * field; at a list of groups, the widget writes each occurrence, in the platform's list editor.
     */
    private void write(final UIWidget widget, final Path path)
    {
        final Path at = path.isAbsolute() ? path : Path.ROOT.add(path);
        final HostUserServicePage.HostBeanElement group = this.page("addWidget").object(this.currentObject).group(at);
        final SchemaNode node = group == null && widget instanceof UISimpleCustomWidget && !at.getLastStep().isIndexed()
            ? this.page.object(this.currentObject).at(Path.ROOT).getNode(at) : null;
        if (group != null && group.maxOccurs > 1 || node != null && node.isComplex() && node.getMaxOccurs() > 1 && !(widget instanceof HostBeanEditor))
        {
            this.list(widget, at);
            return;
        }
        if (!(widget instanceof UISimpleCustomWidget) && !(widget instanceof UIListCustomWidget))
        {
            this.field(at, widget);
            return;
        }
        final HostUserServicePage.HostObject object = this.page.object(this.currentObject).at(Path.ROOT);
        if (object.element(at) == null && this.permission(object, at).isHidden())
            return;
        final Path outer = this.widgetPath;
        this.widgetPath = at;
        try
        {
            if (widget instanceof UISimpleCustomWidget)
            {
                // in its own container, as the platform writes it (dint's Select All finds its list as its box's
                // parent's next sibling)
                this.html("<div>");
                ((UISimpleCustomWidget) widget).write(this, this.displayContext());
                this.html("</div>");
                // after those it wrote: a widget inside another validates first
                this.page.customWidgetWritten((UISimpleCustomWidget) widget, this.currentObject, at);
            }
            else
                ((UIListCustomWidget) widget).write(this, this.displayContext());
        }
        finally
        {
            this.widgetPath = outer;
        }
    }

    /**
     * The platform's list editor, as the add-ons' scripts find it: the element of id "ebx_Occurence_" +
     * the list's widget name + "__targeteditor_" around a list (of id the widget name) of its occurrences (one at least), each
     * starting with its delete button (which removes the item) and posting its index, the editor an empty one
     * ({@link HostUserServicePage#ITEMS}: the items left); a further occurrence's widget is made by the widget's
     * factory. With no widget (a record's list of groups), an occurrence is the rows of its fields, and an empty
     * item after them is where a new one is entered.
     */
    private void list(final UIWidget widget, final Path list)
    {
        final Object value = this.page.object(this.currentObject).at(Path.ROOT).getValue(list);
        final int size = value instanceof List && !((List<?>) value).isEmpty() ? ((List<?>) value).size() + (widget == null ? 1 : 0) : 1;
        final String name = this.page.fieldName(this.currentObject, list);
        final String items = "<input type='hidden' name='" + name + HostUserServicePage.ITEMS + "' value='";
        this.html("<div id='ebx_Occurence_" + name + "__targeteditor_'>" + items + "'><ul id='" + name + "'>");
        for (int i = 0; i < size; i++)
        {
            this.html("<li><button type='button' onclick='this.parentNode.remove();'>Delete</button>" + items + i + "'>");
            final UIWidget occurrence = i == 0 || !this.factories.containsKey(widget) ? widget
                : this.factories.get(widget).newInstance(new WidgetFactoryContext()
                {
                });
            if (widget != null)
                this.write(occurrence, list.addIndex(i));
            else
            {
                for (final SchemaNode field : this.page.object(this.currentObject).at(Path.ROOT).getNode(list).getNodeChildren())
                    this.formRow(list.addIndex(i).add(field.getPathInSchema().getLastStep()), null, null);
            }
            this.html("</li>");
        }
        this.html("</ul></div>");
    }

    /** What a custom widget is written in: the values of the current object at its node, in a form. */
    private WidgetDisplayContext displayContext()
    {
        final HostUserServicePage.HostObject object = this.page("addWidget").object(this.currentObject);
        final Path path = this.widgetPath;
        return new WidgetDisplayContext()
        {
            @Override
            public ValueContext getValueContext()
            {
                return object.at(path);
            }

            @Override
            public ValueContext getValueContext(final Path relative)
            {
                return object.at(path.add(relative));
            }

            @Override
            public SchemaNode getNode()
            {
                return object.at(Path.ROOT).getNode(path);
            }

            @Override
            public AccessPermission getPermission()
            {
                // Always read-write in this stub, whatever the session's access rules say for the
                // widget's node, unlike the platform, which reports the node's actual permission.
                return AccessPermission.getReadWrite();
            }

            @Override
            public AccessPermission getPermission(final Path relative)
            {
                // Read-write for every node under the widget, here too, where the platform gives
                // each node's own permission.
                return AccessPermission.getReadWrite();
            }

            @Override
            public boolean isDisplayedInTable()
            {
                return false;
            }

            @Override
            public boolean isDisplayedInForm()
            {
                return true;
            }

            @Override
            public boolean isCreatingRecord()
            {
                return HostPaneWriter.this.formContext != null && HostPaneWriter.this.formContext.isCreatingRecord();
            }

            @Override
            public boolean isDuplicatingRecord()
            {
                // Always false here, even when a record is being duplicated, unlike the platform's
                // context, which reports that case.
                return false;
            }
        };
    }

    /** The label of the current object's node at the path (from a custom widget's node): its element's, else the path. */
    private String label(final Path path)
    {
        final Path at = this.widgetPath == null ? path : this.widgetPath.add(path);
        final HostUserServicePage.HostBeanElement element = this.page("label").object(this.currentObject).element(at);
        return element != null && element.label != null ? element.label : at.format();
    }

    /**
     * A form row (of the row given, else labelled by the path); that of a group (not a list) holds the
     * rows of its fields, as the platform writes a group; that of a record's list of groups of no widget, the
     * list editor of its occurrences' fields. A record's field or group of no widget given has the
     * widget its data model declares, if any; a hidden one has no row.
     */
    private void formRow(final Path path, final UIWidget given, final UIFormRow row)
    {
        final Path at = path.isAbsolute() ? path : Path.ROOT.add(path);
        final HostUserServicePage.HostObject object = this.page("addFormRow").object(this.currentObject).at(Path.ROOT);
        if (object.element(at) == null && this.permission(object, at).isHidden())
            return;
        final UIWidget widget = given != null ? given : this.declared(at);
        final SchemaNode group = widget == null ? object.at(Path.ROOT).getNode(at) : null;
        if (row == null)
            this.html(ROW + "<label>" + escape(this.label(path)) + "</label>");
        else
            this.startFormRow(row);
        if (group != null && group.isComplex() && group.getMaxOccurs() == 1 && (object.group(at) == null || object.group(at).maxOccurs == 1))
        {
            for (final SchemaNode field : group.getNodeChildren())
                this.formRow(at.add(field.getPathInSchema().getLastStep()), null, null);
        }
        else if (widget == null && this.isRecordListOfGroups(at))
            this.list(null, at);
        else if (group == null || !group.isComplex() || group.getMaxOccurs() == 1)
            this.write(widget, path);
        this.html(END_ROW);
    }

    /** A record's list of groups, of beans or not (not inside a custom widget), written with no widget as the list editor of its occurrences' fields. */
    private boolean isRecordListOfGroups(final Path at)
    {
        final HostUserServicePage.HostObject object = this.page.object(this.currentObject).at(Path.ROOT);
        final SchemaNode node = object.getAdaptationTable() == null || this.widgetPath != null || at.getLastStep().isIndexed() ? null : object.getNode(at);
        return node != null && node.isComplex() && node.getMaxOccurs() > 1;
    }

    /**
     * The widget that the data model declares for the record's field or group at the path, made as
     * newCustomWidget makes one (its factory set up when the model was read); else its bean editor's
     * (see {@link HostBeanEditor}); null: none, or inside a custom widget (whose fields are its own).
     */
    private UIWidget declared(final Path at)
    {
        final SchemaNode node = this.widgetPath != null ? null : this.page.object(this.currentObject).at(Path.ROOT).getNode(at);
        final UIWidgetFactory<?> factory = node instanceof HostSchemaNode ? ((HostSchemaNode) node).getWidgetFactory() : null;
        if (factory == null && node instanceof HostSchemaNode && ((HostSchemaNode) node).getBeanEditor() != null)
            return this.widget(at, new HostBeanEditor(((HostSchemaNode) node).getBeanEditor(),
                this.permission(this.page.object(this.currentObject).at(Path.ROOT), at).isReadOnly(), node.getMaxOccurs() > 1));
        return factory == null ? null : this.custom(at, factory);
    }

    private <W extends UIWidget> W custom(final Path path, final UIWidgetFactory<W> factory)
    {
        final W widget = factory.newInstance(new WidgetFactoryContext()
        {
        });
        this.factories.put(widget, factory);
        return this.widget(path, widget);
    }

    /** Sets the context of the record's form the writer writes (see {@link HostRecordForm}). */
    void setFormContext(final UIFormContext context)
    {
        this.formContext = context;
    }

    /** Writes the pane in the record's form. */
    @Override
    public void includePane(final UIFormPane pane)
    {
        pane.writePane(this, this.formContext);
    }

    /** Ends the page: writes the JavaScript kept so far to the response, in a script element. */
    public void endPage()
    {
        final PrintWriter out = this.context == null ? null : this.context.responseWriter();
        if (out != null && this.js.length() > 0)
            out.write("<script>\n" + this.js + "</script>\n");
        if (out != null)
            out.flush();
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
    public UIBodyWriter add(final UserMessage aMessage)
    {
        return this.html(this.text(aMessage));
    }

    @Override
    public UIBodyWriter add(final String aString)
    {
        return this.html(String.valueOf(aString));
    }

    @Override
    public UIBodyWriter add(final int anInt)
    {
        return this.html(String.valueOf(anInt));
    }

    @Override
    public void addButton(final UIButtonSpec aButton)
    {
        if (aButton instanceof HostUserServicePage.EventButton)
        {
            final HostUserServicePage.EventButton button = (HostUserServicePage.EventButton) aButton;
            this.html("<button type='submit'" + (button.getId() == null ? "" : " id='" + escape(button.getId()) + "'")
                + (button.event == null ? "" : " formaction='" + escape(this.getURLForAction(button.event)) + "'") + ">"
                + escape(this.text(button.getLabel())) + "</button>");
            return;
        }
        if (aButton instanceof HostUserServicePage.CloseButton)
        {
            this.button(aButton, "window.location.href = '" + this.getURLForEndingService() + "';");
            return;
        }
        this.button(aButton, aButton instanceof UIButtonSpecJSAction ? ((UIButtonSpecJSAction) aButton).getJavaScriptCommand()
            : aButton instanceof UIButtonSpecLink ? "window.location.href = '" + ((UIButtonSpecLink) aButton).getURL() + "';" : null);
    }

    @Override
    public void addButtonJavaScript(final UIButtonSpecJSAction aButton)
    {
        this.button(aButton, aButton.getJavaScriptCommand());
    }

    @Override
    public void addButtonJavaScriptToggle(final UIButtonSpecJSActionSwitch aButton)
    {
        this.button(aButton, "if (this.classList.toggle('on')) { " + aButton.getJavaScriptCommand2() + " } else { "
            + aButton.getJavaScriptCommand() + " }");
    }

    @Override
    public void addButtonJavaScriptToggle(final UIButtonSpecJSActionToggle aButton)
    {
        this.button(aButton, "if (this.classList.toggle('on')) { " + aButton.getJavaScriptCommandOn() + " } else { "
            + aButton.getJavaScriptCommandOff() + " }");
    }

    @Override
    public void addFormRow(final Path path)
    {
        this.formRow(path, null, null);
    }

    /** The form row of the field the row was made for (newFormRow), with the row's label and id. */
    @Override
    public void addFormRow(final UIFormRow formRow)
    {
        if (!this.rows.containsKey(formRow))
            throw HostPaths.notInHost("UIFormWriter.addFormRow of a row made for no field");
        this.formRow(this.rows.get(formRow), null, formRow);
    }

    @Override
    public void addFormRow(final UIWidget widget)
    {
        this.formRow(this.widgets.get(widget), widget, null);
    }

    @Override
    public UIBodyWriter addJS(final String aScript)
    {
        this.js.append(aScript);
        return this;
    }

    @Override
    public void addJS_addResizeWorkspaceListener(final String aFunctionName)
    {
        // the workspace is the window: the function is called with its size, now and on each resize
        this.js.append("window.addEventListener('resize', function() { " + aFunctionName
            + "({ w: window.innerWidth, h: window.innerHeight }); });\n");
    }

    @Override
    public UIBodyWriter addJS_cr()
    {
        this.js.append('\n');
        return this;
    }

    @Override
    public UIBodyWriter addJS_cr(final String aScript)
    {
        this.js.append(aScript).append('\n');
        return this;
    }

    /**
     * The field's value as the add-ons' scripts read it: a list's (an enumeration's, a foreign key's) an object of
     * its key and label, or null when empty (adix's separators read separator.key); a boolean's (a check box's, a
     * radio group's of '', 'true' and 'false') 'true' or 'false', as addJS_setNodeValue takes it; another's its text.
     */
    @Override
    public UIFormWriter addJS_getNodeValue(final Path path)
    {
        this.js.append("(function (f) { f = f[f.length - 1]; return f.type == 'checkbox' ? String(f.checked) : f.tagName != 'SELECT'"
            + " || Array.prototype.map.call(f.options, function (o) { return o.value; }).join() == ',true,false' ? f.value"
            + " : f.value === '' ? null : {key: f.value, label: f.options[f.selectedIndex].text}; })(document.getElementsByName('"
            + this.page("addJS_getNodeValue").fieldName(this.currentObject, path) + "'))");
        return this;
    }

    @Override
    public void addJS_setButtonDisabled(final String aButtonExpression, final String aDisabledExpression)
    {
        this.js.append("(" + aButtonExpression + ").disabled = (" + aDisabledExpression + ");\n");
    }

    @Override
    public void addJS_setExpandCollapseBlockExpanded(final String aBlockExpression, final String anExpandedExpression)
    {
        this.js.append("document.getElementById(" + aBlockExpression + ").open = (" + anExpandedExpression + ");\n");
    }

    @Override
    public UIFormWriter addJS_setNodeValue(final String value, final Path path)
    {
        // a check box (after its hidden false) is checked by the value 'true'
        this.js.append("(function (f, v) { f = f[f.length - 1]; if (f.type == 'checkbox') f.checked = String(v) == 'true'; else f.value = v; })(document.getElementsByName('"
            + this.page("addJS_setNodeValue").fieldName(this.currentObject, path) + "'), " + value + ");\n");
        return this;
    }

    @Override
    public void addJavaScriptDependency(final String anURL)
    {
        this.html("<script src='" + escape(anURL) + "'></script>");
    }

    @Override
    public void addPane(final UserServicePane pane)
    {
        pane.writePane(this.page("addPane").paneContext(), this);
    }

    @Override
    public UIBodyWriter addSafeAttribute(final String aName, final UserMessage aValue)
    {
        return this.addSafeAttribute(aName, this.text(aValue));
    }

    @Override
    public UIBodyWriter addSafeAttribute(final String aName, final String aValue)
    {
        return this.html(" " + aName + "='" + escape(aValue) + "'");
    }

    @Override
    public UIBodyWriter addSafeInnerHTML(final UserMessage aMessage)
    {
        return this.addSafeInnerHTML(this.text(aMessage));
    }

    @Override
    public UIBodyWriter addSafeInnerHTML(final String aText)
    {
        return this.html(escape(aText));
    }

    @Override
    public void addUIDisplayValue(final Path path)
    {
        final Object value = this.page("addUIDisplayValue").object(this.currentObject).at(Path.ROOT).getValue(path);
        this.html(escape(value == null ? "" : String.valueOf(value)));
    }

    @Override
    public void addUILabel(final UIFormLabelSpec aLabel)
    {
        this.html("<label>" + escape(this.text(aLabel.getLabel())) + "</label>");
    }

    /** The field at the path (from a custom widget's node); a record's field of a declared widget, that widget. */
    @Override
    public void addWidget(final Path path)
    {
        final Path at = path.isAbsolute() || this.widgetPath != null ? path : Path.ROOT.add(path);
        final UIWidget declared = this.declared(at);
        if (declared != null)
            this.write(declared, at);
        else if (this.isRecordListOfGroups(at))
            this.list(null, at);
        else
            this.field(this.widgetPath == null ? path : this.widgetPath.add(path), null);
    }

    @Override
    public void addWidget(final UIWidget widget)
    {
        this.write(widget, this.widgets.get(widget));
    }

    @Override
    public UIBodyWriter add_cr()
    {
        return this.html("\n");
    }

    @Override
    public UIBodyWriter add_cr(final String aString)
    {
        return this.html(aString + "\n");
    }

    @Override
    public UIButtonSpecJSAction buildButtonPreview(final UIHttpManagerComponent aComponent)
    {
        return this.buildButtonPreview(aComponent.getURIWithParameters());
    }

    @Override
    public UIButtonSpecJSAction buildButtonPreview(final String anURL, final UserMessage aLabel)
    {
        return new UIButtonSpecJSAction(aLabel, "window.open('" + anURL + "');");
    }

    @Override
    public UIButtonSpecJSAction buildButtonPreview(final String anURL)
    {
        return this.buildButtonPreview(anURL, UserMessage.createInfo("Preview"));
    }

    @Override
    public UIHttpManagerComponent createWebComponentForSubSession()
    {
        return UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
    }

    @Override
    public void endBorder()
    {
        this.html("</div>");
    }

    @Override
    public void endExpandCollapseBlock()
    {
        this.html("</details>");
    }

    @Override
    public void endFormGroup()
    {
        this.html("</fieldset>");
    }

    @Override
    public void endFormRow()
    {
        this.html(END_ROW);
    }

    @Override
    public void endTableFormRow()
    {
        this.html("</div>");
    }

    @Override
    public void startForm(final UIFormSpec aForm)
    {
        this.html("<form method='post'" + (aForm.getId() == null ? "" : " id='" + escape(aForm.getId()) + "'")
            + (aForm.getURLForAction() == null ? "" : " action='" + escape(aForm.getURLForAction()) + "'")
            + (aForm.isMultipart() ? " enctype='multipart/form-data'" : "") + ">");
        this.forms.add(aForm);
    }

    /** Ends the form, with its bottom bar's buttons. */
    @Override
    public void endForm()
    {
        final UIFormSpec form = this.forms.remove(this.forms.size() - 1);
        if (!form.getBottomBarButtons().isEmpty())
        {
            this.html("<div class='bottomBar'>");
            form.getBottomBarButtons().forEach(this::addButton);
            this.html("</div>");
        }
        this.html("</form>");
    }

    @Override
    public void addSubtitle(final UserMessage aSubtitle)
    {
        this.html("<h2>" + escape(this.text(aSubtitle)) + "</h2>");
    }

    @Override
    public Locale getLocale()
    {
        return this.session.getLocale();
    }

    /** The path from the widget's node; up ("..") from a list's occurrence ("/list[0]") is the list. */
    @Override
    public Path getPrefixedPath(final Path path)
    {
        final Path from = this.widgetPath == null ? Path.ROOT : this.widgetPath;
        if (from.getSize() > 0 && from.getLastStep().isIndexed() && path.getSize() > 0 && path.getFirstStep().isRelativeParent())
            return Path.parse(from.format().replaceFirst("\\[\\d+\\]$", "")).add(path.getSubPath(1));
        return from.add(path);
    }

    @Override
    public Session getSession()
    {
        return this.session;
    }

    @Override
    public String getURLForAction(final UserServiceEvent event)
    {
        return this.page("getURLForAction").urlForAction(event);
    }

    @Override
    public String getURLForAjaxComponent(final String componentName)
    {
        if (this.context != null)
            return this.context.getURLForAjaxComponent(componentName, null);
        if (this.page != null)
            return this.page.urlForAjaxComponent(componentName);
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        component.addSpecificParameter(HostAjaxContext.PARAMETER, componentName);
        return component.getURIWithParameters();
    }

    @Override
    public String getURLForAjaxRequest(final UserServiceAjaxRequest request)
    {
        return this.page("getURLForAjaxRequest").urlForAjax(request);
    }

    @Override
    public String getURLForEndingService()
    {
        return this.context != null ? this.context.getURLForEndingService()
            : this.page != null ? this.page.urlForEndingService() : HostServiceContext.MANAGER_URI;
    }

    @Override
    public String getURLForGetRequest(final UserServiceGetRequest request)
    {
        return HostGetRequest.url(this.session, this.context != null ? this.context.getServiceKey()
            : this.page != null ? this.page.getServiceKey() : null, request);
    }

    @Override
    public String getURLForResource(final ResourceType aType, final String aName)
    {
        return HostServiceContext.resourceURL(this.module(), aType, aName);
    }

    @Override
    public String getURLForResource(final String aModuleName, final ResourceType aType, final String aName, final Locale aLocale)
    {
        // The locale argument is ignored here, so every locale gets the same URL, where the
        // platform resolves the resource for the locale given.
        return HostServiceContext.resourceURL(aModuleName, aType, aName);
    }

    @Override
    public String getURLForResource(final String aPath)
    {
        return HostServiceContext.resourceURL(this.module(), aPath);
    }

    @Override
    public String getURLForRest(final String aPath, final URLQuery aQuery)
    {
        return HostServiceContext.restURL(aPath, aQuery);
    }

    @Override
    public String getURLForSelection(final Adaptation datasetOrRecord, final Path path)
    {
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        component.selectNode(datasetOrRecord, path);
        return component.getURIWithParameters();
    }

    /** A record's field or group of a declared widget: that widget (see addWidget(Path)); else a text box. */
    @Override
    public UIWidget newBestMatching(final Path path)
    {
        final UIWidget declared = this.declared(path.isAbsolute() || this.widgetPath != null ? path : Path.ROOT.add(path));
        return declared != null ? declared : this.widget(path, new UITextBox());
    }

    @Override
    public UICheckBox newCheckBox(final Path path)
    {
        return this.widget(path, new UICheckBox());
    }

    @Override
    public UICheckBoxGroup newCheckBoxGroup(final Path path)
    {
        return this.widget(path, new UICheckBoxGroup());
    }

    @Override
    public UIColorPicker newColorPicker(final Path path)
    {
        return this.widget(path, new UIColorPicker());
    }

    @Override
    public UIComboBox newComboBox(final Path path)
    {
        return this.widget(path, new UIComboBox());
    }

    @Override
    public <W extends UIWidget> W newCustomWidget(final Path path, final UIWidgetFactory<W> factory)
    {
        factory.setup(new WidgetFactorySetupContext()
        {
        });
        return this.custom(path, factory);
    }

    @Override
    public UIDataspaceSelector newDataspaceSelector(final Path path)
    {
        return this.widget(path, new UIDataspaceSelector());
    }

    @Override
    public UIDropDownList newDropDownList(final Path path)
    {
        return this.widget(path, new UIDropDownList());
    }

    @Override
    public UIExpandCollapseBlock newExpandCollapseBlock()
    {
        // This stub throws for this call rather than returning a block as the platform does.
        throw HostPaths.notInHost("UserServicePaneWriter.newExpandCollapseBlock");
    }

    @Override
    public UIFormGroup newFormGroup(final Path path)
    {
        // The path is ignored here and the group comes back with no label or id taken from the
        // node, unlike the platform, which builds the group for that node.
        return new UIFormGroup();
    }

    @Override
    public UIFormGroup newFormGroup(final UIFormLabelSpec aLabel)
    {
        // The label given is dropped here: the group has no label, where the platform's group
        // carries it.
        return new UIFormGroup();
    }

    @Override
    public UIFormRow newFormRow()
    {
        return new UIFormRow();
    }

    @Override
    public UIFormRow newFormRow(final Path path)
    {
        final UIFormRow row = new UIFormRow();
        row.setLabel(new UIFormLabelSpec(UserMessage.createInfo(this.label(path))));
        this.rows.put(row, this.widgetPath == null ? path : this.widgetPath.add(path));
        return row;
    }

    @Override
    public UIPassword newPassword(final Path path)
    {
        return this.widget(path, new UIPassword());
    }

    @Override
    public UIRadioButtonGroup newRadioButtonGroup(final Path path)
    {
        return this.widget(path, new UIRadioButtonGroup());
    }

    @Override
    public UIButtonSpecSubmit newSubmitButton(final String label, final UserServiceEvent event)
    {
        return new HostUserServicePage.EventButton(UserMessage.createInfo(label), event);
    }

    @Override
    public UITextBox newTextBox(final Path path)
    {
        return this.widget(path, new UITextBox());
    }

    @Override
    public void setCurrentObject(final ObjectKey objectKey)
    {
        this.currentObject = objectKey;
    }

    @Override
    public void startBorder(final boolean isColored, final UserMessage aTitle)
    {
        this.startBorder(isColored);
        this.html("<h3>" + escape(this.text(aTitle)) + "</h3>");
    }

    @Override
    public void startBorder(final boolean isColored, final Path titlePath)
    {
        this.startBorder(isColored, UserMessage.createInfo(this.label(titlePath)));
    }

    @Override
    public void startBorder(final boolean isColored, final UIFormLabelSpec aTitle)
    {
        this.startBorder(isColored, aTitle.getLabel());
    }

    @Override
    public void startBorder(final boolean isColored)
    {
        this.html(isColored ? "<div class='border colored'>" : "<div class='border'>");
    }

    @Override
    public String startExpandCollapseBlock(final UserMessage aTitle, final boolean isCollapsed)
    {
        final String id = "block" + ++this.blocks;
        this.html("<details id='" + id + "'" + (isCollapsed ? "" : " open") + "><summary>" + escape(this.text(aTitle)) + "</summary>");
        return id;
    }

    @Override
    public void startExpandCollapseBlock(final UIExpandCollapseBlock block)
    {
        // This stub throws for this call rather than writing the block as the platform does.
        throw HostPaths.notInHost("UserServicePaneWriter.startExpandCollapseBlock");
    }

    @Override
    public void startFormGroup(final UIFormGroup aGroup)
    {
        this.html(aGroup.getId() == null ? "<fieldset>" : "<fieldset id='" + escape(aGroup.getId()) + "'>");
    }

    @Override
    public void startFormRow(final Path path)
    {
        this.html(ROW + "<label>" + escape(this.label(path)) + "</label>");
    }

    @Override
    public void startFormRow(final UIFormLabelSpec aLabel, final UIFormRowIcon anIcon)
    {
        // The icon is ignored here; only the label is written, where the platform shows the icon
        // in the row.
        this.startFormRow(aLabel);
    }

    @Override
    public void startFormRow(final UIFormLabelSpec aLabel)
    {
        this.html(ROW);
        if (aLabel != null)
            this.addUILabel(aLabel);
    }

    /** The row's element has the row's id. */
    @Override
    public void startFormRow(final UIFormRow aRow)
    {
        this.html(aRow.getRowId() == null ? ROW : "<table class='formRow' id='" + escape(aRow.getRowId()) + "'><tr><td>");
        if (aRow.getLabel() != null)
            this.addUILabel(aRow.getLabel());
    }

    @Override
    public void startTableFormRow()
    {
        this.html("<div class='tableFormRow'>");
    }

    // the writer of a custom widget (its node the widget's)

    @Override
    public String getWidgetName()
    {
        return this.page("getWidgetName").fieldName(this.currentObject, this.widgetPath);
    }

    @Override
    public String getWidgetName(final Path path)
    {
        return this.page("getWidgetName").fieldName(this.currentObject, path.isAbsolute() ? path : this.getPrefixedPath(path));
    }

    @Override
    public UIRadioButton newRadioButton(final Path path)
    {
        return this.widget(path, new UIRadioButton());
    }

    /** The platform's button that empties the widget's field: here a plain button running the script given. */
    @Override
    public WidgetWriter addEmptyFieldButton(final String widgetName, final boolean disabled, final String jsOnClick)
    {
        this.html("<button type='button' class='emptyField' title='" + escape(widgetName) + "'" + (disabled ? " disabled" : "")
            + " onclick='" + escape(jsOnClick) + "'>Empty</button>");
        return this;
    }

    /** A toggle button's state is its class 'on' (see addButtonJavaScriptToggle), set by the state 'true' or 'false'. */
    @Override
    public WidgetWriter addJS_setStateToToggleButton(final String buttonId, final String state)
    {
        this.js.append("(" + buttonId + ").classList.toggle('on', String(" + state + ") == 'true');\n");
        return this;
    }

    @Override
    public Path getPathForListOccurrence(final int index)
    {
        // This stub throws for this call rather than giving the occurrence's path as the
        // platform's list writer does.
        throw HostPaths.notInHost("WidgetWriterForList.getPathForListOccurrence");
    }

    @Override
    public Path getPathForListOccurrence(final int index, final boolean create)
    {
        throw HostPaths.notInHost("WidgetWriterForList.getPathForListOccurrence");
    }
}
