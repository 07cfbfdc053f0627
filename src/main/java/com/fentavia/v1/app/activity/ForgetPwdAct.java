/*
 * Resets a forgotten password using an SMS code. The send-code and submit buttons each run verify
 * first, which copies the phone, password and code fields into member variables; getPhoneCode and
 * submit then send those copies, so they rely on verify having run just before. A successful code
 * request starts a 60-second countdown that disables the send button, and a successful reset
 * closes every screen and opens the login screen. The eye toggle switches the password field
 * between hidden and visible.
 */
package com.fentavia.v1.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.databinding.ActForgetBinding;
import com.fentavia.v1.app.utils.ToastUtil;

/**
 * 忘记密码
 */
public class ForgetPwdAct extends BaseActivity<ActForgetBinding, ToolbarViewModel> {

    /**
     * These three are refreshed from the text fields on every verify call and read by the network
     * requests.
     */
    private String phone;
    private String pwd;
    private String code;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_forget;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //密码可见性
        viewDataBinding.seeIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means hidden and unchecked means visible; initData starts the field
                // hidden.
                if (isChecked) {
                    //隐藏密码
                    viewDataBinding.pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    viewDataBinding.pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                //将光标定位到最后
                String pwdStr = viewDataBinding.pwdEt.getText().toString();
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character when there is text.
                if (!StringUtils.isEmpty(pwdStr)) {
                    viewDataBinding.pwdEt.setSelection(pwdStr.length());
                }
            }
        });

        viewDataBinding.sendCodeTv.setOnClickListener(view -> {
            if (verify(1)) {
                getPhoneCode();
            }
        });

        viewDataBinding.submitTv.setOnClickListener(view -> {
            if (verify(2)) {
                submit();
            }
        });
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        viewModel.setTitleText("忘记密码");
        viewDataBinding.pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    public void onRetryBtnClick() {

    }


    /**
     * Mode 1, used to send a code, needs only a phone number; mode 2, used to submit, also needs
     * the code and then the password, and checks them in that order. The first empty field shows a
     * toast and stops the check.
     */
    private boolean verify(int type) {
        phone = viewDataBinding.phoneEt.getText().toString();
        pwd = viewDataBinding.pwdEt.getText().toString();
        code = viewDataBinding.codeEt.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入您的手机号");
            return false;
        }

        if (type == 2) {
            if (StringUtils.isEmpty(code)) {
                ToastUtil.showShort("请输入短信验证码");
                return false;
            }

            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.showShort("请输入您的登录密码");
                return false;
            }
        }

        return true;
    }

    /**
     * 提交
     */
    private void submit() {
        NetworkApi.phoneCodeResetPwd(phone, pwd, code).compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object data, String... msg) {
                        // Clears the whole activity stack, including this screen, before opening
                        // login, so pressing back from login does not return to the reset flow.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(ForgetPwdAct.this, LoginActivity.class));
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable t) {
                        ToastUtil.showShort(t.message);
                    }
                }));
    }


    /***
     * 发送验证码
     */
    private void getPhoneCode() {
        NetworkApi.getPhoneCode(phone).compose(NetworkApi.getInstance()
                .applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object data, String... msg) {
                        // The countdown starts only after the server accepts the code request, so
                        // a failed request leaves the button usable.
                        startCountDownTime(60);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable t) {
                        ToastUtil.showShort(t.message);
                    }
                }));
    }

    /***
     * 倒计时
     * @param millisInFuture 秒数
     */
    private void startCountDownTime(long millisInFuture) {
        // The argument is in seconds and is turned into milliseconds here, with one tick per
        // second.
        timer = new CountDownTimer(millisInFuture * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (viewDataBinding.sendCodeTv == null)
                    return;
                // Disabled on every tick so the code cannot be requested again while the countdown
                // runs; the label shows whole seconds left, for example 45500 ms shows 45.
                viewDataBinding.sendCodeTv.setEnabled(false);
                viewDataBinding.sendCodeTv.setText("已发送(" + l / 1000 + ")");
            }

            @Override
            public void onFinish() {
                if (viewDataBinding.sendCodeTv != null) {
                    // Re-enables sending and changes the label to ask for a resend.
                    viewDataBinding.sendCodeTv.setEnabled(true);
                    viewDataBinding.sendCodeTv.setText("重新发送");
                }
                this.cancel();
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it does not keep updating this screen's views after the screen
        // is destroyed.
        stopTimer();
    }
}
