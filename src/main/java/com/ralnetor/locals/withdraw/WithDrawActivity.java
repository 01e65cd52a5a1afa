/*
 * Withdrawal screen: the available amount arrives as the intent extra "money", is shown, and caps
 * what the user may enter. On setup, and again on every restart, it asks its presenter for the
 * saved bank details. If none has a card, it opens a dialog that leads to the details form or
 * closes the screen. Otherwise it keeps the details and shows the change button, which reopens
 * that form pre-filled. The withdraw button sends the scaled amount through the presenter, and
 * canClick stops a second request while one is pending.
 */
package com.ralnetor.locals.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.MyDialog;
import com.ralnetor.locals.withdraw.info.CreateWithDrawInfoActivity;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

public class WithDrawActivity extends BaseMvpActivity<WithDrawPresenter> implements WithDrawConstract.View {
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.canwithdraw)
    TextView canwithdraw;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.money)
    EditText tixianMoney;
    /**
     * Available amount, read once in onCreate and 0 when the extra is absent; both the limit check
     * and the "all" button read it.
     */
    private double money;
    /**
     * True while no withdrawal is pending. The first tap clears it, and it is set back on a
     * rejected entry, on a parse failure or in onError.
     */
    private boolean canClick = true;
    /**
     * Reused for every submit, so each tap overwrites the same two keys rather than adding new
     * ones.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Created lazily by infoDialog and set back to null when either dialog button dismisses it.
     */
    MyDialog mMyDialog;
    /**
     * These three hold the details from the last lookup that returned a card, are null before
     * that, and are passed as extras when change opens the form.
     */
    String bankName;
    String bankCard;
    String realName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
        money = getIntent().getDoubleExtra("money", 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarting, for example after returning from the details form, reloads the details so
        // newly saved ones are picked up and the empty-card dialog is decided again.
        presenter.getWithDrawInfo();
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(WithDrawActivity.this);
            }
        });

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CreateWithDrawInfoActivity.class)
                        .putExtra("bankName", bankName)
                        .putExtra("bankCard", bankCard)
                        .putExtra("realName", realName)
                );
            }
        });

        findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fill in the integer part of the available amount
                String[] parts = (money + "").split("\\.");
                tixianMoney.setText(parts[0]+"");
            }
        });

        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap passes; later taps just toast until the flag is reopened.
                if (canClick) {
                    canClick = false;
                } else {
                    Toast.makeText(getContext(), "请稍等", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The entered amount must be given and not exceed the available amount. On
                // rejection the guard reopens so the user can try again.
                try {
                    if (TextUtils.isEmpty(tixianMoney.getText().toString())) {
                        Toast.makeText(getContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    } else if (Double.parseDouble(tixianMoney.getText().toString()) > money) {
                        Toast.makeText(getContext(), "不能超过可提现金额", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    } else {
                        // The entered value is multiplied by 10000 before sending, for example
                        // "12.5" becomes 125000.0 stored as a Double; payType is always 3 here.
                        params.put("amount", Double.parseDouble(tixianMoney.getText().toString())*10000);
                        params.put("payType", 3);
                        // canClick stays false from here on; only onError reopens it, and success
                        // finishes the screen.
                        presenter.withDraw(params);
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
                    canClick = true;
                }
            }
        });
        // Shown as the plain double string, so 150 shows as "150.0".
        canwithdraw.setText(money + "");
        presenter.getWithDrawInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected WithDrawPresenter createPresenter() {
        return new WithDrawPresenter();
    }

    @Override
    public void successGetWithDrawInfo(GetWithDrawInfoBean getWithDrawInfoBean) {
        // TextUtils.isEmpty is true for both null and "", so either case counts as having no card.
        if (TextUtils.isEmpty(getWithDrawInfoBean.getBankCard())) {
            infoDialog();
        } else {
            bankName = getWithDrawInfoBean.getBankName();
            bankCard = getWithDrawInfoBean.getBankCard();
            realName = getWithDrawInfoBean.getRealName();
            change.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successWithDraw(String s) {
        Toast.makeText(getContext(), "提现成功", Toast.LENGTH_SHORT).show();
        // Stores "yes" under the key "tixian" via SPUtils before closing the screen.
        SPUtils.putStringValue(getContext(), "tixian", "yes");
        ActivityUtils.finishActivity(mActivity);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String error) {
        // Shared by the details lookup and the withdrawal, so a failed lookup also reopens
        // canClick.
        showToast(error);
        canClick = true;
    }

    /**
     * Inflates pop_withdraw and wires its buttons. Confirm opens an empty details form; cancel
     * closes this screen as well as the dialog. Both buttons null mMyDialog after dismissing it.
     */
    public void infoDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_withdraw, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView cancel = view.findViewById(R.id.cancel);
        LinearLayout re = view.findViewById(R.id.re);
        LinearLayout re1 = view.findViewById(R.id.re1);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CreateWithDrawInfoActivity.class));
                mMyDialog.dismiss();
                mMyDialog = null;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                mMyDialog = null;
                ActivityUtils.finishActivity(mActivity);
            }
        });

        // Setting a click listener makes these views clickable, so taps on them are consumed there
        // and do nothing.
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A new dialog is built only when none is held; otherwise the held one is shown again.
        // Back or an outside touch cancels it without clearing the field.
        if (mMyDialog == null) {
            mMyDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            mMyDialog.setCancelable(true);
            mMyDialog.setCanceledOnTouchOutside(true);
        }
        mMyDialog.show();
    }
}
