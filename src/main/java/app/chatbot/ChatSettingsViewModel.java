/*
 * View model state for chat bot settings: a default ChatBotSetting plus date and time label texts,
 * each held in its own androidx.lifecycle.f0_2 seeded with a starting value, the labels with
 * placeholder texts.
 */
package app.chatbot;

import com.brivotra.android.milestone.model.ChatBotSetting;

public final class ChatSettingsViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.f0_2<ChatBotSetting> chatBotSetting;
    public final androidx.lifecycle.f0_2<String> dateLabel = new androidx.lifecycle.f0_2<>("YYYY.MM.DD");
    public final androidx.lifecycle.f0_2<String> timeLabel = new androidx.lifecycle.f0_2<>("00:00 AM");

    public ChatSettingsViewModel() {
        ChatBotSetting chatBotSetting = new ChatBotSetting();
        androidx.lifecycle.f0_2<ChatBotSetting> liveData = new androidx.lifecycle.f0_2<>(chatBotSetting);
        this.chatBotSetting = liveData;
    }
}
