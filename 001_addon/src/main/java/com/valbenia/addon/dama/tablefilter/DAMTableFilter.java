/*
 * Renders a filter panel with one select per media field of the table that is bound to a digital
 * asset component, and turns the submitted choices into a DAMAdaptationFilter. addForEdit fills
 * the fieldPaths instance state that handleApply later reads, so a selection is only applied for
 * fields found by an earlier render on the same instance. Each select copies its value into a
 * hidden input, and that hidden input is what the request reads. handleApply stores the choices in
 * the session, and printSearchArea uses them to preselect options on the next render.
 */
package com.valbenia.addon.dama.tablefilter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dama.DriveRequestManager;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.i18n.APIInfoMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A table filter that searches the existence of media.
 */
public final class DAMTableFilter extends UITableFilter
{

	/**
	 * Filled by addForEdit with the media fields that have a matching digital asset component,
	 * then read by handleApply.
	 */
	private List<Path> fieldPaths = new ArrayList<Path>();

	/**
	 * Hidden input ids are this prefix plus the formatted path with slashes turned to underscores;
	 * for example, a/b gives hiddena_b.
	 */
	private static final String HIDDEN_PREFIX = "hidden";
	/**
	 * Option values that produce queries; any other value, including the empty not-defined option,
	 * adds no entry.
	 */
	private static final String IS_NULL = "osdIsNull";
	private static final String IS_NOT_NULL = "osdIsNotNull";
	/**
	 * Must match the function name declared literally in the script at the end of printSearchArea.
	 */
	private static final String UPDATE_HIDDEN_INPUT_VALUE = "updateHiddenInput";

	/**
	 * @see com.valbenia.ui.UITableFilter#addForEdit(com.valbenia.ui.UITableFilterResponseContext)
	 */
	public void addForEdit(UITableFilterResponseContext context)
	{
		// check the activation status of DAM
		AddonActivation activation = AddonActivation.getActivation("ebx-addon-dama",
				context.getTable().getContainerAdaptation().getHome().getRepository());

		// This return comes before the clear below, so fieldPaths keeps whatever it held before.
		if (activation.isDisabled())
		{
			return;
		}

		// Cleared so that repeated rendering does not add duplicate paths.
		this.fieldPaths.clear();

		// retrieve the current table
		SchemaNode currentTable = context.getTable().getTableNode();

		List<Path> mediaPaths = new ArrayList<Path>();
		DriveUtils.getMediaFieldNodes(currentTable, mediaPaths, false);

		SchemaLocation schemaLocation = currentTable.getSchemaLocation();

		Adaptation damDataset = DriveUtils.getDAMConfigurationDataset(context.getTable().getContainerAdaptation().getHome().getRepository());
		AdaptationTable dacTable = damDataset.getTable(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent.getPathInSchema());

		for (Path mediaPath : mediaPaths)
		{
			// Finds digital asset components by data model location and field path; the field is
			// kept only when the result is not empty.
			String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_DAC_BY_DATA_MODEL_AND_FIELD_PATH, new Object[]
			{ schemaLocation.format(), mediaPath.format() });
			RequestResult requestResult = dacTable.createRequestResult(predicate);

			// check if the current data model and media field is bound with dac
			if (!DataAccessUtils.getInstance().isEmpty(requestResult))
			{
				fieldPaths.add(mediaPath);
			}
		}

		// do nothing when there is no media field
		if (this.fieldPaths.isEmpty())
		{
			return;
		}

		context.add("<div style='margin: 0px 3px 0px 3px'>");
		printSearchArea(context, currentTable, fieldPaths);
		context.add("</div>");
	}

	public void handleApply(UITableFilterRequestContext context)
	{
		Session session = context.getSession();
		Map<Path, Boolean> queries = new HashMap<Path, Boolean>();
		for (Path path : this.fieldPaths)
		{
			// Reads the hidden input, not the select, because only the hidden input carries a name
			// for submission.
			String value = context.getParameter(HIDDEN_PREFIX + replaceForwardSlashByUnderline(path.format()));

			// Saves the raw choice per field path so printSearchArea can preselect it on the next
			// render.
			AddonWebComponentUtils.addSpecificParameters(session, path.format(), value);

			if (IS_NULL.equals(value))
			{
				queries.put(path, Boolean.TRUE);
			}

			if (IS_NOT_NULL.equals(value))
			{
				queries.put(path, Boolean.FALSE);
			}
		}

		// filter null values
		context.setTableFilter(new DAMAdaptationFilter(queries));
	}

	/**
	 * Prints a search area for manipulation.
	 * 
	 * @param context
	 *            The {@linkplain UITableFilterResponseContext response context}.
	 * @param tableNode
	 *            The current table.
	 * @param mediaFieldPaths
	 *            The paths of media fields.
	 */
	private void printSearchArea(UITableFilterResponseContext context, SchemaNode tableNode, List<Path> mediaFieldPaths)
	{
		Locale locale = context.getLocale();
		// jQuery is loaded because the script emitted below relies on $(document).ready and
		// $(...).css.
		context.addJavaScriptDependency(context.getURLForResource("ebx-addon-dama", ResourceType.JSCRIPT, "jquery.min.js", locale));

		Session session = context.getSession();

		for (Path path : mediaFieldPaths)
		{
			String pathStr = replaceForwardSlashByUnderline(path.format());

			SchemaNode fieldNode = tableNode.getTableOccurrenceRootNode().getNode(path);

			// The value stored by handleApply, or null before the first apply.
			Object cachedValue = AddonWebComponentUtils.getSpecificParameterValue(session, path.format());

			context.add("<div title='" + AddonStringUtils.formatToSafeHtml(fieldNode.getPathInAdaptation().format()) + "'>");
			context.startBorder(true, UserMessage.createInfo(fieldNode.getLabel(locale)));
			context.add("<select class='ebx_APV' id='" + pathStr + "' style='width: 150px;' onchange='" + UPDATE_HIDDEN_INPUT_VALUE + "(this)' >");
			// With no stored choice, the not-defined option is preselected; otherwise the option
			// equal to the stored value is.
			if (cachedValue == null)
			{
				context.add("<option value='' selected='selected' >").add(APIInfoMessages.get_Dam_Not_Defined()).add("</option>");
				context.add("<option value='" + IS_NULL + "' >").add(APIInfoMessages.get_Dam_Is_Null()).add("</option>");
				context.add("<option value='" + IS_NOT_NULL + "' >").add(APIInfoMessages.get_Dam_Is_Not_Null()).add("</option>");
			}
			else
			{
				context.add("<option value='' >").add(APIInfoMessages.get_Dam_Not_Defined()).add("</option>");
				context.add("<option value='" + IS_NULL + "' " + (IS_NULL.equals(cachedValue) ? "selected='selected'" : "") + ">").add(APIInfoMessages.get_Dam_Is_Null())
						.add("</option>");
				context.add("<option value='" + IS_NOT_NULL + "' " + (IS_NOT_NULL.equals(cachedValue) ? "selected='selected'" : "") + ">")
						.add(APIInfoMessages.get_Dam_Is_Not_Null()).add("</option>");
			}
			context.add("</select>");
			context.endBorder();
			context.add("</div>");
			// Starts with no value; the script below fills it.
			context.add("<input type='hidden' id='" + HIDDEN_PREFIX + pathStr + "' name='" + HIDDEN_PREFIX + pathStr + "' >");
		}

		// On page load, each select's current value is copied into its hidden input, so a
		// preselected choice is submitted even if the user never changes it.
		context.addJS("$(document).ready(function(){");
		context.addJS("$('.ebx_BorderBlockTitle').css('white-space', 'nowrap');");
		for (Path path : mediaFieldPaths)
		{
			String pathStr = replaceForwardSlashByUnderline(path.format());
			context.addJS("document.getElementById('" + HIDDEN_PREFIX + pathStr + "').value = document.getElementById('" + pathStr + "').value;");
		}

		context.addJS("});");

		// The onchange handler builds the hidden input id by prefixing the select id, matching the
		// ids built above.
		context.addJS("function updateHiddenInput(elem){");
		context.addJS("var id = elem.id;");
		context.addJS("var hiddenId = '" + HIDDEN_PREFIX + "' + id;");
		context.addJS("document.getElementById(hiddenId).value = document.getElementById(id).value;");
		context.addJS("}");
	}

	/**
	 * Replaces all "/" by "_".
	 */
	private String replaceForwardSlashByUnderline(String string)
	{
		// replaceAll takes a regex, but "/" has no special meaning there, so every slash is
		// replaced literally.
		return string.replaceAll("/", "_");
	}
}
