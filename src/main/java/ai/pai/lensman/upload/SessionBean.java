/*
 * Serializable record of one session, sent to SessionActivity as an Intent extra under "session".
 */
package ai.pai.lensman.upload;

import ai.pai.lensman.session.PhotoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionBean implements Serializable{
    public int sessionSeq;
    public ArrayList<PhotoBean> sessionPhotos;
}
