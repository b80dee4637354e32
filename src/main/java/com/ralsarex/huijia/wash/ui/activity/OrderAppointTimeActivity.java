/*
 * Lets the user pick a service date within the next five days and a half-hour start slot, then
 * returns the formatted date and time to the caller under "appoint_time". Slot bounds, service
 * length and lead time start from AppointmentTimeUtil and are replaced by the first entry of the
 * server's appointment-time list. Both the success and the failure path build the slots, fill the
 * grid and may switch to the next day. Changing the day rebuilds the slots and clears the
 * selection, and only today's slots are checked against the clock.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.WcwAppointmentTime;
import com.ralsarex.huijia.wash.ui.base.BaseListAdapter;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.AppointmentTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class OrderAppointTimeActivity extends HuijiaActivity {

    @Bind(R.id.tv_service_time)
    TextView      mTvServiceTime;
    @Bind(R.id.rg_day_wrapper)
    RadioGroup    mRgDayWrapper;
    @Bind(R.id.gv_time)
    GridView      mGvTime;

    /**
     * Defaults until replaced: serviceMinutes sets each slot's end time, and delayAmount sets the
     * lead time in isSlotAvailable.
     */
    private int                   serviceMinutes = 40;
    private int                   delayAmount    = 2;
    private String[]              dayLabels      = new String[5];
    private ArrayList<AppointTimeSlot>  slots          = new ArrayList<>();
    private AppointTimeSlot             selectedSlot;
    private AppointTimeAdapter          adapter;
    private AppointmentTimeUtil   timeUtils;

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * The chosen date with a zero-based Calendar month; today holds only the day of month at
     * creation, and buildSlots compares it with day to decide whether slots need the clock check.
     */
    private int year;
    private int month;
    private int day;
    private int today;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_appoint_time);
        // The callback writes server values into the same fields that the lines below fill from
        // AppointmentTimeUtil, then builds the slots from whatever those fields hold at that
        // moment.
        loadAppointTimes();

        timeUtils = new AppointmentTimeUtil();
        startHour = timeUtils.getStartHour();
        startMinute = timeUtils.getStartMinute();
        endHour = timeUtils.getEndHour();
        endMinute = timeUtils.getEndMinute();
        delayAmount = timeUtils.getDelayAmount();
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH);
        today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        day = today;

        adapter = new AppointTimeAdapter(this);
        initDayLabels();
        mGvTime.setAdapter(adapter);

        mGvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on unavailable slots are ignored; a valid tap stores the slot and redraws
                // the grid so the highlight moves.
                if (slots.get(position).available) {
                    selectedSlot = slots.get(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mRgDayWrapper.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Starts from now and adds one to four days by button id; any other id keeps
                // today's date. Year and month are read again, so Calendar handles crossing a
                // month or year end.
                Calendar calendar = Calendar.getInstance();
                switch (checkedId) {
                    case R.id.rb_day_1:
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case R.id.rb_day_2:
                        calendar.add(Calendar.DAY_OF_MONTH, 2);
                        break;
                    case R.id.rb_day_3:
                        calendar.add(Calendar.DAY_OF_MONTH, 3);
                        break;
                    case R.id.rb_day_4:
                        calendar.add(Calendar.DAY_OF_MONTH, 4);
                        break;
                }
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // Cleared because buildSlots makes new slot objects.
                selectedSlot = null;
                buildSlots();
                adapter.setItems(slots);
            }
        });
    }


    @OnClick(R.id.btn_ok)
    public void onConfirmClick() {
        // With no slot selected, a toast asks for a time and the screen stays open.
        if (selectedSlot == null) {
            ToastUtils.show("请选择时间");
        } else {
            Intent intent = new Intent();
            intent.putExtra("appoint_time", AppointmentTimeUtil.formatDateTime(year,month,day,selectedSlot.hour,selectedSlot.minute));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initDayLabels() {
        // Builds five two-line labels starting today; on Friday 5 March the third label is the
        // Sunday name, a newline, then 3月7日, with +1 because MONTH is zero-based. Radio button i
        // takes dayLabels[i], so the group may hold at most five children.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < dayLabels.length; i++) {
            String formatDate = i == 0? "今天\n" : i == 1? "明天\n" : weekdayName(calendar.get(Calendar.DAY_OF_WEEK)) + "\n";
            dayLabels[i] = formatDate + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < mRgDayWrapper.getChildCount(); i++) {
            RadioButton rb = (RadioButton) mRgDayWrapper.getChildAt(i);
            rb.setText(dayLabels[i]);
        }
    }

    private void buildSlots() {
        // Adds hours from startHour to endHour at :00 and :30 but leaves out :30 of the last hour.
        // With 9 and 18 that gives 9:00, 9:30 … 17:30, 18:00, 19 slots; if startHour exceeds
        // endHour the list stays empty.
        slots.clear();
        int h = startHour;
        for (; h <= endHour; h++) {
            addSlot(h, 0);
            if (h != endHour) {
                addSlot(h, 30);
            }
        }
    }

    private void addSlot(int hour, int minute) {
        AppointTimeSlot slot = new AppointTimeSlot();
        slot.hour = hour;
        slot.minute = minute;
        // The end time comes from adding serviceMinutes to a Calendar set to the start, which
        // handles hour carry and midnight wrap: 9:30 plus 40 gives 10:10, and 23:30 plus 40 gives
        // 00:10.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.add(Calendar.MINUTE, serviceMinutes);
        slot.endHour = calendar.get(Calendar.HOUR_OF_DAY);
        slot.endMinute = calendar.get(Calendar.MINUTE);
        // Hours and end minutes below ten get a leading zero, and a start minute of 0 prints as
        // 00, giving "09:30-10:10".
        slot.label = (slot.hour < 10 ? ("0" + slot.hour) : slot.hour) + ":"
                + (slot.minute == 0 ? "00" : slot.minute) + "-"
                + (slot.endHour < 10 ? ("0" + slot.endHour) : slot.endHour) + ":"
                + (slot.endMinute < 10 ? ("0" + slot.endMinute) : slot.endMinute);
        if (day == today) {
            slot.available = isSlotAvailable(slot.hour, slot.minute);
        }
        // Equals the slot's list position; the adapter compares it to find the selected slot.
        slot.index = slots.size();
        slots.add(slot);
    }

    private void loadAppointTimes() {
        final String catalogList = getIntent().getStringExtra("catalog_list");
        String productIds = getIntent().getStringExtra("productIds");
        ApiClient.getInstance().getUserApi().getAppointmentTimes(catalogList,productIds)
                .enqueue(new ApiCallback<ArrayList<WcwAppointmentTime>>(this) {
            @Override
            public void onSuccess(ArrayList<WcwAppointmentTime> list) {
                // Only the first entry is used; a null or empty list keeps the current bounds, and
                // the slots are still built.
                if (!CollectionUtil.isEmpty(list)) {
                    WcwAppointmentTime time = list.get(0);
                    serviceMinutes = time.getServiceMin();
                    mTvServiceTime.setText("约" + serviceMinutes + "分钟");
                    startHour = AppointmentTimeUtil.toHour(time.getStartTime());
                    startMinute = AppointmentTimeUtil.toMinute(time.getStartTime());
                    endHour = AppointmentTimeUtil.toHour(time.getEndTime());
                    endMinute = AppointmentTimeUtil.toMinute(time.getEndTime());
                    delayAmount = time.getDelayAmount();
                }
                buildSlots();
                adapter.setItems(slots);
                selectDefaultDay();
            }

            @Override
            public void onFailure(String msgCode, String msgInfo) {
                buildSlots();
                adapter.setItems(slots);
                selectDefaultDay();
            }
        });

    }

    private boolean isSlotAvailable(int hour, int minute) {
        // Slots before the current hour are never available. At 10:15, a delay of 2 frees slots
        // from 11:00, and a delay of 3 frees them from 12:00 with 11:00 and 11:30 blocked. At
        // 10:45, a delay of 2 blocks 11:00 and 11:30, and a delay of 3 frees from 12:00.
        boolean available = false;
        Calendar calendar = Calendar.getInstance();
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);
        boolean isDelayAmountEven = delayAmount % 2 == 0;
        if (hour >= nowHour) {
            if (nowMinute < 30) {
                if (!(hour < nowHour + (delayAmount / 2) || (hour == nowHour + (delayAmount / 2) && !isDelayAmountEven && minute <= 30))) {
                    available = true;
                }
            } else {
                // This local shadows the startHour field and holds the whole hours to skip.
                int startHour = isDelayAmountEven ? (delayAmount / 2) : (delayAmount / 2 + 1);
                if (!(hour < nowHour + startHour || (hour == nowHour + startHour && isDelayAmountEven && minute <= 30))) {
                    available = true;
                }
            }
        }
        return available;
    }

    private void selectDefaultDay() {
        // Only today's slots can be unavailable, so the day switches only when every slot of today
        // is past or inside the lead time.
        boolean hasAvailable = false;
        for (AppointTimeSlot slot : slots) {
            if (slot.available) {
                hasAvailable = true;
            }
        }
        // Checking the second button fires the group's change listener, which rebuilds the slots
        // for that day.
        if (!hasAvailable) {
            ((RadioButton) mRgDayWrapper.getChildAt(1)).setChecked(true);
        }
    }

    /**
     * Maps a Calendar DAY_OF_WEEK constant to a weekday name; any value outside the seven
     * constants returns null.
     */
    private String weekdayName(int day) {
        String name = null;
        switch (day) {
            case Calendar.SUNDAY:
                name = "星期日";
                break;
            case Calendar.MONDAY:
                name = "星期一";
                break;
            case Calendar.TUESDAY:
                name = "星期二";
                break;
            case Calendar.WEDNESDAY:
                name = "星期三";
                break;
            case Calendar.THURSDAY:
                name = "星期四";
                break;
            case Calendar.FRIDAY:
                name = "星期五";
                break;
            case Calendar.SATURDAY:
                name = "星期六";
                break;
        }


        return name;
    }

    class AppointTimeAdapter extends BaseListAdapter<AppointTimeSlot> {

        public AppointTimeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are reused when given, so every state below is set on each call to keep a
            // reused view from carrying anything over.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_appoint_time, parent, false);
            }
            TextView tvAppointTime = convertView.findViewById(R.id.tv_appoint_time);
            AppointTimeSlot slot = items.get(position);
            tvAppointTime.setText(slot.label);
            if (slot.available) {
                tvAppointTime.setEnabled(true);
                tvAppointTime.setTextColor(getResources().getColor(R.color.primaryTextColor));
                if (selectedSlot != null && slot.index == selectedSlot.index) {
                    tvAppointTime.setBackgroundResource(R.drawable.shape_rect_primary);
                } else {
                    tvAppointTime.setBackgroundResource(R.drawable.sltr_rect_red_gray);
                }
            } else {
                tvAppointTime.setEnabled(false);
                tvAppointTime.setBackgroundResource(R.drawable.sltr_gray_disable);
                tvAppointTime.setTextColor(getResources().getColor(R.color.gray_ccc));
            }
            return convertView;
        }
    }

    /**
     * One start choice: hour and minute are the start, endHour and endMinute the start plus
     * serviceMinutes. Available defaults to true, so slots on days other than today are all
     * selectable.
     */
    class AppointTimeSlot {
        public int index;
        public int hour;
        public int minute;
        public int endHour;
        public int endMinute;
        public String label;
        public boolean available = true;
    }
}
