package app.altania;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.f0_2;

import com.brivotra.android.milestone.model.ActionPlan;
import com.brivotra.android.milestone.model.AltaNiaDateData;

import java.util.ArrayList;

/**
 * The plan-dates detail screen (AltaNiaDetailActivity): its title, type and tip from the intent,
 * the plans it was given (selectedItems), the dates found for them (searchedList) with their plan
 * count and total time, the empty-list message and the chosen tab (category: "All", "Repeat" or
 * "Single"). String fields start empty, the count at 0, both lists empty, and category at "All".
 */
public final class FilterViewModel extends ViewModel {
    public final f0_2<String> title = new f0_2<>("");
    public final f0_2<String> type = new f0_2<>("");
    public final f0_2<String> tip = new f0_2<>("");
    public final f0_2<Integer> counter = new f0_2<>(0);
    public final f0_2<String> emptyMessage = new f0_2<>("");
    public final f0_2<ArrayList<AltaNiaDateData>> searchedList = new f0_2<>(new ArrayList<>());
    public final f0_2<ArrayList<ActionPlan>> selectedItems = new f0_2<>(new ArrayList<>());
    public final f0_2<String> time = new f0_2<>("");
    public final f0_2<String> category = new f0_2<>("All");
}
