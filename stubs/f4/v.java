// Stand-in for the mobile-ads SDK's initialization: the flags for starting on another thread, off.
package f4;

public final class v {
    public static final f_2 a = new f_2(Boolean.FALSE);
    public static final f_2 b = new f_2(Boolean.FALSE);
}
