/*
 * Renders geocoding search results as rows of an ArrayAdapter list, showing each result's display
 * name and country. getView inflates the row layout only when no recycled view is offered. It
 * caches the two text views in a CityRowHolder stored as the view's tag, then binds the item at
 * that position.
 */
package app.weather.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavel.weather.chinltead.R;

import java.util.List;

import openmeteo.GeocodingResponse.GeocodingResult;

public class CityArrayAdapter extends ArrayAdapter<GeocodingResult> {

    private LayoutInflater inflater;

    public CityArrayAdapter(Context context, List<GeocodingResult> cities) {
        // Resource id 0 is passed because getView inflates its own layout rather than using
        // ArrayAdapter's default view creation.
        super(context, 0, cities);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the country, or an empty string when the country is null or empty.
     */
    private String formatDetail(GeocodingResult item) {
        String detail = "";

        if (item.getCountry() != null && !item.getCountry().isEmpty()) {
            detail += item.getCountry();
        }

        return detail;
    }

    private void bindView(CityRowHolder holder, GeocodingResult result) {
        // A null item leaves whatever text a recycled row already showed.
        if (result == null) {
            return;
        }

        holder.nameView.setText(result.getDisplayName());
        holder.detailView.setText(formatDetail(result));
    }

    private static class CityRowHolder {
        TextView nameView;
        TextView detailView;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CityRowHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.E, parent, false);
            holder = new CityRowHolder();
            holder.nameView = convertView.findViewById(R.id.X2);
            holder.detailView = convertView.findViewById(R.id.W2);
            convertView.setTag(holder);
        }
        else {
            holder = (CityRowHolder) convertView.getTag();
        }

        GeocodingResult item = getItem(position);
        bindView(holder, item);

        return convertView;
    }
}
