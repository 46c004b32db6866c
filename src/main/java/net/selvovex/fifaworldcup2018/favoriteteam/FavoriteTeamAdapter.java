/*
 * Binds a fixed list of TeamItem entries to grid cells, each showing an image from the item's
 * resource id, loaded with Picasso, and the team title. The view holder sets a click listener on
 * every bind that hands the cell's item to the FavoriteTeamListener given at construction.
 */
package net.selvovex.fifaworldcup2018.favoriteteam;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.selvovex.fifaworldcup2018.R;

public class FavoriteTeamAdapter extends RecyclerView.Adapter<FavoriteTeamAdapter.FavoriteViewHolder> {

    /**
     * The list is kept as passed, not copied; getItemCount and binding read it directly.
     */
    private final List<TeamItem> teamItems;
    private final FavoriteTeamListener favoriteTeamListener;

    public FavoriteTeamAdapter(List<TeamItem> teamItems, FavoriteTeamListener favoriteTeamListener) {
        this.teamItems = teamItems;
        this.favoriteTeamListener = favoriteTeamListener;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_item, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FavoriteViewHolder holder, int position) {

        holder.bind(teamItems.get(position));
    }

    @Override
    public int getItemCount() {
        return teamItems.size();
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;
        private final ImageView imageView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        /**
         * Replaces the click listener on every bind, since recycled holders move between positions
         * and must report the item they now show.
         */
        public void bind(final TeamItem teamItem) {

            // Picasso loads the drawable resource asynchronously into the image view.
            Picasso.with(imageView.getContext())
                    .load(teamItem.resId)
                    .into(imageView);
            textView.setText(teamItem.title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    favoriteTeamListener.onSelected(teamItem);
                }
            });
        }
    }
}
