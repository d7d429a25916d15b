/*
 * Renders a form widget that embeds an Ace script editor and keeps its text in a hidden input. The
 * widget can also show an optional toolbar and a collapsible right-hand panel listing schema nodes
 * whose paths can be inserted into the script. write() emits, in order, the hidden input holding
 * the current content, the script includes, a layout container with toolbar, editor and node tree,
 * and then the page JavaScript. That JavaScript copies the editor text into the hidden input on
 * every change, and validate() reads the same request parameter back into the value at
 * contentPath. Subclasses fill in the protected hooks that return null here; a null hook drops the
 * matching feature.
 */
package com.valbenia.addon.common.script.ui;

import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.addon.common.script.CommonDictionary;
import com.valbenia.addon.common.script.ScriptCompletion;
import com.valbenia.addon.common.script.ScriptingManager;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ScriptEditorWidget extends UISimpleCustomWidget {
	
	/**
	 * Relative path of the edited string value. getContentValue reads it and validate writes it,
	 * so both sides always agree on the location; setContentPath replaces it.
	 */
	private Path contentPath=Path.parse("./content");
	
	private static final String TOOLBAR_ID="toolbar";
	/**
	 * Pixel height of the north toolbar, also used to size the east toggler (25 - 5 = 20 px).
	 */
	private static final int TOOLBAR_HEIGHT=25;
	private static final String RIGHTPANEL_ID="rightPanel";
	private static final String CONTAINER_ID="container";
	
	public ScriptEditorWidget(WidgetFactoryContext factory) {
		super(factory);
	}
	
	/**
	 * Must be called before write or validate, since both resolve the value through this field.
	 */
	public void setContentPath(String contentPath) {
		this.contentPath=Path.parse(contentPath);
	}
	
	/**
	 * Read the initial value of the widget
	 **/
	protected String getContentValue(ValueContext valueContext) {
		// The value is cast to String, so a value of another type throws ClassCastException; a
		// missing value yields null.
		return (String)valueContext.getValue(contentPath);
	}

	@Override
	public void write(final WidgetWriter writer, final WidgetDisplayContext context) {
		// The editor id derives from the widget name, e.g. "rule" gives div "ruleScript" and
		// hidden input "ruleScriptRaw", which is the id the generated updateValue() writes into.
		final String mainId=writer.getWidgetName()+"Script";
		ScriptEditorSpec spec=new ScriptEditorSpec();
		spec.setId(mainId);
		spec.setSpecificSnippet(getSnippetVarName());
		spec.setSnippletResourceFile(getSnippetFileName());
		
		final CommonDictionary dictionary=new CommonDictionary();
		// Copied into a new set so that adding subclass keywords never alters the dictionary's
		// mapping; duplicate keywords collapse into one entry.
		final Set<String> keywords=new HashSet<>(dictionary.getKeywordMapping().keySet());

		// Add keywords present in this highlighted Rules
		final Set<String> highLightKeywords=getHighLightKeywords();
		if(highLightKeywords!=null) {
			keywords.addAll(highLightKeywords);
		}
		
		// Format keywords for highlight rule
		final String highlightKeywords= "|"+AddonStringUtils.joinList(keywords,"|");
		spec.setHighlighRules(highlightKeywords);
		// Set script content
		spec.setContent(getContentValue(context.getValueContext()));

		// The hidden input's name is the widget name, which is exactly the parameter validate()
		// reads back on submit.
		writer.add("<input ");
		writer.addSafeAttribute("type", "hidden");
		writer.addSafeAttribute("id", spec.getId()+"Raw");
		writer.addSafeAttribute("name", writer.getWidgetName());
		writer.addSafeAttribute("class", UICSSClasses.IGNORE_FORM_CHECK);
		writer.addSafeAttribute("value", spec.getContent());
		writer.add(">");
		// Load Ace and jQuery scripts
		includeJS(writer,"/ace/ace.js",
				"/ace/ext-language_tools.js",
				"/ace/snippets/snippets.js",
				"/ace/mode-javascript.js",
				"CustomHighLight.js",
				"DefaultCompletion.js",
				"jquery-1.11.1.js",
				"jquery-ui-1.11.0.js",
				"jquery.layout-1.4.3.js");
		// Load custom snippet file
		if(!AddonStringUtils.isEmpty(spec.getSnippletResourceFile())) {
			// Unlike includeJS, this URL is resolved without a module name or locale.
			writer.add("<script type='text/javascript' src='"+writer.getURLForResource(ResourceType.JSCRIPT,spec.getSnippletResourceFile())+"'></script>");
		}
		
		// Load div container
		int toolbarHeight=ScriptEditorWidget.TOOLBAR_HEIGHT;
		
		writer.add("<div ");
		writer.addSafeAttribute("id", ScriptEditorWidget.CONTAINER_ID);
		writer.addSafeAttribute("style", "width:100%;min-width:500px;height:100%; min-height:500px;");
		writer.add(">");
		
		
		// Load toolbar
		toolbarHeight=printToolbar(writer,context,toolbarHeight);
		
		// Load ace editor Div container
		writer.add("<div ");
		writer.addSafeAttribute("id", spec.getId());
		writer.addSafeAttribute("class", "ui-layout-center");
		writer.addSafeAttribute("style", "float:left;width:100%;height:100%;");
		writer.add(">");
		// The initial script text is also written, HTML-formatted, inside the editor div, which
		// Ace takes as the starting content when ace.edit is called on it.
		writer.add(AddonStringUtils.formatToHtml(spec.getContent()));
		
		writer.add("</div>");
		
		// Load Right panel
		writer.add("<div ");
		writer.addSafeAttribute("id", ScriptEditorWidget.RIGHTPANEL_ID);
		writer.addSafeAttribute("class", "ui-layout-east");
		// The east panel starts hidden; the generated script also calls LAYOUT.hide('east'), and
		// the toolbar toggle shows it.
		writer.addSafeAttribute("style", "float:left;height:100%;background-color: #f2f2f2;display:none;overflow: auto;");
		writer.add(">");
		// root Node
		printNodes(writer,context,getTargetModel(writer,context));
		writer.add("</div>");
		
		writer.add("</div>");
		// Print Javascript for editor
		printJavaScriptForPage(writer,spec,isEditorDisabled(),toolbarHeight);
		// Add Javascript for resize
		addJSResizeIFrame(writer);
	}

	@Override
	public void validate(final WidgetValidationContext validateContext) {
		// The parameter is optional, so when it is absent null is stored as the new content value.
		final String script=validateContext.getOptionalRequestParameterValue(validateContext.getWidgetName());
		validateContext.getValueContext(this.contentPath).setNewValue(script);
	}
	
	/**
	 * Registers resizeIFrame as a workspace resize listener. It sets the container to the given
	 * size less 17 px of height, matches both panels to that height, and then relayouts and
	 * resizes the editor.
	 */
	private void addJSResizeIFrame(final WidgetWriter writer) {
		writer.addJS("function resizeIFrame(size) {");
		writer.addJS(" var containter = $('#"+ScriptEditorWidget.CONTAINER_ID+"');");
		writer.addJS(" containter.width(size.w);");
		writer.addJS(" containter.height(size.h-17);");
		writer.addJS("$('.ui-layout-east').height(containter.height());");
		writer.addJS("$('.ui-layout-center').height(containter.height());");
		writer.addJS(" LAYOUT.resizeAll();");
		writer.addJS("if(editor){editor.resize(true);}");
		writer.addJS("}");
		writer.addJS_addResizeWorkspaceListener("resizeIFrame");
	}
	
	/**
	 * Hook for an extra snippet script file; null or empty skips the extra script tag.
	 */
	protected  String getSnippetFileName() {
		return null;
	}
	
	/**
	 * Hook for the name of a JavaScript variable holding extra snippet text; it is emitted as an
	 * expression, not a quoted string.
	 */
	protected  String getSnippetVarName() {
		return null;
	}
	
	/**
	 * Hook for extra highlight keywords; null adds nothing to the dictionary keywords.
	 */
	protected  Set<String> getHighLightKeywords() {
		return null;
	}
	
	private void includeJS(final WidgetWriter writer,String... jsNames) {
		for (String jsName : jsNames) {
			// Each resource resolves in the "ebx-addon-common" module with the session locale, and
			// the tags follow argument order, so ace.js loads before its extensions and jQuery
			// before jQuery UI and layout.
			writer.add("<script type='text/javascript' charset='utf-8' src='"+writer.getURLForResource("ebx-addon-common", ResourceType.JSCRIPT,jsName,writer.getSession().getLocale())+"'></script>");
		}
	}

	/**
	 * Returns 0 and writes nothing when neither a target model nor a help link exists; otherwise
	 * returns the given height unchanged.
	 */
	private int printToolbar(WidgetWriter writer, WidgetDisplayContext context, int toolbarHeight) {
		SchemaNode targerModel=getTargetModel(writer, context);
		LinkToDocumentation helpURL=getHelpUrl(writer, context);
		
		if(targerModel==null && helpURL==null) {
			return 0;
		}
		
		writer.add("<div ");
		writer.addSafeAttribute("id", ScriptEditorWidget.TOOLBAR_ID);
		writer.addSafeAttribute("class", "ui-layout-north");
		writer.addSafeAttribute("style", "height:"+toolbarHeight+"px;width:100%;background-color: #ebebeb;");
		writer.addSafeAttribute("align", "right");
		writer.add(">");
		
		writer.add("<div ");
		writer.addSafeAttribute("style", "margin-right:10px;padding-top: 3px;");
		writer.add(">");
		
		
		if(targerModel!=null) {
			// Both toggle states call showHideRightPanel(), which flips the east panel either way.
			UIButtonSpecJSActionToggle btn=new UIButtonSpecJSActionToggle(InfoMessages.get_Script_Editor_Button_InsertPath_Label(), "showHideRightPanel()", "showHideRightPanel()");
			btn.setButtonIcon(UIButtonIcon.MENU);
			btn.setTooltip(InfoMessages.get_Script_Editor_Button_InsertPath_Description());
			btn.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
			btn.setRelief(UIButtonRelief.FLAT);
			writer.addButtonJavaScriptToggle(btn);
		}
		
		if(helpURL!=null) {
			// The help URL is placed inside a single-quoted JavaScript string passed to
			// EBX_Doc.launchPopup.
			UIButtonSpecJSAction btn=new UIButtonSpecJSAction(InfoMessages.get_Script_Editor_Button_Help_Label(), "EBX_Doc.launchPopup('"+helpURL.getURL(writer)+"');");
			btn.setButtonIcon(UIButtonIcon.HELP);
			btn.setTooltip(InfoMessages.get_Script_Editor_Button_Help_Description());
			btn.setButtonLayout(UIButtonLayout.ICON_ONLY);
			btn.setRelief(UIButtonRelief.FLAT);
			writer.addButtonJavaScript(btn);
		}
		
		writer.add("</div>");
		writer.add("</div>");
		return toolbarHeight;
	}

	/**
	 * The tree is printed only when both the model and the highlight node are non-null; each
	 * direct child of the model starts at level 0 with expansion on.
	 */
	private void printNodes(WidgetWriter writer, WidgetDisplayContext context,SchemaNode model) {
		if(model==null) {
			return;
		}
		
		final SchemaNode highlightNode=getHighlightNode(writer, context);
		if(highlightNode==null) {
			return;
		}
		
		for (SchemaNode child : model.getNodeChildren()) {
			printRecursiveChildren(writer,child,0,true,highlightNode);
		}
	}
	
	/**
	 * Tables and nodes outside a table occurrence insert their schema path. Nodes inside a table
	 * occurrence insert their adaptation path, and a leading root prefix is replaced by "." to
	 * make it relative in the same style as "./content".
	 */
	private String getPathToInsert(SchemaNode node) {
		if(node.isTableNode() || !node.isTableOccurrenceNode()) {
			return node.getPathInSchema().format();
		}
		
		final String adaptationPath=node.getPathInAdaptation().format();
		if(adaptationPath.startsWith(Path.ROOT.format())) {
			return "."+adaptationPath.substring(Path.ROOT.format().length());
		}
		return adaptationPath;
	}

	private void printRecursiveChildren(WidgetWriter writer, SchemaNode node, int level,boolean expand,SchemaNode highlightNode) {
		// Select and association nodes are skipped together with their whole subtree.
		if(node.isSelectNode() || node.isAssociationNode()) {
			return;
		}
		
		boolean isHighlightNode=node.equals(highlightNode);
		boolean expandChild=expand;
		String formatedLabel=node.getLabel(writer.getLocale());
		// The DOM id is the schema path with every occurrence of the root's formatted form
		// replaced by "_"; replaceAll treats that first argument as a regular expression.
		final String id=node.getPathInSchema().format().replaceAll(Path.ROOT.format(), "_");
		Path path;
		String cssClass;
		// Under a table, children come from the table occurrence root, and expansion is turned off
		// for the whole subtree below it.
		if(node.isTableNode()) {
			path=node.getPathInSchema();
			expandChild=false;
			cssClass="";
		} else {
			path=node.getPathInAdaptation();
			// Icon choice: groups get GROUP, terminals outside tables get ATTRIBUTE, and table
			// fields get PRIMARY_FOREIGN_KEY, PRIMARY_KEY, FOREIGN_KEY or ATTRIBUTE, depending on
			// whether they are in the primary key and whether they carry a table-reference facet.
			if(node.isComplex()) {
				cssClass=UICSSClasses.ICONS.GROUP;
			} else {
				SchemaNode tableNode=node.getTableNode();
				if(tableNode==null) {
					cssClass=UICSSClasses.ICONS.ATTRIBUTE;
				} else {
					boolean isPK=Arrays.asList(tableNode.getTablePrimaryKeyNodes()).contains(node);
					boolean isFK=node.getFacetOnTableReference()!=null;
					if(isPK) {
						if(isFK) {
							cssClass=UICSSClasses.ICONS.PRIMARY_FOREIGN_KEY;
						} else {
							cssClass=UICSSClasses.ICONS.PRIMARY_KEY;
						}
					} else {
						if(isFK) {
							cssClass=UICSSClasses.ICONS.FOREIGN_KEY;
						} else {
							cssClass=UICSSClasses.ICONS.ATTRIBUTE;
						}
					}
				}
			}
			// Repeatable non-table nodes get " *" appended to their label, e.g. "Items" becomes
			// "Items *".
			if(node.getMaxOccurs()>1) {
				formatedLabel+=" "+"*";
			}
		}
		
		final SchemaNode[] nodeChildren=node.isTableNode()?node.getTableOccurrenceRootNode().getNodeChildren():node.getNodeChildren();
		
		// A node opens if it is the highlight node, if expansion was passed down, or if its schema
		// path is a prefix of the highlight node's path. Because the top level passes true,
		// everything opens except table subtrees, where only ancestors of the highlight node open.
		boolean isExpand=isHighlightNode || expandChild || highlightNode.getPathInSchema().startsWith(node.getPathInSchema());
		
		// The 16 px indent sets both the toggle column width and the children's left margin, so
		// each level shifts by 16 px.
		int indent=16;
		writer.add("<div");
		writer.addSafeAttribute("style", "clear:left;min-width:300px; ");
		writer.add(" >");
		
		// Expand / collapse 
		writer.add("<div");
		writer.addSafeAttribute("style", "width:100%;height:20px; ");
		writer.add(" >");
		writer.add("<div");
		writer.addSafeAttribute("style", "float:left; width:"+indent+"px; height:20px;display:inline;");
		writer.add(" >");
		if(nodeChildren.length>0) {
			// The switch shows or hides the "child_"+id block, and its initial state is isExpand
			// so the button matches the display style written below.
			UIButtonSpecJSActionSwitch collapseBtn=new UIButtonSpecJSActionSwitch(InfoMessages.get_Script_Editor_Button_Expand_Label(), 
					InfoMessages.get_Script_Editor_Button_Collapse_Label(), 
					"setDisplay('"+"child_"+id+"','block')", "setDisplay('"+"child_"+id+"','none')");
			collapseBtn.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
			collapseBtn.setInitialState(isExpand);
			collapseBtn.setId(id);
			collapseBtn.setCssClass2(UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_COLLAPSE);
			collapseBtn.setCssClass(UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_EXPAND);
			collapseBtn.setRelief(UIButtonRelief.FLAT);
			writer.addButtonJavaScriptToggle(collapseBtn);
		}
		writer.add("</div>");
		
		// Label
		final String btnID="action_"+id;
		writer.add("<div");
		writer.addSafeAttribute("style", "float:left; display:inline;");
		writer.addSafeAttribute("class", cssClass);
		writer.addSafeAttribute("title", path.format());
		writer.addSafeAttribute("onMouseOver", "setDisplay('"+btnID+"','block')");
		writer.addSafeAttribute("onMouseOut", "setDisplay('"+btnID+"','none')");
		writer.add(" >");
		if(isHighlightNode) {
			writer.add("<b>");
		}
		writer.add("<label");
		writer.addSafeAttribute("for", id);
		writer.add(">");
		writer.addSafeInnerHTML(formatedLabel);
		writer.add("</label>");
		if(isHighlightNode) {
			writer.add("</b>");
		}
		writer.add("</div>");
		
		// Button Insert
		writer.add("<div");
		writer.addSafeAttribute("class", "ebx_Input");
		writer.addSafeAttribute("style", "float:left; margin-left:3px;width:40px;height:20px;");
		writer.addSafeAttribute("onMouseOver", "setDisplay('"+btnID+"','block')");
		writer.addSafeAttribute("onMouseOut", "setDisplay('"+btnID+"','none')");
		writer.add(" >");
		// Clicking calls the page function insert(), which puts this node's path at the editor
		// cursor.
		UIButtonSpecJSAction btn=new UIButtonSpecJSAction(InfoMessages.get_Script_Editor_Button_Insert_Label(), "insert('"+getPathToInsert(node)+"')");
		btn.setId(btnID);
		btn.setButtonLayout(UIButtonLayout.TEXT_ONLY);
		btn.setRelief(UIButtonRelief.FLAT);
		writer.addButtonJavaScript(btn);
		writer.add("</div>");
		
		writer.add("</div>");
		
		writer.addJS("setDisplay('"+btnID+"','none');");
		
		// Print children
		if(nodeChildren.length>0) {
			writer.add("<div");
			writer.addSafeAttribute("id", "child_"+id);
			
			// Same isExpand value as the switch's initial state, keeping the icon and the
			// visibility in step.
			String display=isExpand?"block":"none";
			writer.addSafeAttribute("style", "margin-left: "+indent+"px;margin-top: 3px;display:"+display+";");
			writer.add(">");
			for (SchemaNode child : nodeChildren) {
				printRecursiveChildren(writer,child,level+1,expandChild,highlightNode);
			}
			writer.add("</div>");
		}
		writer.add("</div>");
	}

	public void printJavaScriptForPage(final WidgetWriter writer,ScriptEditorSpec spec,boolean isReadOnly, int toolbarHeight) {
		writer.addJS("var extConstant='"+spec.getHighlighRules()+"'.trim();");
		// Ensures the keyword string starts with a pipe, e.g. "a|b" becomes "|a|b", while "|a|b"
		// and "" stay as they are.
		writer.addJS("if(extConstant.length>0 && extConstant.indexOf('|')!=0) {extConstant = '|'+extConstant;}");
		writer.addJS("var editor = ace.edit('"+spec.getId()+"');");
		writer.addJS("editor.setTheme('"+spec.getTheme()+"');");
		writer.addJS("editor.$blockScrolling = Infinity;");
		// Create Custom Highlight rule for javascript
		writer.addJS("var JSMode = ace.require('ace/mode/javascript').Mode;");
		writer.addJS("var dynamicMode = new JSMode();");
		// Replaces the JavaScript mode's highlight rules with a class required from
		// 'ace/mode/javascript_custom_highlight_rules', which a script loaded earlier must already
		// define.
		writer.addJS("dynamicMode.HighlightRules = ace.require('ace/mode/javascript_custom_highlight_rules').JavaScriptCustomHighlightRules;   ");
		writer.addJS("editor.session.setMode(dynamicMode);");
		
		// Enable Live auto completion
		writer.addJS("   ace.config.loadModule('ace/ext/language_tools', function () {");
		writer.addJS("       editor.setOptions({");
		writer.addJS("       enableBasicAutocompletion: "+spec.isEnableBasicAutocompletion()+",");
		writer.addJS("       enableSnippets: "+spec.isEnableSnippet()+",");
		writer.addJS("       enableLiveAutocompletion: "+spec.isEnableLiveAutocompletion());
		writer.addJS("      })");
		writer.addJS("});");
		
		// set readonly
		writer.addJS("editor.setReadOnly("+Boolean.toString(isReadOnly)+");");
		// Set HTML hidden field value
		writer.addJS("editor.getSession().on('change',updateValue);");
		writer.addJS("editor.gotoLine(1,0,false);");
		writer.addJS("updateValue();");
		writer.addJS("function updateValue(){");
		writer.addJS("document.getElementById('"+spec.getId()+"Raw').value=editor.getValue();");
		writer.addJS("};");
		
		// CODE SNIPPETS 
		// get current snippet manager
		writer.addJS("var snippetManager = ace.require('ace/snippets').snippetManager; ");
		writer.addJS("var config = ace.require('ace/config'); ");
		// load code snippets
		writer.addJS("ace.config.loadModule('ace/snippets/javascript', function(m) { ");
		writer.addJS("    if (m) { ");
		writer.addJS("        snippetManager.files.javascript = m; ");
		// defaultSnippetText must be a global defined by an included script, and the optional
		// specific snippet variable is appended after it before the text is parsed and registered.
		writer.addJS("        m.snippetText +=defaultSnippetText;");
		if(!AddonStringUtils.isEmpty(spec.getSpecificSnippet())) {
			writer.addJS("        m.snippetText +="+spec.getSpecificSnippet()+";");
		}
		writer.addJS("        m.snippets = snippetManager.parseSnippetFile(m.snippetText); ");
		writer.addJS("        snippetManager.register(m.snippets, m.scope); ");
		writer.addJS("    } ");
		writer.addJS("});");

		// Word completion
		Iterator<ScriptCompletion> iterator = ScriptingManager.getInstance().getCompletions().iterator();
		StringBuilder words= new StringBuilder();
		words.append("[");
		while(iterator.hasNext()) {
			final ScriptCompletion next=iterator.next();
			words.append(next.toString());
			if(iterator.hasNext()) {
				words.append(",");
			}
		}
		words.append("]");
		writer.addJS("var staticWordCompleter = {");
		// The completer ignores prefix and position and always hands Ace the same full list.
		writer.addJS("getCompletions: function(editor, session, pos, prefix, callback) {");
		writer.addJS("var wordList = "+ words.toString()+";");
		writer.addJS("callback(null, wordList);");
		writer.addJS("}");
		writer.addJS("};");
		writer.addJS("editor.completers.push(staticWordCompleter);");
		
		// Tools function
		writer.addJS("function setDisplay(id,display){");
		writer.addJS(" var element = document.getElementById(id);");
		writer.addJS(" if(!element){return;}");
		writer.addJS(" element.style.display=display;");
		writer.addJS("}");
		writer.addJS("function insert(text){");
		writer.addJS(" if(!editor){return;}");
		writer.addJS(" editor.insert(text);");
		writer.addJS("}");
		writer.addJS("function showHideRightPanel() {");
		writer.addJS("$('.ui-layout-east').height($('.ui-layout-east').parent().height());");
		writer.addJS("$('.ui-layout-center').height($('.ui-layout-center').parent().height());");
		writer.addJS("LAYOUT.toggle('east');");
		writer.addJS("LAYOUT.resizeAll();");
		writer.addJS("if(editor){editor.resize(true);}");
		writer.addJS("}");
		// The container is first sized to its parent, and the jQuery layout is then built on
		// document ready with a fixed, non-resizable north region and a 300 px east panel (minimum
		// 250 px).
		writer.addJS("var container = $('#"+ScriptEditorWidget.CONTAINER_ID+"');");
		writer.addJS("container.width(container.parent().width());");
		writer.addJS("container.height(container.parent().height());");
		writer.addJS("var LAYOUT;");
		writer.addJS("$(document).ready(function() {");
		writer.addJS("var container = $('#"+ScriptEditorWidget.CONTAINER_ID+"');");
		writer.addJS("LAYOUT = container.layout({");
		writer.addJS("defaults: {");
		writer.addJS("fxName :'slide'");
		writer.addJS("},");
		writer.addJS("north: {");
		writer.addJS("resizable: false,");
		writer.addJS("spacing_open:   0,");
		writer.addJS("spacing_closed:   0");
		writer.addJS("},");
		writer.addJS("east: {");
		writer.addJS("size: 300,");
		writer.addJS("minSize: 250,");
		writer.addJS("resizable: true,");
		writer.addJS("resizeWhileDragging:   true,");
		writer.addJS("slidable:   true");
		writer.addJS("}");
		writer.addJS("});");
		writer.addJS("});");
		writer.addJS("$('.ui-layout-resizer-east').css('background-color','#C1C1C1');");
		writer.addJS("$('.ui-layout-toggler-east').css('background-color','#A0A0A0');");
		// The east toggler is sized from the toolbar constant, giving 20 px.
		writer.addJS("$('.ui-layout-toggler-east').height("+(ScriptEditorWidget.TOOLBAR_HEIGHT-5)+");");
		writer.addJS("LAYOUT.hide('east');");
		writer.addJS("LAYOUT.resizeAll();");
	}

	/**
	 * Hook for the help link; null hides the help button.
	 */
	protected LinkToDocumentation getHelpUrl(WidgetWriter writer,WidgetDisplayContext context) {
		return null;
	}
	
	/**
	 * Hook for the schema model listed in the right panel; null hides the tree and the insert-path
	 * button.
	 */
	protected SchemaNode getTargetModel(WidgetWriter writer, WidgetDisplayContext context) {
		return null;
	}
	
	/**
	 * Hook for the node shown in bold with its ancestors expanded; null suppresses the whole tree.
	 */
	protected SchemaNode getHighlightNode(WidgetWriter writer, WidgetDisplayContext context) {
		return null;
	}

	public final Path getContentPath() {
		return contentPath;
	}
}
