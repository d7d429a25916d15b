package com.valbenia.addon.dint.dataaccess;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultValue;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportRelatedDataBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ImportExportBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.TransferBean;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.module.DintRegisterAddon;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.map.HashedMap;

/**
 * Seeds the configuration dataset. Each reference table is loaded from a bundled XML file only
 * while it has no records. The transfer and import/export default-option tables get one record
 * holding every default if empty; otherwise each existing record has its null fields filled with
 * defaults.
 */
public final class DefaultDataProcedure implements Procedure {

	/** The dataset. */
	private final Adaptation dataset;

	/** The map directory. */
	private Map<String, Path> mapDirectory;

	/**
	 * Instantiates a new default data procedure.
	 *
	 * @param dataset
	 *            the dataset
	 */
	public DefaultDataProcedure(final Adaptation dataset) {
		this.dataset = dataset;
		mapDirectory = initMapDirectory();
	}

	/**
	 * Inits the map directory.
	 *
	 * @return the map
	 */
	private Map<String, Path> initMapDirectory() {
		// Keys are absolute classpath resource names and values are table paths inside the dataset
		// given to the constructor. This map type does not keep insertion order, so the tables are
		// imported in no fixed order.
		Map<String, Path> map = new HashedMap();

		map.put("/com/valbenia/addon/dint/schema/config/data/DataIntegration-ReferenceData-DateTimePattern.xml",
				DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern.getPathInSchema());
		map.put("/com/valbenia/addon/dint/schema/config/data/DataIntegration_ReferenceData_ApplicationType.xml",
				DintConfigurationPaths._DataIntegration_ReferenceData_ApplicationType.getPathInSchema());
		map.put(
				"/com/valbenia/addon/dint/schema/config/data/DataIntegration_ReferenceData_TransformationFunctionType.xml",
				DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunctionType.getPathInSchema());
		map.put("/com/valbenia/addon/dint/schema/config/data/DataIntegration_ReferenceData_TransformationFunction.xml",
				DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunction.getPathInSchema());
		return map;
	}

	/**
	 * @see com.valbenia.service.Procedure#execute(com.valbenia.service.ProcedureContext)
	 */
	@Override
	public void execute(final ProcedureContext context) throws Exception {

		// Privileges are raised and triggers are switched off, so the seeding writes are not
		// refused by the user's permissions and do not fire table triggers.
		context.setAllPrivileges(true);
		context.setTriggerActivation(false);
		Iterator<String> iter = mapDirectory.keySet().iterator();
		while (iter.hasNext()) {
			String file = iter.next();
			Path tablePath = mapDirectory.get(file);
			AdaptationTable table = dataset.getTable(tablePath);
			this.configDefaultValueIfEmpty(context, table, file);

		}
		// These two steps work on the tables returned by DefaultOptionReader, not on the dataset
		// held by this procedure.
		this.configTransferDefaultOptionValues(context);
		this.configImportExportDefaultOptionValues(context);

	}

	/**
	 * Config default value if empty.
	 *
	 * @param table
	 *            the table
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws OperationException
	 */
	private void configDefaultValueIfEmpty(final ProcedureContext context,
			final AdaptationTable table, final String importFile) throws IOException, OperationException {
		// A single existing record counts as initialized. The whole file is then skipped, so rows
		// added later to a bundled file never reach a table that already has data.
		boolean isEmpty = isTableEmpty(table);
		if (!isEmpty) {
			return;
		}
		// This is logged before the import runs. An import failure is logged separately by
		// importDataXML and not rethrown.
		DintLogger.getLoggingCategory().info("Initialize default data successfully. Table: "
				+ table.getTableNode().getLabel(Locale.US));
		importDataXML(table, context, importFile, ImportSpecMode.UPDATE_OR_INSERT);
	}

	/**
	 * Checks if is table empty.
	 *
	 * @param table
	 *            the table
	 * @return true, if is table empty
	 */
	private boolean isTableEmpty(final AdaptationTable table) {
		// A null predicate selects every record. The result is closed when the block exits.
		try (RequestResult request = table.createRequestResult(null)) {
			return request.getSize() == 0;
		}
	}

	/**
	 * Config transfer default option values.
	 *
	 * @param context
	 *            the context
	 * @throws ConstraintViolationException
	 *             the constraint violation exception
	 * @throws OperationException
	 */
	private void configTransferDefaultOptionValues(final ProcedureContext context)
			throws ConstraintViolationException, OperationException {
		AdaptationTable adaptationTable = DefaultOptionReader.getTransferTable();

		// initialize default value
		TransferBean bean = DefaultValue.getInitialDefaultTransferValue();
		// This map is changed below (the name entry is removed once records exist).
		Map<Path, Object> valueDefaults = DefaultValue.initMapTransferDefault(bean);

		// This update context serves creation. Each existing record is updated in a context of its
		// own values, so a value set while handling one record does not carry over to the records
		// after it.
		final ValueContextForUpdate valueContextForUpdate = context
				.getContextForNewOccurrence(adaptationTable);

		try (RequestResult request = adaptationTable.createRequestResult(null)) {

			// Empty table: one record is created from the full default map, name included.
			if (request.getSize() == 0) {
				createDefaultValues(context, valueContextForUpdate, adaptationTable, valueDefaults);
				return;
			}

			Adaptation rec;
			// The name entry is removed before each update, so existing records are never renamed.
			// Removing it again on later records does nothing.
			while ((rec = request.nextAdaptation()) != null) {
				// Existing records keep their name
				valueDefaults.remove(
						DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Name);

				updateDefaultValues(context, context.getContext(rec.getAdaptationName()), rec,
						valueDefaults);

			}

		}

	}

	/**
	 * Update default values.
	 *
	 * @param context
	 *            the context
	 * @param valueContextForUpdate
	 *            the value context for update
	 * @param rec
	 *            the rec
	 * @param valueDefaults
	 *            the value defaults
	 * @throws ConstraintViolationException
	 *             the constraint violation exception
	 * @throws OperationException
	 */
	private void updateDefaultValues(final ProcedureContext context,
			final ValueContextForUpdate valueContextForUpdate, final Adaptation rec,
			final Map<Path, Object> valueDefaults)
					throws ConstraintViolationException, OperationException {
		// Only fields whose stored value is null take the default. Any non-null stored value is
		// kept as it is.
		valueDefaults.forEach((keyPath, valueDefault) -> {
			Object value = rec.get(keyPath);
			if (value == null) {
				valueContextForUpdate.setValue(valueDefault, keyPath);
			}
		});
		// The record is written even when no field was null.
		context.doModifyContent(rec, valueContextForUpdate);
	}

	/**
	 * Update RelatedData.
	 *
	 * @param context
	 *            the context
	 * @param valueDefaults
	 *            the value defaults
	 * @param rec
	 *            the rec
	 * @param valueContextForUpdate
	 *            the value context for update
	 * @throws ConstraintViolationException
	 *             the constraint violation exception
	 * @throws OperationException
	 */
	private void updateRelatedData(final ProcedureContext context,
			final Map<Path, Object> valueDefaults, final Adaptation rec,
			final ValueContextForUpdate valueContextForUpdate)
					throws ConstraintViolationException, OperationException {
		// The Excel and CSV export-related-data groups are merged flag by flag. The null check in
		// updateDefaultValues compares the whole group, so a group that is already stored would
		// keep its null flags.
		Path[] relatedDataPaths = new Path[] {
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportRelatedData,
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportRelatedData
		};
		for (Path relatedDataPath : relatedDataPaths) {

			this.setValudeContextForUpdateExportRelatedDate(valueContextForUpdate,
					(ExportRelatedDataBean) rec.get(relatedDataPath), relatedDataPath,
					(ExportRelatedDataBean) valueDefaults.get(relatedDataPath));

		}
		context.doModifyContent(rec, valueContextForUpdate);
	}

	/**
	 * Sets the valude context for update export related date.
	 *
	 * @param valueContextForUpdate
	 *            the value context for update
	 * @param relatedDataBean
	 *            the related data bean
	 * @param relatedDataPath
	 *            the related data path
	 * @param valueDefault
	 *            the value default
	 */
	private void setValudeContextForUpdateExportRelatedDate(
			final ValueContextForUpdate valueContextForUpdate,
			final ExportRelatedDataBean relatedDataBean, final Path relatedDataPath,
			final ExportRelatedDataBean valueDefault) {

		// Each flag is defaulted on its own, so a stored choice is kept and only missing flags are
		// filled. The whole changed bean is then written back at the group's path.
		if (relatedDataBean.getIncludeSnapshotReferencingTable() == null) {
			relatedDataBean
					.setIncludeSnapshotReferencingTable(valueDefault.getIncludeSnapshotReferencingTable());
			valueContextForUpdate.setValue(relatedDataBean, relatedDataPath);
		}

		if (relatedDataBean.getExportReferencedTables() == null) {
			relatedDataBean.setExportReferencedTables(valueDefault.getExportReferencedTables());
			valueContextForUpdate.setValue(relatedDataBean, relatedDataPath);
		}

		if (relatedDataBean.getExportTablesReferenceSelectedRecord() == null) {
			relatedDataBean.setExportTablesReferenceSelectedRecord(valueDefault.getExportTablesReferenceSelectedRecord());
			valueContextForUpdate.setValue(relatedDataBean, relatedDataPath);
		}
	}

	/**
	 * Creates the default values.
	 *
	 * @param context
	 *            the context
	 * @param valueContextForUpdate
	 *            the value context for update
	 * @param adaptationTable
	 *            the adaptation table
	 * @param valueDefaults
	 *            the value defaults
	 * @throws ConstraintViolationException
	 *             the constraint violation exception
	 * @throws OperationException
	 */
	private void createDefaultValues(final ProcedureContext context,
			final ValueContextForUpdate valueContextForUpdate, final AdaptationTable adaptationTable,
			final Map<Path, Object> valueDefaults)
					throws ConstraintViolationException, OperationException {
		// Every path in the map is set, so the created record holds the complete default set.
		valueDefaults.forEach((path, value) -> {
			valueContextForUpdate.setValue(value, path);
		});
		context.doCreateOccurrence(valueContextForUpdate, adaptationTable);
	}

	/**
	 * Config import export default option values.
	 *
	 * @param context
	 *            the context
	 * @throws ConstraintViolationException
	 *             the constraint violation exception
	 * @throws OperationException
	 */

	private void configImportExportDefaultOptionValues(final ProcedureContext context)
			throws ConstraintViolationException, OperationException {
		AdaptationTable adaptationTable = DefaultOptionReader.getImportExportTable();

		// initialize default value
		ImportExportBean bean = DefaultValue.getInitialDefaultImportExportVaule();
		Map<Path, Object> valueDefaults = DefaultValue.initMapImportExportDefault(bean);

		final ValueContextForUpdate valueContextForUpdate = context
				.getContextForNewOccurrence(adaptationTable);

		try (RequestResult request = adaptationTable.createRequestResult(null)) {
			// Empty table: one record is created from the full default map, name included.
			if (request.getSize() == 0) {
				createDefaultValues(context, valueContextForUpdate, adaptationTable, valueDefaults);
				return;
			}

			Adaptation rec;
			while ((rec = request.nextAdaptation()) != null) {
				// Existing records keep their name
				valueDefaults.remove(
						DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Name);

				final ValueContextForUpdate recordContext = context
						.getContext(rec.getAdaptationName());
				updateDefaultValues(context, recordContext, rec, valueDefaults);

				// Fills the single flags inside the export-related-data groups, which the
				// whole-value null check just above does not reach.
				updateRelatedData(context, valueDefaults, rec, recordContext);

			}
		}

	}

	/**
	 * Import data XML.
	 *
	 * @param table
	 *            the table
	 * @param context
	 *            the context
	 * @param file
	 *            the file
	 * @param mode
	 *            the mode
	 * @throws OperationException
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private void importDataXML(final AdaptationTable table, final ProcedureContext context,
			final String file, final ImportSpecMode mode) throws OperationException, IOException {

		ImportSpec spec = new ImportSpec();
		spec.setImportMode(mode);
		spec.setTargetAdaptationTable(table);
		// By-delta import: fields not present in the XML are left unchanged rather than reset.
		spec.setByDelta(true);
		// The name starts with a slash, so it resolves from the classpath root and not from the
		// package of DintRegisterAddon.
		final InputStream resourceAsStream = DintRegisterAddon.class.getResourceAsStream(file);
		try {
			spec.setSourceStream(resourceAsStream);
			context.doImport(spec);
		} catch (Exception ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
		} finally {
			if (resourceAsStream != null) {
				resourceAsStream.close();
			}
		}

	}

}
