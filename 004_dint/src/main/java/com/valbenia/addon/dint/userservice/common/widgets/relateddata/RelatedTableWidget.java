/*
 * Renders a list of related tables as a tree of checkboxes in a form and reads the user's choices
 * back on submit. write walks the bean list and, through writeContent and writeChildRelatedTable,
 * emits HTML for each table and then its children. validate walks the same beans through
 * updateWidgetBeanValue. Both passes build request parameter names from the widget name and each
 * bean's own index, so the names written must match those read back. The name field also prefixes
 * the client-side script calls and the script array that collects the checkboxes.
 */
package com.valbenia.addon.dint.userservice.common.widgets.relateddata;

import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

class RelatedTableWidget extends UISimpleCustomWidget {
    /**
     * Widget name supplied by the factory. It prefixes every input name and is used as a
     * JavaScript object and array name in generated script, so it has to be a valid script
     * identifier.
     */
    private String name;

    RelatedTableWidget(WidgetFactoryContext context, final String name) {
        super(context);
        this.name = name;
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext context) {
        // The value context holds the list of top-level table beans, rendered in list order. The
        // counter is only forwarded down the recursion; input names come from each bean's
        // getIndex(), not from this position.
        final List<RelatedTableWidgetBean> relatedTableWidgetBean = (List<RelatedTableWidgetBean>) context.getValueContext().getValue();
        int index = 0;
        for (RelatedTableWidgetBean referencedTable : relatedTableWidgetBean) {
            writeContent(writer, referencedTable, index);
            index++;
        }
    }

    /**
     * Emits one table row and its children. The row holds an optional nested-level icon, the
     * checkbox, a hidden input with the table path as JSON, a table icon, and the label with a
     * data-model tooltip. A toggle is added for a level-1 table that has children. The level goes
     * into the CSS class; for example, level 2 gives dint-related-data__table-item-level-2.
     */
    private void writeContent(WidgetWriter writer, RelatedTableWidgetBean table, int index) {
        String checkboxName = getCheckboxName(table);
        String tableLabel = getRelatedTableTableInputHidden(table);
        writer.add("<div class='dint-related-data__table-item dint-related-data__table-item-level-" + table.getLevel() +  "'>");

        writer.add("<div class='dint-related-data__table-item-content'>");
        writer.add("<div class='dint-related-data__table-item-left'>");

        // Only rows whose level is not 1 get the extra leading icon classed
        // dint-related-data__table-item-icon-referred.
        if(table.getLevel() != 1) {
            writer.add(
                    "<svg class='dint-related-data__table-item-icon-referred' width=\"13\" height=\"6\" viewBox=\"0 0 13 6\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">"
                            + " <path d=\"M12.5 3L7.5 0.113251L7.5 5.88675L12.5 3ZM-1.52588e-07 3.5L0.520833 3.5L0.520833 2.5L1.52588e-07 2.5L-1.52588e-07 3.5ZM1.5625 3.5L2.60417 3.5L2.60417 2.5L1.5625 2.5L1.5625 3.5ZM3.64583 3.5L4.6875 3.5L4.6875 2.5L3.64583 2.5L3.64583 3.5ZM5.72917 3.5L6.77083 3.5L6.77083 2.5L5.72917 2.5L5.72917 3.5ZM7.8125 3.5L8.85417 3.5L8.85417 2.5L7.8125 2.5L7.8125 3.5ZM9.89583 3.5L10.9375 3.5L10.9375 2.5L9.89583 2.5L9.89583 3.5Z\" fill=\"#C0C0C0\"/>"
                            + " </svg>");
        }
        writer.add("<div class='dint-related-data__table-item-checkbox'>");
        // The bean's stored selection decides whether the checked attribute is written, so a
        // re-rendered form shows the earlier choice.
        String checked = table.isSelectCheckbox() ? "checked" : null;
        writeCheckbox(writer, checkboxName, checked);


        // A fresh bean with only tablePath set is serialised, so the hidden input carries just the
        // path, not the label, level or children. updateWidgetBeanValue reads that path back from
        // the request. If conversion yields an empty Optional, the hidden input is not written.
        RelatedTableWidgetBean bean = new RelatedTableWidgetBean();
        bean.setTablePath(table.getTablePath());
        Optional<String> convertToJson = JsonUtil.convertToJson(bean);
        if (convertToJson.isPresent())
            UIFormUtil.addHiddenInput(writer, tableLabel, tableLabel, convertToJson.get());

        // Registers the checkbox element and its level in the client-side array named name plus
        // Checkboxes. That array must already be defined on the page for this push to succeed.
        writer.addJS(name + "Checkboxes.push({element: document.getElementById('" + checkboxName + "'), level: " + table.getLevel() + "});");
        writer.add("</div>");

        writer.add("<span class='dint-related-data__table-item-icon'>");
        writer.add("<svg width=\"14\" height=\"17\" viewBox=\"0 0 14 12\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">"
                + "<rect x=\"1\" y=\"1\" width=\"12\" height=\"10\" fill=\"white\"/> <path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M12.6539 0C13.0242 0 13.341 0.133466 13.6047 0.400546C13.8683 0.667597 14 0.988619 14 1.3637V10.6365C14 11.0114 13.8683 11.3323 13.6047 11.5995C13.3409 11.8667 13.0242 12 12.6539 12H1.34618C0.97597 12 0.659065 11.8667 0.39541 11.5995C0.131813 11.3323 0 11.0116 0 10.6365V1.3637C0 0.988619 0.131813 0.667687 0.39541 0.400546C0.659065 0.133466 0.976 0 1.34618 0H12.6539ZM4.23199 10.8324C4.28253 10.7812 4.30785 10.7161 4.30785 10.6363H4.30782V8.99981C4.30782 8.92014 4.2825 8.85495 4.23208 8.80399C4.18172 8.75268 4.11715 8.72715 4.03856 8.72715H1.34622C1.26778 8.72715 1.20321 8.75268 1.1527 8.80399C1.10222 8.85495 1.07703 8.92014 1.07703 8.99981V10.6363C1.07703 10.7161 1.10222 10.7812 1.1527 10.8324C1.20321 10.8835 1.26778 10.9089 1.34622 10.9089H4.03847C4.1171 10.9089 4.18154 10.8835 4.23199 10.8324ZM4.30785 7.36374C4.30785 7.44324 4.28253 7.50864 4.23199 7.55969C4.18154 7.61086 4.1171 7.63638 4.03847 7.63638H1.34622C1.26778 7.63638 1.20321 7.61086 1.1527 7.55969C1.10222 7.50861 1.07703 7.44324 1.07703 7.36374V5.72732C1.07703 5.6478 1.10222 5.58242 1.1527 5.53129C1.20321 5.48027 1.26778 5.45472 1.34622 5.45472H4.03856C4.11715 5.45472 4.1816 5.48024 4.23208 5.53129C4.2825 5.58242 4.30782 5.6478 4.30782 5.72732V7.36374H4.30785ZM4.23199 4.28737C4.28253 4.23621 4.30785 4.17092 4.30785 4.09134H4.30782V2.45498C4.30782 2.37539 4.2825 2.31002 4.23208 2.25894C4.1816 2.20781 4.11715 2.18228 4.03856 2.18228H1.34622C1.26778 2.18228 1.20321 2.20781 1.1527 2.25894C1.10222 2.31002 1.07703 2.37539 1.07703 2.45498V4.09134C1.07703 4.17092 1.10222 4.23618 1.1527 4.28737C1.20321 4.33839 1.26778 4.36403 1.34622 4.36403H4.03847C4.1171 4.36403 4.18154 4.33839 4.23199 4.28737ZM8.61549 10.6363C8.61549 10.7161 8.5903 10.7812 8.53996 10.8324C8.48954 10.8835 8.42504 10.9089 8.34636 10.9089H5.65384C5.57536 10.9089 5.51083 10.8835 5.46032 10.8324C5.40984 10.7812 5.38464 10.7161 5.38464 10.6363V8.99981C5.38464 8.92014 5.40984 8.85495 5.46032 8.80399C5.51083 8.75268 5.57536 8.72715 5.65384 8.72715H8.34624C8.42489 8.72715 8.48943 8.75268 8.53985 8.80399C8.59006 8.85495 8.61529 8.92014 8.61529 8.99981V10.6362H8.61549V10.6363ZM8.53996 7.55969C8.5903 7.50864 8.61549 7.44324 8.61549 7.36374H8.61529V5.72732C8.61529 5.6478 8.59006 5.58242 8.53985 5.53129C8.48943 5.48024 8.42489 5.45472 8.34624 5.45472H5.65384C5.57536 5.45472 5.51083 5.48027 5.46032 5.53129C5.40984 5.58242 5.38464 5.6478 5.38464 5.72732V7.36374C5.38464 7.44324 5.40984 7.50861 5.46032 7.55969C5.51083 7.61086 5.57536 7.63638 5.65384 7.63638H8.34636C8.42504 7.63638 8.48954 7.61086 8.53996 7.55969ZM8.61549 4.09134C8.61549 4.17092 8.5903 4.23621 8.53996 4.28737C8.48954 4.33839 8.42504 4.36403 8.34636 4.36403H5.65384C5.57536 4.36403 5.51083 4.33839 5.46032 4.28737C5.40984 4.23618 5.38464 4.17092 5.38464 4.09134V2.45498C5.38464 2.37539 5.40984 2.31002 5.46032 2.25894C5.51083 2.20781 5.57536 2.18228 5.65384 2.18228H8.34624C8.42489 2.18228 8.48943 2.20781 8.53985 2.25894C8.59006 2.31002 8.61529 2.37539 8.61529 2.45498V4.09134H8.61549ZM12.8475 10.8324C12.8978 10.7812 12.923 10.7161 12.923 10.6363V8.99981C12.923 8.92014 12.8978 8.85495 12.8475 8.80399C12.7969 8.75268 12.7323 8.72715 12.6539 8.72715H9.9618C9.88303 8.72715 9.81852 8.75268 9.76819 8.80399C9.71777 8.85495 9.69275 8.92014 9.69275 8.99981V10.6363C9.69275 10.7161 9.71777 10.7812 9.76819 10.8324C9.81852 10.8835 9.88303 10.9089 9.9618 10.9089H12.6539C12.7323 10.9089 12.7969 10.8835 12.8475 10.8324ZM12.923 7.36374C12.923 7.44324 12.8978 7.50864 12.8475 7.55969C12.7969 7.61086 12.7323 7.63638 12.6539 7.63638H9.9618C9.88303 7.63638 9.81852 7.61086 9.76819 7.55969C9.71777 7.50861 9.69275 7.44324 9.69275 7.36374V5.72732C9.69275 5.6478 9.71777 5.58242 9.76819 5.53129C9.81852 5.48027 9.88303 5.45472 9.9618 5.45472H12.6539C12.7323 5.45472 12.7969 5.48024 12.8475 5.53129C12.8978 5.58242 12.923 5.6478 12.923 5.72732V7.36374ZM12.8475 4.28737C12.8978 4.23621 12.923 4.17092 12.923 4.09134V2.45498C12.923 2.37539 12.8978 2.31002 12.8475 2.25894C12.7969 2.20781 12.7323 2.18228 12.6539 2.18228H9.9618C9.88303 2.18228 9.81852 2.20781 9.76819 2.25894C9.71777 2.31002 9.69275 2.37539 9.69275 2.45498V4.09134C9.69275 4.17092 9.71777 4.23618 9.76819 4.28737C9.81852 4.33839 9.88303 4.36403 9.9618 4.36403H12.6539C12.7323 4.36403 12.7969 4.33839 12.8475 4.28737Z\" fill=\"#626262\"/>"
                + "</svg>");
        writer.add("</span>");

        // The data model string is parsed as a SchemaLocation only to show its publication name in
        // the label's tooltip.
        SchemaLocation schemaLocation = SchemaLocation.parse(table.getDataModel());
        writer.add("<span data-tooltip='Data model : " + schemaLocation.getPublicationName() + "' data-tooltip-position=\"right\">" + table.getLabel() + "</span>");

        // Only top-level tables with at least one child get the expand toggle, which calls
        // displaySubitem on the client object named by name.
        if (table.getLevel() == 1 && table.getRelatedTables() != null && !table.getRelatedTables().isEmpty()) {
            writer.add("<span class='dint-related-data__table-item-toggle icon-arrow_vertical' onclick='"+name+".displaySubitem(this)'>");
            writer.add(
                    "<svg width='4' height='17' viewBox='0 0 4 9' fill='none' xmlns='http://www.w3.org/2000/svg'>"
                            + "<path fill-rule='evenodd' clip-rule='evenodd' d='M0 8.14844L-3.0598e-07 0.998303L4 4.57337L0 8.14844Z' fill='#1E1E1E'/>"
                            + "</svg>"
            );
            writer.add("</span>");
        }


        writer.add("</div>");

        writer.add("<div class='dint-related-data__table-item-dataspace'>");

        writer.add("</div>");

        writer.add("</div>");
        writer.add("</div>");

        // Child rows are written after this row's own markup and before the final closing div.
        writeChildRelatedTable(writer, table, index);
        writer.add("</div>");
    }

    /**
     * The checkbox submits the value true when ticked and nothing when not, which
     * updateWidgetBeanValue turns into true or false. Clicks go to the client object's
     * handleCheckBox.
     */
    private void writeCheckbox(WidgetWriter writer, String checkboxName, String checked) {
        writer.add("<div class='ebx_FieldDecorator'><input onclick='"+name+".handleCheckBox(this)' type='checkbox' id='" + checkboxName + "' name='" + checkboxName + "' value='true' class=\"ebx_checkboxCustom\" " + checked + "><i class=\"ebx_checkboxDisplay\">&nbsp;</i></div>");
    }

    /**
     * Writes a bean's children inside a sub-item container classed by the parent's level,
     * recursing through writeContent. The loop stops right after the first child whose level is 1,
     * so later children are not rendered; for example, children at levels 2, 1, 2 render only the
     * first two. updateWidgetBeanValue applies the same stop, so the inputs read back match the
     * ones written.
     */
    private void writeChildRelatedTable(WidgetWriter writer, RelatedTableWidgetBean table, int index) {
        if (table.getRelatedTables() == null || table.getRelatedTables().isEmpty()) {
            return;
        }

        writer.add("<div class='dint-related-data__table-sub-item dint-related-data__table-sub-item-level-" + table.getLevel() + "'>");
        for (RelatedTableWidgetBean childRelatedTables : table.getRelatedTables()) {
            writeContent(writer, childRelatedTables, index);
            if (childRelatedTables.getLevel() == 1)
                break;
        }
        writer.add("</div>");
    }

    @Override
    public void validate(WidgetValidationContext context) {
        // Updates each top-level bean in place from the request, then stores that same list as the
        // new value.
        final List<RelatedTableWidgetBean> referencedTables = (List<RelatedTableWidgetBean>) context.getValueContext().getValue();
        for (RelatedTableWidgetBean referencedTable : referencedTables) {
            updateWidgetBeanValue(context, referencedTable);
        }
        context.getValueContext().setNewValue(referencedTables);
    }

    /**
     * Reads one bean's checkbox and hidden path input, using the same name helpers as
     * writeContent. Boolean.parseBoolean gives false for a missing parameter, which is what an
     * unticked checkbox sends. It also gives false for anything other than true, ignoring case.
     */
    private void updateWidgetBeanValue(WidgetValidationContext context, RelatedTableWidgetBean referencedTable) {
        String check = context.getOptionalRequestParameterValue(getCheckboxName(referencedTable));
        String json = context.getOptionalRequestParameterValue(getRelatedTableTableInputHidden(referencedTable));
        Optional<RelatedTableWidgetBean> convertToJson = JsonUtil.createFromJson(json, RelatedTableWidgetBean.class);

        referencedTable.setSelectCheckbox(Boolean.parseBoolean(check));
        // The table path is replaced only when the hidden JSON yields a bean.
        if (convertToJson.isPresent()) {
            RelatedTableWidgetBean relatedTableWidgetBean = convertToJson.get();
            referencedTable.setTablePath(relatedTableWidgetBean.getTablePath());
        }

        List<RelatedTableWidgetBean> childs = referencedTable.getRelatedTables();
        if (childs == null || childs.isEmpty()) {
            return;
        }
        referencedTable.setRelatedTables(childs);
        // Recurses into the children with the same stop-after-a-level-1-child rule as
        // writeChildRelatedTable, so only beans whose inputs were rendered are read.
        for (RelatedTableWidgetBean child : childs) {
            updateWidgetBeanValue(context, child);
            if (child.getLevel() == 1)
                break;
        }
    }

    /**
     * Builds the checkbox id and request name from the widget name and the bean's index, then
     * lowercases it. For name exportRef and index 3 it gives dint_exportref_3_checkbox. Beans that
     * share an index would share this name, so indexes need to differ within one tree.
     */
    private String getCheckboxName(RelatedTableWidgetBean referencedTable) {
        return new StringBuilder("dint_")
                .append(name)
                .append("_").append(referencedTable.getIndex())
                .append("_")
                .append("checkbox")
                .toString().toLowerCase();
    }

    /**
     * Uses the same scheme as getCheckboxName with the suffix table, for example
     * dint_exportref_3_table. The result serves as both id and name of the hidden input.
     */
    private String getRelatedTableTableInputHidden(RelatedTableWidgetBean referencedTable) {
        return new StringBuilder("dint_")
                .append(name)
                .append("_").append(referencedTable.getIndex())
                .append("_")
                .append("table")
                .toString().toLowerCase();
    }
}
