/*
 * Holds one shared Vietnamese locale constant, with language vi and region VN.
 */
package app.calendar.locale;

import java.util.Locale;

public interface LocaleConstants {

	Locale VIETNAM_LOCALE = new Locale("vi", "VN");

}
