package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

/**
 * Context available for CustomParameterEditor when creating an editor
 */
public final class ParameterEditorContextImpl implements ParameterEditorContext {

  /**
   * Immutable holder: all four values are fixed at construction and returned as given, with no
   * null or range check.
   */
  private final WidgetWriterForList writer;
  private final WidgetDisplayContext context;
  /**
   * Position of this parameter in the edited list, passed through unchanged to the custom editor.
   */
  private final int index;
  private final ParameterDefinition param;

  /**
   * Instantiates a new parameter editor context impl. by type.
   *
   * @param writer the writer
   * @param context the context
   * @param index the index
   * @param param the parameter definition.
   */
  public ParameterEditorContextImpl(WidgetWriterForList writer, WidgetDisplayContext context, int index, ParameterDefinition param) {
    this.writer = writer;
    this.context = context;
    this.index = index;
    this.param = param;
  }

/**
 * {@inheritDoc}
 */
@Override
public WidgetWriterForList getWidgetWriterForList() {
  return this.writer;
}

/**
 * {@inheritDoc}
 */
@Override
public WidgetDisplayContext getWidgetDisplayContext() {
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
  return this.param;
}

}
