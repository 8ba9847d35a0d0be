/*
 * Empty subclass that exposes CalendarUtils members through the app.util package.
 */
package app.util;

import app.vietcalendar.util.CalendarUtils;

public class BaseUtils extends CalendarUtils {

}
