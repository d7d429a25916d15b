package com.valbenia.addon.igov.services;

import com.valbenia.addon.igov.enumerations.ServiceType;

/**
 * The Interface Service.
 *
 * @param <S>
 *            the generic type
 * @param <R>
 *            the generic type
 */
public interface Service<S extends ServiceSpec, R extends ServiceResult> {

    /**
     * Execute the service.
     *
     * @param inputData
     *            the input data
     * @return the r
     */
    public R execute(S inputData);

    /**
     * Gets the service type.
     *
     * @return the service type
     */
    public ServiceType getServiceType();

    /**
     * The Interface MetadataCreation.
     */
    public interface MetadataCreation extends Service<MetadataCreationSpec, MetadataCreationResult> {

    }

    /**
     * The Interface ExcelImport.
     */
    public interface ExcelImport extends Service<ExcelImportSpec, ExcelImportResult> {

    }

    /**
     * The Interface PDFExport.
     */
    public interface PDFExport extends Service<PDFExportSpec, ExportResult> {

    }

    /**
     * The Interface ExcelExport.
     */
    public interface ExcelExport extends Service<ExcelExportSpec, ExportResult> {

    }

    /**
     * The four administered-item services take a plain ServiceSpec, so only repository, data model
     * and session reach them. Their results report counts of created, duplicated, merged,
     * refreshed, wrong and deleted records.
     */
    public interface ValidateAdministeredItems
            extends Service<ServiceSpec, AdministeredItemResult> {

    }

    public interface RefreshAdministeredItems
            extends Service<ServiceSpec, AdministeredItemResult> {

    }

    public interface DeleteAdministeredItems
            extends Service<ServiceSpec, AdministeredItemResult> {

    }

    public interface CreateAdministeredItems
            extends Service<ServiceSpec, AdministeredItemResult> {

    }
}
