/*
 * Removes what a user template owns when its record is deleted. Before the delete, the template is
 * loaded by its UUID and kept in the userTemplate field. After the delete, that stored object
 * drives the cleanup, because the record's values are no longer available. Each visual mapping is
 * removed after its assets (file and entity), transforms and links, and then the template's
 * service path is deleted.
 */
package com.valbenia.addon.dint.schema.config.trigger;

import com.valbenia.addon.common.persistence.PersistedContext;
import com.valbenia.addon.common.persistence.PersistedEntityFactory;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Link;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Transform;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

/**
 * When the record of user template is deleted, the trigger delete
 * the records of all associations of this
 */
public final class DeleteUserTemplateTableTrigger extends TableTrigger {
	
	/**
	 * Carries state from handleBeforeDelete to handleAfterDelete, so the two calls must run in
	 * that order on the same instance.
	 */
	private UserTemplate userTemplate;

	@Override
	public void setup(TriggerSetupContext context) {
	}

	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException {
		
		super.handleBeforeDelete(aContext);

		// getting user template's UUID
		String templateID = (String) aContext.getOccurrenceContext().getValue(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Uuid);
		
		// loading resources
		this.userTemplate = UserTemplateLoader.load(templateID);
	}

	@Override
	public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException {
		
		DintLogger.getLoggingCategory().info("Deleting association records of user template");

		super.handleAfterDelete(aContext);

		// Built from the table's container adaptation and the current procedure context, so the
		// deletions go through the procedure that deleted the record.
		PersistedContext persistedContext = new PersistedContext(
				aContext.getTable().getContainerAdaptation(), aContext.getProcedureContext()
		);

		PersistedEntityFactory persistedEntityFactory = new PersistedEntityFactory(persistedContext);

		try {

			// Children are deleted before their visual mapping, and every mapping is deleted
			// before the service path.
			for (VisualMapping vm : this.userTemplate.getVisualMappings()) {
				// deleting assets
				for (Asset asset : vm.getAssets()) {
					// deleting asset (file)
					persistedEntityFactory.delete(asset.getPath());
					persistedEntityFactory.delete(asset); // deleting virtual entity
				}
				// deleting transforms
				for (Transform transform : vm.getTransforms()) {
					persistedEntityFactory.delete(transform); // deleting virtual entity
				}
				// deleting links
				for (Link link : vm.getLinks()) {
					persistedEntityFactory.delete(link); // deleting virtual entity
				}
				// deleting visual mapping
				persistedEntityFactory.delete(vm);
			}

			// deleting user template's service
			persistedEntityFactory.delete(this.userTemplate.getServicePath());

		} catch (Exception ex) {
			// Any failure, checked or unchecked, is wrapped into an OperationException; deletions
			// already performed before the failure are not reverted by this method.
			throw OperationException.createError(ex);
		}
	}
}
