/*
 * Form widget for choosing a list separator. write renders four radio buttons under the shared
 * request name listSeparator: line return, space, tab, and a custom text entry. validate maps the
 * chosen radio back to the stored string. Before rendering, the stored value decides which radio
 * is checked and what the custom box shows: a value of one newline, space or tab selects its
 * radio, and anything else selects the custom entry. The fields below carry that state from
 * setUIForListSeparator to the rendering calls within one write.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class UIListSeparatorWidget
	extends UISimpleCustomWidget
{
	/**
	 * Default state before any stored value is read: line return checked, the other radios
	 * unchecked, and a semicolon in the custom box. The Boolean constants unbox into primitive
	 * fields.
	 */
	private boolean choseLineReturnForListSeparator = Boolean.TRUE;
	private boolean choseSpaceForListSeparator = Boolean.FALSE;
	private boolean choseTabForListSeparator = Boolean.FALSE;
	private String inputListSeparatorTextBox = ";";

	public UIListSeparatorWidget( WidgetFactoryContext context )
	{
		super( context );
	}

	@Override
	public void validate( final WidgetValidationContext context )
	{
		final ValueContextForInputValidation valueContextForInputValidation = context.getValueContext();

		// The radio group's posted value is the identifier of the chosen radio.
		final String listSeparator = context.getOptionalRequestParameterValue( "listSeparator" );
		// Each identifier maps to its one-character separator; the tests are separate, but at most
		// one can match.
		if( listSeparator.equals( "lineReturnListSeparator" ) )
		{
			valueContextForInputValidation.setNewValue( String.valueOf( '\n' ) );
		}
		if( listSeparator.equals( "spaceListSeparator" ) )
		{
			valueContextForInputValidation.setNewValue( String.valueOf( ' ' ) );
		}
		if( listSeparator.equals( "tabListSeparator" ) )
		{
			valueContextForInputValidation.setNewValue( String.valueOf( '\t' ) );
		}
		if( listSeparator.equals( "inputListSeparator" ) )
		{
			// The custom entry takes its text from its own request parameter, not from the radio
			// group.
			String optionalRequestParameterValue = context
					.getOptionalRequestParameterValue( "inputListSeparator" );
			// Only non-empty text whose length is not one adds the message; for example, "||" is
			// flagged and an empty entry is not. The text is stored afterwards in both cases.
			if( !AddonStringUtils.isEmpty( optionalRequestParameterValue )
					&& optionalRequestParameterValue.length() != 1 )
			{
				context.getValueContext( Path.SELF ).addMessage( DintErrorMessages
						.get_Dint_Service_Field_Mandatory(
								context.getNode( Path.SELF ).getLabel( context.getSession() ) ) );
			}
			valueContextForInputValidation.setNewValue( optionalRequestParameterValue );
		}
	}

	private void setUIForListSeparator( WidgetDisplayContext context )
	{
		// The stored separator is read as a string to restore the form's state.
		String listSeparatorValue = (String) context.getValueContext( Path.SELF ).getValue();

		// With no stored value, the flags keep their current state and only the custom text is
		// reset to a semicolon.
		if( listSeparatorValue == null )
		{
			//by default
			inputListSeparatorTextBox = ";";
			return;
		}

		// The three comparisons use different one-character strings, so at most one flag becomes
		// true; a tab value, for example, sets only the tab flag.
		choseLineReturnForListSeparator = String.valueOf( '\n' ).equals( listSeparatorValue );
		choseSpaceForListSeparator = String.valueOf( ' ' ).equals( listSeparatorValue );
		choseTabForListSeparator = String.valueOf( '\t' ).equals( listSeparatorValue );

		// Any other value, such as "|", goes into the custom box; otherwise the box keeps its
		// previous text.
		if( !choseLineReturnForListSeparator && !choseSpaceForListSeparator &&
			!choseTabForListSeparator )
		{
			inputListSeparatorTextBox = listSeparatorValue;
		}
	}

	@Override
	public void write( WidgetWriter writer, WidgetDisplayContext context )
	{
		// Must run first, because the radio calls below read the flags and the text it sets.
		setUIForListSeparator( context );

		writer.add( "<div class=\"ebx_FieldDecorator\">" );
		writer.add( "<div class=\"ebx_RadioButtonGroup\">" );
		writer.add( "<table>" );
		writer.add( "<tbody>" );

		UIFormUtil.addCustomRadioCheckBox( writer,
			DintInfoMessages.get_Dint_Service_Import_LineReturn()
					.formatMessage( writer.getSession().getLocale() ),
			"listSeparator", "lineReturnListSeparator", choseLineReturnForListSeparator,
			false );
		UIFormUtil.addCustomRadioCheckBox( writer,
			DintInfoMessages.get_Dint_Service_Import_Space()
					.formatMessage( writer.getSession().getLocale() ),
			"listSeparator", "spaceListSeparator", choseSpaceForListSeparator, false );
		UIFormUtil.addCustomRadioCheckBox( writer,
			DintInfoMessages.get_Dint_Service_Import_Tab()
					.formatMessage( writer.getSession().getLocale() ),
			"listSeparator", "tabListSeparator", choseTabForListSeparator, false );
		// The custom radio has an empty label and carries the current custom text; it is checked
		// only when none of the three fixed radios is.
		UIFormUtil.addCustomRadioCheckBox( writer, "", "listSeparator", "inputListSeparator",
			!choseLineReturnForListSeparator && !choseSpaceForListSeparator &&
				!choseTabForListSeparator,
			false, true, inputListSeparatorTextBox );

		writer.add( "</tbody>" );
		writer.add( "</table>" );
		writer.add( "</div>" );
		writer.add( "</div>" );
	}
}
