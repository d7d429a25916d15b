/*
 * Renders a modal overlay made of a translucent mask and a centred panel that holds an
 * IFrameSniplet, plus the page JavaScript that shows, hides and resizes it. display writes the
 * CSS, the mask div and the panel div with the iframe inside; getJavaScriptForPage adds the
 * iframe's own script, moves the mask and panel under the body element, and defines the hide and
 * resize functions. getJSForDisplayOverlay produces the call-site script that shows both elements
 * and loads a URL into the frame. The three constants tie the generated HTML, CSS and JavaScript
 * together, so a change to one id must hold for all of them.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.ui.UIServiceComponentWriter;

public final class IFrameOverlaySniplet extends Sniplet
{

	public static final String VIEW_ITEM_OVERLAY_MASK = "ViewItemOverlaySniplet_Mask";
	public static final String VIEW_ITEM_OVERLAY_PANEL = "ViewItemOverlaySniplet_Content";
	public static final String VIEW_ITEM_OVERLAY_FRAME = "ViewItemOverlaySniplet_Frame";

	public IFrameOverlaySniplet(ContentController controller)
	{
		super(controller);
	}

	@Override
	public void display()
	{
		final UIServiceComponentWriter writer = controller.getWriter();
		// The CSS selectors repeat the constant values literally, so they must be kept equal to
		// VIEW_ITEM_OVERLAY_FRAME, VIEW_ITEM_OVERLAY_PANEL and VIEW_ITEM_OVERLAY_MASK.
		writer.add("<style type='text/css'>");
		writer.add("#ViewItemOverlaySniplet_Frame {");
		writer.add("\t\twidth: 100%;");
		writer.add("\t\theight: 100%;");
		writer.add("\t\tborder: 0 none;");
		writer.add("}");
		writer.add(".ViewItemOverlaySniplet_Content {");
		writer.add("\t\tdisplay: none;");
		writer.add("\t\tposition: absolute;");
		writer.add("\t\ttop: 50%;");
		writer.add("\t\tleft: 50%;");
		writer.add("\t\tbackground-color: #FFF;");
		writer.add("\t\tz-index: 9998;");
		writer.add("\t\tbox-shadow: 1px 1px 20px 5px rgba(0, 0, 0, 0.1);");
		writer.add("\t\twidth: 700px;");
		writer.add("\t\theight: 500px;");
		// Negative margins of half the fixed size (500/2 = 250, 700/2 = 350) centre the panel on
		// its 50% top and left position.
		writer.add("\t\tmargin-top: -250px;");
		writer.add("\t\tmargin-left: -350px;");
		writer.add("}");
		writer.add("#ViewItemOverlaySniplet_Mask {");
		// The mask sits one layer below the panel (9997 versus 9998), so it dims the page without
		// covering the frame.
		writer.add("\t\tz-index: 9997;");
		writer.add("\t\tdisplay: none;");
		writer.add("\t\tposition: absolute;");
		writer.add("\t\ttop: 0;");
		writer.add("\t\tleft: 0;");
		writer.add("\t\tright: 0;");
		writer.add("\t\tbottom: 0;");
		writer.add("\t\tbackground: #000;");
		writer.add("\t\topacity: 0.25;");
		writer.add("\t\tfilter: alpha(opacity = 25);");
		writer.add("}");
		writer.add("</style>");
		// Clicking the mask calls the hide function defined in getJavaScriptForPage, so that
		// script must be on the page as well.
		writer.add("<div id='" + VIEW_ITEM_OVERLAY_MASK + "' onclick='viewItemOverlaySniplet_hideFrame();' class='" + VIEW_ITEM_OVERLAY_MASK
				+ "'></div>");
		writer.add("<div id='" + VIEW_ITEM_OVERLAY_PANEL + "' class='" + VIEW_ITEM_OVERLAY_PANEL + "' style='min-height: 220px;'>");
		// Zero offsets and the resizer flag are passed; the iframe's resize script only runs
		// outside Ajax access, as IFrameSniplet checks.
		this.include(new IFrameSniplet(this.controller, VIEW_ITEM_OVERLAY_FRAME, 0, 0, true), ContentType.HTML);

		writer.add("</div>");
        // In direct access mode the workspace resize listener calls viewItemOverlaySnipletReSize,
        // which shrinks the panel to fit the workspace.
        if (controller.getAccessMode().isDirect())
        {
        	writer.addJS_addResizeWorkspaceListener("viewItemOverlaySnipletReSize");
        }		
	}

	@Override
	public String getJavaScriptForPage()
	{
		final StringBuilder jsBuilder = new StringBuilder();
		// A second IFrameSniplet with the same id is built here only to obtain its script; it must
		// match the one included in display.
		jsBuilder.append(this.includeJS(new IFrameSniplet(this.controller, VIEW_ITEM_OVERLAY_FRAME, 0, 0, true)));
		// move the overlay elements to the body element
		jsBuilder.append("var mask = document.getElementById('" + VIEW_ITEM_OVERLAY_MASK + "');");
		jsBuilder.append("var panel = document.getElementById('" + VIEW_ITEM_OVERLAY_PANEL + "');");
		// Moving both elements under body makes their absolute positioning relative to the whole
		// page rather than to the workspace container.
		jsBuilder.append("var body = document.getElementsByTagName('body')[0];");
		jsBuilder.append("if (mask){");
		jsBuilder.append("body.appendChild(mask);");
		jsBuilder.append("}");
		jsBuilder.append("if (panel){");
		jsBuilder.append("body.appendChild(panel);");
		jsBuilder.append("}");
		jsBuilder.append("function viewItemOverlaySniplet_hideFrame(){");
		// Clearing the frame source unloads the page shown in it before the overlay is hidden.
		jsBuilder.append("document.getElementById('" + VIEW_ITEM_OVERLAY_FRAME + "').src = '';");
		jsBuilder.append("document.getElementById('" + VIEW_ITEM_OVERLAY_MASK + "').style.display = 'none';");
		jsBuilder.append("document.getElementById('" + VIEW_ITEM_OVERLAY_PANEL + "').style.display = 'none';");
		jsBuilder.append("};");
		// Only shrinks the panel: when it is at least as wide or tall as the workspace it becomes
		// 10 px smaller and is recentred. Example: size.w = 600 with a 700 px panel gives width
		// 590px and margin-left -295px.
		jsBuilder.append("function viewItemOverlaySnipletReSize(size) {");
		jsBuilder.append("var $panel = document.getElementById('" + VIEW_ITEM_OVERLAY_PANEL + "');");
		jsBuilder.append("var w = $panel.clientWidth, h = $panel.clientHeight;");
		jsBuilder.append("if (w >= size.w){;");
		jsBuilder.append("$panel.style.width = (size.w - 10) + 'px';");
		jsBuilder.append("$panel.style.marginLeft =  (-1*(size.w - 10)/2) + 'px';");
		jsBuilder.append("}");
		jsBuilder.append("if (h >= size.h){;");
		jsBuilder.append("$panel.style.height = (size.h - 10) + 'px';");
		jsBuilder.append("$panel.style.marginTop = (-1*(size.h - 10)/2) + 'px';");
		jsBuilder.append("}");
		jsBuilder.append("}");
		return jsBuilder.toString();
	}

	/**
	 * Builds the javascript that shall be executed by the client to display the overlay with the url {@code url} in the iframe
	 * @param url the url to load in the iframe
	 * @return the javascript displaying the overlay
	 */
	public static String getJSForDisplayOverlay(String url)
	{
		// The URL is placed raw inside a single-quoted JavaScript literal, so a quote or backslash
		// in it would end the literal; escapeForJavascriptString handles exactly those characters.
		final StringBuilder jsBuilder = new StringBuilder();
		jsBuilder.append("document.getElementById('" + VIEW_ITEM_OVERLAY_MASK + "').style.display = 'block';");
		jsBuilder.append("document.getElementById('" + VIEW_ITEM_OVERLAY_PANEL + "').style.display = 'block';");
		jsBuilder.append("document.getElementById('" + VIEW_ITEM_OVERLAY_FRAME + "').src = '" + url + "';");
		return jsBuilder.toString();
	}

}
