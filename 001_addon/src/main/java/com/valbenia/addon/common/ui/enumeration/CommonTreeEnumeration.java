package com.valbenia.addon.common.ui.enumeration;

import com.onwbp.base.text.UserMessage;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIComponentWriter;

import java.util.List;
import java.util.Locale;

public abstract class CommonTreeEnumeration<T> extends CommonEnumeration<T>{

	public CommonTreeEnumeration(String id) {
		super(id);
	}

	////////////////////////////////////////////////
	//----Abstract methods that need to define----//
	///////////////////////////////////////////////
	
	/**
	 * get the id of the parent element of the object
	 * @param obj
	 * @return id of the parent element
	 */
	protected abstract String getParentName(T obj);
	
	/**
	 * get the id of the element
	 * @param obj
	 * @return id of the element
	 */
	protected abstract String getKey(T obj);
	
	/**
	 * get the value of the element
	 * @param obj
	 * @return value of the element
	 */
	protected abstract String getValue(T obj);
	
	
	/**
	 * Get all direct children of the object
	 * @param locale locale for sorting children
	 * @param obj
	 * @return list of object's children, empty list if obj doesn't have any children 
	 */
	protected abstract List<T> getChildren(final T obj, final Locale locale);
	
	
	  ///////////////////////////////////////
	 //----Customizing private fields------//
	///////////////////////////////////////
	// Padding for tree style, in px
	private static int PADDING_STEP = 20;
	/**
	 * Left padding in px is 17 + 20 × (level − 1): level 1 gives 17 and level 2 gives 37.
	 */
	private static int PADDING_START = 17;

	/**
	 * Display TreeEnumeration 
	 * @param home object shown as the root node
	 * @param level current level of the tree
	 * @param writer UIComponentWriter
	 */
	protected final void displayTreeElementsRecursive(T home, int level, UIComponentWriter writer) {
		
		// A filtered node is skipped together with all its descendants, because the recursion
		// stops here.
		if (getFilter() != null && getFilter().filter(home)) return;
		
		// The writer's locale drives both the sorting of children and the labels shown.
		Locale locale = writer.getLocale();
		
		// get children
		List<T> children = getChildren(home, locale);
	
		// none child
		if (children.isEmpty()) {
			// getChildren must return an empty list rather than null for a leaf, because isEmpty
			// is called on the result.
			displayTreeNode(writer, home, level, false);
		} 
		
		// has children
		else {
			// The parent row is written before its children, so rows come out depth-first in
			// pre-order, with each child one level deeper.
			displayTreeNode(writer, home, level, true);
			level++; // belong to an another level now
			
			int size = children.size();
			for (int i = 0; i < size ; i++) {
				T aHome = children.get(i);
				displayTreeElementsRecursive(aHome, level, writer);
			}
		}
		
	}
	
	/**
	 * Display TreeNode
	 */
	protected final void displayTreeNode(UIComponentWriter writer, T obj, int level, boolean hasChildren) {
		
		// Rows of every depth share one flat table; nesting shows only through this padding and
		// the parent_id attribute.
		String paddingLeft = "padding-left: "+caculdatePaddingStep(PADDING_START, PADDING_STEP, level)+"px";
		
		// if the object has children
		// then display button [+] next to the object
		if (hasChildren) {
			// Root rows get an empty parent_id. Every other row must carry exactly the string
			// getKey returns for its parent, so that the two can be matched.
			writer.add("<tr");
				// use the parent as the flag. "" for root directory
				writer.addSafeAttribute("parent_id", level==0 ? "" : getParentName(obj));
			writer.add(">");
				writer.add("<td"); writer.addSafeAttribute("style", paddingLeft); writer.add(">");
					// display button [+] / [-]
					UIButtonSpecJSActionSwitch collapseBtn = new UIButtonSpecJSActionSwitch(UserMessage.createInfo("expand"), UserMessage.createInfo("collapse"), "expandTree(\""+getKey(obj)+"\")", "collapseTree(\""+getKey(obj)+"\")");
					// The switch id is the element key, the same value passed to expandTree and
					// collapseTree.
					collapseBtn.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
					collapseBtn.setInitialState(true);
					collapseBtn.setId(getKey(obj));
					collapseBtn.setCssClass2(UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_NO_BORDER_SMALL +" "+UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_COLLAPSE);
					collapseBtn.setCssClass(UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_NO_BORDER_SMALL +" "+UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_EXPAND);
					writer.addButtonJavaScriptToggle(collapseBtn); 
					if (isDisplaySelectButton()) {
						// All inputs share one name per enumeration, so with radio buttons the
						// browser allows only one checked element across the whole tree.
						String inputType = getSelectOption().isSingleSelection() ? "radio" : "checkbox";
						writer.add("<input type='"+inputType+"' name='"+getId()+"'");
						writer.addSafeAttribute("id", getKey(obj) + "_select");
						writer.addSafeAttribute("value", getValue(obj));
						// Each click recomputes the select-all box and stores the result in
						// <id>checkFlag, the variable the select-all box also uses.
						writer.add(" onclick=\""+ getId() + "checkFlag=updateCheckAllButton(this.form."+getId()+",'"+getId()+"selectAll')\">");
							writer.add("<label"); writer.addSafeAttribute("for", getKey(obj) + "_select"); writer.add(">");
								writer.addSafeInnerHTML(getLabelOrName(obj, writer.getLocale()));
							writer.add("</label>");
						writer.add("</input>");
					} else {
						// With select inputs hidden, each element still posts its value under the
						// enumeration id through a hidden, pre-checked checkbox.
						String inputType = "checkbox";
						writer.add("<input style='display:none' checked='checked' type='"+inputType+"' name='"+getId()+"'");
						writer.addSafeAttribute("id", getKey(obj));
						writer.addSafeAttribute("value", getValue(obj));
						writer.add(">");
							writer.addSafeInnerHTML(getLabelOrName(obj, writer.getLocale()));
						writer.add("</input>");
					}
					
					if (isDisplayPreviewButton()) {
						writer.addButtonJavaScript(getPreviewButton(writer , obj));						
					}
					
					writer.add(" ");
				writer.add("</td>");
				writer.add("<td>");
					// The editor cell is always written, empty when no editor is set, so every row
					// has two cells.
					if (getUiEditor() != null)
						writer.add(getUiEditor().getHTML(new CommonEnumerationUIEditorContext(getValue(obj), getLabelOrName(obj, writer.getLocale()))));
				writer.add("</td>");
			writer.add("</tr>");
		} 
		// the object doesn't have any child
		else {
			writer.add("<tr");
				// use the parent as the flag. "" for root directory
				writer.addSafeAttribute("parent_id", (level==0)? "" : getParentName(obj));
			writer.add(">");
				writer.add("<td"); writer.addSafeAttribute("style", paddingLeft); writer.add(">");
					
					// Display select button
					if (isDisplaySelectButton()) {
						
						String inputType = getSelectOption().isSingleSelection() ? "radio" : "checkbox";
						writer.add("<input type='"+inputType+"' name='"+getId()+"'");
						writer.addSafeAttribute("id", getKey(obj));
						writer.addSafeAttribute("value", getValue(obj));
						writer.add(" onclick=\""+ getId() + "checkFlag=updateCheckAllButton(this.form."+getId()+",'"+getId()+"selectAll')\">");
							writer.add("<label"); writer.addSafeAttribute("for", getKey(obj)); writer.add(">");
								writer.addSafeInnerHTML(getLabelOrName(obj,writer.getLocale()));
							writer.add("</label>");
						writer.add("</input>");
					} else {
						String inputType = "checkbox";
						writer.add("<input style='display:none' checked='checked' type='"+inputType+"' name='"+getId()+"'");
						writer.addSafeAttribute("id", getKey(obj));
						writer.addSafeAttribute("value", getValue(obj));
						writer.add(">");
							writer.addSafeInnerHTML(getLabelOrName(obj,writer.getLocale()));
						writer.add("</input>");
					}
					
					if (isDisplayPreviewButton()) {
						writer.addButtonJavaScript(getPreviewButton(writer , obj));						
					}
					writer.add(" ");
				writer.add("</td>");
				writer.add("<td>");
					if (getUiEditor() != null)
						writer.add(getUiEditor().getHTML(new CommonEnumerationUIEditorContext(getValue(obj), getLabelOrName(obj, writer.getLocale()))));
				writer.add("</td>");
			writer.add("</tr>");
		}
	}
	
	private int caculdatePaddingStep(int start, int step, int level) {
		return start + step * (level - 1);
	}

}
