/*
 * Flags a style name that is used by more than one condition in the same list. The current node's
 * value is compared with the name of each ColorConditionBean and NumberConditionBean in a sibling
 * list, found through relative paths. The value being validated is itself in that list, so a
 * single match is expected and only a second one is reported.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.schema.bean.graphdata.ColorConditionBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.NumberConditionBean;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

public final class TableStyleNameConstraint implements Constraint<String> {

	
	@SuppressWarnings("unchecked")
	@Override
	public void checkOccurrence( String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {
		// If the Entered value is empty.
		if(StringUtils.isEmpty(aValue)) {
			return;
		}
		try {
			// The lookup path is three parent steps followed by the parent node's path in the
			// adaptation; the result is cast to a list of condition beans.
			List<Object> lst = (List<Object>) aValidationContext.getValue( 
					com.valbenia.schema.Path.PARENT.add(
							com.valbenia.schema.Path.PARENT.add(
									com.valbenia.schema.Path.PARENT.add(
											aValidationContext.getNode().getParent().getPathInAdaptation()))));
			
			int totalMatch = 0;
			// Objects of other types in the list are ignored and add nothing to the count.
			for(Object obj:lst) {
				if(obj instanceof ColorConditionBean) {
					ColorConditionBean bean = (ColorConditionBean)obj;
					if(aValue.equals(bean.getName())) {
						totalMatch++;
					}
				}
				if(obj instanceof NumberConditionBean) {
					NumberConditionBean bean = (NumberConditionBean)obj;
					if(aValue.equals(bean.getName())) {
						totalMatch++;
					}
				}
			}
			// Example: names "red", "red" and "blue" with value "red" give totalMatch 2, so a
			// duplicate message is added; a unique name gives 1 and passes.
			if(totalMatch > 1) {
				aValidationContext.addMessage(DMDVErrorMessages.get_Graph_Data_Configuration_Style_Name_Duplicate());
			}		} catch (Exception ex) {
			// A null result, or a value that is not a list, fails inside the try and is only
			// logged, with no message shown.
			DMDVLogger.getLoggingCategory().error(ex.getMessage(), ex);
		}
	}

	@Override
	public void setup(ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}
	
}
