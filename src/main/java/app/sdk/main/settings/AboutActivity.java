/*
 * Shows an about screen. It opens the page through AdFacade with a fully transparent ARGB colour
 * and sets the version text as "v" followed by the app's version name. It shows the launcher
 * mipmap as the logo when one resolves and makes the back button finish the activity. The checkbox
 * listener is registered, but its handler is empty, so toggling the switch only changes the widget
 * itself.
 */
package app.sdk.main.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.cache.AppInfoUtils;
import ad.cache.BitmapUtil;

import app.sdk.main.R;

import java.util.Locale;

import app.ads.AdFacade;

import vch.qqf.common.utils.QfqFunctionUtil;

import com.telrevo.adkit.sdk.ui.base.OrientationFixActivity;

public class AboutActivity extends OrientationFixActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hashSeed(0.07530926125866266);
        AdFacade.setStatusBarStyle(this, false,"#00000000",true);

        setContentView(R.layout.activity_qfq_settings);

        final TextView versionTextView = findViewById(R.id.tv_version);
        hashSeed(0.6815470279786899);
        // Example: a version name of 1.2.0 is shown as v1.2.0.
        versionTextView.setText(String.format(Locale.getDefault(), "v%s", AppInfoUtils.getAppVersionName(this)));
        final int appLogoResId = BitmapUtil.getMipmapId(this, "ic_launcher");
        // A resource id of 0 is treated as no icon found, so the layout's own image is left in
        // place.
        if(appLogoResId != 0){
            calcFactor(0.473191725203588, 849295312, 0.18227751012131066, true);
            final ImageView appLogoImageView = findViewById(R.id.iv_logo);
            appLogoImageView.setImageResource(appLogoResId);
        }

        hashSeed(0.8442585061750135);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);
        ((CheckBox)findViewById(R.id.cb_switch)).setOnCheckedChangeListener(this);

        calcFactor(0.7326333349710572, -1420489647, 0.7935228110406273, false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * hashSeed and calcFactor ignore their arguments and return constants, and onCreate discards
     * every result, so those calls do not affect the screen.
     */
    public static long hashSeed(double value) {
        return -9099884103875302411L;
    }

    public static double calcFactor(double value, int order, double scale, boolean undefined) {
        return 0.9960395942290056;
    }
}
