/*
 * Stores user templates in the configuration dataset by running procedures in that dataset's home
 * dataspace for the given session. Each public method wraps its work in a Procedure that turns on
 * all privileges, builds a PersistedEntityFactory bound to that procedure's context, and returns
 * the ProcedureResult from ProgrammaticService.execute. A save writes the template first. It then
 * writes the table path of its related table and of each referenced and referencing table, and
 * last every asset, transform and link of each visual mapping. An update loads the stored template
 * by UUID and deletes it, then runs the same save steps inside the same procedure.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.writer;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.persistence.PersistedContext;
import com.valbenia.addon.common.persistence.PersistedEntityFactory;
import com.valbenia.addon.dint.adminconfig.template.TemplateExportedRelatedTable;
import com.valbenia.addon.dint.adminconfig.template.TemplateRelatedTable;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Link;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Transform;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.Objects;

/**
 * Data access writer for user template
 */
public final class UserTemplateWriter {

    private final Adaptation       configDataSet;
    private final Session          session;

    public UserTemplateWriter (Session session) {
        // The configuration dataset is resolved once, when the writer is built, and its home is
        // the dataspace every procedure below runs in.
        this.configDataSet = EBXContainerReader.getConfigurationDataset();
        this.session = session;
    }

    /**
     * Replaces the stored template rather than merging into it: the old version is found through
     * the new template's UUID and deleted, and then the new one is saved, all within the one
     * procedure passed to execute.
     */
    public ProcedureResult update(UserTemplate userTemplate){
        Procedure op = procedureContext -> {
            // Each procedure sets all privileges before touching the factory, so the writes do not
            // depend on the session user's own access rights.
            procedureContext.setAllPrivileges(true);
            PersistedEntityFactory persistedEntityFactory = getPersistedEntityFactory (procedureContext);
            // The entity that gets deleted is the one loaded from storage, not the argument, so
            // anything the stored version held that the new one lacks is removed.
            UserTemplate oldUserTemplate = UserTemplateLoader.load(userTemplate.getUuid());
            persistedEntityFactory.delete(oldUserTemplate);
            processSave(userTemplate, persistedEntityFactory);
        };

        // Any exception thrown inside the procedure, including those from processSave, ends up in
        // this returned result rather than reaching the caller directly.
        return ProgrammaticService.createForSession(session, this.configDataSet.getHome()).execute (op);
    }

    public ProcedureResult save(UserTemplate userTemplate) {
        Procedure op = procedureContext -> {
            procedureContext.setAllPrivileges(true);
            PersistedEntityFactory persistedEntityFactory = getPersistedEntityFactory (procedureContext);
            processSave(userTemplate, persistedEntityFactory);
        };

        return ProgrammaticService.createForSession(session, this.configDataSet.getHome()).execute (op);
    }

    public ProcedureResult delete(UserTemplate template) {
        Procedure op = procedureContext -> {
            procedureContext.setAllPrivileges(true);
            PersistedEntityFactory persistedEntityFactory = getPersistedEntityFactory (procedureContext);
            // Deletes only what the factory deletes for the template itself; the related table
            // paths and visual mapping elements are not visited here.
            persistedEntityFactory.delete (template);
        };

        return ProgrammaticService.createForSession(session, this.configDataSet.getHome()).execute (op);
    }

    /**
     * Saves in a fixed order, template first, so later entities are written after the template
     * they belong to; the declared Exception propagates out of the procedure.
     */
    private void processSave(final UserTemplate userTemplate, final PersistedEntityFactory persistedEntityFactory) throws Exception {
        persistedEntityFactory.save(userTemplate);
        TemplateRelatedTable relatedTable = userTemplate.getRelatedTable();
        // Process related tables
        if (Objects.nonNull(relatedTable)) {
            persistedEntityFactory.save(relatedTable.getTablePath());
            // The referenced and referencing lists may each be null and are then skipped; a null
            // related table skips both lists.
            if (Objects.nonNull(relatedTable.getReferencedTables())) {
                for (TemplateExportedRelatedTable exportedRelatedTable : relatedTable.getReferencedTables()) {
                    persistedEntityFactory.save(exportedRelatedTable.getTablePath());
                }
            }
            if (Objects.nonNull(relatedTable.getReferencingTables())) {
                for (TemplateExportedRelatedTable exportedRelatedTable : relatedTable.getReferencingTables()) {
                    persistedEntityFactory.save(exportedRelatedTable.getTablePath());
                }
            }
        }
        // Unlike the related table lists, the visual mapping list and each mapping's assets,
        // transforms and links are iterated with no null check, so they must be non-null, even if
        // empty.
        for (VisualMapping visualMapping : userTemplate.getVisualMappings()) {
            for (Asset e : visualMapping.getAssets())
                persistedEntityFactory.save(e);

            for (Transform e : visualMapping.getTransforms())
                persistedEntityFactory.save(e);

            for (Link e : visualMapping.getLinks())
                persistedEntityFactory.save(e);
        }
    }

    /**
     * A new context and factory are built on each call because each one wraps the ProcedureContext
     * of the current execution together with the configuration dataset.
     */
    private PersistedEntityFactory getPersistedEntityFactory (ProcedureContext procedureContext) {
        PersistedContext context =
                new PersistedContext(this.configDataSet, procedureContext);
        return new PersistedEntityFactory(context);
    }
}
