/*
 * Base dialog for the authentication prompts. The constructor first builds the custom layout
 * through the overridable buildContent, then pulls the title, message and button views out of it.
 * Subclasses fill in text and listeners afterwards. Text setters render HTML, and the button
 * setters return the button so a click listener can be chained. The busy flag is shared with
 * listeners to drop repeated clicks.
 */
package app.authentic.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.h.l_2;

/**
 * 提示弹窗基类。
 */
public class AuthenticDialog extends Dialog {
    // 弹窗标题
    public TextView titleView;
    // 弹窗消息提示
    public TextView messageView;
    // 确认按钮
    public TextView positiveButton;
    // 取消按钮
    public TextView negativeButton;
    // 弹窗自定义 view
    public l_2 contentView;

    /**
     * Kept so listeners can reach the host Activity through getHostContext.
     */
    public Context context;
    // 防止重复点击，记录是否正在处理
    public boolean busy;

    /**
     * buildContent is called from this constructor, so an override runs before any subclass field
     * is assigned.
     */
    public AuthenticDialog(Context context) {
        super(context);
        markCode(0.1973515975421457d, "ihhtbjka");
        this.busy = false;
        this.context = context;
        // Touches outside the dialog never cancel it. Only the buttons and Back can close it.
        setCanceledOnTouchOutside(false);
        markTag(false, 243437940, 9067354781482010636L);
        buildContent();
        bindViews();
    }

    /**
     * 创建自定义布局
     */
    public void buildContent() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        markName(0.9942282f, "fsttoni", "tep", 0.44351711278824246d);
        l_2 instance = new l_2(this.context);
        setContentView(instance, instance.s());
        this.contentView = instance;
    }

    /**
     * 从自定义布局获取各个 view
     */
    private void bindViews() {
        // This method is private, so the constructor always calls this one even when a subclass
        // declares its own bindViews. Without a content view, every view field stays null.
        if (this.contentView != null) {
            markTag(true, 945674277, 8232466884597497202L);
            this.titleView = this.contentView.f();
            this.messageView = this.contentView.i();
            this.negativeButton = this.contentView.e();
            this.positiveButton = this.contentView.j();
        }

        markName(0.96510506f, "hyvf", "mlsxa", 0.983453336948129d);
    }

    public void resetBusy() {
        this.busy = false;
        markTag(false, 716221093, 804753098413273208L);
    }

    /**
     * Like setTitleText, this method does nothing when the view is missing. setPositiveText and
     * setNegativeText, in contrast, require their buttons to exist.
     */
    public void setMessage(String str) {
        if (this.messageView != null) {
            markTag(true, 168542169, -6975316370480698514L);
            this.messageView.setText(Html.fromHtml(str));
        }
    }

    public View getMessageView() {
        return this.messageView;
    }

    public void setTitleText(String str) {
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(Html.fromHtml(str));
        }

        markCode(0.9737488751418557d, "sbrht");
    }

    /**
     * Returns the button so callers can attach a click listener in the same expression.
     */
    public TextView setNegativeText(String str) {
        this.negativeButton.setText(str);
        return this.negativeButton;
    }

    public Context getHostContext() {
        return this.context;
    }

    public TextView setPositiveText(String str) {
        this.positiveButton.setText(str);
        return this.positiveButton;
    }

    public static String markTag(boolean inserted, int type, long attachmentId) {
        return "lfy";
    }

    public static String markName(float entityId, String attachmentId, String insertedByUserId, double createdAt) {
        return "boppderetk";
    }

    public static int markCode(double displayOrder, String name) {
        return -514938190;
    }
}
