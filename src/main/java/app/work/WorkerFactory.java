/*
 * Creates a ListenableWorker by reflection from a class name. It loads the class, checks that it
 * is a ListenableWorker subclass, and calls its (Context, WorkerParameters) constructor. A failure
 * at either step is logged and gives null. An instance already marked as used is rejected with
 * IllegalStateException.
 */
package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class WorkerFactory {
    public static final String TAG = Logger.tag("WorkerFactory");

    public final ListenableWorker createWorkerByClassName(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Class workerClass;
        try {
            // asSubclass throws when the class is not a ListenableWorker, and the catch below
            // turns that into a logged null.
            workerClass = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable exception) {
            Logger.get().error(TAG, "Invalid class: " + workerClassName, exception);
            workerClass = null;
        }
        ListenableWorker result = null;
        if (workerClass != null) {
            try {
                result = (ListenableWorker) workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class)
                        .newInstance(appContext, workerParameters);
            } catch (Throwable exception) {
                Logger.get().error(TAG, "Could not instantiate " + workerClassName, exception);
            }
        }
        // A null result is returned as is, and only a non-null used instance throws.
        if (result == null || !result.isUsed()) {
            return result;
        }
        throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", getClass().getName(), workerClassName));
    }
}
