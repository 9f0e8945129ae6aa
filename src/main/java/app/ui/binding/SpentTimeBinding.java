package app.ui.binding;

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
     * spentTime is a plain field. Assigning it schedules nothing in this class.
     */
    public ReportTodaySpentTimeData spentTime;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * obj comes last here. titleText, dateText and valueText share a type, so a swapped order
     * compiles silently.
     */
    public SpentTimeBinding(View view, ImageView iconImage, TextView titleText, TextView dateText, TextView valueText, AppCompatButton actionButton, Object obj) {
        super(view, 0, obj);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.valueText = valueText;
    }

}
