package startup;

/** Told once the ads start has ended. */
public interface StartupCallback {
    void onReady();
}
