/*
 * Renders a text-search panel in a table toolbar and turns the submitted form into fuzzy-search
 * queries that filter the table. addForEdit loads the search options and the table's search
 * configuration into fields, then writes the text box, one checkbox per field, and the browser
 * scripts. handleApply reads the posted text and the checkbox values named with the shared prefix,
 * builds one TeseQuery per checked and permitted field, and installs a TeseAdaptationFilter.
 * handleApply relies on fields that an earlier addForEdit set, and checkbox choices are kept as
 * session attributes keyed by field name so the panel can redraw them.
 */
package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.algorithm.TeseMetaAlgorithm;
import com.valbenia.addon.tese.core.common.TeseConstants;
import com.valbenia.addon.tese.core.exception.FuzzySearchException;
import com.valbenia.addon.tese.core.exception.NoSuchMatchingException;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.TeseIndexDefinition;
import com.valbenia.addon.tese.i18n.CoreTeseErrorMessages;
import com.valbenia.addon.tese.i18n.CoreTeseInfoMessages;
import com.valbenia.addon.tese.tablefilter.ConfigurationForTable;
import com.valbenia.addon.tese.tablefilter.FieldBean;
import com.valbenia.addon.tese.tablefilter.SearchOptions;
import com.valbenia.addon.tese.tablefilter.TeseAdaptationFilter;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Filter in the EBX table toolbar.
 */
@SuppressWarnings("serial")
public final class SearchTableFilter extends UITableFilter
  {
  /**
   * Last submitted search text: set in handleApply, written back into the text box by
   * printSearchTextBox, and tested by hasFilterToApply.
   */
  private String searchText;
  /**
   * Set by addForEdit; handleApply reads its default sensitivity, so it depends on addForEdit
   * having loaded these options first.
   */
  private SearchOptions searchOptions;
  /**
   * Stays null until addForEdit finds a configuration; handleApply stops with a message while it
   * is null.
   */
  private ConfigurationForTable configurationForTable;

  /**
   * Suffixes for element ids and form parameter names; each is joined to prefix when written into
   * the page and when read back from the request.
   */
  private final static String TEXT_BOX_FOR_SEARCH = "textBoxForSearch";
  private final static String SENSITIVITY_BOX = "sensitivityBox";
  private final static String FIELDS_BOX = "fieldsBox";
  private final static String FIELDS = "fields";
  private final static String ALL_FIELDS = "allFields";
  private final static String SEARCH_VALUE = "searchValue";
  private final static String SENSIBILITY_HIDDEN = "sensibilityHidden";

  /**
   * Prepended to every element id, form parameter name and script function name, so several panels
   * on one page do not clash. Rendering and applying must use the same prefix, because handleApply
   * reads parameters under it.
   */
  private String prefix = "TESE_";

  @Override
  public void addForEdit(UITableFilterResponseContext context)
    {
    // Search table options
    try
      {
      // Options are looked up for the dataset that contains the table. Any exception ends
      // rendering with nothing written, and searchOptions keeps whatever value it held before.
      searchOptions = TeseSearchUtil.getInstance().getSearchOptionsOnDataset(context.getTable().getContainerAdaptation(), context.getSession());
      }
    catch (Exception ex)
      {
      return;
      }

     // Check the search table options
    if (searchOptions == null)
      {
      // Without search options the panel shows only a localized warning and no search controls.
      context.add("<div style = 'margin: 5px 10px'>");
      context.add("<span style='display: inline-block;' class = '" + UICSSClasses.ICONS.WARNING + "'></span>");
      context.add("<span class = '"+UICSSClasses.TEXT.WARNING+"'>");
      context.add(CoreTeseInfoMessages.get_Tese_Ui_Message_InvalidConfiguration());
      context.add("</span>");
      context.add("</div>");
      return;
    }
    try
      {
      //get Configuration for table
      configurationForTable = TeseSearchUtil.getInstance().getConfigurationForTable(context.getTable(), context.getSession());
      // A missing table configuration shows the same warning; only the icon's vertical offset
      // differs.
      if (configurationForTable == null)
        {
        context.add("<div style = 'margin: 5px 10px'>");
        context.add("<span style='display: inline-block;position: relative;top: 3px;' class = '" + UICSSClasses.ICONS.WARNING + "'></span>");
        context.add("<span class = '"+UICSSClasses.TEXT.WARNING+"'>");
        context.add(CoreTeseInfoMessages.get_Tese_Ui_Message_InvalidConfiguration());
        context.add("</span>");
        context.add("</div>");
        return;
        }
      }
    catch (FuzzySearchException ex)
      {
      // A lookup failure is rethrown as an unchecked exception carrying the localized message for
      // the request locale.
      throw new IllegalStateException(CoreTeseErrorMessages.get_Tese_ErrorUnableToGetConfigurationForTable().formatMessage(context.getLocale()));
      }

    // Edition container
    context.add("<div style='margin: 0 3px 0px 3px'>");
    // The text box and field list come first because the scripts written afterwards look up those
    // element ids.
    printSearchTextBox(context);
     
     printSearchFields(context);
    writeJS(context);
    context.add("</div>");
    }

  @Override
  public void handleApply(final UITableFilterRequestContext context)
    {
    // configurationForTable is only assigned during rendering, so an apply with no successful
    // render returns just an error message.
    if (configurationForTable == null)
      {
      context.addMessage(CoreTeseErrorMessages.get_Tese_ErrorUnableToGetConfigurationForTable());
      return;
      }
    final AdaptationTable table = configurationForTable.getTable();

    // Read the search value
    this.searchText = context.getParameter(prefix + SEARCH_VALUE);
    // Missing or empty text adds a message and sets no filter; searchText keeps the empty value,
    // so hasFilterToApply then returns false.
    if (AddonStringUtils.isEmpty(this.searchText))
      {
      context.addMessage(CoreTeseErrorMessages.get_Tese_ErrorUnableToSearchEmptyString());
      return;
      }

    try
      {
      // The repository is reached through the configured table's dataset; the configuration
      // dataset found here is passed on to the synonym-group lookup.
      final Repository repository = getRepository();
      final AdaptationHome home = repository.lookupHome(TeseConstants.DATASPACE_NAME);
      final Adaptation configDataset = home.findAdaptationOrNull(TeseConstants.NEW_SEARCH_DATASET_NAME);
      // Get the Matching algorithm for search
      final List<FieldBean> nodesForSearch = configurationForTable.getFieldBeans();
      final List<TeseQuery> queries = new ArrayList<TeseQuery>();
      // Used only for date columns: text in month/day/year form becomes a Date, and anything else
      // stays a String.
      final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
      // Holds the newest last-update time among permitted fields; for example, fields updated at
      // times 1000 and 2500 give 2500. It ends up in the index definition.
      long lastUpdateConfig = 0;
      
      for (FieldBean fieldBean : nodesForSearch)
      {
        List<SynonymGroup> synonymGroups;
        final SchemaNode field = fieldBean.getField();
        // Synonym groups are looked up only when the field names a group; otherwise an empty list
        // is used, so each query receives a non-null list.
        if(!StringUtils.isEmpty(fieldBean.getSynonymGroup()) )
          {
          synonymGroups = TeseSearchUtil.getInstance().getRelatedSynonymGroups(fieldBean.getSynonymGroup(), fieldBean.getCheckSynonymInAllGroup(), configDataset);
          }
        else
          {
          synonymGroups = new ArrayList<SynonymGroup>();
          }

        
        
        
        // Null fields and fields the session may not access are skipped entirely: no query, no
        // session attribute, and no part in lastUpdateConfig.
        if(field != null && TeseSearchUtil.getInstance().hasPermissions(context.getSession(), configurationForTable.getTable().getContainerAdaptation(), field))
          {
        String fieldName = field.getPathInSchema().getLastStep().format();
        // A browser posts "on" for a checked checkbox and omits unchecked ones, so a missing
        // parameter is stored as "KO"; printSearchFields later shows "KO" as unchecked.
        if("on".equals(context.getParameter(prefix + fieldName)))
          {
          context.getSession().setAttribute(fieldName, "on");
          try
            {
            final AlgorithmDefinitionContext adContext = new AlgorithmDefinitionContext(field,
                context.getSession().getLocale());
            final TeseMetaAlgorithm metaAlgorithm = new TeseMetaAlgorithm(SearchComparatorFactory.getSearchComparator(fieldBean.getSearchAlgorithm(), adContext,
                fieldBean.getParameters()), null);
            // The raw text is converted to match the column's Java class so the comparator
            // receives a comparable value.
            final Class<?> columnClass = field.getOccurrencesJavaClass();
            Object value;
            // Text that does not parse as a date is searched as the plain string.
            if (Date.class.equals(columnClass))
              {
              try
                {
                value = format.parse(searchText);
                }
              catch (ParseException ex)
                {
                value = searchText;
                }
              }
            else if (Integer.class.equals(columnClass) || BigDecimal.class.equals(columnClass))
              {
              try
                {
                value = Double.valueOf(searchText);
                }
              catch (NumberFormatException ex)
                {
                value = searchText;
                }
              }
            else
              {
              value = searchText;
              }
              
            // Every query gets weight 1.0 and uses the dataset's default sensitivity as its
            // threshold.
            final TeseQuery query = new TeseQuery(metaAlgorithm, value, 1.0, searchOptions.getSensibilityDefaultValue().doubleValue(), fieldBean.isBestWord(), fieldBean.getValueFilter(), synonymGroups);
            queries.add(query);
            }
          catch (NoSuchMatchingException ex)
            {
            // One missing algorithm aborts the whole apply: queries already built are dropped and
            // no filter is set.
            context.addMessage(CoreTeseErrorMessages.get_Tese_ErrorMatchingAlgorithmNotFound());
            return;
            }
          }
        else
          {
          context.getSession().setAttribute(fieldName, "KO");
          }
        // Runs for every permitted field, checked or not, so unchecked fields still raise
        // lastUpdateConfig.
        if(lastUpdateConfig < fieldBean.getLastUpdateTime().getTime())
          lastUpdateConfig = fieldBean.getLastUpdateTime().getTime();
          }
        }
      // Write the search configuration
      final TeseConfiguration configuration = new TeseConfiguration(Integer.MAX_VALUE, searchOptions.getSensibilityDefaultValue().doubleValue(), searchOptions.getSensibilityDefaultValue().doubleValue(), 100., searchOptions.getSensibilityDefaultValue().doubleValue(), false, table, null);
      // Permissions and session come from the current request, so the search runs with the
      // caller's rights.
      configuration.setPermissions(context.getSession().getPermissions());
      configuration.setSession(context.getSession());
      // The index definition is built from the same query list and the newest field update time.
      configuration.setIndexDefinition(new TeseIndexDefinition(queries, lastUpdateConfig));
      // Apply the filter
      context.setTableFilter(new TeseAdaptationFilter(configuration, queries));
      
      }
    catch (NumberFormatException ex)
      {
      // Number parsing for numeric columns is already handled per field, so this catches a
      // NumberFormatException raised elsewhere in the block.
      context.addMessage(CoreTeseErrorMessages.get_Tese_ErrorUnableToSavePreferences());
      }
    }

  /**
   * Return the EBX SDK Repository
   * 
   * @return the EBX SDK Repository
   */
  private Repository getRepository()
    {
    // Needs configurationForTable to be set; handleApply calls this only after checking it for
    // null.
    return this.configurationForTable.getTable().getContainerAdaptation().getHome().getRepository();
    }

  private void printSearchTextBox(UITableFilterResponseContext context)
    {
    // Search box
    context.add("<div style ='padding-bottom: 2px;'>");
    context.add(CoreTeseInfoMessages.get_Tese_Ui_SearchPanel_RecordContains());
    // The previous search is written back escaped, so it survives a redraw and a quote in it
    // cannot end the attribute.
    context.add("<input id= '"
        + prefix
        + TEXT_BOX_FOR_SEARCH
        + "' style ='width:100%' type='text' name ='"
        + prefix + SEARCH_VALUE + "' value='" + (AddonStringUtils.isEmpty(this.searchText) ? "" : escapeHtml(this.searchText)) + "' ");
    context.add(" />");
    context.add("</div>");
    }

  /*
   * Escapes the characters that have a meaning in HTML markup or attribute values.
   */
  private static String escapeHtml(String value)
    {
    // Escapes both quote kinds, so the result fits in single- or double-quoted attributes, e.g.
    // a<'b becomes a&lt;&#39;b. The value must not be null.
    final StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
      {
      final char character = value.charAt(i);
      switch (character)
        {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '\'': escaped.append("&#39;"); break;
        case '"': escaped.append("&quot;"); break;
        default: escaped.append(character);
        }
      }
    return escaped.toString();
    }

  /*
   * method that format warning message for the case : - no fields to search === configuration not valid
   */
  private void printEmptyFieldsWarning(UITableFilterResponseContext context)
    {
    // Unlike the warnings in addForEdit, this has no wrapper div, because it is written inside the
    // bordered field list.
    context.add("<span style='display: inline-block;' class = '" + UICSSClasses.ICONS.WARNING + "'></span>");
    context.add("<span class='"+UICSSClasses.TEXT.WARNING+"'>");
    context.add(CoreTeseInfoMessages.get_Tese_Ui_Message_InvalidConfiguration());
    context.add("</span>");

    }

  private void printSearchFields(UITableFilterResponseContext context)
    {
    // Search fields panel
    final List<FieldBean> nodesForSearch = configurationForTable.getFieldBeans();
    // The border and its localized title frame the field list, and the two closing divs and
    // endBorder below match it.
    context.startBorder(true, CoreTeseInfoMessages.get_Tese_Ui_SearchPanel_Fields());
    context.add("<div class='ebx_SearchFilter'>");
    context.add("<div class='ebx_Fields' id='" + prefix + FIELDS_BOX + "' name ='" + prefix + FIELDS_BOX + "' style='"

    + "max-height: 255px; overflow-y: auto; margin-left: -2px;"

    + "'>");

    // A configuration with no fields at all shows the warning instead of checkboxes.
    if (nodesForSearch.isEmpty())
      {
      printEmptyFieldsWarning(context);
      }
    else
      {
      final StringBuilder fields = new StringBuilder();
      fields.append("<div class='subcomponent ebx_SelectAllFields'>");
      fields.append("<label class='ebx_Field' for = '" + ALL_FIELDS + "' onclick='" + prefix + "selectAllFields();' style='font-style:italic;' >");
      
      fields.append("<input type ='checkbox' id ='" + prefix +ALL_FIELDS + "' name ='" + prefix + ALL_FIELDS + "' onclick='" + prefix + "selectAllFields();' />");
      fields.append(AddonStringUtils.escapeSingleQuote(CoreTeseInfoMessages.get_Tese_Ui_SearchPanel_SelectAll().formatMessage(context.getLocale())));
     
      fields.append("</label></div>");
      fields.append("<div id ='" + prefix + FIELDS + "'>");
      boolean isCheckedAll = true;
      int count = 0;
      for (FieldBean searchNode : nodesForSearch)
        {
        final SchemaNode node = searchNode.getField();
        // Fields that are null, in the "hidden" category, or not accessible to the session get no
        // checkbox.
        if (node == null || "hidden".equalsIgnoreCase(node.getCategory())||
            !TeseSearchUtil.getInstance().hasPermissions(context.getSession(), context.getTable().getContainerAdaptation(), node))
          continue;
        fields.append("<div class='subcomponent'>");
        
        // Reads the choice that handleApply stored in the session under the field name.
        String oldSelection = (String) context.getSession().getAttribute(searchNode.getField().getPathInSchema().getLastStep().format()) ;
        
        final String labelField = prefix + node.getPathInSchema().getLastStep().format();
        // A field starts checked if it has never been applied or was last "on"; only a stored
        // value other than "on" unchecks it.
        final String checkedField =  oldSelection != null && !("on").equals(oldSelection) ? "": "checked ='checked'";
        fields.append("<label class='ebx_Field' for='" + labelField + "' onclick='" + prefix + "selectField(\"" + labelField + "\")' >");
        
        fields.append("<input type ='checkbox' id ='" + prefix + node.getPathInSchema().getLastStep().format() + "' name ='" + prefix+ node.getPathInSchema().getLastStep().format() + "' " + checkedField + " onclick = '"+ prefix +"selectField(this.id);'/>");
        fields.append(node.getLabel(context.getSession()));
        
        fields.append("</label>");
        // A single unchecked field is enough to leave the select-all box unchecked.
        if("".equals(checkedField))
          isCheckedAll = false;
        fields.append("</div>");
        count++;
        }
      // count is the number of checkboxes actually written; if every field was filtered out, the
      // select-all markup built so far is discarded and the warning is shown.
      if (count > 0)
        {
        fields.append("</div>");
        context.add(fields.toString());
        if(isCheckedAll){
          // The select-all state is set by script once the page loads, to match the checkboxes
          // written above.
          context.addJS(" document.getElementById('" + prefix + ALL_FIELDS + "').checked = true;");
        }else{
          context.addJS(" document.getElementById('" + prefix + ALL_FIELDS + "').checked = false;");
        }
        
        
        }

      else
        {
        printEmptyFieldsWarning(context);
        }
      }
    // Closes the scrolling ebx_Fields container.
    context.add("</div>");

    // Closing div for ebx_SearchFilter
    context.add("</div>");
    context.endBorder();
    }

  // add the Script needed in edit mode on the table
  private void writeJS(UITableFilterResponseContext context)
    {
    // javascript function accepting only numeric keys (and '.') on key press
    context.addJS("function ebx_addon_TESE_isNumber(event) {").addJS("var key = window.event ? event.keyCode : event.which;").addJS("if (key == 8 || key==0) {")

        .addJS("return true;").addJS("}").addJS("else if ( (key >= 46 && key < 58)&&key!= 47) {")

        .addJS("return true;").addJS("}").addJS("else {return false;}").addJS("};");
    // javascript function to allow the selection of the text on a click
    context.addJS(" function " + prefix + "selectAll(e) { ");
    // Text-on-click selection runs only for user agents matching "msie" or containing Trident/7.0.
    context.addJS(" var userAgent = navigator.userAgent.toLowerCase();");
    context.addJS(" var trident = navigator.userAgent.match('Trident/7.0');");
    
    // for IE
    context.addJS(" if (/msie/.test(userAgent) || trident ) {");
    
    context.addJS(" e.select(); }} ");

    // javascript function to allow the select of all the fields when the user click on the text
    // "select all"
    context.addJS(" function " + prefix + "selectAllFields() {");

    // Every input inside the fields container is treated as a field checkbox.
    context.addJS(" var items = document.getElementById('" + prefix + FIELDS + "').getElementsByTagName('input');");
    context.addJS(" var isChecked = document.getElementById('" + prefix + ALL_FIELDS + "').checked; ");

    // The handler flips the select-all box from the state it read, then sets every field to that
    // new state; for example, if it read checked, it and all fields become unchecked.
    context.addJS(" if(isChecked) {");
    context.addJS(" document.getElementById('" + prefix + ALL_FIELDS + "').checked =false; ");
    context.addJS("  }");
    context.addJS("  else {");
    context.addJS(" document.getElementById('" + prefix + ALL_FIELDS + "').checked =true; ");
    context.addJS("  }");
    context.addJS(" if(isChecked) {");
    context.addJS("   for(i=0; i < items.length; i++) {");
    context.addJS("   items[i].checked = false;");
    context.addJS("   }");
    context.addJS("  }");
    context.addJS("  else {");
    context.addJS("   for(i=0; i < items.length; i++) {");
    context.addJS("   items[i].checked = true;");
    context.addJS("   }");
    context.addJS("  }");
    context.addJS(" }");

    // javascript function to select the "Select all" OK, if all the fields are checked manually
    context.addJS(" function " + prefix +"selectField(item) {");
    // Unchecking any field clears select-all at once; checking one rescans all fields and sets
    // select-all only if none is left unchecked.
    context.addJS(" if(document.getElementById(item).checked == false) {");

    context.addJS("document.getElementById('" + prefix + ALL_FIELDS + "').checked = false;");

    context.addJS("  }");
    context.addJS(" else {");
    context.addJS(" var items = document.getElementById('" + prefix + FIELDS + "').getElementsByTagName('input');");
    context.addJS(" var checkAllFields = true;");
    context.addJS("   for(i=0; i < items.length; i++) {");
    context.addJS("   if(items[i].checked == false) {");
    context.addJS("   checkAllFields = false; }");
    context.addJS("   }");
    context.addJS("  document.getElementById('" + prefix + ALL_FIELDS + "').checked = checkAllFields;");
    context.addJS("  }");
    context.addJS(" }");

    }

  public boolean hasFilterToApply()
    {
    // True only with non-empty text, a loaded configuration and at least one configured field;
    // permissions and checkbox states are not considered.
    return !AddonStringUtils.isEmpty(this.searchText) && this.configurationForTable!=null && !this.configurationForTable.getFieldBeans().isEmpty();
    }
  
  /**
   * Method that allows to setup the prefix in all the id and method for JS
   * 
   * @param prefix the prefix of the JS functions and item ids
   */
  public void setPrefixJSFunctionAndItemId(String prefix)
    {
    // Must be called before rendering; if the prefix changes between rendering and applying,
    // handleApply finds no posted values under the new names.
    this.prefix = prefix;
    }

  }
