/*
 * Declares access to graph configuration records: fetching or creating one for a data model, and
 * looking up the template record for a schema location.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Session;

public interface GraphModelConfigHandler {

    Adaptation getOrCreateGraphConfigurationRecord(Repository repo, Adaptation datamodel, Session session);

    Adaptation getGraphTemplateRecord(SchemaLocation location);
}
