/*
 * Keeps the in-memory list of sessions for the upload screen and drives its view. Each new session
 * gets the next sequence number, is appended, and is opened at once in SessionActivity. The list
 * lives only as long as this presenter, which UploadActivity creates in onCreate.
 */
package ai.pai.lensman.upload;

import ai.pai.lensman.session.SessionActivity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import java.util.ArrayList;

public class UploadPresenterImpl implements UploadContract.UploadPresenter {

    private UploadContract.UploadView uploadView;
    private Activity activity;

    private ArrayList<SessionBean> sessionList;

    /**
     * The last sequence number handed out; the first new session gets 1.
     */
    private int seq = 0;

    public UploadPresenterImpl(Activity activity, UploadContract.UploadView uploadView) {
        this.activity = activity;
        this.uploadView = uploadView;
        this.sessionList = new ArrayList<SessionBean>();
    }

    @Override
    public void start() {
        if (sessionList.size() == 0) {
            this.uploadView.showEmptyView();
        } else {
            this.uploadView.showSessionViews();
            this.uploadView.refreshSessionViews(sessionList);
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void jumpToBriefs() {

    }

    @Override
    public void jumpToNewSession() {
        seq += 1;
        SessionBean sessionBean = new SessionBean();
        sessionBean.sessionSeq  = seq;
        // Added before launching so the list already holds it when this screen resumes.
        this.sessionList.add(sessionBean);
        jumpToSelectedSession(sessionBean);
    }

    @Override
    public void jumpToSelectedSession(SessionBean sessionBean) {
        Intent intent = new Intent(activity, SessionActivity.class);
        intent.putExtra("session", sessionBean);
        activity.startActivity(intent);
    }

    @Override
    public void checkBTStatus() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth; the adapter being enabled,
        // not an actual connection, is what selects the connected view.
        if (adapter != null && adapter.isEnabled()) {
            this.uploadView.showBTConnectedView();
        } else {
            this.uploadView.showBTDisconnectedView();
        }
    }
}
