/*
 * Renders the related-data export block as HTML: a main activation checkbox with its label, then a
 * header with a select-all checkbox, a level drop-down, an optional snapshot checkbox and a toggle
 * arrow, then a nested table widget built from the list held under the related-tables path. Every
 * DOM id, JavaScript variable and JavaScript call is prefixed with `name`, and the script loaded
 * is `BASE_PATH + name + "-widget.js"`. The emitted calls therefore expect that script to define
 * an object called `name` with setLevel, hiddenTree, setSelectAll, setActive and displayBody. Once
 * the markup is written, queued JavaScript brings the level and the tree visibility in line with
 * the current values.
 */
package com.valbenia.addon.dint.userservice.common.widgets.relateddata;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;

public class RelatedTablesWidget extends UISimpleCustomWidget
{
    /**
     * Shared prefix for the stylesheet and for the script file chosen by name.
     */
    private static final String BASE_PATH = "userservice/widget/relateddata/";
    /**
     * Highest level offered in the drop-down, so the options run from 1 to 5.
     */
    private static final int MAX_TREE = 5;

    private UserMessage label;

    /**
     * Prefix for element ids and JavaScript globals, the receiver of every emitted JavaScript
     * call, and part of the script file name, so two widgets on one page need different names.
     */
    private String name;

    private UserMessage tooltip;

    /**
     * When true, the header also gets a snapshot checkbox with its own label.
     */
    private boolean enableSnapshot;

    public RelatedTablesWidget(
            WidgetFactoryContext context,
            UserMessage label,
            String name,
            UserMessage tooltip,
            boolean enableSnapshot)
    {
        super(context);
        this.label = label;
        this.name = name;
        this.tooltip = tooltip;
        this.enableSnapshot = enableSnapshot;
    }

    /**
     * The markup is closed before the initial-state calls are queued, and the stylesheet and
     * script are attached last.
     */
    @Override
    public void write(
            WidgetWriter writer,
            WidgetDisplayContext context)
    {
        writer.add("<div class='dint-related-data'>");

        writeSelectedCheckBox(writer);
        writeTableBlock(writer, context);

        writer.add("</div>");

        setInitialLevel(writer, context);
        setInitialSelected(writer, context);

        UIResourceUtil.addCSS(writer,
                BASE_PATH + "relateddata-widget.css");

        UIResourceUtil.addJS(writer,
                BASE_PATH + name + "-widget.js");
    }

    private void setInitialLevel(
            WidgetWriter writer,
            WidgetDisplayContext context)
    {
        Integer level = (Integer) context.getValueContext()
                .getValue(UserServiceConstant.EXPORT_RELATED_TABLES._LEVEL);
        // The level is passed quoted, so a value of 3 with name "export" emits
        // export.setLevel('3'); a null value becomes the text 'null'.
        writer.addJS(name + ".setLevel('" + level + "');");
    }

    private void setInitialSelected(
            WidgetWriter writer,
            WidgetDisplayContext context)
    {

        // The value must be present: unboxing a null Boolean in the if throws
        // NullPointerException.
        Boolean active = (Boolean) context.getValueContext()
                .getValue(UserServiceConstant.EXPORT_RELATED_TABLES._SELECT_CHECKBOX);

        // A checked activation box shows the tree (hiddenTree(false)), an unchecked one hides it.
        if (active)
        {
            writer.addJS(name + ".hiddenTree(false);");
        }
        else
        {
            writer.addJS(name + ".hiddenTree(true);");
        }
    }

    private void writeTableBlock(
            WidgetWriter writer,
            WidgetDisplayContext context)
    {
        // The id ends with name, which keeps the containers of several instances distinct.
        writer.add("<div class='dint-related-data__table-tree' id='dint-related-data__table-tree-"
                + name + "'>");

        writeLevelSelect(writer);
        writeTableTree(writer, context);

        writer.add("</div>");
    }

    private void writeTableTree(
            WidgetWriter writer,
            WidgetDisplayContext context)
    {

        // The value at the related-tables path must be a List of RelatedTableWidgetBean; the cast
        // is unchecked, and a null value would throw at isEmpty.
        @SuppressWarnings("unchecked")
        List<RelatedTableWidgetBean> referencedTables = (List<RelatedTableWidgetBean>) context
                .getValueContext()
                .getValue(UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES);
        // With no related tables only the header is written, without a body container or an inner
        // widget.
        if (referencedTables.isEmpty())
        {
            return;
        }

        writer.add("<div class='dint-related-data__table-body' id='dint-related-data__table-body-"
                + name + "'>");
        writer.add("<div class='dint-related-data__table-items'>");

        RelatedTableWidgetFactory referencedSingleTableWidgetFactory = new RelatedTableWidgetFactory();
        // The inner widget's factory gets the same name as this widget.
        referencedSingleTableWidgetFactory.setName(name);

        // The inner custom widget is bound to the same related-tables path that the list was read
        // from.
        RelatedTableWidget referencedTablesWidget = (RelatedTableWidget) writer
                .newCustomWidget(
                        UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES,
                        referencedSingleTableWidgetFactory);

        writer.addWidget(referencedTablesWidget);

        writer.add("</div>");
        writer.add("</div>");
    }

    private void writeLevelSelect(
            WidgetWriter writer)
    {
        writer.add("<div class='dint-related-data__table-header'>");

        writer.add("<div class='dint-related-data__table-level'>");
        writer.add("<div class='dint-related-data__table-level-left'>");

        UICheckBox selectAll = writer
                .newCheckBox(UserServiceConstant.EXPORT_RELATED_TABLES._SELECTALL);
        // Exposes the select-all checkbox's generated widget name as a global, for example var
        // exportSelectAll = '...' when name is "export", so the script can find the element.
        writer.addJS("var " + name + "SelectAll = '"
                + writer.getWidgetName(UserServiceConstant.EXPORT_RELATED_TABLES._SELECTALL)
                + "';");
        selectAll.setActionOnAfterValueChanged(JsFunctionCall.on(name + ".setSelectAll"));
        writer.addWidget(selectAll);

        writer.add("Select all tables up to");

        writer.add("<div class='dint-related-data__table-level-menu'>");

        UIDropDownList level = writer
                .newDropDownList(UserServiceConstant.EXPORT_RELATED_TABLES._LEVEL);
        writer.addJS("var " + name + "LevelElement = '"
                + writer.getWidgetName(UserServiceConstant.EXPORT_RELATED_TABLES._LEVEL) + "';");
        // A change passes the drop-down element itself (this), whereas setInitialLevel passes the
        // value as a string.
        level.setActionOnAfterValueChanged(JsFunctionCall.on(name + ".setLevel", "this"));

        Nomenclature<Integer> nomenclature = new Nomenclature<>();
        // Builds the items 1 to "Level 1" through 5 to "Level 5".
        for (int i = 1; i <= MAX_TREE; i++)
        {
            nomenclature.addItemValue(i, "Level " + i);
        }
        level.setSpecificNomenclature(nomenclature);
        writer.addWidget(level);

        writer.add("</div>");

        // Snapshots
        if (enableSnapshot)
        {
            writer.add("<div class='dint-related-data__snapshot'>");
            UICheckBox snapshot = writer
                    .newCheckBox(UserServiceConstant.EXPORT_RELATED_TABLES._SNAPSHOT);
            writer.addWidget(snapshot);
            addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_ExportRelatedData_Snapshots(),
                    DintInfoMessages.get_Dint_Service_ExportCSV_ExportRelatedData_Snapshots_Tooltip());
            writer.add("</div>");
        }

        writer.add("</div>");
        writer.add("<div class='dint-related-data__table-level-right'>");
        // The arrow icon calls name.displayBody() when clicked.
        writer.add("<svg onclick='" + name
                + ".displayBody()' width=\"7\" height=\"5\" viewBox=\"0 0 7 5\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\"><path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M0 0.214844L7 0.214844L3.5 4.30063L0 0.214844Z\" fill=\"#1E1E1E\"/></svg>");
        writer.add("</div>");
        writer.add("</div>");

        writer.add("</div>");
    }

    /**
     * The activation checkbox writes the same path that setInitialSelected reads, and a change
     * calls name.setActive.
     */
    private void writeSelectedCheckBox(
            WidgetWriter writer)
    {
        writer.add("<div class='dint-related-data__table-checkbox'>");
        writer.add("<span>");
        UICheckBox active = writer
                .newCheckBox(UserServiceConstant.EXPORT_RELATED_TABLES._SELECT_CHECKBOX);
        active.setActionOnAfterValueChanged(JsFunctionCall.on(name + ".setActive"));
        writer.addWidget(active);
        writer.add("</span>");
        writer.add("<span>");
        addLabel(writer, label, tooltip);
        writer.add("</span>");
        writer.add("</div>");
    }

    /**
     * Builds a form label whose documentation pane holds the tooltip as its single block; it is
     * used for both the main label and the snapshot label.
     */
    private void addLabel(
            WidgetWriter writer,
            UserMessage label,
            UserMessage tooltip)
    {
        UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane();
        document.addBlock(tooltip);
        UIFormLabelSpec uiFormLabelSpec = new UIFormLabelSpec(document, label);
        writer.addUILabel(uiFormLabelSpec);
    }
}
