package com.valbenia.addon.dint.userservice.dataset_common.handler;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationCategoryDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationDTOFactory;
import com.valbenia.service.Session;

import java.util.List;

/**
 * Responsible for generating {@link DatasetMappingDTO}
 * 
 * @param <T> option type
 */
public abstract class DatasetMappingDTOHandler<T> {

	/**
	 * Passed to the transformation factory, so the available transformation functions depend on
	 * this session.
	 */
	private final Session session;

	protected DatasetMappingDTOHandler(final Session session) {
		this.session = session;
	}

	public abstract boolean isContainHeader(final T eventOption);

	public abstract boolean isCaseSensitive(final T eventOption);

	/**
	 * Initialize table mapping dto list.
	 */
	protected abstract List<TableMappingDTO> createTableMappings(final T eventOption) throws DataIntegrationException;

	/**
	 * Create all source and target mapping table and transformation functions
	 * 
	 * @param eventOption the event used to initialize object
	 */
	public final DatasetMappingDTO createMappingDTO(final T eventOption) throws DataIntegrationException {
		final DatasetMappingDTO datasetMapping = new DatasetMappingDTO();
		datasetMapping.setContainHeader(isContainHeader(eventOption));
		datasetMapping.setCaseSensitive(isCaseSensitive(eventOption));

		final List<TableMappingDTO> tableMappings = createTableMappings(eventOption);
		// Each table mapping is added as is. Its source and target tables are also collected into
		// the dataset-level lists.
		datasetMapping.getTableMappings().addAll(tableMappings);
		for (final TableMappingDTO tableMapping : tableMappings) {
			datasetMapping.addAllSourceTables(tableMapping.getSourceTables());
			datasetMapping.addAllTargetTables(tableMapping.getTargetTables());
		}

		// This hook runs after the tables from each mapping have been collected, so it can add
		// more tables to the same DTO. Duplicates are not filtered here.
		addAllSourceAndTargetTables(eventOption, datasetMapping);
		// Transformations are chosen from this handler's service type together with the data
		// format of the event option.
		final List<TransformationCategoryDTO> transformationCategories = createTransformationFunctionDTOs(getDataFormatOptions(eventOption));
		datasetMapping.setTransformationCategories(transformationCategories);
		return datasetMapping;
	}

	/**
	 * Add all sourceTables, targetTables to {@link DatasetMappingDTO}
	 * 
	 * @param eventOption
	 *            used to initialize object
	 * @param datasetMapping the mapping to fill
	 */
	public abstract void addAllSourceAndTargetTables(T eventOption, DatasetMappingDTO datasetMapping) throws DataIntegrationException;

	/**
	 * create list of {@link TransformationCategoryDTO}
	 */
	public final List<TransformationCategoryDTO> createTransformationFunctionDTOs(final DataFormatOptions dataFormat) {
		final TransformationDTOFactory transformFactory = new TransformationDTOFactory(session, dataFormat);
		return transformFactory.createTransformationByCategoryDTO(getServiceType());
	}

	/**
	 * {@link ServiceType} of the service do the mapping stuff
	 */
	protected abstract ServiceType getServiceType();

	/**
	 * {@link DataFormatOptions} that describe the data format; the available
	 * transformation functions are selected with this parameter
	 */
	public abstract DataFormatOptions getDataFormatOptions(T eventOption);

	protected final Session getSession() {
		return session;
	}

}
