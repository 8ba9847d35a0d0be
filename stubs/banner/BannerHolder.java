// Stand-in for the ad SDK's banner holder: holds the banner view.
package banner;

import ads.BannerView;

public final class BannerHolder {

    public BannerView adView;

    public BannerHolder(BannerView adView) {
        this.adView = adView;
    }
}
