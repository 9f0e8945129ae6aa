package app.chatbot;

/**
 * Keeps the suspended state of sendLocationReport for ChatBotFragment, including a saved LiveData,
 * between resumes.
 */
public final class RefreshContinuation extends hg.c_2 {
    public ChatBotFragment savedFragment;
    public androidx.lifecycle.f0_2 savedLiveData;
    public Object result;
    public int label;
    public final ChatBotFragment owner;

    public RefreshContinuation(ChatBotFragment chatBotFragment, fg.c_2 continuation) {
        super(continuation);
        this.owner = chatBotFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so sendLocationReport carries on from the
        // saved step.
        this.label |= Integer.MIN_VALUE;
        return ChatBotFragment.sendLocationReport(this.owner, this);
    }
}
