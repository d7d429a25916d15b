/*
 * Groups the styling and display settings for a diagram: table, external-table, tooltip, link and
 * synchronization styles, a hover color and DisplayOptions. The public constructor takes every
 * value from the factory singleton's default template. The false path, reached through
 * GraphModelTemplateFactoryBridge, builds new built-in objects instead.
 */
package com.valbenia.addon.dmdv.model.extension;

public final class GraphModelTemplate {
    private TableStyle tableStyle;
    private TableStyle externalTableStyle;
    private TooltipStyle tooltipStyle;
    private LinkStyle linkStyle;
    private SynchronizationStyle synchronizationStyle;
    private String hoverColor;
    private DisplayOptions displayOptions;

    /**
     * The true path reads GraphModelTemplateFactory's default template, so its init must have run
     * first. Otherwise getInstance returns null and construction fails with a
     * NullPointerException.
     */
    protected GraphModelTemplate(boolean useDefaultValue) {
        if (useDefaultValue) {
            this.initDefaultValues();
        } else {
        	 // Built-in values: each style comes from its no-argument constructor, except external
        	 // tables, which get three fixed color strings. A fixed hover color and default
        	 // DisplayOptions are added.
        	 this.tableStyle = new TableStyle();
             this.externalTableStyle = new TableStyle("#FFFFFF", "#F0F0F0", "#000000");
             this.tooltipStyle = new TooltipStyle();
             this.linkStyle = new LinkStyle();
             this.synchronizationStyle = new SynchronizationStyle();
             this.hoverColor = "#FF0000";
             this.displayOptions = new DisplayOptions();
        }
    }

    public GraphModelTemplate() {
    	this(true);
    }

    /**
     * Assigns the objects held by the default template rather than copies, so this template shares
     * its style and option objects with that template.
     */
    private void initDefaultValues() {
    	GraphModelTemplate defaultGraphModelTemplate = GraphModelTemplateFactory.getInstance().getDefaultGraphModelTemplate();
    	this.tableStyle = defaultGraphModelTemplate.getTableStyle();
        this.externalTableStyle = defaultGraphModelTemplate.getExternalTableStyle();
        this.tooltipStyle = defaultGraphModelTemplate.getTooltipStyle();
        this.linkStyle = defaultGraphModelTemplate.getLinkStyle();
        this.synchronizationStyle = defaultGraphModelTemplate.getSynchronizationStyle();
        this.hoverColor = defaultGraphModelTemplate.getHoverColor();
        this.displayOptions = defaultGraphModelTemplate.getDisplayOptions();
    }

	public TableStyle getTableStyle() {
		return tableStyle;
	}

	public void setTableStyle(TableStyle tableStyle) {
		this.tableStyle = tableStyle;
	}

	public TableStyle getExternalTableStyle() {
		return externalTableStyle;
	}

	public void setExternalTableStyle(TableStyle externalTableStyle) {
		this.externalTableStyle = externalTableStyle;
	}

	public TooltipStyle getTooltipStyle() {
		return tooltipStyle;
	}

	public void setTooltipStyle(TooltipStyle tooltipStyle) {
		this.tooltipStyle = tooltipStyle;
	}

	public LinkStyle getLinkStyle() {
		return linkStyle;
	}

	public void setLinkStyle(LinkStyle linkStyle) {
		this.linkStyle = linkStyle;
	}

	public SynchronizationStyle getSynchronizationStyle() {
		return synchronizationStyle;
	}

	public void setSynchronizationStyle(SynchronizationStyle synchronizationStyle) {
		this.synchronizationStyle = synchronizationStyle;
	}

	public String getHoverColor() {
		return hoverColor;
	}

	public void setHoverColor(String hoverColor) {
		this.hoverColor = hoverColor;
	}

	public DisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	public void setDisplayOptions(DisplayOptions displayOptions) {
		this.displayOptions = displayOptions;
	}
}
