/*
 * Event entry form laid out as a two-column table: column 0 holds an icon or marker and column 1
 * the input. The constructor builds five rows for title, location, description, the date-time
 * picker and the repeat picker, then adds them in a different order with separator rows between.
 * Text getters and setters reach each field as child 1 of its row. Times go through the date-time
 * row. The repeat rule is read from and written to the repeat picker's selected index, which a
 * DateSyncClickListener keeps in step with the dates.
 */
package calendar.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import app.event.EventTimeRow;
import app.event.RepeatPicker;

import app.vietcalendar.util.CalendarUtils;

import marker.MarkerView;

import rrule.RecurrenceRules;

import java.util.Calendar;

public class EventEditorLayout extends TableLayout {
    /**
     * 24dp in pixels; the side of every icon cell except the title row's marker cell.
     */
    public int iconSize;
    public TableRow titleRow;
    public TableRow locationRow;
    public TableRow descriptionRow;
    public EventTimeRow dateTimePicker;
    public TableRow dateTimeRow;
    public RepeatPicker repeatPicker;
    public TableRow repeatRow;

    public EventEditorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only column 1, which holds the inputs, stretches to fill spare width and shrinks when a
        // row is too wide.
        setColumnStretchable(1, true);
        setColumnShrinkable(1, true);
        setBackgroundColor(Color.WHITE);
        this.iconSize = (int) CalendarUtils.dpToPx(context, 24.0f);

        // Set the first row (Title)
        int labelWidth = (int) CalendarUtils.dpToPx(context, 70);
        TableRow.LayoutParams params = new TableRow.LayoutParams(labelWidth, -2);
        // 17 is Gravity.CENTER, which centres the marker in its 70dp-wide cell.
        params.gravity = 17;
        MarkerView imageView = new MarkerView(context);
        imageView.setLayoutParams(params);
        imageView.setSize((int) CalendarUtils.dpToPx(context, 16));
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(-1, -2);
        EditText editText = new EditText(context);
        editText.setLayoutParams(params2);
        // 16 is Gravity.CENTER_VERTICAL; the other text fields use the same value.
        editText.setGravity(16);
        editText.setBackgroundColor(Color.WHITE);
        editText.setMaxLines(1);
        TableRow tr = createRow(context);
        tr.addView(imageView);
        tr.addView(editText);
        titleRow = tr;

        // Set the second row (Location)
        int dpToPx = (int) CalendarUtils.dpToPx(context, 10);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(iconSize, iconSize);
        // The 10dp top margin is applied only when it converts to a positive pixel count; the
        // other icon rows repeat this with 10dp or 5dp.
        if (dpToPx > 0) {
            params3.setMargins(0, dpToPx, 0, 0);
        }
        ImageView imageView2 = new ImageView(context);
        imageView2.setLayoutParams(params3);
        imageView2.setBackgroundColor(Color.TRANSPARENT);

        TableRow.LayoutParams params4 = new TableRow.LayoutParams(-1, -2);
        EditText editText2 = new EditText(context);
        editText2.setLayoutParams(params4);
        editText2.setGravity(16);
        editText2.setBackgroundColor(Color.WHITE);

        TableRow tr2 = createRow(context);
        tr2.addView(imageView2);
        tr2.addView(editText2);
        locationRow = tr2;

        // Set the third row (Description)
        int dpToPx2 = (int) CalendarUtils.dpToPx(context, 10);
        TableRow.LayoutParams params5 = new TableRow.LayoutParams(iconSize, iconSize);
        if (dpToPx2 > 0) {
            params5.setMargins(0, dpToPx2, 0, 0);
        }
        ImageView imageView3 = new ImageView(context);
        imageView3.setLayoutParams(params5);
        imageView3.setBackgroundColor(Color.TRANSPARENT);

        TableRow.LayoutParams params6 = new TableRow.LayoutParams(-1, -2);
        EditText editText3 = new EditText(context);
        editText3.setLayoutParams(params6);
        editText3.setGravity(16);
        editText3.setBackgroundColor(Color.WHITE);

        TableRow tr3 = createRow(context);
        tr3.addView(imageView3);
        tr3.addView(editText3);
        descriptionRow = tr3;

        // Set the fourth row (Date/Time Picker)
        int dpToPx3 = (int) CalendarUtils.dpToPx(context, 5);
        TableRow.LayoutParams params7 = new TableRow.LayoutParams(iconSize, iconSize);
        if (dpToPx3 > 0) {
            params7.setMargins(0, dpToPx3, 0, 0);
        }
        ImageView imageView4 = new ImageView(context);
        imageView4.setLayoutParams(params7);
        imageView4.setBackgroundColor(Color.TRANSPARENT);

        TableRow.LayoutParams params8 = new TableRow.LayoutParams(-1, -2);
        // 5dp right and 3dp bottom margins around the picker.
        params8.setMargins(0, 0, dpToPx3, (int) CalendarUtils.dpToPx(context, 3));
        dateTimePicker = new EventTimeRow(context);
        dateTimePicker.setLayoutParams(params8);

        TableRow tr4 = createRow(context);
        tr4.addView(imageView4);
        tr4.addView(dateTimePicker);
        dateTimeRow = tr4;

        // Set the fifth row (Repeat Picker)
        int dpToPx4 = (int) CalendarUtils.dpToPx(context, 10);
        TableRow.LayoutParams params9 = new TableRow.LayoutParams(iconSize, iconSize);
        if (dpToPx4 > 0) {
            params9.setMargins(0, dpToPx4, 0, 0);
        }
        ImageView imageView5 = new ImageView(context);
        imageView5.setLayoutParams(params9);
        imageView5.setBackgroundColor(Color.TRANSPARENT);

        TableRow.LayoutParams params10 = new TableRow.LayoutParams(-1, -2);
        // 8dp right margin; the picker is also at least 40dp tall.
        params10.setMargins(0, 0, (int) CalendarUtils.dpToPx(context, 8), 0);
        repeatPicker = new RepeatPicker(context);
        repeatPicker.setLayoutParams(params10);
        repeatPicker.setMinimumHeight((int) CalendarUtils.dpToPx(context, 40));

        TableRow tr5 = createRow(context);
        tr5.addView(imageView5);
        tr5.addView(repeatPicker);
        repeatRow = tr5;

        // Access the dateTimePicker which is of type EventTimeRow
        EventTimeRow eventTimeRow = dateTimePicker;
        // Each change reported by the date-time row then updates the repeat picker's all-day flag,
        // range and summary.
        eventTimeRow.setOnChangeListener(new DateSyncClickListener(this));

        // Adding all rows to the TableLayout
        addView(titleRow);
        addSeparator(context);
        addView(dateTimeRow);
        addSeparator(context);
        addView(repeatRow);
        addSeparator(context);
        addView(locationRow);
        addSeparator(context);
        addView(descriptionRow);
        // Hints go on last, after the rows exist, because setHints reads them.
        setHints();
    }

    /**
     * Null or empty text is ignored and leaves the field as it was, so these setters cannot clear
     * a field. Child 1 of the row must be an EditText.
     */
    public static void setRowText(TableRow row, CharSequence textToSet) {
        if (!TextUtils.isEmpty(textToSet)) {
            ((EditText) row.getChildAt(1)).setText(textToSet);
        }
    }

    /**
     * A separator row holds an empty view under column 0 and a 1dp line under column 1, with 4dp
     * padding above and below. 536870912 is 0x20000000, a black at low alpha.
     */
    public final void addSeparator(Context context) {
        int dpToPx = (int) CalendarUtils.dpToPx(context, 4);
        int dpToPx2 = (int) CalendarUtils.dpToPx(context, 1);
        View view = new View(context);
        view.setLayoutParams(new TableRow.LayoutParams(-1, dpToPx2));
        View view2 = new View(context);
        view2.setLayoutParams(new TableRow.LayoutParams(-1, dpToPx2));
        view2.setBackgroundColor(536870912);
        TableRow row = createRow(context);
        row.setPadding(0, dpToPx, 0, dpToPx);
        row.addView(view);
        row.addView(view2);
        addView(row);
    }

    /**
     * The hints are fixed English strings, not resources.
     */
    public void setHints() {
        ((EditText) titleRow.getChildAt(1)).setHint("Title");
        ((EditText) locationRow.getChildAt(1)).setHint("Location");
        ((EditText) descriptionRow.getChildAt(1)).setHint("Description");
    }

    /**
     * Returns the field's live text object, so later typing shows through; call toString for a
     * snapshot.
     */
    public CharSequence getDescription() {
        return ((EditText) descriptionRow.getChildAt(1)).getText();
    }

    public CharSequence getLocation() {
        return ((EditText) locationRow.getChildAt(1)).getText();
    }

    /**
     * Maps the repeat picker's index to a rule string. Indices 1, 3 and 4 give frequencyRule of
     * the same number, and 2 gives frequencyRule(2) followed by a BYDAY part. Any other index,
     * such as 0, gives an empty string. setRRule uses the same numbering, from the DAILY prefix
     * (1) to YEARLY (4).
     */
    public String getRRule() {
        int selectedIndex = this.repeatPicker.getSelectedIndex();
        if (selectedIndex != 1) {
            if (selectedIndex != 2) {
                if (selectedIndex != 3) {
                    if (selectedIndex != 4) {
                        return "";
                    }
                    return RecurrenceRules.frequencyRule(4);
                }
                return RecurrenceRules.frequencyRule(3);
            }
            // The day of week comes from the chosen start, read in the default time zone.
            long dtStart = dateTimePicker.getDtStart();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(dtStart);
            StringBuilder sb = new StringBuilder();
            sb.append(RecurrenceRules.frequencyRule(2));
            // The start's day of week names the BYDAY day.
            int dayOfWeek = instance.get(7);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("BYDAY=");
            // The ";" goes in front, so index 2 yields the weekly rule followed by ";BYDAY=" and
            // the start's day code.
            sb2.insert(0, ";");
            for (int i2 = 0; i2 < 1; i2++) {
                if (i2 == 0) {
                    // Calendar.DAY_OF_WEEK (field 7) runs from 1 for Sunday to 7 for Saturday, so
                    // a Tuesday start, 3, picks DAY_CODES[2].
                    sb2.append(RecurrenceRules.DAY_CODES[dayOfWeek - 1]);
                } else {
                    sb2.append(",");
                    sb2.append(RecurrenceRules.DAY_CODES[i2]);
                }
            }
            sb.append(sb2.toString());
            return sb.toString();
        }
        return RecurrenceRules.frequencyRule(1);
    }

    public CharSequence getTitle() {
        return ((EditText) titleRow.getChildAt(1)).getText();
    }

    /**
     * The row spans the full width with wrapped height; gravity 1 is CENTER_HORIZONTAL.
     */
    public static TableRow createRow(Context context) {
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(-1, -2);
        params.gravity = 1;
        TableRow row = new TableRow(context);
        row.setLayoutParams(params);
        return row;
    }

    /**
     * Child 0 must be an ImageView. 0 is VISIBLE, so a hidden icon is shown again with the new
     * image.
     */
    public static void setRowIcon(TableRow row, int iconId) {
        ImageView img = (ImageView) row.getChildAt(0);
        img.setVisibility(0);
        img.setImageResource(iconId);
    }

    /**
     * Read straight from the date-time row; these are the same values that are copied into the
     * repeat picker's calendars.
     */
    public long getDtEnd() {
        return dateTimePicker.getDtEnd();
    }

    public long getDtStart() {
        return dateTimePicker.getDtStart();
    }

    public void setAllDay(boolean isAllDay) {
        dateTimePicker.setAllDay(isAllDay);
    }

    public void setDateStart(long dateStart) {
        dateTimePicker.setTimeInMillis(dateStart);
    }

    public void setDescription(CharSequence description) {
        setRowText(descriptionRow, description);
    }

    public void setLocation(CharSequence location) {
        setRowText(locationRow, location);
    }

    /**
     * Only the start of the rule is checked, so FREQ must come first: "INTERVAL=2;FREQ=WEEKLY"
     * matches nothing. A null, empty or unmatched rule leaves the current selection unchanged. The
     * four prefixes cannot overlap, so at most one branch sets an index.
     */
    public void setRRule(String rrule) {
        if (TextUtils.isEmpty(rrule)) {
            return;
        }
        if (rrule.startsWith("FREQ=DAILY")) {
            repeatPicker.setSelectedIndex(1);
        }
        if (rrule.startsWith("FREQ=WEEKLY")) {
            repeatPicker.setSelectedIndex(2);
        }
        if (rrule.startsWith("FREQ=MONTHLY")) {
            repeatPicker.setSelectedIndex(3);
        }
        if (rrule.startsWith("FREQ=YEARLY")) {
            repeatPicker.setSelectedIndex(4);
        }
    }

    public void setTitle(CharSequence title) {
        setRowText(titleRow, title);
    }

    /**
     * The four title setters take string resource ids and pass them to the picker that shows them.
     */
    public void setTitleRepeat(int titleRes) {
        repeatPicker.setTitle(titleRes);
    }

    public void setTitleTimeEnd(int titleRes) {
        dateTimePicker.setTitleEnd(titleRes);
    }

    public void setTitleTimeStart(int titleRes) {
        dateTimePicker.setTitleStart(titleRes);
    }

    public void setTitleTimeSwitch(int titleRes) {
        dateTimePicker.setTitleSwitch(titleRes);
    }

    /**
     * 0 is VISIBLE and 4 is INVISIBLE, so a hidden switch still keeps its space in the row.
     */
    public void setVisibilityTimeSwitch(boolean isVisible) {
        EventTimeRow eventTimeRow;
        int i;
        if (isVisible) {
            eventTimeRow = dateTimePicker;
            i = 0;
        } else {
            eventTimeRow = dateTimePicker;
            i = 4;
        }
        eventTimeRow.setVisibilitySwitch(i);
    }
}
