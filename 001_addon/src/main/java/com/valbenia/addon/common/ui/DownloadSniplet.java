/*
 * Concrete AbstractDownloadSniplet that fixes, at construction, the frame flag and web path
 * returned by its getWebPath and isInFrame overrides; the controller-only constructor uses false
 * and an empty path.
 */
package com.valbenia.addon.common.ui;

public final class DownloadSniplet extends AbstractDownloadSniplet
{
	
	private final boolean inFrame;
	
	private final String webPath;
	
	public DownloadSniplet(ContentController controller)
	{
		super(controller);
		this.inFrame = false;
		this.webPath = "";
	}
	
	public DownloadSniplet(ContentController controller, boolean inFrame,String webPath)
	{
		super(controller);
		this.inFrame = inFrame;
		this.webPath = webPath;
	}
	
	@Override
	public String getWebPath()
	{
		return this.webPath;
	}
	
	@Override
	public boolean isInFrame()
	{
		return this.inFrame;
	}
}
