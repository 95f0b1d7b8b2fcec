/*
 * Shows saved cities in a RecyclerView, each row with a name and a remove button, and forwards
 * taps to a CityListener. Click handlers are replaced on every bind, so a recycled holder reports
 * the city now at its position.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.chinltead.R;

import model.CityListener;
import app.weather.City;

import java.util.List;

public class CityListAdapter extends BaseListAdapter<CityListAdapter.CityViewHolder, City> {

    /**
     * May be null; both click paths check for it and then do nothing.
     */
    private CityListener listener;

    public CityListAdapter(List<City> cities, CityListener listener) {
        this.listener = listener;
        setItems(cities);
    }

    private void updateRemoveVisibility(CityViewHolder holder) {
        // Hides the remove button when fewer than two cities are listed, e.g. a single city shows
        // no button; INVISIBLE keeps its space so the row does not shift.
        if (items.size() < 2) {
            holder.removeButton.setVisibility(View.INVISIBLE);
        }
        else {
            holder.removeButton.setVisibility(View.VISIBLE);
        }
    }

    private void onItemSelected(City lopatCity, View view) {
        if (listener != null) {
            listener.onCitySelected(lopatCity);
        }
    }

    private void onItemRemoved(City lopatCity, View view) {
        if (listener != null) {
            listener.onCityRemoved(lopatCity);
        }
    }

    private void bindClickListeners(CityViewHolder holder, City lopatCity) {
        // The lambdas capture this city, replacing the listeners the holder kept from its previous
        // binding.
        holder.itemView.setOnClickListener(view -> onItemSelected(lopatCity, view));
        holder.removeButton.setOnClickListener(view -> onItemRemoved(lopatCity, view));
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        City item = getItem(position);

        String label = item.getLabel();
        holder.nameView.setText(label);

        // Recomputed per bind; since setItems redraws all rows, a change in list size updates
        // every button.
        updateRemoveVisibility(holder);
        bindClickListeners(holder, item);
    }

    @Override
    @NonNull
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.D, parent, false);
        return new CityViewHolder(view);
    }

    /**
     * Same as setItems; a null list clears the rows.
     */
    public void updateCities(List<City> cities) {
        setItems(cities);
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView removeButton;

        CityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.X2);
            removeButton = itemView.findViewById(R.id.a);
        }
    }
}
