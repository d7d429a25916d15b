/*
 * Chooses a link's visual style from the ordered style entries in its configuration. The first
 * entry that has no condition, or whose condition holds for the target record using parameter
 * values read from the source record, wins; a default LinkStyle is returned when none applies.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.data.LinkLineType;
import com.valbenia.addon.dmdv.data.LinkShapeType;
import com.valbenia.addon.dmdv.data.LinkStyle;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkStyleBean;

import java.util.List;

public final class DynamicLinkStyleUtils {
	
	private DynamicLinkStyleUtils() {
	}
	
	/**
	 * Build Link Style from configuration
	 * @param sourceRecord
	 * @param targetRecord
	 * @param linkConfiguration
	 * @return LinkStyle
	 */
	public static LinkStyle buildLinkStyle(Adaptation sourceRecord, Adaptation targetRecord, GraphDataLinkConfiguration linkConfiguration) {
		// Entries are tried in configuration order, so an unconditional entry stops the search and
		// hides every later one.
		for(GraphDataLinkStyleBean linkStyleConfiguration : linkConfiguration.getLinkStyles()) {
			String conditionFilter = linkStyleConfiguration.getCondition().getLabel();
			LinkStyle linkStyleResult = new LinkStyle();
			linkStyleResult.setColor(linkStyleConfiguration.getColor());
			// Style names are upper-cased to match the enum constants; an unknown name makes
			// valueOf throw IllegalArgumentException and ends the whole call.
			linkStyleResult.setLineType(LinkLineType.valueOf(linkStyleConfiguration.getStyle().toUpperCase()));
			linkStyleResult.setShapeType(LinkShapeType.valueOf(linkStyleConfiguration.getLineStyle().toUpperCase()));
			linkStyleResult.setWidth(linkStyleConfiguration.getWidth());
			//Without a condition the style always applies
			if(StringUtils.isEmpty(conditionFilter)) {
				return linkStyleResult;
			}
			
			// Condition parameters are read from the source record, while the condition itself is
			// evaluated on the target record.
			List<String> paramList = ConditionUtils.getParamList(conditionFilter);
			List<Object> paramValueList = DMDVEBXUtils.getFieldValueList(paramList, sourceRecord);
			
			if( XPathValidation.validateRecordCondition( conditionFilter , targetRecord, paramValueList, paramList ) ) {
				return linkStyleResult;
			}
			
		}
		
		return new LinkStyle();	
	}

}
