/*
 * Edits a database data source name as a plain text box and checks it against the JNDI names the
 * application server currently exposes. A name already present in that list yields an
 * informational message rather than an error. An empty name yields the mandatory-field error.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.addon.dint.common.util.JNDIUtil;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;

public class NameDatabaseDataSourceWidget extends UISimpleCustomWidget {

	public NameDatabaseDataSourceWidget(WidgetFactoryContext context) {
		super(context);
	}
	
	@Override
	public void validate (WidgetValidationContext context) {
		// recupero valore corrente
		String name = (String) context.getValueContext().getValue();
		// recupero elenco jndi
		List<String> jndiNamesInApplicationServer = JNDIUtil.getJNDINamesInApplicationServer(); 
		// confronto
		if(jndiNamesInApplicationServer.contains(name)) {
			// se si crea un info
			context.getValueContext().addMessage(DintInfoMessages.get_Dint_Referencedata_Databasedatasource_Name_Validate());
			
		}
		
		// Field "{0}" is mandatory.
		if(AddonStringUtils.isEmpty(name)) {
			// The emptiness check comes after the JNDI comparison, so a blank field still triggers
			// the lookup before the error is added.
			context.getValueContext().addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
					context.getNode(Path.SELF).getLabel(context.getSession().getLocale())));
		}
	}
	
	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext context) {
		// Path.SELF binds the text box directly to this node's own value.
		UITextBox textBox = writer.newTextBox(Path.SELF);
		writer.addWidget(textBox);

	}


}
