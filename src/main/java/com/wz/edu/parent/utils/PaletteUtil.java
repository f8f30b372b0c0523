/*
 * Helps build color backgrounds from an image Palette. getSwatchs gathers the available swatches
 * ordered by population, and generateShapeDrawable makes a top-left to bottom-right linear
 * gradient whose first color is the one contrasting more with white. computeContrastBetweenColors
 * supplies that comparison from each color's relative luminance.
 */
package com.wz.edu.parent.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.Swatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaletteUtil {

	public static List<Swatch> getSwatchs(Palette palette) {
		List<Swatch> swathcs = new ArrayList<Swatch>();
		if (palette != null) {
			Swatch vibrant = palette.getVibrantSwatch();
			Swatch darkVibrant = palette.getDarkVibrantSwatch();
			Swatch lightVibrant = palette.getLightVibrantSwatch();

			Swatch muted = palette.getMutedSwatch();
			Swatch darkMuted = palette.getDarkMutedSwatch();
			Swatch lightMuted = palette.getLightMutedSwatch();

			// Any profile the Palette could not find comes back null and is left out, so the list
			// holds zero to six swatches; a null palette gives an empty list.
			if (vibrant != null) {
				swathcs.add(vibrant);
			}

			if (darkVibrant != null) {
				swathcs.add(darkVibrant);
			}

			if (lightVibrant != null) {
				swathcs.add(lightVibrant);
			}

			if (muted != null) {
				swathcs.add(muted);
			}

			if (darkMuted != null) {
				swathcs.add(darkMuted);
			}

			if (lightMuted != null) {
				swathcs.add(lightMuted);
			}
			// most populous swatch first
			Collections.sort(swathcs, new Comparator<Swatch>() {
				@Override
				public int compare(Swatch s1, Swatch s2) {
					// Collections.sort is stable, so swatches with equal population keep the order
					// added above, vibrant before muted.
					return s2.getPopulation() - s1.getPopulation();
				}
			});
		}
		return swathcs;
	}

	public static Drawable generateShapeDrawable(int startColor, int endColor) {
		float contrastStart = computeContrastBetweenColors(startColor,
				Color.WHITE);
		float contrastEnd = computeContrastBetweenColors(endColor, Color.WHITE);

		GradientDrawable bg;
		// A darker color scores higher against white. With startColor black and endColor white,
		// contrastStart is 21 and contrastEnd is 1, so black takes the top-left.
		if (contrastStart > contrastEnd) {
			bg = new GradientDrawable(Orientation.TL_BR, new int[] {
					startColor, endColor });
		} else {
			bg = new GradientDrawable(Orientation.TL_BR, new int[] { endColor,
					startColor });
		}
		bg.setShape(GradientDrawable.RECTANGLE);
		bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		return bg;
	}

	public static float computeContrastBetweenColors(int bg, int fg) {
		float bgR = Color.red(bg) / 255f;
		float bgG = Color.green(bg) / 255f;
		float bgB = Color.blue(bg) / 255f;
		bgR = (bgR < 0.03928f) ? bgR / 12.92f : (float) Math
				.pow((bgR + 0.055f) / 1.055f, 2.4f);
		bgG = (bgG < 0.03928f) ? bgG / 12.92f : (float) Math
				.pow((bgG + 0.055f) / 1.055f, 2.4f);
		bgB = (bgB < 0.03928f) ? bgB / 12.92f : (float) Math
				.pow((bgB + 0.055f) / 1.055f, 2.4f);
		// Each channel is linearized from sRGB and then weighted into a relative luminance between
		// 0 for black and 1 for white.
		float bgL = 0.2126f * bgR + 0.7152f * bgG + 0.0722f * bgB;

		float fgR = Color.red(fg) / 255f;
		float fgG = Color.green(fg) / 255f;
		float fgB = Color.blue(fg) / 255f;
		fgR = (fgR < 0.03928f) ? fgR / 12.92f : (float) Math
				.pow((fgR + 0.055f) / 1.055f, 2.4f);
		fgG = (fgG < 0.03928f) ? fgG / 12.92f : (float) Math
				.pow((fgG + 0.055f) / 1.055f, 2.4f);
		fgB = (fgB < 0.03928f) ? fgB / 12.92f : (float) Math
				.pow((fgB + 0.055f) / 1.055f, 2.4f);
		float fgL = 0.2126f * fgR + 0.7152f * fgG + 0.0722f * fgB;

		// The ratio is fg over bg, not lighter over darker. With fg white, a black bg gives (0.05
		// + 1) / (0.05 + 0) = 21 and a white bg gives 1.
		return Math.abs((0.05f + fgL) / (0.05f + bgL));
	}
}
