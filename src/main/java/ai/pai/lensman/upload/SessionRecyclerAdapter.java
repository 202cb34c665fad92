/*
 * Supplies session tiles to the upload screen's two-column grid: each tile is a square image half
 * the screen wide plus a text view holding the session number. Tapping a tile hands its
 * SessionBean to the presenter, which opens that session. The list is replaced wholesale by clear
 * followed by addSessionBeans, and stays null until the first add or clear.
 */
package ai.pai.lensman.upload;

import ai.pai.lensman.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.utils.DeviceUtils;

import java.util.ArrayList;

public class SessionRecyclerAdapter extends RecyclerView.Adapter<SessionRecyclerAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<SessionBean> sessionList;
    private LayoutInflater mInflater;
    private int width;
    private UploadContract.UploadPresenter presenter;

    public SessionRecyclerAdapter(Context context, UploadContract.UploadPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        // Half the screen width, so two square tiles fill one grid row; for example, 1080 gives
        // 540.
        this.width = DeviceUtils.getScreenWidth(this.context)/2;
        this.mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Same identity-based duplicate check as the photo adapter, since SessionBean doesn't override
     * equals.
     */
    public synchronized void addSessionBean(SessionBean sessionBean) {
        if(this.sessionList == null) {
            this.sessionList = new ArrayList<SessionBean>();
        }
        if(!this.sessionList.contains(sessionBean)) {
            this.sessionList.add(0, sessionBean);
            this.notifyItemInserted(0);
        }
    }

    public synchronized void addSessionBeans(ArrayList<SessionBean> sessions) {
        if(this.sessionList == null) {
            this.sessionList = new ArrayList<SessionBean>();
        }
        // The reverse walk with inserts at 0 keeps the input order: a presenter list [S1,S2,S3]
        // ends up as tiles S1, S2, S3 from the top.
        for(int k = sessions.size()-1;k >= 0; k--){
            if (this.sessionList.contains(sessions.get(k))) {
                continue;
            }
            this.sessionList.add(0,sessions.get(k));
            this.notifyItemInserted(0);
        }
    }


    public ArrayList<SessionBean> getSessionList() {
        return this.sessionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.mInflater.inflate(R.layout.session_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.photo = (ImageView) view.findViewById(R.id.iv_session_item);
        viewHolder.sessionSeq = (TextView) view.findViewById(R.id.tv_session_seq);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        if(this.sessionList == null) {
            return;
        }
        // Final so the click listener below captures this row's bean.
        final SessionBean item = this.sessionList.get(position);
        myViewHolder.photo.setImageResource(R.drawable.demo1);
        int photoWidth = width;
        int photoHeight = width;

        ViewGroup.LayoutParams lp = myViewHolder.photo.getLayoutParams();
        lp.width = photoWidth;
        lp.height = photoHeight;
        myViewHolder.photo.setLayoutParams(lp);
        myViewHolder.sessionSeq.setText(String.valueOf(item.sessionSeq));

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every bind, so a recycled holder's listener points at the bean for its
                // current position.
                SessionRecyclerAdapter.this.presenter.jumpToSelectedSession(item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.sessionList == null ? 0 : this.sessionList.size();
    }

    /**
     * When the list was never created, the item count was already 0, so no notification is needed;
     * otherwise notifyDataSetChanged tells the view every row is gone.
     */
    public void clear() {
        if(this.sessionList == null) {
            this.sessionList = new ArrayList<SessionBean>();
        } else {
            this.sessionList.clear();
            this.notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView photo;
        private TextView sessionSeq;

        public MyViewHolder(View view) {
            super(view);

        }
    }
}
