// Stand-in for the ad SDK's banner provider:
// one process-wide holder with a banner view that shows nothing.
package banner;

import android.content.Context;

import ads.BannerView;

public final class AdProvider {

    public static AdProvider instance;

    public final BannerHolder holder;

    public AdProvider(Context context) {
        holder = new BannerHolder(new BannerView(context));
    }

    public static synchronized AdProvider get(Context context) {
        if (instance == null)
            instance = new AdProvider(context.getApplicationContext());
        return instance;
    }
}
