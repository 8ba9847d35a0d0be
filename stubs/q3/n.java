// Stand-in for the mobile-ads SDK's initialization: its flag reader (n.d.c.a(flag)).
package q3;

import f4.f_2;

public final class n {
    public static final n d = new n();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(f_2 flag) {
            return flag.c();
        }
    }
}
