/*
 * Holds the views of a chat-bot settings layout: a title, a date, three repeat-info texts for
 * fortune, life and weather, edit buttons for the birth and repeat time, a back button and the
 * root layout. It also carries a ChatSettingsViewModel for subclasses. All views are fixed in the
 * constructor, and only the view model field can change afterward.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chatbot.ChatSettingsViewModel;
import binding.BindingMapper;

public abstract class EntryFormBaseBinding extends BindingMapper {

    public final TextView titleText;
    public final ImageButton chatBotBirthEditBtn;
    public final TextView dateText;
    public final TextView chatBotRepeatInfoFortuneText;
    public final TextView chatBotRepeatInfoLifeText;
    public final TextView chatBotRepeatInfoWeatherText;
    public final ImageButton chatBotRepeatTimeEditBtn;
    public final ImageButton chatBotSettingBackBtn;
    public final ConstraintLayout rootLayout;
    /**
     * Writing this field directly raises no dirty bit in this class, so nothing rebinds until a
     * pass is requested elsewhere.
     */
    public ChatSettingsViewModel viewModel;

    /**
     * The views come in the order of their id names, as the mapper passes them; the fortune, life
     * and weather options share a type, so a swap compiles silently.
     */
    public EntryFormBaseBinding(Object bindingComponent, View root,
                                TextView titleLabel, ImageButton chatBotBirthEditBtn, TextView dateLabel,
                                TextView chatBotRepeatInfoFortuneText, TextView chatBotRepeatInfoLifeText,
                                TextView chatBotRepeatInfoWeatherText,
                                ImageButton chatBotRepeatTimeEditBtn, ImageButton chatBotSettingBackBtn,
                                ConstraintLayout rootView) {
        super(root, 2, bindingComponent);
        // Three parameters are renamed on storing: titleLabel becomes titleText, dateLabel becomes
        // dateText and rootView becomes rootLayout.
        this.titleText = titleLabel;
        this.chatBotBirthEditBtn = chatBotBirthEditBtn;
        this.dateText = dateLabel;
        this.chatBotRepeatInfoFortuneText = chatBotRepeatInfoFortuneText;
        this.chatBotRepeatInfoLifeText = chatBotRepeatInfoLifeText;
        this.chatBotRepeatInfoWeatherText = chatBotRepeatInfoWeatherText;
        this.chatBotRepeatTimeEditBtn = chatBotRepeatTimeEditBtn;
        this.chatBotSettingBackBtn = chatBotSettingBackBtn;
        this.rootLayout = rootView;
    }

}
