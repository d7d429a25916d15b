package com.valbenia.addon.dint.userservice.datatransfer.dataset;

import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer options built either from a form bean, with a copied target list, or from a template's
 * transfer option, with no targets.
 */
public final class EBXTransferDatasetOption {
	private String userTemplateUuid;
    private EBXWriteMode transferMode;
    private boolean includeComputedValues;

    private boolean ignoreTheEmptyOrNullValues;
    private boolean checkEmptyOrNullPrimaryKey;

    private List<TargetDatasetOptionBean> targets;


	public EBXTransferDatasetOption(EBXTransferDatasetOptionBean beanDefinition) {
	  // Enum.valueOf needs the exact constant name of EBXWriteMode. It throws
	  // IllegalArgumentException for any other string and NullPointerException when the mode is
	  // null.
	  this.transferMode=EBXWriteMode.valueOf(beanDefinition.getTransferMode());
	  this.includeComputedValues = beanDefinition.isIncludeComputedValues();
	  this.ignoreTheEmptyOrNullValues =beanDefinition.isIgnoreTheEmptyOrNullValues();
	  this.checkEmptyOrNullPrimaryKey =beanDefinition.isCheckEmptyOrNullPrimaryKey();
	  this.userTemplateUuid=beanDefinition.getLoadUserTemplate();
	  // Each target is rebuilt from only its dataspace, dataset and table, so later changes to the
	  // bean's list or its entries do not reach this option. The bean's target list must not be
	  // null.
	  this.targets = new ArrayList<>();
	  for(TargetDatasetOptionBean targetBean:beanDefinition.getTarget()) {
		  this.targets.add(new TargetDatasetOptionBean(targetBean.getDataspace(),targetBean.getDataset(),targetBean.getTable()));
	  }
	  
	}

	public EBXTransferDatasetOption(String userTemplateUuid, EBXTransferOption ebxTransferOption) {
		this.userTemplateUuid = userTemplateUuid;
		// Same rule as above: the template's transfer mode must exactly match an EBXWriteMode
		// constant name.
		this.transferMode = EBXWriteMode.valueOf(ebxTransferOption.getTransferMode());
		this.includeComputedValues = ebxTransferOption.getIncludeComputedValues();
		this.ignoreTheEmptyOrNullValues = ebxTransferOption.getIgnoreTheEmptyOrNullValues();
		// targets stays null on this path until setTargets is called, so getTargets can return
		// null.
		this.checkEmptyOrNullPrimaryKey = ebxTransferOption.getCheckEmptyOrNullPrimaryKey();
	}

	public final void setUserTemplateUuid(String userTemplateUuid) {
        this.userTemplateUuid = userTemplateUuid;
    }

    public final void setTransferMode(EBXWriteMode transferMode) {
        this.transferMode = transferMode;
    }

    /**
     * Sets the value of includeComputedValues.
     *
     * @param includeComputedValues the boolean
     */
    public final void setIncludeComputedValues(boolean includeComputedValues) {
        this.includeComputedValues = includeComputedValues;
    }

    /**
     * Sets the value of ignoreTheEmptyOrNullValues.
     *
     * @param ignoreTheEmptyOrNullValues the boolean
     */
    public final void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
        this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
    }

    /**
     * Sets the value of checkEmptyOrNullPrimaryKey.
     *
     * @param checkEmptyOrNullPrimaryKey the boolean
     */
    public final void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
        this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
    }

    /**
     * Sets the targets.
     *
     * @param targets the targets.
     */
    public final void setTargets(List<TargetDatasetOptionBean> targets) {
        // Unlike the bean constructor, this keeps the caller's list as it is, without copying.
        this.targets = targets;
    }

    /**
     * Gets the value of transferMode.
     *
     * @return the transfer mode {@link com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode}
     */
    public EBXWriteMode getTransferMode() {
        return transferMode;
    }

    /**
     * Gets the value of includeComputedValues.
     *
     * @return the value of includeComputedValues
     */
    public boolean isIncludeComputedValues() {
        return includeComputedValues;
    }

    /**
     * Gets the value of ignoreTheEmptyOrNullValues.
     *
     * @return the ignoreTheEmptyOrNullValues
     */
    public boolean isIgnoreTheEmptyOrNullValues() {
        return ignoreTheEmptyOrNullValues;
    }

    /**
     * Gets the value of checkEmptyOrNullPrimaryKey.
     *
     * @return the checkEmptyOrNullPrimaryKey
     */
    public boolean isCheckEmptyOrNullPrimaryKey() {
        return checkEmptyOrNullPrimaryKey;
    }

    /**
     * Gets the targets.
     *
     * @return the targets.
     */
    public List<TargetDatasetOptionBean> getTargets() {
        // Returns the internal list itself, so callers that change it change this option.
        return targets;
    }

	public String getUserTemplateUuid() {
		return userTemplateUuid;
	}
}
