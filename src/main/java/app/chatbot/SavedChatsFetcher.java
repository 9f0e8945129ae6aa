package app.chatbot;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that puts a live Firestore listener on the user's saved_chat_list subcollection.
 * Each snapshot goes to the view model through CollectionListener kind 1.
 */
public final class SavedChatsFetcher extends hg.i implements Function2 {
    public final FirebaseFirestore firestore;
    public final String userId;
    public final PlannerViewModel listener;

    public SavedChatsFetcher(FirebaseFirestore firebaseFirestore, String str, PlannerViewModel plannerViewModel, fg.c_2 continuation) {
        super(2, continuation);
        this.firestore = firebaseFirestore;
        this.userId = str;
        this.listener = plannerViewModel;
    }

    @Override
    public final fg.c_2 create(Object obj, fg.c_2 continuation) {
        String str = this.userId;
        PlannerViewModel plannerViewModel = this.listener;
        return new SavedChatsFetcher(this.firestore, str, plannerViewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SavedChatsFetcher) create(obj, (fg.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        gg.a_2 coroutineSuspended = gg.a_2.COROUTINE_SUSPENDED;
        n5.c_2.y(obj);
        // Returns once the listener is added, without waiting for data. Results arrive later
        // through the listener.
        this.firestore.collection("User").document(this.userId).collection("saved_chat_list").addSnapshotListener(new CollectionListener(this.listener, 1));
        return Unit.a;
    }
}
