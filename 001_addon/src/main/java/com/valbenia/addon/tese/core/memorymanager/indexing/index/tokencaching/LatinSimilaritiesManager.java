package com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching;

import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.FastFakeDoubleMetaphone;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TokenizedTableIndex;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * This class will create the tokens used by latin algorithms.
 * This class will cache the tokens to increase performance (time and memory) by reusing tokens.
 *
 */
public final class LatinSimilaritiesManager {

	/**
	 * Modes are compared by identity, so any other instance answers false to all three checks.
	 */
	public static final class TokensAccessMode {

		public static final TokensAccessMode LOAD   = new TokensAccessMode();
		public static final TokensAccessMode CREATE = new TokensAccessMode();
		public static final TokensAccessMode SEARCH = new TokensAccessMode();

		public boolean isLoad() {
			return this == LOAD;
		}

		public boolean isCreate() {
			return this == CREATE;
		}

		public boolean isSearch() {
			return this == SEARCH;
		}
	}

	private static final TokenizedTableIndex.SizeComparator COMPARATOR      = new TokenizedTableIndex.SizeComparator();
	/**
	 * Strips everything but ASCII letters, so digits and accented letters vanish before encoding:
	 * "O'Neil" becomes "ONEIL".
	 */
	private static final Pattern        PATTERN         = Pattern.compile("[^a-zA-Z]");

	private final FastFakeDoubleMetaphone     encoder;
	private final SimilaritiesMap similarTokens;
	private final char[]          substitutes;
	private boolean               narrowSearch;

	public LatinSimilaritiesManager(final boolean narrowSearch) {
		super();
		this.encoder       = FastFakeDoubleMetaphone.getFastFakeDoubleMetaphone();
		this.similarTokens = SimilaritiesMapFactory.getSimilaritiesMap();
		// Replacement alphabet for variants: 18 entries, so one position yields 17 variants when
		// its char is in the list, otherwise 18.
		this.substitutes   = new char[] { 'A',  'B', 'C', 'D',  'F', 'H', 'J', 'K',  'L', 'M', 'N',  'P', 'Q', 'R', 'S', 'T', 'X', '0' };
		this.narrowSearch  = narrowSearch;
	}

	public void printStatistics() {
		similarTokens.printStatistics();
	}

	/**
	 * Compute the tokens of the given values and return them in a List.
	 * Tokens are computed according to the stopwords; words shorter than 2 letters are skipped.
	 *
	 * @param rawValues - Values used to create the tokens.
	 * @return the computed tokens.
	 */
	private List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> createTokensStep1_createTokenList(final Set<String> rawValues) {

		// A set, so a word repeated across values gives one token; the returned list follows the
		// set's order.
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tokens = MapSetBuilder.get().getSet();

		for (String rawValue : rawValues) {

			if (AddonStringUtils.isEmpty(rawValue)) {
				continue;
			}

			StringTokenizer stringTokenizer = new StringTokenizer(rawValue);
			while (stringTokenizer.hasMoreTokens()) {
				String nextToken = stringTokenizer.nextToken();
				String normalizedValue = "";
				
				// Stop words are matched on the raw, case-sensitive word before cleaning; the set
				// is empty, so nothing is skipped.
				if (this.getStopWords().contains(nextToken)) {
					continue;
				}
				normalizedValue = PATTERN.matcher(nextToken).replaceAll("").toUpperCase();
				// Words under 2 letters after cleaning are dropped, which also keeps substring(0,
				// 2) below in range.
				if (normalizedValue.length() < 2) {
					continue;
				}
				
				FastFakeDoubleMetaphone.DoubleMetaphoneToken doubleMetaphone;
				// Words of 2 or 3 letters are used directly as a token value; longer words go
				// through the encoder.
				if (normalizedValue.length() <= 3) {
					doubleMetaphone = this.encoder.getOrCreateDoubleMetaphoneForDoubleMetaphoneValue(normalizedValue);
				} else {
					doubleMetaphone = this.encoder.getOrCreateDoubleMetaphone(normalizedValue);
				}

                // Encodings of 0 or 1 chars are not indexed.
                if (doubleMetaphone.currentLength>1) {
                	tokens.add(doubleMetaphone);
                }

                // Broad mode also adds the letter trigrams and the 2-letter prefix: "SMITH" adds
                // SMI, MIT, ITH and SM; a 2- or 3-letter word adds itself.
                if (!narrowSearch) {
					tokens.addAll(getNGram(normalizedValue, 3));
					FastFakeDoubleMetaphone.DoubleMetaphoneToken dmr = this.encoder.getOrCreateDoubleMetaphoneForDoubleMetaphoneValue(normalizedValue.substring(0, 2));
					tokens.add(dmr);
                }
			}
		}
		return new ArrayList<FastFakeDoubleMetaphone.DoubleMetaphoneToken>(tokens);
	}

	/**
	 * Sizes 6 to 4 go first, so size-3 entries they create are in the size-3 snapshot taken below.
	 */
	public void createTokensStep3_createSimilarsTokensInCacheAfterLoading() {

		long start = System.currentTimeMillis();

		//Tokens of size 6 down to 4.
		for (int i=6;i>3;i--) {
			for (FastFakeDoubleMetaphone.DoubleMetaphoneToken token: similarTokens.getSet(i)) {
				updateCacheForTokenSizeAbove3AndVariants(token);
			}
		}

		if (TeseLogger.getLoggingCategory().isDebug()) {

			TeseLogger.getLoggingCategory().debug("Matches all token of size greater than 3 in "+(System.currentTimeMillis() - start)+" ms.");
			TeseLogger.getLoggingCategory().debug("Matches tokens of size 3 now, we have "+similarTokens.getSet(3).size()+" tokens.");
		}

		//copy the size 3 set, because updating the cache may add values to it.

		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tokensSize3 = MapSetBuilder.get().getSet();
		tokensSize3.addAll(similarTokens.getSet(3));

		for (FastFakeDoubleMetaphone.DoubleMetaphoneToken token: tokensSize3) {
			updateCacheForTokenSize3AndVariants(token);
		}
	}

	/**
	 * @param token - the token to vary
	 * @param positionOfCharsToVary - the position of the char replaced by each substitute
	 * @return the variants of the token
	 */
	private Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> getVariantsForToken(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token, final int positionOfCharsToVary) {

		// Each position must be below token.currentLength. For SMT at position 1 this gives SAT,
		// SBT, ... but not SMT itself; every variant goes through the encoder to reuse its cached
		// instance.
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> result = MapSetBuilder.get().getSet();

		for (int i=0;i<substitutes.length;i++) {
			//Skip the substitute equal to the current char.

			FastFakeDoubleMetaphone.DoubleMetaphoneToken dmr = new FastFakeDoubleMetaphone.DoubleMetaphoneToken(token.currentLength);
			if(substitutes[i] != token.primary[positionOfCharsToVary]) {
				for (int j =0;j<token.currentLength;j++) {
					dmr.primary[j] = token.primary[j];
				}
				dmr.primary[positionOfCharsToVary] = substitutes[i];
				dmr.currentLength=token.currentLength;
				dmr.hashCode();

				result.add(this.encoder.getOrCreateDoubleMetaphone(dmr));
			}
		}
		return result;
	}

	/**
	 * This method is used to build the variations of a DoubleMetaphoneToken token (where the token size is 3) then update the cache.
	 * Variations of tokens include the variations where one character is replaced by another one, and the substrings of size 2.
	 * If the token does not exist in the cache, it is added.
	 * @param token
	 */
	private void updateCacheForTokenSize3AndVariants(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token) {

		//Variant of the first char
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> variantFirstChar = getVariantsForToken(token,0);
		//Variant of the middle char
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> variantMiddleChar = getVariantsForToken(token,1);
		//Variant of the last char
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> variantLastChar = getVariantsForToken(token,2);

		//Put the variant tokens in the cache.
		updateTokenWithSimilarAndViceVersa(token,variantFirstChar);
		// Links are two-way: KNT gets its variants, and each variant gets KNT. With 3 positions
		// this adds up to 54 variants plus the 2-letter forms.
		updateTokenWithSimilarAndViceVersa(token,variantMiddleChar);
		updateTokenWithSimilarAndViceVersa(token,variantLastChar);

		//Build all substring of size 2
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tokenSizeTwo = getTokenSizeTwoVariationForToken3(token);

		updateTokenWithSimilarAndViceVersa(token, tokenSizeTwo);

	}

	/**
	 * This method is used to build the variations of a DoubleMetaphoneToken token (where the token size is > 3) then update the cache.
	 * Variations of tokens include the ngrams of the token and the variants of its ngrams of size 3.
	 * If the token does not exist in the cache, it is added.
	 * @param token - The token to process
	 */
	private void updateCacheForTokenSizeAbove3AndVariants(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token) {

		//Collect the ngrams of the token; for the 3 letters ngrams, map the token to their variants.
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> similarTokens = MapSetBuilder.get().getSet();
		// N-grams of sizes 2 to length-1: a 5-char token gets four 2-grams, three 3-grams and two
		// 4-grams, all linked both ways at the end. Trigram variants are linked one way only,
		// token to variant.
		for (int j=2;j<token.currentLength;j++) {
			Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> nGram = getNGram(token,j);

			similarTokens.addAll(nGram);

			if (j == 3) {
				for (FastFakeDoubleMetaphone.DoubleMetaphoneToken ngramToken :nGram) {
					//Variant of the first char
					Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> variantFirstChar = getVariantsForToken(ngramToken,0);
					//Variant of the middle char
					Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> variantMiddleChar = getVariantsForToken(ngramToken,1);
					//Variant of the last char
					Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> variantLastChar = getVariantsForToken(ngramToken,2);

					//Put the variant tokens in the cache.
					//Update the token base on its ngram.
					updateTokenWithSimilar(token,variantFirstChar);
					updateTokenWithSimilar(token,variantMiddleChar);
					updateTokenWithSimilar(token,variantLastChar);
				}
			}
		}
		updateTokenWithSimilarAndViceVersa(token, similarTokens);
	}

	/**
	 * Add the list of tokens to the similarity of the provided token.
	 * This method does not update the list of similarities for the tokens in the provided set.
	 * @param token - the token for which the set is used to update the similarity.
	 * @param similarTokens - the set of similarTokens
	 */
	private void updateTokenWithSimilar(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token, final Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> similarTokens) {
		// One-way link: the similar tokens do not gain this token.
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> currentSet = this.similarTokens.get(token);
		if (currentSet == null) {
			currentSet = MapSetBuilder.get().getSet();
			this.similarTokens.put(token, currentSet);
		}
		currentSet.addAll(similarTokens);
	}

	/**
	 * Add the token to the similarity to the provided similarTokens.
	 * this method does not update the token with similar tokens.
	 * @param token - the token to add to the similarity of similarTokens.
	 * @param similarTokens - the set of tokens to update.
	 */
	private void updateViceVersaOfToken(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token, final Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> similarTokens) {
		for (FastFakeDoubleMetaphone.DoubleMetaphoneToken similar:similarTokens) {
			Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> set = this.similarTokens.get(similar);
			if (set == null) {
				set = MapSetBuilder.get().getSet();
				this.similarTokens.put(similar, set);
			}
			set.add(token);
		}
	}

	/**
	 * Set the given set of token to be indexed for the given token.
	 * And for each token in the given set, they should be indexed for the provided token.
	 * @param token - the token that should be indexed by the given set of token.
	 * @param similarTokens - the token for which the given should be indexed.
	 */
	private void updateTokenWithSimilarAndViceVersa(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token, final Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> similarTokens) {

		// Two-way link: this token gains the set, and every token in the set gains this token;
		// entries are created when absent.
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> currentSet = this.similarTokens.get(token);
		if (currentSet == null) {
			currentSet = MapSetBuilder.get().getSet();
			this.similarTokens.put(token, currentSet);
		}

		//indexing the similarTokens for Token.
		currentSet.addAll(similarTokens);
		//indexing token for the similarTokens
		for (FastFakeDoubleMetaphone.DoubleMetaphoneToken similar:similarTokens) {
			Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> set = this.similarTokens.get(similar);
			if (set == null) {
				set = MapSetBuilder.get().getSet();
				this.similarTokens.put(similar, set);
			}

			set.add(token);
		}
	}

	/**
	 * Add to the cache the similar tokens of the tokens (with a size of 3 or more), that were not previously computed.
	 * In load mode, only an empty entry is added for each new token.
	 *
	 * @param result - list of tokens to be added to the cache
	 * @param accessMode - the current access mode.
	 */
	private void createTokensStep2_createSimilarsTokensInCache(final List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> result, final TokensAccessMode accessMode) {

		// Tokens under 3 chars never get an entry here. In load mode only an empty entry is
		// reserved; the similars are computed after loading by
		// createTokensStep3_createSimilarsTokensInCacheAfterLoading. Existing entries are never
		// recomputed.
		int resultSize = result.size();
		for (int index = 0;index<resultSize;index++) {
			FastFakeDoubleMetaphone.DoubleMetaphoneToken token = result.get(index);
			if (token.currentLength >= 3) {
				boolean exist = similarTokens.containsKey(token);
				if (!exist) {
					if (accessMode.isLoad()) {
						Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tempSet = MapSetBuilder.get().getSet();
						similarTokens.put(token, tempSet);
					} else {
						createTokensStep2_SubStep1_computeSimilarTokens(token);
					}
				}
			}
		}
	}

	private void createTokensStep2_SubStep1_computeSimilarTokens(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token) {
		// Callers only pass lengths of 3 or more, so anything but 3 is treated as longer.
		if (token.currentLength==3) {
			updateCacheForTokenSize3AndVariants(token);
		} else {
			updateCacheForTokenSizeAbove3AndVariants(token);
		}
	}

	/**
	 * Needs at least 3 chars: ABC gives AB, BC and AC.
	 */
	private Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> getTokenSizeTwoVariationForToken3(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token) {

		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> result = MapSetBuilder.get().getSet();

		FastFakeDoubleMetaphone.DoubleMetaphoneToken tokenStart = new FastFakeDoubleMetaphone.DoubleMetaphoneToken(2);
		tokenStart.primary[0] = token.primary[0];
		tokenStart.primary[1] = token.primary[1];
		tokenStart.currentLength=2;
		result.add(this.encoder.getOrCreateDoubleMetaphone(tokenStart));

		FastFakeDoubleMetaphone.DoubleMetaphoneToken tokenEnd = new FastFakeDoubleMetaphone.DoubleMetaphoneToken(2);
		tokenEnd.primary[0] = token.primary[1];
		tokenEnd.primary[1] = token.primary[2];
		tokenEnd.currentLength=2;
		result.add(this.encoder.getOrCreateDoubleMetaphone(tokenEnd));

		FastFakeDoubleMetaphone.DoubleMetaphoneToken tokenStartEnd = new FastFakeDoubleMetaphone.DoubleMetaphoneToken(2);
		tokenStartEnd.primary[0] = token.primary[0];
		tokenStartEnd.primary[1] = token.primary[2];
		tokenStartEnd.currentLength=2;
		result.add(this.encoder.getOrCreateDoubleMetaphone(tokenStartEnd));

		return result;
	}

	/**
	 * Get all n-grams for the given token and of the specified size.
	 *
	 * @param token - input token
	 * @param size - The desired size of the output ngram
	 */
	private Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> getNGram(final FastFakeDoubleMetaphone.DoubleMetaphoneToken token, final int size) {

		// A size larger than the token gives an empty set; length 5 with size 3 gives 3 n-grams.
		int length = token.currentLength;
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> result = MapSetBuilder.get().getSet();

		for (int i=0;i<=length - size;i++) {
			FastFakeDoubleMetaphone.DoubleMetaphoneToken dmr = new FastFakeDoubleMetaphone.DoubleMetaphoneToken(size);
			for (int j=0;j<size;j++) {
				dmr.primary[j]=token.primary[i+j];
			}
			dmr.currentLength=size;
			dmr.hashCode();

			result.add(this.encoder.getOrCreateDoubleMetaphone(dmr));
		}


		return result;
	}

	/**
	 * Get all n-grams for the given String and of the specified size.
	 * If the String is not longer than the size, the whole String is used.
	 * @param input
	 * @param size
	 * @return
	 */
	private List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> getNGram(final String input, final int size) {
		// A string no longer than size gives one token of the whole string: "AB" with size 3 gives
		// AB.
		int length = input.length();
		List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> result = new ArrayList<FastFakeDoubleMetaphone.DoubleMetaphoneToken>();

		if (size >= length) {
			FastFakeDoubleMetaphone.DoubleMetaphoneToken dmr = this.encoder.getOrCreateDoubleMetaphoneForDoubleMetaphoneValue(input);
			result.add(dmr);
		} else {
			for (int i=0;i<=length - size;i++) {
				FastFakeDoubleMetaphone.DoubleMetaphoneToken dmr = this.encoder.getOrCreateDoubleMetaphoneForDoubleMetaphoneValue(input.substring(i,i+size));
				result.add(dmr);
			}
		}

		return result;
	}

	/**
	 * Retrieve the similar tokens found in the cache for the computed tokens.
	 *
	 * @param tokens - the tokens to match with possible words
	 * @return the similar tokens.
	 */
	private Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> createTokensStep3_getSimilarTokenFromCache(final List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tokens) {
		// Tokens under 2 chars and tokens with no cache entry contribute nothing.
		Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> result = MapSetBuilder.get().getSet();

		for (FastFakeDoubleMetaphone.DoubleMetaphoneToken token: tokens) {

			if (token.currentLength<2) {
				continue;
			}
			Set<FastFakeDoubleMetaphone.DoubleMetaphoneToken> similarsOfToken = similarTokens.get(token);
			if (similarsOfToken==null) {
				continue;
			}

			//For a token of size 3 or less, only similar tokens of size 3 or less are kept.
			//For a greater token, all similar tokens are kept.
			if (token.currentLength<=3) {
				for (FastFakeDoubleMetaphone.DoubleMetaphoneToken similar:similarsOfToken) {
					if (similar.currentLength<=3) {
						result.add(similar);
					}
				}
			} else {
				result.addAll(similarsOfToken);
			}

			//If the token is of size 6, add its two halves of size 3.
			if (6 == token.currentLength) {
				// For ABCDEF this adds ABC and DEF.
				result.add(token.substring(0, 3));
				result.add(token.substring(3, 6));
			}
		}

		return result;
	}


    private Set<String> getStopWords() {
        return Collections.emptySet();
    }

    /**
     * return a list of token available in the cache for the given a set of raw string value.
     * @param rawValues - the raw values from which the token should be extract.
     * @param accessMode - the current access mode.
     * @return - the token provided by this method
     */
	public List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> createTokensMain(final Set<String> rawValues, final TokensAccessMode accessMode) {

		// Order matters: the cache is filled in step 2 before step 3 reads it. Narrow search
		// returns the raw tokens without touching the cache.
		List<FastFakeDoubleMetaphone.DoubleMetaphoneToken> tokens = createTokensStep1_createTokenList(rawValues);
        
        if (narrowSearch) {
        	//no similar tokens in narrow search
        	return tokens;
        }

		createTokensStep2_createSimilarsTokensInCache(tokens, accessMode);

		//when searching, the similar tokens from the cache are added.
		boolean accessModeIsSearch = accessMode.isSearch();
		if (accessModeIsSearch) {
			// Similars are appended to the same list, so a token from step 1 can appear twice.
			tokens.addAll(createTokensStep3_getSimilarTokenFromCache(tokens));
		}

		if (!accessModeIsSearch) {
			return tokens;
		}

		//makes sure the encoder holds the token for this value
		this.encoder.getOrCreateDoubleMetaphoneForDoubleMetaphoneValue("TSTRKT");

		return tokens;
	}

}
