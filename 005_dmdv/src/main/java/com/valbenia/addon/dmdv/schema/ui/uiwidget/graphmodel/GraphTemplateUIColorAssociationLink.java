/*
 * Displays the three association-link colors of a graph template: by foreign key, over a link
 * table, and by XPath filter. In a table each value is shown as a color box. In a form each gets a
 * color picker, followed by one reset button and the JavaScript function that button calls. The
 * reset function writes the same three colors the table view passes to displayColorBox, so the two
 * lists must change together.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphTemplateUIColorAssociationLink extends GeneralUISimpleCustomWidget {

    public GraphTemplateUIColorAssociationLink(final WidgetFactoryContext aContext) {
        super(aContext);
    }

    @Override
    public void write(final WidgetWriter writer, final WidgetDisplayContext displayContext) {
        // These paths start from the parent node and are used to look up each child's node and its
        // label for the session.
        final Path p_byForeignKey = Path.PARENT.add(
                DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByForeignKey);
        final Path p_byLinkTable = Path.PARENT.add(
                DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByOverALink);
        final Path p_byXpath = Path.PARENT.add(
                DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByXpathFilter);

        final String associationByFKLabel = displayContext.getNode()
                .getNode(p_byForeignKey)
                .getLabel(writer.getSession());
        final String associationByLinkTableLabel = displayContext.getNode()
                .getNode(p_byLinkTable)
                .getLabel(writer.getSession());
        final String associationByXpathLabel = displayContext.getNode()
                .getNode(p_byXpath)
                .getLabel(writer.getSession());

        // Each box gets the same color that the reset function restores for that kind of link.
        if (displayContext.isDisplayedInTable()) {
            displayColorBox(writer, displayContext, p_byForeignKey, associationByFKLabel,
                    "#CC3E04", 83);
            displayColorBox(writer, displayContext, p_byLinkTable, associationByLinkTableLabel,
                    "#148F2D", 83);
            displayColorBox(writer, displayContext, p_byXpath, associationByXpathLabel, "#69A7E3",
                    83);
        } else {
            displayColorPicker(writer, p_byForeignKey, associationByFKLabel, 0);
            displayColorPicker(writer, p_byLinkTable, associationByLinkTableLabel, 15);
            displayColorPicker(writer, p_byXpath, associationByXpathLabel, 15);
            // Both calls use the same widget name, which ties the button's onclick call to the
            // function that printJS defines.
            this.addResetButton(writer, writer.getWidgetName());
            this.printJS(writer, writer.getWidgetName());
        }
    }

    /**
     * Builds each color field's name from the last step of its configuration path, relative to
     * this node. It then writes an empty-field button whose action calls handleResetColor plus the
     * widget name, with the three names as quoted arguments.
     */
    private void addResetButton(final WidgetWriter writer, final String widgetName) {
        final String associationByFKWidgetName = writer
                .getWidgetName(Path.SELF.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByForeignKey
                        .getLastStep()));
        final String associationByLinkTableWidgetName = writer
                .getWidgetName(Path.SELF.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByOverALink
                        .getLastStep()));
        final String associationByXpathWidgetName = writer
                .getWidgetName(Path.SELF.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByXpathFilter
                        .getLastStep()));
        writer.addEmptyFieldButton(widgetName, false, "handleResetColor" + widgetName + "('"
                + associationByFKWidgetName + "', '" + associationByLinkTableWidgetName + "','"
                + associationByXpathWidgetName + "')");
        // Closes a span element whose opening tag is written outside this method, so the two must
        // stay paired.
        writer.add("</span>");

    }

    /**
     * The function name ends with the widget name, so each instance on a page gets its own
     * function. For a widget named abc, the button calls handleResetColorabc with the three field
     * ids.
     */
    protected void printJS(final WidgetWriter writer, final String widgetName) {
        writer.addJS("function handleResetColor" + widgetName
                + "(associationByFKId, associationByLinkId, associationByXpathId) {");
        // Triggering change after setting the value lets any change listeners on the pickers see
        // the reset.
        writer.addJS("dmdvjQuery('#' + associationByFKId ).val('#CC3E04').trigger('change');");
        writer.addJS("dmdvjQuery('#' + associationByLinkId ).val('#148F2D').trigger('change');");
        writer.addJS("dmdvjQuery('#' + associationByXpathId ).val('#69A7E3').trigger('change');");
        // Error styling and message containers around the field are removed as well, so a reset
        // value no longer shows the earlier error.
        writer.addJS(
                "$element.parent().find('div.ebx_FieldInError').removeClass('ebx_FieldInError');");
        writer.addJS("$element.parent().find('div.' + '" + UICSSCatalog.FORM.MESSAGE_CONTAINER
                + "').remove();");
        writer.addJS("}");
    }

}
