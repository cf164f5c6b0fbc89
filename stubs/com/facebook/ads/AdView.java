// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// a banner. With no network, a() loads a plain text banner that says it is a test ad and tells the
// listener that it is loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements a {
    private final String placementId;
    private c listener;

    /**
     * adSize is ignored here, while the SDK's AdView uses it to set the banner's size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }

    public void a() {
        setText("Test banner ad (" + placementId + ")");
        if (listener != null) {
            listener.a(this);
        }
    }
}
