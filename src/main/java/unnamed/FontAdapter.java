/*
 * Lists font samples, one row per asset path in fontNames. Each getView inflates a new row and
 * starts a FontLoadTask. The task shows "Loading.." on the UI thread, builds the Typeface from the
 * asset in the background, then shows "AaBb" in that face.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import jsn.lockscreenmaster.R;

public class FontAdapter extends BaseAdapter {

    private Context context;
    private final String[] fontNames;

    public FontAdapter(Context context, String[] names) {
        this.context = context;
        this.fontNames = names;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed; callers must use the position with their own copy of the names.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The holder is set as the tag, but rows are never reused because convertView is ignored
        // below.
        ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_font_style, null);
        holder.label = (TextView) convertView.findViewById(R.id.txt_font_item);
        // A new task runs on every getView call, so a row that scrolls back into view loads its
        // font again.
        FontLoadTask fontLoadTask = new FontLoadTask(holder.label, fontNames[position]);
        // The argument array is empty; loadTypeface ignores its arguments and reads the fontPath
        // field.
        fontLoadTask.execute(new String[0]);
        convertView.setTag(holder);
        convertView.setLayoutParams(new AbsListView.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
        return convertView;
    }

    static class ViewHolder {
        TextView label;
    }

    class FontLoadTask extends AsyncTask {
        TextView label;
        String fontPath;

        FontLoadTask(TextView view, String fontPath) {
            this.label = view;
            this.fontPath = fontPath;
        }

        protected Typeface loadTypeface(String... uris) {
            AssetManager manager = context.getAssets();
            // The path is relative to the assets folder; if no asset is found there,
            // createFromAsset throws a RuntimeException on the worker thread.
            return Typeface.createFromAsset(manager, fontPath);
        }

        protected void applyTypeface(Typeface typeface) {
            super.onPostExecute(typeface);
            label.setText("AaBb");
            label.setTypeface(typeface);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because execute was given a String[] as its whole varargs array.
            return loadTypeface((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread, so the TextView can be changed safely here.
            applyTypeface((Typeface) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the placeholder shows while the font
            // loads.
            label.setText("Loading..");
        }
    }
}
