/*
 * Pairs the session presenter and view interfaces; both are package-private, so only types in this
 * package can implement or call them.
 */
package ai.pai.lensman.session;

public class SessionContract {

    interface SessionPresenter {
        void start();
        void stop();
        void scanToFetchSessionQR();
        void showQrcodeForSession();
        void onSessionComplete();
    }

    interface SessionView {
        void showPhotoRecyclerView();
        void showEmptyView();
        void addNewPhoto(PhotoBean bean);
    }
}
