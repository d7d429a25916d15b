/*
 * Base for procedures that build a data exchange application in the data exchange dataset. Callers
 * read the application back after the procedure has run, together with the by-type bean that each
 * subclass supplies.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.service.Procedure;

public abstract class GenerationDataMappingConfigurationProcedure implements Procedure {

  /**
   * Not final, so subclasses may replace it while they run; callers read it only after execution.
   */
  protected DEXApplicationBean         application;
  protected final Adaptation           dataExchangeDS;

  public GenerationDataMappingConfigurationProcedure(Adaptation dataExchangeDS, DEXApplicationBean application) {
    this.application = application;
    this.dataExchangeDS = dataExchangeDS;
  }

  public final DEXApplicationBean getDataExchangeApplication() {
    return application;
  }

  public abstract DEXApplicationByTypeBean getDataExchangeApplicationByType();

}
