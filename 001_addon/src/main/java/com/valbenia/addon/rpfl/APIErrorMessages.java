/*
 * Builds localized error-severity message references for the add-on's API, each tied to a fixed
 * key and looked up in the bundle named by BASE_NAME through this class's class loader. Every
 * getter puts its single argument into a one-element parameter array so the message text can
 * insert that value.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class APIErrorMessages {

	public static final String BASE_NAME = "com.valbenia.addon.rpfl.APIErrorMessages";
	/**
	 * Captured once when the class is initialized and handed with BASE_NAME to every reference, so
	 * all keys here are looked up through the same loader.
	 */
	public static final ClassLoader CLASS_LOADER = APIErrorMessages.class.getClassLoader();
	public static final String PRpfl_Api_ProblemOccurred = "rpfl.api.problemOccurred";

	/**
	 * ref0 becomes parameter zero as given; a null argument is stored unchanged.
	 */
	public static UserMessageRef get_Rpfl_Api_ProblemOccurred(Object ref0) {
		Object[] ps = new Object[1];
		ps[0] = ref0;
		return new UserMessageRefXML(Severity.ERROR, PRpfl_Api_ProblemOccurred, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Api_RuleCatalog_LabelMustNotBeNull = "rpfl.api.ruleCatalog.labelMustNotBeNull";

	public static UserMessageRef get_Rpfl_Api_RuleCatalog_LabelMustNotBeNull(Object ref0) {
		Object[] ps = new Object[1];
		ps[0] = ref0;
		return new UserMessageRefXML(Severity.ERROR, PRpfl_Api_RuleCatalog_LabelMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Api_RuleCatalog_RuleAleadyExisted = "rpfl.api.ruleCatalog.ruleAleadyExisted";

	public static UserMessageRef get_Rpfl_Api_RuleCatalog_RuleAleadyExisted(Object ref0) {
		Object[] ps = new Object[1];
		ps[0] = ref0;
		return new UserMessageRefXML(Severity.ERROR, PRpfl_Api_RuleCatalog_RuleAleadyExisted, BASE_NAME, ps, CLASS_LOADER);
	}

	public static final String PRpfl_Api_RuleCatalog_TypeMustNotBeNull = "rpfl.api.ruleCatalog.typeMustNotBeNull";

	public static UserMessageRef get_Rpfl_Api_RuleCatalog_TypeMustNotBeNull(Object ref0) {
		Object[] ps = new Object[1];
		ps[0] = ref0;
		return new UserMessageRefXML(Severity.ERROR, PRpfl_Api_RuleCatalog_TypeMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
	}

}
