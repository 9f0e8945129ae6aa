package app.altania;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.f0_2;

import java.util.ArrayList;

/**
 * String fields start empty, count starts at 0, both lists start empty, and category starts at
 * "All".
 */
public final class FilterViewModel extends a1_2 {
    public final f0_2 query = new f0_2("");
    public final f0_2 name = new f0_2("");
    public final f0_2 path = new f0_2("");
    public final f0_2 count = new f0_2(0);
    public final f0_2 label = new f0_2("");
    public final f0_2 items = new f0_2(new ArrayList());
    public final f0_2 selectedItems = new f0_2(new ArrayList());
    public final f0_2 search = new f0_2("");
    public final f0_2 category = new f0_2("All");
}
