// Stand-in for the shared ad helper, which no registry serves: the members the app calls, no ads.
package common.ads.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class AdHelper {

    public static int variant;

    public static String toUrl(String encoded) {
        return encoded;
    }

    public static void setupAd(Activity activity, View adView) {
        adView.setVisibility(View.GONE);
    }

    public static void openActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
