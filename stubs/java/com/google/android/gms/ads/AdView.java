// Stand-in for the ad service's banner view (an ad service is not rebuilt here): an empty frame
// that loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad ever loads, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** No ad service: the request is dropped and no ad ever loads. */
    public void loadAd(AdRequest request) {
    }
}
