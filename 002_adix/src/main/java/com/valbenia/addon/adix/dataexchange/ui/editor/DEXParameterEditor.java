/*
 * Base editor for one transformation parameter inside a list form. addForEdit writes a table row
 * with four labelled form rows: name, type, description and value. The value row reads the stored
 * value for the list occurrence and hands it to the subclass's printInput. formatInput delegates
 * parsing to ParameterEditorUtils.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.ParameterEditor;
import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.addon.dex.transformation.ParameterFormatInputContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.Locale;

public abstract class DEXParameterEditor implements ParameterEditor
{
	/**
	 * Last step of the parameters' Value path; it is appended to each list occurrence path to
	 * address that occurrence's value.
	 */
	public static final Step PARAMETER_VALUE_PATH = DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters_Value.getLastStep();
	
	/**
	 * Last step of the parameters' Type path, exposed to subclasses.
	 */
	protected static final Step PARAMETER_TYPE_PATH = DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters_Type.getLastStep();
	
	@Override
	public void addForEdit(ParameterEditorContext pEditorContext)
	{
		final WidgetWriterForList vWriter = pEditorContext.getWidgetWriterForList();
		final ParameterDefinition vParameter = pEditorContext.getParameterDefinition();
		final Locale vLocale = vWriter.getLocale();
		final int vIndex = pEditorContext.getIndex();
		
		// Each form row closes in its own finally block, and the table row closes in the outer
		// one, so start and end calls stay paired even when a step throws. An exception is logged
		// with its stack trace and does not reach the caller.
		try
		{
			// Name
			{
				vWriter.startTableFormRow();
				
				try
				{
					vWriter.startFormRow(new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Name()));
					vWriter.add("<div style='margin-left: 10px;'>");
					// Name, type label and description each pass through formatToSafeHtml before
					// printParameter inserts them as inner HTML.
					printParameter(vWriter, AddonStringUtils.formatToSafeHtml(vParameter.getName()));
					vWriter.add("</div>");
				}
				finally
				{
					vWriter.endFormRow();
				}
			}
			
			// Type
			{
				try
				{
					vWriter.startFormRow(new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Type()));
					vWriter.add("<div style='margin-left: 10px;'>");
					printParameter(vWriter, AddonStringUtils.formatToSafeHtml(vParameter.getType().getBuiltInTypeLabel().formatMessage(vLocale)));
					vWriter.add("</div>");
				}
				finally
				{
					vWriter.endFormRow();
				}
			}
			
			// Description
			{
				try
				{
					vWriter.startFormRow(new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Description()));
					vWriter.add("<div style='margin-left: 10px;'>");
					printParameter(vWriter, AddonStringUtils.formatToSafeHtml(vParameter.getDescription().formatMessage(vLocale)));
					vWriter.add("</div>");
				}
				finally
				{
					vWriter.endFormRow();
				}
			}
			
			// Value
			{
				try
				{
					vWriter.startFormRow(new UIFormLabelSpec(DataExchangeInfoMessages.get_Ui_Label_Transformation_Parameter_Value()));
					vWriter.add("<div style='margin-left: 10px;'>");
					printPartValue(pEditorContext, vIndex, vParameter);
					vWriter.add("</div>");
				}
				finally
				{
					vWriter.endFormRow();
				}
			}
		}
		catch (Exception vEx)
		{
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(vEx), vEx);
			// The finally block still runs after this return, so the table row is ended on failure
			// too.
			return;
		}
		finally
		{
			vWriter.endTableFormRow();
		}
	}
	
	@Override
	public ParameterBean formatInput(ParameterFormatInputContext pEditorContext) throws DataExchangeException
	{
		// Subclasses such as BooleanParameterEditor call this first and then check the returned
		// bean's value.
		return ParameterEditorUtils.getInstance().formatInput(pEditorContext);
	}
	
	protected final void printParameter(WidgetWriterForList pWriter, String pValue)
	{
		pWriter.add("<div style='display: inline-table;'>");
		pWriter.addSafeInnerHTML(pValue);
		pWriter.add("</div>");
	}
	
	/**
	 * Receives the form name of the value field and the current value after formatToSafeHtml; the
	 * raw value may be null for an existing record that has none.
	 */
	protected abstract void printInput(ParameterEditorContext pEditorContext, String pWebName, String pParamValue);
	
	private void printPartValue(ParameterEditorContext pEditorContext, int pIndex, ParameterDefinition pParameter)
	{
		final WidgetDisplayContext vWidgetDisplayContext = pEditorContext.getWidgetDisplayContext();
		final WidgetWriterForList vWriter = pEditorContext.getWidgetWriterForList();
		// Example: for index 2, the path of list occurrence 2 plus the Value step addresses that
		// item's value, and its widget name becomes the input's form name.
		final Path vOccurencePath = vWriter.getPathForListOccurrence(pIndex);
		final Path vParamValuePath = vOccurencePath.add(PARAMETER_VALUE_PATH);
		
		String vParamValue = (String) vWidgetDisplayContext.getValueContext().getValue(vParamValuePath);
		final String vWebName = vWriter.getWidgetName(vParamValuePath);
		// A stored value always wins. The definition's default fills only a null value, and only
		// on a record being created, so an existing record without a value shows none.
		if (vParamValue == null && vWidgetDisplayContext.isCreatingRecord())
		{
			vParamValue = pParameter.getValue();
		}
		
		printInput(pEditorContext, vWebName, AddonStringUtils.formatToSafeHtml(vParamValue));
	}
}
