package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.dto.transformation.TransformationFunctionDTO;

import java.util.List;
import java.util.stream.Collectors;

public interface ITableMappingDTO
{
    /**
     * Determine whether two {@link ITableMappingDTO} have the same source and target tables.
     *
     * @param source the source {@link ITableMappingDTO}
     * @param target the target {@link ITableMappingDTO}
     * @return <code>true</code> if the source and target is the same
     */
    static boolean equalsSourceTargetTablesByPath(ITableMappingDTO source, ITableMappingDTO target)
    {
        final List<String> list1 = source.getSourceTables().stream().map(TableDTO::getPath).collect(Collectors.toList());
        final List<String> list2 = target.getSourceTables().stream().map(TableDTO::getPath).collect(Collectors.toList());
        if (!list1.equals(list2))
        {
            return false;
        }
        final List<String> list3 = source.getTargetTables().stream().map(TableDTO::getPath).collect(Collectors.toList());
        final List<String> list4 = target.getTargetTables().stream().map(TableDTO::getPath).collect(Collectors.toList());
        return list3.equals(list4);
    }

    /**
     * Copy attributes from {@link ITableMappingDTO} source to {@link ITableMappingDTO} target
     *
     * @param source the source {@link ITableMappingDTO}
     * @param target the target {@link ITableMappingDTO}
     */
    static void copy(ITableMappingDTO source, ITableMappingDTO target)
    {
        // Only tables, transformation functions and links pass to the target's setters. Flags such
        // as header or case sensitivity are left untouched.
        target.setSourceTables(source.getSourceTables());
        target.setTargetTables(source.getTargetTables());
        target.setTransformationFunctions(source.getTransformationFunctions());

        target.setLinks(source.getLinks());
    }
    
    List<TableDTO> getSourceTables();

    void setSourceTables(List<TableDTO> sourceTables);

    List<TableDTO> getTargetTables();

    void setTargetTables(List<TableDTO> targetTables);

    List<LinkDTO> getLinks();

    void setLinks(List<LinkDTO> links);

    List<TransformationFunctionDTO> getTransformationFunctions();

    void setTransformationFunctions(List<TransformationFunctionDTO> transformationFunctions);
}
