/*
 * Describes one row of the assignment table. The constants name the table and its columns, and the
 * annotations give the dba layer each column's stored type, with _ID as the primary key. COLUMNS
 * lists all nine columns in declaration order. Row values are written through the inherited put.
 */
package jaltelix.lib.schedule.entity;

import androidx.annotation.Keep;

import jaltelix.lib.dba.annotation.DbaAttribute;
import jaltelix.lib.dba.annotation.DbaEntity;
import jaltelix.lib.dba.annotation.DbaPrimaryKey;

import data.ContentEntity;

import java.util.Calendar;

@DbaEntity(AssignmentEntity.NAME)
@Keep
public class AssignmentEntity extends ContentEntity {

    public static final String NAME = "TBL_ASSIGNMENT";

    /**
     * The type of the result will be {@link Long}
     */
    @DbaPrimaryKey
    @DbaAttribute("NUMERIC")
    public static final String ID = "_ID";
    @DbaAttribute
    public static final String TITLE = "TITLE";
    @DbaAttribute("BOOLEAN")
    public static final String ALL_DAY = "ALL_DAY";
    @DbaAttribute("NUMERIC")
    public static final String DT_START = "DT_START";
    @DbaAttribute("NUMERIC")
    public static final String DT_END = "DT_END";
    @DbaAttribute
    public static final String LOCATION = "LOCATION";
    @DbaAttribute
    public static final String DESCRIPTION = "DESCRIPTION";
    @DbaAttribute
    public static final String RRULE = "RRULE";
    @DbaAttribute("INTEGER")
    public static final String CATEGORIES_ID = "CATEGORIES_ID";


    /**
     * Holds every column constant declared above, in the same order; a column declared above but
     * not listed here is left out of this array.
     */
    public static final transient String COLUMNS[] = new String[]{
            ID, TITLE, ALL_DAY,
            DT_START, DT_END,
            LOCATION, DESCRIPTION,
            RRULE,
            CATEGORIES_ID
    };


    /**
     * Uses the current wall-clock time in milliseconds as the id, so calls made within the same
     * millisecond return equal values.
     */
    public static long generateId() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * Implemented as put(key, null); what a stored null means is left to the inherited put.
     */
    @Override
    public void putNull(String key) {
        put(key, null);
    }


}
