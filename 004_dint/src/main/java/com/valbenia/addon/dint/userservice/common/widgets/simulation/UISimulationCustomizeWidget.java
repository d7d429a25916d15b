/*
 * Renders the simulation stop settings: a drop-down built from the options map whose change calls
 * onDisplayCustomize, a run button that calls submitSimulation(), and a div with two number inputs
 * for the error and warning limits. The queued JavaScript hides the widget's null button. Once the
 * DOM is ready, it also calls onDisplayCustomize with the drop-down's current value, so the first
 * display matches the stored choice. On submit, validate reads both inputs back from the request
 * under their widget names and stores each as an Integer, or as null when blank, at its path.
 */
package com.valbenia.addon.dint.userservice.common.widgets.simulation;

import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Map;
import java.util.Objects;

public class UISimulationCustomizeWidget extends UISimpleCustomWidget
{
    /**
     * Serves both as the drop-down's change handler and as the function called on DOM ready, so it
     * is expected to be defined by the script added in writeJS.
     */
    private static final String DISPLAY_CUSTOMIZE_JS_FUNCT = "onDisplayCustomize";
    private static final String SIMULATION_CUSTOMIZE_ID = "dint-simulation-customize";
    /**
     * Includes the parentheses because it is passed as the button's JavaScript action text.
     */
    private static final String SUBMIT_JS_FUNCT = "submitSimulation()";
    private final Map<Integer, String> options;
    private final Path dropdownListPath;
    private final Path errorPath;
    private final Path warningPath;

    public UISimulationCustomizeWidget(Path root, WidgetFactoryContext context,
            Map<Integer, String> options, Path dropdownListPath, Path errorPath, Path warningPath)
    {
        super(root, context);
        this.options = options;
        this.dropdownListPath = dropdownListPath;
        this.errorPath = errorPath;
        this.warningPath = warningPath;
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext context)
    {
        // Writes the drop-down, button, limit inputs and script in that order, then attaches the
        // stylesheet.
        writeDropDownList(writer);
        writeButtons(writer);
        writeCustomizeStop(writer, context);
        writeJS(writer);
        UIResourceUtil.addCSS(writer, "simulation/simulation-customize-widget.css");
    }

    private final void writeButtons(WidgetWriter writer)
    {
        final UIButtonSpecJSAction runSimulationButton = new UIButtonSpecJSAction(
                DintInfoMessages.get_Dint_Service_Button_RunSimulation(), SUBMIT_JS_FUNCT);
        runSimulationButton.setRelief(UIButtonRelief.EMBOSSED);
        writer.addButtonJavaScript(runSimulationButton);
    }

    private final void writeDropDownList(WidgetWriter writer)
    {
        final UIDropDownList downList = UIResourceUtil.createDropdown(writer,
                dropdownListPath, options, DISPLAY_CUSTOMIZE_JS_FUNCT);
        writer.addWidget(downList);
    }

    // Once the DOM is ready, calls the onDisplayCustomize JS function with the current dropdown value
    private void writeJS(final WidgetWriter writer)
    {
        // hack :get the id of null button in layout using the id of customized widget
        final String nullButton = writer.getWidgetName(Path.SELF) + "_nullButton";
        writer.addJS("var nullButtonId = '" + nullButton + "';");
        writer.addJS("domReady(() => { ");
        writer.addJS("var button = document.querySelector('#'+nullButtonId).style.display = 'none';");

        // The drop-down element is looked up by its widget name used as the DOM id.
        final String simulationStoppedName = writer.getWidgetName(dropdownListPath);
        writer.addJS("var simulationStoppedValue = document.getElementById('"
                + simulationStoppedName + "').value;");
        writer.addJS(DISPLAY_CUSTOMIZE_JS_FUNCT + "(simulationStoppedValue);");

        writer.addJS("});");

        UIResourceUtil.addJS(writer, "simulation/simulation-customize-widget.js");
    }

    private void writeCustomizeStop(final WidgetWriter writer,
            final WidgetDisplayContext context)
    {
        writer.add("<div id='" + SIMULATION_CUSTOMIZE_ID + "'>");
        writer.add("<span>");
        writer.add(DintInfoMessages.get_Dint_Service_Simulation_CustomizeWidget_StopAfter());
        writer.add("</span><span>");
        writer.add("");
        // The widget name serves as both name and id of the input, and validate reads the request
        // parameter under that same name, so the two must stay in step.
        UIFormUtil.addNumberInput(writer, writer.getWidgetName(errorPath),
                writer.getWidgetName(errorPath), getValueIntegerConvertToInt(context, errorPath));
        writer.add("</span><span>");
        writer.add(
                DintInfoMessages.get_Dint_Service_Simulation_CustomizeWidget_RecordHaveErrorOr());
        writer.add("</span><span>");
        UIFormUtil.addNumberInput(writer, writer.getWidgetName(warningPath),
                writer.getWidgetName(warningPath), getValueIntegerConvertToInt(context, warningPath));
        writer.add("</span>");
        writer.add("<span>");
        writer.add(DintInfoMessages.get_Dint_Service_Simulation_CustomizeWidget_RecordHaveWarning());
        writer.add("</span>");
        writer.add("</div>");
    }

    /**
     * Turns a missing value into 0 for display: an error limit stored as null by validate is shown
     * as 0 the next time the form renders.
     */
    private int getValueIntegerConvertToInt(final WidgetDisplayContext context,
            final Path path)
    {
        // Reads from the value context at Path.SELF, relative to the widget's root.
        final Integer valueInteger = (Integer) context.getValueContext(Path.SELF).getValue(path);
        return Objects.isNull(valueInteger) ? 0 : valueInteger;
    }

    /**
     * Handles the warning limit first, then the error limit; each takes the raw request parameter
     * under the input's widget name and sets the parsed result as the new value.
     */
    @Override
    public void validate(final WidgetValidationContext validationContext)
    {
        final String nameSimulationStoppedWarning = validationContext.getWidgetName(warningPath);
        final String valueSimulationStoppedWarning = validationContext
                .getOptionalRequestParameterValue(nameSimulationStoppedWarning);
        validationContext.getValueContext(warningPath)
                .setNewValue(parseOptionalInteger(valueSimulationStoppedWarning));

        final String nameSimulationStoppedError = validationContext.getWidgetName(errorPath);
        final String valueSimulationStoppedError = validationContext
                .getOptionalRequestParameterValue(nameSimulationStoppedError);
        validationContext.getValueContext(errorPath)
                .setNewValue(parseOptionalInteger(valueSimulationStoppedError));
    }

    private static Integer parseOptionalInteger(final String value)
    {
        // Null or blank input gives null and " 12 " gives 12; text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        return (value == null || value.trim().isEmpty()) ? null : Integer.valueOf(value.trim());
    }
}
