// Stand-in for the ad SDK's banner view: shows nothing,
// loads nothing, no network. It only keeps the ad unit id.
package ads;

import android.content.Context;
import android.view.View;

public class BannerView extends View {

    public String adUnitId;

    public BannerView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
