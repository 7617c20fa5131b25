/*
 * Lets the user set the red-packet amount per person and the number of people for a work being
 * published, shows the total to pay, and sends the publish request once payment is confirmed.
 * loadData asks the presenter for the charge factors. getFactorSuccess fills the labels and fields
 * from those factors and the stored total duration, and only then sets mData, which the pay button
 * and the amount watcher check before doing anything. Pressing pay checks the inputs, fetches the
 * wallet balance and opens the payment dialog, whose confirm step writes people, amounts, pay and
 * compensation into the shared request held by PublishUtils. Images are then compressed on a
 * worker thread and handed back through the main-thread handler into PublishImgUtils, and the
 * presenter publishes. On success every publish store is reset and the screen closes.
 */
package com.dm.dsh.surface.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.base.BaseActivity;
import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.module.login.PaySuccessActivity;
import com.dm.dsh.mvp.module.bean.PublishReqBean;
import com.dm.dsh.mvp.module.bean.PublishReqImgBean;
import com.dm.dsh.mvp.module.bean.RedbackageFactorBean;
import com.dm.dsh.mvp.module.bean.UserWalletBean;
import com.dm.dsh.mvp.module.bean.WorksFencesBean;
import com.dm.dsh.mvp.presenter.PublishPayDetailPresenter;
import com.dm.dsh.mvp.view.PublishPayDetailView;
import com.dm.dsh.surface.dialog.PaymentDialog;
import com.dm.dsh.utils.FileUtils;
import com.dm.dsh.utils.ImageCompressUtils;
import com.dm.dsh.utils.onInputLayoutChangeListener;
import com.dm.dsh.utils.sp.PublishBeforeImgUtils;
import com.dm.dsh.utils.sp.PublishEleMaxUtils;
import com.dm.dsh.utils.sp.PublishImgUtils;
import com.dm.dsh.utils.sp.PublishInitImgUtils;
import com.dm.dsh.utils.sp.PublishLocELeUtils;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.dsh.utils.sp.PublishVoiceUtils;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.anylayer.AnyLayer;
import per.goweii.rxhttp.request.base.BaseBean;

public class PublishPayDetailActivity extends BaseActivity<PublishPayDetailPresenter> implements PublishPayDetailView {

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Set to the charge factor when the factors load, then to totalDurationD on each change of the
     * people count. Within this class it is only read for logging in the confirm step; the price
     * shown in the dialog comes from the total label instead.
     */
    private String price;
    /**
     * Guards the confirm step against a second submission. It is set when confirm is handled and
     * cleared when publishing fails, when it succeeds, or when the user is sent to recharge
     * instead.
     */
    private boolean closePay = false;

    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, PublishPayDetailActivity.class);
        // Started for a result with request code 1, so the caller's onActivityResult is called
        // with that code when this screen finishes.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_pay_detail;
    }

    @Override
    protected PublishPayDetailPresenter initPresenter() {
        return new PublishPayDetailPresenter();
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen. The shared publish request stays as stored, because only
        // publishSuccess resets it.
        finish();
    }

    SimpleActionBar appdSimpleactionbar;
    Button appdGopayBtn;
    EditText appdPeoplesEt, appdNeedRedpackagesEv;
    TextView appdTotalMoneyTv, appdNeedRedpackagesTv, appdNeedRedpackagesTips, appdNeedRedpackagesTips2, appdTotalTimeTv,
            appdYuanSecondsTv, appdYuanSecondsTips, appdYuanSecondsTips2, appdTotalPeoplesTv,appdNeedRedpackagesYuan_tv;

    @Override
    protected void initView() {
        // The calculations in this class decide by mData.getIs_plat_bonus() rather than by this
        // field.
        is_plat_bonus = PublishUtils.getInstance().getPublishReq().getIs_plat_bonus().equals("1");
        // Copies the stored image files into mSelectList as LocalMedia paths; rPic later
        // compresses exactly this list.
        List<File> imgs = PublishImgUtils.getInstance().getPublishImgReq().getImgs();
        for (int i = 0; i < imgs.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(imgs.get(i).getPath());
            mSelectList.add(localMedia);
        }
        // The people count starts at 1, the same minimum that setPeopleMin restores, and the total
        // shows ¥0 until the factors arrive.
        appdPeoplesEt.setText("1");
        appdTotalMoneyTv.setText("¥" + "0");

        appdSimpleactionbar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Tapping the amount field moves the cursor to the end of its text.
        appdNeedRedpackagesEv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int length = appdNeedRedpackagesEv.getText().length();
                appdNeedRedpackagesEv.setSelection(length);
            }
        });

        appdNeedRedpackagesEv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, the cursor is moved to the end after 50 ms, so the move runs
                // after the current focus event has been handled.
                if (hasFocus) {
                    //获得焦点
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int length = appdNeedRedpackagesEv.getText().length();
                            appdNeedRedpackagesEv.setSelection(length);
                        }
                    }, 50);
                }
            }
        });

        // Every edit of the amount is normalised by MoneyTextWatcher, which also recomputes the
        // total.
        appdNeedRedpackagesEv.addTextChangedListener(new MoneyTextWatcher(appdNeedRedpackagesEv));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClickOnlyFirst(View view) {
        switch (view.getId()) {
            case R.id.appd_gopay_btn:
                String trim = appdPeoplesEt.getText().toString().trim();
                // Nothing is paid before the factors have loaded.
                if (mData == null) {
                    return;
                }

                // The minimum amount for the bonus case is the stored total duration in seconds
                // times mData's work_red_pay, both parsed as BigDecimal.
                BigDecimal bigDecimal1 = new BigDecimal(PublishUtils.getInstance().getPublishReq().getTotal_duration());
                BigDecimal bigDecimal2 = new BigDecimal(mData.getWork_red_pay());

                // The amount being checked comes from the editable field when the platform bonus
                // applies, and otherwise from the per-person label with its 元 unit removed.
                String textINP="";
                if (mData != null && mData.getIs_plat_bonus().equals("1")) {
                    textINP=appdNeedRedpackagesEv.getText().toString();
                }else {
                    textINP=appdNeedRedpackagesTv.getText().toString().replace("元", "");
                }
                String ex = trim;
                // The empty check runs first, so an empty count never reaches Double.valueOf. A
                // zero or negative count is refused with a toast.
                if (ex.equals("") || Double.valueOf(ex) <= 0) {
                    ToastMaker.showShort("不能小于1人");
                    return;
                }

                if (mData != null && mData.getIs_plat_bonus().equals("1")) {
                    if(TextUtils.isEmpty(textINP)){
                        ToastMaker.showShort(ResUtils.getString(R.string.publish_red_input_error_1));
                        return;
                    }
                    // Refuses an amount below the minimum cut to two decimals. Example: 12 seconds
                    // at 0.0125 yuan per second gives 0.15, so 0.14 is refused and 0.15 passes.
                    if(Double.parseDouble(textINP)<bigDecimal1.multiply(bigDecimal2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue()){
                        ToastMaker.showShort(ResUtils.getString(R.string.publish_red_input_error_1));
                        return;
                    }

                    // A zero amount is refused here even when the minimum itself cuts down to 0
                    // and so let it pass the check above.
                    if(Double.parseDouble(textINP)==0){
                        ToastMaker.showShort(ResUtils.getString(R.string.publish_red_input_error_1));
                        return;
                    }

                    // Once redsingleyuan accepts, the button stays disabled until
                    // getUserWalletSuccess or getUserWalletFail enables it again, so a second tap
                    // cannot start another wallet request in between.
                    if (redsingleyuan()) {
                        appdGopayBtn.setEnabled(false);
                        presenter.getUserWallet();
                    }
                } else {
                    // Without the platform bonus the amount is the computed label, so only
                    // redsingleyuan checks it.
                    if (redsingleyuan()) {
                        appdGopayBtn.setEnabled(false);
                        presenter.getUserWallet();
                    }
                }

                break;
        }
    }

    //判断红包
    private boolean redsingleyuan() {

        // Returns whether the amount may be paid, and shows a toast, directly or through
        // inputError, on the paths that refuse it. The amount is read as in onClickOnlyFirst: from
        // the field with the bonus, otherwise from the label with 元 removed.
        String redyuan = appdNeedRedpackagesEv.getText().toString();
        if (mData != null && mData.getIs_plat_bonus().equals("1")) {
            redyuan = appdNeedRedpackagesEv.getText().toString();
        }else {
            redyuan = appdNeedRedpackagesTv.getText().toString().replace("元", "");
        }
        // Only the exact string "0" as mData's user rate skips every check; a value such as "0.00"
        // still goes through the checks below.
        if (this.mData.getUser_red_pay_plant().equals("0")) {

            return true;
        } else {
            // Refuses amounts that start with two zeros, such as "001".
            if (redyuan.startsWith("00")&&!redyuan.startsWith("0.")) {
                ToastMaker.showShort("金额输入错误");
                return false;
            }

            // An empty amount and a single "0" both end in inputError(false), the range error
            // toast.
            if (redyuan.length() > 0) {
                if (redyuan.equals("0")) {
                    inputError(false);
                    return false;
                } else {
                    if (redyuan.length() >= 2) {
                        if (redyuan.contains("\\.") && redyuan.startsWith("0")) {
                            inputError(false);
                            return false;
                        }
                        // singlered is the rate × duration product set in getFactorSuccess; an
                        // amount at or above it falls through to the final return true.
                        if (Double.parseDouble(redyuan) > 0 && Double.parseDouble(redyuan) >= singlered) {

                        } else {
                            inputError(true);
                            return true;
                        }
                    } else if (redyuan.length() == 1) {
                        // A lone "." cannot be parsed, so it is refused before parseDouble runs.
                        if (redyuan.equals(".")) {
                            inputError(false);
                            return false;
                        }
                        if (Double.parseDouble(redyuan) > 0 && Double.parseDouble(redyuan) >= singlered) {

                        } else {
                            inputError(true);
                            return false;
                        }
                    } else {//其他情况
                        inputError(false);
                        return false;
                    }
                }

            } else {
                //输入的为空
                inputError(false);
                return false;
            }

        }
        return true;
    }

    //输入的金额小于范围时提示语句
    private void inputError(boolean isSingle) {
        // inputError(true) shows error 1 only when the platform bonus applies, so without it a
        // below-minimum amount shows no toast. inputError(false) always shows error 2.
        if (isSingle) {
            if (mData != null && mData.getIs_plat_bonus().equals("1")) {
                ToastMaker.showShort(ResUtils.getString(R.string.publish_red_input_error_1));
            }
        } else {
            ToastMaker.showShort(ResUtils.getString(R.string.publish_red_input_error_2));
        }
    }
    /**
     * Holds the dialog once confirm has been pressed; showPaymentDialog returns without opening
     * another while that one is still showing.
     */
    AnyLayer mPaymentDialog = null;

    private void showPaymentDialog(String price, String balance) {
        if (mPaymentDialog != null && mPaymentDialog.isShow()) {
            return;
        }
        PaymentDialog.with(getActivity())
                .setOnPaymentClickListener(new PaymentDialog.OnPaymentClickListener() {
                    @Override
                    public void onSureClick(AnyLayer paymentDialog) {
                        // closePay makes repeated confirm presses do nothing until it is cleared
                        // again.
                        if (closePay) {
                            return;
                        }
                        closePay = true;
                        mPaymentDialog = paymentDialog;
                        paymentDialog.dismiss();
                        // Continues 350 ms after the dismiss. The text on the dialog's confirm
                        // button decides the path: the pay_confirm text submits, any other text
                        // clears closePay and opens ChargeManyChoiceActivity with the balance.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (((RoundTextView) paymentDialog.getView(R.id.tv_dialog_payment_sure)).getText().toString().equals(ResUtils.getString(R.string.pay_confirm))) {
                                    PublishReqBean reqBean = PublishUtils.getInstance().getPublishReq();
                                    String textINP;
                                    // The people count, the charge factor and the user rate go
                                    // into the shared request as text, unchanged.
                                    reqBean.setExpect(appdPeoplesEt.getText().toString());
                                    reqBean.setPer_red_charge_factor(mData.getPer_red_charge_factor() + "");
                                    reqBean.setUser_red_pay_plant(mData.getUser_red_pay_plant() + "");

                                    double paymoney = 0;
                                    String subsidyText = "";
                                    if (mData.getIs_plat_bonus().equals("0")) {

                                        textINP = appdNeedRedpackagesTv.getText().toString().replace("元", "").isEmpty() ? "0" : appdNeedRedpackagesTv.getText().toString().replace("元", "");
                                        BigDecimal v = new BigDecimal(textINP);
                                        // The subsidy is read back from the label getFactorSuccess builds
                                        // by stripping its prefix and unit. The per-person amount
                                        // is read the same way from the label built there.
                                        // Changing either label format breaks these BigDecimal
                                        // parses. Example: amount 0.3 plus subsidy 0.15 gives
                                        // user_red_pay 0.45.
                                        subsidyText = appdNeedRedpackagesTips2.getText().toString().replace("平台补贴 ", "").replace("元", "");

                                        reqBean.setUser_red_pay(v.add(new BigDecimal(subsidyText)).doubleValue() + "");

                                        paymoney = Double.valueOf(appdPeoplesEt.getText().toString()) * (Double.valueOf(appdNeedRedpackagesTv.getText().toString().replace("元", "")));
                                    } else {
                                        // With the bonus, user_red_pay is the typed amount, and
                                        // paymoney is people × amount in BigDecimal, with an empty
                                        // amount counted as 0.
                                        textINP = appdNeedRedpackagesEv.getText().toString().isEmpty() ? "0" : appdNeedRedpackagesEv.getText().toString();
                                        reqBean.setUser_red_pay(appdNeedRedpackagesEv.getText().toString() + "");
                                        paymoney = new BigDecimal(appdPeoplesEt.getText().toString()).multiply(new BigDecimal(textINP)).doubleValue();

                                    }
                                    String str = paymoney + "";

                                    // With the bonus, pay is the total label without ¥, and
                                    // compensate is "0".
                                    if (mData.getIs_plat_bonus().equals("1")) {
                                        reqBean.setPay(appdTotalMoneyTv.getText().toString().replace("¥", ""));
                                        reqBean.setCompensate("0");
                                        LogUtils.e("----------------", "reqBean==paymoney===" + str);
                                    } else {
                                        LogUtils.e("----------------", "reqBean==price===" + price);
                                        // Without the bonus and with a user rate of "0", the user
                                        // pays "0.00" and compensate is people × subsidy.
                                        // Otherwise pay is the total label and compensate is
                                        // worked out the same way. Example: 4 people at a subsidy
                                        // of 0.15 give compensate 0.6.
                                        if (mData.getUser_red_pay_plant().equals("0")) {
                                            reqBean.setPay("0.00");
                                            String peoples = mData.getPer_red_charge_factor() + "";
                                            BigDecimal bigDecimal1 = new BigDecimal(appdPeoplesEt.getText().toString());
                                            String total_duration = PublishUtils.getInstance().getPublishReq().getTotal_duration().isEmpty() ? "0" : PublishUtils.getInstance().getPublishReq().getTotal_duration();
                                            BigDecimal bigDecimal2 = new BigDecimal(appdNeedRedpackagesTips2.getText().toString().replace("平台补贴 ", "").replace("元", ""));
                                            double total = bigDecimal1.multiply(bigDecimal2).doubleValue();

                                            reqBean.setCompensate(total + "");

                                        } else {
                                            reqBean.setPay(appdTotalMoneyTv.getText().toString().replace("¥", ""));
                                            String peoples = mData.getPer_red_charge_factor() + "";
                                            BigDecimal bigDecimal1 = new BigDecimal(appdPeoplesEt.getText().toString());
                                            String total_duration = PublishUtils.getInstance().getPublishReq().getTotal_duration().isEmpty() ? "0" : PublishUtils.getInstance().getPublishReq().getTotal_duration();
                                            BigDecimal bigDecimal2 = new BigDecimal(appdNeedRedpackagesTips2.getText().toString().replace("平台补贴 ", "").replace("元", ""));
                                            reqBean.setCompensate(bigDecimal1.multiply(bigDecimal2).doubleValue() + "");
                                        }

                                    }
                                    // The bonus flag from mData is written last, then the whole
                                    // request is stored through PublishUtils before any upload
                                    // starts.
                                    reqBean.setIs_plat_bonus(mData.getIs_plat_bonus());
                                    PublishUtils.getInstance().update(reqBean);
                                    showLoadingDialog();
                                    // Image compression runs only after the updated request is
                                    // stored and the loading dialog is shown, on a thread of its
                                    // own.
                                    new Thread(rPic).start();
                                } else {
                                    closePay = false;
                                    // The user is sent to recharge with the balance. closePay was
                                    // cleared just before, so a later confirm can submit again.
                                    ChargeManyChoiceActivity.startSelf(PublishPayDetailActivity.this, balance);
                                }

                            }
                        }, 350);

                    }
                })
                .setPrice(price, balance)
                .show();
    }


    /**
     * Normalises what is typed into an amount field, then recomputes the total from the amount
     * field and the people count. It keeps at most digits decimals, 2 unless setDigits changes it;
     * setDigits returns the watcher so calls can be chained.
     */
    public class MoneyTextWatcher implements TextWatcher {
        private EditText editText;
        private int digits = 2;

        public MoneyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public MoneyTextWatcher setDigits(int d) {
            this.digits = d;
            return this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // An empty field returns at once, so the total keeps the value it had before.
            if (TextUtils.isEmpty(text.toString())) {
                return;
            }
            //小数输入个数
            int d = digits;
            //123.22
            if (text.toString().contains(".") && text.length() - 1 - text.toString().indexOf(".") > d) {
                // Cuts extra decimals: with digits at 2, "12.345" becomes "12.34" and the cursor
                // moves to the end.
                text = text.toString().subSequence(0,
                        text.toString().indexOf(".") + d + 1);
                editText.setText(text);
                editText.setSelection(text.length());
            }
            //.22
            if (text.toString().trim().substring(0).equals(".")) {
                text = "0" + text;
                editText.setText(text);
                editText.setSelection(2);
            }
            //0开头且第二位不是小数点
            if (text.toString().startsWith("0")
                    && text.toString().trim().length() > 1) {
                // A leading 0 not followed by a dot is cut back to "0", so "05" becomes "0".
                if (!text.toString().substring(1, 2).equals(".")) {
                    editText.setText(text.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }
            // Reads the field again rather than text, so the value left by the rewrites above is
            // used. The total is computed only once mData is set and redsingleyuan accepts the
            // amount, and that check may show its toasts on each edit. A zero or negative amount
            // shows ¥0.
            if (Double.parseDouble(appdNeedRedpackagesEv.getText().toString()) > 0) {
                if (mData != null && redsingleyuan()) {
                    BigDecimal bigDecimal1 = new BigDecimal(appdNeedRedpackagesEv.getText().toString());
                    // An empty people count counts as 0.
                    BigDecimal bigDecimal2 = new BigDecimal(appdPeoplesEt.getText().toString().isEmpty() ? "0" : appdPeoplesEt.getText().toString());
                    String str = "";
                    // The product's decimals are cut to two only when there are more than three;
                    // the setScale(2, ROUND_DOWN) below cuts the rest. Example: 0.35 × 3 = 1.05,
                    // shown as ¥1.05.
                    if ((bigDecimal1.multiply(bigDecimal2) + "").contains(".")) {
                        String[] split = (bigDecimal1.multiply(bigDecimal2) + "").split("\\.");
                        if (split.length == 2) {
                            String decimals = split[1];
                            String integerPart = split[0];
                            if (decimals.length() > 3) {
                                decimals = decimals.substring(0, 2);
                            }
                            str = integerPart + "." + decimals;
                        }
                    } else {
                        str=bigDecimal1.multiply(bigDecimal2) + "";
                    }

                    // A product that parses to zero shows a plain ¥0, without the padding from
                    // subZeroAndDot.
                    if (Double.parseDouble(str)==0) {
                        appdTotalMoneyTv.setText("¥" + "0");
                    } else {
                        appdTotalMoneyTv.setText(( subZeroAndDot("¥"+new BigDecimal(str).setScale(2, BigDecimal.ROUND_DOWN))));
                    }
                }
            } else {
                appdTotalMoneyTv.setText("¥" + "0");
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Factors from the last getFactorSuccess. It is null until then, and while it is null the pay
     * button and MoneyTextWatcher do nothing.
     */
    RedbackageFactorBean mData;

    @Override
    protected void loadData() {
        // Only the factors are requested here; the wallet is fetched later, on each press of pay.
        presenter.getfactor();

    }

    @Override
    public void getUserWalletSuccess(int code, UserWalletBean res) {
        // The dialog gets the total label without ¥ as its price. The balance is also kept in the
        // field, next to the argument passed to the dialog.
        balance = res.getWallet().toString();
        String price = appdTotalMoneyTv.getText().toString().replace("¥", "");
        appdGopayBtn.setEnabled(true);
        showPaymentDialog(price, balance);
    }

    @Override
    public void getUserWalletFail(int code, String msg) {
        // Enables the pay button again after onClickOnlyFirst disabled it.
        appdGopayBtn.setEnabled(true);
        ToastMaker.showShort("获取余额信息失败");
    }

    @Override
    public void getFactorSuccess(int code, RedbackageFactorBean data) {
        // Every label and field below is derived from the factors and the stored total duration in
        // seconds. An empty duration counts as 0 in the BigDecimal math.
        String totalDuration = PublishUtils.getInstance().getPublishReq().getTotal_duration();
        String charge = data.getPer_red_charge_factor();
        String personal_punish = data.getUser_red_pay_plant();
        String work_red_pay=data.getWork_red_pay();
        String seconds = totalDuration.isEmpty() ? "0" : totalDuration;
        BigDecimal factor=new BigDecimal(charge);
        BigDecimal personalPunisFactor = new BigDecimal(personal_punish);
        BigDecimal workRedPay = new BigDecimal(work_red_pay);
        //秒数
        BigDecimal bigDecimal = new BigDecimal(seconds);
        String s="";

        appdTotalTimeTv.setText(Html.fromHtml("<big><big>" + totalDuration + "</big></big></strong>秒"));

        int timedata = Integer.parseInt(totalDuration);

        // Without the platform bonus, singlered is the user rate × seconds, and both the
        // per-person amount and the platform subsidy are shown as labels.
        if (data.getIs_plat_bonus().equals("0")){
            singlered=personalPunisFactor.multiply(bigDecimal).doubleValue();
            BigDecimal per_red_charge_factor = new BigDecimal(data.getPer_red_charge_factor());
            BigDecimal user_red_pay_plant = new BigDecimal(data.getUser_red_pay_plant());
            appdYuanSecondsTv.setText(Html.fromHtml("<big><big>" + data.getUser_red_pay_plant() + "</big></big>元/秒"));
            appdYuanSecondsTips2.setVisibility(View.VISIBLE);
            appdNeedRedpackagesTips2.setVisibility(View.VISIBLE);
            appdYuanSecondsTips2.setText(subZeroAndDot("平台补贴 " + data.getPer_red_charge_factor() + "元/秒"));
            // The subsidy is charge factor × seconds cut to four decimals, shown with a floor of
            // 0.01. Example: 0.005 × 30 = 0.15 shows 平台补贴 0.15元, while 0.0002 × 30 = 0.006 shows
            // 0.01元.
            double subsidy =Double.parseDouble(factor.multiply(bigDecimal).setScale(4, BigDecimal.ROUND_DOWN) + "");
            if (subsidy>0.01){

                appdNeedRedpackagesTips2.setText("平台补贴 "+subZeroAndDot(subsidy+"")+"元");
            }else {
                appdNeedRedpackagesTips2.setText("平台补贴 "+"0.01元");
            }
            appdNeedRedpackagesTv.setVisibility(View.VISIBLE);
            appdNeedRedpackagesEv.setVisibility(View.VISIBLE);

            appdNeedRedpackagesYuan_tv.setVisibility(View.GONE);

            appdTotalMoneyTv.setText("¥" + 0);

            BigDecimal peoplesDecimal = new BigDecimal(appdPeoplesEt.getText().toString());
            // The total uses the uncut per-person product × people, while the label below shows
            // it cut to two decimals.
            BigDecimal personalPunisFactorSS = new BigDecimal(personalPunisFactor.multiply(bigDecimal).doubleValue() + "");
            String peoplesTT = personalPunisFactorSS.multiply(peoplesDecimal).doubleValue() + "";
            if (personalPunisFactorSS.multiply(peoplesDecimal).doubleValue()==0){
                appdTotalMoneyTv.setText("¥" + 0);
                appdNeedRedpackagesTv.setText(Html.fromHtml("<font color='#ffffff'><big><big>" + 0 + "</big></big></font>元"));
            }else {
               // The label shows user rate × seconds cut to two decimals, with a floor of 0.01.
               // Example: 0.0123 × 30 = 0.369 shows 0.36; for 3 people the uncut 1.107 gives a
               // total of ¥1.10.
               double perPersonAmount= Double.parseDouble(personalPunisFactor.multiply(bigDecimal).setScale(2, BigDecimal.ROUND_DOWN) + "");
                if (perPersonAmount>0.01){
                    appdNeedRedpackagesTv.setText(Html.fromHtml("<font color='#ffffff'><big><big>" + subZeroAndDot(perPersonAmount + "") + "</big></big></font>元"));
                }else {
                    appdNeedRedpackagesTv.setText(Html.fromHtml("<font color='#ffffff'><big><big>" + "0.01" + "</big></big></font>元"));
                }

                s = "¥" + ((Double.parseDouble(peoplesTT) < 0.01) ? "0.01" : new BigDecimal(peoplesTT).setScale(2, BigDecimal.ROUND_DOWN));
                appdTotalMoneyTv.setText(( subZeroAndDot(s)));
            }

        }else {
            // With the bonus, singlered is work_red_pay × seconds. The rate label is cut to four
            // decimals, and the editable amount is prefilled with the product cut to two decimals,
            // with a floor of 0.01.
            singlered=workRedPay.multiply(bigDecimal).doubleValue();

            appdYuanSecondsTv.setText(Html.fromHtml("<big><big>" + subZeroAndDot(new BigDecimal(data.getWork_red_pay()).setScale(4, BigDecimal.ROUND_DOWN)+"") + "</big></big>元/秒"));
            appdYuanSecondsTips2.setVisibility(View.GONE);
            appdNeedRedpackagesTips2.setVisibility(View.GONE);
            appdNeedRedpackagesTv.setVisibility(View.GONE);
            appdNeedRedpackagesEv.setVisibility(View.VISIBLE);
            appdNeedRedpackagesEv.setText(subZeroAndDot(workRedPay.multiply(bigDecimal).setScale(2, BigDecimal.ROUND_DOWN)+""));
            // Parsing again through Double drops the padding from subZeroAndDot, so "0.50" is
            // shown as "0.5".
            if (Double.parseDouble(appdNeedRedpackagesEv.getText().toString())>0.01D){
                appdNeedRedpackagesEv.setText(Double.parseDouble(appdNeedRedpackagesEv.getText().toString())+"");
            }else {
                appdNeedRedpackagesEv.setText("0.01");
            }

            appdNeedRedpackagesYuan_tv.setVisibility(View.VISIBLE);

            BigDecimal multiply = new BigDecimal( appdNeedRedpackagesEv.getText().toString());
            multiply.setScale(4,BigDecimal.ROUND_DOWN);
            BigDecimal multiplyData = new BigDecimal( appdPeoplesEt.getText().toString());
            multiplyData.setScale(4,BigDecimal.ROUND_DOWN);
            String signMoney = "";

            // The total here is the prefilled amount × people, cut to two decimals, with a floor
            // of 0.01, as the people watcher computes it.
            signMoney=multiply.multiply(multiplyData)+"";

            if (signMoney.contains(".")) {
                String[] splitText = signMoney.split("\\.");
                if (splitText.length == 2) {
                    String endText = splitText[1];
                    if (endText.length() > 3) {
                        endText = endText.substring(0, 2);
                    }
                    s = splitText[0] + "." + endText;
                }
                signMoney = s;
            }

            // Example: an amount of 0.5 and 3 people give 1.5, shown as ¥1.50.
            double signMoneyDD=new BigDecimal(signMoney+"").setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            if (signMoneyDD<0.01D){
                signMoneyDD=0.01D;
            }

            signMoney="¥"+signMoneyDD;
            appdTotalMoneyTv.setText(( subZeroAndDot(signMoney)));
        }
        double platPerson=0;
        // work_red_person is the upper limit for the people count. When it is empty, platPerson
        // stays 0 and no upper limit is applied.
        if (TextUtils.isEmpty(data.getWork_red_person())) {
            platPerson=0;
        }else {
            platPerson= Double.parseDouble(data.getWork_red_person());
        }
        // setFilters replaces the people field's whole filter array, so any length limit set
        // before is lifted to Integer.MAX_VALUE.
        appdPeoplesEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        double finalPlatPerson = platPerson;
        // Checks the people count whenever the decor view reports a bottom lower than before. An
        // empty or zero count is reset to 1, a count above work_red_person is clamped to it, and
        // the cursor moves to the end.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new onInputLayoutChangeListener(getWindow().getDecorView()) {
            @Override
            public void onLayoutChange(int bottom, int oldBottom) {
                if (bottom < oldBottom) {
//                    当小于实际值时，为键盘问题
                    if (!appdPeoplesEt.getText().toString().isEmpty()) {//有数值
                        double input = Double.parseDouble(appdPeoplesEt.getText().toString());
                        if (input==0){
                            setPeopleMin();
                        }else {
                            if (!TextUtils.isEmpty(data.getWork_red_person()) && input > finalPlatPerson) {
                                // The limit is cast to int, so 50.0 is written as "50"; the toast
                                // waits 200 ms.
                                appdPeoplesEt.setText("" + (int) finalPlatPerson);// 获取最大的
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMaker.showShort(ResUtils.getString(R.string.publish_input_people_max));
                                    }
                                }, 200);
                            }
                        }
                    } else {
                        setPeopleMin();
                    }
                    int length = appdPeoplesEt.getText().length();
                    appdPeoplesEt.setSelection(length);
                }
            }
        });

        // price starts as the charge factor and is replaced by totalDurationD on each change of
        // the people count.
        setPrice(data.getPer_red_charge_factor());
        appdPeoplesEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recalculation is posted to the handler, so it runs after the current text
                // change has been applied.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty count skips the totals, and price is then set from the previous
                        // totalDurationD.
                        if (s.length() > 0) {
                            totalDurationD = Double.parseDouble(s.toString());
                            if (data.getIs_plat_bonus().equals("0")){
                                // With a user rate of "0", totalDurationD becomes count ×
                                // singlered and the total stays ¥0.
                                if (mData.getUser_red_pay_plant().equals("0")){
                                    totalDurationD =  totalDurationD*singlered;
                                    appdTotalMoneyTv.setText("¥" + "0");
                                }else {
                                    // Otherwise the total is the per-person label × count, cut to
                                    // two decimals with a floor of 0.01. Example: a label of 0.36元
                                    // and 3 people give ¥1.08.
                                    BigDecimal bigDecimal1 = new BigDecimal(appdNeedRedpackagesTv.getText().toString().replace("元",""));
                                    BigDecimal bigDecimal2 = new BigDecimal(totalDuration);
                                    BigDecimal bigDecimal3 = new BigDecimal(appdPeoplesEt.getText().toString());
                                    String s1=""+bigDecimal1.multiply(bigDecimal2).doubleValue();
                                    String redD=""+bigDecimal1.multiply(bigDecimal3).doubleValue();
                                    appdTotalMoneyTv.setText((subZeroAndDot( "¥" + ((Double.parseDouble(redD)<0.01)?"0.01":new BigDecimal(redD).setScale(2, BigDecimal.ROUND_DOWN)))));

                                }
                            }else {
                                // An empty amount counts as 0.
                                BigDecimal bigDecimal = new BigDecimal(appdNeedRedpackagesEv.getText().toString().isEmpty() ? "0" : appdNeedRedpackagesEv.getText().toString());
                                // With the bonus, totalDurationD becomes count × amount, and the
                                // total shows it cut to two decimals with a floor of 0.01.
                                // Example: 4 people at 0.5 give ¥2.00.
                                BigDecimal bigDecimal2 = new BigDecimal(""+totalDurationD);
                                totalDurationD = bigDecimal2.multiply(bigDecimal).doubleValue();

                                String s1 =totalDurationD + "";
                                String settext="";
                                if (Double.parseDouble(s1)<0.01D){
                                    s1="0.01";
                                    settext="¥"+s1;
                                }else {
                                    settext="¥"+new BigDecimal(s1).setScale(2, BigDecimal.ROUND_DOWN);
                                }
                                appdTotalMoneyTv.setText((subZeroAndDot( settext)));

                            }
                        }
                        price = "" + totalDurationD;
                        setPrice(price);
                    }
                });


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping or focusing the people field moves the cursor to the end, the same as for the
        // amount field.
        appdPeoplesEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int length = appdPeoplesEt.getText().length();
                appdPeoplesEt.setSelection(length);
            }
        });

        appdPeoplesEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int length = appdPeoplesEt.getText().length();
                            appdPeoplesEt.setSelection(length);
                        }
                    }, 50);
                }
            }
        });

        // Shows the platform's total person count from the factors.
        appdTotalPeoplesTv.setText(Html.fromHtml("平台总人数<font color='#ffffff'>" + data.getPlat_person() + "</font>人"));

        // mData is assigned only at the end of this method, so it stays null while the code above
        // runs. The amount prefill above therefore fires MoneyTextWatcher without computing a total
        // or calling redsingleyuan(). The people watcher reads mData only inside a posted
        // runnable, which runs after this point.
        mData = data;
    }

    /**
     * The minimum per-person amount: rate × seconds as a double. getFactorSuccess builds it from
     * the user rate without the bonus or from work_red_pay with it, and redsingleyuan compares
     * amounts against it.
     */
    double singlered;

    //    人数重置为最小值1
    private void setPeopleMin() {
        // Resets the count to 1, and the toast waits 200 ms. Setting the text also fires the
        // people watcher registered in getFactorSuccess, which recomputes the total.
        appdPeoplesEt.setText("1");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastMaker.showShort(ResUtils.getString(R.string.publish_input_people_min));
            }
        }, 200);
    }


    /**
     * With no factors, mData stays null, so the pay button returns at its first check.
     */
    @Override
    public void getFactorFail(int code, String msg) {

    }

    /**
     * Set by the people watcher: first the parsed count, then that count multiplied by singlered
     * or by the typed amount. price is then taken from it.
     */
    double totalDurationD;


    @Override
    public void publishSuccess(int code, List<BaseBean> res) {
        dismissLoadingDialog();
        // The pay value for PaySuccessActivity is read from the stored request before
        // initPublishData resets it, so this order has to stay.
        PaySuccessActivity.startSelf(this, PublishUtils.getInstance().getPublishReq().getPay());
        initPublishData();
        closePay = false;
    }

    private void initPublishData() {
        // Deletes the compressed images and the contents of the edit-works folder, finishes the
        // screen and resets every publish store, so the next publish starts empty.
        ImageCompressUtils.deleteCompressFile();
        finish();
        FileUtils.delAllFile(FileUtils.createEditWorksFolders().toString());
        PublishUtils.getInstance().init();
        PublishLocELeUtils.getInstance().init();
        PublishInitImgUtils.getInstance().init();
        PublishEleMaxUtils.getInstance().init();
        PublishBeforeImgUtils.getInstance().init();
        PublishImgUtils.getInstance().init();
        PublishVoiceUtils.getInstance().init();
    }

    @Override
    public void publishFail(int code, String msg) {
        dismissLoadingDialog();
        BaseRequest.showResMsg();
        // closePay is cleared so the user can confirm payment again after the error message.
        closePay = false;
    }

    @Override
    public void worksFencesSuccess(int code, WorksFencesBean res) {

    }

    @Override
    public void worksFencesFail(int code, String msg) {
        BaseRequest.showResMsg();
    }

    String Moneys;
    private String balance;
    private boolean is_plat_bonus;

    /**
     * Starts as the stored image paths and is replaced by the compressed paths when the handler
     * receives them.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Runs on a thread of its own. Each selected image is compressed, and the new paths are sent
     * back to the handler as message 0.
     */
    Runnable rPic = new Runnable() {
        @Override
        public void run() {
            List<LocalMedia> maplist = new ArrayList<>();
            // The log line reads the first entry, so at least one image must be selected when this
            // runs.
            LogUtils.e("ImageCompressUtils", "mSelectList.get(i).getPath()" + mSelectList.get(0).getPath());
            File compressed;
            for (int i = 0; i < mSelectList.size(); i++) {
                // The compressed files keep the order of the selection. Only the list is built
                // here, and all store updates are left to the handler.
                compressed = ImageCompressUtils.compress(new File(mSelectList.get(i).getPath()));
                LocalMedia media = new LocalMedia();
                media.setPath(compressed.getPath());
                maplist.add(media);
            }
            while (true) {
                if (maplist.size() == mSelectList.size()) {
                    Message message = new Message();
                    message.obj = maplist;
                    message.what = 0;
                    handler.sendMessage(message);
                    break;
                }
            }


        }
    };

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs there and may call the presenter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Message 0 replaces the image list in PublishImgUtils with the compressed files
                // and stores it, and only then asks the presenter to publish.
                mSelectList = (List<LocalMedia>) msg.obj;
                List<File> fileList = new ArrayList<>();
                PublishReqImgBean req = PublishImgUtils.getInstance().getPublishImgReq();
                req.getImgs().clear();
                for (int i = 0; i < mSelectList.size(); i++) {
                    fileList.add(new File(mSelectList.get(i).getPath()));
                }
                req.setImgs(fileList);
                PublishImgUtils.getInstance().update(req);
                presenter.publish();
            }
        }
    };

    /**
     * Formats a number string, with or without a prefix, to at least two decimals: trailing zeros
     * after a dot are removed, then the result is padded back. Examples: "¥1.500" gives "¥1.50",
     * "¥2" gives "¥2.00", and "0.125" stays "0.125". Zeros are only stripped when they end the
     * string, so a label ending in a unit keeps its digits.
     */
    public static String  subZeroAndDot(String s){

        if(s.indexOf(".") > 0){

            s = s.replaceAll("0+?$", "");//去掉多余的0

            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉

        }else {

            s=s+".00";
        }

        if (s.contains(".")){
            // i1 is 2 when exactly one digit follows the dot, and that digit then gets a second
            // one: "1.5" becomes "1.50".
            int i1 = s.length() - s.indexOf(".");
            if (i1==2){
                s+="0";
            }

        }else {
            s+=".00";
        }
        if (s.equals("00")){
            s="0";
        }

        return s;

    }
}
