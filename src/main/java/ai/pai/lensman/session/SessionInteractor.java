/*
 * Simulates photo capture with a java.util.Timer. Once started, it creates a new empty PhotoBean
 * every second and hands it to the listener on the timer's own background thread.
 */
package ai.pai.lensman.session;

import java.util.Timer;
import java.util.TimerTask;

public class SessionInteractor {

    public interface SessionListener {
        void onSessionPhotoCaptured(PhotoBean bean);
    }

    private SessionListener listener;
    private Timer timer;

    public SessionInteractor(SessionListener listener) {
        this.listener = listener;
    }
    public void startCapture() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(listener!=null) {
                        listener.onSessionPhotoCaptured(new PhotoBean());
                    }
                }
            }, 1000, 1000);
        }

    }
    public void stopCapture() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be rescheduled, so the field is cleared to let the next
            // startCapture build a fresh one.
            timer =null;
        }
    }


}
