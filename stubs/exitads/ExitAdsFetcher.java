/*
 * Stand-in for the ad service's exit-list fetcher (the service can't be had here). The real one
 * downloads the list of apps that the exit screen shows and stores it on the phone; this one
 * fetches nothing and reports at once that it is done, so the exit screen keeps its built-in list.
 */
package exitads;

import android.content.Context;

import best.live_wallpapers.shiva_live_wallpaper.exit.ThreadCompleteListener;

public class ExitAdsFetcher {

    private final ThreadCompleteListener listener;

    public ExitAdsFetcher(Context context, ThreadCompleteListener listener) {
        this.listener = listener;
    }

    public void start() {
        listener.notifyOfMainThreadComplete();
        listener.notifyOfExitThreadComplete();
    }
}
