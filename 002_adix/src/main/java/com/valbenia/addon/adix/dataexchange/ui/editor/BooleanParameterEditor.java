/*
 * Edits a boolean transformation parameter as two radio buttons that share one form name, with the
 * values "yes" and "no". Each button is followed by a localized label tied to it by id. On submit,
 * the base class's shared parsing runs first, and the resulting value is then passed through
 * formatBoolean as a check before the bean is returned.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.addon.dex.transformation.ParameterFormatInputContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

public final class BooleanParameterEditor extends DEXParameterEditor
{
	@Override
	protected void printInput(ParameterEditorContext pEditorContext, String pWebName, String pParamValue)
	{
		final WidgetWriterForList vWriter = pEditorContext.getWidgetWriterForList();

		vWriter.add("<div style='display: inline-table;'>");

		{
			vWriter.add("<input");
			// The "_true" and "_false" suffixes give each button its own id for its label, while
			// the shared pWebName name makes the browser submit only the selected value.
			vWriter.addSafeAttribute("id", pWebName + "_true");
			vWriter.addSafeAttribute("name", pWebName);
			vWriter.addSafeAttribute("type", "radio");
			vWriter.addSafeAttribute("value", "yes");
			// Only an exact, case-sensitive "yes" checks this button, and likewise only "no"
			// checks the other. A null or any other value leaves both buttons unchecked.
			if ("yes".equals(pParamValue))
			{
				vWriter.add(" checked ");
			}
			vWriter.add(">");

			vWriter.add("<label").addSafeAttribute("for", pWebName + "_true").add(">");
			vWriter.add(AddonDisplayPolicy.getBooleanLabel(true, vWriter.getLocale()));
			vWriter.add("</label>");
		}

		{
			vWriter.add("<input");
			vWriter.addSafeAttribute("id", pWebName + "_false");
			vWriter.addSafeAttribute("name", pWebName);
			vWriter.addSafeAttribute("type", "radio");
			vWriter.addSafeAttribute("value", "no");
			if ("no".equals(pParamValue))
			{
				vWriter.add(" checked ");
			}
			vWriter.add(">");

			vWriter.add("<label").addSafeAttribute("for", pWebName + "_false").add(">");
			vWriter.add(AddonDisplayPolicy.getBooleanLabel(false, vWriter.getLocale()));
			vWriter.add("</label>");
		}

		vWriter.add("</div>");
	}

	@Override
	public ParameterBean formatInput(ParameterFormatInputContext pEditorContext) throws DataExchangeException
	{
		final ParameterBean vBean = super.formatInput(pEditorContext);
		// The return value of formatBoolean is discarded; the call serves only as a check, and the
		// bean from the base class is returned unchanged.
		ParameterEditorUtils.getInstance().formatBoolean(vBean.getValue()); // Check the value is OK
		return vBean;
	}
}
