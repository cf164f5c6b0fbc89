// Stand-in for the outside ad SDK (Facebook Audience Network), kept under its obfuscated names:
// an ad error; b() is its message.
package com.facebook.ads;

public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
