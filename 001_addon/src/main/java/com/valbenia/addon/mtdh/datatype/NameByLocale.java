package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.common.util.BidirectionalMap;
import com.valbenia.addon.mtdh.DataHierarchyException;

import java.util.Locale;

/**
* Represent a label of the entity for different locales.
 */
public final class NameByLocale {

	/**
	 * Boxed Integer keys for the maps. Each constant equals its 1-based public position minus one.
	 */
	private static final Integer INDEX_1 = 1;

	private static final Integer INDEX_2 = 2;

	private static final Integer INDEX_3 = 3;

	private static final Integer INDEX_4 = 4;
	
	private static final Integer INDEX_0=0;
	
	/**
	 * Upper bound for the 1-based indexes: index 5 maps to key 4, and index 6 throws.
	 */
	private static final int SIZE=5;

	/**
	 * Both maps share keys 0 to 4, so the name and the locale stored under the same key form one
	 * pair.
	 */
	private final BidirectionalMap<Integer, String> names=new BidirectionalMap<>();

	/**
	 * Also searched by value in getNameByLocale, so a locale should appear in only one slot for
	 * the lookup to be unambiguous.
	 */
	private final BidirectionalMap<Integer, Locale> locales=new BidirectionalMap<>();

	/**
	 * Create a new <code>NameByLocale</code>.
	 */
	public NameByLocale() {

	}

	/**
	 * Create a new <code>NameByLocale</code> with the same label for all locales.
	 *
	 * @param name the label for all locales
	 */
	public NameByLocale(final String name) {
		// The same label goes into all five slots and no locale is set, so getNameByLocale always
		// falls back to key 0.
		names.put(INDEX_0,name);
		names.put(INDEX_1,name);
		names.put(INDEX_2,name);
		names.put(INDEX_3,name);
		names.put(INDEX_4,name);
	}

	/**
	 * Create a new <code>NameByLocale</code> from 5 labels.
	 *
	 * @param name1 the label for the first locale
	 * @param name2 the label for the second locale
	 * @param name3 the label for the third locale
	 * @param name4 the label for the fourth locale
	 * @param name5 the label for the fifth locale
	 */
	public NameByLocale(final String name1, final String name2, final String name3, final String name4, final String name5) {
		// The first argument goes to key 0, the same slot read by getName1 and paired with
		// getLocale1.
		names.put(INDEX_0,name1);
		names.put(INDEX_1,name2);
		names.put(INDEX_2,name3);
		names.put(INDEX_3,name4);
		names.put(INDEX_4,name5);
	}

	/**
	 * Set the label of this entity for the first locale.
	 *
	 * @param name1 the label for the first locale
	 */
	public void setName1(final String name1) {
		names.put(INDEX_0, name1);
	}

	/**
	 * Get the label of this entity for the first locale.
	 *
	 * @return the label of this entity for the first locale
	 */
	public String getName1() {
		return names.getByKey(INDEX_0);
	}

	/**
	 * @param locale1 the first locale
	 */
	public void setLocale1(final Locale locale1) { 
		// Key 0 pairs this locale with the name read by getName1.
		locales.put(INDEX_0, locale1);
	}
	
	/**
	 * @return the first locale
	 */
	public Locale getLocale1() {
		return locales.getByKey(INDEX_0);
	}
	
	/**
	 * Set the label of this entity for the second locale.
	 *
	 * @param name2 the label for the second locale
	 */
	public void setName2(final String name2) {
		names.put(INDEX_1,name2);
	}

	/**
	 * Get the label of this entity for the second locale.
	 *
	 * @return the label of this entity for the second locale
	 */
	public String getName2() {
		return names.getByKey(INDEX_1);
	}

	/**
	 * @param locale2 the second locale
	 */
	public void setLocale2(final Locale locale2) { 
		locales.put(INDEX_1, locale2);
	}
	
	/**
	 * @return the second locale
	 */
	public Locale getLocale2() {
		return locales.getByKey(INDEX_1);
	}
	
	/**
	 * Set the label of this entity for the third locale.
	 *
	 * @param name3 the label for the third locale
	 */
	public void setName3(final String name3) {
		names.put(INDEX_2,name3);
	}

	/**
	 * Get the label of this entity for the third locale.
	 *
	 * @return the label of this entity for the third locale
	 */
	public String getName3() {
		return names.getByKey(INDEX_2);
	}
	
	/**
	 * @param locale3 the third locale
	 */
	public void setLocale3(final Locale locale3) { 
		locales.put(INDEX_2, locale3);
	}
	
	/**
	 * @return the third locale
	 */
	public Locale getLocale3() {
		return locales.getByKey(INDEX_2);
	}

	/**
	 * Set the label of this entity for the fourth locale.
	 *
	 * @param name4 the label for the fourth locale
	 */
	public void setName4(final String name4) {
		names.put(INDEX_3,name4);
	}

	/**
	 * Get the label of this entity for the fourth locale.
	 *
	 * @return the label of this entity for the fourth locale
	 */
	public String getName4() {
		return names.getByKey(INDEX_3);
	}
	
	/**
	 * @param locale4 the fourth locale
	 */
	public void setLocale4(final Locale locale4) { 
		locales.put(INDEX_3, locale4);
	}
	
	/**
	 * @return the fourth locale
	 */
	public Locale getLocale4() {
		return locales.getByKey(INDEX_3);
	}
	
	/**
	 * Set the label of this entity for the fifth locale.
	 *
	 * @param name5 the label for the fifth locale
	 */
	public void setName5(final String name5) {
		names.put(INDEX_4,name5);
	}

	/**
	 * Get the label of this entity for the fifth locale.
	 *
	 * @return the label of this entity for the fifth locale
	 */
	public String getName5() {
		return names.getByKey(INDEX_4);
	}

	/**
	 * @param locale5 the fifth locale
	 */
	public void setLocale5(final Locale locale5) { 
		locales.put(INDEX_4, locale5);
	}
	
	/**
	 * @return the fifth locale
	 */
	public Locale getLocale5() {
		return locales.getByKey(INDEX_4);
	}
		
	/**
	 * Set the name of this entity for the locale at the given index.
	 *
	 * @param index   the 1-based index of the locale
	 * @param name the label for the locale at that index
	 * @throws DataHierarchyException if the index is out of bounds
	 */
	public void setNameForIndex(final int index, final String name) throws DataHierarchyException {
		// Only the upper bound is checked. An in-range index is shifted down by one, so index 1
		// writes the same slot as setName1.
		if(index>SIZE) {
			throw new DataHierarchyException(UserMessage.createError("Index out of bounds."));
		}
		names.put(index-1,name);
	}	

	/**
	 * Set the locale for the given index.
	 * @param index the 1-based index of the locale
	 * @param locale the locale
	 * @throws DataHierarchyException if the index is out of bounds
	 */
	public void setLocaleForIndex(final int index, final Locale locale) throws DataHierarchyException {
		// Same 1-based rule as setNameForIndex: index 3 writes key 2, the slot read by getLocale3.
		if(index>SIZE) {
			throw new DataHierarchyException(UserMessage.createError("Index out of bounds."));
		}
		locales.put(index-1,locale);
	}
	
	/**
	 * Get the locale for the given index.
	 * @param index the 1-based index of the locale
	 * @throws DataHierarchyException if the index is out of bounds
	 */
	public Locale getLocaleByIndex(final int index) throws DataHierarchyException {
		// Same 1-based rule as the setters, so getLocaleByIndex(1) reads the same slot as
		// getLocale1.
		if(index>SIZE) {
			throw new DataHierarchyException(UserMessage.createError("Index out of bounds."));
		}
		return locales.getByKey(index-1);
	}
	
	
	/**
	 * Get the name for the given {@link Locale}, or the first name if the locale is unknown.
	 */
	public String getNameByLocale(final Locale locale) {
		// Reverse lookup from locale to slot key. An unknown locale gives no key.
		Integer index = locales.getByValue(locale);
		if(index==null) {
			// Fallback for an unknown locale is the first name, which itself may never have been
			// set.
			return names.getByKey(INDEX_0);
		} else {
			return names.getByKey(index);
		}
	}
	
	/**
	 * Get the encoded name for the given {@link Locale}.
	 */
	public String getEncodedNameByLocale(final Locale locale) {
		// Encoding applies to the resolved name, including the first-name fallback for an unknown
		// locale.
		return XMLEntities.getInstance().encode(getNameByLocale(locale));
	}
}
