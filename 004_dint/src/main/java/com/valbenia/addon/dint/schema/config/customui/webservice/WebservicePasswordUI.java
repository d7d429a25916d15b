/*
 * Renders the web service password input, a hidden copy of the stored value, and the global
 * functions getPassword and getOldPassword. It also emits script that shows or hides sibling rows
 * according to the service type. On validation the submitted password is encrypted to a hex string
 * unless an existing record is being edited and the value matches the hidden copy. write records
 * isCreatingRecord and sets passwordOldId, and validate reads both, so validation depends on write
 * having run on the same instance.
 */
package com.valbenia.addon.dint.schema.config.customui.webservice;

import com.valbenia.addon.dint.common.util.DesEncrypter;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIPassword;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class WebservicePasswordUI extends UISimpleCustomWidget {
	/**
	 * Id and request parameter name of the hidden input. It is assigned in printOldPasswordField.
	 */
	private String                      passwordOldId;
	/**
	 * Captured in write. While a record is being created, passwordEncrypted always returns false,
	 * so every non-null submitted password gets encrypted.
	 */
	private boolean isCreatingRecord;
	private final DesEncrypter encrypter = new DesEncrypter("AES");
  
	public WebservicePasswordUI(WidgetFactoryContext context) {
		super(context);
	}  
	
	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext context) {
		isCreatingRecord = context.isCreatingRecord();
		UIPassword uiPassword = writer.newPassword(Path.SELF);
		writer.addWidget(uiPassword);
		printOldPasswordField(writer, context);
		// print JS
		this.writeJS(writer);
	}
	
	private void writeJS(WidgetWriter writer) {
		// JS get Password widget value
		String widgetName = writer.getWidgetName(Path.SELF);
		// Toggle Method + Header
		String widgetMethodName = writer.getWidgetName(Path.PARENT
				.add(DintConfigurationPaths._DataIntegration_ReferenceData_WebService._Method));
		String widgetHeaderName = writer.getWidgetName(Path.PARENT
				.add(DintConfigurationPaths._DataIntegration_ReferenceData_WebService._Header));
		// Toggle Operation + Parameters
		String widgetOperationName = writer.getWidgetName(Path.PARENT
				.add(DintConfigurationPaths._DataIntegration_ReferenceData_WebService._Operation));
		String widgetParametersName = writer.getWidgetName(Path.PARENT
				.add(DintConfigurationPaths._DataIntegration_ReferenceData_WebService._Parameters));
		//Type of webservice
		String widgetTypeName = writer.getWidgetName(Path.PARENT
				.add(DintConfigurationPaths._DataIntegration_ReferenceData_WebService._Type));
		
		
		writer.addJS("getPassword = function(){ return document.getElementById('").addJS(widgetName).addJS("').value;};");
		//Function to get the closest ancestor matching a selector
		writer.add_cr();
		// getClosest walks up from elem through parentNode and returns the first ancestor matching
		// selector. It returns null if elem is null or the walk reaches document. It is used here
		// to find each field's table row.
		writer.addJS("var getClosest = function (elem, selector) {");
		writer.addJS("for ( ; elem && elem !== document; elem = elem.parentNode ) {");
		writer.addJS("if ( elem.matches( selector ) ) return elem;");
		writer.addJS("}");
		writer.addJS("return null;");
		writer.addJS("};");
		// Get JS element
		writer.addJS("var methodElem = document.getElementById('").addJS(widgetMethodName).addJS("');");
		writer.addJS("var headerElem = document.getElementById('").addJS(widgetHeaderName).addJS("');");
		writer.addJS("var operationElem = document.getElementById('").addJS(widgetOperationName).addJS("');");
		writer.addJS("var parametersElem = document.getElementById('").addJS(widgetParametersName).addJS("');");
		// Get JS Parent 
		writer.addJS("var headerTr =  getClosest(methodElem,'tr');");
		writer.addJS("var methodTr = getClosest(headerElem,'tr');");
		writer.addJS("var operationTr = getClosest(operationElem,'tr');");
		writer.addJS("var parametersTr = getClosest(parametersElem,'tr');");
		// Function to toggle
		writer.addJS("var toggleWebserviceType = function(){");
			writer.addJS("if(document.getElementById('"+ widgetTypeName +"').value!='REST'){");
				writer.addJS("headerTr.style.display='none';");
				writer.addJS("methodTr.style.display='none';");
				writer.addJS("operationTr.style.display='';");
				writer.addJS("parametersTr.style.display='';");
			writer.addJS("}");
			writer.addJS("else{");
				writer.addJS("headerTr.style.display='';");
				writer.addJS("methodTr.style.display='';");
				writer.addJS("operationTr.style.display='none';");
				writer.addJS("parametersTr.style.display='none';");
			writer.addJS("}"); 
		writer.addJS("};");
		// Called once when the script runs, so the initial layout matches the type value already
		// in the form.
		writer.addJS("toggleWebserviceType();");
		
	}
 
	private void printOldPasswordField(WidgetWriter writer, WidgetDisplayContext context) {
		Object passwordValue = context.getValueContext().getValue();
		String tmpPasswordValue = (passwordValue == null) ? "" : passwordValue.toString();
		// Derived from the widget name, giving each widget its own hidden field id. validate reads
		// it back as the request parameter name.
		passwordOldId = "ebx_addon_dint_" + writer.getWidgetName();
		writer.add("<input type='hidden' name='" + passwordOldId + "' id='" + passwordOldId + "' value='" + escapeAttribute(tmpPasswordValue) + "'>");
		writer.addJS("getOldPassword = function () { return document.getElementById('").addJS(passwordOldId).addJS("').value;};");
	}

	/**
	 * Escapes characters that would break the single-quoted value attribute. For example, a'b
	 * becomes a&#39;b and x<y becomes x&lt;y.
	 */
	private static String escapeAttribute(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
	@Override
	public void validate(WidgetValidationContext context) {
		super.validate(context);
		Object value = context.getValueContext().getValue();
		//Encrypt the value unless it is the unchanged stored password
		if (!passwordEncrypted(context, value) && (value!=null)) {
			try {
				byte[] encodedValue = encrypter.encrypt((String) value);
				context.getValueContext().setNewValue(encrypter.bytesToHex(encodedValue));
			} catch (Exception ex) {
				context.getValueContext()
						.addError(DintInfoMessages.get_Dint_Jndidatasource_Ecryptpasswordfailed()
								.formatMessage(context.getSession().getLocale()));
			}
		}
	}

	private boolean passwordEncrypted(WidgetValidationContext context, Object value) {
		// Only an existing record can have a stored encrypted value to compare against. When
		// creating, or when the value is null, this returns false.
		if(!isCreatingRecord && (value!=null)) {
			String oldPassValue = context.getOptionalRequestParameterValue(passwordOldId);
			return value.toString().equals(oldPassValue);
		}
		return false;
	}
}
