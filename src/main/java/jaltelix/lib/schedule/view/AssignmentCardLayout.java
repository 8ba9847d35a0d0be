/*
 * Header layout that shows assignments as a vertical stack of event cards, or its description when
 * there are none. populateCards builds one EventInfoView per editor, tags each card with that
 * editor, and wires click and long-click handlers that point back to this layout. It then swaps
 * the whole stack into contentFrame. setTimeInMillis copies the header's time onto the options
 * button's tag.
 */
package jaltelix.lib.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.DateHelpers;

import jaltelix.lib.Editor;
import jaltelix.lib.schedule.entity.AssignmentEntity;

import app.calendar.ViewClickListener;
import app.event.EventInfoView;

import calendar.widget.CardLongClickListener;
import calendar.widget.ColorUtils;
import calendar.widget.EventHeaderLayout;

import java.util.Calendar;
import java.util.List;

public class AssignmentCardLayout extends EventHeaderLayout {


    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    /**
     * A null or empty list falls back to showDescription. Otherwise any earlier content in
     * contentFrame is replaced. If contentFrame is null, the cards are built but never attached.
     */
    public final void populateCards(List<? extends Editor> cards) {
        if (cards != null && !cards.isEmpty()) {
            Context context = getContext();
            LinearLayout cardGroup = new LinearLayout(context);
            cardGroup.setOrientation(LinearLayout.VERTICAL);
            EventInfoView eventInfo = null;
            for (Editor card : cards) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                eventInfo = new EventInfoView(context);
                eventInfo.setLayoutParams(params);
                eventInfo.setOnClickListener(new ViewClickListener(this, 1));
                eventInfo.setOnLongClickListener(new CardLongClickListener(this));
                eventInfo.setSeparatorVisibility(true);
                // The tag carries the editor that filled this card, so the clicked view identifies
                // its row.
                eventInfo.setTag(card);

                eventInfo.setTitle(card.getString(AssignmentEntity.TITLE));
                eventInfo.setLocation(card.getString(AssignmentEntity.LOCATION));
                eventInfo.setDescription(card.getString(AssignmentEntity.DESCRIPTION));
                // display time
                final String time;
                // All-day cards show a placeholder instead of a clock time. Other cards format
                // DT_START, and a missing start falls back to 0, which formats as the epoch
                // instant in the local time zone.
                if (card.asBoolean(AssignmentEntity.ALL_DAY)) {
                    time = "--:--";
                } else {
                    long timeMillis = card.getLong(AssignmentEntity.DT_START, 0);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeMillis);
                    time = DateHelpers.formatTime(calendar);
                }
                eventInfo.setTime(time);


                cardGroup.addView(eventInfo);
            }

            // After the loop, eventInfo is the last card built, so only that card's separator is
            // hidden and every earlier card keeps its separator.
            if (eventInfo != null) {
                eventInfo.setSeparatorVisibility(false);
            }

            if (contentFrame != null) {
                contentFrame.removeAllViews();
                contentFrame.addView(cardGroup);
            }
        } else {
            showDescription();
        }

    }

    public AssignmentCardLayout(Context context,
                                AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setBackgroundColor(int color) {
        ColorUtils.applyBackgroundColor(this, color);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void setTimeInMillis(long timeInMillis) {
        super.setTimeInMillis(timeInMillis);
        // The tag is a boxed Long, so code reading the button's tag gets the time this header was
        // last given.
        optionsButton.setTag(timeInMillis);
    }

    public interface OnItemClickListener {

    }

    public interface OnItemLongClickListener {

    }

}
