/*
 * Gathers the settings for an export on top of the application, dimension, dataset and locale
 * settings of HmfhSpec: format version, export type, file extensions, delimiter, decimal format,
 * hierarchy order, starting nodes, level count and boolean format. Flat CSV options live in a
 * nested HmfhExportFlatCSVSpec and flat ADS options in a HmfhExportFlatADSSpec. The InFlatCSV
 * accessors and the root and empty-field flags read and write the nested CSV object instead of
 * fields here. The constructor fills every field with a default except sections and
 * exportFullRelationship.
 */
package com.valbenia.addon.hmfh;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Object contains the documentation for export to the .csv file.</p>
 */
public final class HmfhExportSpec extends HmfhSpec {
    /**
     * for all format.
     */
    private String version;

    /**
     * Free text with no parsing or check here; starts as an empty string.
     */
    private String exportType;

    /**
     * types of file extension.
     */
    private List<FileExtension> fileExtensions;

    /**
     * for all format.
     */
    private CSVDelimiter csvDelimiter;

    /**
     * Not set in the constructor, so it is false until setExportFullRelationship is called.
     */
    private boolean exportFullRelationship;

    /**
     * Target of every flat CSV pass-through accessor below. Replacing it with setExportFlatCSVSpec
     * discards values written through those accessors into the previous object, and a null here
     * makes them throw NullPointerException.
     */
    private HmfhExportFlatCSVSpec exportFlatCSVSpec;
    private HmfhExportFlatADSSpec exportFlatADSSpec;

    /**
     * Left null by the constructor, so getSections returns null until setSections is called.
     */
    private List<ADSSectionEnumeration> sections;
    private String decimalFormat;
    private ExportHierarchyOrder hierarchyOrderType;

    /**
     * <p>
     * It may contain more than one dimension. It is the list of all starting nodes
     * (of all dimensions). This means that if we have 2 "account" dimensions this
     * List can contain 2 or more nodes with different ranges
     * </p>
     */
    private StartingNodes startingNodes;
    /**
     * Starts false and has only a setter that turns it on, so once set it stays true for this
     * instance.
     */
    private boolean isExportFromStartingNodes;

    private boolean exportingALL;

    /**
     * Specifies the minimum number of levels in the exported hierarchies.
     */
    private int minimumNumberOfGeneratedLevels;
    /**
     * Stored as an entity and converted on each read and write through getBooleanFormat and
     * setBooleanFormat; starts as the yesNo format.
     */
    private BooleanFormatEntity booleanFormatEntity;

    /**
     * Default constructor.
     */
    public HmfhExportSpec() {
        this.csvDelimiter = CSVDelimiter.SEMICOLON;
        this.decimalFormat = "";
        this.hierarchyOrderType = ExportHierarchyOrder.EXPORT_USING_CHILD_ORDER;
        this.exportFlatCSVSpec = new HmfhExportFlatCSVSpec();
        this.exportFlatADSSpec = new HmfhExportFlatADSSpec();
        this.version = "";
        this.exportType = "";
        this.fileExtensions = new ArrayList<>();
        this.startingNodes = new StartingNodes();
        this.isExportFromStartingNodes = false;
        this.exportingALL = false;
        this.minimumNumberOfGeneratedLevels = 0;
        this.booleanFormatEntity = BooleanFormatEntity.parse("yesNo");
    }

    public void setExportFlatCSVSpec(HmfhExportFlatCSVSpec exportFlatCSVSpec) {
        this.exportFlatCSVSpec = exportFlatCSVSpec;
    }

    public void setExportFlatADSSpec(HmfhExportFlatADSSpec exportFlatADSSpec) {
        this.exportFlatADSSpec = exportFlatADSSpec;
    }

    public void setExportRootInCSVFlatFile(boolean exportRootInCSVFlatFile) {
        this.exportFlatCSVSpec.setExportRootInCSVFlatFile(exportRootInCSVFlatFile);
    }

    public boolean isExportRootInCSVFlatFile() {
        return this.exportFlatCSVSpec.isExportRootInCSVFlatFile();
    }

    /**
     * @return CSVDelimiter
     */
    public CSVDelimiter getCsvDelimiter() {
        // Alias of getCSVDelimiter; both return the same field.
        return this.getCSVDelimiter();
    }

    /**
     * @return csvDelimiter
     */
    public CSVDelimiter getCSVDelimiter() {
        return this.csvDelimiter;
    }

    public void setCsvDelimiter(CSVDelimiter csvDelimiter) {
        this.csvDelimiter = csvDelimiter;
    }

    /**
     * @return flatCSVversion
     */
    public String getFlatCSVversion() {
        return this.exportFlatCSVSpec.getFlatCSVversion();
    }

    public void setFlatCSVversion(String flatCSVversion) {
        this.exportFlatCSVSpec.setFlatCSVversion(flatCSVversion);
    }

    /**
     * @return version
     */
    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return exportType
     */
    public String getExportType() {
        return this.exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public List<FileExtension> getFileExtensions() {
        // Returns the held list itself, so callers can add extensions in place; setFileExtensions
        // stores the caller's list by reference.
        return this.fileExtensions;
    }

    public void setFileExtensions(List<FileExtension> fileExtensions) {
        this.fileExtensions = fileExtensions;
    }

    public void setExportEmptyFieldAppSetting(boolean exportEmptyFieldAppSetting) {
        this.exportFlatCSVSpec.setExportEmptyFieldAppSetting(exportEmptyFieldAppSetting);
    }

    /**
     * @return exportEmptyFieldAppSetting
     */
    public boolean isExportEmptyFieldAppSetting() {
        return this.exportFlatCSVSpec.isExportEmptyFieldAppSetting();
    }

    public void setExportFullRelationship(boolean exportFullRelationship) {
        this.exportFullRelationship = exportFullRelationship;
    }

    public boolean isExportFullRelationship() {
        return this.exportFullRelationship;
    }

    public void setHeaderOfDefaultParentColumnInFlatCSV(String headerOfDefaultParentColumn) {
        this.exportFlatCSVSpec.setHeaderOfDefaultParentColumn(headerOfDefaultParentColumn);
    }

    /**
     * @return headerOfDefaultParentColumn
     */
    public String getHeaderOfDefaultParentColumnInFlatCSV() {
        return this.exportFlatCSVSpec.getHeaderOfDefaultParentColumn();
    }

    public void setHeaderOfDescriptionColumnInFlatCSV(String headerOfDescriptionColumn) {
        this.exportFlatCSVSpec.setHeaderOfDescriptionColumn(headerOfDescriptionColumn);
    }

    /**
     * @return headerOfDescriptionColumn
     */
    public String getHeaderOfDescriptionColumnInFlatCSV() {
        return this.exportFlatCSVSpec.getHeaderOfDescriptionColumn();
    }

    public boolean isExportHierarchyHeaderInFlatCSV() {
        return this.exportFlatCSVSpec.isExportHierarchyHeader();
    }

    public void setExportHierarchyHeaderInFlatCSV(boolean exportHierarchyHeader) {
        this.exportFlatCSVSpec.setExportHierarchyHeader(exportHierarchyHeader);
    }

    /**
     * @return exportFlatCSVSpec
     */
    public HmfhExportFlatCSVSpec getExportFlatCSVSpec() {
        return this.exportFlatCSVSpec;
    }

    /**
     * @return exportFlatADSSpec
     */
    public HmfhExportFlatADSSpec getExportFlatADSSpec() {
        return this.exportFlatADSSpec;
    }

    public List<ADSSectionEnumeration> getSections() {
        return this.sections;
    }

    public void setSections(List<ADSSectionEnumeration> sections) {
        this.sections = sections;
    }

    public boolean isExportCustomOrderInFlatCSV() {
        return this.exportFlatCSVSpec.isExportCustomOrder();
    }

    public void setExportCustomOrderInFlatCSV(boolean exportCustomOrder) {
        this.exportFlatCSVSpec.setExportCustomOrder(exportCustomOrder);
    }

    /**
     * Starts as an empty string; no pattern check is made when it is set.
     */
    public String getDecimalFormat() {
        return this.decimalFormat;
    }

    public void setDecimalFormat(String decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    /**
     * @return ExportHierarchyOrder
     */
    public ExportHierarchyOrder getHierarchyOrderType() {
        return this.hierarchyOrderType;
    }

    public void setHierarchyOrderType(ExportHierarchyOrder hierarchyOrderType) {
        this.hierarchyOrderType = hierarchyOrderType;
    }

    /**
     * There is no setter; the constructor's instance is returned each time, so starting nodes are
     * added to it in place.
     */
    public StartingNodes getStartingNodes() {
        return this.startingNodes;
    }

    public boolean isExportFromStartingNodes() {
        return this.isExportFromStartingNodes;
    }

    /**
     * Marks the export as starting from the starting nodes.
     */
    public void setExportFromStartingNodes() {
        // Takes no argument and only ever sets the flag to true.
        this.isExportFromStartingNodes = true;
    }

    public boolean isExportingALL() {
        return this.exportingALL;
    }

    /**
     * @param exportingALL whether everything is exported
     */
    public void setExportingALL(boolean exportingALL) {
        // Independent of isExportFromStartingNodes; the two flags are stored separately and
        // nothing here keeps them consistent.
        this.exportingALL = exportingALL;
    }

    /**
     * Gets the minimum number of levels in the exported hierarchies.
     * 
     * @return The minimum number of levels exported.
     */
    public int getMinimumNumberOfGeneratedLevels() {
        return this.minimumNumberOfGeneratedLevels;
    }

    /**
     * Set the minimum number of levels in the exported hierarchies.
     * 
     * @param minimumGeneratedLevels The value.
     */
    public void setMinimumNumberOfGeneratedLevels(int minimumGeneratedLevels) {
        // Stored as given with no range check, so zero or a negative value passes through
        // unchanged.
        this.minimumNumberOfGeneratedLevels = minimumGeneratedLevels;
    }

    /**
     * Return the boolean format.
     * 
     * @return The boolean format.
     */
    public BooleanFormat getBooleanFormat() {
        // Converts through text: the entity's format() string is parsed into a BooleanFormat on
        // every call rather than stored.
        return BooleanFormat.parse(booleanFormatEntity.format());
    }

    /**
     * @param booleanFormat The boolean format.
     */
    public void setBooleanFormat(BooleanFormat booleanFormat) {
        // The reverse path: the format's toString() text is parsed into a new entity. The round
        // trip holds only when each parse method accepts the other side's text, and a null
        // argument throws NullPointerException.
        booleanFormatEntity = BooleanFormatEntity.parse(booleanFormat.toString());
    }

    /**
     * @return booleanFormatEntity
     */
    public BooleanFormatEntity getBooleanFormatEntity() {
        return booleanFormatEntity;
    }

    public void setBooleanFormatEntity(BooleanFormatEntity booleanFormatEntity) {
        // Replaces the entity directly, skipping the text conversion used by setBooleanFormat.
        this.booleanFormatEntity = booleanFormatEntity;
    }
}
