package com.valbenia.addon.dint.service.rest;

import com.valbenia.addon.dint.dto.ResponeData;

/**
 * Service supports create and update current template
 */
public interface RestTemplateService {

	/**
	 * The shown implementations report failures as an ERROR response instead of throwing.
	 */
	ResponeData persist(String mappingData);

}
