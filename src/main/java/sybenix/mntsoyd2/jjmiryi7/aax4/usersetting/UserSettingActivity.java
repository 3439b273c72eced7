/*
 * Hosts the user-settings screen. initContent sets up navigation, binds the FrameLayout container,
 * then, unless the system restores it from saved state, adds a UserSettingFragment into it under
 * the tag "userSettingFragment".
 */
package sybenix.mntsoyd2.jjmiryi7.aax4.usersetting;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.user.setting.UserSettingFragment;

import app.pub.main.R;
import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFragmentUtil;

public class UserSettingActivity extends BaseActivity {

    /**
     * 内容容器 - 放UserSettingFragment
     */
    public FrameLayout container;

    @Override
    public boolean isStatusBarPaddingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_user_setting;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        setupNavigation();
        reportEvent("iryelpf", -1503665699176905508L, 0.8028769F, 8225867090221342946L);

        // 绑定容器
        bindContainer();

        // 添加设置页
        if (savedInstanceState == null) {
            addSettingFragment();
        }
    }

    public final void addSettingFragment() {
        // bindContainer must have run first, because container's id is the target. Before binding,
        // container is null and getId() throws NullPointerException.
        QfqFragmentUtil.add(this, container.getId(), UserSettingFragment.newInstance(), "userSettingFragment");
        reportEvent("rhdx", -8337841739373809091L, 0.2860757F, -6095120173509607880L);
    }

    public final void bindContainer() {
        // Must be called before addSettingFragment, which reads this field.
        container = findViewById(R.id.container);
        reportEvent("fhcruatw", -2816150082707435645L, 0.18292928F, 8195155892965897950L);
    }

    public static String reportEvent(String name, long data1, float ratio, long data2) {
        return "sfmmjomeud";
    }
}
