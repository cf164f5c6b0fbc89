// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// an interstitial ad. a() loads it and tells the listener, if one is set yet; b() would show it, and
// the stand-in has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class e implements a {
    private g listener;

    public e(Context context, String placementId) {
    }

    public void a() {
        if (listener != null) {
            listener.a(this);
        }
    }

    public void a(g listener) {
        this.listener = listener;
    }

    public void b() {
    }
}
