/*
 * Holds the import options that decide how Excel sheets map to tables: one mapping entry per table
 * plus two flags for the header row. The static isChange compares two such objects. It reports
 * whether anything differs that these options cover: the entry count, each entry's checked state,
 * the details of checked entries, or either header flag. Callers get the live mapping list from
 * getTableMappingOptions and change it in place or replace it with the setter.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.step;

import com.valbenia.addon.dint.userservice.importservice.dataset.excel.TableMappingOption;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class MappingAffectingImportExcelDatasetOption {
    private boolean caseSensitiveWhenCompareHeader;
    
	/**
	 * Returns true at the first difference it finds, working from the mapping entries to the
	 * flags. Details of entries that are unchecked in both objects are ignored. For example, old
	 * [A checked, B unchecked on "S1"] against current [A checked, B unchecked on "S2"] gives
	 * false. Both arguments and both lists must be non-null, and each checked old entry needs a
	 * non-null sheet name, because they are dereferenced directly.
	 */
	public static boolean isChange(MappingAffectingImportExcelDatasetOption oldOption, MappingAffectingImportExcelDatasetOption currentOption ) {
		List<TableMappingOption> oldtableMappingOptions = oldOption.getTableMappingOptions();
		List<TableMappingOption> currentTableMappingOptions = currentOption.getTableMappingOptions();
		if(oldtableMappingOptions.size() != currentTableMappingOptions.size()) {
			return true;
		}
		
		// Entries are paired by index, so the same entries in a different order count as a change.
		// Equal sizes are already guaranteed here.
		for (int i=0; i < oldtableMappingOptions.size(); i++) {
			if(oldtableMappingOptions.get(i).isChecked() != currentTableMappingOptions.get(i).isChecked()) {
				return true;
			}
			
			// Both checked states are equal at this point, so testing the current entry decides
			// for both.
			if(currentTableMappingOptions.get(i).isChecked()) {
					if(!oldtableMappingOptions.get(i).getSheetName().equals(currentTableMappingOptions.get(i).getSheetName())) {
						return true;
					}
					
					if(oldtableMappingOptions.get(i).getStartLine() != currentTableMappingOptions.get(i).getStartLine()) {
						return true;
					}
					
					if(oldtableMappingOptions.get(i).getStartColumn() != currentTableMappingOptions.get(i).getStartColumn()) {
						return true;
					}
					
					// isEqualCollection ignores order but counts repeats. For example, [X, Y]
					// against [Y, X] matches, while [X, X] against [X] differs.
					if(!CollectionUtils.isEqualCollection(oldtableMappingOptions.get(i).getTargetTable(), currentTableMappingOptions.get(i).getTargetTable())){
						return true;
					}
			}
				
		}
		
		// The header flags are only reached when every mapping entry matches.
		if(oldOption.includeColumnHeader != currentOption.includeColumnHeader) {
			return true;
		}
		
		if(oldOption.caseSensitiveWhenCompareHeader != currentOption.caseSensitiveWhenCompareHeader) {
			return true;
		}
		return false;
	}
	

	

	/**
	 * Starts as an empty list, so a fresh instance compares without failing. The getter returns
	 * this same list object, not a copy.
	 */
	private List<TableMappingOption> tableMappingOptions = new ArrayList<>();
    private boolean includeColumnHeader; 

	public final boolean isCaseSensitiveWhenCompareHeader() {
        return caseSensitiveWhenCompareHeader;
    }



    public final void setCaseSensitiveWhenCompareHeader(boolean caseSensitiveWhenCompareHeader) {
        this.caseSensitiveWhenCompareHeader = caseSensitiveWhenCompareHeader;
    }



    public List<TableMappingOption> getTableMappingOptions() {
		return tableMappingOptions;
	}

	public void setTableMappingOptions(List<TableMappingOption> tableMappingOptions) {
		this.tableMappingOptions = tableMappingOptions;
	}

	public boolean isIncludeColumnHeader() {
		return includeColumnHeader;
	}

	public void setIncludeColumnHeader(boolean includeColumnHeader) {
		this.includeColumnHeader = includeColumnHeader;
	}

	



    
    
}
