/*
 * Builds the HTML and JavaScript for a link-path picker: given a table and the path steps already
 * chosen, it lists the foreign keys and associations leaving the table reached by that path, and
 * the ones pointing back into it, as collapsible groups of clickable rows. drawTableLinkPath walks
 * the chosen path first. It then collects outgoing links and incoming links into maps keyed by
 * table, deduplicating both through one shared path list, and renders the two groups with ID
 * builders it keeps appending to. The other public methods emit script functions whose names end
 * with the UI name. The rendered rows and Ajax handlers call these functions: setValueForLinkPath
 * fills the input and sets the direction radios, and callAjaxComponent fetches new panel content.
 */
package com.valbenia.addon.dmdv.common.ui;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataPath;
import com.valbenia.addon.dmdv.model.graphdata.config.LinkFieldProperty;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.UIWidgetCommon;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationship;
import com.valbenia.schema.relationships.SchemaNodeRelationships;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Holds only static helpers that write markup into a StringBuilder or script into a WidgetWriter,
 * so it keeps no state between calls.
 */
public final class UIWidgetDataLink
{
  /**
   * Private so the class is never instantiated; every member is static.
   */
  private UIWidgetDataLink(){
    // Do Nothing
  }
  
  /*
   * <p> Process draw link path with relationship fields </p>
   * @param tableConfigurationID
   *        the identifier of table.
   * @param contentConfigurationID
   *        the identifier of content.
   * @param locale
   *        the locale of user.
   * @param uiName
   *        the name of UI.
   * @param relationField
   *        the list of relationship fields.
   * @param revertUIId
   *        the revert ID.
   * 
   * @return a string value for draw link fields
   */
  private static String drawTableLinkPathWithRelationField(
      StringBuilder tableConfigurationID,
      StringBuilder contentConfigurationID, 
      Locale locale, 
      String uiName, 
      Map<SchemaNode, List<LinkFieldProperty>> relationField,
      String revertUIId)
  {
    StringBuilder                 result = new StringBuilder();

    // Each map entry becomes one table row holding a header and a hidden child container, with one
    // clickable item per link of that table.
    Iterator<Entry<SchemaNode, List<LinkFieldProperty>>> it = relationField.entrySet().iterator();
    while (it.hasNext())
    {
      Entry<SchemaNode, List<LinkFieldProperty>> fieldItem = it.next();
      result.append("<tr>");
      result.append("<td>");

      String tableName = fieldItem.getKey().getLabel(locale);

      // Both builders belong to the caller and are extended, never reset, so the IDs grow across
      // tables: a builder holding "t" becomes "tOrders42" after a table labelled Orders with hash
      // 42, then "tOrders42Items7" after Items with hash 7, which keeps every header ID distinct
      // within one render.
      tableConfigurationID.append(tableName).append(String.valueOf(fieldItem.getKey().hashCode()));
      contentConfigurationID.append(tableName).append(String.valueOf(fieldItem.getKey().hashCode()));
      UIWidgetCommon.addTableHeaderItem(result, tableConfigurationID.toString(), contentConfigurationID.toString(), tableName, uiName);
      // The container reuses the content ID just given to the header, which ties the header to
      // this block; it starts with display none, so the links stay collapsed until shown.
      result.append("<div class='ygtvchildren' id='" + contentConfigurationID.toString() + "' style='display:none'>");

      List<LinkFieldProperty> valueList = fieldItem.getValue();
      for (LinkFieldProperty tableFieldProperty : valueList)
      {
        // Items in this outgoing section pass isRevert TRUE, which later makes the script check
        // the first direction radio; depth 1 gives one indentation cell.
        addPathFieldItem(result, tableFieldProperty, uiName, 1, Boolean.TRUE, revertUIId, tableFieldProperty.isReverseTable());
      }
      result.append("</div>");
      result.append("</td>");
      result.append("</tr>");
    }
    return result.toString();
  }
  
  /*
   * <p> Retrieve relationship fields, include only one level reference </p>
   * @param relationships
   *        the relationship information.
   * @param currentPathList
   *        the current list of path.
   * @param targetTable
   *        the target table.
   * @return  the relationship fields 
   *        grouped by table.
   */
  @SuppressWarnings("deprecation")
  private static Map<SchemaNode, List<LinkFieldProperty>> getRelationField(
      SchemaNodeRelationships relationships,
      List<GraphDataPath> currentPathList,
      SchemaNode targetTable)
  {
    // Groups the links by table; the only key this method adds is targetTable, and it adds it only
    // when at least one link survives the filters below.
    Map<SchemaNode, List<LinkFieldProperty>> relationshipList = DMDVEBXUtils.getRelationshipMap();
    List<LinkFieldProperty>                  content          = new ArrayList<LinkFieldProperty>();
    
    // The result and currentPathList both depend on the iteration order of the explicit
    // relationships; the first relationship seen for a given path wins and later duplicates are
    // dropped.
    for (ExplicitRelationship relationship : relationships.getExplicitRelationships())
    {
      String pathString = relationship.getOwnerNode().getPathInSchema().format();
      SchemaNode relationShipTable = null;
      boolean isAssociationNode = false;
      // A table reference facet marks a plain foreign key; otherwise the owner node counts only if
      // it has an association link, and the item is flagged as an association so it is drawn with
      // a different CSS class.
      if (relationship.getOwnerNode().getFacetOnTableReference() != null)
      {
        relationShipTable = relationship.getOwnerNode().getFacetOnTableReference().getTableNode();
      } else {
        AssociationLink associationLink = relationship.getOwnerNode().getAssociationLink();
        if (associationLink == null)
        {
          // An owner node with neither a table reference nor an association link has no table to
          // point to and is skipped.
          continue;
        }
        relationShipTable = associationLink.getTableNode();
        isAssociationNode = true;
      }

      // Links whose referenced table is the target table itself are left out here, so every
      // property this method creates carries reverseTable false.
      Boolean reverseTable = false;
      if (relationShipTable.equals(targetTable))
      {
        reverseTable = Boolean.TRUE;
      }
      
      // The duplicate check relies on GraphDataPath's equals; the same path and table key is
      // recorded in the shared list, so getReverseRelationTable, called next, can see it.
      if (!reverseTable && !currentPathList.contains(new GraphDataPath(pathString, targetTable, true)))
      {
        LinkFieldProperty tableFieldProperty = new LinkFieldProperty(pathString, reverseTable, isAssociationNode);
        content.add(tableFieldProperty);
        currentPathList.add(new GraphDataPath(pathString, targetTable, true));
      }
    }
      
    if (!content.isEmpty())
    {
      relationshipList.put(targetTable, content);
    }
    return relationshipList;
  }
  
  /*
   * <p> Retrieve reverse relationship fields, include only one level reference </p>
   * @param currentPathList
   *        the current list of path.
   * @param relationships
   *        the relationship information.
   * @param targetTable
   *        the target table.
   * @param relationField
   *        the parameter for merging reference link value for this table.
   * 
   * @return  the reverse relationship fields 
   *        grouped by referring table.
   */
  private static Map<SchemaNode, List<LinkFieldProperty>> getReverseRelationTable(
      List<GraphDataPath> currentPathList,
      SchemaNodeRelationships relationships,
      SchemaNode targetTable, Map<SchemaNode, List<LinkFieldProperty>> relationField)
  {
    Map<SchemaNode, List<LinkFieldProperty>> reverseRelationshipList = DMDVEBXUtils.getRelationshipMap();
    @SuppressWarnings("deprecation")
    Iterable<ReverseRelationship>  reverseRelationships = relationships.getReverseRelationships();
    for (ReverseRelationship reverseRelationship : reverseRelationships)
    {
      // The owner node of the explicit relationship behind the reverse link is the foreign key
      // field in the referring table; its schema path becomes the item label.
      SchemaNode fkSchemaNode = reverseRelationship.getExplicitRelationship().getOwnerNode();
      
      SchemaNode relationShipTable = reverseRelationship.getReferringTableNode();
      // Reverse links with no referring table are skipped, and so are select nodes.
      if (relationShipTable != null && !fkSchemaNode.isSelectNode())
      {
        // The dedup key here uses the referring table's parent rather than targetTable as the
        // outgoing pass does, so an incoming path is compared only with keys built the same way.
        SchemaNode dataModel = relationShipTable.getParent();

        String pathString = fkSchemaNode.getPathInSchema().format();
        Boolean reverseTable = Boolean.FALSE;
        if (relationShipTable.equals(targetTable))
        {
          reverseTable = Boolean.TRUE;
        }
  
        // reverseTable is TRUE only for a self-reference, where the referring table is the target
        // table; the direction radios then stay both enabled.
        GraphDataPath graphDataPath = new GraphDataPath(pathString, dataModel, true);
        if (!currentPathList.contains(graphDataPath))
        {
          LinkFieldProperty tableFieldProperty = new LinkFieldProperty(pathString, reverseTable, fkSchemaNode.isAssociationNode());
            // getRelationField only ever adds targetTable as a key, so this branch is taken only
            // for self-references, which are merged into the outgoing group instead of getting a
            // separate reverse group.
            List<LinkFieldProperty> relationItemList = relationField.get(relationShipTable);
            if (relationItemList != null)
            {
              relationItemList.add(tableFieldProperty);
              relationField.put(relationShipTable, relationItemList);// merge all list reference for table
            } else
            {
              // Several foreign keys from the same referring table are collected under one key, so
              // that table is drawn once with all its fields.
              List<LinkFieldProperty> itemList = reverseRelationshipList.get(relationShipTable);
              if (itemList == null)
              {
                itemList = new ArrayList<LinkFieldProperty>();
              }
              itemList.add(tableFieldProperty);
              reverseRelationshipList.put(relationShipTable, itemList);
            }            
            // Recording the key here keeps a path that appears in more than one reverse
            // relationship from being listed twice.
            currentPathList.add(graphDataPath);
        }         
      }
    }
    return reverseRelationshipList;
  }
  
  /*
   * <p>Process draw table and link path for reverse relationship</p>
   * @param reverseRelationshipList
   *        the list of reverse relationship fields.
   * @param tableConfigurationID
   *        the identifier of table.
   * @param contentConfigurationID
   *        the identifier of content.
   * @param locale
   *        the locale of user.
   * @param uiName
   *        the name of UI.
   * @param revertUIId
   *        the revert ID.
   * 
   * @return a string value for draw link for reverse direction
   */
  private static String drawTableLinkPathWithReverseFieldList(
      Map<SchemaNode, List<LinkFieldProperty>> reverseRelationshipList,
      StringBuilder tableConfigurationID,
      StringBuilder contentConfigurationID,
      Locale locale,
      String uiName,
      String revertUIId)
  {
    StringBuilder result = new StringBuilder();

    
    Iterator<Entry<SchemaNode, List<LinkFieldProperty>>> it = reverseRelationshipList.entrySet().iterator();
    while (it.hasNext())
    {
      Entry<SchemaNode, List<LinkFieldProperty>> fieldItem = it.next();
      result.append("<tr>");
      result.append("<td>");
      
      String tableName = fieldItem.getKey().getLabel(locale);
      // Keeps appending to the same builders the outgoing section already extended, so
      // reverse-section IDs never collide with outgoing ones even when a table appears in both.
      tableConfigurationID.append(tableName).append(String.valueOf(fieldItem.getKey().hashCode()));
      contentConfigurationID.append(tableName).append(String.valueOf(fieldItem.getKey().hashCode()));
      
      UIWidgetCommon.addTableHeaderItem(result, tableConfigurationID.toString(), contentConfigurationID.toString(), tableName, uiName);
      result.append("<div class='ygtvchildren' id='" + contentConfigurationID.toString() + "' style='display:none'>");
      
      List<LinkFieldProperty> valueList = fieldItem.getValue();
      for (LinkFieldProperty tableFieldProperty : valueList)
      {
        // Items in this section pass isRevert FALSE, so choosing one checks the second direction
        // radio.
        addPathFieldItem(result, tableFieldProperty, uiName, 1, Boolean.FALSE, revertUIId, tableFieldProperty.isReverseTable());
      }
      result.append("</div>");
      result.append("</td>");
      result.append("</tr>");
    }
    return result.toString();
  }
  
  /*
   * Draw the html structure for draw link path
   * @param targetTable
   *          the target table to check.
   * @param previousPathList
   *          the previous list of path.
   * @param tableConfigurationID
   *          the identifier of table.
   * @param contentConfigurationID
   *          the identifier of content.
   * @param locale
   *          the locale of user.
   * @param uiName
   *          the name of UI.
   * @param revertUIId
   *          the identifier of revert property.
   * 
   * @return  a string value for draw table and link
   */
  public static String drawTableLinkPath(
      SchemaNode targetTable, 
      List<GraphDataPath> previousPathList, 
      StringBuilder tableConfigurationID, 
      StringBuilder contentConfigurationID, 
      Locale locale, 
      String uiName,
      String revertUIId)
  {
    final StringBuilder  result = new StringBuilder();
    // The table wrapper is always written, so a target table that cannot be resolved still yields
    // an empty but well-formed table.
    result.append("<table style='border-collapse: collapse;'>");
    
    //Refresh target table according to path list
    for (GraphDataPath graphDataPath : previousPathList)
    {
      // Once a step cannot be resolved the rest of the path is ignored and nothing but the empty
      // wrapper is drawn.
      if (targetTable == null)
      {
        break; // target table doesn't exists
      }

      // Each stored step moves from the current table across its foreign key, forward or backward
      // as the step says; for example, a path [A→B, B←C] started at A ends at C, whose links are
      // then listed.
      targetTable = DMDVEBXUtils.getAssociateTableFromTarget(graphDataPath.getForeignKey(), targetTable, graphDataPath.isReverseDirection());
    }
    
    if (targetTable != null) // If target table exist, draw children
    {
      // A fresh list, separate from previousPathList, so deduplication covers only the links of
      // the table reached here.
      List<GraphDataPath> currentPathList = new ArrayList<GraphDataPath>();
      
      SchemaNodeRelationships relationships = targetTable.getRelationships();
      // The outgoing pass must run first: the reverse pass merges self-references into
      // relationField and reads the dedup keys the outgoing pass recorded.
      Map<SchemaNode, List<LinkFieldProperty>> relationField = getRelationField(relationships, currentPathList, targetTable);
      Map<SchemaNode, List<LinkFieldProperty>> reverseRelationshipList = getReverseRelationTable(currentPathList, relationships, targetTable, relationField);
      
      // Outgoing groups are written before incoming ones, and both share the ID builders, so
      // swapping these calls changes every generated ID.
      result.append(drawTableLinkPathWithRelationField(tableConfigurationID, contentConfigurationID, locale, uiName, relationField, revertUIId));
      result.append(drawTableLinkPathWithReverseFieldList(reverseRelationshipList, tableConfigurationID, contentConfigurationID, locale, uiName, revertUIId));
    }
    
    result.append("</table>");
    
    return result.toString();
  }
  
  /*
   * Add field information as a table structure
   * @param writer
   *          the output writer.
   * @param tableFieldProperty
   *          the link field to add.
   * @param uiName
   *          the name of UI.
   * @param weightNumber
   *          the number of blank indentation cells.
   * @param isRevert
   *          the boolean value for identifying revert link or not.
   * @param revertUIId
   *          the revert identifier of the component.
   * @param reverseTable
   *          the flag to identify a link to the same table.
   */
  private static void addPathFieldItem(StringBuilder writer,
      LinkFieldProperty tableFieldProperty,
      String uiName,
      int weightNumber, 
      Boolean isRevert, 
      String revertUIId,
      Boolean reverseTable)
  {
    // The input ID joins the UI name, two underscores and the last step of the link label path;
    // the script later writes the chosen label into the element with this ID.
    String                     inputID = uiName + "__" + DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_ForeignKey_Label.getLastStep().format();
    String                     cssClassOfField = "ebx_foreign_key";
    // Association links get their own CSS class; all other items are styled as foreign keys.
    if (tableFieldProperty.isAssociationField())
    {
      cssClassOfField = "ebx_AssociationNode";
    }
    // Each item is a self-contained one-row table whose classes match the tree styling used by the
    // surrounding headers.
    writer.append("<table id='ygtvtableel24' border='0' cellpadding='0' cellspacing='0' class='ygtvtable ygtvdepth1 ygtv-collapsed ygtv-highlight0 " + cssClassOfField + " ebx_attribute ebx_TreeNodeWithIcon ebx_wizardLineEnable'>");
    writer.append("<tbody>");
    writer.append("<tr class='ygtvrow'>");
    
    //Generate blank cell
    for (int number=0; number < weightNumber; number++)
    {
      // One 10-pixel blank cell per level of weightNumber indents the item under its table header.
      writer.append("<td class='ygtvcell ygtvblankdepthcell' style='padding-left: 10px;'><div class='ygtvspacer'></div></td>");
    }
    
    writer.append("<td id='ygtvt24' class='ygtvcell ygtvtn'><a href='#' class='ygtvspacer'>&nbsp;</a></td>");
    writer.append("<td id='ygtvcontentel24' class='ygtvcell ygtvhtml ygtvcontent'>");
    
    // The mousedown handler passes its arguments in the order setValueForLinkPath, written by
    // addChooseActionLinkPath, expects: label, UI name, input ID, isRevert, reverseTable and the
    // radio group name. Both functions must therefore use the same uiName suffix.
    writer.append("<span class='ebx_wizardLineWithIcon' onmousedown=\"setValueForLinkPath" + uiName + "('" + tableFieldProperty.getLabel() + "', '" + uiName + "','" + inputID + "', " + isRevert.toString() + "," + reverseTable.toString() + " , '" + revertUIId + "')\">" 
                        + tableFieldProperty.getLabel() 
                      + "</span>");
    writer.append("</td>");
    writer.append("</tr>");
    writer.append("</tbody>");
    writer.append("</table>");
  }
  
  /**
   * Add an action when choose the label on the wizard panel
   * 
   * @param writer
   *          the output writer
   * @param uiName
   *          the UI name identifier
   */
  public static void addChooseActionLinkLabel(
      WidgetWriter writer, 
      String uiName)
  {
    // The function name ends with the UI name, so several widgets on one page each get their own
    // function.
    writer.addJS("function setValueForDefaultLabel" + uiName + "(el, rootTable, ui, inputId) {");
    writer.addJS("var selectedLabel = document.getElementById(inputId);");
    // Appends the table name to whatever the input already holds instead of replacing it, so
    // repeated choices build up a longer label.
    writer.addJS("selectedLabel.value=selectedLabel.value + rootTable;");
    writer.addJS("}");
  }
  
  /**
   * Add the function to call Ajax
   *   
   * @param isRunFromDataset
   *          whether the table identifiers are given directly
   * @param writer
   *          the output writer
   * @param srcDataTableID
   *          the source data table ID
   * @param targetDataTableID
   *          the target data table ID
   * @param uiName
   *          the UI name identifier
   * @param targetInputID
   *          the target input ID
   * @param ajaxUrl
   *          the Ajax request URL
   */  
  public static void addLinkAjaxFunction(
      boolean isRunFromDataset,
      WidgetWriter writer, 
      String srcDataTableID,
      String targetDataTableID,
      String uiName,
      String targetInputID, String ajaxUrl)
  {
    // Defines a constructor per UI name that stores the content ID; the success callback replaces
    // the inner HTML of the element named 'content' plus that ID with the server response.
    writer.addJS("LabelInformationHandler" + uiName + " = function(contentID)");
    writer.addJS("{");
    writer.addJS("this.initialParameters = contentID;");
    
    writer.addJS("this.handleAjaxResponseSuccess = function(responseContent)");
    writer.addJS("{");
    writer.addJS("var selectorPanel = document.getElementById('content'+contentID);");
    writer.addJS("selectorPanel.innerHTML = responseContent;");
    writer.addJS("};");
    
    // A failed request leaves the panel as it was, because the failure callback is empty.
    writer.addJS("this.handleAjaxResponseFailed = function(responseContent)");
    writer.addJS("{");
    writer.addJS("};");
    
    writer.addJS("};");
    
    // Setting the prototype to a new EBX_AJAXResponseHandler gives every handler instance that
    // object's sendRequest.
    writer.addJS("LabelInformationHandler" + uiName + ".prototype = new EBX_AJAXResponseHandler();");
    
    writer.addJS("function callAjaxComponent" + uiName + "(contentID)");
    writer.addJS("{");

    // When run from a dataset the table IDs are baked into the script as literals; otherwise they
    // are read at call time from the first element carrying each given name, so those fields must
    // be on the page.
    if (isRunFromDataset)
    {
      writer.addJS("var targetDataTableID = '" + targetDataTableID + "';");
      writer.addJS("var srcDataTableID = '" + srcDataTableID + "';");
    } else {
      writer.addJS("var targetDataTableID = document.getElementsByName('" + targetDataTableID + "')[0].value;");
      writer.addJS("var srcDataTableID = document.getElementsByName('" + srcDataTableID + "')[0].value;");
    }
    
    writer.addJS("var myAjaxHandler = new LabelInformationHandler" + uiName + "(contentID);");    
    // Parameters are appended with '&', so ajaxUrl must already contain a query part; the content
    // ID is sent as the uiName parameter.
    writer.addJS("myAjaxHandler.sendRequest('" + ajaxUrl + "&targetDataTableID=' + targetDataTableID + '&srcDataTableID=' + srcDataTableID + '&uiName=' + contentID+'&targetInputId="+targetInputID+"');");
    writer.addJS("}");
  }
  
  /**
   * Add the function to call Ajax for the link path
   *   
   * @param isRunFromDataset
   *          whether the table identifiers are given directly
   * @param writer
   *          the output writer
   * @param srcDataTableID
   *          the source data table ID
   * @param targetDataTableID
   *          the target data table ID
   * @param uiName
   *          the UI name identifier
   * @param ajaxUrl
   *          the Ajax request URL
   * @param rootName
   *          the prefix of the inputs to scan
   * @param foreignKeyPath
   *          the path of the foreign key inputs
   * @param isReverseDirectionID
   *          the identifier for revert link
   * @param isReversePath
   *          the path of the reverse direction inputs
   */  
  public static void addLinkPathAjaxFunction(
      boolean isRunFromDataset, 
      WidgetWriter writer, 
      String srcDataTableID, 
      String targetDataTableID, 
      String uiName, 
      String ajaxUrl,        
      String rootName,
      String foreignKeyPath,
      String isReverseDirectionID,
      String isReversePath)
  {
    writer.addJS("LabelInformationHandler" + uiName + " = function(contentID)");
    writer.addJS("{");
    writer.addJS("this.initialParameters = contentID;");
    writer.addJS("this.handleAjaxResponseSuccess = function(responseContent)");
    writer.addJS("{");
    writer.addJS("var selectorPanel = document.getElementById('content'+contentID);");
    writer.addJS("selectorPanel.innerHTML = responseContent;");
    writer.addJS("};");
    writer.addJS("this.handleAjaxResponseFailed = function(responseContent)");
    writer.addJS("{");
    writer.addJS("};");
    writer.addJS("};");
    
    
    writer.addJS("LabelInformationHandler" + uiName + ".prototype = new EBX_AJAXResponseHandler();");
    writer.addJS("function callAjaxComponent" + uiName + "(contentID)");
    writer.addJS("{");

    // pathList collects the steps before the one being edited, one pair per visible occurrence,
    // for example "fkA$_$true;fkB$_$false;".
    writer.addJS("var pathList = '';");
    writer.addJS("var statusDone = false;");
    writer.addJS("var statusReverseDone = false;");
    writer.addJS("var res = '';");
    // Scans every input whose name starts with rootName, in document order; the order matters
    // because each direction flag is read against the occurrence found by the foreign key input
    // before it.
    writer.addJS("dmdvjQuery(\"input[name^='" + rootName + "']\").each(function () {"); // get foreign key value from the metaModel
        
    writer.addJS("if (dmdvjQuery(this).attr('name').indexOf('" + foreignKeyPath + "') > -1) {");
    
    // Once the input of the occurrence being edited is reached, statusDone stays true and every
    // later input is ignored, so only earlier steps are sent.
    writer.addJS("if (dmdvjQuery(this).attr('name').indexOf(contentID) > -1 ) {");
    writer.addJS("statusDone = true;");
    writer.addJS("}");
    
    writer.addJS(" if (!statusDone) {");
    // Removing the foreign key part from the input name and adding 'ebx__occurrenceLine' yields
    // the ID of the list item that holds this occurrence.
    writer.addJS("res = dmdvjQuery(this).attr('name').replace('" + foreignKeyPath + "', '');");
    writer.addJS("res = res + 'ebx__occurrenceLine';");
    // Occurrences whose list item is hidden, or whose editor content is hidden, are left out of
    // the path.
    writer.addJS("if (dmdvjQuery(\"li[id='\" + res + \"']\").attr('class').indexOf('ebx_HidingContainerHidden') == -1) {");
    writer.addJS("if (document.getElementById(res).getElementsByClassName('ebx_OccurrenceEditorContent ebx_OccurrenceEditorContentHidden').length == 0) {");
    // After a key is appended statusReverseDone is cleared, so exactly one direction flag can
    // follow it.
    writer.addJS("pathList += dmdvjQuery(this).val() + '$_$';");
    writer.addJS("statusReverseDone = false;");
    writer.addJS("}");
    writer.addJS("}");
    writer.addJS("}");
    writer.addJS("}"); // end if value
    
    // get foreign key reverse relationship
    writer.addJS("if (dmdvjQuery(this).attr('name').indexOf('" + isReversePath + "') > -1) {");
    // The direction flag reuses res from the last foreign key input seen, and statusReverseDone
    // stops a second flag from being added for the same key.
    writer.addJS(" if (!statusDone && !statusReverseDone) {");
    writer.addJS("if (document.getElementById(res).getElementsByClassName('ebx_OccurrenceEditorContent ebx_OccurrenceEditorContentHidden').length == 0 ) {");
    // A checked box appends true and an unchecked one appends false, closing the pair with ';'.
    writer.addJS("if (document.getElementsByName(dmdvjQuery(this).attr('name'))[0].checked == true) {");
    writer.addJS("pathList += true + ';';");
    writer.addJS("} else { ");
    writer.addJS("pathList += false + ';';");
    writer.addJS("}");
    writer.addJS("statusReverseDone = true;");
    writer.addJS("}");
    writer.addJS("}");
    writer.addJS("}");
    writer.addJS("});"); // end all tags        

    // The table IDs are chosen the same way as in addLinkAjaxFunction.
    if (isRunFromDataset)
    {
      writer.addJS("var targetDataTableID = '" + targetDataTableID + "';");
      writer.addJS("var srcDataTableID = '" + srcDataTableID + "';");
    } else {
      writer.addJS("var targetDataTableID = document.getElementsByName('" + targetDataTableID + "')[0].value;");
      writer.addJS("var srcDataTableID = document.getElementsByName('" + srcDataTableID + "')[0].value;");
    }
    
    writer.addJS("var myAjaxHandler = new LabelInformationHandler" + uiName + "(contentID);");    
    // The path and the name of the direction input go with the table IDs, so the server can
    // resolve the table reached by the path before drawing its links.
    writer.addJS("myAjaxHandler.sendRequest('" + ajaxUrl + "&targetDataTableID=' + targetDataTableID + '&srcDataTableID=' + srcDataTableID + '&uiName=' + contentID + '&pathList=' + pathList + '&reverseId=" + isReverseDirectionID + "');");
    writer.addJS("}");
  }
  
  /**
   * Add an action when choose the label on the wizard panel
   * 
   * @param writer
   *          the output writer
   * @param uiName
   *          the UI name identifier
   * @param buttonId
   *          the identifier prefix of the toggle button
   */
  public static void addChooseActionLinkPath(
      WidgetWriter writer, 
      String uiName, 
      String buttonId)
  {
    // This is the target of the onmousedown handlers written by addPathFieldItem; el is the chosen
    // label and inputId the field that receives it.
    writer.addJS("function setValueForLinkPath" + uiName + "(el, ui, inputId, isRevert, reverseTable, revertUIId) {");
    writer.addJS("var selectedLabel = document.getElementById(inputId);");
    writer.addJS("selectedLabel.value = el;");
    // Hides the selector panel, the element inside it and the page mask, and resets the toggle
    // button, which closes the picker once a choice is made.
    writer.addJS("var selectorPanel = document.getElementById('icon-selector-panel'+ui);");
    writer.addJS("selectorPanel.setAttribute('style','visibility:hidden') ;");

    writer.addJS("var inputTextWizard = selectorPanel.getElementsByClassName('icon-selector-panel'+ui)[0];");
    writer.addJS("inputTextWizard.setAttribute('style','visibility:hidden') ;");
    writer.addJS("document.getElementById('page-mask'+ui).style.display ='none';");
    writer.addJS_setStateToToggleButton("document.getElementById('" + buttonId + "' + ui)", "false");
    
    // Setting for radio button
    writer.addJS("if (isRevert) {");
    // The radio group is assumed to hold two buttons: index 0 is checked for items from the
    // outgoing section and index 1 for items from the reverse section.
    writer.addJS("document.getElementsByName(revertUIId)[0].checked = true;");
    writer.addJS("} else {");
    writer.addJS("document.getElementsByName(revertUIId)[1].checked = true;");
    writer.addJS("}");
    
    // Setting for radio button
    writer.addJS("if (reverseTable) {");
    // For a self-referencing link both directions are possible, so both radios stay enabled.
    writer.addJS("document.getElementsByName(revertUIId)[0].disabled = false;");
    writer.addJS("document.getElementsByName(revertUIId)[1].disabled = false;");
    writer.addJS("} else {");
    // For any other link only the radio matching the section stays enabled; an outgoing item, for
    // example, leaves radio 0 checked and enabled and radio 1 disabled.
    writer.addJS("if (isRevert) {");
    writer.addJS("document.getElementsByName(revertUIId)[0].checked = true;");
    writer.addJS("document.getElementsByName(revertUIId)[0].disabled = false;");
    writer.addJS("document.getElementsByName(revertUIId)[1].disabled = true;");
    writer.addJS("} else {");
    writer.addJS("document.getElementsByName(revertUIId)[1].checked = true;");
    writer.addJS("document.getElementsByName(revertUIId)[0].disabled = true;");
    writer.addJS("document.getElementsByName(revertUIId)[1].disabled = false;");
    writer.addJS("}");
    writer.addJS("}");

    writer.addJS("}");
  }
  
  /**
   * Add and run the function that enables or disables the direction radio buttons
   *   
   * @param writer
   *          the output writer
   * @param uiName
   *          the UI name identifier
   * @param isReverseDirectionID
   *          the identifier for revert link
   */  
  public static void addDisableRadioFunction(
      WidgetWriter writer, 
      String uiName,
      String isReverseDirectionID)
  {
    // Enables only the checked direction radio; when neither radio is checked both are enabled so
    // the user can pick either one.
    writer.addJS("function diableRadio" + uiName + "() { ");
    writer.addJS("if (document.getElementsByName('" + isReverseDirectionID + "')[0].checked) {");
    writer.addJS("document.getElementsByName('" + isReverseDirectionID + "')[0].disabled = false;");
    writer.addJS("document.getElementsByName('" + isReverseDirectionID + "')[1].disabled = true;");
    writer.addJS("} else if (document.getElementsByName('" + isReverseDirectionID + "')[1].checked) {");
    writer.addJS("document.getElementsByName('" + isReverseDirectionID + "')[0].disabled = true;");
    writer.addJS("document.getElementsByName('" + isReverseDirectionID + "')[1].disabled = false;");
    writer.addJS("} else {"); // default direction
    writer.addJS("document.getElementsByName('" + isReverseDirectionID + "')[0].disabled = false;");
    writer.addJS("document.getElementsByName('" + isReverseDirectionID + "')[1].disabled = false;");
    writer.addJS("}");

    writer.addJS("};");
    
    // Called right after it is defined, so the radios match the stored direction as soon as the
    // widget is rendered.
    writer.addJS("diableRadio" + uiName + "(); ");
  }
  
}
