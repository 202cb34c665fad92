/*
 * Feeds a vertical list of photo rows to a RecyclerView, with the newest at the top. Beans are
 * inserted at index 0 with an insert notification. Each row's image is sized to the full screen
 * width at a 16:10 aspect. The backing list is created lazily, so it stays null and the count is 0
 * until the first add.
 */
package ai.pai.lensman.session;

import ai.pai.lensman.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.common.utils.DeviceUtils;

import java.util.ArrayList;

public class PhotoRecyclerAdapter extends RecyclerView.Adapter<PhotoRecyclerAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<PhotoBean> photoList;
    private LayoutInflater mInflater;
    /**
     * Screen width in pixels, read once at construction; rows are not resized if it later changes.
     */
    private int width;

    public PhotoRecyclerAdapter(Context context) {
        this.context = context;
        this.width = DeviceUtils.getScreenWidth(this.context);
        this.mInflater = LayoutInflater.from(this.context);
    }

    /**
     * The duplicate check uses equals, which PhotoBean doesn't override, so only the very same
     * instance is skipped; a different bean with the same path is still added.
     */
    public synchronized void addPhotoBean(PhotoBean photoBean) {
        if(this.photoList == null) {
            this.photoList = new ArrayList<PhotoBean>();
        }
        if(!this.photoList.contains(photoBean)) {
            this.photoList.add(0, photoBean);
            this.notifyItemInserted(0);
        }
    }

    public synchronized void addPhotoBeans(ArrayList<PhotoBean> photos) {
        if(this.photoList == null) {
            this.photoList = new ArrayList<PhotoBean>();
        }
        // Walks the input from its end so that, with each bean inserted at 0, the batch keeps its
        // own order above the old rows: [A,B,C] added to [X] gives [A,B,C,X].
        for(int k = photos.size()-1;k >= 0; k--){
            if (this.photoList.contains(photos.get(k))) {
                continue;
            }
            this.photoList.add(0,photos.get(k));
            this.notifyItemInserted(0);
        }
    }


    /**
     * Returns the live list, or null before any add.
     */
    public ArrayList<PhotoBean> getPhotoList() {
        return this.photoList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.mInflater.inflate(R.layout.photo_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.photo = (ImageView) view.findViewById(R.id.iv_session_photo_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        if(this.photoList == null) {
            return;
        }
        final PhotoBean item = this.photoList.get(position);
        myViewHolder.photo.setImageResource(R.drawable.demo1);
        int photoWidth = width;
        // Integer 16:10 height; for example, width 1080 gives 1080*10/16 = 675.
        int photoHeight = photoWidth * 10 / 16;

        ViewGroup.LayoutParams lp = myViewHolder.photo.getLayoutParams();
        lp.width = photoWidth;
        lp.height = photoHeight;
        myViewHolder.photo.setLayoutParams(lp);
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return this.photoList == null ? 0 : this.photoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView photo;

        public MyViewHolder(View view) {
            super(view);

        }
    }
}
