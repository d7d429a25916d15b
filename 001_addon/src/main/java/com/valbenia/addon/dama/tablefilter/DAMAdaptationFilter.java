/*
 * Accepts a record only when every queried media field meets its test. A true entry means no media
 * value may carry an attachment, and a false entry means at least one must. For each entry the
 * field node is resolved from the table occurrence root, and its media values are read through
 * DriveUtils. The loop stops at the first failing field.
 */
package com.valbenia.addon.dama.tablefilter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.common.schema.media.CommonMediaType;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The customized {@linkplain AdaptationFilter adaptation filter}.
 */
public final class DAMAdaptationFilter implements AdaptationFilter
{
	/**
	 * Field path to test kind: true means is-null, false means is-not-null; an empty map accepts
	 * every record.
	 */
	private Map<Path, Boolean> queries;

	/**
	 * Constructor
	 * 
	 */
	public DAMAdaptationFilter(Map<Path, Boolean> queries)
	{
		this.queries = queries;
	}

	public boolean accept(Adaptation record)
	{
		boolean isAccepted = true;
		for (Map.Entry<Path, Boolean> entry : queries.entrySet())
		{
			Path path = entry.getKey();
			boolean isNullQuery = entry.getValue();

			SchemaNode schemaNode = record.getSchemaNode().getTableNode().getTableOccurrenceRootNode().getNode(path);

			try
			{
				// make the filter work for both complex and simple fields
				List<CommonMediaType> mediaTypes = new ArrayList<>();
				// Paths of up to three steps are read directly through their adaptation path, and
				// longer paths go through the complex-parent lookup.
				if (path.getSize() <= 3)
				{
					// simple field
					mediaTypes = DriveUtils.getMediaTypeValue(record, schemaNode, schemaNode.getPathInAdaptation().format());
				}
				else
				{
					mediaTypes = DriveUtils.getMediaTypesFromFieldHasComplexParent(schemaNode, record);
				}

				if (isNullQuery)
				{
					// Both an empty list and media with no attachments count as null, so the
					// record stays accepted.
					if (!mediaTypes.isEmpty())
					{
						for (CommonMediaType mediaType : mediaTypes)
						{
							if (!AddonStringUtils.isEmpty(mediaType.getAttachment()))
							{
								isAccepted = false;
								break;
							}
						}
					}
				}
				else
				{
					if (!mediaTypes.isEmpty())
					{
						boolean isNotNull = false;
						for (CommonMediaType mediaType : mediaTypes)
						{
							if (!AddonStringUtils.isEmpty(mediaType.getAttachment()))
							{
								isNotNull = true;
								break;
							}
						}
						// Example: two media values, neither with an attachment, leave isNotNull
						// false and the record is rejected.
						isAccepted = isNotNull;
					}
					else
					{
						// mediaTypes is empty, means the value is null
						isAccepted = false;
					}
				}
			}
			catch (DAMException ex)
			{
				// A failed media lookup rejects the record instead of propagating the exception.
				isAccepted = false;
			}

			// Tests are combined with AND, so the first rejection ends the loop.
			if (!isAccepted)
			{
				break;
			}

		}

		return isAccepted;
	}

}
