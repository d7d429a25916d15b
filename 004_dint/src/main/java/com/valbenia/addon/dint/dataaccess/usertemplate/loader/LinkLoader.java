/*
 * Reads Link records that belong to one visual mapping from the configuration dataset's
 * /DataIntegration/VisualMapping/Link table and maps each one to a Link model. The records are
 * selected with the same fkVisualMapping foreign-key filter that AssetLoader uses. Each link
 * stores its start and end as asset or transform uuids, plus optional transform output and input
 * indexes.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Link;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to get {@link Link} in EBX Configuration.
 *
 */
public final class LinkLoader {
  private LinkLoader(){}

  /**
   * @param visualMappingId find the {@link Link} by visualMapping
   * @return {@link List} of {@link Link} within this visualMapping
   */
  public static List<Link> loadByVisualMapping(String visualMappingId)
  {
    List<Link> results = new ArrayList<>();
    // The result is closed by try-with-resources, and an empty list is returned when the mapping
    // has no links.
    try(RequestResult requestResult = getLinkTable().createRequestResult(LoaderUtil.getQuery(Path.parse("./fkVisualMapping"), visualMappingId)))
    {
      Adaptation record;
      while((record = requestResult.nextAdaptation()) != null)
      {
        results.add(createLink(record));
      }
    }
    return results;
  }

  /**
   * Uuid fields that are unset in the record are copied as null, so a link can have an asset end,
   * a transform end, or neither.
   */
  private static Link createLink(Adaptation linkRecord)
  {
    Link link = new Link();
    link.setLinkUid(linkRecord.getString(Path.parse("./link_uid")));
    link.setStartAssetUuid(linkRecord.getString(Path.parse("./startAsset")));
    link.setStartTransformUuid(linkRecord.getString(Path.parse("./startTransform")));
    // The field path is spelled as the schema declares it. The index is read as a raw Object
    // because it may be unset.
    Object startIndex = linkRecord.get(Path.parse("./startTransformOuputIndex"));
    if (startIndex != null)
    {
      // The index is only set when a value is stored; otherwise the Link keeps whatever default it
      // was created with.
      link.setStartTransformOutputIndex((Integer) startIndex);
    }
    link.setEndAssetUuid(linkRecord.getString(Path.parse("./endAsset")));
    link.setEndTransformUuid(linkRecord.getString(Path.parse("./endTransform")));
    Object endIndex = linkRecord.get(Path.parse("./endTransformInputIndex"));
    if (endIndex != null)
    {
      // The same rule as the start index applies: an unset input index leaves the Link's default
      // untouched.
      link.setEndTransformInputIndex((Integer) endIndex);
    }
    link.setVisualMappingId(linkRecord.getString(Path.parse("./fkVisualMapping")));
    return link;
  }

  /**
   * @return {@link AdaptationTable} of the visual mapping Link table
   */
  public static AdaptationTable getLinkTable()
  {
    return EBXContainerReader.getConfigurationDataset().getTable(Path.parse("/DataIntegration/VisualMapping/Link"));
  }
}
