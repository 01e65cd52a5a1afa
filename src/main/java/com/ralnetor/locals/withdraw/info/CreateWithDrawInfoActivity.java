/*
 * Form that creates or edits the bank details used for withdrawal. The extras bankName, bankCard
 * and realName pre-fill the fields. A given real name is shown read-only in tvName, and the
 * editable name field is hidden, so that name is sent unchanged. Save checks the card, then the
 * bank, then the name when none was given, fills params and sends them through the presenter.
 * Success toasts and finishes, and an error only toasts so the user can retry.
 */
package com.ralnetor.locals.withdraw.info;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

public class CreateWithDrawInfoActivity extends BaseMvpActivity<CreateWithDrawInfoPresenter> implements CreateWithDrawInfoConstract.View {
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.kaihuhang)
    EditText kaihuhang;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * These three are null when the form is opened without extras, as infoDialog's confirm does.
     */
    String bankName;
    String bankCard;
    String realName;
    /**
     * Reused across saves; the three keys are overwritten each time.
     */
    private Map<String, Object> params = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_with_draw_info);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
    }

    @Override
    protected void initView() {
        bankName = getIntent().getStringExtra("bankName");
        bankCard = getIntent().getStringExtra("bankCard");
        realName = getIntent().getStringExtra("realName");
        if (!TextUtils.isEmpty(bankName)) {
            kaihuhang.setText(bankName);
        }
        if (!TextUtils.isEmpty(bankCard)) {
            // The card number goes into the field named phone, and save reads that field back as
            // bankCard.
            phone.setText(bankCard);
        }
        if (!TextUtils.isEmpty(realName)) {
            tvName.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            tvName.setText(realName);
        }
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(CreateWithDrawInfoActivity.this);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    Toast.makeText(getContext(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(kaihuhang.getText().toString())) {
                    Toast.makeText(getContext(), "请输入开户行", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // A preset realName takes priority, so the hidden name field is ignored.
                    if (!TextUtils.isEmpty(realName)) {
                        params.put("bankName", kaihuhang.getText().toString());
                        params.put("bankCard", phone.getText().toString());
                        params.put("realName", realName);
                    } else {
                        // A typed name is required only when no preset name was passed in.
                        if (TextUtils.isEmpty(name.getText().toString())) {
                            Toast.makeText(getContext(), "请填写姓名", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        params.put("bankName", kaihuhang.getText().toString());
                        params.put("bankCard", phone.getText().toString());
                        params.put("realName", name.getText().toString());
                    }
                }
                // Reached only after every check passes, since each failed check returns early.
                presenter.createWithDrawInfo(params);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CreateWithDrawInfoPresenter createPresenter() {
        return new CreateWithDrawInfoPresenter();
    }

    @Override
    public void successCreateWithDrawInfo(String s) {
        Toast.makeText(getContext(), "创建成功", Toast.LENGTH_SHORT).show();
        ActivityUtils.finishActivity(mActivity);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String error) {
        // Only shows a toast; the screen stays open with its input intact.
        showToast(error);
    }
}
