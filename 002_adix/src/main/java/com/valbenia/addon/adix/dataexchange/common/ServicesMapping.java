/*
 * Collects service definitions under their service group. Groups keep the order in which they were
 * first added, and services keep the order in which they were added to each group.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.ui.service.definition.ServiceDefinition;
import com.valbenia.ui.service.definition.ServiceGroupDefinition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServicesMapping {

	private final Map<ServiceGroupDefinition, List<ServiceDefinition>> services;

	public ServicesMapping() {
		this.services = new LinkedHashMap<>();
	}

	/**
	 * Creates a group's list when its first service is added; a definition added twice appears
	 * twice.
	 */
	public void addService(ServiceGroupDefinition serviceGroupDefinition, ServiceDefinition serviceDefinition) {
		List<ServiceDefinition> servicesInGroup = this.services.get(serviceGroupDefinition);

		if (servicesInGroup == null) {
			servicesInGroup = new ArrayList<>();
			this.services.put(serviceGroupDefinition, servicesInGroup);
		}
		servicesInGroup.add(serviceDefinition);
	}

	/**
	 * Returns the map's live entry view, so callers see later additions, and changes made through
	 * the view reach this mapping.
	 */
	public Set<Map.Entry<ServiceGroupDefinition, List<ServiceDefinition>>> getServices() {
		return this.services.entrySet();
	}

	public boolean isEmpty() {
		return this.services.isEmpty();
	}

}
