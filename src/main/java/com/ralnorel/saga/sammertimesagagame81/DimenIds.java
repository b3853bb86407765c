/*
 * Integer ids for card view dimension resources. The one set in the static block is not a
 * compile-time constant.
 */
package com.ralnorel.saga.sammertimesagagame81;

public final class DimenIds {
    public static final int cardview_compat_inset_shadow;
    public static final int cardview_default_elevation = 2131165342;
    public static final int cardview_default_radius = 2131165343;

    static {
        cardview_compat_inset_shadow = 2131165341;
    }
}
