package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.common.ProfileManager;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *
 *<pre>
 * Use Case:
 *  1. DataTransfer Import Wizard, XML based: when Filter ApplicationInterfacePreference Records.
 *
 * Purpose: Filter XML record of ApplicationInterfacePreference based on following criteria:
 *  1. Filter by record values
 *     1.1 ApplicationInterface, Owner and Uuid should have values
 *     1.2 ApplicationInterface should be made of four key parts
 *  2. Filter by Accepted Import Scope Values
 *     2.1 If only GLOBAL_CONFIGURATION is selected then nothing is accepted.
 *     2.2 If all import scope values are selected then all application types are accepted.
 *     2.3 If CSV_PREFERENCES exists in import scope values, then Filter by CSV.
 *     2.4 If EXCEL_PREFERENCES exists in import scope values, then Filter by EXCEL.
 *     2.5 If XML_CONFIGURATION exists in import scope values, then Filter by XML.
 *     2.6 If SQL_CONFIGURATION exists in import scope values, then Filter by SQL
 *     2.7 If DATA_TRANSFER_CONFIGURATION exists in import scope values, then Filter by EBX.
 *  3. Filter by Profile/Users
 *     3.1 If no Profile or everyone is selected then Owner is not checked.
 *     3.2 Get all Users based on selected Role.
 *     3.3 Owner should be the selected Profile or one of its Users/Roles.
 *  4. Perform Action - DEXInterfaceConfigurationBean should be created.
 *     4.1 Add UUID into Interface Configurations by specified ApplicationInterface
 *     4.2 Add DEXInterfaceConfigurationBean by all application interface preference
 *</pre>
 **/
public final class DEXApplicationInterfacePreferenceXMLFilter implements DEXConfigurationXMLFilter {

    /**
     * True if import scope values should be checked.
     */
    private boolean shouldImportScopeChecked;
    /**
     * True if owner should be checked.
     */
    private boolean shouldOwnerChecked;
    /**
     * ApplicationInterfacePreference._FKApplicationInterface
     */
    private final XMLField fkApplicationInterfaceXMLField;
    /**
     * ApplicationInterfacePreference._Owner
     */
    private final XMLField ownerXMLField;
    /**
     * ApplicationInterfacePreference._Uuid
     */
    private final XMLField uuidXMLField;
    /**
     * ApplicationInterfacePreference._SelectedTables
     */
    private final XMLField selectedTablesXMLField;
    /**
     * Contains all import scope values.
     */
    private Set<String> importScopeValues;
    /**
     * Contains all owner values.
     */
    private Set<String> acceptedOwners;
    /**
     * Global Configuration. True if only global configuration available.
     */
    private boolean hasGlobalConfigurationImportScopeOnly;
    /**
     * Configuration Spec.
     */
    private final ImportDataExchangeConfigurationSpec configurationSpec;

    /**
     * Public constructor.
     * 
     * @param configurationSpec the {@link ImportDataExchangeConfigurationSpec}. Cannot be null.
     * @throws DataExchangeException error.
     */
    public DEXApplicationInterfacePreferenceXMLFilter(ImportDataExchangeConfigurationSpec configurationSpec) throws DataExchangeException {
        // The spec is kept so that scopes and profile are read again on every execute call, not
        // only at construction.
        this.configurationSpec = configurationSpec;
        // All four fields are paths under the ApplicationInterfaceConfiguration table in the
        // schema; record values are read through these paths.
        fkApplicationInterfaceXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface).format());

        ownerXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner).format());

        uuidXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid).format());

        selectedTablesXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables).format());
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public DEXConfigurationXMLFilterResult execute(
			DEXConfigurationXMLFilterContext context) {
		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// DataTransfer Wizard -> XML Import -> if caching XML Model and DEXConfigurationSpec
		if (context == null
				|| context.getXMLRecord() == null) {
			// A null context or a record without XML content is rejected before any state is
			// touched.
			result.setAccepted(false);
			return result;
		}

		// Both sets are replaced for every record so values from the previous record do not carry
		// over; they must exist before processImportScopes and setOwnerChecked add to them.
		this.importScopeValues = new HashSet<String>();
		this.acceptedOwners = new HashSet<String>();
		this.processImportScopes();
		// Set if owner should be checked
		this.setOwnerChecked(context.getProfileManager());
		// Rejected when the only selected scope is GLOBAL_CONFIGURATION, or when neither the scope
		// check nor the owner check is active and no application type is in scope.
		if (this.hasGlobalConfigurationImportScopeOnly
				|| (!this.shouldImportScopeChecked && !this.shouldOwnerChecked
						&& this.importScopeValues.isEmpty())) {
			result.setAccepted(false);
			return result;
		}

		Object fkApplicationInterfaceXMLValue = context.getXMLRecord()
				.getValue(this.fkApplicationInterfaceXMLField);
		// ApplicationInterface, Owner and Uuid must all be present and non-empty; any missing one
		// rejects the record with nothing cached.
		if (fkApplicationInterfaceXMLValue == null
				|| AddonStringUtils.isEmpty(fkApplicationInterfaceXMLValue
						.toString())) {
			result.setAccepted(false);
			return result;
		}

		Object ownerXMLValue = context.getXMLRecord().getValue(
				this.ownerXMLField);
		if (ownerXMLValue == null
				|| AddonStringUtils.isEmpty(ownerXMLValue.toString())) {
			result.setAccepted(false);
			return result;
		}

		Object uuidXMLValue = context.getXMLRecord().getValue(
				this.uuidXMLField);
		if (uuidXMLValue == null
				|| AddonStringUtils.isEmpty(uuidXMLValue.toString())) {
			result.setAccepted(false);
			return result;
		}

		String fkApplicationInterfaceXMLStringValue = fkApplicationInterfaceXMLValue
				.toString();
		String ownerXMLStringValue = ownerXMLValue.toString();

		boolean importScopeAccepted = false;
		// The interface key must split on "|" into exactly four parts; part 1 is the from
		// application type and part 3 the to type, so A|CSV|B|EBX gives from CSV and to EBX.
		String[] applications = AddonStringUtils.splitByStringSeparator(fkApplicationInterfaceXMLStringValue, "|");
		if(applications != null && applications.length == 4) {
			String fkApplicationTypeFrom = applications[1];
			String fkApplicationTypeTo = applications[3];

			// XML, SQL and transfer configuration interfaces are accepted here without the
			// scope-value or owner check, and their uuid and selected tables are cached.
			if (CommonUtils.getInstance().isXMLOrSQLOrTransferConfigurationBasedOnInterface(configurationSpec.getImportScopes(), fkApplicationTypeFrom, fkApplicationTypeTo)) {
				// XML, SQL or transfer configuration interface: accepted without owner check
				result.setAccepted(true);
				String uuid = uuidXMLValue.toString();
				List<String> selectedTablePaths = getSelectedTablePaths(context);
				this.executeAfterFilterForCacheAccepted(context, uuid, fkApplicationInterfaceXMLStringValue, selectedTablePaths);
				return result;
			}

			// 1. check Interface is based on accepted Import Scope Values
			// 2. check Owner
			boolean importScopeAcceptedForImport = ApplicationType.EBX.getValue().equals(fkApplicationTypeFrom) && this.importScopeValues.contains(fkApplicationTypeTo);
			boolean importScopeAcceptedForExportOrTransfer = ApplicationType.EBX.getValue().equals(fkApplicationTypeTo) && this.importScopeValues.contains(fkApplicationTypeFrom);
			importScopeAccepted = importScopeAcceptedForImport || importScopeAcceptedForExportOrTransfer;
			if (!importScopeAccepted) {
				// Out of scope: returns without setting acceptance and without caching anything.
				return result;
			}
			// Only owner-accepted records are cached, so later filters see only preferences that
			// passed both checks.
			result.setAccepted(this.isOwnerAccepted(ownerXMLStringValue));
			// check owner
			if (result.isAccepted()) {
				// Cache Interface Preference Uuid and Selected Tables
				String uuid = uuidXMLValue.toString();
				List<String> selectedTablePaths = getSelectedTablePaths(context);
				this.executeAfterFilterForCacheAccepted(context, uuid, fkApplicationInterfaceXMLStringValue, selectedTablePaths);
			}
		} else {
			// Any other number of parts rejects the record.
			result.setAccepted(false);
		}
		return result;
	}

    /**
     * Get Selected Tables as list.
     * 
     * @param context the {@link DEXConfigurationXMLFilterContext}. Cannot be null.
     * @return list of {@link String}.
     */
    private List<String> getSelectedTablePaths(DEXConfigurationXMLFilterContext context) {
        // Never returns null: a missing value gives an empty list, a list keeps only non-null,
        // non-empty entries, any other value becomes one entry, and every entry is trimmed.
        Object selectedTables = context.getXMLRecord().getValue(this.selectedTablesXMLField);
        List<String> selectedTableStringValues = new ArrayList<String>();
        if(selectedTables == null) {
            return selectedTableStringValues;
        }
        if(List.class.isInstance(selectedTables)) {
            List<?> selectedTableValues = (List<?>)selectedTables;
            for (Object tablePathValue : selectedTableValues) {
                if (tablePathValue != null && !AddonStringUtils.isEmpty(tablePathValue.toString())) {
                    selectedTableStringValues.add(tablePathValue.toString().trim());
                }
            }
        } else {
            selectedTableStringValues.add(selectedTables.toString().trim());
        }
        return selectedTableStringValues;
    }

	/**
	 * Check if owner is accepted.
	 * 
	 * @param ownerXMLValue
	 *            the owner value. Cannot be null.
	 * @return true if owner is accepted, otherwise false.
	 */
	private boolean isOwnerAccepted(String ownerXMLValue) {
		// Exact string match against the formatted profiles; with no owner check every owner
		// passes.
		return !this.shouldOwnerChecked
				|| this.acceptedOwners.contains(ownerXMLValue);
	}

	/**
	 * Process Import Scopes. Mark all accepted import scopes.
	 */
	private void processImportScopes() {
		Set<ImportScope> importScopes = this.configurationSpec.getImportScopes();
		int importScopeSize = importScopes.size();
		// Exactly one scope that is GLOBAL_CONFIGURATION: no application types are added and
		// execute rejects the record.
		if (importScopeSize == 1
				&& importScopes.contains(ImportScope.GLOBAL_CONFIGURATION)) {
			this.hasGlobalConfigurationImportScopeOnly = true;
			return;
		}
		// Every scope selected: all application types are accepted and the per-type scope check is
		// switched off.
		if (importScopes.containsAll(Arrays.asList(ImportScope.values()))) {
			this.shouldImportScopeChecked = false;

			this.importScopeValues.add(ApplicationType.CSV.getValue());
			this.importScopeValues.add(ApplicationType.EXCEL.getValue());
			this.importScopeValues.add(ApplicationType.DEFAULT_XML.getValue());
			this.importScopeValues.add(ApplicationType.XML.getValue());
			this.importScopeValues.add(ApplicationType.DEFAULT_SQL.getValue());
			this.importScopeValues.add(ApplicationType.EBX.getValue());
			return;
		}
		// XML_CONFIGURATION adds both DEFAULT_XML and XML, so either XML type counts as in scope.
		for (ImportScope importScope : importScopes) {

			switch (importScope) {
			case GLOBAL_CONFIGURATION:
				this.shouldImportScopeChecked = false;
				break;
			case CSV_PREFERENCES:
				this.shouldImportScopeChecked = true;
				this.importScopeValues.add(ApplicationType.CSV.getValue());
				break;
			case EXCEL_PREFERENCES:
				this.shouldImportScopeChecked = true;
				this.importScopeValues.add(ApplicationType.EXCEL.getValue());
				break;
			case XML_CONFIGURATION:
				this.shouldImportScopeChecked = true;
				this.importScopeValues.add(ApplicationType.DEFAULT_XML.getValue());
				this.importScopeValues.add(ApplicationType.XML.getValue());
				break;
			case SQL_CONFIGURATION:
				this.shouldImportScopeChecked = true;
				this.importScopeValues.add(ApplicationType.DEFAULT_SQL.getValue());
				break;
			case DATA_TRANSFER_CONFIGURATION:
				this.shouldImportScopeChecked = true;
				this.importScopeValues.add(ApplicationType.EBX.getValue());
				break;
			default:
				this.shouldImportScopeChecked = false;
				break;
			}
		}
	}

	/**
	 * Set whether owner is checked and fill out accepted users/profiles.
	 * 
	 * @param profileManager
	 *            the {@link ProfileManager}. Cannot be null.
	 */
	private void setOwnerChecked(ProfileManager profileManager) {
		// No profile or EVERYONE: owners are not checked and acceptedOwners stays empty.
		if (this.configurationSpec.getProfile() == null
				|| Profile.EVERYONE.equals(this.configurationSpec.getProfile())) {
			this.shouldOwnerChecked = false;
			return;
		}
		// get value
		String currentProfile = this.configurationSpec.getProfile().format();
		// The formatted profile itself is always an accepted owner, for users and roles alike.
		this.acceptedOwners.add(currentProfile);
		// check if exact user
		if (this.configurationSpec.getProfile().isUserReference()) {
			// A user reference accepts only that user.
			this.shouldOwnerChecked = true;
			return;
		}

		// A role also accepts every user or included role the ProfileManager returns for it.
		this.shouldOwnerChecked = true;
		// Get all user based on specified role
		this.acceptedOwners.addAll(profileManager.getAllUsersOrIncludedRolesByRole(this.configurationSpec.getProfile()));
	}

	/**
	 * Execute after filter action. Cache Interface Preference Uuid and Selected Tables for specific Interface.
	 * 
	 * @param context the {@link DEXConfigurationXMLFilterContext}. Cannot be null.
	 * @param uuid the application interface preference uuid.
	 * @param fkApplicationInterface the referenced ApplicationInterface record. Cannot be empty.
	 * @param ebxTablePaths the list of selected table paths. Cannot be null.
	 */
	private void executeAfterFilterForCacheAccepted(
			DEXConfigurationXMLFilterContext context, String uuid,
			String fkApplicationInterface, List<String> ebxTablePaths) {

		// Preferences are grouped by the full four-part interface string;
		// DEXApplicationInterfaceXMLFilter looks this key up to accept ApplicationInterface
		// records.
		Set<String> applicationInterfacePreferences = context
				.getXMLFilterManager()
				.getApplicationInterfacePreferencesByFKApplicationInterface()
				.get(fkApplicationInterface);
		
		// Created and stored on first use; the stored set is the same instance that receives the
		// uuid below.
		if (applicationInterfacePreferences == null) {
			applicationInterfacePreferences = new HashSet<String>();
			context.getXMLFilterManager()
					.getApplicationInterfacePreferencesByFKApplicationInterface()
					.put(fkApplicationInterface, applicationInterfacePreferences);
		}
		applicationInterfacePreferences.add(uuid);

		// The bean is stored under the preference uuid and holds the interface key and selected
		// table paths.
		DEXInterfaceConfigurationBean interfaceConfigurationBean = new DEXInterfaceConfigurationBean(
				uuid, fkApplicationInterface,
				ebxTablePaths);
		context.getXMLFilterManager()
			.getApplicationInterfacePreferenceBeans()
			.put(uuid, interfaceConfigurationBean);
	}
}
