package com.valbenia.addon.dex.common.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Set;

/**
 * Generates {@link Table}s from user selection.
 */
public interface TableGeneration<F extends Field, T extends Table<F>>
{

  /**
   * Generates {@link Table}s from a given list of selected nodes.
   *
   * @param currentEBXAdaptation The currently selected Adaptation in EBX.
   * @param selectedNodes        The selected nodes, from EBX UI, to generate the table.
   * @param session              EBX current user Session.
   *
   * @return a {@link TableGenerationResult} that contains the generated EBX Tables and a list of
   *         warning messages to the user.
   *
   * @throws DataExchangeException
   *         If there are problems with generating the tables.
   */
  public TableGenerationResult<F, T> generateTables(Adaptation currentEBXAdaptation, Set<Path> selectedNodes, Session session)
                                                                                                                             throws DataExchangeException;
}
