/*
 * Shows, read-only and in italics, whether the current record's transformation is an aggregation,
 * as a localized boolean label. The base class calls getLabel only once it finds a transformation,
 * and getUndefinedLabel otherwise.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

import java.util.Locale;

public final class AggregationWidget extends BidirectionalAndAggregationWidget
{
	public AggregationWidget(WidgetFactoryContext context)
	{
		super(context);
	}
	
	@Override
	public String getLabel(TransformationDefinition pTransDef, Locale pLocale)
	{
		return AddonDisplayPolicy.formatTypeBoolean(pTransDef.isAggregation(), pLocale);
	}
	
	@Override
	public UserMessage getUndefinedLabel()
	{
		// This message is printed by the base write method when the current record holds no
		// transformation.
		return DataExchangeInfoMessages.get_Ui_Label_Transformation_Aggregation_Undefined();
	}
}
