/*
 * Firestore snapshot listener that turns one user's query results into lists on a
 * PlannerViewModel. Kind 0 maps documents to Category, sorts them and sets getItemsLiveData, and
 * other kinds map them to ChatBotSavedMsgItem and set getPlanListLiveData. A null snapshot, as on
 * error, posts an empty list, so observers always receive a list; the exception argument is not
 * read.
 */
package app.chatbot;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.brivotra.android.milestone.model.Category;
import com.brivotra.android.milestone.model.ChatBotSavedMsgItem;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import calendar.goals.SortingComparator;

public final class CollectionListener implements EventListener {
    // 0 listens to the category list, anything else to the saved chat list
    public final int kind;
    public final PlannerViewModel viewModel;

    public CollectionListener(PlannerViewModel plannerViewModel, int i) {
        this.kind = i;
        this.viewModel = plannerViewModel;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        switch (this.kind) {
            case 0:
                QuerySnapshot querySnapshot = (QuerySnapshot) obj;
                MutableLiveData itemsLiveData = this.viewModel.getItemsLiveData();
                // Starts as an empty list and is replaced only when both the mapped objects and
                // the sorted result are non-null.
                Object arrayList = new ArrayList();
                if (querySnapshot != null) {
                    List<Category> objects = querySnapshot.toObjects(Category.class);
                    if (objects != null) {
                        Iterable iterable = objects;
                        // Categories are ordered by index before posting.
                        List sorted = CollectionsKt.sortedWith(iterable, new SortingComparator(5));
                        if (sorted != null) {
                            arrayList = CollectionsKt.toMutableList((Collection) sorted);
                        }
                    }
                }
                // setValue is main-thread only; Firestore runs snapshot listeners registered
                // without an executor on the main thread.
                itemsLiveData.setValue(arrayList);
                return;
            default:
                QuerySnapshot querySnapshot2 = (QuerySnapshot) obj;
                MutableLiveData planListLiveData = this.viewModel.getPlanListLiveData();
                // Not sorted: saved chats keep the order of the snapshot's documents.
                List objects2 = querySnapshot2 != null ? querySnapshot2.toObjects(ChatBotSavedMsgItem.class) : null;
                if (objects2 == null) {
                    objects2 = new ArrayList();
                }
                planListLiveData.setValue(objects2);
                return;
        }
    }
}
