/*
 * Drives the schedule editor screen. The constructor fills an EventEditorLayout either from an
 * assignment in the intent (edit mode) or with a selected start date (create mode), and
 * insertEntity or updateEntity later write the layout's values to the database. entity is set only
 * by the edit-mode constructor or by insertEntity, so updateEntity needs one of these to have run
 * first. Database failures in both writes are rethrown as IllegalStateException to the caller.
 */
package app.schedule.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import jaltelix.app.vietcalendar.R;
import jaltelix.lib.schedule.entity.AssignmentEntity;

import table.TableNameResolver;

import database.ScheduleDatabase;

import app.event.EventTimeRow;
import app.event.RepeatPicker;

import mapper.ContentValuesMapper;

import entity.EntityFlags;

import entity.EntityFields;

import app.vietcalendar.util.CalendarUtils;

import calendar.widget.EventEditorLayout;

import query.UpdateRequest;

public final class ScheduleEditor {
    public AssignmentEntity entity;
    public EventEditorLayout view;
    /**
     * Taken from the KEY.ACTION.EDIT intent extra; false when absent.
     */
    public boolean isEditMode;

    public ScheduleEditor(Activity activity) {
        isEditMode = activity.getIntent().getBooleanExtra("KEY.ACTION.EDIT", false);
        view = (EventEditorLayout) activity.findViewById(R.id.id_schedule_edit);

        if (isEditMode) {

            entity = CalendarUtils.getAssignmentExtras(activity.getIntent());
            if (entity == null) {
                // With no entity, the activity finishes and the layout's fields stay unfilled.
                activity.finish();
            } else {
                view.setTitle(EntityFields.getString(entity, "TITLE"));
                view.setAllDay(EntityFlags.getBoolean(entity, "ALL_DAY"));

                long dtStart = EntityFields.getLong(entity, "DT_START", 0L);
                long dtEnd = EntityFields.getLong(entity, "DT_END", 0L);

                EventTimeRow timeRow = view.dateTimePicker;
                timeRow.startPicker.setTimeInMillis(dtStart);
                timeRow.endPicker.setTimeInMillis(dtEnd);
                // Redraws the time row after both pickers hold the entity's times.
                timeRow.updateDisplay();
                RepeatPicker repeatPicker = view.repeatPicker;
                repeatPicker.startCalendar.setTimeInMillis(dtStart);
                repeatPicker.endCalendar.setTimeInMillis(dtEnd);
                view.setRRule(EntityFields.getString(entity, "RRULE"));
                // Runs last so the summary uses the calendars and rule set just above.
                repeatPicker.updateSummary();

                view.setLocation(EntityFields.getString(entity, "LOCATION"));
                view.setDescription(EntityFields.getString(entity, "DESCRIPTION"));
            }
        } else {

            long dateStart = activity.getIntent().getLongExtra("KEY.MS.SELECTED", 0);
            // Only a positive selected time is applied; a missing extra reads 0 and leaves the
            // layout's own start.
            if (dateStart > 0) {
                view.setDateStart(dateStart);
            }
        }
    }

    public final void insertEntity(Context context) {

        // Always builds a new entity with a freshly generated id and category 0, replacing any
        // entity loaded for editing.
        entity = new AssignmentEntity();
        entity.put("_ID", Long.valueOf(AssignmentEntity.generateId()));
        entity.put("TITLE", view.getTitle());
        entity.put("ALL_DAY", Boolean.valueOf(view.dateTimePicker.allDaySwitch.isChecked()));
        entity.put("DT_START",  Long.valueOf(view.getDtStart()));
        entity.put("DT_END", Long.valueOf(view.getDtEnd()));
        entity.put("LOCATION", view.getLocation());
        entity.put("DESCRIPTION", view.getDescription());
        entity.put("RRULE", view.getRRule());
        entity.put("CATEGORIES_ID", Integer.valueOf(0));

        try (ScheduleDatabase database = new ScheduleDatabase(context)) {
            SQLiteDatabase writableDatabase = database.openHelper.getWritableDatabase();
            // The table name comes from the entity's class, so the row lands in the table mapped
            // to AssignmentEntity.
            String table = (String) TableNameResolver.resolve(entity.getClass()).first;
            ContentValues values = (ContentValues) ContentValuesMapper.map(entity).second;
            try {
                try (SQLiteDatabase db = writableDatabase) {
                    // db is closed here, before the outer ScheduleDatabase is closed.
                    db.insert(table, null, values);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Failed to insert the entity.", e);
            }
        }
    }

    public final void updateEntity(Context context) {

        // Only the editable fields are overwritten; _ID and any other fields keep their current
        // values.
        entity.put("TITLE", view.getTitle());
        entity.put("ALL_DAY", Boolean.valueOf(view.dateTimePicker.allDaySwitch.isChecked()));
        entity.put("DT_START",  Long.valueOf(view.getDtStart()));
        entity.put("DT_END", Long.valueOf(view.getDtEnd()));
        entity.put("LOCATION", view.getLocation());
        entity.put("DESCRIPTION", view.getDescription());
        entity.put("RRULE", view.getRRule());

        try (ScheduleDatabase database = new ScheduleDatabase(context)) {
            // buildUpdate supplies the open database, table, values and where clause for this
            // entity.
            UpdateRequest request = database.buildUpdate(entity);
            // Update entity on database.
            try {
                try (SQLiteDatabase db = request.database) {
                    db.update(request.table, request.values, request.whereClause, request.whereArgs);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Failed to update the entity.", e);
            }
        }
    }
}
