/*
 * Handles the WeChat Open SDK's callback after a payment and sends the user on from there.
 * onCreate and onNewIntent pass each incoming intent to IWXAPI.handleIntent, which calls back
 * onReq or onResp on this object. On a successful payment, onResp reads order details stored
 * earlier in SPUtils under keys ending in "Base", passes them to the success screen, blanks those
 * keys and closes PayMoneyActivity. Every payment response, whatever its code, ends by finishing
 * this activity.
 */
package com.ralnetor.locals.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ralnetor.locals.paymoney.PayMoneyActivity;
import com.ralnetor.locals.paymoney.success.PayMoneySuccessActivity;
import com.ralnetor.locals.util.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.blankj.utilcode.util.ActivityUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * Created in onCreate; onNewIntent reuses this same instance, so it must already be set.
     */
    private IWXAPI iwxapi;

    private static final String APP_ID = "YOUR_WX_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK handle is bound to APP_ID, then the launch intent is parsed and dispatched to
        // onReq or onResp.
        iwxapi = WXAPIFactory.createWXAPI(this,APP_ID);
        iwxapi.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the newest delivery when this
        // instance is reused instead of recreated.
        setIntent(intent);
        iwxapi.handleIntent(intent,this);
    }

    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int result =baseResp.errCode;

        // Only payment responses are handled; any other response type does nothing and leaves the
        // activity open.
        if (baseResp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){

            switch (baseResp.errCode){

                // errCode 0 means success. The extras must be read before the keys are cleared
                // below, or the success screen would receive empty strings.
                case 0:
                    Toast.makeText(WXPayEntryActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, PayMoneySuccessActivity.class)
                            .putExtra("orderNo",SPUtils.getStringValue(this,"orderNoBase",""))
                            .putExtra("youhuizonge",SPUtils.getStringValue(this,"youhuizongeBase",""))
                            .putExtra("zhifu",SPUtils.getStringValue(this,"zhifuBase",""))
                            .putExtra("orderMoney",SPUtils.getStringValue(this,"orderMoneyBase",""))
                            .putExtra("name",SPUtils.getStringValue(this,"nameBase",""))
                            .putExtra("businessId",SPUtils.getStringValue(this,"businessIdBase",""))
                            .putExtra("urlHeader",SPUtils.getStringValue(this,"urlHeaderBase",""))
                            .putExtra("urlShare",SPUtils.getStringValue(this,"urlShareBase",""))
                            .putExtra("lng",SPUtils.getStringValue(this,"lngBase",""))
                            .putExtra("lat",SPUtils.getStringValue(this,"latBase",""))
                            .putExtra("length",SPUtils.getStringValue(this,"lengthBase",""))
                            .putExtra("lengthLimit",SPUtils.getStringValue(this,"lengthLimitBase","")));


                    // Blanking every stored order field keeps a later payment result from showing
                    // this order's details.
                    SPUtils.putStringValue(this,"orderNoBase", "");
                    SPUtils.putStringValue(this,"youhuizongeBase", "");
                    SPUtils.putStringValue(this,"zhifuBase", "");
                    SPUtils.putStringValue(this,"orderMoneyBase", "");
                    SPUtils.putStringValue(this,"nameBase", "");
                    SPUtils.putStringValue(this,"businessIdBase", "");
                    SPUtils.putStringValue(this,"urlHeaderBase", "");
                    SPUtils.putStringValue(this,"urlShareBase", "");
                    SPUtils.putStringValue(this,"lngBase", "");
                    SPUtils.putStringValue(this,"latBase", "");
                    SPUtils.putStringValue(this,"lengthBase", "");
                    SPUtils.putStringValue(this,"lengthLimitBase","");

                    // Closes any open PayMoneyActivity so the user cannot go back to the order
                    // that was just paid.
                    ActivityUtils.finishActivity(PayMoneyActivity.class);

                    break;
                // -1 reports a payment error and -2 a user cancellation. Both only show a toast
                // with the code and leave the stored order fields untouched.
                case -1:
                    Toast.makeText(WXPayEntryActivity.this,"支付错误"+baseResp.errCode,Toast.LENGTH_SHORT).show();
                    Log.d("----", "onResp: resp.errCode = -1  支付错误");
                    break;
                case -2:
                    Log.d("----", "onResp: resp.errCode = -2  用户取消");
                    Toast.makeText(WXPayEntryActivity.this,"用户取消"+baseResp.errCode,Toast.LENGTH_SHORT).show();
                    break;
            }
            // Reached by every payment response, including codes other than 0, -1 and -2, which
            // match no case and come straight here.
            ActivityUtils.finishActivity(WXPayEntryActivity.this);
        }
    }
}
