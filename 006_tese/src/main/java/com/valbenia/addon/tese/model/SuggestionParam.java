/*
 * Carries a keyword and a search template name for a suggestion request. equals and hashCode use
 * only the keyword, so two params that differ only in template are equal and share a hash.
 */
package com.valbenia.addon.tese.model;

import java.util.Objects;

public class SuggestionParam {

	private String keyword;

	private String searchTemplate;

	public String getKeyword() {
		return this.keyword;
	}

	public void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	public String getSearchTemplate() {
		return this.searchTemplate;
	}

	public void setSearchTemplate(final String searchTemplate) {
		this.searchTemplate = searchTemplate;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null)
			return false;
		// isInstance lets a subclass instance compare equal when its keyword matches.
		if (SuggestionParam.class.isInstance(obj)) {
			final SuggestionParam bean = (SuggestionParam) obj;
			return Objects.equals(this.keyword, bean.keyword);
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = 31 * result
				+ (this.keyword == null ? 0 : this.keyword.hashCode());
		return result;
	}

}
