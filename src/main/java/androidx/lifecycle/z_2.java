package androidx.lifecycle;

public final class z_2 extends y5.d_2 implements x5.l_2 {

    public static final z_2 c_3 = new z_2();

    /**
     * Returns a new b0_2 on every call; the argument only goes to y5.c.d.
     */
    @Override
    public final Object c(Object initializer) {
        y5.c.d("$this$initializer", (x0.a_2) initializer);
        return new b0_2();
    }
}
