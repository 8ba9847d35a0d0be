/*
 * Shows a single day as a calendar page, driven by the mutable LunarCalendar field. Swipe gestures
 * move that date one day forward or back, and the today menu item replaces it with a new
 * LunarCalendar. Each change calls refreshCalendar, which redraws the caption, the solar and lunar
 * views, the colors, the background, the toolbar and the status bar, then posts a DayInfoLoader.
 * onCreate must assign the views and the handler before the first refresh, which is why that
 * refresh waits until onPostCreate.
 */
package jaltelix.app.vietcalendar;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.DateHelpers;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.DayInfoLoader;
import androidx.core.content.ContextCompat;

import jaltelix.app.vietcalendar.view.CalendarBlocView;

import app.ui.animation.SlideAnimations;

import app.calendar.SwipeGestureListener;

import java.util.Calendar;

import lunar.LunarCalendar;

import calendar.data.QuotationReader;

import app.calendar.ui.NavigationActivity;

import app.calendar.view.OutlinedTextView;

public class CalendarBlocActivity extends NavigationActivity {

    public static final int DEFAULT_VALUE2 = 0;
    /**
     * CalendarMonthActivity writes this extra using the same literal string, so the two must be
     * changed together.
     */
    private final static String KEY_TIME_IN_MILLIS = "KEY.TIME.IN.MILLIS";

    /**
     * Starts at the moment the activity is constructed. The today action replaces the object, and
     * the swipe listener reads this field on every gesture, so it always sees the current object.
     */
    public LunarCalendar calendar;
    public CalendarBlocView calendarView;
    public TextView captionView;
    public Toolbar toolbar;

    /**
     * Assigned in onCreate. refreshCalendar posts to it, so calling refreshCalendar before
     * onCreate would fail on a null handler.
     */
    public Handler handler;
    public final SlideAnimations slideAnimations = new SlideAnimations();

    /**
     * Attached to calendarView in onCreate. In each direction the slide animation starts first,
     * then the date moves by one day, then the page is redrawn.
     */
    public final SwipeGestureListener swipeListener = new SwipeGestureListener() {
        @Override
        public final boolean onSwipeLeft() {
            calendarView.startAnimation(slideAnimations.slideFromRight);
            calendar.add(Calendar.DATE, 1);
            refreshCalendar();
            return true;
        }

        @Override
        public final boolean onSwipeRight() {
            calendarView.startAnimation(slideAnimations.slideFromLeft);
            calendar.add(Calendar.DATE, -1);
            refreshCalendar();
            return true;
        }
    };

    public CalendarBlocActivity() {
        calendar = new LunarCalendar();
    }

    /**
     * Everything shown is rebuilt from calendar on each call. The caption adds 1 because
     * Calendar.MONTH is zero-based, so month index 2 is shown as "3".
     */
    public final void refreshCalendar() {
        String header = getString(
                R.string.format_string_caption,
                Integer.toString(calendar.get(Calendar.MONTH) + 1),
                Integer.toString(calendar.get(Calendar.YEAR)));

        captionView.setText(header);

        // Computed once, this flag picks the lunar template, the solar text color, the toolbar
        // color and the status bar color.
        boolean redDay = DateHelpers.isRedDay(calendar);
        calendarView.solarView.setText(String.valueOf(calendar.get(Calendar.DATE)));
        calendarView.lunarView.setDate(calendar);
        if (redDay) {
            calendarView.lunarView.setTemplateResource(R.color.colorPrimaryRed);
            calendarView.solarView.setTextColor(OutlinedTextView.RED_COLOR);
        } else {
            calendarView.lunarView.setTemplateResource(R.color.colorPrimary);
            calendarView.solarView.setTextColor(OutlinedTextView.BLUE_COLOR);
        }

        // Background picture depends on the day of the week.
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so dayIndex is 0 to 6; a Saturday
        // gives index 6. An index with no entry yields the default 0.
        TypedArray backgrounds = calendarView.getResources().obtainTypedArray(R.array.background_calendar_bloc);
        int resourceId = backgrounds.getResourceId(dayIndex, 0);
        calendarView.contentLayout.setBackgroundResource(resourceId);
        // The TypedArray is recycled only after resourceId has been read from it.
        backgrounds.recycle();

        toolbar.setBackgroundResource(redDay ? R.color.colorPrimaryRed : R.color.colorPrimary);

        // A custom status bar color only takes effect when the window draws system bar backgrounds
        // and the status bar is not translucent, hence the two flag changes before
        // setStatusBarColor.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, redDay
                ? R.color.colorPrimaryDarkRed : R.color.colorPrimaryDark));

        // Posting the loader runs it after this refresh returns, rather than inside it.
        handler.post(new DayInfoLoader(1, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_bloc_activity);
        selectNavigationItem(R.id.id_menu_nav_general_calendar_day);
        handler = new Handler(Looper.getMainLooper());

        // A missing extra reads as 0, and any value that is not positive keeps the time set in the
        // constructor.
        long timeInMillis = getIntent().getLongExtra(KEY_TIME_IN_MILLIS, 0L);
        if (timeInMillis > 0L) calendar.setTimeInMillis(timeInMillis);

        this.toolbar = setupToolbar(R.id.id_calendar_bloc_toolbar);
        this.captionView = toolbar.findViewById(R.id.id_calendar_bloc_toolbar_caption);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        this.calendarView = findViewById(R.id.id_calendar_bloc_view);
        this.calendarView.setOnTouchListener(swipeListener);

        // The reader is a static shared across instances and is built at most once. If
        // construction throws, the error is only logged and instance stays null, so the next
        // onCreate tries again.
        if (QuotationReader.instance == null) {
            try {
                QuotationReader.instance = new QuotationReader(this);
            } catch (Exception ex) {
                Log.e("ERROR", ex.getMessage(), ex);
            }
        }
    }

    /**
     * The first draw happens here because every view refreshCalendar touches is assigned during
     * onCreate.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refreshCalendar();
    }

    @Override
    public final void onResume() {
        super.onResume();
        selectNavigationItem(R.id.id_menu_nav_general_calendar_day);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar_block, menu);

        MenuItem m = menu.findItem(R.id.id_menu_action_today);
        styling.MenuItemStyler.applyStyle(this, m);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.id_menu_action_today) {
            // A new LunarCalendar holds the current moment, which discards the day the user swiped
            // to.
            calendar = new LunarCalendar();
            refreshCalendar();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
