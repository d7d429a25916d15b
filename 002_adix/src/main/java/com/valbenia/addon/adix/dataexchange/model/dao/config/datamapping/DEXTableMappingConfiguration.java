/*
 * Wraps one record of the data-mapping TableMappingConfiguration table. That record holds export
 * layout settings: an ignore flag, the first content row and column, an optional title and
 * subtitle with their styles, a border flag, column-title and data styles, and links to a
 * DEXTableMapping and an application interface configuration. Fields are read and written through
 * the inherited getValue and putValue helpers, keyed by schema paths; only the uuid goes through
 * putPrimaryKey. Links are kept as key strings, and the resolver getters parse them and load
 * DEXStyle or DEXTableMapping beans from the dataset holding this bean's table, returning null on
 * any failure. loadValues fills the bean from a stored record.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

/**
 * Structure class representing the DEXTableMappingConfiguration object stored in the Data Model
 *
 */
public final class DEXTableMappingConfiguration extends DAOBean {

    /**
     * Binds the bean to a dataset; the resolver getters reach stored data through
     * getContainerTable rather than through this argument directly.
     */
    public DEXTableMappingConfiguration(Adaptation containerDataset) {
        super(containerDataset);
    }

    public DEXTableMappingConfiguration(AdaptationTable containerTable) {
        super(containerTable);
    }

    //
    // Accessors
    //

    public String getUuid() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Uuid);
    }

    public void setUuid(String uuid) {
        // Only the uuid is stored with putPrimaryKey. Every other field here, the foreign-key
        // strings included, goes through putValue, unlike DEXTableMapping, whose two table keys
        // use putPrimaryKey.
        putPrimaryKey(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Uuid, uuid);
    }

    public String getCode() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Code);
    }

    public void setCode(String code) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Code, code);
    }

    public String getName() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Name);
    }

    public void setName(String name) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Name, name);
    }

    public Boolean isIgnored() {
        // Returns the wrapper Boolean: if getValue yields null the result is null, and unboxing it
        // into a boolean throws NullPointerException. The other flag getters behave the same way.
        return (Boolean) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsIgnored);
    }

    public void setIgnored(Boolean isIgnored) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsIgnored, isIgnored);
    }

    public Integer getFirstRowOfContent() {
        // Returned as stored, cast to Integer, with no range check, and possibly null; it pairs
        // with getFirstColumnOfContent.
        return (Integer) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstRowOfContent);

    }

    public void setFirstRowOfContent(Integer firstRowOfContent) {
        // Stored as given; no lower bound or overflow check is applied here.
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstRowOfContent, firstRowOfContent);
    }

    public Integer getFirstColumnOfContent() {
        return (Integer) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstColumnOfContent);
    }

    public void setFirstColumnOfContent(Integer firstColumnOfContent) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstColumnOfContent,
                firstColumnOfContent);
    }

    /**
     * The title text and its style key are stored independently of this flag; nothing here clears
     * them when the flag is false.
     */
    public Boolean isExportWithTitle() {
        return (Boolean) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithTitle);
    }

    public void setExportWithTitle(Boolean isExportWithTitle) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithTitle, isExportWithTitle);
    }

    public String getTitle() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Title);
    }

    public void setTitle(String title) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Title, title);
    }

    public String getFKTitleStyle() {
        // Returns the raw key string; getTitleStyle turns it into a DEXStyle.
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTitleStyle);
    }

    public void setFKTitleStyle(String fKTitleStyle) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTitleStyle, fKTitleStyle);
    }

    /**
     * Parses the title style key with PrimaryKey.parseString and loads a DEXStyle through
     * DAOBeanFactory from the dataset containing this bean's table, so the style record has to
     * live in that dataset.
     */
    public DEXStyle getTitleStyle() {
        try {
            String pk = (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTitleStyle);

            PrimaryKey primaryKey = PrimaryKey.parseString(pk);

            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                    primaryKey, DEXStyle.class);
        } catch (DataExchangeException ex) {
            // Both handlers return null, so the caller cannot tell an unset key, a key that fails
            // to parse and a failed load apart.
            return null;
        } catch (Exception ex) {
            return null;
        }

    }

    public Boolean isExportWithSubtitle() {
        return (Boolean) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithSubtitle);
    }

    public void setExportWithSubtitle(Boolean isExportWithSubtitle) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithSubtitle,
                isExportWithSubtitle);
    }

    public String getSubtitle() {
        // Like the title, the subtitle text is stored independently of isExportWithSubtitle.
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Subtitle);
    }

    public void setSubtitle(String subtitle) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Subtitle, subtitle);
    }

    public String getFKSubtitleStyle() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKSubtitleStyle);
    }

    public void setFKSubtitleStyle(String fKSubtitleStyle) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKSubtitleStyle, fKSubtitleStyle);
    }

    /**
     * Resolves the subtitle style key the same way getTitleStyle resolves the title style key.
     */
    public DEXStyle getSubtitleStyle() {
        try {
            String pk = (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKSubtitleStyle);

            PrimaryKey primaryKey = PrimaryKey.parseString(pk);

            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                    primaryKey, DEXStyle.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * A plain flag with no linked style, unlike the title and subtitle.
     */
    public Boolean isExportWithBorder() {
        return (Boolean) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithBorder);
    }

    public void setExportWithBorder(Boolean isExportWithBorder) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithBorder, isExportWithBorder);
    }

    public String getFKColumnTitleStyle() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKColumnTitleStyle);
    }

    public void setFKColumnTitleStyle(String fKColumnTitleStyle) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKColumnTitleStyle, fKColumnTitleStyle);
    }

    /**
     * Resolves the column-title style key the same way as the other style getters; returns null on
     * any failure.
     */
    public DEXStyle getColumnTitleStyle() {
        try {
            String pk = (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKColumnTitleStyle);

            PrimaryKey primaryKey = PrimaryKey.parseString(pk);

            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                    primaryKey, DEXStyle.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Raw key for the data style; getDataStyleStyle resolves it.
     */
    public String getFKDataStyle() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKDataStyle);
    }

    public void setFKDataStyle(String fKDataStyle) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKDataStyle, fKDataStyle);
    }

    /**
     * Resolves the FKDataStyle key the same way as the other style getters; returns null on any
     * failure.
     */
    public DEXStyle getDataStyleStyle() {
        try {
            String pk = (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKDataStyle);

            PrimaryKey primaryKey = PrimaryKey.parseString(pk);

            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                    primaryKey, DEXStyle.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }

    }

    public String getFKTableMapping() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping);
    }

    public void setFKTableMapping(String fKTableMapping) {
        // Stored with plain putValue, like the style keys. getTableMapping later parses this
        // string as the primary key of a DEXTableMapping record, so it must be in a form
        // PrimaryKey.parseString accepts.
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping, fKTableMapping);
    }

    public String getFKApplicationInterfaceConfiguration() {
        // Kept only as a raw key string; this class defines no resolver for it.
        return (String) getValue(
                DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
    }

    public void setFKApplicationInterfaceConfiguration(String fKApplicationInterfaceConfiguration) {
        putValue(
                DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration,
                fKApplicationInterfaceConfiguration);
    }

    /**
     * Loads the linked DEXTableMapping from the same dataset, which gives access to its source and
     * target tables; as with the style resolvers, every failure returns null.
     */
    public DEXTableMapping getTableMapping() {
        try {
            String pk = (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping);
            PrimaryKey primaryKey = PrimaryKey.parseString(pk);

            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                    primaryKey, DEXTableMapping.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }

    }

    //
    // Overrided methods
    //

    @Override
    protected void loadValues(Adaptation record) {
        // Copies all seventeen stored fields through their setters in one pass, so the uuid again
        // goes through putPrimaryKey. Each value is cast to the type its getter returns, and a
        // value of another type at any path throws ClassCastException.
        this.setUuid((String) record.get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Uuid));
        this.setCode((String) record.get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Code));
        this.setName((String) record.get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Name));
        this.setIgnored((Boolean) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsIgnored));

        this.setFirstRowOfContent((Integer) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstRowOfContent));
        this.setFirstColumnOfContent((Integer) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstColumnOfContent));

        this.setExportWithTitle((Boolean) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithTitle));
        this.setTitle((String) record.get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Title));
        this.setFKTitleStyle((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTitleStyle));

        this.setExportWithSubtitle((Boolean) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithSubtitle));
        this.setSubtitle((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Subtitle));
        this.setFKSubtitleStyle((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKSubtitleStyle));

        this.setExportWithBorder((Boolean) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._IsExportWithBorder));

        this.setFKColumnTitleStyle((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKColumnTitleStyle));

        this.setFKDataStyle((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKDataStyle));

        this.setFKTableMapping((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping));

        // The linked keys are copied only as strings; none of the referenced style or mapping
        // records is loaded here, only later by the resolver getters.
        this.setFKApplicationInterfaceConfiguration(
                (String) record.get(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration));

    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#getAdaptationTablePath()
     */
    @Override
    public Path getAdaptationTablePath() {
        // Names the schema path of the TableMappingConfiguration table as the table this bean
        // belongs to.
        return DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema();
    }
}
