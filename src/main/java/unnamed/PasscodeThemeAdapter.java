/*
 * Shows the passcode styles as a grid of images loaded with Glide from resource ids, with a check
 * mark on the row that matches the saved "PasscodeType" preference. itemIds and itemNames are
 * parallel lists: the count comes from itemIds, and the name at the same index is compared,
 * ignoring case, with the saved type.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jsn.lockscreenmaster.R;

public class PasscodeThemeAdapter extends BaseAdapter {

    private Context context;
    private final ArrayList<Integer> itemIds;
    private final ArrayList<String> itemNames;
    /**
     * Kept across getView calls: if the saved value matches none of the known names, the value
     * from an earlier call stays, and it is null before any match.
     */
    private String selectedType;

    public PasscodeThemeAdapter(Context context, ArrayList<Integer> imageResourcesId, ArrayList<String> ImageNames) {
        this.context = context;
        this.itemIds = imageResourcesId;
        this.itemNames = ImageNames;
    }
    /**
     * Returns "0" when the key was never saved; getView treats "0" the same as "None".
     */
    private String getPreference(String key) {
        SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return prefs.getString(key, "0");
    }

    @Override
    public int getCount() {
        return itemIds.size();
    }

    @Override
    public Object getItem(int position) {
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
        ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_passcode_setting, null);
        holder.themeView = (ImageView) convertView.findViewById(R.id.img_theme);
        holder.checkView = (ImageView) convertView.findViewById(R.id.isActive);
        convertView.setTag(holder);
        // Glide loads the drawable with the resource id at this position into the row's image
        // view.
        Glide.with(context).load(itemIds.get(position)).into(holder.themeView);
        // Each branch reads the preference again. Example: a saved "pin" matches "Pin", so a row
        // whose name is "PIN" or "pin" gets the check.
        if (getPreference("PasscodeType").equalsIgnoreCase("None") || getPreference("PasscodeType").equalsIgnoreCase("0")) {
            selectedType = "None";
        } else if (getPreference("PasscodeType").equalsIgnoreCase("Pin")) {
            selectedType = "Pin";
        } else if (getPreference("PasscodeType").equalsIgnoreCase("Pattern")) {
            selectedType = "Pattern";
        } else if (getPreference("PasscodeType").equalsIgnoreCase("Photo")) {
            selectedType = "Photo";
        } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoHeart")) {
            selectedType = "PhotoHeart";
        } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoSquare")) {
            selectedType = "PhotoSquare";
        } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoBigStar")) {
            selectedType = "PhotoBigStar";
        } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoOcta")) {
            selectedType = "PhotoOcta";
        } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoStar")) {
            selectedType = "PhotoStar";
        }
        if (!selectedType.equalsIgnoreCase(""))
            if (itemNames.get(position).equalsIgnoreCase(selectedType)) {
                // The check is only ever made visible; each row is freshly inflated, so rows that
                // do not match keep the layout's default visibility.
                holder.checkView.setVisibility(View.VISIBLE);
            }
        convertView.setLayoutParams(new AbsListView.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
        return convertView;
    }

    static class ViewHolder {
        ImageView themeView;
        ImageView checkView;
    }
}
