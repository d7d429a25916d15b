/*
 * Maps one record of the ApplicationInterfaceConfiguration table to a bean. The bean carries
 * identity fields (Uuid, Code, Name), file-format settings such as encoding, header, separator and
 * delimiter values, export options held as Boolean flags, and a foreign-key string to an
 * ApplicationInterface. loadValues fills every field from a record through the setters, and each
 * getter and setter pair reads and writes one value under its own schema path, with no validation
 * in this class. getApplicationInterface parses the stored key and loads the referenced
 * DataExchange_ApplicationInterface bean through DAOBeanFactory from the dataset holding this
 * bean's table, returning null on any caught failure.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

public final class DataExchange_ApplicationInterfaceConfiguration extends DAOBean {

    /**
     * Constructor
     *
     * @param containerDataset associated dataset
     */
    public DataExchange_ApplicationInterfaceConfiguration(Adaptation containerDataset) {
        super(containerDataset);
    }

    /**
     * Constructor
     *
     * @param containerTable associated table
     */
    public DataExchange_ApplicationInterfaceConfiguration(AdaptationTable containerTable) {
        super(containerTable);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/Uuid
     *
     * @return String
     */
    public String getUuid() {
        // Returns whatever string was last stored under the Uuid path; this class neither
        // generates nor checks it, so a null or duplicate value passes through unchanged.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/Uuid
     *
     * @param uuid
     */
    public void setUuid(String uuid) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid, uuid);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/Code
     *
     * @return String
     */
    public String getCode() {
        // Code and Name are stored as given; this class applies no uniqueness or format check to
        // them.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Code);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/Code
     *
     * @param code
     */
    public void setCode(String code) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Code, code);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/Name
     *
     * @return String
     */
    public String getName() {
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/Name
     *
     * @param name
     */
    public void setName(String name) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name, name);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/ImportMode
     *
     * @return String
     */
    public String getImportMode() {
        // Held as a raw string rather than an enum, so a caller comparing it must match the exact
        // text stored in the record.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportMode);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/ImportMode
     *
     * @param importMode
     */
    public void setImportMode(String importMode) {
        // No check against a list of modes is made before storing.
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportMode, importMode);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/FileHeader
     *
     * @return Boolean
     */
    public Boolean isFileHeader() {
        // Returns the Boolean wrapper; if the stored value is null, unboxing it in a condition
        // throws NullPointerException, so test for null or compare with Boolean.TRUE.
        return (Boolean) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileHeader);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/FileHeader
     *
     * @param isFileHeader
     */
    public void setFileHeader(Boolean isFileHeader) {
        // Accepts null as well as true or false and passes it to putValue unchanged.
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileHeader, isFileHeader);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/FileEncoding
     *
     * @return String
     */
    public String getFileEncoding() {
        // The encoding name is kept as text and never converted or checked here, so an unknown
        // name is not detected by this bean.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileEncoding);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/FileEncoding
     *
     * @param fileEncoding
     */
    public void setFileEncoding(String fileEncoding) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileEncoding, fileEncoding);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/Separator
     *
     * @return String
     */
    public String getSeparator() {
        // Separator and SeparatorCharacter are two fields with separate paths; this class ties
        // neither to the other, so setting one leaves the other unchanged.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/Separator
     *
     * @param separator
     */
    public void setSeparator(String separator) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator, separator);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/SeparatorCharacter
     *
     * @return String
     */
    public String getSeparatorCharacter() {
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/SeparatorCharacter
     *
     * @param separatorCharacter
     */
    public void setSeparatorCharacter(String separatorCharacter) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter, separatorCharacter);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/DelimiterCharacter
     *
     * @return String
     */
    public String getDelimiterCharacter() {
        // A String rather than a char, so its length is not limited to one here; an empty or
        // multi-character value is stored as is.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/DelimiterCharacter
     *
     * @param delimiterCharacter
     */
    public void setDelimiterCharacter(String delimiterCharacter) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter, delimiterCharacter);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/DelimiterForStringOnly
     *
     * @return Boolean
     */
    public Boolean isDelimiterForStringOnly() {
        // Like the other is-prefixed getters, this returns a nullable Boolean read from its own
        // path; this class gives it no default of false.
        return (Boolean) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterForStringOnly);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/DelimiterForStringOnly
     *
     * @param isDelimiterForStringOnly
     */
    public void setDelimiterForStringOnly(Boolean isDelimiterForStringOnly) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterForStringOnly, isDelimiterForStringOnly);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/Language
     *
     * @return String
     */
    public String getLanguage() {
        // The language is kept as free text with no locale parsing or check in this class.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Language);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/Language
     *
     * @param language
     */
    public void setLanguage(String language) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Language, language);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/DownloadInvalidData
     *
     * @return Boolean
     */
    public Boolean isDownloadInvalidData() {
        // Nullable Boolean read from its own path; this bean only stores the flag and takes no
        // action on it.
        return (Boolean) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DownloadInvalidData);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/DownloadInvalidData
     *
     * @param isDownloadInvalidData
     */
    public void setDownloadInvalidData(Boolean isDownloadInvalidData) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DownloadInvalidData, isDownloadInvalidData);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/SaveAsType
     *
     * @return String
     */
    public String getSaveAsType() {
        // Stored as free text; no set of allowed values is checked by this bean.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SaveAsType);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/SaveAsType
     *
     * @param saveAsType
     */
    public void setSaveAsType(String saveAsType) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SaveAsType, saveAsType);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportLabelPrimaryKey
     *
     * @return Boolean
     */
    public Boolean isExportLabelPrimaryKey() {
        // The four export flags for primary and foreign keys are independent fields; nothing here
        // stops the label flag and the permalink flag for the same key from both being true.
        return (Boolean) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportLabelPrimaryKey
     *
     * @param isExportLabelPrimaryKey
     */
    public void setExportLabelPrimaryKey(Boolean isExportLabelPrimaryKey) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey, isExportLabelPrimaryKey);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportPermalinkPrimaryKey
     *
     * @return Boolean
     */
    public Boolean isExportPermalinkPrimaryKey() {
        // Paired with isExportLabelPrimaryKey but kept under a separate path, so each flag can be
        // read and set alone.
        return (Boolean) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportPermalinkPrimaryKey
     *
     * @param isExportPermalinkPrimaryKey
     */
    public void setExportPermalinkPrimaryKey(Boolean isExportPermalinkPrimaryKey) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey, isExportPermalinkPrimaryKey);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportLabelForeignKey
     *
     * @return Boolean
     */
    public Boolean isExportLabelForeignKey() {
        return (Boolean) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportLabelForeignKey
     *
     * @param isExportLabelForeignKey
     */
    public void setExportLabelForeignKey(Boolean isExportLabelForeignKey) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey, isExportLabelForeignKey);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportPermalinkForeignKey
     *
     * @return Boolean
     */
    public Boolean isExportPermalinkForeignKey() {
        // Mirrors isExportPermalinkPrimaryKey for foreign keys; like the other flags it returns
        // null whenever null was stored.
        return (Boolean) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportPermalinkForeignKey
     *
     * @param isExportPermalinkForeignKey
     */
    public void setExportPermalinkForeignKey(Boolean isExportPermalinkForeignKey) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey, isExportPermalinkForeignKey);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportMappingMode
     *
     * @return Boolean
     */
    public Boolean isExportMappingMode() {
        // Read and written like the other flags; a null here is distinct from false, and callers
        // decide how to treat it.
        return (Boolean) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportMappingMode);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/ExportMappingMode
     *
     * @param isExportMappingMode
     */
    public void setExportMappingMode(Boolean isExportMappingMode) {
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportMappingMode, isExportMappingMode);
    }

    /**
     * Retrieves value of field DataExchange_Application_ApplicationInterfaceConfiguration/FKApplicationInterface
     *
     * @return String
     */
    public String getFKApplicationInterface() {
        // Holds the foreign key in its text form; getApplicationInterface parses this same path on
        // each call, so a key changed through the setter is the one resolved next.
        return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
    }

    /**
     * Sets value of field DataExchange_Application_ApplicationInterfaceConfiguration/FKApplicationInterface
     *
     * @param fKApplicationInterface
     */
    public void setFKApplicationInterface(String fKApplicationInterface) {
        // Only the key text is updated; a bean already returned by getApplicationInterface keeps
        // the old link and is not refreshed.
        putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface, fKApplicationInterface);
    }

    /**
     * Retrieve associated ApplicationInterface via FK
     *
     * @return DataExchange_ApplicationInterface
     */
    public DataExchange_ApplicationInterface getApplicationInterface() {
        try {
            // The key is reread from the stored values on each call rather than keeping the loaded
            // bean in this object, so every call goes through the factory again.
            String fkAppInterface = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
            // The parsed key and target class tell the factory which bean to build, searched in
            // the dataset containing this bean's table; parse and load errors both land in the
            // catch blocks below.
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                                                            PrimaryKey.parseString(fkAppInterface),
                                                            DataExchange_ApplicationInterface.class);
        } catch (DataExchangeException dataExchangeException) {
            // Known data-exchange failures are logged at debug level with their user message and
            // turned into null, so callers must null-check the result.
            AdixLogger.getLoggingCategory().debug(dataExchangeException.getUserMessage());
            return null;
        } catch (Exception unexpectedException) {
            // Any other exception gets the same treatment with a generic message; the null return
            // is identical for both paths, so the cause is visible only in the debug log.
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(unexpectedException));
            return null;
        }
    }

    /**
     * Set values of this module
     *
     * @param record current Adaptation
     */
    @Override
    protected void loadValues(final Adaptation record) {
        // The order of these copies has no effect on the result, since each setter writes an
        // independent path; a new table field needs its own getter, setter and line here.
        this.setUuid((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid));
        this.setCode((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Code));
        this.setName((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name));
        this.setImportMode((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportMode));
        // Boolean fields are cast from Object; a value of another type at this path throws
        // ClassCastException, while a null is passed on as null.
        this.setFileHeader((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileHeader));
        this.setFileEncoding((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileEncoding));
        this.setSeparator((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator));
        // SeparatorCharacter is copied independently of Separator; if the record holds null for
        // either, that field alone becomes null in the bean.
        this.setSeparatorCharacter((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter));
        this.setDelimiterCharacter((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter));
        this.setDelimiterForStringOnly((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterForStringOnly));
        this.setLanguage((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Language));
        this.setDownloadInvalidData((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DownloadInvalidData));
        this.setSaveAsType((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SaveAsType));
        // The four export key flags are copied one by one with no cross-check, so any combination
        // found in the record is kept.
        this.setExportLabelPrimaryKey((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey));
        this.setExportPermalinkPrimaryKey((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey));
        this.setExportLabelForeignKey((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey));
        this.setExportPermalinkForeignKey((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey));
        this.setExportMappingMode((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportMappingMode));
        // The foreign key is copied as a string only; the referenced ApplicationInterface is not
        // loaded until getApplicationInterface is called.
        this.setFKApplicationInterface((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface));
    }

    /**
     * Retrieves path of this module
     *
     * @return Path
     */
    @Override
    public Path getAdaptationTablePath() {
        // Names the table this bean maps; all paths used in this class belong to the same
        // generated path class.
        return DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema();
    }
}
