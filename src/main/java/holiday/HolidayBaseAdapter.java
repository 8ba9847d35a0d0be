package holiday;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The year cards of the holiday list, one per year from FIRST_YEAR to LAST_YEAR. A card's year is
 * loaded (loadYear) when the card is bound while its holidays are still null.
 */
public abstract class HolidayBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int FIRST_YEAR = 1900;
    public static final int LAST_YEAR = 2100;

    public final Groups groups = new Groups();

    /** While true, loaded years are dropped; reloadItems clears it. */
    public boolean refreshing;

    public HolidayBaseAdapter(Context context) {
        reloadItems();
    }

    /** Rebuilds the years with nothing loaded. */
    public void reloadItems() {
        groups.clear();
        for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
            groups.add(new HolidayGroup(year));
        }
        refreshing = false;
    }

    public abstract void loadYear(int year);

    public abstract YearHolder createCardViewHolder(RecyclerView parent);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolidayGroup group = groups.get(position);
        ((YearHolder) holder).bindYear(group);
        if (group.holidays == null) {
            loadYear(group.year);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static final class Groups extends ArrayList<HolidayGroup> {

        /** The position of that year's card, or -1. */
        public int indexOfYear(int year) {
            for (int i = 0; i < size(); i++) {
                if (get(i).year == year) {
                    return i;
                }
            }
            return -1;
        }
    }

    public abstract static class YearHolder extends RecyclerView.ViewHolder {

        public YearHolder(View itemView) {
            super(itemView);
        }

        /** Shows the year and its holidays; null holidays show as an empty card. */
        public abstract void bindYear(HolidayGroup group);
    }
}
