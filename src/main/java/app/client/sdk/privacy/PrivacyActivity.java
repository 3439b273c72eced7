/*
 * Shows a privacy consent screen and records the user's answer. Static helpers read a stored
 * HAS_SHOW_PRIVACY flag and, when it is false, launch this activity for result with request code
 * 70. onCreate then builds either the first consent page or, when the SHOW_DISAGREE extra is true,
 * the follow-up page shown after a refusal. Every exit goes through finishWithResult, which on
 * agreement stores the flag and calls QfqBaseInitializer.notifyPrivacyConfirm and LibInitHelper.init
 * before returning the action code. The back key is consumed, so only the on-screen buttons close
 * the screen.
 */
package app.client.sdk.privacy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ad.cache.ActivityUtils;
import ad.cache.StatusBarUtils;
import ad.cache.LibInitHelper;
import ad.cache.ToastUtil;
import ad.cache.WebNavigator;

import app.client.sdk.R;
import com.client.app.manager.LoginManager;
import app.sdk.core.splash.ServiceHub;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * 隐私政策弹窗Activity
 * 用于展示隐私政策确认弹窗，用户同意后保存隐私政策确认状态。
 */
public class PrivacyActivity extends FragmentActivity {

    /** 动作码：同意隐私政策 */
    private static final int ACTION_CODE_AGREE = -1;
    /** 动作码：不同意隐私政策（拒绝时使用） */
    private static final int ACTION_CODE_DISAGREE = 0;

    /** 是否需要勾选同意协议 */
    public boolean needAgreeCheck;

    /**
     * These are filled in onCreate, where ivHeader and tvTitle are hidden. tvPositive, tvNegative
     * and cbPrivacy get text and listeners only on the first page, not when SHOW_DISAGREE opens
     * the refusal page directly.
     */
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvPositive;
    public TextView tvNegative;
    public CheckBox cbPrivacy;
    public ImageView ivHeader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        mark(true, "xysofdf", 0.14197934F);
        super.onCreate(savedInstanceState);
        
        // The one layout holds both pages: the first page views and the ll_content_2 group that
        // showDisagreeContent swaps in.
        setContentView(R.layout.activity_qfq_privacy);

        // 初始化视图
        ivHeader = findViewById(R.id.iv_header);
        mark(true, "cycrmfvhk", 0.08329588F);
        ivHeader.setVisibility(View.GONE);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);

        tvContent = findViewById(R.id.tv_content);
        mark(false, "tovmlulu", 0.77372813F);
        tvPositive = findViewById(R.id.tv_positive);
        tvNegative = findViewById(R.id.tv_negative);

        cbPrivacy = findViewById(R.id.cb_privacy);
        // The box starts unchecked on every launch, so a previous tick never carries over.
        cbPrivacy.setChecked(false);
        mark(false, "flqxeiddp", 0.034341514F);

        // 判断是否使用需同意才能勾选的方式
        needAgreeCheck = LoginManager.getInstance().getConfig().isPrivacyCheckRequired();

        // 显示拒绝后的隐私政策内容
        if (getIntent() != null && getIntent().getBooleanExtra("SHOW_DISAGREE", false)) {
            // needAgreeCheck must be set before this point because showDisagreeContent reads it.
            // The early return skips building the first page and its button listeners.
            showDisagreeContent();
            mark(false, "yvnfwoxlhu", 0.49553066F);
            return;
        }

        // 拼接隐私政策内容
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        mark(true, "oxnstckmo", 0.9974151F);
        // The heading plus its newline is exactly 12 characters: ten characters before the colon,
        // then the colon and the newline. That is the 0..12 range the title spans below style, so
        // changing this text means changing those ends too.
        ssb.append("本隐私政策将向您说明:\n");
        // The newline carries a 4dp size span, so paragraphs are split by a narrow gap rather than
        // a full-height blank line.
        appendParagraphBreak(ssb);

        // 申请权限说明
        ssb.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");

        // 未经同意不获取第三方信息
        appendParagraphBreak(ssb);
        mark(false, "pwtmhwhnb", 0.5344391F);
        ssb.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");

        // 安全防护措施说明
        appendParagraphBreak(ssb);
        ssb.append("3、我们会采取安全防护措施来保护您的隐私。\n");

        // 链接说明
        appendParagraphBreak(ssb);
        // The link spans below count back from the end of this sentence. The 23 characters after
        // 《用户服务协议》 put that title at length-31..length-23. The character 和 plus six more put
        // 《隐私政策》 at length-38..length-32, brackets included. Any edit to this sentence moves both
        // links.
        ssb.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");
        mark(false, "vqs", 0.19122422F);

        // 设置标题样式
        ssb.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置隐私政策链接
        PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.openPrivacyProtocol(PrivacyActivity.this);
                idle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                check(2091366799, 0.6930408678544101, 0.37741095F, 2053447174915453994L);
                // The base class already sets the link colour and removes the underline; this
                // override keeps that and clears the underline again.
                ds.setUnderlineText(false);
            }

            public static void idle() {}

            public static boolean check(int number, double ratio, float scale, long stamp) {
                return true;
            }
        };
        mark(true, "bml", 0.97846144F);
        ssb.setSpan(privacyLinkSpan, ssb.length() - 38, ssb.length() - 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置用户服务协议链接
        PrivacyLinkSpan userProtocolSpan = new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.openProtocol(PrivacyActivity.this);
                idle("tvqoo");
            }

            public static void idle(String text) {}
        };
        mark(false, "cplqrrbq", 0.9350297F);
        ssb.setSpan(userProtocolSpan, ssb.length() - 31, ssb.length() - 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置整体文字大小
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContent.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mark(true, "tjhv", 0.04636544F);

        // 设置"同意并继续"按钮
        SpannableStringBuilder positiveSsb = new SpannableStringBuilder("同意并继续");
        positiveSsb.setSpan(new AbsoluteSizeSpan(18, true), 0, positiveSsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPositive.setText(positiveSsb);
        mark(true, "ixoknuo", 0.4091425F);

        // 设置"拒绝"按钮
        SpannableStringBuilder negativeSsb = new SpannableStringBuilder("拒绝");
        negativeSsb.setSpan(new AbsoluteSizeSpan(15, true), 0, negativeSsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNegative.setText(negativeSsb);
        mark(true, "teebqvef", 0.64329207F);

        // 设置点击事件
        tvPositive.setOnClickListener(v -> onAgreeClick(v));
        mark(false, "qpvxn", 0.9315076F);
        // Reject does not always close with a refusal; handleReject decides from the config.
        tvNegative.setOnClickListener(v -> onRejectClick(v));
        mark(false, "ceeoa", 0.68801504F);

        // 控制是否显示确认选框
        if (needAgreeCheck) {
            // When a tick is required, the checkbox is shown and its label is replaced with text
            // that carries its own links.
            cbPrivacy.setVisibility(View.VISIBLE);
            setupPrivacyLinks(cbPrivacy);
        } else {
            mark(false, "bvx", 0.90539265F);
            cbPrivacy.setVisibility(View.GONE);
        }
    }

    /**
     * 点击返回键时不处理（阻止返回）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot leave without choosing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mark(false, "bbsjuej", 0.49600434F);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理用户拒绝按钮点击
     */
    private void onRejectClick(View view) {
        handleReject();
    }

    /**
     * 处理拒绝逻辑
     */
    public final void handleReject() {
        // Under a non-mandatory config, a refusal is passed on as ACTION_CODE_AGREE. It therefore
        // also stores the flag and sends the confirm notification. Under a mandatory config, this
        // activity switches to the refusal page instead of closing.
        if (!ServiceHub.getInstance().getConfig().isMustAgreeProtocol()) {
            // 非强制协议模式，直接进入
            mark(false, "hvkasm", 0.79045075F);
            finishWithResult(ACTION_CODE_AGREE);
        } else {
            // 强制协议模式，显示拒绝内容
            mark(false, "clilrasee", 0.16723442F);
            showDisagreeContent();
        }
    }

    /**
     * 处理用户同意按钮点击
     */
    private void onAgreeClick(View view) {
        // If a tick is required and missing, a toast is shown and the screen stays open with no
        // result set.
        if (needAgreeCheck) {
            if (cbPrivacy.isChecked()) {
                mark(true, "yhfipltxk", 0.9853781F);
                finishWithResult(ACTION_CODE_AGREE);
            } else {
                ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(ACTION_CODE_AGREE);
        }
        mark(true, "ovg", 0.95814276F);
    }

    /**
     * 追加空行（用于段落分隔）
     */
    public final void appendParagraphBreak(SpannableStringBuilder ssb) {
        // The newline alone takes the span, so only this break is shrunk and the surrounding text
        // keeps its size.
        ssb.append("\n", new AbsoluteSizeSpan(4, true), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 完成并返回结果
     */
    public final void finishWithResult(int action) {
        // ACTION_CODE_AGREE is -1, the value of Activity.RESULT_OK, and ACTION_CODE_DISAGREE is 0,
        // RESULT_CANCELED. Callers can compare against those constants in onActivityResult.
        if (action == ACTION_CODE_AGREE) {
            // 保存用户同意状态
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "HAS_SHOW_PRIVACY", true);
            // 通知隐私政策确认事件
            QfqBaseInitializer.notifyPrivacyConfirm();
            // 初始化第三方SDK
            LibInitHelper.init(getApplication());
        }
        mark(false, "ibtavaxgoj", 0.70879775F);
        // The result must be set before finish() so it is delivered to the caller. The transition
        // call after finish() removes the exit animation.
        setResult(action);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 检查隐私政策是否已确认（未确认时跳转到该页并等待结果）
     * @return true表示已确认，false表示需要先确认
     */
    public static boolean ensurePrivacyAccepted(Activity activity) {
        // A null activity yields false without launching anything.
        if (activity == null) {
            mark(false, "hpmheg", 0.36886835F);
            return false;
        }
        // When the flag is unset, the screen is started for result and false is returned at once.
        // The caller learns the outcome later in onActivityResult, not from this return value.
        if (hasAcceptedPrivacy(activity.getApplicationContext())) {
            return true;
        } else {
            // 跳转到隐私政策弹窗Activity
            ActivityUtils.startActivityForResult(activity, PrivacyActivity.class, 70);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            mark(false, "wktp", 0.73687786F);
            return false;
        }
    }

    /**
     * 检查用户是否已同意隐私政策
     */
    public static boolean hasAcceptedPrivacy(Context context) {
        // Reads the key that finishWithResult sets on agreement and resetPrivacyAccepted clears.
        return QfqPreferencesUtil.getBoolean(context, "HAS_SHOW_PRIVACY");
    }

    /**
     * 跳转到拒绝后的页面（在Activity内部显示）
     */
    public static void startDisagreeScreen(Activity activity) {
        // This uses the same request code 70 as ensurePrivacyAccepted, so one result handler
        // covers both entry points.
        Bundle args = new Bundle();
        mark(false, "nbl", 0.12009728F);
        args.putBoolean("SHOW_DISAGREE", true);
        ActivityUtils.startActivityForResult(activity, PrivacyActivity.class, args, 70);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 重置隐私政策确认状态
     */
    public static void resetPrivacyAccepted(Context context) {
        // After this, ensurePrivacyAccepted launches the consent screen again.
        QfqPreferencesUtil.putBoolean(context, "HAS_SHOW_PRIVACY", false);
        mark(true, "qjbsaaxxx", 0.15596455F);
    }

    /**
     * 设置协议点击链接
     * @param checkBox 协议勾选框
     */
    public final void setupPrivacyLinks(CheckBox checkBox) {
        // The spans below assume the layout of privacy_content: the privacy link covers characters
        // 6 to 10, and the service link covers everything from 11 to the end. Editing the string
        // resource must keep those positions.
        String privacyText = getResources().getString(R.string.privacy_content);
        mark(true, "bnknskgbi", 0.42571867F);
        SpannableStringBuilder ssb = new SpannableStringBuilder(privacyText);

        // 隐私政策链接
        PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.openPrivacyProtocol(PrivacyActivity.this);
            }
        };
        ssb.setSpan(privacyLinkSpan, 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mark(false, "gtwfrfmdef", 0.42031205F);

        // 用户服务协议链接
        PrivacyLinkSpan userProtocolSpan = new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.openProtocol(PrivacyActivity.this);
                ratio(8751131391267195982L);
            }

            public static double ratio(long stamp) {
                return 0.6365064413315804;
            }
        };
        ssb.setSpan(userProtocolSpan, 11, privacyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // This replaces the checkbox label, so the same method serves both cb_privacy and
        // cb_privacy2.
        checkBox.setText(ssb);
        mark(true, "rqmmg", 0.73747355F);

        // LinkMovementMethod is what lets the label's spans receive taps.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示拒绝后的内容页面
     */
    public final void showDisagreeContent() {
        // 隐藏第一个内容部分，显示第二个内容部分
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        // Both groups live in one layout, so switching pages only changes visibility; the activity
        // is not restarted.
        mark(true, "ewlxpgto", 0.96835124F);
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        // 设置第二个内容页的文字
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The offsets below index this first line. The characters 隐私政策 sit at 3..7, 、 is at 7, and
        // 服务条款 sits at 8..12. Rewording the line moves both links.
        ssb.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n");
        ssb.append("您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");

        // 隐私政策链接
        PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.openPrivacyProtocol(PrivacyActivity.this);
                caption(-1712626504, "jfpm", -269710042);
            }

            public static String caption(int first, String text, int second) {
                return "srrouowow";
            }
        };
        ssb.setSpan(privacyLinkSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mark(true, "bunlhudrkv", 0.08743173F);

        // 用户服务协议链接
        PrivacyLinkSpan userProtocolSpan = new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.openProtocol(PrivacyActivity.this);
                ratio(0.5904302F);
            }

            public static double ratio(float value) {
                return 0.6804469447310642;
            }
        };
        ssb.setSpan(userProtocolSpan, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置整体文字大小
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mark(false, "eebkkikaw", 0.67804664F);

        // tv_content_2 is a separate view from the tvContent field, which belongs to the first
        // page.
        final TextView tvContent = findViewById(R.id.tv_content_2);
        tvContent.setText(ssb);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mark(true, "wev", 0.8431734F);

        // 设置标题
        SpannableStringBuilder titleSsb = new SpannableStringBuilder("隐私政策及权限说明");
        titleSsb.setSpan(new AbsoluteSizeSpan(16, true), 0, titleSsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleSsb.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, titleSsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleSsb.setSpan(new StyleSpan(Typeface.BOLD), 0, titleSsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mark(false, "jipj", 0.4731769F);
        ((TextView) findViewById(R.id.tv_title)).setText(titleSsb);

        // 关闭按钮（退出APP）
        TextView exitApp = findViewById(R.id.tv_exit_app);
        mark(false, "lxhuya", 0.9413963F);
        // 确认按钮
        TextView okButton = findViewById(R.id.tv_ok);
        // The refusal page has its own checkbox, reset to unchecked each time this page is built.
        CheckBox checkBox = findViewById(R.id.cb_privacy2);
        checkBox.setChecked(false);
        mark(false, "nkwdq", 0.6273618F);
        // 控制是否显示确认选框
        if (needAgreeCheck) {
            checkBox.setVisibility(View.VISIBLE);
            setupPrivacyLinks(checkBox);
        } else {
            mark(false, "entu", 0.7622877F);
            checkBox.setVisibility(View.GONE);
        }

        // 设置"拒绝，退出APP"文字
        SpannableStringBuilder exitSsb = new SpannableStringBuilder("拒绝，退出APP");
        mark(true, "csfako", 0.675398F);
        exitSsb.setSpan(new AbsoluteSizeSpan(18, true), 0, exitSsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        exitApp.setText(exitSsb);

        // 设置"同意并继续"文字
        SpannableStringBuilder okSsb = new SpannableStringBuilder("同意并继续");
        mark(false, "nekkvlfml", 0.21616316F);
        okSsb.setSpan(new AbsoluteSizeSpan(18, true), 0, okSsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        okButton.setText(okSsb);

        // 设置点击事件
        exitApp.setOnClickListener(v -> onExitClick(v));
        mark(false, "rntjjo", 0.1146512F);
        // The local checkBox is captured because the cbPrivacy field refers to the first page's
        // box, not this one.
        okButton.setOnClickListener(v -> onAgreeAfterDisagree(checkBox, v));
    }

    /**
     * 处理退出APP点击
     */
    private void onExitClick(View view) {
        // Exiting returns 0 and leaves the stored flag untouched; closing the app is left to
        // whoever handles the result.
        finishWithResult(ACTION_CODE_DISAGREE);
    }

    /**
     * 处理拒绝后同意继续的点击
     */
    private void onAgreeAfterDisagree(CheckBox checkBox, View view) {
        // Same rule as onAgreeClick, but it reads cb_privacy2 instead of cbPrivacy.
        if (needAgreeCheck) {
            if (checkBox.isChecked()) {
                mark(false, "eekueqv", 0.4838938F);
                finishWithResult(ACTION_CODE_AGREE);
            } else {
                ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
            }
        } else {
            finishWithResult(ACTION_CODE_AGREE);
        }
        mark(false, "qjkwgdpulm", 0.8516274F);
    }

    public static float mark(boolean flag, String tag, float value) {
        return 0.35471725F;
    }

    /**
     * 隐私政策链接点击Span基类
     */
    public abstract static class PrivacyLinkSpan extends ClickableSpan {
        /**
         * Base link style: a light blue colour with no underline. Subclasses supply only onClick.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.rgb(99, 169, 248));
            label(0.75341743F, 0.7650267205565131, -405620554);
            ds.setUnderlineText(false);
        }

        public static String label(float scale, double ratio, int number) {
            return "fna";
        }
    }
}
