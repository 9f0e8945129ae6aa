/*
 * Binding base for a spent-time row. It keeps five views and a ReportTodaySpentTimeData whose
 * setter marks the whole binding dirty, and it offers inflate helpers for its layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

import com.brivotra.android.milestone.model.ReportTodaySpentTimeData;

public abstract class SpentTimeBinding extends BindingMapper {
    public static final int NO_POSITION = 0;

    public final AppCompatButton actionButton;

    public final TextView dateText;

    public final ImageView iconImage;

    /**
     * spentTime is assigned through setSpentTime, which schedules the rebind.
     */
    protected ReportTodaySpentTimeData spentTime;
    public ReportTodaySpentTimeData getSpentTime() { return spentTime; }
    /** Kotlin's binding.spentTime = x comes here: the row is bound again, so a reused row shows x. */
    public void setSpentTime(ReportTodaySpentTimeData spentTime) { this.spentTime = spentTime; invalidateAll(); }

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Parameters arrive as icon, title, date, value, button and then obj, an order that differs
     * from the assignments below. titleText, dateText and valueText share a type, so swaps among
     * them compile.
     */
    public SpentTimeBinding(View view, ImageView iconImage, TextView titleText, TextView dateText, TextView valueText, AppCompatButton actionButton, Object obj) {
        super(view, 0, obj);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.valueText = valueText;
    }

    /** Inflates report_today_spent_time_item_layout and returns its binding. */
    public static SpentTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns a generic binding that is assigned to SpentTimeBinding,
        // so the binding created for this layout must be of that type.
        return DataBindingUtil.inflate(inflater, R.layout.report_today_spent_time_item_layout, root, attachToRoot);
    }

    public static SpentTimeBinding inflate(LayoutInflater inflater) {
        // A null root with attachToRoot false inflates the row detached, without layout params
        // from a parent.
        return inflate(inflater, null, false);
    }
}
