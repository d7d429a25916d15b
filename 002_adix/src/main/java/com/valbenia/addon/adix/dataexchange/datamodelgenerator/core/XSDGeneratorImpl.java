/*
 * Turns a data model spec into an XSD file. generate checks the spec and obtains a source
 * structure, either given directly or parsed by DMLHelper from a spreadsheet, DDL/SQL or XML file.
 * When the spec asks, it then stores that structure in the Data Modeler dataset within one
 * procedure. Last, it hands the structure and the dataset (null when nothing was saved) to
 * XSDHelper. Any missing input or failed save ends in a DataModelException.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.core;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FileExtensionEnumeration;
import com.valbenia.addon.dml.DataModelConstant;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelResult;
import com.valbenia.addon.dml.DataModelSource;
import com.valbenia.addon.dml.DataModelSpec;
import com.valbenia.addon.dml.SourceFile;
import com.valbenia.addon.dml.SourceStructure;
import com.valbenia.addon.dml.SourceStructureBridge;
import com.valbenia.addon.dml.XSDGenerator;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;

import com.onwbp.org.apache.commons.io.FilenameUtils;

/**
 * The Data Modeler's generator of XSD files, handed to the API at start (XSDGeneratorFactory).
 * The source is read into a source structure by {@link DMLHelper} (an XML, spreadsheet or DDL file,
 * or a structure given as it is), saved into the Data Modeler dataset when the spec asks for it,
 * and written as an XSD file by {@link XSDHelper}.
 */
public final class XSDGeneratorImpl implements XSDGenerator {

	@Override
	public DataModelResult generate(final DataModelSpec dataModelSpec) throws DataModelException {
		// A null spec or source stops generation before anything is parsed or saved; every input
		// failure here uses the same generic message.
		if (dataModelSpec == null || dataModelSpec.getDataModelSource() == null) {
			throw new DataModelException(DataModelerErrorMessages.get_Generate_Error_GenerateFailed());
		}
		final SourceStructure sourceStructure = this.getSourceStructure(dataModelSpec);
		if (sourceStructure == null) {
			throw new DataModelException(DataModelerErrorMessages.get_Generate_Error_GenerateFailed());
		}

		// Stays null unless the spec asks for saving, and XSDHelper then receives no dataset.
		Adaptation dmlDataSet = null;
		if (dataModelSpec.isSavedToDynamicDataModelingDataset()) {
			dmlDataSet = this.saveToDataModelerDataset(dataModelSpec, sourceStructure);
		}
		return XSDHelper.getInstance().generateXSDFromBeans(null, dmlDataSet, sourceStructure);
	}

	/**
	 * Reads the source of the spec: a structure is taken as it is; a file is parsed according to
	 * its extension (spreadsheet, DDL or SQL script, XML otherwise).
	 */
	private SourceStructure getSourceStructure(final DataModelSpec dataModelSpec) throws DataModelException {
		final DataModelSource source = dataModelSpec.getDataModelSource();
		if (source instanceof SourceStructure) {
			return (SourceStructure) source;
		}
		// Any source that is not a SourceStructure is cast to SourceFile, so a source of another
		// type ends in a ClassCastException instead of a DataModelException.
		final SourceFile sourceFile = (SourceFile) source;
		if (sourceFile.getInputFile() == null) {
			throw new DataModelException(DataModelerErrorMessages.get_Generate_Error_GenerateFailed());
		}
		// The extension is read from the absolute path, e.g. /in/model.xlsx gives xlsx; any
		// extension for which the spreadsheet and DDL/SQL checks are false goes to the XML parser.
		final FileExtensionEnumeration fileExtension = FileExtensionEnumeration
				.parse(FilenameUtils.getExtension(sourceFile.getInputFile().getAbsolutePath()));
		if (fileExtension.isXLS() || fileExtension.isXLSX()) {
			// Only the spreadsheet parser takes the field-name-for-label flag; it and the DDL
			// parser get the repository locales, the XML parser gets neither.
			return DMLHelper.getInstance().parsingExcelFileToBeans(sourceFile, fileExtension,
					dataModelSpec.isFieldNameForLabelApplied(), dataModelSpec.getRepository().getLocales());
		}
		if (fileExtension.isDDL() || fileExtension.isSQL()) {
			return DMLHelper.getInstance().parsingDDLToBeans(sourceFile, dataModelSpec.getRepository().getLocales());
		}
		return DMLHelper.getInstance().parsingXMLToBeans(sourceFile);
	}

	/**
	 * Saves the structure as a data model of the Data Modeler dataset (its record, tables and
	 * fields), in one procedure under the spec's session.
	 */
	private Adaptation saveToDataModelerDataset(final DataModelSpec dataModelSpec, final SourceStructure sourceStructure)
			throws DataModelException {
		// Both the dataspace and the dataset must exist before any write starts; the exception
		// names whichever is missing.
		final AdaptationHome dmlDataspace = dataModelSpec.getRepository().lookupHome(DataModelConstant.DATASPACE);
		if (dmlDataspace == null) {
			throw new DataModelException(APIErrorMessages.get_Dex_Api_CannotFindDataspace(DataModelConstant.DATASPACE.format()));
		}
		final Adaptation dmlDataSet = dmlDataspace.findAdaptationOrNull(DataModelConstant.DATASET);
		if (dmlDataSet == null) {
			throw new DataModelException(APIErrorMessages.get_Dex_Api_CannotFindDataset(DataModelConstant.DATASET.getStringName()));
		}

		// All writes run inside this one procedure under the spec's session.
		final ProgrammaticService service = ProgrammaticService.createForSession(dataModelSpec.getSession(), dmlDataspace);
		final ProcedureResult result = service.execute(procedureContext -> {
			// The data model record is created first because its primary key is set on the
			// structure before the tables and fields are written from that structure.
			final Adaptation dataModelRecord = DMLHelper.getInstance().generateDataModelRecord(dmlDataSet, sourceStructure,
					procedureContext);
			SourceStructureBridge.INSTANCE.setPrimarykey(sourceStructure, dataModelRecord.getOccurrencePrimaryKey());
			DMLHelper.getInstance().generateBeansToConfiguration(null, procedureContext, dmlDataSet, sourceStructure);
		});
		// A failed procedure is reported through its exception's user message; on success the
		// dataset is returned so that XSDHelper receives it.
		if (result.hasFailed()) {
			throw new DataModelException(result.getException().getUserMessage());
		}
		return dmlDataSet;
	}
}
