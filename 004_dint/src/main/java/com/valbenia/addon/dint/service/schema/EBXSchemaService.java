/*
 * Builds the lists for a drill-down through the repository: dataspace, then dataset, then table,
 * then field. Each list method resolves the containers named by its string keys through
 * EBXContainerReader and EBXSchemaReader. It then wraps each child as a LabelValueBean whose value
 * is the key the next step expects: a dataspace key, a dataset name, a table path, or a field path
 * prefixed with a dot. The data type lookups match on that same dotted path, so a value from
 * getFields or getSourceFields can be passed back to get its type. Only fields with at most one
 * occurrence are listed or matched.
 */
package com.valbenia.addon.dint.service.schema;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dto.DataTypeDTO;
import com.valbenia.addon.dint.dto.LabelValueBean;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public final class EBXSchemaService {

    /**
     * The label is the localized label or name passed through AddonStringUtils.formatToSafeHtml.
     * The value is the formatted dataspace key, which the other methods accept as dataspaceKey.
     */
    public List<LabelValueBean> getDataspaces(Session session) {

        final List<LabelValueBean> result = new LinkedList<>();
        final List<AdaptationHome> allDataspaces = EBXContainerReader.getAllDataspaces(session);
                
        for (final AdaptationHome dataspace : allDataspaces) {
            final LabelValueBean temp = new LabelValueBean(AddonStringUtils.formatToSafeHtml(dataspace.getLabelOrName(session.getLocale())),
                                                            dataspace.getKey().format());
            result.add(temp);
        }

        return result;
    }

    /**
     * When the label is null or empty, the value is used as the label, so a dataset with no label
     * shows its name. The bean is changed in place and the same instance is returned.
     */
    private LabelValueBean normalizeLabelValueBean(LabelValueBean labelValueBean){
        if(StringUtils.isEmpty(labelValueBean.getLabel())) {
            labelValueBean.setLabel(labelValueBean.getValue());
        }
        return labelValueBean;
    }

    public List<LabelValueBean> getDatasets(Session session, String dataspaceKey) {

        final List<LabelValueBean> result = new LinkedList<>();
        final AdaptationHome dataspace = EBXContainerReader.getDataspace(dataspaceKey);
        final List<Adaptation> allDatasets = EBXContainerReader.getAllDatasetsOfDataspace(session, dataspace);
        
        for (final Adaptation dataset : allDatasets) {
            final LabelValueBean temp = new LabelValueBean(dataset.getLabel(session.getLocale()), dataset.getAdaptationName().getStringName());
            // The return value is ignored because normalizeLabelValueBean changes temp itself.
            normalizeLabelValueBean(temp);
            result.add(temp);
        }

        return result;
    }

    /**
     * Each value is the table's schema path formatted as text, which the field methods parse back
     * with Path.parse.
     */
    public List<LabelValueBean> getTables(Session session, String dataspaceKey, String datasetName) {

        final List<LabelValueBean> result = new LinkedList<>();
        final AdaptationHome dataspace = EBXContainerReader.getDataspace(dataspaceKey);
        final Adaptation dataset = EBXContainerReader.getDatasetInDataspace(dataspace, datasetName);
        final List<SchemaNode> tables = EBXSchemaReader.getInstance().getAllTablesOfDataset(session, dataset);
        
        for (final SchemaNode table : tables) {
            final LabelValueBean temp = new LabelValueBean(table.getLabel(session.getLocale()), table.getPathInSchema().format());
            result.add(temp);
        }

        return result;
    }

    /**
     * Returns empty when any argument is null or empty, or when no field matches. The match is
     * exact string equality on the dotted path: if a field's path formats as /name, the caller
     * must pass ./name. A field with more than one occurrence is never matched, even when its path
     * is equal.
     */
    public Optional<DataType> getFieldDataType(Session session, String dataspaceKey, String datasetName,
                                                String tablePath, String fieldPath) {

        if (AddonStringUtils.isEmpty(dataspaceKey) || AddonStringUtils.isEmpty(datasetName)
            || AddonStringUtils.isEmpty(tablePath) || AddonStringUtils.isEmpty(fieldPath)) {
            return Optional.empty();
        }

        final AdaptationHome dataspace = EBXContainerReader.getDataspace(dataspaceKey);
        final Adaptation dataset = EBXContainerReader.getDatasetInDataspace(dataspace, datasetName);
        final AdaptationTable table = dataset.getTable(Path.parse(tablePath));
        final List<SchemaNode> fields = EBXSchemaReader.getInstance().getAllFieldsOfTable(session, table);

        for (final SchemaNode field : fields) {
            if (field.getMaxOccurs() <= 1) {
                final String path = "." + field.getPathInAdaptation().format();
                if (path.equals(fieldPath)) {
                    return Optional.of(DefaultDataTypes.getForSchemaNode(field));
                }
            }
        }

        return Optional.empty();
    }

    /**
     * Each bean carries the localized label, the dotted path that getFieldDataType matches, and a
     * DataTypeDTO built from DefaultDataTypes for the session locale.
     */
    public List<LabelValueBean> getFields(Session session, String dataspaceKey, String datasetName, String tablePath) {
        final List<LabelValueBean> result = new LinkedList<>();
        final AdaptationHome dataspace = EBXContainerReader.getDataspace(dataspaceKey);
        final Adaptation dataset = EBXContainerReader.getDatasetInDataspace(dataspace, datasetName);
        final AdaptationTable table = dataset.getTable(Path.parse(tablePath));
        final List<SchemaNode> fields = EBXSchemaReader.getInstance().getAllFieldsOfTable(session, table);

        for (final SchemaNode field : fields) {
            if (field.getMaxOccurs() <= 1) {
                final DataType dataType = DefaultDataTypes.getForSchemaNode(field);
                final LabelValueBean temp = new LabelValueBean(field.getLabel(session.getLocale()), "."
                                                                    + field.getPathInAdaptation().format(), new DataTypeDTO(dataType, session.getLocale()));
                result.add(temp);
            }
        }
        return result;
    }

    /**
     * Same rule as getFieldDataType, written with an explicit multi flag. The first single-valued
     * field whose dotted path equals fieldPath supplies the type.
     */
    public Optional<DataType> getSourceFieldDataType(Session session, String dataspaceKey, String datasetName,
                                                        String tablePath, String fieldPath) {

        if (AddonStringUtils.isEmpty(dataspaceKey) || AddonStringUtils.isEmpty(datasetName)
                || AddonStringUtils.isEmpty(tablePath) || AddonStringUtils.isEmpty(fieldPath)) {
            return Optional.empty();
        }

        final AdaptationHome dataspace = EBXContainerReader.getDataspace(dataspaceKey);
        final Adaptation dataset = EBXContainerReader.getDatasetInDataspace(dataspace, datasetName);
        final AdaptationTable table = dataset.getTable(Path.parse(tablePath));
        final List<SchemaNode> fields = EBXSchemaReader.getInstance().getAllFieldsOfTable(session, table);

        for (final SchemaNode field : fields) {
            final boolean multi = field.getMaxOccurs() > 1;
            if (!multi) {
                final String path = "." + field.getPathInAdaptation().format();
                if (path.equals(fieldPath)) {
                    return Optional.of(DefaultDataTypes.getForSchemaNode(field));
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Produces the same label, dotted path and DataTypeDTO triple as getFields, and leaves out
     * multi-valued fields in the same way.
     */
    public List<LabelValueBean> getSourceFields(Session session, String dataspaceKey, String datasetName, String tablePath) {
        final List<LabelValueBean> result = new LinkedList<>();
        final AdaptationHome dataspace = EBXContainerReader.getDataspace(dataspaceKey);
        final Adaptation dataset = EBXContainerReader.getDatasetInDataspace(dataspace, datasetName);
        final AdaptationTable table = dataset.getTable(Path.parse(tablePath));
        final List<SchemaNode> fields = EBXSchemaReader.getInstance().getAllFieldsOfTable(session, table);

        for (final SchemaNode field : fields) {
            final boolean multi = field.getMaxOccurs() > 1;


            if (!multi) {
                final DataType dataType = DefaultDataTypes.getForSchemaNode(field);
                final LabelValueBean temp = new LabelValueBean(field.getLabel(session.getLocale()), "."
                                            + field.getPathInAdaptation().format(), new DataTypeDTO(dataType, session.getLocale()));
                result.add(temp);
            }
        }

        return result;
    }

}
