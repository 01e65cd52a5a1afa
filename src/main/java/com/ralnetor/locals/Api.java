package com.ralnetor.locals;

import com.ralnetor.locals.adcost.AdDetailBean;
import com.ralnetor.locals.addadcost.MakeTaskBean;
import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.applytobebusiness.businesstype.BusinessTypeBean;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.area.HotCityBean;
import com.ralnetor.locals.bill.BillListBean;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.businesstypelist.BusinessTypeListBean;
import com.ralnetor.locals.fooddetail.FoodDetailBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.main.home.ButtonBean;
import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.main.home.ShowGoneBean;
import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.main.message.MessageListBean;
import com.ralnetor.locals.main.mine.BusinessInfo;
import com.ralnetor.locals.main.order.OrderListBean;
import com.ralnetor.locals.main.task.TaskListBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.newaddress.addresslist.AddressListBean;
import com.ralnetor.locals.paymoney.PayOrderBean;
import com.ralnetor.locals.subpic.SubPicBean;
import com.ralnetor.locals.withdraw.GetWithDrawInfoBean;
import com.ralnetor.locals.youhuiquan.MyYouhuiquanListBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's requests, relative to RetrofitUtil's base URL. Map parameters go as a JSON body
 * (POST; a null value is left out, as callers put nulls for "any"); a String parameter is a
 * relative path the caller builds ("v1/..."). Uploads are multipart, with the picture's purpose ("USER_PHOTO",
 * "WECHAT_AUTH", "OTHER") as the query parameter "type".
 */
public interface Api {

    @POST("v1/user/login")
    Call<AllDateObject<String>> login(@Body Map<String, Object> params);

    @GET("v1/user/token")
    Call<AllDateObject<String>> token();

    @POST
    Call<AllDateObject<String>> registrationIdJPsh(@Url String path);

    @POST("v1/sms/code")
    Call<AllDateObject<String>> getCode(@Body Map<String, Object> params);

    @POST("v1/user/register")
    Call<AllDateObject<String>> register(@Body Map<String, Object> params);

    @POST("v1/sms/verify-code")
    Call<AllDateObject<String>> getCodeYZ(@Body Map<String, Object> params);

    @POST("v1/user/forget-password")
    Call<AllDateObject<String>> forgetPwd(@Body Map<String, Object> params);

    @POST("v1/user/pay-password")
    Call<AllDateObject<String>> payPwd(@Body Map<String, Object> params);

    @GET("v1/user/info")
    Call<AllDateObject<UserInfo>> userInfo();

    @POST("v1/message/count")
    Call<AllDateObject<String>> getMsgCount(@Body Map<String, Object> params);

    @POST("v1/user/update")
    Call<AllDateObject<String>> changeUserInfo(@Body Map<String, Object> params);

    @POST("v1/user/wechat-auth")
    Call<AllDateObject<String>> applyWechat(@Body Map<String, Object> params);

    @GET("v1/profession/list")
    Call<AllDateObject<List<HangyeBean>>> hangye();

    @Multipart
    @POST("v1/upload/file")
    Call<AllDateObject<SubPicBean>> submitPic(@Part List<MultipartBody.Part> files, @Query("type") String type);

    @Multipart
    @POST("v1/upload/files")
    Call<AllDateObject<List<SubPicBean>>> submitPics(@Part List<MultipartBody.Part> files, @Query("type") String type);

    /**
     * Districts under parentId; refresh asks for a fresh list rather than a cached one.
     */
    @GET("v1/area/list")
    Call<AllDateObject<List<AreaBean>>> areaList(@Query("refresh") boolean refresh, @Query("parentId") int parentId);

    /**
     * Hot cities of the area picker; the parameters as for areaList.
     */
    @GET("v1/area/hot")
    Call<AllDateObject<List<HotCityBean>>> hotCity(@Query("refresh") boolean refresh, @Query("parentId") int parentId);

    // 首页

    @GET("v1/category/home")
    Call<AllDateObject<List<ButtonBean>>> homeButton();

    /**
     * A home strip of goods. The reply has no AllDateObject envelope.
     */
    @POST("v1/goods/show")
    Call<ShowGoneBean> getShowGone(@Body Map<String, Object> params);

    @POST("v1/goods/list")
    Call<AllDateObject<HomeListTehuiBean>> getHomeTeHui(@Body Map<String, Object> params);

    @POST("v1/business/list")
    Call<AllDateObject<HomeBusinessListBean>> businessList(@Body Map<String, Object> params);

    /**
     * path: "v1/goods/check-coupon/"+code; checks the coupon off.
     */
    @POST
    Call<AllDateObject<YanQuanBean>> yanquan(@Url String path);

    // 商家与商品

    /**
     * path: "v1/category/"+categoryId
     */
    @GET
    Call<AllDateObject<List<BusinessTypeListBean>>> businessTypeList(@Url String path);

    @GET("v1/category/tree")
    Call<AllDateObject<List<BusinessTypeBean>>> businessType();

    /**
     * path: "v1/business/"+id
     */
    @GET
    Call<AllDateObject<BusinessDetailBean>> businessDetail(@Url String path);

    /**
     * path: "v1/goods/"+id
     */
    @GET
    Call<AllDateObject<FoodDetailBean>> foodDetail(@Url String path);

    @POST("v1/business/apply")
    Call<AllDateObject<String>> applyToBeBusiness(@Body Map<String, Object> params);

    /**
     * The signed-in user's own business.
     */
    @GET("v1/business/mine")
    Call<AllDateObject<BusinessInfo>> businessInfo();

    @POST("v1/business/update")
    Call<AllDateObject<String>> changeBusinessData(@Body Map<String, Object> params);

    // 分享与优惠券

    /**
     * The signed-in business's share-for-coupon setting.
     */
    @GET("v1/share-setting/mine")
    Call<AllDateObject<PayShareBean>> shareInfo();

    @POST("v1/share-setting/save")
    Call<AllDateObject<String>> shareSetting(@Body Map<String, Object> params);

    /**
     * path: "v1/share-setting/info/"+businessId
     */
    @GET
    Call<AllDateObject<PayShareBean>> businessShareInfo(@Url String path);

    @POST("v1/share/create")
    Call<AllDateObject<CreateShareBean>> createShare(@Body Map<String, Object> params);

    @GET("v1/settle-setting/mine")
    Call<AllDateObject<PayShareBean>> jiesuanInfo();

    @POST("v1/settle-setting/save")
    Call<AllDateObject<String>> jiesuanSetting(@Body Map<String, Object> params);

    /**
     * The signed-in business's coupons.
     */
    @POST("v1/coupon/business")
    Call<AllDateObject<YouhuiquanListBean>> youhuiquanList(@Body Map<String, Object> params);

    /**
     * The signed-in user's coupons.
     */
    @POST("v1/coupon/mine")
    Call<AllDateObject<MyYouhuiquanListBean>> myYouhuiquanList(@Body Map<String, Object> params);

    @POST("v1/coupon/publish")
    Call<AllDateObject<String>> fabuyouhuiquan(@Body Map<String, Object> params);

    // 订单与支付

    @POST("v1/order/create")
    Call<AllDateObject<PayOrderBean>> createOrder(@Body Map<String, Object> params);

    @POST("v1/pay/order-info")
    Call<AllDateObject<String>> alipay(@Body Map<String, Object> params);

    @POST("v1/order/list")
    Call<AllDateObject<OrderListBean>> orderList(@Body Map<String, Object> params);

    /**
     * path: "v1/order/cancel-order/"+id
     */
    @POST
    Call<AllDateObject<String>> cancelOrder(@Url String path);

    /**
     * path: "v1/goods/received/"+id
     */
    @POST
    Call<AllDateObject<String>> receive(@Url String path);

    // 广告任务

    @POST("v1/task/list")
    Call<AllDateObject<HomeListBean>> homeList(@Body Map<String, Object> params);

    /**
     * path: "v1/task/"+id
     */
    @GET
    Call<AllDateObject<AdDetailBean>> adDetail(@Url String path);

    /**
     * Takes (grabs) an ad task; the reply's msg says how it went.
     */
    @POST("v1/task-order/take")
    Call<AllDateObject<String>> jiedan(@Body Map<String, Object> params);

    @POST("v1/task/create")
    Call<AllDateObject<MakeTaskBean>> makeTask(@Body Map<String, Object> params);

    /**
     * Task orders: the user's taken ones, or (isPublish true) those of the business's own tasks.
     */
    @POST("v1/task-order/list")
    Call<AllDateObject<TaskListBean>> taskList(@Body Map<String, Object> params);

    @POST("v1/task-order/submit")
    Call<AllDateObject<String>> subTask(@Body Map<String, Object> params);

    @POST("v1/task-order/audit")
    Call<AllDateObject<String>> auditPublish(@Body Map<String, Object> params);

    // 地址与提现

    @GET("v1/address/list")
    Call<AllDateObject<List<AddressListBean>>> addressList();

    @POST("v1/address/create")
    Call<AllDateObject<String>> newAddress(@Body Map<String, Object> params);

    @GET("v1/withdraw/info")
    Call<AllDateObject<GetWithDrawInfoBean>> getWithDrawInfo();

    @POST("v1/withdraw/info")
    Call<AllDateObject<String>> createWithDrawInfo(@Body Map<String, Object> params);

    @POST("v1/withdraw/apply")
    Call<AllDateObject<String>> withDraw(@Body Map<String, Object> params);

    // 账单与消息

    /**
     * One page of the user's bill (money in and out): pageNum, pageSize.
     */
    @POST("v1/bill/list")
    Call<AllDateObject<BillListBean>> billList(@Body Map<String, Object> params);

    /**
     * One page of the user's messages: type (0 system, 1 service, 2 promotions), pageNum,
     * pageSize.
     */
    @POST("v1/message/list")
    Call<AllDateObject<MessageListBean>> messageList(@Body Map<String, Object> params);
}
