/*
 * Holds one table-view record read from the preferences schema, with mostly final fields plus
 * localized label and description messages built from the record's parallel documentation lists.
 * The constructor reads every field at once; label and description are built before defaultLabel
 * is captured, and setOrders fills an insertion-ordered map of sort fields. getFormatMessage walks
 * a fallback chain across the localized label, the default label, the schema locales and finally
 * the id to produce a display name. Equality and hash code depend on the id alone, so beans with
 * the same id act as one map key or set member.
 */
package com.valbenia.addon.adix.core.customviews;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageLocalized;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EBXTableViewsBean {

    private final String               id;
    private final String               schemaKey;
    /**
     * Stays null when no documentation entry has both a locale and a non-empty label; each such
     * locale's label is set into it.
     */
    private UserMessageLocalized       localizedLabel;
    private UserMessageLocalized       localizedDescription;
    private final String               owner;
    private final String               tablePath;
    private final List<String>         readers;
    private final List<String>         columns;
    private final String               filterExpression;
    private Map<String, Boolean>       orders;
    private final String               presentationMode;
    private final String               hierarchyExpression;

    /**
     * Starts as the same object as localizedLabel and is replaced only through setDefaultLabel;
     * getLabel and getFormatMessage fall back to it.
     */
    private UserMessage defaultLabel;

    public EBXTableViewsBean(final Adaptation tableViewsRecord) {

        this.id = tableViewsRecord.getString(EBXCustomViewPaths._TableViews._Id);
        this.schemaKey = tableViewsRecord.getString(EBXCustomViewPaths._TableViews._SchemaKey);
        // Must run before defaultLabel is copied on the next line, otherwise the default would
        // always start as null.
        setLabelAndDescription(tableViewsRecord);
        defaultLabel = this.localizedLabel;
        this.owner = tableViewsRecord.getString(EBXCustomViewPaths._TableViews._Owner);
        this.tablePath = tableViewsRecord.getString(EBXCustomViewPaths._TableViews._TablePath);
        this.readers = tableViewsRecord.getList(EBXCustomViewPaths._TableViews._Readers);
        this.columns = tableViewsRecord.getList(EBXCustomViewPaths._TableViews._TabularViewOnSingleTable_Columns);
        this.filterExpression = tableViewsRecord.getString(EBXCustomViewPaths._TableViews._TabularViewOnSingleTable_Predicate_FilterExpression);
        setOrders(tableViewsRecord);
        this.presentationMode = tableViewsRecord.getString(EBXCustomViewPaths._TableViews._PresentationMode);
        this.hierarchyExpression = tableViewsRecord.getString(EBXCustomViewPaths._TableViews._HierarchicalView_Configuration_HierarchyExpression);

    }

    public UserMessage getDefaultLabel() {

        return defaultLabel;
    }

    /**
     * Chooses the localized label, then the default label, and when both are null builds an info
     * message from the id, so a view with neither still gets a message.
     */
    private UserMessage getLabel() {

        if (this.localizedLabel == null) {
            if (this.defaultLabel == null) {
                return UserMessage.createInfo(this.id);
            }
            return this.defaultLabel;
        }
        return this.localizedLabel;
    }

    /**
     * Resolves a display string, stopping at the first non-empty result: the label in the
     * requested locale; the label via getFirstNotNulllViewLabel over schemaLocales; the default
     * label in the requested locale; the default label via getFirstNotNulllViewLabel; the id. With
     * null or empty schemaLocales both getFirstNotNulllViewLabel steps are skipped. If
     * defaultLabel is null once the label steps fail, the id is returned at once.
     */
    public String getFormatMessage(final Locale locale, final List<Locale> schemaLocales) {

        final UserMessage label = getLabel();
        if (label == null) {
            return this.id;
        }
        String formatLabel = label.formatMessage(locale);
        if (!AddonStringUtils.isEmpty(formatLabel)) {
            return formatLabel;
        }

        if (schemaLocales == null || schemaLocales.isEmpty()) {
            if (this.defaultLabel == null) {
                return this.id;
            }
            final String formatDefaultLabel = this.defaultLabel.formatMessage(locale);
            return AddonStringUtils.isEmpty(formatDefaultLabel) ? this.id
                    : formatDefaultLabel;
        }

        formatLabel = EBXCustomViewsUtils.INSTANCE.getFirstNotNulllViewLabel(label, schemaLocales);
        if (!AddonStringUtils.isEmpty(formatLabel)) {
            return formatLabel;
        }

        if (this.defaultLabel == null) {
            return this.id;
        }
        String formatDefaultLabel = this.defaultLabel.formatMessage(locale);
        if (!AddonStringUtils.isEmpty(formatDefaultLabel)) {
            return formatDefaultLabel;
        }
        formatDefaultLabel = EBXCustomViewsUtils.INSTANCE.getFirstNotNulllViewLabel(this.defaultLabel, schemaLocales);
        return AddonStringUtils.isEmpty(formatDefaultLabel) ? this.id
                : formatDefaultLabel;
    }

    public String getOwner() {

        return this.owner;
    }

    public String getTablePath() {

        return this.tablePath;
    }

    public List<String> getReaders() {

        return this.readers;
    }

    public List<String> getColumns() {

        return this.columns;
    }

    public String getFilterExpression() {

        return this.filterExpression;
    }

    public Map<String, Boolean> getOrders() {

        return this.orders;
    }

    public String getId() {

        return this.id;
    }

    public String getSchemaKey() {

        return this.schemaKey;
    }

    /**
     * Builds the localized messages by index: entry i of the label and description lists belongs
     * to locale i. Null locales are skipped, indexes past the end of a shorter list are ignored,
     * and empty strings add nothing. Example: locales [en, null, fr], labels [A, B], descriptions
     * null gives a label with en=A only; B is dropped with its null locale, fr has no label at
     * index 2, and localizedDescription stays null.
     */
    @SuppressWarnings("boxing")
    private void setLabelAndDescription(final Adaptation tableViewsRecord) {

        final List<String> labels = tableViewsRecord.getList(
                EBXCustomViewPaths._TableViews._Documentation_LocalizedDocumentations_Label);
        final List<String> descriptions = tableViewsRecord.getList(
                EBXCustomViewPaths._TableViews._Documentation_LocalizedDocumentations_Description);
        final List<Locale> locales = tableViewsRecord.getList(
                EBXCustomViewPaths._TableViews._Documentation_LocalizedDocumentations_Locale);
        // Without locales no message can be keyed, so label and description both stay null.
        if (locales == null) {
            return;
        }

        final int totalOfLocales = locales.size();
        final int totalOfLabels = labels == null ? 0 : labels.size();
        final int totalOfDescriptions = descriptions == null ? 0 : descriptions.size();

        for (int i = 0; i < totalOfLocales; i++) {
            final Locale locale = locales.get(i);
            if (locale == null) {
                continue;
            }

            if (labels != null && i < totalOfLabels) {
                String aLabel = null;
                aLabel = labels.get(i);
                if (!AddonStringUtils.isEmpty(aLabel)) {
                    if (this.localizedLabel == null) {
                        // Created lazily, so it stays null unless at least one non-empty label is
                        // found.
                        this.localizedLabel = new UserMessageLocalized();
                        this.localizedLabel.setSeverity(Severity.INFO);
                    }
                    this.localizedLabel.setMessage(locale, aLabel);
                }
            }

            if (descriptions != null && i < totalOfDescriptions) {
                final String aDescription = descriptions.get(i);
                if (!AddonStringUtils.isEmpty(aDescription)) {
                    if (this.localizedDescription == null) {
                        this.localizedDescription = new UserMessageLocalized();
                        this.localizedDescription.setSeverity(Severity.INFO);
                    }
                    this.localizedDescription.setMessage(locale, aDescription);
                }
            }
        }
    }

    /**
     * Pairs node path i with ascending flag i in an insertion-ordered map, keeping the record's
     * sort order. Empty node paths are dropped and a missing flag is stored as null. Example:
     * nodePaths [./a, "", ./b], ascending [true] gives {./a=true, ./b=null}. A repeated path keeps
     * its first position but takes the later flag.
     */
    @SuppressWarnings("boxing")
    private void setOrders(final Adaptation tableViewsRecord) {

        // Created before the null check so getOrders returns an empty map, not null, when the
        // record has no order paths.
        this.orders = new LinkedHashMap<String, Boolean>();

        final List<String> nodePaths = tableViewsRecord.getList(
                EBXCustomViewPaths._TableViews._TabularViewOnSingleTable_Order_NodePath);
        final List<Boolean> ascending = tableViewsRecord.getList(
                EBXCustomViewPaths._TableViews._TabularViewOnSingleTable_Order_IsAscending);

        if (nodePaths == null) {
            return;
        }

        final int nodeSize = nodePaths.size();
        final int ascendingSize = ascending == null ? 0 : ascending.size();

        String nodePath;
        Boolean isAscending;

        for (int i = 0; i < nodeSize; i++) {

            nodePath = nodePaths.get(i);
            if (AddonStringUtils.isEmpty(nodePath)) {
                continue;
            }

            isAscending = null;

            if (i < ascendingSize) {
                isAscending = ascending.get(i);
            }

            this.orders.put(nodePath, isAscending);
        }
    }

    public String getPresentationMode() {

        return this.presentationMode;
    }

    /**
     * Null-safe: a null presentation mode counts as not hierarchical.
     */
    public boolean isHierarchicalView() {

        return "h".equals(this.presentationMode);
    }

    public String getHierarchyExpression() {

        return this.hierarchyExpression;
    }

    public void setDefaultLabel(final UserMessage defaultLabel) {

        this.defaultLabel = defaultLabel;
    }

    /**
     * Hashes only the id, matching equals; a null id hashes to 31.
     */
    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + (this.id == null ? 0 : this.id.hashCode());
        return result;
    }

    /**
     * Two beans are equal exactly when their ids are equal, null matching null; labels, columns
     * and all other fields are ignored.
     */
    @Override
    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EBXTableViewsBean other = (EBXTableViewsBean) obj;
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        return true;
    }
        
    /**
     * Shows the default message of each localized text, or an empty string when none was built.
     */
    @Override
    public String toString() {

        final StringBuilder info = new StringBuilder();
        info.append("[");
        info.append("EBXTableViewsBean [id=");
        info.append(this.id);
        info.append(", schemaKey=");
        info.append(this.schemaKey);
        info.append(", localizedLabel=");
        info.append(this.localizedLabel == null ? "" : this.localizedLabel.getDefaultMessage());
        info.append(", localizedDescription=");
        info.append(this.localizedDescription == null ? "" : this.localizedDescription.getDefaultMessage());
        info.append(", owner=");
        info.append(this.owner);
        info.append(", tablePath=");
        info.append(this.tablePath);
        info.append(", readers=");
        info.append(this.readers);
        info.append(", columns=");
        info.append(this.columns);
        info.append(", filterExpression=");
        info.append(this.filterExpression);
        info.append(", orders=");
        info.append(this.orders);
        info.append(", presentationMode=");
        info.append(this.presentationMode);
        info.append("]");
        return info.toString();
    }
    
}
