/*
 * Bottom sheet for picking a whole-hour time range with two cyclic wheels. The start wheel lists
 * 00:00 to 23:00 and the end wheel lists 01:00 to 24:00. Initial positions come from the start and
 * end strings passed to with(). When one of those is empty, the fence times stored in
 * PublishUtils' publish request are used instead. Wheel changes update startTime and endTime, and
 * confirm reports "start-end" only when the start hour is below the end hour. Cancel reports three
 * empty strings.
 */
package com.dm.dsh.surface.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dm.dsh.R;
import com.dm.dsh.surface.adapter.ArrayWheelAdapter;
import com.dm.dsh.utils.sp.PublishUtils;
import com.dm.lib.utils.LogUtils;
import com.dm.lib.utils.ResUtils;
import com.dm.lib.utils.ToastMaker;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class ElectricFenceTimeDialog {

    private final Activity activity;
    /**
     * Optional receiver for confirm and cancel results, and it may stay null.
     */
    private ElectricFenceTime mElectricFenceTime;

    private static final long ANIM_DURATION = 350L;

    /**
     * Initial selections in "HH:00" form. An empty string means the stored fence time is used.
     */
    private String startT;
    private String endT;

    private String time;
    /**
     * Current selections, refreshed by the wheels and read on confirm.
     */
    private String startTime = "00:00";
    private String endTime = "00:00";


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 初始化
     *
     * @param activity 上下文
     */
    private ElectricFenceTimeDialog(Activity activity, String startT, String endT) {
        this.activity = activity;
        this.startT = startT;
        this.endT = endT;
    }

    /**
     * 建造
     *
     * @param activity 上下文
     * @return 返回对象
     */
    public static ElectricFenceTimeDialog with(Activity activity, String start, String end) {
        return new ElectricFenceTimeDialog(activity, start, end);
    }

    /**
     * 回调接口
     *
     * @param mElectricFenceTime 传递的选地
     * @return 返回当前对象
     */
    public ElectricFenceTimeDialog setElectricFenceTime(ElectricFenceTime mElectricFenceTime) {
        this.mElectricFenceTime = mElectricFenceTime;
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Each call inflates and binds a new layer, so the wheels start from the initial values
        // again.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_electric_fence_time)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.BOTTOM)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                        WheelView wheelView = (WheelView) anyLayer.getView(R.id.wheelview_start);
                        WheelView wheelViewEnd = (WheelView) anyLayer.getView(R.id.wheelview_end);

                        // Cyclic wheels wrap around, so scrolling past 23:00 on the start wheel
                        // returns to 00:00.
                        wheelView.setCyclic(true);
                        wheelView.setDividerType(WheelView.DividerType.WRAP);
                        wheelViewEnd.setCyclic(true);
                        wheelViewEnd.setDividerType(WheelView.DividerType.WRAP);

                        List<String> mOptionsItemsStart = new ArrayList<>();
                        for (int k = 0; k < 24; k++) {

                            // Single-digit hours get a leading zero, so k = 5 gives "05:00" and k
                            // = 14 gives "14:00". That makes the first two characters always the
                            // hour.
                            if ((k + "").length() == 1) {
                                mOptionsItemsStart.add("0" + k + ":00");
                            } else {
                                mOptionsItemsStart.add(k + ":00");
                            }
                        }
                        wheelView.setAdapter(new ArrayWheelAdapter<>(mOptionsItemsStart));

                        List<String> mOptionsItemsEnd = new ArrayList<>();
                        // End labels run from 1 to 24, so the index is one less than the hour. For
                        // example, "24:00" sits at index 23.
                        for (int k = 1; k < 25; k++) {
                            if ((k + "").length() == 1) {
                                mOptionsItemsEnd.add("0" + k + ":00");
                            } else {
                                mOptionsItemsEnd.add(k + ":00");
                            }
                        }
                        wheelViewEnd.setAdapter(new ArrayWheelAdapter<>(mOptionsItemsEnd));
                        if (startT.equals("")) {
                            // startTime() reads storage and sets the field on each call. A stored
                            // "08:00" gives index 8, and the list label then overwrites the field
                            // with "08:00". A stored 24 falls back to index 0.
                            wheelView.setCurrentItem(startTime() == 24 ? 0 : startTime());
                            startTime = mOptionsItemsStart.get(startTime() == 24 ? 0 : startTime());

                        } else {
                            // For example, "09:00" becomes "09", which parses to 9 and selects
                            // index 9.
                            int s = Integer.parseInt(startT.replace(":00", ""));
                            wheelView.setCurrentItem(s == 24 ? 0 : s);
                            startTime = mOptionsItemsStart.get(s == 24 ? 0 : s);
                        }
                        setStartTime(startTime);
                        if (endT.equals("")) {
                            // Maps a stored end hour to its index, so 18 gives 17 ("18:00") and 24
                            // gives 23. A stored 0 also lands on index 0, which shows "01:00".
                            wheelViewEnd.setCurrentItem(endTime() == 24 ? 23 : endTime() == 0 ? endTime() : endTime() - 1);
                            endTime = mOptionsItemsEnd.get(endTime() == 24 ? 23 : endTime() == 0 ? endTime() : endTime() - 1);
                        } else {
                            int e = Integer.parseInt(endT.replace(":00", ""));
                            // For hours 1 to 24 the index is e - 1, e.g. 18 gives index 17, which
                            // is "18:00". A value of 0 stays at index 0.
                            wheelViewEnd.setCurrentItem(e == 24 ? 23 : e == 0 ? e : e - 1);
                            endTime = mOptionsItemsEnd.get(e == 24 ? 23 : e == 0 ? e : e - 1);
                        }
                        setEndTime(endTime);

                        // Only scrolling changes the selection later. If a wheel is never moved,
                        // the values set during binding stay in place.
                        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                LogUtils.e("------------", "start=" + mOptionsItemsStart.get(index));
                                startTime = mOptionsItemsStart.get(index);
                                setStartTime(startTime);

                            }
                        });
                        wheelViewEnd.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                endTime = mOptionsItemsEnd.get(index);
                                setEndTime(endTime);
                                LogUtils.e("------------", "end=" + mOptionsItemsEnd.get(index));
                            }
                        });
                    }
                })
                .onClick(R.id.dialog_deft_cancel_tv, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Cancel sends empty strings so the receiver can clear its range, and then
                        // it closes.
                        if (mElectricFenceTime != null) {
                            mElectricFenceTime.setElectricFenceTime("", "", "");
                        }
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.dialog_deft_confirm_tv, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        Log.e("------------", "startTime=" + getStartTime());
                        Log.e("------------", "endTime=" + getEndTime());
                        // Reads the hour from the first two characters. For example, "08:00" to
                        // "18:00" gives 8 < 18 and is accepted, while "20:00" to "20:00" shows the
                        // tip and keeps the sheet open.
                        int s = Integer.valueOf(getStartTime().substring(0, 2));
                        int e = Integer.valueOf(getEndTime().substring(0, 2));
                        if (s >= e) {
                            ToastMaker.showShort(ResUtils.getString(R.string.publish_eletime_tips));
                        } else {
                            anyLayer.dismiss();
                            if (mElectricFenceTime != null) {
                                // The first argument joins both labels, for example "08:00-18:00".
                                mElectricFenceTime.setElectricFenceTime(getStartTime() + "-" + getEndTime(), getStartTime(), getEndTime());
                            }
                        }
                    }
                })
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target).setDuration(ANIM_DURATION);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target).setDuration(ANIM_DURATION);
                    }
                })
                .show();
    }

    /**
     * 拿到选中之后的时间
     *
     * @return 时间
     */
    private int startTime() {
        // As a side effect, a stored begin time is copied into startTime. With nothing stored, the
        // field becomes "00:00" only if it is null, and the method returns 0.
        int time = 0;
        String start = PublishUtils.getInstance().getPublishReq().getFence_begin_time();
        LogUtils.e("------------", "getStartTime()==" + getStartTime());
        if (!start.equals("")) {
            time = Integer.parseInt(start.replace(":00", ""));
            setStartTime(start);
        } else {
            if (getStartTime() == null) {
                setStartTime("00:00");
            }
        }

        return time;
    }

    /**
     * 拿到选中之后的时间
     *
     * @return 时间
     */
    private int endTime() {
        // Works like startTime() on the stored end time, returning its hour or 0 when nothing is
        // stored.
        int time = 0;
        String end = PublishUtils.getInstance().getPublishReq().getFence_end_time();
        if (!end.equals("")) {
            time = Integer.parseInt(end.replace(":00", ""));
            setEndTime(end);
        } else {
            if (getEndTime() == null) {
                setEndTime("00:00");
            }
        }
        return time;
    }

    /**
     * 电子围栏dialog回调
     */
    public interface ElectricFenceTime {
        /**
         * Receives the joined range and both labels on confirm, or three empty strings on cancel.
         */
        void setElectricFenceTime(String time, String startTime, String endTime);
    }
}
