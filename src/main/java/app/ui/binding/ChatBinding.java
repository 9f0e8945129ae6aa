/*
 * Holds every view of one chatbot message row for a data-binding subclass and creates instances
 * through inflate. The constructor stores thirty-four views passed in slot order. It finds the
 * message container itself, by id or by tag, because that view has no argument. The subclass
 * supplies setItem and setMode for mChatItem and mode, and getItem reads the stored item back.
 * Zero is passed as the observed LiveData count, so the row watches no LiveData of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import binding.BindingMapper;
import com.airbnb.lottie.LottieAnimationView;
import com.brivotra.android.milestone.R;
import com.brivotra.android.milestone.model.ChatItem;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of one chatbot message row (chat_bot_item_type_model_layout): the message text, the
 * four suggested questions and the pickers and actions shown with them. The row shows chatItem
 * laid out for mode.
 */
public abstract class ChatBinding extends BindingMapper {
    /**
     * The date-of-birth section with its save button; the date picker is a separate field further
     * down.
     */
    public final ConstraintLayout birthLayout;
    public final AppCompatButton birthSaveButton;
    /**
     * The four suggested questions, choice1 to choice4 in order.
     */
    public final TextView choice1;
    public final TextView choice2;
    public final TextView choice3;
    public final TextView choice4;
    public final ConstraintLayout choiceLayout;
    public final HorizontalScrollView actionLayout;
    public final ConstraintLayout contentLayout;
    public final DatePicker datePicker;
    public final LottieAnimationView loadingAnimation;
    public final HorizontalScrollView mediaLayout;
    public final ImageView iconView;
    public final View bottomSpace;
    public final ImageView bigImageView;
    public final ImageView bigVideoView;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageButton resetButton;
    public final ImageButton saveButton;
    public final ImageView smallImageView;
    public final ImageView smallVideoView;
    public final ImageButton ttsButton;
    /**
     * Three plan cards, each passed as an add button, a time and a title, in that order per card.
     */
    public final ImageButton plan1AddButton;
    public final TextView plan1Time;
    public final TextView plan1Title;
    public final ImageButton plan2AddButton;
    public final TextView plan2Time;
    public final TextView plan2Title;
    public final ImageButton plan3AddButton;
    public final TextView plan3Time;
    public final TextView plan3Title;
    public final HorizontalScrollView planLayout;
    public final TimePicker timePicker;
    public final LottieAnimationView ttsLottie;
    public final TextView roleView;

    /**
     * Returned by getItem; null until a subclass stores an item.
     */
    protected ChatItem mChatItem;
    /**
     * Stored for the subclass; nothing in this class reads it.
     */
    protected String mode;

    protected ChatBinding(Object bindingComponent, View root,
            ConstraintLayout birthLayout,
            AppCompatButton birthSaveButton,
            TextView choice1,
            TextView choice2,
            TextView choice3,
            TextView choice4,
            ConstraintLayout choiceLayout,
            HorizontalScrollView actionLayout,
            DatePicker datePicker,
            LottieAnimationView loadingAnimation,
            HorizontalScrollView mediaLayout,
            ImageView iconView,
            View bottomSpace,
            ImageView bigImageView,
            ImageView bigVideoView,
            ShimmerFrameLayout shimmerLayout,
            ImageButton resetButton,
            ImageButton saveButton,
            ImageView smallImageView,
            ImageView smallVideoView,
            ImageButton ttsButton,
            ImageButton plan1AddButton,
            TextView plan1Time,
            TextView plan1Title,
            ImageButton plan2AddButton,
            TextView plan2Time,
            TextView plan2Title,
            ImageButton plan3AddButton,
            TextView plan3Time,
            TextView plan3Title,
            HorizontalScrollView planLayout,
            TimePicker timePicker,
            LottieAnimationView ttsLottie,
            TextView roleView) {
        // Zero observed LiveData slots for this row.
        super(root, 0, bindingComponent);
        this.birthLayout = birthLayout;
        this.birthSaveButton = birthSaveButton;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.choice3 = choice3;
        this.choice4 = choice4;
        this.choiceLayout = choiceLayout;
        this.actionLayout = actionLayout;
        // The message body's container (binding slot 9) has no constructor argument; it is found
        // by its id, or by its binding tag where the layout marks it with a tag only.
        ConstraintLayout content = root.findViewById(R.id.chatQuestionView9);
        // Tries the id first and then the tag binding_9; if both miss, the field is null.
        this.contentLayout = content != null ? content : (ConstraintLayout) root.findViewWithTag("binding_9");
        this.datePicker = datePicker;
        this.loadingAnimation = loadingAnimation;
        this.mediaLayout = mediaLayout;
        this.iconView = iconView;
        this.bottomSpace = bottomSpace;
        this.bigImageView = bigImageView;
        this.bigVideoView = bigVideoView;
        this.shimmerLayout = shimmerLayout;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.smallImageView = smallImageView;
        this.smallVideoView = smallVideoView;
        this.ttsButton = ttsButton;
        this.plan1AddButton = plan1AddButton;
        this.plan1Time = plan1Time;
        this.plan1Title = plan1Title;
        this.plan2AddButton = plan2AddButton;
        this.plan2Time = plan2Time;
        this.plan2Title = plan2Title;
        this.plan3AddButton = plan3AddButton;
        this.plan3Time = plan3Time;
        this.plan3Title = plan3Title;
        this.planLayout = planLayout;
        this.timePicker = timePicker;
        this.ttsLottie = ttsLottie;
        this.roleView = roleView;
    }

    /**
     * Returns the stored item, or null if none has been stored yet.
     */
    public ChatItem getItem() {
        return mChatItem;
    }

    public abstract void setItem(ChatItem chatItem);

    public abstract void setMode(String mode);

    public static ChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding generated for this layout, typed by this method's
        // return type; the layout's generated class must extend ChatBinding, or the assignment
        // fails at run time.
        return DataBindingUtil.inflate(inflater, R.layout.chat_bot_item_type_model_layout, root, attachToRoot);
    }
}
