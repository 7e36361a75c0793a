// Stand-in for the shared ad helper, which no registry serves: the members the app calls, no ads.
package common.ads.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class AdHelper {

    // The add-on picked on the categories screen: 1, 2 or 3.
    public static int variant;

    // Hands the hidden address on as it is: it is not decoded here.
    public static String toUrl(String encoded) {
        return encoded;
    }

    // No ad can load, so the ad view is hidden.
    public static void setupAd(Activity activity, View adView) {
        adView.setVisibility(View.GONE);
    }

    public static void openActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
