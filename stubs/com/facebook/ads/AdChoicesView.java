// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// a plain label where the AdChoices icon of a native ad would be.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    /**
     * Ignores the ad and rounded arguments and shows only the fixed text "AdChoices", where the
     * SDK's view shows the AdChoices icon.
     */
    public AdChoicesView(Context context, i nativeAd, boolean rounded) {
        super(context);
        setText("AdChoices");
    }
}
