package app.calendar.locale;

import java.util.Locale;

public final class Defaults {

	/**
	 * Always 0, assigned in the static block.
	 */
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		// Reading the locale makes sure LocaleConstants is initialized together with this class
		final Locale locale = LocaleConstants.VIETNAM_LOCALE;
	}

}
