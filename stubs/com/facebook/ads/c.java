// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// the banner listener; a(ad) is called when the banner is loaded.
package com.facebook.ads;

public interface c {
    void a(a ad);

    void a(a ad, b adError);

    void b(a ad);

    void c(a ad);
}
