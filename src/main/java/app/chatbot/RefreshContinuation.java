package app.chatbot;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of GreetingWithWeather.run (the location and weather greeting) for
 * ChatBotFragment, including a saved LiveData, between resumes.
 */
public final class RefreshContinuation extends ContinuationImpl {
    public ChatBotFragment savedFragment;
    public androidx.lifecycle.f0_2 savedLiveData;
    public Object result;
    public int label;
    public final ChatBotFragment owner;

    public RefreshContinuation(ChatBotFragment chatBotFragment, Continuation continuation) {
        super(continuation);
        this.owner = chatBotFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so GreetingWithWeather.run carries on from the
        // saved step.
        this.label |= Integer.MIN_VALUE;
        return new GreetingWithWeather(this.owner).run(this);
    }
}
