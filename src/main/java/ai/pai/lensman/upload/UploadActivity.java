/*
 * Home screen listing capture sessions in a two-column grid, with buttons for a new session and
 * for briefs, plus a Bluetooth status indicator. It builds an UploadPresenterImpl and a
 * SessionRecyclerAdapter wired to that same presenter, so grid taps and toolbar buttons reach one
 * presenter. On each resume the presenter chooses between the empty layout and the grid and pushes
 * the session list back in. The view methods run their work on the main thread, so callers need
 * not be on it.
 */
package ai.pai.lensman.upload;

import ai.pai.lensman.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class UploadActivity extends AppCompatActivity implements UploadContract.UploadView {


    private UploadContract.UploadPresenter presenter;

    private View noDataLayout;
    private ImageView btStatusImageView;
    private TextView btStatusTextView;
    private RecyclerView sessionsRecyclerView;
    private SessionRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        this.presenter = new UploadPresenterImpl(this, this);

        this.noDataLayout = this.findViewById(R.id.icon_no_data);
        this.btStatusImageView = (ImageView) this.findViewById(R.id.iv_bt_status);
        this.btStatusTextView = (TextView) this.findViewById(R.id.tv_bt_status);
        this.sessionsRecyclerView = (RecyclerView) this.findViewById(R.id.recycler_view_sessions);
        this.adapter = new SessionRecyclerAdapter(this, this.presenter);

        // A span count of 2 matches the half-screen tile width set in the adapter.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        this.sessionsRecyclerView.setLayoutManager(mLayoutManager);
        this.sessionsRecyclerView.setAdapter(this.adapter);

        this.findViewById(R.id.iv_briefs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadActivity.this.presenter.jumpToBriefs();
            }
        });

        this.findViewById(R.id.iv_add_session).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter creates the next numbered session and opens it; returning here
                // triggers onResume, which refreshes the grid to include it.
                UploadActivity.this.presenter.jumpToNewSession();
            }
        });

        this.btStatusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bluetooth status is rechecked only when this icon is tapped.
                UploadActivity.this.presenter.checkBTStatus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after a session screen closes, so new
        // sessions appear here.
        this.presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.presenter.stop();
    }

    @Override
    public void addNewSessionView(SessionBean bean) {

    }

    @Override
    public void showBTDisconnectedView() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadActivity.this.btStatusTextView.setText(R.string.bt_disconnected);
                UploadActivity.this.btStatusImageView.setImageResource(R.drawable.bluetooth_disconnect);
            }
        });
    }

    @Override
    public void showBTConnectedView() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadActivity.this.btStatusTextView.setText(R.string.bt_connected);
                UploadActivity.this.btStatusImageView.setImageResource(R.drawable.bluetooth_connected);
            }
        });

    }

    @Override
    public void showEmptyView() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadActivity.this.sessionsRecyclerView.setVisibility(View.GONE);
                UploadActivity.this.noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showSessionViews() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadActivity.this.noDataLayout.setVisibility(View.GONE);
                UploadActivity.this.sessionsRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void updateSessionUploadView(SessionBean bean) {

    }

    /**
     * Clearing first makes the grid mirror the given list exactly. Without it, addSessionBeans
     * would skip sessions already shown and put only the new ones at the top: [S1,S2] plus S3
     * would give S3, S1, S2 instead of S1, S2, S3.
     */
    @Override
    public void refreshSessionViews(final ArrayList<SessionBean> sessionList) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadActivity.this.adapter.clear();
                UploadActivity.this.adapter.addSessionBeans(sessionList);
            }
        });

    }
}
