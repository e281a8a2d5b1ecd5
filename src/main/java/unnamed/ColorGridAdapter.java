/*
 * Turns an array of color strings into grid cells that each show one solid background color. Cell
 * 0 shows the int default color given to the constructor, and colors[0] is not parsed for display.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jsn.lockscreenmaster.R;

public class ColorGridAdapter extends ArrayAdapter {

    private Context context;
    private final String[] colors;
    /**
     * An ARGB int, used only for the cell at position 0.
     */
    private int defaultColor;

    public ColorGridAdapter(Context context, String[] colors, int defaultColor) {
        // No backing list is given to ArrayAdapter; the overrides below supply the count and items
        // from colors.
        super(context, R.layout.grid_layout);
        this.context = context;
        this.defaultColor = defaultColor;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw color string, the same value as getColor.
        return getColor(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and convertView is ignored, so nothing from a
        // recycled cell carries over.
        convertView = inflater.inflate(R.layout.grid_layout, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_img);
        if (position == 0) {
            imageView.setBackgroundColor(defaultColor);
        } else {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
            // every entry from index 1 on must be a valid color such as "#FF0000".
            imageView.setBackgroundColor(Color.parseColor(colors[position]));
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
        return convertView;
    }

    public String getColor(int position) {
        // colors[position] is a String, so String.valueOf returns the same text, or "null" for a
        // null entry.
        return String.valueOf(colors[position]);
    }
}
