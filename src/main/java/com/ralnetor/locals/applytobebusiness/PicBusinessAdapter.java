/*
 * Shows chosen album files in a RecyclerView, each with a remove button. The owner passes the list
 * in through notifyDataSetChanged(List). Items whose media type is 1 get an image holder that
 * loads the thumbnail through the album library's configured loader. Tapping the item body reports
 * the current adapter position to the supplied listener. Tapping the remove frame posts a
 * PostEvent with the bound position on the default EventBus, so removal is handled by the event's
 * subscriber rather than here.
 */
package com.ralnetor.locals.applytobebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.adcost.PostEvent;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PicBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout inflater.
     */
    private LayoutInflater mInflater;
    /**
     * Click listener.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Data set collection.
     */
    private List<AlbumFile> mAlbumFiles;

    public PicBusinessAdapter(Context context, OnItemClickListener itemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Refresh data set.
     */
    public void notifyDataSetChanged(List<AlbumFile> albumFiles) {
        // Stores the caller's list reference as is, so later changes to that list appear on the
        // next bind; a null list gives zero items.
        this.mAlbumFiles = albumFiles;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Media type 1 maps to view type 1, and every other media type maps to 2; the RecyclerView
        // asks for this per position, so the list must be set first.
        return mAlbumFiles.get(position).getMediaType() == 1 ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                return new ImageViewHolder(
                        mInflater.inflate(R.layout.item_content_image_business, parent, false),
                        mItemClickListener);
            }
        }

        // Only view type 1 gets a holder here, so a position typed 2 reaches this line and throws.
        throw new AssertionError("This should not be the case.");
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.setData(mAlbumFiles.get(position));

            // The listener is set again on each bind and captures this bind's position, so the
            // posted PostEvent carries that index rather than the holder's adapter position at
            // click time.
            imageViewHolder.fl_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PostEvent(position));
                }
            });
        }
    }

    public int getItemCount() {
        // Stays at zero until a list is first supplied, so the RecyclerView never indexes the null
        // field.
        return mAlbumFiles == null ? 0 : mAlbumFiles.size();
    }

    /**
     * Image type of ViewHolder.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mIvImage;
        private FrameLayout fl_remove;
        private final OnItemClickListener mItemClickListener;

        ImageViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.mItemClickListener = itemClickListener;
            this.mIvImage = itemView.findViewById(R.id.iv_album_content_image);
            this.fl_remove = itemView.findViewById(R.id.fl_remove);
            itemView.setOnClickListener(this);
        }

        public void setData(AlbumFile albumFile) {
            // The thumbnail is loaded by whichever loader the global Album configuration holds.
            Album.getAlbumConfig().getAlbumLoader().load(mIvImage, albumFile);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getAdapterPosition() is read at click time, so it reflects moves since binding;
                // it can be RecyclerView.NO_POSITION while the holder is being removed.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Video type of ViewHolder.
     */
    private static class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mIvImage;
        private TextView mTvDuration;

        private final OnItemClickListener mItemClickListener;

        VideoViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.mItemClickListener = itemClickListener;
            this.mIvImage = itemView.findViewById(R.id.iv_album_content_image);
            this.mTvDuration = itemView.findViewById(R.id.tv_duration);
            itemView.setOnClickListener(this);
        }

        void setData(AlbumFile albumFile) {
            Album.getAlbumConfig().getAlbumLoader().load(mIvImage, albumFile);
            // The file's duration is formatted by the library's AlbumUtils before it is shown
            // beside the thumbnail.
            mTvDuration.setText(AlbumUtils.convertDuration(albumFile.getDuration()));
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
