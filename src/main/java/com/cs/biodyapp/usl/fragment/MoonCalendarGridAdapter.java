/*
 * Renders each Caldroid day cell by pairing the DateTime at a grid position with the CalendarDay
 * at the same position in the CalendarModel from HemisphereSettings. getView picks the moon image
 * and up to two phase icons and derives the enabled, selected, today and extra flags. It then
 * writes only the changed values into the cell's data binding. The calendar set by setCalendar,
 * the moon-mode flag and the static filter steer every redraw.
 */
package com.cs.biodyapp.usl.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.db.AlarmsContract;
import com.cs.biodyapp.model.db.GalleryPhotosContract;
import com.cs.biodyapp.viewmodel.SplashScreenViewModel;
import com.roomorama.caldroid.CaldroidGridAdapter;

import app.calendar2.CalendarDay;
import app.calendar2.CalendarModel;
import app.calendar2.HemisphereSettings;
import hirondelle.date4j.DateTime;

import astro.Moon;
import astro.PlantDay;
import astro.ZodiacTransition;

import fr.pelvelio.biodyapppremium.databinding.CustomCellDayMonthBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Caldroid grid adapter that draws each day cell with its moon phase and farming icons.
 */
public class MoonCalendarGridAdapter extends CaldroidGridAdapter {

    /**
     * Static, so all adapter instances share it; each constructor resets it to NONE, and any other
     * value hides both phase icons.
     */
    @NonNull
    private static PlantDay currentFilter = PlantDay.NONE;
    private final CalendarModel monthModel;
    private boolean moonMode = false;
    private Calendar calendar;
    private final HemisphereSettings monthModelManager;

    public MoonCalendarGridAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData, HemisphereSettings monthModelManager) {
        super(context, month, year, caldroidData, extraData);
        this.monthModelManager = monthModelManager;

        monthModel = this.monthModelManager.getCalendarModel();

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        currentFilter = PlantDay.NONE;
    }

    private CalendarDay getMonthItem(int position) {
        // Calendar months run 0 to 11 and DateTime months 1 to 12, hence the +1: for March, MONTH
        // gives 2 and today's getMonth gives 3.
        monthModel.setCurrentDayVisible(calendar.get(Calendar.MONTH) + 1 == getToday().getMonth());
        // Relies on the model's items following the same order as datetimeList, since both are
        // read by the same position.
        return monthModel.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DayCellHolder holder;
        CustomCellDayMonthBinding binding;
        // A recycled cell already carries its holder in its tag, so inflation happens only for new
        // cells.
        if (convertView == null) {
            binding = CustomCellDayMonthBinding.inflate(inflater, parent, false);
            holder = new DayCellHolder(binding);
            holder.root.setTag(holder);
        } else {
            holder = (DayCellHolder) convertView.getTag();
            binding = holder.binding;
        }

        Boolean selected;
        Boolean today;
        Boolean hasExtra;

        String dateText;

        final DateTime date = datetimeList.get(position);

        Boolean isDisable = false;

        // Check selectable: inside the min/max range and not a disabled date
        if ((this.minDateTime == null || !date.lt(this.minDateTime))
                && (this.maxDateTime == null || !date.gt(this.maxDateTime))
                && (this.disableDates == null || !this.disableDates.contains(date))) {
            // isDisable becomes true only for a selectable date, and it later sets the binding's
            // enabled flag.
            isDisable = true;
        }

        // Check selected
        selected = this.selectedDates != null && this.selectedDates.contains(date);

        // Check today
        today = isDisable && !selected && date.equals(getToday());

        // Set text
        dateText = Integer.toString(date.getDay());

        // Set extra data
        CalendarDay calendarDay = getMonthItem(position);
        // The alarm and photo lookups run on every getView call for the cell's date.
        hasExtra = calendarDay.isNoteSaved() || AlarmsContract.dateHasAlarm(context, date) || GalleryPhotosContract.dayHasPhotos(context, date);

        Moon.Apsis apsis = calendarDay.getPhaseInfo();
        ZodiacTransition zodiacTransition = calendarDay.getMoonTimes();

        // Maps the lunar day onto steps 0 to 28: lunarDay 7.38 gives 7.38 / 29.5310258398 * 28 ≈
        // 7.0, rounded to 7; the cap keeps the end of the cycle at 28.
        int moonRound = (int) Math.round(calendarDay.getLunarDay() / 29.5310258398 * 2 * 14);
        if (moonRound > 28) {
            moonRound = 28;
        }
        int moonIndex;
        int leftNotRight;
        // Steps up to 14 are used directly as the image index; higher steps mirror back, so step
        // 21 gives index 28 - 21 = 7 with leftNotRight 0.
        if (moonRound <= 14) {
            moonIndex = moonRound;
            leftNotRight = 1;
        } else {
            moonIndex = 14 + 14 - moonRound;
            leftNotRight = 0;
        }

        // Builds names such as lune7_montante_left: Locale.FRANCE fixes digit formatting, the
        // middle part depends on the moon model and the hemisphere, and _left is added only for
        // steps 1 to 13.
        String faseIdName = String.format(Locale.FRANCE, "lune%d%s%s", moonIndex, (calendarDay.getMoonModel().matchesAscending1(monthModelManager.isNorthern()) ? "_montante" : "_descendante"), (leftNotRight == 1 && moonRound != 14 && moonRound != 0 ? "_left" : ""));
        int idFaseImg = SplashScreenViewModel.Companion.getIdImage(faseIdName, context);

        binding.moonIcon.setImageResource(idFaseImg);

        int visibleSymbol1;
        int visibleSymbol2;
        // The icon steps run in order and later ones win: filter, phase icons, apsis or zodiac
        // override, neighbouring-month days, then moon mode. For example, a day with a zodiac
        // transition shows only ic_none in the first slot even if its phase changes.
        if (currentFilter != PlantDay.NONE) {
            visibleSymbol1 = View.INVISIBLE;
            visibleSymbol2 = View.INVISIBLE;
        } else {
            if (!calendarDay.hasPhaseChange()) {
                binding.farmingIcon1.setImageResource(calendarDay.getStartPhase().getIconResId());
                visibleSymbol1 = View.VISIBLE;
                visibleSymbol2 = View.GONE;
            } else {
                binding.farmingIcon1.setImageResource(calendarDay.getStartPhase().getIconResId());
                binding.farmingIcon2.setImageResource(calendarDay.getEndPhase().getIconResId());

                visibleSymbol1 = View.VISIBLE;
                visibleSymbol2 = View.VISIBLE;
            }
        }

        if (apsis != null || zodiacTransition != null) {
            binding.farmingIcon1.setImageResource(R.drawable.ic_none);
            visibleSymbol1 = View.VISIBLE;
            visibleSymbol2 = View.GONE;
        }

        // Days that belong to a neighbouring month
        if (date.getMonth() != month) {
            visibleSymbol1 = View.INVISIBLE;
            visibleSymbol2 = View.INVISIBLE;
            // Days outside the shown month are never enabled, even inside the min/max range.
            isDisable = false;
        }

        // INVISIBLE keeps the first icon's space in the layout, while GONE removes the second
        // icon's space.
        if (moonMode) {
            visibleSymbol1 = View.INVISIBLE;
            visibleSymbol2 = View.GONE;
        }

        // Sync binding fields
        if (!Objects.equals(visibleSymbol1, binding.getVisible1())) {
            binding.setVisible1(visibleSymbol1);
        }
        if (!Objects.equals(visibleSymbol2, binding.getVisible2())) {
            binding.setVisible2(visibleSymbol2);
        }
        if (isDisable != binding.getEnabled()) {
            binding.setEnabled(isDisable);
        }
        if (selected != binding.getSelected()) {
            binding.setSelected(selected);
        }
        if (today != binding.getToday()) {
            binding.setToday(today);
        }
        if (hasExtra != binding.getHasExtra()) {
            binding.setHasExtra(hasExtra);
        }
        if (!Objects.equals(dateText, binding.getDateText())) {
            binding.setDateText(dateText);
        }
        if (!Objects.equals(binding.getIsMoon(), moonMode)) {
            binding.setIsMoon(moonMode);
        }

        return holder.root;
    }

    /**
     * Also passes the date to the model as its selected date; this calendar's month decides in
     * getMonthItem whether today's marker shows.
     */
    void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        monthModel.setSelectedDate(calendar);
    }

    public void disableMoonMode() {
        this.moonMode = false;
        // Redraws every cell so the mode change applies at once.
        notifyDataSetChanged();
    }

    public void enableMoonMode() {
        this.moonMode = true;
        notifyDataSetChanged();
    }

    /**
     * Kept as the root view's tag so a recycled view can find its binding again.
     */
    private static class DayCellHolder {
        private final CustomCellDayMonthBinding binding;
        private final View root;

        DayCellHolder(CustomCellDayMonthBinding binding) {
            this.binding = binding;
            this.root = binding.getRoot();
        }
    }
}
