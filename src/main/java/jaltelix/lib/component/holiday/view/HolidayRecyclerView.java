package jaltelix.lib.component.holiday.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import app.calendar.ui.DeferredAction;

import holiday.HolidayBaseAdapter;
import holiday.HolidayGroup;

/**
 * The list of year cards. setSelectedAt(year) selects a year's card and brings it to the top;
 * a new adapter selects this year.
 */
public class HolidayRecyclerView extends RecyclerView {

    /** -1 / null: no selection. */
    public int selectedIndex = -1;
    public int selectedYear = -1;
    public HolidayGroup selectedItem;

    public HolidayBaseAdapter holidayAdapter;

    public HolidayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new FixedLayoutManager(context));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        holidayAdapter = adapter instanceof HolidayBaseAdapter ? (HolidayBaseAdapter) adapter : null;
        if (holidayAdapter != null) {
            setSelectedAt(Calendar.getInstance().get(Calendar.YEAR));
        }
    }

    /**
     * Selects the card of that year (a year not in the list changes nothing) and, after the work
     * in progress, brings it to the top (refresh).
     */
    public void setSelectedAt(int year) {
        if (holidayAdapter == null) {
            return;
        }
        int index = holidayAdapter.groups.indexOfYear(year);
        if (index == -1) {
            return;
        }
        selectedIndex = index;
        selectedYear = year;
        selectedItem = holidayAdapter.groups.get(index);
        post(new DeferredAction(this, 1));
    }

    /**
     * Brings the selected card to the top: a card already on screen glides there, any other (or
     * one in a list still being rebuilt) is jumped to.
     */
    public static void refresh(HolidayRecyclerView view) {
        int index = view.selectedIndex;
        if (index == -1 || view.holidayAdapter == null
                || index >= view.holidayAdapter.getItemCount()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        if (!view.hasPendingAdapterUpdates() && !view.isLayoutRequested()
                && layoutManager.findViewByPosition(index) != null) {
            view.smoothScrollToPosition(index);
        } else {
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }
}
