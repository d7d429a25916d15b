/*
 * Writes an iframe with a given id and name and, on non-Ajax pages with the resizer enabled, a
 * script that sizes it to the workspace content area now and on each layout resize. The two height
 * and width values are subtracted from the workspace's client size, so the frame ends up that many
 * pixels smaller than the workspace.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.ui.UIServiceComponentWriter;

public class IFrameSniplet extends Sniplet
{

	public static final String ID = "frame_id";

	public static final String URL = "frame_url";

	private final String id;

	/**
	 * Pixels subtracted from the workspace height; for example a workspace 800 px high with 100
	 * here gives a 700 px frame.
	 */
	private final int heightToSubstract;

	private final int widthToSubstract;

	private final boolean useResizer;

	public IFrameSniplet(ContentController controller, String id, int height, int width, boolean useResizer)
	{
		super(controller);
		this.id = id;
		this.heightToSubstract = height;
		this.widthToSubstract = width;
		this.useResizer = useResizer;
	}

	@Override
	public void display()
	{
		final UIServiceComponentWriter writer = controller.getWriter();
		// The fixed 250 by 220 size stays in place whenever the resize script is not emitted.
		writer.add("<iframe style='border-width: 0px; min-width: 200px;' width='250' height='220' id='" + this.id
				+ "' name='" + this.id + "' ></iframe>");
	}

	@Override
	public String getJavaScriptForPage()
	{
		// Ajax responses and frames without the resizer get no script, so getJavaScriptForPage
		// returns an empty string.
		if (!this.controller.getAccessMode().isAjax()&&this.useResizer)
		{
			final StringBuilder sb = new StringBuilder();

			// resizes the frame to the workspace content, now and on each layout resize
			final String resizeFunction = "resize" + this.id;
			sb.append("function " + resizeFunction + "() {");
			sb.append(" document.getElementById('ebx_WorkspaceContent').style.overflowY = 'hidden';");//$NON-NLS-1$
			sb.append(" var height = document.getElementById('ebx_WorkspaceContent').clientHeight;");
			sb.append(" var width = document.getElementById('ebx_WorkspaceContent').clientWidth;");
			sb.append(" document.getElementById('" + this.id + "').height = height - " + this.heightToSubstract
					+ ";");
			sb.append(" document.getElementById('" + this.id + "').width = width - " + this.widthToSubstract + ";");
			sb.append("}");
			sb.append(resizeFunction + "();");
			sb.append("EBX_LayoutManager.bodyLayout.addListener('resize', " + resizeFunction + ", null, null);");
			return sb.toString();
		}

		return "";
	}

}
