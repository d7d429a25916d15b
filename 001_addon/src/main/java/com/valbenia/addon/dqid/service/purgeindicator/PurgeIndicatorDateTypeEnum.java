package com.valbenia.addon.dqid.service.purgeindicator;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.i18n.DQIdAPIInfoMessages;

/**
 * All available Purge indicator date types.
 *
 */
public enum PurgeIndicatorDateTypeEnum {

	/**
	 * All Dates.
	 */
	ALL("[ON] All", DQIdAPIInfoMessages.get_DateOption_All()),
	/**
	 * Exact Date.
	 */
	EXACT("[ON] Exact date", DQIdAPIInfoMessages.get_DateOption_ExactDate()),
	/**
	 * Up to Date.
	 */
	INTERVAL("[ON] To date", DQIdAPIInfoMessages.get_DateOption_ToDate());

	/**
	 * Option string.
	 */
	private final String option;
	/**
	 * Localized option.
	 * <p>
	 * see {@link DQIdAPIInfoMessages#get_DateOption_All()}<br>
	 * see {@link DQIdAPIInfoMessages#get_DateOption_ExactDate()}<br>
	 * see {@link DQIdAPIInfoMessages#get_DateOption_ToDate()}<br>
	 */
	private final UserMessage label;

	/**
	 * option is the raw string parse matches; label is the localized text for display.
	 */
	PurgeIndicatorDateTypeEnum(final String option, final UserMessage label) {

		this.option = option;
		this.label = label;
	}

	/**
	 * Matches the option string, not the constant name: "[ON] Exact date" gives EXACT, but "EXACT"
	 * gives null. Null input also gives null.
	 */
	public static PurgeIndicatorDateTypeEnum parse(final String option) {

		for (final PurgeIndicatorDateTypeEnum dateOption : values()) {
			if (dateOption.option.equals(option)) {
				return dateOption;
			}
		}

		return null; // Unknown option.
	}

	public String getOption() {

		return this.option;
	}

	public UserMessage getLabel() {

		return this.label;
	}

	/**
	 * Identity checks, valid because enum constants are singletons; each is false for every other
	 * constant.
	 */
	public boolean isAll() {

		return ALL == this;
	}

	public boolean isExact() {

		return EXACT == this;
	}

	public boolean isInterval() {

		return INTERVAL == this;
	}

}
