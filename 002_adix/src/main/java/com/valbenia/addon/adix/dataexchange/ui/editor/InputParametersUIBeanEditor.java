/*
 * Base for bean editors that show a transformation's parameters as a numbered, bordered HTML list.
 * A subclass supplies the list through getParameters(context) and the markup of one entry through
 * printParameters; printListParameters combines the two to render the list. The last rendered list
 * is kept and exposed by getParameters().
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UIWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class InputParametersUIBeanEditor extends TransformationFunctionUIBeanEditor
{
  /**
   * Holds the list from the latest printListParameters call and stays empty until the first call.
   */
  private List   parameters = new ArrayList();

  private static final String LI_STYLE = " style='margin-top: 3px;'";

  /**
   * Form display writes nothing; the list is rendered only through printListParameters.
   */
  @Override
  public void addForDisplay(UIResponseContext context)
  {
    // nothing
  }

  @Override
  public void addForDisplayInTable(UIResponseContext context)
  {
    // In tables the node is shown with its default widget, disabled so it cannot be edited.
    final UIWidget widget = context.newBestMatching(Path.SELF);
    widget.setEditorDisabled(true);
    context.addWidget(widget);
  }

  protected void printListParameters(UIResponseContext context)
  {
    // Stored before rendering, so getParameters() afterwards returns exactly what was printed.
    this.parameters = getParameters(context);
    final int size = parameters.size();
    if (size == 0)
    {
      return;
    }
    final Locale locale = context.getLocale();

    context.add("<ol>");
    for (int i = 0; i < size; i++)
    {
      final Object param = parameters.get(i);
      context.add("<li " + LI_STYLE + ">");
      try
      {
        context.startBorder(false);
        printParameters(context, i, param, locale);
      }
      finally
      {
        context.endBorder();
      }
      context.add("</li>");
    }
    context.add("</ol>");
  }

  public final List getParameters()
  {
    return parameters;
  }

  protected abstract List getParameters(UIResponseContext context);

  protected abstract void printParameters(
      UIResponseContext context, int i, Object obj, Locale locale);

}
