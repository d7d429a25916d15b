/*
 * Base for form widgets tied to a primary- or foreign-key option. Subclasses supply a compare
 * value and two field paths, and this class emits the script function that reacts to that option.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public abstract class PKOrFKWidget extends UISimpleCustomWidget {

    public PKOrFKWidget(WidgetFactoryContext context) {
        super(context);
    }

    /**
     * Print JS to display Permalink Primary Key on option "Take EBX5 Permalink Serialization" is
     * checked
     *
     * @param writer
     * @param exportPermalinkPrimaryKey
     * @param isReadWWrite
     */
    protected void printJSForPrimarykey(WidgetWriter writer, Path exportPermalinkPrimaryKey,
            boolean isReadWWrite) {
        // The widget name is added to the function name so that several widgets on one page define
        // distinct functions.
        writer.addJS(
                "function ebx_addon_DEX_checkPermissionsActionsPreference" + writer.getWidgetName()
                        + "(value, compareValue) {");

        writer.addJS("if (value === compareValue) {");
        // For read-only widgets the emitted if has an empty body, so calling the function changes
        // nothing.
        if (isReadWWrite) {
            // Passes the script variable value, the function's first argument, as the new value of
            // the node at exportPermalinkPrimaryKey.
            writer.addJS_setNodeValue("value", exportPermalinkPrimaryKey);
        }
        writer.addJS("}");
        writer.addJS("}");
    }

    protected abstract String getCompareValue();

    protected abstract Path getFieldPath();

    protected abstract Path getEffectFieldPath();

}
