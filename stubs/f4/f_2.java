// Stand-in for the mobile-ads SDK's initialization: one flag and its value.
package f4;

public final class f_2 {
    public final Object a;

    public f_2(Object value) {
        this.a = value;
    }

    public Object c() {
        return a;
    }
}
