/*
 * Filters the path records offered as the root path of an application-by-type record. The
 * application type read from the sibling FKApplicationType field must be known and must equal the
 * path's own type value, and the path must be an application path. For non-EBX types these checks
 * are enough. For EBX, the path passes when it names a data model, or otherwise when both
 * dataspace and dataset are set and loading that dataset through CommonUtils does not throw. setup
 * registers the localized invalid-path message for each schema locale.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.List;
import java.util.Locale;

public final class ApplicationByType_RootPathFilter implements TableRefFilter {

	@Override
	public boolean accept(Adaptation pathRecord, ValueContext context) {
		// *******************************************************************************************
		// Root connection by application type, verify application type and verify datamodel/dataset.
		// *******************************************************************************************

		// Verify Application Type of parent
		ApplicationType applicatonType = ApplicationType.parse((String) context.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType)));
		// This parse runs before the try block, so an exception from it is not caught by this
		// method.
		if (applicatonType.isUnknown()) {
			return false;
		}

		try {
			// Verify Application Type of Path
			String applicationTypeOfPath = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._FKApplicationType);
			// The parent type's string value is compared with the raw foreign key stored on the
			// path, so a path stored under a different application type is rejected.
			if (!applicatonType.getValue().equals(applicationTypeOfPath)) {
				return false;
			}

			// Verify PathType of Path
			PathType pathType = PathType.parse(pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._PathType));
			if (!pathType.isApplicationPath()) {
				return false;
			}

			// If Application Type is not EBX then all other tests are only valid for EBX.
			if (!applicatonType.isEBX()) {
				return true;
			}

			// If Path is DataModel Name with non-empty value, accept it
			String dataModel = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._DataModel);
			if (!AddonStringUtils.isEmpty(dataModel)) {
				return true;
			}

			// Verify Dataspace and dataset to connect with EBX
			String dataspaceKey = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._Dataspace);
			String datasetName = pathRecord.getString(DataExchangePaths._DataExchange_Path_Path._Dataset);

			// Both keys are needed to locate the dataset; if either is empty, the path is rejected
			// without attempting a connection.
			if (AddonStringUtils.isEmpty(dataspaceKey) || AddonStringUtils.isEmpty(datasetName)) {
				return false;
			}
			// Verify that connection is successful
			CommonUtils.getInstance().getDataset(dataspaceKey, datasetName);

			// Reaching this line means getDataset returned normally; if it throws, the catch below
			// logs the error and rejects the path.
			return true;
		} catch (Exception e) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
			return false;
		}
	}

	@Override
	public void setup(TableRefFilterContext aContext) { // NOSONAR
		List<Locale> locales = aContext.getSchemaNode().getSchemaLocales();
		for (Locale locale : locales) {
			String msg = DataExchangeErrorMessages.get_Validation_Filter_InvalidPath().formatMessage(locale);
			if (AddonStringUtils.isEmpty(msg)) {
				continue;
			}
			aContext.addFilterErrorMessage(msg, locale);
		}
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException {
		return "";
	}
}
