package schema;

import eventdata.EventValues;

/**
 * The column keys of a system-event row of esys.mbd.
 */
public final class SystemEventSchema {

    public static final String[] schema = EventValues.KEYS;

    private SystemEventSchema() {
    }
}
