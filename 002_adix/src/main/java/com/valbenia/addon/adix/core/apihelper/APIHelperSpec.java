/*
 * Immutable bundle of the context an import or export helper reads: repository, current dataset
 * and table, selected and source tables, date and time patterns, session, locale, and the CSV and
 * multi flags. The first constructor fills it from a data exchange spec's configuration, with
 * fixed patterns and no transformer. The second fills it from a data access spec plus an export
 * form, which supplies the transformer and the date patterns. The getters return the stored
 * values, except the two collection getters, which hand back an empty immutable collection in
 * place of null.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final public class APIHelperSpec {
    
    final private Repository repository;

    final private Adaptation currentAdaptation;
    
    final private AdaptationTable currentTable;
    
    /**
     * Null when built from a DataExchangeSpec, so callers of getTransformer must allow for a null
     * transformer.
     */
    final private com.valbenia.addon.adix.Transformer transformer;
	
	/**
	 * May be null as passed in; getSelectedTables hides that by returning an empty set.
	 */
	final private Set<AdaptationTable> selectedTables;
	
	final private List<EBXTable> sourceTables;
	
	final private String datePattern;
	
	final private String dateTimePattern;
	
	final private String timePattern;
	
	final private Session session;
	
	final private Locale locale;

    final private boolean isCSV;
    
    final private boolean isMulti;
	

    /**
     * @param dex
     * @param selectedTables
     * @param isCSV
     * @param isMulti
     */
    public APIHelperSpec(DataExchangeSpec dex, 
	        Set<AdaptationTable> selectedTables,
	        boolean isCSV, 
	        boolean isMulti) {
	    // The configuration is read once here. The current dataset must be non-null, because its
	    // home is dereferenced to reach the repository.
	    final ConfigurationSpec config = dex.getConfigurationSpec();
	    this.repository = config.getCurrentDataset().getHome().getRepository();
	    this.currentAdaptation = config.getCurrentDataset();
	    this.currentTable = config.getCurrentTable();
	    // This path carries no transformer, unlike the form-based constructor below.
	    this.transformer = null;
	    this.selectedTables = selectedTables;
	    this.sourceTables = config.getSourceTables();
	    // Fixed patterns for this path: month, then day, then four-digit year, separated by
	    // hyphens.
	    this.datePattern = "MM-dd-yyyy";
	    // The quoted 'T' is a literal letter between the date part and the time part.
	    this.dateTimePattern = "MM-dd-yyyy'T'HH:mm:ss";
	    this.timePattern = "HH:mm:ss";
	    this.session = config.getSession();
	    // Here the locale is taken from the session, so the session must be non-null; the other
	    // constructor reads the locale from the config instead.
	    this.locale = session.getLocale();
	    this.isCSV = isCSV;
	    this.isMulti = isMulti;
	}

    /**
     * @param config
     * @param format
     * @param selectedTables
     * @param sourceTables
     * @param isCSV
     * @param isMulti
     */
    public APIHelperSpec(DataAccessSpec config,
            ExportFormHandling format,
            Set<AdaptationTable> selectedTables,
            List<EBXTable> sourceTables,
            boolean isCSV, 
            boolean isMulti) {
        this.repository = config.getRepository();
        this.currentAdaptation = config.getCurrentAdaptation();
        this.currentTable = config.getCurrentTable();
        // The transformer and both date patterns come from the export form, while the time pattern
        // stays HH:mm:ss in both constructors.
        this.transformer = format.getTransformer();
        this.selectedTables = selectedTables;
        this.sourceTables = sourceTables;
        this.datePattern = format.getDateFormat();
        this.dateTimePattern = format.getDateTimeFormat();
        this.timePattern = "HH:mm:ss";
        this.locale = config.getLocale();
        this.session = config.getSession();
        this.isCSV = isCSV;
        this.isMulti = isMulti;
    }

    /**
     * @return the locale
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * @return the session
     */
    public Session getSession() {
        return session;
    }

    /**
     * @return the repository
     */
    public Repository getRepository() {
        return repository;
    }

    /**
     * @return the currentAdaptation
     */
    public Adaptation getCurrentAdaptation() {
        return currentAdaptation;
    }

    /**
     * @return the currentTable
     */
    public AdaptationTable getCurrentTable() {
        return currentTable;
    }

    /**
     * @return the selectedTables
     */
    public Set<AdaptationTable> getSelectedTables() {
        // A null field becomes Collections.emptySet(), which is immutable, so callers must not add
        // to the result. A non-null set is returned as is, with no copy.
        if (selectedTables == null) {
            return Collections.emptySet();
        }
        return selectedTables;
    }

    /**
     * @return the sourceTables
     */
    public List<EBXTable> getSourceTables() {
        // Same null handling as getSelectedTables, here through an immutable empty list.
        if (sourceTables == null) {
            return Collections.emptyList();
        }
        return sourceTables;
    }

    /**
     * @return the transformer
     */
    public com.valbenia.addon.adix.Transformer getTransformer() {
        return transformer;
    }

    /**
     * @return the datePattern
     */
    public String getDatePattern() {
        return datePattern;
    }

    /**
     * @return the dateTimePattern
     */
    public String getDateTimePattern() {
        return dateTimePattern;
    }

    /**
     * @return the timePattern
     */
    public String getTimePattern() {
        return timePattern;
    }

    /**
     * @return the isCSV
     */
    public boolean isCSV() {
        return isCSV;
    }

    /**
     * @return the isMulti
     */
    public boolean isMulti() {
        return isMulti;
    }

}
