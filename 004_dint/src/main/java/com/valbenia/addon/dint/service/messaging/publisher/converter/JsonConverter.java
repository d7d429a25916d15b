/*
 * Serializes one table record to a JSON string holding table information, an optional action type
 * and a value object keyed by field labels. convert stores the record, session, table, action type
 * and format options in fields, fetches the record again through EBXQueryable, and the private
 * helpers read those fields while recursing over the field hierarchy. Groups become objects, lists
 * become arrays, and multi-occurrence groups are read straight from the adaptation through schema
 * nodes.
 */
package com.valbenia.addon.dint.service.messaging.publisher.converter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.service.JsonUtil;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXQueryable;
import com.valbenia.addon.dint.service.messaging.MessagingContext;
import com.valbenia.addon.dint.service.messaging.constants.ActionType;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

public final class JsonConverter implements Converter<String> {
	/**
	 * Every convert call overwrites these fields, and the helpers below read them, so the helpers
	 * work only after convert has set them.
	 */
	private Session session;
	private DataFormatOptions formatOptions;
	private AdaptationTable adaptationTable;
	private ActionType actionType;
	private Adaptation adaptation;

	public String convert(MessagingContext context, Adaptation record) {
		this.adaptation = record;
		this.session = context.getSession();
		this.adaptationTable = context.getTable();
		this.actionType = context.getActionType();
		this.formatOptions = context.getFormatOptions();
		EBXSourceTableSpec spec = EBXSourceTableSpec.newBuilder(this.adaptationTable, this.session).build();

		try {
			EBXSourceTable sourceTable = EBXSourceTable.newInstance(spec);
			EBXTable ebxTable = sourceTable.getTable();
			EBXQueryable ebxQueryable = new EBXQueryable(this.adaptationTable, ebxTable.getFields(), this.session);
			// Only the first fetched record is converted, and the cast requires the table from the
			// source table to be an EBXTableImpl.
			return this.convertToJson((EBXTableImpl) ebxTable, ebxQueryable.fetch(record).getRecords().next());

		} catch (DataIntegrationException ex) {
			// The checked exception is logged with the record's formatted primary key, then
			// rethrown unchecked because the Converter interface declares none.
			DintLogger.getLoggingCategory().error("Cannot convert to json for record: " + this.adaptationTable.computePrimaryKey(record).format(), ex);
			throw new RuntimeException(ex);
		}
	}

	private String convertToJson(EBXTableImpl ebxTable, Record record) {
		JsonObjectBuilder builder = Json.createObjectBuilder();
		builder.add("table_information", JsonUtil.getJsonTableInform(ebxTable));

		// A null action type leaves the key out entirely instead of writing a JSON null.
		if (this.actionType != null) {
			builder.add("action_type", this.actionType.name());
		}

		// The hierarchy fields become the keys of the value object; their children are reached by
		// recursion in convertFieldValue.
		JsonObject recordValue = this.createJsonRecordValue(ebxTable.getHierarchyFields(), record);
		builder.add("value", recordValue);
		return builder.build().toString();
	}

	private JsonObject createJsonRecordValue(List<EBXBaseField> fields, Record record) {
		JsonObjectBuilder builderForRecord = Json.createObjectBuilder();
		// Labels serve as keys, so when two fields share a label, only the later one stays in the
		// object.
		fields.forEach((field) -> builderForRecord.add(field.getLabel(), this.convertFieldValue(field, record)));
		return builderForRecord.build();
	}

	/**
	 * Cases are tried in order: foreign-key group, simple list, multi-occurrence group, single
	 * group, leaf. A foreign key without child key fields falls through to the checks below.
	 */
	private JsonValue convertFieldValue(EBXBaseField field, Record record) {
		boolean multiValued = field.isMultiValued();
		boolean complex = field.isComplex();
		Object value = record.getValue(field);
		DataType dataType = field.getDataType();
		if (field.isForeignKey()) {
			EBXForeignKeyField fk = (EBXForeignKeyField) field;
			boolean fkGroup = !fk.getChildrenForeignKeyFields().isEmpty();
			if (fkGroup) {
				JsonObjectBuilder builderForFk = Json.createObjectBuilder();
				for (EBXBaseField childField : field.getChildrenForeignKeyFields()) {
					builderForFk.add(childField.getLabel(), this.convertFieldValue(childField, record));
				}
				return builderForFk.build();
			}
		}

		if (multiValued && !complex) {
			List<?> values = (List) value;
			// A null list and an empty list both give [] rather than JSON null.
			if (values == null || values.isEmpty()) {
				return Json.createArrayBuilder(Collections.emptyList()).build();
			}

			List<JsonValue> jsonValues = values.stream().map((v) -> this.getFormattedValue(v, dataType))
				.collect(Collectors.toList());
			return Json.createArrayBuilder(jsonValues).build();
		}

		if (multiValued && complex) {
			// Multi-occurrence groups are read directly from the record adaptation
			Object occurence = this.adaptation.get(field.getSchemaNode());
			return this.createJsonMultiComplexField(field, occurence);
		}

		if (complex) {
			JsonObjectBuilder builderForComplex = Json.createObjectBuilder();
			for (EBXBaseField childField : field.getChildFields()) {
				builderForComplex.add(childField.getLabel(), this.convertFieldValue(childField, record));
			}
			return builderForComplex.build();
		}

		return this.getFormattedValue(value, dataType);
	}

	/**
	 * Walks raw adaptation values using the schema node's own maxOccurs and complexity, not the
	 * field's flags. Example: a complex node with maxOccurs 3 gives an array holding one object
	 * per occurrence, each child read from that occurrence with executeRead; a simple node with
	 * maxOccurs 1 gives a formatted leaf.
	 */
	private JsonValue createJsonMultiComplexField(EBXBaseField field, Object occurence) {
		SchemaNode node = field.getSchemaNode();
		boolean multi = node.getMaxOccurs() > 1;
		boolean complex = node.isComplex();
		DataType dataType = field.getDataType();
		if (!multi && !complex) {
			return this.getFormattedValue(occurence, dataType);
		}

		if (multi && complex) {
			JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
			// A null occurrence gives an empty array instead of JSON null.
			Collection<?> multiValues = occurence == null ? Collections.emptyList() : (Collection) occurence;
			for (Object value : multiValues) {
				JsonObjectBuilder builder = Json.createObjectBuilder();
				for (EBXBaseField childField : field.getChildFields()) {
					SchemaNode childNode = childField.getSchemaNode();
					builder.add(childField.getLabel(), this.createJsonMultiComplexField(childField, childNode.executeRead(value)));
				}
				arrayBuilder.add(builder.build());
			}
			return arrayBuilder.build();
		}

		if (multi) {
			Collection<?> multiValues = occurence == null ? Collections.emptyList() : (Collection) occurence;
			return Json.createArrayBuilder(
				multiValues.stream().map((v) -> this.getFormattedValue(v, dataType)).collect(Collectors.toList())).build();
		}

		// For a single group, each child is read from this one occurrence, and a null occurrence
		// is passed on to executeRead as it is.
		JsonObjectBuilder builder = Json.createObjectBuilder();
		for (EBXBaseField childField : field.getChildFields()) {
			SchemaNode childNode = childField.getSchemaNode();
			builder.add(childField.getLabel(), this.createJsonMultiComplexField(childField, childNode.executeRead(occurence)));
		}
		return builder.build();
	}

	/**
	 * Null becomes JSON null. Date-time, date and time types, or types extending them, are
	 * formatted with the matching pattern from the options when that pattern is non-null;
	 * otherwise, and for every other type, toString is written as a JSON string, so numbers and
	 * booleans come out quoted.
	 */
	private JsonValue getFormattedValue(Object value, DataType dataType) {
		if (value == null) {
			return JsonValue.NULL;
		}

		String strDateTimeFormat = this.formatOptions.getDateTimeFormat();
		if ((DefaultDataTypes.DATE_TIME.equals(dataType) || DefaultDataTypes.DATE_TIME.equals(dataType.extendFrom())) && strDateTimeFormat != null) {
			Date date = (Date) value;
			DateFormat dateFormat = new SimpleDateFormat(strDateTimeFormat);
			return Json.createValue(dateFormat.format(date));
		}

		String strDateFormat = this.formatOptions.getDateFormat();
		if ((DefaultDataTypes.DATE.equals(dataType) || DefaultDataTypes.DATE.equals(dataType.extendFrom())) && strDateFormat != null) {
			Date date = (Date) value;
			DateFormat dateFormat = new SimpleDateFormat(strDateFormat);
			return Json.createValue(dateFormat.format(date));
		}

		String strTimeFormat = this.formatOptions.getTimeFormat();
		if ((DefaultDataTypes.TIME.equals(dataType) || DefaultDataTypes.TIME.equals(dataType.extendFrom())) && strTimeFormat != null) {
			Date date = (Date) value;
			DateFormat dateFormat = new SimpleDateFormat(strTimeFormat);
			return Json.createValue(dateFormat.format(date));
		}

		return Json.createValue(value.toString());
	}
}
