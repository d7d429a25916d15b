/*
 * Edits two colour values for a tooltip, its background and its text, kept under sibling paths of
 * the widget's node. write reads both current values and their labels. Inside a table it shows
 * only two small colour boxes. Otherwise it renders a preview box, two colour pickers whose
 * handlers recolour that preview, and a reset button, then emits the handler script. validate
 * fills an empty value with #606060 or #FFFFFF, the same defaults the reset script applies.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIColorPicker;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

/**
 * @see GraphTemplateUIColorTooltipFactory
 *
 */
public final class GraphTemplateUIColorTooltip extends GeneralUISimpleCustomWidget
{

    /**
     * The two change handlers keep fixed names, while the reset handler gets the widget name
     * appended, so each widget instance calls its own reset function.
     */
    private static final String HANDLE_CHANGE_BACKGROUND_FUNC = "handlechangeBackgroundTooltip";
    private static final String HANDLE_CHANGE_TEXT_COLOR_FUNC = "handlechangeTextColorTooltip";
    private static final String HANDLE_RESET_FUNC_TOOLTIP     = "handleResetColorTooltip";

    /**
     * Only the last step of each configuration path is appended to Path.SELF, so values and nodes
     * are looked up relative to the node this widget edits.
     */
    private final Path backgroundPath = Path.SELF
            .add( DMDVConfigurationPaths._DataModelConfiguration_Templates._Tooltip_Background.getLastStep() );
    private final Path textPath       = Path.SELF
            .add( DMDVConfigurationPaths._DataModelConfiguration_Templates._Tooltip_Text.getLastStep() );


    public GraphTemplateUIColorTooltip( WidgetFactoryContext aContext )
    {
        super( aContext );
    }

    @Override
    public void write( WidgetWriter writer,
            WidgetDisplayContext context )
    {
        // Both values are read before any markup is written so the preview box can show the stored
        // colours; a null value passes the String cast unchanged.
        final String backgroundColorBefore = ( String ) context.getValueContext().getValue( backgroundPath );
        final String textColorBefore = ( String ) context.getValueContext().getValue( textPath );

        final String backgroundLabel = context.getNode().getNode( backgroundPath ).getLabel(
                writer.getSession() );
        final String textLabel = context.getNode().getNode( textPath ).getLabel( writer.getSession() );
        if( context.isDisplayedInTable() )
        {
            // When is table, display two little color boxes, one for the tooltip background and one for its text
            displayInTable( writer, context, backgroundLabel, textLabel );
            // The table view returns here, so it gets no pickers, reset button or script.
            return;
        }

        // Display in form a color box to show the initial color.
        // a wider color box with both color picker inside.
        // A button to reset color into default values
        this.displayColorBoxWithText( writer, backgroundColorBefore, textColorBefore, null );
        // This span is closed in addResetButton, so the two calls must stay paired and in this
        // order.
        writer.add( "<span style=\"margin-left: 5px; display: inline-block;\">" );

        // The widget name is passed to every handler, and the generated script uses it as the id
        // of the element to recolour or reset.
        final String widgetName = writer.getWidgetName();
        addColorBoxPicker( writer, widgetName, backgroundLabel, this.backgroundPath,
                HANDLE_CHANGE_BACKGROUND_FUNC );
        addColorBoxPicker( writer, widgetName, textLabel, this.textPath, HANDLE_CHANGE_TEXT_COLOR_FUNC );
        addResetButton( writer, widgetName );

        // The script comes after the markup, and the handler names the pickers and the reset
        // button refer to must match the function names defined there.
        addJavascriptFunctions( writer, widgetName );
    }

    private void displayInTable( WidgetWriter writer,
            WidgetDisplayContext context,
            String backgroundLabel,
            String textLabel )
    {
        displayColorBox( writer, context, this.backgroundPath, backgroundLabel, 80 );
        displayColorBox( writer, context, this.textPath, textLabel, 80 );
    }

    private void addJavascriptFunctions( WidgetWriter writer,
            String widgetName )
    {
        writer.addJS( "function " + HANDLE_CHANGE_BACKGROUND_FUNC + "(backgroundColor, elementId) {" );
        writer.addJS( "dmdvjQuery('#' + elementId ).css('background-color',backgroundColor);" );
        writer.addJS( "}" );
        writer.addJS( "function " + HANDLE_CHANGE_TEXT_COLOR_FUNC + "(textColor, elementId) {" );
        writer.addJS( "dmdvjQuery('#' + elementId ).css('color',textColor);" );
        writer.addJS( "}" );

        // Reset all the colors into default colors
        writer.addJS( "function " + HANDLE_RESET_FUNC_TOOLTIP + widgetName
                + "(elementId, backgroundId, textColorId) {" );

        // Reset backPicker and textPicker
        writer.addJS( "dmdvjQuery('#' + backgroundId ).val('#606060').trigger('change');" );
        // trigger('change') makes listeners on the picker inputs react as if the user had picked
        // these colours.
        writer.addJS( "dmdvjQuery('#' + textColorId ).val('#FFFFFF').trigger('change');" );

        // Reset back and text color with label color
        writer.addJS( "var $element = dmdvjQuery('#' + elementId );" );
        // The preview element is reset directly as well, since resetting the pickers alone does
        // not recolour it here.
        writer.addJS( "$element.css('background-color','#606060');" );
        writer.addJS( "$element.css('color','#FFFFFF');" );

        // Remove any error markers and messages around the element
        writer.addJS( "$element.parent().find('div.ebx_FieldInError').removeClass('ebx_FieldInError');" );

        // The container class comes from UICSSCatalog, so validation messages next to the field
        // are removed together with the error marker.
        writer.addJS(
                "$element .parent().find('div.' + '" + UICSSCatalog.FORM.MESSAGE_CONTAINER + "').remove();" );
        writer.addJS( "}" );
    }

    private void addColorBoxPicker( WidgetWriter writer,
            String widgetName,
            String label,
            Path elementPath,
            String jsFunction )
    {
        // Display a small label just before the color picker
        writer.add( "<label style=\"margin-right: 5px; margin-left: 10px;\" >" );
        writer.add( label );
        writer.add( "</label>" );

        writer.add( "<div  style=\"vertical-align:middle; display:inline-block;\">" );
        final UIColorPicker widget = writer.newColorPicker( elementPath );
        // Setting the same call for both events makes the preview follow the picker while dragging
        // and still catch the final value.
        widget.setActionWhileValueChange( JsFunctionCall.on( jsFunction, widgetName ) );
        widget.setActionOnAfterValueChanged( JsFunctionCall.on( jsFunction, widgetName ) );
        writer.addWidget( widget );
        writer.add( "</div>" );
    }

    /**
     * For widget name w1 this builds handleResetColorTooltipw1('w1', '<background picker name>',
     * '<text picker name>'), matching the function's order elementId, backgroundId, textColorId.
     */
    private void addResetButton( WidgetWriter writer,
            String widgetName )
    {
        // Add a reset button
        writer.addEmptyFieldButton( widgetName, false,
                HANDLE_RESET_FUNC_TOOLTIP
                        + widgetName
                        + "('"
                        + widgetName
                        + "', '"
                        + writer.getWidgetName( this.backgroundPath )
                        + "', '"
                        + writer.getWidgetName( this.textPath ) + "')" );
        // Closes the span opened in write.
        writer.add( "</span>" );
    }

    @Override
    public void validate( WidgetValidationContext aValidationContext )
    {
        // Set default color if needs to be
        final String backgroundValue = ( String ) aValidationContext.getValueContext()
                .getValue( backgroundPath );
        // Only empty values are replaced and any stored colour is kept; these defaults must match
        // the ones in the reset script.
        if( AddonStringUtils.isEmpty( backgroundValue ) )
        {
            aValidationContext.getValueContext( backgroundPath ).setNewValue( "#606060" );
        }
        final String textColorValue = ( String ) aValidationContext.getValueContext().getValue( textPath );
        if( AddonStringUtils.isEmpty( textColorValue ) )
        {
            aValidationContext.getValueContext( textPath ).setNewValue( "#FFFFFF" );
        }
    }
}
