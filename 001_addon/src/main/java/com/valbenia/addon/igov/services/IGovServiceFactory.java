package com.valbenia.addon.igov.services;

import com.valbenia.addon.igov.enumerations.ServiceType;
import com.valbenia.addon.igov.services.datamodel.ServiceCreateAdministeredItems;
import com.valbenia.addon.igov.services.datamodel.ServiceDeleteAdministeredItems;
import com.valbenia.addon.igov.services.datamodel.ServiceExportExcel;
import com.valbenia.addon.igov.services.datamodel.ServiceImportExcel;
import com.valbenia.addon.igov.services.datamodel.ServiceRefreshAdministeredItems;
import com.valbenia.addon.igov.services.datamodel.ServiceValidateAdministeredItems;
import com.valbenia.addon.igov.services.metadatacreation.IGovServiceMetadataCreation;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A factory for creating IGovService objects.
 *
 */
public final class IGovServiceFactory {

    /** The services. */
    private final Map<ServiceType, Service<? extends ServiceSpec, ? extends ServiceResult>> services;

    /** The repository locale. */
    private final List<Locale> repositoryLocales;

    /** The metadata creation. */
    private final IGovServiceMetadataCreation metadataCreation;

    /** The create administered items. */
    private final ServiceCreateAdministeredItems createAdministeredItems;

    /** The delete administered items. */
    private final ServiceDeleteAdministeredItems deleteAdministeredItems;

    /** The refresh administered items. */
    private final ServiceRefreshAdministeredItems refreshAdministeredItems;

    /** The validate administered items. */
    private final ServiceValidateAdministeredItems validateAdministeredItems;

    /** The import excel. */
    private final ServiceImportExcel importExcel;

    /** The export excel. */
    private final ServiceExportExcel exportExcel;

    /** The factory instance. */
    private static IGovServiceFactory FACTORY;

    /**
     * The constructor is private, so the only instance is the one init creates and stores in
     * FACTORY.
     */
    private IGovServiceFactory(final IGovServiceMetadataCreation metadataCreation,
            final ServiceCreateAdministeredItems createAdministeredItems,
            final ServiceDeleteAdministeredItems deleteAdministeredItems,
            final ServiceRefreshAdministeredItems refreshAdministeredItems,
            final ServiceValidateAdministeredItems validateAdministeredItems,
            final ServiceImportExcel importExcel, final ServiceExportExcel exportExcel,
            final List<Locale> systemLocales) {
        this.metadataCreation = metadataCreation;
        this.createAdministeredItems = createAdministeredItems;
        this.deleteAdministeredItems = deleteAdministeredItems;
        this.refreshAdministeredItems = refreshAdministeredItems;
        this.validateAdministeredItems = validateAdministeredItems;
        this.importExcel = importExcel;
        this.exportExcel = exportExcel;
        // The map starts empty and is filled only through add. It is separate from the fixed
        // service fields set above.
        this.services = new HashMap<ServiceType, Service<? extends ServiceSpec, ? extends ServiceResult>>();
        this.repositoryLocales = systemLocales;
    }

    /**
     * Inits the.
     *
     * @param metadataCreation
     *            the metadata creation
     * @param createAdministeredItems
     *            the create administered items
     * @param deleteAdministeredItems
     *            the delete administered items
     * @param refreshAdministeredItems
     *            the refresh administered items
     * @param validateAdministeredItems
     *            the validate administered items
     * @param importExcel
     *            the import excel
     * @param exportExcel
     *            the export excel
     * @param systemLocales
     *            the system locales
     */
    protected static synchronized void init(final IGovServiceMetadataCreation metadataCreation,
            final ServiceCreateAdministeredItems createAdministeredItems,
            final ServiceDeleteAdministeredItems deleteAdministeredItems,
            final ServiceRefreshAdministeredItems refreshAdministeredItems,
            final ServiceValidateAdministeredItems validateAdministeredItems,
            final ServiceImportExcel importExcel, final ServiceExportExcel exportExcel,
            final List<Locale> systemLocales) {
        // init may succeed only once. Any further call throws until reset clears FACTORY, so
        // re-initializing requires reset first.
        if (FACTORY != null) {
            throw new IllegalStateException("Already initialized.");
        }
        FACTORY = new IGovServiceFactory(metadataCreation, createAdministeredItems,
                deleteAdministeredItems, refreshAdministeredItems, validateAdministeredItems,
                importExcel, exportExcel, systemLocales);
    }

    /**
     * Adds the.
     *
     * @param service
     *            the service
     */
    protected static synchronized void add(
            final Service<? extends ServiceSpec, ? extends ServiceResult> service) {
        // A service added before init, or after reset, is dropped silently. A later service with
        // the same type replaces the earlier one in the map.
        if (FACTORY == null) {
            return;
        }
        FACTORY.services.put(service.getServiceType(), service);
    }

    /**
     * Reset the factory.
     */
    protected static synchronized void reset() {
        // This discards the instance together with all added services. Every getter returns null
        // and add is ignored until init runs again.
        FACTORY = null;
    }

    /**
     * Gets the service metadata creation.
     *
     * @return the service metadata creation
     */
    public static IGovServiceMetadataCreation getServiceMetadataCreation() {
        // This getter and all those below return null before init or after reset, so callers must
        // handle null.
        if (FACTORY == null) {
            return null;
        }
        return FACTORY.metadataCreation;
    }

    /**
     * Gets the service create administered item.
     * 
     * @return the service create administered item
     */
    public static ServiceCreateAdministeredItems getServiceCreateAdministeredItems() {
        if (FACTORY == null) {
            return null;
        }
        return FACTORY.createAdministeredItems;
    }

    /**
     * Gets the service delete administered items.
     * 
     * @return the service delete administered items
     */
    public static ServiceDeleteAdministeredItems getServiceDeleteAdministeredItems() {
        if (FACTORY == null) {
            return null;
        }
        return FACTORY.deleteAdministeredItems;
    }

    /**
     * Gets the service refresh administered items.
     * 
     * @return the service refresh administered items
     */
    public static ServiceRefreshAdministeredItems getServiceRefreshAdministeredItems() {
        if (FACTORY == null) {
            return null;
        }
        return FACTORY.refreshAdministeredItems;
    }

    /**
     * Gets the service validate administered items.
     * 
     * @return the service validate administered items
     */
    public static ServiceValidateAdministeredItems getServiceValidateAdministeredItems() {
        if (FACTORY == null) {
            return null;
        }
        return FACTORY.validateAdministeredItems;
    }

    /**
     * Gets the service import excel.
     *
     * @return the service import excel
     */
    public static ServiceImportExcel getServiceImportExcel() {
        if (FACTORY == null) {
            return null;
        }
        return FACTORY.importExcel;
    }

    /**
     * Gets the service export excel.
     *
     * @return the service export excel
     */
    public static ServiceExportExcel getServiceExportExcel() {
        if (FACTORY == null) {
            return null;
        }
        return FACTORY.exportExcel;
    }

    /**
     * Gets the service.
     *
     * @param serviceType
     *            the service type
     * @return the service
     */
    @SuppressWarnings("unchecked")
    public static Service getService(final ServiceType serviceType) {
        // The raw Service type is returned, so callers cast to the interface for the type. The
        // result is also null when no service of that type was added.
        if (FACTORY == null) {
            return null;
        }
        return FACTORY.services.get(serviceType);
    }

    /**
     * Gets the repository locales.
     *
     * @return the repository locales
     */
    public static List<Locale> getRepositoryLocales() {
        if (FACTORY == null) {
            return null;
        }
        // The list is returned exactly as passed to init, not copied.
        return FACTORY.repositoryLocales;
    }
}
