/*
 * Presenter for the session screen: it starts and stops the interactor's capture along with the
 * view's lifecycle. It records each captured photo before pushing it to the view. start() picks
 * the empty view or the list based on how many photos this presenter has seen, so the choice holds
 * across resumes of the same activity.
 */
package ai.pai.lensman.session;

import android.app.Activity;

import java.util.ArrayList;

public class SessionPresenterImpl implements SessionContract.SessionPresenter, SessionInteractor.SessionListener {


    private Activity context;
    private SessionContract.SessionView sessionView;

    private ArrayList<PhotoBean> photoList;

    private SessionInteractor interactor;

    public SessionPresenterImpl(Activity context, SessionContract.SessionView sessionView) {
        this.context = context;
        this.sessionView = sessionView;
        this.photoList = new ArrayList<PhotoBean>();
        this.interactor = new SessionInteractor(this);
    }

    @Override
    public void start() {
        this.interactor.startCapture();
        if (photoList.size() == 0) {
            this.sessionView.showEmptyView();
        } else  {
            this.sessionView.showPhotoRecyclerView();
        }
    }


    @Override
    public void stop() {
        this.interactor.stopCapture();
    }

    @Override
    public void scanToFetchSessionQR() {

    }

    @Override
    public void showQrcodeForSession() {

    }

    @Override
    public void onSessionComplete() {
        this.context.finish();
    }

    @Override
    public void onSessionPhotoCaptured(PhotoBean bean) {
        // Kept so that start() shows the list, not the placeholder, on resume.
        this.photoList.add(bean);
        // Runs on the interactor's timer thread; the view methods post their work to the main
        // thread themselves.
        this.sessionView.showPhotoRecyclerView();
        this.sessionView.addNewPhoto(bean);
    }
}
