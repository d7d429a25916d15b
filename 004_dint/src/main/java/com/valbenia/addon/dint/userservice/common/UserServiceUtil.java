/*
 * Static helpers for service panes: one writes a user message inside a div, and the other builds
 * the inline style attribute for that div by joining CSS declarations.
 */
package com.valbenia.addon.dint.userservice.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.Collection;

public final class UserServiceUtil {
	public static void addDiv(UserServicePaneWriter writer, Collection<String> styles, UserMessage message) {
		writer.add("<div " + getStyles(styles) + ">");
		writer.add(message);
		writer.add("</div>");
	}

	public static String getStyles(Collection<String> attributes) {
		// The declarations are joined with semicolons. For example, [color:red, width:10px] gives
		// style="color:red;width:10px", and an empty collection gives style="".
		String attr = attributes.stream().reduce((acc, a) -> acc + ";" + a).orElse("");
		return "style=\"" + attr + "\"";

	}

	private UserServiceUtil() {
	}

}
