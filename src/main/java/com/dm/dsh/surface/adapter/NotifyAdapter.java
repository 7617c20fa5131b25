/*
 * Binds notification rows for a list whose kind is set once by the constructor's type code. That
 * code picks both the row layout in getViewHolder and the binding routine in bindData, so every
 * row in one adapter shares one layout and viewType plays no part. Each binder fills the time, the
 * content and a red 未读 or black 已读 label from the bean, then calls singLeRead so the label can
 * report a read. The clickable kinds also report the read on row click and open a detail screen.
 * Pay, refund and review texts are then recoloured by setMoneyColor, which cuts amounts or
 * verdicts out of the content string.
 */
package com.dm.dsh.surface.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.dsh.R;
import com.dm.dsh.mvp.module.bean.NotifyBean;
import com.dm.dsh.surface.activity.NotifyDetailActivity;
import com.dm.dsh.surface.activity.WorksDetailActivity;
import com.dm.dsh.surface.activity.WorksDetailFullActivity;
import com.dm.dsh.surface.activity.WorksDetailTurnDownActivity;
import com.dm.dsh.utils.ImageLoader;
import com.dm.lib.core.adapter.rv.state.BaseHolder;
import com.dm.lib.core.adapter.rv.state.BaseStateAdapter;
import com.dm.lib.utils.ResUtils;

/**
 * Describe: 消息通知适配器
 *
 * @ClassName: NotifyAdapter
 */

public class NotifyAdapter extends BaseStateAdapter<NotifyBean.ListBean, NotifyAdapter.NotifyHolder> {

    /**
     * Notification kind code fixed at construction; getViewHolder and bindData both switch on it,
     * so the two switches must stay in step or a binder will look up ids that its layout lacks.
     */
    private int mType ;
    /**
     * Activity passed to ImageLoader for the thumbnails and used as the context for every detail
     * screen opened from a row.
     */
    private Activity activity ;
    /**
     * Read callback, null until setSingLeRead is called; while null, singLeRead adds no listener
     * to the status labels.
     */
    private SingLeRead onSingLeRead ;

    /**
     * Callback that marks one notification read; position is the adapter position of the row.
     */
    public interface SingLeRead {
        /**
         * 设置当个已读
         * */
        void setSingLeRead(String id,View view,NotifyBean.ListBean bean,int position) ;
    }

    /**
     * Only stores its arguments; the read callback is supplied separately through setSingLeRead.
     */
    public NotifyAdapter(int type,Activity activity){
        this.mType = type ;
        this.activity = activity ;
    }

    /**
     * Kinds 2, 5, 6 and any unknown code share the works-row layout whose ids refundData,
     * reviewData and viewersFullData read, and kind 7 reuses the pay layout that worksDelData
     * reads.
     */
    @Override
    protected NotifyHolder getViewHolder(ViewGroup parent, int viewType) {
        // mType: 0 system, 1 pay, 2 refund, 3 withdraw started, 4 withdraw done, 5 review, 6 viewers full, 7 works deleted
        switch (mType){
            case 0:
                return new NotifyHolder(inflate(parent , R.layout.item_system_notify)) ;
            case 1:
            case 7:
                return new NotifyHolder(inflate(parent , R.layout.item_pay_notify)) ;
            case 2:
                return new NotifyHolder(inflate(parent , R.layout.item_viewers_is_full)) ;
            case 3:
                return new NotifyHolder(inflate(parent , R.layout.item_withdraw_notify_initiate)) ;
            case 4:
                return new NotifyHolder(inflate(parent , R.layout.item_withdraw_notify)) ;
            case 6:
            case 5:
                return new NotifyHolder(inflate(parent , R.layout.item_viewers_is_full)) ;
            default:
                return new NotifyHolder(inflate(parent , R.layout.item_viewers_is_full)) ;
        }
    }

    /**
     * Holder keeping its root view; each binder finds its own child ids by layout, so a binder
     * only works with the layout that getViewHolder chose for the same mType.
     */
    class NotifyHolder extends BaseHolder<NotifyBean.ListBean>{

        private TextView type , num , time ;
        private View mItemView ;

        NotifyHolder(View itemView) {
            super(itemView);
            mItemView = itemView ;
        }

        @Override
        protected void bindData(final NotifyBean.ListBean data) {
            // Mirrors the switch in getViewHolder; a code above 7 still gets the default layout
            // but has no case here, so its rows are left unfilled.
            switch (mType){
                case 0 :
                    systemData(mItemView , data) ;
                    break ;
                case 1 :
                    payData(mItemView , data) ;
                    break ;
                case 7 :
                    worksDelData(mItemView , data) ;
                    break ;
                case 2 :
                    refundData(mItemView , data) ;
                    break ;
                case 3 :
                    withDrawInitData(mItemView , data) ;
                    break ;
                case 4 :
                    withDrawData(mItemView , data) ;
                    break ;
                case 5 :
                    reviewData(mItemView, data);
                    break;
                case 6:
                    viewersFullData(mItemView, data);
                    break;
            }
        }

        /**
         * Fills a works-deleted row in the pay layout; unlike payData the content is left
         * uncoloured and no row click is set.
         */
        private void worksDelData(View itemView, NotifyBean.ListBean data) {
            TextView time = itemView.findViewById(R.id.item_ipn_time_tv) ;
            time.setText(data.getNew_time());
            TextView content = itemView.findViewById(R.id.item_ipn_content_tv) ;
            content.setText(data.getContent());
            TextView status = itemView.findViewById(R.id.item_ipn_read_status_tv) ;
            // An is_read value of "0" shows a red unread label, and any other value shows a black
            // read label.
            status.setText(data.getIs_read().equals("0") ? Html.fromHtml("<font color='#ff0000'>未读</font>") : Html.fromHtml("<font color='#000000'>已读</font>"));
            // The position is taken at bind time, and the label's listener keeps that value even
            // if the row later moves.
            singLeRead(status, data.getId(), itemView, data, getAdapterPosition());
        }

        private void viewersFullData(final View itemView, final NotifyBean.ListBean data) {
            TextView time = itemView.findViewById(R.id.item_ivif_time_tv) ;
            time.setText(data.getNew_time());
            TextView worksTime = itemView.findViewById(R.id.item_ivif_works_time_tv);
            worksTime.setText(data.getWorks_time());
            TextView content = itemView.findViewById(R.id.item_ivif_content_tv) ;
            content.setText(data.getContent());
            TextView status = itemView.findViewById(R.id.item_ivif_status_tv) ;
            status.setText(data.getIs_read().equals("0") ? Html.fromHtml("<font color='#ff0000'>未读</font>") : Html.fromHtml("<font color='#000000'>已读</font>"));
            singLeRead(status, data.getId(), itemView, data, getAdapterPosition());
            ImageView worksIcon = itemView.findViewById(R.id.item_ivif_img_iv) ;
            ImageLoader.radioIcon(activity,worksIcon , data.getImage_url());
            // On a row click the read is reported with the position as of the click, and then the
            // full-viewer works screen opens with mode 1.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSingLeRead.setSingLeRead(data.getId(), itemView, data, getAdapterPosition());

                    WorksDetailFullActivity.startSelf(activity, data.getWorks_id(), 1);
                }
            
            });
        }

        /**
         * Same fields and row click pattern as viewersFullData, plus the verdict highlight from
         * setMoneyColor and a target screen chosen by the content text.
         */
        private void reviewData(final View itemView, final NotifyBean.ListBean data) {
            TextView time = itemView.findViewById(R.id.item_ivif_time_tv) ;
            time.setText(data.getNew_time());
            TextView worksTime = itemView.findViewById(R.id.item_ivif_works_time_tv);
            worksTime.setText(data.getWorks_time());
            TextView content = itemView.findViewById(R.id.item_ivif_content_tv) ;
            content.setText(data.getContent());
            TextView status = itemView.findViewById(R.id.item_ivif_status_tv) ;
            status.setText(data.getIs_read().equals("0") ? Html.fromHtml("<font color='#ff0000'>未读</font>") : Html.fromHtml("<font color='#000000'>已读</font>"));
            singLeRead(status, data.getId(), itemView, data, getAdapterPosition());
            ImageView worksIcon = itemView.findViewById(R.id.item_ivif_img_iv) ;
            ImageLoader.radioIcon(activity,worksIcon , data.getImage_url());
            // tv color
            setMoneyColor("review",content,data.getContent());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSingLeRead.setSingLeRead(data.getId(),itemView,data,getAdapterPosition());
                    // Content containing 被驳回 opens the rejected-works screen; any other review
                    // notice opens the user's own works detail with both trailing values set to
                    // -1.
                    if(data.getContent().contains("被驳回")){
                        WorksDetailTurnDownActivity.startSelf(activity, data.getWorks_id(), 1);
                    } else {
                        WorksDetailActivity.startSelf(activity, data.getWorks_id(), WorksDetailActivity.TYPE_MY_WORKS, true, -1, -1);
                    }
                }
            });
        }

        /**
         * Completed withdrawal: the amount and remaining balance appear after a ¥ sign in pink,
         * and the arrival time appears in black after a string resource prefix, all built as HTML
         * for Html.fromHtml.
         */
        private void withDrawData(View itemView , final NotifyBean.ListBean data) {
            TextView time = itemView.findViewById(R.id.item_iwn_time_tv) ;
            time.setText(data.getNew_time());
            TextView content = itemView.findViewById(R.id.item_iwn_tips_tv) ;
            content.setText(data.getContent());
            TextView wtMoney = itemView.findViewById(R.id.item_iwn_money_tv) ;
            wtMoney.setText(Html.fromHtml(ResUtils.getString(R.string.notify_withdraw_sum) + "¥<font color='#f52a67' type='hold'>" + data.getMoney() + "</font>"));
            TextView abMoney = itemView.findViewById(R.id.item_iwn_balance_tv) ;
            abMoney.setText(Html.fromHtml(ResUtils.getString(R.string.notify_withdraw_account_balance) + "¥<font color='#f52a67' type='hold'>" + data.getReset_money() + "</font>"));
            TextView arrivaTime = itemView.findViewById(R.id.item_iwn_arriva_time_tv) ;
            String prefixTime = ResUtils.getString(R.string.notify_withdraw_time_arrival2) ;
            String arrivTime = data.getDeposit_time() ;
            arrivaTime.setText(Html.fromHtml(prefixTime + "<font color='#000000' type='hold'>" + arrivTime + "</font>"));
            TextView status = itemView.findViewById(R.id.item_iwn_status_tv) ;
            status.setText(data.getIs_read().equals("0") ? Html.fromHtml("<font color='#ff0000'>未读</font>") : Html.fromHtml("<font color='#000000'>已读</font>"));
            singLeRead(status, data.getId(), itemView, data, getAdapterPosition());
        }

        /**
         * Same layout pattern as withDrawData for a withdrawal just started, adding a start-time
         * line from getStart_time and an expected-arrival line from getPlan.
         */
        private void withDrawInitData(View itemView, NotifyBean.ListBean data) {
            TextView time = itemView.findViewById(R.id.item_iwni_time_tv) ;
            time.setText(data.getNew_time());
            TextView content = itemView.findViewById(R.id.item_iwni_tips_tv) ;
            content.setText(data.getContent());
            TextView wtMoney = itemView.findViewById(R.id.item_iwni_money_tv) ;
            wtMoney.setText(Html.fromHtml(ResUtils.getString(R.string.notify_withdraw_sum) + "¥<font color='#f52a67' type='hold'>" + data.getMoney() + "</font>"));
            TextView abMoney = itemView.findViewById(R.id.item_iwni_balance_tv) ;
            abMoney.setText(Html.fromHtml(ResUtils.getString(R.string.notify_withdraw_account_balance) + "¥<font color='#f52a67' type='hold'>" + data.getReset_money() + "</font>"));
            TextView withDrawTime = itemView.findViewById(R.id.item_iwni_withdraw_time_tv) ;
            String prefixTime = ResUtils.getString(R.string.notify_withdraw_time) ;
            String withdrawTime = data.getStart_time() ;
            withDrawTime.setText(Html.fromHtml(prefixTime + "<font color='#000000' type='hold'>" + withdrawTime + "</font>"));
            TextView arrivaTime = itemView.findViewById(R.id.item_iwni_arriva_time_tv) ;
            String prefixTime2 = ResUtils.getString(R.string.notify_withdraw_time_arrival) ;
            String arrivTime = data.getPlan() ;
            arrivaTime.setText(Html.fromHtml(prefixTime2 + "<font color='#000000' type='hold'>" + arrivTime + "</font>"));
            TextView status = itemView.findViewById(R.id.item_iwni_status_tv) ;
            status.setText(data.getIs_read().equals("0") ? Html.fromHtml("<font color='#ff0000'>未读</font>") : Html.fromHtml("<font color='#000000'>已读</font>"));
            singLeRead(status, data.getId(), itemView, data, getAdapterPosition());
        }

        /**
         * Refund rows share the works-row layout but set no row click; the setMoneyColor call at
         * the end replaces the plain content set earlier with the coloured version.
         */
        private void refundData(final View itemView, final NotifyBean.ListBean data) {
            TextView time = itemView.findViewById(R.id.item_ivif_time_tv) ;
            time.setText(data.getNew_time());
            TextView worksTime = itemView.findViewById(R.id.item_ivif_works_time_tv);
            worksTime.setText(data.getWorks_time());
            TextView content = itemView.findViewById(R.id.item_ivif_content_tv) ;
            content.setText(data.getContent());
            ImageView ivifImgIv = itemView.findViewById(R.id.item_ivif_img_iv) ;
            ImageLoader.radioIcon(activity,ivifImgIv , data.getImage_url());
            TextView status = itemView.findViewById(R.id.item_ivif_status_tv) ;
            status.setText(data.getIs_read().equals("0") ? Html.fromHtml("<font color='#ff0000'>未读</font>") : Html.fromHtml("<font color='#000000'>已读</font>"));
            singLeRead(status, data.getId(), itemView, data, getAdapterPosition());
            // tv color
            setMoneyColor("refund",content,data.getContent());
        }

        /**
         * Pay rows show the plain content first and then have it replaced by setMoneyColor, which
         * colours the amount found between 金额 and 元.
         */
        private void payData(View itemView, NotifyBean.ListBean data) {
            TextView time = itemView.findViewById(R.id.item_ipn_time_tv) ;
            time.setText(data.getNew_time());
            TextView content = itemView.findViewById(R.id.item_ipn_content_tv) ;
            content.setText(data.getContent());
            TextView status = itemView.findViewById(R.id.item_ipn_read_status_tv) ;
            status.setText(data.getIs_read().equals("0") ? Html.fromHtml("<font color='#ff0000'>未读</font>") : Html.fromHtml("<font color='#000000'>已读</font>"));
            singLeRead(status, data.getId(), itemView, data, getAdapterPosition());
            // tv color
            setMoneyColor("pay",content,data.getContent());
        }

        /**
         * The title goes in bold black on its own line above the content; the row and the view-all
         * link both report the read and then open the detail screen with the whole bean.
         */
        private void systemData(final View itemView , final NotifyBean.ListBean data) {
            final TextView content = itemView.findViewById(R.id.item_isn_content_tv) ;
            content.setText(Html.fromHtml("<font color='#000000' ><strong>" + data.getTitle() + "</strong></font><br />" + data.getContent() + ""));
            TextView time = itemView.findViewById(R.id.item_isn_time_tv) ;
            time.setText(data.getNew_time());
            TextView status = itemView.findViewById(R.id.item_isn_status_tv) ;
            final TextView viewAll = itemView.findViewById(R.id.item_isn_view_all_tv);
            status.setText(data.getIs_read().equals("0") ? Html.fromHtml("<font color='#ff0000'>未读</font>") : Html.fromHtml("<font color='#000000'>已读</font>"));
            singLeRead(status, data.getId(), itemView, data, getAdapterPosition());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSingLeRead.setSingLeRead(data.getId(), itemView, data, getAdapterPosition());

                    NotifyDetailActivity.startSelf(activity, data);
                }
            });
            // A TextView has its line count only after layout, so the check is posted to run
            // later. The link shows at 5 or more lines and is hidden otherwise, which also resets
            // it on recycled rows.
            content.post(new Runnable() {
                @Override
                public void run() {
                    if(content.getLineCount() >= 5){
                        viewAll.setVisibility(View.VISIBLE);
                    } else {
                        viewAll.setVisibility(View.GONE);

                    }
                }
            });
            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSingLeRead.setSingLeRead(data.getId(), itemView, data, getAdapterPosition());
                    NotifyDetailActivity.startSelf(activity, data);
                }
            });
        }
    }

    /**
     * Gives the status label a read listener only when a callback is already registered, using the
     * id, bean and position captured at bind time. With no callback the label's listener is left
     * as it was.
     */
    private void singLeRead(final TextView status ,final String id,final View itemView ,
                            final NotifyBean.ListBean data ,final int position) {
        if(onSingLeRead != null) {
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSingLeRead.setSingLeRead(id, itemView, data, position);
                }
            });
        }
    }

    /**
     * set SingLe Read 设置当个已读
     */
    public void setSingLeRead(SingLeRead onSingLeRead){
        // Registers the read callback; rows bound before this call get no status listener until
        // they are bound again.
        this.onSingLeRead = onSingLeRead ;
    }

    /**
     *  弄文字颜色
     * @param body
     */
    private void setMoneyColor(String type, TextView content, String body){
        // Chooses the text to highlight by kind and passes it to setColor; refund is sent to
        // setRefund instead. For pay, 支付金额12元 gives start 2 + 2 = 4 and end 6, so the text 12 is
        // coloured.
        int start = -1,end = -1 ;
        String money = "" ;
        if (type.equals("pay")){
            start = body.indexOf("金额") + 2 ;
            end = body.indexOf("元") ;
            money = body.substring(start , end) ;
            body=body.replaceAll(money,money) ;
            setColor(content, body, money);
        }
        if (type.equals("refund")){
            setRefund(content, body);
        }
        if (type.equals("review")){
            // Review notices colour the verdict phrase itself, 审核通过 or 被驳回, and not an amount.
            if(body.contains("审核通过")){
                money = "审核通过" ;
            }else if(body.contains("被驳回")){
                money = "被驳回" ;
            }
            setColor(content, body, money);
        }
    }

    /**
     * Colours the first occurrence of money in body with pink_light and sets the spanned result as
     * the whole content. SPAN_EXCLUSIVE_INCLUSIVE lets the colour grow over text later inserted
     * right after the span.
     */
    private void setColor(TextView content, String body, String money) {
        int start;
        int end;
        start = body.indexOf(money) ;
        end = start + money.length() ;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(body);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.pink_light)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(spannableStringBuilder);
    }

    /**
     *  弄文字颜色   只有退款通知里面的要特殊处理一波
     * @param body
     */
    private void setRefund(TextView content, String body){
        // Colours two figures in one refund notice. For 退款金额：¥12.50；账户余额：¥100.00。 refund spans 6
        // to 11, giving 12.50, and balance spans 18 to 24, giving 100.00. The separator is 11 to
        // 18, and the tail after the balance is 。.
        String refundMoney = "" , accountBanlance = "" ;

        // The +6 skips the six characters of 退款金额：¥, and the refund figure must end right before
        // the first ；账.
        int rstart = body.indexOf("退款金额：¥") + 6;
        int rend = body.indexOf("；账") ;
        refundMoney = body.substring(rstart , rend) ;

        int astart = body.indexOf("账户余额：¥") + 6 ;
        // aend is the first 。 in the body, so the balance must be followed by the body's first
        // full stop.
        int aend = body.indexOf("。") ;
        accountBanlance = body.substring(astart , aend) ;

        int mid = body.indexOf("；账") ;
        // The +4 skips 余额：¥, so separator ends right before the balance figure.
        int midEnd = body.indexOf("余额：¥") + 4 ;
        String separator = body.substring(mid , midEnd) ;

        // Rebuilds the text as HTML: the prefix through ¥, the refund in pink, the separator, the
        // balance in pink, and then everything after the first occurrence of the balance text.
        content.setText(Html.fromHtml(body.substring(0, rstart) + "<font color='#f52a67'>" +
                refundMoney + "</font>" + separator + "<font color='#f52a67'>" + accountBanlance + "</font>" +
                body.substring(body.indexOf(accountBanlance) + accountBanlance.length(), body.length())));
    }
}
