/*
 * Shows the three synchronization colors of a graph template (creation, update and delete), each
 * read from a sibling field through Path.PARENT. Every color is passed to an inherited helper
 * along with a fallback color: #00B000 for creation, #0000FF for update and #FF0000 for delete.
 * Inside a table the helper draws color boxes; in a form it draws read-only color pickers. The
 * widget adds no JS and no validation of its own.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphTemplateUIColorSynchronization extends GeneralUISimpleCustomWidget {

	public GraphTemplateUIColorSynchronization(final WidgetFactoryContext aContext) {
		super(aContext);
	}

	@Override
	public void write(final WidgetWriter writer, final WidgetDisplayContext context) {

		// The paths are rebuilt on each write call, as no fields hold them.
		final Path creationColor = Path.PARENT.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Creation);
		final Path changedColor = Path.PARENT.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Update);
		final Path deleteColor = Path.PARENT.add(DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Delete);

		// Each label is looked up for the writer's session before the branch, since both display
		// modes use it.
		final String creationLabel = context.getNode().getNode(creationColor).getLabel(writer.getSession());
		final String changedLabel = context.getNode().getNode(changedColor).getLabel(writer.getSession());
		final String deleteLabel = context.getNode().getNode(deleteColor).getLabel(writer.getSession());

		if(context.isDisplayedInTable()) {

			displayColorBox(writer, context, creationColor, creationLabel, "#00B000", 53);
			displayColorBox(writer, context, changedColor, changedLabel, "#0000FF", 53);
			displayColorBox(writer, context, deleteColor, deleteLabel, "#FF0000", 53);

		} else {
			// Creation, update and delete are written in a fixed order, and the same fallback
			// colors are used in both branches.
			displayColorPickerReadOnly(writer, context, creationColor, creationLabel, "#00B000", 0);
			displayColorPickerReadOnly(writer, context, changedColor, changedLabel, "#0000FF", 15);
			displayColorPickerReadOnly(writer, context, deleteColor, deleteLabel, "#FF0000", 15);

		}

	}

}
