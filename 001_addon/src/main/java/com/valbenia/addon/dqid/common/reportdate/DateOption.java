/*
 * Lists the date filter options, each pairing a fixed option string with a display message. parse
 * matches that string exactly. The helper predicates group constants: isBefore covers NEAREST and
 * TO, and isFirstOrLast covers OLDEST and MOST_RECENT.
 */
package com.valbenia.addon.dqid.common.reportdate;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.i18n.DQIdAPIInfoMessages;

public enum DateOption {

	/**
	 * UNDEFINED is what parse returns when nothing matches.
	 */
	UNDEFINED("", UserMessage.createInfo("")), 
	ALL("[ON] All", DQIdAPIInfoMessages.get_DateOption_All()), 	
	MOST_RECENT("[ON] Earliest date", DQIdAPIInfoMessages.get_DateOption_MostRecent()), 
	OLDEST("[ON] Oldest date", DQIdAPIInfoMessages.get_DateOption_Oldest()),
	EXACT("[ON] Exact date", DQIdAPIInfoMessages.get_DateOption_ExactDate()), 
	NEAREST("[ON] Nearest date", DQIdAPIInfoMessages.get_DateOption_NearestDate()), 
	FROM("[ON] From date", DQIdAPIInfoMessages.get_DateOption_FromDate()), 
	TO("[ON] To date", DQIdAPIInfoMessages.get_DateOption_ToDate());
	
	private final String option;

	private final UserMessage label;

	private DateOption(final String option, final UserMessage label) {
		this.option = option;
		this.label = label;
	}

	/**
	 * Returns the first constant, in declaration order, whose option string equals the input
	 * exactly, case-sensitive. No match, including a null input, gives UNDEFINED.
	 */
	public static DateOption parse(final String option) {
		for (final DateOption dt : DateOption.values()) {
			if (dt.option.equals(option)) {
				return dt;
			}
		}
		return UNDEFINED;
	}

	public String getOption() {
		return this.option;
	}

	public UserMessage getLabel() {
		return this.label;
	}

	public boolean isAll() {
		return ALL == this;
	}

	public boolean isMostRecent() {
		return MOST_RECENT == this;
	}

	public boolean isOldest() {
		return OLDEST == this;
	}

	public boolean isExact() {
		return EXACT == this;
	}

	public boolean isNearest() {
		return NEAREST == this;
	}

	public boolean isFrom() {
		return FROM == this;
	}

	public boolean isTo() {
		return TO == this;
	}

	public boolean isBefore() {
		return NEAREST == this || TO == this;
	}

	public boolean isFirstOrLast() {
		return OLDEST == this || MOST_RECENT == this;
	}
}
