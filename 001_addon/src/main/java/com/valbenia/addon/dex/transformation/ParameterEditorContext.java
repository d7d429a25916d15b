/*
 * Gives a ParameterEditor what it needs to render one parameter: the list widget writer, the
 * display context, the parameter's index and its definition.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

public interface ParameterEditorContext {
   WidgetWriterForList getWidgetWriterForList();

   WidgetDisplayContext getWidgetDisplayContext();

   int getIndex();

   ParameterDefinition getParameterDefinition();
}
