/*
 * Shows whether the current record's transformation is bidirectional, as a localized boolean label
 * in the base class's italic span. When the record has no transformation, it shows a dedicated
 * undefined message instead.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

import java.util.Locale;

public final class BidirectionalWidget extends BidirectionalAndAggregationWidget
{
	public BidirectionalWidget(WidgetFactoryContext pContext)
	{
		super(pContext);
	}
	
	@Override
	public String getLabel(TransformationDefinition pTransDef, Locale pLocale)
	{
		final Boolean vIsBidirectional = pTransDef.isBidirectional();
		return AddonDisplayPolicy.formatTypeBoolean(vIsBidirectional, pLocale);
	}
	
	@Override
	public UserMessage getUndefinedLabel()
	{
		// Used by BidirectionalAndAggregationWidget.write only when the current record yields no
		// transformation.
		return DataExchangeInfoMessages.get_Ui_Label_Transformation_Bidirectional_Undefined();
	}
}
