/*
 * Serializable holder for one photo's path, so it can travel inside a serialized SessionBean.
 */
package ai.pai.lensman.session;

import java.io.Serializable;

public class PhotoBean implements Serializable{
    public String photoPath;
}
