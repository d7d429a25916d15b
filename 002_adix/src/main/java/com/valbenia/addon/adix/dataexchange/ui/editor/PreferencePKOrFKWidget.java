/*
 * Draws a radio group for one preference field and wires it to a linked effect field. Subclasses
 * supply three hooks: the field path, the effect path and a compare value. write binds the group
 * to the field, attaches a script call that carries the compare value, and then calls
 * printJSForPrimarykey with the effect field's prefixed path and whether it is read-write.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public abstract class PreferencePKOrFKWidget extends PKOrFKWidget
{
    public PreferencePKOrFKWidget(WidgetFactoryContext wfc)
    {
        super(wfc);
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext context) 
    {
        // In a table cell nothing is written at all, not even a read-only group.
        if(context.isDisplayedInTable())
        {
            return;
        }
        
        // Both hook paths are resolved from the parent of this widget's node, so they must name
        // sibling fields.
        UIRadioButtonGroup widget = writer.newRadioButtonGroup(Path.PARENT.add(getFieldPath()));
        // The widget name is appended to the function name, so each editor on a form calls a
        // differently named function, with the compare value as its only argument.
        widget.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_addon_DEX_checkPermissionsActionsPreference" + writer.getWidgetName(), getCompareValue()));
        writer.addWidget(widget);
        
        // the script is told whether the user may edit the linked (effect) field
        Path effectFieldPath = Path.PARENT.add(getEffectFieldPath());
        AccessPermission permission = context.getPermission(effectFieldPath);
        // The path is prefixed for the form so the emitted script can address the effect field's
        // input.
        printJSForPrimarykey(writer,writer.getPrefixedPath(effectFieldPath), permission.isReadWrite());
    }
}
