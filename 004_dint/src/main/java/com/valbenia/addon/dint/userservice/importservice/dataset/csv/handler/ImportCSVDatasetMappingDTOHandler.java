/*
 * Turns an ImportCSVDatasetOption into the mapping DTOs the CSV import screen works with. Each
 * checked TableMappingBean becomes a TableMappingDTO that pairs its CSV source table with the
 * visible EBX targets it names. Unchecked sources, and every dataset table that is not already a
 * checked target, go into the pool of all available tables. Source and target structures come from
 * the shared base handler. Format, header and case-sensitivity settings are read straight from the
 * option.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ImportCSVDatasetMappingDTOHandler extends DatasetMappingDTOHandler<ImportCSVDatasetOption> {

    /**
     * Used only to resolve target table paths in createTableMappings.
     */
    private final Adaptation dataset;
    private final ImportCSVDatasetBaseHandler baseHandler;

    public ImportCSVDatasetMappingDTOHandler(Session session, Adaptation dataset, ImportCSVDatasetBaseHandler baseHandler) {
        super(session);
        this.dataset = dataset;
        this.baseHandler = baseHandler;
    }

    @Override
    public void addAllSourceAndTargetTables(ImportCSVDatasetOption option, DatasetMappingDTO datasetMapping)
            throws DataIntegrationException {
        // Checked tables are skipped here because createTableMappings already places them in
        // mappings, so only unchecked CSV entries are listed as free sources.
        for (TableMappingBean tableMappingBean : option.getTables()) {
            if (tableMappingBean.isChecked())
                continue;
            CSVTable csvTable = baseHandler.createSourceTable(tableMappingBean, option).getTable();
            TableDTO sourceTableDTO = createSourceTableDTO(csvTable);
            datasetMapping.addSourceTable(sourceTableDTO);
        }

        // Paths are compared as formatted strings, so the target paths stored in each bean must
        // match the output of Path.format to be excluded.
        Set<String> selectedTablePath = getTargetTablePath(option);
        EBXTableDTOCreator ebxTableDTOCreator = baseHandler.getEBXTableCreator(option.getImportMode());
        for (AdaptationTable adaptationTable : baseHandler.getAllAdaptationTables()) {
            if (!selectedTablePath.contains(adaptationTable.getTablePath().format())) {
                // The cast assumes the target table is an EBXTableImpl; any other implementation
                // fails with ClassCastException.
                EBXTableImpl ebxTable = (EBXTableImpl) baseHandler.createTargetTable(adaptationTable, option).getTable();

                TableDTO targetTableDTO = ebxTableDTOCreator.createTableDTO(ebxTable);
                // Hidden tables stay in the pool but are flagged, whereas createTableMappings
                // drops hidden targets entirely.
                targetTableDTO.setHidden(EBXPermissionUtil.isTableHidden(adaptationTable, getSession().getPermissions()));
                datasetMapping.getAllTargetTables().add(targetTableDTO);
            }
        }
    }

    /**
     * Unions the target paths of checked tables into a set, so a table targeted by two sources
     * appears once.
     */
    private Set<String> getTargetTablePath(ImportCSVDatasetOption option) {
        Set<String> rs = new HashSet<>();
        for (TableMappingBean tableMappingBean : option.getTables()) {
            if (tableMappingBean.isChecked()) {
                rs.addAll(tableMappingBean.getTargetTablePath());
            }
        }
        return rs;
    }

    protected TableDTO createSourceTableDTO(CSVTable table) {
        TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), CSVType.getInstance());

        // Indexes follow the source's field order from zero, so columns A, B and C get 0, 1 and 2.
        int index = 0;
        for (Field field : table.getFields()) {
            FieldDTO fieldDTO = FieldDTO.newInstance(field, getSession().getLocale());
            fieldDTO.setIndex(index++);
            tableDTO.getFields().add(fieldDTO);
        }
        tableDTO.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
        return tableDTO;
    }

    /**
     * Unlike the pool targets built in addAllSourceAndTargetTables, this DTO is explicitly tagged
     * with the target table type.
     */
    protected TableDTO createTargetTableDTO(AdaptationTable adaptationTable, ImportCSVDatasetOption option)
            throws DataIntegrationException {
        EBXTableImpl ebxTable = (EBXTableImpl) baseHandler.createTargetTable(adaptationTable, option).getTable();
        TableDTO tableDTO = baseHandler.getEBXTableCreator(option.getImportMode()).createTableDTO(ebxTable);
        tableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
        return tableDTO;
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.IMPORT;
    }

    @Override
    protected List<TableMappingDTO> createTableMappings(ImportCSVDatasetOption option) throws DataIntegrationException {
        List<TableMappingDTO> mappingDTOs = new ArrayList<>();
        for (TableMappingBean table : option.getTables()) {
            if (!table.isChecked())
                continue;
            CSVTable csvTable = baseHandler.createSourceTable(table, option).getTable();
            TableDTO sourceTableDTO = createSourceTableDTO(csvTable);
            List<TableDTO> targetsTableDTO = new ArrayList<>();
            for (String targetTableStr : table.getTargetTablePath()) {
                // The path string is resolved against this handler's dataset; hidden targets are
                // left out, so a mapping whose targets are all hidden gets an empty target list.
                AdaptationTable adaptationTable = dataset.getTable(Path.parse(targetTableStr));

                if (!EBXPermissionUtil.isTableHidden(adaptationTable, getSession().getPermissions())) {
                    targetsTableDTO.add(createTargetTableDTO(adaptationTable, option));
                }
            }
            TableMappingDTO tableMapping = new TableMappingDTO(sourceTableDTO, targetsTableDTO);
            mappingDTOs.add(tableMapping);

        }

        return mappingDTOs;
    }

    @Override
    public DataFormatOptions getDataFormatOptions(ImportCSVDatasetOption option) {
        DataFormatOptions dataFormat = baseHandler.getDataFormatOptions();
        dataFormat.setDateFormat(option.getDateFormat());
        dataFormat.setDateTimeFormat(option.getDateTimeFormat());
        dataFormat.setDecimalSymbol(option.getDecimalSymbol());
        return dataFormat;
    }

    @Override
    public boolean isContainHeader(ImportCSVDatasetOption option) {
        return option.isIncludeColumnHeader();
    }

    @Override
    public boolean isCaseSensitive(ImportCSVDatasetOption option) {
        return option.isCaseSensitiveCompareHeader();
    }

}
