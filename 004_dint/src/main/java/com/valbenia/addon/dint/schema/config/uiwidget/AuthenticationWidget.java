/*
 * Renders the authentication choice of a database data source as a radio group and emits
 * JavaScript that shows or hides the user, password and access key rows of the same form. write
 * builds the group, then resolves the sibling input ids into fields, then writes scripts that
 * embed those ids, so this order matters. The modes are identified by position in the node's
 * enumeration: index 0 is direct (user and password shown) and index 1 is external system (access
 * key shown). validate requires a mode, the field that mode needs, and the URL.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;

public class AuthenticationWidget extends UISimpleCustomWidget  {

	/**
	 * Name of the global JS function written by writeJSChangedAuthenticationListener, which the
	 * radio group calls after each value change.
	 */
	private static String CHANGED_AUTHENTICATION_JS = "dint_onChangedAuthentication";
	/**
	 * Form widget names of the sibling inputs; they stay null until getInputIds runs inside write.
	 */
	private String userInputId, passwordInputId, accesskeyInputId;
	
	public AuthenticationWidget(WidgetFactoryContext context) {
		super(context);
	}
	
	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext context) {
		
		UIRadioButtonGroup buttonGroup = writer.newRadioButtonGroup(Path.SELF);
		// this.value passes the selected radio value to the function; for example, the second
		// enumeration value shows the access key row and hides user and password.
		JsFunctionCall jsFunctionCallChangeAuthentication = JsFunctionCall.on(CHANGED_AUTHENTICATION_JS, "this.value");
		buttonGroup.setActionOnAfterValueChanged(jsFunctionCallChangeAuthentication);
		
		writer.addWidget(buttonGroup);
		
		// Must run before writerJs, because the generated scripts embed these ids.
		getInputIds(writer);
		
		writerJs(writer, context);
	}
	
	//Recupero variabili della form 
	private void getInputIds(WidgetWriter writer) {
		
		userInputId = writer.getWidgetName(Path.PARENT.add(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._User));
		passwordInputId = writer.getWidgetName(Path.PARENT.add(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Password));
		accesskeyInputId = writer.getWidgetName(Path.PARENT.add(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._AccessKey));
		
	}
	
	private void writerJs(WidgetWriter writer, WidgetDisplayContext context) {
		
		// The polyfill is written on every display, in a form or not, before any script that calls
		// closest.
		writeJSIEClosest(writer);
		
		// The show/hide scripts look up table rows of the record form, so they are written only
		// when displayed in a form.
		if (context.isDisplayedInForm()) {
			writeJSSetupDisplay(writer, context);
			writeJSChangedAuthenticationListener(writer, context);
		}
	}
	
	/**
	 * Applies the row visibility for the stored value when the form opens; the change listener
	 * repeats the same rules for later changes.
	 */
	private void writeJSSetupDisplay(WidgetWriter writer, WidgetDisplayContext context) {
		String authentication = (String) context.getValueContext().getValue(Path.SELF);
		List<String> authentications = context.getNode().getEnumerationList(context.getValueContext(Path.SELF));

		// With no stored value, all three rows stay visible and the empty option is not hidden.
		if (authentication == null) return;

		if (isDirect(authentication, authentications)) {
			writeJSDisplayInput(writer, accesskeyInputId, false);
			writeJSDisplayInput(writer, userInputId, true);
			writeJSDisplayInput(writer, passwordInputId, true);
		}

		if (isExternalSystem(authentication, authentications)) {
			writeJSDisplayInput(writer, accesskeyInputId, true);
			writeJSDisplayInput(writer, userInputId, false);
			writeJSDisplayInput(writer, passwordInputId, false);
		}
		// Reached only with a non-null value, so the empty option is hidden only for records that
		// already have a mode.
		hiddenButtonEmptyAuthentication(writer);
	}
	
	// nasconde il pulsante none dell'autenticazione
	private void hiddenButtonEmptyAuthentication(WidgetWriter writer) {
		// Targets the element whose id is the group's widget name followed by the _Empty suffix.
		writer.addJS("document.querySelector('#"+writer.getWidgetName(Path.SELF)+"_Empty').style.display = \"none\";");
	}
	

	private boolean isDirect(String authenticationValue, List<String> authenticationValues) {
		return authenticationValue.equals(getDirect(authenticationValues));
	}
	
	private boolean isExternalSystem(String authenticationValue, List<String> authenticationValues) {
		return authenticationValue.equals(getExternalSystem(authenticationValues));
	}
	
	/**
	 * Mode lookup is positional and needs at least two enumeration entries; with fewer, get throws
	 * IndexOutOfBoundsException.
	 */
	private String getDirect(List<String> authenticationValues) {
		return authenticationValues.get(0);
	}
	
	private String getExternalSystem(List<String> authenticationValues) {
		return authenticationValues.get(1);
	}
	
	
	// scrive la funzione js che mostra o nasconde gli input al cambio dell'autenticazione
	private void writeJSChangedAuthenticationListener(WidgetWriter writer, WidgetDisplayContext context) {
		List<String> authenticationValues = context.getNode().getEnumerationList(context.getValueContext(Path.SELF));

		// Each mode value is written inside a quoted JS literal with one if block per mode; a
		// value matching neither block leaves the rows as they are.
		writer.addJS("function " + CHANGED_AUTHENTICATION_JS + "(value) {");

		writer.addJS("if(value === '" + getDirect(authenticationValues) + "') {");
		writeJSDisplayInput(writer, accesskeyInputId, false);
		writeJSDisplayInput(writer, userInputId, true);
		writeJSDisplayInput(writer, passwordInputId, true);
		writer.addJS("}");

		writer.addJS("if(value === '" + getExternalSystem(authenticationValues) + "') {");
		writeJSDisplayInput(writer, accesskeyInputId, true);
		writeJSDisplayInput(writer, userInputId, false);
		writeJSDisplayInput(writer, passwordInputId, false);
		writer.addJS("}");

		writer.addJS("}");
	}
	
	// js di supporto perche negli alcuni browser mancava questa funzione
	private void writeJSIEClosest(WidgetWriter writer) {
		// Adds Element.matches and Element.closest only where the browser lacks them; closest
		// walks from the element up through its parents until one matches the selector or no
		// element node remains, then returns null.
		writer.addJS("if (typeof Element !== \"undefined\") {\n" + 
				"    if (!Element.prototype.matches) {\n" + 
				"        Element.prototype.matches = Element.prototype.msMatchesSelector || Element.prototype.webkitMatchesSelector;\n" + 
				"    }\n" + 
				"\n" + 
				"    if (!Element.prototype.closest) {\n" + 
				"        Element.prototype.closest = function (s) {\n" + 
				"            var el = this;\n" + 
				"\n" + 
				"            do {\n" + 
				"                if (el.matches(s)) return el;\n" + 
				"                el = el.parentElement || el.parentNode;\n" + 
				"            } while (el !== null && el.nodeType === 1);\n" + 
				"            \n"+
				"            return null;\n" + 
				"        };\n" + 
				"    }\n" + 
				"}");
	}
	
	// mostra ò nasconde l'input
	private void writeJSDisplayInput(WidgetWriter writer, String nameInputId, boolean display) {
		// An empty display string restores the row's default display, while none hides the whole
		// table row.
		if(display) {
			writer.addJS("document.querySelector('#" + nameInputId + "').closest('tr').style.display = '';");
		}else {
			writer.addJS("document.querySelector('#" + nameInputId + "').closest('tr').style.display = \"none\";");
		}
	}
	
	@Override
	public void validate(WidgetValidationContext context) {
		
		String authentication = (String) context.getValueContext().getValue(Path.SELF);
		List<String> authenticationValues = context.getValueContext().getNode().getEnumerationList(context.getValueContext(Path.SELF));
		
		if(AddonStringUtils.isEmpty(authentication)) {
			// Field "{0}" is mandatory.
			context.getValueContext(Path.SELF).addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
					context.getNode(Path.SELF).getLabel(context.getSession().getLocale())));
			
			// default value
			context.getValueContext(Path.SELF).setNewValue(getDirect(authenticationValues));
			
			// Returning here skips the user, access key and URL checks; the mandatory message is
			// still added even though a default mode has been set.
			return;
		}
	
		// getting paths of sibling nodes
		Path userPath = Path.PARENT.add(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._User);
		// Password is checked in neither mode: direct requires only the user, and external system
		// requires only the access key.
		Path accessKeyPath = Path.PARENT.add(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._AccessKey);

		if(isDirect(authentication, authenticationValues)) {
			String userValue =(String) context.getValueContext().getValue(userPath);
			
			if(AddonStringUtils.isEmpty(userValue)) {				
	        	// Field "{0}" is mandatory.
	        	context.getValueContext(userPath).addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
	        			context.getNode(userPath).getLabel(context.getSession().getLocale())));
	        }
		}
		
		if(isExternalSystem(authentication, authenticationValues)) {
			String accessKeyValue =(String) context.getValueContext().getValue(accessKeyPath);
			
			if(AddonStringUtils.isEmpty(accessKeyValue)) {
				// Field "{0}" is mandatory.
	        	context.getValueContext(accessKeyPath).addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
	        			context.getNode(accessKeyPath).getLabel(context.getSession().getLocale())));
			}
		}
		
		// verifica URL
		Path urlPath = Path.PARENT.add(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Url);
		// The URL is required whatever the authentication mode.
		String urlValue =(String) context.getValueContext().getValue(urlPath);

		if(AddonStringUtils.isEmpty(urlValue)) {
			// Field "{0}" is mandatory.
        	context.getValueContext(urlPath).addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(
        			context.getNode(urlPath).getLabel(context.getSession().getLocale())));
		}
	}
}
