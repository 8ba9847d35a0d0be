package eventdata;

import data.ContentEntity;

/**
 * One event row: a system event of the esys.mbd asset, or a device calendar event.
 */
public class EventValues extends ContentEntity {

    /**
     * The column keys of an esys.mbd row (DL and AL tables), in column order.
     */
    public static final String[] KEYS = {"_event.type", "_event.dd.mm", "title", "description"};
}
