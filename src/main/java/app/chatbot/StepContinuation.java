package app.chatbot;

/**
 * Keeps the suspended state of sendSecretaryGreeting for ChatBotFragment between resumes.
 */
public final class StepContinuation extends hg.c_2 {
    public ChatBotFragment savedFragment;
    public Object result;
    public int label;
    public final ChatBotFragment fragment;

    public StepContinuation(ChatBotFragment chatBotFragment, fg.c_2 continuation) {
        super(continuation);
        this.fragment = chatBotFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so sendSecretaryGreeting carries on from the
        // saved step.
        this.label |= Integer.MIN_VALUE;
        return ChatBotFragment.sendSecretaryGreeting(this.fragment, this);
    }
}
