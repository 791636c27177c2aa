package com.brivemex.common.whitelabel.model.style;

import android.graphics.Color;

import java.io.Serializable;
import java.util.HashMap;

public class WLColors extends HashMap<String, String> implements Serializable {

	public enum Type implements WLColorInterface {
		primary,
		primaryPressed,
		primaryDisabled,
		primaryDark,
		light,
		secondaryText,
		error,
		warning,
		success,
		mediumGrey,
		transparent,
		nonSmart,
		lightGrey,
		open,
		stopped,
		closed,
		waiting,
		unknown,
		nightMode,
		notStarted,
		inProgress,
		completed,
		transientTicket,
		bookedTicket,
		seasonal,
		standardPin,
		jpPin,
		statisticTime,
		statisticMoney,
		statisticNumberOfParkings,
		onStreet,
		specialGroup;
        private int color;

        public int get() {
            return color;
        }

        public void setup(final int color) {
            this.color = color;
        }
    }

	public int getIntColor(final WLColorInterface type) {
		final String hexLiteral = get(type.name());
		try {
			return Color.parseColor(hexLiteral);
		} catch (final Exception e) {
			return Color.BLACK;
		}
	}

	public interface WLColorInterface {
		int get();

		void setup(final int color);

		String name();
	}

	/**
	 * @param alpha alpha opacity 0.0-1.0
	 * @param color the color to fix opacity
	 * @return <pre>int</pre>the color with alpha
	 */
	public static int colorWithAlpha(final float alpha, final int color) {
		return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * @param color the color to remove alpha
	 * @return <pre>int</pre>the color without alpha
	 */
	public static int colorWithoutAlpha(final int color) {
		return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * @param color  the color to lighten
	 * @param amount automatically lighten the appropriate color by this amount (0 = no change, 1 = white)
	 * @return the lightened color
	 */
	public static int lighten(int color, double amount) {
		// Colors are expressed in the range 0-255, so we will multiply by amount
		// instead of a percentage
		final int red = Color.red(color);
		final int green = Color.green(color);
		final int blue = Color.blue(color);
		final int alpha = Color.alpha(color);

		// Lighten each element by the amount specified
		final int newRed = lightenColor(red, amount);
		final int newGreen = lightenColor(green, amount);
		final int newBlue = lightenColor(blue, amount);

		return Color.argb(alpha, newRed, newGreen, newBlue);
	}

	/**
	 * @param color  the color to darken
	 * @param amount automatically darken the appropriate color by this amount (0 = no change, 1 = black)
	 * @return the darkened color
	 */
	public static int darken(int color, double amount) {
		// Colors are expressed in the range 0-255, so we will multiply by amount
		// instead of a percentage
		final int red = Color.red(color);
		final int green = Color.green(color);
		final int blue = Color.blue(color);
		final int alpha = Color.alpha(color);

		// Darken each element by the amount specified
		final int newRed = darkenColor(red, amount);
		final int newGreen = darkenColor(green, amount);
		final int newBlue = darkenColor(blue, amount);

		return Color.argb(alpha, newRed, newGreen, newBlue);
	}

	private static int darkenColor(int currentColor, double amount) {
		return (int) Math.max((currentColor - (amount * 255.0)), 0.0);
	}

	private static int lightenColor(int currentColor, double amount) {
		return (int) Math.min((currentColor + (amount * 255.0)), 255.0);
	}
}
