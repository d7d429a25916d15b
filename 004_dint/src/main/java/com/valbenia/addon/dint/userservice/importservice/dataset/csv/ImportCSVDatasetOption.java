/*
 * Carries the typed options for one CSV import into a dataset: single characters for the
 * separator, list separator and delimiter, an EBXWriteMode for the write mode, the file to read,
 * the table mappings and the date patterns. The static factory createDefaultOption fills an
 * ImportCSVBeanDefinition from DefaultOptionReader.getDefaultCSVValue, has the
 * ImportCSVDatasetOptionConfiguration singleton turn it into an option, and then attaches the
 * file. Every field also has a plain setter, so callers can still adjust an option after it is
 * built.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.userservice.dataset_common.ITemplateOption;
import com.valbenia.service.ProcedureContext;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class ImportCSVDatasetOption implements ITemplateOption {
    private String userTemplateUuid;
    private File file;
    private boolean includeColumnHeader;
    /**
     * These are stored as single chars, unlike the String fields of ImportCSVBeanDefinition, so
     * each of these settings is exactly one character here.
     */
    private char separator;
    private char listSeparator;
    private char delimiter;
    private String fileEncoding;
    private String decimalSymbol;
    private EBXWriteMode importMode;
    private boolean ignoreTableFailure;
    private boolean caseSensitiveCompareHeader;
    private boolean ignoreTheEmptyOrNullValues;
    private boolean checkEmptyOrNullPrimaryKey;
    private String dateFormat;
    private String dateTimeFormat;
    /**
     * setTables stores the list reference it receives and makes no copy.
     */
    private List<TableMappingBean> tables;
    /**
     * Maps String keys to files; it stays null until setFiledownloadInvalid is called, because
     * neither an initialiser nor createDefaultOption sets it.
     */
    private Map<String, File> filedownloadInvalid;
    /**
     * Used to customize the procedure context
     */
    private Consumer<ProcedureContext> configContext;

    /**
     * Copies each CSV default onto a new bean, replacing the date patterns the bean constructor
     * set, and adds the given table mappings; loadUserTemplate, dataset, dataspace and the
     * simulation and validation fields keep their bean defaults. DataIntegrationException is
     * declared for failures while reading the defaults or while building the option.
     */
    public static ImportCSVDatasetOption createDefaultOption(File importFile, List<TableMappingBean> tableMappingBeans) throws DataIntegrationException {
        ImportCSVBeanDefinition beanDefinition = new ImportCSVBeanDefinition();
        CSVBean bean = DefaultOptionReader.getDefaultCSVValue();
        beanDefinition.setIncludeColumnHeader(bean.isIncludeColumnHeaders());
        beanDefinition.setSeparator(bean.getFieldSeparator());
        beanDefinition.setListSeparator(bean.getListSeparator());
        beanDefinition.setDelimiter(bean.getDelimiter());
        beanDefinition.setImportMode(bean.getImportMode());
        beanDefinition.setIgnoreTableFailure(bean.isIgnoreTableFailure());
        beanDefinition.setCaseSensitiveCompareHeader(bean.isCaseSensitiveCompareHeader());
        beanDefinition.setFileEncoding(bean.getFileEncoding());
        beanDefinition.setDecimalSymbol(bean.getDecimalSymbol());
        beanDefinition.setCheckEmptyOrNullPrimaryKey(bean.isCheckEmptyOrNullPrimaryKey());
        beanDefinition.setIgnoreTheEmptyOrNullValues(bean.isIgnoreTheEmptyOrNullValues());
        beanDefinition.setDateFormat(bean.getDateFormat());
        beanDefinition.setDateTimeFormat(bean.getDateTimeFormat());
        beanDefinition.setTargetTables(tableMappingBeans);
        // The bean has no file field, so the file can only be attached after createOption has
        // returned the option object.
        ImportCSVDatasetOption option = ImportCSVDatasetOptionConfiguration.getInstance().createOption(beanDefinition);
        option.setFile(importFile);
        return option;
    }

    /**
     * Null unless setConfigContext is called; no initialiser or factory step assigns it.
     */
    public final Consumer<ProcedureContext> getConfigContext() {
        return configContext;
    }

    public final void setConfigContext(Consumer<ProcedureContext> configContext) {
        this.configContext = configContext;
    }

    public File getFile() {
        return file;
    }

    public boolean isIncludeColumnHeader() {
        return includeColumnHeader;
    }

    public char getSeparator() {
        return separator;
    }

    public char getListSeparator() {
        return listSeparator;
    }

    public char getDelimiter() {
        return delimiter;
    }

    public String getFileEncoding() {
        return fileEncoding;
    }

    public String getDecimalSymbol() {
        return decimalSymbol;
    }

    /**
     * Returns the write mode as an EBXWriteMode, while the bean carries the same setting as a
     * String.
     */
    public EBXWriteMode getImportMode() {
        return importMode;
    }

    public boolean isIgnoreTableFailure() {
        return ignoreTableFailure;
    }

    public boolean isCaseSensitiveCompareHeader() {
        return caseSensitiveCompareHeader;
    }

    public boolean isIgnoreTheEmptyOrNullValues() {
        return ignoreTheEmptyOrNullValues;
    }

    public boolean isCheckEmptyOrNullPrimaryKey() {
        return checkEmptyOrNullPrimaryKey;
    }

    public List<TableMappingBean> getTables() {
        return tables;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Fulfils ITemplateOption by returning the stored UUID string, which is null until a setter
     * assigns it.
     */
    @Override
    public String getUserTemplateUuid() {
        return userTemplateUuid;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public void setIncludeColumnHeader(boolean includeColumnHeader) {
        this.includeColumnHeader = includeColumnHeader;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    public void setListSeparator(char listSeparator) {
        this.listSeparator = listSeparator;
    }

    public void setDelimiter(char delimiter) {
        this.delimiter = delimiter;
    }

    public void setFileEncoding(String fileEncoding) {
        this.fileEncoding = fileEncoding;
    }

    public void setDecimalSymbol(String decimalSymbol) {
        this.decimalSymbol = decimalSymbol;
    }

    public void setImportMode(EBXWriteMode importMode) {
        this.importMode = importMode;
    }

    public void setIgnoreTableFailure(boolean ignoreTableFailure) {
        this.ignoreTableFailure = ignoreTableFailure;
    }

    public void setCaseSensitiveCompareHeader(boolean caseSensitiveCompareHeader) {
        this.caseSensitiveCompareHeader = caseSensitiveCompareHeader;
    }

    public void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
        this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
    }

    public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
        this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
    }

    public void setTables(List<TableMappingBean> tables) {
        this.tables = tables;
    }

    public void setUserTemplateUuid(String userTemplateUuid) {
        this.userTemplateUuid = userTemplateUuid;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public Map<String, File> getFiledownloadInvalid() {
        return filedownloadInvalid;
    }

    public void setFiledownloadInvalid(Map<String, File> filedownloadInvalid) {
        this.filedownloadInvalid = filedownloadInvalid;
    }
}
