/*
 * Renders the radio group for one Excel export default and links it to its paired option. On
 * change, it calls a client script named after this widget with the subclass's compare value. It
 * also passes printJSForPrimarykey the paired field's prefixed path and whether that field is
 * read-write.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public abstract class DefaultValuePKOrFKWidget extends PKOrFKWidget
{
	public DefaultValuePKOrFKWidget(WidgetFactoryContext pContext)
	{
		super(pContext);
	}
	
	@Override
	public void write(WidgetWriter pWriter, WidgetDisplayContext pContext)
	{
		// Inside a table, nothing at all is written, neither the radio group nor the script.
		if (pContext.isDisplayedInTable())
		{
			return;
		}
		
		// Print widget
		final UIRadioButtonGroup vFieldWidget = pWriter.newRadioButtonGroup(Path.PARENT.add(Path.PARENT.add(getFieldPath())));
		vFieldWidget.setActionOnAfterValueChanged(JsFunctionCall.on(
				"ebx_addon_DEX_checkPermissionsActionsPreference" + pWriter.getWidgetName(),
				getCompareValue()));
		pWriter.addWidget(vFieldWidget);
		
		// Script for the other field, depending on its permission
		final Path vAnotherPath = Path.PARENT.add(Path.PARENT.add(getEffectFieldPath()));
		final AccessPermission vAnotherPermission = pContext.getPermission(vAnotherPath);
		// The paired field's permission is read through the display context, so the flag follows
		// that field's own access rights, not this widget's.
		printJSForPrimarykey(pWriter, pWriter.getPrefixedPath(vAnotherPath), vAnotherPermission.isReadWrite());
	}
}
