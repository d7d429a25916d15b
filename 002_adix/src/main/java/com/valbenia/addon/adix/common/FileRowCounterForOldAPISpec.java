/*
 * Carries the settings a row counter works from: a service type, form handling, mapping sheet
 * tables and a locale. Instances are made only through the nested Builder, because the constructor
 * is private. Fields left unset on the builder stay null, except the locale, for which getLocale
 * supplies a default. Through FileRowCounterSpec, callers of the interface see only the service
 * type.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.dex.configuration.ServiceType;

import java.util.Locale;

public final class FileRowCounterForOldAPISpec implements FileRowCounterSpec {

    private final ServiceType serviceType;

    private final FormHandling formHandling;

    private final MappingSheetTables mappingSheetTables;

    private final Locale locale;

    /**
     * Fields are copied from the builder once, so setter calls on the same builder after build()
     * do not change an already built spec.
     */
    private FileRowCounterForOldAPISpec(Builder builder) {
        super();
        this.serviceType = builder.serviceType;
        this.locale = builder.locale;
        this.formHandling = builder.formHandling;
        this.mappingSheetTables = builder.mappingSheetTables;
    }

    /* (non-Javadoc)
     * @see com.valbenia.addon.adix.common.FileRowCounterSpec#getServiceType() */
    @Override
    public ServiceType getServiceType() {
        return this.serviceType;
    }

    public FormHandling getFormHandling() {
        return this.formHandling;
    }

    public MappingSheetTables getMappingSheetTables() {
        return this.mappingSheetTables;
    }

    public Locale getLocale() {
        // A null locale falls back to DEXConstants.DEFAULT_LOCALE, so this getter never returns
        // null unless that constant is null.
        if (this.locale == null) {
            return DEXConstants.DEFAULT_LOCALE;
        }
        return this.locale;
    }

    /**
     * Each setter returns this for chaining, and nothing is required before build().
     */
    public static class Builder {
        private ServiceType serviceType;

        private Locale locale;

        private FormHandling formHandling;
        private MappingSheetTables mappingSheetTables;

        public Builder setServiceType(ServiceType serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder setFormHandling(FormHandling formHandling) {
            this.formHandling = formHandling;
            return this;
        }

        public Builder setMappingSheetTables(MappingSheetTables mappingSheetTables) {
            this.mappingSheetTables = mappingSheetTables;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values.
         */
        public FileRowCounterForOldAPISpec build() {
            return new FileRowCounterForOldAPISpec(this);
        }
    }

}
