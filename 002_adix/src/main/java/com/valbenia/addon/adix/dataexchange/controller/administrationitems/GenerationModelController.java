/*
 * Reads the model generation form into a GenerationModelContextState for the XML, spreadsheet and
 * CSV subclasses, which differ only in the application type they return. loadValues first makes
 * sure a CommonProgressInformation exists for the state. It then copies the header, starting cell,
 * encoding, separator, delimiter and line return options from the request. getService hands the
 * filled state and this controller to GenerationModelService.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.GenerationModelContextState;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationModelService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.factory.GenerationModelUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;
import com.valbenia.addon.utils.AddonStringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for generate xml/spreadsheet/CSV Model.
 */
public abstract class GenerationModelController extends BaseController<GenerationModelContextState, GenerationModelUIFactory>
{
    @Override
    protected GenerationModelContextState loadValues(HttpServletRequest inRequest) throws DataExchangeException
    {
        GenerationModelContextState contextState = new GenerationModelContextState(inRequest);
        // The progress entry is looked up and keyed through ProgressInformationUtils from the
        // context state. A cache miss creates and stores a new entry; a hit is reused as it is.
        CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationUtils.getInstance().getProgressInformation(contextState);
        if (pi == null) {
            pi = new CommonProgressInformation();
            ProgressInformationCache.Key key = ProgressInformationUtils.getInstance().getProgressInformationKey(contextState);
            ProgressInformationCache.getInstance().put(key, pi);
        }

        contextState.setAppType(getApplicationType());

        contextState.setXmlTablePath(inRequest.getParameter("xmlTablePathSelection"));

        String columnHeaderParam = inRequest.getParameter("columnHeader");
        // A header is used when any non-empty value other than no_column_header is sent, so an
        // absent parameter means no header.
        boolean headerUsed = !AddonStringUtils.isEmpty(columnHeaderParam) && !"no_column_header".equals(columnHeaderParam);
        contextState.setHeaderUsed(headerUsed);

        String rowStartingPositionParam = inRequest.getParameter("adix_data_row_allSheets");
        // Empty or missing gives 1; otherwise the text is parsed, so 3 gives 3. Non-numeric text
        // throws NumberFormatException out of loadValues.
        int rowStartingPosition = AddonStringUtils.isEmpty(rowStartingPositionParam) ? 1 : Integer.valueOf(rowStartingPositionParam).intValue();
        contextState.setRowStartingPosition(rowStartingPosition);

        String columnStartingPositionParam = inRequest.getParameter("adix_data_column_allSheets");
        // Follows the same rule as the row position: empty defaults to 1, and any other value must
        // parse as an integer.
        int columnStartingPosition = AddonStringUtils.isEmpty(columnStartingPositionParam) ? 1
                : Integer.valueOf(columnStartingPositionParam).intValue();
        contextState.setColumnStartingPosition(columnStartingPosition);

        contextState.setFileEncoding(inRequest.getParameter("encoding"));

        String separaterParam = inRequest.getParameter("separator");
        String otherSeparaterParam = inRequest.getParameter("separatorCharacter");
        // A typed separatorCharacter wins over the chosen separator option, so separatorCharacter
        // set to a pipe stores the pipe. An empty separatorCharacter maps the separator option
        // through UIBeanHelperUtils instead.
        if (AddonStringUtils.isEmpty(otherSeparaterParam)) {
            contextState.setSeparator(UIBeanHelperUtils.getInstance().getSeparatorCharacter(separaterParam));
        } else {
            contextState.setSeparator(otherSeparaterParam);
        }

        contextState.setDelimiter(inRequest.getParameter("delimiter"));
        String delimiterForOnlyStringParam = inRequest.getParameter("stringDelimiter");
        // Set only when the parameter equals its own name, as a ticked checkbox sends; an absent
        // parameter means false.
        contextState.setDelimiterForOnlyString("stringDelimiter".equals(delimiterForOnlyStringParam));

        contextState.setLineReturn(LineReturnCharacters.parse(inRequest.getParameter("lineReturnOption")));

        return contextState;
    }

    /**
     * Supplied by each subclass and copied into the context state during loadValues.
     */
    protected abstract ApplicationType getApplicationType();

    @Override
    protected GenerationModelUIFactory getUIFactory(GenerationModelContextState inContextState) throws DataExchangeException
    {
        return new GenerationModelUIFactory();
    }

    @Override
    protected BaseService<GenerationModelContextState> getService(GenerationModelContextState inContextState) throws DataExchangeException
    {
        return new GenerationModelService(inContextState, this);
    }
}
