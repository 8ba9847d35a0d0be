// Stand-in for the ad SDK's banner container: the SDK would set instance when it shows a banner;
// here nothing does, so it stays null and the activities skip the banner.
package banner;

import android.os.Handler;
import android.os.Looper;

public final class BannerContainer extends Handler {

    public static BannerContainer instance;

    public BannerLoader loader;

    public BannerContainer(BannerLoader loader) {
        super(Looper.getMainLooper());
        this.loader = loader;
    }
}
