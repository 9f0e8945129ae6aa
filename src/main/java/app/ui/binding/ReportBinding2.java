/*
 * Abstract binding for a report screen built around a PieChart. It also holds summary and legend
 * panels, two lists, total, percent and header labels, an empty state and the root layout. Most
 * views arrive through the constructor and four more are found by id. The TrackerViewModel is held
 * in mChartData, which has no setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import app.goal.viewmodel.TrackerViewModel;

public abstract class ReportBinding2 extends binding.BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.LinearLayout detailContainer;
    public final android.widget.ImageView forwardArrowIcon;
    public final android.widget.TextView totalAmount;
    public final android.widget.TextView txt1;
    public final LinearLayout summaryPanel;
    public final LinearLayout legendPanel;
    public final RecyclerView topList;
    public final TextView headerLabel;
    public final TextView totalLabel;
    public final ImageView totalIcon;
    public final TextView percentLabel;
    public final RecyclerView detailList;
    public final PieChart pieChart;
    public final TextView emptyLabel;
    public final ImageView emptyIcon;
    public final ConstraintLayout rootLayout;
    /**
     * Public and set directly; nothing in this class schedules a rebind when it changes.
     */
    public TrackerViewModel mChartData;

    /**
     * The parameter order differs from the field order: legendPanel comes before summaryPanel, and
     * headerLabel sits near the end. Same-typed neighbours, such as the two LinearLayouts or the
     * two RecyclerViews, would still compile if swapped but would bind the wrong views.
     */
    public ReportBinding2(Object _bindingComponent, View _root,
                             LinearLayout legendPanel, LinearLayout summaryPanel,
                             RecyclerView topList, TextView totalLabel, ImageView totalIcon,
                             TextView percentLabel, RecyclerView detailList, PieChart pieChart,
                             TextView emptyLabel, ImageView emptyIcon, TextView headerLabel,
                             ConstraintLayout rootLayout) {
        super(_root, 5, _bindingComponent);
        // Each of these is null when the inflated root has no view with that id.
        this.detailContainer = _root.findViewById(com.brivotra.android.milestone.R.id.detail_container);
        this.forwardArrowIcon = _root.findViewById(com.brivotra.android.milestone.R.id.forward_arrow_icon);
        this.totalAmount = _root.findViewById(com.brivotra.android.milestone.R.id.total_amount);
        this.txt1 = _root.findViewById(com.brivotra.android.milestone.R.id.txt1);

        this.legendPanel = legendPanel;
        this.summaryPanel = summaryPanel;
        this.topList = topList;
        this.totalLabel = totalLabel;
        this.totalIcon = totalIcon;
        this.percentLabel = percentLabel;
        this.detailList = detailList;
        this.pieChart = pieChart;
        this.emptyLabel = emptyLabel;
        this.emptyIcon = emptyIcon;
        this.headerLabel = headerLabel;
        this.rootLayout = rootLayout;

    }
}
