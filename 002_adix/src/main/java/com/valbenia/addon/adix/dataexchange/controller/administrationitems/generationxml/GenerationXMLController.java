/*
 * Runs the generation of the entities XML for the current record as a service procedure and
 * estimates its size for progress reporting. Progress is kept in a cache keyed by session and the
 * XML generation progress type. Each execute builds a new procedure over that cached object. It
 * then stores either a localized error with the failed flag or the procedure's data results in it.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems.generationxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

import java.util.Set;

/** Controller to handle the generation of the entities xml */
public final class GenerationXMLController extends DataExchangeServiceController
{
    
    /***
     * Constructor
     *
     * @param serviceContext
     */
    public GenerationXMLController(final ServiceContext serviceContext)
    {
        super(serviceContext);
    }
    
    
    @Override
    public ProgressInformation getProgressInformation()
    {
        final ProgressInformationCache.Key key =
                ProgressInformationCache.getKey(this.getServiceContext().getSession(),
                        ProgressType.GENERATION_XML);
        final ProgressInformation progressInformation =
                ProgressInformationCache.getInstance().get(key);
        
        // Any cached entry that is not a CommonProgressInformation, including no entry at all, is
        // replaced, so the cast in execute always holds.
        if (CommonProgressInformation.class.isInstance(progressInformation))
        {
            return progressInformation;
        }
        
        final CommonProgressInformation pi = new CommonProgressInformation();
        ProgressInformationCache.getInstance().put(key, pi);
        return pi;
    }
    
    
    @Override
    public void execute() throws DataExchangeException
    {
        final GenerationXMLProcedure procedure =
                new GenerationXMLProcedure((CommonProgressInformation) this.getProgressInformation(),
                        this.getServiceContext().getCurrentAdaptation());
        final ProcedureResult pResult = this.getServiceContext().execute(procedure);
        if (pResult.hasFailed())
        {
            this.getProgressInformation().addErrorMessage(
                    UserMessage.createError(pResult.getExceptionFullMessage(this.getServiceContext()
                            .getLocale())));
            this.getProgressInformation().setFailed(true);
        }
        else
        {
            ((CommonProgressInformation) this.getProgressInformation()).setDataResults(procedure
                    .getDataResults());
        }
    }
    
    
    @Override
    public int estimateNumberOfRecords(final DataExchangeSpec spec)
    {
        if (spec == null || spec.getTablePaths().isEmpty())
        {
            return 0;
        }
        
        int total = 0;
        
        for (final Path tablePath : spec.getTablePaths())
        {
            // Null entries in the table list add nothing to the estimate.
            if (tablePath == null)
            {
                continue;
            }
            
            // Each table counts two records, and each of its XML field paths two more; for two
            // tables with three and zero field paths the estimate is 2 + 6 + 2 + 0 = 10.
            total += 2;
            
            try
            {
                // The spec must be a GenerationXMLSpec here, otherwise the cast throws; the field
                // paths are looked up by the table path formatted as an XPath.
                final Set<XPath> fieldPaths =
                        ((GenerationXMLSpec) spec).getXMLFieldPaths(new XPath(tablePath.format()));
                
                total += (2 * fieldPaths.size());
            }
            catch (final DataExchangeException ex)
            {
                // A lookup failure on any table discards the whole count rather than returning a
                // partial total.
                return 0;
            }
        }
        
        return total;
    }
    
}
