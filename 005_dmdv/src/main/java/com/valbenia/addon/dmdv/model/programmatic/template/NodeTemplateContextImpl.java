/*
 * Gives node template code the current node and the session. It is built the same way as the node
 * label context: each call to getNodeContext wraps the stored record, graph configuration, locale
 * and session in a new NodeContextImpl. getSession returns the same session that this node context
 * receives, without creating anything.
 */
package com.valbenia.addon.dmdv.model.programmatic.template;

import com.valbenia.addon.dmdv.data.NodeContext;
import com.valbenia.addon.dmdv.model.base.RecordImpl;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.NodeContextImpl;
import com.valbenia.addon.dmdv.template.NodeTemplateContext;
import com.valbenia.service.Session;

import java.util.Locale;

public final class NodeTemplateContextImpl implements NodeTemplateContext{

	private final RecordImpl currentRecord;

	private final GraphDataConfiguration graphDataConfiguration;

	private final Locale locale;

	private final Session session;

	public NodeTemplateContextImpl(final RecordImpl argCurrentRecord,
			final GraphDataConfiguration argGraphDataConfiguration,
			final Locale argLocale, final Session argSession) {
		super();
		currentRecord = argCurrentRecord;
		graphDataConfiguration = argGraphDataConfiguration;
		locale = argLocale;
		session = argSession;
	}

	@Override
	public NodeContext getNodeContext() {
		return new NodeContextImpl(currentRecord, graphDataConfiguration, locale, session);
	}

	@Override
	public Session getSession() {
		return session;
	}

}
