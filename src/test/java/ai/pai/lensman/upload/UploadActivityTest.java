/*
 * Drives the home screen under Robolectric from the package's launcher intent. The tests cover the
 * placeholder shown with no sessions, and each add click starting the session screen with the next
 * sequence number. They also cover the two-column grid of square half-width tiles, a tile click
 * reopening its session, and the Bluetooth status following the adapter's enabled state. Started
 * intents are read back through the activity's shadow, and the adapter's merge and clear rules are
 * tested directly.
 */
package ai.pai.lensman.upload;

import ai.pai.lensman.R;
import ai.pai.lensman.session.SessionActivity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    /** Starts the home screen through the manifest's launcher intent, as the launcher does. */
    private ActivityController<UploadActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This fails if the manifest's launcher entry points anywhere other than UploadActivity.
        assertEquals(UploadActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UploadActivity.class, intent).setup();
    }

    /**
     * Besides reading the number, this asserts that the intent targets the session screen.
     */
    private static int seqOf(Intent intent) {
        assertEquals(SessionActivity.class.getName(), intent.getComponent().getClassName());
        return ((SessionBean) intent.getSerializableExtra("session")).sessionSeq;
    }

    /** Opens two new sessions, then comes back to the home screen as from the session screen. */
    private RecyclerView gridAfterTwoSessions(ActivityController<UploadActivity> controller) {
        UploadActivity activity = controller.get();
        activity.findViewById(R.id.iv_add_session).performClick();
        activity.findViewById(R.id.iv_add_session).performClick();
        // Drops the two recorded starts so that a later getNextStartedActivity sees only starts
        // made after this point.
        shadowOf(activity).clearNextStartedActivities();
        // This lifecycle round trip stands in for coming back from the session screen. The grid is
        // inspected only after it.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.findViewById(R.id.recycler_view_sessions);
    }

    @Test
    public void homeScreenShowsPlaceholderWithoutSessions() {
        UploadActivity activity = launch().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_sessions).getVisibility());
    }

    @Test
    public void newSessionsAreNumberedAndOpenTheSessionScreen() {
        UploadActivity activity = launch().get();
        activity.findViewById(R.id.iv_add_session).performClick();
        // Numbering starts at 1 and goes up by one per click.
        assertEquals(1, seqOf(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.iv_add_session).performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, seqOf(second));

        // The intent UploadActivity produced is fed to a real session screen. Its title is the
        // scene string followed by the number, here 2.
        ActivityController<SessionActivity> session = Robolectric.buildActivity(SessionActivity.class, second).setup();
        TextView title = (TextView) session.get().findViewById(R.id.title_bar_middle_txt);
        assertEquals(activity.getString(R.string.scene) + 2, title.getText().toString());
        session.pause().stop().destroy();
    }

    @Test
    public void gridShowsSquareHalfWidthTilesInCreationOrder() {
        ActivityController<UploadActivity> controller = launch();
        UploadActivity activity = controller.get();
        RecyclerView grid = gridAfterTwoSessions(controller);
        assertEquals(View.GONE, activity.findViewById(R.id.icon_no_data).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Two spans share the width, so each square tile side is widthPixels / 2: a 480-pixel
        // screen gives 240.
        int half = activity.getResources().getDisplayMetrics().widthPixels / 2;
        for (int position = 0; position < 2; position++) {
            View tile = grid.findViewHolderForAdapterPosition(position).itemView;
            TextView seq = (TextView) tile.findViewById(R.id.tv_session_seq);
            // The tile at position 0 shows "1", so the grid lists sessions in the order they were
            // created.
            assertEquals(String.valueOf(position + 1), seq.getText().toString());
            ViewGroup.LayoutParams lp = tile.findViewById(R.id.iv_session_item).getLayoutParams();
            assertEquals(half, lp.width);
            assertEquals(half, lp.height);
        }
    }

    @Test
    public void tappingATileReopensItsSession() {
        ActivityController<UploadActivity> controller = launch();
        RecyclerView grid = gridAfterTwoSessions(controller);
        // Position 1 holds the second session, so its tile must reopen sequence 2.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, seqOf(shadowOf(controller.get()).getNextStartedActivity()));
    }

    @Test
    public void bluetoothStatusFollowsTheAdapter() {
        UploadActivity activity = launch().get();
        ImageView picture = (ImageView) activity.findViewById(R.id.iv_bt_status);
        TextView text = (TextView) activity.findViewById(R.id.tv_bt_status);

        // The status is read again on a tap of the picture. Idling runs whatever update the tap
        // posted.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.bt_connected), text.getText().toString());
        // Compares the drawable's source resource id, since the drawable objects themselves cannot
        // be compared.
        assertEquals(R.drawable.bluetooth_connected, shadowOf(picture.getDrawable()).getCreatedFromResId());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.bt_disconnected), text.getText().toString());
        assertEquals(R.drawable.bluetooth_disconnect, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addSessionBeansKeepsTheGivenOrderOnTopAndSkipsListedOnes() {
        SessionRecyclerAdapter adapter = new SessionRecyclerAdapter(RuntimeEnvironment.getApplication(), null);
        SessionBean one = new SessionBean(), two = new SessionBean(), three = new SessionBean();
        // After [two, three], adding [one, three] puts one on top and leaves three, already
        // listed, out. The result is [one, two, three].
        adapter.addSessionBeans(new ArrayList<SessionBean>(Arrays.asList(two, three)));
        adapter.addSessionBeans(new ArrayList<SessionBean>(Arrays.asList(one, three)));
        assertEquals(Arrays.asList(one, two, three), adapter.getSessionList());
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }
}
