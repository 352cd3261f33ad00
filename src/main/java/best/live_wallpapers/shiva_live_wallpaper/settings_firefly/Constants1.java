/*
 * Shared static settings for the clock wallpaper: a flag, the selected dial drawable id, a
 * position value and four tables of drawable ids.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_firefly;

import best.live_wallpapers.shiva_live_wallpaper.R;

public class Constants1 {
    public static boolean setwallfirst=false;
    public static int clockId = R.drawable.dial1;
    public static int posval=0;
    /**
     * Each of the four lists holds ten drawable ids, so one index from 0 to 9 picks the dial,
     * hour, second and minute images at the same position.
     */
    public static int dial_list[] = {R.drawable.dial1,R.drawable.dial2,R.drawable.dial3,R.drawable.dial4,R.drawable.dial5,R.drawable.dial6,R.drawable.dial7,R.drawable.dial8,R.drawable.dial9,R.drawable.dial10};
    public static int hr_list[] = {R.drawable.hr,R.drawable.hr2,R.drawable.hr3,R.drawable.hr4,R.drawable.hr5,R.drawable.hr6,R.drawable.hr7,R.drawable.hr8,R.drawable.hr9,R.drawable.hr10};
    public static int sec_list[] = {R.drawable.sec,R.drawable.sec2,R.drawable.sec3,R.drawable.sec4,R.drawable.sec5,R.drawable.sec6,R.drawable.sec7,R.drawable.sec8,R.drawable.sec9,R.drawable.sec10};
    public static int min_list[] = {R.drawable.min,R.drawable.min2,R.drawable.min3,R.drawable.min4,R.drawable.min5,R.drawable.min6,R.drawable.min7,R.drawable.min8,R.drawable.min9,R.drawable.min10};

}
