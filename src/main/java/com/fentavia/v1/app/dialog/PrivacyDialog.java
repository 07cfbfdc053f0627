/*
 * Shows a consent dialog whose text holds two tappable links, one for the service agreement and
 * one for the privacy policy, and lets the user either accept or leave the app. Tapping a link
 * asks NetworkApi for the page URL by type. Once a URL arrives, it opens in WebActivity with a
 * matching title. Accepting dismisses the dialog and reports true to the registered callback.
 * Closing dismisses it and exits the whole app through AppManager.
 */
package com.fentavia.v1.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fentavia.v1.app.R;
import com.fentavia.v1.app.activity.WebActivity;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.utils.SpanUtils;
import com.fentavia.v1.app.utils.ToastUtil;

//隐私政策弹窗
public class PrivacyDialog extends CommonDialog {
    private TextView contentTv, closeTv, continueTv;
    private Context mContext;
    /**
     * Optional listener; when it is null, accepting only dismisses the dialog.
     */
    private PrivacyDialogCallback callback;


    public void setPrivacyDialogCallback(PrivacyDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * The layout is set before initView so that findViewById there can find the dialog's views.
     */
    public PrivacyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_privacy);
        initView();
    }

    private void initView() {
        contentTv = findViewById(R.id.contentTv);
        closeTv = findViewById(R.id.closeTv);
        continueTv = findViewById(R.id.continueTv);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("欢迎使用示例公司“i除尘” APP，在使用时需要连接数据网络或者WiFi，产生的流量请咨询运营商，示例公司非常重视您的隐私保护和个人信息保护，在使用APP前，请认真阅读用户《服务协议》及《隐私政策》全部条款\n")
                .append(" 如您同意并接受《").append("服务协议").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The type string passed here is the same one getH5Content later compares to
                // choose the page title.
                getH5Content("getServiceAgreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Paints the link in the same blue as the foreground span, turns the underline off
                // despite the trailing remark, and drops any shadow.
                ds.setColor(ContextCompat.getColor(mContext, R.color.blue_30B0FF));// 设置文字颜色
                ds.setUnderlineText(false);// 设置下划线
                ds.clearShadowLayer();
            }
        }).setForegroundColor(ContextCompat.getColor(mContext, R.color.blue_30B0FF))
                .append(" 》及《").append("隐私政策").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        getH5Content("getPrivacyPolicy");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(mContext, R.color.blue_30B0FF));// 设置文字颜色
                        ds.setUnderlineText(false);// 设置下划线
                        ds.clearShadowLayer();
                    }
                }).setForegroundColor(ContextCompat.getColor(mContext, R.color.blue_30B0FF))
                .append(" 》全部条款，请点击“同意，继续使用”开始使用我们的服务");

        // A transparent highlight hides the background that would otherwise flash over a link
        // while it is tapped.
        contentTv.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans, so
        // the links would do nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());// 设置点击链接文本
        contentTv.setText(spanUtils.create());

        continueTv.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.dialogCallback(true);
            }
        });
        closeTv.setOnClickListener(v -> {
            // Declining exits the app; the callback is not called on this path.
            dismiss();
            AppManager.getAppManager().AppExit();
        });
    }

    private void getH5Content(String type) {
        NetworkApi.getH5Content("account", type).compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<String>() {
            @Override
            public void onResult(String url, String... extras) {
                // An empty URL from the server is dropped silently, so the tap opens nothing.
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                // Any type other than "getServiceAgreement", such as "getPrivacyPolicy", gets the
                // privacy policy title.
                if (type.equals("getServiceAgreement")) {
                    toWeb(url, "服务协议");
                } else {
                    toWeb(url, "隐私政策");
                }
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed request only shows its message as a short toast.
                ToastUtil.showShort(responeThrowable.message);
            }
        }));
    }

    private void toWeb(String url, String title) {
        Intent intent = new Intent(mContext, WebActivity.class);
        // WebActivity receives the page through the "url" and "title" extras.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    public interface PrivacyDialogCallback {
        void dialogCallback(boolean isConfirm);
    }

}
