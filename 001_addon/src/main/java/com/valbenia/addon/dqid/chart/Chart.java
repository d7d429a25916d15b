package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.dqid.common.HTMLUtils;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIComponentWriter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The basic class that defines the minimum implementation that must be set up by the charts provided in the add-on.
 *
 */
public abstract class Chart
{

  /**
   * The data may be null; write() checks it before use. containerID is fixed for the life of the
   * chart and is used both as the HTML id and as the suffix of every per-chart JS variable.
   */
  protected final Data           data;
  protected final Options        options;
  protected final DisplayOptions displayOptions;
  protected final String         containerID;

  /**
   * JQuery prefix that must be used in all the chart
   */
  //Build String that will be used as jquery prefix
  protected static final String JQUERY_PREFIX = "Chart_API";

  /****
   * Constants
   ****/

  private static final String PLOT_CONTAINER_CLASS = "plot_container";
  /**
   * Added to each side of the container together with a further 8 pixels, e.g. a 400 pixel wide
   * chart gives 400 + 12 + 8 = 420.
   */
  private static final int PADDING_SIZE = 12;

  protected Chart(Data data,
    Options options,
    DisplayOptions displayOptions)
  {
    this.data = data;
    this.options = options;
    // The id is generated per instance, so several charts on one page get distinct data_, options_
    // and chartSize_ variables and do not overwrite each other.
    this.containerID = ChartUtils.getUniqueID();
    this.displayOptions = displayOptions;
  }

  /**
   * Getting the name of the element specific JS file
   *
   * @return The name of the js chart's specific file to be included. (e.g barchart.js)
   */
  protected abstract String getJsName();

  /**
   * Getting the name of the method to draw in the element specific JS
   *
   * @return The name of the js drawing method
   */
  protected abstract String getDrawMethodName();

  /**
   * @return the id of the container where the chart is being shown.
   */
  public String getContainerID()
  {
    return this.containerID;
  }

  /**
   * Writes the main container div of the chart.
   *
   * @param writer
   */
  private void writeDiv(UIComponentWriter writer)
  {
    //Set the values of the main container
    int widthContainer = this.displayOptions.getChartSize().getWidth() + PADDING_SIZE + 8;
    int heightContainer = this.displayOptions.getChartSize().getHeight() + PADDING_SIZE + 8;

    //Set the values of the legend and the CSS to display
    boolean isShowLegend = this.getOptions().getTemplate().isShowLegend();
    String legendPosition = this.getOptions().getTemplate().getLegendPosition();
    int widthLegend = this.displayOptions.getLegendSize().getWidth();
    int heightLegend = this.displayOptions.getLegendSize().getHeight();
    String nameCellCss = "table";
    if(isShowLegend)
    {
      // If legend is in the north-east or north-west, it must be displayed at the right of the chart
      // otherwise at the bottom
      if(LegendPosition.SouthWest.getPosition().equals(legendPosition) || LegendPosition.SouthEast.getPosition().equals(legendPosition))
      {
        heightContainer += heightLegend + 10 + 12;
      }
      if(LegendPosition.NorthWest.getPosition().equals(legendPosition) || LegendPosition.NorthEast.getPosition().equals(legendPosition))
      {
        widthContainer += widthLegend + 10;
      }
    }

    //Make sure the container has the right proportion (width x height)
    if(widthContainer < widthLegend)
    {
      widthContainer = widthLegend + PADDING_SIZE + 8;
    }
    if(heightContainer < heightLegend)
    {
      heightContainer = heightLegend + PADDING_SIZE + 8 + 10;
    }

    // Define CSS style class for main container
    String styleContainerClass = this.displayOptions.getCSSClassName();
    // When no CSS class was set, getCSSClassName() returns "", so only plot_container remains,
    // followed by a trailing space.
    String styleCssClass = "class='" + PLOT_CONTAINER_CLASS + " " + styleContainerClass + "'";

    // Write the container div
    writer.add("<div id='" + this.containerID + "' style='display : " + nameCellCss + "'" + styleCssClass + ">");
    // The div is left empty; the client draw function later fills it using the container id.
    writer.add("</div>");
  }

  protected Data getData()
  {
    return this.data;
  }

  protected Options getOptions()
  {
    return this.options;
  }

  protected DisplayOptions getDisplayOptions()
  {
    return this.displayOptions;
  }

  /**
   * Preprocesses the data that will be included in the chart (can be used to anonymize or obfuscate the data).
   * By default the method does nothing. It can be implemented in higher level classes, to transform the data.
   */
  protected void refineData()
  {
    // DO NOTHING
  }

  /**
   * Formatting options (label, min, max, ticks, etc...)
   *
   * @param userLocale the user locale that will be used to formatting
   * @return the formatted string including all the options
   */
  private String formatOptions(Locale userLocale)
  {
    StringBuilder sb = new StringBuilder();
    // Builds a client-side deep extend into a new object, so global_template itself is left
    // unchanged. Later arguments win: the chart template overrides global_template, and the chart
    // options override both. Chart_API and global_template must already be defined on the page,
    // which prepareResources() does.
    sb.append(JQUERY_PREFIX);
    sb.append(".extend(true, {}, ");
    sb.append("global_template,");
    sb.append(this.options.getTemplate().format());
    sb.append(",");
    sb.append(this.options.format(userLocale));
    sb.append(")");

    //Return the string formatted of the chart's options
    return sb.toString();
  }

  /**
   * Writes the chart code for the client side.
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View.
   */
  public final void write(UIComponentWriter writer)
  {

    //Refine the data, so that the client can preprocess the data (e.g. obfuscation)
    this.refineData();

    // refineData() has already run at this point, so an override must cope with null data. Invalid
    // data produces only the error div: no container, no JS variables and no draw call.
    if(this.data == null || this.data.isInvalid())
    {
      writer.add("<div class='").add("ebx_Error").add("'>");
      writer.add(DQIdAPIErrorMessages.get_Dqid_Chart_InvalidData_Default()).add("</div>");
      return;
    }

    //Locale used to format the data and the options
    Locale userLocale = writer.getLocale();

    //Starting building the string with the default data values
    String itemJson = this.data.format(userLocale);

    //Init internal method to be used in extending classes
    //for preparing additional values (e.g variables)
    this.init_internal(userLocale);

    //Write the container div
    this.writeDiv(writer);

    //Build the options that must be passed
    String option = this.formatOptions(userLocale);

    //Writing javascript variables for both the Data Values and Options
    String nameVariableHolderData = "data_" + this.containerID;
    // The value is emitted as a raw JS expression. The name is valid as a JS identifier because
    // the id contains only letters, digits and underscores.
    this.writeAddJSVar(writer, nameVariableHolderData, itemJson);

    String nameVariableHolderOptions = "options_" + this.containerID;
    this.writeAddJSVar(writer, nameVariableHolderOptions, option);

    // Draw the chart - writes the JS-script
    this.drawChart(writer, this.containerID, nameVariableHolderData, nameVariableHolderOptions);
  }

  /**
   * Writes the JS including and drawing the chart according to the display options and user locale.
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View.
   */
  protected void drawChart(UIComponentWriter writer, String nameIDContainer, String nameVariableHolderData, String nameVariableHolderOptions)
  {
    // The chart-specific script is included here, before the draw call that uses the method it
    // defines.
    Locale userLocale = writer.getLocale();
    // Get resource for JScript that will be used by concrete chart
    writer.add_cr(HTMLUtils.getJSScriptIncludeForFile(writer.getURLForResource("ebx-addon-dqid", ResourceType.JSCRIPT, this.getJsName(), userLocale)));

    // Write variable to save the size of the container, so that we can specify
    // the chart size on the specific charts draw such as barchart, linechart, etc..

    int widthContainer = this.displayOptions.getChartSize().getWidth();
    // These are the raw chart and legend sizes, without the padding used in writeDiv.
    int heightContainer = this.displayOptions.getChartSize().getHeight();
    int widthLegend = this.displayOptions.getLegendSize().getWidth();
    int heightLegend = this.displayOptions.getLegendSize().getHeight();
    // The draw function reads these four sizes from this per-chart object.
    String nameVariableHolderSize = "chartSize_" + this.containerID;
    // Writes the variables in JS to send to the draw() function
    writer.addJS(" var " + nameVariableHolderSize + " = {");
    writer.addJS(" widthContainer" + ": " + widthContainer + ",");
    writer.addJS(" heightContainer" + ": " + heightContainer + ",");
    writer.addJS(" widthLegend" + ": " + widthLegend + ",");
    writer.addJS(" heightLegend" + ": " + heightLegend);
    writer.addJS("}; ");

    //Draw in the client side the chart
    writer.addJS(this.getDrawMethodName() + "(" + nameIDContainer + ", " + nameVariableHolderData + ", " + nameVariableHolderOptions + ", " + nameVariableHolderSize
      + ");");
  }

  /**
   * The value is written verbatim with no quoting or escaping, so the caller must pass a complete
   * JS expression.
   */
  private void writeAddJSVar(UIComponentWriter writer,
    String name,
    String value)
  {
    writer.addJS("var ");
    writer.addJS(name);
    writer.addJS(" = ");
    writer.addJS(value);
    writer.addJS(";");
  }

  /**
   * Hook that runs after the data is formatted but before the container and options are written,
   * so subclasses can prepare values that the options rely on.
   */
  protected void init_internal(Locale userLocale)
  {
    // Do nothing
  }

  /**
   * This is called once before all charts in the add-on.
   *
   * @param writer the {@link UIComponentWriter#getLocale user locale}.
   * @deprecated replaced by {@link Chart#prepareResources(UIComponentWriter,Template)}
   */
  @Deprecated
  public final static void prepare(UIComponentWriter writer)
  {
    // A null template makes writeJSTemplate emit the default Template values.
    Chart.prepare(writer, null);
  }

  /**
   * This is called once before all charts in the add-on.
   *
   * @param writer the {@link UIComponentWriter#getLocale user locale}.
   * @param template the template to be used for helping the call of the method publish of the UIViewCapability of the component.
   * @deprecated replaced by {@link Chart#prepareResources(UIComponentWriter,Template)}
   */
  @Deprecated
  public final static void prepare(UIComponentWriter writer,
    Template template)
  {
    // Prepare required HTML header or style sheets / javascript including.
    Chart.writeCSSIncludes(writer);
    // This order is required. jQuery must be loaded before the noConflict call captures it, and
    // global_template and the global variables must exist before any chart options or axis objects
    // refer to them.
    Chart.writeJSIncludes(writer);
    // Write reference for $.noConflict
    Chart.writeJSChangeJqueryPrefix(writer);
    // Write references for the global template
    Chart.writeJSTemplate(writer, template);
    //Write JS variables that will be use by all the charts in the page
    Chart.writeJSVarsAndFunctions(writer);
  }

  /**
   * This is called once before all charts in the add-on.
   *
   * @param writer the {@link UIComponentWriter#getLocale user locale}.
   */
  public final void prepareResources(UIComponentWriter writer)
  {
    // A null template is handed to Options.setDefaultTemplate. The global template is then written
    // from whatever options.getTemplate() returns.
    this.prepareResources(writer, null);
  }

  /**
   * This is called once before all charts in the add-on.
   *
   * @param writer the {@link UIComponentWriter#getLocale user locale}.
   * @param template the template to be used for helping the call of the method publish of the UIViewCapability of the component.
   */
  public final void prepareResources(UIComponentWriter writer,
    Template template)
  {
    //Initialize the template so that it can be used to change default values
    this.options.setDefaultTemplate(template);

    // Prepare required HTML header or style sheets / javascript including.
    Chart.writeCSSIncludes(writer);
    // setDefaultTemplate has already run, so writeJSTemplate below sees the template this chart
    // will actually use.
    Chart.writeJSIncludes(writer);
    // Write reference for $.noConflict
    Chart.writeJSChangeJqueryPrefix(writer);
    // Write references for the global template
    Chart.writeJSTemplate(writer, this.options.getTemplate());
    //Write JS variables that will be use by all the charts in the page
    Chart.writeJSVarsAndFunctions(writer);
    // Write CSS styling for the chart container, which depends on the template
    this.writeCSSIncludesForChartContainer(writer);
  }

  /**
   * These styles are scoped to this chart's container id, so they affect only this chart's
   * .chartContainer and .legend elements.
   */
  private void writeCSSIncludesForChartContainer(UIComponentWriter writer)
  {
    boolean isShowLegend = this.getOptions().getTemplate().isShowLegend();
    // The position is compared with the quoted LegendPosition strings (for example "'ne'"), so the
    // template must hold the quoted form.
    String legendPosition = this.getOptions().getTemplate().getLegendPosition();
    String typeStyle = "table-row";
    String floatSide = "vertical-align: top;";
    if(isShowLegend)
    {

      // If legend is in the north-east or north-west, it must be displayed at the right of the chart
      // otherwise at the bottom
      if(LegendPosition.NorthEast.getPosition().equals(legendPosition) || LegendPosition.NorthWest.getPosition().equals(legendPosition))
      {
        // With a north legend, chart and legend become table cells and sit side by side. Otherwise
        // they are table rows and the legend sits below.
        typeStyle = "table-cell";
      }

      if(LegendPosition.SouthEast.getPosition().equals(legendPosition))
      {
        // South legends are floated to the side that matches east or west. Without a legend, or
        // with a north legend, only the vertical-align rule applies.
        floatSide = "float:right";
      }
      else if(LegendPosition.SouthWest.getPosition().equals(legendPosition))
      {
        floatSide = "float:left";
      }
    }

    int heightChart = this.displayOptions.getChartSize().getHeight();
    // The CSS box uses the plain chart size in pixels, without the container padding.
    int widthChart = this.displayOptions.getChartSize().getWidth();

    writer.add("<style>");

    // populate the CSS code without minifying
    writer.add(" #" + this.containerID);
    writer.add(" .chartContainer {");
    writer.add(" display: " + typeStyle + ";");
    writer.add("margin-top: 20px;");
    writer.add("margin-left: 20px;");
    writer.add(" height: " + heightChart + "px;");
    writer.add(" width: " + widthChart + "px;");
    writer.add("}");

    writer.add(" #" + this.containerID);
    writer.add(" .legend{ display : " + typeStyle + ";" + floatSide + "}");

    writer.add("</style>");

    // set flag / variable that prepareResources() has been executed
    writer.addJS("var isPrepareResources = true;");
  }

  /**
   * Writes the JS script where the jQuery object is copied without its attached references,
   * so that it does not conflict with other jQuery instances in the page.
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View.
   */
  private static void writeJSChangeJqueryPrefix(UIComponentWriter writer)
  {
    // noConflict(true) returns the jQuery instance just loaded and restores both $ and jQuery to
    // their previous values. The call must therefore run directly after the bundled jQuery
    // include.
    writer.addJS("var ");
    writer.addJS(Chart.JQUERY_PREFIX);
    writer.addJS("= $.noConflict(true);");
  }

  /**
   * Write the global template based on the format of the template object in the default syntax in Order to use it and them override the properties.
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View
   * @param template the template to be included in the ChartAPI
   */
  private static void writeJSTemplate(UIComponentWriter writer,
    Template template)
  {
    // The default Template is built on every call but used only when no template is given.
    Template globalTemplate = new Template();
    // instantiate object of type Template, so that the default values will be sent to the client
    writer.addJS("var global_template = ");
    writer.addJS(template == null ? globalTemplate.format() : template.format());
    writer.addJS(";");
  }

  /**
   * Global variables must come first, because boolean_axis refers to boolean_const_false and
   * boolean_const_true and date_axis refers to axis_date_format.
   */
  private static void writeJSVarsAndFunctions(UIComponentWriter writer)
  {
    //Write JS Global Variables
    Chart.writeJSGlobalVariables(writer);
    //Write JS Axis generic/date/boolean variables
    Chart.writeAxisVariables(writer);
    //Write JS Function to truncate chart's label that are too long
    Chart.writeJSTruncateLabel(writer);
    //Write JS function to decode String
    Chart.writeJSdecodeString(writer);
  }

  private static void writeJSdecodeString(UIComponentWriter writer)
  {
    writer.addJS("function decodeString(encodeString) {");
    // Setting a textarea's innerHTML and reading back its value turns HTML entities into
    // characters, e.g. "&amp;" becomes "&".
    writer.addJS("var decode_html = document.createElement('textarea');");
    writer.addJS("decode_html.innerHTML = encodeString; ");
    writer.addJS("return decode_html.value;");
    writer.addJS("}");

  }

  /**
   * Write the Global Variables in JS and in particular:
   * - axis_date_format : pattern used to display the dates in the charts
   * - decimal_point : character used to show float in the charts
   * - boolean_const_false: boolean constant used for the categories
   * - boolean_const_true: boolean constant used for the categories
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View
   */
  private static void writeJSGlobalVariables(UIComponentWriter writer)
  {
    // Only US and FRANCE have entries. For any other locale, including other English or French
    // variants, the US point is intended as the fallback.
    Map<Locale, String> decimalPointFormat = new HashMap<>();
    decimalPointFormat.put(Locale.US, ".");
    decimalPointFormat.put(Locale.FRANCE, ",");

    //Findout the right locale: only France and US are currently supported
    final Locale userLocale = writer.getLocale();
    // Only exactly Locale.US counts. For example, en_GB gets the day-first formats.
    final boolean isEnglish = Locale.US.equals(userLocale);

    //Date format of the axis: month first for US, day first otherwise
    writer.addJS("var axis_date_format = '").addJS(isEnglish ? "%m/%d/%y" : "%d/%m/%y").addJS("';");

    //Date time format of the tooltips
    writer.addJS("var tooltip_date_time_format = '").addJS(isEnglish ? "%m/%d/%y %H:%M:%S" : "%d/%m/%y %H:%M:%S").addJS(
      "';");

    writer
      .addJS("var decimal_point = '").addJS(AddonStringUtils.isEmpty(decimalPointFormat.get(userLocale)) ? decimalPointFormat.get(Locale.US) : decimalPointFormat.get(userLocale))
      .addJS("';");

    //Write the localized labels of the boolean values
    writer.addJS("var boolean_const_false = '").addJS(AddonDisplayPolicy.formatTypeBoolean(Boolean.FALSE, userLocale)).addJS("';");
    writer.addJS("var boolean_const_true = '").addJS(AddonDisplayPolicy.formatTypeBoolean(Boolean.TRUE, userLocale)).addJS("';");

    //Adding the colors which are used by default
    writer.addJS(
      "var Chart_API_COLOR_DEFAULT = ['Red', 'RoyalBlue', 'SaddleBrown', 'SeaGreen', 'SlateBlue', 'SlateGray', 'SpringGreen', 'SteelBlue', 'Tan', 'Teal', 'Tomato', 'Violet', 'Wheat', 'Yellow', 'YellowGreen', 'Aquamarine', 'BlueViolet', 'DeepPink', 'Gold', 'Green', 'DimGray'];");

    //Add error message for unsupported data
    writer.addJS("var errorMessage = '").addJS(DQIdAPIErrorMessages.get_Dqid_Chart_InvalidData_DoesNotSupport().formatMessage(userLocale)).addJS("';");
  }

  /**
   * Write JS variables for the axis in charts that contains different custom value. e.g boolean, categories.
   *
   * @param writer
   */
  private static void writeAxisVariables(UIComponentWriter writer)
  {
    //Methods to write the variables for the axis
    Chart.writeJSGenericAxis(writer);
    Chart.writeJSBooleanAxis(writer);
    Chart.writeJSDateAxis(writer);
    Chart.writeJSCategoriesAxis(writer);
  }

  /**
   * Write the generic axis for plotting
   *
   * @param writer
   */
  private static void writeJSGenericAxis(UIComponentWriter writer)
  {
    writer.addJS("var generic_axis = { };");
  }

  /**
   * Write the starting variable in JS for the boolean axis
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View
   */
  private static void writeJSBooleanAxis(UIComponentWriter writer)
  {
    //Writing the boolean axis with false at 0 and true at 1
    writer.addJS("var boolean_axis = {");

    // Boolean values are plotted at 0 for false and 1 for true, labelled with the localized
    // constants.
    writer.addJS("ticks:[ ");
    //first point
    writer.addJS("[0,").addJS("boolean_const_false").addJS("]");
    writer.addJS(",");
    //second point
    writer.addJS("[1,").addJS("boolean_const_true").addJS("]");

    writer.addJS("]");

    //Axis X : fixed for all the boolean charts
    writer.addJS(",");
    // A margin of half a unit on each side keeps the points at 0 and 1 inside the axis.
    writer.addJS("min:-0.5,");
    writer.addJS("max:1.5");
    writer.addJS("};");

  }

  /**
   * Writing the axis or chart with date on the X Axis
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View
   */
  private static void writeJSDateAxis(UIComponentWriter writer)
  {
    writer.addJS("var date_axis={");
    writer.addJS("mode:'time',");
    // This refers to the JS variable axis_date_format, not a string literal, so
    // writeJSGlobalVariables must run first.
    writer.addJS("timeformat:axis_date_format");
    writer.addJS("};");
  }

  /**
   * Writing the axis or chart with category on the X Axis
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View
   */
  private static void writeJSCategoriesAxis(UIComponentWriter writer)
  {
    writer.addJS("var categories_axis={");
    writer.addJS("mode:'categories',");
    writer.addJS("};");
  }

  /**
   * Write the JS function to truncate the label
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View
   */
  //Method to truncate labels longer than 70 chars
  private static void writeJSTruncateLabel(UIComponentWriter writer)
  {
    writer.addJS("function truncateLabel(label) {");
    // Labels longer than 70 characters become their first 67 characters plus "...", i.e. exactly
    // 70. A label of exactly 70 characters is unchanged.
    writer.addJS("if (label.length > " + 70 + ") {");
    String placeholder = "...";
    int truncateChar = 70 - placeholder.length();
    writer.addJS("label = label.substring(0, " + truncateChar + ") + '").addJS(placeholder).addJS("';");

    writer.addJS("}");
    writer.addJS("return label;");
    writer.addJS("}");
  }

  /**
   * Write the CSS style sheets references for the required plot files.
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View
   */
  private static void writeCSSIncludes(UIComponentWriter writer)
  {
    // Resources are resolved under the ebx-addon-dqid module for the writer's locale.
    writer.add_cr(HTMLUtils.getStyleSheetIncludeForFile(writer.getURLForResource("ebx-addon-dqid", ResourceType.STYLESHEET, "chart.css", writer.getLocale())));
  }

  /**
   * Write the script references for the required JS files.
   *
   * @param writer The {@link UIComponentWriter} used to generate HTML View
   */
  private static void writeJSIncludes(UIComponentWriter writer)
  {
    Locale userLocale = writer.getLocale();
    // jQuery is included first because writeJSChangeJqueryPrefix later takes this instance. d3 and
    // chart-common follow it.
    writer.add_cr(HTMLUtils.getJSScriptIncludeForFile(writer.getURLForResource("ebx-addon-dqid", ResourceType.JSCRIPT, "jquery-3.6.4.min.js", userLocale)));
    writer.add_cr(HTMLUtils.getJSScriptIncludeForFile(writer.getURLForResource("ebx-addon-dqid", ResourceType.JSCRIPT, "d3.min.js", userLocale)));
    writer.add_cr(HTMLUtils.getJSScriptIncludeForFile(writer.getURLForResource("ebx-addon-dqid", ResourceType.JSCRIPT, "chart-common.js", userLocale)));
  }
}
