/*
 * Renders a titled, collapsible block that lists elements of type T, optionally with selection
 * inputs, a select-all checkbox, preview buttons and an editor cell beside each element. display
 * is the only entry point. It writes two script includes and two JavaScript variables, opens the
 * expand/collapse block and a border, and hands element rendering to the subclass's
 * displayElements. In multi-selection mode it places the select-all checkbox before or after the
 * elements. The setters only change the output if they are called before display; sortChildren and
 * getPreviewButton are helpers for subclasses.
 */
package com.valbenia.addon.common.ui.enumeration;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIComponentWriter;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Build a collapsible block and add some buttons beside to give users an overview about some EBX entities.
 */
public abstract class CommonEnumeration<T> {

	
	////////////////////////////////
	//----Requirement fields------//
	///////////////////////////////
	protected final String id;
	
	////////////////////////////////
	//----Customizing fields------//
	///////////////////////////////
	private UserMessage label;
	/**
	 * When false, tree nodes render hidden, pre-checked checkboxes instead, so every value is
	 * still submitted with the form; the select-all checkbox is also suppressed.
	 */
	private boolean displaySelectButton = true;
	/**
	 * Takes effect only when the select button is also shown and the select option is
	 * MULTI_SELECTION.
	 */
	private boolean displaySelectAllOption = false;
	private boolean displayPreviewButton = false;
	private UserMessage selectAllOptionLabel = InfoMessages.get_Enumeration_Label_SelectAll();
	private boolean displaySelectAllOptionAtLastPosition = false;
	private CommonEnumerationUIEditor uiEditor;
	/**
	 * Switching to SINGLE_SELECTION makes nodes render radio inputs and drops the select-all
	 * checkbox entirely.
	 */
	private CommonEnumerationSelectOption selectOption = CommonEnumerationSelectOption.MULTI_SELECTION;
	private boolean collapsed = false;
	/**
	 * Null means no element is excluded from the tree.
	 */
	private CommonEnumerationFilter filter;
	
	public CommonEnumeration(String id) {
		this.id = id;
	}
	
	public final void display(UIComponentWriter writer) {
		// Script includes and the CSS class variables are written before the block opens, so they
		// precede every element that refers to them.
		writeAllJS(writer);
		// display the collapsible block
		writer.startExpandCollapseBlock(getLabel(), isCollapsed());
		writer.startBorder(false);
		
		// Radio inputs cannot be checked all at once, so single selection skips the select-all
		// checkbox and only renders elements.
		if (getSelectOption().isSingleSelection()) {
			displayElements(writer);
		} else {
			if (isDisplaySelectAllOptionAtLastPosition()) {
				displayElements(writer);
				displaySelectAllOption(writer);
			} else {
				displaySelectAllOption(writer);
				displayElements(writer);
			}
		}
		writer.endBorder();
		writer.endExpandCollapseBlock();
	}
	
	private void writeAllJS(UIComponentWriter writer) {
		passJavaConstantToJS(writer);
		writer.add("<script src='"+writer.getURLForResource("ebx-addon-common", ResourceType.JSCRIPT, "/jquery.min.js", writer.getLocale())+"'></script>"); 
		writer.add("<script src='"+writer.getURLForResource("ebx-addon-common", ResourceType.JSCRIPT, "/TreeEnumeration.js", writer.getLocale())+"' type='text/javascript' charset='utf-8'></script>");
	}

	private void passJavaConstantToJS(UIComponentWriter writer){
		// Exposes the catalog's expand and collapse CSS class names as global JavaScript variables
		// for the page scripts.
		writer.addJS("var expandCls = '"+UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_EXPAND+"';");
		writer.addJS("var collaspeCls = '"+UICSSCatalog.BUTTONS.SMALL_BUTTON_SWITCH_COLLAPSE+"';");
	}
	
	/**
	 * Build a "check all" button
	 * @param writer
	 */
	private void displaySelectAllOption(UIComponentWriter writer) {
		// All three conditions must hold; otherwise nothing is written and display simply renders
		// the elements alone.
		if (isDisplaySelectAllOption() && isDisplaySelectButton() && getSelectOption().isMultiSelection()) {
			
			// Add an JS variable which is use for storing the status of checkbox "Select all"
			writer.addJS(" var "+getId()+"checkFlag = 'false';");
			// Every element input shares the name equal to the id, so this.form.<id> addresses all
			// of them; the returned value is stored back into the flag. Tree nodes write their own
			// flag through updateCheckAllButton, passing this checkbox's id.
			writer.add("<input type=checkbox name='"+getId()+"selectAll' id='"+getId()+"selectAll' onClick=\""+ getId() + "checkFlag=checkAll(this.form."+getId()+", " + getId() + "checkFlag)\">");
			writer.add("<label for='"+getId()+"selectAll'>");
			writer.add("<i>").add(getSelectAllOptionLabel()).add("</i>");
			writer.add("</label>");
			writer.add("</input>");
		} 
	}
	
	/**
	 * Sort children corresponding to locale
	 * @param children
	 * @param locale
	 * @return list of children has been sorted corresponding to locale
	 */
	protected final List<T> sortChildren(final List<T> children, final Locale locale) {
		
		// Sorts the caller's list in place, and the returned list is that same instance.
		Collections.sort(children, new Comparator<T>() {
			@Override
			public int compare(T obj1, T obj2) {
				Collator collator = Collator.getInstance(locale); // locale specific
				// PRIMARY strength ignores accent and case differences, so "Étape" and "etape"
				// compare equal. Collections.sort is stable, so such ties keep their input order.
				collator.setStrength(Collator.PRIMARY);
				return collator.compare(getLabelOrName(obj1, locale).toUpperCase(locale), getLabelOrName(obj2, locale).toUpperCase(locale)); // based on locale compare
			}
		});
		
		return children;
	}
		
	public String getId() {
		return id;
	}
	
	public UserMessage getLabel() {
		// An unset label falls back to the subclass's default.
		return label == null ? getDefaultLabel() : label;
	}

	public void setLabel(UserMessage label) {
		this.label = label;
	}

	protected abstract UserMessage getDefaultLabel();
	
	protected abstract void displayElements(UIComponentWriter writer);
	
	/**
	 * Supplies both the sort key for sortChildren and the visible text of each element.
	 */
	protected abstract String getLabelOrName(T obj, Locale locale);
	
	public boolean isDisplaySelectButton() {
		return displaySelectButton;
	}

	public void setDisplaySelectButton(boolean displaySelectButton) {
		this.displaySelectButton = displaySelectButton;
	}

	public boolean isDisplaySelectAllOption() {
		return displaySelectAllOption;
	}

	public void setDisplaySelectAllOption(boolean displaySelectAllOption) {
		this.displaySelectAllOption = displaySelectAllOption;
	}

	public final void setDisplayPreviewButton(boolean displayPreviewButton) {
		this.displayPreviewButton = displayPreviewButton;
	}

	public final boolean isDisplayPreviewButton() {
		return displayPreviewButton;
	}

	public UserMessage getSelectAllOptionLabel() {
		return selectAllOptionLabel;
	}

	public void setSelectAllOptionLabel(UserMessage selectAllOptionLabel) {
		this.selectAllOptionLabel = selectAllOptionLabel;
	}
	
	public CommonEnumerationSelectOption getSelectOption() {
		return selectOption;
	}

	public void setSelectOption(CommonEnumerationSelectOption selectOption) {
		this.selectOption = selectOption;
	}

	/**
	 * Return the {@link CommonEnumerationUIEditor} whose HTML is rendered in a cell beside each element,
	 * or null if none is set.
	 */
	public CommonEnumerationUIEditor getUiEditor() {
		return uiEditor;
	}

	public void setUiEditor(CommonEnumerationUIEditor uiEditor) {
		this.uiEditor = uiEditor;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	public boolean isDisplaySelectAllOptionAtLastPosition() {
		return displaySelectAllOptionAtLastPosition;
	}

	public void setDisplaySelectAllOptionAtLastPosition(
			boolean displaySelectAllOptionAtLastPosition) {
		this.displaySelectAllOptionAtLastPosition = displaySelectAllOptionAtLastPosition;
	}

	/**
	 * displayTreeElementsRecursive consults it for each node; a true result skips that node
	 * together with its whole subtree.
	 */
	public CommonEnumerationFilter getFilter() {
		return filter;
	}

	public void setFilter(CommonEnumerationFilter filter) {
		this.filter = filter;
	}
	
	/**
	 * Get button "preview"
	 */
	protected final UIButtonSpecJSAction getPreviewButton(UIComponentWriter writer, Object obj) {
		// The target URI comes from the subclass, and the button is shown as an embossed icon
		// without text.
		UIButtonSpecJSAction btnPreview = writer.buildButtonPreview(getURIForPreviewButton(writer, obj));
		btnPreview.setButtonLayout(UIButtonLayout.ICON_ONLY);
		btnPreview.setRelief(UIButtonRelief.EMBOSSED);
		return btnPreview;
	}
	
	/**
	 * Base on the object to get the URI opened by the preview button
	 * @param writer
	 * @param obj object to get information
	 * @return URI of the preview
	 */
	protected abstract String getURIForPreviewButton(UIComponentWriter writer, Object obj);

	
}
