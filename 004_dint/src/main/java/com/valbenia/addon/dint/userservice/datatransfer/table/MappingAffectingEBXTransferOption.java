/*
 * Holds the two option values whose change invalidates the transfer mapping page, the target table
 * reference and the computed-value flag, and compares two instances of them.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import java.util.Objects;

/**
 * Data class to store EBX transfer mapping page affecting options.
 */
public final class MappingAffectingEBXTransferOption 
{
 /** Returns false when both options are the same, true otherwise. */
 public static boolean isChange(MappingAffectingEBXTransferOption option1, MappingAffectingEBXTransferOption option2)
 {
  // Both options and both target tables must be non-null, or a NullPointerException is thrown; the
  // fields compared inside them may be null because Objects.equals treats two nulls as equal.
  TablesRefOption targetTable1 = option1.targetTable;
  TablesRefOption targetTable2 = option2.targetTable;
  
  if (!Objects.equals(targetTable1.getDataspace(), targetTable2.getDataspace()))
  {
   return true;
  }
  
  if (!Objects.equals(targetTable1.getDataset(), targetTable2.getDataset()))
  {
   return true;
  }

  if (!Objects.equals(targetTable1.getTable(), targetTable2.getTable()))
  {
   return true;
  }
  
  // For example, the same dataspace, dataset and table but the flag true in one and false in the
  // other gives true.
  return option1.includeComputedValue != option2.includeComputedValue;
 }

 
 private TablesRefOption targetTable;
 private boolean includeComputedValue;

 public boolean isIncludeComputedValue()
 {
  return includeComputedValue;
 }

 public void setIncludeComputedValue(boolean includeComputedValue)
 {
  this.includeComputedValue = includeComputedValue;
 }

 public final TablesRefOption getTargetTable()
 {
  return targetTable;
 }

 public final void setTargetTable(TablesRefOption targetTable)
 {
  this.targetTable = targetTable;
 }
}
