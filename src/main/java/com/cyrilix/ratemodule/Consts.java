/*
 * Holds the asset paths, reference positions and sizes for the picture rate dialog. Positions are
 * pixels within the 1024x600 background layout and are multiplied by the screen ratio in
 * BitmapBuilder. Each path array lists the unpressed picture first and the pressed one second,
 * matching the index RateModuleView draws.
 */
package com.cyrilix.ratemodule;

public class Consts {
    public static final String RATE_VERSION = "1.0.0";
    public static final String RATE_TEXT_TITLE = "If you liked this game, please rate it.";
    public static final String RATE_TEXT_ = "It helps us to make our applications much better";

    public static final String RATE_BG = "img/rate/rate_bg.png";
    public static final String RATE_SKIP[] = {"img/rate/skip_0.png" , "img/rate/skip_1.png"};
    public static final String RATE_NEVER[] = {"img/rate/never_0.png" , "img/rate/never_1.png"};
    public static final String RATE_RATEIT[] = {"img/rate/rate_0.png" , "img/rate/rate_1.png"};

    public static final int RATE_BG_POSITION[] = {0,0};
    public static final int RATE_SKIP_POSITION[] = {80,400};
    public static final int RATE_NEVER_POSITION[] = {268,400};
    public static final int RATE_RATEIT_POSITION[] = {740,400};

    public static final int RATE_BG_SIZE[] = {1024,600};
    public static final int RATE_SKIP_SIZE[] = {153,62};
    public static final int RATE_NEVER_SIZE[] = {439,63};
    public static final int RATE_RATEIT_SIZE[] = {199,62};

}
