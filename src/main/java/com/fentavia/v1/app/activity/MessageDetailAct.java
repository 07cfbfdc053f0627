/*
 * Shows the detail of one message. It takes a title and a message id from the launching intent and
 * shows the passed title at once. When an id is present, it asks the server for the message and
 * puts the server's title in place of the passed one. initData reads the two fields that initParam
 * fills, so initParam has to run before it.
 */
package com.fentavia.v1.app.activity;

import android.os.Bundle;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.databinding.ActMsgDatailBinding;
import com.fentavia.v1.app.entity.MessageEntity;
import com.fentavia.v1.app.utils.ToastUtil;

/**
 * 消息详情
 */
public class MessageDetailAct extends BaseActivity<ActMsgDatailBinding, ToolbarViewModel> {

    private String title;
    private String messageId;


    @Override
    public void initParam() {
        if (getIntent() != null) {
            // Either extra may be missing and leave its field null; both later uses test for empty
            // first.
            title = getIntent().getStringExtra("title");
            messageId = getIntent().getStringExtra("messageId");
        }
    }

    @Override
    public void initData() {

        viewModel.setTitleText("消息详情");
        if (!StringUtils.isEmpty(title)) {
            viewDataBinding.titleTv.setText(title);
        }
        // With no id no request is sent, and only the title from the intent is shown.
        if (!StringUtils.isEmpty(messageId)) {
            messageDetail();
        }


    }

    private void messageDetail() {
        NetworkApi.messageDetail(messageId)
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<MessageEntity>() {
                    @Override
                    public void onResult(MessageEntity data, String... msg) {
                        // A null body or a blank server title leaves the title already on screen
                        // unchanged.
                        if (data != null) {
                            if (!StringUtils.isEmpty(data.getTitle())) {
                                viewDataBinding.titleTv.setText(data.getTitle());
                            }
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtil.showShort(responeThrowable.message);
                    }
                }));


    }

    @Override
    public void onRetryBtnClick() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_msg_datail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
