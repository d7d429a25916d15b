/*
 * Template for read-only widgets that show one property of the transformation held by the current
 * record. write looks the transformation up, then prints either the subclass's undefined message
 * or the subclass's label inside an italic span. Subclasses supply only these two labels.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Locale;

public abstract class BidirectionalAndAggregationWidget extends UISimpleCustomWidget
{
	public BidirectionalAndAggregationWidget(WidgetFactoryContext pContext)
	{
		super(pContext);
	}
	
	@Override
	public void write(WidgetWriter pWriter, WidgetDisplayContext pContext)
	{
		final TransformationDefinition vTransDef = TransformationFunctionWidgetUtils.INSTANCE.getTransformationInCurrentRecord(pContext);
		// With no transformation in the record, the localized undefined message is printed, no
		// span is opened and the label is never asked for.
		if (vTransDef == null)
		{
			TransformationFunctionWidgetUtils.INSTANCE.printUndefinedValue(pWriter, getUndefinedLabel().formatMessage(pWriter.getLocale()));
			return;
		}
		
		pWriter.add("<span style='font-style:italic'>");
		pWriter.addSafeInnerHTML(getLabel(vTransDef, pWriter.getLocale()));
		pWriter.add("</span>");
	}
	
	public abstract UserMessage getUndefinedLabel();
	
	public abstract String getLabel(TransformationDefinition pTransDef, Locale pLocale);
}
