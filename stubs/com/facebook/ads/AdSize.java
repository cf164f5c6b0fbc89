// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// the banner sizes that the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
