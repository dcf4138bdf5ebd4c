package filters.Musically.effect2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import filters.Musically.effect2.R;

import java.util.ArrayList;

/**
 * Category grid: each cell shows the category's picture and keeps its id in IDText.
 */
public class FilterAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<FilterItem> items;

    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        ((ImageView) view.findViewById(R.id.IDImage)).setImageResource(items.get(position).getImage());
        ((TextView) view.findViewById(R.id.IDText)).setText(items.get(position).getId());
        return view;
    }
}
