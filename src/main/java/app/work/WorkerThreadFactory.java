/*
 * Names each new thread with a prefix chosen by the flag plus a counter starting at 1, for example
 * "WM.task-1" and then "WM.task-2". The atomic counter gives each concurrent caller a distinct
 * number.
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final boolean useWmPrefix;
    public final AtomicInteger threadCount;

    public WorkerThreadFactory(boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable r) {
        String prefix = this.useWmPrefix ? "WM.task-" : "androidx.work-";
        return new Thread(r, prefix + this.threadCount.incrementAndGet());
    }
}
