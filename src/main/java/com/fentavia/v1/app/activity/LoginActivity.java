/*
 * Runs the phone-number login screen, offering password login, SMS-code login and password login
 * against a user-entered intranet host. verify copies the phone and password/code inputs into
 * fields, which getPhoneCode and submit then send to NetworkApi. A successful login stores the web
 * token and account object in SaveUtils, opens MainActivity and finishes this screen. Login is
 * refused until the privacy box is checked, and that choice is persisted both from the checkbox
 * and from the PrivacyDialog callback. A CountDownTimer throttles the send-code button after each
 * successful request, and it is cancelled when a new countdown starts and in onDestroy.
 */
package com.fentavia.v1.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.databinding.ActLoginBinding;
import com.fentavia.v1.app.dialog.PrivacyDialog;
import com.fentavia.v1.app.entity.AccountInfo;
import com.fentavia.v1.app.entity.UserInfo;
import com.fentavia.v1.app.utils.AppUtils;
import com.fentavia.v1.app.utils.SoftKeyBoardListener;
import com.fentavia.v1.app.utils.SpanUtils;
import com.fentavia.v1.app.utils.ToastUtil;

public class LoginActivity extends BaseActivity<ActLoginBinding, BaseViewModel> implements PrivacyDialog.PrivacyDialogCallback {

    /**
     * Filled by verify on every send-code or login tap, so requests always use the text as it was
     * at the latest tap.
     */
    private String phone;
    /**
     * Holds either the password or the SMS code, depending on isCodeLogin at the time verify ran.
     */
    private String pwd;
    private CountDownTimer timer;
    /**
     * False means password mode, the starting state; it is toggled by loginTypeTv and forced to
     * false when the intranet field is opened.
     */
    private boolean isCodeLogin;
    /**
     * Created lazily and reused, so repeated prompts never stack two dialogs.
     */
    private PrivacyDialog dialog;

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            viewDataBinding.copyrightView.setVisibility(View.GONE);
        }

        @Override
        public void keyBoardHide(int height) {
            viewDataBinding.copyrightView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        // Starts masked, which matches the checked state that loginType gives seeIv in password
        // mode.
        viewDataBinding.pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // A privacy choice already saved as accepted skips the dialog; any other stored state
        // prompts on every launch.
        if (SaveUtils.isPrivacy()) {
            viewDataBinding.privacyBox.setChecked(true);
        } else {
            showPrivacyDialog();
        }
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("已仔细阅读并同意")
                .append(" 用户协议")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The string key picks which document the server returns; getH5Content
                        // also uses it to choose the page title.
                        getH5Content("getServiceAgreement");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_666));
                        // Drops the default link underline and colour so both links render as the
                        // same grey as the surrounding text.
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                })
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_666))
                .append(" 和 ")
                .append(" 隐私政策")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        getH5Content("getPrivacyPolicy");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_666));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                })
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_666));
        // A transparent highlight stops the tapped link from flashing a selection colour.
        viewDataBinding.privacyTipTv.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, and
        // neither link would respond.
        viewDataBinding.privacyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        viewDataBinding.privacyTipTv.setText(spanUtils.create());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewDataBinding.loginTypeTv.setOnClickListener(v -> {
            // Each tap flips the mode, and loginType then clears the input so a password is never
            // sent as a code or the reverse.
            isCodeLogin = !isCodeLogin;
            loginType();
        });
        viewDataBinding.seeIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means masked and unchecked means plain text, so code mode unchecks the
                // box to show the digits.
                if (isChecked) {
                    viewDataBinding.pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    viewDataBinding.pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                String pwd = viewDataBinding.pwdEt.getText().toString();
                if (!StringUtils.isEmpty(pwd)) {
                    // Keeps the cursor after the last character once the transformation has
                    // changed.
                    viewDataBinding.pwdEt.setSelection(pwd.length());
                }
            }
        });
        viewDataBinding.sendCodeTv.setOnClickListener(v -> {
            // Sending a code checks only the phone number, and unlike login it does not require
            // the privacy box.
            if (verify(1)) {
                getPhoneCode();
            }
        });
        viewDataBinding.loginBtn.setOnClickListener(v -> {
            // An unchecked privacy box blocks login entirely and re-opens the dialog instead of
            // validating input.
            if (!viewDataBinding.privacyBox.isChecked()) {
                showPrivacyDialog();
                return;
            }
            if (verify(2)) {
                submit();
            }
        });
        //内网登录
        viewDataBinding.intranetTv.setOnClickListener(v -> {
            // The intranet field only makes sense for password login, so opening it also switches
            // the screen back to password mode.
            if (viewDataBinding.intranetEt.getVisibility() == View.GONE) {
                viewDataBinding.intranetEt.setVisibility(View.VISIBLE);
                isCodeLogin = false;
                loginType();
            } else {
                viewDataBinding.intranetEt.setVisibility(View.GONE);
            }
        });
        //忘记密码
        viewDataBinding.forgetTv.setOnClickListener(v -> startActivity(new Intent(this, ForgetPwdAct.class)));
        //隐私协议勾选
        viewDataBinding.privacyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is persisted at once, including the change that dialogCallback
                // makes by setting the box.
                SaveUtils.putPrivacy(isChecked);
            }
        });
    }

    private void loginType() {
        // Cleared in both modes so text typed for one kind of login never carries over to the
        // other.
        viewDataBinding.pwdEt.setText("");
        if (isCodeLogin) {
            viewDataBinding.loginTypeTv.setText("密码登录");
            viewDataBinding.pwdEt.setHint("输入短信验证码");
            viewDataBinding.sendCodeTv.setVisibility(View.VISIBLE);
            viewDataBinding.seeIv.setVisibility(View.GONE);
            // Unchecked selects the plain-text transformation, so an SMS code stays readable while
            // the toggle is hidden.
            viewDataBinding.seeIv.setChecked(false);
            // Code login cannot target an intranet host, so the field is hidden here; password
            // mode leaves its visibility as it was.
            viewDataBinding.intranetEt.setVisibility(View.GONE);
        } else {
            viewDataBinding.loginTypeTv.setText("短信验证码登录");
            viewDataBinding.pwdEt.setHint("请输入登录密码");
            viewDataBinding.seeIv.setChecked(true);
            viewDataBinding.sendCodeTv.setVisibility(View.GONE);
            viewDataBinding.seeIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param type 1:获取验证码 2:登录
     */
    private boolean verify(int type) {
        // Both inputs are captured even for type 1, so a send-code tap also refreshes pwd.
        phone = viewDataBinding.phoneEt.getText().toString();
        pwd = viewDataBinding.pwdEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入您的手机号");
            return false;
        }
        // Type 1 needs only the phone, so an empty code field still lets a code be requested; type
        // 2 needs both fields, and the message depends on the mode.
        if (type == 2) {
            if (StringUtils.isEmpty(pwd)) {
                if (isCodeLogin) {
                    ToastUtil.showShort("输入短信验证码");
                } else {
                    ToastUtil.showShort("请输入您的登录密码");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        NetworkApi.getPhoneCode(phone).compose(NetworkApi.getInstance().
                applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o, String... code) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button enabled for another try.
                        startCountDownTime(60);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtil.showShort(e.message);
                    }
                }));
    }

    /**
     * 提交
     */
    private void submit() {
        if (isCodeLogin) {
            NetworkApi.phoneCodeLogin(phone, pwd).compose(NetworkApi.getInstance().
                    applySchedulers(new BaseObserver<UserInfo>() {
                        @Override
                        public void onResult(UserInfo userInfo, String... message) {
                            // A null result leaves the user on this screen with no message.
                            if (userInfo != null) {
                                Log.e("jiguang", "userId=\t" + userInfo.getAccountVO().getUserId());
                                SaveUtils.put("webToken", userInfo.getWebToken());
                                // MainActivity reads this same "accountInfo" key at start-up to
                                // set the push alias.
                                SaveUtils.putObj("accountInfo", userInfo.getAccountVO());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing removes the login screen from the back stack, so Back
                                // in MainActivity does not return here.
                                finish();
                            }
                        }

                        @Override
                        public void handlerError(ExceptionHandle.ResponeThrowable e) {
                            ToastUtil.showShort(e.message);
                        }
                    }));
        } else {
            // The host is checked only in password mode, because code mode always hides this
            // field.
            if (viewDataBinding.intranetEt.getVisibility() == View.VISIBLE) {
                String ipHost = viewDataBinding.intranetEt.getText().toString();
                if (StringUtils.isEmpty(ipHost)) {
                    ToastUtil.showShort("请输入您的内网地址");
                    return;
                } else {
                    // The cached HTTP client is dropped and the new host saved before the login
                    // call is built, and an empty host aborts before any request.
                    NetworkApi.getInstance().clearOkHttpClient();
                    SaveUtils.put("host", ipHost);
                }
            }
            NetworkApi.login(phone, pwd).compose(NetworkApi.getInstance().
                    applySchedulers(new BaseObserver<UserInfo>() {
                        @Override
                        public void onResult(UserInfo userInfo, String... message) {
                            if (userInfo != null) {
                                AccountInfo accountInfo = userInfo.getAccountVO();
                                Log.e("TAG", "userId=\t" + accountInfo.getUserId());
                                SaveUtils.put("webToken", userInfo.getWebToken());
                                SaveUtils.putObj("accountInfo", accountInfo);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        }

                        @Override
                        public void handlerError(ExceptionHandle.ResponeThrowable e) {
                            ToastUtil.showShort(e.message);
                        }
                    }));
        }
    }

    /**
     * 获取用户协议、隐私政策
     */
    private void getH5Content(String type) {
        NetworkApi.getH5Content("account", type).compose(NetworkApi.getInstance().
                applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onResult(String url, String... message) {
                        // An empty URL is ignored without feedback; otherwise the request key
                        // chooses the title passed to WebActivity.
                        if (StringUtils.isEmpty(url)) {
                            return;
                        }
                        if (type.equals("getServiceAgreement")) {
                            toWeb(url, "用户协议");
                        } else {
                            toWeb(url, "隐私政策");
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtil.showShort(e.message);
                    }
                }));
    }

    private void toWeb(String url, String title) {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * time is in seconds. For example, 60 gives 60000 ms with a tick every 1000 ms, so the label
     * counts down from about 60. The button stays disabled until onFinish. A countdown still
     * running is cancelled first.
     */
    private void startCountDownTime(final long time) {
        stopTimer();
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (viewDataBinding.sendCodeTv != null) {
                    // Disabling on every tick keeps the button locked for the whole countdown;
                    // 45500 ms left shows 45 because of integer division.
                    viewDataBinding.sendCodeTv.setEnabled(false);
                    viewDataBinding.sendCodeTv.setText("已发送(" + millisUntilFinished / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {
                if (viewDataBinding.sendCodeTv != null) {
                    viewDataBinding.sendCodeTv.setEnabled(true);
                    viewDataBinding.sendCodeTv.setText("重新发送");
                }
                // Calling cancel after the timer has finished has no further effect; the timer
                // field keeps pointing at it until the next start.
                cancel();
            }
        };
        timer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen stops, for example when the web page or
        // forgot-password screen opens.
        AppUtils.hintKeyBoard(this);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onRetryBtnClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    private void showPrivacyDialog() {
        if (dialog == null) {
            dialog = new PrivacyDialog(this);
            dialog.setPrivacyDialogCallback(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dialogCallback(boolean agree) {
        // Persists the dialog's answer and mirrors it on the checkbox, whose own listener saves
        // the same value again.
        SaveUtils.putPrivacy(agree);
        viewDataBinding.privacyBox.setChecked(agree);
    }
}
