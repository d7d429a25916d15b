package com.valbenia.addon.adix.core.cache;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessageLocalized;

import java.util.List;
import java.util.Locale;

/**
 * Bean object representing a record.
 * <br>As long as concrete subclasses do not return a reference to their fields in accessors
 * (like full access on a List resulting from Collections.emptyList(), for example), this object will remain immutable.
 *
 */
public abstract class DEXBean
{
	/**
	 * Default constructor.
	 * 
	 * @param record : a record provided by a table reader. That is a true (possibly not interesting) record, from
	 * the concrete data model
	 */
	public DEXBean(Adaptation record)
	{
		// load runs inside this constructor, before the subclass's own field initializers and
		// constructor body. A subclass field with an initializer would overwrite the value load
		// set, so fields filled by load should have no initializer.
		load(record);
	}
	
	/**
	 * Implementors must use the {@link Adaptation} object to read field's data and set instance properties accordingly.
	 * 
	 * @param record : a {@link Adaptation} object.
	 */
	public abstract void load(Adaptation record);
	
	/**
	 * Extract a {@link UserMessageLocalized} object from an {@link Adaptation} 
	 * as the {@link Adaptation#getLabelOrName(Locale)} would do.
	 * 
	 * @param record : the {@link Adaptation} object
	 * @param locales : the locales for which to get a Label
	 * 
	 * @return a {@link UserMessageLocalized} object containing the label info.
	 */
	protected final UserMessageLocalized getLabelOrName(Adaptation record, List<Locale> locales) {
		// One message entry is set per given locale; an empty list gives a message with no
		// entries.
		UserMessageLocalized labelOrName = new UserMessageLocalized();
		for (Locale userLocale : locales) {
			labelOrName.setMessage(userLocale, record.getLabelOrName(userLocale));
		}
		return labelOrName;
	}

}
