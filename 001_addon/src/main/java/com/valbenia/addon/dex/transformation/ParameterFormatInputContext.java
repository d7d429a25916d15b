/*
 * Counterpart of ParameterEditorContext for reading input back: the list validation context, the
 * parameter's index and its definition.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.ui.form.widget.WidgetListValidationContext;

public interface ParameterFormatInputContext {
   WidgetListValidationContext getWidgetListValidationContext();

   int getIndex();

   ParameterDefinition getParameterDefinition();
}
