package com.valbenia.addon.dqid.model.bean;

import com.onwbp.base.text.bean.Label;

/**
 * Provide access to the {@link Label} field.
 * 
 */
public interface ConfigurationLabelContainer {

	/**
	 * Accessor pair for the Label carried by an implementing bean.
	 */
	public Label getLabel() ;

	public void setLabel(Label label) ;

}
