// Stand-in for the mobile-ads SDK's initialization: the client's listener, which belongs to the
// settings manager it reports to.
package q3;

public final class z1_2 {
    public final a2_2 a;

    public z1_2(a2_2 settings) {
        this.a = settings;
    }
}
