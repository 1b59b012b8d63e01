/*
 * RecyclerView adapter over a list of image file paths. Each row loads its file with Glide and
 * sends share and delete taps to the ItemActionListener, along with the row's current position.
 * The list is kept by reference. A caller that removes a path from that same list and then calls
 * notifyDataSetChanged therefore sees the grid shrink.
 */
package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smartpave.removeunwantedobject.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid items of the saved images, each with a share and a delete control.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ViewHolder> {

    public interface ItemActionListener {
        void share(int position);

        void confirmDelete(int position);
    }

    Context context;
    ItemActionListener listener;
    /**
     * The caller's own list, not a copy; getItemCount follows its size.
     */
    ArrayList<String> imagePaths;

    public CreationAdapter(Context context, ItemActionListener listener, ArrayList<String> imagePaths) {
        this.context = context;
        this.listener = listener;
        this.imagePaths = imagePaths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the file asynchronously into the view, and every bind reloads the image for
        // a recycled holder.
        Glide.with(context).load(new File(imagePaths.get(position))).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.creation_image);
            view.findViewById(R.id.creation_share).setOnClickListener(this);
            view.findViewById(R.id.creation_delete).setOnClickListener(this);
        }

        /**
         * One listener serves both buttons, and any view other than creation_share is treated as
         * delete. getAdapterPosition is read at tap time, so it reflects removals made since the
         * row was bound.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.creation_share) {
                listener.share(getAdapterPosition());
            } else {
                listener.confirmDelete(getAdapterPosition());
            }
        }
    }
}
