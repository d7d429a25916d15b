/*
 * Abstract base for import wizard pages. The constructor reads the service context and the
 * ImportType stored in the session under "function". callPage then builds an import controller,
 * copies the mapping, form handling and preference from its Adix session, and calls the subclass's
 * checkRequest and then printBody. Any exception is logged and turned into a JavaScript redirect,
 * with an error message stored in the Adix session when a controller exists. Subclasses share
 * helpers to find the previous page, to start or clear the import session, and to process the
 * form's save-preference option.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DataAccessSpecFactory;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ServicesDispatcher;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.controller.ImportController;
import com.valbenia.addon.adix.imports.controller.ImportControllerFactory;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public abstract class BaseUI {

    protected final HttpServletRequest request;
    protected final ServiceContext sContext;
    /**
     * Read from the session at construction; initSessionAttr writes the session attribute but does
     * not change this field.
     */
    protected ImportType importType;

    /**
     * These three are null until callPage or initSessionAttr copies them from the controller's
     * Adix session.
     */
    protected MappingSheetTables mapping;
    protected FormHandling formHandling;
    protected Preference preference;

    /**
     * Created in callPage; the helpers below that use it must run after callPage has set it.
     */
    protected ImportController importController;

    protected final List<Object[]> blockPanes;

    public BaseUI(HttpServletRequest request) throws AdixException {
    	this.request = request;
        // The service context must be set before getSession is used on the next line.
        sContext = ServiceContext.getServiceContext(this.request);
        this.importType = (ImportType) this.getSession().getAttribute("function");
        blockPanes = new ArrayList<>();
    }

    protected final Locale getLocale() {
    	return this.sContext.getLocale();
    }

    private final Session getSession() {
    	return this.sContext.getSession();
    }

    public void callPage(AbstractProgressInformation progressInformation) throws AdixException {
        try {
            // The spec is built with the first flag set to true and the second taken from whether
            // the import is Excel for multiple tables.
            ImportDataAccessSpec importDataAccessSpec = (ImportDataAccessSpec) DataAccessSpecFactory.initalizeSpec(
                    true, this.importType.isExcelForMultipleTables(), this.sContext);

            this.importController = ImportControllerFactory.createImportController(importDataAccessSpec,
                    this.importType);
            // The fields are filled before checkRequest runs, because commonCheckRequest rejects a
            // null mapping as an invalid session.
            this.mapping = this.importController.getAdixSession().getImportMapping();
            this.formHandling = this.importController.getAdixSession().getFormHandling();
            this.preference = this.importController.getAdixSession().getImportPreference();

            this.checkRequest();
            this.printBody(progressInformation);
        } catch (AdixException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            // Errors are matched by internal id, and the message built with a null argument is
            // used only to get that id. On an existing preference name, the redirect goes to the
            // page named by the prevAction parameter, for example prevAction "X" redirects to
            // PageType.parse("X"); any other AdixException goes back to the import type's page.
            if (ex.getUserMessage().getInternalId().equals(AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId())) {
                redirect(this.sContext, this.commonCheckRequest());
            } else {
                redirect(this.sContext, PageType.parse(this.importType.getValue()));
            }
            // The controller is null when spec or controller creation failed, and then no message
            // is saved.
            if (this.importController != null) {
                this.importController.getAdixSession().setErrorMessage(ex.getUserMessage());
            }
        } catch (Exception ex) {
            AdixLogger.getLoggingCategory().error(ex.getMessage(), ex);
            redirect(this.sContext, PageType.parse(this.importType.getValue()));
            if (this.importController != null) {
                this.importController.getAdixSession().setErrorMessage(
                        AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(null));
            }
        }
    }

    /**
     * Writes a script of the form window.location.href='<action
     * URL>&prevAction=<p>&backLink=true'; where p is IMPORT_CONFIGURATION when the target is a
     * mapping column or mapping table page, and empty otherwise.
     */
    private void redirect(ServiceContext sContext, PageType currentPage) {
        UIServiceComponentWriter writer = sContext.getUIComponentWriter();
        writer.addJS("window.location.href='");
        writer.addJS(sContext.getURLForIncludingResource(ServicesDispatcher.getURLForAction(currentPage.toString())));

        String prevAction = "";
        if (UIHelper.isMappingColumnUI(currentPage) || UIHelper.isMappingTableUI(currentPage)) {
            prevAction = PageType.IMPORT_CONFIGURATION.toString();
        }

        writer.addJS("&");
        writer.addJS("prevAction");
        writer.addJS("=");
        writer.addJS(prevAction);

        writer.addJS("&");
        writer.addJS("backLink");
        writer.addJS("=");
        writer.addJS("true");

        writer.addJS("';");
    }

    protected abstract void checkRequest() throws AdixException;

    public abstract void printBody(AbstractProgressInformation progressInformation) throws AdixException;

    protected abstract void printSpecBody(UIServiceComponentWriter writer, AbstractProgressInformation progressInformation) throws AdixException;

    /**
     * Returns the page for the prevAction parameter, or the import type's page when that parameter
     * is empty; for example, with no prevAction on a CSV import, the import type's own value is
     * parsed.
     */
    protected final PageType commonCheckRequest() throws AdixException {
        if (this.mapping == null) {
            throw new AdixException(AdixErrorMessages.get_InvalidSession());
        }

        String prev = this.request.getParameter("prevAction");
        if (AddonStringUtils.isEmpty(prev)) {
            prev = importType.getValue();
        }
        return PageType.parse(prev);
    }

    /**
     * Needs importController set by callPage. It records the type in the session, initializes the
     * Adix session for a new import, and then re-reads the form handling, mapping and preference
     * so the fields match that session.
     */
    protected final void initSessionAttr(ImportType importType) throws AdixException {
        // Only CSV and Excel imports are accepted
        if (!(importType.isCSV() || importType.isExcelForMultipleTables() || importType.isExcelForSingleTable())) {
            throw new AdixException(AdixErrorMessages.get_InvalidAction());
        }
        this.getSession().setAttribute("function", importType);

        this.importController.getAdixSession().initSessionForImport();

        this.formHandling = this.importController.getAdixSession().getFormHandling();
        this.mapping = this.importController.getAdixSession().getImportMapping();
        this.preference = this.importController.getAdixSession().getImportPreference();
    }

    /**
     * Remove attributes from session
     */
    protected final void releaseAllSession() {
        // Clearing "function" means the next page's constructor reads a null ImportType from the
        // session.
        this.importController.getAdixSession().releaseAllSessions(this.getSession());
        this.getSession().setAttribute("function", null);
    }

    /**
     * For "create", a non-empty preferenceName is required, and the name is then checked against
     * existing preferences. When an existing preference file is in use, a new Preference with id 0
     * is stored in the session; otherwise the current preference is renamed in place with id 0.
     * For "update", only the action is recorded, and any other value changes nothing.
     */
    protected final void checkPrefOption(PageType action) throws AdixException {
        String prefOption = request.getParameter("savePreferenceOption");
        if ("create".equals(prefOption)) {
            String prefName = request.getParameter("preferenceName");
            if (AddonStringUtils.isEmpty(prefName)) {
                throw new AdixException(AdixErrorMessages.get_InvalidRequest());
            }
            this.importController.checkPreferenceNameExisted(prefName);
            if (this.importController.isUsingExistPrefFile()) {
                this.importController.getAdixSession().saveRecreatePrefIntoSession(new Preference(0, prefName));
            } else {
                preference.setId(0);
                preference.setName(prefName);
            }
            this.importController.getAdixSession().saveActionPreference("create");
        } else if ("update".equals(prefOption)) {
            this.importController.getAdixSession().saveActionPreference("update");
        }
    }

}
