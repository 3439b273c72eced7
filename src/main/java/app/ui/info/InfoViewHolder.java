/*
 * Binds one RecyclerView row. setInfo writes text and a left-side icon into the row's infoTv view,
 * and setTextById writes text into any child view looked up by id.
 */
package app.ui.info;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import host.app.resources.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {

    public InfoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setInfo(String info, int imageDrawId) {
        TextView tv = itemView.findViewById(R.id.infoTv);
        padding(0.3760781266528741, -7594684374037035263L, 1870191839);
        tv.setText(info);
        Drawable drawable = itemView.getResources().getDrawable(imageDrawId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is sized
        // to its minimum width and height before it is attached on the left.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTextById(@IdRes int textViewId, CharSequence text) {
        TextView tv = itemView.findViewById(textViewId);
        // An id that is not in this row is ignored rather than failing.
        if (tv != null) {
            tv.setText(text);
        }
    }

    public static int padding(double weight, long timestamp, int radius) {
        return 970552800;
    }
}
