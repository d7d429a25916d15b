/*
 * Tests a database connection from the url, user and password request parameters and writes a
 * success or failure message into the Ajax response. For an existing record the password may first
 * be decrypted from hex; the connection is opened through DriverManager, closed straight away, and
 * any exception becomes a locale-adjusted failure message.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor.jndidatasource;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DesEncrypter;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.sql.Connection;
import java.sql.DriverManager;

public final class JNDIDataSourceAjaxComponent extends UIAjaxComponent
{
	
	
	@Override
	 public void doAjaxResponse(UIAjaxContext context)
     {
		// The same instance turns the hex string into bytes and then decrypts those bytes.
		DesEncrypter encrypter = new DesEncrypter("AES");
		String url = context.getOptionalRequestParameterValue("url");
		String user = context.getOptionalRequestParameterValue("user");
		
		String encryptedPass = context.getOptionalRequestParameterValue("password");
		String decryptedPass = "";

		try 
		{
			
			// A password equal to the stored value is still encrypted: it is decrypted only for the
			// stored URL and user, never sent to another target; any other is used as typed by the user
			boolean isCreation = context.getCurrentRecord() == null;
			if(!isCreation)
			{
				String passFromDB = context.getCurrentRecord().getString(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Password);
				
				// All three values must be non-null and equal their stored fields, so a null url
				// or user skips decryption and is then rejected by the empty checks below.
				if(passFromDB!=null&&passFromDB.equals(encryptedPass)
					&&url!=null&&url.equals(context.getCurrentRecord().getString(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Url))
					&&user!=null&&user.equals(context.getCurrentRecord().getString(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._User)))
				{
					decryptedPass = encrypter.decrypt(encrypter.hexToBytes(encryptedPass));
				}
				else
				{
					decryptedPass = encryptedPass;
				}
			}
			else
			{
				// Nothing is stored yet: a password sent is never decrypted
				decryptedPass = encryptedPass;
			}
			
			
			// Open a test connection with the given URL and credentials
			Connection con =null;
			try 
			{
				// These checks return before any connection is attempted; the finally block still
				// runs but finds con null.
				if(AddonStringUtils.isEmpty(url)){
					context.addSafeInnerHTML(DataExchangeInfoMessages.get_Validation_Message_TestConnectionFailed());
					context.add("<br>");
					context.addSafeInnerHTML(DataExchangeInfoMessages.get_Validation_Message_InvalidInformation("URL"));
					return;
				}
				if(AddonStringUtils.isEmpty(user)){
					context.addSafeInnerHTML(DataExchangeInfoMessages.get_Validation_Message_TestConnectionFailed());
					context.add("<br>");
					context.addSafeInnerHTML(DataExchangeInfoMessages.get_Validation_Message_InvalidInformation("user"));
					return;
				}
				// Success is reported only if this returns without throwing; an unreachable host
				// or bad credentials raise an SQLException that the outer catch handles.
				con = DriverManager.getConnection(url,user, decryptedPass );
				
			} 
			finally 
			{
				if(con!=null){
					con.close();
				}
			}
			
			context.addSafeInnerHTML(DataExchangeInfoMessages.get_Validation_Message_TestConnectionSucceed());
		} 
		catch (Exception ex) 
		{
			// Failures from decryption, from connecting and from close all end here, so a close
			// that throws after a good connect still reports failure.
			String msg = CommonUtils.getInstance().optimizeErrorMessageForLocale(ex, context.getLocale());
			context.addSafeInnerHTML(DataExchangeInfoMessages.get_Validation_Message_TestConnectionFailed());
			context.add("<br>");
			context.addSafeInnerHTML(msg);
		} 
	 }
}
