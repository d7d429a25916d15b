/*
 * Form widget that shows a fixed label and submits a fixed value. The label is written as inner
 * HTML, and the value travels in a hidden input named after the widget, escaped for its
 * single-quoted attribute.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class ReadOnlyInputWidget
	extends UISimpleCustomWidget
{

	private final String label;
	private final String value;

	public ReadOnlyInputWidget( WidgetFactoryContext context, String label, String value )
	{
		super( context );
		this.label = label;
		this.value = value;
	}

	@Override
	public void write( WidgetWriter writer, WidgetDisplayContext context )
	{
		writer.addSafeInnerHTML( this.label );
		// Because the hidden input carries the widget's name, the value is posted with the form
		// under this field, while the user sees only the label and nothing they can edit.
		writer.add( "<input type='hidden' name='" + writer.getWidgetName() + "' value='" +
			escapeAttribute( this.value ) + "' >" );
	}

	/**
	 * Escapes the five HTML-special characters so the value stays inside the single-quoted
	 * attribute, e.g. a'b becomes a&#39;b. A null value is written as the text "null".
	 */
	private static String escapeAttribute( String text )
	{
		if( text == null )
		{
			return "null";
		}
		// Starts at the input length and grows as entities make the text longer.
		StringBuilder sb = new StringBuilder( text.length() );
		for( char c : text.toCharArray() )
		{
			switch( c )
			{
			case '&':
				sb.append( "&amp;" );
				break;
			case '<':
				sb.append( "&lt;" );
				break;
			case '>':
				sb.append( "&gt;" );
				break;
			case '"':
				sb.append( "&quot;" );
				break;
			case '\'':
				sb.append( "&#39;" );
				break;
			default:
				sb.append( c );
			}
		}
		return sb.toString();
	}

}
