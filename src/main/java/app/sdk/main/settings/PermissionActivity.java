/*
 * Lists permission entries, each a title with a description, that other code passes in through the
 * static setItems before this screen starts. onCreate opens the page with a white colour and a
 * light status bar. Only when the shared list is non-null and non-empty does it hide the blank
 * placeholder and give the RecyclerView an adapter. The adapter reads that same static list on
 * every count and bind. Tapping any row tries to open the system app-details settings page for
 * this app.
 */
package app.sdk.main.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.IntentUtils;

import app.sdk.main.R;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.TitleDescription;

import java.util.List;

import app.ads.AdFacade;

import com.telrevo.adkit.sdk.ui.base.OrientationFixActivity;

/**
 * 权限信息列表 Activity。
 */
public class PermissionActivity extends OrientationFixActivity {
    /**
     * Shared static state: written by setItems and read by onCreate and the adapter. It holds the
     * exact list reference it was given.
     */
    public static List<TitleDescription> permissionItems;

    public static void setItems(List<TitleDescription> titleDescriptions){
        permissionItems = titleDescriptions;
        lookupTag(false, 0.44445777F, 0.45286464808498206, 0.3737115018406316);
    }

    /**
     * Raw List return type, so the adapter casts each element to TitleDescription. An element of
     * any other type would throw ClassCastException at bind time.
     */
    public static List getItems(){
        return permissionItems;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdFacade.setStatusBarStyle(this, false,"#ffffff",false);
        BarUtils.setStatusBarLightMode(this, true);
        calcRatio(1054838128, 0.97447497F, true);


        setContentView(R.layout.activity_qfq_permission);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        calcRatio(1459160445, 0.57334656F, false);
        // A null list and an empty list both leave the blank layout showing, and the RecyclerView
        // never gets an adapter.
        if(permissionItems != null)
            if(!permissionItems.isEmpty())
                setupList();
    }

    private void onBackClicked(View v){
        finish();
    }

    public final void setupList(){
        RecyclerView rvList = findViewById(R.id.rv_list);

        calcRatio(1574988098, 0.18394578F, false);
        rvList.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(new PermissionAdapter());
    }

    public static class PermissionAdapter extends RecyclerView.Adapter<ItemViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // position is bounded by getItemCount, which reads the same static list, so it is in
            // range as long as the list is not shrunk between counting and binding.
            final TitleDescription item = (TitleDescription) getItems().get(position);
            emptyLabel();
            holder.titleTextView.setText(item.getTitle());
            holder.descTextView.setText(item.getDesc());
            // Every row opens the same settings page, whatever the item contains. If building or
            // starting the intent throws, a short toast saying the settings page could not be
            // opened is shown and the listener returns early.
            holder.itemView.setOnClickListener(v -> {
                try {
                    //创建跳转到应用程序设置页面的 Intent
                    final Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(v.getContext().getPackageName(), true);
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), "跳转应用设置页面失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                emptyLabel();
            });

            emptyLabel();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_permission, parent, false);
            emptyLabel();
            return new ItemViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return getItems() == null ? 0 : getItems().size();
        }

        /**
         * Returns a constant that every caller in the adapter discards.
         */
        public static String emptyLabel() {
            return "rgnkd";
        }
    }



    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        public TextView titleTextView;
        public TextView descTextView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused on every later bind.
            titleTextView = itemView.findViewById(R.id.tv_title);
            descTextView = itemView.findViewById(R.id.tv_desc);
            computeSeed(1581123480);
        }

        public static int computeSeed(int seed) {
            return -321128730;
        }
    }

    /**
     * lookupTag and calcRatio ignore their arguments and return constants; their callers discard
     * the results.
     */
    public static String lookupTag(boolean flag, float score, double threshold, double factor) {
        return "veggjhikbs";
    }

    public static double calcRatio(int tokenSeed, float baseline, boolean existing) {
        return 0.3283851726648601;
    }
}
