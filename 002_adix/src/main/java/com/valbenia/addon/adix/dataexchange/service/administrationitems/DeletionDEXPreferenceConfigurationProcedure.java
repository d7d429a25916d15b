/*
 * Finds the application-by-type records that are left unused once the interfaces picked by the
 * configuration's import scopes are removed, and then runs the deletion steps on them. The
 * constructor takes three table readers from the shared DEX cache and builds the result spec.
 * execute gathers the records through getApplicationByTypeBeans and passes them, inside one
 * deletion context, to the deletion utilities. semanticModelDeleted is the state those two share:
 * gathering sets it and execute reads it afterwards, so gathering must come first. XML, SQL and
 * transfer scopes draw interfaces from the whole interface table, while CSV and Excel scopes draw
 * the interfaces configured for the profile's owner.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.core.common.ProfileManager;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterManager;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance serves one run; the collected state is not reset between calls to execute.
 */
public final class DeletionDEXPreferenceConfigurationProcedure {

    private final ProcedureContext procedureContext;
    private final XMLImportDataExchangeConfigurationSpec configurationSpec;
    private final DEXConfigurationXMLFilterManager xmlFilterManager;
    /**
     * Set to true while gathering as soon as any selected application by type has an EBX
     * application type, and never set back to false in this instance.
     */
    private boolean semanticModelDeleted;
    private final DEXInterfaceConfigurationTableReader interfaceConfigurationTableIndex;
    private final DEXInterfaceTableReader interfaceTableIndex;
    private final DEXApplicationByTypeTableReader applicationByTypeTableIndex;
    private final AdministrationItemDataResultSpec resultSpec;
    private final ProfileManager profileManager;

    public DeletionDEXPreferenceConfigurationProcedure(ProcedureContext procedureContext,
            XMLImportDataExchangeConfigurationSpec configurationSpec, DEXConfigurationXMLFilterManager xmlFilterManager, ProfileManager profileManager) throws DataExchangeException {

        this.procedureContext = procedureContext;
        this.configurationSpec = configurationSpec;
        this.xmlFilterManager = xmlFilterManager;
        this.profileManager = profileManager;
        this.semanticModelDeleted = false;
        // The readers are fetched once here, and every later lookup except the one in the second
        // gathering pass uses these fields.
        this.interfaceConfigurationTableIndex = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader();
        this.interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        this.applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        // The same result spec is handed to the deletion context in execute and returned by
        // getResult.
        this.resultSpec = new AdministrationItemDataResultSpec(
                new AdministrationItemModelSpec(configurationSpec.getCurrentDataset()));
    }

    public void execute() {

        try {
            // Privileges and trigger deactivation are set before any lookup or deletion, so every
            // later step in this procedure context runs with all privileges and with triggers
            // switched off.
            this.procedureContext.setAllPrivileges(true);
            this.procedureContext.setTriggerActivation(false);
            List<DEXApplicationByTypeBean> deletedApplicationByTypeBeans = this.getApplicationByTypeBeans();
            // With nothing to delete, no deletion step runs and the result spec stays as it was
            // built.
            if (deletedApplicationByTypeBeans.isEmpty()) {
                return;
            }
            AdministrationItemDataMappingSpec dataMappingSpec = new AdministrationItemDataMappingSpec(
                    deletedApplicationByTypeBeans, DeletionServiceAction.DELETE_ALL_CONFIGURATION);
            DeletionConfigurationProcedureContext deletionContext = new DeletionConfigurationProcedureContext(
                    this.procedureContext, this.configurationSpec.getCurrentDataset(),
                    this.configurationSpec.getSession(), dataMappingSpec)
                            .setDeletionService(DeletionServiceAction.DELETE_ALL_CONFIGURATION).setResultSpec(resultSpec);
            // Data model and mapping deletion runs first, then semantic model deletion, then the
            // application-by-type and application records, all through the same context.
            AdministrationItemModelDeletionUtils.INSTANCE.deleteDataModelAndMapping(deletionContext);
            // The flag was set during gathering only when an EBX application type was selected.
            if (this.semanticModelDeleted) {
                AdministrationItemModelDeletionUtils.INSTANCE.deleteSemanticModel(deletionContext);
            }

            AdministrationItemModelDeletionUtils.INSTANCE.deleteApplicationByTypesAndApplications(deletionContext);

        } catch (Exception ex) {
            // Any failure is logged as an unexpected-error message and rethrown unchecked, so
            // checked exceptions also reach the caller as RuntimeException.
            UserMessage errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
            AdixLogger.getLoggingCategory().error(errorMessage);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds an ordered list with no duplicates, because every add is guarded by a contains check.
     * With no XML filter manager the list is empty and execute does nothing. The first pass adds
     * the source and target of each interface to be deleted; the second pass adds records of the
     * scope-derived application types that no surviving interface uses.
     */
    private List<DEXApplicationByTypeBean> getApplicationByTypeBeans() {

        List<DEXApplicationByTypeBean> applicationByTypeBeans = new ArrayList<>();
        if (this.xmlFilterManager == null) {
            return applicationByTypeBeans;
        }

        Set<DEXInterfaceBean> deletedInterfaceBeans = new LinkedHashSet<>();
        Set<PrimaryKey> pkDeletedInterfaceBeans = new LinkedHashSet<>();

        // Computed once and reused for the second pass further down.
        boolean containsXMLOrSQLOrTransferImportScope = this.containsXMLOrSQLOrTransferImportScope();
        if (containsXMLOrSQLOrTransferImportScope) {
            // try to return the interface beans with XML/SQL/TRANSFER as import scope
            this.processInterfacesForXMLOrSQLOrTransferConfiguration(deletedInterfaceBeans, pkDeletedInterfaceBeans);
        }

        if (this.containsCSVOrExcelImportScope()) {
            // find out the list of interface to delete

            Set<DEXInterfaceConfigurationBean> interfaceConfigurationBeansByPreferenceOwner = this.interfaceConfigurationTableIndex
                    .getDEXApplicationByTypeBeansByOwner(this.configurationSpec.getImportDataExchangeConfigurationSpec().getProfile(),
                            this.profileManager);

            // A null set from the reader means no interface comes from the CSV or Excel scopes.
            if (interfaceConfigurationBeansByPreferenceOwner != null) {
                // Filtering removes entries from this set in place, so the loop below only sees
                // configurations that resolve fully and match a selected scope.
                this.filterDEXInterfaceConfigurationBeanBasedOnImportScopes(interfaceConfigurationBeansByPreferenceOwner);
                for (DEXInterfaceConfigurationBean interfaceConfigurationBean : interfaceConfigurationBeansByPreferenceOwner) {
                    String fkInterface = interfaceConfigurationBean.getApplicationInterface();
                    DEXInterfaceBean interfaceBean = this.interfaceTableIndex.getDEXInterfaceBean(fkInterface);
                    if (interfaceBean != null) {
                        deletedInterfaceBeans.add(interfaceBean);
                        pkDeletedInterfaceBeans.add(interfaceBean.getPrimaryKey());
                    }
                }
            }

        }

        // A record is kept only if every interface that uses it is being deleted. For example, if
        // A is used by I1 and I2 and only I1 is being deleted, A stays; if both are being deleted,
        // A is added.
        for (DEXInterfaceBean interfaceBean : deletedInterfaceBeans) {
            PrimaryKey pkInterface = interfaceBean.getPrimaryKey();
            DEXApplicationByTypeBean sourceApplicationByTypeBean = applicationByTypeTableIndex
                    .getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
            DEXApplicationByTypeBean targetApplicationByTypeBean = applicationByTypeTableIndex
                    .getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());

            if (!applicationByTypeBeans.contains(sourceApplicationByTypeBean)) {
                boolean sourceApplicationByTypeNotUsedByAnotherInterface = isApplicationByTypeNotUsedByAnotherInterface(
                        interfaceBean.getSourceApplicationByType(), pkInterface, pkDeletedInterfaceBeans);

                if (sourceApplicationByTypeNotUsedByAnotherInterface) {
                    // An EBX record means the semantic model must be deleted as well.
                    if (sourceApplicationByTypeBean.getApplicationType().isEBX()) {
                        this.semanticModelDeleted = true;
                    }
                    applicationByTypeBeans.add(sourceApplicationByTypeBean);
                }
            }

            if (!applicationByTypeBeans.contains(targetApplicationByTypeBean)) {
                boolean targetApplicationByTypeNotUsedByAnotherInterface = isApplicationByTypeNotUsedByAnotherInterface(
                        interfaceBean.getTargetApplicationByType(), pkInterface, pkDeletedInterfaceBeans);
                if (targetApplicationByTypeNotUsedByAnotherInterface) {
                    if (targetApplicationByTypeBean.getApplicationType().isEBX()) {
                        this.semanticModelDeleted = true;
                    }

                    applicationByTypeBeans.add(targetApplicationByTypeBean);
                }
            }
        }

        // The second pass also catches records that no interface refers to, because
        // isApplicationByTypeNotUsedByAnyInterfaces returns true when there are no interfaces at
        // all.
        if (containsXMLOrSQLOrTransferImportScope) {
            // select application by type base on import scope
            Set<ApplicationType> applicationTypes = this.getApplicationTypesByImportScopes();
            if (applicationTypes.isEmpty()) {
                return applicationByTypeBeans;
            }

            Set<DEXApplicationByTypeBean> nonExcelOrCSVApplicationByTypeBeans = new LinkedHashSet<>();
            Set<String> pkNonExcelOrCSVApplicationByTypes = new LinkedHashSet<>();
            DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().addDEXApplicationByTypeBeansByApplicationTypes(
                    applicationTypes, nonExcelOrCSVApplicationByTypeBeans, pkNonExcelOrCSVApplicationByTypes);

            if (nonExcelOrCSVApplicationByTypeBeans.isEmpty()) {
                return applicationByTypeBeans;
            }
            for (DEXApplicationByTypeBean nonExcelOrCSVApplicationByTypeBean : nonExcelOrCSVApplicationByTypeBeans) {
                // Records already taken in the first pass are skipped, so the list stays free of
                // duplicates.
                if (applicationByTypeBeans.contains(nonExcelOrCSVApplicationByTypeBean)) {
                    continue;
                }
                boolean applicationByTypeNotUsedByAnyInterfaces = isApplicationByTypeNotUsedByAnyInterfaces(nonExcelOrCSVApplicationByTypeBean,
                        deletedInterfaceBeans);
                if (applicationByTypeNotUsedByAnyInterfaces) {
                    if (nonExcelOrCSVApplicationByTypeBean.getApplicationType().isEBX()) {
                        this.semanticModelDeleted = true;
                    }
                    applicationByTypeBeans.add(nonExcelOrCSVApplicationByTypeBean);
                }
            }
        }

        return applicationByTypeBeans;
    }

    /**
     * Maps the selected scopes to application types: transfer gives EBX, XML gives XML and
     * DEFAULT_XML, and SQL gives DEFAULT_SQL. CSV and Excel add nothing, so the scopes
     * XML_CONFIGURATION and CSV_PREFERENCES give {XML, DEFAULT_XML}.
     */
    private Set<ApplicationType> getApplicationTypesByImportScopes() {

        Set<ApplicationType> applicationTypes = new LinkedHashSet<>();

        for (ImportScope importScope : this.configurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes()) {
            switch (importScope) {

            case DATA_TRANSFER_CONFIGURATION:
                applicationTypes.add(ApplicationType.EBX);
                break;

            case XML_CONFIGURATION:
                applicationTypes.add(ApplicationType.XML);
                applicationTypes.add(ApplicationType.DEFAULT_XML);
                break;

            case SQL_CONFIGURATION:
                applicationTypes.add(ApplicationType.DEFAULT_SQL);
                break;

            default:
                break;
            }
        }

        return applicationTypes;

    }

    private boolean containsXMLOrSQLOrTransferImportScope() {
        Set<ImportScope> importScopes = this.configurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes();
        return importScopes.contains(ImportScope.DATA_TRANSFER_CONFIGURATION) || importScopes.contains(ImportScope.XML_CONFIGURATION)
                || importScopes.contains(ImportScope.SQL_CONFIGURATION);
    }

    private boolean containsCSVOrExcelImportScope() {
        Set<ImportScope> importScopes = this.configurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes();
        return importScopes.contains(ImportScope.EXCEL_PREFERENCES) || importScopes.contains(ImportScope.CSV_PREFERENCES);
    }

    /**
     * Removes a configuration when its interface or either of its application by types cannot be
     * found, or when the source and target pair falls outside the selected scopes. Removal goes
     * through the iterator so the set can change while it is being traversed.
     */
    private void filterDEXInterfaceConfigurationBeanBasedOnImportScopes(Set<DEXInterfaceConfigurationBean> interfaceConfigurationBeansByPreferenceOwner) {
        Iterator<DEXInterfaceConfigurationBean> interfaceConfiguration = interfaceConfigurationBeansByPreferenceOwner.iterator();
        while (interfaceConfiguration.hasNext()) {
            DEXInterfaceConfigurationBean interfaceConfigurationBean = interfaceConfiguration.next();
            String fkInterface = interfaceConfigurationBean.getApplicationInterface();
            DEXInterfaceBean interfaceBean = this.interfaceTableIndex.getDEXInterfaceBean(fkInterface);
            if (interfaceBean == null) {
                // the interface bean is null
                interfaceConfiguration.remove();
                continue;
            }
            DEXApplicationByTypeBean sourceApplicationByTypeBean = this.applicationByTypeTableIndex
                    .getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
            if (sourceApplicationByTypeBean == null) {
                interfaceConfiguration.remove();
                continue;
            }

            DEXApplicationByTypeBean targetApplicationByTypeBean = this.applicationByTypeTableIndex
                    .getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());
            if (targetApplicationByTypeBean == null) {
                interfaceConfiguration.remove();
                continue;
            }

            if (this.isImportScopeMissed(sourceApplicationByTypeBean.getApplicationType(), targetApplicationByTypeBean.getApplicationType())) {
                interfaceConfiguration.remove();
            }
        }

    }

    /**
     * Returns true when no interface uses the application by type. When exactly one does, it
     * returns true only if that one is the current interface. Otherwise every using key must be
     * among the deleted keys: with users {P1, P2} and deleted {P1} the result is false, and with
     * deleted {P1, P2} it is true.
     */
    private boolean isApplicationByTypeNotUsedByAnotherInterface(String applicationByType, PrimaryKey pkCurrentInterface,
            Set<PrimaryKey> pkDeletedInterfaceBeans) {

        Set<PrimaryKey> pkIntefaces = this.interfaceTableIndex.getAllApplicationInterfacePKsByApplicationByType(applicationByType);
        if (pkIntefaces == null || pkIntefaces.isEmpty()) {
            return true;
        }

        int numberOfPreferencesByApplicationByType = pkIntefaces.size();
        if (numberOfPreferencesByApplicationByType == 1) {
            return pkIntefaces.contains(pkCurrentInterface);
        }

        return pkDeletedInterfaceBeans.containsAll(pkIntefaces);

    }

    /**
     * Works on beans rather than keys, and looks the interfaces up by the record's primary key
     * formatted as a string; a membership test on the deleted beans decides the result.
     */
    private boolean isApplicationByTypeNotUsedByAnyInterfaces(DEXApplicationByTypeBean applicationByType, Set<DEXInterfaceBean> deletedInterfaceBeans) {

        Set<DEXInterfaceBean> intefaceBeans = this.interfaceTableIndex
                .getAllApplicationInterfaceBeansByApplicationByType(applicationByType.getPrimaryKey().format());
        if (intefaceBeans == null || intefaceBeans.isEmpty()) {
            return true;
        }

        for (DEXInterfaceBean bean : intefaceBeans) {
            if (!deletedInterfaceBeans.contains(bean)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A pair that counts as XML, SQL or transfer under the selected scopes is never missed;
     * otherwise the scope derived from the pair must be among the selected scopes.
     */
    private boolean isImportScopeMissed(ApplicationType sourceApplicationType, ApplicationType targetApplicationType) {
        if (CommonUtils.getInstance().isXMLOrSQLOrTransferConfigurationBasedOnSourceAndTargetApplicationType(
                this.configurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes(), sourceApplicationType,
                targetApplicationType)) {
            return false;
        }

        ImportScope importScope = CommonUtils.getInstance().getImportScopeFromSourceAndTargetApplicationType(sourceApplicationType,
                targetApplicationType);

        return !this.configurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes().contains(importScope);
    }

    /**
     * Returns the result spec shared with the deletion context; if execute found nothing to
     * delete, it is still the spec built in the constructor.
     */
    public AdministrationItemDataResultSpec getResult() {
        return this.resultSpec;
    }

    /**
     * Scans every interface in the table and skips null beans and interfaces whose source or
     * target cannot be resolved. A bean and its key are added together, so the two output sets
     * stay in step for the usage checks later on.
     */
    private void processInterfacesForXMLOrSQLOrTransferConfiguration(Set<DEXInterfaceBean> interfaceBeansForXMLOrSQLOrTransfer,
            Set<PrimaryKey> pkInterfaceBeansForXMLOrSQLOrTransfer) {

        Set<DEXInterfaceBean> allInterfaceBeans = this.interfaceTableIndex.getAllInterfaceBeans();
        if (allInterfaceBeans.isEmpty()) {
            return;
        }

        for (DEXInterfaceBean bean : allInterfaceBeans) {

            if (bean == null) {
                continue;
            }

            DEXApplicationByTypeBean sourceApplicationByTypeBean = applicationByTypeTableIndex
                    .getDEXApplicationByTypeBean(bean.getSourceApplicationByType());
            if (sourceApplicationByTypeBean == null) {
                continue;
            }

            DEXApplicationByTypeBean targetApplicationByTypeBean = applicationByTypeTableIndex
                    .getDEXApplicationByTypeBean(bean.getTargetApplicationByType());
            if (targetApplicationByTypeBean == null) {
                continue;
            }

            if (CommonUtils.getInstance().isXMLOrSQLOrTransferConfigurationBasedOnSourceAndTargetApplicationType(
                    this.configurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes(),
                    sourceApplicationByTypeBean.getApplicationType(), targetApplicationByTypeBean.getApplicationType())) {

                interfaceBeansForXMLOrSQLOrTransfer.add(bean);
                pkInterfaceBeansForXMLOrSQLOrTransfer.add(bean.getPrimaryKey());
            }
        }
    }

}
