/*
 * Supplies the banner platform handler that the implementing class selects.
 */
package org.example.crossword.light1.Ads;

public interface IBannerPlatformChooser {
    IBannerPlatformHandler getBannerPlatformHandler();
}
