/*
 * Pluggable parameter editing: adds a widget for a parameter and turns the submitted form input
 * into a ParameterBean, and that conversion can fail.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.dataexchange.DataExchangeException;

public interface ParameterEditor {
   void addForEdit(ParameterEditorContext context);

   ParameterBean formatInput(ParameterFormatInputContext context) throws DataExchangeException;
}
