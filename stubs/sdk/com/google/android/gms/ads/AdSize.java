// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a banner's size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int m_width;
    private final int m_height;

    public AdSize(int width, int height) {
        m_width = width;
        m_height = height;
    }

    @Override
    public String toString() {
        return m_width + "x" + m_height;
    }
}
