/*
 * Lets the user pick a lock style from a grid of nine options and records the choice in the
 * private "pref" SharedPreferences file under PasscodeType, and under PasscodeValue when the
 * passcode is removed. populateOptions fills two index-aligned lists of thumbnails and names that
 * the adapter draws. The tapped grid position selects the matching case in
 * PasscodeItemClickListener, which updates the preferences directly, shows a toast, or opens that
 * style's setup activity with the extra NewPasscode=Yes. onResume rebuilds the lists so the grid
 * redraws when the user returns from a setup screen. A banner ad is added above the grid only when
 * AppUtils.shouldShowAds allows it.
 */
package jsn.lockscreenmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PasscodeThemeAdapter;

public class PasscodeSettingActivity extends BaseActivity
{
    GridView gridView;
    Toolbar toolbar;
    ArrayList<Integer> thumbnailResIds=new ArrayList<>();
    ArrayList<String> passcodeNames = new ArrayList<>();
    PasscodeThemeAdapter passcodeAdapter;
    String prefRemoveAdsKey = "PrefRemoveAds";

    /**
     * Reads a string from the "pref" file. A key that was never written yields "0", so on a fresh
     * install PasscodeType reads as "0", which the pin case handles the same as None.
     */
    private String getPref(String key)
    {
        SharedPreferences sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPref.getString(key,"0");
    }


    /**
     * Entry n of each list describes grid cell n and matches case n of onItemClick, so both lists
     * and the switch must change together. add(index, ...) appends only while each list already
     * holds exactly index items, so the lists must be empty when this runs; onResume clears them
     * first.
     */
    private void populateOptions()
    {
       thumbnailResIds.add(0,R.drawable.img_passcode_thumb_none);
        thumbnailResIds.add(1,R.drawable.img_passcode_thumb_passcode);
        thumbnailResIds.add(2,R.drawable.img_passcode_thumb_pattern);
        thumbnailResIds.add(3,R.drawable.img_passcode_thumb_photocircle);
        thumbnailResIds.add(4, R.drawable.img_passcode_thumb_photoheart);
        thumbnailResIds.add(5, R.drawable.img_passcode_thumb_photosquere);
        thumbnailResIds.add(6, R.drawable.img_passcode_thumb_photobigstar);
        thumbnailResIds.add(7, R.drawable.img_passcode_thumb_photoocta);
        thumbnailResIds.add(8, R.drawable.img_passcode_thumb_photostar);

        passcodeNames.add(0, "None");
        passcodeNames.add(1, "Pin");
        passcodeNames.add(2, "Pattern");
        passcodeNames.add(3, "Photo");
        passcodeNames.add(4, "PhotoHeart");
        passcodeNames.add(5, "PhotoSquare");
        passcodeNames.add(6, "PhotoBigStar");
        passcodeNames.add(7, "PhotoOcta");
        passcodeNames.add(8, "PhotoStar");

    }


    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getPref call right after this sees the new value.
     */
    private void savePref(String key, String passcodeName)
    {
        SharedPreferences sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, passcodeName);
        editor.apply();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_setting);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
        if (AppUtils.shouldShowAds(PasscodeSettingActivity.this))
        {
            adContainer.setVisibility(View.VISIBLE);
            // The banner is built in code from the unit id in AppUtils at the height-90 banner
            // size, then attached to the container before it is asked to load.
            AdView adViewBanner = new AdView(this,AppUtils.bannerAdUnitId, AdSize.BANNER_HEIGHT_90);
            // Add the ad view to your activity layout
            adContainer.addView(adViewBanner);

            // Request an ad
            adViewBanner.loadAd();
        }
        gridView = (GridView) findViewById(R.id.GridForPassCodeSetting);

        toolbar = (Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // if the action bar is available
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle("Change Passcode Style");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The lists are filled before the adapter is built, and the adapter receives these same
        // list objects; onResume later changes them in place rather than replacing them.
        populateOptions();
        passcodeAdapter = new PasscodeThemeAdapter(getApplicationContext(),thumbnailResIds,passcodeNames);
        gridView.setAdapter(passcodeAdapter);
        gridView.setOnItemClickListener(new PasscodeItemClickListener());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    class PasscodeItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {

            // isActive is the marker image inside the tapped cell; it is made visible for the
            // chosen style before the adapter is told to refresh.
            ImageView iconView = (ImageView)view.findViewById(R.id.isActive);

            switch (position)
            {
                // None: if the type is already None, only a toast appears. Otherwise the type
                // becomes None, PasscodeValue is reset to "0", and a success dialog is shown whose
                // confirm button just dismisses it.
                case 0:
                    if (getPref("PasscodeType").equalsIgnoreCase("None"))
                    {
                        Toast.makeText(getApplicationContext(), "You already select none", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        savePref("PasscodeType", "None");
                        savePref("PasscodeValue","0");

                        (new SweetAlertDialog(PasscodeSettingActivity.this,SweetAlertDialog.SUCCESS_TYPE))
                                .setTitleText("Good!")
                                .setContentText("Your passcode removed successfully")
                                .setConfirmText("OK")
                                .setConfirmClickListener(new PasscodeRemovedDialog(PasscodeSettingActivity.this))
                                .show();

                        iconView.setVisibility(View.VISIBLE);
                        passcodeAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    // Any stored type other than None, "0" or Pattern, for example Pin or a photo
                    // style, is switched to Pin directly without opening the pin screen. None, "0"
                    // and Pattern reach the final branch, which opens SetPinPasscodeActivity to
                    // create a new pin.
                    if (!getPref("PasscodeType").equalsIgnoreCase("None") && !getPref("PasscodeType").equalsIgnoreCase("0") && !getPref("PasscodeType").equalsIgnoreCase("Pattern"))
                    {
                        Toast.makeText(getApplicationContext(), "Passcode set", Toast.LENGTH_SHORT).show();
                        iconView.setVisibility(View.VISIBLE);
                        passcodeAdapter.notifyDataSetChanged();
                        savePref("PasscodeType","Pin");
                    }
                    else if (getPref("PasscodeType").equalsIgnoreCase("Pin"))
                    {
                        Toast.makeText(getApplicationContext(), "You already select pin-passcode", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Intent pinIntent = new Intent(getApplicationContext(), SetPinPasscodeActivity.class);
                        pinIntent.putExtra("NewPasscode", "Yes");
                        startActivity(pinIntent);
                    }
                    break;
                case 2:
                    // Pattern is blocked only when it is already selected. Every other state,
                    // including Pin or a photo style, opens PatternActivity with NewPasscode=Yes,
                    // and nothing is saved here.
                    if (getPref("PasscodeType").equalsIgnoreCase("Pattern"))
                    {
                        Toast.makeText(getApplicationContext(), "You already select pattern", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {

                        Intent patternIntent = new Intent(getApplicationContext(), PatternActivity.class);
                        patternIntent.putExtra("NewPasscode", "Yes");
                        startActivity(patternIntent);
                    }
                    break;
                // Cases 3 to 8 open the matching photo-shape setup screen every time, with no
                // check of the current type and no preference written in this class.
                case 3:
                    Intent setPhotoIntent = new Intent(getApplicationContext(), SetPhotoActivity.class);
                    setPhotoIntent.putExtra("NewPasscode", "Yes");
                    startActivity(setPhotoIntent);
                    break;
                case 4:
                    Intent setPhotoHeartIntent = new Intent(getApplicationContext(), SetPhotoHeartActivity.class);
                    setPhotoHeartIntent.putExtra("NewPasscode", "Yes");
                    startActivity(setPhotoHeartIntent);
                    break;
                case 5:
                    Intent setPhotoSquareIntent = new Intent(getApplicationContext(), SetPhotoSquareActivity.class);
                    setPhotoSquareIntent.putExtra("NewPasscode", "Yes");
                    startActivity(setPhotoSquareIntent);
                    break;
                case 6:
                    Intent setPhotoBigStarIntent = new Intent(getApplicationContext(), SetPhotoBigStarActivity.class);
                    setPhotoBigStarIntent.putExtra("NewPasscode", "Yes");
                    startActivity(setPhotoBigStarIntent);
                    break;
                case 7:
                    Intent setPhotoOctaIntent = new Intent(getApplicationContext(), SetPhotoOctaActivity.class);
                    setPhotoOctaIntent.putExtra("NewPasscode", "Yes");
                    startActivity(setPhotoOctaIntent);
                    break;
                case 8:
                    Intent setPhotoStarIntent = new Intent(getApplicationContext(), SetPhotoStarActivity.class);
                    setPhotoStarIntent.putExtra("NewPasscode", "Yes");
                    startActivity(setPhotoStarIntent);
                    break;
            }
        }


        /**
         * Serves as the confirm listener of the success dialog. It is itself a SweetAlertDialog
         * built on the activity context but is never shown; its onClick closes the clicked dialog
         * with the library's closing animation.
         */
        class PasscodeRemovedDialog extends SweetAlertDialog implements SweetAlertDialog.OnSweetClickListener
        {
            public PasscodeRemovedDialog(Context context)
                {super(context);}

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                sweetAlertDialog.dismissWithAnimation();
            }

            /**
             * Empty override: this dialog adds no keyboard shortcut groups.
             */
            @Override
            public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId)
             {}
        }
    }


    /**
     * Clearing before populateOptions keeps each list at nine entries; without it the first resume
     * after onCreate would leave 18. The adapter is then notified so the grid redraws after the
     * user returns from a setup activity.
     */
    @Override
    protected void onResume()
    {
        thumbnailResIds.clear();
        passcodeNames.clear();
        populateOptions();
        passcodeAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
