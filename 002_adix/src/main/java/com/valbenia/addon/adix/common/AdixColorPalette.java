/*
 * Holds one shared, ordered list of named hex colors and lets callers iterate it or look a color
 * up by its hex string. The list is filled once by the private constructor when the single
 * instance is created at class initialisation. The method getColorByHexCode appends any unknown
 * code to the list, named after the code itself, so the palette grows for as long as the class is
 * loaded and later iterations include the added entries. Lookups compare code strings exactly, so
 * "#ff0000" does not find "#FF0000" and is registered as a new entry.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Colors Utils
 * 
 */
public final class AdixColorPalette
{
	/**
	 * Insertion order is iteration order. The list is shared by every caller through the single
	 * instance, and it grows whenever an unknown code is looked up.
	 */
	private final List<AdixColor> colors = new ArrayList<AdixColor>();
	/**
	 * The constructor fills the list before this field is assigned, so getInstance always returns
	 * a fully populated palette.
	 */
	private final static AdixColorPalette COLOR_PALETTE = new AdixColorPalette();

	/**
	 * Private constructor, please use getInstance()
	 */
	private AdixColorPalette()
	{
		// The instance field initialiser has already created the list by the time the constructor
		// body runs, so the adds below have a list to fill.
		registerColorPalette();
	}

	/**
	 * To get the palette
	 * 
	 * @return the palette
	 */
	public static AdixColorPalette getInstance()
	{
		return COLOR_PALETTE;
	}
	
	/**
	 * Codes are stored as '#' plus six upper-case hex digits. Names are not unique: "Gray",
	 * "Green", "Yellow" and "Sea Blue" each appear twice, so colors must be looked up by code, not
	 * by name. The order is fixed by these calls and is not sorted; for example, Black comes after
	 * the eight grays.
	 */
	private void registerColorPalette()
	{
		colors.add(new AdixColor("#111111", "Obsidian"));
		colors.add(new AdixColor("#2D2D2D", "Dark Gray"));
		colors.add(new AdixColor("#434343", "Shale"));
		colors.add(new AdixColor("#5B5B5B", "Flint"));
		colors.add(new AdixColor("#737373", "Gray"));
		colors.add(new AdixColor("#8B8B8B", "Concrete"));
		colors.add(new AdixColor("#A2A2A2", "Gray"));
		colors.add(new AdixColor("#B9B9B9", "Titanium"));
		colors.add(new AdixColor("#000000", "Black"));
		colors.add(new AdixColor("#D0D0D0", "Light Gray"));
		colors.add(new AdixColor("#E6E6E6", "Silver"));
		colors.add(new AdixColor("#FFFFFF", "White"));
		colors.add(new AdixColor("#BFBF00", "Pumpkin"));
		colors.add(new AdixColor("#FFFF00", "Yellow"));
		colors.add(new AdixColor("#FFFF40", "Banana"));
		colors.add(new AdixColor("#FFFF80", "Pale Yellow"));
		colors.add(new AdixColor("#FFFFBF", "Butter"));
		colors.add(new AdixColor("#525330", "Raw Siena"));
		colors.add(new AdixColor("#898A49", "Mildew"));
		colors.add(new AdixColor("#AEA945", "Olive"));
		colors.add(new AdixColor("#7F7F00", "Paprika"));
		colors.add(new AdixColor("#C3BE71", "Earth"));
		colors.add(new AdixColor("#E0DCAA", "Khaki"));
		colors.add(new AdixColor("#FCFAE1", "Cream"));
		colors.add(new AdixColor("#60BF00", "Cactus"));
		colors.add(new AdixColor("#80FF00", "Chartreuse"));
		colors.add(new AdixColor("#A0FF40", "Green"));
		colors.add(new AdixColor("#C0FF80", "Pale Lime"));
		colors.add(new AdixColor("#DFFFBF", "Light Mint"));
		colors.add(new AdixColor("#3B5738", "Green"));
		colors.add(new AdixColor("#668F5A", "Lime Gray"));
		colors.add(new AdixColor("#7F9757", "Yellow"));
		colors.add(new AdixColor("#407F00", "Clover"));
		colors.add(new AdixColor("#8A9B55", "Pistachio"));
		colors.add(new AdixColor("#B7C296", "Light Jade"));
		colors.add(new AdixColor("#E6EBD5", "Breakwater"));
		colors.add(new AdixColor("#00BF00", "Spring Frost"));
		colors.add(new AdixColor("#00FF80", "Pastel Green"));
		colors.add(new AdixColor("#40FFA0", "Light Emerald"));
		colors.add(new AdixColor("#80FFC0", "Sea Foam"));
		colors.add(new AdixColor("#BFFFDF", "Sea Mist"));
		colors.add(new AdixColor("#033D21", "Dark Forrest"));
		colors.add(new AdixColor("#438059", "Moss"));
		colors.add(new AdixColor("#7FA37C", "Medium Green"));
		colors.add(new AdixColor("#007F40", "Pine"));
		colors.add(new AdixColor("#8DAE94", "Yellow Gray Green"));
		colors.add(new AdixColor("#ACC6B5", "Aqua Lung"));
		colors.add(new AdixColor("#DDEBE2", "Sea Vapor"));
		colors.add(new AdixColor("#00BFBF", "Fog"));
		colors.add(new AdixColor("#00FFFF", "Cyan"));
		colors.add(new AdixColor("#40FFFF", "Turquoise Blue"));
		colors.add(new AdixColor("#80FFFF", "Light Aqua"));
		colors.add(new AdixColor("#BFFFFF", "Pale Cyan"));
		colors.add(new AdixColor("#033D3D", "Dark Teal"));
		colors.add(new AdixColor("#347D7E", "Gray Turquoise"));
		colors.add(new AdixColor("#609A9F", "Green Blue"));
		colors.add(new AdixColor("#007F7F", "Seaweed"));
		colors.add(new AdixColor("#96BDC4", "Green Gray"));
		colors.add(new AdixColor("#B5D1D7", "Soapstone"));
		colors.add(new AdixColor("#E2F1F4", "Light Turquoise"));
		colors.add(new AdixColor("#0060BF", "Summer Sky"));
		colors.add(new AdixColor("#0080FF", "Sky Blue"));
		colors.add(new AdixColor("#40A0FF", "Electric Blue"));
		colors.add(new AdixColor("#80C0FF", "Light Azure"));
		colors.add(new AdixColor("#BFDFFF", "Ice Blue"));
		colors.add(new AdixColor("#1B2C48", "Navy"));
		colors.add(new AdixColor("#385376", "Biscay"));
		colors.add(new AdixColor("#57708F", "Dusty Blue"));
		colors.add(new AdixColor("#00407F", "Sea Blue"));
		colors.add(new AdixColor("#7792AC", "Sky Blue Gray"));
		colors.add(new AdixColor("#A8BED1", "Morning Sky"));
		colors.add(new AdixColor("#DEEBF6", "Vapor"));
		colors.add(new AdixColor("#0000BF", "Deep Blue"));
		colors.add(new AdixColor("#0000FF", "Blue"));
		colors.add(new AdixColor("#4040FF", "Cerulean Blue"));
		colors.add(new AdixColor("#8080FF", "Evening Blue"));
		colors.add(new AdixColor("#BFBFFF", "Light Blue"));
		colors.add(new AdixColor("#212143", "Deep Indigo"));
		colors.add(new AdixColor("#373E68", "Sea Blue"));
		colors.add(new AdixColor("#444F75", "Night Blue"));
		colors.add(new AdixColor("#00007F", "Indigo Blue"));
		colors.add(new AdixColor("#585E82", "Dockside"));
		colors.add(new AdixColor("#8687A4", "Blue Gray"));
		colors.add(new AdixColor("#D2D1E1", "Light Blue Gray"));
		colors.add(new AdixColor("#6000BF", "Neon Violet"));
		colors.add(new AdixColor("#8000FF", "Blue Violet"));
		colors.add(new AdixColor("#A040FF", "Violet Purple"));
		colors.add(new AdixColor("#C080FF", "Violet Dusk"));
		colors.add(new AdixColor("#DFBFFF", "Pale Lavender"));
		colors.add(new AdixColor("#302449", "Cool Shale"));
		colors.add(new AdixColor("#54466F", "Dark Indigo"));
		colors.add(new AdixColor("#655A7F", "Dark Violet"));
		colors.add(new AdixColor("#40007F", "Violet"));
		colors.add(new AdixColor("#726284", "Smoky Violet"));
		colors.add(new AdixColor("#9E8FA9", "Slate Gray"));
		colors.add(new AdixColor("#DCD1DF", "Violet White"));
		colors.add(new AdixColor("#BF00BF", "Royal Violet"));
		colors.add(new AdixColor("#FF00FF", "Fuchsia"));
		colors.add(new AdixColor("#FF40FF", "Magenta"));
		colors.add(new AdixColor("#FF80FF", "Orchid"));
		colors.add(new AdixColor("#FFBFFF", "Pale Magenta"));
		colors.add(new AdixColor("#4A234A", "Dark Purple"));
		colors.add(new AdixColor("#794A72", "Medium Purple"));
		colors.add(new AdixColor("#936386", "Cool Granite"));
		colors.add(new AdixColor("#7F007F", "Purple"));
		colors.add(new AdixColor("#9D7292", "Purple Moon"));
		colors.add(new AdixColor("#C0A0B6", "Pale Purple"));
		colors.add(new AdixColor("#ECDAE5", "Pink Cloud"));
		colors.add(new AdixColor("#BF005F", "Hot Pink"));
		colors.add(new AdixColor("#FF007F", "Deep Pink"));
		colors.add(new AdixColor("#FF409F", "Grape"));
		colors.add(new AdixColor("#FF80BF", "Electric Pink"));
		colors.add(new AdixColor("#FFBFDF", "Pink"));
		colors.add(new AdixColor("#451528", "Purple Red"));
		colors.add(new AdixColor("#823857", "Purple Dino"));
		colors.add(new AdixColor("#A94A76", "Purple Gray"));
		colors.add(new AdixColor("#7F003F", "Rose"));
		colors.add(new AdixColor("#BC6F95", "Antique Mauve"));
		colors.add(new AdixColor("#D8A5BB", "Cool Marble"));
		colors.add(new AdixColor("#F7DDE9", "Pink Granite"));
		colors.add(new AdixColor("#C00000", "Apple"));
		colors.add(new AdixColor("#FF0000", "Red"));
		colors.add(new AdixColor("#FF4040", "Pale Red"));
		colors.add(new AdixColor("#FF8080", "Salmon"));
		colors.add(new AdixColor("#FFC0C0", "Warm Pink"));
		colors.add(new AdixColor("#441415", "Sepia"));
		colors.add(new AdixColor("#82393C", "Rust"));
		colors.add(new AdixColor("#AA4D4E", "Brick"));
		colors.add(new AdixColor("#800000", "Brick Red"));
		colors.add(new AdixColor("#BC6E6E", "Mauve"));
		colors.add(new AdixColor("#D8A3A4", "Shrimp Pink"));
		colors.add(new AdixColor("#F8DDDD", "Shell Pink"));
		colors.add(new AdixColor("#BF5F00", "Dark Orange"));
		colors.add(new AdixColor("#FF7F00", "Orange"));
		colors.add(new AdixColor("#FF9F40", "Grapefruit"));
		colors.add(new AdixColor("#FFBF80", "Canteloupe"));
		colors.add(new AdixColor("#FFDFBF", "Wax"));
		colors.add(new AdixColor("#482C1B", "Dark Brick"));
		colors.add(new AdixColor("#855A40", "Dirt"));
		colors.add(new AdixColor("#B27C51", "Tan"));
		colors.add(new AdixColor("#7F3F00", "Nutmeg"));
		colors.add(new AdixColor("#C49B71", "Mustard"));
		colors.add(new AdixColor("#E1C4A8", "Pale Tan"));
		colors.add(new AdixColor("#FDEEE0", "Marble"));
	}

	/**
	 * Get all colors from the palette
	 * 
	 * @return a iterator of {@link AdixColor}
	 */
	public Iterator<AdixColor> getColorPalette()
	{
		// The iterator runs over the live shared list. If a code is registered through
		// getColorByHexCode during iteration, the next call on this iterator throws
		// ConcurrentModificationException, and calling remove on it removes the color from the
		// palette.
		return colors.iterator();
	}

	/**
	 * Get the color by HexCode
	 * 
	 * @param code the hex code color to get
	 * @return a {@link AdixColor}, create if not find in the default palette (add to the default list)
	 */
	public AdixColor getColorByHexCode(String code)
	{
		// An empty code returns null without registering anything, so callers must handle a null
		// color.
		if (AddonStringUtils.isEmpty(code))
		{
			return null;
		}

		// This is a linear scan in insertion order, and the first match is returned.
		for (AdixColor iColor : colors)
		{
			// The comparison uses String.equals, which is case- and format-sensitive: "#FF0000"
			// matches Red, while "#ff0000" or "FF0000" does not.
			if (iColor.getCode().equals(code))
			{
				return iColor;
			}
		}

		// If the code isnt register, we register it
		AdixColor adixColor = new AdixColor(code, code);
		// The new color uses the code as both its code and its name and is appended at the end, so
		// the next lookup of the same code returns this same instance. The code's format is not
		// checked, so any non-empty string, such as "red", becomes a palette entry.
		colors.add(adixColor);
		return adixColor;
	}
}
