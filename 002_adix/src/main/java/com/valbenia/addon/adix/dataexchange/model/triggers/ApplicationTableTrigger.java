/*
 * Maintains rows of the application table through their lifecycle. A new transient record receives
 * a uuid and a code from a UUIDGenerator bound to the repository. A delete is refused while any
 * application-by-type entry in the cache still references the uuid. After a create, the row is
 * reloaded by uuid, given a name derived from its universal name if it has none, stamped with a
 * last-modified date, and written back with all privileges.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;

/**
 * Trigger on 'Application' table
 */
public final class ApplicationTableTrigger extends TableTrigger {
	@Override
	public void setup(TriggerSetupContext aContext) {

	}

	@Override
	public void handleNewContext(NewTransientOccurrenceContext aContext) {
		// The identifiers are placed on the transient occurrence before it is created, so each new
		// record starts with its own generated values.
		ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();

		UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
		// The after-create step parses this uuid as the row's primary key to reload it.
		vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_Application_Application._Uuid);
		vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_Application_Application._Code);
	}

	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException {
		ValueContext vContext = aContext.getOccurrenceContext();
		String pkApplication = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_Application._Uuid);
		// Any application-by-type entry that references this uuid blocks the delete.
		if (DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().isApplicationExisted(pkApplication)) {
			throw OperationException.createError(DataExchangeErrorMessages.get_CannotRemoveApplication());
		}
	}

	@Override
	public void handleAfterCreate(AfterCreateOccurrenceContext aContext) throws OperationException {
		ValueContext vContext = aContext.getOccurrenceContext();
		ProcedureContext pContext = aContext.getProcedureContext();
		pContext.setAllPrivileges(true);

		String universalName = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_Application._UniversalName);
		String logicalName = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_Application._Name);
		// The derived name is always computed but is used only when the stored name is empty.
		String tmpLogicalName = CommonUtils.getInstance().createLogicalName(universalName);
		String uuid = (String) vContext.getValue(DataExchangePaths._DataExchange_Application_Application._Uuid);

		try {
			DEXApplication application = DAOBeanFactory.getInstance().loadDAOBean(vContext.getAdaptationInstance(),
					PrimaryKey.parseString(uuid), DEXApplication.class);
			if (AddonStringUtils.isEmpty(logicalName)) {
				application.setName(tmpLogicalName);
			}
			// The last-modified date is set on every create, whether or not a name was filled in.
			application.setLastModified(new Date());
			application.update(pContext);
		} catch (DataExchangeException ex) {
			// A DataExchangeException is logged only at debug level and not rethrown, so the row
			// stays as created, without the default name or the date.
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
			}
		}
	}
}
