/*
 * Shared base for the table-mapping filters. It holds four cache readers that subclasses fill
 * before use. isValidEBXTablePath checks that a table path can be found under an application's
 * root dataset. setup registers whichever message the subclass returns from getInvalidMessage for
 * every schema locale.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.List;
import java.util.Locale;

public abstract class TableMappingFilter implements TableRefFilter {

    /**
     * These readers stay null until a subclass assigns them; they are kept on the filter instance
     * so later accept calls reuse them.
     */
    protected DEXTableReader tableIndex;
    protected DEXPathTableReader pathTableIndex;
    protected DEXApplicationByTypeTableReader applicationByTypeTableIndex;
    protected DEXInterfaceTableReader interfaceTableIndex;

    /**
     * The checks run in order: table path present, then application root path bean present; a
     * non-empty data model ends the check with true, and otherwise the table path is resolved
     * inside the root's dataset.
     */
    protected boolean isValidEBXTablePath(DEXPathBean pathOfAppByTypeBean, DEXPathBean pathOfTableBean) {
        if (pathOfTableBean == null || AddonStringUtils.isEmpty(pathOfTableBean.getPath())) {
            // The debug message is only built when debug logging is enabled.
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
            }
            return false;
        }
        if (pathOfAppByTypeBean == null) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Validation_CannotFindApplicationRootPath());
            }
            return false;
        }

        // When the root path bean names a data model, no dataset is opened and the table path is
        // not verified.
        if (!AddonStringUtils.isEmpty(pathOfAppByTypeBean.getDataModel())) {
            return true;
        }

        // Any exception while loading the dataset or resolving the table path is logged at debug
        // level and reported as invalid, not thrown.
        try {
            Adaptation dataset = CommonUtils.getInstance().getDataset(pathOfAppByTypeBean.getDataspace(),
                    pathOfAppByTypeBean.getDataset());
            dataset.getTable(Path.parse(pathOfTableBean.getPath()));
            return true;
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
            return false;
        }

    }

    @Override
    public void setup(TableRefFilterContext aContext) {
        List<Locale> locales = aContext.getSchemaNode().getSchemaLocales();
        for (Locale locale : locales) {
            String msg = getInvalidMessage().formatMessage(locale);
            if (AddonStringUtils.isEmpty(msg)) {
                continue;
            }
            aContext.addFilterErrorMessage(msg, locale);
        }
    }

    /**
     * Each subclass supplies the message that setup registers for every schema locale.
     */
    protected abstract UserMessage getInvalidMessage();

    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException {
        return "";
    }
}
