package com.valbenia.addon.dqid.chart;

/**
 * Factory class used to generate Charts in EBX.
 *
 */
public final class ChartFactory
{

  /**
   * Static factory only; it cannot be instantiated.
   */
  private ChartFactory()
  {
  }

  /**
   * Creates a new Bar Chart with the provided Axis Data. All other parameters are set to their defaults.
   *
   * @param axisData Axis Data that will be used in the Bar Chart
   *
   * @return a new Bar Chart object
   */
  public static Chart newBarChart(AxisData<?, ?> axisData)
  {
    // All shorter overloads delegate to the three-argument version, which replaces each null with
    // a default.
    return newBarChart(axisData, null, null);
  }

  /**
   * Creates a new Bar Chart with the provided Axis Data and Bar Chart options. All other parameters are set to their defaults.
   *
   * @param axisData Axis Data that will be used in the Bar Chart
   * @param optionsChart options to be added to the Bar Chart
   *
   * @return a new Bar Chart object
   */
  public static Chart newBarChart(AxisData<?, ?> axisData,
    BarChartOptions optionsChart)
  {
    return newBarChart(axisData, optionsChart, null);
  }

  /**
   * Creates a new Bar Chart with the provided Axis Data and Bar Chart options.
   *
   * @param axisData Axis Data that will be used in the Bar Chart
   * @param optionsChart options to be added to the Bar Chart
   * @param displayOptions options to be used to display the Bar Chart
   *
   * @return a new Bar Chart object
   */
  public static Chart newBarChart(AxisData<?, ?> axisData,
    BarChartOptions optionsChart,
    DisplayOptions displayOptions)
  {
    // A null argument gets a fresh default instance on every call, so charts built from defaults
    // never share an options object.
    BarChartOptions options = optionsChart != null ? optionsChart : new BarChartOptions();
    // Default display options give the chart Size.SMALL_SIZE, the 200 by 35 legend size and no
    // extra CSS class.
    DisplayOptions refinedDisplayOptions = displayOptions != null ? displayOptions : new DisplayOptions();

    return new BarChart(axisData, options, refinedDisplayOptions);
  }

  /**
   * Creates a new Bar Chart with the provided Axis Data. All other parameters are set to their defaults.
   *
   * @param axisData Axis Data that will be used in the Bar Chart
   * @param displayOptions options to be used to display the Bar Chart
   *
   * @return a new Bar Chart object
   */
  public static Chart newBarChart(AxisData<?, ?> axisData,
    DisplayOptions displayOptions)
  {
    // The two-argument overloads differ only in parameter type, so a literal null second argument
    // is ambiguous at compile time and needs a cast.
    return newBarChart(axisData, null, displayOptions);
  }

  /**
   * Creates a new Categorized Bar Chart with the provided Categorized Axis Data. All other parameters are set to their defaults.
   *
   * @param axisData Axis Data that will be used in the Categorized Bar Chart
   *
   * @return a new Categorized Bar Chart object
   */
  public static Chart newCategoryBarChart(CategoryBarChartData axisData)
  {
    // Same delegation pattern as the bar chart: nulls are resolved in the three-argument overload.
    return newCategoryBarChart(axisData, null, null);
  }

  /**
   * Creates a new Categorized Bar Chart with the provided Categorized Axis Data and Categorized Bar Chart options. All other parameters are set to
   * their defaults.
   *
   * @param axisData Axis Data that will be used in the Categorized Bar Chart
   * @param optionsChart options to be added to the Categorized Bar Chart
   *
   * @return a new Categorized Bar Chart object
   */
  public static Chart newCategoryBarChart(CategoryBarChartData axisData,
    CategoryBarChartOptions optionsChart)
  {
    return newCategoryBarChart(axisData, optionsChart, null);
  }

  /**
   * Creates a new Categorized Bar Chart with the provided Categorized Axis Data and Categorized Bar Chart options.
   *
   * @param axisData Axis Data that will be used in the Categorized Bar Chart
   * @param optionsChart options to be added to the Categorized Bar Chart
   * @param displayOptions options to be used to display the Categorized Bar Chart
   *
   * @return a new Categorized Bar Chart object
   */
  public static Chart newCategoryBarChart(CategoryBarChartData axisData,
    CategoryBarChartOptions optionsChart,
    DisplayOptions displayOptions)
  {
    // A null argument is replaced by a new CategoryBarChartOptions or DisplayOptions instance.
    CategoryBarChartOptions optionsChartCategory = optionsChart != null ? optionsChart : new CategoryBarChartOptions();
    DisplayOptions refinedDisplayOptions = displayOptions != null ? displayOptions : new DisplayOptions();
    return new CategoryBarChart(axisData, optionsChartCategory, refinedDisplayOptions);
  }

  /**
   * Creates a new Category Bar Chart with the provided Categorized Axis Data. All other parameters are set to their defaults.
   *
   * @param axisData Axis Data that will be used in the Category Bar Chart
   * @param displayOptions options to be used to display the Category Bar Chart
   *
   * @return a new Category Bar Chart object
   */
  public static Chart newCategoryBarChart(CategoryBarChartData axisData,
    DisplayOptions displayOptions)
  {
    // A literal null here clashes with the CategoryBarChartOptions overload and needs a cast.
    return newCategoryBarChart(axisData, null, displayOptions);
  }

  /**
   * Line chart overloads mirror the bar chart ones, with LineChartOptions as the options type.
   */
  public static Chart newLineChart(AxisData<?, ?> axisData)
  {
    return newLineChart(axisData, null, null);
  }

  public static Chart newLineChart(AxisData<?, ?> axisData,
    DisplayOptions displayOptions)
  {
    return newLineChart(axisData, null, displayOptions);
  }

  public static Chart newLineChart(AxisData<?, ?> axisData,
    LineChartOptions optionsChart)
  {
    return newLineChart(axisData, optionsChart, null);
  }

  public static Chart newLineChart(AxisData<?, ?> axisData,
    LineChartOptions optionsChart,
    DisplayOptions displayOptions)
  {
    // Null options or display options are replaced by fresh defaults on every call.
    LineChartOptions options = optionsChart != null ? optionsChart : new LineChartOptions();
    DisplayOptions refinedDisplayOptions = displayOptions != null ? displayOptions : new DisplayOptions();
    return new LineChart(axisData, options, refinedDisplayOptions);
  }

  /**
   * Creates a new Pie Chart with the provided Pie Chart Data. All other parameters are set to their defaults.
   *
   * @param axisData Pie Chart Data that will be used in the Pie Chart
   *
   * @return a new Pie Chart  object
   */
  public static Chart newPieChart(PieChartData axisData)
  {
    // Pie chart overloads resolve nulls in the three-argument version.
    return newPieChart(axisData, null, null);
  }

  /**
   * Creates a new Pie Chart with the provided Pie Chart Data and display options. All other parameters are set to their defaults.
   *
   * @param axisData Pie Chart Data that will be used in the Pie Chart
   *
   * @return a new Pie Chart  object
   */
  public static Chart newPieChart(PieChartData axisData,
    DisplayOptions displayOptions)
  {
    // A literal null second argument is ambiguous with the PieChartOptions overload.
    return newPieChart(axisData, null, displayOptions);
  }

  /**
   * Creates a new Pie Chart with the provided Pie Chart Data and Pie Chart options. All other parameters are set to their defaults.
   *
   * @param axisData Pie Chart Data that will be used in the Pie Chart
   *
   * @return a new Pie Chart  object
   */
  public static Chart newPieChart(PieChartData axisData,
    PieChartOptions optionsChart)
  {
    return newPieChart(axisData, optionsChart, null);
  }

  /**
   * Creates a new Pie Chart with the provided Pie Chart Data, Pie Chart options and display options.
   *
   * @param axisData the Axis Data that will be used in the Pie Chart
   * @param optionsChart the options of Pie Chart
   * @param displayOptions options to be used to display the Pie Chart
   *
   * @return a new Pie Chart object
   */
  public static Chart newPieChart(PieChartData axisData,
    PieChartOptions optionsChart,
    DisplayOptions displayOptions)
  {
    // Each null is replaced by a new default instance, not shared between charts.
    PieChartOptions options = optionsChart != null ? optionsChart : new PieChartOptions();
    DisplayOptions refinedDisplayOptions = displayOptions != null ? displayOptions : new DisplayOptions();
    return new PieChart(axisData, options, refinedDisplayOptions);
  }

  /*********************
   * Factory for SparklineChart
   */

  /**
   * Creates a new Sparkline Chart with the provided Axis Data. All other parameters are set to their defaults.
   *
   * @param axisData Axis Data that will be used in the Sparkline Chart
   */
  public static Chart newSparklineChart(AxisData<?, ?> axisData)
  {
    // Sparkline overloads follow the same delegation and null handling as the other chart types.
    return newSparklineChart(axisData, null, null);
  }

  /**
   * Creates a new Sparkline Chart with the provided Axis Data and display options. All other parameters are set to their defaults.
   *
   * @param axisData Axis Data that will be used in the Sparkline Chart
   *
   * @return a new Sparkline Chart object
   */
  public static Chart newSparklineChart(AxisData<?, ?> axisData,
    DisplayOptions displayOptions)
  {
    return newSparklineChart(axisData, null, displayOptions);
  }

  /**
   * Creates a new Sparkline Chart with the provided Axis Data and Sparkline Chart options. All other parameters are set to their defaults.
   *
   * @param axisData Axis Data that will be used in the Sparkline Chart
   * @param optionsChart options to be added to the Sparkline Chart
   *
   * @return a new Sparkline Chart object
   */
  public static Chart newSparklineChart(AxisData<?, ?> axisData,
    SparklineChartOptions optionsChart)
  {
    return newSparklineChart(axisData, optionsChart, null);
  }

  /**
   * Creates a new Sparkline Chart with the provided Axis Data and Sparkline Chart options.
   *
   * @param axisData Axis Data that will be used in the Sparkline Chart
   * @param optionsChart options to be added to the Sparkline Chart
   * @param displayOptions options to be used to display the Sparkline Chart
   *
   * @return a new Sparkline Chart object
   */
  public static Chart newSparklineChart(AxisData<?, ?> axisData,
    SparklineChartOptions optionsChart,
    DisplayOptions displayOptions)
  {
    // Null options or display options become fresh defaults here.
    SparklineChartOptions options = optionsChart != null ? optionsChart : new SparklineChartOptions();
    DisplayOptions refinedDisplayOptions = displayOptions != null ? displayOptions : new DisplayOptions();

    return new SparklineChart(axisData, options, refinedDisplayOptions);
  }

}
