/*
 * Coroutine body that subscribes a PlannerViewModel to one user's saved chat list in Firestore, at
 * User/{userId}/saved_chat_list. invokeSuspend registers a CollectionListener of kind 1, which
 * fills the view model's plan list, and returns Unit at once. Each snapshot after that goes
 * straight to that listener.
 */
package app.chatbot;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class SavedChatsFetcher extends hg.i implements Function2 {
    public final FirebaseFirestore firestore;
    public final String userId;
    public final PlannerViewModel listener;

    public SavedChatsFetcher(FirebaseFirestore firebaseFirestore, String str, PlannerViewModel plannerViewModel, Continuation continuation) {
        super(2, continuation);
        this.firestore = firebaseFirestore;
        this.userId = str;
        this.listener = plannerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.userId;
        PlannerViewModel plannerViewModel = this.listener;
        return new SavedChatsFetcher(this.firestore, str, plannerViewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance through create and runs it with Unit as the resume value, so obj
        // only reaches create, which does not use it.
        return ((SavedChatsFetcher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        n5.c_2.y(obj);
        this.firestore.collection("User").document(this.userId).collection("saved_chat_list").addSnapshotListener(new CollectionListener(this.listener, 1));
        return Unit.INSTANCE;
    }
}
