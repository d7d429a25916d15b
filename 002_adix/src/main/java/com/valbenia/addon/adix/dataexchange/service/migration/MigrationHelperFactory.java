/*
 * Singleton factory that picks the migration helper for a spec: an export helper when the spec
 * reports an export service, an import helper otherwise, and null when the spec itself is null.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureContext;

/**
 * Factory which provides the relevant MigrationHelper based on the {@link MigrationProcedureSpec}
 */
public final class MigrationHelperFactory {

	private static final MigrationHelperFactory INSTANCE = new MigrationHelperFactory();

	private MigrationHelperFactory() {

	}

	public static MigrationHelperFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Builds a new helper on each call, so no helper state is shared between migrations.
	 */
	public MigrationHelperImpl getMigrationHelper(MigrationProcedureSpec spec, ProcedureContext pContext)
			throws DataExchangeException {

		if (spec != null) {
			if (spec.isExportService()) {
				return new MigrationHelperForExport(pContext, spec);
			}

			return new MigrationHelperForImport(pContext, spec);
		}

		return null;
	}

}
