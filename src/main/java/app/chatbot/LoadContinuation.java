/*
 * Keeps the suspended state of ChatBotFragment.sendInterestMessage; on resume it saves the result,
 * sets label's sign bit and calls that method again with itself so it carries on.
 */
package app.chatbot;

public final class LoadContinuation extends hg.c_2 {
    public ChatBotFragment savedFragment;
    public Object result;
    public int label;
    public final ChatBotFragment fragment;

    public LoadContinuation(ChatBotFragment chatBotFragment, fg.c_2 continuation) {
        super(continuation);
        this.fragment = chatBotFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatBotFragment.sendInterestMessage(this.fragment, this);
    }
}
