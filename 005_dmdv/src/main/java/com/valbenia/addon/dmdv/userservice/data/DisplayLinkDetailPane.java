/*
 * Renders a detail pane for one route. It collects the distinct records at the start and end of
 * every section, then the distinct tables holding them, and writes a radio list of tables next to
 * a list of records. Each record item's value and each radio's displayRecord argument are built
 * the same way, as the table's schema path followed by the route key, so choosing a table shows
 * that table's records and hides the others. The table sorted first by label is checked, and its
 * records are revealed on load. Appending the route key keeps ids and names distinct between panes
 * for different routes.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.addon.dmdv.model.graphdata.dto.Section;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DisplayLinkDetailPane implements UserServicePane, UserServiceEvent {
    /**
     * The route whose sections supply the records; its key is also appended to the generated HTML
     * ids, names and values.
     */
    private final Route route;

    /**
     * Returns the whole route object, not a separate identifier.
     */
    public Route getLinkId() {
        return route;
    }

    public DisplayLinkDetailPane(final Route aLinkRecordRoute) {
        route = aLinkRecordRoute;
    }

    @Override
    public UserServiceEventOutcome processEvent(final UserServiceEventContext aContext) {
        // No events are handled; the pane only writes markup and scripts.
        return null;
    }

    @Override
    public void writePane(final UserServicePaneContext aContext, final UserServicePaneWriter aWriter) {
        final Route linkRecordRoute = route;
        // Parse records to know which ones to display
        final Set<Adaptation> records = new HashSet<>();
        for (final Section recordSection : linkRecordRoute.getSections()) {
            records.add(recordSection.getStartRecord().getAdaptation());
            records.add(recordSection.getEndRecord().getAdaptation());
        }
        // Find the tables of the records
        final Set<AdaptationTable> tables = new HashSet<>();
        // Each distinct container table becomes one radio entry in drawLinkTable.
        for (final Adaptation record : records) {
            tables.add(record.getContainerTable());
        }
        final UIFormSpec formSpec = new UIFormSpec();
        formSpec.setDetectionOfLostModificationDisabled(true);
        // All record items of this route share this name so the script can find them with
        // getElementsByName. For example, a route key of 7 gives the name recordDisplay7.
        final String recordInputName = "recordDisplay" + route.getKey();

        aWriter.add("<div class=" + UICSSClasses.CONTAINER_WITH_TEXT + ">");
        aWriter.startTableFormRow();

        drawLinkTable(aWriter, tables, recordInputName, aContext);
        drawLinkRecord(aWriter, records, aContext, recordInputName);

        aWriter.endTableFormRow();
        aWriter.add("</div>");
        // The generated displayRecord(table, recordName) loops over every element named
        // recordName. Elements whose value attribute equals table are shown with display:block,
        // and the rest get display:none.
        addJavascript(aWriter);
    }

    private void addJavascript(final UserServicePaneWriter aWriter) {
        // Insert JS for hiding records not linked to selected table
        aWriter.addJS("function displayRecord(table, recordName){");
        aWriter.addJS("var records = document.getElementsByName(recordName);");
        aWriter.addJS("for(var i=0;i<records.length;i++){");
        // Example: displayRecord('/root/T7', 'recordDisplay7') shows items whose value is
        // '/root/T7' and hides items that belong to other tables of route 7.
        aWriter.addJS("if(records[i].getAttribute('value') === table){");
        aWriter.addJS("records[i].style.display = 'block';");
        aWriter.addJS("}");
        aWriter.addJS("else{");
        aWriter.addJS("records[i].style.display = 'none';");
        aWriter.addJS("}");
        aWriter.addJS("}");
        aWriter.addJS("}");
    }

    private void drawLinkTable(final UserServicePaneWriter aWriter, final Set<AdaptationTable> aTables, final String aRecordInputName,
        final UserServicePaneContext aContext)
    {
        // Table : List of available tables for selected link
        final UIFormLabelSpec formRowTable = new UIFormLabelSpec(DMDVInfoMessages.get_Dmdv_Ui_Html_Text_Label_List_Table());
        formRowTable.setMandatoryIndicator();
        aWriter.startFormRow(formRowTable);
        aWriter.add("<div><ul id='tableListDisplay' style='list-style-type:none'>");
        // Sort retrieved data
        final List<LinkDetailTableBean> tableList = new ArrayList<>();
        for (final AdaptationTable table : aTables) {
            final SchemaNode tableNode = table.getTableNode();
            // The bean path is the table's schema path plus the route key. drawLinkRecord writes
            // the same string as each record's value attribute, and that match is what
            // displayRecord relies on.
            final LinkDetailTableBean tableBean = new LinkDetailTableBean(tableNode.getLabel(aContext.getSession().getLocale()),
                tableNode.getPathInSchema().format() + route.getKey());
            tableList.add(tableBean);
        }
        // Sorts with LinkDetailTableBean.compareTo, which orders tables by label ignoring case;
        // the first table after sorting becomes the default selection.
        Collections.sort(tableList);
        boolean isFirst = true;
        for (final LinkDetailTableBean table : tableList) {
            // Every radio shares the name tableDisplay plus the route key, so only one table of a
            // route can be checked at a time. The path is escaped wherever it goes into an id, a
            // for attribute or the onclick call.
            aWriter.add("<li>").add("<input type='radio' id='").add(AddonStringUtils.formatToSafeHtml(table.getPath())).add("' onclick=\"displayRecord('")
                .add(AddonStringUtils.formatToSafeHtml(table.getPath())).add("', '" + aRecordInputName + "')\" name='").add("tableDisplay" + route.getKey()).add("'")
                .add(isFirst ? "checked" : "").add("><label for='").add(AddonStringUtils.formatToSafeHtml(table.getPath())).add("'>").add(AddonStringUtils.formatToSafeHtml(table.getLabel())).add("</label></li>");
            // Only the first table queues an initial displayRecord call, so that table's records
            // are visible on load. Every other record keeps the inline display:none written in
            // drawLinkRecord.
            if (isFirst) {
                aWriter.addJS("displayRecord('").addJS(AddonStringUtils.formatToSafeHtml(table.getPath())).addJS("','" + aRecordInputName + "');");
                isFirst = false;
            }
        }
        aWriter.add("</ul></div>");
        aWriter.endFormRow();
    }

    private void drawLinkRecord(final UserServicePaneWriter aWriter, final Set<Adaptation> aRecords, final UserServicePaneContext aContext,
        final String aRecordInputName)
    {
        // Record : List of available record for selected link
        final UIFormLabelSpec formRow = new UIFormLabelSpec(DMDVInfoMessages.get_Dmdv_Ui_Html_Text_Label_List_Record());
        formRow.setMandatoryIndicator();
        aWriter.startFormRow(formRow);
        aWriter.add("<div><ul style='list-style-type:none'>");
        // Every record is written hidden; the displayRecord script decides which ones become
        // visible.
        for (final Adaptation record : aRecords) {
            final String recordDisplay = record.getLabel(aContext.getSession().getLocale());
            // The element id is the escaped record label plus the route key. The value is the
            // container table's path plus the route key, which pairs the record with its table's
            // radio button.
            aWriter.add("<li  id='" + AddonStringUtils.formatToSafeHtml(recordDisplay + route.getKey()) + "' class='record'" + "  style='display:none; height:32px'" + "name='"
                + aRecordInputName + "'" + "value='" + record.getContainerTable().getTableNode().getPathInSchema().format() + route.getKey() + "' >" + "<label for='"
                + AddonStringUtils.formatToSafeHtml(recordDisplay) + "'>" + AddonStringUtils.formatToSafeHtml(recordDisplay) + "</label>");
            // A sub-session web component, scoped to the node and pointed at this record, backs
            // the icon-only preview button placed after the label.
            final UIHttpManagerComponent comp = aWriter.createWebComponentForSubSession();
            comp.setScope(UIHttpManagerComponent.Scope.NODE);
            comp.selectInstanceOrOccurrence(record);
            final UIButtonSpecJSAction btnPreview = aWriter.buildButtonPreview(comp);
            btnPreview.setButtonLayout(UIButtonLayout.ICON_ONLY);
            btnPreview.setRelief(UIButtonRelief.EMBOSSED);
            aWriter.add("&nbsp&nbsp");
            aWriter.addButtonJavaScript(btnPreview);
            aWriter.add("</li>");
        }
        aWriter.add("</ul></div>");
        aWriter.endFormRow();
    }

    /**
     * Pairs a table's localized label, used for display and sorting, with its path-plus-route-key
     * string, used in ids and script calls.
     */
    private final class LinkDetailTableBean implements Comparable<LinkDetailTableBean> {

        private String label;
        private String path;

        public String getLabel() {
            return label;
        }

        public String getPath() {
            return path;
        }

        public LinkDetailTableBean(final String aLabel, final String aPath) {
            label = aLabel;
            path = aPath;
        }

        @Override
        public int compareTo(final LinkDetailTableBean aOtherBean) {
            // Compares labels ignoring case, so "apple" sorts before "Banana" even though
            // uppercase letters come first in plain string order.
            return getLabel().compareToIgnoreCase(aOtherBean.getLabel());
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Combines the two field hashes with the usual multiplier of 31, and a null field
            // contributes 0.
            result = prime * result + (label == null ? 0 : label.hashCode());
            result = prime * result + (path == null ? 0 : path.hashCode());
            return result;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            final LinkDetailTableBean other = (LinkDetailTableBean) obj;
            // Labels are compared ignoring case and paths exactly; two null values of the same
            // field count as equal.
            if (label == null) {
                if (other.label != null)
                    return false;
            }
            else if (!label.equalsIgnoreCase(other.label))
                return false;
            if (path == null) {
                if (other.path != null)
                    return false;
            }
            else if (!path.equals(other.path))
                return false;
            return true;
        }

        @Override
        public String toString() {
            return "LinkDetailTableBean [label=" + label + ", path=" + path + "]";
        }
    }
}
