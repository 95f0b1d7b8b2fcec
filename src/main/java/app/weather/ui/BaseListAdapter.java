/*
 * Base RecyclerView adapter that keeps one list of items, replaces it wholesale through setItems
 * and reports its size as the item count.
 */
package app.weather.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> items = Collections.emptyList();

    /**
     * Maps a null list to an empty one, so getItemCount returns 0 after setItems(null) instead of
     * failing.
     */
    private List<T> sanitize(List<T> items) {
        if (items == null) {
            return Collections.emptyList();
        }

        return items;
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    @NonNull
    protected List<T> getItems() {
        return items;
    }

    /**
     * Stores the list as given, without copying, and redraws every row.
     */
    public void setItems(List<T> items) {
        this.items = sanitize(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
