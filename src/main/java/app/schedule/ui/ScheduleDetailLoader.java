/*
 * Fills an EventDetailView with an assignment carried in the activity's intent. The constructor
 * finishes the activity and stops when the view or entity is missing or the entity's _ID is 0.
 * Otherwise it sets the title, time, location, a null teacher and the description. The entity
 * stays in its public field for later use, such as by DeleteEntityListener.
 */
package app.schedule.ui;

import android.app.Activity;

import androidx.activity.DateHelpers;

import jaltelix.app.vietcalendar.R;
import jaltelix.lib.schedule.entity.AssignmentEntity;

import entity.EntityFields;

import app.vietcalendar.util.CalendarUtils;

import calendar.widget.EventDetailView;

import app.calendar.locale.LocaleConstants;

import java.util.Calendar;
import java.util.Locale;

public final class ScheduleDetailLoader {
    public AssignmentEntity entity;
    public EventDetailView view;

    public ScheduleDetailLoader(Activity activity) {
        this.view = (EventDetailView) activity.findViewById(R.id.id_schedule_view);
        this.entity = CalendarUtils.getAssignmentExtras(activity.getIntent());

        if (this.view == null || this.entity == null || EntityFields.getBoxedLong(this.entity, "_ID").longValue() == 0) {
            activity.finish();
            return;
        }

        AssignmentEntity entity = this.entity;

        view.setTitle(entity.getString("TITLE"));

        // Missing start or end times fall back to 0.
        long dtStart = entity.getLong("DT_START", 0L);
        long dtEnd   = entity.getLong("DT_END", 0L);

        // All-day entries pass only the start millis to the view, so no end time is shown.
        if (entity.asBoolean("ALL_DAY")) {
            view.setTimeInMillis(dtStart);
        } else {
            // Weekday name, then the start and end times.
            Locale locale = LocaleConstants.VIETNAM_LOCALE;
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTimeInMillis(dtStart);
            String dayOfWeek = DateHelpers.format(dayCalendar, "EEEE", locale);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(dtStart);
            String startTime = DateHelpers.formatTime(startCalendar);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(dtEnd);
            view.setTime(dayOfWeek + ", " + String.valueOf(startTime + " - " + DateHelpers.formatTime(endCalendar)));
        }

        view.setLocation(entity.getString("LOCATION"));

        // The teacher field is always cleared with null.
        String teacherText = null;
        view.setTeacher(teacherText);

        view.setDescription(entity.getString("DESCRIPTION"));
    }
}
