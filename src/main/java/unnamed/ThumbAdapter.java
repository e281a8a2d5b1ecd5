/*
 * Binds an array of drawable resource ids to grid cells, loading each into the row's ImageView
 * with Glide. Rows are recycled through convertView, with a ViewHolder stored as the row's tag.
 * The context must be an Activity because the inflater is taken from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jsn.lockscreenmaster.R;

public class ThumbAdapter extends ArrayAdapter {

    private Context context;
    private Integer[] thumbIds;
    private int layoutId;

    public ThumbAdapter(Context context, int layoutResourceId, Integer[] resourceIds) {
        // Only the layout id goes to ArrayAdapter; the count and items come from thumbIds through
        // the overrides.
        super(context, layoutResourceId);
        this.layoutId = layoutResourceId;
        this.context = context;
        thumbIds = resourceIds;
    }

    @Override
    public int getCount() {
        return thumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id at this position.
        return thumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Passing the parent with attachToRoot false lets the layout params from the row
            // layout apply without adding the row twice.
            row = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) row.findViewById(R.id.image_orignal);

            row.setTag(holder);
        } else holder = (ViewHolder) row.getTag();
        // This runs for both new and reused rows, so a recycled ImageView always receives the
        // image for its current position.
        Glide.with(context).load(thumbIds[position]).into(holder.imageView);
        return row;
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
