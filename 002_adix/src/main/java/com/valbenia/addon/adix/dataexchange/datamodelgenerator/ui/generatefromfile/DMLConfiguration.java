/*
 * Renders the configuration step of a file import: it reads the import progress stored for the
 * session and, if a root node is present, prints an HTML table with one row per node of the parsed
 * structure. Each group row offers a table/group radio pair, and each field row shows a read-only
 * marker. Alongside the rows it emits a client-side array of items carrying id, level, type and
 * parent. Script functions then link those items into a tree and spread each table choice to
 * ancestors and descendants. On execute they collect the table ids into a hidden input and submit
 * the form. The markup and the scripts must agree on the ids they share: the path-based ids, their
 * _T/_G/_F/_ignored suffixes, tablePath, tableMandatory and elementsNotDefined.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLServicesDispatcher;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLField;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLNode;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLBaseUI;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Service page whose body rows and script functions are produced by the private printers below and
 * whose footer buttons call those script functions by name.
 */
public final class DMLConfiguration extends DMLBaseUI {


  public DMLConfiguration(HttpServletRequest request) {
    super(request);
  }

  @Override
  protected void setAttributeForFormSpec(final UIFormSpec formSpec) {
    formSpec.setDetectionOfLostModificationDisabled(true);
  }

  @Override
  public void printSpecBody(UIServiceComponentWriter writer) {

    // The key combines the session with the import progress type, so each session reads only its
    // own pending import.
    ProgressInformationCache.Key key = ProgressInformationCache
        .getKey(getServiceContext().getSession(), ProgressType.DATA_MODELER_IMPORT);
    DMLGenerateFromFileProgressInformation progressInfo =
        (DMLGenerateFromFileProgressInformation) ProgressInformationCache.getInstance().get(key);

    // Without stored progress, or later without a spec or root node, the body prints nothing at
    // all.
    if (progressInfo == null) {
      return;
    }

    DMLGenerateFromFileSpec dmlGenerateFromFileSpec = progressInfo.getDMLGenerateFromFileSpec();

    // The DML spec itself is only checked here; rendering uses just the root node and the maximum
    // depth.
    if (dmlGenerateFromFileSpec == null || dmlGenerateFromFileSpec.getDMLSpec() == null) {
      return;
    }

    DMLNode xmlStructure = dmlGenerateFromFileSpec.getRootNode();
    if (xmlStructure == null) {
      return;
    }
    printContent(writer, xmlStructure, dmlGenerateFromFileSpec.getMaxLevelOfStructure());
  }

  @Override
  public void defineJavaScripts(UIServiceComponentWriter writer) {
    // Only generateJSVariable runs code at load time, by calling the parent-linking function; the
    // other three only define functions for the buttons and radios.
    generateJSVariable(writer);
    printJSSelectTable(writer);
    printJSExecute(writer);
    printJSRolbackFileSelection(writer);
  }


  @Override
  protected void printFormFooterComponent(final UIFormSpec formSpec) {

    // Back button returning to the upload step through the rollback script function.
    UIButtonSpecJSAction btnCancel = new UIButtonSpecJSAction(
        DataModelerInfoMessages.get_Ui_Import_Button_FileSelection(),
        "ebx_addon_DEX_DML_rolbackFileSelection()");
    btnCancel.setId("btnFileSelection");
    btnCancel.setRelief(UIButtonRelief.EMBOSSED);
    btnCancel.setTooltip(DataModelerInfoMessages.get_Ui_Import_Button_Tooltip_FileSelection());
    formSpec.addActionBackInBottomBar(btnCancel);

    // Default forward button; its script refuses to submit until at least one table has been
    // chosen.
    UIButtonSpecJSAction btnImport = new UIButtonSpecJSAction(
        DataModelerInfoMessages.get_Ui_Import_Button_Execute(),
        "ebx_addon_DEX_DML_execute()");
    btnImport.setId("btnExecute");
    btnImport.setTooltip(DataModelerInfoMessages.get_Ui_Import_Button_Tooltip_Execute());
    btnImport.setDefaultButton(true);
    formSpec.addActionForwardInBottomBar(btnImport);

  }

  @Override
  protected void printSubTitle(UIServiceComponentWriter writer) {
    CommonMappingUIHelper.INSTANCE.printTitle(writer,
        DataModelerInfoMessages.get_Ui_Import_Title_Configuration(),
        "margin-top:0px;margin-bottom: 0px;", true);
  }

  private void printContent(UIServiceComponentWriter writer, DMLNode currentNode,
      int maxLevelOfStructure) {

    // The hidden tablePath input is filled by the execute script, and the two spans start hidden
    // and are shown by script for a missing table choice or ignored fields.
    writer.add("<div class='table_configuration'>");

    writer.add("<input type='hidden' id='").add("tablePath").add("'>");
    writer.add("<span id='").add("tableMandatory").add("' class='").add("ebx_Error")
        .add("' style='margin-top: 5px; display: none'>");
    writer.add(DataModelerInfoMessages.get_Ui_Import_Message_TableElementMustBeSelected());
    writer.add("</span>");

    writer.add("<span id='").add("elementsNotDefined").add("' class='").add("ebx_Warning")
        .add("' style='margin-top: 5px; display: none'>");
    writer.add(DataModelerInfoMessages.get_Ui_Import_Message_AllWarningElementsWillNotBeGeneratedInformation());
    writer.add("</span>");


    // The array is reset before any push, so the root, pushed first by printXMLTag, is always
    // items[0]; the select, update and execute scripts all start from that index.
    writer.addJS("var ebx_addon_DEX_DML_items = [];");
    writer.add("<table border='0' style='margin-left:0px'>");
    printHeader(writer, maxLevelOfStructure);
    // The root is printed at level 1 with no parent and isFirstTag set, which gives it the locked
    // layout.
    printXMLTag(writer, null, currentNode, maxLevelOfStructure, 1, true);
    writer.add("</table>");
    writer.add("</div>");

  }

  private void printHeader(UIServiceComponentWriter writer, int maxLevelOfStructure) {

    writer.add("<tr>");
    writer.add("<td style='padding-right: 10px; font-weight:bold;'>")
        .add(DataModelerInfoMessages.get_Ui_Import_Label_Table()).add("</td>");
    writer.add("<td style='padding-right: 10px; font-weight:bold;'>")
        .add(DataModelerInfoMessages.get_Ui_Import_Label_Group()).add("</td>");
    writer.add("<td style='padding-right: 10px; font-weight:bold;'>")
        .add(DataModelerInfoMessages.get_Ui_Import_Label_Field()).add("</td>");

    // One empty cell spans all indentation columns so the header matches the widest row.
    writer.add("<td colspan='").add(maxLevelOfStructure).add("'>").add("</td>");
    writer.add("</tr>");

  }

  private void printXMLTag(UIServiceComponentWriter writer, DMLNode parentNode, DMLNode currentNode,
      int maxLevelOfStructure, int levelOfTag, boolean isFirstTag) {
    // Field nodes are leaves and end the recursion; every other node is rendered as a group and
    // its children are walked.
    if (DMLField.class.isInstance(currentNode)) {
      printFieldTag(writer, parentNode, currentNode, maxLevelOfStructure, levelOfTag);
      return;
    }

    printGrouptag(writer, parentNode, currentNode, maxLevelOfStructure, levelOfTag, isFirstTag);

  }

  private void printGrouptag(UIServiceComponentWriter writer, DMLNode parentNode,
      DMLNode currentNode, int maxLevelOfStructure, int levelOfTag, boolean isFirstTag) {
    // Both radios of a row share the escaped full path as their name, so the browser keeps them
    // mutually exclusive, and their _T and _G ids let updateUI enable or disable them.
    int tmpLevelOfTag = levelOfTag;
    writer.add("<tr>");
    // The root row gets no table radio and a disabled group radio, so the root itself can never
    // become a table.
    if (isFirstTag) {
      writer.add("<td></td>");
    }
    else {
      writer.add("<td align='center'>");
      writer.add("<input type='radio' name='").add(escapeHtml(currentNode.getFullPath().format()))
      .add("' id='").add(escapeHtml(currentNode.getFullPath().format()))
      .add("_T")
      .add("' value='table' checked='false'  onclick=\"ebx_addon_DEX_DML_selectTableElement('")
      .add(escapeJS(currentNode.getFullPath().format())).add("','T')\"/>");

      writer.add("</td>");
    }


    writer.add("<td align='center'>");
    writer.add("<input type='radio' name='").add(escapeHtml(currentNode.getFullPath().format()))
        .add("' id='").add(escapeHtml(currentNode.getFullPath().format())).add("_G");
    if (isFirstTag) {
      writer.add("' disabled='true");
    }
    writer.add("' value='group' checked='true' onclick=\"ebx_addon_DEX_DML_selectTableElement('")
        .add(escapeJS(currentNode.getFullPath().format())).add("','G')\"/>");



    writer.add("</td>");

    writer.add("<td align='center'>").add("</td>");

    printCurrentTag(writer, currentNode, maxLevelOfStructure, tmpLevelOfTag);

    writer.add("</tr>");
    // Item pushed for the client tree: the parent is given as a path string and is replaced by the
    // parent object in ebx_addon_DEX_DML_update; the root gets an empty parent, which findItemById
    // maps to null.
    writer.addJS("ebx_addon_DEX_DML_items.push({id:'").addJS(escapeJS(currentNode.getFullPath().format()))
    .addJS("',level:'").addJS(tmpLevelOfTag + "',type:'G',isDisable:");
    if(isFirstTag) {
      writer.addJS("true");
    } else {
      writer.addJS("false");
    }
    if (parentNode == null) {
      writer.addJS(",parent:'',children:[]});");
    } else {
      writer.addJS(",parent:'" + escapeJS(parentNode.getFullPath().format()) + "',children:[],ignored:false});");
    }

    // Children sit one level deeper and are never first tags, so only the root uses the locked
    // layout.
    tmpLevelOfTag++;

    List<DMLNode> childrenNodes = currentNode.getChildren();
    for (DMLNode node : childrenNodes) {
      printXMLTag(writer, currentNode, node, maxLevelOfStructure, tmpLevelOfTag, false);
    }

  }

  private void printFieldTag(UIServiceComponentWriter writer, DMLNode parentNode,
      DMLNode currentNode, int maxLevelOfStructure, int levelOfTag) {

    // Field items are created disabled and with ignored false; this relies on parentNode being
    // non-null, which holds when the field is reached as a child of a group.
    writer.addJS("ebx_addon_DEX_DML_items.push({id:'").addJS(escapeJS(currentNode.getFullPath().format()))
        .addJS("',level:'").addJS(levelOfTag + "',type:'F',isDisable:true,parent:'"
            + escapeJS(parentNode.getFullPath().format()) + "',children:[],ignored:false});");

    writer.add("<tr>");
    // The ignored marker covers the table and group columns; its id is the path plus _ignored,
    // matching what updateUI looks up.
    writer.add("<td colspan ='2'  align='center'>");
    writer.add("<span id='").add(escapeHtml(currentNode.getFullPath().format()) + "_ignored").add("' class='")
        .add("ebx_Warning").add("' style='margin-top: 5px; display: none'>");
    writer.add(DataModelerInfoMessages.get_Ui_Configuration_Message_Ignored());
    writer.add("</span>");
    writer.add("</td>");
    writer.add("<td align='center'>");
    // The field radio is disabled and checked, so it only displays the node kind and cannot change
    // state.
    writer.add("<input type='radio' name='").add(escapeHtml(currentNode.getFullPath().format()))
        .add("' id='").add(escapeHtml(currentNode.getFullPath().format()))
        .add("_F' value='field' disabled='true' disabled='true' checked='true'/>");
    writer.add("</td>");

    printCurrentTag(writer, currentNode, maxLevelOfStructure, levelOfTag);

    writer.add("</tr>");
  }

  private void printCurrentTag(UIServiceComponentWriter writer, DMLNode xmlStructure,
      int maxLevelOfStructure, int levelOfTag) {

    // Example: with maxLevelOfStructure 4 and levelOfTag 3, columns 1 and 2 get a "|" cell, column
    // 3 gets the name cell with colspan 4-3+1=2, and column 4 adds nothing because that colspan
    // already covers it.
    for (int i = 1; i <= maxLevelOfStructure; i++) {
      if (i < levelOfTag) {
        writer.add("<td style='padding-right: 10px; width: 30px;'>").add("|").add("</td>");
      }
      else if (i == levelOfTag) {
        writer.add("<td style='padding-right: 10px;' colspan='").add(maxLevelOfStructure - i + 1)
            .add("'>");
        // The span id is the escaped path, which the browser decodes back to the raw path; it
        // therefore matches child.id, which escapeJS also decodes back to the raw path, when
        // updateUI swaps the class between ebx_Warning and ebx_ValueND.
        writer.add("<span id='").add(escapeHtml(xmlStructure.getFullPath().format())).add("' class='")
            .add("ebx_ValueND").add("' style='margin-top: 5px; display: block'>")
            .addSafeInnerHTML(xmlStructure.getName());
        writer.add("</span>").add("</td>");
      }
    }

  }

  /**
   * Replaces the five characters that could close an attribute or open a tag with entities, for
   * example a<b becomes a&lt;b; a null value becomes an empty string.
   */
  private static String escapeHtml(String value) {
    if (value == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(value.length());
    for (char c : value.toCharArray()) {
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private static String escapeJS(String value) {
    if (value == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(value.length());
    for (char c : value.toCharArray()) {
      if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
          || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  private void generateJSVariable(UIServiceComponentWriter writer) {

    // search  item in the list of items
    writer.addJS("function ");
    // Linear search over all items by id; an empty or missing id returns null at once.
    writer.addJS("ebx_addon_DEX_DML_findItemById");
    writer.addJS("(id) {\t");
    writer.addJS("\t\tif(!id) {return null;}");
    writer.addJS("\tfor(k=0;k<ebx_addon_DEX_DML_items.length;k++){");
    writer.addJS("\t\tif(ebx_addon_DEX_DML_items[k].id==id) {");
    writer.addJS("\t\t\treturn ebx_addon_DEX_DML_items[k];");
    writer.addJS("\t\t};");
    writer.addJS("\t};");
    writer.addJS("\treturn null;");
    writer.addJS(" }");

    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_DML_update()");
    writer.addJS("{");
    // Index 0 is the root and has no parent, so linking starts at 1; each found parent gets the
    // child object appended, turning the flat array into a tree whose parent fields are objects.
    writer.addJS("\tfor (i = 1; i < ebx_addon_DEX_DML_items.length; i++){");
    writer.addJS("\t\tvar item = ebx_addon_DEX_DML_items[i];");
    writer.addJS("\t\tvar parent = ebx_addon_DEX_DML_findItemById(item.parent);");
    writer.addJS("\t\tif(parent) {");

    writer.addJS("\t\titem.parent = parent;");

    writer.addJS("\t\tparent.children.push(item);");
    writer.addJS("\t    };");
    writer.addJS("\t};");
    writer.addJS("}");
    // Runs as soon as the script executes, so it links only items whose push statements have
    // already run.
    writer.addJS("ebx_addon_DEX_DML_update();");
  }

  private void printJSSelectTable(UIServiceComponentWriter writer) {

    writer.addJS("function ");
    // Sets the ignored flag on the direct field children only; nested groups are untouched.
    writer.addJS("ebx_addon_DEX_DML_setStateForTerminalNode");
    writer.addJS("(current,isDisabled) {");
    writer.addJS("\tvar childs = current.children;");
    writer.addJS("\tfor(var h  in childs) {");
    writer.addJS("\t\tvar child = childs[h];");
    writer.addJS("\t\tif(child.type =='F') {");
    writer.addJS("\t\t\tchild.ignored = isDisabled;");
    writer.addJS("\t\t}");
    writer.addJS("\t}");
    writer.addJS("}");

    writer.addJS("function ");
    // Climbs through every ancestor, forcing it to group, disabling its radios and marking its own
    // fields ignored, because an ancestor of a table cannot also be a table.
    writer.addJS("ebx_addon_DEX_DML_setParentToGroup");
    writer.addJS("(item) {");
    writer.addJS("\tvar parent = item.parent;");
    writer.addJS("\tif(parent) {");
    writer.addJS("\t\tparent.type = 'G';");
    writer.addJS("\t\tparent.isDisable = true;");
    writer.addJS("\t\tebx_addon_DEX_DML_setStateForTerminalNode(parent,true);");
    writer.addJS("\t\tebx_addon_DEX_DML_setParentToGroup(parent);");
    writer.addJS("\t}");
    writer.addJS("}");

    writer.addJS("function ");
    // Forces every descendant group to group and sets its disabled state; fields are skipped and
    // their ignored flag is left as it is.
    writer.addJS("ebx_addon_DEX_DML_setStateForChild");
    writer.addJS("(item,isDisabled) {");
    writer.addJS("\tvar childs = item.children;");
    writer.addJS("\tfor(var h  in childs) {");
    writer.addJS("\t\tvar child = childs[h];");
    writer.addJS("\t\tif(child.type =='F') {");
    writer.addJS("\t\t\tcontinue;");
    writer.addJS("\t\t}");
    writer.addJS("\t\telse {");
    writer.addJS("\t\t\tchild.type = 'G';");
    writer.addJS("\t\t\tchild.isDisable = isDisabled;");
    writer.addJS("\t\t\tebx_addon_DEX_DML_setStateForChild(child,isDisabled);");
    writer.addJS("\t\t}");
    writer.addJS("\t}");
    writer.addJS("}");

    writer.addJS("function ");
    // Releases ancestors one by one, but stops at the first one that still has a table somewhere
    // below it. For example, if a sibling branch still holds a table, the shared parent stays
    // disabled and its fields stay ignored.
    writer.addJS("ebx_addon_DEX_DML_setEnableForParents");
    writer.addJS("(item) {");
    writer.addJS("\tvar parent = item.parent;");
    writer.addJS("\tif(parent) {");
    writer.addJS("\t\tvar hasChildTable = ebx_addon_DEX_DML_hasChildAsTable(parent);");
    writer.addJS("\t\tif(hasChildTable == false) {");
    writer.addJS("\t\t\tparent.type = 'G';");
    writer.addJS("\t\t\tparent.isDisable = false;");
    writer.addJS("\t\t\tebx_addon_DEX_DML_setStateForTerminalNode(parent,false);");
    writer.addJS("\t\t\tebx_addon_DEX_DML_setEnableForParents(parent);");
    writer.addJS("\t\t}");
    writer.addJS("\t}");
    writer.addJS("}");

    writer.addJS("function ");
    // Depth-first search that returns true as soon as any descendant, however deep, has type T.
    writer.addJS("ebx_addon_DEX_DML_hasChildAsTable");
    writer.addJS("(item) {");
    writer.addJS("\tvar childs = item.children;");
    writer.addJS("\tfor(var h  in childs) {");
    writer.addJS("\t\tvar child = childs[h];");
    writer.addJS("\t\tif(child.type =='T') {");
    writer.addJS("\t\t\treturn true;");
    writer.addJS("\t\t}");
    writer.addJS("\t\tif(ebx_addon_DEX_DML_hasChildAsTable(child)) { ");
    writer.addJS("\t\t\treturn true;");
    writer.addJS("\t\t}");
    writer.addJS("\t}");
    writer.addJS("\treturn false;");
    writer.addJS("}");

    writer.addJS("function ");
    // Choosing T locks all ancestors and all descendant groups; choosing G releases ancestors that
    // have no other table and re-enables descendant groups; any other type only changes the item's
    // own type.
    writer.addJS("ebx_addon_DEX_DML_updateState");
    writer.addJS("(currentItem, newType) {");
    writer.addJS("\tcurrentItem.type = newType;");
    writer.addJS("\tif(newType == 'T') {");
    writer.addJS("\t\tebx_addon_DEX_DML_setParentToGroup(currentItem);");
    writer.addJS("\t\tebx_addon_DEX_DML_setStateForChild(currentItem,true);");
    writer.addJS("\t\treturn;");
    writer.addJS("\t}");
    writer.addJS("\tif(newType == 'G') {");
    writer.addJS("\t\tebx_addon_DEX_DML_setEnableForParents(currentItem);");
    writer.addJS("\t\tebx_addon_DEX_DML_setStateForChild(currentItem,false);");
    writer.addJS("\t\treturn;");
    writer.addJS("\t}");
    writer.addJS("}");

    writer.addJS("function ");
    // Recursive redraw from the given item. Fields show or hide their ignored marker and swap
    // their class. Children typed T are recursed into without changing their radios. Groups have
    // both radios enabled or disabled from isDisable before recursion.
    writer.addJS("ebx_addon_DEX_DML_updateUI");
    writer.addJS("(parentItem) {");
    writer.addJS("\tvar childs = parentItem.children;");
    writer.addJS("\tfor(var h  in childs) {");
    writer.addJS("\t\tvar child = childs[h];");
    writer.addJS("\t\tif(child.type =='F') {");
    writer.addJS("\t\t\tif(child.ignored == true) {");
    // The global warning is only ever shown here; selectTableElement hides it before the redraw,
    // so it stays visible only if some field is still ignored.
    writer.addJS("\t\t\t\tdocument.getElementById('").addJS("elementsNotDefined").addJS("').style.display = 'block';");
    writer.addJS("\t\t\t\tdocument.getElementById(child.id + '_ignored').style.display = 'block';");
    writer.addJS("\t\t\t\tdocument.getElementById(child.id).className  = '").addJS("ebx_Warning").addJS("';");
    writer.addJS("\t\t\t}");
    writer.addJS("\t\t\telse {");
    writer.addJS("\t\t\t\tdocument.getElementById(child.id + '_ignored').style.display = 'none';");
    writer.addJS("\t\t\t\tdocument.getElementById(child.id).className  = '").addJS("ebx_ValueND").addJS("';");
    writer.addJS("\t\t}");
    writer.addJS("\t\t\tcontinue;");
    writer.addJS("\t\t}");
    writer.addJS("\t\tif(child.type =='T') {");
    writer.addJS("\t\t\tebx_addon_DEX_DML_updateUI(child);");
    writer.addJS("\t}");
    writer.addJS("\t\telse {");
    writer.addJS("\t\t\tif(child.isDisable == true) {");
    writer.addJS("\t\t\t\tdocument.getElementById(child.id + '_G').disabled = true;");
    writer.addJS("\t\t\t\tdocument.getElementById(child.id + '_T').disabled = true;");
    writer.addJS("}");
    writer.addJS("\t\t\telse {");
    writer.addJS("\t\t\t\tdocument.getElementById(child.id + '_G').disabled = false;");
    writer.addJS("\t\t\t\tdocument.getElementById(child.id + '_T').disabled = false;");
    writer.addJS("\t\t}");
    writer.addJS("\t\t\tebx_addon_DEX_DML_updateUI(child);");
    writer.addJS("\t}");
    writer.addJS("\t}");
    writer.addJS("\t}");

    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_DML_selectTableElement");
    writer.addJS("(currentId, newType) {");
    writer.addJS("\tvar item = ebx_addon_DEX_DML_findItemById(currentId);");
    // State is updated first, then the warning is reset, and then the whole tree is redrawn from
    // the root so that every radio and marker reflects the new state.
    writer.addJS("ebx_addon_DEX_DML_updateState(item, newType);");
    writer.addJS("document.getElementById('").addJS("elementsNotDefined").addJS("').style.display = 'none';");
    writer.addJS("ebx_addon_DEX_DML_updateUI(ebx_addon_DEX_DML_items[0]);");
    writer.addJS("}");
  }


  private void printJSExecute(UIServiceComponentWriter writer) {

    writer.addJS("function ");
    // Depth-first walk that appends each table item's id to the hidden input, separated by
    // semicolons; for example, tables a and then b give a;b.
    writer.addJS("ebx_addon_DEX_DML_getTablePaths");
    writer.addJS("(parentItem) {");

    writer.addJS("\tvar childs = parentItem.children;");
    writer.addJS("\tfor(var h  in childs) {");
    writer.addJS("\t\tvar child = childs[h];");
    writer.addJS("\t\tif(child.type =='T') {");

    writer.addJS("\t\t\tvar ele = document.getElementById('").addJS("tablePath").addJS("');");
    writer.addJS("\t\t\tvar value = ele.value;");
    writer.addJS("\t\t\tif(value == null || value == '') {");
    writer.addJS("\t\t\t\tvalue = child.id;");
    writer.addJS("\t\t\t}");
    writer.addJS("\t\t\telse {");
    writer.addJS("\t\t\t\tvalue = value + ';' + child.id;");
    writer.addJS("\t\t\t}");
    writer.addJS("\t\t\tele.value = value;");
    writer.addJS("\t\t}");

    writer.addJS("\t\tebx_addon_DEX_DML_getTablePaths(child);");
    writer.addJS("\t}");
    writer.addJS("}");


    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_DML_execute()");
    writer.addJS("{");

    // Collection starts from the root, so every table in the tree is included before the value is
    // checked.
    writer.addJS("\tebx_addon_DEX_DML_getTablePaths(ebx_addon_DEX_DML_items[0]);");


    writer.addJS("\t\tvar tablePath = document.getElementById('").addJS("tablePath").addJS("').value;");
    // With no table chosen, the mandatory message is shown and the function returns before the
    // form is submitted.
    writer.addJS("\t\tif(tablePath == null || tablePath == '') {");
    writer.addJS("\t\t\tdocument.getElementById('").addJS("tableMandatory").addJS("').style.display = 'block';");
    writer.addJS("\t\t\treturn false;");
    writer.addJS("\t\t}");

    // The first form on the page is redirected to the importWaiting action, with the
    // semicolon-joined ids appended as the selectedTablePath parameter.
    writer.addJS("\t\tvar frm = document.forms[0];");
    writer.addJS("\t\tfrm.action = '");
    writer.addJS(sContext.getURLForIncludingResource(
        DMLServicesDispatcher.getURLForAction("importDescription",
            "importWaiting"))).addJS("&")
    .addJS("selectedTablePath").addJS("='+tablePath;");

    writer.addJS("\t\tfrm.submit();");
    writer.addJS("}");

  }

  private void printJSRolbackFileSelection(UIServiceComponentWriter writer) {

    writer.addJS("function ");
    // Leaves the page for the uploadFile action without submitting the form, so the current table
    // choices are not sent.
    writer.addJS("ebx_addon_DEX_DML_rolbackFileSelection()");
    writer.addJS("{");
    writer.addJS("window.location.href=");
    writer.addJS("'");
    writer.addJS(sContext.getURLForIncludingResource(
        DMLServicesDispatcher.getURLForAction("importDescription",
            "uploadFile")));
    writer.addJS("'");
    writer.addJS(";");
    writer.addJS("}");



  }


}
