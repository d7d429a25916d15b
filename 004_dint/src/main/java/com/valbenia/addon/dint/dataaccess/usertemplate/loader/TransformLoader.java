/*
 * Reads transform records from the configuration dataset's Transform table and turns each one into
 * a Transform model object. Records are found either by primary key (load) or by the visual
 * mapping they point to (loadByVisualMapping). Both paths build the object through
 * createTransform, which copies the scalar fields, resolves the transformation function through
 * TransformFunctionLoader, and rebuilds the parameter list and position from the record's grouped
 * fields. The class holds no state, and the table is fetched again on every call.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.Parameter;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Position;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Transform;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class TransformLoader {

	private TransformLoader() {
	}

	/**
	 * Returns null when no record has the given key. The key is computed from a one-element array,
	 * so it is built from the uuid alone.
	 */
	public static Transform load(String transformUuid) {
		AdaptationTable transformTable = getTransformTable();
		Adaptation adaptation = transformTable.lookupAdaptationByPrimaryKey(transformTable.computePrimaryKey(new Object[] {transformUuid}));
		if (adaptation == null) {
			return null;
		}

		return createTransform(adaptation);
	}

	public static List<Transform> loadByVisualMapping(String visualMappingId) {
		List<Transform> results = new ArrayList<>();
		// The try-with-resources closes the request result even if building a transform throws.
		// When no record matches, the loop never runs and an empty list is returned, never null.
		try (RequestResult requestResult = getTransformTable().createRequestResult(LoaderUtil.getQuery(Path.parse("./fkVisualMapping"), visualMappingId))) {
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null) {
				results.add(createTransform(record));
			}
		}
		return results;
	}

	private static Transform createTransform(Adaptation transformRecord) {
		Transform transform = new Transform();
		transform.setUuid(transformRecord.getString(Path.parse("./uuid")));
		transform.setName(transformRecord.getString(Path.parse("./name")));
		transform.setDescription(transformRecord.getString(Path.parse("./description")));
		// Stores a resolved function object rather than the raw reference, so each transform built
		// causes one further lookup through TransformFunctionLoader.
		transform.setTransformationFunction(TransformFunctionLoader.load(transformRecord.getString(Path.parse("./transformationFunction"))));
		transform.setVisualMappingId(transformRecord.getString(Path.parse("./fkVisualMapping")));
		transform.addParameters(createParameters(transformRecord));
		transform.setPosition(createPosition(transformRecord));
		return transform;
	}

	private static Position createPosition(Adaptation record) {
		// Both coordinates must be present; if either is null, the transform gets no position at
		// all. The casts throw ClassCastException if a stored value is not a BigDecimal.
		BigDecimal xPosition = (BigDecimal) record.get(Path.parse("./position/x"));
		BigDecimal yPosition = (BigDecimal) record.get(Path.parse("./position/y"));

		if (xPosition != null && yPosition != null) {
			Position position = new Position();
			position.setX(xPosition);
			position.setY(yPosition);
			return position;
		} else {
			return null;
		}
	}

	private static List<Parameter> createParameters(Adaptation transformRecord) {
		List<Parameter> paramaters = new ArrayList<>();

		// Reads three parallel lists and pairs their entries by index. With 3 names, 2 values and
		// 1 type, the result has 3 parameters: the third has a null value, and the second and
		// third have a null type.
		List<String> parameterNames = transformRecord.getList(Path.parse("./parameters/parameterName"));
		List<String> parameterValues = transformRecord.getList(Path.parse("./parameters/value"));
		List<String> parameterTypes = transformRecord.getList(Path.parse("./parameters/type"));

		// The count comes from names and values only, so type entries past the longer of those two
		// lists are not read. With 1 name, 1 value and 2 types, only one parameter is built.
		int maxSize = getMaxSize(parameterNames, parameterValues);

		for (int i = 0; i < maxSize; i++) {
			Parameter paramater = new Parameter();
			if (parameterNames != null && parameterNames.size() > i) {
				paramater.setParameterName(parameterNames.get(i));
			} else {
				paramater.setParameterName(null);
			}

			if (parameterValues != null && parameterValues.size() > i) {
				paramater.setValue(parameterValues.get(i));
			} else {
				paramater.setValue(null);
			}

			if (parameterTypes != null && parameterTypes.size() > i) {
				paramater.setType(parameterTypes.get(i));
			} else {
				paramater.setType(null);
			}

			paramaters.add(paramater);
		}

		return paramaters;
	}

	private static int getMaxSize(List<String> parameterNames, List<String> parameterValues) {
		// A null list counts as size zero. When both lists are null the loop above builds nothing,
		// and an empty list results.
		int maxSize = 0;
		if (parameterNames != null && parameterNames.size() > maxSize) {
			maxSize = parameterNames.size();
		}
		if (parameterValues != null && parameterValues.size() > maxSize) {
			maxSize = parameterValues.size();
		}
		return maxSize;
	}

	public static AdaptationTable getTransformTable() {
		return EBXContainerReader.getConfigurationDataset().getTable(Path.parse("/DataIntegration/VisualMapping/Transform"));
	}
}
