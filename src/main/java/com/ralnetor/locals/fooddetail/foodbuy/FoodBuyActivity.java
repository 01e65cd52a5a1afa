/*
 * Runs the purchase screen for one goods item. It loads the item's details and shows either one
 * package with a quantity stepper or a list of packages. It collects a name, a phone number and,
 * for delivered goods, an address, creates an order, and then pays by balance with a password, by
 * Alipay or by WeChat. Presenter callbacks named success... fill the views. The shared fields
 * goodsComboId, amountBuy and payPrice carry the user's choice into createOrder, and orderId, set
 * when the order comes back, goes into every payment request. The tag flag must be set in
 * successFoodDetail before initOne or initMany run, because both branch on it.
 */
package com.ralnetor.locals.fooddetail.foodbuy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralnetor.locals.R;
import com.ralnetor.locals.addadcost.PayResult;
import com.ralnetor.locals.addadcost.WxPayBean;
import com.ralnetor.locals.fooddetail.FoodDetailBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.newaddress.addresslist.AddressListActivity;
import com.ralnetor.locals.newaddress.addresslist.AddressListBean;
import com.ralnetor.locals.paymoney.PayOrderBean;
import com.ralnetor.locals.safe.paypwd.PayPwdActivity;
import com.ralnetor.locals.util.MD5Util;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.patpwd.OnPasswordInputFinish;
import com.ralnetor.locals.view.patpwd.PasswordView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorrito.common.base.BaseMvpActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoodBuyActivity extends BaseMvpActivity<FoodBuyPresenter> implements FoodBuyConstract.View {

    /**
     * Item id taken from the intent extra "id", defaulting to 0, and used only to build the detail
     * request path.
     */
    private int id;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RequestOptions options;
    private MyAdapter myAdapter;
    /**
     * Prices are whole numbers scaled by 10000 and shown through this format. For example, 125000
     * / 10000.0 = 12.5, which displays as "12.50".
     */
    private DecimalFormat df = new DecimalFormat("#####0.00");
    /**
     * Copy of the goods' package list, shared by both adapters. The select flag and allMoney
     * stored on each bean decide how its row renders.
     */
    private List<FoodDetailBean.GoodsComboListBean> listBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_buy);
        // Must follow setContentView so that the @BindView ids exist in the inflated layout.
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initView() {
        // Rounds the corners of the goods image loaded later by Glide into iv.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tel of 0 is treated as "profile not loaded yet". The presenter fetches it and
        // successUserInfo fills the fields. Otherwise the cached static values are shown at once.
        if (UserInfo.tel == 0) {
            presenter.userInfo();
        } else {
            name.setText(UserInfo.nickname);
            phone.setText(UserInfo.tel + "");
            yumoney.setText(df.format(UserInfo.balance / 10000.0));
        }
        initEditPwd();
        initPwd();
    }

    @Override
    protected void initData() {
        // For example, id 42 requests "v1/goods/42". The reply arrives in successFoodDetail.
        presenter.foodDetail("v1/goods/" + id);
    }

    @Override
    protected FoodBuyPresenter createPresenter() {
        return new FoodBuyPresenter();
    }

    /**
     * Delivered goods (ifDelivery "1") show the address row, hide the name and phone block, fetch
     * saved addresses and set tag. tag must be set before the package branch below. A single
     * package goes to initOne, several go to initMany, and a null or empty list shows neither
     * section.
     */
    @Override
    public void successFoodDetail(FoodDetailBean f) {
        if (f.getIfDelivery() != null && "1".equals(f.getIfDelivery())) {
            tvAddress.setVisibility(View.VISIBLE);
            viewAddress.setVisibility(View.VISIBLE);
            presenter.addressList();
            tag = true;
            nameandphone.setVisibility(View.GONE);
        }
        if (f.getGoodsComboList() != null && f.getGoodsComboList().size() == 1) {
            initOne(f);
        } else if (f.getGoodsComboList() != null && f.getGoodsComboList().size() > 1) {
            initMany(f);
        }
    }

    @Override
    public void successAddressList(List<AddressListBean> addressListBeans) {
        // An empty or null list leaves the address text as it is.
        if (addressListBeans == null || addressListBeans.size() <= 0) {
        } else {
            for (int i = 0; i < addressListBeans.size(); i++) {
                // The first address flagged default wins and the method returns. If none is
                // flagged, the first address in the list is shown instead.
                if (addressListBeans.get(i).getIsDefault() == 1) {
                    tvAddress.setText(addressListBeans.get(i).getAddress());
                    hasDefaultAddress = true;
                    return;
                }
            }
            if (!hasDefaultAddress)
                tvAddress.setText(addressListBeans.get(0).getAddress());
        }
    }

    @Override
    public void successCreateOrder(PayOrderBean payOrderBean) {
        // orderNo and orderId are kept for the payment step. orderId goes into the "orderId"
        // parameter of each payment request.
        orderNo = payOrderBean.getOrderNo();
        paybg.setVisibility(View.VISIBLE);
        // Slides the payment sheet up from one full height below its position to its resting
        // place, over 300 ms.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(300);
        pay.setAnimation(ta);
        orderId = payOrderBean.getId();
    }

    /**
     * Handles the presenter's payment reply for all three methods, branching on the payType chosen
     * in onViewClicked or the password pad. For balance (0), the reply is treated as final, so the
     * screen toasts success and closes. For Alipay (1), payInfo is the order string. For WeChat
     * (2), payInfo is JSON with the fields for the WeChat request.
     */
    @Override
    public void successAlipay(String payInfo) {
        Log.e("----", "alipay:" + payInfo);
        final String orderInfo = payInfo;   // 订单信息
        orderNoBase = orderNo;
        switch (payType) {
            case 0:
                ToastUtils.showShort("支付成功");
                ActivityUtils.finishActivity(mActivity);
                break;
            case 1:
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                // result map goes to mHandler as what = 1, and the handler shows the outcome on
                // the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(FoodBuyActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2:
                WxPayBean wxPayBean = new Gson().fromJson(payInfo, WxPayBean.class);
                startWechatPay(wxPayBean);
                break;
        }

    }

    @Override
    public void successUserInfo(UserInfo userInfo) {
        yumoney.setText(df.format(UserInfo.balance / 10000.0));
        name.setText(UserInfo.nickname);
        phone.setText(UserInfo.tel + "");
    }

    /**
     * Shows the multi-package section with the total at "￥0.00". The buy check rejects that total
     * until a package gives a nonzero price. For delivered goods, recyclerView2 uses MyAdapter2, a
     * single-choice list with quantity fixed at 1. Otherwise recyclerView uses MyAdapter, where
     * each row has its own stepper.
     */
    private void initMany(FoodDetailBean f) {
        many.setVisibility(View.VISIBLE);
        money.setText("￥0.00");
        Glide.with(getContext()).load("https://api.example/upload/" + f.getImage()).apply(options).into(iv);
        title.setText(f.getTitle());
        listBeans = new ArrayList<>();
        listBeans.addAll(f.getGoodsComboList());
        if (tag) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView2.setFocusable(false);
            // Preselecting the first package lets MyAdapter2's first bind set goodsComboId,
            // payPrice and amountBuy, so delivered goods start with a valid choice.
            if (listBeans.size() > 0) {
                listBeans.get(0).setSelect(true);
            }
            myAdapter2 = new MyAdapter2();
            recyclerView2.setAdapter(myAdapter2);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setFocusable(false);
            myAdapter = new MyAdapter();
            recyclerView.setAdapter(myAdapter);
        }
    }

    /**
     * With only one package, its id, quantity 1 and unit price are stored at once. The stepper
     * then keeps count, amountBuy, money and payPrice in step.
     */
    private void initOne(FoodDetailBean f) {
        payPrice = f.getGoodsComboList().get(0).getPresentPrice();
        amountBuy = 1;
        goodsComboId = f.getGoodsComboList().get(0).getId();
        // In delivery mode, re2 shows the goods name styled like a selected option, matching the
        // MyAdapter2 look.
        if (tag) {
            re2.setVisibility(View.VISIBLE);
            tv2.setText(f.getName());
            re2.setBackground(getResources().getDrawable(R.drawable.bg_app_null));
        }
        one.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load("https://api.example/upload/" + f.getImage()).apply(options).into(iv);
        money.setText("￥" + df.format(f.getGoodsComboList().get(0).getPresentPrice() / 10000.0));
        title.setText(f.getTitle());
        price.setText("￥" + df.format(f.getGoodsComboList().get(0).getPresentPrice() / 10000.0));
        oldPrice.setText("￥" + df.format(f.getGoodsComboList().get(0).getOriginalPrice() / 10000.0));
        // The strike-through marks oldPrice as the original price beside the current one.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        count.setText("1");
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count TextView holds the current quantity, so each tap parses it rather than
                // reading a field.
                int c = Integer.parseInt(count.getText().toString());
                // Quantity cannot go below 1 here. At 1, a tap only shows a toast.
                if (c > 1) {
                    c--;
                    count.setText("" + c);
                    amountBuy = c;
                    // The total is quantity times unit price, still scaled. For example, 3 ×
                    // 125000 = 375000, which displays as "￥37.50", and payPrice becomes 375000.
                    money.setText("￥" + df.format(c * f.getGoodsComboList().get(0).getPresentPrice() / 10000.0));
                    payPrice = c * f.getGoodsComboList().get(0).getPresentPrice();

                } else {
                    Toast.makeText(getContext(), "购买数量不能为0", Toast.LENGTH_SHORT).show();
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int c = Integer.parseInt(count.getText().toString());
                c++;
                amountBuy = c;
                count.setText("" + c);
                money.setText("￥" + df.format(c * f.getGoodsComboList().get(0).getPresentPrice() / 10000.0));
                payPrice = c * f.getGoodsComboList().get(0).getPresentPrice();
            }
        });
    }

    /**
     * Lists each package with a stock note and a quantity stepper. Only the selected package keeps
     * a nonzero quantity. Adding to a row at 0 moves the selection to that row, and the full
     * rebind resets every other row's count and allMoney to 0.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_foodbuy, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.title.setText(listBeans.get(position).getName());
            holder.price.setText("￥" + df.format(listBeans.get(position).getPresentPrice() / 10000.0));
            // Shows remaining stock as maxCount minus soldCount. For example, 50 − 12 displays
            // "(38件)".
            holder.all.setText("(" + (listBeans.get(position).getMaxCount() - listBeans.get(position).getSoldCount()) + "件)");
            // The selected row shows the shared amountBuy and writes its total to money.
            // Unselected rows are forced to 0, and their allMoney is cleared so a stale total
            // cannot return later.
            if (listBeans.get(position).isSelect()) {
                money.setText("￥" + df.format(listBeans.get(position).getAllMoney() / 10000.0));
                holder.count.setText("" + amountBuy);
            } else {
                holder.count.setText("0");
                listBeans.get(position).setAllMoney(0);
            }
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int c = Integer.parseInt(holder.count.getText().toString());
                    // Quantity may fall to 0 without losing the selection. The total then becomes
                    // 0, which the buy check rejects.
                    if (c > 0) {
                        c--;
                        holder.count.setText("" + c);
                        amountBuy = c;
                        listBeans.get(position).setAllMoney(c * listBeans.get(position).getPresentPrice());
                        money.setText("￥" + df.format(listBeans.get(position).getAllMoney() / 10000.0));
                        payPrice = listBeans.get(position).getAllMoney();
                    } else {
                        Toast.makeText(getContext(), "购买数量不能小于0", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int c = Integer.parseInt(holder.count.getText().toString());
                    // A count of 0 means this row is not the chosen one, so selection moves here
                    // first. For example, if row 0 holds 2 and add is tapped on row 1, row 1
                    // becomes selected with count 1, and the rebind shows row 0 as 0.
                    if (c == 0) {
                        for (int i = 0; i < listBeans.size(); i++) {
                            if (i != position) {
                                listBeans.get(i).setSelect(false);
                            } else {
                                listBeans.get(i).setSelect(true);
                            }
                        }
                    }
                    c++;
                    holder.count.setText("" + c);
                    amountBuy = c;
                    goodsComboId = listBeans.get(position).getId();
                    listBeans.get(position).setAllMoney(c * listBeans.get(position).getPresentPrice());
                    payPrice = listBeans.get(position).getAllMoney();
                    // A full rebind is needed because the other rows must reset their counts and
                    // totals, not just this one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.all)
            TextView all;
            @BindView(R.id.remove)
            TextView remove;
            @BindView(R.id.count)
            TextView count;
            @BindView(R.id.add)
            TextView add;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows packages as single-choice chips for delivered goods. The quantity is always 1. Binding
     * a selected row, not the click itself, writes money, goodsComboId, payPrice and amountBuy.
     * That is why each click ends with a full rebind.
     */
    class MyAdapter2 extends RecyclerView.Adapter<MyAdapter2.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_foodbuy_another, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.tv.setText(listBeans.get(position).getName());
            // Because this runs on every bind, the selected row's values are written again each
            // time it is rebound. They always reflect the current choice.
            if (listBeans.get(position).isSelect()) {
                holder.tv.setBackground(getResources().getDrawable(R.drawable.bg_app_null));
                money.setText("￥" + df.format((listBeans.get(position).getPresentPrice() / 10000.0)));
                goodsComboId = listBeans.get(position).getId();
                payPrice = listBeans.get(position).getPresentPrice();
                amountBuy = 1;
            } else {
                holder.tv.setBackground(getResources().getDrawable(R.drawable.bg_grey_null));
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (i != position) {
                            listBeans.get(i).setSelect(false);
                        } else {
                            listBeans.get(i).setSelect(true);
                        }
                    }
                    // payPrice is left to the bind of the newly selected row, which runs after
                    // notifyDataSetChanged below.
                    amountBuy = 1;
                    goodsComboId = listBeans.get(position).getId();
                    listBeans.get(position).setAllMoney(listBeans.get(position).getPresentPrice());

                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv)
            TextView tv;
            @BindView(R.id.item)
            RelativeLayout item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onError(String msg) {
        if ("您还没有设置支付密码，点击前往设置".equals(msg)) {
            newpwd.setVisibility(View.VISIBLE);
        } else if (msg.contains("系统繁忙")) {
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself. The adapters and the presenter use it for inflation, Glide
        // and toasts.
        return this;
    }


    @BindView(R.id.many)
    LinearLayout many;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private MyAdapter2 myAdapter2;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.wxpay)
    LinearLayout wxpay;
    @BindView(R.id.yuepay)
    LinearLayout yuepay;
    @BindView(R.id.paybg)
    RelativeLayout paybg;
    @BindView(R.id.pay)
    LinearLayout pay;
    private String orderNo;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.viewAddress)
    View viewAddress;
    private int amountBuy;//购买数量
    private int goodsComboId;//购买套餐Id
    /**
     * Reused on each buy tap, so every put replaces the value left from the previous attempt.
     */
    private Map<String, Object> createParams = new ArrayMap<>();
    private int payType = 0; //0-余额 1-支付宝 2-微信
    private int orderId;
    @BindView(R.id.pwd_view)
    PasswordView pwdView;
    @BindView(R.id.pop_pwd)
    RelativeLayout popPwd;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.remove)
    TextView remove;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.yumoney)
    TextView yumoney;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.newpwd)
    RelativeLayout newpwd;
    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.close)
    TextView close;
    /**
     * Order total in the same scaled units as package prices, not divided by 10000. It is sent as
     * "amount" in payment requests.
     */
    private double payPrice;

    /**
     * Alipay and WeChat both call presenter.alipay with type 6 and their own payType. The reply
     * returns to successAlipay, which picks the flow by payType. Balance payment shows the
     * password pad, unless neither the stored preference nor UserInfo reports a payment password;
     * in that case it shows the set-password prompt.
     */
    @OnClick({R.id.yuepay, R.id.buy, R.id.paybg, R.id.wxpay, R.id.tvAddress, R.id.close, R.id.set, R.id.alipay, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipay:
                payType = 1;
                alipayParams.put("amount", payPrice);
                alipayParams.put("type", 6);
                alipayParams.put("payType", payType);
                alipayParams.put("orderId", orderId);
                presenter.alipay(alipayParams);
                paybg.setVisibility(View.GONE);
                break;
            case R.id.wxpay:
                payType = 2;
                alipayParams.put("amount", payPrice);
                alipayParams.put("type", 6);
                alipayParams.put("payType", payType);
                alipayParams.put("orderId", orderId);
                presenter.alipay(alipayParams);
                paybg.setVisibility(View.GONE);
                break;
            case R.id.yuepay:
                payType = 0;
                paybg.setVisibility(View.GONE);
                if (SPUtils.getIntValue(getContext(), "isSetPayPass", 0) == 0) {
                    if (UserInfo.isSetPayPass == 0) {
                        newpwd.setVisibility(View.VISIBLE);
                    } else {
                        popPwd.setVisibility(View.VISIBLE);
                    }
                } else {
                    popPwd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.buy:
                // The total text after "￥" must be nonempty and nonzero, and this is how a missing
                // package choice is detected. For example, "￥0.00" parses to 0 and is rejected.
                if (TextUtils.isEmpty(money.getText().toString().split("￥")[1]) || Double.parseDouble(money.getText().toString().split("￥")[1]) == 0) {
                    ToastUtils.showShort("请选择购买套餐");
                    return;
                }
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }

                if (!RegexUtils.isMobileSimple(phone.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                createParams.put("goodsComboId", goodsComboId);
                createParams.put("amount", amountBuy);
                createParams.put("userName", name.getText().toString());
                createParams.put("mobile", phone.getText().toString());
                // The address goes into the order only for delivered goods. The key is not
                // removed, so once added it stays in the map.
                if (tag)
                    createParams.put("address", tvAddress.getText().toString());
                presenter.createOrder(createParams);
                break;
            case R.id.paybg:
                paybg.setVisibility(View.GONE);
                break;
            case R.id.tvAddress:
                // Opens the address list with request code 578. onActivityResult accepts only
                // result code 579 for this request.
                startActivityForResult(new Intent(getContext(), AddressListActivity.class), 578);
                break;
            // After opening password setup, this purchase screen closes, so the user starts the
            // purchase again afterwards.
            case R.id.set:
                startActivity(new Intent(getContext(), PayPwdActivity.class));
                newpwd.setVisibility(View.GONE);
                ActivityUtils.finishActivity(mActivity);
                break;
            case R.id.close:
                newpwd.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fills address, name and phone from the extras of the address picked in the list screen.
        if (requestCode == 578 && resultCode == 579) {
            tvAddress.setText(data.getStringExtra("address"));
            name.setText(data.getStringExtra("name"));
            phone.setText(data.getStringExtra("phone"));
        }
    }

    /**
     * Builds a WeChat PayReq from the server's partnerId, prepayId, nonceStr, timeStamp and sign,
     * with a fixed package value. The app id is registered before sendReq hands the request to
     * WeChat.
     */
    private void startWechatPay(WxPayBean wxPayBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        //调用支付SDK
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = wxPayBean.getPartnerId();
        req.prepayId = wxPayBean.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayBean.getNonceStr();
        req.timeStamp = wxPayBean.getTimeStamp();
        req.sign = wxPayBean.getSign();
        api.sendReq(req);//唤醒微信进入支付
    }

    @BindView(R.id.nameandphone)
    LinearLayout nameandphone;
    @BindView(R.id.re2)
    RelativeLayout re2;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * True for delivered goods. It selects the recyclerView2/MyAdapter2 layout, shows re2 in
     * initOne and adds "address" to the order.
     */
    boolean tag = false;
    /**
     * Set once a default address has been shown. It is only read after the loop in
     * successAddressList.
     */
    boolean hasDefaultAddress = false;
    /**
     * Shared by all three payment paths, which overwrite the same keys before each request.
     */
    private Map<String, Object> alipayParams = new ArrayMap<>();

    private void initEditPwd() {
        // The pad is shown only from the balance option, which sets payType to 0. A finished entry
        // therefore sends a balance payment, with the MD5 of the entered password in "remark".
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                alipayParams.put("amount", payPrice);
                alipayParams.put("type", 6);
                alipayParams.put("payType", payType);
                alipayParams.put("orderId", orderId);
                alipayParams.put("remark", MD5Util.getMD5Str(pwdView.pwd()));
                presenter.alipay(alipayParams);
            }
        });
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPwd.setVisibility(View.GONE);
            }
        });
    }

    private void initPwd() {
        // An empty listener makes the prompt consume taps, so taps do not reach the views
        // underneath it.
        newpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), PayPwdActivity.class));
                newpwd.setVisibility(View.GONE);
                ActivityUtils.finishActivity(mActivity);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newpwd.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so messages from the Alipay thread are handled
     * there. Status "9000" toasts success and closes the screen. "8000" shows a still-confirming
     * toast. Any other status shows a failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        ActivityUtils.finishActivity(mActivity);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
