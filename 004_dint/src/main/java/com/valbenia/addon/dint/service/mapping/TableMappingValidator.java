/*
 * Filters table mapping DTOs, keeping only those whose isValid returns true.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.dto.TableMappingDTO;

import java.util.ArrayList;
import java.util.List;

public final class TableMappingValidator {

	private TableMappingValidator() {
	}

	/**
	 * Returns a new list in input order without changing the input; an empty input gives an empty
	 * list.
	 */
	public static List<TableMappingDTO> filterCorrectMapping(List<TableMappingDTO> mappingDTOs) {
		List<TableMappingDTO> correctMappings = new ArrayList<>();

		for (TableMappingDTO mappingDTO : mappingDTOs) {
			if (mappingDTO.isValid()) {
				correctMappings.add(mappingDTO);
			}
		}

		return correctMappings;
	}

}
