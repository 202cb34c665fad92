/*
 * Screen for one capture session: it shows the session's number in the title, and either a list of
 * incoming photos or an empty placeholder until the first photo arrives. It forwards button clicks
 * to a SessionPresenterImpl and implements the view callbacks that presenter drives. The
 * presenter's capture runs between onResume and onStop, and its callbacks arrive off the main
 * thread, so every view method posts its work with runOnUiThread.
 */
package ai.pai.lensman.session;

import ai.pai.lensman.R;
import ai.pai.lensman.upload.SessionBean;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class SessionActivity extends AppCompatActivity implements SessionContract.SessionView, View.OnClickListener {

    private SessionContract.SessionPresenter presenter;

    private TextView titleTextView;
    private RecyclerView photosRecyclerView;
    private PhotoRecyclerAdapter adapter;
    private View noPhotoLayout;
    private ImageView qrcodeImageView;
    private ImageView scanImageView;

    private ImageButton sessionCompleteBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        this.presenter = new SessionPresenterImpl(this,this);
        // Requires a SessionBean under the key "session", since its sessionSeq is read below with
        // no null check.
        SessionBean sessionBean = (SessionBean) this.getIntent().getSerializableExtra("session");
        titleTextView = (TextView) this.findViewById(R.id.title_bar_middle_txt);
        // The title is the scene string followed by the number; for example, sequence 3 appends
        // "3".
        this.titleTextView.setText(this.getString(R.string.scene)+sessionBean.sessionSeq);
        this.noPhotoLayout = this.findViewById(R.id.icon_no_data);
        this.photosRecyclerView = (RecyclerView) this.findViewById(R.id.recycler_view_photos);
        this.adapter = new PhotoRecyclerAdapter(this);
        // LinearLayoutManager defaults to a vertical list, which matches the full-width rows the
        // adapter sizes.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        this.photosRecyclerView.setLayoutManager(mLayoutManager);
        this.photosRecyclerView.setAdapter(this.adapter);
        this.scanImageView = (ImageView) this.findViewById(R.id.iv_scan);
        this.qrcodeImageView = (ImageView) this.findViewById(R.id.iv_qrcode);
        this.sessionCompleteBtn = (ImageButton) this.findViewById(R.id.btn_session_complete);
        this.scanImageView.setOnClickListener(this);
        this.qrcodeImageView.setOnClickListener(this);
        this.sessionCompleteBtn.setOnClickListener(this);
        this.findViewById(R.id.title_bar_back_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting here and stopping in onStop means capture resumes each time the screen returns
        // to the foreground; startCapture ignores repeat calls while a timer exists.
        this.presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.presenter.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back in the title bar just closes this screen, returning to whatever started it.
            case R.id.title_bar_back_layout:
                this.finish();
                break;
            case R.id.iv_scan:
                this.presenter.scanToFetchSessionQR();
                break;
            case R.id.iv_qrcode:
                this.presenter.showQrcodeForSession();
                break;
            case R.id.btn_session_complete:
                this.presenter.onSessionComplete();
                break;
        }
    }

    /**
     * Inserts at the top and scrolls there so the newest photo is visible; both steps touch views,
     * so they run on the main thread.
     */
    @Override
    public void addNewPhoto(final PhotoBean bean) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SessionActivity.this.adapter.addPhotoBean(bean);
                SessionActivity.this.photosRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void showPhotoRecyclerView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SessionActivity.this.noPhotoLayout.setVisibility(View.GONE);
                SessionActivity.this.photosRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showEmptyView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SessionActivity.this.photosRecyclerView.setVisibility(View.GONE);
                SessionActivity.this.noPhotoLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
