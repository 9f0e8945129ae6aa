/*
 * Abstract binding base that keeps one RecyclerView and passes root, 0 and obj to BindingMapper.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends binding.BindingMapper {

    public final RecyclerView listView;

    public RecyclerBinding(Object obj, View root, RecyclerView listView) {
        super(root, 0, obj);
        this.listView = listView;
    }
}
