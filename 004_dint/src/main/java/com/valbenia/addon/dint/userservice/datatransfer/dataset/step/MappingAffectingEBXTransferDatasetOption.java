/*
 * Holds the part of the transfer options whose change makes an existing mapping stale: the target
 * list and the include-computed-values flag. of copies these values from a full option bean, and
 * isChange compares two such snapshots and returns true on the first difference it finds.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset.step;

import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOptionBean;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.TargetDatasetOptionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

public class MappingAffectingEBXTransferDatasetOption {

  private boolean includeComputedValue;

  public boolean isIncludeComputedValue() {
    return includeComputedValue;
  }
  public void setIncludeComputedValue(boolean includeComputedValue) {
    this.includeComputedValue = includeComputedValue;
  }

  /**
   * Starts as an empty list that of appends to; setTargets replaces the list reference as a whole.
   */
  private List<TargetDatasetOptionBean> targets = new ArrayList<>();

  public final void setTargets(List<TargetDatasetOptionBean> targets) {
    this.targets = targets;
  }

  public List<TargetDatasetOptionBean> getTargets() {
    return targets;
  }

  // Targets are compared position by position; tables within a target regardless of order.
  public static boolean isChange(MappingAffectingEBXTransferDatasetOption option1, MappingAffectingEBXTransferDatasetOption option2) {

    List<TargetDatasetOptionBean> targetTable1 = option1.getTargets();
    List<TargetDatasetOptionBean> targetTable2 = option2.getTargets();
    // Sizes are checked first, so the loop below never indexes past the end of either list.
    if (targetTable1.size() != targetTable2.size()) return true;

    for (int i = 0; i < targetTable1.size(); i++) {

      if (!Objects.equals(targetTable1.get(i).getDataspace(), targetTable2.get(i).getDataspace()))
        return true;

      if (!Objects.equals(targetTable1.get(i).getDataset(), targetTable2.get(i).getDataset()))
        return true;

      // isEqualCollection ignores order but counts repeats: tables [A, B] equal [B, A], while [A,
      // A, B] differs from [A, B, B].
      if (!CollectionUtils.isEqualCollection(targetTable1.get(i).getTable(),
          targetTable2.get(i).getTable())) return true;

    }

    // Reached only when every target matches, so the flag is the last thing that can differ.
    return option1.includeComputedValue != option2.includeComputedValue;
  }

  public static MappingAffectingEBXTransferDatasetOption of(
      EBXTransferDatasetOptionBean beanDefinition) {
    MappingAffectingEBXTransferDatasetOption mappingAffectingOption = new MappingAffectingEBXTransferDatasetOption();
    mappingAffectingOption.setIncludeComputedValue(beanDefinition.isIncludeComputedValues());
    for(TargetDatasetOptionBean targetBean : beanDefinition.getTarget()) {
      // A new bean is built for each target from its dataspace, dataset and tables, instead of
      // adding the source bean itself.
      mappingAffectingOption.getTargets().add(new TargetDatasetOptionBean(targetBean.getDataspace(), targetBean.getDataset(), targetBean.getTable()));
    }
    return mappingAffectingOption;

  }
}
