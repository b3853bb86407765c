/*
 * Integer ids for notification background and icon drawables and one vector drawable, kept as
 * static fields for code that refers to resources by number.
 */
package com.ralnorel.saga.sammertimesagagame81;

public final class DrawableIds {
    public static final int abc_vector_test;
    public static final int notification_action_background = 2131231246;
    public static final int notification_bg = 2131231247;
    public static final int notification_bg_low = 2131231248;
    public static final int notification_bg_low_normal = 2131231249;
    public static final int notification_bg_low_pressed = 2131231250;
    public static final int notification_bg_normal = 2131231251;
    public static final int notification_bg_normal_pressed = 2131231252;
    public static final int notification_icon_background = 2131231253;
    public static final int notification_template_icon_bg = 2131231254;
    public static final int notification_template_icon_low_bg = 2131231255;
    public static final int notification_tile_bg = 2131231256;
    public static final int notify_panel_notification_icon_bg = 2131231257;

    static {
        // Because it is assigned in the static initializer, abc_vector_test is not a compile-time
        // constant. Callers read it when the class loads instead of having it inlined, and it
        // can't be a switch case label.
        abc_vector_test = 2131230822;
    }
}
