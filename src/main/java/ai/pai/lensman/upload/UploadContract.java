/*
 * Pairs the upload screen's presenter and view interfaces. Being package-private, they are
 * implemented here by UploadPresenterImpl and UploadActivity, and SessionRecyclerAdapter calls
 * jumpToSelectedSession through the presenter interface.
 */
package ai.pai.lensman.upload;

import java.util.ArrayList;

public class UploadContract {

    interface UploadPresenter {
        void start();
        void stop();
        void jumpToBriefs();
        void jumpToNewSession();
        void jumpToSelectedSession(SessionBean sessionBean);
        void checkBTStatus();
    }

    interface UploadView {
        void showSessionViews();
        void showEmptyView();
        void updateSessionUploadView(SessionBean bean);
        void addNewSessionView(SessionBean bean);
        void showBTDisconnectedView();
        void showBTConnectedView();
        void refreshSessionViews(ArrayList<SessionBean> sessionList);
    }
}
