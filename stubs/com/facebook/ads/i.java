// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// a native ad. With no network, i() loads it and tells the listener; its texts say that it is a test ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class i implements a {
    private final String placementId;
    private j listener;

    public i(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void i() {
        if (listener != null) {
            listener.a(this);
        }
    }

    /** The title. */
    public String l() {
        return "Test ad";
    }

    /** The body. */
    public String m() {
        return "A test ad from the ad SDK stand-in (" + placementId + ").";
    }

    /** The call to action. */
    public String n() {
        return "Test";
    }

    /** The social context. */
    public String o() {
        return "Test advertiser";
    }

    /** The sponsored label. */
    public String p() {
        return "Sponsored (test)";
    }

    /** Registers the ad's views for clicks; the stand-in has nowhere to send them. */
    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
