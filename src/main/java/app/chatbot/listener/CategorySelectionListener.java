/*
 * Single callback reporting a chosen category together with a day index.
 */
package app.chatbot.listener;

import com.brivotra.android.milestone.model.Category;

public interface CategorySelectionListener {
    void onCategorySelected(Category category, int dayIndex);
}
