// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// an ad, handed to the listeners.
package com.facebook.ads;

public interface a {
}
