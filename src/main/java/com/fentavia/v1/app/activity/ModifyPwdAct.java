/*
 * Lets the user change their password from three masked fields: the old password, the new one and
 * a repeat of the new one. Each field has a checkbox that switches it between masked and plain
 * text. A text watcher on each field enables the save button only while all three fields hold
 * text. save checks the input and sends the old and new password to the server; on success it
 * closes every activity the app manager tracks and opens the login screen. The isChange flag is
 * the state the watchers share to know whether the button is currently in its enabled style.
 */
package com.fentavia.v1.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.databinding.ActModifyPwdBinding;
import com.fentavia.v1.app.utils.ToastUtil;

/**
 * 修改密码
 */
public class ModifyPwdAct extends BaseActivity<ActModifyPwdBinding, ToolbarViewModel> {
    /**
     * True while the save button is in its enabled style; it lets the watcher switch the button
     * back to disabled only once when a field empties, rather than on every keystroke.
     */
    private boolean isChange;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewDataBinding.oldPwSeeIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked masks the text and unchecked shows it plain.
                if (isChecked) {
                    viewDataBinding.oldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    viewDataBinding.oldPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the display mode changes;
                // skipped when the field is empty.
                String pwd = viewDataBinding.oldPwdEt.getText().toString();
                if (!StringUtils.isEmpty(pwd)) {
                    viewDataBinding.oldPwdEt.setSelection(pwd.length());
                }

            }
        });
        // Same masking toggle as above, for the new password field.
        viewDataBinding.newPwdSeeIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewDataBinding.newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    viewDataBinding.newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                String pwd = viewDataBinding.newPwdEt.getText().toString();
                if (!StringUtils.isEmpty(pwd)) {
                    viewDataBinding.newPwdEt.setSelection(pwd.length());
                }

            }
        });
        // Same masking toggle, for the confirmation field.
        viewDataBinding.confirmNewPwdSeeIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewDataBinding.confirmNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    viewDataBinding.confirmNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                String pwd = viewDataBinding.confirmNewPwdEt.getText().toString();
                if (!StringUtils.isEmpty(pwd)) {
                    viewDataBinding.confirmNewPwdEt.setSelection(pwd.length());
                }

            }
        });
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        viewModel.setTitleText("修改密码");
        // All three fields start masked, whatever the toggles show at first.
        viewDataBinding.oldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        viewDataBinding.newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        viewDataBinding.confirmNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Each field gets its own watcher, but every watcher looks at all three fields, so typing
        // in any one of them re-evaluates the save button.
        addTextChangedListener(viewDataBinding.oldPwdEt);
        addTextChangedListener(viewDataBinding.newPwdEt);
        addTextChangedListener(viewDataBinding.confirmNewPwdEt);
    }

    @Override
    public void onRetryBtnClick() {

    }


    public void save(View view) {
        String oldPwd = viewDataBinding.oldPwdEt.getText().toString();
        String newPwd = viewDataBinding.newPwdEt.getText().toString();
        String confirmNewPwd = viewDataBinding.confirmNewPwdEt.getText().toString();
        // Checks run in order, and the first failure shows its toast and stops. For example, with
        // the old password filled and the new one empty, the prompt for the new password is shown
        // and the confirmation is never checked.
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtil.showShort("请输入旧密码");
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            ToastUtil.showShort("请输入新密码");
            return;
        }
        if (StringUtils.isEmpty(confirmNewPwd)) {
            ToastUtil.showShort("请再次输入新密码");
            return;
        }
        // Exact, case-sensitive comparison: "abc" against "Abc" fails and no request is sent.
        if (!newPwd.equals(confirmNewPwd)) {
            ToastUtil.showShort("两次密码不一致，请重新输入");
            return;
        }

        // The new password is passed first and the old one second.
        NetworkApi.changePwd(newPwd, oldPwd)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object obj, String... msg) {
                        // Closes all tracked activities, including this one, then opens the login
                        // screen from this activity's context.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(ModifyPwdAct.this, LoginActivity.class));

                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure the typed values stay in the fields, so the user can retry.
                        ToastUtil.showShort(responeThrowable.message);
                    }
                }));


    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_modify_pwd;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    private void addTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String oldPwd = viewDataBinding.oldPwdEt.getText().toString();
                String newPwd = viewDataBinding.newPwdEt.getText().toString();
                String confirmNewPwd = viewDataBinding.confirmNewPwdEt.getText().toString();
                // Example: old "a", new "b" and confirm empty gives false, so the button is
                // disabled if it had been enabled; typing "b" in confirm then makes it true and
                // enables the button.
                if (!StringUtils.isEmpty(oldPwd) && !StringUtils.isEmpty(newPwd) && !StringUtils.isEmpty(confirmNewPwd)) {
                    isChange = true;
                    viewDataBinding.saveTv.setBackgroundResource(R.drawable.logn_btn_bg);
                    viewDataBinding.saveTv.setEnabled(true);
                } else if (isChange) {
                    viewDataBinding.saveTv.setBackgroundResource(R.drawable.save_btn_bg);
                    viewDataBinding.saveTv.setEnabled(false);
                    isChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
