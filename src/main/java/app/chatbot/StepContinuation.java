/*
 * Holds the suspended state of ChatStartLambdaKt.sendSecretaryGreeting for a ChatBotFragment, and
 * on resume calls that function again with itself so it carries on from label.
 */
package app.chatbot;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public ChatBotFragment savedFragment;
    public Object result;
    public int label;
    public final ChatBotFragment fragment;

    public StepContinuation(ChatBotFragment chatBotFragment, Continuation continuation) {
        super(continuation);
        this.fragment = chatBotFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return ChatStartLambdaKt.sendSecretaryGreeting(this.fragment, this);
    }
}
