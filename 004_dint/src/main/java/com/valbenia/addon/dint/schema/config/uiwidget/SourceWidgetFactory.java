/*
 * Factory that holds a session and three optional JS action names, all set by its caller, and
 * copies them into each SourceWidget it creates. The session is always passed on. Each action is
 * passed only when non-null, so an unset action leaves the widget's field null and the matching
 * handler unattached. setup does nothing.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.service.Session;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public class SourceWidgetFactory implements UIWidgetFactory<SourceWidget> {
  /**
   * Set through the setters below before newInstance is called; values set later do not reach
   * widgets already created.
   */
  private String actionOnAfterDataspaceValueChanged;

  private String actionOnAfterDatasetValueChanged;

  private String actionOnAfterTableValueChanged;

  private Session session;

  @Override
  public SourceWidget newInstance(WidgetFactoryContext context) {

    final SourceWidget sourceWidget = new SourceWidget(context);
    sourceWidget.setSession(session);

    if (actionOnAfterDataspaceValueChanged != null) {
      sourceWidget.setActionOnAfterDataspaceValueChanged(actionOnAfterDataspaceValueChanged);
    }

    if (actionOnAfterDatasetValueChanged != null) {
      sourceWidget.setActionOnAfterDatasetValueChanged(actionOnAfterDatasetValueChanged);
    }

    if (actionOnAfterTableValueChanged != null) {
      sourceWidget.setActionOnAfterTableValueChanged(actionOnAfterTableValueChanged);
    }

    return sourceWidget;
  }

  @Override
  public void setup(WidgetFactorySetupContext context) {
    // DO NOTHING
  }

  public void setActionOnAfterDataspaceValueChanged(
      String actionOnAfterDataspaceValueChanged) {
    this.actionOnAfterDataspaceValueChanged = actionOnAfterDataspaceValueChanged;
  }

  public void setActionOnAfterDatasetValueChanged(String actionOnAfterDatasetValueChanged) {
    this.actionOnAfterDatasetValueChanged = actionOnAfterDatasetValueChanged;
  }

  public void setActionOnAfterTableValueChanged(String actionOnAfterTableValueChanged) {
    this.actionOnAfterTableValueChanged = actionOnAfterTableValueChanged;
  }

  public void setSession(Session session) {
    this.session = session;
  }
}
