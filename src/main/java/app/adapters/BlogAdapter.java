/*
 * Shows blog posts as cards with a thumbnail, a title, a short description and a button that
 * shares the post. Glide loads each card's image and shows a placeholder until the image arrives.
 * The share button passes the post's title, content and thumbnail URL to ShareUtils along with the
 * tapped view's context. The adapter also watches any RecyclerView it is attached to and clears
 * its initialLoad flag at the first change of scroll state.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.models.home_content.Blog;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.ShareUtils;

import com.bumptech.glide.Glide;

public class BlogAdapter extends RecyclerView.Adapter {

    private List items = new ArrayList<>();
    private int lastPosition = RecyclerView.NO_POSITION;
    /**
     * Starts true and becomes false at the first scroll state change; nothing in this class sets
     * it back to true.
     */
    private boolean initialLoad = true;

    private Context context;

    private int columns = 2;

    List pendingItems = new ArrayList();

    public BlogAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds a scroll listener to each RecyclerView this adapter is attached to, and every such
     * listener clears the same shared flag.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        initialLoad = false;
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBlog((BlogViewHolder) holder, position);
    }

    /**
     * Casts the item to Blog, so items must hold only Blog objects.
     */
    public void bindBlog(BlogViewHolder holder, int position) {
        final Blog blog = (Blog) items.get(position);

        // Loads through the application context, so the image request is not tied to the hosting
        // activity's lifecycle.
        Glide.with(MyAppClass.getAppContext())
                .load(blog.getthumbnail_url())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.posterView);
        holder.titleView.setText(blog.getpost_title());
        holder.descView.setText(blog.getmeta_description());

        // The listener captures this row's post as a final local, so a recycled card shares the
        // post it now shows.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.share(blog.getpost_title(), blog.getcontent(), blog.getthumbnail_url(), v.getContext());
            }
        });
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blog, parent, false);
        return new BlogViewHolder(view);
    }

    public class BlogViewHolder extends RecyclerView.ViewHolder {

        /**
         * A public field set to the same view the base class stores as itemView.
         */
        public View itemView;
        public ImageView posterView;
        public TextView titleView;
        public RelativeLayout parentLayout;
        public TextView descView;
        Button moreButton;

        public BlogViewHolder(View view) {
            super(view);

            this.itemView = view;

            this.posterView = view.findViewById(R.id.image);
            this.titleView = view.findViewById(R.id.name);
            this.parentLayout = view.findViewById(R.id.lyt_parent);
            this.descView = view.findViewById(R.id.desc);
            this.moreButton = view.findViewById(R.id.more);
        }
    }
}
