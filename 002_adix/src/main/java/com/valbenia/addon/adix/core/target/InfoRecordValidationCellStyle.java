/*
 * Supplies the style set for INFO-level validation cells: eight CellStyle slots, one per value
 * kind. Each slot is filled through an info-prefixed setter and read back through the matching
 * severity-neutral getter of RecordValidationCellStyle. Slots start null and nothing in this class
 * fills them, so a getter returns null until its setter has run.
 */
package com.valbenia.addon.adix.core.target;

import org.apache.poi.ss.usermodel.CellStyle;

/**
 * ExportCellStyle stores at most one instance and returns it for Severity.INFO.
 */
public final class InfoRecordValidationCellStyle implements RecordValidationCellStyle
{
    
    private CellStyle infoValidationDateTimeCellStyle;
    private CellStyle infoValidationDateCellStyle;
    private CellStyle infoValidationTimeCellStyle;
    private CellStyle infoValidationCellStyleForList;
    private CellStyle infoValidationContentCellStyle;
    private CellStyle infoValidationHyperlinkCellStyle;
    private CellStyle infoValidationDecimalCellStyle;
    private CellStyle infoValidationIntegerCellStyle;
	
	

	public InfoRecordValidationCellStyle()
	{
		super();
	}

	/**
	 * The severity-neutral getters are the path callers of ExportCellStyle take, because the
	 * severity lookup returns the interface type.
	 */
	@Override
	public CellStyle getValidationDateTimeCellStyle()
	{
		return infoValidationDateTimeCellStyle;
	}

	public void setInfoValidationDateTimeCellStyle(CellStyle infoValidationDateTimeCellStyle)
	{
		this.infoValidationDateTimeCellStyle = infoValidationDateTimeCellStyle;
	}

	@Override
	public CellStyle getValidationDateCellStyle()
	{
		return infoValidationDateCellStyle;
	}

	public void setInfoValidationDateCellStyle(CellStyle infoValidationDateCellStyle)
	{
		this.infoValidationDateCellStyle = infoValidationDateCellStyle;
	}

	@Override
	public CellStyle getValidationTimeCellStyle()
	{
		return infoValidationTimeCellStyle;
	}

	public void setInfoValidationTimeCellStyle(CellStyle infoValidationTimeCellStyle)
	{
		this.infoValidationTimeCellStyle = infoValidationTimeCellStyle;
	}

	@Override
	public CellStyle getValidationCellStyleForList()
	{
		return infoValidationCellStyleForList;
	}

	public void setInfoValidationCellStyleForList(CellStyle infoValidationCellStyleForList)
	{
		this.infoValidationCellStyleForList = infoValidationCellStyleForList;
	}

	@Override
	public CellStyle getValidationContentCellStyle()
	{
		return infoValidationContentCellStyle;
	}

	public void setInfoValidationContentCellStyle(CellStyle infoValidationContentCellStyle)
	{
		this.infoValidationContentCellStyle = infoValidationContentCellStyle;
	}

	@Override
	public CellStyle getValidationHyperlinkCellStyle()
	{
		return infoValidationHyperlinkCellStyle;
	}

	public void setInfoValidationHyperlinkCellStyle(CellStyle infoValidationHyperlinkCellStyle)
	{
		this.infoValidationHyperlinkCellStyle = infoValidationHyperlinkCellStyle;
	}

	@Override
	public CellStyle getValidationDecimalCellStyle()
	{
		return infoValidationDecimalCellStyle;
	}

	/**
	 * Reads the same field as getValidationDecimalCellStyle, so both names return one slot and a
	 * single setter call changes what both return.
	 */
	public CellStyle getInfoValidationDecimalCellStyle()
	{
		return infoValidationDecimalCellStyle;
	}

	public void setInfoValidationDecimalCellStyle(CellStyle infoValidationDecimalCellStyle)
	{
		this.infoValidationDecimalCellStyle = infoValidationDecimalCellStyle;
	}

	@Override
	public CellStyle getValidationIntegerCellStyle()
	{
		return infoValidationIntegerCellStyle;
	}

	/**
	 * Pairs with getValidationIntegerCellStyle in the same way: both read one field.
	 */
	public CellStyle getInfoValidationIntegerCellStyle()
	{
		return infoValidationIntegerCellStyle;
	}

	public void setInfoValidationIntegerCellStyle(CellStyle infoValidationIntegerCellStyle)
	{
		this.infoValidationIntegerCellStyle = infoValidationIntegerCellStyle;
	}

}
