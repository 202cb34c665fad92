/*
 * Drives the session screen under Robolectric. It opens the screen with a serialized SessionBean
 * extra and waits, idling the main looper, for timer-delivered photos. It checks that photos
 * arrive newest first and that rows are sized from the screen width. It also checks that stopping
 * the screen halts delivery, that resuming keeps the list, and that the back bar and the complete
 * button each finish the activity.
 */
package ai.pai.lensman.session;

import ai.pai.lensman.R;
import ai.pai.lensman.upload.SessionBean;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {

    /**
     * Sequence 1 under the "session" key; setup() takes the activity through create, start and
     * resume before any test looks at its views.
     */
    private static ActivityController<SessionActivity> open() {
        SessionBean bean = new SessionBean();
        bean.sessionSeq = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class);
        return Robolectric.buildActivity(SessionActivity.class, intent.putExtra("session", bean)).setup();
    }

    /** Waits, in bounded time, for the capture timer to deliver photos until the list holds count. */
    private static void awaitPhotos(RecyclerView list, int count) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds. Each round idles the main looper so
        // callbacks the timer posted actually run.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void capturedPhotosArriveNewestFirstAndStayAfterResume() throws InterruptedException {
        ActivityController<SessionActivity> controller = open();
        SessionActivity activity = controller.get();
        View placeholder = activity.findViewById(R.id.icon_no_data);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_photos);
        PhotoRecyclerAdapter adapter = (PhotoRecyclerAdapter) list.getAdapter();
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        awaitPhotos(list, 1);
        PhotoBean first = adapter.getPhotoList().get(0);
        awaitPhotos(list, 2);
        // The second photo takes index 0 and pushes the first one, the same object, down to index
        // 1.
        assertNotSame(first, adapter.getPhotoList().get(0));
        assertSame(first, adapter.getPhotoList().get(1));
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams row = list.findViewHolderForAdapterPosition(0).itemView.getLayoutParams();
        assertEquals(width, row.width);
        // Rows keep a 16:10 shape with integer division: a 320-pixel width gives a height of 200.
        assertEquals(width * 10 / 16, row.height);

        // The first pause lets any delivery already under way land before the count is sampled.
        // After that, 1.5 s with no growth shows capture is halted while stopped.
        controller.pause().stop();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        int stopped = adapter.getItemCount();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, adapter.getItemCount());

        // This is the return path from a stopped state: the list must stay shown rather than fall
        // back to the placeholder.
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void backBarAndCompleteButtonCloseTheSession() {
        // Each button gets a fresh activity, because one that is already finishing cannot be
        // clicked through again.
        for (int id : new int[] {R.id.title_bar_back_layout, R.id.btn_session_complete}) {
            ActivityController<SessionActivity> controller = open();
            controller.get().findViewById(id).performClick();
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
        }
    }
}
