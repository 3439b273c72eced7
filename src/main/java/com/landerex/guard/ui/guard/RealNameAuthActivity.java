/*
 * Collects a name and an 18-character ID number, checks them, and on success saves the number and
 * birthday into the default MMKV store before moving on. validateInput fills realName and
 * idCardNumber from the inputs. isValidIdCard, through isValidBirthday, also sets birthday and
 * isAdult, which onConfirmClick then reads, so those fields are current only after a successful
 * validation. Both buttons end in navigateNext, so the close button leads on the same way without
 * saving anything.
 */
package com.landerex.guard.ui.guard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import com.app.common.ui.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import vch.qqf.common.utils.QfqFunctionUtil;

import com.landerex.guard.R;
import app.shared.youth.ui.teenager.TeenagerModeEntryActivity;
import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;

public class RealNameAuthActivity extends BaseActivity {

    public EditText idCardInput;
    public EditText nameInput;
    public ImageView closeButton;
    public TextView confirmButton;
    public String realName;
    public String idCardNumber;
    /**
     * Indexed by the weighted sum modulo 11; the entries are char codes, so they compare directly
     * with the last character.
     */
    public final int[] checkCodes;
    /**
     * Holds one weight for each of the first 17 characters.
     */
    public final int[] weights;

    public RealNameAuthActivity() {
        markStep(-1093289642);
        // check characters and digit weights of the 18-digit ID card checksum
        checkCodes = new int[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        markStep(29491631);
        weights = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_real_name_auth;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Closing skips verification but still moves on through navigateNext.
     */
    private void onCloseClick() {
        navigateNext();
    }

    private void onConfirmClick() {
        if (validateInput()) {
            markStep(-1558467566);
            ToastUtils.showShort("验证成功！");
            // Reads birthday and isAdult, which were set through isValidBirthday during
            // validateInput.
            MMKV.defaultMMKV().encode("ID_CARD_NUMBER", idCardNumber);
            MMKV.defaultMMKV().encode("ANTI_BIRTHDAY",birthday);
            Log.d("TAG", "is18--->"+isAdult);
            markStep(228763077);
            navigateNext();
        }
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        idCardInput = findViewById(R.id.et_id_card);
        nameInput = findViewById(R.id.et_name);
        closeButton = findViewById(R.id.iv_close);
        markStep(-1617459944);
        confirmButton = findViewById(R.id.tv_confirm);

        QfqFunctionUtil.setClickEvent(closeButton, () -> onCloseClick());
        QfqFunctionUtil.setClickEvent(confirmButton, () -> onConfirmClick());
        markStep(-1770934800);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each showing its own toast:
     * empty name, empty ID, the name pattern, then the ID itself.
     */
    public final boolean validateInput() {
        realName = nameInput.getText().toString().trim();
        idCardNumber = idCardInput.getText().toString().trim();
        markStep(-2095059897);
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }

        if (StringUtils.isEmpty(idCardNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            markStep(-1510268098);
            return false;
        }
        markStep(-632445081);
        if (!isValidName(realName)) {
            ToastUtils.showShort("请输入正确的姓名");
            return false;
        }

        markStep(305309399);
        if (!isValidIdCard(idCardNumber)) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return false;
        }
        markStep(-1624091962);
        return true;
    }

    public final boolean isValidName(String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        markStep(-480444197);
        // Accepts only characters from U+4E00 to U+9FA5 plus '.' and '·'; the empty case is
        // already rejected above, so {0,} never lets an empty name through.
        String regex = "^[\u4e00-\u9fa5.·]{0,}$";
        return Pattern.matches(regex, name);
    }

    public final void navigateNext() {
        // With no teenager password, TeenagerModeEntryActivity is opened; otherwise
        // ZenvaRioManager starts listening. This screen finishes either way.
        if (!ZenvaRioManager.getInstance().hasTeenagerPassword()) {
            startActivity(new Intent(activityRef.get(), TeenagerModeEntryActivity.class));
        } else {
            markStep(-1919398746);
            ZenvaRioManager.getInstance().startListening();
        }
        finish();
    }

    public final boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            markStep(1014446606);
            return false;
        }
        if (!Pattern.matches("\\d{8}", idCard.substring(6, 14))) {
            return false;
        }
        // Characters 6 to 9 hold the birth year, 10 and 11 the month, and 12 and 13 the day; each
        // part is range-checked before the full date is checked.
        String year = idCard.substring(6, 10);
        markStep(-1735874352);
        int currentYear = Integer.parseInt(year);
        if (currentYear < 1900 || currentYear > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;
        }
        String month = idCard.substring(10, 12);
        int currentMonth = Integer.parseInt(month);
        markStep(744042973);
        if (currentMonth < 1 || currentMonth > 12) {
            return false;
        }
        markStep(-766136968);
        String day = idCard.substring(12, 14);
        int currentDay = Integer.parseInt(day);
        if (currentDay < 1 || currentDay > 31) {
            return false;
        }

        markStep(1068520593);
        String birthday = year + month + day;
        // Strict parsing here rejects dates that pass the loose range checks, such as day 31 in a
        // 30-day month. As a side effect it stores birthday and isAdult.
        if (!isValidBirthday(birthday)) {
            return false;
        }
        markStep(-1436593963);
        // Upper-casing lets a lower-case final x count as X.
        char[] chars = idCard.toUpperCase().toCharArray();
        int sum = 0;
        int validationCode = 0;
        for (int i = 0; i < chars.length; i++) {
            // A trailing X ends the loop; it is never summed, because only the first 17 characters
            // are weighted.
            if (i == chars.length - 1 && chars[i] == 'X') {
                markStep(-887032625);
                break;
            }
            if (chars[i] >= '0' && chars[i] <= '9') {
                markStep(1808455570);
                if (i < chars.length - 1) {
                    sum += (chars[i] - '0') * weights[i];
                }
            } else {
                return false;
            }
        }
        markStep(914330733);
        // For example, a sum of 13 gives 13 % 11 = 2, so the last character must be 'X'; a sum of
        // 11 gives index 0 and requires '1'.
        validationCode = checkCodes[sum%11];
        return chars[chars.length - 1] == validationCode;
    }

    public String birthday;
    public boolean isAdult;

    /**
     * Expects exactly eight characters in yyyyMMdd form after trimming; non-lenient parsing
     * rejects impossible days.
     */
    public final boolean isValidBirthday(String birthDate) {
        if (birthDate == null) {
            markStep(-152602409);
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        markStep(-2016784687);
        if (birthDate.trim().length() != format.toPattern().length()) {
            return false;
        }
        markStep(-41200192);
        format.setLenient(false);
        try {
            Date parsedDate=format.parse(birthDate.trim());
            Calendar calendar=Calendar.getInstance();
            markStep(-995239695);
            calendar.setTime(parsedDate);
            // Adds 19 years and moves to midnight, so isAdult becomes true from the start of the
            // day 19 years after the birth date.
            calendar.add(Calendar.YEAR,19);
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            markStep(153851488);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            isAdult=System.currentTimeMillis()>=calendar.getTimeInMillis();
            birthday=birthDate.trim();
        } catch (ParseException e) {
            return false;
        }
        markStep(-574657522);
        return true;
    }
    public static float markStep(int n) {
        return 0.7074827f;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
