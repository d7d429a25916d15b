/*
 * Holds the label, description and documentation link of an add-on configuration data model, and
 * queues schema extension callbacks to apply later. The access-rule helpers and register append
 * callbacks to a single list. setAccessRules then runs those callbacks against the extensions
 * context in the order they were added.
 */
package com.valbenia.addon.common.schema;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.service.AccessRule;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Contains data model definition information for an add-on config dataspace. Used by
 * {@link AddonConfigSchemaExtensions}.
 */
public final class AddonConfigDataModelInfo
{
	private final UserMessage label;
	private final UserMessage description;
	private final LinkToDocumentation documentationLink;

	/**
	 * The list keeps insertion order, so when two rules target the same node, the later one is
	 * applied after the earlier one.
	 */
	private final List<Consumer<SchemaExtensionsContext>> registrations =
		new LinkedList<>();

	public AddonConfigDataModelInfo(final UserMessage label,
		final UserMessage description, final LinkToDocumentation documentationLink)
	{
		this.label = label;
		this.description = description;
		this.documentationLink = documentationLink;
	}

	public UserMessage getLabel()
	{
		return this.label;
	}

	public UserMessage getDescription()
	{
		return this.description;
	}

	public LinkToDocumentation getDocumentationLink()
	{
		return this.documentationLink;
	}

	/**
	 * Hide these nodes in UI
	 */
	public void addHiddenRuleOnNodes(final Path... paths)
	{
		this.addAccessRuleOnNodes(AccessRule.ALWAYS_HIDDEN, paths);
	}

	/**
	 * Node set to read only in UI
	 */
	public void addReadOnlyRuleOnNodes(final Path... paths)
	{
		this.addAccessRuleOnNodes(AccessRule.ALWAYS_READ_ONLY, paths);
	}

	public void addAccessRuleOnNodes(final AccessRule accessRule,
		final Path... paths)
	{
		for (final Path path : paths)
		{
			// Each path becomes its own callback, which sets the rule on that node and all of its
			// descendants.
			this.registrations.add(context -> context.setAccessRuleOnNodeAndAllDescendants(
				path, true, accessRule));
		}
	}

	/**
	 * These registrations are called by defineExtensions(), see context
	 */
	public void register(final Consumer<SchemaExtensionsContext> registration)
	{
		this.registrations.add(registration);
	}

	/**
	 * Runs every queued callback once per call. Nothing is removed from the list, so a second call
	 * applies all the callbacks again.
	 */
	void setAccessRules(final SchemaExtensionsContext context)
	{
		this.registrations.forEach(reg -> reg.accept(context));
	}
}
