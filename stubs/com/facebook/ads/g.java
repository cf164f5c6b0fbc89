// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// the interstitial listener; a(ad) is called when the interstitial is loaded.
package com.facebook.ads;

public interface g {
    void a(a ad);

    void a(a ad, b adError);

    void b(a ad);

    void c(a ad);

    void d(a ad);

    void e(a ad);
}
