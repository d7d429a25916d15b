/*
 * Edits the password field of a JNDI data source. It stores the value as encrypted hex and adds a
 * "Test connection" button that calls the ajax component. When editing, it prints a hidden input
 * named "ebx_addon_DEX_" plus the field's web name, holding the current stored value. On submit,
 * validateInput compares the posted value with that hidden value. If they match, the value is
 * taken as already encrypted and kept; otherwise it is encrypted and replaced by its hex form. The
 * generated testConnection script reads the url, user, password and hidden inputs by DOM id and
 * passes them to ebx_addon_DEX_callAjaxComponent. That function encodes them and sends the request
 * through a handler that alerts the response.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor.jndidatasource;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DesEncrypter;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

public final class JNDIDataSourceUIBeanEditor extends UIBeanEditor 
{
	/**
	 * One encrypter per editor instance, used both to encrypt a new password and to turn the bytes
	 * into hex.
	 */
	private final DesEncrypter encrypter = new DesEncrypter("AES");

	@Override
	public void addForDisplay(UIResponseContext context) 
	{
		context.addUIPasswordInputField(Path.SELF, "");
	}
	
	@Override
	public void addForEdit(UIResponseContext context)
	{
		context.addUIPasswordInputField(Path.SELF, "");
		
		// The hidden field must be present so the stored value comes back with the request; both
		// passwordEncrypted and the testConnection script read it.
		this.printHiddenField(context);

		this.addTestConnectionButton(context);
		
		// The ajax-call script below calls ebx_addon_DEX_encodeQueryParam, which none of this
		// class's own scripts define.
		UIHelper.printJSEncodingURLFunction(context);
		
		this.printJSAjaxHandler(context);
		
		this.printJSCallAjaxComponent(context);
        
        this.printJSTestConnection(context);
		
	}

	/**
	 * Print the hidden field
	 * @param context
	 */
	private void printHiddenField(UIResponseContext context)
	{
		Object passwordValue = context.getValue();
		// A null value becomes an empty string, so the hidden input always carries a value
		// attribute.
		String tmpPasswordValue = passwordValue==null?"":passwordValue.toString();
		
		// The name is set for the server-side request parameter and the id for the client-side
		// getElementById; both must stay identical to the name built in printJSTestConnection and
		// passwordEncrypted.
		String name = "ebx_addon_DEX_"+context.getWebName();
		
		context.add("<input type='hidden'").addSafeAttribute("name", name).addSafeAttribute("id", name).addSafeAttribute("value", tmpPasswordValue).add(">");
		
	}
	
	@Override
	public boolean shallValidateInput(UIRequestContext context)
	{
		// Always true, so every submit runs the encryption check in validateInput.
		return true;
	}
	
	@Override
	public void validateInput(UIRequestContext context)
	{
		Object value =context.getValue();
		// Example: a record stores a hex value and the user leaves the field untouched, so the
		// posted value equals the hidden value and is kept as is. If the user types a new password
		// instead, it differs, so it is encrypted and stored as hex. Non-String values are left
		// alone.
		if(String.class.isInstance(value)&&!this.passwordEncrypted(context, (String)value))
		{
			try 
			{
				byte[] encodedValue=this.encrypter.encrypt((String)value);
				context.getValueContext().setNewValue(this.encrypter.bytesToHex(encodedValue));
			} 
			catch (Exception ex) 
			{
				String msg = CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, context.getLocale());
				// If encryption fails, the error is attached to the field and the new value is not
				// replaced.
				context.getValueContext().addError(msg);
			}
		}
		
	}

	/**
	 * Add the Test connection Button
	 * @param context
	 */	
	private void addTestConnectionButton(UIResponseContext context) 
	{

		// The button runs the generated testConnection() function on the client.
		UIButtonSpecJSAction btnTestConnection = new UIButtonSpecJSAction(
				UserMessage.createInfo("Test connection"),
				"testConnection()");
		btnTestConnection.setId("btnTestConnection");

		// Emits a script that sets the height, padding and line height of the element with id
		// btnTestConnection.
		modifyTestConnectionButton(context);
		
		context.add("<div").addSafeAttribute("style", "margin-top: 20px").add(">");

		context.addButtonJavaScript(btnTestConnection);
		
		context.add("</div>");


	}
	
	

	private void printJSAjaxHandler(UIResponseContext context) {
		// On success the handler shows the response content in an alert; its prototype is set to
		// EBX_AJAXResponseHandler, whose sendRequest the ajax call uses.
		context.addJS("ebx_addon_DEX_TestJNDIConnectionAjaxHandler = function () {");
		context.addJS("this.handleAjaxResponseSuccess = function(responseContent){");
		context.addJS("ebx_alert(responseContent);");
		context.addJS("}");
		context.addJS("};");

		context.addJS("ebx_addon_DEX_TestJNDIConnectionAjaxHandler.prototype = new EBX_AJAXResponseHandler();");
	}
	
	private void printJSCallAjaxComponent(UIResponseContext context) {
		context.addJS("function ");
		context.addJS("ebx_addon_DEX_callAjaxComponent");
		// The four arguments map, in this order, to the url, user, password and oldPassword
		// request parameters that JNDIDataSourceAjaxComponent reads.
		context.addJS("(url, user, password,oldPassword){"); 
		
		context.addJS("var ajaxHandler = new ebx_addon_DEX_TestJNDIConnectionAjaxHandler();");

		context.addJS("var encodedURL = ");
		context.addJS("ebx_addon_DEX_encodeQueryParam").addJS("(url);");
		context.addJS("var encodedUser = ");
		context.addJS("ebx_addon_DEX_encodeQueryParam").addJS("(user);");
		context.addJS("var encodedPassword = ");
		context.addJS("ebx_addon_DEX_encodeQueryParam").addJS("(password);");
		context.addJS("var encodedOldPassword = ");
		context.addJS("ebx_addon_DEX_encodeQueryParam").addJS("(oldPassword);");
		context.addJS(
						"var requestParameter = '&url=' + encodedURL +'&user=' + encodedUser+'&password=' + encodedPassword+'&oldPassword=' + encodedOldPassword;");

		// The ajax URL is resolved from the component name
		// TestJNDIDataSourceConnection_AjaxProcedure.
		String ajaxURL = context
				.getURLForAjaxComponent("TestJNDIDataSourceConnection_AjaxProcedure");

		// The parameter string begins with '&', so it is appended to the ajax URL as extra query
		// parameters.
		context.addJS("ajaxHandler.sendRequest(\"" + ajaxURL + "\" + requestParameter);");

		context.addJS("};");
	}
	
	 private void printJSTestConnection(UIResponseContext context)
	    {
	        // The web names of the sibling url, user and password fields serve as DOM ids for
	        // reading the form's current input.
	        String urlWebName = context.getWebNameForPath(Path.PARENT.add(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Url));
	        String userWebName = context.getWebNameForPath(Path.PARENT.add(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._User));
			String passwordWebName = context.getWebNameForPath(Path.PARENT.add(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Password));
			// This id matches the hidden field from printHiddenField only when the editor is
			// attached to the Password field itself, since that method builds the name from the
			// current node's web name.
			String oldPasswordWebName ="ebx_addon_DEX_"+ passwordWebName;
	        StringBuilder script = new StringBuilder();
	        // "function " is emitted on its own, and the script built below supplies the name and
	        // body, so together they form one function declaration.
	        context.addJS("function ");
	        script.append("testConnection()");
	        script.append("{");
	        script.append("var urlValue = '';");
	        script.append("var urlWidget = document.getElementById('"+urlWebName+"');");
	        // A missing widget leaves an empty string, which the ajax component then reports as
	        // invalid information.
	        script.append("if(urlWidget){");
	        script.append("urlValue =urlWidget.value ;");
	        script.append("}");
	        
	        script.append("var userValue = '';");
	        script.append("var userWidget = document.getElementById('"+userWebName+"');");
	        script.append("if(userWidget){");
	        script.append("userValue =userWidget.value ;");
	        script.append("}");
	        
	        script.append("var passwordValue = '';");
	        script.append("var passwordWidget = document.getElementById('"+passwordWebName+"');");
	        script.append("if(passwordWidget){");
	        script.append("passwordValue = passwordWidget.value ;");
	        script.append("}");
	        
	        
	        script.append("var oldPasswordValue = '';");
	        
	        script.append("var oldPasswordWidget = document.getElementById('"+oldPasswordWebName+"');");
	        script.append("if(oldPasswordWidget){");
	        script.append("oldPasswordValue = oldPasswordWidget.value ;");
	       
	        script.append("}");
	        
	        script.append("ebx_addon_DEX_callAjaxComponent(urlValue, userValue, passwordValue,oldPasswordValue);");
	        script.append("}");
	        context.addJS(script.toString());
	        
	    }

	
	/**
	 * Modify the style of the button.
	 * @param	context
	 */
	private void modifyTestConnectionButton(UIResponseContext context) 
	{
		// The function is wrapped in parentheses and followed by "();", so it runs once at the
		// point where it is emitted.
		context.addJS("(");
		StringBuilder script = new StringBuilder();
		context.addJS("function ");

		script.append("modifyButtonStyle()");

		script.append("{");

		script.append("var btnTestConnection = document.getElementById('btnTestConnection');");
		script.append("btnTestConnection.style.height = '26px';");
		script.append("btnTestConnection.style.padding = '0 8px';");
		script.append("btnTestConnection.style.lineHeight = '18px';");
		script.append("}");

		context.addJS(script.toString());

		context.addJS(")");
		context.addJS("();");
	}


	// The value is still encrypted when it equals the stored value kept in the hidden field
	private boolean passwordEncrypted(UIRequestContext context, String value)
	{
		// While a record is being created this always returns false, so any password submitted for
		// a new record gets encrypted.
		if(!context.isCreatingRecord()&&value!=null)
		{ 
			String passwordWebName = context.getWebNameForPath(Path.PARENT.add(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Password));
	        String oldPasswordWebName ="ebx_addon_DEX_"+ passwordWebName;
	        // The value posted from the hidden field, which is the stored password rendered with
	        // the form.
	        String oldPass = context.getOptionalRequestParameterValue(oldPasswordWebName);
			
			return value.equals(oldPass);
		}
		return false;		
	}
}
