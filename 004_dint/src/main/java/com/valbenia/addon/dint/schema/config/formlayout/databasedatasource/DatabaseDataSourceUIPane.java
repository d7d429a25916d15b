/*
 * Lays out the database data source form as one table: code, name and URL; a documented
 * authentication row; user; a custom password widget; access key; and a test-connection button.
 * After the table it emits JavaScript getters for URL, user, authentication and access key, the
 * button handler, a constant holding the REST test URL, and a dependency on test_connection.js.
 * The handler also calls getPassword and getOldPassword, which are defined only when the
 * DatabasePasswordWidget in this pane writes itself. The password row and the handler therefore
 * belong together on one page.
 */
package com.valbenia.addon.dint.schema.config.formlayout.databasedatasource;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.controller.DatabaseConfigController;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.customui.databasedatasource.DatabasePasswordWidget;
import com.valbenia.addon.dint.schema.config.customui.databasedatasource.DatabasePasswordWidgetFactory;
import com.valbenia.addon.dint.schema.config.uiwidget.AuthenticationWidget;
import com.valbenia.addon.dint.schema.config.uiwidget.AuthenticationWidgetFactory;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRow;

public final class DatabaseDataSourceUIPane implements UIFormPane{
	
	@Override
	public void writePane(UIFormPaneWriter writer, UIFormContext context) {
		writer.startTableFormRow();
		writer.addFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Code);
		writer.addFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Name);
		writer.addFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Url);
		
		addAuthenticationRow(writer);
		
		// This only turns on display of the mandatory indicator; no check is added in this class.
		UIFormRow userRow = writer.newFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._User);
		userRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
		writer.addFormRow(userRow);
		//Not writer.addFormRow Because we need custom Password Widget
		writer.startFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Password);
		// The widget is created through its factory so that its own validate runs, encrypting new
		// passwords and keeping an unchanged stored one.
		DatabasePasswordWidget passwordWidget = (DatabasePasswordWidget) writer.newCustomWidget(
				DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Password, new DatabasePasswordWidgetFactory());
		writer.addWidget(passwordWidget);
		writer.endFormRow();
		//Access key
		UIFormRow accessKeyRow = writer.newFormRow(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._AccessKey);
		accessKeyRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
		writer.addFormRow(accessKeyRow);
		writer.addJS_cr();
		//Test connection button
		writer.startFormRow(new UIFormLabelSpec(UserMessage.createInfo("")));
		// The button runs ebx_addon_dint_doTestConnection, which getTestConnection defines, so
		// both names must stay identical.
		UIButtonSpecJSAction buttonSpecJSAction = new UIButtonSpecJSAction(DintInfoMessages.get_Dint_Jndidatasource_Button_Testconnection(),"ebx_addon_dint_doTestConnection();");
		writer.addButtonJavaScript(buttonSpecJSAction);
		writer.endFormRow();
		writer.endTableFormRow();
		
		writeJS(writer, context);	
	}

	/**
	 * The label carries a documentation pane with a description and a block. The authentication
	 * value is edited through AuthenticationWidget instead of the default widget, inside its own
	 * start/end row pair.
	 */
	private void addAuthenticationRow(UIFormPaneWriter writer) {
		// Define authentication type widget
		UIFormRow authenRow = writer.newFormRow();
		// Set documentation
		UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(
				DintInfoMessages.get_Dint_Referencedata_Databasedatasource_Authentication_Label());
		documentationPane
				.setDescription(DintInfoMessages.get_Dint_Referencedata_Databasedatasource_Authentication_Description());
		documentationPane.addBlock(DintInfoMessages.get_Dint_Referencedata_Databasedatasource_Authentication_Block());

		// Set label specification
		UIFormLabelSpec rowAuthenticationLabelSpec = new UIFormLabelSpec(documentationPane,
				DintInfoMessages.get_Dint_Referencedata_Databasedatasource_Authentication_Label());
		authenRow.setLabel(rowAuthenticationLabelSpec);
		authenRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
		writer.startFormRow(authenRow);
		AuthenticationWidgetFactory widgetFactory = new AuthenticationWidgetFactory();
		AuthenticationWidget authenticationWidget = (AuthenticationWidget) writer.newCustomWidget(
				DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Authentication,
				widgetFactory);
		writer.addWidget(authenticationWidget);
		writer.endFormRow();
	
	}
	
	/**
	 * Emits the getter functions before the handler that calls them, then publishes the test URL
	 * and loads the script.
	 */
	private void writeJS(UIFormPaneWriter writer, UIFormContext context) {
		// Generate JS for get url
		getURL(writer);
		// Generate JS for get user
		getUser(writer);
		// Generate JS for get authentication
		getAuthentication(writer);
		// Generate JS for get access key
		getAccessKey(writer);
		// Generate JS for test connection
		getTestConnection(writer);
		
		// Builds the REST URL for the test-connection path and exposes it to page scripts as the
		// constant testConnectUrl.
		String testConnectUrl = ResourceLocatorUtil.getURLForRest(writer, DatabaseConfigController.getTestConnectionPath());
		writer.addJS("const testConnectUrl = \"" + testConnectUrl +"\";");
		// testConnectionByRest is not defined in this class; the handler refers to it by name when
		// it is clicked.
		writer.addJavaScriptDependency(
				writer.getURLForResource(
						ResourceType.JSCRIPT,
						"config/database/test_connection.js"));
	}
	
	private void getAccessKey(UIFormPaneWriter writer) {
		// Each getter wraps the writer's value expression for its node in a function body, so the
		// expression is evaluated each time the function is called rather than once when the page
		// is written.
		writer.addJS("getAccessKey = function () { return ");
		writer.addJS_getNodeValue(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._AccessKey)
				.addJS(";};");
		writer.add_cr();
	}

	private void getTestConnection(UIFormPaneWriter writer) {
		writer.addJS("function ").addJS("ebx_addon_dint_doTestConnection").addJS("(){").addJS_cr();
		// Arguments are passed in a fixed order: URL, user, password, stored password,
		// authentication, access key. Reordering them changes which value the callee receives in
		// each position.
		writer.addJS("testConnectionByRest(getUrl(),getUser(),getPassword(),getOldPassword(),getAuthentication(),getAccessKey());");
		writer.add_cr();
		writer.addJS("}; ");
	}
		
	private void getAuthentication(UIFormPaneWriter writer) {
		// Follows the same pattern as getUrl, for the authentication node edited by
		// AuthenticationWidget.
		writer.addJS("getAuthentication   = function () { return ");
		writer.addJS_getNodeValue(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Authentication)
				.addJS(";};");
		writer.add_cr();
	}

	private void getUser(UIFormPaneWriter writer) {
		// Follows the same pattern as getUrl, for the user node.
		writer.addJS("getUser   = function () { return ");
		writer.addJS_getNodeValue(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._User)
				.addJS(";};");
		writer.add_cr();
	}
	
	private void getURL(UIFormPaneWriter writer) {
		// Defines the global getUrl returning the URL node's value, and ends the line so the next
		// generated function starts on its own line.
		writer.addJS("getUrl = function () { return ");
		writer.addJS_getNodeValue(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Url)
				.addJS(";};");
		writer.add_cr();
	}
}
