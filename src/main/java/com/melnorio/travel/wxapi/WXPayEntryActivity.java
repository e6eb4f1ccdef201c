/*
 * Receives results that the WeChat SDK routes back to the app, shows a short toast for the
 * outcome, publishes the result code on the RxBus and closes itself. Both onCreate and onNewIntent
 * hand the current intent to the IWXAPI, which parses it and calls back onReq or onResp on this
 * activity. Only responses of type 5 are acted on.
 */
package com.melnorio.travel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.WeChatPayFinishEvent;
import com.melnorio.travel.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        // The API reads the launching intent and calls onReq or onResp on this handler with what
        // it finds.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused for a later
        // result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored, and the activity stays open.
        if (resp.getType() == 5) {
            if(resp.errCode ==0){
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            }else if(resp.errCode == -1){
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            }else if(resp.errCode == -2){
                // 用户取消，不提示
            }
            // The event is posted for every errCode, including -2 and codes not matched above, so
            // subscribers see cancellations and other failures too. finish runs after the post.
            RxBus.getDefault().post(new WeChatPayFinishEvent(resp.errCode));
            finish();
        }
    }
}
