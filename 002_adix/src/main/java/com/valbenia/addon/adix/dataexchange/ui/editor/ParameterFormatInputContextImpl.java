package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.ParameterFormatInputContext;
import com.valbenia.ui.form.widget.WidgetListValidationContext;

/**
 * Context available for CustomParameterEditor when formatting the input of a parameter.
 */
public final class ParameterFormatInputContextImpl implements ParameterFormatInputContext {

  /**
   * Immutable holder for the values given to a parameter editor when formatting input; they are
   * returned as given, with no copying or null check.
   */
  private final WidgetListValidationContext context;
  /**
   * ParameterEditorUtils.formatInput uses this index to find the submitted value, so it must match
   * the list occurrence being validated.
   */
  private final int index;
  private final ParameterDefinition paramDef;

  /**
   * Instantiates a new parameter format input context impl. by type.
   *
   * @param context the widget list validation context.
   * @param index the index of the parameter input to format.
   * @param parameterDef the parameter definition.
   */
  public ParameterFormatInputContextImpl(WidgetListValidationContext context, int index, ParameterDefinition parameterDef) {
    this.context = context;
    this.index = index;
    this.paramDef = parameterDef;
  }

/**
 * {@inheritDoc}
 */
@Override
public WidgetListValidationContext getWidgetListValidationContext() {
  return this.context;
}

/**
 * {@inheritDoc}
 */
@Override
public int getIndex() {
  return this.index;
}

/**
 * {@inheritDoc}
 */
@Override
public ParameterDefinition getParameterDefinition() {
  return this.paramDef;
}

}
