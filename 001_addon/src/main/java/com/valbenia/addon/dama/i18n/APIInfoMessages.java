/*
 * Builds localized info messages for the addon. Each string constant is a key into the resource
 * bundle named by BASE_NAME. Each getter wraps one key in a UserMessageRefXML with INFO severity
 * and no parameters.
 */
package com.valbenia.addon.dama.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public final class APIInfoMessages {
	
	/**
	 * Must match where the bundle files sit on the classpath, or the keys will not resolve.
	 */
	public final static String BASE_NAME = "com.valbenia.addon.dama.i18n.APIInfoMessages";
	/**
	 * Read once when the class loads, so every message looks up its bundle through the loader of
	 * this addon class.
	 */
	public final static ClassLoader CLASS_LOADER = APIInfoMessages.class.getClassLoader();
	

	public final static String PDam_Activated = "dam.activated";
	
	public final static String PDam_Allowed = "dam.allowed";
	
	public final static String PDam_Deactivated = "dam.deactivated";
	
	public final static String PDam_Is_Not_Null = "dam.is.not.null";
	
	public final static String PDam_Is_Null = "dam.is.null";
	
	public final static String PDam_Not_Allowed = "dam.not.allowed";
	
	public final static String PDam_Not_Defined = "dam.not.defined";
	
	public static UserMessageRef get_Dam_Activated() {
		// Empty because none of these messages takes parameters. If a key's text gains a
		// placeholder, a value must be added here in the matching order.
		Object[] ps = new Object[] {
			
		};
		return new UserMessageRefXML(Severity.INFO, PDam_Activated, BASE_NAME, ps, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dam_Allowed() {
		Object[] ps = new Object[] {
			
		};
		return new UserMessageRefXML(Severity.INFO, PDam_Allowed, BASE_NAME, ps, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dam_Deactivated() {
		Object[] ps = new Object[] {
			
		};
		return new UserMessageRefXML(Severity.INFO, PDam_Deactivated, BASE_NAME, ps, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dam_Is_Not_Null() {
		Object[] ps = new Object[] {
			
		};
		return new UserMessageRefXML(Severity.INFO, PDam_Is_Not_Null, BASE_NAME, ps, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dam_Is_Null() {
		Object[] ps = new Object[] {
			
		};
		return new UserMessageRefXML(Severity.INFO, PDam_Is_Null, BASE_NAME, ps, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dam_Not_Allowed() {
		Object[] ps = new Object[] {
			
		};
		return new UserMessageRefXML(Severity.INFO, PDam_Not_Allowed, BASE_NAME, ps, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dam_Not_Defined() {
		Object[] ps = new Object[] {
			
		};
		return new UserMessageRefXML(Severity.INFO, PDam_Not_Defined, BASE_NAME, ps, CLASS_LOADER);
	}

}
