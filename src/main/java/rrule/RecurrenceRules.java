package rrule;

/**
 * RFC 5545 recurrence rule parts as EventEditorLayout writes and reads them (setRRule matches the
 * "FREQ=..." prefix).
 */
public final class RecurrenceRules {

    /**
     * BYDAY codes, Sunday first like Calendar.DAY_OF_WEEK - 1.
     */
    public static final String[] DAY_CODES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    private RecurrenceRules() {
    }

    /**
     * 1 "FREQ=DAILY", 2 "FREQ=WEEKLY", 3 "FREQ=MONTHLY", 4 "FREQ=YEARLY"; anything else "".
     */
    public static String frequencyRule(int frequency) {
        switch (frequency) {
            case 1:
                return "FREQ=DAILY";
            case 2:
                return "FREQ=WEEKLY";
            case 3:
                return "FREQ=MONTHLY";
            case 4:
                return "FREQ=YEARLY";
            default:
                return "";
        }
    }
}
