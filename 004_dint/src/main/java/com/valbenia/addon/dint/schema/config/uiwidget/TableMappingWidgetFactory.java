/*
 * Builds table mapping widgets from settings held on the factory: the setters store a mode enum
 * and five JavaScript handler strings, and each newInstance call passes the enum to the widget
 * constructor and copies the strings onto the new widget. Settings must be set before newInstance
 * to reach a widget, and any that are not set are passed on as null.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

public final class TableMappingWidgetFactory implements UIWidgetFactory<TableMappingWidget>{


	/**
	 * Passed to every widget's constructor; it stays null unless setTableMappingWidgetEnum was
	 * called.
	 */
	private TableMappingWidgetEnum tableMappingWidgetEnum;

	private String onClickDeleteButtonFuncJs;

	private String onChangeAllSourceTableJs;

	private String onSelectSourceTableJs;

	private String onSelectTargetTableJs;

	private String onChangeStartAtJs;

	public TableMappingWidgetFactory(){
	}


	/**
	 * Needs no setup, since all configuration comes through the setters.
	 */
	@Override
	public void setup(WidgetFactorySetupContext setupContext) {
	}

	@Override
	public TableMappingWidget newInstance(WidgetFactoryContext factoryContext) {
		// Each call yields a fresh widget, so later setter calls do not change widgets already
		// built.
		TableMappingWidget tableMappingWidget = new TableMappingWidget(factoryContext, tableMappingWidgetEnum);
		tableMappingWidget.setOnClickDeleteButtonFuncJs(onClickDeleteButtonFuncJs);
		tableMappingWidget.setOnChangeAllSourceTableJs(onChangeAllSourceTableJs);
		tableMappingWidget.setOnSelectSourceTableJs(onSelectSourceTableJs);
		tableMappingWidget.setOnSelectTargetTableJs(onSelectTargetTableJs);
		tableMappingWidget.setOnChangeStartAtJs(onChangeStartAtJs);
		return tableMappingWidget;
	}


	public void setTableMappingWidgetEnum(TableMappingWidgetEnum tableMappingWidgetEnum){
		this.tableMappingWidgetEnum = tableMappingWidgetEnum;

	}

	public void setOnClickDeleteButtonFuncJs(String onClickDeleteButtonFuncJs){
		this.onClickDeleteButtonFuncJs = onClickDeleteButtonFuncJs;
	}

	public void setOnChangeAllSourceTableJs(String onChangeAllSourceTableJs) {
		this.onChangeAllSourceTableJs = onChangeAllSourceTableJs;
	}

	public void setOnSelectSourceTableJs(String onSelectSourceTableJs){
		this.onSelectSourceTableJs = onSelectSourceTableJs;
	}

	public void setOnSelectTargetTableJs(String onSelectTargetTableJs){
		this.onSelectTargetTableJs = onSelectTargetTableJs;
	}

	public void setOnChangeStartAtJs(String onChangeStartAtJs){
		this.onChangeStartAtJs = onChangeStartAtJs;
	}

}
