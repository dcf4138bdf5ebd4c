/*
 * Reuses the cell view the grid passes in when there is one, and otherwise inflates item_category.
 * It then fills the cell's image and text from the FilterItem at that position.
 */
package filters.Musically.effect2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import filters.Musically.effect2.R;

import java.util.ArrayList;

/**
 * Category grid: each cell shows the category's picture and keeps its id in IDText.
 */
public class FilterAdapter extends ArrayAdapter<FilterItem> {

    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        super(context, R.layout.item_category, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_category, parent, false);
        ((ImageView) view.findViewById(R.id.IDImage)).setImageResource(getItem(position).getImage());
        ((TextView) view.findViewById(R.id.IDText)).setText(getItem(position).getId());
        return view;
    }
}
