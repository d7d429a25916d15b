/*
 * Base for widgets that wrap the field at a sibling path, built as Path.PARENT plus the subclass's
 * getPath. In an editable form outside a table, the field is preceded by a small hint from
 * getUserMessage. In a table, or when this widget is disabled, the hint is left out and the
 * wrapped widget is forced read-only.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Locale;

public abstract class CommonWidget extends UISimpleCustomWidget
{
	public CommonWidget(WidgetFactoryContext pContext)
	{
		super(pContext);
	}
	
	protected String getMessage(Locale pLocale)
	{
		// The formatted message goes into the div as is, at 80% font size.
		return "<div style=\"font-size:80%\">" + getUserMessage().formatMessage(pLocale) + "</div>";
	}
	
	@Override
	public void write(WidgetWriter pWriter, WidgetDisplayContext pContext)
	{
		if (!pContext.isDisplayedInTable() && !isEditorDisabled())
		{
			pWriter.add(getMessage(pWriter.getLocale()));
			final UIWidget vSubWidget = pWriter.newBestMatching(Path.PARENT.add(getPath()));
			pWriter.addWidget(vSubWidget);
		}
		else
		{
			// Same target field as the editable branch, but the sub-widget is disabled, so table
			// cells and disabled forms cannot edit it.
			final UIWidget vSubWidget = pWriter.newBestMatching(Path.PARENT.add(getPath()));
			vSubWidget.setEditorDisabled(true);
			pWriter.addWidget(vSubWidget);
		}
	}
	
	protected abstract UserMessage getUserMessage();
	
	protected abstract Path getPath();
}
