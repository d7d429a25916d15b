/*
 * Reads the interface colours the repository gives a session and serves them to add-on screens,
 * either the main colour alone or all of them as JSON. The colours are copied once into a map
 * sorted by name, so later reads see a fixed snapshot and the JSON lists them in name order.
 * adjustLuminance does not use that map. It parses a hex colour, converts it to HSL, scales the
 * lightness, converts back to RGB and writes lowercase hex, calling the private helpers in that
 * order.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.com.google.gson.Gson;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.i18n.ErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The colours of the user interface that the add-ons' own screens reuse, as the repository gives
 * them to a session: the main colour, the header colours, and so on (the names of
 * EBXColorsConstantBean's fields).
 */
public final class UICustomCSS {

    private static final String MAIN_COLOR = "mainColor";

    /**
     * Name-sorted copy of the repository's colours, filled once in the constructor and never
     * changed afterwards.
     */
    private final Map<String, String> colors;

    public UICustomCSS(final Repository repository, final Session session) {
        this.colors = new TreeMap<>(repository.getUIColors(session));
    }

    /**
     * The main colour, e.g. "#484848"; null when the interface has none.
     */
    public String getMainColor() {
        return this.colors.get(MAIN_COLOR);
    }

    /**
     * The colours as a JSON object, by name, e.g. {"headerColor":"#ffffff","mainColor":"#484848"}.
     */
    public String getJSONString() {
        return new Gson().toJson(this.colors);
    }

    /**
     * Multiplies the luminance (the L of HSL) of a colour by a factor, e.g. 1.2 for a lighter
     * colour and 0.8 for a darker one; the result's luminance is at most 100%.
     *
     * @param hexColor the colour, "#rrggbb", "rrggbb", "#rgb" or "rgb".
     * @param factor greater than zero.
     * @param withHash true to write the result "#rrggbb", false "rrggbb".
     * @throws CommonException if the colour is not hexadecimal or the factor not greater than zero.
     */
    public String adjustLuminance(final String hexColor, final float factor, final boolean withHash)
        throws CommonException {
        // The factor is checked before the colour, so a bad factor is reported even when the
        // colour is also invalid. A factor of zero would turn every colour black.
        if (factor <= 0) {
            throw new CommonException(ErrorMessages.get_Common_Uicss_Factor_Must_Greater_Than_Zero());
        }
        final int[] rgb = parseHexColor(hexColor);
        final float[] hsl = toHSL(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f);
        // Worked example: "#484848" is grey, so its hue and saturation are 0 and its lightness is
        // about 0.282. A factor of 1.2 gives about 0.339, which is 86.4 of 255, rounded to 86 =
        // 0x56, so the result is "#565656". The cap at 1 means a factor of 2 leaves white as
        // white.
        final float luminance = Math.min(1f, hsl[2] * factor);
        final int[] adjusted = toRGB(hsl[0], hsl[1], luminance);
        // Locale.ROOT keeps the digits ASCII whatever the default locale is. %02x pads each
        // channel to two lowercase hex digits, so 5 becomes "05" and the output is lowercase even
        // for uppercase input.
        final String result = String.format(Locale.ROOT, "%02x%02x%02x", Integer.valueOf(adjusted[0]),
            Integer.valueOf(adjusted[1]), Integer.valueOf(adjusted[2]));
        return withHash ? "#" + result : result;
    }

    private static int[] parseHexColor(final String hexColor) throws CommonException {
        // A null colour becomes empty and then fails the pattern check below, so null, empty and
        // blank input all end in the same exception. Surrounding spaces are dropped.
        String hex = hexColor == null ? "" : hexColor.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // The short form doubles each digit, e.g. "abc" becomes "aabbcc", before the six-digit
        // check.
        if (hex.length() == 3) {
            hex = new StringBuilder().append(hex.charAt(0)).append(hex.charAt(0)).append(hex.charAt(1))
                .append(hex.charAt(1)).append(hex.charAt(2)).append(hex.charAt(2)).toString();
        }
        if (!hex.matches("[0-9a-fA-F]{6}")) {
            throw new CommonException(ErrorMessages.get_Common_Uicss_Hex_Color_String_Invalid());
        }
        // Six hex digits fit in 24 bits, so parseInt cannot overflow. The shifts and masks split
        // the value into red, green and blue, e.g. 0x484848 into 72, 72 and 72.
        final int value = Integer.parseInt(hex, 16);
        return new int[] { (value >> 16) & 0xff, (value >> 8) & 0xff, value & 0xff };
    }

    private static float[] toHSL(final float red, final float green, final float blue) {
        final float max = Math.max(red, Math.max(green, blue));
        final float min = Math.min(red, Math.min(green, blue));
        final float luminance = (max + min) / 2f;
        // Equal channels mean grey: hue and saturation are 0, and returning early avoids dividing
        // by a zero delta below.
        if (max == min) {
            return new float[] { 0f, 0f, luminance };
        }
        final float delta = max - min;
        final float saturation = luminance > 0.5f ? delta / (2f - max - min) : delta / (max + min);
        float hue;
        // The hue is found in sixths of the circle from the largest channel. Adding 6 when green
        // is below blue keeps a red-dominated hue non-negative, and the final division by 6 brings
        // it into 0..1. For pure red, "#ff0000", hue is 0, saturation 1 and lightness 0.5.
        if (max == red) {
            hue = (green - blue) / delta + (green < blue ? 6f : 0f);
        } else if (max == green) {
            hue = (blue - red) / delta + 2f;
        } else {
            hue = (red - green) / delta + 4f;
        }
        return new float[] { hue / 6f, saturation, luminance };
    }

    private static int[] toRGB(final float hue, final float saturation, final float luminance) {
        if (saturation == 0f) {
            final int grey = Math.round(luminance * 255f);
            return new int[] { grey, grey, grey };
        }
        // Pure red at factor 0.8 has lightness 0.4, which gives q = 0.8 and p = 0. The channel
        // calls below then yield red 0.8 (204 = 0xcc), while green and blue come out 0, so the
        // result is "cc0000".
        final float q = luminance < 0.5f ? luminance * (1f + saturation) : luminance + saturation - luminance * saturation;
        final float p = 2f * luminance - q;
        return new int[] { Math.round(hueToRGB(p, q, hue + 1f / 3f) * 255f), Math.round(hueToRGB(p, q, hue) * 255f),
            Math.round(hueToRGB(p, q, hue - 1f / 3f) * 255f) };
    }

    private static float hueToRGB(final float p, final float q, final float hue) {
        float t = hue;
        // The shifted hues lie between -1/3 and 4/3, so a single wrap in either direction brings t
        // back into 0..1.
        if (t < 0f) {
            t += 1f;
        }
        if (t > 1f) {
            t -= 1f;
        }
        if (t < 1f / 6f) {
            return p + (q - p) * 6f * t;
        }
        if (t < 1f / 2f) {
            return q;
        }
        if (t < 2f / 3f) {
            return p + (q - p) * (2f / 3f - t) * 6f;
        }
        return p;
    }
}
