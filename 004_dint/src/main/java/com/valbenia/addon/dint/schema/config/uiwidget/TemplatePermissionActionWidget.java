/*
 * Renders a permission field as a radio group and wires it to a client-side handler together with
 * the use, modify and delete template permission fields beside it. When modify or delete is
 * already granted, it also emits script that disables one option of the use-template radio group.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class  TemplatePermissionActionWidget extends  UISimpleCustomWidget{

	/**
	 * Name of the client-side function called after the radio value changes.
	 */
	private final static String CHANGE_TEMPLATE_PERMISSION_HANDLER = "changeTemplatePermissionhHanlder";

	public TemplatePermissionActionWidget(WidgetFactoryContext context)  {
		super(context);
	}

	@Override
	public void write(WidgetWriter writer,
			WidgetDisplayContext widgetContext) {
		// Paths start from the parent, so the widget binds to its own node's field and reads its
		// sibling fields in the same group.
		UIRadioButtonGroup radio = writer.newRadioButtonGroup(Path.PARENT.add(widgetContext.getNode().getPathInSchema().getLastStep()));
		Path useTemplatePath = Path.PARENT.add(UserServiceConstant.PERMISSIONS_ACTIONS_USE_TEMPLATE.getLastStep());
		Path modifyTemplatePath = Path.PARENT.add(UserServiceConstant.PERMISSIONS_ACTIONS_MODIFY_TEMPLATE.getLastStep());
		Path deleteTemplatePath = Path.PARENT.add(UserServiceConstant.PERMISSIONS_ACTIONS_DELETE_TEMPLATE.getLastStep());

		String useTemplatewidgetName = writer.getWidgetName(useTemplatePath);
		String modifyTemplatewidgetName = writer.getWidgetName(modifyTemplatePath);
		String deleteTemplatewidgetName = writer.getWidgetName(deleteTemplatePath);

		// Both sibling values are unboxed from Boolean, so each must be set; if either one is
		// true, the script below is emitted.
		if((Boolean)widgetContext.getValueContext().getValue(modifyTemplatePath) ||
				(Boolean)widgetContext.getValueContext().getValue(deleteTemplatePath)){
			writer.addJS("var widgetName='" + useTemplatewidgetName + "';");
			// Disables the element at index 1 among those sharing the use-template widget name.
			writer.addJS("document.getElementsByName(widgetName)[1].disabled = true;");
		}

		radio.setActionOnAfterValueChanged(JsFunctionCall.on(CHANGE_TEMPLATE_PERMISSION_HANDLER, useTemplatewidgetName +"," + modifyTemplatewidgetName +"," + deleteTemplatewidgetName));
		writer.addWidget(radio);
	}
}
