// Stand-in for the Tapjoy SDK (not served by any registry here): showing the offer wall prints
// what the real SDK would show.
package com.tapjoy;

public final class TapjoyConnect {
    private static final TapjoyConnect s_instance = new TapjoyConnect();

    public static TapjoyConnect getTapjoyConnectInstance() {
        return s_instance;
    }

    public void showOffers() {
        System.out.println("Tapjoy: showing the offer wall");
    }
}
