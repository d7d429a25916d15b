/*
 * Declares severity-neutral style lookups for validation cells, so code holding only a Severity
 * can fetch a style without knowing which severity's set it received.
 */
package com.valbenia.addon.adix.core.target;

import org.apache.poi.ss.usermodel.CellStyle;

public interface RecordValidationCellStyle
{
    
    public CellStyle getValidationDateTimeCellStyle();

    public CellStyle getValidationDateCellStyle();

    public CellStyle getValidationTimeCellStyle();

    public CellStyle getValidationCellStyleForList();

    public CellStyle getValidationContentCellStyle();

    public CellStyle getValidationHyperlinkCellStyle();

    public CellStyle getValidationDecimalCellStyle();

    public CellStyle getValidationIntegerCellStyle();
}
