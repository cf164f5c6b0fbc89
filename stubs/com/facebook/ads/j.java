// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// the native ad listener; a(ad) is called when the native ad is loaded.
package com.facebook.ads;

public interface j {
    void a(a ad);

    void a(a ad, b adError);

    void b(a ad);

    void c(a ad);

    void d(a ad);
}
