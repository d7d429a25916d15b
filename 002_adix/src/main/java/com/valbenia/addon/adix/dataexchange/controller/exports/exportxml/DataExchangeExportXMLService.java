/*
 * Drives the XML export screens. It reads the form parameters from the HTTP request once, at
 * construction. Then, for each action, it merges those parameters into an export spec kept on the
 * progress information and picks the next screen. An absent or empty parameter leaves the matching
 * spec setting unchanged, so choices made on earlier screens carry across requests. The spec is
 * created on first use and dropped when the service runs on a different data set. A wait request
 * starts the export only while the stored spec lists no table path.
 */
package com.valbenia.addon.adix.dataexchange.controller.exports.exportxml;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.exports.DataExchangeExportService;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.export.UIExportXMLConfiguration;
import com.valbenia.addon.adix.dataexchange.ui.export.UIExportXMLResult;
import com.valbenia.addon.adix.dataexchange.ui.export.UIExportXMLTableSelection;
import com.valbenia.addon.adix.dataexchange.ui.export.UIExportXMLWait;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportType;
import com.valbenia.addon.dataexchange.DataExchangeExportXMLSpec;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ServiceContext;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class <code>DataExchangeExportXMLService</code>.
 */
public final class DataExchangeExportXMLService extends DataExchangeExportService {

    /**
     * Raw request value: either the literal "optDefaultXML", which asks for a generated
     * application, or a primary key string of a stored application.
     */
    private String targetApplicationUUID;
    private String targetVersion;
    private String tablePath;
    /**
     * These Boolean flags stay null when their parameter is absent or empty, which tells
     * updateSpec to keep the spec's current setting.
     */
    private Boolean isDefaultXML;
    private Boolean isComputedValuesIncluded;
    private Boolean isXMLIndented;
    private Boolean isOmitXMLComment;

    /**
     * Constructor.
     *
     * @param request
     *            The HTTP request
     * @param action
     *            The current action
     */
    public DataExchangeExportXMLService(HttpServletRequest request, DataExchangePageAction action) {
        super(request, action);

        // Runs after the superclass constructor, so every later call on this instance sees the
        // parsed parameters.
        loadValues(request);
    }

    /**
     * Load the parameters.
     *
     * @param request
     *            The HTTP request.
     */
    private void loadValues(HttpServletRequest request) {

        this.targetApplicationUUID = request.getParameter("targetApplication");

        String optDefaultXML = request.getParameter("isDefaultXML");
        if (!AddonStringUtils.isEmpty(optDefaultXML)) {
            // Boolean.valueOf yields true only for "true" in any letter case. For example, "TRUE"
            // gives true and "yes" gives false.
            this.isDefaultXML = Boolean.valueOf(optDefaultXML);
        }

        this.targetVersion = request.getParameter("targetVersion");
        this.tablePath = request.getParameter("tablePath");

        String optComputedValuesIncluded = request
                .getParameter("isComputedValuesIncluded");
        if (!AddonStringUtils.isEmpty(optComputedValuesIncluded)) {
            this.isComputedValuesIncluded = Boolean.valueOf(optComputedValuesIncluded);
        }

        String optXMLIndented = request.getParameter("isXMLIndented");
        if (!AddonStringUtils.isEmpty(optXMLIndented)) {
            this.isXMLIndented = Boolean.valueOf(optXMLIndented);
        }

        String optOmitXMLComment = request.getParameter("isOmitXMLComment");
        if (!AddonStringUtils.isEmpty(optOmitXMLComment)) {
            this.isOmitXMLComment = Boolean.valueOf(optOmitXMLComment);
        }
    }

    /**
     * Get the next screen to display.
     *
     * @param pi
     *            The progress information
     * @param action
     *            The current action to execute
     * @return The WB bean containing the UI to display.
     * @throws DataExchangeException
     *             Throws when the UI cannot be created.
     */
    @Override
    public DataExchangeBaseUI getUISpec(ExportProgressInformation pi, DataExchangePageAction action)
            throws DataExchangeException {

        ServiceContext sContext = getServiceContext();

        // A stop flag or a result action takes precedence over every other action.
        if (pi.isStop() || action.isExportXMLResult()) {
            return new UIExportXMLResult(sContext, tokenId);
        } else if (action.isExportXMLTableSelection()) {
            // The spec is updated before the table selection screen is shown, so that screen reads
            // the current choices.
            updateSpec(pi, action);
            return new UIExportXMLTableSelection(sContext);
        } else {

            DataExchangeSpec dataExchangeSpec = pi.getDataExchangeSpec();

            if (action.isExportXMLService()) {
                // When an export is already processing, with a positive total and at least one
                // table path, the wait screen is shown again and the spec is left untouched.
                if ((pi.isProcessing()) && (pi.getTotal() > 0) && (pi.getDataExchangeSpec() != null)
                        && (!pi.getDataExchangeSpec().getTablePaths().isEmpty())) {
                    return new UIExportXMLWait(sContext);
                }

                if (dataExchangeSpec != null) {
                    Adaptation currentAdaptation = getServiceContext().getCurrentAdaptation();
                    // Resolves the data set the service now runs on: the adaptation itself when it
                    // is a data set, otherwise the data set that holds the record's table.
                    Adaptation currentDataSet = currentAdaptation.isSchemaInstance() ? currentAdaptation
                            : currentAdaptation.getContainerTable().getContainerAdaptation();

                    Adaptation storedDataSet = dataExchangeSpec.getDataAccessSpec().getCurrentAdaptation();

                    // Checked before updateSpec, which rewrites the stored spec's data access, so
                    // this compares the data set it held with the data set the service now runs
                    // on. If they differ, the whole spec is dropped so that settings are not
                    // carried over between data sets.
                    if (!currentDataSet.equals(storedDataSet)) {
                        pi.setDataExchangeSpec(null);
                    }
                }
                // When the spec was dropped just above, updateSpec builds a fresh one from the
                // request parameters alone.
                updateSpec(pi, action);

                return new UIExportXMLConfiguration(sContext);
            } else if (action.isExportXMLWait()) {
                if ((dataExchangeSpec == null) || (dataExchangeSpec.getTablePaths() == null)
                        || (dataExchangeSpec.getTablePaths().isEmpty())) {
                    // The spec is updated before startProcess so that the export runs with this
                    // request's parameters.
                    updateSpec(pi, action);
                    startProcess();
                }
                return new UIExportXMLWait(sContext);
            }
        }
        // Any action not matched above yields no screen.
        return null;
    }

    /**
     * Update the current specifications based on the HTTP request.
     *
     * @param pi
     *            The progress information
     * @param action
     *            The current action to execute
     * @throws DataExchangeException
     *             Throws when the specifications cannot be updated.
     */
    private void updateSpec(DataExchangeProgressInformation pi, DataExchangePageAction action)
            throws DataExchangeException {

        // The cast requires any stored spec to be an XML export spec. A null spec starts a new
        // one.
        DataExchangeExportXMLSpec exportSpec = (DataExchangeExportXMLSpec) pi.getDataExchangeSpec();
        if (exportSpec == null) {
            exportSpec = new DataExchangeExportXMLSpec();
        }

        // If table is provided in parameters
        if (!AddonStringUtils.isEmpty(this.tablePath)) {

            List<Path> tablePaths = exportSpec.getTablePaths();
            if (tablePaths == null) {
                tablePaths = new ArrayList<Path>();
            }

            Path inputTablePath = Path.parse(this.tablePath);
            // The requested table is appended only if no stored path has the same formatted text.
            // For example, stored "/root/A" with parameter "/root/A" adds nothing.
            if (tablePaths.isEmpty()) {
                tablePaths.add(inputTablePath);
            } else {
                boolean newTablePath = true;
                for (Path tablePath : tablePaths) {
                    if (tablePath.format().equals(this.tablePath)) {
                        newTablePath = false;
                    }
                }

                if (newTablePath) {
                    tablePaths.add(inputTablePath);
                }
            }
            exportSpec.setTablePaths(tablePaths);
        }

        // Define data access spec
        DataExchangeExportDataAccessSpec exportDataAccessSpec = (DataExchangeExportDataAccessSpec) exportSpec
                .getDataAccessSpec();

        // The data access spec is rebuilt only when it is missing or has no tabular view, so an
        // existing one with a view is kept.
        if ((exportDataAccessSpec == null) || (exportDataAccessSpec.getTabularView() == null)) {
            if (getServiceContext().isCalledOnInstance()) {
                // On a data set invocation no table is bound, and the data access covers the whole
                // data set.
                exportDataAccessSpec = new DataExchangeExportDataAccessSpec(getServiceContext().getCurrentAdaptation(),
                        null, getServiceContext().getSession(), getServiceContext());
            } else {
                Adaptation adaptation = getServiceContext().getCurrentAdaptation();

                AdaptationTable selectedTable;
                // On a data set, the current schema node is read as the table. On a record, the
                // record's container table is used.
                if (adaptation.isSchemaInstance()) {
                    selectedTable = (AdaptationTable) adaptation
                            .get(getServiceContext().getCurrentNode().getPathInSchema());
                } else {
                    selectedTable = adaptation.getContainerTable();
                }

                exportDataAccessSpec = new DataExchangeExportDataAccessSpec(getServiceContext().getCurrentAdaptation(),
                        selectedTable, getServiceContext().getSession(), getServiceContext());
            }

        }

        exportSpec.setDataAccessSpec(exportDataAccessSpec);

        // Define the target version
        if (action.isExportXMLTableSelection()) {
            // Force the reset of the target version
            exportSpec.setTargetVersion(this.targetVersion);
        } else if (!AddonStringUtils.isEmpty(this.targetVersion)) {
            exportSpec.setTargetVersion(this.targetVersion);
        }

        updateExportType(exportSpec);

        // Define the target application identifier
        if (!AddonStringUtils.isEmpty(this.targetApplicationUUID)) {
            DataExchangeDataAccessSpec dataAccessSpec = exportSpec.getDataAccessSpec();
            Adaptation exchangeDataSet = AdministrationItemUtils.getInstance()
                    .getDataExchangeDataset(dataAccessSpec.getRepository());

            // The literal "optDefaultXML" generates an application for the current data set's
            // schema and uses that application's name. Any other value is parsed as a primary key
            // and loaded from the exchange data set.
            if ("optDefaultXML".equals(this.targetApplicationUUID)) {

                // Generating it
                SchemaLocation schemaLocation = dataAccessSpec.getCurrentAdaptation().getSchemaLocation();

                DataExchange_Application currentApplication = AdministrationItemUtils.getInstance()
                        .generateForEBXType(exchangeDataSet, schemaLocation, dataAccessSpec.getSession(),
                                dataAccessSpec.getCurrentHome().getKey(),
                                dataAccessSpec.getCurrentAdaptation().getAdaptationName(), null);

                exportSpec.setTargetApplicationLogicalName(currentApplication.getName());

            } else {
                DataExchange_Application targetApplication = (DataExchange_Application) DAOBeanFactory.getInstance()
                        .loadDAOBean(exchangeDataSet, PrimaryKey.parseString(this.targetApplicationUUID),
                                DataExchange_Application.class);
                exportSpec.setTargetApplicationLogicalName(targetApplication.getName());
            }
        }

        // Export parameters
        if (this.isComputedValuesIncluded != null) {
            exportSpec.setComputedValuesIncluded(this.isComputedValuesIncluded);
        }

        if (this.isOmitXMLComment != null) {
            exportSpec.setOmitXMLComment(this.isOmitXMLComment);
        }

        if (this.isXMLIndented != null) {
            exportSpec.setXMLIndented(this.isXMLIndented);
        }

        // XML specifications
        pi.setDataExchangeSpec(exportSpec);

    }

    /**
     * Initialize the export type.
     *
     * @param exportSpec
     *            The export specifications
     */
    private void updateExportType(DataExchangeExportSpec exportSpec) {
        // The export type depends on the check button
        if (this.isDefaultXML != null) {
            // true selects EXPORT_DEFAULT_XML and false selects EXPORT_XML. When the parameter was
            // absent, the spec's existing export type is kept.
            if (this.isDefaultXML.booleanValue()) {
                exportSpec.setExportType(DataExchangeExportType.EXPORT_DEFAULT_XML);
            } else {
                exportSpec.setExportType(DataExchangeExportType.EXPORT_XML);
            }
        }
    }
}
