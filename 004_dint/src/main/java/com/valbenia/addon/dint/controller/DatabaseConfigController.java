/*
 * Tests a database connection described by a JSON request and reports the outcome to the UI as a
 * ResultDTO. testConnection turns the request into a DatabaseIdentification, choosing the direct
 * or external-system branch from the authentication mode, and hands it to
 * SQLDatabaseUtil.testConnection. Validation and decryption failures surface as
 * DataIntegrationException, which testConnection catches along with SQLException and
 * NamingException to build an error result. All messages are formatted in the US locale and passed
 * through the HTML format inherited from SafeHtmlMessageFormatter.
 */
package com.valbenia.addon.dint.controller;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.common.util.DesEncrypter;
import com.valbenia.addon.dint.dataaccess.sql.DatabaseIdentification;
import com.valbenia.addon.dint.dataaccess.sql.SQLDatabaseUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;

import java.security.GeneralSecurityException;
import java.sql.SQLException;
import java.util.Locale;

import javax.naming.NamingException;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path(DatabaseConfigController.BASE_PATH)
public class DatabaseConfigController implements SafeHtmlMessageFormatter {

    public static final String BASE_PATH = "/databaseConfig";
    private static final String TEST_CONNECTION_PATH = "/testConnection";

    // Builds the path by concatenation, giving ebx-addon-dint/rest/databaseConfig/testConnection;
    // it must stay in step with BASE_PATH and TEST_CONNECTION_PATH.
    public static String getTestConnectionPath() {
        StringBuilder builder = new StringBuilder();
        builder.append("ebx-addon-dint/rest").append(BASE_PATH).append(TEST_CONNECTION_PATH);
        return builder.toString();
    }

    @POST
    @Path(TEST_CONNECTION_PATH)
    public ResultDTO testConnection(ConnectionInfoDTO connectionInfo) {

        String error = null;
        try {
            SQLDatabaseUtil.testConnection(getDatabaseIdentification(connectionInfo));
            return new ResultDTO(ResultState.INFO, getSuccessMessage(), null);

        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            // For this exception the detail is its user message, formatted in the US locale,
            // rather than its exception message.
            error = ex.getUserMessage().formatMessage(Locale.US);
        } catch (SQLException | NamingException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            // SQL and JNDI failures carry no user message, so their exception message becomes the
            // detail, and that message may be null.
            error = ex.getMessage();
        }
        return new ResultDTO(ResultState.ERROR, getFailMessage(), getErrorDetail(error));
    }

    /**
     * Get DatabaseIdentification based on connection info from UI
     *
     * @param connectionInfo
     *            db connection info
     * @return path to database, user name, password
     * @throws DataIntegrationException
     */
    private DatabaseIdentification getDatabaseIdentification(ConnectionInfoDTO connectionInfo)
        throws DataIntegrationException {
        String url = connectionInfo.getUrl();
        String user = connectionInfo.getUser();
        String password = connectionInfo.getPassword();
        String oldPassword = connectionInfo.getOldPassword();
        String accessKey = connectionInfo.getAccessKey();
        // The raw authentication string from the request picks the branch; only DIRECT and
        // EXTERNAL_SYSTEM produce an identification.
        DintConstants.DatabaseAuthenticationMode authenMode =
            DintConstants.DatabaseAuthenticationMode.parse(connectionInfo.getAuthentication());

        DatabaseIdentification identification = null;
        switch (authenMode) {
            case DIRECT:
                try {
                    identification = getDirectModeIdentification(url, user, password, oldPassword);
                } catch (GeneralSecurityException ex) {
                    DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
                    // Wraps decryption failures so callers only handle DataIntegrationException;
                    // the security exception's message becomes the user message.
                    throw new DataIntegrationException(UserMessage.createError(ex.getMessage()),
                        ex);
                }
                break;
            case EXTERNAL_SYSTEM:
                identification = getExtSystemIdentification(url, user, accessKey);
                break;
            default:
                // Any other mode ends the request with IllegalArgumentException, which
                // testConnection does not catch.
                throw new IllegalArgumentException("Authentication mode isn't supported: " + authenMode);
        }
        return identification;
    }

    /**
     * Test database connection successfully.
     *
     */
    private String getSuccessMessage() {
        String message = DintInfoMessages.get_Dint_Jndidatasource_Testconnectionsuccessfully()
            .formatMessage(Locale.US);
        return format(message);
    }

    /**
     * Test database connection failed.
     *
     */
    private String getErrorDetail(String error) {
        String message = DintInfoMessages.get_Dint_Jndidatasource_Fail_Reason(error)
            .formatMessage(Locale.US);
        return format(message);
    }

    /**
     * Test database connection failed.
     *
     */
    private String getFailMessage() {
        String message = DintInfoMessages.get_Dint_Jndidatasource_Testconnectionfailed()
            .formatMessage(Locale.US);
        return format(message);
    }

    /**
     * Get database identification for External System mode.
     *
     * @param url
     * @param accessKey
     * @return database identification for External System mode
     * @throws DataIntegrationException
     */
    private DatabaseIdentification getExtSystemIdentification(String url, String user, String accessKey)
        throws DataIntegrationException {
        // The URL is checked before the access key, so when both are empty only the URL message is
        // reported.
        if (AddonStringUtils.isEmpty(url)) {
            throw new DataIntegrationException(
                DintInfoMessages.get_Dint_Jndidatasource_Urlcannotbenull());
        }
        if (AddonStringUtils.isEmpty(accessKey)) {
            throw new DataIntegrationException(
                DintInfoMessages.get_Dint_Jndidatasource_AccessKeyCannotBeNull());
        }
        // In this mode the access key takes the second constructor position and the password is
        // null.
        return new DatabaseIdentification(url, accessKey, null);
    }

    /**
     * Get database identification for Direct mode.
     *
     * @param url
     * @param user
     * @param password
     * @param oldPassword
     * @return database identification for Direct mode
     * @throws GeneralSecurityException
     * @throws DataIntegrationException
     */
    private DatabaseIdentification getDirectModeIdentification(String url, String user, String password, String oldPassword)
        throws GeneralSecurityException, DataIntegrationException {
        // Same URL-first order as the external-system branch, then the user; the password itself
        // is never required.
        if (AddonStringUtils.isEmpty(url)) {
            throw new DataIntegrationException(
                DintInfoMessages.get_Dint_Jndidatasource_Urlcannotbenull());
        }
        if (AddonStringUtils.isEmpty(user)) {
            throw new DataIntegrationException(
                DintInfoMessages.get_Dint_Jndidatasource_Usercannotbenull());
        }
        // When both fields carry the same text T, T is treated as a hex-encoded encrypted value
        // and decrypted. When password is P and oldPassword is a different T, P is used unchanged;
        // a null password skips this branch and stays null.
        if (password != null && password.equals(oldPassword)) {
            password = getDecryptedPassword(oldPassword);
        }
        return new DatabaseIdentification(url, user, password);
    }

    /**
     * Decrypt password.
     *
     * @param password
     * @return the decrypted password
     * @throws GeneralSecurityException
     */
    private String getDecryptedPassword(String password)
        throws GeneralSecurityException {
        // Hex-decodes the value and decrypts it with a DesEncrypter created for AES; any
        // GeneralSecurityException propagates to getDatabaseIdentification.
        DesEncrypter encrypter = new DesEncrypter("AES");
        password = encrypter.decrypt(encrypter.hexToBytes(password));
        return password;
    }

}
