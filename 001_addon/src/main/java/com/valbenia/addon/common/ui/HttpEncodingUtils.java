/*
 * Stateless singleton that escapes text for three contexts (URL, JavaScript string literal, HTML
 * attribute value) and converts strings and primary keys to and from URL-encoded form. Each escape
 * method passes its own static character map to escapeStringFor, which replaces mapped characters
 * one at a time and copies all others unchanged. The static maps are built once in field
 * initialisers and only read afterwards. Decoding and encoding go through the JDK URLDecoder and
 * URLEncoder with UTF-8, wrapping the checked encoding exception in CommonException.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility for http/html encoding and decoding
 */
public final class HttpEncodingUtils
{
	/**
	 * The character encoding used for URL encoding and decoding
	 */
	private static final String ENCODING = "UTF-8"; //$NON-NLS-1$

	/**
	 * The only instance of this class
	 */
	private static final HttpEncodingUtils INSTANCE = new HttpEncodingUtils();

	/**
	 * The characters that must be escaped when used as html attribute values
	 */
	private static final Map<Character, String> ATTRIBUTE_ESCAPE_MAP = INIT_ATTRIBUTE_ESCAPE_MAP();

	/**
	 * The characters that must be escaped when used in URL fields
	 */
	private static final Map<Character, String> URL_ESCAPE_MAP = INIT_URL_ESCAPE_MAP();


	/**
	 * The characters that must be escaped when used in javascript string fields
	 */
	private static final Map<Character, String> JAVASCRIPT_STRING_ESCAPE_MAP = INIT_JAVASCRIPT_STRING_ESCAPE_MAP();

	private HttpEncodingUtils()
	{
		super();
	}

	/**
	 * Builds the map of characters to escape for html tag properties' values
	 */
	private static Map<Character, String> INIT_ATTRIBUTE_ESCAPE_MAP()
	{
		// Each entry is a decimal numeric character reference, e.g. '<' becomes "&#60;", so "<a>"
		// escapes to "&#60;a&#62;".
		final Map<Character, String> escapeMap = new HashMap<>();
		escapeMap.put('"', "&#34;");
		escapeMap.put('\'', "&#39;");
		escapeMap.put('&', "&#38;");
		escapeMap.put('#', "&#35;");
		escapeMap.put(';', "&#59;");
		escapeMap.put('<', "&#60;");
		escapeMap.put('>', "&#62;");
		escapeMap.put('[', "&#91;");
		escapeMap.put('\\', "&#92;");
		escapeMap.put(']', "&#93;");
		escapeMap.put('{', "&#123;");
		escapeMap.put('}', "&#125;");
		escapeMap.put(':', "&#58;");
		return escapeMap;
	}

	/**
	 * Builds the map of characters to escape for URL fields
	 */
	private static Map<Character, String> INIT_URL_ESCAPE_MAP()
	{
		// Letters, digits and characters absent from this map, including '-', '_', '.' and all
		// non-ASCII characters, pass through escapeForURL unchanged; for example "a b/c" becomes
		// "a%20b%2Fc".
		final Map<Character, String> escapeMap = new HashMap<>();
		escapeMap.put('~', "%7E");
		escapeMap.put('`', "%60");
		escapeMap.put('!', "%21");
		escapeMap.put('%', "%25");
		escapeMap.put('^', "%5E");
		escapeMap.put('=', "%3D");
		escapeMap.put('{', "%7B");
		escapeMap.put('}', "%7D");
		escapeMap.put(';', "%3B");
		escapeMap.put(':', "%3A");
		escapeMap.put('"', "%22");
		escapeMap.put('|', "%7C");
		escapeMap.put('\\', "%5C");
		escapeMap.put(',', "%2C");
		escapeMap.put('<', "%3C");
		escapeMap.put('>', "%3E");
		escapeMap.put('?', "%3F");
		escapeMap.put('\r', "%0D");
		escapeMap.put('\n', "%0A");
		escapeMap.put(' ', "%20");
		escapeMap.put('!', "%21");
		escapeMap.put('#', "%23");
		escapeMap.put('$', "%24");
		escapeMap.put('&', "%26");
		escapeMap.put('\'', "%27");
		escapeMap.put('(', "%28");
		escapeMap.put(')', "%29");
		escapeMap.put('*', "%2A");
		escapeMap.put('+', "%2B");
		escapeMap.put('/', "%2F");
		escapeMap.put('@', "%40");
		escapeMap.put('[', "%5B");
		escapeMap.put(']', "%5D");
		return escapeMap;
	}
	
	/**
	 * Builds the map of characters to escape for javascript strings
	 */
	private static Map<Character, String> INIT_JAVASCRIPT_STRING_ESCAPE_MAP()
	{
		// The backslash entry matters as much as the quotes: without it an input ending in '\'
		// would escape the closing quote of the generated literal.
		final Map<Character, String> escapeMap = new HashMap<>();
		escapeMap.put('"', "\\\"");
		escapeMap.put('\'', "\\'");
		escapeMap.put('\\', "\\\\");
		return escapeMap;
	}
	
	/**
	 * @return the HttpEncodingUtils singleton
	 */
	public static HttpEncodingUtils getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Allows to escape a character sequence to allow it to be used in an URL
	 * <br>Special characters are replaced by their percent-encoded form
	 * @param str the character sequence to escape
	 * @return the escaped string
	 */
	public String escapeForURL(final CharSequence str)
	{
		return this.escapeStringFor(str, URL_ESCAPE_MAP);
	}
	
	/**
	 * Allows to escape a character sequence to allow it to be used as a javascript string
	 * <br>The escaped characters are : [", ', \]  
	 * @param str the character sequence to escape
	 * @return the escaped string
	 */
	public String escapeForJavascriptString(final CharSequence str)
	{
		return this.escapeStringFor(str, JAVASCRIPT_STRING_ESCAPE_MAP);
	}
	
	/**
	 * Allows to escape a character sequence to allow it to be used as the value of a HTML tag attribute
	 * <br>The escaped characters are : [", ', &, #, ;, <, >, [, \, ], {, }, :]  
	 * @param str the character sequence to escape
	 * @return the escaped string
	 */
	public String escapeStringForAttributeValue(final CharSequence str)
	{
		return this.escapeStringFor(str, ATTRIBUTE_ESCAPE_MAP);
	}

	/**
	 * Escape the given string for the given replacement map
	 * 
	 * @param str			the string to escape
	 * @param replacementMap the replacement map to used
	 * @return the escaped string
	 */
	private String escapeStringFor(final CharSequence str, final Map<Character, String> replacementMap)
	{
		// Works char by char on UTF-16 units, so each half of a surrogate pair is looked up
		// separately and copied as is; a null sequence fails on the first length call.
		final StringBuilder sb = new StringBuilder();

		for (int i = 0; i < str.length(); i++)
		{
			final char c = str.charAt(i);
			final String replacement = replacementMap.get(c);
			if (replacement == null)
			{
				sb.append(c);
			} else
			{
				sb.append(replacement);
			}
		}

		return sb.toString();
	}

	/**
	 * Returns the primary key from an url field
	 * @param value the value of the url field
	 * @return the primary key represented by the given value, null when the given value is null or empty
	 * @throws CommonException
	 */
	public PrimaryKey getPrimaryKeyFromWebString(String value) throws CommonException
	{
		final String decode = this.getValueFromWebString(value);
		// Empty or null input yields null; otherwise the decoded text is handed to
		// PrimaryKey.parseString.
		if (AddonStringUtils.isEmpty(decode)) { return null; }
		return PrimaryKey.parseString(decode);
	}

	/**
	 * Transform a web string into a String value (typically extract client data from URL)
	 * @param webString the url field 
	 * @return the string represented by the webString; null when the webString is null or empty
	 * @throws CommonException
	 */
	public String getValueFromWebString(String webString) throws CommonException
	{
		if (AddonStringUtils.isEmpty(webString)) { return null; }
		try
		{
			// URLDecoder turns '+' into a space and %XX sequences into UTF-8 bytes; a malformed
			// percent sequence raises an unchecked IllegalArgumentException, which is not wrapped.
			return URLDecoder.decode(webString, ENCODING);
		}
		catch (final UnsupportedEncodingException ex)
		{
			// UTF-8 support is required of every Java platform, so this branch only satisfies the
			// checked exception signature.
			throw new CommonException(ex);
		}
	}

	/**
	 * Builds the web string from a primary key (typically to use the PrimaryKey in an URL)
	 * @param key the primary key to encode
	 * @return the encoded primary key; null when the key is null
	 * @throws CommonException
	 */
	public String getWebString(PrimaryKey key) throws CommonException
	{
		if (key == null) { return null; }
		// The key is turned into its text form first and then URL-encoded, the reverse of
		// getPrimaryKeyFromWebString.
		return this.getWebString(key.format());
	}

	/**
	 * Encode any String (typically to send it to client by URL)
	 * @param anyString the string to encode
	 * @return the encoded string
	 * @throws CommonException
	 */
	public String getWebString(String anyString) throws CommonException
	{
		try
		{
			// URLEncoder encodes a space as '+', unlike escapeForURL, which produces "%20"; use
			// getValueFromWebString to reverse this output.
			return URLEncoder.encode(anyString, ENCODING);
		}
		catch (final UnsupportedEncodingException ex)
		{
			throw new CommonException(ex);
		}
	}
}
