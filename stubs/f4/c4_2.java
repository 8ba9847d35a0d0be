// Stand-in for the mobile-ads SDK's initialization: the executors for a start on another thread.
package f4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c4_2 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
