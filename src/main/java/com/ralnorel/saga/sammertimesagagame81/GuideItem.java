/*
 * An immutable value for one feed entry. All three fields are set once in the constructor and
 * afterwards only read through the getters.
 */
package com.ralnorel.saga.sammertimesagagame81;

/**
 * One guide item of the feed, listed by SecActivity: its title, image URL and index in the feed.
 */
public class GuideItem {
    private final String title;
    /**
     * The image address is held as a string; it is neither checked nor parsed here.
     */
    private final String image;
    private final int position;

    public GuideItem(String title, String image, int position) {
        this.title = title;
        this.image = image;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }
}
