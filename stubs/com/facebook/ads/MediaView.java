// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// a plain view where the native ad's media would be.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    /**
     * Draws nothing, while the SDK's MediaView shows the native ad's image or video.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
