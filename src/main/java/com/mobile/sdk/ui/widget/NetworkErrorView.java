/*
 * Shows a network error screen inflated into this RelativeLayout, exposing its reload button,
 * error image and title as public fields for the owner to fill and wire.
 */
package com.mobile.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.core.R;

public class NetworkErrorView extends RelativeLayout {

    public Button reloadButton;
    public ImageView errorImage;
    public TextView errorTitle;

    public NetworkErrorView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // Inflating with this as parent attaches the layout, so the lookups below search its
        // children.
        View localeView = LayoutInflater.from(ctx)
                .inflate(R.layout.qfq_view_network_err, this);
        reloadButton = localeView.findViewById(R.id.reloadPageBtn);
        errorImage = localeView.findViewById(R.id.qfq_net_error_img);
        errorTitle = localeView.findViewById(R.id.qfq_net_error_title);
    }

}
