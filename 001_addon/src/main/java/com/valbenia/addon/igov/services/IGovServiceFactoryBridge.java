package com.valbenia.addon.igov.services;

import com.valbenia.addon.igov.services.datamodel.ServiceCreateAdministeredItems;
import com.valbenia.addon.igov.services.datamodel.ServiceDeleteAdministeredItems;
import com.valbenia.addon.igov.services.datamodel.ServiceExportExcel;
import com.valbenia.addon.igov.services.datamodel.ServiceImportExcel;
import com.valbenia.addon.igov.services.datamodel.ServiceRefreshAdministeredItems;
import com.valbenia.addon.igov.services.datamodel.ServiceValidateAdministeredItems;
import com.valbenia.addon.igov.services.metadatacreation.IGovServiceMetadataCreation;

import java.util.List;
import java.util.Locale;

/**
 * The Class IGovServiceFactoryBridge.
 *
 */
public final class IGovServiceFactoryBridge {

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
    public static void init(final IGovServiceMetadataCreation metadataCreation,
            final ServiceCreateAdministeredItems createAdministeredItems,
            final ServiceDeleteAdministeredItems deleteAdministeredItems,
            final ServiceRefreshAdministeredItems refreshAdministeredItems,
            final ServiceValidateAdministeredItems validateAdministeredItems,
            final ServiceImportExcel importExcel, final ServiceExportExcel exportExcel,
            final List<Locale> systemLocales) {
        // This is the public route to the protected init. It throws IllegalStateException if the
        // factory already exists, so reset must be called first to initialize again.
        IGovServiceFactory.init(metadataCreation, createAdministeredItems, deleteAdministeredItems,
                refreshAdministeredItems, validateAdministeredItems, importExcel, exportExcel,
                systemLocales);
    }

    /**
     * Adds the.
     *
     * @param service
     *            the service
     */
    public static void add(final Service<? extends ServiceSpec, ? extends ServiceResult> service) {
        // This has no effect before init. A later service of the same type replaces an earlier
        // one.
        IGovServiceFactory.add(service);
    }

    /**
     * Reset the factory instance.
     */
    public static void reset() {
        // This clears the factory instance and every added service. Getters return null until init
        // runs again.
        IGovServiceFactory.reset();
    }
}
