// Stand-in for the ad SDK's banner load request: posting it loads nothing (no ad, no network).
package banner;

import ads.BannerView;

public final class BannerLoader implements Runnable {

    public BannerView adView;

    public BannerLoader(BannerView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
    }
}
