/*
 * Mutable, serializable holder for theme colours, borders, an icon URL and form sizes. It is
 * filled through its public no-argument constructor and one setter per field, following the
 * JavaBean property naming convention. It has no getters, so its package-private fields are read
 * directly by code in the same package. Each String field stays null until its setter is called.
 * Each int field stays 0 until its setter is called.
 */
package com.valbenia.addon.common.ui.userservice;

import java.io.Serializable;

public class EBXColorsConstantBean implements Serializable {

	/**
	 * Base colour and text colour for the main area, set by setMainColor and setMainTextColor.
	 */
	String mainColor;
	String mainTextColor;

	/**
	 * Two header levels, each with a background and text colour pair, set independently of each
	 * other.
	 */
	String headerColor;
	String headerTextColor;

	String secondHeaderColor;
	String secondHeaderTextColor;

	/**
	 * Border of the selected tab.
	 */
	String selectedTabBorder;

	/**
	 * Button styling: border, text colour of link-style buttons, and highlight colour.
	 */
	String buttonBorderColor;
	String buttonLinkStyleTextColor;
	String buttonHighlightColor;

	/**
	 * Table header background and its four border variants, each set separately.
	 */
	String tableHeader;
	String tableHeaderTopBorder;
	String tableHeaderBottomBorder;
	String tableHeaderSideBorder;
	String tableHeaderInnerBorder;

	/**
	 * Row backgrounds alternate between odd and even, each with a separate selected variant, so
	 * four values cover every row state.
	 */
	String tableLineOdd;
	String tableLineOddSelected;
	String tableLineEven;
	String tableLineEvenSelected;

	/**
	 * Table body borders, split into outer, inner horizontal and inner vertical, plus the border
	 * of the scroll area.
	 */
	String tableBodyOuterBorder;
	String tableBodyInnerHorizontalBorder;
	String tableBodyInnerVerticalBorder;
	String tableScrollBorder;

	/**
	 * Stored as a plain String; the setter does not check it as a URL.
	 */
	String webSiteIconURL;

	/**
	 * Form sizes are primitive ints, so an unset one reads as 0 rather than null; any code that
	 * uses them cannot tell 0 from "not configured".
	 */
	int formHTMLEditorsHeight;
	int formHTMLEditorsWidth;
	int formInputsWidth;
	int formLabelsMaxWidth;
	int formTextAreasHeight;
	/**
	 * Declared after the form sizes, but it is a colour String like the others, set by
	 * setFocusColor.
	 */
	String focusColor;

	/**
	 * Public no-argument constructor, so a bean container can create the object by reflection
	 * before calling the setters.
	 */
	public EBXColorsConstantBean() {
		super();
	}

	public void setFocusColor(String focusColor) {
		this.focusColor = focusColor;
	}
	public void setButtonHighlightColor(String buttonHighlightColor) {
		this.buttonHighlightColor = buttonHighlightColor;
	}

	public void setButtonBorderColor(String buttonBorderColor) {
		this.buttonBorderColor = buttonBorderColor;
	}

	public void setButtonLinkStyleTextColor(String buttonLinkStyleTextColor) {
		this.buttonLinkStyleTextColor = buttonLinkStyleTextColor;
	}

	public void setMainColor(String mainColor) {
		this.mainColor = mainColor;
	}

	public void setMainTextColor(String mainTextColor) {
		this.mainTextColor = mainTextColor;
	}

	public void setHeaderColor(String headerColor) {
		this.headerColor = headerColor;
	}

	public void setHeaderTextColor(String headerTextColor) {
		this.headerTextColor = headerTextColor;
	}

	public void setSecondHeaderColor(String secondHeaderColor) {
		this.secondHeaderColor = secondHeaderColor;
	}

	public void setSecondHeaderTextColor(String secondHeaderTextColor) {
		this.secondHeaderTextColor = secondHeaderTextColor;
	}

	public void setSelectedTabBorder(String selectedTabBorder) {
		this.selectedTabBorder = selectedTabBorder;
	}

	public void setTableHeader(String tableHeader) {
		this.tableHeader = tableHeader;
	}

	public void setTableHeaderTopBorder(String tableHeaderTopBorder) {
		this.tableHeaderTopBorder = tableHeaderTopBorder;
	}

	public void setTableHeaderBottomBorder(String tableHeaderBottomBorder) {
		this.tableHeaderBottomBorder = tableHeaderBottomBorder;
	}

	public void setTableHeaderSideBorder(String tableHeaderSideBorder) {
		this.tableHeaderSideBorder = tableHeaderSideBorder;
	}

	public void setTableHeaderInnerBorder(String tableHeaderInnerBorder) {
		this.tableHeaderInnerBorder = tableHeaderInnerBorder;
	}

	public void setTableLineOdd(String tableLineOdd) {
		this.tableLineOdd = tableLineOdd;
	}

	public void setTableLineOddSelected(String tableLineOddSelected) {
		this.tableLineOddSelected = tableLineOddSelected;
	}

	public void setTableLineEven(String tableLineEven) {
		this.tableLineEven = tableLineEven;
	}

	public void setTableLineEvenSelected(String tableLineEvenSelected) {
		this.tableLineEvenSelected = tableLineEvenSelected;
	}

	public void setTableBodyOuterBorder(String tableBodyOuterBorder) {
		this.tableBodyOuterBorder = tableBodyOuterBorder;
	}

	/**
	 * Each setter only stores its argument; none of them validates, trims or defaults the value,
	 * so null or an empty string is kept as given.
	 */
	public void setTableBodyInnerHorizontalBorder(
			String tableBodyInnerHorizontalBorder) {
		this.tableBodyInnerHorizontalBorder = tableBodyInnerHorizontalBorder;
	}

	public void setTableBodyInnerVerticalBorder(
			String tableBodyInnerVerticalBorder) {
		this.tableBodyInnerVerticalBorder = tableBodyInnerVerticalBorder;
	}

	public void setTableScrollBorder(String tableScrollBorder) {
		this.tableScrollBorder = tableScrollBorder;
	}

	public void setWebSiteIconURL(String webSiteIconURL) {
		this.webSiteIconURL = webSiteIconURL;
	}

	/**
	 * The int setters accept any value, including 0 and negatives.
	 */
	public void setFormHTMLEditorsHeight(int formHTMLEditorsHeight) {
		this.formHTMLEditorsHeight = formHTMLEditorsHeight;
	}

	public void setFormHTMLEditorsWidth(int formHTMLEditorsWidth) {
		this.formHTMLEditorsWidth = formHTMLEditorsWidth;
	}

	public void setFormInputsWidth(int formInputsWidth) {
		this.formInputsWidth = formInputsWidth;
	}

	public void setFormLabelsMaxWidth(int formLabelsMaxWidth) {
		this.formLabelsMaxWidth = formLabelsMaxWidth;
	}

	public void setFormTextAreasHeight(int formTextAreasHeight) {
		this.formTextAreasHeight = formTextAreasHeight;
	}
}
