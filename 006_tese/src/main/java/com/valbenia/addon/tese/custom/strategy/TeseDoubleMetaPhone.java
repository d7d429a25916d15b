package com.valbenia.addon.tese.custom.strategy;

import com.onwbp.base.misc.JavaBeanSpecProperty;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.document.Document;
import com.onwbp.org.apache.lucene.document.Field;
import com.onwbp.org.apache.lucene.document.TextField;
import com.onwbp.org.apache.lucene.queryparser.simple.SimpleQueryParser;
import com.onwbp.org.apache.lucene.search.Query;
import com.valbenia.addon.tese.core.exception.TeseException;
import com.valbenia.addon.tese.custom.analyzer.DoubleMetaphoneAnalyzer;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.search.strategy.AnalyzedStrategySpec;
import com.valbenia.search.strategy.SearchStrategy;
import com.valbenia.search.strategy.SearchStrategyFieldHolder;
import com.valbenia.search.strategy.SearchStrategyProperties;
import com.valbenia.search.strategy.SimpleSearchStrategy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <b>Plugin extension to EBX's search framework :</b>
 * <hr>
 * Based on the Double Metaphone phonetic algorithm, and implementing
 * the SimpleSearchStrategy interface, this class provides a base for a
 * {@link com.valbenia.search.strategy.SimpleSearchStrategy SimpleSearchStrategy} implementation
 * for searching on EBX tables. <br/>
 * The {@link com.valbenia.addon.tese.custom.analyzer.DoubleMetaphoneAnalyzer DoubleMetaphoneAnalyzer} is used
 * both for indexing and for parsing the search text. <br/>
 * Nested inside this class we can find the definition of the
 * {@link com.valbenia.addon.tese.custom.strategy.TeseDoubleMetaPhone.TeseDoubleMetaPhoneSpec TeseDoubleMetaPhoneSpec},
 * which handles the parameterization of this algorithm through the strategy's builder property. <br/>
 *
 * The index structure is created through the {@link #newFieldHolder newFieldHolder} and
 * {@link #feedDocument feedDocument} methods. <br/>
 *
 * @see com.valbenia.addon.tese.custom.analyzer.DoubleMetaphoneAnalyzer DoubleMetaphoneAnalyzer
 */
public class TeseDoubleMetaPhone extends SimpleSearchStrategy<String>
{
	/**
	 * The same analyzer indexes values and parses searches, so query codes line up with indexed
	 * codes.
	 */
	private final Analyzer analyzer;

	public static final class TeseDoubleMetaPhoneSpec extends AnalyzedStrategySpec<String>
	{
		/**
		 * Used until setMaxCodeLength is called.
		 */
		private static final int DEFAULT_MAX_TOKEN_LENGTH = 6;

		public TeseDoubleMetaPhoneSpec()
		{
			super(TeseConstants.SEARCH_STRATEGY_KEY.TESE_DOUBLE_METAPHONE,
					SchemaTypeName.XS_STRING, SchemaTypeName.XS_NAME, SchemaTypeName.OSD_TEXT);
			builder.setAnalyzer(new DoubleMetaphoneAnalyzer(DEFAULT_MAX_TOKEN_LENGTH));
		}

		@JavaBeanSpecProperty(documentationId = "schema.extension.search.strategy.parameter.maxCodeLength",
				resourceBundle = "com.valbenia.addon.tese.i18n.teseInfoMessages")
		public void setMaxCodeLength(Integer maxCodeLength) throws TeseException
		{
			// Accepted range is 4 to 15 inclusive. Null is rejected rather than defaulted. The
			// parameter label in the message is always formatted in the US locale.
			if (maxCodeLength == null || maxCodeLength > 15 || maxCodeLength < 4)
			{
				throw new TeseException(
						TeseErrorMessages.get_Tese_Model_Error_Algorithm_Parameters_ValueRange(
								TeseInfoMessages.get_Schema_Extension_Search_Strategy_Parameter_MaxCodeLength().formatMessage(Locale.US), 4, 15));
			}
			// Replaces the analyzer set in the constructor. For example, 8 gives codes of up to 8
			// characters.
			this.builder.setAnalyzer(new DoubleMetaphoneAnalyzer(maxCodeLength));
		}

		/**
		 * The builder is reused across calls, so MULTIVALUED is removed explicitly. Otherwise an
		 * earlier multivalued compile would carry over into a single-valued one.
		 */
		public SearchStrategy<String> compile(boolean isMultivalued)
		{
			if (isMultivalued)
			{
				this.builder.addProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
			} else
			{
				this.builder.removeProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
			}
			this.builder.addProperties(SearchStrategyProperties.SearchStrategyProperty.INDEXED,
					SearchStrategyProperties.SearchStrategyProperty.ANALYZED);
			return this.builder.build(TeseDoubleMetaPhone::new);
		}

		/**
		 * Compiles a {@link com.valbenia.addon.tese.custom.strategy.TeseDoubleMetaPhone TeseDoubleMetaPhone}
		 * the same way as {@link #compile(boolean)}; the schema compiler is not used.
		 *
		 * @param isMultivaluated
		 * @param aSchemaCompileContext
		 * @return SearchStrategy<String> resulting object
		 */
		@Override
		protected SearchStrategy<String> compile(boolean isMultivaluated, SchemaCompiler aSchemaCompileContext)
		{
			if (isMultivaluated)
			{
				this.builder.addProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
			} else
			{
				this.builder.removeProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
			}
			this.builder.addProperties(SearchStrategyProperties.SearchStrategyProperty.INDEXED,
					SearchStrategyProperties.SearchStrategyProperty.ANALYZED);
			return this.builder.build(TeseDoubleMetaPhone::new);
		}

		@Override
		public boolean equals(Object o)
		{
			if (o == this)
			{
				return true;
			} else if (!(o instanceof TeseDoubleMetaPhoneSpec))
			{
				return false;
			}
			TeseDoubleMetaPhoneSpec teseDoubleMetaPhoneSpec = (TeseDoubleMetaPhoneSpec) o;
			return this.builder.equals(teseDoubleMetaPhoneSpec.builder);
		}
	}

	/**
	 * Search values are cast to String, so a non-String value throws ClassCastException.
	 */
	TeseDoubleMetaPhone(ConcreteBuilderWithAnalyzer aBuilder)
	{
		super(aBuilder);

		analyzer = aBuilder.getAnalyzer();

		getStrategyOperators().search((fieldName, value) -> handleSearch(fieldName, (String) value));
	}

	public final SearchStrategyFieldHolder newFieldHolder(
			final String aFieldName)
	{
		// A single TextField with an empty placeholder value; feedDocument sets the real value.
		// The value is stored only if the strategy properties say so.
		final Field[] fields = new Field[]{
				new TextField(aFieldName, "", getProperties().isStored() ? Field.Store.YES : Field.Store.NO)};
		return SearchStrategyFieldHolder.createSimpleHolder(this, fields);
	}

	@Override
	public void feedDocument(
			final Document aDocument,
			final SearchStrategyFieldHolder aSearchStrategyFieldHolder,
			final String aValue)
	{
		// A null value adds no field, so the record has no entry in this index field.
		if (null == aValue)
		{
			return;
		}

		for (final Field field : aSearchStrategyFieldHolder)
		{
			// The holder's Field instances are reused, so the value must be set before each add.
			field.setStringValue(aValue);
			aDocument.add(field);
		}
	}

	private Query handleSearch(String aFieldName, String aValue)
	{
		if (null == aValue)
		{
			aValue = "";
		}
		// Null has already become an empty string. Every match of the special-character pattern
		// becomes a plain space, so the surrounding words are parsed as separate terms.
		aValue = TeseConstants.PATTERN_REMOVE_SPECIAL_CHARACTERS.matcher(aValue).replaceAll(" ");
		SimpleQueryParser parser = new SimpleQueryParser(this.analyzer, aFieldName);
		return parser.parse(aValue);
	}

	protected String toTermString(final String aValue)
	{
		return aValue;
	}

	@Override
	public Map<String, Analyzer> getAnalyzerByField(String aFieldName)
	{
		// A new map on each call, holding only this field's analyzer.
		Map<String, Analyzer> fieldToAnalyzer = new HashMap<>();
		fieldToAnalyzer.put(aFieldName, analyzer);
		return fieldToAnalyzer;
	}

	@Override
	public int getStrategyVersion()
	{
		return 0;
	}

	@Override
	public int getNumberOfFields()
	{
		// Must match the single field created in newFieldHolder.
		return 1;
	}

	@Override
	public UserMessage getUserLabel()
	{
		return UserMessage.createInfo("Tese Double Metaphone");
	}

	@Override
	public UserMessage getUserDescription()
	{
		return TeseInfoMessages.get_Tese_Search_Model_Algorithm_DoubleMetaPhone_Description();
	}
}
