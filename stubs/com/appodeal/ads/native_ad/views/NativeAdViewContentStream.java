// Stand-in for the ad SDK's native ad view, which no registry serves: a plain FrameLayout.
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdViewContentStream extends FrameLayout {

    public NativeAdViewContentStream(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
