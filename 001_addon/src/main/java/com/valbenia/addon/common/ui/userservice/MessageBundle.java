package com.valbenia.addon.common.ui.userservice;

import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.i18n.AddonBundle;
import com.valbenia.addon.i18n.AddonI18nUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Set;

/**
 * EN: This class is used in RESTful services.
 * <p>
 * It allows to hold messages in regards to a {@link Locale}.
 */
public final class MessageBundle {

	/**
	 * Holds the timestamp of the last bundle read, as text.
	 */
	private String version;
	private Map<String, String> messages;

	/**
	 * EN: Dedicated constructor which should be used only with reflection.
	 */
	public MessageBundle(){
		super();
	}

	/**
	 * EN: Creates an instance of the object with the corresponding {@link Locale}.
	 * 
	 * @param pLocale The locale you want to set.
	 */
	public MessageBundle(final String module, final List<String> bundles, final Locale pLocale) {
		// Bundles are read in list order. An empty list leaves messages empty and version null.
		super();
		// Ordered map keeps the order of the bundles and their messages.
		this.messages = new LinkedHashMap<>();
		try {
			for (String bundle : bundles) {
				final AddonBundle addonBundle = AddonI18nUtils.getBundle(module, bundle, pLocale);
				// Overwritten on each bundle, so only the last bundle's timestamp remains.
				this.version = String.valueOf(addonBundle.getTimestamp());
				final Properties properties = addonBundle.getMessages();
				final Set<Object> keys = properties.keySet();
				for (final Object key : keys) {
					final String keyValue = String.valueOf(key);
					// Dots in keys become underscores and braces are doubled: "a.b" = "{0}" is
					// stored as "a_b" = "{{0}}". A later bundle with the same key replaces the
					// value but keeps the earlier position.
					this.messages.put(
							keyValue.replace(".", "_"),
							properties.getProperty(keyValue)
							.replace("{", "{{")
							.replace("}", "}}")
							);
				}
			}
		} catch (final IllegalArgumentException e) {
			// On a failure, messages already loaded are kept, later bundles are skipped, and
			// version keeps the last value set.
			CommonLogger.getLoggingCategory().error(e.getMessage());
		} catch (final MissingResourceException e) {
			CommonLogger.getLoggingCategory().error(e.getMessage());
		}
	}

	/**
	 * EN: Getter for the version of last update timestamp for this object.
	 * @return The bundle version.
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * EN: Setter for the bundle version.
	 * @param version The bundle version.
	 */
	public void setVersion(final String version) {
		this.version = version;
	}

	/**
	 * EN: Getter for messages contained in the bundle.
	 * @return The messages contained in the bundle.
	 */
	public Map<String, String> getMessages() {
		// Returns the map itself, so changes by the caller change this bundle.
		return this.messages;
	}

	/**
	 * EN: Setter for the messages contained in the bundle.
	 * @param messages The messages contained in the bundle.
	 */
	public void setMessages(final Map<String, String> messages) {
		this.messages = messages;
	}
}
